/*
 * Passes debug, error and info messages to Android's Log. Each call checks
 * BaseContent.Constants.DEBUGLEVEL first, so nothing is logged while it is false.
 */
package com.zalbero.android.utils;

import android.util.Log;

import com.zalbero.android.base.BaseContent;

/**
 * Logging that is on only while BaseContent.Constants.DEBUGLEVEL is set.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (BaseContent.Constants.DEBUGLEVEL) {
            // String.valueOf turns a null msg into the text "null" rather than passing null on.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BaseContent.Constants.DEBUGLEVEL) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BaseContent.Constants.DEBUGLEVEL) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
