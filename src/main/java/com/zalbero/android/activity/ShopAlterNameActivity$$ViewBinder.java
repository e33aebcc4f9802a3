/*
 * Binds the nickname screen's title bar and nickname field to the activity's fields, failing with
 * the field name when an id is missing, and nulls both on unbind.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ShopAlterNameActivity$$ViewBinder<T extends ShopAlterNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etNickname = null;
  }
}
