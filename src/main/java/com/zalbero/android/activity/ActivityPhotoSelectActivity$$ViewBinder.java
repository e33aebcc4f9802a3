/*
 * Binds the five view fields of the photo-selection screen. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. unbind sets the same fields
 * back to null. A missing id or a wrong view type makes the bind fail, and the quoted text names
 * the field. bind has to run before the activity reads any of these fields.
 */
package com.zalbero.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.PagerSlidingTabStrip;
import com.zalbero.android.lamiyun.R;

public class ActivityPhotoSelectActivity$$ViewBinder<T extends ActivityPhotoSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, so a failing lookup stops the bind and leaves every later field
    // unassigned.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.second_tabs_post, "field 'secondTabsPost'");
    target.secondTabsPost = (PagerSlidingTabStrip) finder.castView(view, R.id.second_tabs_post, "field 'secondTabsPost'");
    view = finder.findRequiredView(source, R.id.second_pager_post, "field 'secondPagerPost'");
    target.secondPagerPost = (ViewPager) finder.castView(view, R.id.second_pager_post, "field 'secondPagerPost'");
    view = finder.findRequiredView(source, R.id.main_marketing_poster, "field 'mainMarketingPoster'");
    target.mainMarketingPoster = (LinearLayout) finder.castView(view, R.id.main_marketing_poster, "field 'mainMarketingPoster'");
    view = finder.findRequiredView(source, R.id.activity_marketing_poster, "field 'activityMarketingPoster'");
    target.activityMarketingPoster = (LinearLayout) finder.castView(view, R.id.activity_marketing_poster, "field 'activityMarketingPoster'");
  }

  /**
   * Clears the view references set by bind; reading any of these fields afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.secondTabsPost = null;
    target.secondPagerPost = null;
    target.mainMarketingPoster = null;
    target.activityMarketingPoster = null;
  }
}
