/*
 * doLogin checks the phone format and a non-empty password locally, then posts the login behind a
 * modal progress dialog. On success the rst object is parsed into LoginBean. Its uid, uuid, avatar
 * and nickname are stored, and the uid is set as the JPush alias. Only after that does bindThird
 * post the third-party account from the intent. A successful bind stores that account as the
 * current third-party identity and closes the screen.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseSharepreference;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.LoginBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.Validation;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已有帐号：用手机号和密码登录，再把交来的微信帐号绑定到该帐号。
 * Then it closes; the screens that led here close themselves once a uid is stored.
 */
public class Login2Activity extends BaseActivity {
    private EditText login_phone, login_password;

    @Override
    public int getLayout() {
        return R.layout.activity_login2;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("登录并绑定");
        login_phone = (EditText) findViewById(R.id.login_phone);
        login_password = (EditText) findViewById(R.id.login_password);
        ((Button) findViewById(R.id.login_button)).setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                doLogin(login_phone.getText().toString(), login_password.getText().toString());
                break;
        }
    }

    private void doLogin(String username, String password) {
        // The phone is checked before the password, so with both wrong only the phone message
        // shows.
        if (!Validation.isPhoneNum(username)) {
            showToast("手机号格式不正确");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入密码!");
        } else {
            // The dialog is closed in onFinish, which the handler calls after success and failure
            // alike.
            CustomProgress.show(this, "登录中...", true, null);
            AsyncHttpUtil.post("https://api.appserver.example/api.php?m=login", SGQ_RequestParams.getLoginParams(username, password), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.getString("errno").equals("0")) {
                            // rst is parsed as a JSON string by FastJsonUtils; errno is compared
                            // as the string "0".
                            LoginBean bean = FastJsonUtils.parseObject(obj.getString("rst"), LoginBean.class);
                            BaseSharepreference sp = BaseApplication.getInstance().getBaseSharePreference();
                            // These values are written before bindThird runs and remain stored
                            // even if binding later fails.
                            sp.saveUserId(bean.getUid());
                            sp.saveUuId(bean.getuUid());
                            sp.saveAvatar(bean.getAvatar());
                            sp.saveRealname(bean.getNickname());
                            // The alias result is ignored, so a failed push registration does not
                            // stop the login.
                            JPushInterface.setAlias(Login2Activity.this, bean.getUid(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                }
                            });
                            // Binding starts only after a successful login. A login error shows
                            // errmsg and leaves the screen open.
                            bindThird();
                        } else {
                            showToast(obj.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (CustomProgress.dialogIshowing())
                        CustomProgress.hideProgress();
                }
            });
        }
    }

    /**
     * The presence of pfUid alone decides both the id and the nickname, so the pair always comes
     * from one caller's keys. pfAvatar is read in either case and is null when the caller did not
     * pass it.
     */
    private void bindThird() {
        // ThirdBind2Activity hands the account over as pfUid/pfNickName/pfAvatar, the withdrawal
        // reminder as wxId/wxName.
        final String pfUid = getIntent().hasExtra("pfUid") ? getIntent().getStringExtra("pfUid") : getIntent().getStringExtra("wxId");
        final String pfAvatar = getIntent().getStringExtra("pfAvatar");
        final String pfNickName = getIntent().hasExtra("pfUid") ? getIntent().getStringExtra("pfNickName") : getIntent().getStringExtra("wxName");
        AsyncHttpUtil.post("https://api.appserver.example/api.php?m=user.bindWxInfo", SGQ_RequestParams.BangdingWxParams(pfNickName, pfAvatar, pfUid, null, null), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    // errmsg is shown for success and failure alike; only errno "0" stores the
                    // identity and closes the screen.
                    showToast(obj.getString("errmsg"));
                    if (obj.getString("errno").equals("0")) {
                        BaseSharepreference sp = BaseApplication.getInstance().getBaseSharePreference();
                        // The stored id, nickname and avatar are the same values that were sent,
                        // so local state matches what the server bound.
                        sp.saveThirdId(pfUid);
                        sp.saveThirdNickname(pfNickName);
                        sp.saveThirdAvatar(pfAvatar);
                        // On failure the screen stays open with the login already saved. Pressing
                        // the button again logs in again and retries the binding.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
