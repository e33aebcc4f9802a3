/*
 * Lets the user pick a time range from a video and cut it out. onCreate reads the path and
 * duration (in ms), starts MyAsyncTask to pull 10 evenly spaced thumbnails, and lays them in a
 * horizontal strip of cells item_width px wide. A RangeSeekBar sits over the strip. A pixel
 * position, meaning scroll offset plus a seek value, maps to milliseconds by times pageTime over
 * item_width. A background thread loops playback inside the chosen range. On confirm, SubAsyncTask
 * cuts that range into a new mp4 with VideoEditor and opens the poster screen with the source
 * size.
 */
package com.zalbero.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zalbero.android.activity.ModeVideoPosterFraglayoutActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FileUtil;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.luck.picture.lib.widget.ObservableHorScrollView;
import com.luck.picture.lib.widget.RangeSeekBar;
import com.yalantis.ucrop.util.ToolbarUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PictureVideoEditActivity extends Activity implements MediaPlayer.OnErrorListener, ObservableHorScrollView.ScrollViewListener,Runnable{

    private VideoView mVideoView;
    private String video_path = "";
    private ArrayList<Bitmap> list = new ArrayList<>();
    /**
     * Milliseconds; it is 0 when the extra is missing, and then pageTime is 0 and every position
     * maps to time 0.
     */
    private long video_duration;

    private ImageView left_back;
    private TextView textview;

    /**
     * -1 means there is no saved position to restore.
     */
    private int mPositionWhenPaused = -1;
    private ObservableHorScrollView scrollView;

    private int[] screenInfo;
    private int item_width;

    private RangeSeekBar.OnRangeChangedListener callback;

    /**
     * Horizontal scroll offset of the thumbnail strip in px, set by onScrollChanged and added to
     * the seek values.
     */
    private int scrollDistance = 0;

    private int showCount;

    /**
     * Milliseconds covered by one thumbnail cell: a 30000 ms video gives 3000.
     */
    private int pageTime;

    RangeSeekBar seek;

    private LinearLayout ll_pic;
    private RelativeLayout rl_seek;
    private ImageView imageView;
    private int count;

    private int srcWidth,srcHeight;
    private int length;

    String srcVideo=null, dstBaseVideo = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.com.zalbero.android.lamiyun/cutVideo/" ;
    String dstVideo;

    VideoEditor mEditor=null;

    /**
     * Range bounds in seconds, set on confirm and read by SubAsyncTask.
     */
    float startT, endT;
    private boolean isRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置父布局
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity_video_edit);
        video_path = getIntent().getStringExtra("video_path");
        video_duration = getIntent().getLongExtra("video_duration",0);
        mEditor=new VideoEditor();
        //初始化
        pageTime = (int) (video_duration/10);
        left_back = (ImageView) findViewById(R.id.left_back);
        textview = (TextView) findViewById(R.id.textview);

        //播放图片
        mVideoView = (VideoView) findViewById(R.id.video_view);
        ToolbarUtil.setColorNoTranslucent(this,Color.parseColor("#393a3e"));
         new MyAsyncTask().execute();
        //取消
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //确定
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                srcVideo = video_path;
                // Pixel offset becomes seconds: offset times pageTime over item_width gives
                // milliseconds, then /1000f keeps the fraction of a second.
                startT = (scrollDistance+(int)seek.getCurrentRange()[0])*pageTime/item_width/1000f;
                // Worked example: a 1080 px screen gives item_width 92; with pageTime 3000, scroll
                // 0 and range end 920, this is 920*3000/92 = 30000, then /1000f = 30.0 s. The
                // integer division truncates to whole milliseconds first.
                endT = (scrollDistance+(int)seek.getCurrentRange()[1])*pageTime/item_width/1000f;
                // Not cancellable; it is hidden in onPostExecute on failure or in onPause.
                CustomProgress.show(PictureVideoEditActivity.this, "剪裁中...", false, null);
                new SubAsyncTask().execute();
            }
        });
        //得到宽度
        screenInfo = getAccurateScreenDpi(this);
        //滑动条
        callback = new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max) {
                Log.e("=========滑动范围",min+" "+max);
                // Playback pauses while a thumb is dragged so the loop thread does not fight the
                // drag.
                mVideoView.pause();
            }

            @Override
            public void onRangeChangeDone(int i, float min, float max) {
                // Restarts from the new range start, using the same pixel-to-ms mapping as the
                // confirm button.
                mVideoView.seekTo((scrollDistance+(int)min)*pageTime/item_width);
                mVideoView.start();
            }
        };

        showCount = 10;//显示的格子数

        //滑动控件
        scrollView = (ObservableHorScrollView) findViewById(R.id.activity_video_show_observableHorScrollView);
        scrollView.setScrollViewListener(PictureVideoEditActivity.this);
        ll_pic = (LinearLayout) findViewById(R.id.activity_video_show_linearLayout_pic);
        rl_seek = (RelativeLayout) findViewById(R.id.activity_video_show_relativeLayout_seek);


        // 80 px of margin on each side is subtracted, and the rest is split into 10 cells: 1080 px
        // gives (1080-160)/10 = 92. If the screen width read fails, screenInfo[0] is 0.
        item_width = (screenInfo[0] - 160) / 10;
        length = item_width*showCount;

        RelativeLayout.LayoutParams linear = new RelativeLayout.LayoutParams(length, dp2px(40));
        // These margins match the 160 px taken off the width, so the strip and the seek bar line
        // up.
        linear.setMargins(80,0,80,0);
        ll_pic.setLayoutParams(linear);

        seek = new RangeSeekBar(PictureVideoEditActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenInfo[0] - 160, dp2px(40));
        params.setMargins(80,0,80,0);
        // Seek bar values are in pixels across the visible strip, which is why they add directly
        // to scrollDistance.
        seek.setRules(0, screenInfo[0] - 160, item_width, 1);
        seek.setValue(0, screenInfo[0] - 160);
        seek.setLayoutParams(params);
        seek.setOnRangeChangedListener(callback);
        rl_seek.addView(seek);

       // Runs this activity's run(). It starts after seek exists, though run() still checks seek
       // for null.
       new Thread(this).start();  //一开始就开启线程
    }


    @Override
    public void onStart() {
        // On the main thread, as the view lays itself out when given a path.
        mVideoView.setVideoPath(video_path);
        mVideoView.start();
        super.onStart();
    }

    @Override
    public void onPause() {
        // The position is saved before stopPlayback. Then onStart sets the path again and onResume
        // seeks back to it.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onPause();
        if (CustomProgress.dialogIshowing()){
            CustomProgress.hideProgress();
        }
    }

    @Override
    public void onResume() {
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        return false;
    }

    /**
     * Calls Display.getRealMetrics by reflection, so the width includes the system bars; on any
     * exception both entries stay 0.
     */
    public static int[] getAccurateScreenDpi(Activity activity) {
        int[] screenWH = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenWH[0] = dm.widthPixels;
            screenWH[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWH;
    }
    @Override
    public void onScrollChanged(int scrollX) {
        scrollDistance = scrollX;
        Log.e("=========滑动",scrollX+" ");
    }

    @Override
    public void onScrollChanged(ObservableHorScrollView.ScrollType scrollType) {
        Log.e("=========滑动类型",scrollType+" ");
    }


    @Override
    public void run() {
        // Polls every 10 ms until the screen is destroyed. When playback comes within one second
        // of the range end, it seeks back to the range start to loop the selection.
        while (!isDestroyed()){

            if (seek != null){
                long currnt =  mVideoView.getCurrentPosition();
                // Example: range end 920 px with scroll 0, pageTime 3000 and item_width 92 puts
                // the end at 30000 ms, so the jump back happens once playback reaches 29000 ms.
                if (currnt >= (scrollDistance+(int)seek.getCurrentRange()[1])*pageTime/item_width-1000){
                    mVideoView.seekTo((scrollDistance+(int)seek.getCurrentRange()[0])*pageTime/item_width);
                }
            }

            try {
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 40 dp at density 2.75 is 110.5, which becomes
        // 110.
        return (int) (dp * density + 0.5);
    }


    public class SubAsyncTask extends AsyncTask<Object,Object,Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... params) {

            MediaInfo info = new MediaInfo(srcVideo);
            // A source that MediaInfo cannot prepare returns false, and onPostExecute then shows
            // the failure toast.
            if (info.prepare()) {
                // A new output path is built from the base directory, the .mp4 extension and the
                // current user id.
                dstVideo=FileUtil.createFile(dstBaseVideo,".mp4", BaseApplication.getInstance().getBaseSharePreference().readUserId());
                // The cut takes its start and its length, in seconds.
                return mEditor.executeVideoCutOut(srcVideo, dstVideo, startT, endT - startT) == 0;
            }

            return false;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // dstVideo is saved and passed on only when the cut succeeded.
            if (!result) {
                CustomProgress.hideProgress();
                Toast.makeText(PictureVideoEditActivity.this, "剪裁失败", Toast.LENGTH_SHORT).show();
                return;
            }
            BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(dstVideo);
            Intent intent = new Intent(PictureVideoEditActivity.this,ModeVideoPosterFraglayoutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("addressname","");
            bundle.putString("scene","3793");
            bundle.putInt("mPage",1);
            // The size comes from metadata read by MyAsyncTask; it is "0*0" if that read failed.
            bundle.putString("Str_size", srcWidth+"*"+srcHeight);
            intent.putExtras(bundle);
            startActivity(intent);
            isRunning = false;
        }
    }

    class MyAsyncTask extends AsyncTask<Void, Integer, Integer> {


        protected void onPreExecute() {
            Toast.makeText(PictureVideoEditActivity.this,"获取缩略图中.....",Toast.LENGTH_LONG).show();
        }

        protected Integer doInBackground(Void... unused) {
            // 创建MediaMetadataRetriever对象
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            // 通过这个对象，可以获得视频文件的相关信息
            // 比如：视频长度 视频高度 视频比特率
            double pec = Double.valueOf(video_duration) / 10d / 1000d;
            try {
                // 设置视频文件: a file the device cannot read throws here, and its frames stay blank
                retriever.setDataSource(video_path);
                //这里的数据从右边对应是 视频宽度   高度
                srcWidth = Integer.parseInt(retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                srcHeight = Integer.parseInt(retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }

            // Cleared so indices 0 to 9 match the cells built in onPostExecute.
            list.clear();
            for (int i = 0; i < 10; i++) {
                Bitmap bitmap = null;
                // getFrameAtTime()中填入的是帧的时间单位是微秒（百万分之一秒 1/1,000,000）
                // OPTION_CLOSEST_SYNC 与相邻的同步帧处的帧显示
                // OPTION_CLOSEST     在给定的时间，检索最近一个帧,这个帧不一定是同步帧
                // OPTION_NEXT_SYNC  在给定时间之后检索一个同步帧（关键帧）
                // OPTION_PREVIOUS_SYNC 在给定时间之前检索一个同步帧（关键帧）
                bitmap = retriever.getFrameAtTime((int) (i * 1000 * 1000 * pec),
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A null is added when no frame is found, and its cell then shows no image.
                list.add(bitmap);
            }

            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0;
        }

        /**
         * 这里是设置略缩图
         */
        protected void onPostExecute(Integer result) {
            // showCount is 10, the same as the number of frames extracted, so list.get(i) stays in
            // range.
            for (int i = 0; i < showCount; i++) {

                imageView = new ImageView(PictureVideoEditActivity.this);
                ll_pic.addView(imageView);

                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = item_width;
                // Same height as the 40 dp strip and seek bar.
                params.height = dp2px(40);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                Bitmap b = list.get(i);
                imageView.setImageBitmap(b);

            }

        }

        protected void onProgressUpdate(Integer... progress) {

        }

    }

    @Override
    public void onBackPressed() {
        // 剪切过程中，禁止返回操作
        if (isRunning) {
        } else {
            super.onBackPressed();
        }
    }
}
