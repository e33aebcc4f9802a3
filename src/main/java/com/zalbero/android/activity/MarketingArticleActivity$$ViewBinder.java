/*
 * Binds the four annotated views of MarketingArticleActivity and clears them. bind looks up each
 * id with findRequiredView, which reports the named field when the view is absent, then casts the
 * view and assigns it to the target field. unbind sets the same four fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class MarketingArticleActivity$$ViewBinder<T extends com.zalbero.android.activity.MarketingArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.second_tabs_article, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.second_tabs_article, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.second_pager_article, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.second_pager_article, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.main_marketing_article, "field 'main_marketing_article'");
    target.main_marketing_article = finder.castView(view, R.id.main_marketing_article, "field 'main_marketing_article'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mTabStrip = null;
    target.mPager = null;
    target.main_marketing_article = null;
  }
}
