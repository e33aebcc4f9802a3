/*
 * ButterKnife binder that fills SpreadFragment's six @Bind view fields from the inflated layout
 * and clears them again.
 */
package com.zalbero.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

/**
 * bind looks up each id with findRequiredView, which throws if the view is absent, and casts it to
 * the field's type; the quoted field names appear in those error messages. unbind nulls the same
 * six fields and runs when SpreadFragment.onDestroyView calls ButterKnife.unbind.
 */
public class SpreadFragment$$ViewBinder<T extends SpreadFragment> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.tv_title_indro, "field 'tvTitleIndro'"); target.tvTitleIndro = finder.castView(view, R.id.tv_title_indro, "field 'tvTitleIndro'"); view = finder.findRequiredView(source, R.id.tv_content_indro, "field 'tvContentIndro'"); target.tvContentIndro = finder.castView(view, R.id.tv_content_indro, "field 'tvContentIndro'"); view = finder.findRequiredView(source, R.id.iv_more_indro, "field 'ivMoreIndro'"); target.ivMoreIndro = finder.castView(view, R.id.iv_more_indro, "field 'ivMoreIndro'"); view = finder.findRequiredView(source, R.id.listView_tiqap, "field 'listViewTiqap'"); target.listViewTiqap = finder.castView(view, R.id.listView_tiqap, "field 'listViewTiqap'"); view = finder.findRequiredView(source, R.id.rl_rootView_indro, "field 'rl_rootView'"); target.rl_rootView = finder.castView(view, R.id.rl_rootView_indro, "field 'rl_rootView'"); view = finder.findRequiredView(source, R.id.tv_change_indro, "field 'tv_change'"); target.tv_change = finder.castView(view, R.id.tv_change_indro, "field 'tv_change'"); } @Override public void unbind(T target) { target.tvTitleIndro = null; target.tvContentIndro = null; target.ivMoreIndro = null; target.listViewTiqap = null; target.rl_rootView = null; target.tv_change = null; } }
