/*
 * Binds SpecialServiceAdapter.ViewHolder's color image, group-name text and NoScrollGridView to
 * their ids under the source view, and nulls all three in unbind. The holder's grid adapter field
 * is left alone.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;

public class SpecialServiceAdapter$ViewHolder$$ViewBinder<T extends SpecialServiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView throws, naming the field, if the id is missing, and castView converts
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.the_roundImage, "field 'theRoundImage'");
    target.theRoundImage = finder.castView(view, R.id.the_roundImage, "field 'theRoundImage'");
    view = finder.findRequiredView(source, R.id.tag_type, "field 'tagType'");
    target.tagType = finder.castView(view, R.id.tag_type, "field 'tagType'");
    view = finder.findRequiredView(source, R.id.tag_gridView, "field 'tagGridView'");
    target.tagGridView = finder.castView(view, R.id.tag_gridView, "field 'tagGridView'");
  }

  @Override
  public void unbind(T target) {
    target.theRoundImage = null;
    target.tagType = null;
    target.tagGridView = null;
  }
}
