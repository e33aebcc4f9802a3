/*
 * Starts the application: loads the push service and the video-editor native libraries in every
 * process and keeps static handles to the app context, a main-thread Handler and the main thread's
 * identity. Only when the running process name equals the package name does it install the crash
 * handler, upload a pending crash file, set up analytics, the map SDK, location and a connectivity
 * receiver. It also offers lazily built shared preferences and a reset that blanks the stored user
 * profile.
 */
package com.zalbero.android.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.zalbero.android.broadcastreceiver.NetWorkReceiver;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.CrashHandler;
import com.zalbero.android.utils.LocationService;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.LoadLanSongSdk;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BaseApplication extends Application {

    private static final String TAG = "FileDownloadApplication";

    /* =========================================================================================================================
	 * Data
	 * ====================================================================================================================== */
    public static Context CONTEXT;

    public static Context context = null;
    /**
     * Created in onCreate on the main thread, so it posts to the main looper.
     */
    public static Handler handler = null;
    public static Thread mainThread = null;
    public static int mainThreadId = 0;
    public LocationService locationService;
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;
    private BaseSharepreference sharepreference;

    /* =========================================================================================================================
     *  Override Method
     * ====================================================================================================================== */

    @Override
    public void onCreate() {
        // MultiDex is installed here and again in attachBaseContext.
        MultiDex.install(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // These run before the process-name check, so every process of the app loads the editor
        // libraries.
        LoadLanSongSdk.loadLibraries();
        LanSoEditor.initSo(getApplicationContext(), null);
        CONTEXT = this;
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        instance = this;
        /**
         * 判断是否等于当前的包名，只在主进程中执行以下初始化
         */
        int pid = android.os.Process.myPid();
        // If no running process has this pid, the name stays null and all main-process setup is
        // skipped.
        String processAppName = getAppName(pid);
        if (processAppName != null && processAppName.equalsIgnoreCase(getPackageName())) {
            // 初始化未捕获的错误
            CrashHandler catchHandler = CrashHandler.getInstance();
            catchHandler.init(this);
            // "1" means a crash file is waiting; goReportError sets the flag to "0" only once the
            // server replies with errno "0".
            if ("1".equals(getBaseSharePreference().readIsErrorFile())) {
                goReportError();

            }
            //关闭默认的activity页面统计
            MobclickAgent.openActivityDurationTrack(false);
            SDKInitializer.initialize(this);
            // Exists only in the main process; in other processes this field stays null.
            locationService = new LocationService(context);
            registerReceiver();
        }

    }


    /**
     * 启动后注册网络监听广播接受者
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetWorkReceiver myReceiver = new NetWorkReceiver();
        // Registered on the application context, so the receiver lives as long as the process.
        registerReceiver(myReceiver, filter);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Built and initialised with this application on first call; later calls return the same
     * object.
     */
    public BaseSharepreference getBaseSharePreference() {
        if (sharepreference == null) {
            synchronized ("synchronized") {
                sharepreference = new BaseSharepreference();
                sharepreference.init(BaseApplication.this);
            }
        }
        return sharepreference;
    }

    /**
     * Blanks each stored profile field with "" and sets mtime to 0 instead of removing the keys.
     */
    public void removeUserAllinfomation() {
        getInstance().getBaseSharePreference().saveUserId("");
        getInstance().getBaseSharePreference().saveUuId("");
        getInstance().getBaseSharePreference().saveUsername("");
        getInstance().getBaseSharePreference().savePassword("");
        getInstance().getBaseSharePreference().saveAvatar("");
        getInstance().getBaseSharePreference().saveUserSex("");
        getInstance().getBaseSharePreference().saveUserBirthday("");
        getInstance().getBaseSharePreference().saveRealname("");
        getInstance().getBaseSharePreference().saveRegion("");
        getInstance().getBaseSharePreference().saveThirdNickname("");
        getInstance().getBaseSharePreference().saveThirdId("");
        getInstance().getBaseSharePreference().saveThirdAvatar("");
        getInstance().getBaseSharePreference().saveMtime(0);

    }

    /**
     * 获取当前运行的进程名称
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        // Returns the name of the first process whose pid matches, or null after the whole list is
        // walked.
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


    private void goReportError() {
        // The file path comes from the same preferences that hold the pending-upload flag.
        final File f = new File(getBaseSharePreference().readErrorFile());
        if (f.exists()) {
            RequestParams params = new RequestParams();
            try {
                // If the file cannot be opened, the stack trace is printed and the request is
                // still sent without it.
                params.put("imgFile", f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                AsyncHttpUtil.postFile("https://api.app.example/kindeditor/php/uploadApi.php?mode=1", getBaseSharePreference().readErrorFile(),
                        params, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                super.onSuccess(statusCode, content);
                                try {
                                    JSONObject jb = new JSONObject(content);
                                    // Only errno "0" clears the flag; a failure or any other errno
                                    // leaves it "1", so the upload runs again on the next
                                    // main-process start.
                                    if ("0".equals(jb.getString("errno"))) {
                                        getInstance().getBaseSharePreference().saveIsErrorFile("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(Throwable error,
                                                  String content) {
                                super.onFailure(error, content);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs MultiDex as soon as the base context is attached, before onCreate runs.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
