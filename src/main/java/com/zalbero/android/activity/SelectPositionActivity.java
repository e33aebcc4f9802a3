/*
 * Lists the positions for one industry in a grid and returns the tapped one to the caller. The
 * industry id comes from the "linkageid" extra and is posted to the positions endpoint. The parsed
 * list replaces l_z and feeds the adapter. A tap reads the name and id from l_z at the tapped
 * position and returns them with result code 1002, then finishes.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalbero.android.adapter.ZhiweiAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.ZhiweiBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择职位
 */
public class SelectPositionActivity extends BaseActivity {
    private EaseTitleBar titleBar;
    private GridView gridview_position;
    private ZhiweiAdapter adapter;
    /**
     * This default is overwritten in getdatafromintent, and becomes null if the extra is missing.
     */
    private String industry = "3435";
    /**
     * Must hold the same items as the adapter, in the same order, because taps index into it by
     * grid position.
     */
    private List<ZhiweiBean> l_z = new ArrayList<>();
    private String zhiwei_name = "";
    private String zhiwei_id = "";

    @Override
    public int getLayout() {
        return R.layout.activity_select_position;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // The order matters: the industry must be read and the adapter attached before getdata,
        // whose callback uses both.
        getdatafromintent();
        intitView();
        getdata();
    }

    private void getdatafromintent() {
        industry = getIntent().getStringExtra("linkageid");
    }

    private void intitView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("选择职位");
        gridview_position = (GridView) findViewById(R.id.gridview_position);
        adapter = new ZhiweiAdapter();
        gridview_position.setAdapter(adapter);
        gridview_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zhiwei_name = l_z.get(position).getPostName();
                zhiwei_id = l_z.get(position).getPostsid();
                // The class set on this intent is never launched. The intent only carries the two
                // extras back to whichever activity started this one for a result.
                Intent intent = new Intent();
                intent.setClass(SelectPositionActivity.this, PerfectsalesdataActivity.class);
                intent.putExtra("zhiwei_name", zhiwei_name);
                intent.putExtra("zhiwei_id", zhiwei_id);
                setResult(1002, intent);
                finish();
            }
        });
    }

    @Override
    public void OnViewClick(View v) {

    }

    private void getdata() {
        // With no network, only a toast is shown; no request is sent and no dialog opens.
        if (!NetworkUtil.isNetworkAvailable(SelectPositionActivity.this)) {
            showToast("您的网络不可用！");
        } else {
            // The progress dialog is hidden in the success path and again in onFinish. Both hides
            // are guarded by dialogIshowing, so the second one is skipped.
            CustomProgress.show(this, "加载中...", true, null);

            RequestParams params = new RequestParams();
            params.put("industry", industry);
            AsyncHttpUtil.post("https://api.example/api.php?m=get.getPostsByIndustry", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    LogUtils.d("职业列表", "职业列表数据=====" + content);
                    if (TextUtils.isEmpty(content)) {
                        showToast("返回数据为空！");
                    } else {
                        try {
                            JSONObject obj = new JSONObject(content);
                            // A missing errno defaults to "1", so a reply without it counts as an
                            // error.
                            String errno = obj.optString("errno", "1");
                            obj.optString("errmsg", "error");
                            String rst = obj.optString("rst", "");
                            if (!errno.equalsIgnoreCase("0")) {
                                showToast("数据格式错误！");
                            } else {
                                // An empty rst keeps the previous list and grid unchanged.
                                if (!TextUtils.isEmpty(rst)) {
                                    // l_z is replaced, not appended to, and the same list goes to
                                    // the adapter, so the two stay in step for the tap lookup.
                                    l_z = FastJsonUtils.getObjectsList(rst, ZhiweiBean.class);
                                    adapter.setList(l_z);
                                }
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only logged; onFinish still closes the dialog.
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Throwable error, String content) {
                    // A failed request shows nothing; onFinish runs afterwards and closes the
                    // dialog.
                    super.onFailure(error, content);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            });
        }
    }
}
