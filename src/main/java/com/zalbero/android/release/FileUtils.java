/*
 * Builds the app's working folder paths on external storage once, when the class loads, and writes
 * bitmaps into them as JPEG. saveBitmap and creatFile share the SDPATH naming, so saving under an
 * existing name replaces that file, and deleteAllDir empties the folder. Folders are made, when
 * missing, before each write.
 */
package com.zalbero.android.release;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders of the app's working pictures on external storage. SDPATH holds the compressed copies
 * of picked photos (NAME.JPEG), SDPATH2 the crop results, VideoImages the composited video frames.
 */
public class FileUtils {
    /**
     * Fixed when the class loads; the leading dot in the folder name marks it hidden by the Unix
     * convention.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.com.zalbero.android.lamiyun/";
    public static final String SDPATH = ROOT + "formats/";
    public static final String SDPATH2 = ROOT + "crop/";
    public static final String VideoImages = ROOT + "videoCache/dstImages/";

    /**
     * Saves bitmap as SDPATH + picName + ".JPEG".
     */
    public static void saveBitmap(Bitmap bitmap, String picName) {
        writeJpeg(bitmap, creatFile(picName));
    }

    /**
     * Saves a video frame as VideoImages + picName + ".jpeg".
     */
    public static void saveVideoImage(Bitmap bitmap, String picName) {
        File dir = new File(VideoImages);
        // mkdirs also makes missing parents; its result is not checked, so a failure surfaces only
        // when the stream opens.
        dir.mkdirs();
        writeJpeg(bitmap, new File(dir, picName + ".jpeg"));
    }

    /**
     * The file SDPATH + picName + ".JPEG", made empty (SDPATH is made when missing).
     */
    public static File creatFile(String picName) {
        File dir = new File(SDPATH);
        dir.mkdirs();
        File file = new File(dir, picName + ".JPEG");
        try {
            // Any old file of that name is replaced by a new empty one; creation errors are only
            // logged and the File is returned anyway.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Deletes every file in SDPATH and the folder itself.
     */
    public static void deleteAllDir() {
        File dir = new File(SDPATH);
        // Only the entries directly inside are deleted; listFiles gives null when the folder is
        // missing, and the final delete fails while any subfolder remains.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    private static void writeJpeg(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even when writing fails.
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
