/*
 * Binds the review-note screen's title bar, reason field, word counter and commit button to the
 * activity's fields, and clears them on unbind. Each lookup fails and names the quoted field when
 * its id is missing from the layout.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ShenHeDesActivity$$ViewBinder<T extends ShenHeDesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tv_words_num, "field 'tvWordsNum'");
    target.tvWordsNum = finder.castView(view, R.id.tv_words_num, "field 'tvWordsNum'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etReason = null;
    target.tvWordsNum = null;
    target.btCommit = null;
  }
}
