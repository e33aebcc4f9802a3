/*
 * ButterKnife binder for CrmTagManagerActivity: it looks up the title bar and the tag list by id,
 * fails with the field name if either view is missing or of the wrong type, and nulls both fields
 * in unbind.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CrmTagManagerActivity$$ViewBinder<T extends CrmTagManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tag_listView, "field 'tagListView'");
    target.tagListView = finder.castView(view, R.id.tag_listView, "field 'tagListView'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tagListView = null;
  }
}
