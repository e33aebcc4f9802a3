/*
 * Connects MarkingFIrstActivity's title bar and list fields to their layout views. bind looks up
 * each id as a required view, casts it and assigns the field, and unbind sets both fields back to
 * null.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class MarkingFIrstActivity$$ViewBinder<T extends com.zalbero.android.activity.MarkingFIrstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.listview_mark, "field 'listview_mark'");
    target.listview_mark = (NoScrollListView) finder.castView(view, R.id.listview_mark, "field 'listview_mark'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.listview_mark = null;
  }
}
