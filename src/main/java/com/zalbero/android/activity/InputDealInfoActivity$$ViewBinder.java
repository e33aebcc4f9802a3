/*
 * ButterKnife view binder for InputDealInfoActivity: bind looks up six views by id in the given
 * source and casts each into the activity's field of the same name, and unbind clears those six
 * fields. ButterKnife.bind(this) in OnActCreate reaches bind, and ButterKnife.unbind(this) in
 * onDestroy reaches unbind.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class InputDealInfoActivity$$ViewBinder<T extends InputDealInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an IllegalStateException quoting the field text when the id is
    // missing from the layout. castView fails the same way when the view is not of the field's
    // type. Either mismatch therefore stops the activity at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_kehu_name, "field 'tvKehuName'");
    target.tvKehuName = finder.castView(view, R.id.tv_kehu_name, "field 'tvKehuName'");
    view = finder.findRequiredView(source, R.id.tv_deal_time, "field 'tvDealTime'");
    target.tvDealTime = finder.castView(view, R.id.tv_deal_time, "field 'tvDealTime'");
    view = finder.findRequiredView(source, R.id.et_deal_money, "field 'etDealMoney'");
    target.etDealMoney = finder.castView(view, R.id.et_deal_money, "field 'etDealMoney'");
    view = finder.findRequiredView(source, R.id.et_pay_money, "field 'etPayMoney'");
    target.etPayMoney = finder.castView(view, R.id.et_pay_money, "field 'etPayMoney'");
    view = finder.findRequiredView(source, R.id.bt_add_deal_info, "field 'btAddDealInfo'");
    target.btAddDealInfo = finder.castView(view, R.id.bt_add_deal_info, "field 'btAddDealInfo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the same fields that bind set lets the destroyed activity drop its references to
    // the views.
    target.titleBar = null;
    target.tvKehuName = null;
    target.tvDealTime = null;
    target.etDealMoney = null;
    target.etPayMoney = null;
    target.btAddDealInfo = null;
  }
}
