/*
 * Slides up a share panel for a poster image and sends the image through ShareSDK to QQ, QZone,
 * WeChat, WeChat Moments, WeChat Favorites or Weibo. The constructor initialises ShareSDK,
 * inflates the panel, routes those buttons to onClick, and closes the panel on cancel or on a tap
 * above the panel. onClick fills the single shared ShareParams with the thumbnail and image path,
 * hands it to the chosen platform with the caller's PlatformActionListener, and dismisses. The
 * constructor only configures the popup; the caller shows it.
 */
package com.zalbero.android.customView.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalbero.android.lamiyun.R;

/**
 * 自定义的popupwindow主界面
 */

public class PosterSharePopwindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout linear;
    private Button inform;
    private Context context;
    private final View mMenuView;
    private LinearLayout shape_qq;
    private LinearLayout shape_wx_friend;
    private LinearLayout shape_wx_collect;
    private LinearLayout shape_qq_space;
    private LinearLayout shape_wx;
    private LinearLayout shape_weibo;
    private LinearLayout shape_link;
    private Button btn_cancel;
    private Bitmap thumb;
    /**
     * One ShareParams reused by every tap, so values set for one platform stay set for the next;
     * for example, the image path Weibo sets is still present on a later QQ share.
     */
    Platform.ShareParams sp = new Platform.ShareParams();
    /**
     * Receives the outcome of every share; it is attached to each platform just before share().
     */
    private PlatformActionListener platform;
    private String imgPath;
    private String link;

    public interface ShapePopupLisenter {
        void ok();
        void no();
    }
    public PosterSharePopwindow(Activity context, String imagePath, Bitmap thumb, PlatformActionListener platform, final ShapePopupLisenter popupLisenter) {
        super(context);
        this.context = context;
        this.platform = platform;
        this.thumb = thumb;
        imgPath = imagePath;
        // Initialised here, before any getPlatform call in onClick.
        ShareSDK.initSDK(context);
        // Inflated with no parent because it becomes the popup's content view below.
        mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.posetershare_popwindow, null);
        btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        shape_qq = (LinearLayout) mMenuView.findViewById(R.id.shape_qq);
        shape_wx_friend = (LinearLayout) mMenuView.findViewById(R.id.shape_wx_friend);
        shape_wx_collect = (LinearLayout) mMenuView.findViewById(R.id.shape_wx_collect);
        shape_qq_space = (LinearLayout) mMenuView.findViewById(R.id.shape_qq_space);
        shape_wx = (LinearLayout) mMenuView.findViewById(R.id.shape_wx);
        shape_weibo = (LinearLayout) mMenuView.findViewById(R.id.shape_weibo);
        shape_link = (LinearLayout) mMenuView.findViewById(R.id.shape_link);
        shape_qq.setOnClickListener(this);
        shape_wx_friend.setOnClickListener(this);
        shape_wx_collect.setOnClickListener(this);
        shape_qq_space.setOnClickListener(this);
        shape_wx.setOnClickListener(this);
        shape_weibo.setOnClickListener(this);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller hears no() before the panel closes.
                popupLisenter.no();
                dismiss();
            }
        });
        //设置Popupwindow
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input ahead of the activity underneath.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Fully transparent, so only the panel drawn by the layout is visible over the dimmed
        // area.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        //下面主要是当点击弹框后 backgroud消失
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // pop_layout's top is the y offset where the visible panel starts inside the
                // full-width content view. A finger lifted above it closes the popup: with the
                // panel starting at 400, a lift at y 250 dismisses, while a lift at 500 does
                // nothing here.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch reaching the root is consumed, so none passes to views behind the
                // popup.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The popup is given only the poster's image, so every target shares it as an image;
        // link is never assigned, so Weibo gets no URL.
        switch (view.getId()) {
            // Each platform case follows the same order: fill sp, look up the platform, attach the
            // callback, share, then dismiss. Results arrive through the callback rather than from
            // share().
            case R.id.shape_qq://qq
                sp.setImageData(thumb);
                sp.setImageUrl(imgPath);
                sp.setUrl("");
                sp.setSiteUrl("");
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
                qq.setPlatformActionListener(platform); // 设置分享事件回调
                // 执行分享
                qq.share(sp);
                this.dismiss();
                break;
            case R.id.shape_wx_friend://微信朋友圈
                sp.setImageData(thumb);
                sp.setImageUrl(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform wxPengyou = ShareSDK.getPlatform(context, WechatMoments.NAME);
                wxPengyou.setPlatformActionListener(platform); // 设置分享事件回调
                // 执行分享
                wxPengyou.share(sp);
                this.dismiss();
                break;
            case R.id.shape_wx_collect://微信收藏
                sp.setImageData(thumb);
                sp.setImageUrl(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform wxFavorite = ShareSDK.getPlatform(context, WechatFavorite.NAME);
                wxFavorite.setPlatformActionListener(platform); // 设置分享事件回调
                // 执行分享
                wxFavorite.share(sp);
                this.dismiss();
                break;
            case R.id.shape_qq_space://qq空间
                sp.setImageData(thumb);
                sp.setImageUrl(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(platform); // 设置分享事件回调
                // 执行分享
                qzone.share(sp);
                this.dismiss();
                break;
            case R.id.shape_wx://微信
                sp.setImageData(thumb);
                sp.setImageUrl(imgPath);
                sp.setShareType(Platform.SHARE_IMAGE);
                Platform wx = ShareSDK.getPlatform(context, Wechat.NAME);
                wx.setPlatformActionListener(platform); // 设置分享事件回调
                // 执行分享
                wx.share(sp);
                this.dismiss();
                break;
            case R.id.shape_weibo://sina
                sp.setUrl(link);
                sp.setImageData(thumb);
                // Weibo takes the path as a local image path rather than an image URL. It sets no
                // share type, so it uses whatever type an earlier tap left in sp.
                sp.setImagePath(imgPath);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(platform); // 设置分享事件回调
                // 执行分享
                weibo.share(sp);
                this.dismiss();
                break;
            case R.id.shape_link://链接
                // Only closes the panel.
                this.dismiss();
                break;
        }
    }
}
