/*
 * Shows a review-status list and two decision buttons. OnActCreate binds the views and gives
 * ShenHeStatusAdapter a fixed three-item list. The no-pass button opens ShenHeDesActivity and the
 * pass button opens KeHuDetailActivity; each then finishes this screen, so Back skips it.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.ShenHeStatusAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class ShenHeStatusActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.nsl_status)
    ListView nslStatus;
    @Bind(R.id.bt_no_pass)
    Button btNoPass;
    @Bind(R.id.bt_pass)
    Button btPass;
    @Bind(R.id.ll_bt_status)
    LinearLayout llBtStatus;
    private ShenHeStatusAdapter adapter;
    /**
     * The adapter receives this same list instance, holding the three fixed entries added in
     * OnActCreate.
     */
    private List<String> lists = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_shenhe_status;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("审核状态");
        adapter = new ShenHeStatusAdapter();
        lists.add("1");
        lists.add("2");
        lists.add("3");
        adapter.setList(lists);
        nslStatus.setAdapter(adapter);
        btNoPass.setOnClickListener(this);
        btPass.setOnClickListener(this);
    }


    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_no_pass:
                startActivity(ShenHeDesActivity.class);
                // Finishing right after starting the next screen removes this one from the back
                // stack.
                finish();
                break;
            case R.id.bt_pass:
                startActivity(KeHuDetailActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
