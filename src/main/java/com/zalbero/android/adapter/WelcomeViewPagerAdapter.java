/*
 * Adds nothing to MyViewAdapter; the given views become the pages in list order.
 */
package com.zalbero.android.adapter;

import android.view.View;

import java.util.List;

/**
 * The onboarding pages: one view a page, as MyViewAdapter pages them.
 */
public class WelcomeViewPagerAdapter extends MyViewAdapter {

    public WelcomeViewPagerAdapter(List<View> views) {
        super(views);
    }
}
