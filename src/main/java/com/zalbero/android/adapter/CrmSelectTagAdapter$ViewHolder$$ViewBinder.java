/*
 * Fills the three view fields of CrmSelectTagAdapter.ViewHolder from an inflated row and clears
 * them again. bind looks up each id on the source view and casts it to the field's declared type.
 * unbind nulls the same three fields so the holder drops its view references.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;

public class CrmSelectTagAdapter$ViewHolder$$ViewBinder<T extends CrmSelectTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the row layout lacks this id, so the
    // layout must contain all three.
    view = (View) finder.findRequiredView(source, R.id.the_roundImage, "field 'theRoundImage'");
    target.theRoundImage = (ImageView) finder.castView(view, R.id.the_roundImage, "field 'theRoundImage'");
    view = (View) finder.findRequiredView(source, R.id.tag_type, "field 'tagType'");
    target.tagType = (TextView) finder.castView(view, R.id.tag_type, "field 'tagType'");
    view = (View) finder.findRequiredView(source, R.id.tag_gridView, "field 'tagGridView'");
    target.tagGridView = (NoScrollGridView) finder.castView(view, R.id.tag_gridView, "field 'tagGridView'");
  }

  @Override public void unbind(T target) {
    target.theRoundImage = null;
    target.tagType = null;
    target.tagGridView = null;
  }
}
