/*
 * Builds a materials page with four parts: a title bar, a ViewPager of category grids with dot
 * indicators, a horizontal category strip, and a list of special topics inside a pull-to-refresh
 * scroll view. OnActCreate sets up the views and then sends two requests. loadTitleType fetches
 * categories, passes them to the strip adapter, and hands them to initData, which builds one
 * five-column GridView for every ten categories. loadData fetches topics into zhutiList and passes
 * that list to ZhuantiAdapter. While the view scrolls, the section title moves into a pinned bar
 * past the offset top and back below it. jumpType chooses between the poster and video requests
 * and targets, so it must be set before either load runs.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.activity.HotVideoListActivity;
import com.zalbero.android.activity.MarketingPosterActivity;
import com.zalbero.android.activity.MarketingVideoActivity;
import com.zalbero.android.adapter.PosterEntryAdapter;
import com.zalbero.android.adapter.PosterMateralAdapter;
import com.zalbero.android.adapter.PosterTypeGridViewAdpter;
import com.zalbero.android.adapter.PosterTypeViewPagerAdapter;
import com.zalbero.android.adapter.ZhuantiAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.bean.PosterMaterialBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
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

public class PosterListFragment extends BaseFragment implements PosterEntryAdapter.MyItemClickListener, AdapterView.OnItemClickListener {
    //banner的页面加载
    @Bind(R.id.postermaterial_points)
    LinearLayout banner_points;
    /**
     * Recomputed by each initData call. It also bounds the dot-update loop in onPageSelected.
     */
    private int totalPage;  //总的页数
    /**
     * Created only when there is more than one page.
     */
    private ImageView[] ivPoints;  //存放圆点标记
    @Bind(R.id.postermaterial_banner)
    ViewPager banner;
    /**
     * Holds one GridView per category page. Every initData call replaces the whole list.
     */
    private List<View> viewPagerList;
    /**
     * 显示各种状态的帮助类对象
     */
    private VaryViewHelper helper;
    /**
     * 实例
     */
    private static PosterListFragment instance;
    /**
     * 顶部标题
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * title下的listentry
     */
    private List<IndexTiltletabBean> l_entry = new ArrayList<>();
    /**
     * listentry 的适配器
     */
    private PosterEntryAdapter entryadapter;
    /**
     * title下的每个的条目的listview
     */
    @Bind(R.id.recycle_enterprise)
    NoScrollListView recycle_enterprise;
    /**
     * title下的每个的条目的列表的适配器
     */
    private ZhuantiAdapter zhuantiAdapter;
    /**
     * 显示标题下滑的scrollviw
     */
    @Bind(R.id.pushscrollview)
    PullToRefreshScrollView pushscrollview;
    /**
     * Horizontal category strip. settopentry gives it entryadapter.
     */
    @Bind(R.id.recycler_entry)
    NoScrollRecyclerView recycler_entry;
    /**
     * 下滑时候的标题
     */
    @Bind(R.id.tv_title_zhuanti)
    TextView tv_title_zhuanti;
    /**
     * 列表
     */
    private List<PosterMaterialBean> zhutiList = new ArrayList<>();
    /**
     * Scroll offset in pixels at which the section title pins to the top bar. It starts at 170dp,
     * and after the first layout the banner's height plus 8dp replaces it.
     */
    private int top;
    @Bind(R.id.line_toptiltle_zhuanti)
    LinearLayout line_toptiltle;
    @Bind(R.id.line_ontiltle_zhuanti)
    LinearLayout line_ontiltle;
    private int scroll;
    /**
     * Topic page number. Pull-down resets it to 1 and pull-up increments it.
     */
    private int mPage = 1;
    /**
     * Set to 1 on pull-down and 2 on pull-up. It stays 0 until the first pull.
     */
    private int mFlag = 0;
    /**
     * 标记是海报还是视频：1.海报素材  2 视频素材
     */
    private String jumpType = "";
    /**
     * Categories per ViewPager page. A click uses it again to turn a grid position back into a
     * list index.
     */
    private int mPageSize = 10;// 每页显示10个
    /**
     * Copy of the latest category list. Every page's grid adapter gets this same list.
     */
    private List<IndexTiltletabBean> listDatas = new ArrayList<>();
    private PosterMateralAdapter adapter;



    /**
     * Creates the instance on the first call. Later calls return that same object.
     */
    public static PosterListFragment getInstance() {
        if (instance == null) {
            synchronized (PosterListFragment.class) {
                instance = new PosterListFragment();
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posterlist, null);
        // Binding here fills the @Bind fields from the inflated view. The other methods use those
        // fields without null checks.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // jumpType is set to "1" here, so the poster title, poster requests and poster targets are
        // the branches taken below.
        jumpType = "1";
        if (!TextUtils.isEmpty(jumpType) && "1".equals(jumpType)) {
            //海报素材
            titleBar.setTitle("微海报");
        } else if (!TextUtils.isEmpty(jumpType) && "2".equals(jumpType)) {
            //视频素材
            titleBar.setTitle("视频");
        }
        // Temporary pin threshold. It holds only until settopentry's layout listener measures the
        // banner.
        top = UIUtils.dp2px(170);
        // helper switches the scroll view between its loading, data and error views for loadData.
        helper = new VaryViewHelper(pushscrollview);
        initscrollview();
        // settopentry creates entryadapter and zhuantiAdapter, which the callbacks of the two
        // loads below use.
        settopentry();
        loadTitleType(false);
        // isFirst -1 marks a full load: loadData then shows the loading view and offers a retry on
        // a server error.
        loadData(-1, false, 1);
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    private void settopentry() {
        // Runs once after the banner is laid out and sets top to the banner height plus 8dp. For
        // example, a 300px banner at density 2 gives 316. The listener then removes itself, so
        // later layouts leave top unchanged.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                top =  banner.getHeight() + UIUtils.dp2px(8);
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        LinearLayoutManager myManager = new LinearLayoutManager(getContext());
        myManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_entry.setLayoutManager(myManager);
        entryadapter = new PosterEntryAdapter(l_entry, getActivity());
        recycler_entry.setAdapter(entryadapter);
        entryadapter.setOnModeItemClickListener(this);
        entryadapter.setdata(l_entry);
        WindowManager wm = getActivity().getWindowManager();
        // The screen width goes to ZhuantiAdapter.
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        zhuantiAdapter = new ZhuantiAdapter(width);
        recycle_enterprise.setAdapter(zhuantiAdapter);
        recycle_enterprise.setOnItemClickListener(this);


        //监听 title下scrollview的滑动
        pushscrollview.setOnScrollListener(new PullToRefreshScrollView.OnPullScrollListener() {
            @Override
            public void onScroll(int l) {
                scroll = l;
                // l is the vertical scroll offset. With top at 316, l = 320 moves the title into
                // line_toptiltle and l = 300 moves it back. The parent checks make each move
                // happen only once per crossing, because a view cannot be added while it still has
                // a parent.
                if (l >= top) {
                    if (tv_title_zhuanti.getParent() != line_toptiltle) {
                        line_ontiltle.removeView(tv_title_zhuanti);
                        line_toptiltle.addView(tv_title_zhuanti);
                        line_toptiltle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tv_title_zhuanti.getParent() != line_ontiltle) {
                        line_toptiltle.removeView(tv_title_zhuanti);
                        line_ontiltle.addView(tv_title_zhuanti);
                        // INVISIBLE, unlike GONE, keeps the top bar's space in the layout.
                        line_toptiltle.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void initscrollview() {
        zhutiList.clear();
        pushscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initRefresh(pushscrollview);
        pushscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down returns to page 1, clears the topics, and reloads both topics and
                // categories. isFirst -1 brings back the loading view.
                mFlag = 1;
                mPage = 1;
                zhutiList.clear();
                loadData(-1, false, mPage);
                loadTitleType(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the next page with isDialog true. isFirst -2 skips the loading
                // view and the retry view on a server error.
                mFlag = 2;
                mPage++;
                loadData(-2, true, mPage);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        if (!TextUtils.isEmpty(jumpType) && "1".equals(jumpType)) {
            //海报素材
            Intent poster = new Intent(getActivity(), HotVideoListActivity.class);
            // index is the row's position in recycle_enterprise. It reads zhutiList directly
            // because that list is the one given to zhuantiAdapter.
            poster.putExtra("dataIds", zhutiList.get(index).getDataids());
            poster.putExtra("title", "微海报");
            poster.putExtra("type", "1");
            startActivity(poster);
        } else if (!TextUtils.isEmpty(jumpType) && "2".equals(jumpType)) {
            //视频素材
            Intent video = new Intent(getActivity(), HotVideoListActivity.class);
            video.putExtra("dataIds", zhutiList.get(index).getDataids());
            video.putExtra("title", "微视频");
            video.putExtra("type", "2");
            startActivity(video);
        }
    }

    @Override
    public void MyModeItemClick(View view, int index) {
        //分类菜单点击事件
        if (!TextUtils.isEmpty(jumpType) && "1".equals(jumpType)) {
            //海报素材
            Intent intent = new Intent(getActivity(), MarketingPosterActivity.class);
            // The strip position is passed unchanged as the "index" extra.
            intent.putExtra("index", index);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(jumpType) && "2".equals(jumpType)) {
            //视频素材
            Intent intent = new Intent(getActivity(), MarketingVideoActivity.class);
            intent.putExtra("index", index);
            startActivity(intent);
        }
    }


    /**
     * isFirst -1 shows the loading view and allows a retry view when errno is not "0". isDialog is
     * passed to post. A page of 1 makes a successful response replace the list instead of
     * appending to it.
     */
    private void loadData(final int isFirst, final boolean isDialog, final int page) {
        if (isFirst == -1)
            helper.showLoadingView();
        final AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    String code = object.getString("errno");
                    // errno "0" is success. The topics are read from the JSON string under "rst".
                    if ("0".equals(code)) {
                        helper.showDataView();
                        List<PosterMaterialBean> objectsList = FastJsonUtils.getObjectsList(object.getString("rst"), PosterMaterialBean.class);
                        if (page == 1) {
                            zhutiList.clear();
                        }
                        if (objectsList != null && objectsList.size() >= 0) {
                            // Page 2 returning 0 items while 10 are held gives a "no more data"
                            // toast and leaves the list unchanged. Page 1 returning 0 items leaves
                            // the list empty. Any non-empty response is appended.
                            if (zhutiList != null && zhutiList.size() == 0 && objectsList.size() == 0) {
                                zhutiList.addAll(objectsList);
                            } else if (zhutiList != null && zhutiList.size() != 0 && objectsList.size() == 0) {
                                showToast("没有更多的数据了");
                            } else {
                                zhutiList.addAll(objectsList);
                            }
                            // The adapter receives the same list object each time.
                            zhuantiAdapter.setList(zhutiList);
                        }
                    } else {
                        // With isFirst -2, a server error only shows the errmsg toast.
                        if (isFirst == -1) {
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData(isFirst, isDialog, page);
                                }
                            });
                        }
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void sendFail(ExceptionType s) {
                // On a transport failure the error view appears whatever isFirst is. Its click
                // repeats the call with the same three arguments.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(isFirst, isDialog, page);
                    }
                });
            }

            @Override
            public void finish() {
                // Ends the pull-to-refresh indicator started by a pull.
                pushscrollview.onRefreshComplete();
            }
        });

        if (!TextUtils.isEmpty(jumpType) && "1".equals(jumpType)) {
            //海报素材
            httpData.post("https://api.poster-service.example/api.php?m=get.specialTopic", SGQ_RequestParams.getSpecialTopic("1", "1", null), isDialog);
        } else if (!TextUtils.isEmpty(jumpType) && "2".equals(jumpType)) {
            //视频素材
            httpData.post("https://api.poster-service.example/api.php?m=get.specialTopic", SGQ_RequestParams.getSpecialTopic("2", "1", null), isDialog);
        }

    }


    /**
     * Clears l_entry, the list entryadapter was built with. On errno "0" it parses rst.data into
     * categories, gives them to entryadapter, and copies them into listDatas before initData
     * rebuilds the pages. A JSONException leaves updata through its throws clause, and the failure
     * and finish callbacks do nothing.
     */
    private void loadTitleType(boolean isDialog) {
        l_entry.clear();
        final AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                LogUtils.i("随机数liebioa", "title" + jsonStr);
                String code = object.getString("errno");
                if ("0".equals(code)) {
                    // rst is read as a string and parsed again as JSON before its "data" field is
                    // taken.
                    List<IndexTiltletabBean> tabtitleList = FastJsonUtils.getObjectsList(new JSONObject(object.getString("rst")).getString("data"), IndexTiltletabBean.class);
                    if (tabtitleList != null && tabtitleList.size() >= 0) {
                        entryadapter.setdata(tabtitleList);

                        listDatas.clear();
                        listDatas.addAll(tabtitleList);
                        initData();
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

        if (!TextUtils.isEmpty(jumpType) && "1".equals(jumpType)) {
            //海报素材
            httpData.post("https://api.poster-service.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3755",""), isDialog);
        } else if (!TextUtils.isEmpty(jumpType) && "2".equals(jumpType)) {
            //视频素材
            httpData.post("https://api.poster-service.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3731",""), isDialog);
        }
    }


    private void initData() {
        // The page count rounds up. For example, 23 categories give ceil(2.3) = 3 pages. Zero
        // categories give 0 pages, an empty ViewPager and hidden dots.
        totalPage = (int) Math.ceil((double) listDatas.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<View>();
        //引入ViewPager所要填充的View
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是新的GridView实例
            final GridView gridView = new GridView(getActivity());
            gridView.setNumColumns(5);
            // The tag stores the page number. A click computes page × mPageSize + position, so
            // page 2, cell 4 gives index 24.
            gridView.setTag(i);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page's adapter gets the whole listDatas together with its page number and the
            // page size.
            gridView.setAdapter(new PosterTypeGridViewAdpter(getActivity(), listDatas, i, mPageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    if (!TextUtils.isEmpty(jumpType) && "1".equals(jumpType)) {
                        //海报素材
                        Intent poster = new Intent(getActivity(), MarketingPosterActivity.class);
                        poster.putExtra("index", (Integer) gridView.getTag() * mPageSize + arg2);
                        startActivity(poster);
                    } else if (!TextUtils.isEmpty(jumpType) && "2".equals(jumpType)) {
                        //视频素材
                        Intent video = new Intent(getActivity(), MarketingVideoActivity.class);
                        video.putExtra("index", (Integer) gridView.getTag() * mPageSize + arg2);
                        startActivity(video);
                    }
                }
            });

            viewPagerList.add(gridView);
        }
        // 初始化Adapter
        banner.setAdapter(new PosterTypeViewPagerAdapter(viewPagerList));
        //加载底部圆点
        if (totalPage > 1) {
            banner_points.setVisibility(View.VISIBLE);
            ivPoints = new ImageView[totalPage];
            banner_points.removeAllViews();
            for (int i = 0; i < totalPage; i++) {
                ivPoints[i] = new ImageView(getActivity());
                if (i == 0) {
                    // The first dot starts focused to match page 0, which the ViewPager shows
                    // first.
                    ivPoints[i].setImageResource(R.drawable.page_focuese);
                } else {
                    ivPoints[i].setImageResource(R.drawable.page_unfocused);
                }
                ivPoints[i].setPadding(8, 8, 8, 8);
                banner_points.addView(ivPoints[i]);

            }
        } else {
            banner_points.setVisibility(View.GONE);
        }
        // Replaces any earlier listener. On each page change it focuses the dot at that position
        // and unfocuses all the others.
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        ivPoints[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every bound view field through the generated binder.
        ButterKnife.unbind(this);
    }



}
