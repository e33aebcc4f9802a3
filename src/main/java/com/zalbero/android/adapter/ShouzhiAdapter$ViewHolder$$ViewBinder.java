/*
 * Binds ShouzhiAdapter.ViewHolder's four view fields to the views with matching ids under the
 * given source view, and clears them again in unbind. ButterKnife.bind in the holder's constructor
 * reaches this class by its name.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ShouzhiAdapter$ViewHolder$$ViewBinder<T extends ShouzhiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, and castView casts
    // the view to the field's type.
    view = finder.findRequiredView(source, R.id.item_released_task_linearLayout_divider, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.item_released_task_linearLayout_divider, "field 'llDivider'");
    view = finder.findRequiredView(source, R.id.tv_shouzhi_name, "field 'tvShouzhiName'");
    target.tvShouzhiName = finder.castView(view, R.id.tv_shouzhi_name, "field 'tvShouzhiName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_shouzhi_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_shouzhi_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.llDivider = null;
    target.tvShouzhiName = null;
    target.tvNumber = null;
    target.tvTime = null;
  }
}
