/*
 * A static field keeps the current dialog, so show, dialogIshowing and hideProgress all act on one
 * shared instance, whichever screen calls them.
 */
package com.zalbero.android.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one request progress dialog of the app: a spinner with a message. Only one is shown at a
 * time; show replaces it and hideProgress closes it.
 */
public class CustomProgress extends Dialog {
    private static CustomProgress dialog;

    public CustomProgress(Context context) {
        super(context);
    }

    public static CustomProgress show(Context context, String message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        // Closing any earlier dialog first keeps at most one on screen; two quick calls to show
        // leave only the second.
        hideProgress();
        dialog = new CustomProgress(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is given in raw pixels, not dp, so it looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public static boolean dialogIshowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void hideProgress() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The field is cleared even when the dialog was already gone, for example after the
            // user cancelled it. That keeps dialogIshowing false and makes a second hideProgress
            // do nothing.
            dialog = null;
        }
    }
}
