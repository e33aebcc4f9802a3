/*
 * Connects DataFragment's five layout views, which are the title and content text, the "more"
 * image, the list and the root layout, to its fields. bind finds each required view by id in the
 * source and casts it into the matching field. unbind clears all five fields. Every lookup is
 * required, so a layout missing any of these ids fails at bind time with the quoted field name in
 * the message.
 */
package com.zalbero.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class DataFragment$$ViewBinder<T extends com.zalbero.android.fragment.DataFragment> implements ButterKnife.ViewBinder<T> {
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
  }

  /**
   * Called when the fragment's view is destroyed, so the fragment keeps no references to these
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitleIndro = null;
    target.tvContentIndro = null;
    target.ivMoreIndro = null;
    target.listViewTiqap = null;
    target.rl_rootView = null;
  }
}
