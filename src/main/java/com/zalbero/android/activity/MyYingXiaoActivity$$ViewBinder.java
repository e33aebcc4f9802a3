/*
 * Copies three views from the layout into fields of a MyYingXiaoActivity. bind looks each one up
 * by its resource id as a required view and casts it to the field's type, and unbind sets the same
 * three fields back to null. The quoted text passed with each id names the field for the finder's
 * error message.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyYingXiaoActivity$$ViewBinder<T extends MyYingXiaoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.nsl_yingxiao, "field 'nslYingxiao'");
        target.nslYingxiao = finder.castView(view, R.id.nsl_yingxiao, "field 'nslYingxiao'");
        view = finder.findRequiredView(source, R.id.prs_yingxiao, "field 'prsYingxiao'");
        target.prsYingxiao = finder.castView(view, R.id.prs_yingxiao, "field 'prsYingxiao'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity stops holding these views.
     * ButterKnife.unbind, which onDestroy calls, runs this.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.nslYingxiao = null;
        target.prsYingxiao = null;
    }
}
