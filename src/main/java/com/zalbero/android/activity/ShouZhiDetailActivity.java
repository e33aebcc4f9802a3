/*
 * Shows a paged list of balance entries fetched from a server, with pull-down to reload, pull-up
 * to load the next page and a drop-down menu that filters by entry type. Every fetch goes through
 * getData, which posts the stored uuid, the current page and the filter. On success it appends the
 * returned rows to the shared list that the adapter displays. mPage, mFlag, list and dotype are
 * shared by the refresh listener, the menu and the retry handler, and each path that restarts at
 * page one clears list first.
 */
package com.zalbero.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.PopwindowAdapter;
import com.zalbero.android.adapter.ShouzhiAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.PopWindowBean;
import com.zalbero.android.bean.ShouzhiDetailBean;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ShouZhiDetailActivity extends BaseActivity {
    @Bind(R.id.the_title)
    TextView theTitle;
    @Bind(R.id.the_down_up_icon)
    ImageView theDownUpIcon;
    @Bind(R.id.nsl_shouzhi)
    NoScrollListView nslShouzhi;
    @Bind(R.id.prs_shouzhi)
    PullToRefreshScrollView prsShouzhi;
    @Bind(R.id.back_imageView)
    ImageView backImageView;
    @Bind(R.id.the_Unuseful_layout)
    RelativeLayout theUnusefulLayout;
    private PopwindowAdapter popAdapter;
    private PopupWindow pw;
    private LinearLayout the_outest_layout;
    /**
     * Holds every page fetched since the last reset, and the adapter is handed the whole list
     * after each non-empty reply.
     */
    private List<ShouzhiDetailBean> list = new ArrayList<ShouzhiDetailBean>();
    private ShouzhiAdapter adapter;
    /**
     * Built once by initPopData, and the isSelect flags on these entries are rewritten on every
     * menu pick.
     */
    private List<PopWindowBean> popList = new ArrayList<PopWindowBean>();
    /**
     * Holds a one-based page number; pull-up raises it before fetching, and an empty pull-up reply
     * lowers it again, never below 1.
     */
    private int mPage = 1;
    /**
     * Only 0 makes getData show the loading view, and the shown code sets this field to 1 or 2 but
     * never back to 0.
     */
    private int mFlag = 0;// 0加载 1下拉，2上拉
    private VaryViewHelper helper = null;
    private boolean isShowDailog;
    /**
     * Holds the filter from the chosen menu entry; when it is null or empty, the request carries
     * no dotype.
     */
    private String dotype = null;

    @Override
    public int getLayout() {
        return R.layout.activity_shouzhi_detail;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        backImageView.setOnClickListener(this);
        theDownUpIcon.setOnClickListener(this);
        theTitle.setOnClickListener(this);

        helper = new VaryViewHelper(prsShouzhi);

        initRefresh(prsShouzhi);
        // BOTH turns on the two gestures handled by OnRefreshListener2 below.
        prsShouzhi.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new ShouzhiAdapter();
        nslShouzhi.setAdapter(adapter);

        // On the first load, mFlag is still 0, so the loading view covers the list, and dotype is
        // null, so no filter is sent.
        mPage = 1;
        list.clear();
        getData(dotype);

        initPopData();

        prsShouzhi
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Clearing the list and resetting to page 1 makes the reply replace the
                        // rows instead of extending them.
                        mPage = 1;
                        mFlag = 1;
                        list.clear();
                        isShowDailog = true;
                        getData(dotype);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // The page number is raised before the request. Example: from page 3 a
                        // pull-up sends page 4, gets no rows, and mPage drops back to 3, so the
                        // next pull-up asks for page 4 again.
                        mPage++;
                        mFlag = 2;
                        isShowDailog = true;
                        getData(dotype);
                    }

                });

        nslShouzhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Builds four unselected entries in order: the first gets no dotype and the others carry "1",
     * "2" and "3". Each call appends four more entries, so it is called only from OnActCreate.
     */
    private void initPopData() {
        PopWindowBean bean1 = new PopWindowBean();
        bean1.setText("全部");
        bean1.setIsSelect("0");

        PopWindowBean bean2 = new PopWindowBean();
        bean2.setText("充值");
        bean2.setIsSelect("0");
        bean2.setDotype("1");

        PopWindowBean bean3 = new PopWindowBean();
        bean3.setText("提现");
        bean3.setIsSelect("0");
        bean3.setDotype("2");

        PopWindowBean bean4 = new PopWindowBean();
        bean4.setText("消费");
        bean4.setIsSelect("0");
        bean4.setDotype("3");

        popList.add(0, bean1);
        popList.add(1, bean2);
        popList.add(2, bean3);
        popList.add(3, bean4);
    }

    /**
     * Posts one page request and merges the reply into list. Only errno "0" is handled: the rst
     * array is parsed and appended. An empty reply during pull-up shows a toast and undoes the
     * page increment, and an empty reply on any other path shows the empty view.
     */
    private void getData(String dotype) {
        if (mFlag == 0) {
            helper.showLoadingView();
        }

        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(
                ShouZhiDetailActivity.this, String.class,
                new IUpdateUI<String>() {
                    @Override
                    public void updata(String jsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            String errno = jsonObject.getString("errno");
                            if ("0".equals(errno)) {
                                List<ShouzhiDetailBean> ll = FastJsonUtils.getObjectsList(
                                        jsonObject.getString("rst"),
                                        ShouzhiDetailBean.class);
                                // The data view is shown first, so the empty view below can still
                                // replace it.
                                helper.showDataView();
                                if (ll != null && ll.size() > 0) {
                                    list.addAll(ll);
                                    adapter.setList(list);
                                } else {
                                    if(mFlag==2){
                                        showToast("没有更多数据了");
                                        if(mPage>1){
                                            mPage--;
                                        }
                                    }else{
                                        helper.showEmptyView();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType) {
                        // The retry click starts again at page 1 and reads the field dotype, so it
                        // uses whichever filter is selected at the time of the click.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                mPage = 1;
                                list.clear();
                                getData(ShouZhiDetailActivity.this.dotype);
                            }
                        });
                    }

                    @Override
                    public void finish() {
                        // This callback stops the pull-to-refresh indicator.
                        prsShouzhi.onRefreshComplete();
                    }
                });
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        if (dotype != null && !"".equals(dotype)) {
            params.put("dotype", dotype);
        }
        params.put("page", String.valueOf(mPage));
        // isShowDailog is false for the first load and true once either pull gesture has run.
        http.post("https://api.shop.example/api.php?m=user.getBalanceDetail", params, isShowDailog);
    }


    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageView:
                finish();
                break;
            case R.id.the_title:
            case R.id.the_down_up_icon:
                showPopWindow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Each opening creates a new popup, adapter and listeners. The popup spans the screen width
     * and drops down below theUnusefulLayout, and the shared popList keeps the current selection
     * between openings.
     */
    public void showPopWindow() {
        View contentView = getLayoutInflater().inflate(
                R.layout.pwwindow_income_detail, null);
        pw = new PopupWindow(contentView, getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.MATCH_PARENT,
                true);
        ListView lv = (ListView) contentView.findViewById(R.id.popwindow_listview);
        the_outest_layout = (LinearLayout) contentView.findViewById(R.id.the_outest_layout);
        popAdapter = new PopwindowAdapter();
        lv.setAdapter(popAdapter);
        popAdapter.setData(popList);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        pw.showAsDropDown(theUnusefulLayout);
        // A tap on the popup's outer layout closes the menu without changing the filter.
        the_outest_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one entry ends up selected: all are cleared, the tapped one is set to
                // "1", and the adapter is given the list again.
                for (int i = 0; i < popList.size(); i++) {
                    popList.get(i).setIsSelect("0");
                }
                popList.get(position).setIsSelect("1");
                popAdapter.setData(popList);
                // A menu pick acts like a pull-down: page 1, an empty list and mFlag 1, so no
                // loading view is shown. The first entry was given no dotype, so choosing it
                // removes the filter.
                dotype = popList.get(position).getDotype();
                list.clear();
                mPage = 1;
                mFlag = 1;
                getData(dotype);
                pw.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // OnActCreate has bound the views already; the loading view has since taken the list's
        // place, so binding again here would not find it.
        super.onCreate(savedInstanceState);
    }
}
