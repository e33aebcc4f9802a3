/*
 * ButterKnife binder for ImageGridActivity. It looks up its back bar, title, cancel text and image
 * grid by id in the given source and assigns each to the matching package-visible field. unbind
 * clears those same four fields.
 */
package com.zalbero.android.photo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ImageGridActivity$$ViewBinder<T extends ImageGridActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent, and the quoted text names the field in
   * that error. castView then casts to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_image_grid_linearLayout_back, "field 'back'");
    target.back = finder.castView(view, R.id.activity_image_grid_linearLayout_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.activity_image_grid_textView_title, "field 'title'");
    target.title = finder.castView(view, R.id.activity_image_grid_textView_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.activity_image_grid_textView_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.activity_image_grid_textView_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.activity_image_grid_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_image_grid_rv, "field 'mRecyclerView'");
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.cancel = null;
    target.mRecyclerView = null;
  }
}
