/*
 * Screen for creating a red-packet order and paying for it. OnActCreate binds the views and reads
 * the itemid extra. It also attaches watchers that show warning toasts as the count and amount are
 * typed and keep tvConfirmMoney in step with the amount. Pressing submit runs judgeData, which
 * checks the limits again, shows a progress dialog and calls saveRedpacketConfig. That request's
 * success handler stores the share fields and chains into getWxpayOrder, whose success builds a
 * PayReq and sends it through api. Each failing step closes the dialog with a toast through
 * hideProgressWithToast.
 */
package com.zalbero.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.lamiyun.wxapi.WXPayEntryActivity;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.StatusUtils;
import com.zalbero.android.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class HongBaoActivity extends BaseActivity {
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.iv_detail)
    ImageView ivDetail;
    @Bind(R.id.et_count)
    EditText etCount;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.tv_confirm_money)
    TextView tvConfirmMoney;
    @Bind(R.id.bt_commit)
    Button btCommit;
    /**
     * Created at the end of OnActCreate and used only by getWxpayOrder to send the PayReq.
     */
    private IWXAPI api;
    /**
     * Item id taken from the launching intent's itemid extra and sent unchanged with the order
     * request.
     */
    String itemid;
    private String text;

    /**
     * shareTitle, shareDesc and shareUrl are filled from the order response in saveRedpacketConfig
     * and copied to WXPayEntryActivity after the payment request is sent. Because they are static,
     * they outlive this activity and are overwritten by the next order.
     */
    public static String shareTitle;
    public static String shareDesc;
    public static String shareUrl;
    public static String shareImg;
    @Override
    public int getLayout() {
        return R.layout.activity_hongbao;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The status bar colour is changed only on API level 21 and above.
        if (Build.VERSION.SDK_INT>=21){
            StatusUtils.setWindowStatusBarColor(this, R.color.hongbao_red);
        }
        // The activity itself listens to these three views, and OnViewClick switches on their ids.
        tvClose.setOnClickListener(this);
        ivDetail.setOnClickListener(this);
        btCommit.setOnClickListener(this);
        itemid = getIntent().getStringExtra("itemid");
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // This only warns: the typed count is kept, and judgeData rejects it later. For
                // example, typing 150 shows the toast but 100 does not.
                if (!TextUtils.isEmpty(charSequence.toString()) && Integer.parseInt(charSequence.toString()) > 100) {
                    showToast("红包个数不能超过100个");

                }
                // Each packet may hold at most 200, so the total must not exceed count times 200.
                // For example, money 700 with count 3 gives 700 > 600 and warns, while count 4
                // allows up to 800 and passes.
                if(!TextUtils.isEmpty(charSequence.toString())&&!TextUtils.isEmpty(etMoney.getText().toString())&&
                        (Integer.parseInt(etMoney.getText().toString())>(Integer.parseInt(charSequence.toString())*200))){
                    showToast("单个红包金额不能超过200");
                }



            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The 20000 cap is only a warning while typing, and the amount field keeps its
                // value.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    if (Integer.parseInt(charSequence.toString()) > 20000) {
                        showToast("单次支付总额不可超过20000元");
                    }
                    // The confirmed amount is derived from the amount field through
                    // StringUtils.StringtoNum, so it follows every edit that leaves the field
                    // non-empty.
                    tvConfirmMoney.setText(StringUtils.StringtoNum(etMoney.getText().toString()));

                }
                // Re-checks the per-packet cap from the amount side, so the warning appears
                // whichever field the user edits last.
                if(!TextUtils.isEmpty(charSequence.toString())&&!TextUtils.isEmpty(etCount.getText().toString())){
                    if(Integer.parseInt(charSequence.toString())>(Integer.parseInt(etCount.getText().toString())*200)){
                        showToast("单个红包金额不能超过200");
                    }
                    tvConfirmMoney.setText(StringUtils.StringtoNum(etMoney.getText().toString()));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When the message is cleared, the default greeting comes back as a hint. A hint
                // is only displayed, so getText still returns an empty string.
                if (StringUtils.isEmpty(etMessage.getText().toString())) {
                    etMessage.setHint("恭喜发财，大吉大利");
                }
            }
        });

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void OnViewClick(View v) {
        // Clicks are routed by view id. Close goes back, the detail image passes
        // WebViewForPreferinfoActivity to startActivity, and submit validates the input and starts
        // the order.
        switch (v.getId()) {
            case R.id.tv_close://关闭
                onBackPressed();
                break;
            case R.id.iv_detail://红包详情
                startActivity(WebViewForPreferinfoActivity.class);
                break;
            case R.id.bt_commit://提交
                judgeData();
                break;

        }
    }

    /**
     * 判断用户输入的数据
     */
    private void judgeData() {

        // The checks run in order and stop at the first failure. The count must be 1 to 100, then
        // the amount must be at least 1, then the amount must be at most count times 200. For
        // example, a count of 0 fails the first check even when the amount is valid.
        if (TextUtils.isEmpty(etCount.getText().toString()) || Integer.parseInt(etCount.getText().toString()) <= 0
                || Integer.parseInt(etCount.getText().toString()) > 100) {

            showToast("请填写正确的红包数量");

        } else if (TextUtils.isEmpty(etMoney.getText().toString()) || Integer.parseInt(etMoney.getText().toString()) < 1) {
            showToast("请填写正确的金额");

        } else {

            // For example, count 5 with amount 1000 passes because 1000 is not above 1000, while
            // 1001 shows the per-packet toast and nothing is sent.
            if((Integer.parseInt(etMoney.getText().toString())>(Integer.parseInt(etCount.getText().toString())*200))){
                showToast("单个红包金额不能超过200");
            }else {
                // The progress dialog shown here is hidden when payment starts or when a step
                // fails.
                CustomProgress.show(HongBaoActivity.this, "加载中...", true, null);
                saveRedpacketConfig(etMessage.getText().toString());
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Hides the progress dialog only when it is showing, then shows msg as a toast. Every failure
     * path of both requests uses this method.
     */
    private void hideProgressWithToast(String msg) {
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
        showToast(msg);
    }


    /**
     * 发红包
     */
    private void saveRedpacketConfig(String text) {


        // Amount and count are sent as the raw field text, already checked by judgeData. The uuid
        // is read from the application's base shared preferences.
        RequestParams params = new RequestParams();
        params.put("redpacketAmount", etMoney.getText().toString());
        params.put("redpacketNum", etCount.getText().toString());
        params.put("itemid", itemid);
        params.put("text", text);
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        Log.d("params", "params====" + params.toString());
        AsyncHttpUtil.post("https://api.shop-service.example/index.php?m=h5/redpacketPartner.saveRedpacketConfig", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                JSONObject obj;

                try {
                    obj = new JSONObject(content);
                    // Missing keys fall back to failure defaults. errno defaults to 1, so a
                    // response without it counts as a failure, and its errmsg or the default
                    // message is shown.
                    String errno = obj.optString("errno", "1");
                    String errmsg = obj.optString("errmsg", "提交失败");
                    String rst = obj.optString("rst", "1");
                    if (errno.equalsIgnoreCase("0")) {//成功
                        // rst must itself be a JSON object. With the default value 1 this
                        // constructor throws, and the catch below shows the failure toast.
                        JSONObject obj_rst = new JSONObject(rst);
                        String oid = obj_rst.optString("oid","");
                        shareTitle = obj_rst.optString("shareTitle","");
                        shareDesc = obj_rst.optString("shareDesc","");
                        shareUrl = obj_rst.optString("shareUrl","");
                        // The share fields are stored first because getWxpayOrder copies them to
                        // WXPayEntryActivity once the PayReq is sent. The progress dialog stays
                        // open across this second request.
                        getWxpayOrder(oid);

                    } else {
                        hideProgressWithToast(errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgressWithToast("提交失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
                hideProgressWithToast("提交失败");
            }

            // Second request: asks the server to prepare payment for the order id and turns the
            // answer into a PayReq. Unlike the first handler, it reads keys strictly.
            private void getWxpayOrder(final String oid) {

                RequestParams params = new RequestParams();

                params.put("oid", oid);
                AsyncHttpUtil.post("https://api.shop-service.example/index.php?m=h5/redpacketPartner.wechatPrepay", params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        JSONObject object_s;

                        try {
                            object_s = new JSONObject(content);
                            String errno = object_s.getString("errno");
                            String errmsg = object_s.getString("errmsg");
                            // getString throws if any key is missing; the exception is printed
                            // and a failure toast appears.
                            String rst = object_s.getString("rst");

                            // An empty rst is checked before errno, so it fails even when errno is
                            // 0.
                            if(TextUtils.isEmpty(rst)){
                                hideProgressWithToast("支付失败");

                            }else {
                                JSONObject object = new JSONObject(rst);

                                if (errno.equals("0")) {
                                    PayReq req = new PayReq();
                                    req.appId = object.getString("appid");
                                    req.partnerId = object.getString("partnerid");
                                    req.prepayId = object.getString("prepayid");
                                    req.nonceStr = object.getString("noncestr");
                                    req.timeStamp = object.getString("timestamp");
                                    // packageValue is a fixed constant, and every other field is
                                    // copied from rst.
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = object.getString("sign");
                                    // The dialog is closed here rather than in onFinish, which
                                    // only calls super.
                                    if (CustomProgress.dialogIshowing()) {
                                        CustomProgress.hideProgress();
                                    }
                                    api.sendReq(req);
                                    // The order id and share fields reach WXPayEntryActivity
                                    // through its static fields, which are set right after sendReq
                                    // returns.
                                    WXPayEntryActivity.orderId=oid;
                                    WXPayEntryActivity.shareUrl=shareUrl;
                                    WXPayEntryActivity.shareTitle=shareTitle;
                                    WXPayEntryActivity.shareDesc=shareDesc;
                                } else {
                                    hideProgressWithToast("支付失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressWithToast("支付失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String content) {
                        super.onFailure(throwable, content);
                        hideProgressWithToast("支付失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }
        });


    }


}
