/*
 * Lists the device's music, plays the tapped track and cuts a chosen range of it into a new MP3
 * for the caller. MusicLoader and MusicPlayerUtil report back through mHandler: 9999 brings the
 * list, 4 a track's length in milliseconds and 5 the playing position. The range bar of the last
 * tapped row is kept in seekBar and its range in range_min and range_max, which the add button
 * reads when it cuts.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansosdk.videoeditor.SDKFileUtils;
import com.lansosdk.videoeditor.VideoEditor;
import com.zalbero.android.adapter.MusicListviewAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MusicListBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.MusicRangeSeekBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.MusicLoader;
import com.zalbero.android.utils.MusicPlayerUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The music on the device (MusicLoader): a tapped row is played and shows its range bar; its add
 * button cuts the chosen range and answers, as MusicActivity does, with result code 22 and the
 * cut file in "MusicPath".
 */
public class SGQ_LocalMusicActivity extends BaseActivity implements MusicListviewAdapter.ItemOnClickListener,
        MusicListviewAdapter.AddClickListener, MusicListviewAdapter.PlayClickListener {
    private MusicListviewAdapter adapter;
    private List<MusicListBean> mList = new ArrayList<>();
    private MusicPlayerUtil mPlayer;
    private MusicRangeSeekBar seekBar;
    /**
     * Chosen range in milliseconds; set to the whole track when message 4 arrives and updated on
     * every drag of the bar.
     */
    private float range_min, range_max;
    /**
     * Position of the playing row; starting at -1 makes the first tap on any row start playback.
     */
    private int lastIndex = -1;

    @Override
    public int getLayout() {
        return R.layout.activity_local_music;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("本地音乐");
        titleBar.leftBack(this);
        // The activity serves both as the context and as all three row listeners.
        adapter = new MusicListviewAdapter(this, this, this, this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        mPlayer = new MusicPlayerUtil();
        mPlayer.setHandler(mHandler);
        // The loader answers through mHandler with what 9999 and the list as obj.
        new MusicLoader(mHandler, getContentResolver(), this);
    }

    @Override
    public void OnViewClick(View v) {
    }

    @Override
    public void ItemOnClickListener(int position, MusicRangeSeekBar seekBar, ImageView img_play, final TextView tv_min_time, final TextView tv_max_time) {
        // Keeps this row's bar so that the handler's position and length messages draw on it.
        this.seekBar = seekBar;
        seekBar.setOnRangeChangedListener(new MusicRangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(MusicRangeSeekBar view, float min, float max, boolean isComplate) {
                range_min = min;
                range_max = max;
                // format takes the float as a Number of milliseconds, so 65000 shows as 01:05.
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                tv_min_time.setText(format.format(min));
                tv_max_time.setText(format.format(max));
                // The labels follow the drag at once; the player's range changes only when the
                // drag completes.
                if (isComplate) {
                    mPlayer.setRange_max(max);
                    mPlayer.setRange_min(min);
                }
            }
        });
        // Tapping the row that is already playing only rebinds the range listener, and playback
        // goes on.
        if (position != lastIndex) {
            for (MusicListBean bean : mList) {
                bean.setSelect(false);
            }
            mList.get(position).setSelect(true);
            // Rebinds the list so that only the new row shows as selected.
            adapter.setDate(mList);
            lastIndex = position;
            mPlayer.stop();
            mPlayer.nextPlay(mList.get(position).getFileurl());
        }
    }

    @Override
    public void PlayClickListener(ImageView play_btn, int position, MusicRangeSeekBar seekbar, TextView tv_min_time, TextView tv_max_time) {
        // A selected button means paused.
        if (play_btn.isSelected()) {
            play_btn.setSelected(false);
            mPlayer.start();
        } else {
            play_btn.setSelected(true);
            mPlayer.pause();
        }
    }

    @Override
    public void AddClickListener(final int position) {
        // The cut runs in the background, and onPostExecute, on the main thread, either answers
        // the caller or warns.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/.com.zalbero.android.lamiyun/Musiclibrary/";
                // The output is a new .mp3 in the app's music folder, named by FileUtil from the
                // user id. For example, a range of 5000 to 35000 ms is cut from 5 s in, for 30 s.
                String cutAudio = FileUtil.createFile(path, ".mp3", BaseApplication.getInstance().getBaseSharePreference().readUserId());
                // The range is in milliseconds, the cutter takes a start and a length in seconds.
                new VideoEditor().executeAudioCutOut(mList.get(position).getFileurl(), cutAudio, range_min / 1000, (range_max - range_min) / 1000);
                return cutAudio;
            }

            @Override
            protected void onPostExecute(String cutAudio) {
                // Success is judged only by whether the output file exists afterwards.
                if (SDKFileUtils.fileExist(cutAudio)) {
                    Intent intent = new Intent();
                    intent.putExtra("MusicPath", cutAudio);
                    setResult(22, intent);
                    finish();
                } else {
                    showToast("音乐截取失败");
                }
            }
        }.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is only paused while the screen is hidden; it is stopped on destroy.
        mPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.stop();
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 9999: // the device's music
                    mList = (List<MusicListBean>) msg.obj;
                    adapter.setDate(mList);
                    break;
                case 5: // playing position
                    // arg1 divided by the duration gives the fraction the bar takes; for example,
                    // 15000 of 60000 is 0.25.
                    seekBar.setCurrentPosition((float) msg.arg1 / mPlayer.getDuration(), false);
                    break;
                case 4: // the track's length: the whole track is the range until the bar is dragged
                    int duration = msg.arg1;
                    // The third rule argument is 3000, but at most one less than the length, so a
                    // 2000 ms track gives 1999.
                    seekBar.setRules(0, duration, Math.min(3000, duration - 1), 1);
                    seekBar.setValue(0, duration);
                    seekBar.setCurrentPosition(-1, true);
                    range_min = 0;
                    range_max = duration;
                    mPlayer.setRange_max(duration);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and the default
            // one does nothing.
            return false;
        }
    });
}
