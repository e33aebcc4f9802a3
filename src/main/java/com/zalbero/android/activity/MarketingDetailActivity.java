/*
 * Shows a fixed detail screen: OnActCreate wires the title bar's left back action to this
 * activity, sets the title text and a right-side image, and OnViewClick reacts to no clicks.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class MarketingDetailActivity extends BaseActivity {
    private EaseTitleBar titleBar;
    @Override
    public int getLayout() {
        return R.layout.activity_markteting_detail;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("营销详情");
        titleBar.setRightImageResource(R.drawable.bottom_img05_5);
    }

    @Override
    public void OnViewClick(View v) {

    }
}
