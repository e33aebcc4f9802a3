/*
 * A payment runs as a chain of two posts. balanceRecharge creates an order and returns its sysSn.
 * balanceRechargePrepay then turns that serial and the same amount into prepay fields. Those
 * fields fill a PayReq that is sent through the IWXAPI built in OnActCreate, switching to the
 * WeChat app. The screen closes once the request has been handed over, so the payment outcome is
 * not seen here.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额充值: creates a recharge order for the amount, asks for its WeChat prepay and hands it to
 * WeChat Pay. The balance grows only when the server learns that the order is paid.
 */
public class RechargeActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private EditText etMoney;
    private Button btRecharge;
    /**
     * Created in OnActCreate and used by getPrepareOrder, so it exists before any pay request is
     * sent.
     */
    private IWXAPI api;

    @Override
    public int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        etMoney = (EditText) findViewById(R.id.et_recharge_money);
        btRecharge = (Button) findViewById(R.id.bt_recharge);
        titleBar.setTitle("余额充值");
        titleBar.leftBack(this);
        btRecharge.setOnClickListener(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge:
                try {
                    // Any text that parses to a number above zero passes, such as "12.5" or
                    // "0.01". "0" and "-5" are refused by the comparison, and an empty field
                    // through NumberFormatException.
                    if (Double.parseDouble(etMoney.getText().toString()) > 0) {
                        // The amount goes on as the original text, not the parsed double, so both
                        // requests send exactly what was typed.
                        creatChargeOrder(etMoney.getText().toString());
                    } else {
                        showToast("请输入正确的充值金额");
                    }
                } catch (NumberFormatException e) {
                    showToast("请输入正确的充值金额");
                }
                break;
        }
    }

    /**
     * money is final so the response handler can pass the same amount on to getPrepareOrder. The
     * sysSn from rst links the two requests.
     */
    private void creatChargeOrder(final String money) {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("money", money);
        params.put("payment", "1");
        AsyncHttpUtil.post("https://api.shop.example/api.php?m=account.balanceRecharge", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getString("errno").equals("0")) {
                        getPrepareOrder(jsonObject.getJSONObject("rst").getString("sysSn"), money);
                    } else {
                        showToast(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called only from creatChargeOrder's success branch, with the new order's sysSn sent here as
     * syssn.
     */
    private void getPrepareOrder(String syssn, String money) {
        RequestParams params = new RequestParams();
        params.put("syssn", syssn);
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("money", money);
        AsyncHttpUtil.post("https://api.shop.example/api.php?m=account.balanceRechargePrepay", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getString("errno").equals("0")) {
                        JSONObject object = jsonObject.getJSONObject("rst");
                        PayReq request = new PayReq();
                        // Every field except packageValue comes from the server, sign included, so
                        // the request reaches WeChat exactly as the server signed it. packageValue
                        // is the fixed "Sign=WXPay" that WeChat's app payment expects.
                        request.appId = object.getString("appid");
                        request.partnerId = object.getString("partnerid");
                        request.prepayId = object.getString("prepayid");
                        request.nonceStr = object.getString("noncestr");
                        request.timeStamp = object.getString("timestamp");
                        request.packageValue = "Sign=WXPay";
                        request.sign = object.getString("sign");
                        // true only means the request reached the WeChat app, not that the payment
                        // went through. false keeps the screen open with a message.
                        if (api.sendReq(request)) {
                            finish();
                        } else {
                            showToast("未能打开微信支付");
                        }
                    } else {
                        showToast(jsonObject.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
