/*
 * Feeds the tag-manager list. setList swaps the groups and redraws. getView maps a group's colour
 * code to one of five swatch drawables, sets the group's name and joins its tags into one line.
 * Each row's click calls the listener given to the constructor, with the row's position.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;

import java.util.List;

/**
 * The tag groups of the tag manager: one row a group with its colour, its name and its tags; a tap
 * on a row reports its position.
 */
public class CrmManagerTagAdapter extends BaseAdapter {
    /**
     * Null until setList is called; getCount treats null as no rows.
     */
    private List<CommonTagBean> list;
    private CrmManagerListener listener;

    public CrmManagerTagAdapter(CrmManagerListener listener) {
        this.listener = listener;
    }

    public void setList(List<CommonTagBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_manager_tag, parent, false);
        }
        CommonTagBean group = list.get(position);
        ImageView color = (ImageView) convertView.findViewById(R.id.tag_group_color);
        // Codes are matched exactly as lowercase hex without '#'. An unknown code, a null one or
        // one in another case falls back to green.
        if ("4ea9ea".equals(group.getColor())) {
            color.setImageResource(R.drawable.color_blue1);
        } else if ("f9d73a".equals(group.getColor())) {
            color.setImageResource(R.drawable.color_orange1);
        } else if ("d188e2".equals(group.getColor())) {
            color.setImageResource(R.drawable.color_purple1);
        } else if ("f7b45d".equals(group.getColor())) {
            color.setImageResource(R.drawable.color_yellow1);
        } else {
            color.setImageResource(R.drawable.color_green1);
        }
        ((TextView) convertView.findViewById(R.id.tag_group_name)).setText(group.getGroupName());
        // Names are joined with "、" only between them, so tags A and B read as A、B. A group with
        // no tag list shows empty text.
        StringBuilder tags = new StringBuilder();
        if (group.getList() != null) {
            for (CommonTagBean tag : group.getList()) {
                tags.append(tags.length() > 0 ? "、" : "").append(tag.getTagName());
            }
        }
        ((TextView) convertView.findViewById(R.id.tag_group_tags)).setText(tags);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener comes from the constructor and is not checked for null, so the host
                // must pass one.
                listener.itemClick(position);
            }
        });
        return convertView;
    }

    public interface CrmManagerListener {
        void itemClick(int position);
    }
}
