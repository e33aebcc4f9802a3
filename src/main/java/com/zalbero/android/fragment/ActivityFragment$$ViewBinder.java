/*
 * Binds an ActivityFragment's views to its fields and clears them again, following ButterKnife's
 * ViewBinder contract. bind looks up each required view by resource id in the given source, casts
 * it to the field's declared type and assigns it. unbind sets the same twelve fields to null. The
 * fragment calls ButterKnife.bind right after inflating its layout and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.zalbero.android.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * The bound type lets this binder serve ActivityFragment or any subclass. The fields it writes
 * have no access modifier in ActivityFragment, so this class must stay in the same package.
 */
public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view. findRequiredView fails when an id is absent, and the quoted
   * field name in each call lets that error name the binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView casts to the type of the field being assigned, so a layout element of the wrong
    // class fails here at bind time rather than at first use.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.custom_manager, "field 'customManager'");
    target.customManager = finder.castView(view, R.id.custom_manager, "field 'customManager'");
    view = finder.findRequiredView(source, R.id.activity_apply, "field 'activityApply'");
    target.activityApply = finder.castView(view, R.id.activity_apply, "field 'activityApply'");
    view = finder.findRequiredView(source, R.id.activity_frim, "field 'activityFrim'");
    target.activityFrim = finder.castView(view, R.id.activity_frim, "field 'activityFrim'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.create_customer, "field 'createCustomer'");
    target.createCustomer = finder.castView(view, R.id.create_customer, "field 'createCustomer'");
    view = finder.findRequiredView(source, R.id.customer_manager, "field 'customerManager'");
    target.customerManager = finder.castView(view, R.id.customer_manager, "field 'customerManager'");
    view = finder.findRequiredView(source, R.id.create_activity, "field 'createActivity'");
    target.createActivity = finder.castView(view, R.id.create_activity, "field 'createActivity'");
    view = finder.findRequiredView(source, R.id.activity_manager, "field 'activityManager'");
    target.activityManager = finder.castView(view, R.id.activity_manager, "field 'activityManager'");
    view = finder.findRequiredView(source, R.id.create_card, "field 'createCard'");
    target.createCard = finder.castView(view, R.id.create_card, "field 'createCard'");
    view = finder.findRequiredView(source, R.id.card_manager, "field 'cardManager'");
    target.cardManager = finder.castView(view, R.id.card_manager, "field 'cardManager'");
    // The field is a plain View, so no cast is needed. The message uses the field name even though
    // the id name differs.
    view = finder.findRequiredView(source, R.id.aaaaaaaaa, "field 'popupAnchor'");
    target.popupAnchor = view;
  }

  /**
   * Drops every reference to the destroyed view hierarchy. Touching any of these fields after this
   * throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.customManager = null;
    target.activityApply = null;
    target.activityFrim = null;
    target.messageText = null;
    target.createCustomer = null;
    target.customerManager = null;
    target.createActivity = null;
    target.activityManager = null;
    target.createCard = null;
    target.cardManager = null;
    target.popupAnchor = null;
  }
}
