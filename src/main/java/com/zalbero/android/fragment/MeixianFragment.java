/*
 * Shows a pull-to-refresh page titled 星选 with a row of shortcut tiles above a list of special
 * topics fetched from the server. initView binds the views and the refresh listener. OnActCreate
 * then builds the MaterialAdapter from the screen width and starts the first loadData, so the
 * adapter exists before any refresh callback can use it. loadData posts one request, appends the
 * parsed PosterMaterialBean items to zhutiList and hands that list to the adapter. Tile taps go
 * through OnViewClick, and list-item taps go through OnClickListener, which reads zhutiList by
 * position.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zalbero.android.activity.HotVideoListActivity;
import com.zalbero.android.activity.Login2BindPhoneActivity;
import com.zalbero.android.activity.MarketingArticleActivity;
import com.zalbero.android.activity.PostermaterialActivity;
import com.zalbero.android.adapter.MaterialAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.PosterMaterialBean;
import com.zalbero.android.bean.SecondListDataBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MeixianFragment extends BaseFragment implements MaterialAdapter.onViewOnClickListener {
	/**
	 * Shared fragment returned by getInstance; once it is created, later calls return the same
	 * object.
	 */
	private static MeixianFragment instance;
	private EaseTitleBar titlebar;
	private PullToRefreshScrollView scrollVeiw;
	private LinearLayout second_title_one_lly;
	private LinearLayout second_title_two_lly;
	private LinearLayout second_title_three_lly;
	private LinearLayout second_title_for_lly;
	private LinearLayout second_title_five_lly;
	private LinearLayout helperView;
	private VaryViewHelper mVaryViewHelper;
	private MaterialAdapter mSecondAdapter;
	private List<SecondListDataBean> mList = new ArrayList<SecondListDataBean>();
	private	NoScrollListView listview;
	private LinearLayout hListview;
	/**
	 * Topics received so far, in the order the server sent them; each successful response is
	 * appended, and OnClickListener indexes this list with the adapter's position.
	 */
	private List<PosterMaterialBean> zhutiList = new ArrayList<PosterMaterialBean>();
	public static MeixianFragment getInstance() {
		if (instance == null) {
			synchronized (MeixianFragment.class) {
				instance = new MeixianFragment();
			}
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.meixian_fragment, null);
		initView(v);
		return v;
	}
	private void initView(View v) {
		titlebar = (EaseTitleBar) v.findViewById(R.id.title_bar);
		titlebar.setTitle("星选");
		scrollVeiw = (PullToRefreshScrollView) v.findViewById(R.id.second_scroll);
		listview = (NoScrollListView) v.findViewById(R.id.second_noscrolllistview);
		listview.setFocusable(false);
		second_title_one_lly = (LinearLayout) v.findViewById(R.id.second_title_one_lly);
		second_title_two_lly = (LinearLayout) v.findViewById(R.id.second_title_two_lly);
		second_title_three_lly = (LinearLayout) v.findViewById(R.id.second_title_three_lly);
		second_title_for_lly = (LinearLayout) v.findViewById(R.id.second_title_for_lly);
		second_title_five_lly = (LinearLayout) v.findViewById(R.id.second_title_five_lly);
		hListview = (LinearLayout) v.findViewById(R.id.second_hlistview);
		helperView = (LinearLayout) v.findViewById(R.id.helerview);
		// Every tile reports to this fragment, and OnViewClick tells the tiles apart by view id.
		second_title_one_lly.setOnClickListener(this);
		second_title_two_lly.setOnClickListener(this);
		second_title_three_lly.setOnClickListener(this);
		second_title_for_lly.setOnClickListener(this);
		second_title_five_lly.setOnClickListener(this);
		mVaryViewHelper = new VaryViewHelper(helperView);
		// PULL_FROM_START enables only the pull-down gesture on this scroll view.
		scrollVeiw.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		initRefresh(scrollVeiw);
		scrollVeiw.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Both lists are cleared here, so a pull-down refresh replaces the topics already
				// shown.
				mList.clear();
				zhutiList.clear();
				// mSecondAdapter is created in OnActCreate, so this callback relies on that having
				// run before the user can pull.
				mSecondAdapter.notifyDataSetChanged();
				loadData(-1, false);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadData(-1, true);
			}
		});
	}
	
	
	
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// 获取屏幕的宽度和高度
		WindowManager wm = getActivity().getWindowManager();
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int screenHeight = wm.getDefaultDisplay().getHeight();
		// The adapter receives the screen width in pixels, for example 1080 on a 1080×1920
		// display.
		mSecondAdapter = new MaterialAdapter(getActivity(), screenWidth);
		listview.setAdapter(mSecondAdapter);
		// Registering the fragment routes item taps back to OnClickListener(position).
		mSecondAdapter.setmSelectViewOnClickListener(this);
		// First load: -1 makes loadData show the loading view, and false is passed on to post
		// unchanged.
		loadData(-1, false);
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
			case R.id.second_title_one_lly:
				// A non-empty stored user id counts as logged in; otherwise the tap opens
				// Login2BindPhoneActivity instead of the poster screen.
				if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
					Intent intent2 = new Intent(getActivity(), PostermaterialActivity.class); //海报跳转位置的传值  value--"JumpType"中：1->海报跳转，2->视频跳转
					intent2.putExtra("JumpType","2");
					startActivity(intent2);
				} else {
					startActivity(Login2BindPhoneActivity.class);
				}
			break;
			case R.id.second_title_for_lly:
				if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
					Intent intent = new Intent(getActivity(), PostermaterialActivity.class); //海报跳转位置的传值  value--"JumpType"中：1->海报跳转，2->视频跳转
					intent.putExtra("JumpType","1");
					startActivity(intent);
				} else {
					startActivity(Login2BindPhoneActivity.class);
				}
			break;
			case R.id.second_title_three_lly:
				startActivity(MarketingArticleActivity.class);
			break;
			default:
			break;
		}

	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public void OnClickListener(int position) {
		// position must be a valid index into zhutiList, or get throws IndexOutOfBoundsException.
		String type = zhutiList.get(position).getType();
		// Types "1" and "2" open the same HotVideoListActivity and differ only in the forwarded
		// type extra; any other type, or none, makes the tap do nothing.
		if (!TextUtils.isEmpty(type) && "1".equals(type)) {
			Intent intent = new Intent(getActivity(), HotVideoListActivity.class);
			intent.putExtra("dataIds", zhutiList.get(position).getDataids());
			intent.putExtra("title", zhutiList.get(position).getTitle());
			intent.putExtra("type","1"); //type跳转类型
			startActivity(intent);
		} else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
			Intent intent = new Intent(getActivity(), HotVideoListActivity.class);
			intent.putExtra("dataIds", zhutiList.get(position).getDataids());
			intent.putExtra("title", zhutiList.get(position).getTitle());
			intent.putExtra("type","2"); //type跳转类型
			startActivity(intent);
		}
	}

	private void loadData(final int isFirst, final boolean isDialog) {
		// Both callers pass -1, so every load switches mVaryViewHelper to its loading view until a
		// response or failure changes it.
		if (isFirst == -1) {
			mVaryViewHelper.showLoadingView();
		}
		AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
			@Override
			public void updata(String jsonStr) {
				try {
					JSONObject object = new JSONObject(jsonStr);
					// errno "0" marks success; any other value shows the server's errmsg as a
					// toast and leaves zhutiList unchanged.
					if ("0".equals(object.getString("errno"))) {
						mVaryViewHelper.showDataView();
						List<PosterMaterialBean> objectsList = FastJsonUtils.getObjectsList(object.getString("rst"), PosterMaterialBean.class);
						if (objectsList == null || objectsList.size() < 0) {
							return;
						}
						// New items are appended to zhutiList, and an empty response only shows a
						// toast when items are already listed. For example, with 5 topics shown an
						// empty reply keeps 5 and toasts, while a reply of 3 makes 8.
						if (zhutiList != null && zhutiList.size() == 0 && objectsList.size() == 0) {
							zhutiList.addAll(objectsList);
						} else if (zhutiList != null && zhutiList.size() != 0 && objectsList.size() == 0) {
							showToast("没有更多的数据了");
						} else {
							zhutiList.addAll(objectsList);
						}
						// The whole accumulated list goes to the adapter after every successful
						// response, including an empty one.
						mSecondAdapter.setmList(zhutiList);
					} else {
						showToast(object.getString("errmsg"));
					}
				} catch (JSONException e) {
					// A body that is not valid JSON, or that lacks errno, only prints a stack
					// trace, and the helper is not switched away from the loading view.
					e.printStackTrace();
				}
			}

			@Override
			public void sendFail(ExceptionType exceptionType) {
				// The error view's retry repeats the same loadData call with the original
				// arguments.
				mVaryViewHelper.showErrorView(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadData(isFirst, isDialog);
					}
				});
			}

			@Override
			public void finish() {
				// Ends the refresh gesture once AsyncHttpUtil reports the request has finished.
				scrollVeiw.onRefreshComplete();
			}
		});
		// The parameters are built the same way on every call and no page number is kept here, so
		// a pull-up sends the same request as a pull-down.
		httpData.post("https://api.app-server.example/api.php?m=get.specialTopic", SGQ_RequestParams.getSpecialTopic(null, null, "1"), isDialog);
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
