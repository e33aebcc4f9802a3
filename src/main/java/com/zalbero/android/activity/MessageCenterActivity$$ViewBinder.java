/*
 * Binds the title bar, the message NoScrollListView and the PullToRefreshScrollView of a
 * MessageCenterActivity by view id, casting each view to its field type; unbind nulls all three
 * fields.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field text when the id is absent, so the layout
        // must contain all three ids.
        View view = (View)finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = ((EaseTitleBar)finder.castView(view, R.id.title_bar, "field 'titleBar'"));
        view = (View)finder.findRequiredView(source, R.id.nsl_msg, "field 'nslMsg'");
        target.nslMsg = ((NoScrollListView)finder.castView(view, R.id.nsl_msg, "field 'nslMsg'"));
        view = (View)finder.findRequiredView(source, R.id.prs_msg, "field 'prsMsg'");
        target.prsMsg = ((PullToRefreshScrollView)finder.castView(view, R.id.prs_msg, "field 'prsMsg'"));
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.nslMsg = null;
        target.prsMsg = null;
    }
}
