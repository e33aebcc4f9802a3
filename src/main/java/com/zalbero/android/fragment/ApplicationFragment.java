/*
 * Shows a paged list of activities loaded from the server inside a pull-to-refresh scroll view
 * that wraps a recycler view. The flag argument set by getInstance picks the status value, "1" or
 * "2", that is sent with each request. lazyLoad starts again at page 1 once the fragment has
 * resumed and is visible. Pull-down reloads page 1 and pull-up asks for the next page, with every
 * result appended to actlist. The adapter shows actlist and item clicks read from it, while
 * VaryViewHelper switches the scroll view between its data, empty, loading and error states.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.activity.ActivityManagerActivity;
import com.zalbero.android.adapter.MyActivityListAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.MyActivityListBean;
import com.zalbero.android.customView.NoScrollRecyclerView;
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

/**
 * 报名的fragment
 */
public class ApplicationFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, MyActivityListAdapter.OnitemClick {
    @Bind(R.id.mycativity_list_recycler)
    NoScrollRecyclerView recyclerView;
    @Bind(R.id.allYingxiao_refreshList_scroll)
    PullToRefreshScrollView scrllView;
    private int createActCode = 18;
    private MyActivityListAdapter adapter;
    private int pageNo = 1;

    private String status = "";
    /**
     * Read from the "flag" argument. A value of 0 selects status "1", and any other value selects
     * status "2".
     */
    public int flag;

    private VaryViewHelper helper;

    /**
     * Stores position as the "flag" argument so that OnActCreate can read it back into flag.
     */
    public static ApplicationFragment getInstance(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt("flag", position);
        ApplicationFragment fragment = new ApplicationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.application_fragment, null);
        ButterKnife.bind(this, view);
        intitView();
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt("flag");
        }
    }

    /**
     * Holds every page loaded so far. It is cleared whenever loading restarts from page 1, so
     * pages are appended in order.
     */
    private List<MyActivityListBean> actlist;

    private void intitView() {
        helper=new VaryViewHelper(scrllView);
        actlist = new ArrayList<>();
        scrllView.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh(scrllView);
        scrllView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyActivityListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnitemClick(this);
    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * Set only in onResume, so lazyLoad does nothing before the first resume even if the fragment
     * is already visible.
     */
    private boolean isPrepared;

    @Override
    public void onResume() {
        super.onResume();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible)
            return;

        // Both branches reset paging and clear the list. They differ only in the status value,
        // which later pull refreshes reuse because those refreshes never set status themselves.
        if (flag == 0) {
            pageNo = 1;
            actlist.clear();
            status = "1";
            loadData(-2, false);
        } else {
            pageNo = 1;
            actlist.clear();
            status = "2";
            loadData(-2, false);
        }
    }

    // 下拉
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Keeps the status chosen by the last lazyLoad and reloads from the first page.
        pageNo = 1;
        actlist.clear();
        loadData(-2, false);
    }

    // 上拉
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Moves to the next page before the request. If that page comes back empty, the response
        // handler steps pageNo back.
        pageNo = pageNo + 1;
        loadData(-2, false);
    }

    /**
     * Only isFirst == -1 shows the full loading view. Every caller here passes -2, so the
     * pull-to-refresh indicator is the only progress shown. isDialog is handed to
     * AsyncHttpUtil.post unchanged.
     */
    private void loadData(final int isFirst, boolean isDialog) {
        if (isFirst == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                // Switches to the data view before parsing. The empty view set below can still
                // replace it.
                helper.showDataView();
                // The scroll view is nulled by ButterKnife.unbind in onDestroyView, and a response
                // can arrive after that happens.
                if (scrllView != null) {
                    scrllView.onRefreshComplete();
                }
                try {

                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // 返回数据的操作
                    if ("0".equals(jsonObject.getString("errno"))) {
                        List<MyActivityListBean> datasList = FastJsonUtils.getObjectsList(jsonObject.getString("rst"), MyActivityListBean.class);
                        if (datasList != null) {
                            // Empty result with nothing loaded yet means an empty view. Empty
                            // result with data already present means the end of the list: for
                            // example, on page 3 with 20 items loaded, the toast is shown and
                            // pageNo goes back to 2, so the next pull-up requests page 3 again.
                            if (datasList.size() == 0 && actlist != null && actlist.size() == 0) {
                                helper.showEmptyView();
                            } else if (datasList.size() == 0 && actlist != null && actlist.size() > 0) {
                                showToast("没有更多数据了");
                                pageNo = pageNo - 1;
                            }
                            // Runs in both cases. Appending an empty page leaves the list
                            // unchanged.
                            actlist.addAll(datasList);
                            adapter.setList(actlist);
                        } else {
                            helper.showEmptyView();
                        }
                    } else {
                        showToast(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                if (scrllView != null) {
                    scrllView.onRefreshComplete();
                }
                // Retry requests the current pageNo without clearing actlist. If a pull-up to page
                // 2 fails, pageNo stays at 2 and the retry asks for page 2 again.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(-2,false);
                    }
                });

            }

            @Override
            public void finish() {

            }
        });
        // Sends the page number as a string together with the status chosen in lazyLoad.
        httpData.post("https://api.sample-host.example/api.php?m=activity.getList", SGQ_RequestParams.getMyActivitiesList(String.valueOf(pageNo), status), isDialog);
    }

    @Override
    public void itemClick(int positon) {
        // Ignores positions beyond the loaded list, so a stale click cannot index past the end.
        if (positon < actlist.size()) {
            Intent details = new Intent(getActivity(), ActivityManagerActivity.class);
            details.putExtra("activityid", actlist.get(positon).getActivityid());
            startActivity(details);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
