/*
 * Shows the collections screen. It gives the title bar a back action and a title. It then places a
 * SecondTwoFragment, whose "type" argument is "collect", into the container frame. A
 * SecondFourFragment is built with the same argument but is not added here.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalbero.android.adapter.MyFragmentAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.fragment.SecondFourFragment;
import com.zalbero.android.fragment.SecondTwoFragment;
import com.zalbero.android.lamiyun.R;

public class MyCollectActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private MyFragmentAdapter adapter;

    private FrameLayout container;

    @Override
    public int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initView();
    }

    private int mIndex;

    private ViewPager mViewPager;

    private TextView[] tvs;
    private View line;

    private int index = 0;

    private SecondTwoFragment videoFragment;
    private SecondFourFragment articleFragment;

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("我的收藏");

        // Each fragment gets its own Bundle holding the same "type" key and value.
        videoFragment = new SecondTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "collect");
        videoFragment.setArguments(bundle);

        articleFragment = new SecondFourFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "collect");
        articleFragment.setArguments(bundle1);

        container = (FrameLayout) findViewById(R.id.container);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ts = fm.beginTransaction();

        // The fragment is added only when the container is empty. After the activity is recreated,
        // the manager has already restored the earlier fragment there, so no second copy is
        // stacked on top of it.
        if (fm.findFragmentById(R.id.container) == null) {
            ts.add(R.id.container, videoFragment);
            ts.commit();
        }

    }

    @Override
    public void OnViewClick(View v) {

    }

}
