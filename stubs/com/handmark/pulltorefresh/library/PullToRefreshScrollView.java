// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which Maven
// Central does not serve: only the members this app uses.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * PullToRefreshBase around a ScrollView; it also reports the ScrollView's scroll position.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface OnPullScrollListener {
        void onScroll(int scrollY);
    }

    private OnPullScrollListener onScrollListener;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(t);
                }
            }
        };
    }

    /**
     * Told the new vertical scroll position whenever the ScrollView scrolls.
     */
    public void setOnScrollListener(OnPullScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // With no child, the ScrollView counts as being at its end here, so the footer can be
        // pulled; the library answers false in that case.
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
