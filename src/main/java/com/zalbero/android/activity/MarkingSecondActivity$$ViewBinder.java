package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class MarkingSecondActivity$$ViewBinder<T extends MarkingSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.listview_mark, "field 'listview_mark'");
    target.listview_mark = finder.castView(view, R.id.listview_mark, "field 'listview_mark'");
  }

  /**
   * Nulls the bound views so they do not outlive the destroyed activity.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.listview_mark = null;
  }
}
