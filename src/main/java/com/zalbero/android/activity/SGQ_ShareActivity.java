/*
 * Lets the user type a message and share a link, received as the "shareUrl" extra, together with a
 * cover thumbnail to one of five ShareSDK platforms. The cover comes from VideoShowActivity's
 * static thumb or, failing that, from an image path kept in shared preferences. It can be replaced
 * by a picture returned from SettingFengmianActivity. Each share click fills the one ShareParams
 * field and hands it to the chosen platform, with this activity as the result listener. The wait
 * dialog that some branches open is closed in onStop.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 音视频分享的界面
 *
 */
public class SGQ_ShareActivity extends BaseActivity implements
        PlatformActionListener {
    private ImageView wx;
    private ImageView frend;
    private ImageView sina;
    private ImageView qq;
    private ImageView zoom;
    private ImageView img_share;
    private EditText tv_share;
    private EaseTitleBar titleBar;
    private String content;
    /**
     * Static, so any class can read the current cover and it outlives this instance. initView and
     * onActivityResult overwrite it, and every share reads it at click time.
     */
    public static Bitmap thumb;
    /**
     * One ShareParams instance is reused by every branch of OnViewClick. Fields set by an earlier
     * share, such as the image path from the Weibo branch, are still set when a later share goes
     * to another platform.
     */
    Platform.ShareParams sp = new Platform.ShareParams();
    private String title = "示例视频";
    private String link;
    /**
     * Only the Sina Weibo branch passes this, as the image path.
     */
    private String imglink = "";
    private byte[] bitmapByte=null;

    @Override
    public int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // -----初始化分享SDK
        ShareSDK.initSDK(this);
        initView();

    }

    /**
     * - 控件初始化
     */
    private void initView() {
        titleBar = (EaseTitleBar) this.findViewById(R.id.title_bar);
        titleBar.setTitle("分享");
        titleBar.leftBack(this);
        img_share = (ImageView) this.findViewById(R.id.img_share);
        wx = (ImageView) this.findViewById(R.id.img_wx_share);
        frend = (ImageView) this.findViewById(R.id.img_frend_share);
        sina = (ImageView) this.findViewById(R.id.img_sina_share);
        qq = (ImageView) this.findViewById(R.id.img_qq_share);
        zoom = (ImageView) this.findViewById(R.id.img_zoom_share);
        tv_share = (EditText) findViewById(R.id.tv_share);

        wx.setOnClickListener(this);
        frend.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        zoom.setOnClickListener(this);
        img_share.setOnClickListener(this);

        // Null when the caller sets no "shareUrl" extra; every platform branch then shares a null
        // link.
        link = getIntent().getStringExtra("shareUrl");

        LogUtils.d("thumb", "thumb==========" + VideoShowActivity.thumb);
        LogUtils.d("thumb", "thumb==========" + VideoShowActivity.thumb);

        // Prefers the in-memory frame from VideoShowActivity. decodeFile returns null if the
        // stored path cannot be decoded, which leaves thumb null and the preview empty.
        if (VideoShowActivity.thumb != null) {
            thumb = VideoShowActivity.thumb;
        } else {
            thumb= BitmapFactory.decodeFile(BaseApplication.getInstance().getBaseSharePreference().readVideoImage());
        }

        img_share.setImageBitmap(thumb);

            // Encodes the cover as PNG into bitmapByte; PNG is lossless, so the quality of 100 has
            // no effect. With no cover, bitmapByte ends up as an empty array.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 将bitmap放入字节数组流中
            if (thumb != null) {
                thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
            }
            // 从bitmap生成一个字节数组
             bitmapByte = baos.toByteArray();

		}

    @Override
    public void OnViewClick(View v) {
        // The text is read on every click, so each branch's empty check sees what is typed at that
        // moment.
        content = tv_share.getText().toString();
        switch (v.getId()) {
            case R.id.img_share:
                //更改右上角封面
                Intent intent = new Intent(SGQ_ShareActivity.this, SettingFengmianActivity.class);
                // Request code 21 is the one onActivityResult matches before it accepts a new
                // cover.
                startActivityForResult(intent, 21);
                break;
            // The QQ and QZone branches set the title URL, site and site URL all to the link, and
            // neither opens a wait dialog.
            case R.id.img_qq_share:
                if (!TextUtils.isEmpty(content)) {

                    sp.setTitle(title);
                    sp.setTitleUrl(link);
                    sp.setText(content);
                    sp.setImageData(thumb);

                    sp.setSite(link);
                    sp.setSiteUrl(link);
                    Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
                    qq.setPlatformActionListener(this); // 设置分享事件回调
                    qq.share(sp);
                } else {
                    showToast("请填写分享内容");
                }
                break;
            case R.id.img_wx_share:
                if (!TextUtils.isEmpty(content)) {
                    // The dialog is non-cancelable, and this class hides it only in onStop, so it
                    // stays up until this activity stops.
                    CustomProgress.show(this,"加载中……",false,null);
                    sp.setTitle(title);
                    sp.setText(content);
                    sp.setImageData(thumb);

                    sp.setImageUrl("");
                    sp.setUrl(link);
                    // SHARE_WEBPAGE sends a web page share whose target is the link set with
                    // setUrl.
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
                    wx.setPlatformActionListener(this); // 设置分享事件回调
                    wx.share(sp);
                } else {
                    showToast("请填写分享内容");
                }
                break;
            case R.id.img_zoom_share:
                if (!TextUtils.isEmpty(content)) {
                    sp.setTitle(title);
                    sp.setTitleUrl(link);
                    sp.setText(content);
                    sp.setImageData(thumb);

                    sp.setSite(link);
                    sp.setSiteUrl(link);

                    // Unlike the QQ and WeChat branches, this platform is looked up without
                    // passing a context.
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.setPlatformActionListener(this); // 设置分享事件回调
                    qzone.share(sp);
                } else {
                    showToast("请填写分享内容");
                }
                break;
            case R.id.img_frend_share:
                if (!TextUtils.isEmpty(content)) {
                    CustomProgress.show(this,"加载中……",false,null);
                    sp.setText(content);
                    // For Moments the typed content also becomes the title, in place of the title
                    // field.
                    sp.setTitle(content);
                    sp.setUrl(link);
                    sp.setImageData(thumb);
                    sp.setImageUrl("");
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wxPengyou = ShareSDK.getPlatform(this, WechatMoments.NAME);
                    wxPengyou.setPlatformActionListener(this); // 设置分享事件回调
                    wxPengyou.share(sp);
                } else {
                    showToast("请填写分享内容");
                }
                break;
            case R.id.img_sina_share:
                if (!TextUtils.isEmpty(content)) {
                    sp.setText(content+ " "+link);
                    sp.setTitle(title);
                    sp.setUrl(link);
                    sp.setImageData(thumb);
                    sp.setImagePath(imglink);
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    weibo.setPlatformActionListener(this); // 设置分享事件回调
                    // 执行图文分享
                    weibo.share(sp);
                } else {
                    showToast("请填写分享内容");
                }
                break;
            default:
                break;
        }
    }

    //返回以后的回调
    protected void onResume() {
        // Redraws the preview from the static thumb each time the screen comes back. The null
        // checks skip this when the views are not set up yet or there is no cover.
        super.onResume();
        if (img_share != null && thumb != null){
            img_share.setImageBitmap(thumb);
        }
    }

    /**
     * -分享成功
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // Only success gives feedback; onCancel and onError are empty, so those outcomes show
        // nothing.
        showToast("分享成功");
    }

    /**
     * - 分享取消
     */
    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {}

    //收到回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cover is replaced only when data came back for request 21 with result code 19. The
        // "bitmap" bytes are decoded into the static thumb, which the next share then sends.
        if (data != null && requestCode == 21) {
            if (resultCode == 19) {
                byte[] bis = data.getByteArrayExtra("bitmap");
                thumb = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                img_share.setImageBitmap(thumb);
            }

        }
    }

    protected void onStop() {
        super.onStop();
        //强制隐藏
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }

}
