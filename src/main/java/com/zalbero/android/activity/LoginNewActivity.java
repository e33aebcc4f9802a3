/*
 * Login screen offering WeChat sign-in, a phone-login entry and a link to the user agreement. A
 * WeChat tap stores the platform name, request type and parameter key in fields and starts a
 * LoginApi authorization. Its onLogin callback calls thirdlogin, which posts the platform's stored
 * user id to the login endpoint. On errno "0" the reply's profile is saved to shared preferences,
 * the JPush alias is set to the uid, and MainActivity or FillInformationActivity opens; on errno
 * "4" the platform profile goes to Login2BindPhoneActivity. doLogin runs the same
 * save-and-navigate steps for a phone and password, and onResume closes the screen once a user id
 * is stored.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.LoginApi;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.OnLoginListener;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.Validation;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNewActivity extends BaseActivity {

    /**
     * Reused by the register branch of OnViewClick to hold the Intent it starts.
     */
    private Intent intent;

    private ImageButton imagebutton_logn_wx;

    /**
     * Platform that thirdlogin resolves from the authorized name; its local db supplies the user
     * id sent to the server and the icon, name, gender and unionid forwarded to the bind-phone
     * screen, all read later inside the response callback.
     */
    private Platform pf;
    /**
     * Platform objects built in OnActCreate; the WeChat one supplies the name passed to login.
     */
    private Platform pfWX;
    private Platform pfSina;
    private Platform pfQQ;
    /**
     * Set together by OnViewClick before login is called: t is the login type, key is handed to
     * the params builder and forwarded as the "key" extra, and name is the platform name.
     */
    private String key, name, t;
    private TextView  useragreement_tv, phoneLogin_tv;

    @Override
    public int getLayout() {
        return R.layout.activity_login_new;
    }

    /**
     * ShareSDK is initialised before the platform objects below are constructed. The four Umeng
     * events are logged each time the screen is created, not when the matching buttons are tapped.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        ShareSDK.initSDK(this);
        initview();
        pfWX = new Wechat(LoginNewActivity.this);
        pfSina = new SinaWeibo(LoginNewActivity.this);
        pfQQ = new QQ(LoginNewActivity.this);

        MobclickAgent.onEvent(LoginNewActivity.this, "iv_qq_login");
        MobclickAgent.onEvent(LoginNewActivity.this, "iv_wechat_login");
        MobclickAgent.onEvent(LoginNewActivity.this, "iv_sina_login");
        MobclickAgent.onEvent(LoginNewActivity.this, "login_button");

    }

    /**
     * Only these three views get click listeners here, with the activity as the listener; the
     * agreement text is drawn underlined so it reads as a link.
     */
    private void initview() {
        imagebutton_logn_wx = (ImageButton) findViewById(R.id.imagebutton_logn_wx);
        useragreement_tv = (TextView) findViewById(R.id.useragreement_tv);
        phoneLogin_tv = (TextView) findViewById(R.id.phoneLogin_tv);
        useragreement_tv.getPaint().setUnderlineText(true);
        imagebutton_logn_wx.setOnClickListener(this);
        useragreement_tv.setOnClickListener(this);
        phoneLogin_tv.setOnClickListener(this);

    }

    /**
     * Dispatches on the clicked view's id.
     */
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {

            case R.id.login_forgetpwd:
                //忘记密码
                startActivity(FindPwdActivity.class);
                break;

            case R.id.login_register:
                //注册
                this.intent = new Intent(this, RegisterActivity.class);
                startActivity(this.intent);
                break;
            // Both WeChat ids set the same three fields before login, because thirdlogin reads t
            // and key from the fields rather than taking them as arguments.
            case R.id.iv_wechat_login:
                name = pfWX.getName();
                t = "wx";
                key = "wxUid";
                login(name);
                break;
            // Phone login opens the bind-phone screen with loginType "phoneLgin", so that screen
            // can tell it apart from the third-party path, which sends pfUid and related extras
            // instead.
            case R.id.phoneLogin_tv:
                Intent loginBindPhoneByCodeInten = new Intent(this, Login2BindPhoneActivity.class);
                loginBindPhoneByCodeInten.putExtra("loginType", "phoneLgin");
                startActivity(loginBindPhoneByCodeInten);
                break;


            case R.id.imagebutton_logn_wx:
                name = pfWX.getName();
                t = "wx";
                key = "wxUid";
                login(name);
                break;

            // The agreement opens in the shared web activity, which receives its title and address
            // as extras.
            case R.id.useragreement_tv:
                Intent mintent = new Intent(LoginNewActivity.this, CommonWebActivity.class);
                mintent.putExtra("title", "用户协议");
                mintent.putExtra("url", "https://api.appserver.example/api.php?m=h5&mid=21&f=contents&id=1");
                startActivity(mintent);
                break;
            default:
                break;
        }


    }


    /**
     * The listener is attached before api.login starts authorization, so the success callback is
     * in place when the platform answers. onLogin forwards only the platform name and ignores the
     * result map; the user id is read later from the platform's db. Both callbacks return true,
     * and onRegister does nothing else.
     */
    private void login(String platformName) {

        LoginApi api = new LoginApi();
        api.setPlatform(platformName);
        api.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String platform, HashMap<String, Object> res) {

                LogUtils.d("", "platform=====" + platform);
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
     * Checks run in order and stop at the first failure, each showing a toast: network, empty
     * phone, phone format, empty password. For example, phoneNum "" gives "手机号不能为空" and no request
     * is sent. Only when every check passes is the progress dialog shown and the post made.
     */
    private void doLogin(String phoneNum, String pwd) {

        if (!NetworkUtil.isNetworkAvailable(LoginNewActivity.this)) {
            showToast("您的网络不可用！");
            return;
        } else if (StringUtils.isEmpty(phoneNum)) {
            showToast("手机号不能为空");
        } else if (!Validation.isPhoneNum(phoneNum)) {
            showToast("手机号格式不正确");
        } else if (StringUtils.isEmpty(pwd)) {
            showToast("请输入密码!");

        } else {
            CustomProgress.show(LoginNewActivity.this, "登录中...", true, null);
            AsyncHttpUtil.post("https://api.appserver.example/api.php?m=login", SGQ_RequestParams.getLoginParams(phoneNum, pwd), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        // errno is read as a string and compared with "0".
                        if (obj.getString("errno").equals("0")) {
                            LoginBean loginBean = FastJsonUtils.parseObject(obj.getString("rst"), LoginBean.class);
                            // The reply's ids, avatar, nickname and WeChat fields are stored so
                            // later screens can read the logged-in user.
                            BaseApplication.getInstance().getBaseSharePreference().saveUserId(loginBean.getUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveAvatar(loginBean.getAvatar());
                            BaseApplication.getInstance().getBaseSharePreference().saveRealname(loginBean.getNickname());
                            BaseApplication.getInstance().getBaseSharePreference().saveUuId(loginBean.getuUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdAvatar(loginBean.getWXavatar());
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdNickname(loginBean.getWXnickname());
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdId(loginBean.getWxUid());
                            // Registers the uid as this device's JPush alias; the result callback
                            // is empty, so a failed alias is not reported.
                            JPushInterface.setAlias(LoginNewActivity.this, loginBean.getUid(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                }
                            });
                            Intent in = new Intent(LoginNewActivity.this, MainActivity.class);
                            // CLEAR_TOP together with CLEAR_TASK starts MainActivity in a fresh
                            // task, so Back does not lead to the login screens.
                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                            // The server's errmsg is shown on success too, and on a nonzero errno
                            // it is the only feedback.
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
                    super.onFailure(throwable, s);
                }

                @Override
                public void onFinish() {
                    // Hiding the dialog here covers success, server error and failure alike.
                    super.onFinish();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            });


        }
    }


    /**
     * Returns early with a toast when offline, so no dialog is shown. Otherwise t, key and pf must
     * already hold the values set by OnViewClick and the line below.
     */
    private void thirdlogin(String thirdType) {
        LogUtils.d("", "platform===" + thirdType);

        if (!NetworkUtil.isNetworkAvailable(LoginNewActivity.this)) {
            showToast("您的网络不可用！");
            return;
        } else {

            // Resolves the platform by the name that came back from authorization; its db holds
            // the authorized account's user id.
            pf = ShareSDK.getPlatform(thirdType);
            CustomProgress.show(LoginNewActivity.this, "登录中...", true, null);
            AsyncHttpUtil.post("https://api.appserver.example/api.php?m=login", SGQ_RequestParams.getThirdLoginParams(t, pf.getDb().getUserId(), key), new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    Log.d("thirdlogin", "onSuccess: " + SGQ_RequestParams.getThirdLoginParams(t, pf.getDb().getUserId(), name).toString());
                    Log.d("thirdlogin", "onSuccess: " + s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        if (obj.getString("errno").equals("0")) {
                            LoginBean loginBean = FastJsonUtils.parseObject(obj.getString("rst"), LoginBean.class);
                            BaseApplication.getInstance().getBaseSharePreference().saveUserId(loginBean.getUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveAvatar(loginBean.getAvatar());
                            BaseApplication.getInstance().getBaseSharePreference().saveRealname(loginBean.getNickname());
                            // The nickname is saved as both the real name and the username.
                            BaseApplication.getInstance().getBaseSharePreference().saveUsername(loginBean.getNickname());
                            BaseApplication.getInstance().getBaseSharePreference().saveUuId(loginBean.getuUid());
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdAvatar(loginBean.getWXavatar());
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdNickname(loginBean.getWXnickname());
                            // This call saves the platform user id as the third-party id.
                            BaseApplication.getInstance().getBaseSharePreference().saveThirdId(pf.getDb().getUserId());
                            JPushInterface.setAlias(LoginNewActivity.this, loginBean.getUid(), new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                }
                            });
                            // The dialog is closed before navigating, since the activity finishes
                            // right after.
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }

                            //跳转到 MainActivity 或者完善资料页面
                            if (!TextUtils.isEmpty(loginBean.getBusinesscardPerfectStatus()) && "0".equals(loginBean.getBusinesscardPerfectStatus())) {
                                Intent in = new Intent(LoginNewActivity.this, MainActivity.class);

                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.addFlags(32768);

                                startActivity(in);
                                showToast("登录成功");
                                finish();
                            }else {
                                Intent turnInfoInten = new Intent(LoginNewActivity.this, FillInformationActivity.class);
                                // SINGLE_TOP, CLEAR_TASK and CLEAR_TOP together start the fill-in
                                // screen as the only activity in a new task.
                                turnInfoInten.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                turnInfoInten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                turnInfoInten.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                turnInfoInten.putExtra("fillType", loginBean.getBusinesscardPerfectStatus());
                                startActivity(turnInfoInten);
                                finish();
                            }
                        } else if ("4".equals(obj.getString("errno"))) { //未绑定手机号
                            Intent intent = new Intent(LoginNewActivity.this, Login2BindPhoneActivity.class);
                            intent.putExtra("pfUid", pf.getDb().getUserId());
                            intent.putExtra("pfAvatar", pf.getDb().getUserIcon());
                            intent.putExtra("pfNickName", pf.getDb().getUserName());
                            intent.putExtra("wxunionid", pf.getDb().get("unionid"));
                            intent.putExtra("wxsex", pf.getDb().getUserGender());
                            intent.putExtra("key", key);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after every branch, including a JSON error, so the dialog does not stay
                    // open.
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }

                // In this request the dialog is closed in onSuccess and onFailure rather than in
                // onFinish.
                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * Closes the screen whenever a stored user id is non-empty, so coming back here after a flow
     * that saved an id does not leave the login screen visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userId = BaseApplication.getInstance().getBaseSharePreference().readUserId();
        if (!TextUtils.isEmpty(userId)) {  //有userid  界面需要finish掉
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made by ButterKnife.bind in OnActCreate.
        ButterKnife.unbind(this);
    }
}
