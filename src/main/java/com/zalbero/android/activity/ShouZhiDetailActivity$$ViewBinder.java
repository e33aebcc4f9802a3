/*
 * Fills an activity's view fields from its layout and clears them again. bind looks up six ids
 * through the finder, which fails when a view is absent. It casts each view to the field's
 * declared type and stores it on the target. unbind nulls the same six fields, so bind must have
 * run before the fields are read.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ShouZhiDetailActivity$$ViewBinder<T extends ShouZhiDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.the_title, "field 'theTitle'");
        target.theTitle = finder.castView(view, R.id.the_title, "field 'theTitle'");
        view = finder.findRequiredView(source, R.id.the_down_up_icon, "field 'theDownUpIcon'");
        target.theDownUpIcon = finder.castView(view, R.id.the_down_up_icon, "field 'theDownUpIcon'");
        view = finder.findRequiredView(source, R.id.nsl_shouzhi, "field 'nslShouzhi'");
        target.nslShouzhi = finder.castView(view, R.id.nsl_shouzhi, "field 'nslShouzhi'");
        view = finder.findRequiredView(source, R.id.prs_shouzhi, "field 'prsShouzhi'");
        target.prsShouzhi = finder.castView(view, R.id.prs_shouzhi, "field 'prsShouzhi'");
        view = finder.findRequiredView(source, R.id.back_imageView, "field 'backImageView'");
        target.backImageView = finder.castView(view, R.id.back_imageView, "field 'backImageView'");
        view = finder.findRequiredView(source, R.id.the_Unuseful_layout, "field 'theUnusefulLayout'");
        target.theUnusefulLayout = finder.castView(view, R.id.the_Unuseful_layout, "field 'theUnusefulLayout'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the activity no longer holds its views, and any later use of
        // these fields throws NullPointerException.
        target.theTitle = null;
        target.theDownUpIcon = null;
        target.nslShouzhi = null;
        target.prsShouzhi = null;
        target.backImageView = null;
        target.theUnusefulLayout = null;
    }
}
