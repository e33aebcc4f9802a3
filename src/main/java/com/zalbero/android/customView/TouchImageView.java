/*
 * Keeps one image matrix that gestures edit. On each down event it copies that matrix to
 * savedMatrix, then each move rebuilds the matrix from savedMatrix plus the offset or scale
 * measured since the gesture began. fitCenter sets a starting matrix, and if the view has no size
 * yet it leaves fitPending set so that onSizeChanged redoes the fit. When the finger lifts, moved
 * decides whether the listener gets a click or the new matrix.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * ImageView whose picture is moved with one finger and zoomed with two. A tap that does not move
 * is reported as onCustomClick; after a move or zoom the picture and its new matrix are reported
 * through getNewMatrix.
 */
public class TouchImageView extends ImageView {

    /**
     * getNewMatrix is handed the view's own matrix object, which later gestures keep changing.
     */
    public interface OnCustonClickListener {
        void onCustomClick();

        void getNewMatrix(Bitmap bitmap, Matrix matrix);
    }

    /**
     * NONE ignores moves, DRAG translates and ZOOM scales.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final Matrix matrix = new Matrix();
    /**
     * The matrix at the start of the current drag or zoom. Rebuilding from it on each move keeps
     * moves from adding up.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    /**
     * The midpoint between the first two fingers when the zoom began. Scaling is done around this
     * fixed point.
     */
    private final PointF mid = new PointF();
    private final int touchSlop;
    private int mode = NONE;
    private float oldDist;
    /**
     * False for a gesture that stayed within the touch slop and never zoomed. On lift that counts
     * as a click.
     */
    private boolean moved;
    /**
     * True when the last fit ran before the view had a size.
     */
    private boolean fitPending;
    private Bitmap bitmap;
    private OnCustonClickListener listener;

    public TouchImageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only ScaleType.MATRIX makes ImageView draw through the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setScaleType(ScaleType.MATRIX);
    }

    public void setOnCustonClickListener(OnCustonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the bitmap fitted into the middle of the view.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        fitCenter();
    }

    /**
     * Shows the bitmap with the matrix it had when it was last edited; without a matrix it is
     * fitted into the middle of the view.
     */
    public void Reset(Bitmap bm, Matrix m) {
        // Calls the super method so this class's override, which would refit the picture, is
        // skipped.
        super.setImageBitmap(bm);
        bitmap = bm;
        if (m == null) {
            fitCenter();
        } else {
            // Clears any pending fit so a later size change does not overwrite the given matrix.
            fitPending = false;
            matrix.set(m);
            setImageMatrix(matrix);
        }
    }

    private void fitCenter() {
        matrix.reset();
        // With no size yet the matrix stays at identity and onSizeChanged fits it later.
        fitPending = getWidth() <= 0 || getHeight() <= 0;
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER keeps the aspect ratio. A 1000x500 bitmap in a 400x400 view scales by 0.4 to
            // 400x200 and is moved down 100 px.
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fitPending) {
            fitCenter();
        }
    }

    /**
     * The picture as it is seen now: a bitmap of the view's size with the picture drawn through
     * the current matrix.
     */
    public Bitmap getNewBitmap() {
        // Bitmap.createBitmap throws on a zero width or height, so the view must be laid out
        // before this is called. Without a picture the result is transparent.
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(result);
            // FILTER_BITMAP_FLAG smooths the picture when the matrix scales it.
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // A second finger closer than 10 px does not start a zoom. That also keeps oldDist
                // from being a near-zero divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                    // Setting moved here makes a gesture that zoomed end with getNewMatrix, never
                    // with a click.
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    // Moves nothing until the finger passes touchSlop. After that, dx and dy are
                    // still measured from the first touch, so the picture follows the finger
                    // without a jump.
                    if (moved || Math.hypot(dx, dy) > touchSlop) {
                        moved = true;
                        matrix.set(savedMatrix);
                        matrix.postTranslate(dx, dy);
                        setImageMatrix(matrix);
                    }
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    // The ratio of the current finger distance to the starting distance. Going
                    // from 100 px to 150 px gives a scale of 1.5.
                    float scale = spacing(event) / oldDist;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    setImageMatrix(matrix);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the zoom. The finger left on the screen does not drag
                // until a new gesture starts.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                mode = NONE;
                if (listener != null) {
                    if (moved) {
                        listener.getNewMatrix(bitmap, matrix);
                    } else {
                        listener.onCustomClick();
                    }
                }
                break;
        }
        // Returns true for every event so the view keeps getting the rest of each gesture.
        return true;
    }

    private static float spacing(MotionEvent event) {
        // The distance between pointers 0 and 1. The event must have at least two pointers.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
