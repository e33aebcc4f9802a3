/*
 * Connects the seven annotated view fields of IndroduceFragment to views in its inflated layout.
 * bind looks up each id in the source, failing with the quoted field name when a view is missing.
 * It then casts the view to the field's declared type, such as NoScrollListView for the list and
 * LinearLayout for the root. unbind nulls the same seven fields, so the fields hold views only
 * between the two calls.
 */
package com.zalbero.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class IndroduceFragment$$ViewBinder<T extends IndroduceFragment> implements ButterKnife.ViewBinder<T> {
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
   * Runs through ButterKnife.unbind in onDestroyView; after it, any read of these fields before
   * the next bind finds null.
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
