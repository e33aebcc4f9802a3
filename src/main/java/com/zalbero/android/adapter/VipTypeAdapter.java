/*
 * Fills recycled item_vip_type grid cells with each VipPrivilegeBean's title. setData replaces the
 * list by reference and redraws the grid.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.VipPrivilegeBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of VIP privileges, one title a cell.
 */
public class VipTypeAdapter extends BaseAdapter {

    private List<VipPrivilegeBean> list = new ArrayList<>();

    public void setData(List<VipPrivilegeBean> list) {
        // The list must not be null, because getCount calls size on it without a check.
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
        // Ids are positions, so an id does not stay with a privilege if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_type, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_vip_type_title)).setText(list.get(position).getTitle());
        return convertView;
    }
}
