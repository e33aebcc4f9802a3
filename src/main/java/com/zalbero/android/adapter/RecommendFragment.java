/*
 * Shows a two-column staggered grid of posters for one tag, taken from the "classId" argument. It
 * pages through the poster list service with pull-down refresh and pull-up load-more, and every
 * request goes through getData. A successful response caches its rst array under "poster_" plus
 * the tag id and appends the rows through setVisibleData. A failed request falls back to that
 * cache, or shows an error view with a retry. mPage and mFlag are shared between the refresh
 * listener and the request callbacks.
 */
package com.zalbero.android.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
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

public class RecommendFragment extends BaseFragment implements PosterAdapter.OnMyClickListener {
    private PosterAdapter adapter;
    private ACache mCache;
    @Bind(R.id.no_scroll_recyclerView)
    NoScrollRecyclerView2 noScrollRecyclerView;
    @Bind(R.id.pull_to_refresh_scrollview)
    PullToRefreshScrollView pullToRefreshScrollview;
    /**
     * 1-based page number sent with each request. A pull-down resets it to 1 and a pull-up
     * increments it before the request.
     */
    private int mPage = 1;
    /**
     * 0 before any pull, 1 after a pull-down, 2 after a pull-up. Only the value 2 changes how
     * failures and empty pages are handled.
     */
    private int mFlag = 0;
    private VaryViewHelper helper = null;
    private List<SecondPosterBean> listPoster = new ArrayList<>();
    /**
     * Empty until OnActCreate reads the arguments. Pull gestures send no request while it is
     * empty.
     */
    private String classId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        helper = new VaryViewHelper(pullToRefreshScrollview);
        mCache = ACache.get(getActivity());
        // getArguments must be non-null, so the fragment has to be created with a bundle holding
        // "classId", as RecommendViewPagerAdapter does.
        classId = getArguments().getString("classId");
        // BOTH enables pulling from the top and from the bottom, which the two callbacks below
        // turn into refresh and load-more.
        pullToRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh(pullToRefreshScrollview);
        pullToRefreshScrollview.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        mFlag = 1;
                        mPage = 1;
                        // Clearing before the request means the new first page replaces the old
                        // rows once it is appended.
                        listPoster.clear();
                        if (!TextUtils.isEmpty(classId))
                            getData(-2, true, classId);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        mFlag = 2;
                        mPage++;
                        if (!TextUtils.isEmpty(classId))
                            getData(-2, true, classId);
                    }

                });
        listPoster.clear();
        adapter = new PosterAdapter(getActivity());
        adapter.setOnMyClickListener(this);
        noScrollRecyclerView.setAdapter(adapter);
        // The adapter is given the full display width in pixels, not the fragment's own width.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        adapter.setWidth(width);
        noScrollRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The initial load passes -1 to show the loading view and no dialog. Pull gestures pass -2
        // with a dialog.
        getData(-1, false, classId);
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Only isFrist == -1 shows the loading view. tagId is captured by the callbacks for logging
     * and for the retry, while the cache key uses the classId field.
     */
    private void getData(int isFrist, boolean isShowDailog, final String tagId) {
        if (isFrist == -1) {
            helper.showLoadingView();
        }
        // Each callback returns early when pullToRefreshScrollview is null, which happens after
        // onDestroyView unbinds the views. Responses that arrive after the view is gone are
        // therefore dropped.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                LogUtils.i("获取海报数据", tagId + "::" + jsonStr);
                if (pullToRefreshScrollview == null) {
                    return;
                }
                JSONObject obj = null;
                try {
                    obj = new JSONObject(jsonStr);
                    // errno "0" marks success. The cache keeps only the most recent page's array,
                    // so a later fallback can restore that page alone.
                    if("0".equals(obj.getString("errno"))){
                        mCache.remove("poster_"+classId);
                        JSONArray array=new JSONObject(jsonStr).getJSONArray("rst");
                        mCache.put("poster_"+classId,array);
                        setVisibleData(array);
                    }else{
                        // A nonzero errno shows the server's errmsg and leaves the list unchanged.
                        // A body that is not JSON or lacks these keys only prints a stack trace.
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                if (pullToRefreshScrollview == null) {
                    return;
                }
                // fall back to the cached list of this tag when the request fails
                JSONArray PosterListJsonArray=mCache.getAsJSONArray("poster_"+classId);
                // With no cached array the error view is shown, and its retry repeats the
                // first-load request for the same tag.
                if(null==PosterListJsonArray||PosterListJsonArray.equals("")){
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(-1, false, tagId);
                        }
                    });
                }else if (mFlag == 2) {
                    // A failed load-more keeps the rows already shown and undoes the page increment.
                    if (mPage > 1) {
                        mPage--;
                    }
                }else{
                    // The cached page is appended to the current list.
                    setVisibleData(PosterListJsonArray);
                }

            }

            @Override
            public void finish() {
                if (pullToRefreshScrollview == null) {
                    return;
                }
                pullToRefreshScrollview.onRefreshComplete();
            }
        });
        // mPage is read when the request parameters are built, so the server receives the reset or
        // increment the pull listener just made.
        http.post("https://api.poster-service.example/api.php?m=poster.posterList", SGQ_RequestParams.getPosterListDataParams(tagId, mPage, null), isShowDailog);
    }

    private void setVisibleData(JSONArray array){
        // Parses the array into SecondPosterBean objects. A null result is handled like an empty
        // page.
        List<SecondPosterBean> ll = FastJsonUtils.getObjectsList(array.toString(), SecondPosterBean.class);
        helper.showDataView();
        if (ll != null && ll.size() > 0) {
            // Rows are appended, so a pull-down relies on listPoster having been cleared
            // beforehand. The adapter receives the same list instance every time.
            listPoster.addAll(ll);
            adapter.setData(listPoster);
        } else {
            // An empty first load or refresh leaves the empty view showing. On load-more a toast
            // appears, the page is rolled back and the data view returns over the rows already
            // loaded. Example: after pages 1 and 2, an empty page 3 sets mPage back to 2, so the
            // next pull-up asks for page 3 again.
            helper.showEmptyView();
            if (mFlag == 2) {
                showToast("没有更多数据了");
                if (mPage > 1) {
                    mPage--;
                }
                helper.showDataView();
            }
        }
    }

    @Override
    public void OnItemClick(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
