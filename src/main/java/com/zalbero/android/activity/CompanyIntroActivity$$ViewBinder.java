/*
 * Fills the activity's three view fields by looking each id up in the source and casting it to the
 * field's type, and sets them back to null on unbind. A missing id or a view of another type makes
 * bind throw, with the quoted field description in the error message.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CompanyIntroActivity$$ViewBinder<T extends com.zalbero.android.activity.CompanyIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.change_text, "field 'changeText'");
        target.changeText = finder.castView(view, R.id.change_text, "field 'changeText'");
        view = finder.findRequiredView(source, R.id.icon_delete, "field 'iconDelete'");
        target.iconDelete = finder.castView(view, R.id.icon_delete, "field 'iconDelete'");
    }

    @Override public void unbind(T target) {
        target.titleBar = null;
        target.changeText = null;
        target.iconDelete = null;
    }
}
