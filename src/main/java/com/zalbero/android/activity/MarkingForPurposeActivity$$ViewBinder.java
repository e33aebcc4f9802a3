package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class MarkingForPurposeActivity$$ViewBinder<T extends MarkingForPurposeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.linear_addview, "field 'linear_addview'");
    target.linear_addview = finder.castView(view, R.id.linear_addview, "field 'linear_addview'");
  }

  /**
   * Nulls the bound views so they do not outlive the destroyed activity.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.linear_addview = null;
  }
}
