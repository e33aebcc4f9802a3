/*
 * Test screen that writes files into a dot-named folder under the app's package directory on
 * external storage and reads one of them back. OnActCreate binds the views, sets up the title bar
 * and then runs hindfile once. hindfile saves a bundled drawable as a JPEG, passes it to
 * BitmapCreateUtil.saveImageToGallery, writes a fixed string to a dot-named text file and prints
 * that file's first line. The static saveBitmap helper performs the JPEG write and can also be
 * called on its own. Each caught I/O exception is printed and the method carries on.
 */
package com.zalbero.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.BitmapCreateUtil;
import com.zalbero.android.utils.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class HiddenFileActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.bt_go_tixian)
    Button btGoTixian;

    @Override
    public int getLayout() {
        return R.layout.activity_hiddenfile;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come before titleBar is used, because the field stays null until the
        // generated binder fills it.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("文件隐藏预读取测试");
        hindfile();
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 隐藏文件
     */
    private void hindfile() {
        // A leading dot hides the folder from usual Unix-style listings. mkdir creates only this
        // last level, so the package folder must already exist.
        File file = new File(getSDPath() + File.separator + getPackageName() + File.separator + ".test");
        if (!file.exists()) {
            file.mkdir();
        }
        Bitmap bim = BitmapFactory.decodeResource(getResources(), R.drawable.logn_logo);
        // The slash at the start of the child name still resolves to a file inside the .test
        // folder.
        File f = new File(file.getPath(), "/testsss.JPEG");
        LogUtils.d("f文件路径", f.getPath());
        saveBitmap(bim, f);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(f);
            bim.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
            BitmapCreateUtil.saveImageToGallery(this, bim, file.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        File filey = new File(getSDPath() + File.separator + getPackageName() + File.separator + ".test/.sys.txt");
        if (!filey.exists()) {
            try {
                filey.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        //向文件中写入内容
        try {
            // FileWriter truncates the file, so each run leaves the same content instead of
            // appending to it.
            BufferedWriter bw = new BufferedWriter(new FileWriter(filey));
            String temp = "123456";
            bw.write(temp);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File filex = new File(getSDPath() + File.separator + getPackageName() + File.separator + ".test/.sys.txt");
        try {
            BufferedReader br = new BufferedReader(new FileReader(filex));
            // readLine returns the first line, which here is the text just written, or null if the
            // file is empty.
            System.out.println("br.readLine=" + br.readLine());

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Writes bm as a JPEG at quality 90 to file and replaces any existing content. Errors are
     * printed and swallowed, so callers get no signal of failure.
     */
    public static void saveBitmap(Bitmap bm, File file) {

        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
