/*
 * Binds TeamAddActivity's eleven view fields for ButterKnife. bind finds each view in source by id
 * and casts it to the field's declared type (TextView, EditText, ImageView or Button), and unbind
 * resets all eleven to null. Every lookup is required, so the activity's layout must contain each
 * id. The description string names the field in the error ButterKnife raises when a view is absent
 * or of the wrong type.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class TeamAddActivity$$ViewBinder<T extends TeamAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order; the shared view local only carries each found view into its
   * cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.the_bold_title, "field 'theBoldTitle'");
    target.theBoldTitle = finder.<TextView>castView(view, R.id.the_bold_title, "field 'theBoldTitle'");
    view = finder.findRequiredView(source, R.id.the_small_title, "field 'theSmallTitle'");
    target.theSmallTitle = finder.<TextView>castView(view, R.id.the_small_title, "field 'theSmallTitle'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.<TextView>castView(view, R.id.left_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.<EditText>castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.left_t, "field 'leftT'");
    target.leftT = finder.<TextView>castView(view, R.id.left_t, "field 'leftT'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textPhone = finder.<EditText>castView(view, R.id.text_phone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.switch_manager, "field 'switchManager'");
    target.switchManager = finder.<ImageView>castView(view, R.id.switch_manager, "field 'switchManager'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.<Button>castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.left_cancel, "field 'leftCancel'");
    target.leftCancel = finder.<TextView>castView(view, R.id.left_cancel, "field 'leftCancel'");
    view = finder.findRequiredView(source, R.id.right_sure, "field 'rightSure'");
    target.rightSure = finder.<TextView>castView(view, R.id.right_sure, "field 'rightSure'");
    view = finder.findRequiredView(source, R.id.delete_member, "field 'deleteMember'");
    target.deleteMember = finder.<TextView>castView(view, R.id.delete_member, "field 'deleteMember'");
  }

  /**
   * Nulling every field lets the activity drop its view references on teardown; any field added to
   * bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.theBoldTitle = null;
    target.theSmallTitle = null;
    target.leftText = null;
    target.textName = null;
    target.leftT = null;
    target.textPhone = null;
    target.switchManager = null;
    target.button = null;
    target.leftCancel = null;
    target.rightSure = null;
    target.deleteMember = null;
  }
}
