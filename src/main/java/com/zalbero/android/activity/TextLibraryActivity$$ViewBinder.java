/*
 * Connects TextLibraryActivity's eleven annotated view fields to views looked up by id in a given
 * source, and nulls them again in unbind. Each view is found with findRequiredView and cast to the
 * field's type with castView. The descriptive string names the field, which differs from the id in
 * several places, for example textlibrary_rv feeds rvlist and textlibrary_container feeds
 * tabcontainer.
 */
package com.zalbero.android.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TextLibraryActivity$$ViewBinder<T extends com.zalbero.android.activity.TextLibraryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The lookups throw, rather than return null, when an id is missing or its view has an
   * incompatible class. Any layout change that drops one of these ids therefore surfaces as soon
   * as bind runs.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.textlibrary_content_et, "field 'contentEt'");
    target.contentEt = (EditText) finder.castView(view, R.id.textlibrary_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.textlibrary_delete_img, "field 'deleteImg'");
    target.deleteImg = (ImageView) finder.castView(view, R.id.textlibrary_delete_img, "field 'deleteImg'");
    view = finder.findRequiredView(source, R.id.textlibrary_change_tv, "field 'changeTv'");
    target.changeTv = (TextView) finder.castView(view, R.id.textlibrary_change_tv, "field 'changeTv'");
    view = finder.findRequiredView(source, R.id.textlibrary_search_linear, "field 'searchLinear'");
    target.searchLinear = (LinearLayout) finder.castView(view, R.id.textlibrary_search_linear, "field 'searchLinear'");
    view = finder.findRequiredView(source, R.id.textlibrary_top_linear, "field 'top_linear'");
    target.top_linear = (LinearLayout) finder.castView(view, R.id.textlibrary_top_linear, "field 'top_linear'");
    // The TabLayout is bound once. The activity later moves this same view between topcontainer
    // and tabcontainer, and the field keeps pointing at it whichever parent it has.
    view = finder.findRequiredView(source, R.id.textlibrary_tabs, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.textlibrary_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.textlibrary_rv, "field 'rvlist'");
    target.rvlist = (NoScrollListView) finder.castView(view, R.id.textlibrary_rv, "field 'rvlist'");
    view = finder.findRequiredView(source, R.id.textlibrary_pullScrollview, "field 'scrollView'");
    target.scrollView = (PullToRefreshScrollView) finder.castView(view, R.id.textlibrary_pullScrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.textlibrary_topcontainer, "field 'topcontainer'");
    target.topcontainer = (LinearLayout) finder.castView(view, R.id.textlibrary_topcontainer, "field 'topcontainer'");
    view = finder.findRequiredView(source, R.id.textlibrary_container, "field 'tabcontainer'");
    target.tabcontainer = (LinearLayout) finder.castView(view, R.id.textlibrary_container, "field 'tabcontainer'");
  }

  /**
   * All eleven references are released here, so none of them may be used again until a fresh bind.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.contentEt = null;
    target.deleteImg = null;
    target.changeTv = null;
    target.searchLinear = null;
    target.top_linear = null;
    target.tabs = null;
    target.rvlist = null;
    target.scrollView = null;
    target.topcontainer = null;
    target.tabcontainer = null;
  }
}
