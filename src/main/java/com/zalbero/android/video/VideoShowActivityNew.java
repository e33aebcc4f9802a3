package com.zalbero.android.video;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zalbero.android.activity.MusicActivity;
import com.zalbero.android.activity.SGQ_ShareActivity;
import com.zalbero.android.activity.VideoShowActivity;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.io.IOException;

/**
 * Shows a made template video ("srcVideo", of size "videoWH" = "width,height" when given) with its
 * background music ("srcAudio"), lets the user pick other music from the music library and leads
 * on to sharing the video.
 */
public class VideoShowActivityNew extends BaseActivity {
    private VideoView videoView;
    private MediaPlayer audioPlayer;
    private String srcAudio;

    @Override
    public int getLayout() {
        return R.layout.video_show_activity_new;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("视频预览");
        titleBar.leftBack(this);
        String srcVideo = getIntent().getStringExtra("srcVideo");
        srcAudio = getIntent().getStringExtra("srcAudio");
        String videoWH = getIntent().getStringExtra("videoWH");
        // The cover screen takes its frames from the stored source video; the first frame is the
        // cover that SGQ_ShareActivity shares.
        BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(srcVideo);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(srcVideo);
        VideoShowActivity.thumb = retriever.getFrameAtTime(0);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoView = (VideoView) findViewById(R.id.video_show);
        if (!TextUtils.isEmpty(videoWH)) {
            // Keeps the video's aspect ratio at the screen's width.
            String[] wh = videoWH.split(",");
            int width = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = videoView.getLayoutParams();
            params.height = width * Integer.parseInt(wh[1]) / Integer.parseInt(wh[0]);
            videoView.setLayoutParams(params);
        }
        videoView.setVideoPath(srcVideo);
        videoView.start();
        playAudio();
        findViewById(R.id.btn_music).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
    }

    /** Plays srcAudio in a loop beside the video, in place of any music played before. */
    private void playAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (TextUtils.isEmpty(srcAudio)) {
            return;
        }
        try {
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(srcAudio);
            audioPlayer.setLooping(true);
            audioPlayer.prepare();
            audioPlayer.start();
        } catch (IOException e) {
            showToast("音乐无法播放");
        }
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_music:
                // MusicActivity answers with result code 22 and the music file in "MusicPath".
                startActivityForResult(new Intent(this, MusicActivity.class), 22);
                break;
            case R.id.btn_share:
                startActivity(new Intent(this, SGQ_ShareActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22 && resultCode == 22 && data != null) {
            srcAudio = data.getStringExtra("MusicPath");
            playAudio();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.pause();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        videoView.start();
        if (audioPlayer != null) {
            audioPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }
}
