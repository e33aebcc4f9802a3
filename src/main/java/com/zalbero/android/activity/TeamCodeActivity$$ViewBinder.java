/*
 * Connects the five widgets of the team QR code screen (title bar, heading, QR image, save button
 * and share button) to a TeamCodeActivity. bind resolves and casts each view by id, and unbind
 * nulls the same fields. Nothing else may use these fields before bind has run.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class TeamCodeActivity$$ViewBinder<T extends TeamCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id makes findRequiredView throw an error that names the
    // field, and castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.teamCode_title, "field 'teamCodeTitle'");
    target.teamCodeTitle = finder.castView(view, R.id.teamCode_title, "field 'teamCodeTitle'");
    view = finder.findRequiredView(source, R.id.invate_qrcode_img, "field 'invateQrcodeImg'");
    target.invateQrcodeImg = finder.castView(view, R.id.invate_qrcode_img, "field 'invateQrcodeImg'");
    view = finder.findRequiredView(source, R.id.invate_save_btn, "field 'invateSaveBtn'");
    target.invateSaveBtn = finder.castView(view, R.id.invate_save_btn, "field 'invateSaveBtn'");
    view = finder.findRequiredView(source, R.id.invate_share_btn, "field 'invateShareBtn'");
    target.invateShareBtn = finder.castView(view, R.id.invate_share_btn, "field 'invateShareBtn'");
  }

  /**
   * Sets the same five fields back to null so the unbound activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.teamCodeTitle = null;
    target.invateQrcodeImg = null;
    target.invateSaveBtn = null;
    target.invateShareBtn = null;
  }
}
