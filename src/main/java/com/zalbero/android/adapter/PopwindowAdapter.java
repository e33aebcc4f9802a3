/*
 * Fills recycled item_popwindow rows with each PopWindowBean's text and colours the selected
 * entry. setData replaces the whole list by reference and asks the popup list to redraw.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.PopWindowBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter entries of the balance history popup; the selected one ("1") shows in red.
 */
public class PopwindowAdapter extends BaseAdapter {

    private List<PopWindowBean> list = new ArrayList<>();

    public void setData(List<PopWindowBean> list) {
        // A null list is not allowed, because getCount calls size on it without a check.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popwindow, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.tv_pop_text);
        text.setText(list.get(position).getText());
        // Only "1" selects; null or any other value gives black, and because the colour is reset
        // on every bind a recycled row never keeps an earlier red.
        text.setTextColor("1".equals(list.get(position).getIsSelect()) ? Color.RED : Color.BLACK);
        return convertView;
    }
}
