/*
 * Fills the four view fields of FontTypeAdapter.ViewHolder from a font row and clears them in
 * unbind. Each id is looked up with findRequiredView, which fails naming the quoted field if the
 * row layout lacks it. The found view is then cast to the field's declared type: a ProgressBar for
 * iv_porgress and ImageViews for the others.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class FontTypeAdapter$ViewHolder$$ViewBinder<T extends FontTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_font_name, "field 'iv_font_name'");
    target.iv_font_name = (ImageView) finder.castView(view, R.id.iv_font_name, "field 'iv_font_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_font_isdown, "field 'iv_font_isdown'");
    target.iv_font_isdown = (ImageView) finder.castView(view, R.id.iv_font_isdown, "field 'iv_font_isdown'");
    view = (View) finder.findRequiredView(source, R.id.iv_selected, "field 'iv_selected'");
    target.iv_selected = (ImageView) finder.castView(view, R.id.iv_selected, "field 'iv_selected'");
    view = (View) finder.findRequiredView(source, R.id.iv_porgress, "field 'iv_porgress'");
    target.iv_porgress = (ProgressBar) finder.castView(view, R.id.iv_porgress, "field 'iv_porgress'");
  }

  @Override public void unbind(T target) {
    target.iv_font_name = null;
    target.iv_font_isdown = null;
    target.iv_selected = null;
    target.iv_porgress = null;
  }
}
