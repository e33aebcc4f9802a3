/*
 * Shows a titled page with a back action; it reads no extras and sends no request.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * 完成播报的页面: the last step of creating a broadcast item.
 */
public class MarkingCompleteActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_marking_complete;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("完成");
    }

    /**
     * Nothing is handled on click, since the page has no actions of its own.
     */
    @Override
    public void OnViewClick(View v) {

    }
}
