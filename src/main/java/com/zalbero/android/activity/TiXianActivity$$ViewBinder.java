/*
 * Binds the withdrawal screen's four views by resource id into the activity's fields. Each lookup
 * is required, so a layout lacking one of these ids fails during bind, and the quoted text names
 * the field in that failure. castView then assigns the view to the field's declared type.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class TiXianActivity$$ViewBinder<T extends com.zalbero.android.activity.TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'tvTotalNumber'");
    view = finder.findRequiredView(source, R.id.bt_tixian, "field 'btTixian'");
    target.btTixian = finder.castView(view, R.id.bt_tixian, "field 'btTixian'");
  }

  /**
   * Nulls all four fields, the counterpart of bind, so the activity no longer holds these views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etMoney = null;
    target.tvTotalNumber = null;
    target.btTixian = null;
  }
}
