/*
 * Feeds a grid of material pictures. setData swaps the list and redraws, and getView loads each
 * picture's src with Glide into a square cell. The picture is centre-cropped, and a placeholder
 * shows while it loads.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbero.android.bean.CompanyMaterialsBean;
import com.zalbero.android.lamiyun.R;

import java.util.List;

/**
 * The enterprise materials as a grid of square pictures, three to a row of the given screen width.
 */
public class EnterpriseAdapter extends BaseAdapter {
    private List<CompanyMaterialsBean> list;
    /**
     * The full width in pixels, given by the host; each cell is a third of it.
     */
    private int width;

    public EnterpriseAdapter(int width) {
        this.width = width;
    }

    public void setData(List<CompanyMaterialsBean> list) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_material, parent, false);
            // The size is set only when a cell is first inflated, and recycled cells keep it.
            // Integer division rounds down: a width of 1080 gives 360 by 360 cells, and 1000 gives
            // 333.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width / 3, width / 3));
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.material_image);
        // Loading into a recycled ImageView replaces Glide's earlier request for that view, so a
        // fast scroll does not show an old picture in the wrong cell.
        Glide.with(parent.getContext()).load(list.get(position).getSrc()).placeholder(R.drawable.default_pic).centerCrop().into(image);
        return convertView;
    }
}
