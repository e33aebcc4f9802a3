/*
 * Copies twenty views of an ActivityManagerActivity from its layout into the same-named fields,
 * and sets all twenty back to null on unbind. bind looks up and casts each view in turn, pairing
 * an id with the field name used in error messages. Every lookup is required, so the layout has to
 * contain all twenty ids before bind runs.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class ActivityManagerActivity$$ViewBinder<T extends ActivityManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity itself as passed by
   * ButterKnife.bind(this), and finder knows how to search it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; it only carries the found view to the cast on the
    // following line.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView returns the found view typed as the field's declared type, so the title bar lands
    // as an EaseTitleBar; a view of another class fails at this cast, with the field name in the
    // message.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.the_number, "field 'theNumber'");
    target.theNumber = finder.castView(view, R.id.the_number, "field 'theNumber'");
    view = finder.findRequiredView(source, R.id.the_read_number, "field 'theReadNumber'");
    target.theReadNumber = finder.castView(view, R.id.the_read_number, "field 'theReadNumber'");
    view = finder.findRequiredView(source, R.id.the_comment_number, "field 'theCommentNumber'");
    target.theCommentNumber = finder.castView(view, R.id.the_comment_number, "field 'theCommentNumber'");
    view = finder.findRequiredView(source, R.id.the_share_number, "field 'theShareNumber'");
    target.theShareNumber = finder.castView(view, R.id.the_share_number, "field 'theShareNumber'");
    view = finder.findRequiredView(source, R.id.the_store_number, "field 'theStoreNumber'");
    target.theStoreNumber = finder.castView(view, R.id.the_store_number, "field 'theStoreNumber'");
    view = finder.findRequiredView(source, R.id.relativeLayout1, "field 'relativeLayout1'");
    // The six numbered rows are the click targets the activity listens on; their order here does
    // not matter, because each binding stands alone.
    target.relativeLayout1 = finder.castView(view, R.id.relativeLayout1, "field 'relativeLayout1'");
    view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'relativeLayout2'");
    target.relativeLayout2 = finder.castView(view, R.id.relativeLayout2, "field 'relativeLayout2'");
    view = finder.findRequiredView(source, R.id.relativeLayout3, "field 'relativeLayout3'");
    target.relativeLayout3 = finder.castView(view, R.id.relativeLayout3, "field 'relativeLayout3'");
    view = finder.findRequiredView(source, R.id.relativeLayout4, "field 'relativeLayout4'");
    target.relativeLayout4 = finder.castView(view, R.id.relativeLayout4, "field 'relativeLayout4'");
    view = finder.findRequiredView(source, R.id.relativeLayout5, "field 'relativeLayout5'");
    target.relativeLayout5 = finder.castView(view, R.id.relativeLayout5, "field 'relativeLayout5'");
    view = finder.findRequiredView(source, R.id.relativeLayout6, "field 'relativeLayout6'");
    target.relativeLayout6 = finder.castView(view, R.id.relativeLayout6, "field 'relativeLayout6'");
    view = finder.findRequiredView(source, R.id.Rq_code, "field 'RqCode'");
    target.RqCode = finder.castView(view, R.id.Rq_code, "field 'RqCode'");
    view = finder.findRequiredView(source, R.id.name_manager, "field 'nameManager'");
    target.nameManager = finder.castView(view, R.id.name_manager, "field 'nameManager'");
    view = finder.findRequiredView(source, R.id.the_bottom_layout, "field 'theBottomLayout'");
    target.theBottomLayout = finder.castView(view, R.id.the_bottom_layout, "field 'theBottomLayout'");
    view = finder.findRequiredView(source, R.id.activity_date, "field 'activityDate'");
    target.activityDate = finder.castView(view, R.id.activity_date, "field 'activityDate'");
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    // parentLayout is the container the activity wraps in its loading and error view helper, so it
    // has to be bound before that helper is built.
    target.parentLayout = finder.castView(view, R.id.parent_layout, "field 'parentLayout'");
    view = finder.findRequiredView(source, R.id.relativeLayout5_text, "field 'relativeLayout5Text'");
    // relativeLayout5Text holds the list or unlist label, whose text the activity reads back to
    // choose the next status.
    target.relativeLayout5Text = finder.castView(view, R.id.relativeLayout5_text, "field 'relativeLayout5Text'");
    view = finder.findRequiredView(source, R.id.layout_haven_apply, "field 'layoutHavenApply'");
    target.layoutHavenApply = finder.castView(view, R.id.layout_haven_apply, "field 'layoutHavenApply'");
    view = finder.findRequiredView(source, R.id.layout_attention, "field 'layoutAttention'");
    target.layoutAttention = finder.castView(view, R.id.layout_attention, "field 'layoutAttention'");
  }

  /**
   * After every field is nulled the activity holds no view references, and any late callback that
   * touches these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.theNumber = null;
    target.theReadNumber = null;
    target.theCommentNumber = null;
    target.theShareNumber = null;
    target.theStoreNumber = null;
    target.relativeLayout1 = null;
    target.relativeLayout2 = null;
    target.relativeLayout3 = null;
    target.relativeLayout4 = null;
    target.relativeLayout5 = null;
    target.relativeLayout6 = null;
    target.RqCode = null;
    target.nameManager = null;
    target.theBottomLayout = null;
    target.activityDate = null;
    target.parentLayout = null;
    target.relativeLayout5Text = null;
    target.layoutHavenApply = null;
    target.layoutAttention = null;
  }
}
