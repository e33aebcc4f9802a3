/*
 * Screen that shows one appeal: the applicant's avatar, display name, ID-card name and phone
 * number, plus approve and reject controls. OnActCreate binds the widgets, sets the title and back
 * action, and registers the activity as click listener on both controls. Their clicks then arrive
 * in OnViewClick, which tells them apart by view id.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * 申述详情
 */

public class TeamAppealDetailActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;//标题栏
    @Bind(R.id.appeal_icon)
    CircleImageView appealIcon;//申述人头像
    @Bind(R.id.name_appeal)
    TextView nameAppeal;//申述人名字
    @Bind(R.id.real_name)
    TextView realName;//申述人身份证名字
    @Bind(R.id.real_phone)
    TextView realPhone;//申述人手机号码
    @Bind(R.id.refuse_button)
    LinearLayout refuseButton;//不通过
    @Bind(R.id.agree_button)
    TextView agreeButton;//通过




    @Override
    public int getLayout() {
        return R.layout.activity_team_appeal_detail;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Has to come first, because the annotated fields stay null until ButterKnife.bind fills
        // them from this activity's views.
        ButterKnife.bind(this);
        titleBar.setTitle("详情");
        titleBar.leftBack(this);

        // Passing this compiles because the activity type is a View.OnClickListener; both controls
        // share the one listener, so OnViewClick must tell them apart by id.
        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);



    }

    @Override
    public void OnViewClick(View v) {
        // refuseButton is a LinearLayout rather than a Button, but its clicks are matched by id in
        // the same way.
        switch (v.getId()){
            case R.id.agree_button://同意

                break;
            case R.id.refuse_button://拒绝

                break;
        }
    }
}
