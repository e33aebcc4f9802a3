/*
 * Connects the three annotated view fields of IndexFragment2 to views in the inflated layout, then
 * clears them again. bind looks up each id in the source view, failing with the quoted field name
 * if the view is absent, and casts it to the field's declared type. unbind sets the same three
 * fields back to null.
 */
package com.zalbero.android.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class IndexFragment2$$ViewBinder<T extends IndexFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.viewPagerContainer, "field 'mViewPagerContainer'");
    target.mViewPagerContainer = finder.castView(view, R.id.viewPagerContainer, "field 'mViewPagerContainer'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mViewPager = null;
    target.mViewPagerContainer = null;
  }
}
