package com.zalbero.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions for location, storage and camera. A request answers at once through
 * onSuccess when the permissions are already held; otherwise the system asks the user and the
 * activity hands the answer to the matching perMission...Result method. A refusal shows a dialog
 * that leads to the app's settings; cancelling it calls onDilogCancal.
 */
public class PermissionUtils {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface OnRequestCarmerCall {
        void onSuccess();

        void onDilogCancal();
    }

    public static void requstActivityLocaltion(Activity activity, int requestCode, OnRequestCarmerCall call) {
        request(activity, LOCATION, requestCode, call);
    }

    public static void requstAcivityStorage(Activity activity, int requestCode, OnRequestCarmerCall call) {
        request(activity, STORAGE, requestCode, call);
    }

    public static void requstActivityCaramer(Activity activity, int requestCode, OnRequestCarmerCall call) {
        request(activity, CAMERA, requestCode, call);
    }

    /**
     * Handles the answer to a location request; settingsCode is the request code the settings
     * screen is started with after a refusal.
     */
    public static void perMissionLocationResult(Activity activity, int settingsCode, int[] grantResults,
                                                OnRequestCarmerCall call) {
        result(activity, "定位", settingsCode, grantResults, call);
    }

    /**
     * Handles the answer to a camera request; settingsCode is the request code the settings
     * screen is started with after a refusal.
     */
    public static void perMissionCameraResult(Activity activity, int settingsCode, int[] grantResults,
                                              OnRequestCarmerCall call) {
        result(activity, "相机", settingsCode, grantResults, call);
    }

    private static void request(Activity activity, String[] permissions, int requestCode, OnRequestCarmerCall call) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        call.onSuccess();
    }

    private static void result(final Activity activity, String name, final int settingsCode, int[] grantResults,
                               final OnRequestCarmerCall call) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            call.onSuccess();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("未获得" + name + "权限，请在设置中允许")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, settingsCode);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        call.onDilogCancal();
                    }
                })
                .show();
    }
}
