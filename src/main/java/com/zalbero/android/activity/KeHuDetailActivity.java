/*
 * Customer detail screen that binds its views and connects two of them to navigation. Tapping the
 * status label opens ShenHeStatusActivity, and tapping tvYes opens InputDealInfoActivity. The
 * views are bound in OnActCreate and released in onDestroy.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class KeHuDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(com.yalantis.ucrop.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_require_content)
    TextView tvRequireContent;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_no)
    TextView tvNo;
    @Bind(R.id.tv_yes)
    TextView tvYes;
    @Bind(R.id.tv_kehu_ziliao)
    TextView tvKehuZiliao;
    @Bind(R.id.tv_kehu_name)
    TextView tvKehuName;
    @Bind(R.id.tv_kehu_tel)
    TextView tvKehuTel;
    @Bind(R.id.tv_kehu_company)
    TextView tvKehuCompany;
    @Bind(R.id.tv_kehu_remarks)
    TextView tvKehuRemarks;
    @Bind(R.id.ll_kehu_ziliao)
    LinearLayout llKehuZiliao;
    @Bind(R.id.tv_laiyuan_name)
    TextView tvLaiyuanName;
    @Bind(R.id.tv_tigong_time)
    TextView tvTigongTime;
    @Bind(R.id.tv_laiyuan_content)
    TextView tvLaiyuanContent;
    @Bind(R.id.tv_laiyuan_money)
    TextView tvLaiyuanMoney;
    @Bind(R.id.bt_add_deal_info)
    Button btAddDealInfo;

    @Override
    public int getLayout() {
        return R.layout.activity_kehu_detail;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding runs first because the lines after it use titleBar, tvYes and tvStatus, which
        // stay null until bound.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("客户详情");
        // Only these two views get the activity as their click listener, so the switch in
        // OnViewClick handles just their two ids.
        tvYes.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_status:
                // No finish() follows either start call, unlike InputDealInfoActivity's confirm
                // path, so this screen is not closed here.
                startActivity(ShenHeStatusActivity.class);
                break;
            case R.id.tv_yes:
                startActivity(InputDealInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs after super.onDestroy and sets all eighteen bound view fields to
        // null.
        ButterKnife.unbind(this);
    }
}
