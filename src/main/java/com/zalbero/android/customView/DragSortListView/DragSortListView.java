/*
 * While dragFrom is INVALID_POSITION, touches reach the ListView as usual. Once a long press sets
 * it, dispatchTouchEvent keeps every event for itself: it moves the floating bitmap on each move
 * and ends the drag on up or cancel. The float is drawn after the children, so it lies above them.
 * The list reorders nothing itself; the DropListener has to change the data.
 */
package com.zalbero.android.customView.DragSortListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose items are put in a new order by hand: a long press picks an item up, a copy of
 * it follows the finger, and letting go over another item tells the DropListener to move the
 * item from its old position to that one.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    private final Paint floatPaint = new Paint();
    private final GestureDetector gestureDetector;
    private DropListener dropListener;
    private int dragFrom = INVALID_POSITION;
    private Bitmap floatBitmap;
    private int floatTop;
    private int touchOffset;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 180 out of 255 draws the float partly see-through, so the rows under it stay
        // visible.
        floatPaint.setAlpha(180);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag((int) e.getX(), (int) e.getY());
            }
        });
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    private void startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        // A long press that does not land on an item starts no drag.
        if (position == INVALID_POSITION) {
            return;
        }
        // getChildAt counts only on-screen rows, so the adapter position is turned into a child
        // index: position 12 with first visible 10 is child 2.
        View item = getChildAt(position - getFirstVisiblePosition());
        floatBitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(floatBitmap));
        // touchOffset keeps the grip point, so a finger 30 px below the item top holds the float
        // 30 px above it on every move.
        touchOffset = y - item.getTop();
        floatTop = item.getTop();
        dragFrom = position;
        getParent().requestDisallowInterceptTouchEvent(true);
        // From now on the list and its items get no touch events; end the gesture they saw.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (dragFrom == INVALID_POSITION) {
            return super.dispatchTouchEvent(ev);
        }
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                floatTop = y - touchOffset;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int to = pointToPosition((int) ev.getX(), y);
                // With rows 10 to 15 on screen, letting go above the top row gives 10, and any
                // other miss gives 15.
                if (to == INVALID_POSITION) {
                    // Let go above the first item or below the last one.
                    to = getChildCount() == 0 || y < getChildAt(0).getTop()
                            ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                // dragFrom is copied before stopDrag resets it. The drag is over before the
                // listener runs, so a listener that changes the adapter sees no drag in progress.
                int from = dragFrom;
                stopDrag();
                if (dropListener != null) {
                    dropListener.drop(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    private void stopDrag() {
        dragFrom = INVALID_POSITION;
        floatBitmap = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatBitmap != null) {
            // The float is drawn at x 0, so it moves only up and down, and floatTop is not held
            // inside the list's edges.
            canvas.drawBitmap(floatBitmap, 0, floatTop, floatPaint);
        }
    }
}
