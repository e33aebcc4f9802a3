/*
 * Collects a phone number, an SMS code and a password, and posts them to the register endpoint.
 * OnActCreate binds the three boxes and the two buttons. OnViewClick sends a tap on the get-code
 * text to sendSms after a phone-format check, and a tap on the register button to register, which
 * runs its own checks. Both requests answer with JSON whose errmsg is always shown as a toast.
 * Only an errno of "0" on registration stores the uid and uuid from rst and closes the screen.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.Validation;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号、短信验证码和密码；带第三方帐号（pfUid、pfAvatar、pfNickName，key 为其字段名）时一并绑定。
 * A registered user is stored as logged in and the screen closes; the screens that led here close
 * themselves once a uid is stored.
 */
public class RegisterActivity extends BaseActivity {
    /**
     * The boxes are read on every tap rather than cached, so the values sent are whatever the
     * boxes hold at that moment.
     */
    private EditText registerPhone, registerCode, registerPwd;

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("注册");
        registerPhone = (EditText) findViewById(R.id.register_phone);
        registerCode = (EditText) findViewById(R.id.register_code);
        registerPwd = (EditText) findViewById(R.id.register_pwd);
        ((TextView) findViewById(R.id.tv_getcode)).setOnClickListener(this);
        ((Button) findViewById(R.id.bt_register)).setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                // The phone is checked here as well as in register, because a code request needs
                // only the phone.
                if (!Validation.isPhoneNum(registerPhone.getText().toString())) {
                    showToast("手机号格式不正确");
                    return;
                }
                sendSms();
                break;
            case R.id.bt_register:
                register();
                break;
        }
    }

    private void sendSms() {
        // The server's errmsg is shown whatever it says and nothing else in the reply changes the
        // screen, so a failed send is only reported.
        AsyncHttpUtil.post("https://api.app.example/api.php?m=login.send_pcode", SGQ_RequestParams.getfirstSendCodeParams(registerPhone.getText().toString()), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    showToast(new JSONObject(content).getString("errmsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void register() {
        String phone = registerPhone.getText().toString();
        // The checks run in the order phone, code, password, and the first one that fails stops
        // with its own toast. With a bad phone and an empty code, only the phone is reported.
        if (!Validation.isPhoneNum(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        if (StringUtils.isEmpty(registerCode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (StringUtils.isEmpty(registerPwd.getText().toString())) {
            showToast("密码不能为空！");
            return;
        }
        // The phone is passed twice. The intent extras are null when the screen was opened without
        // a third-party account, and they are forwarded as they are.
        RequestParams params = SGQ_RequestParams.getRegisterParams(phone, registerPwd.getText().toString(), phone, "6",
                getIntent().getStringExtra("key"), getIntent().getStringExtra("pfUid"),
                getIntent().getStringExtra("pfNickName"), getIntent().getStringExtra("pfAvatar"));
        // The SMS code is put on top of the params that getRegisterParams built.
        params.put("smsCode", registerCode.getText().toString());
        // The dialog is hidden in onFinish, which runs after success or failure, so it never stays
        // up once the request ends.
        CustomProgress.show(this, "注册中...", true, null);
        AsyncHttpUtil.post("https://api.app.example/api.php?m=login.register", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    showToast(obj.getString("errmsg"));
                    // errno is read with getString, so a numeric 0 in the JSON matches as "0". Any
                    // other value leaves the screen open, with the toast already shown.
                    if (obj.getString("errno").equals("0")) {
                        // rst is read as a string and parsed again, which works whether it arrives
                        // as a nested object or as JSON text.
                        JSONObject rst = new JSONObject(obj.getString("rst"));
                        // The uid is stored before the uuid and before finish. The screens that
                        // led here close once a uid is stored.
                        BaseApplication.getInstance().getBaseSharePreference().saveUserId(rst.getString("uid"));
                        BaseApplication.getInstance().getBaseSharePreference().saveUuId(rst.getString("uuid"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgress.hideProgress();
            }
        });
    }
}
