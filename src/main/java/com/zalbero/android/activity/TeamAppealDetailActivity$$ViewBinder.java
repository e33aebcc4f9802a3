/*
 * Connects the seven widgets of the appeal detail screen to a TeamAppealDetailActivity. bind looks
 * up each view by resource id in the given source and casts it to the type of its field. unbind
 * sets the same fields back to null. bind has to run before the activity reads any of these
 * fields.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class TeamAppealDetailActivity$$ViewBinder<T extends TeamAppealDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // field name appears in that error; castView then converts to the field's declared type, so a
    // layout view of another type fails at this point.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.appeal_icon, "field 'appealIcon'");
    target.appealIcon = finder.castView(view, R.id.appeal_icon, "field 'appealIcon'");
    view = finder.findRequiredView(source, R.id.name_appeal, "field 'nameAppeal'");
    target.nameAppeal = finder.castView(view, R.id.name_appeal, "field 'nameAppeal'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.real_phone, "field 'realPhone'");
    target.realPhone = finder.castView(view, R.id.real_phone, "field 'realPhone'");
    view = finder.findRequiredView(source, R.id.refuse_button, "field 'refuseButton'");
    target.refuseButton = finder.castView(view, R.id.refuse_button, "field 'refuseButton'");
    view = finder.findRequiredView(source, R.id.agree_button, "field 'agreeButton'");
    target.agreeButton = finder.castView(view, R.id.agree_button, "field 'agreeButton'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds references to the views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.appealIcon = null;
    target.nameAppeal = null;
    target.realName = null;
    target.realPhone = null;
    target.refuseButton = null;
    target.agreeButton = null;
  }
}
