/*
 * Binds the five views of a CRM contact row to the fields of CRMDataAdapter.ViewHolder. bind finds
 * each required view by id in the source and casts it to the field's type. unbind nulls the same
 * five fields so the holder no longer references the row.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.CircleTextImageView;
import com.zalbero.android.customView.SingleTagView.SingleTag;
import com.zalbero.android.lamiyun.R;

public class CRMDataAdapter$ViewHolder$$ViewBinder<T extends com.zalbero.android.adapter.CRMDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crm_icon, "field 'crmIcon'");
    target.crmIcon = finder.castView(view, R.id.crm_icon, "field 'crmIcon'");
    view = finder.findRequiredView(source, R.id.crm_name, "field 'crmName'");
    target.crmName = finder.castView(view, R.id.crm_name, "field 'crmName'");
    view = finder.findRequiredView(source, R.id.crm_time, "field 'crmTime'");
    target.crmTime = finder.castView(view, R.id.crm_time, "field 'crmTime'");
    view = finder.findRequiredView(source, R.id.crm_company, "field 'crmCompany'");
    target.crmCompany = finder.castView(view, R.id.crm_company, "field 'crmCompany'");
    // The tag strip is cast to SingleTag, the type declared for singleTagView in the holder.
    view = finder.findRequiredView(source, R.id.single_tag_view, "field 'singleTagView'");
    target.singleTagView = finder.castView(view, R.id.single_tag_view, "field 'singleTagView'");
  }

  @Override public void unbind(T target) {
    target.crmIcon = null;
    target.crmName = null;
    target.crmTime = null;
    target.crmCompany = null;
    target.singleTagView = null;
  }
}
