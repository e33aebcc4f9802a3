package com.zalbero.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Picture files of the poster editor.
 */
public class PosterFileUtils {

    /**
     * The picture in file, or null when it cannot be decoded.
     */
    public static Bitmap getBitmapFromFile(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }
}
