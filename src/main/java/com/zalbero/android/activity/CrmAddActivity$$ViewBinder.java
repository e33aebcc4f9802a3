/*
 * Connects the customer form's views to the activity's fields and releases them again. bind finds
 * each of eleven views by resource id in the given source and casts it to the matching field's
 * type. It fails with the quoted field name when a required view is not in the layout. unbind sets
 * the same eleven fields back to null, so the activity no longer holds its views once it is
 * unbound.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CrmAddActivity$$ViewBinder<T extends com.zalbero.android.activity.CrmAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called on the activity. The single view local only carries each
   * lookup into the cast that follows it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id cannot be found, so it
    // names the field that has no view.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.name_editText, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.name_editText, "field 'nameEditText'");
    view = finder.findRequiredView(source, R.id.phone_editText, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phone_editText, "field 'phoneEditText'");
    view = finder.findRequiredView(source, R.id.company_editText, "field 'companyEditText'");
    target.companyEditText = finder.castView(view, R.id.company_editText, "field 'companyEditText'");
    view = finder.findRequiredView(source, R.id.job_editText, "field 'jobEditText'");
    target.jobEditText = finder.castView(view, R.id.job_editText, "field 'jobEditText'");
    view = finder.findRequiredView(source, R.id.address_editText, "field 'addressEditText'");
    target.addressEditText = finder.castView(view, R.id.address_editText, "field 'addressEditText'");
    view = finder.findRequiredView(source, R.id.beizhu_editText, "field 'beizhuEditText'");
    target.beizhuEditText = finder.castView(view, R.id.beizhu_editText, "field 'beizhuEditText'");
    view = finder.findRequiredView(source, R.id.single_tag_view, "field 'singleTagView'");
    target.singleTagView = finder.castView(view, R.id.single_tag_view, "field 'singleTagView'");
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.from_text, "field 'fromText'");
    target.fromText = finder.castView(view, R.id.from_text, "field 'fromText'");
    view = finder.findRequiredView(source, R.id.activity_from_layout, "field 'activityFromLayout'");
    target.activityFromLayout = finder.castView(view, R.id.activity_from_layout, "field 'activityFromLayout'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field left out here would keep a reference to
   * its view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.companyEditText = null;
    target.jobEditText = null;
    target.addressEditText = null;
    target.beizhuEditText = null;
    target.singleTagView = null;
    target.tagLayout = null;
    target.fromText = null;
    target.activityFromLayout = null;
  }
}
