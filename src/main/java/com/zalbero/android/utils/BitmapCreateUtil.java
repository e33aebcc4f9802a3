/*
 * Saves bitmaps to disk and, for gallery saves, broadcasts the file to the media scanner. All
 * three public methods go through write, which makes the parent folders, compresses at quality 100
 * and reports success. The scan is sent only when write returned true, so a failed save never
 * reaches the gallery.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes made pictures to files and announces them to the gallery.
 */
public class BitmapCreateUtil {

    /**
     * Writes bitmap as PNG to path (its folder is made when missing).
     */
    public static void savePic(Bitmap bitmap, String path) {
        write(bitmap, new File(path), Bitmap.CompressFormat.PNG);
    }

    /**
     * Writes bitmap as a JPEG named after the current time into the folder dir and tells the
     * media scanner, so the gallery shows it.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String dir) {
        // A millisecond timestamp as the name keeps successive saves from overwriting each other;
        // two saves in the same millisecond share one name.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (write(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            scan(context, file);
        }
    }

    /**
     * Writes bitmap as JPEG to path and tells the media scanner; returns path.
     */
    public static String saveImageToGalleryBack(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        if (write(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            scan(context, file);
        }
        // path comes back whether or not the write succeeded.
        return path;
    }

    private static void scan(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static boolean write(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG ignores the quality value, so 100 only affects JPEG.
            bitmap.compress(format, 100, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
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
}
