/*
 * ButterKnife binder for SetTiXianPasswordActivity: bind finds each of the eight views by id in
 * the source and casts it into the matching package-private field of the target, and unbind sets
 * the same eight fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class SetTiXianPasswordActivity$$ViewBinder<T extends SetTiXianPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs an id with a field description; the description names the field in the error
   * raised when a required view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView converts the found View to the field's declared type, here EaseTitleBar.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.iv_yan, "field 'ivYan'");
    target.ivYan = finder.castView(view, R.id.iv_yan, "field 'ivYan'");
    view = finder.findRequiredView(source, R.id.et_first_pwd, "field 'etFirstPwd'");
    target.etFirstPwd = finder.castView(view, R.id.et_first_pwd, "field 'etFirstPwd'");
    view = finder.findRequiredView(source, R.id.iv_second_yan, "field 'ivSecondYan'");
    target.ivSecondYan = finder.castView(view, R.id.iv_second_yan, "field 'ivSecondYan'");
    view = finder.findRequiredView(source, R.id.et_re_pwd, "field 'etRePwd'");
    target.etRePwd = finder.castView(view, R.id.et_re_pwd, "field 'etRePwd'");
    view = finder.findRequiredView(source, R.id.iv_third_yan, "field 'ivThirdYan'");
    target.ivThirdYan = finder.castView(view, R.id.iv_third_yan, "field 'ivThirdYan'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
  }

  /**
   * Nulls every field bound above so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.loginPassword = null;
    target.ivYan = null;
    target.etFirstPwd = null;
    target.ivSecondYan = null;
    target.etRePwd = null;
    target.ivThirdYan = null;
    target.btConfirm = null;
  }
}
