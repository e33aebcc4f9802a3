/*
 * Shows a paged two-column grid of videos for the classId and type passed in the fragment
 * arguments, fetched from a video-list endpoint. initView reads the arguments and runs lazyLoad to
 * decide whether the dismissible banner appears. OnActCreate then builds the adapter and grid,
 * wires pull-down to reload page 1 and pull-up to fetch the next page, and starts the first load.
 * On success, setVisibleData appends the parsed videos to mList and hands the whole list to the
 * adapter; when type is empty, the raw array is also cached under classId so a later failure can
 * fall back to it. Item taps open the detail screen for an mList entry when a user id is stored,
 * and otherwise the login screen.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbero.android.activity.LoginActivity;
import com.zalbero.android.activity.VideoDetailActivity;
import com.zalbero.android.adapter.VideoAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.SecondBean;
import com.zalbero.android.bean.Tag;
import com.zalbero.android.bean.VideoDownLoadBeanDao;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.customView.tagView.SingleTagView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DownloadUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondTwoFragment extends BaseFragment implements VideoAdapter.ProductOnClickListener,
        VideoAdapter.VideoItemOnClickListener {
    private PullToRefreshScrollView mScrollView;
    private NoScrollRecyclerView2 mListView;
    /**
     * Swaps the scroll view's content between loading, error, empty and data states.
     */
    private VaryViewHelper mHelper;
    private VideoAdapter mSecondTwoAdapter;

    /**
     * The 1-based page sent with each request. Pull-down resets it to 1 and pull-up increments it,
     * and it is stepped back when a pull-up brings nothing new, so the next pull-up asks for the
     * same page again.
     */
    private int page = 1;
    /**
     * Set once the views are bound, so lazyLoad never touches the banner before initView has found
     * it.
     */
    private boolean isPrepared;
    private boolean isDownloading;
    /**
     * The kind of the last load: 1 is pull-down and 2 is pull-up. It starts at 10, which matches
     * neither, so in sendFail and setVisibleData the first load takes the same branch as a
     * pull-down.
     */
    private int mFlag = 10;
    /**
     * Holds the last successful raw array per classId, written only when type is empty.
     */
    private ACache mCache;
    private Bundle bundle;

    private RelativeLayout rly_yingxiapwanfa;
    private ImageView img_delete;
    private TextView btn_shiyihsi;

    private int pagesize = 10;

    /**
     * Every loaded video in display order; adapter positions index into it, so the click handlers
     * read mList.get(position).
     */
    private ArrayList<SecondBean.VideosBean> mList = new ArrayList<>();
    private String classId = "";
    private String type = "";
    private SingleTagView mTagTypeListView;
    private final List<Tag> mTags = new ArrayList<>();

    private ProgressBar mProgressBar;

    String urlString = "http://media.app.example/var/marketingVideo/marketingVideo_";

    String localPath_zip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.zalbero.androidlamiyun/video_zip";
    String localPath_unzip = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.zalbero.android.lamiyun/video_unzip";

    private String file_name_unzip;

    private DownloadUtil mDownloadUtil;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the root of fragment_second_two are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_second_two, null);
        initView(view);
        return view;
    }

    private void initView(View v) {

        mScrollView = (PullToRefreshScrollView) v.findViewById(R.id.second_Two_scroll);
        mListView = (NoScrollRecyclerView2) v.findViewById(R.id.second_Two_listview);
        mListView.setFocusable(false);
        mHelper = new VaryViewHelper(mScrollView);
        mCache = ACache.get(getActivity());
        // The fragment must be created with an arguments bundle; a missing "type" key gives null,
        // which TextUtils.isEmpty treats like an empty type.
        bundle = getArguments();
        classId = bundle.getString("classId");
        type = bundle.getString("type");

        rly_yingxiapwanfa = (RelativeLayout) v.findViewById(R.id.rly_yingxiapwanfa);
        img_delete = (ImageView) v.findViewById(R.id.img_delete);
        btn_shiyihsi = (TextView) v.findViewById(R.id.btn_shiyihsi);
        img_delete.setOnClickListener(this);
        btn_shiyihsi.setOnClickListener(this);

        // Set before lazyLoad so that this call applies the banner visibility straight away.
        isPrepared = true;

        lazyLoad();
    }

    /**
     * Relies on mScrollView and mListView already bound by initView.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initstaticdb();
        // BOTH enables the pull-down and pull-up gestures that the listener below maps to reload
        // and next page.
        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh(mScrollView);
        mSecondTwoAdapter = new VideoAdapter();
        mSecondTwoAdapter.setVideoProductOnClickListener(this);
        mSecondTwoAdapter.setVideoItemOnClickListener(this);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The full screen width in pixels (for example 1080 on a 1080-pixel-wide screen) is handed
        // to the adapter.
        int width = dm.widthPixels;
        mSecondTwoAdapter.setWidth(width);
        mList.clear();

        mListView.setAdapter(mSecondTwoAdapter);
        // The grid's own vertical scrolling is switched off, so the outer pull-to-refresh scroll
        // view does all scrolling and detects the pull gestures.
        mListView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        mFlag = 1;
                        page = 1;
                        // Clearing first makes page 1 replace the grid instead of being appended
                        // to it.
                        mList.clear();
                        loadData(-2, true);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        mFlag = 2;
                        // Advanced before the request; setVisibleData or sendFail undo it when the
                        // page comes back empty or fails.
                        page++;
                        loadData(-2, true);
                    }
                });

        mList.clear();
        // -1 shows the full loading view, and false asks post for no dialog.
        loadData(-1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // Storing "1" keeps the banner hidden on later lazyLoad calls, because lazyLoad
                // shows it only while the stored value is empty.
                rly_yingxiapwanfa.setVisibility(View.GONE);
                BaseApplication.getInstance().getBaseSharePreference().saveWANFADELETE("1");
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared)
            return;
        if (TextUtils.isEmpty(type)) {
            String wanfaIsShow = BaseApplication.getInstance().getBaseSharePreference().readWANFADELETE();
            if (TextUtils.isEmpty(wanfaIsShow)) {
                rly_yingxiapwanfa.setVisibility(View.VISIBLE);
            } else {
                rly_yingxiapwanfa.setVisibility(View.GONE);
            }
        } else {
            rly_yingxiapwanfa.setVisibility(View.GONE);
        }
    }

    /**
     * isFirst -1 (first load and error retry) replaces the content with the loading view; -2 (pull
     * gestures) leaves the current grid visible. isDialog is passed through to post.
     */
    private void loadData(int isFirst, boolean isDialog) {
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }
        final AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(
                getActivity(), String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) throws JSONException {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    // errno "0" means success with the videos under "rst"; any other errno shows
                    // errmsg as a toast. Parse errors are only printed, so the view stays as it
                    // was.
                    if (obj.getString("errno").equals("0")) {
                        JSONArray array = new JSONObject(jsonStr).getJSONArray("rst");
                        if (TextUtils.isEmpty(type)) {
                            // Only untyped lists are cached, keyed by classId, with the old entry
                            // removed before the new one is written.
                            mCache.remove(classId);
                            mCache.put(classId, array);
                        }
                        setVisibleData(array);
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                // For an untyped list, a failure falls back to the cache: with no cache the error
                // view offers a retry; on pull-up the page is stepped back; otherwise the cached
                // array is shown.
                if (TextUtils.isEmpty(type)) {
                    JSONArray VideoListJsonArray = mCache.getAsJSONArray(classId);
                    if (VideoListJsonArray == null) {
                        mHelper.showErrorView(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                loadData(-1, false);
                            }
                        });
                    } else if (mFlag == 2) {
                        // The cached page is already shown; step back so the next pull-up asks
                        // for the same page again.
                        if (page > 1) {
                            page--;
                        }
                    } else {
                        // Reached on the first load (mFlag 10) or on pull-down (mFlag 1, mList
                        // already cleared), so the cached page-1 array refills the grid.
                        setVisibleData(VideoListJsonArray);
                    }
                } else {
                    // A typed list shows the error view with retry on failure.
                    mHelper.showErrorView(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            loadData(-1, false);
                        }
                    });
                }
            }

            @Override
            public void finish() {
                // Ends the pull-to-refresh indicator once the request completes.
                mScrollView.onRefreshComplete();
            }
        });

        // Sends the current page, pagesize (10), classId and type.
        httpData.post("https://api.app.example/api.php?m=video.videoList",
                SGQ_RequestParams.getVdieoListDataParams(page, pagesize, classId, type), isDialog);
    }


    @Override
    public void productOnClick(int position, ImageView img, TextView tv) {
        // A non-empty stored user id counts as logged in; the detail screen gets the tapped bean
        // plus classId.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            SecondBean.VideosBean bean = mList.get(position);
            intent.putExtra("bean", bean);
            intent.putExtra("classId", classId);
            startActivity(intent);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void videoItemOnClick(int position) {
        // Same login check as productOnClick, but the detail screen gets the tapped position
        // instead of classId.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            SecondBean.VideosBean bean = mList.get(position);
            intent.putExtra("bean", bean);
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Parses the array into video beans. An empty result on pull-up toasts "no more data", steps
     * page back (for example 3 to 2) and restores the data view so the existing items stay; on
     * other loads the empty view remains. A non-empty result is appended and the whole list is
     * passed to the adapter.
     */
    private void setVisibleData(JSONArray array) {
        List<SecondBean.VideosBean> objectList = FastJsonUtils.getObjectsList(array.toString(), SecondBean.VideosBean.class);
        // Clears any loading or error view before choosing between the empty view and the data.
        mHelper.showDataView();
        if (objectList == null || objectList.size() == 0) {
            mHelper.showEmptyView();
            if (mFlag == 2) {
                showToast("没有更多数据了");
                if (page > 1) {
                    page--;
                }
                mHelper.showDataView();
            }
        } else {
            mList.addAll(objectList);
            mSecondTwoAdapter.setData(mList);
        }
    }

    private DaoMaster.DevOpenHelper devOpenHelper_video;
    private DaoMaster daoMaster_video;
    private DaoSession daoSession_video;
    private VideoDownLoadBeanDao videoDao;
    private int max;
    private String zip_name;

    /**
     * Opens the "video_zip" database through greenDAO's DevOpenHelper, which drops and recreates
     * tables on a schema upgrade, and keeps a session and a VideoDownLoadBeanDao.
     */
    private void initstaticdb() {
        devOpenHelper_video = new DaoMaster.DevOpenHelper(getActivity(), "video_zip", null);
        daoMaster_video = new DaoMaster(devOpenHelper_video.getReadableDb());
        daoSession_video = daoMaster_video.newSession();
        videoDao = daoSession_video.getVideoDownLoadBeanDao();
    }


}
