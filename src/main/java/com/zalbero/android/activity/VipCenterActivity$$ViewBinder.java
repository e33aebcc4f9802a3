/*
 * Looks up each view the activity declares by its resource id, casts it to the field's declared
 * type, and stores it on the target. unbind later clears the same eight fields. bind must run
 * after the activity's layout is in place, because a required lookup whose id is missing throws
 * rather than leaving the field null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

// Generated code from Butter Knife. Do not modify!
public class VipCenterActivity$$ViewBinder<T extends VipCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup's quoted string only names the field in the error raised when the view is missing
   * or has the wrong type. The local view is reused as scratch space for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.circle_imageView, "field 'circleImageView'");
    target.circleImageView = (CircleImageView) finder.castView(view, R.id.circle_imageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.vip_mame, "field 'vipMame'");
    target.vipMame = (TextView) finder.castView(view, R.id.vip_mame, "field 'vipMame'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'vipIcon'");
    target.vipIcon = (ImageView) finder.castView(view, R.id.vip_icon, "field 'vipIcon'");
    view = finder.findRequiredView(source, R.id.the_useful_date, "field 'theUsefulDate'");
    target.theUsefulDate = (TextView) finder.castView(view, R.id.the_useful_date, "field 'theUsefulDate'");
    view = finder.findRequiredView(source, R.id.my_noListView, "field 'myNoListView'");
    target.myNoListView = (NoScrollListView) finder.castView(view, R.id.my_noListView, "field 'myNoListView'");
    view = finder.findRequiredView(source, R.id.the_noGridView, "field 'theNoGridView'");
    target.theNoGridView = (NoScrollGridView) finder.castView(view, R.id.the_noGridView, "field 'theNoGridView'");
    view = finder.findRequiredView(source, R.id.ll_look_deal, "field 'llLookDeal'");
    target.llLookDeal = (LinearLayout) finder.castView(view, R.id.ll_look_deal, "field 'llLookDeal'");
  }

  /**
   * Sets each field that bind assigns back to null, so the activity stops holding references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.circleImageView = null;
    target.vipMame = null;
    target.vipIcon = null;
    target.theUsefulDate = null;
    target.myNoListView = null;
    target.theNoGridView = null;
    target.llLookDeal = null;
  }
}
