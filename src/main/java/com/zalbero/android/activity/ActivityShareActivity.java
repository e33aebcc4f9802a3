/*
 * Shares a web page with a title, text, image and link to WeChat Moments, Sina Weibo, QQ or a
 * WeChat chat, and offers buttons that leave the screen. OnActCreate binds the views, initialises
 * ShareSDK, reads the share data from the starting Intent and registers the activity as click
 * listener on eight views. OnViewClick switches on the clicked view's id. Each share branch fills
 * the one shared ShareParams object, tags the link with the target platform and registers this
 * activity as the share listener. The other branches close the screen or open the activity list or
 * the poster screen.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;

import java.util.HashMap;

public class ActivityShareActivity extends BaseActivity implements PlatformActionListener {

    @Bind(R.id.shareleft_image)
    ImageView shareleftImage;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.nextmade_postershare)
    Button nextmade;
    @Bind(R.id.gohome_postershare)
    Button gohome;
    @Bind(R.id.wxfrend_share_ll)
    LinearLayout wxfrendShareLl;
    @Bind(R.id.sina_share_ll)
    LinearLayout sinaShareLl;
    @Bind(R.id.img_qq_share)
    ImageView imgQqShare;
    @Bind(R.id.qq_share_ll)
    LinearLayout qqShareLl;
    @Bind(R.id.img_wx_share)
    ImageView imgWxShare;
    @Bind(R.id.weixin_share_ll)
    LinearLayout weixinShareLl;
    @Bind(R.id.img_zoom_share)
    ImageView imgZoomShare;
    /**
     * Base link of the shared page. Every share branch appends endUrl and a platform tag to it
     * without changing the field itself.
     */
    private String shareUrl;
    private String shareImgUrl;
    private String shareContent;
    private String shareTitle;
    /**
     * This value is not used for sharing. It is only forwarded as the type extra when the poster
     * screen opens.
     */
    private String shareUrlPoster;
    @Bind(R.id.share_close_img)
    ImageView share_close;

    @Override
    public int getLayout() {
        return R.layout.activity_share2;
    }
    /**
     * All four share buttons use this one params object, and it is never reset, so values from one
     * tap stay for later taps. After a QQ share, the title link and site fields are still set when
     * WeChat is tapped. The Weibo branch sets no share type, so it keeps the type left by the
     * previous tap.
     */
    Platform.ShareParams sp = new Platform.ShareParams();
    /**
     * Joined with one tag per platform. A shareUrl ending in ?id=5 is sent as ?id=5&share=wx for
     * both WeChat targets, &share=sina for Weibo and &share=qq for QQ. If the Intent had no
     * shareUrl, the joined string starts with null.
     */
    private String endUrl="&share=";

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Views must be bound before the listeners below are attached, or those calls would hit
        // null fields.
        ButterKnife.bind(this);

        // Initialised here so the getPlatform calls in the click branches find the SDK ready.
        ShareSDK.initSDK(this);

        // Each extra is null when the caller did not set it, and nothing here checks for that.
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareImgUrl = getIntent().getStringExtra("shareImgUrl");
        shareUrlPoster = getIntent().getStringExtra("shareUrlPoster");
        // Eight views get this activity as listener. The four image views inside the share rows
        // get none, so only the rows start a share.
        shareleftImage.setOnClickListener(this);
        nextmade.setOnClickListener(this);
        gohome.setOnClickListener(this);
        wxfrendShareLl.setOnClickListener(this);
        sinaShareLl.setOnClickListener(this);
        qqShareLl.setOnClickListener(this);
        weixinShareLl.setOnClickListener(this);
        share_close.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        // Ids without a case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.shareleft_image:
                finish();
                break;
            case R.id.nextmade_postershare://我的活动
                Intent video = new Intent(ActivityShareActivity.this,MyActivityListActivity.class);
                startActivity(video);
                break;
            case R.id.gohome_postershare://返回首页
                Intent poster = new Intent(ActivityShareActivity.this,MarketingPosterActivity.class);
                poster.putExtra("index",0);
                poster.putExtra("type",shareUrlPoster);
                startActivity(poster);
                break;
            case R.id.wxfrend_share_ll://朋友圈
                // The progress dialog is only shown when none is already up, so repeated taps do
                // not stack dialogs.
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(this, "分享中..", true, null);
                }
                sp.setText(shareContent);
                sp.setTitle(shareTitle);
                sp.setImageUrl(shareImgUrl);
                sp.setUrl(shareUrl+endUrl+"wx");
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wxPengyou = ShareSDK.getPlatform(this, WechatMoments.NAME);
                wxPengyou.setPlatformActionListener(this);
                wxPengyou.share(sp);
                // The dialog is hidden as soon as share returns, not in the listener callbacks, so
                // it does not wait for the platform's result.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                break;
            case R.id.sina_share_ll://微博
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(this, "分享中..", true, null);
                }
                sp.setText(shareContent);
                sp.setTitle(shareTitle);
                sp.setImageUrl(shareImgUrl);
                sp.setUrl(shareUrl+endUrl+"sina");
                // Unlike the other three branches, Weibo's platform is fetched without passing the
                // activity as context.
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(this);
                weibo.share(sp);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                break;
            case R.id.qq_share_ll://QQ
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(this, "分享中..", true, null);
                }
                sp.setText(shareContent);
                sp.setTitle(shareTitle);
                // For QQ the link goes into the title link, site and site link fields instead of
                // setUrl. All three carry the qq-tagged link.
                sp.setTitleUrl(shareUrl+endUrl+"qq");
                sp.setImageUrl(shareImgUrl);
                sp.setSite(shareUrl+endUrl+"qq");
                sp.setSiteUrl(shareUrl+endUrl+"qq");
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(sp);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                break;
            case R.id.weixin_share_ll://微信
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(this, "分享中..", true, null);
                }
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setImageUrl(shareImgUrl);
                // Chat shares use the same wx tag as Moments, so the two targets cannot be told
                // apart by the link alone.
                String url = shareUrl+endUrl+"wx";
                sp.setUrl(url);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
                wx.setPlatformActionListener(this);
                wx.share(sp);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                break;
            case R.id.share_close_img:
                finish();
                break;
        }
    }

    /**
     * All three listener callbacks are empty, so nothing in this class reacts to success, failure
     * or cancellation of a share.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
