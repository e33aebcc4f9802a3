/*
 * Connects OpentheMemberActivity's seven view fields to their layout views and nulls them again on
 * unbind. The fields cover the title bar, the banner, the plan list, the privilege grid, two
 * clickable rows and the scroll container.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class OpentheMemberActivity$$ViewBinder<T extends OpentheMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids stops binding with
   * the quoted field description. The cast then yields the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.noScroll_listView, "field 'noScrollListView'");
    target.noScrollListView = finder.castView(view, R.id.noScroll_listView, "field 'noScrollListView'");
    view = finder.findRequiredView(source, R.id.ll_open_vip, "field 'llOpenVip'");
    target.llOpenVip = finder.castView(view, R.id.ll_open_vip, "field 'llOpenVip'");
    view = finder.findRequiredView(source, R.id.noScroll_gridView, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.noScroll_gridView, "field 'noScrollGridView'");
    view = finder.findRequiredView(source, R.id.ll_know_more, "field 'llKnowMore'");
    target.llKnowMore = finder.castView(view, R.id.ll_know_more, "field 'llKnowMore'");
    // scInfo is the view the activity wraps in its VaryViewHelper, so it must be bound before that
    // helper is created.
    view = finder.findRequiredView(source, R.id.sc_info, "field 'scInfo'");
    target.scInfo = finder.castView(view, R.id.sc_info, "field 'scInfo'");
  }

  /**
   * Called with the same target after bind; it drops all seven references so the activity no
   * longer holds its views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.convenientBanner = null;
    target.noScrollListView = null;
    target.llOpenVip = null;
    target.noScrollGridView = null;
    target.llKnowMore = null;
    target.scInfo = null;
  }
}
