/*
 * ButterKnife view binder for LookDataActivity. bind looks up six views by id in the source, casts
 * each to its field type and assigns it to the target's field. unbind sets the same six fields
 * back to null. The field description strings are used in the error raised when a required view is
 * absent.
 */
package com.zalbero.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * Each field it writes must be visible to this class, which is why the activity declares them
 * without private.
 */
public class LookDataActivity$$ViewBinder<T extends LookDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_totallook_data, "field 'tvTotallookData'");
    target.tvTotallookData = finder.castView(view, R.id.tv_totallook_data, "field 'tvTotallookData'");
    view = finder.findRequiredView(source, R.id.tv_totaldata_data, "field 'tvTotaldataData'");
    target.tvTotaldataData = finder.castView(view, R.id.tv_totaldata_data, "field 'tvTotaldataData'");
    view = finder.findRequiredView(source, R.id.tv_todaytishi_data, "field 'tvTodaytishiData'");
    target.tvTodaytishiData = finder.castView(view, R.id.tv_todaytishi_data, "field 'tvTodaytishiData'");
    view = finder.findRequiredView(source, R.id.tv_todayNums_data, "field 'tvTodayNumsData'");
    target.tvTodayNumsData = finder.castView(view, R.id.tv_todayNums_data, "field 'tvTodayNumsData'");
    view = finder.findRequiredView(source, R.id.recycleview_lookdata, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview_lookdata, "field 'mRecyclerView'");
  }

  /**
   * Nulling the fields drops the references to the views once the activity calls unbind.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tvTotallookData = null;
    target.tvTotaldataData = null;
    target.tvTodaytishiData = null;
    target.tvTodayNumsData = null;
    target.mRecyclerView = null;
  }
}
