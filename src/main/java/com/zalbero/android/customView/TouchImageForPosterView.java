/*
 * Extends UserImageView only with a field that holds a sticker id. It can only be created in code,
 * because it has no constructor that takes an AttributeSet for XML inflation.
 */
package com.zalbero.android.customView;

import android.content.Context;

import com.zalbero.android.utils.UserImageView;

/**
 * A picture cell of a poster (a UserImageView, so the editor puts a picked photo into it like into
 * any cell); it keeps the id of the sticker that the cell shows.
 */
public class TouchImageForPosterView extends UserImageView {

    /**
     * Written by setStickerId.
     */
    private String stickerId;

    public TouchImageForPosterView(Context context) {
        super(context);
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }
}
