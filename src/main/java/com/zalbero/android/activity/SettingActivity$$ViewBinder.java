/*
 * Copies the settings screen's six views from a source into the target's fields, and clears them
 * again. bind looks each view up by its id with findRequiredView, which fails and names the field
 * when the id is missing, then casts it to the field's type. unbind sets every field back to null
 * so the views are no longer held. bind must run before the activity reads these fields.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class SettingActivity$$ViewBinder<T extends com.zalbero.android.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, so a failed lookup or cast reports which field could not be
    // filled.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_notice_setting_imageView_system, "field 'iv_system'");
    target.iv_system = finder.castView(view, R.id.activity_notice_setting_imageView_system, "field 'iv_system'");
    view = finder.findRequiredView(source, R.id.activity_setting_linearLayout_notice, "field 'll_notice'");
    target.ll_notice = finder.castView(view, R.id.activity_setting_linearLayout_notice, "field 'll_notice'");
    view = finder.findRequiredView(source, R.id.activity_setting_linearLayout_suggestion, "field 'll_suggestion'");
    target.ll_suggestion = finder.castView(view, R.id.activity_setting_linearLayout_suggestion, "field 'll_suggestion'");
    view = finder.findRequiredView(source, R.id.activity_setting_linearLayout_clear, "field 'll_clear'");
    target.ll_clear = finder.castView(view, R.id.activity_setting_linearLayout_clear, "field 'll_clear'");
    view = finder.findRequiredView(source, R.id.activity_setting_button_logout, "field 'bt_logout'");
    target.bt_logout = finder.castView(view, R.id.activity_setting_button_logout, "field 'bt_logout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.iv_system = null;
    target.ll_notice = null;
    target.ll_suggestion = null;
    target.ll_clear = null;
    target.bt_logout = null;
  }
}
