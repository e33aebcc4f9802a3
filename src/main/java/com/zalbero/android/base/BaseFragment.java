/*
 * Gives fragments the same click routing and helpers as BaseActivity, plus a lazy-loading hook.
 * OnActCreate runs from onActivityCreated, when both the fragment's view and its activity exist.
 * setUserVisibleHint stores the visibility and calls lazyLoad every time the page becomes visible,
 * so lazyLoad may run more than once and has to cope with repeated calls.
 */
package com.zalbero.android.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Base of the app's fragments: the subclass inflates its view in onCreateView, sets itself up in
 * OnActCreate once the activity exists, handles clicks in OnViewClick and loads its data in
 * lazyLoad when it becomes visible in a pager.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Whether the fragment is the visible page of its pager.
     */
    protected boolean isVisible;

    public abstract void OnActCreate(Bundle savedInstanceState);

    public abstract void OnViewClick(View v);

    protected abstract void lazyLoad();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OnActCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is set before lazyLoad runs, so the subclass already reads true inside that
        // call; swiping away sets it to false without calling anything else.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onClick(View v) {
        OnViewClick(v);
    }

    public void showToast(String msg) {
        // getActivity returns null once the fragment is detached, so call this only while it is
        // attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 获取SD卡根目录路径
     */
    public String getSDPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Sets the labels of the pull-to-refresh header and footer.
     */
    public void initRefresh(PullToRefreshScrollView scrollView) {
        // Shares BaseActivity's label setup, so screens and fragments show the same texts.
        BaseActivity.setRefreshLabels(scrollView);
    }
}
