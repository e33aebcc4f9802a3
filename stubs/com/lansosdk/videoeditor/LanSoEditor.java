/*
 * Stand-in for the LanSong video SDK's set-up call (a video renderer): nothing to set up.
 */
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {
    /**
     * Both arguments are ignored, while the SDK's own call loads its native code and takes the
     * key.
     */
    public static void initSo(Context context, String key) {
    }
}
