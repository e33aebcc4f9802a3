/*
 * Attaches the required-fields screen's three views to the activity's fields by id through the
 * ButterKnife finder, and clears them again on unbind. Each lookup is required, so a layout
 * lacking one of these ids fails at bind.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ActBitianxiangActivity$$ViewBinder<T extends com.zalbero.android.activity.ActBitianxiangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addentry_fillentry_tv, "field 'addentry'");
    target.addentry = finder.castView(view, R.id.addentry_fillentry_tv, "field 'addentry'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.requied_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.requied_gridview, "field 'gridView'");
  }

  /**
   * Nulls the same three fields that bind assigned, dropping the view references.
   */
  @Override public void unbind(T target) {
    target.addentry = null;
    target.titleBar = null;
    target.gridView = null;
  }
}
