/*
 * Copies the six views of the password-reset layout into FindPwdActivity's fields when ButterKnife
 * binds the activity, and nulls them again in unbind, which FindPwdActivity calls from onDestroy.
 * Each lookup fails with the quoted field name if the id is missing or the view does not fit the
 * field's type; for example, register_phone must be an EditText.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class FindPwdActivity$$ViewBinder<T extends com.zalbero.android.activity.FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'registerPhone'");
    target.registerPhone = finder.castView(view, R.id.register_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
    // tv_getcode fills a TextView field, which the activity uses both as the send-code button and
    // as the countdown label.
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view = finder.findRequiredView(source, R.id.register_pwd, "field 'registerPwd'");
    target.registerPwd = finder.castView(view, R.id.register_pwd, "field 'registerPwd'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.registerPhone = null;
    target.registerCode = null;
    target.tvGetcode = null;
    target.registerPwd = null;
    target.btRegister = null;
  }
}
