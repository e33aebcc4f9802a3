/*
 * Binds a MarkingThreeActivity's title bar and its row container by view id: bind looks each view
 * up in source, casts it to the field's type and assigns it, and unbind sets both fields back to
 * null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class MarkingThreeActivity$$ViewBinder<T extends MarkingThreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ButterKnife's findRequiredView fails with the quoted field text if the id is not found
        // in source.
        View view = (View)finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = ((EaseTitleBar)finder.castView(view, R.id.title_bar, "field 'titleBar'"));
        view = (View)finder.findRequiredView(source, R.id.linear_addview, "field 'linear_addview'");
        target.linear_addview = ((LinearLayout)finder.castView(view, R.id.linear_addview, "field 'linear_addview'"));
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.linear_addview = null;
    }
}
