/*
 * Callback for a short click on an item, given its view and position.
 */
package com.zalbero.android.PublicInterface;

import android.view.View;

public interface OnMyShortClickListener {
    public void ShortClick(View view, int position);
}
