/*
 * Runs a password-reset screen in two steps: the user requests an SMS code for a phone number,
 * then submits that code with a new password. A tap on the code link checks the phone format and
 * calls sendSms, which on an errno of "0" starts a 60-second countdown and stores the returned
 * code and the phone it was sent to. A tap on the submit button calls findPwd, which checks the
 * input against that stored pair before posting the hashed password. MyCount locks the code link
 * while counting and is cancelled in onDestroy.
 */
package com.zalbero.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.MD5Util;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.Validation;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.register_phone)
    EditText registerPhone;
    @Bind(R.id.register_code)
    EditText registerCode;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.register_pwd)
    EditText registerPwd;
    @Bind(R.id.bt_register)
    Button btRegister;
    /**已获取验证码的手机号*/
    private String regist_Phone = "";
    /**
     * Filled from the rst.code field of a successful send response; findPwd requires the typed
     * code to equal it exactly.
     */
    private String code_real = "";
    /**
     * Total of 60000 ms with a tick every 1000 ms, so the link shows a falling seconds count for
     * about a minute.
     */
    private MyCount mc = new MyCount(60000, 1000);

    @Override
    public int getLayout() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must run before any bound field is used below, or titleBar and the other views
        // would still be null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("找回密码");
        // This activity is the click listener for both views; the handling is in OnViewClick.
        tvGetcode.setOnClickListener(this);
        btRegister.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                // The phone format is checked here before any request, so malformed input only
                // shows a toast.
                if (!Validation.isPhoneNum(registerPhone.getText().toString())) {
                    showToast("手机号格式不正确");
                    return;
                }
                tvGetcode.setSelected(true);
                sendSms();
                break;
            case R.id.bt_register:
                findPwd();
                break;
        }
    }

    private void sendSms() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("网络不可用！");
            return;
        }
        CustomProgress.show(this, "发送中...", true, null);
        // The reply is JSON with errno and errmsg; on success, rst holds the code and is parsed
        // again from its string form.
        AsyncHttpUtil.post("https://api.app.example/api.php?m=login.send_pcode", SGQ_RequestParams.getSendCodeParams(registerPhone.getText().toString(), "2"), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.getString("errno").equals("0")) {
                        // The countdown starts only when errno is "0", so a rejected send leaves
                        // the link free to tap again.
                        timer();
                        JSONObject obj2 = new JSONObject(obj.getString("rst"));
                        code_real = obj2.getString("code");
                        // The phone is recorded at success time, so editing the field afterwards
                        // makes findPwd refuse the request.
                        regist_Phone = registerPhone.getText().toString();
                        showToast(obj.getString("errmsg"));
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; onFinish still hides the progress dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and failure, so the dialog is hidden either way.
                CustomProgress.hideProgress();
            }
        });
    }

    //执行倒计时
    private void timer() {
        tvGetcode.setSelected(true);
        mc.start();
    }

    private void findPwd() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("您的网络不可用！");
            return;
        }
        if (!Validation.isPhoneNum(registerPhone.getText().toString())) {
            showToast("手机号格式不正确");
            return;
        }
        // This is a plain string equality check, so extra spaces or a code from an earlier send
        // fail it.
        if (!registerCode.getText().toString().equals(code_real)) {
            showToast("验证码错误,请重新输入");
            return;
        }
        if (StringUtils.isEmpty(registerPwd.getText().toString())) {
            showToast("密码不能为空！");
            return;
        }
        // This blocks a reset for a number other than the one the current code was sent to.
        if(!regist_Phone.equals(registerPhone.getText().toString())){
            showToast("该手机号尚未获取验证码");
            return;
        }
        // The new password is sent as a 32-character MD5 string, and smsCode is added on top of
        // the built params.
        RequestParams params = SGQ_RequestParams.getFindPwdParams(MD5Util.toMD5_32(registerPwd.getText().toString()), registerPhone.getText().toString());
        params.put("smsCode", registerCode.getText().toString());
        CustomProgress.show(this, "重置中...", true, null);
        AsyncHttpUtil.post("https://api.app.example/api.php?m=user.findPassword", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.getString("errno").equals("0")) {
                        showToast(obj.getString("errmsg"));
                        // The screen closes only when the server reports errno "0"; otherwise the
                        // user stays to retry.
                        finish();
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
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
        // Cancelling stops further ticks from updating tvGetcode after the activity is destroyed
        // and its views are unbound.
        mc.cancel();
        ButterKnife.unbind(this);
    }

    /**
     * This is a non-static inner class so it can reach tvGetcode and getResources of the enclosing
     * activity.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//mf=总时长;ci=间隔时间
        }

        //结束时候调用
        @Override
        public void onFinish() {//倒计时完成后调用
            // Restores the link's red color, text and clickability once the full minute has
            // passed.
            tvGetcode.setTextColor(getResources().getColor(R.color.mx_text_red));
            tvGetcode.setSelected(false);
            tvGetcode.setText("获取验证码");
            tvGetcode.setClickable(true);
            tvGetcode.setEnabled(true);
        }

        //倒计时显示
        @Override
        public void onTick(long millisUntilFinished) {//时间间隔,millisUntilFinished:剩余时间
            tvGetcode.setTextColor(Color.parseColor("#808080"));
            // Clickability is dropped on every tick, so the link cannot start a second send while
            // counting.
            tvGetcode.setClickable(false);
            // Integer division drops the remainder: with 45300 ms left, the text reads "45S".
            tvGetcode.setText(millisUntilFinished / 1000 + "S");
        }
    }
}
