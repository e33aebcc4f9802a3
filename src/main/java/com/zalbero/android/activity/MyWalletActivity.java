/*
 * Runs the wallet screen: it shows the account balance and routes the recharge, withdraw, detail
 * and help rows to other screens. onResume requests the balance each time the screen becomes
 * visible and stores it in totalMoney, which the withdraw path reads later. Tapping withdraw first
 * asks the server for bound withdrawal methods. If there is at least one, it checks the stored
 * balance and opens the withdrawal screen with the balance and the first method's id; otherwise it
 * opens a reminder screen. Both outcomes also record a bound-state flag in shared preferences.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.GetMoneyBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.StatusUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包页面
 */

public class MyWalletActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.ll_recharge)
    LinearLayout llRecharge;
    @Bind(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @Bind(R.id.ll_detail)
    LinearLayout llDetail;
    @Bind(R.id.ll_question)
    LinearLayout llQuestion;
    /**
     * Balance kept exactly as the server's string. It stays null until the first successful
     * balance response, and it is what the withdraw check parses and what is passed on to the
     * withdrawal screen.
     */
    private String totalMoney;

    @Override
    public int getLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // The status bar color is set only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusUtils.setWindowStatusBarColor(this, R.color.mx_text_red);
        }
        titleBar.setTitle("我的钱包");
        titleBar.leftBack(this);

        llRecharge.setOnClickListener(this);
        llWithdraw.setOnClickListener(this);
        llDetail.setOnClickListener(this);
        llWithdraw.setOnClickListener(this);
        llQuestion.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in OnActCreate refreshes the balance every time the screen
        // returns to the foreground, including after any screen it started.
        getWalletMoney();
    }
    /**
     * 获取钱包信息
     */
    private void getWalletMoney() {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        AsyncHttpUtil.post("https://api.shop.example/api.php?m=user.getBalance", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject object = new JSONObject(content);
                    // Only errno "0" updates totalMoney and the label, which shows a currency sign
                    // before the raw string: balance "12.30" becomes "¥ 12.30". Any other errno
                    // leaves the earlier value in place.
                    if (object.getString("errno").equals("0")) {
                        JSONObject obj = object.getJSONObject("rst");
                        totalMoney = obj.getString("balance");
                        tvTotalMoney.setText("¥ " + totalMoney);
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
            }
        });
    }




    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.ll_withdraw:
                //判断是否绑定过第三方账号
                getBangDingState();
                break;
            case R.id.ll_detail:
                startActivity(ShouZhiDetailActivity.class);

                break;
            case R.id.ll_question:
                Intent intent =  new Intent(this,CommonWebActivity.class);
                // The help page address travels under the "url" extra key to CommonWebActivity.
                intent.putExtra("url","https://api.shop.example/api.php?m=h5&mid=21&f=contents&id=5");
                startActivity(intent);
                break;
        }
    }
    /**
     * Posts the user's uuid with waytype fixed to "1". The "rst" field of the response is parsed
     * as a list of GetMoneyBean, and a non-empty list counts as a bound withdrawal method.
     */
    private void getBangDingState() {
        //判断是否绑定过第三方支付方式
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("waytype", "1");
        AsyncHttpUtil.post("https://api.shop.example/api.php?m=user.getWithdrawWay", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("=========",content);
                try {
                    JSONObject object = new JSONObject(content);
                    List<GetMoneyBean> rst = FastJsonUtils.getObjectsList(object.getString("rst"), GetMoneyBean.class);
                    if (rst != null && rst.size() > 0) {
                        // The "1" flag is saved before the balance check, so it is stored even
                        // when the withdrawal is then refused or postponed.
                        BaseApplication.getInstance().getBaseSharePreference().saveThirdState("1");
                        // This depends on totalMoney from the balance request. If that has not
                        // succeeded yet, totalMoney is null and the balance is requested again.
                        // Amounts below 1, for example "0.50", are rejected with a toast.
                        if (totalMoney == null) {
                            getWalletMoney();
                        } else if (Double.parseDouble(totalMoney) < 1) {
                            showToast("最少提现金额为1元");
                        } else {
                            Intent intent = new Intent(MyWalletActivity.this, TiXianActivity.class);
                            intent.putExtra("totalMoney", totalMoney);
                            // Only the first returned method's wayid is forwarded; any further
                            // methods in the list are not used here.
                            intent.putExtra("wayid", rst.get(0).getWayid());
                            startActivity(intent);
                        }
                    } else {
                        //未绑定过提现方式
                        startActivity(TiXianReminderActivity.class);
                        BaseApplication.getInstance().getBaseSharePreference().saveThirdState("0");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references when the activity is destroyed, through the generated
        // unbind that nulls each field.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
