/*
 * Copies views from the inflated layout into the package-visible fields of
 * ActivityDetailsActivity, and clears them again on unbind. bind must run before the activity
 * touches any of those fields, and its OnActCreate ensures this by calling ButterKnife.bind first.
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

public class ActivityDetailsActivity$$ViewBinder<T extends com.zalbero.android.activity.ActivityDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = (View) finder.findRequiredView(source, R.id.dragSortListView, "field 'dragSortListView'");
        target.dragSortListView = (DragSortListView) finder.castView(view, R.id.dragSortListView, "field 'dragSortListView'");
        view = (View) finder.findRequiredView(source, R.id.add_image_text_button, "field 'addImageTextButton'");
        target.addImageTextButton = (ImageView) finder.castView(view, R.id.add_image_text_button, "field 'addImageTextButton'");
        view = (View) finder.findRequiredView(source, R.id.the_text_layout, "field 'theTextLayout'");
        target.theTextLayout = (LinearLayout) finder.castView(view, R.id.the_text_layout, "field 'theTextLayout'");
        view = (View) finder.findRequiredView(source, R.id.the_image_layout, "field 'theImageLayout'");
        target.theImageLayout = (LinearLayout) finder.castView(view, R.id.the_image_layout, "field 'theImageLayout'");
        view = (View) finder.findRequiredView(source, R.id.the_double_layout, "field 'theDoubleLayout'");
        target.theDoubleLayout = (LinearLayout) finder.castView(view, R.id.the_double_layout, "field 'theDoubleLayout'");
        view = (View) finder.findRequiredView(source, R.id.the_scrollView, "field 'theScrollView'");
        target.theScrollView = (ScrollView) finder.castView(view, R.id.the_scrollView, "field 'theScrollView'");

    }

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
