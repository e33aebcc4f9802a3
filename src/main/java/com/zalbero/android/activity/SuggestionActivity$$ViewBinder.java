/*
 * Binds SuggestionActivity's view fields for ButterKnife. bind looks up each required view in
 * source by its id and casts it to the field's type, and unbind sets the same five fields back to
 * null. The string passed with each lookup names the field for the error ButterKnife reports when
 * a required view is missing or has the wrong type.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails binding instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<EaseTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_suggestion_editText_content, "field 'et_content'");
    target.et_content = finder.<EditText>castView(view, R.id.activity_suggestion_editText_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.activity_suggestion_textView_left, "field 'tv_left'");
    target.tv_left = finder.<TextView>castView(view, R.id.activity_suggestion_textView_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.activity_suggestion_button_commit, "field 'bt_commit'");
    target.bt_commit = finder.<Button>castView(view, R.id.activity_suggestion_button_commit, "field 'bt_commit'");
    view = finder.findRequiredView(source, R.id.activity_suggestion_textView_servicePhone, "field 'tv_servicePhone'");
    target.tv_servicePhone = finder.<TextView>castView(view, R.id.activity_suggestion_textView_servicePhone, "field 'tv_servicePhone'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once it is torn down.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.et_content = null;
    target.tv_left = null;
    target.bt_commit = null;
    target.tv_servicePhone = null;
  }
}
