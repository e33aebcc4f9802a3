/*
 * getCount is always 0, so a grid backed by this adapter has no cells. getView returns the
 * recycled view or a new blank View.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The sub-items of an introduction group's grid. The groups carry no sub-items, so it holds none.
 */
public class SubitemcontentAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position that is passed in.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }
}
