/*
 * ButterKnife binder for PImageGridActivity. It finds the back bar, title, cancel text and the
 * single-pick grid by id and assigns them to the activity's fields. The header ids are the same
 * ones the multi-select layout uses, while the grid has its own id. unbind nulls all four fields.
 */
package com.zalbero.android.photo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class PImageGridActivity$$ViewBinder<T extends PImageGridActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when a view is missing from the inflated
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_image_grid_linearLayout_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.activity_image_grid_linearLayout_back, "field 'rl_back'");
    view = finder.findRequiredView(source, R.id.activity_image_grid_textView_title, "field 'title'");
    target.title = finder.castView(view, R.id.activity_image_grid_textView_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.activity_image_grid_textView_cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.activity_image_grid_textView_cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.activity_pimage_grid_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_pimage_grid_rv, "field 'mRecyclerView'");
  }

  /**
   * Clears every bound field so the views are not kept after unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_back = null;
    target.title = null;
    target.cancel = null;
    target.mRecyclerView = null;
  }
}
