/*
 * Builds the home screen: a title bar with a scan button, a pull-to-refresh scroll holding a list
 * of promoted items, an auto-turning image banner, five shortcut tiles and a popup for creating
 * activities from a blank page or a template category. Each list, banner and category set comes
 * from its own HTTP request, and clicks on list or banner items pass through jumptoDetails, which
 * picks a destination from each item's type string. Poster items are opened from a local cache:
 * goPoster looks up a greenDAO table of extracted zips and, on a miss, download fetches the zip,
 * unZipFile extracts it, and a row is inserted before the editor opens. initView must run before
 * OnActCreate, which sets the list adapter and starts the loads, and initstaticdb and getpakename
 * must have run before any poster is opened.
 */
package com.zalbero.android.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zalbero.android.activity.ActivityTypeActivity;
import com.zalbero.android.activity.BusinessCardWebActivity;
import com.zalbero.android.activity.CaptureActivity;
import com.zalbero.android.activity.CommonWebActivity;
import com.zalbero.android.activity.CreateAcivitiesActivity;
import com.zalbero.android.activity.CrmCustomManagerActivity;
import com.zalbero.android.activity.Login2BindPhoneActivity;
import com.zalbero.android.activity.LoginNewActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.MyActivityListActivity;
import com.zalbero.android.activity.NewEnterpriseCardActivity;
import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.adapter.ActivityPopupAdapter;
import com.zalbero.android.adapter.HomeListAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.CommonBean;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.MarkerZipBean;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.bean.SecondListDataBean;
import com.zalbero.android.bean.TurnAdBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.NetworkImageHolderView;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements HomeListAdapter.onViewOnClickListener {
	/**
	 * The one shared fragment that getInstance returns, so every field below keeps its value
	 * across view recreation.
	 */
	private static HomeFragment instance = null;

	private PullToRefreshScrollView scrollVeiw;
	private NoScrollListView listview;
	private EaseTitleBar titlebar;
	private List<SecondListDataBean> mList = new ArrayList<>();
	/**
	 * Anchor view under which the create-activity popup is dropped down.
	 */
	private View popupAnchor;
	/**
	 * Items behind the list adapter, in adapter order; loadData appends to it, a pull-down clears
	 * it, and OnClickListener indexes into it by row position.
	 */
	private List<TurnAdBean> zhutiList = new ArrayList<>();
	/**
	 * Banner image addresses, rebuilt on each banner response in the same order as adBeanList, so
	 * page i shows bean i.
	 */
	private List<String> imageList = new ArrayList<>();
	private HomeListAdapter mSecondAdapter;
	private VaryViewHelper mVaryViewHelper;
	/**
	 * Replaced by each banner response; banner clicks index into it, so it must stay aligned with
	 * imageList.
	 */
	private List<TurnAdBean> adBeanList;
	private ConvenientBanner banner;
	private LinearLayout hListview;
	private LinearLayout helperView;
	/**
	 * Shortcut tiles; their view ids are the cases matched in OnViewClick.
	 */
	LinearLayout newmarket_ll, myActivity_ll, posters_ll, myCard_ll, customManger_ll;
	private ActivityPopupAdapter actAdapter;
	private LinearLayout closeLayout;
	/**
	 * Popup panels: the_first_layout offers the blank and template choices, while gridView (below)
	 * lists template categories and is shown in its place.
	 */
	private LinearLayout the_first_layout, create_blank, create_demo;
	private NoScrollGridView gridView;
	private RelativeLayout activity_back, activity_close;
	private PopupWindow pw;
	/**
	 * Template categories from getActData; a grid click at position i reads entry i.
	 */
	private List<CommonBean> activityList = new ArrayList<>();
	/**
	 * Sent to the poster editor as the "scene" extra; it is not reassigned anywhere in this class.
	 */
	private String classId = "";

	/**
	 * greenDAO objects opened by initstaticdb; markzipDao is read by goPoster and written by
	 * download's success callback.
	 */
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	private MarkerZipBeanDao markzipDao;
	/**
	 * Per-poster file names set by goPoster and read again later by download's callbacks when the
	 * download completes.
	 */
	private String zip_name;
	private String unzip_name;
	/**
	 * Base folders for downloaded zips and their extracted contents, built by getpakename.
	 */
	private String filedir_zip;
	private String filedir_unzip;
	private DaoMaster.DevOpenHelper devOpenHelper;

	private String down_url;

	/**
	 * Creates the instance on first call and returns that same object on every later call.
	 */
	public static HomeFragment getInstance() {
		if (instance == null) {
			synchronized (HomeFragment.class) {
				instance = new HomeFragment();
			}
		}
		return instance;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Inflated with no parent, so the layout is not attached here; the returned view is
		// attached by the fragment framework.
		View view = inflater.inflate(R.layout.fragment_home, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		popupAnchor = view.findViewById(R.id.home_aaaaa);
		titlebar = (EaseTitleBar) view.findViewById(R.id.title_bar);
		titlebar.setTitle("示例");
		titlebar.setRightImageResource(R.drawable.scancode_icon);
		// The right-hand scan icon opens the capture screen.
		titlebar.setRightLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), CaptureActivity.class);
				startActivity(i);
			}
		});

		scrollVeiw = (PullToRefreshScrollView) view.findViewById(R.id.second_scroll);
		listview = (NoScrollListView) view.findViewById(R.id.second_noscrolllistview);
		listview.setFocusable(false);
		newmarket_ll = (LinearLayout) view.findViewById(R.id.home_createmarket_lly);
		myActivity_ll = (LinearLayout) view.findViewById(R.id.home_myactivity_ll);
		posters_ll = (LinearLayout) view.findViewById(R.id.home_poster_ll);
		myCard_ll = (LinearLayout) view.findViewById(R.id.home_card_lly);
		customManger_ll = (LinearLayout) view.findViewById(R.id.home_cmanager_lly);
		hListview = (LinearLayout) view.findViewById(R.id.second_hlistview);
		helperView = (LinearLayout) view.findViewById(R.id.helerview);
		banner = (ConvenientBanner) view.findViewById(R.id.home_banner1);

		newmarket_ll.setOnClickListener(this);
		myActivity_ll.setOnClickListener(this);
		posters_ll.setOnClickListener(this);
		myCard_ll.setOnClickListener(this);
		customManger_ll.setOnClickListener(this);

		// Wraps the scroll view so loadData can switch it between loading, data and error states.
		mVaryViewHelper = new VaryViewHelper(scrollVeiw);

		// Only the pull-down gesture is enabled in this mode, so onPullDownToRefresh is the
		// handler that runs.
		scrollVeiw.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		initRefresh(scrollVeiw);
		// Because the instance is reused, the list may still hold items from an earlier view;
		// clearing it lets the first response fill it from empty.
		zhutiList.clear();
		scrollVeiw.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Clearing zhutiList before reloading makes loadData's response replace the list
				// instead of appending to it; the banner is refetched as well.
				mList.clear();
				zhutiList.clear();
				loadData(-1, false);
				getTurnAd();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadData(-1, true);
			}
		});
		// The popup is built once per view and only shown later from the create tile.
		initACtivityPop();
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		WindowManager wm = getActivity().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// 在这里创建adapter
		mSecondAdapter = new HomeListAdapter(getActivity(), width);
		listview.setAdapter(mSecondAdapter);
		mSecondAdapter.setmSelectViewOnClickListener(this);
		// 开始加载数据
		loadData(-1, false);
		getTurnAd();
		getActData();
		initstaticdb();
		getpakename();
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
			case R.id.home_createmarket_lly:
				if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
					// Resets the popup to its first panel, since a previous visit may have left
					// the template grid showing.
					the_first_layout.setVisibility(View.VISIBLE);
					gridView.setVisibility(View.INVISIBLE);
					activity_back.setVisibility(View.GONE);
					pw.showAsDropDown(popupAnchor);
				} else {
					startActivity(LoginNewActivity.class);
				}
				break;
			case R.id.home_myactivity_ll:
				if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
					Intent video = new Intent(getActivity(), MyActivityListActivity.class);
					startActivity(video);
				} else {
					startActivity(LoginNewActivity.class);
				}
				break;
			case R.id.home_poster_ll:
				if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
					Intent poster = new Intent(getActivity(), MarketingPosterActivity.class);
					poster.putExtra("index", 0);
					startActivity(poster);
				} else {
					startActivity(LoginNewActivity.class);
				}

				break;
			case R.id.home_card_lly:
				if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
					// The stored uuid is appended as a query parameter to the page the business
					// card activity loads.
					String uuId = BaseApplication.getInstance().getBaseSharePreference().readUuId();
					Intent intent = new Intent(getActivity(), BusinessCardWebActivity.class);
					intent.putExtra("title", "微主页");
					intent.putExtra("url", "https://share.sample-app.example/h5.php?m=businesscard&uuid=" + uuId + "&share=app");
					startActivity(intent);
				} else {
					startActivity(LoginNewActivity.class);
				}
				break;
			case R.id.home_cmanager_lly:
				if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
					Intent poster = new Intent(getActivity(), CrmCustomManagerActivity.class);
					startActivity(poster);
				} else {
					startActivity(LoginNewActivity.class);
				}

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
		jumptoDetails(zhutiList, position);
	}

	/**
	 * 加载主列表
	 */
	private void loadData(final int isFirst, boolean isDialog) {
		if (isFirst == -1) {
			mVaryViewHelper.showLoadingView();
		}
		AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(getActivity(), String.class, new IUpdateUI<String>() {

			@Override
			public void updata(String jsonStr) {
				LogUtils.i("专题列表", "海报" + jsonStr);
				try {
					mVaryViewHelper.showDataView();

					List<TurnAdBean> objectsList = FastJsonUtils.getObjectsList(jsonStr, TurnAdBean.class);
					if (objectsList != null && objectsList.size() >= 0) {
						if (zhutiList != null && zhutiList.size() == 0 && objectsList.size() == 0) {
							zhutiList.addAll(objectsList);
						} else if (zhutiList != null && zhutiList.size() != 0 && objectsList.size() == 0) {
							showToast("没有更多的数据了");
						} else {
							zhutiList.addAll(objectsList);
						}
						// The adapter receives the same list object, so later appends are visible
						// to it once it is set again.
						mSecondAdapter.setmList(zhutiList);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void sendFail(ExceptionType s) {
				// On failure the error view is shown, and tapping it retries with the same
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
				// Ends the pull-to-refresh indicator started by a pull-down.
				scrollVeiw.onRefreshComplete();
			}

		});
		RequestParams params = new RequestParams();
		// This request and getTurnAd use the same endpoint and differ only by the cid value.
		params.put("cid", "4020");
		httpData.post("https://api.sample-app.example/api.php?m=data.ad", params, isDialog);
	}

	/**
	 * Loads banner entries; each image address is a fixed static prefix plus the bean's imgurl,
	 * e.g. imgurl "/a.png" becomes prefix + "/a.png".
	 */
	private void getTurnAd() {
		RequestParams params = new RequestParams();
		params.put("cid", "4008");
		AsyncHttpUtil.get("https://api.sample-app.example/api.php?m=data.ad", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int i, String s) {
				super.onSuccess(i, s);
				adBeanList = FastJsonUtils.getObjectsList(s, TurnAdBean.class);
				imageList.clear();
				// On an empty or null response imageList is left cleared and the banner is not
				// given new pages.
				if (adBeanList != null && adBeanList.size() > 0) {
					for (int index = 0; index < adBeanList.size(); index++) {
						imageList.add("https://oss.sample-app.example/static" + adBeanList.get(index).getImgurl());
					}
					banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
						@Override
						public NetworkImageHolderView createHolder() {
							return new NetworkImageHolderView();
						}
					}, imageList)

							.setPageIndicator(new int[]{R.drawable.page_focuese, R.drawable.page_unfocused})
							.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
							.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(int position) {
									// Page position maps directly to adBeanList because imageList
									// was filled from it in the same order.
									jumptoDetails(adBeanList, position);
								}
							});
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});

	}

	/**
	 * Dispatches on the item's type: "1" and "activityTpl" open a web page with the item's title
	 * and address, "activityTplList" opens the template list for its dataid, "posterList" needs a
	 * stored user id (otherwise Login2BindPhoneActivity), "poster" asks for confirmation before
	 * goPoster, and "businesscard" opens the card screen. Any other type does nothing, and
	 * position must be a valid index into mlist.
	 */
	private void jumptoDetails(List<TurnAdBean> mlist, int position) {
		if ("1".equals(mlist.get(position).getType())) {
			Intent intent = new Intent(getActivity(), CommonWebActivity.class);
			intent.putExtra("title", mlist.get(position).getTitle());
			intent.putExtra("url", mlist.get(position).getHttp());
			startActivity(intent);
		} else if ("activityTplList".equals(mlist.get(position).getType())) {
			Intent intent = new Intent(getActivity(), ActivityTypeActivity.class);
			intent.putExtra("classid", mlist.get(position).getDataid());
			intent.putExtra("name", "活动模板");
			startActivity(intent);
		} else if ("activityTpl".equals(mlist.get(position).getType())) {
			Intent intent = new Intent(getActivity(), CommonWebActivity.class);
			intent.putExtra("title", mlist.get(position).getTitle());
			intent.putExtra("url", mlist.get(position).getHttp());
			startActivity(intent);
		} else if ("posterList".equals(mlist.get(position).getType())) {
			if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
				Intent poster = new Intent(getActivity(), MarketingPosterActivity.class);
				poster.putExtra("index", 0);
				startActivity(poster);
			} else {
				startActivity(Login2BindPhoneActivity.class);
			}
		} else if ("poster".equals(mlist.get(position).getType())) {
			DialogUtil.showCustomDialog(getActivity(), "需要先下载", "去下载", "取消", new DialogUtil.MyCustomDialogListener2() {
				@Override
				public void ok() {
					goPoster(mlist.get(position).getDataid());
				}

				@Override
				public void no() {
				}

				@Override
				public void message() {
				}
			});
		} else if ("businesscard".equals(mlist.get(position).getType())) {
			Intent intent = new Intent(getActivity(), NewEnterpriseCardActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * The popup fills the screen, and its fourth constructor argument makes it focusable. Choosing
	 * the template option hides the first panel and slides the grid in from the right; back slides
	 * the first panel in from the left and hides the grid again. Example: if element 0 of
	 * UIUtils.getAccurateScreenDpi is 1080, the grid's translationX animates from 1080 to 0 over
	 * 300 ms.
	 */
	private void initACtivityPop() {
		View popview = getActivity().getLayoutInflater().inflate(R.layout.activity_popwindow, null);
		pw = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
		gridView = (NoScrollGridView) popview.findViewById(R.id.activity_noGridView);
		closeLayout = (LinearLayout) popview.findViewById(R.id.activity_close_layout);
		the_first_layout = (LinearLayout) popview.findViewById(R.id.the_first_layout);
		create_blank = (LinearLayout) popview.findViewById(R.id.create_blank);
		create_demo = (LinearLayout) popview.findViewById(R.id.create_demo);
		activity_back = (RelativeLayout) popview.findViewById(R.id.activity_back);
		activity_close = (RelativeLayout) popview.findViewById(R.id.activity_close);
		actAdapter = new ActivityPopupAdapter();
		gridView.setAdapter(actAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(getActivity(), ActivityTypeActivity.class);
				// The category's linkageid becomes the classid extra, and the popup closes after
				// the screen starts.
				intent.putExtra("classid", activityList.get(i).getLinkageid());
				intent.putExtra("name", activityList.get(i).getName());
				startActivity(intent);

				pw.dismiss();
			}
		});
		pw.setTouchable(true);
		// Touches outside the popup's content are accepted, alongside the close layout, as a way
		// to dismiss it.
		pw.setOutsideTouchable(true);
		pw.setAnimationStyle(R.style.AnimBottom);
		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pw.dismiss();
			}
		});
		activity_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ObjectAnimator animator = ObjectAnimator.ofFloat(the_first_layout, "translationX", -UIUtils.getAccurateScreenDpi(getActivity())[0], 0);
				animator.setDuration(300);
				animator.start();
				the_first_layout.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.INVISIBLE);
				activity_back.setVisibility(View.GONE);
			}
		});
		create_blank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(CreateAcivitiesActivity.class);
				pw.dismiss();
			}
		});
		create_demo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				the_first_layout.setVisibility(View.INVISIBLE);
				ObjectAnimator animator2 = ObjectAnimator.ofFloat(gridView, "translationX", UIUtils.getAccurateScreenDpi(getActivity())[0], 0);
				animator2.setDuration(300);
				animator2.start();
				gridView.setVisibility(View.VISIBLE);
				activity_back.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Expects the categories as a JSON array string under rst.data. The stored list is replaced
	 * only when the parsed list is non-empty, so an empty response keeps the previous categories
	 * in the grid.
	 */
	protected void getActData() {
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(getActivity(), String.class, new IUpdateUI<String>() {
			@Override
			public void updata(String jsonStr) throws JSONException {
				JSONObject json = new JSONObject(jsonStr);
				JSONObject rst = json.getJSONObject("rst");
				List<CommonBean> rst1 = FastJsonUtils.getObjectsList(rst.getString("data"), CommonBean.class);
				if (rst1 != null && rst1.size() > 0) {
					activityList.clear();
					activityList.addAll(rst1);
					actAdapter.setList(activityList);
				}
			}

			@Override
			public void sendFail(ExceptionType s) {

			}

			@Override
			public void finish() {

			}
		});
		http.post("https://api.sample-app.example/api.php?m=linkage.all", Z_RequestParams.getActivityType(), false);
	}

	/**
	 * Opens the "poster_zip.db" database through greenDAO's DevOpenHelper and keeps the
	 * MarkerZipBean DAO that goPoster and download use.
	 */
	private void initstaticdb() {
		devOpenHelper = new DaoMaster.DevOpenHelper(getActivity(), "poster_zip.db", null);
		daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
		daoSession = daoMaster.newSession();
		markzipDao = daoSession.getMarkerZipBeanDao();
	}

	/**
	 * Builds the zip and extract folders under getSDPath(). A placeholder poster.txt is created
	 * only in a folder this call has just made, and any exception is ignored.
	 */
	private void getpakename() {
		filedir_zip = getSDPath() + "/.com.zalbero.android.lamiyun/poster" + File.separator + "poster_zip";
		filedir_unzip = getSDPath() + "/.com.zalbero.android.lamiyun/poster" + File.separator + "poster_unzip";
		File dirfile = new File(filedir_zip);
		File file = new File(filedir_zip, "poster.txt");
		File dirfile_un = new File(filedir_unzip);
		File file_un = new File(filedir_unzip, "poster.txt");
		try {
			if (!dirfile.exists()) {
				dirfile.mkdirs();
				if (!file.exists()) {
					file.createNewFile();
				}
			}
			if (!dirfile_un.exists()) {
				dirfile_un.mkdirs();
				if (!file_un.exists()) {
					file_un.createNewFile();
				}
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Derives per-poster names from the id, e.g. posterId "12" gives zip file "/poster_zip_12.zip"
	 * and extract folder "/poster_unzip_12". A cache hit opens the editor straight away with
	 * position 0; a miss removes this id's old zip and folder, recreates the base folders if they
	 * are missing, and downloads the zip.
	 */
	private void goPoster(String posterId) {
		zip_name = "/poster_zip_" + posterId + ".zip";
		unzip_name = "/poster_unzip_" + posterId;
		List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();
		boolean iscurrent = false;
		for (int i = 0; i < l_new.size(); i++) {
			// A cached poster counts only when the stored id matches ignoring case and the stored
			// unzip address is this poster's extract folder.
			if (l_new.get(i).getZip_id().equalsIgnoreCase(posterId)) {
				if ((filedir_unzip + unzip_name).equals(l_new.get(i).getUnzip_address())) {
					iscurrent = true;
					break;
				}
			}
		}
		if (iscurrent) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			intent.setClass(getActivity(), NewModeforNewFraglayoutActivity.class);
			intent.putExtra("posterid", posterId);
			bundle.putString("addressname", filedir_unzip + unzip_name);
			bundle.putString("tabs", "water");
			bundle.putString("poster_id", posterId);
			bundle.putString("scene", classId);
			bundle.putInt("mPage", 1);
			bundle.putInt("position", 0);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			// Deleting first keeps files from an earlier attempt for the same id out of the new
			// extraction.
			FileUtil.DeleteFolder(filedir_zip + zip_name);
			FileUtil.DeleteFolder(filedir_unzip + unzip_name);
			String unzip_test = filedir_unzip + unzip_name;
			File file = new File(filedir_unzip);
			File unzipfile = new File(unzip_test);
			File zipdir = new File(filedir_zip);
			File zipfile = new File(filedir_zip + zip_name);
			try {
				if (!zipdir.exists()) {
					zipdir.mkdirs();
					if (!zipfile.exists()) {
						zipfile.createNewFile();
					}
				}
				if (!file.exists()) {
					file.mkdirs();
					if (!unzipfile.exists()) {
						unzipfile.createNewFile();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The download address is built from the poster id alone.
			down_url = "https://oss.sample-app.example/poster/A/poster_" + posterId + ".zip";
			download(down_url, posterId);
		}
	}

	/**
	 * Shows a progress dialog that each callback hides. Only a fully extracted zip is recorded in
	 * the table, so a failed extraction leads to another download the next time.
	 */
	private void download(String down_url, final String posterId) {
		CustomProgress.show(getActivity(), "加载中", true, null);
		HttpUtils http = new HttpUtils();
		http.download(down_url, filedir_zip + zip_name, true, true, new RequestCallBack<File>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				File file = new File(filedir_zip + zip_name);
				try {
					// unZipFile returns 0 on success and -1 on any IOException.
					int isun = unZipFile(file, filedir_unzip + unzip_name);
					if (isun == 0) {
						if (CustomProgress.dialogIshowing()) {
							CustomProgress.hideProgress();
						}
						MarkerZipBean zipBean = new MarkerZipBean();
						zipBean.setUnzip_address(filedir_unzip + unzip_name);
						zipBean.setZip_address(filedir_zip + zip_name);
						zipBean.setZip_id(posterId);
						// Recording the row is what lets the next goPoster for this id find a
						// cache hit; this path opens the editor with position 1, while a cache hit
						// uses 0.
						markzipDao.insert(zipBean);
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						intent.setClass(getActivity(), NewModeforNewFraglayoutActivity.class);
						bundle.putString("addressname", filedir_unzip + unzip_name);
						bundle.putString("tabs", "water");
						bundle.putString("poster_id", posterId);
						bundle.putString("scene", classId);
						bundle.putInt("mPage", 1);
						bundle.putInt("position", 1);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						if (CustomProgress.dialogIshowing()) {
							CustomProgress.hideProgress();
						}
						showToast("加载失败");
					}
				} catch (Exception e) {
					// An unexpected exception hides the dialog but shows no toast.
					e.printStackTrace();
					if (CustomProgress.dialogIshowing()) {
						CustomProgress.hideProgress();
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
				showToast("加载失败");
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);

			}
		});
	}

	/**
	 * Extracts every entry of zipFile under folderPath. Returns 0 when all entries are written and
	 * -1 on any IOException. Entry names are resolved under folderPath.
	 */
	public int unZipFile(File zipFile, String folderPath) {
		int k = 0;
		ZipFile zfile;
		try {
			zfile = new ZipFile(zipFile);
			Enumeration<?> zList = zfile.entries();
			ZipEntry ze;
			byte[] buf = new byte[1024];
			while (zList.hasMoreElements()) {
				ze = (ZipEntry) zList.nextElement();
				// Any entry with a ".." segment closes the zip and throws; the catch below turns
				// that into -1, and earlier entries stay written.
				if (hasParentSegment(ze.getName())) {
					zfile.close();
					throw new IOException("Invalid zip entry: " + ze.getName());
				}
				if (ze.isDirectory()) {
					String dirstr = new File(folderPath, ze.getName()).getPath();
					// The directory path's characters are taken as ISO-8859-1 bytes and decoded
					// again as UTF-8, which restores UTF-8 names that were read as Latin-1.
					String dirstr1 = new String(dirstr.getBytes("8859_1"), "UTF-8");
					File f = new File(dirstr1);
					f.mkdirs();
					continue;
				}

				// getRealFileName creates the entry's parent folders and returns its target file
				// under folderPath.
				File realFileName = getRealFileName(folderPath, ze.getName());
				File dirFileName = new File(folderPath);
				//目录不存在，则创建文件夹  
				if (!dirFileName.exists()) {
					dirFileName.mkdirs();
					if (!realFileName.exists()) {
						realFileName.createNewFile();
					}
				}
				FileOutputStream fos = new FileOutputStream(realFileName);

				OutputStream os = new BufferedOutputStream(fos);
				InputStream is = new BufferedInputStream(zfile.getInputStream(ze));

				int readLen = 0;

				// Copies in chunks of up to 1024 bytes, reusing one buffer for every entry.
				while ((readLen = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, readLen);
				}
				is.close();
				os.close();

			}
			zfile.close();
			k = 0;
		} catch (IOException e) {
			e.printStackTrace();
			k = -1;
		}
		return k;
	}

	/**
	 * Splits on both forward and back slashes and reports whether any segment is exactly "..".
	 * Example: "a/../b" gives true, while "a/..b" gives false because its segment is "..b".
	 */
	private static boolean hasParentSegment(String name) {
		for (String part : name.split("[/\\\\]")) {
			if ("..".equals(part)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Splits only on "/": for "a/b/c.png" it creates baseDir/a and baseDir/a/b, then returns
	 * baseDir/a/b/c.png. A name with no slash resolves directly under baseDir, and no folders are
	 * created.
	 */
	public static File getRealFileName(String baseDir, String absFileName) {
		String[] dirs = absFileName.split("/");
		String lastDir = baseDir;
		File ret;
		if (dirs.length > 1) {
			// 逐级创建父目录
			for (int i = 0; i < dirs.length - 1; i++) {
				lastDir = new File(lastDir, dirs[i]).getPath() + "/";
				File dir = new File(lastDir);

				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
			ret = new File(lastDir, dirs[dirs.length - 1]);
		} else {
			ret = new File(baseDir, absFileName);
		}

		return ret;

	}

	@Override
	public void onResume() {
		super.onResume();
		//开始自动翻页
		banner.startTurning(4000);
	}

	@Override
	public void onPause() {
		super.onPause();
		//停止翻页
		banner.stopTurning();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
