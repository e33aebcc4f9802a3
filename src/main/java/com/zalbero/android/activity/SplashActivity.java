/*
 * Startup screen that checks for a new app version and then routes to the welcome, login or main
 * screen. On create it initialises JPush, creates the handler and posts the version check. If a
 * uuid is stored, it also posts an auto-login that refreshes the saved user data. The version
 * reply either shows an update dialog or calls dealSplash. dealSplash waits 500 ms on a background
 * thread and then messages MyHandler, which starts the next screen and finishes this one. The
 * version check and auto-login run concurrently, and MyHandler reads the stored user id only when
 * its message arrives.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.LoginBean;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.DownloadUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.SystemUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {


    /**
     * What values tell MyHandler which screen to open; dealSplash sends them as empty messages.
     */
    private static final int MSG_START_MAIN_ACTIVITY = 1;
    private static final int MSG_START_WELCOME_ACTIVITY = 2;

    private MyHandler handler;


    /**
     * These are filled from the version reply. isRequired is also read by onBackPressed and by the
     * dialog's decline handler.
     */
    private String version;
    private String DownUrl;
    private String isRequired;

    @Override
    public int getLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return 0;

    }

    /**
     * The class is static and holds the activity only through a WeakReference, so a message still
     * queued does not keep the activity alive.
     */
    public static class MyHandler extends Handler {
        WeakReference<SplashActivity> weakReference;

        MyHandler(SplashActivity activity) {
            weakReference = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = weakReference.get();
            switch (msg.what) {
                case MSG_START_MAIN_ACTIVITY:
                    // An empty stored user id sends the user to LoginNewActivity. Otherwise
                    // MainActivity is opened with SINGLE_TOP, CLEAR_TASK and CLEAR_TOP set.
                    if (TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
                        activity.startActivity(LoginNewActivity.class);
                    } else {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                    // The splash is finished on both paths, so back does not return to it.
                    activity.finish();
                    break;
                case MSG_START_WELCOME_ACTIVITY:
                    activity.startActivity(WelcomeActivity.class);
                    activity.finish();
                    break;

            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The handler is created on the thread running OnActCreate, and the messages sent from
        // dealSplash's thread are delivered there.
        handler = new MyHandler(this);
        getData();
        // Auto-login runs only when a uuid was saved earlier; its reply is not awaited before
        // navigation.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUuId())) {
            autodoLogin();
        }
    }

    /**
     * Verification update information
     */
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("clientType", "2");
        params.put("appType", "1");
        String vcode = SystemUtil.getVersion(this);
        params.put("version", vcode);
        // Sends the client type, app type and installed version name; the reply decides whether an
        // update dialog appears.
        AsyncHttpUtil.post("https://api.example/api.php?m=publics.checkVersion", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    if ("0".equals(obj.getString("errno"))) {
                        if (!TextUtils.isEmpty(obj.getString("rst"))) {
                            JSONObject rst_obj = new JSONObject(obj.getString("rst"));
                            version = rst_obj.getString("clientVersion");
                            DownUrl = rst_obj.getString("applink");
                            isRequired = rst_obj.getString("isRequired");
                            boolean ismRequired;
                            // ismRequired is the inverse of isRequired: "1" gives false and any
                            // other value gives true, and that is the flag passed to
                            // newVersionDialog.
                            if ("1".equals(isRequired)) {
                                ismRequired = false;
                            } else {
                                ismRequired = true;
                            }
                            // The dialog appears whenever errno is "0" and rst is non-empty; no
                            // version comparison happens on the client.
                            DialogUtil.newVersionDialog(SplashActivity.this,
                                    "检测到有新版本, 是否更新下载?", ismRequired,
                                    new DialogUtil.MyCustomDialogListener4() {
                                        @Override
                                        public void ok() {
                                            // Accepting starts the download and does not continue
                                            // navigation.
                                            DownloadUtil.updataVersion("SampleApp", SplashActivity.this, DownUrl, "downLoad", "sampleapp.apk");
                                        }

                                        @Override
                                        public void no() {
                                            // When the update is required, declining closes the
                                            // splash; otherwise startup continues as if there were
                                            // no update.
                                            if ("1".equals(isRequired)) {
                                                finish();
                                            } else {
                                                dealSplash();

                                            }
                                        }
                                    });
                        } else {
                            // Every path without a dialog, including a non-zero errno, a parse
                            // error or a network failure, falls through to dealSplash, so startup
                            // always continues.
                            dealSplash();
                        }
                    } else {
                        dealSplash();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dealSplash();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                dealSplash();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Runs on a new thread, sleeps 500 ms, then picks the message. A welcome version of "0" sends
     * the user to WelcomeActivity; any other value leads to login or main.
     */
    private void dealSplash() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if ("0".equals(BaseApplication.getInstance().getBaseSharePreference().readWelcomeVer())) {
                    handler.sendEmptyMessage(MSG_START_WELCOME_ACTIVITY);
                } else {
                    handler.sendEmptyMessage(MSG_START_MAIN_ACTIVITY);
                }
            }
        }.start();
    }


    @Override
    public void OnViewClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // For a required update, finish is called before the default back handling.
        if (isRequired != null && "1".equals(isRequired)) {
            finish();
        }
        super.onBackPressed();
    }

    /**
     * 自动登陆
     * t auto：注明是自动登陆,
     * uuid：用户id,
     */
    private void autodoLogin() {
        RequestParams params = new RequestParams();
        // "t" set to "auto" marks the login request as automatic, and the stored uuid identifies
        // the user.
        params.put("t", "auto");
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        AsyncHttpUtil.post("https://api.example/api.php?m=login", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    // On errno "0" the returned ids and profile fields overwrite the stored ones.
                    // Any other errno or a parse error is ignored, and navigation does not wait
                    // for this reply.
                    if (obj.getString("errno").equals("0")) {
                        LoginBean bean = FastJsonUtils.parseObject(obj.getString("rst"), LoginBean.class);
                        BaseApplication.getInstance().getBaseSharePreference().saveUuId(bean.getuUid());
                        BaseApplication.getInstance().getBaseSharePreference().saveUserId(bean.getUid());
                        // save user infomation
                        BaseApplication.getInstance().getBaseSharePreference().saveAvatar(bean.getAvatar());

                        BaseApplication.getInstance().getBaseSharePreference().saveRealname(bean.getNickname());
                        BaseApplication.getInstance().getBaseSharePreference().saveisOpenVip(bean.getViptype());
                        BaseApplication.getInstance().getBaseSharePreference().saveisLock(bean.getIslock());
                        BaseApplication.getInstance().getBaseSharePreference().savevipdate(bean.getVipdate());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
