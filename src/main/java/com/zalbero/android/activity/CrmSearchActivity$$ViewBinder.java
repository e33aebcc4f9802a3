/*
 * Binds the search screen's five annotated views (keyword field, cancel text, result list,
 * pull-to-refresh container and result layout) by id and cast, and sets them back to null on
 * unbind. Every view is required, so the layout must provide each id with a matching type before
 * the activity uses these fields.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CrmSearchActivity$$ViewBinder<T extends CrmSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // On a failed lookup or cast, ButterKnife reports the quoted field name in its error.
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.search_cancle, "field 'searchCancle'");
    target.searchCancle = finder.castView(view, R.id.search_cancle, "field 'searchCancle'");
    view = finder.findRequiredView(source, R.id.search_listView, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.search_listView, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
    target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
    view = finder.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.data_layout, "field 'dataLayout'");
  }

  @Override public void unbind(T target) {
    target.searchView = null;
    target.searchCancle = null;
    target.searchListView = null;
    target.searchScrollView = null;
    target.dataLayout = null;
  }
}
