/*
 * Binds the ten annotated view fields of a LoginActivity to views found by id, and clears them
 * again on unbind. ButterKnife calls bind with a Finder and a source object. LoginActivity passes
 * itself through ButterKnife.bind(this). Each field is first looked up with findRequiredView and
 * then cast to the field's declared type with castView. unbind sets the same ten fields back to
 * null, so the activity stops holding its view hierarchy.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.zalbero.android.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local view is reused for every lookup. The text passed with each id names the field,
    // so a missing view or a failed cast reports which binding broke instead of leaving the field
    // null.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.login_forgetpwd, "field 'loginForgetpwd'");
    target.loginForgetpwd = finder.castView(view, R.id.login_forgetpwd, "field 'loginForgetpwd'");
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister'");
    target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
    view = finder.findRequiredView(source, R.id.sc_login, "field 'scLogin'");
    target.scLogin = finder.castView(view, R.id.sc_login, "field 'scLogin'");
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWechatLogin'");
    target.ivWechatLogin = finder.castView(view, R.id.iv_wechat_login, "field 'ivWechatLogin'");
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login'");
    target.iv_qq_login = finder.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'");
    view = finder.findRequiredView(source, R.id.iv_sina_login, "field 'iv_sina_login'");
    target.iv_sina_login = finder.castView(view, R.id.iv_sina_login, "field 'iv_sina_login'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in LoginActivity.onDestroy; every field bound above is
    // nulled here, so a new field needs a line in both methods.
    target.titleBar = null;
    target.loginPhone = null;
    target.loginPassword = null;
    target.loginButton = null;
    target.loginForgetpwd = null;
    target.loginRegister = null;
    target.scLogin = null;
    target.ivWechatLogin = null;
    target.iv_qq_login = null;
    target.iv_sina_login = null;
  }
}
