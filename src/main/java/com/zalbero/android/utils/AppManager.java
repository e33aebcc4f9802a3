/*
 * Registry of activities held through weak references, so it never keeps a screen alive on its
 * own. Each add first drops entries whose activity was collected or is finishing, then pushes the
 * new one on top.
 */
package com.zalbero.android.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps weak references to the activities that register themselves, in the order they were added.
 */
public class AppManager {
    private static AppManager instance;
    /**
     * Oldest at the bottom, newest on top.
     */
    private final Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

    private AppManager() {
    }

    /**
     * synchronized so two threads cannot both create an instance on the first call.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity registered = it.next().get();
            if (registered == null || registered.isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(new WeakReference<Activity>(activity));
    }
}
