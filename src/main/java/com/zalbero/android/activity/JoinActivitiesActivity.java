/*
 * Sign-up screen that shows an image and a list of entries, all taken from the launching intent.
 * OnActCreate reads the "options" and "type" extras. initView then creates the JoinrequestAdapter
 * and attaches it to the list, and initData fills the adapter from options, sets the publish
 * button by type and loads the "imgurl" image with Glide. initView must run before initData,
 * because initData uses the adapter.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.JoinrequestAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FastJsonUtils;
import com.bumptech.glide.Glide;

public class JoinActivitiesActivity extends BaseActivity {


    /**
     * These are the raw intent extras. options is later turned into a list of ActivityDetailsBean
     * through FastJsonUtils, and type decides whether the publish button is shown.
     */
    private String options;
    private String type;
    private JoinrequestAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.activity_joinactivities;
    }


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.join_imgicon_v)
    ImageView joinImgiconV;
    @Bind(R.id.join_title_tv)
    TextView joinTitleTv;
    @Bind(R.id.join_nums_tv)
    TextView joinNumsTv;
    @Bind(R.id.join_request_rv)
    NoScrollRecyclerView joinRequestRv;
    @Bind(R.id.createact_publish_btn)
    Button publishBtn;
    @Bind(R.id.activity_joinactivities)
    LinearLayout activityJoinactivities;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("我要报名");
        titleBar.leftBack(this);
        options = getIntent().getStringExtra("options");
        type = getIntent().getStringExtra("type");
        initView();
        initData();
    }

    private void initData() {
        String imgurl = getIntent().getStringExtra("imgurl");
        // Only a type equal to "2" hides the button; null or any other value shows it. INVISIBLE
        // keeps the button's space in the layout, so the rest of the screen does not shift.
        if (type != null && "2".equals(type)) {
            publishBtn.setVisibility(View.INVISIBLE);
        } else {
            publishBtn.setVisibility(View.VISIBLE);
        }
        // When the options extra is null or empty, setList is skipped and the adapter keeps its
        // initial contents.
        if (!TextUtils.isEmpty(options)) {
            adapter.setList(FastJsonUtils.getObjectsList(options, ActivityDetailsBean.class));
        }
        // The placeholder drawable is shown until the image loads, and crossFade then animates the
        // swap to the loaded image.
        Glide.with(this).load(imgurl).placeholder(R.drawable.default_icon_material).crossFade().into(joinImgiconV);
    }

    private void initView() {
        adapter = new JoinrequestAdapter(this);

        joinRequestRv.setAdapter(adapter);
        // LinearLayoutManager built with only a context lays out the entries as a vertical list.
        joinRequestRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void OnViewClick(View v) {
    }
}
