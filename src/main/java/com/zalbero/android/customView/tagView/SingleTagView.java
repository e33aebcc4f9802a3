/*
 * Turns a list of Tag beans into clickable TagView children and places them in wrapping rows.
 * setTags copies the beans and builds one child per tag in the same order, so child i always
 * belongs to tags.get(i), and the single-mode click handler relies on that match to clear every
 * tag. onMeasure and onLayout run the same row-breaking walk with the same spacing, so the
 * measured height fits the rows that get laid out. The text colour is read only when a view is
 * built, so set it before setTags; isSingle is read at each tap and applies at once.
 */
package com.zalbero.android.customView.tagView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zalbero.android.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows tags side by side and wraps them onto new lines when a line is full. A tap checks the
 * tag (in single mode the others are unchecked first; otherwise each tap toggles it) and is
 * reported to the OnTagClickListener.
 */
public class SingleTagView extends ViewGroup {

    /**
     * Called after a tap has already updated the tag's checked flag and the view's selection; the
     * third argument is the mode at the time of the tap.
     */
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag, boolean isSinggle);
    }

    /**
     * Kept in the same order as the children, so index i here and getChildAt(i) refer to the same
     * tag.
     */
    private final List<Tag> tags = new ArrayList<>();
    private final int spacing;
    private boolean isSingle;
    private int textColorRes;
    private OnTagClickListener onTagClickListener;

    public SingleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between tags both within a row and between rows: 6 dp, e.g. 18 px at density 3.
        spacing = Math.round(6 * getResources().getDisplayMetrics().density);
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    /**
     * Text colour for the tags that do not bring their own.
     */
    public void setTagViewTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Shows the given tags in place of the old ones. The list is copied, so the caller may reuse
     * it.
     */
    public void setTags(List<Tag> list) {
        tags.clear();
        tags.addAll(list);
        // The old views are dropped together with their click handlers before the new ones are
        // added.
        removeAllViews();
        for (Tag tag : tags) {
            addView(createTagView(tag));
        }
    }

    private TagView createTagView(final Tag tag) {
        final TagView tagView = new TagView(getContext());
        tagView.setText(tag.getTitle());
        tagView.setGravity(Gravity.CENTER);
        // Horizontal padding of 8 dp and vertical padding of 3 dp, scaled by the screen density
        // and rounded to whole pixels.
        int padH = Math.round(8 * getResources().getDisplayMetrics().density);
        int padV = Math.round(3 * getResources().getDisplayMetrics().density);
        // A resource id of 0 means the tag has no background of its own, so the view keeps the
        // default.
        if (tag.getBackgroundResId() != 0) {
            tagView.setBackgroundResource(tag.getBackgroundResId());
        }
        tagView.setPadding(padH, padV, padH, padV);
        // The tag's own colour wins, then the view-wide colour; when both are 0 the TextView's
        // default colour stays.
        int colorRes = tag.getTextResId() != 0 ? tag.getTextResId() : textColorRes;
        if (colorRes != 0) {
            tagView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        // setTextSize reads the value as sp; 0 or less keeps the default size.
        if (tag.getTextSize() > 0) {
            tagView.setTextSize(tag.getTextSize());
        }
        tagView.setSelected(tag.isChecked());
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single mode a tap always checks, even a tag that is already checked, so
                // tapping never empties the selection; in multi mode it flips the tag's current
                // state.
                boolean checked = isSingle || !tag.isChecked();
                if (isSingle) {
                    // Clears every tag and every view before checking the tapped one; this pairing
                    // holds only while the children are exactly those added by setTags.
                    for (int i = 0; i < tags.size(); i++) {
                        tags.get(i).setChecked(false);
                        getChildAt(i).setSelected(false);
                    }
                }
                tag.setChecked(checked);
                tagView.setSelected(checked);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, tag, isSingle);
                }
            }
        });
        return tagView;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children made in setTags are added without params, so addView gives them these
        // wrap-content ones, which measureChild needs.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the visible children in order and starts a new row when the next one would pass
        // the inner width; the widest row and the rows stacked with their gaps become the wanted
        // size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child that is first on its row never wraps, so a tag wider than the line takes a
            // row of its own; under UNSPECIFIED there is no limit and all tags stay on one row.
            // E.g. inner width 300, spacing 18, widths 100, 150, 80: 100 fits at x 0, 150 fits at
            // x 118 (ends at 268), then x is 286 and 286 + 80 > 300, so 80 opens a second row.
            if (x > 0 && widthMode != MeasureSpec.UNSPECIFIED && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // Uses x + w rather than the advanced x, so the spacing after the last tag of a row is
            // not counted.
            usedWidth = Math.max(usedWidth, x + w);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // y already holds the earlier rows and their gaps; adding the last row's height gives the
        // content height.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST limit and takes the given size under
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the measuring walk with the final width and the sizes from the last measure
        // pass, so the rows match onMeasure whenever the laid-out width equals the measured limit.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // There is no UNSPECIFIED case here: the real width always limits the rows.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
