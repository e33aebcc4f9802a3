/*
 * ButterKnife binder for InviteFriendsActivity: bind finds the title bar and the four share rows
 * by id and casts each into the activity's matching field. A missing id or a wrong view type
 * throws during bind. unbind sets the same five fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'llMsg'");
    target.llMsg = finder.castView(view, R.id.ll_msg, "field 'llMsg'");
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view = finder.findRequiredView(source, R.id.ll_link, "field 'llLink'");
    target.llLink = finder.castView(view, R.id.ll_link, "field 'llLink'");
  }

  @Override
  public void unbind(T target) {
    // This runs through ButterKnife.unbind in the activity's onDestroy and leaves all five fields
    // null.
    target.titleBar = null;
    target.llWechat = null;
    target.llMsg = null;
    target.llEmail = null;
    target.llLink = null;
  }
}
