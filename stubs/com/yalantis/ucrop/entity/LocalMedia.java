/*
 * Stand-in for PictureSelector's LocalMedia (uCrop part): one picked picture or video, with its
 * file path, the picture that shows it (its own file) and, for a video, its length in
 * milliseconds (0 for a picture).
 */
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String path;
    private final long duration;

    public LocalMedia(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getImagePath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
