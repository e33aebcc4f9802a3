/*
 * Stand-in for the LanSong video SDK's progress listener of a VideoEditor command.
 */
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
