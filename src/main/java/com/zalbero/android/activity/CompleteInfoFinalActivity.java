/*
 * Collects company name, address, trade area and main business on a form, checks them, and posts
 * them with the stored user id. The complete button sends its clicks to OnViewClick, which calls
 * preferInfo. The request's callback either shows the server's error message or opens MainActivity
 * and finishes this screen. A progress dialog covers the request from just before it is sent until
 * onFinish.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteInfoFinalActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.et_shagnquan)
    EditText etShagnquan;
    @Bind(R.id.et_yewu)
    EditText etYewu;
    @Bind(R.id.bt_complete)
    Button btComplete;


    @Override
    public int getLayout() {
        return R.layout.activity_complete_info_final;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("完善基本资料");
        btComplete.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_complete:
                preferInfo();
                break;
        }
    }

    /**
     * Checks run in a fixed order: network first, then the four fields as they appear on the form.
     * The first failing check shows its toast and returns, so the user sees one message at a time
     * and no request is sent.
     */
    private void preferInfo() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("您的网络不可用！");
            return;
        }
        if (StringUtils.isEmpty(etCompanyName.getText().toString())) {
            showToast("请输入店面全称");
            return;
        }
        if (StringUtils.isEmpty(etAddress.getText().toString())) {
            showToast("请输入所在地区");
            return;
        }
        if (StringUtils.isEmpty(etShagnquan.getText().toString())) {
            showToast("请输入所属商圈");
            return;
        }
        if (StringUtils.isEmpty(etYewu.getText().toString())) {
            showToast("请输入主营业务");
            return;
        }
        // Shown before the request starts. The handler's onFinish hides it after both success and
        // failure, so no other path has to hide it.
        CustomProgress.show(this, "注册中...", true, null);
        RequestParams params = new RequestParams();
        params.put("companyName", etCompanyName.getText().toString());
        params.put("address", etAddress.getText().toString());
        params.put("tradeareaName", etShagnquan.getText().toString());
        params.put("mainBusiness", etYewu.getText().toString());
        // The user id comes from the application's shared preferences, not from this form.
        params.put("id", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        AsyncHttpUtil.post("https://api.shopapp.example/api.php?m=login.register", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    // Any errno other than "0" counts as an error, and its errmsg is shown. A
                    // reply without errno, or one that is not JSON, throws JSONException and ends
                    // in the catch with no toast.
                    if (!obj.getString("errno").equals("0")) {
                        showToast(obj.getString("errmsg"));
                    } else {
                        showToast("完善成功");
                        Intent intent = new Intent(CompleteInfoFinalActivity.this, MainActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP, if MainActivity is already in the task,
                        // the activities above it are removed and the existing instance gets the
                        // intent in onNewIntent instead of being recreated.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.hideProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields to null once the activity is gone.
        ButterKnife.unbind(this);
    }
}
