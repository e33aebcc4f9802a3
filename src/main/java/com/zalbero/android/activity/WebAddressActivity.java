/*
 * Turns a typed web address into a QR code image and returns the saved image's path to the calling
 * activity. Tapping generate builds a new file path, renders an 800x800 image on a background
 * thread, and shows the image once it is written. Tapping the title bar's right text returns
 * filePath with result code 20 and closes the screen. filePath holds whatever the last generate
 * tap set, so it is null if generate was never tapped. It is also set before the image is known to
 * exist.
 */
package com.zalbero.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.QRCodeUtil;

import java.io.File;

public class WebAddressActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_webaddress;
    private ImageView image_qrcode;
    private Button bt_generate;
    private EaseTitleBar title_bar;
    private String filePath;
    /**
     * Passed to setResult, so the caller receives 20 as the resultCode.
     */
    private int INT_QE_CODE = 20;

    @Override
    public int getLayout() {
        return R.layout.activity_webaddress;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // initView runs before the title bar setup, so the generate button is wired first.
        initView();
        title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle("输入网址链接");
        title_bar.leftBack(this);
        title_bar.setRightText("使用");
        title_bar.setRightTextColor(R.color.bottomRed);
        title_bar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The path travels in the "qrcode" extra, and the result is sent even if no image
                // was generated.
                Intent intent = new Intent();
                intent.putExtra("qrcode", filePath);
                setResult(INT_QE_CODE, intent);
                finish();
            }
        });
    }

    private void initView() {
        edit_webaddress = (EditText) findViewById(R.id.edit_webaddress);
        image_qrcode = (ImageView) findViewById(R.id.image_qrcode);
        bt_generate = (Button) findViewById(R.id.bt_generate);
        bt_generate.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_generate:
                // Empty text only shows a toast. Whitespace-only text passes this check, though
                // generation trims it.
                if (TextUtils.isEmpty(edit_webaddress.getText().toString())) {
                    Toast.makeText(this, "请输入网址", Toast.LENGTH_SHORT).show();
                } else {
                    getqrcodeimage();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getqrcodeimage() {
        // A millisecond timestamp in the name gives each generate tap a fresh file, in the form
        // root/qr_<millis>.jpg.
        filePath = getFileRoot(this) + File.separator +
                "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Reads the text field from this worker thread and renders an 800 by 800 pixel
                // image into filePath.
                boolean success = QRCodeUtil.createQRImage(edit_webaddress.getText().toString().trim(), 800, 800, null,
                        filePath);
                // On failure nothing is shown and no message appears. The decoded bitmap is set
                // via runOnUiThread because views may only be touched on the UI thread.
                if (success) {// 二维码图片生成成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            image_qrcode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });

                }
            }
        }).start();

    }

    /**
     * 获取SD卡根目录路径
     */
    @Override
    public String getSDPath() {
        // Returns the external storage root when it is mounted. Otherwise it shows a toast and
        // returns null.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
        return sdDir == null ? null : sdDir.toString();
    }

    /**
     * 获取 files
     *
     * @param context
     * @return
     */
    private String getFileRoot(Context context) {
        // Prefers the app's external files directory when storage is mounted and that directory is
        // available. Otherwise it falls back to the internal files directory, so a path is always
        // returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
