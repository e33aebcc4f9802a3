/*
 * Keeps the step value itself, so getSpacing returns it unchanged, and passes a scaled value to
 * the platform.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView whose gap between letters is set in steps: each unit of spacing adds a tenth of the
 * text size between two letters, and negative values pull the letters together.
 */
public class LetterSpacingTextView extends TextView {

    private float spacing = 0;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        // Letter spacing is measured in ems, so spacing 2 becomes 0.2 em, which is 3.2 px between
        // letters at a 16 px text size.
        setLetterSpacing(spacing / 10f);
    }
}
