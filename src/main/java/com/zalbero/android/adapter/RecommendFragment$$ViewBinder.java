/*
 * Assigns the recycler view and the pull-to-refresh scroll view of a RecommendFragment to its
 * fields through ButterKnife, and clears both fields again on unbind.
 */
package com.zalbero.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView throws if the id is absent and castView checks the view's type. Both name
      // the field in their error message.
      View view = (View)finder.findRequiredView(source, R.id.no_scroll_recyclerView, "field \'noScrollRecyclerView\'");
      target.noScrollRecyclerView = (NoScrollRecyclerView2)finder.castView(view, R.id.no_scroll_recyclerView, "field \'noScrollRecyclerView\'");
      view = (View)finder.findRequiredView(source, R.id.pull_to_refresh_scrollview, "field \'pullToRefreshScrollview\'");
      target.pullToRefreshScrollview = (PullToRefreshScrollView)finder.castView(view, R.id.pull_to_refresh_scrollview, "field \'pullToRefreshScrollview\'");
   }

   @Override
   public void unbind(T target) {
      // Nulling the fields lets the fragment's request callbacks see that the view is gone,
      // through their null check on pullToRefreshScrollview.
      target.noScrollRecyclerView = null;
      target.pullToRefreshScrollview = null;
   }
}
