/*
 * Reports the width and height of the default display in pixels, reading fresh metrics from the
 * window service on each call so that a rotation is reflected.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Window size of the device in pixels.
 */
public class DeviceUtils {

    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * context must be able to give the window service; the result is a new DisplayMetrics filled
     * in by the default display.
     */
    private static DisplayMetrics getMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
