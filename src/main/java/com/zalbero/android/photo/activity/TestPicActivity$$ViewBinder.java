/*
 * ButterKnife binder for TestPicActivity. It assigns the title bar and the album list by id, and
 * unbind nulls both fields.
 */
package com.zalbero.android.photo.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class TestPicActivity$$ViewBinder<T extends TestPicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout without either id fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_image_bucket_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.activity_image_bucket_rv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mRecyclerView = null;
  }
}
