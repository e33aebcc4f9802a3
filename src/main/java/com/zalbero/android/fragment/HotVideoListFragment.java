/*
 * Shows a two-column grid of videos for the topic id in the fragment's arguments and opens
 * VideoDetailActivity for a tapped item. OnActCreate reads dataIds, sets up the adapter and
 * pull-to-refresh, then loadData posts the same request as the poster list with "2" as its first
 * argument, and setVisibleData copies the "rst" array into mList. Taps pass the bean at that index
 * in mList, so mList must match what the adapter shows.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.activity.VideoDetailActivity;
import com.zalbero.android.adapter.VideoAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.SecondBean;
import com.zalbero.android.customView.NoScrollRecyclerView2;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotVideoListFragment extends BaseFragment implements VideoAdapter.VideoItemOnClickListener, PullToRefreshBase.OnRefreshListener2 {


    @Bind(R.id.second_Two_listview)
    NoScrollRecyclerView2 recyclerView;
    @Bind(R.id.second_Two_liner)
    LinearLayout secondTwoLiner;
    @Bind(R.id.second_Two_scroll)
    PullToRefreshScrollView mScrollView;
    private long page;
    private VideoAdapter videoAdapter;
    private VaryViewHelper mHelper;
    /**
     * The adapter is handed this same list, so clearing and refilling it in setVisibleData changes
     * what taps index into.
     */
    private ArrayList<SecondBean.VideosBean> mList = new ArrayList<>();
    private String dataIds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_video_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initData must run before loadData, which sends dataIds, and mHelper must exist before
     * loadData(-1, false) shows the loading view.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initData();
        mHelper = new VaryViewHelper(secondTwoLiner);
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initRefresh(mScrollView);
        videoAdapter = new VideoAdapter();
        // The cells' heights are scaled from the screen's width.
        videoAdapter.setWidth(getResources().getDisplayMetrics().widthPixels);
        videoAdapter.setVideoItemOnClickListener(this);
        // canScrollVertically returns false, so vertical movement is left to the enclosing
        // PullToRefreshScrollView.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mScrollView.setOnRefreshListener(this);
        recyclerView.setAdapter(videoAdapter);
        loadData(-1, false);


    }

    private void initData() {
        Bundle arguments = getArguments();
        arguments.getString("title");
        dataIds = arguments.getString("dataIds");
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * isFirst is -1 for the first load, which shows the loading view, and -2 for a pull-down
     * refresh; isDialog is only passed on to post.
     */
    private void loadData(final int isFirst, boolean isDialog) {
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(),
                String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    if (obj.getString("errno").equals("0")) {
                        JSONArray  array = new JSONObject(jsonStr).getJSONArray("rst");
                        setVisibleData(array);

                    } else {

                        // A non-zero errno only shows errmsg; the retry view comes only from
                        // sendFail.
                        showToast(obj.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void sendFail(ExceptionType s) {
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(-1, false);
                    }
                });
            }

            @Override
            public void finish() {
                // mScrollView is null after onDestroyView unbinds the views, so a late response
                // skips this call.
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
            }
        });
        httpData.post("https://api.poster-app.example/api.php?m=get.specialTopicDetail",
                SGQ_RequestParams.specialTopicDetail("2", dataIds), isDialog);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // -2 avoids the loading view during a refresh.
        loadData(-2, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void videoItemOnClick(int position) {
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        SecondBean.VideosBean bean = mList.get(position);
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        startActivity(intent);
    }


    /**
     * Replaces mList's contents in place with the parsed VideosBean objects. The else branch runs
     * only when the parser returns null: it shows a toast, decrements page while it is above 1,
     * and ends by showing the data view over the empty view.
     */
    private void setVisibleData(JSONArray array) {
        List<SecondBean.VideosBean> objectList = FastJsonUtils.getObjectsList(array.toString(), SecondBean.VideosBean.class);
        mHelper.showDataView();
        if (objectList != null && objectList.size() >= 0) {
            mList.clear();
            mList.addAll(objectList);
            videoAdapter.setData(mList);
        } else {
            mHelper.showEmptyView();
            showToast("没有更多数据了");
            if (page > 1)
                page--;
            mHelper.showDataView();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields back to null through the view binder.
        ButterKnife.unbind(this);
    }
}
