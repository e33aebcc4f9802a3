/*
 * Links HotPosterListFragment's three @Bind fields to views in its inflated layout. bind looks up
 * each id with findRequiredView, casts the view to the field's type and stores it, and unbind sets
 * the same fields back to null. The fragment triggers both through ButterKnife.bind and
 * ButterKnife.unbind.
 */
package com.zalbero.android.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HotPosterListFragment$$ViewBinder<T extends HotPosterListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here rather than leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.second_five_gridview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.second_five_gridview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.second_five_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.second_five_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.container_liner, "field 'container_liner'");
    target.container_liner = finder.castView(view, R.id.container_liner, "field 'container_liner'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mScrollView = null;
    target.container_liner = null;
  }
}
