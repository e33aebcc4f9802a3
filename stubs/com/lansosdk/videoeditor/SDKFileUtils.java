/*
 * Stand-in for the LanSong video SDK's SDKFileUtils: whether a file or folder exists, and deleting
 * one (a folder with everything in it).
 */
package com.lansosdk.videoeditor;

import java.io.File;

public class SDKFileUtils {
    public static boolean fileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
