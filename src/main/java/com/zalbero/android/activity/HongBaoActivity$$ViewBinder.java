/*
 * Generated ButterKnife binder for HongBaoActivity. bind resolves seven views by id: the close
 * text, the detail image, the count, money and message inputs, the confirmed-amount text and the
 * submit button. It casts each one into the matching activity field, and unbind sets the same
 * seven fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class HongBaoActivity$$ViewBinder<T extends HongBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted field description when the layout has no view
    // with that id. castView casts the result to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
    target.ivDetail = finder.castView(view, R.id.iv_detail, "field 'ivDetail'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'etCount'");
    target.etCount = finder.castView(view, R.id.et_count, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.tv_confirm_money, "field 'tvConfirmMoney'");
    target.tvConfirmMoney = finder.castView(view, R.id.tv_confirm_money, "field 'tvConfirmMoney'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
  }

  /**
   * Nulling every field lets the destroyed activity release its views. The fields must not be read
   * after this call.
   */
  @Override public void unbind(T target) {
    target.tvClose = null;
    target.ivDetail = null;
    target.etCount = null;
    target.etMoney = null;
    target.etMessage = null;
    target.tvConfirmMoney = null;
    target.btCommit = null;
  }
}
