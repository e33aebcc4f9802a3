// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which Maven
// Central does not serve: only the members this app uses.
package com.handmark.pulltorefresh.library;

/**
 * Labels of a pull-to-refresh header or footer.
 */
public interface ILoadingLayout {

    /** Shown while the view is pulled, before it is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the view is pulled far enough that letting go refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
