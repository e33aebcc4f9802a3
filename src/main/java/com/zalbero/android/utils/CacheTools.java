/*
 * Deletes cached files older than a given moment, walking each cache folder recursively.
 * clearAppCache takes the time once and passes it to both clears, so files written while it runs
 * are kept.
 */
package com.zalbero.android.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cached files.
 */
public class CacheTools {

    /**
     * Empties the app's internal and external cache dirs.
     */
    public static void clearAppCache(Context context) {
        long now = System.currentTimeMillis();
        clearFolder(context.getCacheDir(), now);
        File external = context.getExternalCacheDir();
        // getExternalCacheDir gives null when external storage is unavailable, and that part is
        // then skipped.
        if (external != null) {
            clearFolder(external, now);
        }
    }

    /**
     * Deletes every file under dir (and the emptied sub folders) last modified before time; dir
     * itself stays.
     */
    public static void clearFolder(File dir, long time) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearFolder(child, time);
                // A folder delete succeeds only once the folder is empty, so a folder still
                // holding a newer file stays in place.
                child.delete();
            } else if (child.lastModified() < time) {
                child.delete();
            }
        }
    }
}
