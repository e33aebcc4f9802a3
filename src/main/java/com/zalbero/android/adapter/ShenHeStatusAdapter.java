/*
 * Lists the given strings one per recycled item_shenhe_status row, in list order. setList replaces
 * the list by reference and redraws.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.lamiyun.R;

import java.util.List;

/**
 * The steps of an audit, one row each.
 */
public class ShenHeStatusAdapter extends BaseAdapter {
    /**
     * The list is null until setList is called; getCount treats null as zero rows, so the list can
     * be shown before any steps arrive.
     */
    private List<String> list;

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shenhe_status, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_shenhe_step)).setText(list.get(position));
        return convertView;
    }
}
