/*
 * Binds the review-status screen's title bar, list, two decision buttons and their container to
 * the activity's fields, and clears all five on unbind. Each lookup fails and names the quoted
 * field when its id is missing from the layout, and castView checks that the view fits the field's
 * type.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ShenHeStatusActivity$$ViewBinder<T extends ShenHeStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.nsl_status, "field 'nslStatus'");
    target.nslStatus = finder.castView(view, R.id.nsl_status, "field 'nslStatus'");
    view = finder.findRequiredView(source, R.id.bt_no_pass, "field 'btNoPass'");
    target.btNoPass = finder.castView(view, R.id.bt_no_pass, "field 'btNoPass'");
    view = finder.findRequiredView(source, R.id.bt_pass, "field 'btPass'");
    target.btPass = finder.castView(view, R.id.bt_pass, "field 'btPass'");
    view = finder.findRequiredView(source, R.id.ll_bt_status, "field 'llBtStatus'");
    target.llBtStatus = finder.castView(view, R.id.ll_bt_status, "field 'llBtStatus'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.nslStatus = null;
    target.btNoPass = null;
    target.btPass = null;
    target.llBtStatus = null;
  }
}
