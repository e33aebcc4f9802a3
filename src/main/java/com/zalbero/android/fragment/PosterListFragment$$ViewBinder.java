/*
 * Connects the fragment's nine view fields to their layout views and later clears them. bind first
 * looks up each id in source with findRequiredView and then converts the result with castView to
 * the field's declared type. The quoted text names the field in the failure message when a view is
 * missing. unbind clears the same nine fields, so every field set here is also released.
 */
package com.zalbero.android.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type parameter lets this binder fill the fields of PosterListFragment or of any subclass of
 * it.
 */
public class PosterListFragment$$ViewBinder<T extends PosterListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two calls: a lookup by id, then a cast. The local view is reused from
        // one pair to the next.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.recycle_enterprise, "field 'recycle_enterprise'");
        target.recycle_enterprise = finder.castView(view, R.id.recycle_enterprise, "field 'recycle_enterprise'");
        view = finder.findRequiredView(source, R.id.pushscrollview, "field 'pushscrollview'");
        target.pushscrollview = finder.castView(view, R.id.pushscrollview, "field 'pushscrollview'");
        view = finder.findRequiredView(source, R.id.recycler_entry, "field 'recycler_entry'");
        target.recycler_entry = finder.castView(view, R.id.recycler_entry, "field 'recycler_entry'");
        view = finder.findRequiredView(source, R.id.tv_title_zhuanti, "field 'tv_title_zhuanti'");
        target.tv_title_zhuanti = finder.castView(view, R.id.tv_title_zhuanti, "field 'tv_title_zhuanti'");
        // From here on the ids and field names differ: line_toptiltle_zhuanti fills
        // line_toptiltle, line_ontiltle_zhuanti fills line_ontiltle, and the postermaterial ids
        // fill banner and banner_points.
        view = finder.findRequiredView(source, R.id.line_toptiltle_zhuanti, "field 'line_toptiltle'");
        target.line_toptiltle = finder.castView(view, R.id.line_toptiltle_zhuanti, "field 'line_toptiltle'");
        view = finder.findRequiredView(source, R.id.line_ontiltle_zhuanti, "field 'line_ontiltle'");
        target.line_ontiltle = finder.castView(view, R.id.line_ontiltle_zhuanti, "field 'line_ontiltle'");
        view = finder.findRequiredView(source, R.id.postermaterial_banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.postermaterial_banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.postermaterial_points, "field 'banner_points'");
        target.banner_points = finder.castView(view, R.id.postermaterial_points, "field 'banner_points'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind, called in the fragment's onDestroy, leads here. After this call
        // every bound field reads null.
        target.titleBar = null;
        target.recycle_enterprise = null;
        target.pushscrollview = null;
        target.recycler_entry = null;
        target.tv_title_zhuanti = null;
        target.line_toptiltle = null;
        target.line_ontiltle = null;
        target.banner = null;
        target.banner_points = null;
    }
}
