/*
 * Binds LoginMainSelectActivity's title bar, oval tab strip and view pager to their layout views
 * by id, failing with the field's name if any is missing. unbind sets all three fields back to
 * null.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

// Generated code from Butter Knife. Do not modify!
public class LoginMainSelectActivity$$ViewBinder<T extends com.zalbero.android.activity.LoginMainSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The field names differ from the ids: mTabStrip comes from login_pager and mPager from
    // login_viewPager, so a change to either id must be made here as well.
    view = finder.findRequiredView(source, R.id.login_pager, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.login_pager, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.login_viewPager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.login_viewPager, "field 'mPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mTabStrip = null;
    target.mPager = null;
  }
}
