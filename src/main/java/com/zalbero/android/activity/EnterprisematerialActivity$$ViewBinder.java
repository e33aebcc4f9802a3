/*
 * Connects an EnterprisematerialActivity's three annotated view fields to views found in a source
 * by resource id, and clears them again. bind must run before the activity touches titleBar,
 * theGridView or pushscrollview, and unbind nulls all three.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class EnterprisematerialActivity$$ViewBinder<T extends com.zalbero.android.activity.EnterprisematerialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's declared type. The
   * quoted string labels the field if the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.the_gridView, "field 'theGridView'");
    target.theGridView = (NoScrollGridView) finder.castView(view, R.id.the_gridView, "field 'theGridView'");
    view = (View) finder.findRequiredView(source, R.id.pushscrollview, "field 'pushscrollview'");
    target.pushscrollview = (PullToRefreshScrollView) finder.castView(view, R.id.pushscrollview, "field 'pushscrollview'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once unbinding happens.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.theGridView = null;
    target.pushscrollview = null;
  }
}
