/*
 * Shows each ZhiweiBean's postName in the platform's one-line row. setList replaces the list by
 * reference and redraws the grid.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.ZhiweiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of job positions, one cell with the name of each.
 */
public class ZhiweiAdapter extends BaseAdapter {
    private List<ZhiweiBean> mList = new ArrayList<>();

    public void setList(List<ZhiweiBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so getView is not asked for any.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, so the recycled view is cast directly
            // instead of searched by id.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getPostName());
        return convertView;
    }
}
