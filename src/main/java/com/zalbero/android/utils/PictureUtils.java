/*
 * Starts the system camera and the system crop screen, each writing a JPEG to external storage,
 * and leaves the output paths in static fields for the caller to read. takePicture builds the
 * target path in photoPath and sends a file or FileProvider Uri with TAKE_PHOTO. photoZoom crops a
 * given image into a timestamped file named in mFilePath and uses PHOTO_RESULT. Both codes come
 * back to the activity's onActivityResult. The Fragment overloads start from the host activity, so
 * the result reaches the activity rather than the fragment.
 */
package com.zalbero.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.zalbero.android.release.FileUtils;

import java.io.File;

/**
 * 关于图片的
 */
public class PictureUtils {


    public static String photoPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/meixian/poster/";
    /**
     * Evaluated once when the class loads, so every capture in the same process uses this one
     * timestamped name.
     */
    public static String fileName = "watermark" + System.currentTimeMillis() + ".jpg";
    /**
     * 12 << 10 is 12288 and 49 << 8 is 12544, two distinct request codes that both fit in 16 bits.
     */
    public static final int TAKE_PHOTO = 12 << 10;
    public static final int PHOTO_RESULT = 49 << 8;
    public static String mFilePath = "";

    /**
     * 拍照
     */
    public static void takePicture(Activity context) {
        File file = new File(photoPath);
        if (!file.exists())
            file.mkdirs();
        // From here on photoPath holds the full path of the file the camera writes to, which is
        // how the caller finds the photo.
        photoPath += fileName;
        File mfile = new File(photoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // Below API 24 a plain file Uri is passed. From 24 on, FileProvider needs a provider
        // declared with this exact authority, or getUriForFile throws.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(mfile);
        } else {
            uri = FileProvider.getUriForFile(context, "com.zalbero.android.lamiyun.fileProvider", mfile);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                uri);
        context.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 拍照
     */
    public static void takePicture(Fragment context) {
        takePicture(context.getActivity());
    }


    /**
     * 照片裁剪
     */
    public static void photoZoom(Activity activity, Uri uri, File mfile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 24 and up the caller's uri is ignored and rebuilt from mfile as a content Uri
        // with read access granted. Below 24 the given uri is used as is.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity,
                    "com.zalbero.android.lamiyun.fileProvider", new File(mfile.getPath()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("scaleUpIfNeeded", true);
        }
        intent.setDataAndType(uri, "image/*");
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // For example mFilePath becomes SDPATH2 followed by "<millis>.jpg", and the caller reads
        // it after PHOTO_RESULT arrives.
        mFilePath += String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri mCutUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra("output", mCutUri);
        intent.putExtra("scale", true);
        // The crop is scaled to 200 by 200 pixels, while the crop frame keeps a 451:450 aspect
        // ratio.
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("aspectX", 451);
        intent.putExtra("aspectY", 450);
        // With return-data false the cropped image is only written to the output Uri and is not
        // put into the result Intent.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, PHOTO_RESULT);
    }

    /**
     * 照片裁剪
     */

    public static void photoZoom(Fragment fragment,Uri uri, File mfile) {
        photoZoom(fragment.getActivity(),uri,mfile);
    }

}
