/*
 * Fills the six view fields of a MyWalletActivity from its layout when ButterKnife binds it, and
 * nulls them on unbind. Each field is looked up with findRequiredView, so a missing id stops
 * binding with an error naming that field. castView then converts the view to the field's declared
 * type, such as TextView or LinearLayout. The fields cleared in unbind match those set in bind one
 * for one; keep the two lists in step when fields change, or view references survive unbinding.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class MyWalletActivity$$ViewBinder<T extends com.zalbero.android.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge'");
    target.llRecharge = finder.castView(view, R.id.ll_recharge, "field 'llRecharge'");
    view = finder.findRequiredView(source, R.id.ll_withdraw, "field 'llWithdraw'");
    target.llWithdraw = finder.castView(view, R.id.ll_withdraw, "field 'llWithdraw'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvTotalMoney = null;
    target.llRecharge = null;
    target.llWithdraw = null;
    target.llDetail = null;
    target.llQuestion = null;
  }
}
