// Stand-in for the StickerView library (com.sticker), which Maven Central does not serve: only the
// members this app uses.
package com.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Sticker that shows text over a background drawable. Its box is either given with the drawable
 * (setDrawable with a Rect) or taken from the text by resizeText. Text sizes are in pixels.
 */
public class TextSticker extends Sticker {

    private static final float MIN_TEXT_SIZE = 6;

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private boolean fixedBox;
    private Drawable drawable;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String textType;
    private float textShadowDx;

    public TextSticker(Context context) {
        textPaint.setTextSize(18);
    }

    /**
     * Background drawable; the box takes the drawable's own size if it has one.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            box.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    /**
     * Background drawable and the box the text stays in.
     */
    public void setDrawable(Drawable drawable, Rect region) {
        this.drawable = drawable;
        box.set(region);
        fixedBox = true;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * "2" for text of several lines; other values for one line.
     */
    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    public float getTextShadowDx() {
        return textShadowDx;
    }

    /**
     * Offset of the text's shadow (to the right and down); 0 means no shadow.
     */
    public void setTextShadowDx(float dx) {
        textShadowDx = dx;
        if (dx == 0) {
            textPaint.clearShadowLayer();
        } else {
            textPaint.setShadowLayer(3, dx, dx, 0x80000000);
        }
    }

    /**
     * Width of the strokes the text is drawn with.
     */
    public float getTextBoldsize() {
        return textPaint.getStrokeWidth();
    }

    public TextPaint getPaint() {
        return textPaint;
    }

    /**
     * Fits the sticker to its text: a given box keeps its size and the text is made smaller until
     * it fits in it; otherwise the box becomes the size of the text.
     */
    public void resizeText() {
        if (fixedBox) {
            while (textPaint.getTextSize() > MIN_TEXT_SIZE && layout(box.width()).getHeight() > box.height()) {
                textPaint.setTextSize(textPaint.getTextSize() - 1);
            }
        } else {
            int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint));
            box.set(0, 0, width, layout(width).getHeight());
        }
    }

    private StaticLayout layout(int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(width, 1))
                .setAlignment(alignment)
                .build();
    }

    @Override
    public int getWidth() {
        return box.width();
    }

    @Override
    public int getHeight() {
        return box.height();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(box);
            drawable.draw(canvas);
        }
        StaticLayout textLayout = layout(box.width());
        canvas.translate(0, (box.height() - textLayout.getHeight()) / 2f);
        textLayout.draw(canvas);
        canvas.restore();
    }
}
