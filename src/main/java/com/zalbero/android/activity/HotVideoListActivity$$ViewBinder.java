/*
 * Generated ButterKnife binder for HotVideoListActivity. bind fetches the title bar and the
 * fragment container by id and casts them into the activity's fields, and unbind nulls both.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class HotVideoListActivity$$ViewBinder<T extends HotVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The id and the field name are spelled fragmnt, and they must match the layout and the
    // activity field exactly.
    view = finder.findRequiredView(source, R.id.fragmnt_container, "field 'fragmntContainer'");
    target.fragmntContainer = finder.castView(view, R.id.fragmnt_container, "field 'fragmntContainer'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.fragmntContainer = null;
  }
}
