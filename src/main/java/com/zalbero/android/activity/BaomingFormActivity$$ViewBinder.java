/*
 * ButterKnife binder for the sign-up form item screen. It finds the title bar, the title input,
 * the root layout and the required-toggle image by id. It casts each view and assigns it to the
 * activity's field. unbind sets all four back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class BaomingFormActivity$$ViewBinder<T extends BaomingFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if its id is missing from the layout, so
    // binding stops at the first absent view.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.baoming_title_et, "field 'baomingTitleEt'");
    target.baomingTitleEt = finder.castView(view, R.id.baoming_title_et, "field 'baomingTitleEt'");
    view = finder.findRequiredView(source, R.id.activity_baomingform, "field 'activityBaomingform'");
    target.activityBaomingform = finder.castView(view, R.id.activity_baomingform, "field 'activityBaomingform'");
    // The field name switch_bitian is used as written in the activity, underscore included.
    view = finder.findRequiredView(source, R.id.switch_bitian, "field 'switch_bitian'");
    target.switch_bitian = finder.castView(view, R.id.switch_bitian, "field 'switch_bitian'");
  }

  /**
   * Clears every field assigned in bind, matching their order.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.baomingTitleEt = null;
    target.activityBaomingform = null;
    target.switch_bitian = null;
  }
}
