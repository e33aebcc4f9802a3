/*
 * Fills and clears the title bar, text field and delete icon fields of an ActivityTextActivity.
 * bind fails if any of the three ids is missing from the layout, and unbind nulls the same three
 * fields.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ActivityTextActivity$$ViewBinder<T extends com.zalbero.android.activity.ActivityTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // The id keeps its mixed case editText_View, which must match the layout exactly.
        view = finder.findRequiredView(source, R.id.editText_View, "field 'editTextView'");
        target.editTextView = finder.castView(view, R.id.editText_View, "field 'editTextView'");
        view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
        target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.editTextView = null;
        target.imgDelete = null;
    }
}
