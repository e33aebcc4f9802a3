/*
 * Shows a pull-to-refresh list of topic items and a horizontal strip of entry items, both filled
 * from the same HTTP API, in one of two modes chosen by the "JumpType" intent extra ("1" or "2").
 * OnActCreate binds the views, sets up the scroll view and both adapters, then requests the strip
 * data and the first page of the list; results go into zhutiList, which ZhuantiAdapter shows, and
 * into PosterEntryAdapter. A scroll listener moves the section title between two containers so it
 * stays at the top once the content has scrolled past 100 dp. Taps open another activity in the
 * same mode; with any other JumpType no request is sent and taps do nothing.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.PosterEntryAdapter;
import com.zalbero.android.adapter.PosterMateralAdapter;
import com.zalbero.android.adapter.ZhuantiAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.bean.PosterMaterialBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *微海报，视频列表页
 */
public class PostermaterialActivity extends BaseActivity implements PosterMateralAdapter.OnEnterpriseClickListener, PosterEntryAdapter.MyItemClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.recycle_enterprise)
    NoScrollListView recycle_enterprise;
    @Bind(R.id.pushscrollview)
    PullToRefreshScrollView pushscrollview;
    @Bind(R.id.recycler_entry)
    NoScrollRecyclerView recycler_entry;
    @Bind(R.id.tv_title_zhuanti)
    TextView tv_title_zhuanti;
    @Bind(R.id.line_toptiltle_zhuanti)
    LinearLayout line_toptiltle;
    @Bind(R.id.line_ontiltle_zhuanti)
    LinearLayout line_ontiltle;
    /**
     * Last vertical offset reported by the scroll listener.
     */
    private int scroll;
    /**
     * Scroll offset in pixels at which the section title moves into the top container; set from
     * 100 dp in OnActCreate.
     */
    private int top;
    private VaryViewHelper helper;
    private PosterMateralAdapter adapter;
    private List<IndexTiltletabBean> l_entry = new ArrayList<>();
    private PosterEntryAdapter entryadapter;
    private ZhuantiAdapter zhuantiAdapter;
    private List<PosterMaterialBean> zhutiList = new ArrayList<>();
    /**
     * Page number passed to loadData: reset to 1 on pull-down, raised by one on pull-up.
     */
    private int mPage = 1;
    /**
     * Set to 1 on pull-down and 2 on pull-up.
     */
    private int mFlag = 0;
    /**
     * Starts as an empty string so the mode checks fail until OnActCreate reads the intent extra.
     */
    private String jumpType = "";

    @Override
    public int getLayout() {
        return R.layout.activity_poster_material;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        //初始化公共头
        titleBar.leftBack(this);
        //点击微海报进来的
        jumpType = getIntent().getStringExtra("JumpType");
        // Only "1" and "2" set a title; any other value, or no extra, leaves the title bar text
        // unchanged.
        if (!TextUtils.isEmpty(jumpType)&&"1".equals(jumpType)) {
            titleBar.setTitle("微海报");
        }else if(!TextUtils.isEmpty(jumpType)&&"2".equals(jumpType)){
            titleBar.setTitle("视频");

        }
        //标题导航栏切换
        top = UIUtils.dp2px(100);
        // Swaps the scroll view's content between the loading, data and error views.
        helper = new VaryViewHelper(pushscrollview);
        initscrollview();
        // settopentry must run before the two loads, because their callbacks write into
        // entryadapter and zhuantiAdapter, which it creates.
        settopentry();
        loadTitleType(false);
        // isFirst -1 makes loadData show the loading view first and, on a server error, the error
        // view with retry.
        loadData(-1,false,mPage);
    }


    private void settopentry() {
        LinearLayoutManager myManager = new LinearLayoutManager(this);
        myManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_entry.setLayoutManager(myManager);
        // The adapter starts with the shared l_entry list; loadTitleType later passes it a
        // separate list through setdata.
        entryadapter = new PosterEntryAdapter(l_entry, this);
        recycler_entry.setAdapter(entryadapter);
        entryadapter.setOnModeItemClickListener(this);
        entryadapter.setdata(l_entry);//设置数据


        WindowManager wm = this.getWindowManager();
        // Screen width in pixels, handed to ZhuantiAdapter.
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();

        zhuantiAdapter = new ZhuantiAdapter(width);
        recycle_enterprise.setAdapter(zhuantiAdapter);
        recycle_enterprise.setOnItemClickListener(this);

        // With top at 300 px, scrollY 320 moves the title into line_toptiltle and shows it, and
        // scrollY 150 moves it back and hides the container. The parent checks return early so the
        // view is not moved on every event, and it is removed before being added because a view
        // that still has a parent cannot be added again.
        pushscrollview.setOnScrollListener(new PullToRefreshScrollView.OnPullScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                PostermaterialActivity.this.scroll = scrollY;
                if (scrollY >= top) {
                    if (tv_title_zhuanti.getParent() == line_toptiltle) {
                        return;
                    }
                    line_ontiltle.removeView(tv_title_zhuanti);
                    line_toptiltle.addView(tv_title_zhuanti);
                    line_toptiltle.setVisibility(View.VISIBLE);
                } else {
                    if (tv_title_zhuanti.getParent() == line_ontiltle) {
                        return;
                    }
                    line_toptiltle.removeView(tv_title_zhuanti);
                    line_ontiltle.addView(tv_title_zhuanti);
                    line_toptiltle.setVisibility(View.INVISIBLE);
                }


            }
        });
    }

    private void initscrollview() {
        zhutiList.clear();
        // This mode lets the user pull from the top of the content.
        pushscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initRefresh(pushscrollview);
        pushscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down starts over: page 1, empty list, then both the list and the strip are
                // fetched again.
                mFlag = 1;
                mPage = 1;
                zhutiList.clear();
                loadData(-1,false,mPage);
                loadTitleType(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks for the next page; -2 skips the loading view and true lets the request show
                // its dialog.
                mFlag = 2;
                mPage = mPage+1;
                loadData(-2,true,mPage);
            }
        });

    }


    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void OnEnterpriseItemClick(int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击微海报进来的
        if (!TextUtils.isEmpty(jumpType)&&"1".equals(jumpType)) {
            // position indexes zhutiList, the same list given to ZhuantiAdapter, so the tapped
            // row's dataIds and title are sent along with mode "1".
            Intent poster = new Intent(this, HotVideoListActivity.class);
            poster.putExtra("dataIds",zhutiList.get(position).getDataids());
            poster.putExtra("title",zhutiList.get(position).getTitle());
            poster.putExtra("type","1");
            startActivity(poster);
        }else if(!TextUtils.isEmpty(jumpType)&&"2".equals(jumpType)){
            Intent video = new Intent(this, HotVideoListActivity.class);
            video.putExtra("dataIds",zhutiList.get(position).getDataids());
            video.putExtra("title",zhutiList.get(position).getTitle());
            video.putExtra("type","2");
            startActivity(video);
        }
    }

    @Override
    public void MyModeItemClick(View view, int position) {
        //点击微海报进来的
        if (!TextUtils.isEmpty(jumpType)&&"1".equals(jumpType)) {
            // The strip position is passed as "index" to the poster or video screen that matches
            // the mode.
            Intent poster = new Intent(this, MarketingPosterActivity.class);
            poster.putExtra("index",position);
            startActivity(poster);
        }else if(!TextUtils.isEmpty(jumpType)&&"2".equals(jumpType)){
            Intent video = new Intent(this, MarketingVideoActivity.class);
            video.putExtra("index",position);
            startActivity(video);
        }
    }
    /**
     * isFirst -1 marks the first load (loading view, error view on failure), isDialog is forwarded
     * to post, and page 1 makes the reply replace the list instead of extending it.
     */
    private void loadData(final int isFirst,final boolean isDialog,final int page) {
        if (isFirst == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if ("0".equals(object.getString("errno"))) {
                        helper.showDataView();
                        List<PosterMaterialBean> objectsList = FastJsonUtils.getObjectsList(object.getString("rst"), PosterMaterialBean.class);
                        // Clearing here, after the reply arrives, keeps the old rows on screen
                        // until new data is ready.
                        if (page ==1){
                            zhutiList.clear();
                        }
                        // An empty page while the list already has rows only shows a "no more
                        // data" toast; otherwise the rows are appended and the adapter gets the
                        // whole list.
                        if (objectsList != null && objectsList.size() >= 0) {
                            if (zhutiList != null && zhutiList.size() == 0 && objectsList.size() == 0) {
                                zhutiList.addAll(objectsList);
                            } else if (zhutiList != null && zhutiList.size() != 0 && objectsList.size() == 0) {
                                showToast("没有更多的数据了");
                            } else {
                                zhutiList.addAll(objectsList);
                            }
                            zhuantiAdapter.setList(zhutiList);
                        }
                    }else {
                        // A non-zero errno shows the server message; a first load also replaces the
                        // loading view with the error view and its retry.
                        showToast(object.getString("errmsg"));
                        if (isFirst == -1) {
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData(isFirst,isDialog,page);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void sendFail(ExceptionType type) {
                // A failed request shows the error view whatever isFirst is; its retry calls
                // loadData again with the same arguments.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(isFirst,isDialog,page);
                    }
                });


            }

            @Override
            public void finish() {
                // Ends the pull-to-refresh indicator so the user can pull again.
                pushscrollview.onRefreshComplete();
            }
        });
        if (!TextUtils.isEmpty(jumpType)&&"1".equals(jumpType)) {
            // Both modes post to the same endpoint; only the first argument of getSpecialTopic
            // changes with the mode.
            httpData.post("https://api.posterapp.example/api.php?m=get.specialTopic", SGQ_RequestParams.getSpecialTopic("1","1",null), isDialog);
        }else if(!TextUtils.isEmpty(jumpType)&&"2".equals(jumpType)){
            httpData.post("https://api.posterapp.example/api.php?m=get.specialTopic", SGQ_RequestParams.getSpecialTopic("2","1",null), isDialog);
        }
    }

    /**
     * Fetches the items for the horizontal strip; a failed request or a non-zero errno leaves the
     * strip as it was.
     */
    private void loadTitleType(boolean isDialog) {
        l_entry.clear();
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                if ("0".equals(object.getString("errno"))) {
                    // "rst" holds a JSON string whose "data" field is the item array, so it is
                    // parsed twice before FastJsonUtils maps it.
                    List<IndexTiltletabBean> tabtitleList = FastJsonUtils.getObjectsList(new JSONObject(object.getString("rst")).getString("data"), IndexTiltletabBean.class);
                    if (tabtitleList != null && tabtitleList.size() >= 0) {
                        entryadapter.setdata(tabtitleList);
                    }
                }
            }


            @Override
            public void sendFail(ExceptionType s) {

            }

            @Override
            public void finish() {

            }
        });
        // The mode chooses which id goes to getTitleParams; the endpoint is the same for both.
        if (!TextUtils.isEmpty(jumpType)&&"1".equals(jumpType)) {
            httpData.post("https://api.posterapp.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3755", ""), isDialog);
        }else if(!TextUtils.isEmpty(jumpType)&&"2".equals(jumpType)){
            httpData.post("https://api.posterapp.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3731", ""), isDialog);
        }
    }
}
