package com.zalbero.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version and leaving the app.
 */
public class SystemUtil {

    /**
     * The version name of the installed app.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Ends the app's process.
     */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
