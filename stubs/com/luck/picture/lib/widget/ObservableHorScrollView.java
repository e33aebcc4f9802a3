/*
 * Stand-in for PictureSelector's ObservableHorScrollView: a HorizontalScrollView that tells its
 * listener each new horizontal scroll offset, and whether a finger is scrolling it (TOUCH_SCROLL)
 * or it has been let go (IDLE).
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHorScrollView extends HorizontalScrollView {
    private ScrollViewListener listener;

    public ObservableHorScrollView(Context context) {
        super(context);
    }

    public ObservableHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    listener.onScrollChanged(ScrollType.TOUCH_SCROLL);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.onScrollChanged(ScrollType.IDLE);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public enum ScrollType {
        IDLE, TOUCH_SCROLL
    }

    public interface ScrollViewListener {
        void onScrollChanged(int scrollX);

        void onScrollChanged(ScrollType scrollType);
    }
}
