package com.zalbero.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Taking a photo with the camera app.
 */
public class PhotoUtils {

    /**
     * Starts the camera for requestCode, writing to a new file in DCIM/Camera named after the
     * current time, and returns that file's Uri (file scheme, so getPath() is the file path).
     */
    public static Uri takePhoto(Activity activity, int requestCode) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output;
        if (Build.VERSION.SDK_INT >= 24) {
            output = FileProvider.getUriForFile(activity, "com.zalbero.android.lamiyun.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            output = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
        return Uri.fromFile(file);
    }
}
