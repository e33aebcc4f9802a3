/*
 * Binds the five view fields of CrmSelectTagActivity for ButterKnife. bind looks up each view by
 * resource id in source, requires it to exist and casts it to the field's declared type. unbind
 * sets the same fields to null, so the target no longer holds the views.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class CrmSelectTagActivity$$ViewBinder<T extends com.zalbero.android.activity.CrmSelectTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView then converts the View to the field type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tag_listView, "field 'tagListView'");
    target.tagListView = finder.castView(view, R.id.tag_listView, "field 'tagListView'");
    view = finder.findRequiredView(source, R.id.sure_select_tag, "field 'sureSelectTag'");
    target.sureSelectTag = finder.castView(view, R.id.sure_select_tag, "field 'sureSelectTag'");
    view = finder.findRequiredView(source, R.id.out_relativeLayout, "field 'outRelativeLayout'");
    target.outRelativeLayout = finder.castView(view, R.id.out_relativeLayout, "field 'outRelativeLayout'");
    view = finder.findRequiredView(source, R.id.reset_select_tag, "field 'resetSelectTag'");
    target.resetSelectTag = finder.castView(view, R.id.reset_select_tag, "field 'resetSelectTag'");
  }

  @Override
  public void unbind(T target) {
    // Each field that bind filled is cleared here, in the same order.
    target.titleBar = null;
    target.tagListView = null;
    target.sureSelectTag = null;
    target.outRelativeLayout = null;
    target.resetSelectTag = null;
  }
}
