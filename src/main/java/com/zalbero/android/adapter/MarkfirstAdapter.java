/*
 * Turns a list of MarkpurposeBean entries into reusable row views and reports each row tap to the
 * hosting screen by its position. The constructor takes the screen's Context as the tap listener,
 * and getView connects every row to it. The adapter only reads the bean's select value, so a tap
 * changes the check mark only after the host updates the bean and calls setmList or
 * notifyDataSetChanged.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalbero.android.bean.MarkpurposeBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Words of a marking step: each row shows the word on its background at its text size, a check
 * for its selection, and reports a tap to the screen, which is the listener.
 */
public class MarkfirstAdapter extends BaseAdapter {
    private List<MarkpurposeBean> mList = new ArrayList<>();
    private SelectViewOnClickListener mSelectViewOnClickListener;

    public MarkfirstAdapter(Context context, int[] arrays) {
        // The Context must implement SelectViewOnClickListener; any other Context makes this cast
        // throw ClassCastException while the adapter is being built.
        this.mSelectViewOnClickListener = (SelectViewOnClickListener) context;
    }

    public void setmList(List<MarkpurposeBean> mlist) {
        this.mList = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setmList counts as zero rows, so getView is then never asked for a
        // row.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_markingcreate_item_layout, parent, false);
        }
        MarkpurposeBean bean = mList.get(position);
        TextView tv_markname = (TextView) convertView.findViewById(R.id.tv_markname);
        CheckBox checkbox_select = (CheckBox) convertView.findViewById(R.id.checkbox_select);
        tv_markname.setText(bean.getName());
        // getDrawable must return a drawable resource id, and the background is set again on every
        // bind so a recycled row shows the current word's look.
        tv_markname.setBackgroundResource(bean.getDrawable());
        // The one-argument setTextSize reads the value as sp, so a textsize of 14 gives 14sp at
        // any screen density.
        tv_markname.setTextSize(bean.getTextsize());
        // Only select == 1 checks the box; 0 or any other value clears it, and setting it on every
        // bind stops a recycled row keeping the last row's state.
        checkbox_select.setChecked(bean.getSelect() == 1);
        // A new listener on each bind replaces the one from the row this recycled view last
        // showed, so the reported position always matches the row on screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectViewOnClickListener.selectOnClickListener(position);
            }
        });
        return convertView;
    }

    public interface SelectViewOnClickListener {
        void selectOnClickListener(int position);
    }
}
