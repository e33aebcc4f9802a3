/*
 * The camera is opened in onResume and released in onPause. Preview starts in startPreview, called
 * from whichever comes last: the camera opening or the surface being created. Each preview frame
 * reaches onPreviewFrame, which tries a QR decode over the whole frame and drops frames without a
 * code. The first decoded text releases the camera, so no further frames arrive, and is then
 * routed by its prefix.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * QR scanner: decodes the camera's preview frames until one holds a QR code. A web address opens
 * in CommonWebActivity; any other text is shown on the screen and checked with the server as a
 * sign-up voucher (activity.evoucherValidate), whose answer is shown.
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Null whenever the screen is paused or opening failed; closeCamera and surfaceCreated test
     * for that.
     */
    private Camera camera;
    private SurfaceHolder holder;
    private TextView resultText;

    @Override
    public int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("扫一扫");
        titleBar.leftBack(this);
        resultText = (TextView) findViewById(R.id.capture_result);
        holder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open with no argument opens the first back-facing camera. It throws
            // RuntimeException when the camera cannot be opened, and the screen then stays without
            // preview.
            camera = Camera.open();
        } catch (RuntimeException e) {
            showToast("无法打开相机");
            return;
        }
        camera.setPreviewCallback(this);
        // When the surface already exists, preview starts here. Otherwise surfaceCreated starts it
        // once the surface exists.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so no frame is delivered to a released
            // camera. The field is nulled so onResume and surfaceCreated see the camera as closed.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Preview frames are NV21 by default, and their first width×height bytes are the luminance
        // plane. For a 640×480 frame that is the first 307200 bytes, which the source reads over
        // the full frame, unmirrored.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            // ReaderException covers both "no code found" and a code that fails to decode. Either
            // way the frame is skipped and the next one is tried.
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return;
        }
        // Released before any navigation or network call, which also stops further frames from
        // reaching this method.
        closeCamera();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(this, CommonWebActivity.class);
            intent.putExtra("title", "扫描结果");
            intent.putExtra("url", text);
            startActivity(intent);
            finish();
        } else {
            resultText.setText(text);
            validateVoucher(text);
        }
    }

    private void validateVoucher(String voucher) {
        // The answer arrives as a raw string, and its errmsg is shown whatever errno says.
        new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                showToast(new JSONObject(jsonStr).getString("errmsg"));
            }

            @Override
            public void sendFail(ExceptionType error) {
                showToast("请求网络错误");
            }

            @Override
            public void finish() {
            }
        }).post("https://api.app.example/api.php?m=activity.evoucherValidate", Z_RequestParams.screenSecondCode(voucher), true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview();
        }
    }

    /**
     * Size changes are ignored; the preview keeps the camera's current parameters.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The camera is released in onPause rather than here.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void OnViewClick(View v) {
    }
}
