/*
 * Feeds a grid of colour cells. setList swaps the list and redraws, and getView fills each cell's
 * view with the colour parsed from its bean's color_name.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbero.android.bean.FontColorBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour swatches of the text colour grid: one cell a colour, filled with its color_name.
 */
public class FontColorAdapter extends BaseAdapter {
    private List<FontColorBean> list = new ArrayList<>();

    public void setList(List<FontColorBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font_color, viewGroup, false);
        }
        // Color.parseColor accepts '#RRGGBB', '#AARRGGBB' or a named colour and throws
        // IllegalArgumentException on anything else, so every color_name must be in one of those
        // forms.
        view.findViewById(R.id.font_color_view).setBackgroundColor(Color.parseColor(list.get(i).getColor_name()));
        return view;
    }
}
