/*
 * Two routes feed one crop step. The camera button goes through PermissionUtils, and
 * cameraCall.onSuccess starts the capture and keeps its target in photoUri. The album button opens
 * TestPicActivity. Both results are handed to PictureUtils.photoZoom, and the crop's own result,
 * PictureUtils.PHOTO_RESULT, ends the screen. The TAKE_PHOTO branch reads photoUri, so that result
 * has to follow a capture started by cameraCall.
 */
package com.zalbero.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.utils.PermissionUtils;
import com.zalbero.android.utils.PhotoUtils;
import com.zalbero.android.utils.PictureUtils;

import java.io.File;

/**
 * Picks a cover image: a photo taken with the camera or one picked from the album, then cropped.
 * Answers result 8 with the cropped file's path under "IMG_CODE".
 */
public class ActivityCoverActivity extends BaseActivity {
    /**
     * These request codes are told apart by the if-else chain in onActivityResult and in
     * onRequestPermissionsResult. They must differ from each other and from
     * PictureUtils.PHOTO_RESULT, or a result would land in the wrong branch.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int PICK_PHOTO = 2;
    private static final int CAMERA_PERMISSION = 3;
    /**
     * Set only in cameraCall.onSuccess; it stays null until a capture has been started.
     */
    private Uri photoUri;

    @Override
    public int getLayout() {
        return R.layout.activity_cover;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("选择封面");
        titleBar.leftBack(this);
        findViewById(R.id.cover_camera_btn).setOnClickListener(this);
        findViewById(R.id.cover_album_btn).setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.cover_camera_btn:
                // The capture is not started here but in cameraCall.onSuccess; a permission
                // dialog's answer is routed back to that same callback.
                PermissionUtils.requstActivityCaramer(this, CAMERA_PERMISSION, cameraCall);
                break;
            case R.id.cover_album_btn:
                Intent intent = new Intent(this, TestPicActivity.class);
                // Asks TestPicActivity for a single picture, whose path comes back as a string in
                // the "uri" extra.
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, PICK_PHOTO);
                break;
        }
    }

    private final PermissionUtils.OnRequestCarmerCall cameraCall = new PermissionUtils.OnRequestCarmerCall() {
        @Override
        public void onSuccess() {
            photoUri = PhotoUtils.takePhoto(ActivityCoverActivity.this, TAKE_PHOTO);
        }

        @Override
        public void onDilogCancal() {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION) {
            // Hands the grant results to cameraCall, so a granted request continues into the
            // capture.
            PermissionUtils.perMissionCameraResult(this, 0, grantResults, cameraCall);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The capture target serves as both the crop's input Uri and its file.
            PictureUtils.photoZoom(this, photoUri, new File(photoUri.getPath()));
        } else if (requestCode == PICK_PHOTO && resultCode == 23 && data != null) {
            // The picked path arrives as a plain string, so it is wrapped with Uri.fromFile for
            // the crop.
            File picked = new File(data.getStringExtra("uri"));
            PictureUtils.photoZoom(this, Uri.fromFile(picked), picked);
        } else if (requestCode == PictureUtils.PHOTO_RESULT && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            // The output path is read from the static PictureUtils.mFilePath, not from data.
            intent.putExtra("IMG_CODE", PictureUtils.mFilePath);
            setResult(8, intent);
            finish();
        }
    }
}
