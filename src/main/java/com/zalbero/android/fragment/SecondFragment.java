/*
 * CRM customer list screen that posts page, keyword and tag filter to a customer endpoint, appends
 * each page's "rst" rows to list, and switches among the list, a filtered-empty layout and a
 * no-data layout, with a header count. Pull-down and onResume restart at page 1, and pull-up asks
 * for the next page. Tags chosen in the tag picker (request 111, result 222) are stored as
 * comma-joined ids and names and take effect on the next resume; the delete icon clears them.
 * OnActCreate fetches all tag data and stores the raw reply. The views come from the generated
 * binder and are released in onDestroyView.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.activity.CrmAddActivity;
import com.zalbero.android.activity.CrmDetailActivity;
import com.zalbero.android.activity.CrmSearchActivity;
import com.zalbero.android.activity.CrmSelectTagActivity;
import com.zalbero.android.adapter.CRMDataAdapter;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.EaseTitleBar;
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

/**
 * @Title: SecondFragment
 * @Description: crm客户管理
 */
public class SecondFragment extends BaseFragment implements CRMDataAdapter.CrmDataListener {


    /**
     * Injected by the generated binder when onCreateView calls ButterKnife.bind; they are null
     * again after onDestroyView.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;
    @Bind(R.id.shaixuan_layout)
    LinearLayout shaixuanLayout;
    @Bind(R.id.add_customer)
    TextView addCustomer;
    @Bind(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @Bind(R.id.fragment2_listView)
    NoScrollListView fragment2ListView;
    @Bind(R.id.fragment2_scrollView)
    PullToRefreshScrollView fragment2ScrollView;
    @Bind(R.id.outest_layout)
    LinearLayout outestLayout;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.the_list_message)
    TextView theListMessage;
    @Bind(R.id.crm_delete)
    ImageView crmDelete;
    @Bind(R.id.screen_no_data_layout)
    LinearLayout screenNoDataLayout;

    private CRMDataAdapter adapter;
    /**
     * Every customer loaded since the last reset; the header count is its size.
     */
    private List<CommonTagBean> list = new ArrayList<CommonTagBean>();
    /**
     * One-based page; pull-up raises it, and only page 1 decides which empty layout shows.
     */
    private int page = 1;
    /**
     * Comma-joined names of the chosen tags, shown in the filter header.
     */
    private String screen;
    /**
     * Chooses the filter header and the filtered-empty layout; set by onActivityResult, cleared by
     * the delete icon, and recomputed in finish.
     */
    private boolean flag;
    private static SecondFragment instance;
    private String keyswords = null; //搜索的条件
    /**
     * Comma-joined ids of the chosen tags; null means no filter.
     */
    private String tagids = null; //标签的id


    public static SecondFragment getInstance() {
        // Created on the first call; later calls return that same object.
        if (instance == null) {
            synchronized (SecondFragment.class) {
                instance = new SecondFragment();
            }
        }
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.second_fragment_layout, null);
        // Binding must come before initView, which uses the injected views at once.
        ButterKnife.bind(this, view);
        initView(view);

