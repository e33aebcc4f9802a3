/*
 * Backs a list of hot items. Each row inflates a layout holding one image view, and a tap on the
 * row forwards its position to the listener given through setitemclickhotlistener. Each bind also
 * parses the item's attendee count and, for counts above 10000, works out a figure in units of 万
 * with one decimal place.
 */
package com.zalbero.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalbero.android.bean.HotBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class MyFirstListAdapter extends BaseAdapter {
    private List<HotBean> list = new ArrayList<>();
    private ItemclickhotListener ihl;
    /**
     * One holder field is shared by all getView calls and is reassigned on each one, so it only
     * refers to the row currently being bound.
     */
    private ViewHolder holder;

    public MyFirstListAdapter() {
    }

    public void setData(List<HotBean> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    public void setitemclickhotlistener(ItemclickhotListener ihl) {

        this.ihl = ihl;
    }

    @Override
    public int getCount() {
        return (list.size() == 0) ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_hot, null);
            holder = new ViewHolder();
            holder.iv_live_pic = (ImageView) convertView.findViewById(R.id.iv_live_pic);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        HotBean hb = list.get(position);
        String num_f = hb.getAttendeeCount();
        // TextUtils.isEmpty treats null and "" alike, so either becomes a count of zero.
        if (TextUtils.isEmpty(num_f))
            num_f = "0";
        // Text that is not a plain integer throws NumberFormatException here.
        int int_num = Integer.valueOf(num_f);
        if (int_num > 10000) {
            // Example: 123456 gives n_f 123, n 12 and n_d 3, which makes "12.3万". Digits below the
            // thousands are dropped, not rounded.
            int n_f = int_num / 1000;
            int n = n_f / 10;
            int n_d = n_f % 10;

            String num = n + "." + n_d + "万";
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before any row is
                // tapped.
                ihl.itemclick(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_live_pic;
    }

    public interface ItemclickhotListener {
        void itemclick(int position);
    }
}
