/*
 * Shows a paged list of articles for one class id inside a pull-to-refresh scroll view. onResume
 * and pull-down clear lists and restart at page 1, and pull-up asks for the next page. getData
 * posts the request, caches each successful "rst" array under "article_" plus the class id, and
 * passes it to setVisibleData, which appends it to lists. When a request fails, the cached array
 * is shown instead, or an error view whose click reloads. The isFirst argument (-1 for a load with
 * the loading view, -2 for a refresh gesture) and mFlag (1 after pull-down, 2 after pull-up)
 * decide which views change.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.zalbero.android.activity.SecondArticleActivity;
import com.zalbero.android.adapter.ArticleAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.bean.ArticleBean;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back through onMake, which opens the same article page as a list-item click.
 */
public class SecondFourFragment extends BaseFragment implements ArticleAdapter.OnMakeListener{


    private PullToRefreshScrollView prsAtricle;
    private NoScrollListView nslAtricle;
    /**
     * Holds every page loaded since the last reset; the adapter is given this same list after each
     * append.
     */
    private List<ArticleBean> lists = new ArrayList<>();
    private ArticleAdapter adapter;
    /**
     * One-based page sent as "page"; pull-up raises it, and a failed or empty pull-up lowers it
     * again, never below 1.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Set only by the refresh gestures, so it keeps its last value through onResume loads.
     */
    private int mFlag = 0;
    private VaryViewHelper helper = null;
    private Bundle bundle;
    private ACache mCache;
    /**
     * Read from the arguments; when empty or null, the "classid" parameter is left out of the
     * request.
     */
    private String classId = "";
    private String type = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_four, null);
        initView(view);
        return view;
    }

    private void initView(View v) {
        prsAtricle = (PullToRefreshScrollView) v.findViewById(R.id.prs_atricle);
        nslAtricle = (NoScrollListView) v.findViewById(R.id.nsl_atricle);
        nslAtricle.setFocusable(false);
        helper = new VaryViewHelper(prsAtricle);
        mCache = ACache.get(getActivity());
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        helper = new VaryViewHelper(prsAtricle);
        // getArguments() must be non-null, since classId and type are read from it without a
        // check.
        bundle = getArguments();
        classId = bundle.getString("classId");
        type = bundle.getString("type");
        initRefresh(prsAtricle);
        prsAtricle.setMode(PullToRefreshBase.Mode.BOTH);
        prsAtricle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPage = 1;
                mFlag = 1;
                // Clearing before the request makes the reply, or the cached page on failure,
                // replace the list instead of adding to it.
                lists.clear();
                getData(-2, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before the request; sendFail or an empty reply steps it back,
                // so the next pull-up asks for the same page again.
                mPage++;
                mFlag = 2;
                getData(-2, true);
            }
        });
        adapter = new ArticleAdapter(this);
        lists.clear();
        nslAtricle.setAdapter(adapter);
        nslAtricle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SecondArticleActivity.class);
                // The article id is passed on its own and also embedded in the content address the
                // article activity loads.
                intent.putExtra("newid", lists.get(position).getArticleId());
                intent.putExtra("url", "https://api.service.example/api.php?m=h5&mid=1&id=" + lists.get(position).getArticleId() + "&f=content");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume, including the return from an article, reloads page 1 from an empty list
        // with the loading view and no dialog.
        super.onResume();
        lists.clear();
        mPage = 1;
        getData(-1, false);
    }

    /**
     * 获取数据
     */
    private void getData(final int isFirst, boolean isDialog) {
        // Only -1 shows the loading view; refresh gestures pass -2 and rely on the pull-to-refresh
        // indicator.
        if(isFirst == -1){
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    String str = new JSONObject(jsonStr).getString("errno");
                    // Any errno other than "0" leaves the cache untouched; on a first or retry load
                    // it shows the error view, otherwise only finish() ends the refresh.
                    if("0".equals(str)){
                        // Replacing the entry keeps only the latest successful page, so after
                        // pages 1 to 3 load, the fallback holds page 3 alone.
                        mCache.remove("article_" + classId);
                        JSONArray array = new JSONObject(jsonStr).getJSONArray("rst");
                        mCache.put("article_" + classId, array);
                        setVisibleData(array);
                    } else if (isFirst == -1) {
                        helper.showErrorView(new onErrorListener());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new onErrorListener());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // On failure the last cached page is appended to lists, except for a failed
                // pull-up, which only steps the page back.
                if (isFirst == -2 && mFlag == 2) {
                    if (mPage > 1)
                        mPage--;
                    return;
                }
                // On a failed resume or pull-down, lists is already empty, so the cached page
                // becomes the whole list.
                JSONArray ArticleListJsonArray = mCache.getAsJSONArray("article_" + classId);
                if (ArticleListJsonArray == null) {
                    // With no cached page, the error view's click retries as a first load.
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(-1, false);
                        }
                    });
                } else {
                    setVisibleData(ArticleListJsonArray);
                }
            }

            @Override
            public void finish() {
                prsAtricle.onRefreshComplete();
            }
        });
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(classId))
            params.put("classid", classId);
        params.put("page", String.valueOf(mPage));
        params.put("pagesize", String.valueOf(mPageSize));
        // The user id is read through the application's preference helper on every request.
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        Log.d("文章", "getData: " + params.toString());
        http.post("https://api.service.example/api.php?m=get.articleList", params, isDialog);
    }

    private void setVisibleData(JSONArray array) {
        // Parses the array into ArticleBean objects; a null or empty result counts as no data.
        List<ArticleBean> ll = FastJsonUtils.getObjectsList(array.toString(), ArticleBean.class);
        helper.showDataView();;
        if (ll != null && ll.size() > 0) {
            lists.addAll(ll);
            adapter.setList(lists);
        } else {
            helper.showEmptyView();
            // An empty pull-up does not leave an empty screen: the toast is shown, the page is
            // stepped back and the data view is restored so earlier pages stay visible, for
            // example mPage 4 returns to 3.
            if (mFlag == 2) {
                showToast("没有更多数据了");
                if (mPage > 1)
                    mPage--;
                helper.showDataView();
            }
        }
    }


    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onMake(int position) {
        Intent intent = new Intent(getActivity(), SecondArticleActivity.class);
        intent.putExtra("newid", lists.get(position).getArticleId());
        intent.putExtra("url", "https://api.service.example/api.php?m=h5&mid=1&id=" + lists.get(position).getArticleId() + "&f=content");
        startActivity(intent);
    }

    /**
     * Error-view click handler that retries as a first load, showing the loading view.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            getData(-1, false);
        }
    }
}
