/*
 * Hosts the bottom-tab screen: four buttons map to slots 0, 1, 2 and 4 of parallel button and
 * fragment arrays, while slot 3 is left empty. On creation it drops fragments the system restored,
 * adds the first fragment, and marks the first button selected. It then posts a request whose
 * company details are written to shared preferences, and asks for manifest permissions. Tab clicks
 * set the shared indices, show() adds the chosen fragment if needed and hides the one shown before
 * it, and button selection follows. A second back press within two seconds calls ActivityManager
 * on the app's own package.
 */
package com.zalbero.android.activity;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.CompanyMessageBean;
import com.zalbero.android.fragment.ActivityFragment;
import com.zalbero.android.fragment.HomeFragment;
import com.zalbero.android.fragment.MeFragment;
import com.zalbero.android.fragment.PosterListFragment;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	private FragmentManager fm;
	/**
	 * Index of the fragment now visible, which show() hides next; it starts at 0 to match the
	 * fragment added in OnActCreate.
	 */
	private int mLastIndexFragment = 0; // 用于记录覆盖的最后一个fragment
	private int mCurrentFragment = 0; // 当前即将要显示的fragment
	public int mCurrentIndex = 0; // 点击某个button的索引号
	/**
	 * Used only to clear the selected state of the previous button before the new one is selected.
	 */
	public int mLastIndex = 0; // 记录上一次点击button的索引号
	/**
	 * Both arrays have length 5 and are indexed by tab number; slot 3 stays null, and onClick only
	 * ever picks 0, 1, 2 or 4.
	 */
	private Fragment[] fragments = new Fragment[5];
	private LinearLayout[] btns = new LinearLayout[5];
	private LinearLayout button1;
	private LinearLayout button2;
	private LinearLayout button4;


	private LinearLayout button_m;
	/**
	 * Instances come from getInstance() at field creation and are reused by every later show()
	 * call.
	 */
	private HomeFragment fragment1 = HomeFragment.getInstance();
	private PosterListFragment fragment_m = PosterListFragment.getInstance();
	private ActivityFragment fragment2 = ActivityFragment.getInstance();

	private MeFragment fragment4 = MeFragment.getInstance();
	private FrameLayout layout_container;

	/**
	 * Time in milliseconds of the last back press that showed the toast; it starts at 0, so the
	 * first press always shows the toast.
	 */
	private long exitTime;

	@Override
	public int getLayout() {
		return R.layout.activity_main;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		button1 = (LinearLayout) findViewById(R.id.fragment1);
		button_m = (LinearLayout) findViewById(R.id.fragment_meixian);
		button2 = (LinearLayout) findViewById(R.id.fragment2);
		button4 = (LinearLayout) findViewById(R.id.fragment4);
		button1.setOnClickListener(this);
		button_m.setOnClickListener(this);
		button2.setOnClickListener(this);
		button4.setOnClickListener(this);
		btns[0] = button1;
		btns[1] = button_m;
		btns[2] = button2;

		btns[4] = button4;
		fragments[0] = fragment1;
		fragments[1] = fragment_m;
		fragments[2] = fragment2;
		fragments[4] = fragment4;
		// 把第一个页面显示到窗口中，初始化第一个页面
		fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// 移除系统恢复的fragment，避免与新添加的页面重叠
		if (savedInstanceState != null && fm.getFragments() != null) {
			for (Fragment restored : fm.getFragments()) {
				if (restored != null) {
					ft.remove(restored);
				}
			}
		}
		// Only fragment 0 is added here; the others are added lazily by show() on their first
		// click.
		ft.add(R.id.layout_container, fragments[0]).commit();
		btns[0].setSelected(true);

		// Runs on every creation, including recreation after a configuration change.
		getUserInfos();

		// Both callbacks are empty, so whatever the user answers does not change anything on this
		// screen.
		PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
			@Override
			public void onGranted() {
			}
			@Override public void onDenied(String permission) {
			}
		});
	}

	@Override
	public void OnViewClick(View v) {

	}

	@Override
	public void onClick(View view) {
		// An id outside these four leaves both indices unchanged, so the rest of the method simply
		// reselects the current tab.
		switch (view.getId()) {
			case R.id.fragment1:
				mCurrentIndex = 0;
				mCurrentFragment = 0;
				break;
			case R.id.fragment_meixian:
				mCurrentIndex = 1;
				mCurrentFragment = 1;
				break;
			case R.id.fragment2:
				mCurrentIndex = 2;
				mCurrentFragment = 2;
				break;
			case R.id.fragment4:
				mCurrentIndex = 4;
				mCurrentFragment = 4;
				break;
		}
		// 判断当前点击的页面是否已经添加过，如果添加过直接显示
		// isAdded :当前的fragment是否已经添加过
		if (!fragments[mCurrentFragment].isAdded()
				|| fragments[mCurrentFragment].isHidden()) {
			show(mCurrentFragment);
		}

		// Deselect comes before select, so tapping the current tab again still ends with it
		// selected.
		btns[mLastIndex].setSelected(false);
		btns[mCurrentIndex].setSelected(true);
		mLastIndex = mCurrentIndex;
	}

	/**
	 * Example: going from tab 0 to tab 2 for the first time adds fragments[2], hides fragments[0],
	 * shows fragments[2], and then sets mLastIndexFragment to 2.
	 */
	private void show(int index) { // 代表我们当前所点击的fragment
		FragmentTransaction ft = fm.beginTransaction();
		// 如果没有添加过，
		if (!fragments[index].isAdded()) {
			ft.add(R.id.layout_container, fragments[index]); // 添加
		}
		ft.hide(fragments[mLastIndexFragment]) // 隐藏前一个覆盖的fragment
				.show(fragments[index]) // 显示点击的fragment
				.commit();
		// Updated after the commit so that the next call hides this fragment.
		mLastIndexFragment = index;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Example: a press at 10000 ms with exitTime 0 shows the toast and stores 10000. A
			// press at 11500 ms (difference 1500) takes the else branch. A press at 12500 ms
			// instead would show the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(MainActivity.this, "再按一次,退出程序", Toast.LENGTH_SHORT)
						.show();
				exitTime = System.currentTimeMillis();
				return true;
			} else {

				// This branch does not return, so after these two calls the press falls through to
				// the superclass handler.
				ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				activityManager.restartPackage(this.getPackageName());
				activityManager.killBackgroundProcesses(this.getPackageName());

			}

		}

		// Reached by non-back keys and by a second back press inside the two-second window.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取公司信息并保存到本地
	 */
	private void getUserInfos() {
		RequestParams params = new RequestParams();
		params.put("getway", "shareInfo");
		// The uuid is read from the app's shared preferences and identifies whose details are
		// fetched.
		params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());

		AsyncHttpUtil.post("https://api.app.example/api.php?m=businesscard.detail", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int code, String content) {
						super.onSuccess(code, content);
						LogUtils.i("获取个人信息", "" + content);
						try {

							JSONObject obj = new JSONObject(content);
							// getString throws JSONException when errno is absent; that is caught
							// below, and the stored values stay as they were.
							String errno = obj.getString("errno");

							// Any errno other than "0" skips saving and leaves the previous
							// preference values in place.
							if ("0".equals(errno)) {
								CompanyMessageBean bean = FastJsonUtils.parseObject(obj.getString("rst"),CompanyMessageBean.class);

								if (bean!=null) {

									// A null company name is stored as an empty string; the
									// address, contact and share URL are passed to their savers as
									// returned.
									BaseApplication.getInstance().getBaseSharePreference().saveCompanyNanme(bean.getCompanyName()==null?"":bean.getCompanyName());
									BaseApplication.getInstance().getBaseSharePreference().savecompanyadress(bean.getAddress());
									BaseApplication.getInstance().getBaseSharePreference().savecompanyphone(bean.getContact());
									BaseApplication.getInstance().getBaseSharePreference().savecompanyQrcCode(bean.getShareUrl());
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}
				});
	}
}
