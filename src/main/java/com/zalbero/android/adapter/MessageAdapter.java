/*
 * Fills recycled item_message rows from a MessageBean list, writing the title, the body and the
 * input time formatted through StringUtils on each bind. setList replaces the whole list and asks
 * the list view to redraw.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.MessageBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre list: title, text and time; an unread message's title shows in red.
 */
public class MessageAdapter extends BaseAdapter {

    private List<MessageBean> list = new ArrayList<>();

    public void setList(List<MessageBean> list) {
        // The list is kept by reference, not copied, and must not be null, because getCount calls
        // size on it without a check.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        }
        // The bean is read once and then used for the title, content and time fields of the same
        // row.
        MessageBean bean = list.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tv_msg_title);
        title.setText(bean.getTitle());
        // Only an isread of exactly "1" turns the title grey; null, "0" or any other value leaves
        // it red, and calling equals on the literal means a null isread cannot throw.
        title.setTextColor("1".equals(bean.getIsread()) ? Color.GRAY : Color.RED);
        ((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(StringUtils.timeStamp2Date(bean.getInputtime(), null));
        return convertView;
    }
}
