/*
 * Binds the seven views a PrePareFragment uses from its layout into the fragment's fields, and
 * later clears them. bind looks up each id in the source, casts the view to the type of the
 * matching field and assigns it. unbind sets the same seven fields back to null. Each quoted
 * string names the field, for use in the error raised when a lookup or cast fails.
 */
package com.zalbero.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class PrePareFragment$$ViewBinder<T extends com.zalbero.android.fragment.PrePareFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so each field is
   * non-null once bind returns. castView takes its target type from the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_indro, "field 'tvTitleIndro'");
    target.tvTitleIndro = finder.castView(view, R.id.tv_title_indro, "field 'tvTitleIndro'");
    view = finder.findRequiredView(source, R.id.tv_content_indro, "field 'tvContentIndro'");
    target.tvContentIndro = finder.castView(view, R.id.tv_content_indro, "field 'tvContentIndro'");
    view = finder.findRequiredView(source, R.id.iv_more_indro, "field 'ivMoreIndro'");
    target.ivMoreIndro = finder.castView(view, R.id.iv_more_indro, "field 'ivMoreIndro'");
    view = finder.findRequiredView(source, R.id.listView_tiqap, "field 'listViewTiqap'");
    target.listViewTiqap = finder.castView(view, R.id.listView_tiqap, "field 'listViewTiqap'");
    view = finder.findRequiredView(source, R.id.rl_rootView_indro, "field 'rl_rootView'");
    target.rl_rootView = finder.castView(view, R.id.rl_rootView_indro, "field 'rl_rootView'");
    view = finder.findRequiredView(source, R.id.tv_change_indro, "field 'tv_change'");
    target.tv_change = finder.castView(view, R.id.tv_change_indro, "field 'tv_change'");
    view = finder.findRequiredView(source, R.id.tv_dingzhi_indro, "field 'tv_dingzhi'");
    target.tv_dingzhi = finder.castView(view, R.id.tv_dingzhi_indro, "field 'tv_dingzhi'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment keeps no references to the views
   * of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.tvTitleIndro = null;
    target.tvContentIndro = null;
    target.ivMoreIndro = null;
    target.listViewTiqap = null;
    target.rl_rootView = null;
    target.tv_change = null;
    target.tv_dingzhi = null;
  }
}
