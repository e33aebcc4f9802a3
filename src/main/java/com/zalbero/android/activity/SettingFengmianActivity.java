/*
 * Lets the user pick a video cover from ten frames taken from the stored video. OnActCreate wires
 * the back and confirm controls and starts MyAsyncTask, which fills list on a background thread.
 * onPostExecute then shows the first frame as the cover and builds a horizontal strip of
 * thumbnails; a click on a thumbnail updates the preview and position. Confirming returns the
 * frame at position through a static field on the share screen and as JPEG bytes in the result.
 * list and position are shared by the task, the strip and the click handler.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.StatusUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改视频封面
 */
public class SettingFengmianActivity extends BaseActivity {

    private RelativeLayout left_layout,right_Text_layout;
    private ImageView img_fengmian;
    private HorizontalScrollView scroll;
    private LinearLayout rly_contaner;
    private EaseTitleBar titleBar;
    @Override
    public int getLayout() {
        return R.layout.activity_setting_fengmian;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Written by the background task and read on the main thread from onPostExecute onward; an
     * entry can be null where getFrameAtTime returns no frame.
     */
    private List<Bitmap> list = new ArrayList<>();
    private void initView(){
        // The status bar colour is set only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            StatusUtils.setWindowStatusBarColor(this, R.color.mx_bg_color4);
        }
        left_layout = (RelativeLayout) findViewById(R.id.left_layout);
        right_Text_layout = (RelativeLayout) findViewById(R.id.right_Text_layout);
        img_fengmian = (ImageView) findViewById(R.id.img_fengmian);
        rly_contaner = (LinearLayout) findViewById(R.id.lly_contaner);
        left_layout.setOnClickListener(this);
        right_Text_layout.setOnClickListener(this);
        // The task reads the video off the main thread; the views are filled in its onPostExecute.
        new MyAsyncTask().execute();
    }

    /**
     * Called once from onPostExecute; adds one inflated scroll_img_layout per frame to
     * lly_contaner, in frame order.
     */
    private void initScroll() {

        LogUtils.d("list","list======"+list.size());
        for(int i =0;i<list.size();i++){
            LogUtils.d("list","list======"+list.get(i).getByteCount());
            LinearLayout lly_img = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scroll_img_layout, null);
            final ImageView img = (ImageView) lly_img.findViewById(R.id.img_scroll);
            img.setImageBitmap(list.get(i));
            rly_contaner.addView(lly_img);
            // pos holds this iteration's index for the listener, because the loop variable i is
            // not effectively final.
            final int pos = i;
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_fengmian.setImageBitmap(list.get(pos));
                    position = pos;
                }
            });
        }
    }

    /**
     * Index of the chosen frame; it stays 0, the first frame, until a thumbnail is clicked.
     */
    private int position = 0;
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            case R.id.left_layout:
                finish();
                break;
            case R.id.right_Text_layout:
                // With an empty list, position 0 fails this check, so confirming does nothing and
                // the screen stays open.
                if (position >= list.size()) {
                    break;
                }
                Bitmap bmp = list.get(position);
                // Hands the chosen bitmap to the share screen through a static field, and as the
                // JPEG bytes of result 19's "bitmap" extra that the share screens decode; a lossless
                // PNG of a full video frame can outgrow the binder's transaction limit.
                SGQ_ShareActivity.thumb = bmp;
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                setResult(19, new Intent().putExtra("bitmap", jpeg.toByteArray()));
                finish();
                break;
        }
    }

    /**
     * doInBackground returns mBitmapSize, which stays 0, and onPostExecute does not use the value.
     */
    class MyAsyncTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            Toast.makeText(SettingFengmianActivity.this, "获取缩略图中.....", Toast.LENGTH_LONG).show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int mBitmapSize = 0;
            try {
                android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                // The source path comes from the stored video preference.
                retriever.setDataSource(BaseApplication.getInstance().getBaseSharePreference().readSrcVideo());
                String fileLength = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Long.valueOf throws NumberFormatException, a RuntimeException, when the duration
                // metadata is missing or not a number; the first catch below handles it.
                Long video_duration = Long.valueOf(fileLength); //读取文件时长
                // pec is one tenth of the duration, in seconds, and frame i is taken at i*pec
                // seconds, passed to getFrameAtTime in microseconds. Example: a 20000 ms video
                // gives pec 2.0, so frames are taken at 0, 2, 4 and so on up to 18 s, that is 0 to
                // 18000000 µs.
                double pec = (Double.valueOf(video_duration)/10)/1000;
                // Cleared before refilling, so running the task again does not add a second set of
                // frames.
                list.clear();
                for(int i =0; i<10;i++){
                    // OPTION_CLOSEST decodes the frame nearest the requested time rather than the
                    // nearest key frame, which is slower but exact.
                    Bitmap bitmap=retriever.getFrameAtTime((long) (i*1000*1000*pec), android.media.MediaMetadataRetriever.OPTION_CLOSEST);
                    list.add(bitmap);
                }
                retriever.release();
            } catch (RuntimeException e) {
                // A video the device cannot read, or no stored video, leaves the list empty.
                e.printStackTrace();
            } catch (Throwable throwable) {
                // Passes any other failure on unchanged.
                throw this.<RuntimeException>rethrow(throwable);
            }
            return mBitmapSize;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // The first frame is the default cover; with no frames the screen stays empty.
            if (!list.isEmpty()) {
                img_fengmian.setImageBitmap(list.get(0));
            }
            initScroll();
        }

        // passes any throwable on unchanged, checked ones included
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
