/*
 * An adapter with no rows: getCount is always 0, so the list never asks for a view, and getView
 * would hand back the recycled view untouched.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Rows of the all-marketing-plans list; its screen gives it no plans yet, so it has none.
 */
public class AllYingxiaoAdapter extends BaseAdapter {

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
