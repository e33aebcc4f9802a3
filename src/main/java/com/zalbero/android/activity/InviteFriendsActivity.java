/*
 * Invite screen that offers four ways to pass on an invitation: a ShareSDK WeChat webpage share, a
 * prefilled SMS composer, a prefilled email composer, or copying a link to the clipboard.
 * OnActCreate binds the views, initializes ShareSDK and registers the four rows for clicks.
 * OnViewClick then picks the channel from the clicked view's id. Only the WeChat path reports its
 * outcome, as a toast from a platform listener. The SMS and email paths hand off to whichever app
 * answers the intent.
 */
package com.zalbero.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.util.HashMap;

public class InviteFriendsActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.ll_wechat)
    LinearLayout llWechat;
    @Bind(R.id.ll_msg)
    LinearLayout llMsg;
    @Bind(R.id.ll_email)
    LinearLayout llEmail;
    @Bind(R.id.ll_link)
    LinearLayout llLink;

    @Override
    public int getLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // ShareSDK is initialized here, before any click can reach ShareSDK.getPlatform in
        // OnViewClick.
        ShareSDK.initSDK(this);
        titleBar.leftBack(this);
        titleBar.setTitle("邀请好友");
        llWechat.setOnClickListener(this);
        llMsg.setOnClickListener(this);
        llEmail.setOnClickListener(this);
        llLink.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat:
                // The params describe a shared webpage: the message text, the title, an image URL
                // and the target URL.
                Platform.ShareParams spWX = new Platform.ShareParams();
                spWX.setText("邀请你加入美现");
                spWX.setTitle("美现");
                spWX.setImageUrl("");
                spWX.setUrl("https://www.baidu.com");
                spWX.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
                Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
                // The listener is attached before share() so that the result of this share can be
                // reported. It shows one toast for completion, one for an error and one for a
                // cancel.
                wx.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast("取消分享");
                    }
                });
                wx.share(spWX);
                break;
            case R.id.ll_msg:
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare smsto: URI opens a message composer with no recipient
                // filled in. The sms_body extra supplies the prefilled text.
                sendIntent.setData(Uri.parse("smsto:"));
                sendIntent.putExtra("sms_body", "这是内容");
                startActivity(sendIntent);
                break;
            case R.id.ll_email:
                Intent data = new Intent(Intent.ACTION_SENDTO);
                // With a mailto: URI, ACTION_SENDTO is answered by email apps and the recipient is
                // left blank. The subject and body come from the two extras.
                data.setData(Uri.parse("mailto:"));
                data.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
                data.putExtra(Intent.EXTRA_TEXT, "这是内容");
                startActivity(data);
                break;
            case R.id.ll_link:
                // This uses android.text.ClipboardManager, whose setText stores plain text. The
                // cast holds because the clipboard service's manager class extends this type.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("https://www.baidu.com");
                showToast("复制成功，可以发给朋友们了。");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound view fields are cleared after the base teardown.
        ButterKnife.unbind(this);
    }
}
