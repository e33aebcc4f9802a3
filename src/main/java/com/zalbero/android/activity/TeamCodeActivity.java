/*
 * Team QR code screen that offers sharing through ShareSDK. OnActCreate binds the views, sets the
 * title bar, registers the two buttons for clicks and builds a single share popup. A click on the
 * share button opens that popup at the bottom of the window. The activity also implements
 * PlatformActionListener, and each of its three callbacks shows one short toast for the share
 * outcome: success, failure or cancel.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
 * 团队二维码
 */

public class TeamCodeActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.teamCode_title)
    TextView teamCodeTitle;
    @Bind(R.id.invate_qrcode_img)
    ImageView invateQrcodeImg;
    @Bind(R.id.invate_save_btn)
    Button invateSaveBtn;
    @Bind(R.id.invate_share_btn)
    Button invateShareBtn;
    /**
     * Built once in OnActCreate and reused on every press of the share button, rather than created
     * per click.
     */
    private SharePopupWindow sharePopupWindow;

    @Override
    public int getLayout() {
        return R.layout.activity_team_code;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must run before the widget fields are used; until then they are null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("团队二维码");
        invateShareBtn.setOnClickListener(this);
        invateSaveBtn.setOnClickListener(this);
        // The activity is passed twice: once where a context is expected and once where it can act
        // as the PlatformActionListener. The ok and no callbacks are empty, so the popup's own
        // choices trigger nothing on this screen.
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
        switch (v.getId()) {
            case R.id.invate_share_btn:
                // titleBar only serves as the anchor whose window hosts the popup; BOTTOM with
                // CENTER_HORIZONTAL and zero offsets puts it at the bottom centre.
                sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * ShareSDK reports a finished share here; the platform, action code and result map are not
     * read.
     */
    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Toast.makeText(this, "取消分享", Toast.LENGTH_SHORT).show();
    }


}
