/*
 * Binds each of the customer detail screen's twelve annotated view fields by looking up its id in
 * the source and casting it to the field's type, and sets them all back to null on unbind. Each
 * lookup is paired with a cast, so a view must both exist and match the field's declared type. The
 * activity can only touch these fields after bind has run and before unbind clears them.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CrmDetailActivity$$ViewBinder<T extends CrmDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses findRequiredView for every id, so none of these views is optional; the quoted field name
   * is the text ButterKnife puts in its error when a lookup or cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.the_crm_icon, "field 'theCrmIcon'");
    target.theCrmIcon = finder.castView(view, R.id.the_crm_icon, "field 'theCrmIcon'");
    view = finder.findRequiredView(source, R.id.the_crm_name, "field 'theCrmName'");
    target.theCrmName = finder.castView(view, R.id.the_crm_name, "field 'theCrmName'");
    view = finder.findRequiredView(source, R.id.single_tag_view, "field 'singleTagView'");
    target.singleTagView = finder.castView(view, R.id.single_tag_view, "field 'singleTagView'");
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.crm_name, "field 'crmName'");
    target.crmName = finder.castView(view, R.id.crm_name, "field 'crmName'");
    view = finder.findRequiredView(source, R.id.crm_phone, "field 'crmPhone'");
    target.crmPhone = finder.castView(view, R.id.crm_phone, "field 'crmPhone'");
    view = finder.findRequiredView(source, R.id.crm_company, "field 'crmCompany'");
    target.crmCompany = finder.castView(view, R.id.crm_company, "field 'crmCompany'");
    view = finder.findRequiredView(source, R.id.crm_job, "field 'crmJob'");
    target.crmJob = finder.castView(view, R.id.crm_job, "field 'crmJob'");
    view = finder.findRequiredView(source, R.id.crm_address, "field 'crmAddress'");
    target.crmAddress = finder.castView(view, R.id.crm_address, "field 'crmAddress'");
    view = finder.findRequiredView(source, R.id.crm_beizhu, "field 'crmBeizhu'");
    target.crmBeizhu = finder.castView(view, R.id.crm_beizhu, "field 'crmBeizhu'");
    view = finder.findRequiredView(source, R.id.crm_from, "field 'crmFrom'");
    target.crmFrom = finder.castView(view, R.id.crm_from, "field 'crmFrom'");
  }

  /**
   * Clears the same twelve fields that bind sets, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.theCrmIcon = null;
    target.theCrmName = null;
    target.singleTagView = null;
    target.tagLayout = null;
    target.crmName = null;
    target.crmPhone = null;
    target.crmCompany = null;
    target.crmJob = null;
    target.crmAddress = null;
    target.crmBeizhu = null;
    target.crmFrom = null;
  }
}
