package com.zalbero.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_scroll_listView, "field 'noScrollListView'");
    target.noScrollListView = finder.castView(view, R.id.no_scroll_listView, "field 'noScrollListView'");
    view = finder.findRequiredView(source, R.id.reset_select_tag, "field 'resetSelectTag'");
    target.resetSelectTag = finder.castView(view, R.id.reset_select_tag, "field 'resetSelectTag'");
    view = finder.findRequiredView(source, R.id.sure_select_tag, "field 'sureSelectTag'");
    target.sureSelectTag = finder.castView(view, R.id.sure_select_tag, "field 'sureSelectTag'");
    view = finder.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
    target.buttonLayout = finder.castView(view, R.id.button_layout, "field 'buttonLayout'");
  }

  @Override public void unbind(T target) {
    target.noScrollListView = null;
    target.resetSelectTag = null;
    target.sureSelectTag = null;
    target.buttonLayout = null;
  }
}
