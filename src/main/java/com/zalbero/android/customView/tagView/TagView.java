/*
 * Having only the Context constructor, it is made in code rather than inflated; SingleTagView
 * applies its text, padding, colours and clicks.
 */
package com.zalbero.android.customView.tagView;

import android.content.Context;
import android.widget.TextView;

/**
 * One tag of a SingleTagView; it is selected while its tag is checked.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }
}
