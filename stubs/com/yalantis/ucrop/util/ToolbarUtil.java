/*
 * Stand-in for PictureSelector's ToolbarUtil (uCrop part): colours the status bar of a screen.
 */
package com.yalantis.ucrop.util;

import android.app.Activity;
import android.view.WindowManager;

public class ToolbarUtil {
    /** Gives the status bar a solid colour, not see-through. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
