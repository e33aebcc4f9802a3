/*
 * Binds the list and the title bar of the sales screen by id, casting each to its field type.
 * unbind nulls both fields, and a missing or wrongly typed view fails the bind and names the
 * field.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class ActivitySalesActivity$$ViewBinder<T extends ActivitySalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.titleBar = null;
  }
}
