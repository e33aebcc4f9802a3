// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which Maven
// Central does not serve: only the members this app uses.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a scrolling view T between a header and a footer that are hidden at rest. Pulling the
 * view down while it is scrolled to its top shows the header; letting go once the header is fully
 * out starts a refresh (onPullDownToRefresh). Pulling up at the bottom does the same with the
 * footer (onPullUpToRefresh). The Mode says which ends may be pulled. The header or footer stays
 * out until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * This Mode has only these three values, while the library's Mode also has DISABLED and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private float downY;
    /** 1 while the header is pulled, -1 while the footer is pulled, 0 otherwise. */
    private int pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        footer = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view cannot scroll further up. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view cannot scroll further down. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Children given in the layout go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * The labels of the header (includeStart) and/or the footer (includeEnd).
     */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) {
                    header.pullLabel = pullLabel;
                }
                if (includeEnd) {
                    footer.pullLabel = pullLabel;
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) {
                    header.refreshingLabel = refreshingLabel;
                }
                if (includeEnd) {
                    footer.refreshingLabel = refreshingLabel;
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) {
                    header.releaseLabel = releaseLabel;
                }
                if (includeEnd) {
                    footer.releaseLabel = releaseLabel;
                }
            }
        };
    }

    /**
     * Ends the refresh: the header or footer goes away again.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = 0;
        // The view jumps straight back to rest here, while the library scrolls the header or
        // footer away with an animation.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Header and footer lie just outside the visible area; scrolling shows them.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(widthMeasureSpec, unspecified);
        footer.measure(widthMeasureSpec, unspecified);
        setPadding(0, -header.getMeasuredHeight(), 0, -footer.getMeasuredHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.showsStart() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (dy < -touchSlop && mode.showsEnd() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                return pulling != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || pulling == 0) {
            return false;
        }
        LoadingLayout loading = pulling > 0 ? header : footer;
        int distance = (int) ((ev.getY() - downY) / FRICTION);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                distance = pulling > 0 ? Math.max(0, distance) : Math.min(0, distance);
                scrollTo(0, -distance);
                // Only the label text changes while pulling, while the library's default header
                // also moves an indicator image as the pull grows.
                loading.showLabel(Math.abs(distance) >= loading.getHeight()
                        ? loading.releaseLabel : loading.pullLabel, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(distance) >= loading.getHeight() && onRefreshListener != null) {
                    refreshing = true;
                    scrollTo(0, pulling > 0 ? -header.getHeight() : footer.getHeight());
                    loading.showLabel(loading.refreshingLabel, true);
                    if (pulling > 0) {
                        onRefreshListener.onPullDownToRefresh(this);
                    } else {
                        onRefreshListener.onPullUpToRefresh(this);
                    }
                } else {
                    pulling = 0;
                    scrollTo(0, 0);
                }
                return true;
        }
        return true;
    }

    /**
     * Header or footer: a progress wheel (only while refreshing) and a label.
     */
    private static class LoadingLayout extends LinearLayout {

        /**
         * The labels start empty, so the header and footer show no text until they are set through
         * getLoadingLayoutProxy; the library's own loading layouts come with default pull, release
         * and refreshing labels.
         */
        CharSequence pullLabel = "";
        CharSequence refreshingLabel = "";
        CharSequence releaseLabel = "";
        private final ProgressBar progressBar;
        private final TextView label;

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(GONE);
            int size = Math.round(20 * getResources().getDisplayMetrics().density);
            addView(progressBar, new LayoutParams(size, size));
            label = new TextView(context);
            label.setPadding(padding, 0, 0, 0);
            addView(label);
        }

        void showLabel(CharSequence text, boolean showProgress) {
            label.setText(text);
            progressBar.setVisibility(showProgress ? VISIBLE : GONE);
        }
    }
}
