/*
 * Shows a screen with only a title bar, which gets a back action and a title. It registers no
 * click targets, so OnViewClick does nothing, and onDestroy clears the bound title bar.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class TiXianDetailActivity extends BaseActivity {

	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;

	@Override
	public int getLayout() {
		return R.layout.activity_tixian_detail;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		titleBar.leftBack(this);
		titleBar.setTitle("账户余额");
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
