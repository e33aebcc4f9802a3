/*
 * Shows a bottom-anchored share sheet whose platform rows send the stored link, title, text and
 * image through ShareSDK. The constructor initialises ShareSDK, inflates the layout, routes each
 * platform row to onClick, and lets the cancel button and touches above the sheet close it.
 * Callers must call a setShareData overload before the user taps a platform, because onClick reads
 * those fields. Each branch fills the one shared ShareParams, attaches the caller's
 * PlatformActionListener to the chosen platform, starts the share and closes the window.
 */
package com.zalbero.android.customView.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
	private Activity context;
	/**
	 * 分享链接参数
	 */
	private String shareStr = "&share=";

	/**
	 * Caller-supplied callback attached to whichever platform is chosen, so share results are
	 * reported to the caller and not to this window.
	 */
	private PlatformActionListener platform;
	private LinearLayout shape_qq, shape_wx_friend, shape_wx_collect, shape_qq_space, shape_wx, shape_weibo, shape_link;
	private Button btn_cancel;
	private LinearLayout linear;

	private View mMenuView;

	private String link;
	private String title;
	private String content;
	private String imglink;
	private Bitmap thumb;
	private int imgPath;
	/**
	 * A single ShareParams reused for every click, so a field set by one branch (image data, share
	 * type) stays set for later shares unless another branch overwrites it.
	 */
	Platform.ShareParams sp = new Platform.ShareParams();

	private Button inform;


	@SuppressWarnings("deprecation")
	public SharePopupWindow(final Activity context, PlatformActionListener platform, ShapePopupLisenter popupLisenter) {
		super(context);
		this.context = context;
		this.platform = platform;
		ShareSDK.initSDK(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_shape_dialog, null);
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
			public void onClick(View view) {
				popupLisenter.no();

				dismiss();
			}
		});

		// Full width and content height. Focusable so the window takes input from the activity.
		// The transparent background drawable gives PopupWindow a background to handle outside
		// touches against.
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0000000000);
		this.setBackgroundDrawable(dw);
		// Dismiss when the touch is released above the popup content
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The top of pop_layout is its offset inside mMenuView, in the same coordinates as
				// event.getY(). A release with y < top lands on the empty area above the sheet.
				// Returning true consumes every touch on mMenuView.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	/**
	 * Leaves thumb as it was, so a bitmap from an earlier five-argument call stays set.
	 */
	public void setShareData(String link, String title, String content, String imglink) {
		this.link = link;
		this.title = title;
		this.content = content;
		this.imglink = imglink;
	}

	/**
	 * thumb is read only by the WeChat Moments branch, as image data.
	 */
	public void setShareData(String link, String title, String content, String imglink, Bitmap thumb) {
		this.link = link;
		this.title = title;
		this.content = content;
		this.imglink = imglink;
		this.thumb = thumb;
	}

	@Override
	public void onClick(View v) {
		// Each platform branch ends with dismiss(), so the sheet closes as soon as the share
		// starts, before the listener reports a result.
		switch (v.getId()) {
		case R.id.shape_qq: // qq
			sp.setTitle(title);
			sp.setTitleUrl(link+shareStr+"qq");
			sp.setText(content);
			sp.setImageUrl(imglink);
			sp.setSite(link+shareStr+"qq");
			sp.setSiteUrl(link+shareStr+"qq");
			Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
			qq.setPlatformActionListener(platform);
			qq.share(sp);
			dismiss();
			break;
		case R.id.shape_wx_friend: // 微信朋友圈
			sp.setText(content);
			sp.setTitle(title);
			sp.setImageUrl(imglink);
			sp.setUrl(link+shareStr+"wx");
			sp.setImageData(thumb);
			// Share type 4 is passed unchanged in all three WeChat branches.
			sp.setShareType(4);
			Platform wxPengyou = ShareSDK.getPlatform(context, WechatMoments.NAME);
			wxPengyou.setPlatformActionListener(platform); // 设置分享事件回调
			wxPengyou.share(sp);
			dismiss();
			break;
		case R.id.shape_wx_collect: // 微信收藏
			sp.setText(content);
			sp.setTitle(title);
			sp.setImageUrl(imglink);
			sp.setUrl(link+shareStr+"wx");
			sp.setShareType(4);
			Platform wxFavorite = ShareSDK.getPlatform(context, WechatFavorite.NAME);
			wxFavorite.setPlatformActionListener(platform); // 设置分享事件回调
			wxFavorite.share(sp);
			dismiss();
			break;
		case R.id.shape_qq_space: // QQ空间
			sp.setTitle(title);
			sp.setTitleUrl(link+shareStr+"qq");
			sp.setText(content);
			sp.setImageUrl(imglink);
			// QZone gets fixed site name and address strings instead of the link.
			sp.setSite("发布分享的网站名称");
			sp.setSiteUrl("发布分享网站的地址");
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(platform); // 设置分享事件回调
			qzone.share(sp);
			dismiss();
			break;
		case R.id.shape_wx: // 微信
			sp.setTitle(title);
			sp.setText(content);
			sp.setImageUrl(imglink);
			sp.setUrl(link+shareStr+"wx");
			sp.setShareType(4);

			Platform wx = ShareSDK.getPlatform(context, Wechat.NAME);
			wx.setPlatformActionListener(platform); // 设置分享事件回调
			wx.share(sp);
			dismiss();
			break;
		case R.id.shape_weibo: // 微博
			// Weibo puts the untagged link into the text and also sets a URL ending in
			// "&share=sina". imglink is passed as an image path here, not as an image URL.
			sp.setText(content + " " + link);
			sp.setTitle(title);
			sp.setUrl(link+shareStr+"sina");
			sp.setImagePath(imglink);
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(platform); // 设置分享事件回调
			weibo.share(sp);
			dismiss();
			break;
		case R.id.shape_link: // 复制链接
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Callback for the sheet's outcome. The cancel button calls no().
	 */
	public interface ShapePopupLisenter {
		public void ok();

		public void no();
	}

}
