/*
 * Connects ApplicationFragment's two layout views to its fields. bind finds each required view by
 * id in the source and casts it into the matching field. unbind sets both fields back to null.
 */
package com.zalbero.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ApplicationFragment$$ViewBinder<T extends com.zalbero.android.fragment.ApplicationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycativity_list_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mycativity_list_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.allYingxiao_refreshList_scroll, "field 'scrllView'");
    target.scrllView = finder.castView(view, R.id.allYingxiao_refreshList_scroll, "field 'scrllView'");
  }

  /**
   * Called when the fragment's view is destroyed, so the fragment no longer holds the recycler or
   * scroll view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.scrllView = null;
  }
}
