/*
 * Fills and clears the title bar, template list and pull-to-refresh scroll view fields of an
 * ActivityTypeActivity. bind fails if any of the three ids is missing from the layout, and unbind
 * nulls the same three fields.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class ActivityTypeActivity$$ViewBinder<T extends com.zalbero.android.activity.ActivityTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.activity_type, "field 'activityType'");
        // The view is cast to the field's declared type, so the layout must hold a matching list
        // view under this id.
        target.activityType = finder.castView(view, R.id.activity_type, "field 'activityType'");
        view = finder.findRequiredView(source, R.id.the_scrollView, "field 'theScrollView'");
        target.theScrollView = finder.castView(view, R.id.the_scrollView, "field 'theScrollView'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.activityType = null;
        target.theScrollView = null;
    }
}