        return view;
    }

    @Override
    public void onResume() {
        // Every resume reloads page 1 with the current keyword and tag filter, which is how a
        // filter chosen in onActivityResult takes effect.
        super.onResume();
        list.clear();
        page = 1;
        getData(keyswords, tagids);
    }

    private void initView(View view) {
        titleBar.setTitle("CRM");
        titleBar.setRightText("添加");
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CrmAddActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });
        // OnViewClick switches on these four view ids.
        searchLayout.setOnClickListener(this);
        shaixuanLayout.setOnClickListener(this);
        addCustomer.setOnClickListener(this);
        crmDelete.setOnClickListener(this);
        // Hidden until a filter is active; updata shows it again.
        crmDelete.setVisibility(View.GONE);
        // The adapter reports row taps through itemClick.
        adapter = new CRMDataAdapter(this);
        fragment2ListView.setAdapter(adapter);
        fragment2ScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        fragment2ScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing first makes the new page 1 replace the list rather than extend it.
                list.clear();
                page = 1;
                getData(keyswords, tagids);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page++;
                getData(keyswords, tagids);
            }
        });
    }


    /**
     * 网络请求客户列表
     */
    private void getData(String keysword, String tagids) {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                // The reply can arrive after onDestroyView has unbound the views; this check then
                // skips every view update.
                if (fragment2ScrollView == null) {
                    return;
                }
                String data = new JSONObject(jsonStr).getString("rst");
                List<CommonTagBean> rst = FastJsonUtils.getObjectsList(data, CommonTagBean.class);
                // A non-empty page hides both empty layouts, shows the list and header, and
                // appends the rows; for example, 10 rows on page 1 plus 4 on page 2 give a count
                // of 14.
                if (rst != null && rst.size() > 0) {
                    screenNoDataLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    fragment2ListView.setVisibility(View.VISIBLE);
                    fragment2ScrollView.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);
                    list.addAll(rst);
                    adapter.setList(list);
                    // flag is true while a tag filter is active; finish() keeps it in step with
                    // tagids, so later pages still show the filter banner.
                    if (flag) {
                        crmDelete.setVisibility(View.VISIBLE);
                        theListMessage.setText("当前筛选内容为:" + screen + " | " + "共" + list.size() + "人");
                    } else {
                        crmDelete.setVisibility(View.GONE);
                        theListMessage.setText("共" + list.size() + "人");
                    }
                } else {
                    // An empty first page shows the filtered-empty layout with header and delete
                    // icon when filtered, or hides the scroll view for the no-data layout when
                    // not; an empty later page only shows a toast.
                    if (page == 1) {
                        if (flag) {
                            crmDelete.setVisibility(View.VISIBLE);
                            theListMessage.setText("当前筛选内容为" + screen);
                            fragment2ListView.setVisibility(View.GONE);
                            fragment2ScrollView.setVisibility(View.VISIBLE);
                            screenNoDataLayout.setVisibility(View.VISIBLE);
                            topLayout.setVisibility(View.VISIBLE);
                        } else {
                            crmDelete.setVisibility(View.GONE);
                            topLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            fragment2ScrollView.setVisibility(View.GONE);
                        }
                    } else {
                        showToast("没有更多数据了");
                    }
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType) {

            }

            @Override
            public void finish() {
                // Set on success and failure alike, so the filter banner shows while a tag
                // filter is active.
                flag = SecondFragment.this.tagids != null;
                if (fragment2ScrollView != null) {
                    fragment2ScrollView.onRefreshComplete();
                }

            }
        });
        http.post("https://api.service.example/api.php?m=crm.getCustom", Z_RequestParams.getCrmListParams(page, keysword, tagids, null), false);
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        getTagData();
    }

    private void getTagData() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                // The raw reply JSON is stored unparsed through the preference helper.
                BaseApplication.getInstance().getBaseSharePreference().saveAllTagsData(jsonStr);
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {

            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.service.example/api.php?m=crm.getTagsData", Z_RequestParams.getCrmTagList(), false);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                startActivity(CrmSearchActivity.class);
                break;
            case R.id.shaixuan_layout:
                // Status "3" and request code 111 go to the tag picker; onActivityResult accepts
                // only result code 222 for this request.
                Intent intent1 = new Intent(getActivity(), CrmSelectTagActivity.class);
                intent1.putExtra("status", "3");
                startActivityForResult(intent1, 111);
                break;
            case R.id.add_customer:
                // Same launch as the title bar's right text.
                Intent intent = new Intent(getActivity(), CrmAddActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
                break;
            case R.id.crm_delete:
                // Dropping the filter resets to page 1 and sets flag false at once, so the
                // reload's header no longer shows the filter text.
                list.clear();
                page = 1;
                tagids = null;
                flag = false;
                getData(keyswords, tagids);
                break;
        }

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code is ignored.
        if (requestCode == 111 && resultCode == 222) {
            // data must carry a "tags" list; ids and names are joined with commas in the same
            // order.
            List<CommonTagBean> ll = (List<CommonTagBean>) data.getSerializableExtra("tags");
            StringBuilder builder = new StringBuilder();
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < ll.size(); i++) {
                builder.append(ll.get(i).getTagid() + ",");
                buffer.append(ll.get(i).getTagName() + ",");
            }
            // Drops the trailing comma; for example, ids 5 and 9 give "5,9," and then "5,9".
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            if (buffer.length() > 1) {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            // No request is made here; the list is reloaded with these tags when the fragment
            // resumes.
            screen = buffer.toString();
            tagids = builder.toString();
            flag = true;


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected views, which the null check in updata relies on.
        ButterKnife.unbind(this);
    }

    @Override
    public void itemClick(int position) {
        // The tapped row's bean is passed whole to the detail activity.
        Intent intent = new Intent(getActivity(), CrmDetailActivity.class);
        intent.putExtra("bean", list.get(position));
        startActivity(intent);
    }
}
