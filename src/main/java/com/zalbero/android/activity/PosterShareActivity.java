/*
 * Shows a poster image and shares it through ShareSDK to WeChat friends, WeChat Moments, Sina
 * Weibo, QQ and QZone. The image path and share link come from the launching intent, and the path
 * is decoded into the static thumb, which each share sends as image data. Every share reuses one
 * ShareParams object, sp, so values set by an earlier share stay in it unless a later branch
 * overwrites them. Tapping the poster opens a cover picker, whose returned bytes replace thumb and
 * the shown image. Share outcomes arrive through the PlatformActionListener callbacks, which show
 * toasts.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;

import java.util.HashMap;

public class PosterShareActivity extends BaseActivity  implements PlatformActionListener {
    private Button nextmade, gohome;
    private ImageView img_share, wx, frend, sina, qq, zoom, title_colse_img;
    //分享标题
    private String title = "示例影片";
    private String content;
    private EditText tv_share;
    private String picpath;
    /**
     * Reused by all five branches. For example, after a Weibo share sets the link as Url, a later
     * WeChat share still carries that Url.
     */
    Platform.ShareParams sp = new Platform.ShareParams();
    private String link;
    private String imglink="";
    /**
     * Static, so the bitmap stays reachable after this instance finishes, and a later instance
     * sees it until it decodes or receives its own.
     */
    public static Bitmap thumb;

    @Override
    public int getLayout() {
        return R.layout.activity_poster_share;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // ShareSDK is initialised here, before any platform is fetched in OnViewClick.
        ShareSDK.initSDK(this);
        picpath = getIntent().getStringExtra("picpath");
        link = getIntent().getStringExtra("shareUrl");
        initView();
    }

    private void initView() {

        nextmade = (Button) findViewById(R.id.nextmade_postershare);
        gohome = (Button) findViewById(R.id.gohome_postershare);
        img_share = (ImageView) findViewById(R.id.img_share);
        tv_share = (EditText) findViewById(R.id.tv_share);

        wx = (ImageView) findViewById(R.id.img_wx_share);//微信好友
        frend = (ImageView) findViewById(R.id.img_frend_share);//朋友圈

        sina = (ImageView) findViewById(R.id.img_sina_share);//微博

        qq = (ImageView) findViewById(R.id.img_qq_share);//qq好友

        zoom = (ImageView) findViewById(R.id.img_zoom_share);//qq空间
        title_colse_img = (ImageView) findViewById(R.id.title_colse_img);//关闭

        nextmade.setOnClickListener(this);
        gohome.setOnClickListener(this);
        wx.setOnClickListener(this);
        frend.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        zoom.setOnClickListener(this);
        img_share.setOnClickListener(this);
        title_colse_img.setOnClickListener(this);
        // Only a non-empty picpath is decoded; otherwise thumb keeps its earlier static value,
        // which is null if none was ever set. ARGB_8888 keeps full colour at four bytes per pixel.
        if (!TextUtils.isEmpty(picpath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumb = BitmapFactory.decodeFile(picpath,options);
        }

    }


    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_colse_img:
                finish();
                break;
            case R.id.img_share:
                // 21 is the request code that onActivityResult checks for the new cover.
                Intent intent = new Intent(this, SettingFengmianActivity.class);
                startActivityForResult(intent, 21);
                break;
            // This button and the close icon both just finish the screen.
            case R.id.nextmade_postershare:
                finish();
                break;
            case R.id.gohome_postershare:
                // Opens the main screen without calling finish() on this one.
                Intent too = new Intent(this, MainActivity.class);
                startActivity(too);
                break;
            case R.id.img_wx_share://微信
                // Each share opens a progress dialog, but onComplete does not close it. It is
                // closed in onStop, when leaving for the share app stops this activity, or in
                // onError, when the share fails without leaving.
                CustomProgress.show(this, "加载中……", true, null);
                // WeChat and Moments get the local path, the decoded bitmap and an empty image
                // URL, sent as an image share.
                sp.setImagePath(picpath);
                sp.setImageData(thumb);
                sp.setImageUrl("");
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
                wx.setPlatformActionListener(this);
                wx.share(sp);
                break;
            case R.id.img_frend_share://微信朋友圈
                CustomProgress.show(this, "加载中……", true, null);
                sp.setImagePath(picpath);
                sp.setImageData(thumb);
                sp.setImageUrl("");
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform wxpengyou = ShareSDK.getPlatform(this, WechatMoments.NAME);
                wxpengyou.setPlatformActionListener(this);
                wxpengyou.share(sp);
                break;
            case R.id.img_sina_share://微博
                //分享到新浪微博
                CustomProgress.show(this, "加载中……", true, null);
                // This branch sets no share type, so sp keeps the last one set, which is
                // SHARE_IMAGE after any WeChat or QQ share.
                sp.setUrl(link);
                sp.setImageData(thumb);
                sp.setImagePath(picpath);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(this);
                weibo.share(sp);
                break;
            case R.id.img_qq_share://QQ
                CustomProgress.show(this, "加载中……", true, null);
                sp.setImageData(thumb);
                sp.setImagePath(picpath);
                // QQ also gets the link as Url and an empty site URL alongside the image.
                sp.setUrl(link);
                sp.setSiteUrl("");
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(sp);
                break;
            case R.id.img_zoom_share://QQ空间
                // QZone shares the text typed in tv_share; without it the toast is shown. This
                // branch shows no progress dialog.
                content = tv_share.getText().toString();
                // QZone sets title, text, links and image data but no image path of its own; a
                // path set by an earlier share stays in sp.
                if (!TextUtils.isEmpty(content)) {
                    sp.setTitle(title);
                    sp.setTitleUrl(link);
                    sp.setText(content);
                    sp.setImageData(thumb);
                    sp.setSite(link);
                    sp.setSiteUrl(link);
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.setPlatformActionListener(this);
                    qzone.share(sp);
                } else {
                    showToast("请填写分享内容");
                }
                break;
        }
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Success and errors give feedback. Cancellations are ignored.
        showToast("分享成功");
    }


    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Hiding happens only while a dialog is showing; onStop uses the same check.
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 21 with result code 19 is used. The cover arrives as encoded bytes under
        // "bitmap" and replaces thumb, so the next share sends it, while picpath still names the
        // original file.
        if (data!=null){
            switch (requestCode) {
                case 21:
                    if (resultCode==19) {
                        byte [] bytes = data.getByteArrayExtra("bitmap");
                        thumb = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        img_share.setImageBitmap(thumb);
                    }
                    break;
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }
}
