/*
 * Callback for a long press on an item, given its view and position.
 */
package com.zalbero.android.PublicInterface;

import android.view.View;

public interface OnMyLongClickListener {
    public void LongClick(View view, int position);
}
