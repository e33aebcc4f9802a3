/*
 * Copies the views of a YingxiaoDetailsActivity layout into the activity's fields, and later
 * clears them. bind looks up each id through the ButterKnife Finder and casts the view to the
 * field's declared type; the quoted field name is what the Finder puts in the error it raises when
 * a required view is absent. unbind sets the same ten fields back to null, so the activity no
 * longer holds its views. bind must run before any code reads these fields, and each field
 * assigned in bind is cleared in unbind.
 */
package com.zalbero.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class YingxiaoDetailsActivity$$ViewBinder<T extends YingxiaoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView result is used by the
    // castView right after it, so each pair must stay together.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.viewPager_details, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager_details, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_indroduce_detials, "field 'llIndroduceDetials'");
    target.llIndroduceDetials = finder.castView(view, R.id.ll_indroduce_detials, "field 'llIndroduceDetials'");
    view = finder.findRequiredView(source, R.id.ll_prepare_details, "field 'llPrepareDetails'");
    target.llPrepareDetails = finder.castView(view, R.id.ll_prepare_details, "field 'llPrepareDetails'");
    view = finder.findRequiredView(source, R.id.ll_spread_details, "field 'llSpreadDetails'");
    target.llSpreadDetails = finder.castView(view, R.id.ll_spread_details, "field 'llSpreadDetails'");
    view = finder.findRequiredView(source, R.id.ll_data_details, "field 'llDataDetails'");
    target.llDataDetails = finder.castView(view, R.id.ll_data_details, "field 'llDataDetails'");
    view = finder.findRequiredView(source, R.id.image_jieshao_indicator, "field 'img_jieshao'");
    target.img_jieshao = finder.castView(view, R.id.image_jieshao_indicator, "field 'img_jieshao'");
    view = finder.findRequiredView(source, R.id.image_zhunbei_indicator, "field 'img_zhunbei'");
    target.img_zhunbei = finder.castView(view, R.id.image_zhunbei_indicator, "field 'img_zhunbei'");
    view = finder.findRequiredView(source, R.id.image_chuanbo_indicator, "field 'img_chuanbo'");
    target.img_chuanbo = finder.castView(view, R.id.image_chuanbo_indicator, "field 'img_chuanbo'");
    view = finder.findRequiredView(source, R.id.image_shuju_indicator, "field 'img_shuju'");
    target.img_shuju = finder.castView(view, R.id.image_shuju_indicator, "field 'img_shuju'");
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the order they were bound; a field added to bind needs a matching line
    // here.
    target.titleBar = null;
    target.viewPager = null;
    target.llIndroduceDetials = null;
    target.llPrepareDetails = null;
    target.llSpreadDetails = null;
    target.llDataDetails = null;
    target.img_jieshao = null;
    target.img_zhunbei = null;
    target.img_chuanbo = null;
    target.img_shuju = null;
  }
}
