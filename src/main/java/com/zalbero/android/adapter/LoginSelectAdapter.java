/*
 * Lists tag groups, each row showing a colored dot, the group name and a grid of that group's
 * tags, with the grid fed by a nested adapter kept per row. setList replaces the groups and
 * redraws. getView reuses the row's holder and inner adapter, then hands that adapter the group's
 * tags, color and row position. Tapping a tag calls TagClickListener with the row position and the
 * tag position, so the caller can reach the tag as list.get(row).getList().get(tag). Selection is
 * only read from each tag's isSelect value and never changed here.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择标签adapter
 * </pre>
 */

public class LoginSelectAdapter extends BaseAdapter {

    /**
     * Receives every tag tap from every inner grid.
     */
    private TagClickListener listener;
    private List<CommonTagBean> list = new ArrayList<>();

    public LoginSelectAdapter(TagClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<CommonTagBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setList reads as zero rows.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_crm_tagselector_adapter, parent, false);
            holder = new ViewHolder(convertView);
            // One inner adapter is created per inflated row and stored in its holder, so a
            // recycled row keeps it and only its data changes.
            holder.adapter = new CrmSelectGridAdapter();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The color is matched against five hex codes without '#'. Any other value leaves the
        // ImageView showing whatever image the recycled row had before.
        if (list.get(position).getColor().equals("16c294")) {
            holder.theRoundImage.setImageResource(R.drawable.color_green1);
        } else if (list.get(position).getColor().equals("4ea9ea")) {
            holder.theRoundImage.setImageResource(R.drawable.color_blue1);
        } else if (list.get(position).getColor().equals("f9d73a")) {
            holder.theRoundImage.setImageResource(R.drawable.color_orange1);
        } else if (list.get(position).getColor().equals("d188e2")) {
            holder.theRoundImage.setImageResource(R.drawable.color_purple1);
        } else if (list.get(position).getColor().equals("f7b45d")) {
            holder.theRoundImage.setImageResource(R.drawable.color_yellow1);
        }
        holder.tagType.setText(list.get(position).getGroupName());

        holder.tagGridView.setAdapter(holder.adapter);
        // This records the current row position, which later tag clicks report as parentPosition.
        holder.adapter.setList(list.get(position).getList(), list.get(position).getColor(), position);
        return convertView;
    }

    /**
     * 内置adapter适配器
     */
    public class CrmSelectGridAdapter extends BaseAdapter {
        private List<CommonTagBean> tagList = new ArrayList<>();
        /**
         * Outer row this grid belongs to, read at click time, so it reflects the most recent
         * setList call.
         */
        private int parentPosition;
        private String color;

        public CrmSelectGridAdapter() {
        }

        /**
         * Stores the list reference as given, together with the group color and the outer row
         * position; getView and the click handler read all three.
         */
        public void setList(List<CommonTagBean> list, String color, int position) {
            this.tagList = list;
            this.color = color;
            this.parentPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tagList == null ? 0 : tagList.size();
        }

        @Override
        public Object getItem(int position) {
            return tagList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            InnerViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_crm_tagselector_gridview_adapter, parent, false);
                holder = new InnerViewHolder();
                holder.tagTextView = (TextView) convertView.findViewById(R.id.tag_textView);
                convertView.setTag(holder);
            } else {
                holder = (InnerViewHolder) convertView.getTag();
            }

            holder.tagTextView.setText(tagList.get(position).getTagName());
            // A tag counts as selected only when isSelect equals "1". A selected tag gets a
            // colored background, and its text color is '#' plus the group color, so "16c294"
            // becomes #16c294.
            if (tagList.get(position).getIsSelect().equals("1")) {
                if (color.equals("16c294")) {
                    holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_green);
                } else if (color.equals("4ea9ea")) {
                    holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_blue);
                } else if (color.equals("f9d73a")) {
                    holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_orange);
                } else if (color.equals("d188e2")) {
                    holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_pink);
                } else if (color.equals("f7b45d")) {
                    holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_yellow);
                }
                // A color outside the five mapped codes still tints the text here, but it keeps
                // the background left from earlier binds.
                holder.tagTextView.setTextColor(Color.parseColor("#" + color));
            } else {
                // Unselected tags get the plain shape and dark gray #333333 text.
                holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag);
                holder.tagTextView.setTextColor(Color.parseColor("#333333"));
            }
            // A new listener is attached on every bind so that the captured tag position matches
            // this cell.
            holder.tagTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(parentPosition, position);
                }
            });
            return convertView;
        }
    }

    class ViewHolder {

        @Bind(R.id.the_roundImage)
        ImageView theRoundImage;
        @Bind(R.id.tag_type)
        TextView tagType;
        @Bind(R.id.tag_gridView)
        NoScrollGridView tagGridView;
        CrmSelectGridAdapter adapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for one tag cell, filled by findViewById instead of ButterKnife.
     */
    class InnerViewHolder {
        TextView tagTextView;
    }

    /**
     * parentPosition is the outer row, and position is the tag's index within that row's grid.
     */
    public interface TagClickListener {
        void click(int parentPosition, int position);
    }
}
