/*
 * Screen titled "浏览数据" that shows a two-column grid of sample entries. OnActCreate binds the
 * views, sets the title and back action, fills a list with ten beans that share one image URL, and
 * then hands the list to LookDataDetailsAdapter through initView. The activity is the adapter's
 * item-click listener and answers each tap with a toast. loadData posts empty parameters to a
 * video-list endpoint with callbacks that take no action.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.LookDataDetailsAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.LookDataBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LookDataActivity extends BaseActivity implements LookDataDetailsAdapter.OnitemClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_totallook_data)
    TextView tvTotallookData;
    @Bind(R.id.tv_totaldata_data)
    TextView tvTotaldataData;
    @Bind(R.id.tv_todaytishi_data)
    TextView tvTodaytishiData;
    @Bind(R.id.tv_todayNums_data)
    TextView tvTodayNumsData;
    @Bind(R.id.recycleview_lookdata)
    RecyclerView mRecyclerView;

    /**
     * Filled in OnActCreate before initView passes it to the adapter.
     */
    private List<LookDataBean> list;

    @Override
    public int getLayout() {
        return R.layout.activity_lookdata;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        // Binding must come before titleBar is used, since the @Bind fields stay null until then.
        ButterKnife.bind(this);
        titleBar.setTitle("浏览数据");
        titleBar.leftBack(this);
        list = new ArrayList<>();
        list.clear();
        // Ten identical placeholder beans; with the two-column grid below they fill five rows.
        for (int i = 0; i < 10; i++) {
            LookDataBean bean = new LookDataBean();
            bean.setImgurl("https://api.appserver.example//var//upload//image//2017//02//2017022315531078126_558x973.png");
            list.add(bean);
        }
        // Called only after the list is filled, so setList receives all ten items.
        initView();

    }

    @Override
    public void OnViewClick(View v) {

    }

    private void initView() {
        LookDataDetailsAdapter adapter = new LookDataDetailsAdapter(this);

        // Span count 2 lays items out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setList(list);
        adapter.setOnitemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The toast carries the tapped position, for example "查看3" for the fourth item.
        showToast("查看" + position);
    }

    /**
     * isdiglog is handed to post. The request params are sent empty, and the update, failure and
     * finish callbacks take no action.
     */
    private void loadData(int currentPage, boolean isdiglog) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(LookDataActivity.this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String s) throws JSONException {
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {

            }

            @Override
            public void finish() {

            }
        });
        RequestParams params = new RequestParams();

        httpData.post("https://api.appserver.example/api.php?m=video.videoList", params, isdiglog);
    }
}
