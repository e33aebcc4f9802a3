/*
 * Looks up the three required child views of a LoginSelectAdapter row by id and casts them into
 * the holder's fields. bind must run before those fields are read, and unbind clears them again.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;

public class LoginSelectAdapter$ViewHolder$$ViewBinder<T extends LoginSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is passed along so that a missing id can be reported under that
        // name.
        view = finder.findRequiredView(source, R.id.the_roundImage, "field 'theRoundImage'");
        target.theRoundImage = finder.castView(view, R.id.the_roundImage, "field 'theRoundImage'");
        view = finder.findRequiredView(source, R.id.tag_type, "field 'tagType'");
        target.tagType = finder.castView(view, R.id.tag_type, "field 'tagType'");
        view = finder.findRequiredView(source, R.id.tag_gridView, "field 'tagGridView'");
        target.tagGridView = finder.castView(view, R.id.tag_gridView, "field 'tagGridView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the row's views.
        target.theRoundImage = null;
        target.tagType = null;
        target.tagGridView = null;
    }
}
