/*
 * Shares the user's business card to four ShareSDK platforms. OnActCreate initialises ShareSDK,
 * wires the click listeners and loads the share info (title, text, image and URL) in the
 * background. After that info has arrived, a platform button shares at once. Before then, the
 * button requests the info again with a dialog, and getshareData passes the platform number on to
 * shareSwitch when the reply comes. The loaded shareBean and the isLoadShareData flag are the
 * state these paths share.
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
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.ShareBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the listener on each platform before sharing; only onCancel acts, closing the
 * progress dialog if it is still showing.
 */
public class CardshareActivity extends BaseActivity implements PlatformActionListener {

	@Bind(R.id.shareleft_image)
	ImageView shareleftImage;
	// 分享的编辑图片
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
	@Bind(R.id.share_close_img)
	ImageView share_close;
	
	/**
	 * One ShareParams object serves every share, so values set for one platform, such as QQ's
	 * title and site URLs, stay on it for later shares that don't overwrite them.
	 */
	Platform.ShareParams sp = new Platform.ShareParams();
	private String content = "";
	private String title = "";
	private String link = "";
	private String imglink = "";
	

	//分享的对象
		private ShareBean shareBean;
		/**
		 * Set to true only after a reply with errno "0" has filled shareBean; while it is false,
		 * each platform click fetches the info again instead of sharing.
		 */
		private boolean isLoadShareData = false;
		/**
		 * On the click paths this is added to the share URL with a platform tag, so a URL ending
		 * "?id=7" is shared as "?id=7&share=qq" to QQ, "&share=sina" to Weibo and "&share=wx" to
		 * both WeChat targets.
		 */
		private String shareStr = "&share=";

