/*
 * ButterKnife binder for the marketing-list screen. It looks up four views by id, namely the title
 * bar, the list, the pull-to-refresh scroll container and the root layout. It casts each view to
 * its field's type and assigns it. unbind sets all four fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class AllYingxiaoActivity$$ViewBinder<T extends AllYingxiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing, so a layout missing
    // any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.allYingxiao_list_lv, "field 'ListLv'");
    target.ListLv = finder.castView(view, R.id.allYingxiao_list_lv, "field 'ListLv'");
    view = finder.findRequiredView(source, R.id.allYingxiao_refreshList_scroll, "field 'RefreshListScroll'");
    target.RefreshListScroll = finder.castView(view, R.id.allYingxiao_refreshList_scroll, "field 'RefreshListScroll'");
    // The root layout is bound to a field even though the shown activity code does not read it.
    view = finder.findRequiredView(source, R.id.activity_all_yingxiao, "field 'activityAllYingxiao'");
    target.activityAllYingxiao = finder.castView(view, R.id.activity_all_yingxiao, "field 'activityAllYingxiao'");
  }

  /**
   * Clears every field set in bind so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ListLv = null;
    target.RefreshListScroll = null;
    target.activityAllYingxiao = null;
  }
}
