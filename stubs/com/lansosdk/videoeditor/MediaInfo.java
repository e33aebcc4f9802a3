/*
 * Stand-in for the LanSong video SDK's MediaInfo (a media file's tracks, read by a native
 * decoder): a plain stand-in. prepare() reads what android.media.MediaMetadataRetriever tells of
 * the file (video and audio track present, bit rate, frame rate). When the retriever cannot read
 * the file, it goes by the name: an audio name (mp3, aac, m4a, wav, amr, ogg) has one audio track,
 * any other name a video and an audio track. Codec names are the plain defaults "h264" and "aac";
 * an unknown bit rate is 2,000,000 bps and an unknown frame rate 25 per second.
 */
package com.lansosdk.videoeditor;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.Locale;

public class MediaInfo {
    private static final int DEFAULT_BIT_RATE = 2000000;
    private static final float DEFAULT_FRAME_RATE = 25f;
    private static final String[] AUDIO_NAMES = {".mp3", ".aac", ".m4a", ".wav", ".amr", ".ogg"};

    private final String filePath;

    public int vBitRate;
    public float vFrameRate;
    public String vCodecName;
    public String aCodecName;

    public MediaInfo(String filePath) {
        this.filePath = filePath;
    }

    /** The flag asks the native decoder for a fuller check; the retriever has none, so it is not used. */
    public MediaInfo(String filePath, boolean fullCheck) {
        this(filePath);
    }

    /** Reads the file; false when it does not exist or holds no video or audio track. */
    public boolean prepare() {
        if (filePath == null || !new File(filePath).isFile()) {
            return false;
        }
        String hasVideo = null;
        String hasAudio = null;
        String bitRate = null;
        String frameRate = null;
        String frameCount = null;
        String duration = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            frameCount = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            // not readable by the retriever: the name decides below
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing left to free
            }
        }
        boolean video;
        boolean audio;
        if (hasVideo == null && hasAudio == null) {
            video = !isAudioName(filePath);
            audio = true;
        } else {
            video = "yes".equals(hasVideo);
            audio = "yes".equals(hasAudio);
        }
        vCodecName = video ? "h264" : null;
        aCodecName = audio ? "aac" : null;
        // The retriever's bit rate is the whole file's average bit rate, audio included, not the
        // video stream's alone.
        vBitRate = parseInt(bitRate, DEFAULT_BIT_RATE);
        vFrameRate = DEFAULT_FRAME_RATE;
        if (parseFloat(frameRate) > 0) {
            vFrameRate = parseFloat(frameRate);
        } else if (parseFloat(frameCount) > 0 && parseFloat(duration) > 0) {
            vFrameRate = parseFloat(frameCount) * 1000f / parseFloat(duration);
        }
        return video || audio;
    }

    private static boolean isAudioName(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        for (String end : AUDIO_NAMES) {
            if (name.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static float parseFloat(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
