/*
 * Wires the views of the create-marking screen into a CreateMarkingActivity's fields for
 * ButterKnife: bind looks up ten views by resource id in the given source and casts each into the
 * matching target field, and unbind sets those same ten fields back to null. The field list in
 * both methods must match the @Bind fields on the activity, so adding or removing a bound view
 * there means changing both methods here.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CreateMarkingActivity$$ViewBinder<T extends CreateMarkingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes ButterKnife fail during
   * bind, with the quoted description naming the field in its error message; the cast is then
   * checked against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tv_theme'");
    target.tv_theme = finder.castView(view, R.id.tv_theme, "field 'tv_theme'");
    view = finder.findRequiredView(source, R.id.linear_select_maintheme, "field 'linear_select_maintheme'");
    target.linear_select_maintheme = finder.castView(view, R.id.linear_select_maintheme, "field 'linear_select_maintheme'");
    view = finder.findRequiredView(source, R.id.tv_purpose, "field 'tv_purpose'");
    target.tv_purpose = finder.castView(view, R.id.tv_purpose, "field 'tv_purpose'");
    view = finder.findRequiredView(source, R.id.linear_purpose, "field 'linear_purpose'");
    target.linear_purpose = finder.castView(view, R.id.linear_purpose, "field 'linear_purpose'");
    view = finder.findRequiredView(source, R.id.tv_methods, "field 'tv_methods'");
    target.tv_methods = finder.castView(view, R.id.tv_methods, "field 'tv_methods'");
    view = finder.findRequiredView(source, R.id.linear_methods, "field 'linear_methods'");
    target.linear_methods = finder.castView(view, R.id.linear_methods, "field 'linear_methods'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tv_create'");
    target.tv_create = finder.castView(view, R.id.tv_create, "field 'tv_create'");
    view = finder.findRequiredView(source, R.id.tv_tuijian, "field 'tv_tuijian'");
    target.tv_tuijian = finder.castView(view, R.id.tv_tuijian, "field 'tv_tuijian'");
    view = finder.findRequiredView(source, R.id.image_tuijian, "field 'image_tuijian'");
    target.image_tuijian = finder.castView(view, R.id.image_tuijian, "field 'image_tuijian'");
  }

  /**
   * Dropping every reference lets the activity stop holding its views once ButterKnife.unbind runs
   * from onDestroy.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tv_theme = null;
    target.linear_select_maintheme = null;
    target.tv_purpose = null;
    target.linear_purpose = null;
    target.tv_methods = null;
    target.linear_methods = null;
    target.tv_create = null;
    target.tv_tuijian = null;
    target.image_tuijian = null;
  }
}
