/*
 * Copies the views of an inflated MyActivityListActivity layout into that activity's
 * package-visible fields, and clears them again. bind looks up each id through the Finder and
 * casts it to the field's type, and unbind nulls the same five fields.
 */
package com.zalbero.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class MyActivityListActivity$$ViewBinder<T extends MyActivityListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes the field's name, so a missing id is reported against the field that
        // needed it.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.have_published, "field 'havePublished'");
        target.havePublished = finder.castView(view, R.id.have_published, "field 'havePublished'");
        view = finder.findRequiredView(source, R.id.have_finished, "field 'haveFinished'");
        target.haveFinished = finder.castView(view, R.id.have_finished, "field 'haveFinished'");
        view = finder.findRequiredView(source, R.id.my_viewPager, "field 'myViewPager'");
        target.myViewPager = finder.castView(view, R.id.my_viewPager, "field 'myViewPager'");
        // theLine is a plain View field, so the found view is assigned directly with no castView.
        view = finder.findRequiredView(source, R.id.the_line, "field 'theLine'");
        target.theLine = view;
    }

    @Override
    public void unbind(T target) {
        // Runs after bind; afterwards the activity must not touch these fields until it is bound
        // again.
        target.titleBar = null;
        target.havePublished = null;
        target.haveFinished = null;
        target.myViewPager = null;
        target.theLine = null;
    }
}
