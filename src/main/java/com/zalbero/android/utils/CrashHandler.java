/*
 * Records a crash for the next start, as a process-wide singleton. init must run once the
 * application context exists: it remembers the handler installed before and puts itself in its
 * place. On a crash it writes the trace and stores the file path and the flag "1" in the app's
 * shared preferences through BaseApplication. It then hands the same thread and throwable to the
 * earlier handler.
 */
package com.zalbero.android.utils;

import android.content.Context;

import com.zalbero.android.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Catches what no one else catches: writes the stack trace to a file in the app's files folder
 * and flags it, so that BaseApplication uploads it on the next start; then lets the default
 * handler end the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // An application created again in the same process (as a test host does) finds itself there.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File file = new File(context.getFilesDir(), "crash-" + System.currentTimeMillis() + ".log");
        // Try-with-resources closes the writer before the earlier handler ends the process. A
        // failure to open the file skips both preference writes, so no flag points at a missing
        // log.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            ex.printStackTrace(writer);
            BaseApplication.getInstance().getBaseSharePreference().saveErrorFile(file.getPath());
            BaseApplication.getInstance().getBaseSharePreference().saveIsErrorFile("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without an earlier handler this method returns and the crashed thread simply ends.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
