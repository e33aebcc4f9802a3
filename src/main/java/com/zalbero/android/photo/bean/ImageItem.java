/*
 * Plain data holder filled by AlbumHelper; imagePath and isSelected are public fields, while error
 * is reached only through its accessors. Being Serializable it can be put into an Intent or
 * Bundle.
 */
package com.zalbero.android.photo.bean;

import java.io.Serializable;

/**
 * One picture of an album: its file path, whether it is picked, and whether it failed to load.
 */
public class ImageItem implements Serializable {
    public String imagePath;
    public boolean isSelected = false;
    private boolean error = false;

    public String getImagePath() {
        return imagePath;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
