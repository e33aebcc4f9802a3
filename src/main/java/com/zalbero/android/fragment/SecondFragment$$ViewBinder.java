/*
 * Injects the twelve view fields of SecondFragment from its inflated layout. Each id is found with
 * findRequiredView, cast to the field's declared type with castView and stored on the target, and
 * unbind sets the same fields back to null. ButterKnife.bind in onCreateView runs bind, and
 * ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.zalbero.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * T is bounded by SecondFragment and the binder shares its package, so it can write the fragment's
 * package-private fields directly.
 */
public class SecondFragment$$ViewBinder<T extends SecondFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One view variable is reused for every lookup, and a failed castView is reported with the
        // same field description.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
        target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
        view = finder.findRequiredView(source, R.id.shaixuan_layout, "field 'shaixuanLayout'");
        target.shaixuanLayout = finder.castView(view, R.id.shaixuan_layout, "field 'shaixuanLayout'");
        view = finder.findRequiredView(source, R.id.add_customer, "field 'addCustomer'");
        target.addCustomer = finder.castView(view, R.id.add_customer, "field 'addCustomer'");
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
        view = finder.findRequiredView(source, R.id.fragment2_listView, "field 'fragment2ListView'");
        target.fragment2ListView = finder.castView(view, R.id.fragment2_listView, "field 'fragment2ListView'");
        view = finder.findRequiredView(source, R.id.fragment2_scrollView, "field 'fragment2ScrollView'");
        target.fragment2ScrollView = finder.castView(view, R.id.fragment2_scrollView, "field 'fragment2ScrollView'");
        view = finder.findRequiredView(source, R.id.outest_layout, "field 'outestLayout'");
        target.outestLayout = finder.castView(view, R.id.outest_layout, "field 'outestLayout'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.the_list_message, "field 'theListMessage'");
        target.theListMessage = finder.castView(view, R.id.the_list_message, "field 'theListMessage'");
        view = finder.findRequiredView(source, R.id.crm_delete, "field 'crmDelete'");
        target.crmDelete = finder.castView(view, R.id.crm_delete, "field 'crmDelete'");
        view = finder.findRequiredView(source, R.id.screen_no_data_layout, "field 'screenNoDataLayout'");
        target.screenNoDataLayout = finder.castView(view, R.id.screen_no_data_layout, "field 'screenNoDataLayout'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.searchLayout = null;
        target.shaixuanLayout = null;
        target.addCustomer = null;
        target.noDataLayout = null;
        target.fragment2ListView = null;
        target.fragment2ScrollView = null;
        target.outestLayout = null;
        target.topLayout = null;
        target.theListMessage = null;
        target.crmDelete = null;
        target.screenNoDataLayout = null;
    }
}
