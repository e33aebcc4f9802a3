/*
 * Feeds the third-level industry list. setList swaps the children and redraws, and getView shows
 * each child's name and reports a tap on the row, by position, to the listener given to the
 * constructor. The right_icon view is hidden once, when a row is first inflated, and recycled rows
 * stay hidden.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.HangYeBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the third industry level; a tapped row reports its position.
 */
public class HangYeAdapter3 extends BaseAdapter {
    private List<HangYeBean.DataBean.ChildBean.ChildrenBean> mList = new ArrayList<>();
    private itemOnCliclkListener_no3 mitemOnCliclkListener_no3;

    public HangYeAdapter3(itemOnCliclkListener_no3 mitemOnCliclkListener_no3) {
        this.mitemOnCliclkListener_no3 = mitemOnCliclkListener_no3;
    }

    public void setList(List<HangYeBean.DataBean.ChildBean.ChildrenBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // This check is here because setList may store null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            // Inflated with no parent, so the layout_ attributes of the XML root are dropped and
            // the list gives the row its default layout parameters.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hangye_layout, null);
            convertView.findViewById(R.id.right_icon).setVisibility(View.GONE);
        }
        name = (TextView) convertView.findViewById(R.id.hangye_name);
        // A new listener is set on every bind, so a recycled row reports the position it shows
        // now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mitemOnCliclkListener_no3.itemOnClick3(position);
            }
        });
        name.setText(mList.get(position).getName());
        return convertView;
    }

    public interface itemOnCliclkListener_no3 {
        void itemOnClick3(int position);
    }
}
