/*
 * Shows the user's messages, fetched page by page from the server inside a pull-to-refresh scroll
 * view. Pulling down resets to page 1 and clears the list; pulling up asks for the next page.
 * getData appends whatever comes back, and VaryViewHelper switches between the loading, data,
 * empty and error views. Tapping a message sends a read request and, on success, flags that item
 * as read in the shared list and refreshes the adapter. mPage, mFlag and list are shared between
 * the pull callbacks and the response handler.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.MessageAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MessageBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */

public class MessageCenterActivity extends BaseActivity {

    @Bind(R.id.title_bar) EaseTitleBar titleBar;
    @Bind(R.id.nsl_msg) NoScrollListView nslMsg;
    @Bind(R.id.prs_msg) PullToRefreshScrollView prsMsg;

    private MessageAdapter adapter;//消息适配器
    private List<MessageBean> list = new ArrayList<>();
    /**
     * Page sent to the server; a pull-up that returns nothing steps it back, so the same page is
     * asked for again on the next pull-up.
     */
    private int mPage = 1;
    private int mFlag = 0;//1.下拉 2.上拉

    private VaryViewHelper helper = null;
    @Override
    public int getLayout() {
        return R.layout.activity_msg_center;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(MessageCenterActivity.this);
        titleBar.setTitle("消息中心");

        // Created before any getData call, since the load and its callbacks show views through it.
        helper = new VaryViewHelper(prsMsg);
        initRefresh(prsMsg);
        prsMsg.setMode(PullToRefreshBase.Mode.BOTH);
        prsMsg.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPage=1;
                mFlag = 1;
                // Cleared here because getData only appends; without this, page 1 would be added
                // after the old items.
                list.clear();
                // -2 keeps the loading view hidden, and it means a non-zero errno leaves the
                // current view alone.
                getData(-2,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPage++;
                mFlag = 2;
                getData(-2,true);
            }
        });
        adapter = new MessageAdapter();
        list.clear();

        nslMsg.setAdapter(adapter);
        // -1 marks a full load: it shows the loading view, and a non-zero errno then shows the
        // error view with a retry.
        getData(-1,false);
        nslMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is used as an index into list, the same list that is handed to the adapter.
                IsReadMessage(list.get(i).getMid(),i);
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 请求新数据
     *
     * @param isFrist  判断是否第一次进入
     * @param isShowDailog 是否从新下拉刷新
     */
    private void getData(final int isFrist, Boolean isShowDailog){
        // Ends any running refresh indicator before the request; finish ends it again once the
        // response is handled.
        prsMsg.onRefreshComplete();
        if(isFrist == -1){
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(MessageCenterActivity.this,String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    LogUtils.i("消息列表",jsonStr);
                    // Only errno "0" updates the list; any other errno shows the error view on a
                    // full load and otherwise leaves the view as it was.
                    if("0".equals(obj.getString("errno"))){
                        List<MessageBean> ll = FastJsonUtils.getObjectsList(obj.getString("rst"), MessageBean.class);
                        helper.showDataView();
                        // A page with items is appended to the existing list, and the whole list
                        // is handed to the adapter.
                        if(ll!=null && ll.size()>0){
                            list.addAll(ll);
                            adapter.setList(list);
                        }else{
                            helper.showEmptyView();
                            // On a pull-up, an empty page just means the end was reached. The page
                            // count goes back, for example from 3 to 2, and the data view returns
                            // so the loaded messages stay visible. The mPage>1 check keeps the
                            // page at 1 or above.
                            if (mFlag == 2){
                                showToast("没有更多数据了");
                                if(mPage>1){
                                    mPage--;
                                }
                                helper.showDataView();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else if(isFrist == -1){
                        helper.showErrorView(new onErrorListener());
                    }
                } catch (JSONException e) {
                    // Unparseable JSON shows the error view whatever the value of isFrist.
                    e.printStackTrace();  helper.showErrorView(new onErrorListener());
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                helper.showErrorView(new onErrorListener());
            }

            @Override
            public void finish() {
                prsMsg.onRefreshComplete();
            }
        });
        RequestParams params = new RequestParams();
        // The user id and the current page are the only parameters; page is sent as its decimal
        // string.
        params.put("uid",BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("page",String.valueOf(mPage));
        http.post("https://api.app.example/api.php?m=get.msgList",params,isShowDailog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    /**
     * 将该消息标记为已读
     */
    private void IsReadMessage(String mid, final int position) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        requestParams.put("mid", mid);
        AsyncHttpUtil.post("https://api.app.example/api.php?m=user.readMsg", requestParams, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int i, String s) {
                        super.onSuccess(i, s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On errno "0" only the item at position is changed locally, with its
                            // isread set to "1", so no reload is needed. errmsg is shown in a
                            // toast either way.
                            if (jsonObject.getString("errno").equals("0")) {
                                //已读成功
                                list.get(position).setIsread("1");
                                adapter.setList(list);

                            }
                            showToast(jsonObject.getString("errmsg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        super.onFailure(throwable, s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }
        );

    }

    /**
     * Retry from the error view: a full load of the current mPage with the loading view shown.
     */
    class onErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            getData(-1,false);
        }
    }
}
