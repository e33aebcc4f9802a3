/*
 * Plays the video named by the intent's videoUrl, stores that path, and grabs its first frame into
 * the static thumb. The video pauses in onStop and starts again in onRestart. The share button
 * opens SGQ_ShareActivity, which takes thumb as its cover, so thumb is set before that button can
 * be tapped.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.io.IOException;

/**
 * Shows the rendered video poster ("videoUrl") and leads on to sharing it. Its first frame is the
 * cover that SGQ_ShareActivity shares.
 */
public class VideoShowActivity extends BaseActivity {
    /**
     * Static so that the share screen can read it without it being passed in; it holds the frame
     * of the last video shown here.
     */
    public static Bitmap thumb;
    private VideoView videoView;

    @Override
    public int getLayout() {
        return R.layout.activity_video_show;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("视频预览");
        titleBar.leftBack(this);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // The cover screen takes its frames from the stored source video.
        BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(videoUrl);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoUrl);
        // Time 0, in microseconds, is the start of the video. The retriever is released right away
        // because only this one frame is needed.
        thumb = retriever.getFrameAtTime(0);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoView = (VideoView) findViewById(R.id.video_show);
        videoView.setVideoPath(videoUrl);
        videoView.start();
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        if (v.getId() == R.id.btn_share) {
            startActivity(new Intent(this, SGQ_ShareActivity.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart only follows an onStop, so this resumes the playback that onStop paused.
        videoView.start();
    }
}
