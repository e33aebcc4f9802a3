/*
 * Links a WeChat account through ShareSDK. Tapping the image shows a progress dialog and starts
 * WeChat authorization, and the platform listener set up in OnActCreate handles the result. On
 * success, the platform's stored user id and name are passed as "pfUid" and "pfNickName" to
 * Login2Activity, and this screen finishes. On error or cancel, only the progress dialog is
 * hidden. The platform must be obtained and its listener set before any click, which OnActCreate
 * does at creation.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.util.HashMap;

public class TiXianReminderActivity extends BaseActivity {

	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;
	@Bind(R.id.image_tobindwx)
	ImageView image_tobindwx;
	private Platform pfWX;
	private String wxId,wxName;
	private Platform pfSina,pfQQ;
	@Override
	public int getLayout() {
		return R.layout.activity_tixian_reminder;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		titleBar.leftBack(this);
		titleBar.setTitle("微信绑定");
		image_tobindwx.setOnClickListener(this);

		// ShareSDK is initialised before the platform is requested from it.
		ShareSDK.initSDK(this);
		pfWX = ShareSDK.getPlatform(this, Wechat.NAME);
		pfWX.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				// Reads the id and name from the platform's local store, which the completed
				// authorization has filled.
				wxId = platform.getDb().getUserId();
				wxName = platform.getDb().getUserName();
				Intent intent = new Intent(TiXianReminderActivity.this, Login2Activity.class);
				intent.putExtra("pfUid",wxId);
				intent.putExtra("pfNickName",wxName);
				startActivity(intent);
				finish();
			}

			@Override
			public void onError(Platform platform, int action, Throwable arg2) {
				//失败的回调
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
				//取消的回调
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
			}
		});
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
			case R.id.image_tobindwx:
				// Not cancelable. It is hidden by the error and cancel callbacks, or by onDestroy,
				// which also runs after the success path finishes the screen.
				CustomProgress.show(TiXianReminderActivity.this, "获取中...", false, null);
				pfWX.authorize();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		if (CustomProgress.dialogIshowing()) {
			CustomProgress.hideProgress();
		}
	}
}
