/*
 * Runs a third-party login through ShareSDK and delivers the outcome on the main thread. Callers
 * set the platform and the listener, then call login. login clears any existing authorization and
 * asks the platform for the user's info. The SDK callbacks turn each user-info result into a
 * Message sent to a Handler bound to the main looper, with this object as its callback.
 * handleMessage then shows a toast on cancel or error, or passes the platform name and result map
 * to the listener on success.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalbero.android.activity.LoginActivity;

import java.util.HashMap;

/**
 * 类似于ICallback，用于登录过程的回调
 */

public class LoginApi implements Handler.Callback {
    /**
     * Message codes carried in what; arg2 holds the platform action and obj the payload of each
     * kind.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    private Handler handler;
    private Context context;
    private String platform;
    private OnLoginListener loginListener;

    public LoginApi() {
        // Binding to the main looper with this as the callback makes handleMessage run on the UI
        // thread, whatever thread the SDK reports from.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /** 设置第三方登录的平台 */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** 设置授权回调 */
    public void setOnLoginListener(OnLoginListener login) {
        loginListener = login;
    }

    /** 开始第三方登录授权 */
    public void login(Context context) {
        // Storing the application context means the later toasts hold no reference to the calling
        // activity.
        this.context = context.getApplicationContext();
        // Without a platform name, login does nothing and no callback ever fires.
        if (platform == null) return;
        ShareSDK.initSDK(context);
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat != null) {
            // Removing a still-valid authorization makes the user go through a fresh authorization
            // each time.
            if (plat.isAuthValid()) { plat.removeAccount(true); }
            plat.SSOSetting(false);
            plat.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                    // Only user-info results are forwarded; callbacks for any other action are
                    // dropped, though errors are still printed.
                    if (action == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_AUTH_COMPLETE;
                        msg.arg2 = action;
                        // The success payload is {platform name, result map}, unpacked in that
                        // order in handleMessage.
                        msg.obj = new Object[] {plat.getName(), res};
                        handler.sendMessage(msg);
                    }
                }

                public void onError(Platform plat, int action, Throwable t) {
                    if (action == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_AUTH_ERROR;
                        msg.arg2 = action;
                        msg.obj = t;
                        handler.sendMessage(msg);
                    }
                    t.printStackTrace();
                }

                public void onCancel(Platform plat, int action) {
                    if (action == Platform.ACTION_USER_INFOR) {
                        Message msg = new Message();
                        msg.what = MSG_AUTH_CANCEL;
                        msg.arg2 = action;
                        msg.obj = plat;
                        handler.sendMessage(msg);
                    }
                }
            });
            // showUser(null) requests the authorized user's own info, which is what produces the
            // ACTION_USER_INFOR callbacks above.
            plat.showUser(null);
        }
    }

    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_AUTH_CANCEL: {
                Toast.makeText(context, "取消登录", Toast.LENGTH_SHORT).show();
                new LoginActivity();
            } break;

            case MSG_AUTH_ERROR: {
                Throwable t = (Throwable) msg.obj;
                String text = "请确定您已经安装了相应的客户端" + ": ";
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                Log.d("log", "handleMessage: "+text);
                new LoginActivity();
                t.printStackTrace();
            } break;

            case MSG_AUTH_COMPLETE: {
                Object[] objs = (Object[]) msg.obj;
                String plat = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                // loginListener must be set before a successful login arrives, since this line
                // calls it without a null check.
                loginListener.onLogin(plat, res);
            } break;
        }
        // Returning false tells the Handler the message was not consumed, so it falls through to
        // the Handler's own handleMessage.
        return false;
    }
}
