/*
 * Searches customers by keyword as the user types and shows the results in a pull-to-refresh list
 * that loads further pages on pull-up. Each text change and each pull-down resets the page to 1
 * and clears the results before requesting; a pull-up increments the page and appends. getData
 * posts the page and keyword, and its callback drops replies whose keyword no longer matches the
 * current one. Tapping a result opens the detail screen with that customer's record.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.CRMDataAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrmSearchActivity extends BaseActivity implements CRMDataAdapter.CrmDataListener {

    @Bind(R.id.search_view)
    EditText searchView;
    @Bind(R.id.search_cancle)
    TextView searchCancle;
    @Bind(R.id.search_listView)
    NoScrollListView searchListView;
    @Bind(R.id.search_scrollView)
    PullToRefreshScrollView searchScrollView;
    @Bind(R.id.data_layout)
    LinearLayout dataLayout;

    /**
     * Results of all pages loaded so far; the adapter is given this same list, so adapter
     * positions index into it.
     */
    private List<CommonTagBean> list = new ArrayList<>();

    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Latest typed keyword, used by the pull handlers and compared against each reply; null until
     * the first text change.
     */
    private String keyswords = null;
    private CRMDataAdapter adapter;


    @Override
    public int getLayout() {
        return R.layout.activity_crm_search;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        searchCancle.setOnClickListener(this);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                page = 1;
                list.clear();
                adapter.setList(list);
                getData(editable.toString(), null);
                keyswords = editable.toString();
            }
        });
        // The adapter is created after the watcher is registered but before any text can change,
        // so the watcher never sees it as null.
        adapter = new CRMDataAdapter(this);
        searchListView.setAdapter(adapter);
        // BOTH enables both pull-down refresh and pull-up paging.
        searchScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        searchScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                list.clear();
                adapter.setList(list);
                page = 1;
                getData(keyswords,null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is not rolled back when a page comes back empty; after an empty page 2,
                // the next pull-up asks for page 3.
                page++;
                getData(keyswords,null);
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        finish();
    }

    /**
     * The keyword parameter shadows the field and is captured by the callback to spot stale
     * replies; ss is passed through to the request parameters, and every caller here passes null.
     */
    private void getData(final String keyswords, String ss) {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                // TextUtils.equals treats two nulls as equal, so a reply for a null keyword still
                // applies while the field is null.
                if (!TextUtils.equals(keyswords, CrmSearchActivity.this.keyswords)) {
                    return;
                }
                searchScrollView.setVisibility(View.VISIBLE);
                // The reply must be a JSON object whose "rst" member holds the customer array.
                List<CommonTagBean> rst = FastJsonUtils.getObjectsList(new JSONObject(jsonStr).getString("rst"), CommonTagBean.class);
                if (rst != null && rst.size() > 0) {
                    dataLayout.setVisibility(View.VISIBLE);
                    // Results are appended, relying on the earlier clear for a fresh search;
                    // replies for a keyword other than the current one are ignored above.
                    list.addAll(rst);
                    adapter.setList(list);
                } else {
                    // An empty first page hides the result area; an empty later page keeps the
                    // results and only shows a toast.
                    if(page == 1) {
                        dataLayout.setVisibility(View.GONE);
                    } else {
                        showToast("没有更多数据了");
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // On a network failure the whole list area is hidden until a later successful
                // reply makes it visible again.
                searchScrollView.setVisibility(View.GONE);
                showToast("请求网络错误");
            }

            @Override
            public void finish() {
                // Stops the refresh indicator after both success and failure.
                searchScrollView.onRefreshComplete();
            }
        });
        http.post("https://api.crm-app.example/api.php?m=crm.getCustom", Z_RequestParams.getCrmListParams(page, keyswords, ss, null), true);
    }

    @Override
    public void itemClick(int position) {
        Intent intent = new Intent(this,CrmDetailActivity.class);
        intent.putExtra("bean",list.get(position));
        startActivity(intent);
    }
}
