/*
 * Copies view references from the inflated layout into the fields of a FillInformationActivity,
 * and clears them again. ButterKnife calls bind when the activity binds itself. bind looks up each
 * id in source and fits the view to the type of the field it fills. unbind sets the same twelve
 * fields back to null, so the target stops holding those views. Both methods cover the same set of
 * fields, so a new bound field in the activity needs a lookup pair in bind and a null assignment
 * in unbind.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class FillInformationActivity$$ViewBinder<T extends com.zalbero.android.activity.FillInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not in
    // source. A layout that lacks any of these ids therefore stops bind at that lookup instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView fits the found view to the declared type of the field. The widget in the layout
    // must be assignable to that type, e.g. dialog_companyName_et must be a TextView.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.dialog_companyName_et, "field 'dialogCompanyNameEt'");
    target.dialogCompanyNameEt = finder.castView(view, R.id.dialog_companyName_et, "field 'dialogCompanyNameEt'");
    view = finder.findRequiredView(source, R.id.dialog_companyName_hint, "field 'dialogCompanyNameHint'");
    target.dialogCompanyNameHint = finder.castView(view, R.id.dialog_companyName_hint, "field 'dialogCompanyNameHint'");
    view = finder.findRequiredView(source, R.id.dialog_industry_et, "field 'dialogIndustryEt'");
    target.dialogIndustryEt = finder.castView(view, R.id.dialog_industry_et, "field 'dialogIndustryEt'");
    view = finder.findRequiredView(source, R.id.dialog_industry_hint, "field 'dialogIndustryHint'");
    target.dialogIndustryHint = finder.castView(view, R.id.dialog_industry_hint, "field 'dialogIndustryHint'");
    view = finder.findRequiredView(source, R.id.dialog_industry_ll, "field 'dialogIndustryLl'");
    target.dialogIndustryLl = finder.castView(view, R.id.dialog_industry_ll, "field 'dialogIndustryLl'");
    view = finder.findRequiredView(source, R.id.dialog_zhuying_et, "field 'dialogZhuyingEt'");
    target.dialogZhuyingEt = finder.castView(view, R.id.dialog_zhuying_et, "field 'dialogZhuyingEt'");
    view = finder.findRequiredView(source, R.id.dialog_zhuying_hint, "field 'dialogZhuyingHint'");
    target.dialogZhuyingHint = finder.castView(view, R.id.dialog_zhuying_hint, "field 'dialogZhuyingHint'");
    view = finder.findRequiredView(source, R.id.dialog_zhuying_rl, "field 'dialogZhuyingRl'");
    target.dialogZhuyingRl = finder.castView(view, R.id.dialog_zhuying_rl, "field 'dialogZhuyingRl'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate'");
    target.tvCreate = finder.castView(view, R.id.tv_create, "field 'tvCreate'");
    view = finder.findRequiredView(source, R.id.mydialog_close_img, "field 'mydialogCloseImg'");
    target.mydialogCloseImg = finder.castView(view, R.id.mydialog_close_img, "field 'mydialogCloseImg'");
    // The field name and the id differ here (companyName_ll against fillinfor_companyName_ll);
    // only the id is used for the lookup.
    view = finder.findRequiredView(source, R.id.fillinfor_companyName_ll, "field 'companyName_ll'");
    target.companyName_ll = finder.castView(view, R.id.fillinfor_companyName_ll, "field 'companyName_ll'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.dialogCompanyNameEt = null;
    target.dialogCompanyNameHint = null;
    target.dialogIndustryEt = null;
    target.dialogIndustryHint = null;
    target.dialogIndustryLl = null;
    target.dialogZhuyingEt = null;
    target.dialogZhuyingHint = null;
    target.dialogZhuyingRl = null;
    target.tvCreate = null;
    target.mydialogCloseImg = null;
    target.companyName_ll = null;
  }
}
