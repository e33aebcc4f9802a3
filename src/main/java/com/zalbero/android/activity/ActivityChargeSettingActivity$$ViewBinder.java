/*
 * Attaches the title bar and the three fee inputs of the charge settings screen to the activity's
 * fields by id through the ButterKnife finder. Each view is required, so a layout missing one of
 * these ids fails the bind.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ActivityChargeSettingActivity$$ViewBinder<T extends com.zalbero.android.activity.ActivityChargeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.money_text, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money_text, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.money_number_text, "field 'moneyNumberText'");
    target.moneyNumberText = finder.castView(view, R.id.money_number_text, "field 'moneyNumberText'");
    view = finder.findRequiredView(source, R.id.number_limit, "field 'numberLimit'");
    target.numberLimit = finder.castView(view, R.id.number_limit, "field 'numberLimit'");
  }

  /**
   * Clears all four references that bind assigned.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.moneyText = null;
    target.moneyNumberText = null;
    target.numberLimit = null;
  }
}
