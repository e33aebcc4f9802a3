/*
 * Fills recycled item_open_service rows from a VipBean list with the title and a price prefixed by
 * ¥, and tints each row by its isSelcet flag. setData replaces the list and redraws.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.VipBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP plans: name and price, the chosen plan ("1") on a tinted background.
 */
public class OpenServiceAdapter extends BaseAdapter {

    private List<VipBean> list = new ArrayList<>();

    public void setData(List<VipBean> list) {
        // The list is used by reference and must not be null, since getCount calls size on it.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_service, parent, false);
        }
        VipBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_service_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_service_price)).setText("¥" + bean.getPrice());
        // The background is set on every bind, either the tint or white, so a recycled row never
        // keeps another plan's highlight; a null isSelcet compares false and stays white.
        convertView.setBackgroundColor("1".equals(bean.getIsSelcet()) ? Color.rgb(0xff, 0xe4, 0xe1) : Color.WHITE);
        return convertView;
    }
}
