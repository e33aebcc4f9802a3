package com.zalbero.android.customView;

import android.content.Context;

/**
 * TouchImageView for a picture cell of a poster; it keeps the id of the sticker that the cell
 * shows.
 */
public class TouchImageForPosterView extends TouchImageView {

    private String stickerId;

    public TouchImageForPosterView(Context context) {
        super(context);
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }
}
