/*
 * Stand-in for the LanSong video SDK's VideoEditor (a native video renderer and encoder): a plain
 * stand-in that lets the app run. It encodes nothing:
 * - executeAddWaterMark, executeVideoCutOut and executeAudioCutOut copy the input file to the
 *   output path unchanged (no overlay drawn, no cut made);
 * - executeGetAllFrames writes the frames that android.media.MediaMetadataRetriever gives for the
 *   video, one per frame interval, as JPEG files prefix0001.jpeg, prefix0002.jpeg, ... in the
 *   output folder (the folder is made only when at least one frame was had);
 * - executeConvertPictureToVideo makes an empty output file (there is no encoder here).
 * Each command returns 0 on success and -1 on failure, and reports its progress (100 at its end)
 * to the listener, posted to the main looper.
 */
package com.lansosdk.videoeditor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class VideoEditor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private onVideoEditorProgressListener listener;

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        this.listener = listener;
    }

    public int executeAddWaterMark(String videoFile, String imagePngPath, int overX, int overY,
                                   String dstFile, int bitrate) {
        return copy(videoFile, dstFile);
    }

    /** Cuts durationS seconds from startS on (the SDK's start and length); here a copy. */
    public int executeVideoCutOut(String videoFile, String dstFile, float startS, float durationS) {
        return copy(videoFile, dstFile);
    }

    /** Cuts durationS seconds from startS on (the SDK's start and length); here a copy. */
    public int executeAudioCutOut(String srcFile, String dstFile, float startS, float durationS) {
        return copy(srcFile, dstFile);
    }

    public int executeGetAllFrames(String videoFile, String codecName, String dstDir, String prefix) {
        MediaInfo info = new MediaInfo(videoFile);
        if (!info.prepare()) {
            return -1;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int written = 0;
        try {
            retriever.setDataSource(videoFile);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = duration == null ? 0 : Long.parseLong(duration.trim()) * 1000L;
            long stepUs = (long) (1000000L / info.vFrameRate);
            for (long t = 0; t < durationUs; t += stepUs) {
                Bitmap frame = retriever.getFrameAtTime(t, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    continue;
                }
                File dir = new File(dstDir);
                dir.mkdirs();
                written++;
                File out = new File(dir, String.format(Locale.ROOT, "%s%04d.jpeg", prefix, written));
                OutputStream os = new FileOutputStream(out);
                try {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
                } finally {
                    os.close();
                }
                progress((int) (t * 100 / durationUs));
            }
        } catch (RuntimeException | IOException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing left to free
            }
        }
        progress(100);
        return written > 0 ? 0 : -1;
    }

    public int executeConvertPictureToVideo(String picDir, String prefix, float frameRate,
                                            String dstFile, int bitrate) {
        try {
            File out = new File(dstFile);
            out.getParentFile().mkdirs();
            new FileOutputStream(out).close();
        } catch (IOException e) {
            return -1;
        }
        progress(100);
        return 0;
    }

    private int copy(String src, String dst) {
        try {
            File out = new File(dst);
            out.getParentFile().mkdirs();
            InputStream in = new FileInputStream(src);
            try {
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return -1;
        }
        progress(100);
        return 0;
    }

    private void progress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onVideoEditorProgressListener l = listener;
                if (l != null) {
                    l.onProgress(VideoEditor.this, percent);
                }
            }
        });
    }
}
