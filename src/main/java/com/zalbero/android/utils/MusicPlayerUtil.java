/*
 * Plays one audio file at a time on a single worker thread, steered by flags that other threads
 * set. player() submits a task that builds a MediaPlayer, prepares it asynchronously and then
 * loops. On each pass the loop applies pending volume, pause, start and seek requests, posts the
 * position as what 5, and jumps back to 0 near range_max. Preparation posts the duration as what
 * 4, while onCompletion only raises a flag for the loop to handle. stop() and nextPlay() end the
 * loop by cancelling the Future with interruption, after which the player is stopped and released.
 */
package com.zalbero.android.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MusicPlayerUtil implements MediaPlayer.OnCompletionListener {

    private boolean nextPlay = true;
    private ExecutorService transThread;
    private Future transPending;
    private boolean isComplate;
    private Handler mHandler;
    private int duration;
    private boolean isPlaying;
    private float range_min;
    private float range_max;
    private boolean seekTo;
    private boolean isPause;
    private boolean isStart;
    /**
     * It is "" when idle, "1" between setting the data source and attaching the prepared listener,
     * and "0" while the control loop runs.
     */
    private String isPrepare = "";
    private boolean isChangeVolume;
    private float left;
    private float right;
    private boolean startPlay;

    /**
     * The values are held until the running loop applies them on its next pass and clears the
     * request.
     */
    public void setChangeVolume(float left, float right) {
        isChangeVolume = true;
        this.left = left;
        this.right = right;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The loop sets this true once it sees the player playing, and only the end of the task sets
     * it false, so it stays true while paused.
     */
    public boolean getIsPlaying() {
        return isPlaying;
    }


    /**
     * This also asks the loop to seek to this position in milliseconds. Completion handling also
     * restarts here when the range is shortened.
     */
    public void setRange_min(float range_min) {
        this.range_min = range_min;
        seekTo = true;
    }

    public void setRange_max(float range_max) {
        this.range_max = range_max;
    }

    public MusicPlayerUtil() {
        transThread = Executors.newSingleThreadExecutor();
    }

    /**
     * The executor has one thread, so a task submitted while another is looping starts only after
     * that loop ends.
     */
    public void player(String Url) {

        final String url = Url;
        Runnable mSender = new Runnable() {
            public void run() {
                try {
                    MediaPlayer mPlayer = new MediaPlayer();
                    String url1 = url;
                    mPlayer.setDataSource(url1);
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // "1" is set only briefly, before the listener is attached; nextPlay counts
                    // calls made meanwhile in nextCount.
                    isPrepare = "1";
                    mPlayer.prepareAsync();
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // This runs on the player's event looper, not in the worker loop. It
                            // replaces range_max and duration with the real length and posts that
                            // length in arg1.
                            range_max = mediaPlayer.getDuration();
                            mediaPlayer.start();
                            Message msg = Message.obtain();
                            duration = mediaPlayer.getDuration();
                            msg.what = 4;
                            msg.arg1 = duration;
                            mHandler.sendMessage(msg);
                        }
                    });
                    isPrepare = "0";
                    // Until onPrepared runs, the bound is the previous duration value, which is 0
                    // on the first play.
                    range_max = duration;
                    range_min = 0;
                    //播放结束监听
                    mPlayer.setOnCompletionListener(MusicPlayerUtil.this);
                    //全程填进度条处理
                    nextPlay = false;

                    //在工作线程中轮询各控制标志，直到 stop() 置位 nextPlay 或任务被取消
                    while (true) {
                        if (nextPlay || Thread.currentThread().isInterrupted()) break;
                        if (mPlayer != null && mPlayer.isPlaying()) {
                            isPlaying = true;
                            int postion = mPlayer.getCurrentPosition();
                            Message message = new Message();
                            message.what = 5;
                            message.arg1 = postion;
                            mHandler.sendMessageDelayed(message, 30);
                            // With range_max at 200000, a position of 199960 is 40 ms away, which
                            // is within 50, so playback seeks back to 0.
                            if (Math.abs(postion - (int) range_max) <= 50) {
                                mPlayer.seekTo(0);
                            }
                        }
                        if (isChangeVolume) {
                            mPlayer.setVolume(left, right);
                            isChangeVolume = false;
                        }
                        if (isPause) {
                            mPlayer.pause();
                            isPause = false;
                        }
                        if (isStart) {
                            mPlayer.start();
                            isStart = false;
                        }
                        if (seekTo) {
                            mPlayer.seekTo((int) range_min);
                            seekTo = false;
                        }
                        //如果播放完成
                        if (isComplate) {
                            // If range_max still equals the full duration, the player switches to
                            // looping. A shortened range instead restarts playback at range_min.
                            if (range_max == duration) {
                                mPlayer.setLooping(true);
                            } else {
                                mPlayer.start();
                                mPlayer.seekTo((int) range_min);
                            }
                            isComplate = false;
                        }

                    }
                    if (mPlayer != null) {
                        mPlayer.stop();
                        mPlayer.release();
                    }
                    isPlaying = false;
                    isPrepare = "";

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        transPending = transThread.submit(mSender);
    }

    /**
     * This is called when the track ends, and the worker loop reacts to the flag on its next pass.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        isComplate = true;
    }

    /**
     * If no loop is running, the flag stays set until the next playback's loop applies it. The
     * same holds for start().
     */
    public void pause() {
        isPause = true;

    }

    public void start() {
        isStart = true;

    }

    int nextCount = 0;

    public void nextPlay(String filePath) {
        if ("1".equals(isPrepare)) {
            nextCount++;
        }
        // The pending task is cancelled so its loop ends, then a new playback is queued.
        if (transPending != null) {
            transPending.cancel(true);
        }
        player(filePath);
    }

    public void stop() {
        if (transPending != null) {
            transPending.cancel(true);
        }
        // The flag makes a running loop exit even if it misses the interrupt. A new task sets it
        // back to false before its loop starts.
        nextPlay = true;
    }
}
