/*
 * Binds seven views of SpecialServiceActivity's layout to its fields in bind, and clears the same
 * fields in unbind. Each view is looked up by resource id in the source and then cast to the type
 * of the field that receives it.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class SpecialServiceActivity$$ViewBinder<T extends SpecialServiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, so a layout change that drops one of these ids breaks binding at startup.
        // castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tag_listView, "field 'tagListView'");
        target.tagListView = finder.castView(view, R.id.tag_listView, "field 'tagListView'");
        view = finder.findRequiredView(source, R.id.tag_textView, "field 'tagTextView'");
        target.tagTextView = finder.castView(view, R.id.tag_textView, "field 'tagTextView'");
        view = finder.findRequiredView(source, R.id.reset_select_tag, "field 'resetSelectTag'");
        target.resetSelectTag = finder.castView(view, R.id.reset_select_tag, "field 'resetSelectTag'");
        view = finder.findRequiredView(source, R.id.sure_select_tag, "field 'sureSelectTag'");
        target.sureSelectTag = finder.castView(view, R.id.sure_select_tag, "field 'sureSelectTag'");
        view = finder.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
        target.buttonLayout = finder.castView(view, R.id.button_layout, "field 'buttonLayout'");
        view = finder.findRequiredView(source, R.id.out_relativeLayout, "field 'outRelativeLayout'");
        target.outRelativeLayout = finder.castView(view, R.id.out_relativeLayout, "field 'outRelativeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is set back to null here. A view added to bind needs a
        // matching line in this method too.
        target.titleBar = null;
        target.tagListView = null;
        target.tagTextView = null;
        target.resetSelectTag = null;
        target.sureSelectTag = null;
        target.buttonLayout = null;
        target.outRelativeLayout = null;
    }
}
