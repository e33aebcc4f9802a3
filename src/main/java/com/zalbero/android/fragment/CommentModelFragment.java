/*
 * Shows a comment list in a pull-to-refresh scroll view that wraps a recycler view fed by
 * SearchCommentAdapter. The title argument is read and the views are set up in OnActCreate, which
 * looks them up through getView(), so the layout from onCreateView must already exist. Both pull
 * directions call getData. getData sends a GET to a fixed URL, shows a toast only when it
 * succeeds, and stops the refresh indicator when it finishes. Item clicks show a toast with the
 * position.
 */
package com.zalbero.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zalbero.android.adapter.SearchCommentAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 评论
 */
public class CommentModelFragment extends BaseFragment implements SearchCommentAdapter.OnitemClickListener {
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_model, null);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Requires arguments to have been set, because getArguments() is used here without a null
        // check.
        title = getArguments().getString("title");
        initView();
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    private SearchCommentAdapter adapter;
    private NoScrollRecyclerView2 recyclerView;
    private PullToRefreshScrollView scrollView;

    /**
     * The scroll view is set up first, then the recycler view is found in the same inflated
     * layout.
     */
    private void initView() {
        initScrollView();
        recyclerView = (NoScrollRecyclerView2) getView().findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchCommentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnitemClickListener(this);
    }

    private void initScrollView() {
        scrollView = (PullToRefreshScrollView) getView().findViewById(R.id.scroll_view);
        //设置模式，可以上拉加载，也可以下拉刷新
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        initRefresh(scrollView);
        //设置监听器
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });
    }

    private void getData() {
        AsyncHttpUtil.get("https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/logo_white_fe6da1ec.png", null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                showToast("刷新数据");
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                scrollView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        showToast("添加到留言库" + position);
    }
}
