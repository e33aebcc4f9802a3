/*
 * Shows expandable group rows. Each row has a title bar, a sub-content area holding a
 * NoScrollGridView, and a look-details link. getView expands or collapses a row from its
 * itemIsShow flag and reports title and details taps through OnMoreClickListener. The adapter
 * never writes that flag, so a row changes state only after the bean changes and the list is
 * refreshed, for example through setList.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.bean.IndroduceBean;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class IndroduceFmgAdapter extends BaseAdapter {

    /**
     * Starts empty; setList may store null, which getCount treats as 0 rows.
     */
    private List<IndroduceBean> list = new ArrayList<>();
    private OnMoreClickListener listener;

    public void setList(List<IndroduceBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row is inflated once and its views are cached in a ViewHolder kept as the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.itemgroup_indroduce, null);
            holder = new ViewHolder();
            holder.ll_title = (LinearLayout)convertView.findViewById(R.id.ll_title_itemindro);
            holder.ll_subContent = (LinearLayout)convertView.findViewById(R.id.ll_subContent_itemindro);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.img_moreRight);
            holder.lookdetials = (TextView) convertView.findViewById(R.id.tv_lookdetails_indro);
            holder.gridView = (NoScrollGridView)convertView.findViewById(R.id.gridView_itemindro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null) {
            // Each bind passes "3", so the grid path runs and the row's grid gets a new
            // SubitemcontentAdapter every time the row is shown.
            getSubType("3", holder, parent.getContext());
            // Only the exact string "1" expands the row; null, empty or any other value collapses
            // it and clears the arrow's selected state.
            if (!TextUtils.isEmpty(list.get(position).getItemIsShow()) && "1".equals(list.get(position).getItemIsShow())) {
                holder.ll_subContent.setVisibility(View.VISIBLE);
                holder.rightImage.setSelected(true);
            } else {
                holder.ll_subContent.setVisibility(View.GONE);
                holder.rightImage.setSelected(false);
            }
            // Listeners are set on every bind so a recycled row reports its current position. With
            // no listener set, the taps do nothing.
            holder.ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick(position);
                    }
                }
            });

            holder.lookdetials.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLookDetailsClick(position);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Maps subtype "1" through "5" onto a grid column count of 1 to 5 and returns it; "0" or any
     * other string returns 0. Only "3", "4" and "5" also attach a grid adapter, so "1" and "2"
     * leave the grid as it was.
     */
    private int getSubType(String subtype, ViewHolder holder, Context context) {
        int spanCount = 0;//spanCount grid每行个数
        if (!"0".equals(subtype)) {
            if ("1".equals(subtype)) {
                spanCount = 1;
            } else if ("2".equals(subtype)) {
                spanCount = 2;
            } else if ("3".equals(subtype)) {
                spanCount = 3;
                setRecyclerView(holder.gridView, spanCount, context);

            } else if ("4".equals(subtype)) {
                spanCount = 4;
                setRecyclerView(holder.gridView, spanCount, context);

            } else if ("5".equals(subtype)) {
                spanCount = 5;
                setRecyclerView(holder.gridView, spanCount, context);

            }
       }
        return spanCount;
    }

    /**
     * Cached views of one group row: the title bar, the sub-content area, the arrow, the details
     * link and the grid.
     */
    private class ViewHolder {
        LinearLayout ll_title;
        LinearLayout ll_subContent;
        ImageView rightImage;
        TextView lookdetials;
        NoScrollGridView gridView;
    }

    /**
     * onMoreClick fires from the title bar and onLookDetailsClick from the details link, both with
     * the row position.
     */
    public interface OnMoreClickListener {
        public void onMoreClick(int position);
        public void onLookDetailsClick(int position);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Attaches a newly built SubitemcontentAdapter to the grid. Each call replaces the previous
     * adapter along with any state it held.
     */
    private void setRecyclerView(NoScrollGridView recyclerView, int type, Context context) {
        SubitemcontentAdapter mAdapter = new SubitemcontentAdapter();
        recyclerView.setAdapter(mAdapter);
    }

}
