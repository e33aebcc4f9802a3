/*
 * Stores strings under keys as files in one subfolder of the app's cache directory. get builds a
 * new small instance on every call over that same folder, so all instances see the same data. A
 * write replaces the whole file, and reads go through FileUtil.readJson.
 */
package com.zalbero.android.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small file cache in the app's cache dir: one file a key, holding the value as UTF-8 text.
 */
public class ACache {
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        // The system may clear the cache directory, so values can vanish between runs.
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    private File fileFor(String key) {
        // String.hashCode is fixed by the Java spec, so a key maps to the same file on every run;
        // the value can be negative, which gives names starting with a minus sign.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        OutputStream out = null;
        try {
            // FileOutputStream truncates first, so a shorter value leaves no tail of the old one;
            // I/O errors are only logged.
            out = new FileOutputStream(fileFor(key));
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void put(String key, JSONArray value) {
        // Stored as the array's JSON text, which getAsJSONArray reads back.
        put(key, value.toString());
    }

    /**
     * The stored text, or null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        File file = fileFor(key);
        return file.exists() ? FileUtil.readJson(file.getPath()) : null;
    }

    /**
     * The stored text read as a JSON array, or null when nothing is stored or it is no array.
     */
    public JSONArray getAsJSONArray(String key) {
        String text = getAsString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // False when there was no file to delete.
        return fileFor(key).delete();
    }
}