	@Override
	public int getLayout() {
		return R.layout.activity_cardshare;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		ShareSDK.initSDK(CardshareActivity.this);

		shareleftImage.setOnClickListener(this);
		nextmade.setOnClickListener(this);
		gohome.setOnClickListener(this);

		wxfrendShareLl.setOnClickListener(this);
		sinaShareLl.setOnClickListener(this);
		qqShareLl.setOnClickListener(this);
		weixinShareLl.setOnClickListener(this);
		share_close.setOnClickListener(this);
		
		// With false and 0 there is no dialog and no follow-up share, only a background load of
		// shareBean.
		getshareData(false,0);
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
		case R.id.shareleft_image:
			finish();
			break;
		case R.id.nextmade_postershare:
			finish();
			break;

		case R.id.gohome_postershare:
			Intent poster = new Intent(this, MarketingPosterActivity.class);
			poster.putExtra("index", 0);
			// shareBean is still null if the share info has not loaded, and then the poster screen
			// starts without the "type" extra.
			if(shareBean!=null){
				poster.putExtra("type",shareBean.getShareUrl());
			}
			startActivity(poster);
			break;
		case R.id.wxfrend_share_ll:
			// Each platform case follows one pattern: shareBean is read only when isLoadShareData
			// is true, otherwise getshareData(true, n) loads it and shareSwitch(n) shares to the
			// same platform, with n = 1 for moments, 2 for Weibo, 3 for QQ and 4 for WeChat chat.
			if (isLoadShareData) {
				if (!CustomProgress.dialogIshowing()) {
					CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
				}
				sp.setText(shareBean.getShareDesc());
				sp.setTitle(shareBean.getShareTit());
					sp.setImageUrl(shareBean.getShareImg());
				sp.setUrl(shareBean.getShareUrl()+shareStr+"wx");
				sp.setShareType(Platform.SHARE_WEBPAGE);

				Platform wxPengyou = ShareSDK.getPlatform(this, WechatMoments.NAME);
				wxPengyou.setPlatformActionListener(this);
				wxPengyou.share(sp);
				// The dialog is hidden as soon as share() returns, not when the platform reports
				// back.
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}else{
				//请求数据分享
				getshareData(true,1);
			}
			break;

		case R.id.sina_share_ll:
			if (isLoadShareData){
				if (!CustomProgress.dialogIshowing()) {
					CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
				}
				sp.setText(shareBean.getShareDesc());
				sp.setTitle(shareBean.getShareTit());
					sp.setImageUrl(shareBean.getShareImg());
				sp.setUrl(shareBean.getShareUrl()+shareStr+"sina");

				// Unlike the other platforms, Weibo is looked up without passing the activity.
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				weibo.setPlatformActionListener(this);
				weibo.share(sp);
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}else{
				//请求数据分享
				getshareData(true,2);
			}

			break;
		case R.id.qq_share_ll:
			if (isLoadShareData) {
				if (!CustomProgress.dialogIshowing()) {
					CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
				}
				sp.setText(shareBean.getShareDesc());
				sp.setTitle(shareBean.getShareTit());

				// QQ takes the tagged link as title URL, site and site URL, and no share type is
				// set for it.
				sp.setTitleUrl(shareBean.getShareUrl()+shareStr+"qq"); // 标题的超链接

				sp.setImageUrl(shareBean.getShareImg());

				sp.setSite(shareBean.getShareUrl()+shareStr+"qq");
				sp.setSiteUrl(shareBean.getShareUrl()+shareStr+"qq");
				Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
				qq.setPlatformActionListener(this);
				qq.share(sp);
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}else{
				//请求数据分享
				getshareData(true,3);
			}
			break;
		case R.id.weixin_share_ll:
			// Shares to WeChat chat with the same "wx" tag that the moments button uses.
			if (isLoadShareData) {
				if (!CustomProgress.dialogIshowing()) {
					CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
				}
				sp.setTitle(shareBean.getShareTit());
				sp.setText(shareBean.getShareDesc());
				sp.setImageUrl(shareBean.getShareImg());
				sp.setUrl(shareBean.getShareUrl()+shareStr+"wx");
				sp.setShareType(Platform.SHARE_WEBPAGE);

				Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
				wx.setPlatformActionListener(this);
				wx.share(sp);
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}else{
				//请求数据分享
				getshareData(true,4);
			}
			break;
		case R.id.share_close_img:
			finish();
			
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
	};

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
	}

	@Override
	public void onCancel(Platform platform, int i) {
		if (CustomProgress.dialogIshowing()) {
			CustomProgress.hideProgress();
		}
	}
	
	/**
	 * 向服务器请求分享的数据
	 * 
	 */
	private void getshareData(final boolean isDialog,final int position) {
		// updata parses the reply. With errno "0" it stores the rst object as shareBean and, if
		// the call came from a click and nothing had loaded yet, continues to the chosen platform
		// before setting the flag. Any other errno, a parse error or a failed request (sendFail
		// does nothing) leaves the flag false, so the next click retries.
		AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {

			@Override
			public void updata(String jsonStr) {
				try {
					JSONObject object = new JSONObject(jsonStr);
					if("0".equals(object.getString("errno"))){
						shareBean = FastJsonUtils.parseObject(object.getString("rst"), ShareBean.class);
						// 点击分享时数据未加载，加载完成后继续分享
						if (!isLoadShareData &&isDialog) {
							shareSwitch(position);
						}
						isLoadShareData = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void sendFail(ExceptionType s) {

			}

			@Override
			public void finish() {

			}
		});
		
		RequestParams p = new RequestParams();
		// The server looks up the share info by the uuid read from the app's shared preferences.
		p.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
		httpData.post("https://api.cardapp.example/api.php?m=businesscard.detail&getway=shareInfo", p, isDialog); 
	}

	/**
	 * 不同 点击不同 平台 分享
	 * 
	 * @param position
	 */
	private void shareSwitch(int position) {
		// Mirrors the click cases, but the URLs are shareUrl as returned, without the shareStr
		// tag; a position outside 1 to 4, such as the 0 passed on create, does nothing.
		switch (position) {

		case 1:
			if (!CustomProgress.dialogIshowing()) {
				CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
			}
			sp.setText(shareBean.getShareDesc());
			sp.setTitle(shareBean.getShareTit());
			sp.setImageUrl(shareBean.getShareImg());
			sp.setUrl(shareBean.getShareUrl());
			sp.setShareType(Platform.SHARE_WEBPAGE);

			Platform wxPengyou = ShareSDK.getPlatform(this, WechatMoments.NAME);
			wxPengyou.setPlatformActionListener(this);
			wxPengyou.share(sp);
			if (CustomProgress.dialogIshowing()) {
				CustomProgress.hideProgress();
			}

			break;

		case 2:
			if (!CustomProgress.dialogIshowing()) {
				CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
			}
			// The URL is appended straight to the description, so a description "Hi" and a URL "u"
			// give the text "Hiu", with no separator.
			sp.setText(shareBean.getShareDesc()+shareBean.getShareUrl());
			sp.setTitle(shareBean.getShareTit());
			sp.setImageUrl(shareBean.getShareImg());
			sp.setUrl(shareBean.getShareUrl());

			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(this);
			weibo.share(sp);
			if (CustomProgress.dialogIshowing()) {
				CustomProgress.hideProgress();
			}

			break;

		case 3:
			if (!CustomProgress.dialogIshowing()) {
				CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
			}
			sp.setText(shareBean.getShareDesc());
			sp.setTitle(shareBean.getShareTit());
			sp.setImageUrl(shareBean.getShareImg());

			// This path also sets the plain URL for QQ, which the click case does not.
			sp.setTitleUrl(shareBean.getShareUrl()); // 标题的超链接

			sp.setUrl(shareBean.getShareUrl());
			sp.setSite(shareBean.getShareUrl());
			sp.setSiteUrl(shareBean.getShareUrl());
			Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
			qq.setPlatformActionListener(this);

			qq.share(sp);
			if (CustomProgress.dialogIshowing()) {
				CustomProgress.hideProgress();
			}

			break;

		case 4:

			if (!CustomProgress.dialogIshowing()) {
				CustomProgress.show(CardshareActivity.this, "分享中..", true, null);
			}
			sp.setTitle(shareBean.getShareTit());
			sp.setText(shareBean.getShareDesc());
			sp.setImageUrl(shareBean.getShareImg());
			sp.setUrl(shareBean.getShareUrl());
			sp.setShareType(Platform.SHARE_WEBPAGE);

			Platform wx = ShareSDK.getPlatform(this, Wechat.NAME);
			wx.setPlatformActionListener(this);
			wx.share(sp);
			if (CustomProgress.dialogIshowing()) {
				CustomProgress.hideProgress();
			}

			break;
		default:
			break;
		}
	}


}
