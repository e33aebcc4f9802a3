/*
 * Looks up seven views of a PostermaterialActivity layout by resource id, casts each to the type
 * of its field and stores it on the target, then clears the same seven fields on unbind. bind has
 * to run before the activity reads any of these fields. Each lookup gets a text naming the field,
 * which findRequiredView uses when it reports a view that is not in the layout.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PostermaterialActivity$$ViewBinder<T extends PostermaterialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.recycle_enterprise, "field 'recycle_enterprise'");
    target.recycle_enterprise = (NoScrollListView) finder.castView(view, R.id.recycle_enterprise, "field 'recycle_enterprise'");
    view = finder.findRequiredView(source, R.id.pushscrollview, "field 'pushscrollview'");
    target.pushscrollview = (PullToRefreshScrollView) finder.castView(view, R.id.pushscrollview, "field 'pushscrollview'");
    view = finder.findRequiredView(source, R.id.recycler_entry, "field 'recycler_entry'");
    target.recycler_entry = (NoScrollRecyclerView) finder.castView(view, R.id.recycler_entry, "field 'recycler_entry'");
    view = finder.findRequiredView(source, R.id.tv_title_zhuanti, "field 'tv_title_zhuanti'");
    target.tv_title_zhuanti = (TextView) finder.castView(view, R.id.tv_title_zhuanti, "field 'tv_title_zhuanti'");
    // The id ends in _zhuanti but the field and its description text use the name line_toptiltle,
    // so the two names differ here and on the next pair.
    view = finder.findRequiredView(source, R.id.line_toptiltle_zhuanti, "field 'line_toptiltle'");
    target.line_toptiltle = (LinearLayout) finder.castView(view, R.id.line_toptiltle_zhuanti, "field 'line_toptiltle'");
    view = finder.findRequiredView(source, R.id.line_ontiltle_zhuanti, "field 'line_ontiltle'");
    target.line_ontiltle = (LinearLayout) finder.castView(view, R.id.line_ontiltle_zhuanti, "field 'line_ontiltle'");
  }

  /**
   * Nulls every field set in bind, so the activity no longer refers to the old views and any later
   * read of them gets null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.recycle_enterprise = null;
    target.pushscrollview = null;
    target.recycler_entry = null;
    target.tv_title_zhuanti = null;
    target.line_toptiltle = null;
    target.line_ontiltle = null;
  }
}
