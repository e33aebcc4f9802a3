/*
 * Builds one TextView tab per page in setViewPager, which must be called after the pager has its
 * adapter. From then on the pager's callbacks drive the strip: scroll events move the strip and
 * slide the indicator, and page selection recolours the tab texts. currentPosition and
 * currentOffset are shared between scrollToTab and onDraw, and selectedPosition is used by
 * updateTabStyles. The setters change the look at any time and redraw.
 */
package com.zalbero.android.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs for a ViewPager: one tab per page with the adapter's page title, a tap
 * on a tab shows its page, the selected tab gets the selected text colour and a line under it
 * follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The strip's only child. updateTabStyles casts every child to TextView, so only TextViews may
     * be added here.
     */
    private final LinearLayout tabsContainer;
    protected final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scroll callbacks keep the indicator and scroll position up to date frame by frame. Selection
     * only changes the text colours.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }
    };
    private ViewPager pager;
    /**
     * The page at the left of the current scroll, and how far (0 to below 1) the pager has moved
     * toward the next page.
     */
    private int currentPosition;
    private float currentOffset;
    /**
     * This can differ from currentPosition while a swipe is in progress. It alone decides which
     * tab gets selectedTextColor.
     */
    private int selectedPosition;
    /**
     * Value in pixels. The base class draws a bar of this height at the bottom, and the oval
     * subclass uses it as a top and bottom inset.
     */
    protected int indicatorHeight;
    private int textSize = 14;
    private int textColor = Color.DKGRAY;
    private int selectedTextColor = Color.RED;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tabs container fill the width when all tabs together are narrower than the
        // strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default. Without this call the indicator would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2 dp: for example, density 3 gives 6 px.
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        // The indicator starts in the default selected text colour. setTextColor later does not
        // change it, but setIndicatorColor does.
        indicatorPaint.setColor(selectedTextColor);
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        // Detaches from a previously set pager so that only one pager moves this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        // Calls getCount and getPageTitle on the adapter, so the pager must already have an
        // adapter when this is called.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, not the parameter, so the click goes to whatever pager the
                    // strip follows at click time.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Starts from the pager's current page with no scroll offset, so the indicator sits
        // exactly under that tab.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentOffset = 0;
        updateTabStyles();
    }

    /**
     * Text size of the tabs, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Height of the indicator, in pixels.
     */
    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    /**
     * Text colours of the tabs that are not selected and of the selected tab.
     */
    public void setTextColor(int textColor, int selectedTextColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The int setter value is passed to setTextSize(float), which uses sp units.
            tab.setTextSize(textSize);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
        invalidate();
    }

    private void scrollToTab() {
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // The point a fraction of the way across the current tab. For example, left 300, width
            // 100 and offset 0.5 give x = 350.
            int x = tab.getLeft() + (int) (currentOffset * tab.getWidth());
            // Scrolls so that point sits where the tab would be centred. With a 400 px wide strip,
            // 350 - (400 - 100) / 2 = 200. HorizontalScrollView keeps the value within the scroll
            // range.
            scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // No tab exists at that position, for example before setViewPager or with an empty
        // adapter.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges linearly toward the next tab. Tabs at 0..100 and 100..180 with offset
        // 0.25 give left 25 and right 120. The last tab has no next tab, so the indicator stays
        // put.
        if (currentOffset > 0 && next != null) {
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        drawIndicator(canvas, left, right);
    }

    /**
     * Draws the indicator under the tab that spans left to right.
     */
    protected void drawIndicator(Canvas canvas, float left, float right) {
        // Draws a full-width bar along the bottom edge, indicatorHeight pixels high.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
