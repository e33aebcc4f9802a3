/*
 * Adds nothing to MyViewAdapter; each view in the given list becomes one page, in list order.
 */
package com.zalbero.android.adapter;

import android.view.View;

import java.util.List;

/**
 * The pages of the category banner: one given view a page, as MyViewAdapter pages them.
 */
public class PosterTypeViewPagerAdapter extends MyViewAdapter {

    public PosterTypeViewPagerAdapter(List<View> viewList) {
        super(viewList);
    }
}
