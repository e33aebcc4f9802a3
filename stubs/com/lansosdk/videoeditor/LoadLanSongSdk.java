/*
 * Stand-in for the LanSong video SDK's native library loader: the video work here is done by the
 * plain stand-ins beside it, so there are no native libraries to load.
 */
package com.lansosdk.videoeditor;

public class LoadLanSongSdk {
    public static void loadLibraries() {
    }
}
