/*
 * Shows a list inside a pull-to-refresh scroll view that can be pulled both down and up.
 * OnActCreate binds the views, sets the title and attaches an adapter created without data. Both
 * refresh callbacks only end the refresh state. loadData builds an AsyncHttpUtil request with an
 * empty parameter set, and its callbacks do nothing with the response.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.AllYingxiaoAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class AllYingxiaoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.allYingxiao_list_lv)
    NoScrollListView ListLv;
    @Bind(R.id.allYingxiao_refreshList_scroll)
    PullToRefreshScrollView RefreshListScroll;
    @Bind(R.id.activity_all_yingxiao)
    LinearLayout activityAllYingxiao;
    private AllYingxiaoAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.activity_all_yingxiao;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding has to come first, since every following line uses the bound views.
        ButterKnife.bind(this);
        titleBar.setTitle("全部营销方案");
        titleBar.leftBack(this);

        initRefresh(RefreshListScroll);
        // BOTH enables pull-down and pull-up, each routed to the matching OnRefreshListener2
        // method of this activity.
        RefreshListScroll.setMode(PullToRefreshBase.Mode.BOTH);
        RefreshListScroll.setOnRefreshListener(this);

        // The adapter is created without data and nothing in this class gives it any.
        adapter = new AllYingxiaoAdapter();
        ListLv.setAdapter(adapter);
    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * 功能：页面获取ListView数据共用方法，isDialog 决定是否加载Dialog
     */
    private void loadData(final int isFirst, final boolean isDialog) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(AllYingxiaoActivity.this,
                String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {

            }

            @Override
            public void sendFail(ExceptionType eType) {

            }

            @Override
            public void finish() {

            }

        });
        RequestParams params = new RequestParams();

        // isDialog is forwarded to post; the RequestParams carry no entries.
        httpData.post("https://api.demo-service.example/api.php?m=video.videoList", params, isDialog);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Completing at once closes the refresh indicator without loading anything.
        RefreshListScroll.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        RefreshListScroll.onRefreshComplete();
    }
}
