/*
 * Connects the activity's view fields to the views in its layout. ButterKnife.bind(this) in the
 * activity runs bind, which looks up each of the eleven fields by its resource id, casts the view
 * to the field's type and stores it on the target. unbind sets the same eleven fields back to null
 * so the activity stops holding the views. Both methods must list the same fields; a field added
 * to one and not the other would be either never filled or never released.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class EditMyservicesActivity$$ViewBinder<T extends com.zalbero.android.activity.EditMyservicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is not present in the
    // inflated layout, so a missing view shows up at bind time rather than as a later null access.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tag_editText, "field 'tagEditText'");
    target.tagEditText = finder.castView(view, R.id.tag_editText, "field 'tagEditText'");
    view = finder.findRequiredView(source, R.id.color_icon1, "field 'colorIcon1'");
    target.colorIcon1 = finder.castView(view, R.id.color_icon1, "field 'colorIcon1'");
    view = finder.findRequiredView(source, R.id.color_icon2, "field 'colorIcon2'");
    target.colorIcon2 = finder.castView(view, R.id.color_icon2, "field 'colorIcon2'");
    view = finder.findRequiredView(source, R.id.color_icon3, "field 'colorIcon3'");
    target.colorIcon3 = finder.castView(view, R.id.color_icon3, "field 'colorIcon3'");
    view = finder.findRequiredView(source, R.id.color_icon4, "field 'colorIcon4'");
    target.colorIcon4 = finder.castView(view, R.id.color_icon4, "field 'colorIcon4'");
    view = finder.findRequiredView(source, R.id.color_icon5, "field 'colorIcon5'");
    target.colorIcon5 = finder.castView(view, R.id.color_icon5, "field 'colorIcon5'");
    view = finder.findRequiredView(source, R.id.colors_layout, "field 'colorsLayout'");
    target.colorsLayout = finder.castView(view, R.id.colors_layout, "field 'colorsLayout'");
    view = finder.findRequiredView(source, R.id.delete_tag, "field 'deleteTag'");
    target.deleteTag = finder.castView(view, R.id.delete_tag, "field 'deleteTag'");
    view = finder.findRequiredView(source, R.id.crm_addtag_listview, "field 'crmAddtagListview'");
    target.crmAddtagListview = finder.castView(view, R.id.crm_addtag_listview, "field 'crmAddtagListview'");
    view = finder.findRequiredView(source, R.id.crm_add_layout, "field 'crmAddLayout'");
    target.crmAddLayout = finder.castView(view, R.id.crm_add_layout, "field 'crmAddLayout'");
  }

  @Override
  public void unbind(T target) {
    // Field order matches bind; any field added to bind needs a matching null here.
    target.titleBar = null;
    target.tagEditText = null;
    target.colorIcon1 = null;
    target.colorIcon2 = null;
    target.colorIcon3 = null;
    target.colorIcon4 = null;
    target.colorIcon5 = null;
    target.colorsLayout = null;
    target.deleteTag = null;
    target.crmAddtagListview = null;
    target.crmAddLayout = null;
  }
}
