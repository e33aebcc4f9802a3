/*
 * Shows each SelectCityBean's name in the platform's one-line list row. setData replaces the list
 * by reference and redraws.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.SelectCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row with the name of each city.
 */
public class SelectorCityAdapter extends BaseAdapter {
    private List<SelectCityBean> mList = new ArrayList<>();

    public void setData(List<SelectCityBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so getView is never asked for one.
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
            // The root of simple_list_item_1 is itself a TextView, which is why the recycled view
            // is cast directly instead of being looked up by id.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
