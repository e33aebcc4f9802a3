/*
 * Static state shared by the album screens, plus a pass-through to utils.Bimp for decoding. The
 * lists are static, so they last for the whole process until a caller clears them.
 */
package com.zalbero.android.release;

import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picks of the album screens: drr holds the confirmed paths, drr2 the working copy of the
 * grid, size the most that may be picked.
 */
public class Bimp {
    /**
     * Only a stored number: nothing here checks the lists against it.
     */
    public static int size = 9;
    public static List<String> drr = new ArrayList<String>();
    public static List<String> drr2 = new ArrayList<String>();

    /**
     * Decodes the image at path sampled down until both sides are at most 1000 pixels, as
     * utils.Bimp does. A missing file throws.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        return com.zalbero.android.utils.Bimp.revitionImageSize(path);
    }
}
