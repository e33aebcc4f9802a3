/*
 * Supplies a fragment whose returnView inflates fragment_hot without looking up any child views,
 * handed out as one shared instance by getInstance.
 */
package com.zalbero.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.MyFirstListAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

public class HotFragment extends BaseFragment {
    private static HotFragment hotFragment = null;
    private PullToRefreshScrollView pullToRefreshView;// 刷新加载view
    private LinearLayout ll_empty;// 无数据
    private int pageIndex = 1;
    private MyFirstListAdapter adapter;
    private List data;
    private int moreFlag = 0;

    /**
     * Creates the fragment once and returns that same object on later calls, keeping it in a
     * static field.
     */
    public static HotFragment getInstance() {
        if (hotFragment == null) {
            synchronized (HotFragment.class) {
                hotFragment = new HotFragment();
            }
        }
        return hotFragment;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Inflates fragment_hot with a null parent, so the root's layout_ attributes are not resolved
     * against container, and returns the view as is.
     */
    public View returnView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, null);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
    }

    @Override
    public void OnViewClick(View v) {

    }
}
