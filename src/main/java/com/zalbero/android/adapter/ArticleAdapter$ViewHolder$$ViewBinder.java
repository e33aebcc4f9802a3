/*
 * Binds the six views of an article row to the fields of ArticleAdapter.ViewHolder, and unbinds
 * them again. bind looks up each view by resource id in the source, casts it to the field's type
 * and stores it. unbind nulls the same six fields, so the holder stops referencing the row's
 * views.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.tagView.SingleTagView;
import com.yalantis.ucrop.R;

public class ArticleAdapter$ViewHolder$$ViewBinder<T extends com.zalbero.android.adapter.ArticleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted field name is the
   * text used in that failure. castView converts the found view to the declared type of the target
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This title id comes from the R class imported at the top. The other five ids are fully
    // qualified from the app's own R.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.zalbero.android.lamiyun.R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, com.zalbero.android.lamiyun.R.id.iv_vip, "field 'ivVip'");
    view = finder.findRequiredView(source, com.zalbero.android.lamiyun.R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, com.zalbero.android.lamiyun.R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, com.zalbero.android.lamiyun.R.id.nsg_article, "field 'mGridView'");
    target.mGridView = finder.castView(view, com.zalbero.android.lamiyun.R.id.nsg_article, "field 'mGridView'");
    view = finder.findRequiredView(source, com.zalbero.android.lamiyun.R.id.stv_tag, "field 'stvTag'");
    target.stvTag = finder.castView(view, com.zalbero.android.lamiyun.R.id.stv_tag, "field 'stvTag'");
    view = finder.findRequiredView(source, com.zalbero.android.lamiyun.R.id.tv_zhizuo, "field 'tvZhizuo'");
    target.tvZhizuo = finder.castView(view, com.zalbero.android.lamiyun.R.id.tv_zhizuo, "field 'tvZhizuo'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivVip = null;
    target.tvDes = null;
    target.mGridView = null;
    target.stvTag = null;
    target.tvZhizuo = null;
  }
}
