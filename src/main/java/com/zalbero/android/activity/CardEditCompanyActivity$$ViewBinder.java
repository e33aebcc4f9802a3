/*
 * Wires the views of CardEditCompanyActivity into its annotated fields and clears them again. bind
 * looks up each of the seven views by resource id in the given source and casts it to the type of
 * the matching field. unbind sets the same seven fields to null, so the activity must not touch
 * them afterwards. Both methods must stay in step with the @Bind fields declared in the activity.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.DragSortListView.DragSortListView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class CardEditCompanyActivity$$ViewBinder<T extends com.zalbero.android.activity.CardEditCompanyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: a view missing from the inflated layout makes findRequiredView
     * fail, quoting the field name in its message, and no later field in the sequence is set.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.dragSortListView, "field 'dragSortListView'");
        target.dragSortListView = finder.castView(view, R.id.dragSortListView, "field 'dragSortListView'");
        view = finder.findRequiredView(source, R.id.add_image_text_button, "field 'addImageTextButton'");
        target.addImageTextButton = finder.castView(view, R.id.add_image_text_button, "field 'addImageTextButton'");
        view = finder.findRequiredView(source, R.id.the_text_layout, "field 'theTextLayout'");
        target.theTextLayout = finder.castView(view, R.id.the_text_layout, "field 'theTextLayout'");
        view = finder.findRequiredView(source, R.id.the_image_layout, "field 'theImageLayout'");
        target.theImageLayout = finder.castView(view, R.id.the_image_layout, "field 'theImageLayout'");
        view = finder.findRequiredView(source, R.id.the_double_layout, "field 'theDoubleLayout'");
        target.theDoubleLayout = finder.castView(view, R.id.the_double_layout, "field 'theDoubleLayout'");
        view = finder.findRequiredView(source, R.id.the_scrollView, "field 'theScrollView'");
        target.theScrollView = finder.castView(view, R.id.the_scrollView, "field 'theScrollView'");
    }

    /**
     * Drops all seven view references so the activity no longer holds its views once it is
     * released.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.dragSortListView = null;
        target.addImageTextButton = null;
        target.theTextLayout = null;
        target.theImageLayout = null;
        target.theDoubleLayout = null;
        target.theScrollView = null;
    }
}
