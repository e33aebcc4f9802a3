/*
 * Reads the device's external audio media store in a background task and hands the resulting list
 * of song beans to a caller-supplied Handler. Creating the object starts the work at once. A
 * progress dialog is shown, then each cursor row becomes a MusicListBean, with rows ordered by
 * file path. Finally the list is posted as a Message with what 9999 and the dialog is hidden. Each
 * instance fills its list field once.
 */
package com.zalbero.android.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.zalbero.android.bean.MusicListBean;
import com.zalbero.android.customView.CustomProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用来加载存放在sd卡上的音频数据
 */

public class MusicLoader {

    private Context mContext;
    private ContentResolver contentResolver;
    private static String[] projection = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
    };
    private Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private String sortOrder = MediaStore.Audio.Media.DATA;
    /**
     * doInBackground fills this list, and the same list object is sent in the result message.
     */
    private List<MusicListBean> musicList = new ArrayList<>();
    private Handler mHandler;


    /**
     * Call this on the main thread, because it calls AsyncTask.execute() and onPreExecute then
     * shows a dialog with mContext.
     */
    public MusicLoader(Handler handler, ContentResolver contentResolver, Context mContext) {
        mHandler = handler;
        this.mContext = mContext;
        this.contentResolver = contentResolver;
        new MyTask().execute();
    }

    class MyTask extends AsyncTask<Void, List<MusicListBean>, List<MusicListBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.show(mContext, "加载中...", true, null);
        }

        @Override
        protected List<MusicListBean> doInBackground(Void... params) {
            // A null projection returns every column, and rows are ordered by the DATA column, the
            // file path. If the query returns null or no rows, an empty list is still posted.
            Cursor cursor = contentResolver.query(contentUri, null, null, null, sortOrder);
            if (cursor != null) {
                boolean next = cursor.moveToFirst();
                if (next) {
                    do {
                        //歌曲标题
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                        //专辑名
                        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        //歌曲编号
                        long album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        //歌曲时长
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                        //歌曲大小
                        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                        //歌手姓名
                        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        MusicListBean infoBean = new MusicListBean();
                        infoBean.setSelect(false);
                        // The duration in milliseconds is formatted as the minutes and seconds of
                        // a Date, so 185000 gives 03:05. Hours are dropped, so 3785000 also gives
                        // 03:05 where the time zone offset is a whole number of hours.
                        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                        String time = format.format(new Date(duration));
                        infoBean.setDuration(time);
                        // The row's _ID is stored as a decimal string, and every entry starts
                        // unselected with isvip "0".
                        infoBean.setAudioId(album_id + "");
                        infoBean.setIsvip("0");
                        infoBean.setFileurl(url);
                        infoBean.setName(title);
                        musicList.add(infoBean);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            return musicList;
        }

        @Override
        protected void onPostExecute(List<MusicListBean> musicListBeen) {
            super.onPostExecute(musicListBeen);
            Message msg = Message.obtain();
            // This sends the field rather than the parameter, but both are the list returned by
            // doInBackground.
            msg.obj = musicList;
            msg.what = 9999;
            mHandler.sendMessage(msg);
            CustomProgress.hideProgress();
        }
    }


}
