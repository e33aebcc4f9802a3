/*
 * Always reports zero pictures. getView would return the recycled view or a bare ImageView built
 * from the stored context, so no picture is ever bound.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The pictures of one comment row. The rows of the comment lists carry no pictures yet, so it
 * holds none.
 */
public class CommentPhotoAdapter extends BaseAdapter {
    /**
     * Kept only to build the ImageView in getView.
     */
    private Context context;

    public CommentPhotoAdapter(Context context) {
        this.context = context;
    }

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
        return convertView != null ? convertView : new ImageView(context);
    }
}
