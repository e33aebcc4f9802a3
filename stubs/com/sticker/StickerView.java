// Stand-in for the StickerView library (com.sticker), which Maven Central does not serve: only the
// members this app uses.
package com.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer that draws stickers over its children. A tap selects the sticker under the finger
 * (handlingSticker), which gets a frame with three handles: delete (top left), flip (top right)
 * and zoom/rotate (bottom right). A selected sticker is moved with one finger, zoomed and turned
 * with two. While locked nothing is selectable and no frame is drawn. Touches that hit no sticker
 * go to the views below.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ICON_DELETE = 3;
    private static final int ICON_FLIP = 4;
    private static final int ICON_ZOOM = 5;

    /** The selected sticker, or null. */
    public Sticker handlingSticker;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private boolean locked;
    private boolean constrained;
    private OnStickerOperationListener onStickerOperationListener;
    private int mode = NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private float midX;
    private float midY;
    private float oldDistance;
    private float oldRotation;
    private Sticker lastClicked;
    private long lastClickTime;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 10 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        iconPaint.setColor(Color.DKGRAY);
        glyphPaint.setColor(Color.WHITE);
        glyphPaint.setStrokeWidth(2 * density);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * Whether a dragged sticker's centre is kept inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    /**
     * Adds the sticker in the middle of the view and selects it.
     */
    public void addSticker(Sticker sticker) {
        addSticker(sticker, 1);
    }

    /**
     * Adds the sticker on top of the others. Position 0 puts it into its template frame (spec
     * left/top, scaled to fit the sticker width/height); position 1 puts it in the middle of the
     * view, no larger than half the view, and selects it.
     */
    public void addSticker(final Sticker sticker, int position) {
        if (position == 0) {
            if (sticker.getStickerWidth() > 0 && sticker.getStickerHeight() > 0
                    && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
                float scale = Math.min(sticker.getStickerWidth() / sticker.getWidth(),
                        sticker.getStickerHeight() / sticker.getHeight());
                sticker.matrix.postScale(scale, scale);
            }
            sticker.matrix.postTranslate(sticker.specLeft, sticker.specTop);
            stickers.add(sticker);
            invalidate();
        } else if (getWidth() == 0) {
            // Not laid out yet: the middle is known after layout.
            post(new Runnable() {
                @Override
                public void run() {
                    addCentered(sticker);
                }
            });
        } else {
            addCentered(sticker);
        }
    }

    private void addCentered(Sticker sticker) {
        float scale = 1;
        if (sticker.getWidth() > getWidth() / 2f || sticker.getHeight() > getHeight() / 2f) {
            scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /**
     * Puts the sticker in the place of the selected one (same centre, size and turn, fitted to
     * the new sticker's shape) and selects it. Returns false when none is selected.
     */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null) {
            return false;
        }
        if (sticker != handlingSticker) {
            Sticker old = handlingSticker;
            float scale = Math.min((float) old.getWidth() / sticker.getWidth(),
                    (float) old.getHeight() / sticker.getHeight());
            sticker.matrix.set(old.matrix);
            sticker.matrix.preTranslate((old.getWidth() - sticker.getWidth() * scale) / 2f,
                    (old.getHeight() - sticker.getHeight() * scale) / 2f);
            sticker.matrix.preScale(scale, scale);
            stickers.set(stickers.indexOf(old), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && handlingSticker != null) {
            float[] c = handlingSticker.corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], framePaint);
            }
            float r = iconRadius / 2;
            // Delete: a cross.
            canvas.drawCircle(c[0], c[1], iconRadius, iconPaint);
            canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, glyphPaint);
            canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, glyphPaint);
            // Flip: a level line with a stroke in the middle.
            canvas.drawCircle(c[2], c[3], iconRadius, iconPaint);
            canvas.drawLine(c[2] - r, c[3], c[2] + r, c[3], glyphPaint);
            canvas.drawLine(c[2], c[3] - r, c[2], c[3] + r, glyphPaint);
            // Zoom and rotate: a slanted line.
            canvas.drawCircle(c[4], c[5], iconRadius, iconPaint);
            canvas.drawLine(c[4] - r, c[5] - r, c[4] + r, c[5] + r, glyphPaint);
        }
    }

    private int iconAt(float x, float y) {
        float[] c = handlingSticker.corners();
        float reach = iconRadius * 1.5f;
        if (Math.hypot(x - c[0], y - c[1]) <= reach) {
            return ICON_DELETE;
        }
        if (Math.hypot(x - c[2], y - c[3]) <= reach) {
            return ICON_FLIP;
        }
        if (Math.hypot(x - c[4], y - c[5]) <= reach) {
            return ICON_ZOOM;
        }
        return NONE;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                mode = handlingSticker != null ? iconAt(x, y) : NONE;
                if (mode == NONE) {
                    handlingSticker = stickerAt(x, y);
                    invalidate();
                    if (handlingSticker == null) {
                        return false;
                    }
                    mode = DRAG;
                }
                downMatrix.set(handlingSticker.matrix);
                float[] center = handlingSticker.center();
                midX = center[0];
                midY = center[1];
                oldDistance = (float) Math.hypot(x - midX, y - midY);
                oldRotation = rotation(midX, midY, x, y);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && mode == DRAG) {
                    mode = ZOOM;
                    moved = true;
                    downMatrix.set(handlingSticker.matrix);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    oldDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    oldRotation = rotation(event.getX(1), event.getY(1), event.getX(0), event.getY(0));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    if (moved || Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                        handlingSticker.matrix.set(downMatrix);
                        handlingSticker.matrix.postTranslate(x - downX, y - downY);
                        if (constrained) {
                            constrain(handlingSticker);
                        }
                    }
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    float turn = rotation(event.getX(1), event.getY(1), event.getX(0), event.getY(0)) - oldRotation;
                    zoomAndTurn(distance / oldDistance, turn);
                } else if (mode == ICON_ZOOM) {
                    moved = true;
                    float distance = (float) Math.hypot(x - midX, y - midY);
                    zoomAndTurn(distance / oldDistance, rotation(midX, midY, x, y) - oldRotation);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    mode = NONE;
                    notifyZoomFinished();
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishGesture();
                mode = NONE;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
        }
        return true;
    }

    private void finishGesture() {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        if (mode == ICON_DELETE && !moved) {
            remove(sticker);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
        } else if (mode == ICON_FLIP && !moved) {
            sticker.matrix.preScale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerFlipped(sticker);
            }
        } else if (mode == ICON_ZOOM || mode == ZOOM) {
            notifyZoomFinished();
        } else if (mode == DRAG && moved) {
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDragFinished(sticker);
            }
        } else if (mode == DRAG) {
            long now = System.currentTimeMillis();
            boolean doubleTap = lastClicked == sticker && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
            lastClicked = sticker;
            lastClickTime = now;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerClicked(sticker);
                if (doubleTap) {
                    onStickerOperationListener.onStickerDoubleTapped(sticker);
                }
            }
        }
    }

    private void notifyZoomFinished() {
        if (onStickerOperationListener != null && handlingSticker != null) {
            onStickerOperationListener.onStickerZoomFinished(handlingSticker);
        }
    }

    private void zoomAndTurn(float scale, float degrees) {
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, midX, midY);
        handlingSticker.matrix.postRotate(degrees, midX, midY);
    }

    private static float rotation(float fromX, float fromY, float toX, float toY) {
        return (float) Math.toDegrees(Math.atan2(toY - fromY, toX - fromX));
    }

    /**
     * Moves the sticker back so that its centre lies inside the view.
     */
    private void constrain(Sticker sticker) {
        float[] center = sticker.center();
        float dx = Math.max(0, Math.min(getWidth(), center[0])) - center[0];
        float dy = Math.max(0, Math.min(getHeight(), center[1])) - center[1];
        sticker.matrix.postTranslate(dx, dy);
    }
}
