/*
 * Invite staff screen with three entry points. The face-to-face row opens TeamCodeActivity, the
 * introduction text opens a share popup, and the link row is matched in the same switch.
 * OnActCreate binds the views, registers the activity as click listener on all three, and builds
 * one share popup that is reused later. As a PlatformActionListener, the activity reports each
 * share result with a short toast.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.popup.SharePopupWindow;
import com.zalbero.android.lamiyun.R;

import java.util.HashMap;

/**
 * 邀请员工加入
 */

public class TeamInviteActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.invataion_title_tv)
    TextView titleTv;
    @Bind(R.id.invatation_incate_tv)
    TextView invateTv;
    @Bind(R.id.invataion_face_linear)
    LinearLayout faceLinear;
    @Bind(R.id.invataion_link_linear)
    LinearLayout linkLinear;

    /**
     * Created once in OnActCreate; must exist before the introduction text is tapped, or the show
     * call would hit null.
     */
    private SharePopupWindow sharePopupWindow;


    @Override
    public int getLayout() {
        return R.layout.activity_team_invite;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("邀请员工加入");
        titleBar.leftBack(this);
        // The same listener serves all three views, and OnViewClick tells them apart by id.
        invateTv.setOnClickListener(this);
        faceLinear.setOnClickListener(this);
        linkLinear.setOnClickListener(this);
        // The activity is passed both where a context is expected and where it can serve as the
        // PlatformActionListener; the empty ok and no callbacks mean the popup's own choices do
        // nothing here.
        sharePopupWindow = new SharePopupWindow(this, this, new SharePopupWindow.ShapePopupLisenter() {
            @Override
            public void ok() {

            }

            @Override
            public void no() {

            }
        });

    }


    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            // Opens the team QR code screen so another person can scan it in person.
            case R.id.invataion_face_linear://面对面扫一扫
                Intent qrcCode=new Intent(this,TeamCodeActivity.class);
                startActivity(qrcCode);
                break;
            case R.id.invataion_link_linear://点击链接  分享

                break;
            case R.id.invatation_incate_tv://点击介绍  分享
                // Anchored to titleBar for its window; BOTTOM with CENTER_HORIZONTAL and zero
                // offsets shows it at the bottom centre.
                sharePopupWindow.showAtLocation(titleBar,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

                break;
        }
    }

    /**
     * ShareSDK callbacks; each maps one share outcome to a toast and ignores the platform, action
     * code and result data.
     */
    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(this,"取消分享",Toast.LENGTH_SHORT).show();
    }



}
