/*
 * Stops every scrolling ancestor from taking over a touch that starts inside this layout, while
 * the layout itself still leaves the events to its children.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Row of a list that holds a seek bar: once a touch starts inside it, the scrolling parents
 * may not take the gesture over, so the seek bar can be dragged.
 */
public class MyLinearlayoutView extends LinearLayout {

    public MyLinearlayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture sets the flag, and ViewGroup passes the request up
        // through each ancestor. The framework clears the flag again when the gesture ends or the
        // next one begins.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The super call still returns false here, so the children get every event of the gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
