/*
 * Login screen that signs a user in with phone number and password, or through a WeChat account
 * obtained via ShareSDK, then stores the returned profile and opens the main screen. Clicks arrive
 * in OnViewClick, which sends password login to doLogin, or sends WeChat to login; the LoginApi
 * callback then calls thirdlogin. Both paths post to the same endpoint, read an errno/rst JSON
 * reply, save the LoginBean values in the application's shared preferences, set the user id as the
 * JPush alias and start NewMainActivity. The fields t, key and name must be set before login(name)
 * runs, because thirdlogin reads them later. onResume closes the screen whenever a user id is
 * already saved.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.LoginBean;
import com.zalbero.android.bean.UserInfo;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LoginApi;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.OnLoginListener;
import com.zalbero.android.utils.StatusUtils;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.Validation;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.login_phone)
    EditText loginPhone;
    @Bind(R.id.login_password)
    EditText loginPassword;
    @Bind(R.id.login_button)
    Button loginButton;
    @Bind(R.id.login_forgetpwd)
    TextView loginForgetpwd;
    private Intent intent;
    @Bind(R.id.login_register)
    TextView loginRegister;
    @Bind(R.id.sc_login)
    ScrollView scLogin;
    @Bind(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_sina_login)
    ImageView iv_sina_login;
    private Platform pfWX;  //微信
    private Platform pfSina;  //微博
    private Platform pfQQ;
    /**
     * Platform resolved by name in thirdlogin; kept as a field because the response handler reads
     * its database for the user id, icon and name after the request returns.
     */
    private Platform pf;
    /**
     * Platform type code sent with the third-party login request; set to "wx" on the WeChat click.
     */
    private String t;
    /**
     * Name of the id field sent with the third-party request (wxUid for WeChat); also forwarded to
     * ThirdBind2Activity when the reply's errno is "4".
     */
    private String key;
    /**
     * Platform name from pfWX.getName(); passed to LoginApi and written to the log in thirdlogin's
     * success handler.
     */
    private String name;


    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must come first: until views are bound, titleBar and the buttons used below are still
        // null.
        ButterKnife.bind(this);
        // ShareSDK is initialized before the Wechat, SinaWeibo and QQ platform objects are
        // constructed further down.
        ShareSDK.initSDK(this);
        // Limited to API 21 and up, the level where a window's status bar color can be set.
        if (Build.VERSION.SDK_INT >= 21)
            StatusUtils.setWindowStatusBarColor(this, com.yalantis.ucrop.R.color.white);
        titleBar.leftBack(this);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftImageResource(R.drawable.left_back_red);
        titleBar.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.white));
        // Registers this activity as the click listener for six views; OnViewClick below switches
        // on their ids.
        loginButton.setOnClickListener(this);
        loginForgetpwd.setOnClickListener(this);
        loginRegister.setOnClickListener(this);
        ivWechatLogin.setOnClickListener(this);
        iv_sina_login.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        pfWX = new Wechat(this);
        pfSina = new SinaWeibo(this);
        pfQQ = new QQ(this);
        // These four analytics events are reported each time the screen is created, not when the
        // named views are clicked.
        MobclickAgent.onEvent(this, "iv_qq_login");
        MobclickAgent.onEvent(this, "iv_wechat_login");
        MobclickAgent.onEvent(this, "iv_sina_login");
        MobclickAgent.onEvent(this, "login_button");

    }


    @Override
    public void OnViewClick(View v) {
        // Password login reads both text fields at click time, so the values sent are whatever is
        // typed at that moment.
        switch (v.getId()) {
            case R.id.login_button:
                doLogin(loginPhone.getText().toString(), loginPassword.getText().toString());
                break;
            case R.id.login_forgetpwd:
                startActivity(FindPwdActivity.class);
                break;
            case R.id.login_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_wechat_login:
                // t, key and name are set before login(name) because thirdlogin, reached later
                // from the LoginApi callback, reads t and key from these fields.
                name = pfWX.getName();
                t = "wx";
                key = "wxUid";
                login(name);
                break;
        }
    }

    /**
     * Starts third-party authorization through LoginApi for the given platform name. When onLogin
     * reports success, it hands the platform name to thirdlogin, which posts the account to the
     * app server. onRegister accepts without doing anything.
     */
    private void login(String platformName) {
        LoginApi api = new LoginApi();
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {

            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {
                thirdlogin(platform);
                return true;
            }

            @Override
            public boolean onRegister(UserInfo info) {
                return true;
            }
        });
        api.login(this);
    }

    /**
     * Checks run in a fixed order: network, empty phone, phone format, then empty password. Only
     * the first failure is shown as a toast, and the request goes out only when all four pass. For
     * example, an empty phone field stops at the second check even when the password is also
     * empty.
     */
    private void doLogin(String username, String password) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("您的网络不可用！");
        } else if (StringUtils.isEmpty(username)) {
            showToast("手机号不能为空");
        } else if (!Validation.isPhoneNum(username)) {
            showToast("手机号格式不正确");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请输入密码!");
        } else {
            // The dialog is shown before the post and hidden in onFinish, which the async handler
            // calls after both success and failure.
            CustomProgress.show(this, "登录中...", true, null);
            AsyncHttpUtil.post("https://api.appserver.example/api.php?m=login", SGQ_RequestParams.getLoginParams(username, password), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        // errno is compared as a string; "0" is success, and any other value only
                        // shows the server's errmsg. A reply without errno throws JSONException,
                        // which is only logged, leaving the user here.
                        if (obj.getString("errno").equals("0")) {
                            // rst holds a JSON string that is parsed into LoginBean. Each of its
                            // values is then saved to the application's shared preferences,
                            // including the third-party id taken from the reply.
                            LoginBean bean = FastJsonUtils.parseObject(obj.getString("rst"), LoginBean.class);
                            BaseApplication.getInstance().getBaseSharePreference().saveUserId(bean.getUid());     //uid
                            BaseApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getAvatar());    //头像
                            BaseApplication.getInstance().getBaseSharePreference().saveRealname(bean.getNickname());//nickname
                            BaseApplication.getInstance().getBaseSharePreference().saveUuId(bean.getuUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdAvatar(bean.getWXavatar());//第三方头像
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdNickname(bean.getWXnickname());//第三方昵称
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdId(bean.getWxUid());

                            // Registers the user id as the JPush alias; the callback ignores the
                            // result.
                            JPushInterface.setAlias(LoginActivity.this, bean.getUid(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {


                                }
                            });
                            Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
                            // Opens NewMainActivity with clear-top and clear-task flags, then
                            // finishes this screen so back does not return to login.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            showToast(obj.getString("errmsg"));
                            finish();
                        } else {
                            showToast(obj.getString("errmsg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String s) {
                    // A failed request shows no message; the dialog is still dismissed in
                    // onFinish.
                    super.onFailure(throwable, s);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Guarded because the dialog may already have been hidden.
                    if (CustomProgress.dialogIshowing())
                        CustomProgress.hideProgress();
                }
            });
        }
    }

    /**
     * Sends the platform's own user id together with t and key. Unlike doLogin, only network
     * availability is checked, because there are no typed fields to validate.
     */
    private void thirdlogin(String platform) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("您的网络不可用！");
        } else {
            pf = ShareSDK.getPlatform(platform);
            CustomProgress.show(this, "登录中...", true, null);
            AsyncHttpUtil.post("https://api.appserver.example/api.php?m=login", SGQ_RequestParams.getThirdLoginParams(t, pf.getDb().getUserId(), key), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    Log.d("thirdlogin", "onSuccess: " + SGQ_RequestParams.getThirdLoginParams(t, pf.getDb().getUserId(), name).toString());
                    Log.d("thirdlogin", "onSuccess: " + s);
                    // Hidden as soon as any reply arrives, before parsing; the later hide calls
                    // are guarded by dialogIshowing.
                    CustomProgress.hideProgress();
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.getString("errno").equals("0")) {
                            LoginBean bean = FastJsonUtils.parseObject(obj.getString("rst"), LoginBean.class);
                            BaseApplication.getInstance().getBaseSharePreference().saveUserId(bean.getUid());     //uid
                            BaseApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getAvatar());    //头像
                            BaseApplication.getInstance().getBaseSharePreference().saveRealname(bean.getNickname());//nickname
                            BaseApplication.getInstance().getBaseSharePreference().saveUuId(bean.getuUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdAvatar(bean.getWXavatar());//第三方头像
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdNickname(bean.getWXnickname());//第三方昵称
                            // Unlike doLogin, the third-party id is taken from the platform's
                            // local database rather than from the reply.
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdId(pf.getDb().getUserId());
                            JPushInterface.setAlias(LoginActivity.this, bean.getUid(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {


                                }
                            });
                            if (CustomProgress.dialogIshowing())
                                CustomProgress.hideProgress();
                            Intent intent = new Intent(LoginActivity.this, NewMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            showToast("登录成功");
                            finish();
                        } else if ("4".equals(obj.getString("errno"))) {
                            Intent intent = new Intent(LoginActivity.this, ThirdBind2Activity.class);
                            intent.putExtra("pfUid", pf.getDb().getUserId());
                            intent.putExtra("pfAvatar", pf.getDb().getUserIcon());
                            intent.putExtra("pfNickName", pf.getDb().getUserName());
                            intent.putExtra("key", key);
                            startActivity(intent);
                        }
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
                    if (CustomProgress.dialogIshowing())
                        CustomProgress.hideProgress();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen after a user id has been stored closes it. TextUtils.isEmpty
        // treats a null id like an empty one, so the screen stays open.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
