/*
 * Feeds a grid of CommonBean names. setList swaps the list and redraws, and getView reuses a
 * recycled cell or inflates a new one, then sets only its name text.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.CommonBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of event template categories in the "create event" popup: one cell with the name of each.
 */
public class ActivityPopupAdapter extends BaseAdapter {
    /**
     * Starts empty so that the grid can be shown before any data arrives. getCount does not allow
     * for null, so setList must not be given null.
     */
    private List<CommonBean> list = new ArrayList<>();

    public void setList(List<CommonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
            // Inflated against the parent without attaching it, so the layout's own size
            // parameters apply.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_popup, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.activity_popup_name)).setText(list.get(position).getName());
        return convertView;
    }
}
