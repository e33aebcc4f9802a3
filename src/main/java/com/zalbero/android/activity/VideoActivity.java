/*
 * Plays the video whose address comes in the "url" extra, full screen and looping, and a tap on
 * the click layout toggles pause and play. The status icon tracks the paused state: vStart and
 * vResume hide it, while vStop, onPause and playback errors show it. A loading overlay is hidden
 * once the player is prepared. A one-off check 200 ms after creation shows the overlay if playback
 * has not moved by then.
 */
package com.zalbero.android.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.lamiyun.R;

public class VideoActivity extends BaseActivity {

	private VideoView vvPlayer;
	private String videoUrl;
	private LinearLayout progress_bar_layout;
	private LinearLayout click_layout;
	private ImageView status;
	private int old_duration;
	final Handler handler = new Handler();

	@Override
	public int getLayout() {
		// Android requires window features to be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return R.layout.activity_video;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {

		initView();
		// Runs once, 200 ms after creation, and is not re-posted. It shows the loading overlay if
		// the position has not changed and playback is not running.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Reads the position once. Since old_duration starts at 0, the overlay appears
				// when the position is still 0 and the player is not playing.
				int duration = vvPlayer.getCurrentPosition();
				// 播放位置未变化且未在播放时显示加载进度
				if (old_duration == duration && !vvPlayer.isPlaying()) {
					progress_bar_layout.setVisibility(View.VISIBLE);
				}
				old_duration = duration;
			}
		};
		handler.postDelayed(runnable, 200);
	}

	@Override
	public void OnViewClick(View v) {

	}

	private void initView() {
		progress_bar_layout = (LinearLayout) findViewById(R.id.progress_bar_bac);
		click_layout = (LinearLayout) findViewById(R.id.activity_video_click_layout);
		vvPlayer = (VideoView) findViewById(R.id.my_videoView);
		status = (ImageView) findViewById(R.id.stop_icon);
		videoUrl = getIntent().getStringExtra("url");
		Uri uri = Uri.parse(videoUrl);
		vvPlayer.setVideoURI(uri);
		// On first launch, vResume runs here and again in onResume.
		vResume();
		click_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vvPlayer.isPlaying()) {
					vStop();
				} else {
					vStart();
				}
			}
		});
		vvPlayer.requestFocus();
		vvPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Restarts after completion and keeps looping from then on.
				mp.start();
				mp.setLooping(true);
			}
		});
		vvPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Hides the overlay that the delayed check may have shown, then starts looping
				// playback.
				progress_bar_layout.setVisibility(View.GONE);
				mp.start();
				mp.setLooping(true);
			}
		});
		vvPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(VideoActivity.this, "该视频暂不支持播放", Toast.LENGTH_SHORT).show();
				status.setVisibility(View.VISIBLE);
				// Returning true marks the error as handled, so the completion listener is not
				// called and no restart happens.
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		vResume();
	}

	public void vStart() {
		vvPlayer.start();
		status.setVisibility(View.INVISIBLE);
	}

	public void vResume() {
		vvPlayer.resume();
		status.setVisibility(View.INVISIBLE);
	}

	public void vStop() {
		status.setVisibility(View.VISIBLE);
		vvPlayer.pause();
	}

	@Override
	protected void onPause() {
		super.onPause();
		status.setVisibility(View.VISIBLE);
		vvPlayer.pause();
	}
}
