/*
 * Connects the five widgets of the invite staff screen to a TeamInviteActivity: the title bar, two
 * text views and two tappable rows. bind resolves and casts each view by id, and unbind clears
 * those fields. bind has to run before the activity reads any of them.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class TeamInviteActivity$$ViewBinder<T extends TeamInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The field names differ from the resource ids (for example titleTv comes from
    // invataion_title_tv), so renaming an id has to be matched here and in the activity.
    view = finder.findRequiredView(source, R.id.invataion_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.invataion_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.invatation_incate_tv, "field 'invateTv'");
    target.invateTv = finder.castView(view, R.id.invatation_incate_tv, "field 'invateTv'");
    view = finder.findRequiredView(source, R.id.invataion_face_linear, "field 'faceLinear'");
    target.faceLinear = finder.castView(view, R.id.invataion_face_linear, "field 'faceLinear'");
    view = finder.findRequiredView(source, R.id.invataion_link_linear, "field 'linkLinear'");
    target.linkLinear = finder.castView(view, R.id.invataion_link_linear, "field 'linkLinear'");
  }

  /**
   * Nulls the same five fields so the unbound activity holds no views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.titleTv = null;
    target.invateTv = null;
    target.faceLinear = null;
    target.linkLinear = null;
  }
}
