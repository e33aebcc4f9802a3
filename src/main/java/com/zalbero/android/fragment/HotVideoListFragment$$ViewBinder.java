/*
 * Links HotVideoListFragment's three @Bind fields to views in its inflated layout. bind finds each
 * required id, casts the view to the field's type and stores it, and unbind nulls the same fields.
 * The fragment triggers these through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.zalbero.android.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HotVideoListFragment$$ViewBinder<T extends HotVideoListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails at this lookup instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.second_Two_listview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.second_Two_listview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.second_Two_liner, "field 'secondTwoLiner'");
    target.secondTwoLiner = finder.castView(view, R.id.second_Two_liner, "field 'secondTwoLiner'");
    view = finder.findRequiredView(source, R.id.second_Two_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.second_Two_scroll, "field 'mScrollView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.secondTwoLiner = null;
    target.mScrollView = null;
  }
}
