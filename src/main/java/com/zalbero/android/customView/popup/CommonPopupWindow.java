/*
 * Inflates the common text-edit layout from the given activity's inflater and then returns null.
 */
package com.zalbero.android.customView.popup;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.zalbero.android.lamiyun.R;

public class CommonPopupWindow {
    public static PopupWindow getPopupWindow(Activity context){
        View textedit_common_popupwindow_layout = context.getLayoutInflater().inflate(R.layout.textedit_common_layout, null);

        return null;
    }
}
