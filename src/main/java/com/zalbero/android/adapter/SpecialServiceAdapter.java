/*
 * Shows tag groups as list rows, each with a colored dot, the group name and a grid of that
 * group's tags. The outer getView gives each row view its own ServiceSelectGridAdapter and feeds
 * it the group's tags, color code and row position; the inner adapter draws each tag as selected
 * or plain. Every tag tap, and a tap on a group's image cell, reaches the TagClickListener from
 * the constructor as the pair (row position, tag index).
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

public class SpecialServiceAdapter extends BaseAdapter {

    private List<CommonTagBean> list = new ArrayList<>();
    /**
     * Shared by the outer adapter and every inner grid adapter, which read it directly as inner
     * classes.
     */
    private TagClickListener listener;

    public SpecialServiceAdapter(TagClickListener listener) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_tagselector_adapter, parent, false);
            holder = new ViewHolder(convertView);
            // Created once per row view, so a recycled row keeps its grid adapter and only its
            // data is replaced.
            holder.adapter = new ServiceSelectGridAdapter();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null color falls back to the green dot; a code outside the five listed sets no image,
        // so the row keeps the one it already shows.
        if (list.get(position).getColor() != null){
            if (list.get(position).getColor().equals("16c294")){
                holder.theRoundImage.setImageResource(R.drawable.color_green1);
            }else if (list.get(position).getColor().equals("4ea9ea")){
                holder.theRoundImage.setImageResource(R.drawable.color_blue1);
            }else if (list.get(position).getColor().equals("f9d73a")){
                holder.theRoundImage.setImageResource(R.drawable.color_orange1);
            }else if (list.get(position).getColor().equals("d188e2")){
                holder.theRoundImage.setImageResource(R.drawable.color_purple1);
            }else if (list.get(position).getColor().equals("f7b45d")){
                holder.theRoundImage.setImageResource(R.drawable.color_yellow1);
            }
        }else {
            holder.theRoundImage.setImageResource(R.drawable.color_green1);
        }
        holder.tagType.setText(list.get(position).getGroupName());
        // setList then replaces the grid's tags, color and parent position and notifies the grid
        // to redraw.
        holder.tagGridView.setAdapter(holder.adapter);
        holder.adapter.setList(list.get(position).getList(),list.get(position).getColor(),position);
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.the_roundImage)
        ImageView theRoundImage;
        @Bind(R.id.tag_type)
        TextView tagType;
        @Bind(R.id.tag_gridView)
        NoScrollGridView tagGridView;
        ServiceSelectGridAdapter adapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped tag as the row position in the outer list and the tag's index within
     * that row's grid.
     */
    public interface TagClickListener {
        void click(int pPos, int pos);
    }

    /**
     * Non-static so its click handlers can reach the outer listener; each instance belongs to one
     * row view and is rebound to whichever group that row shows.
     */
    public class ServiceSelectGridAdapter extends BaseAdapter {

        private List<CommonTagBean> tagList = new ArrayList<>();
        /**
         * Row position in the outer list, passed back as the first argument of each click.
         */
        private int parentPosition;
        /**
         * Six-digit hex color code without the leading #, or null or empty for the default green.
         */
        private String color;

        public void setList(List<CommonTagBean> list, String pColor, int pPos) {
            this.tagList = list;
            this.color = pColor;
            this.parentPosition = pPos;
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
        public View getView(final int i, View convertView, ViewGroup parent) {
            InnerViewHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_tagselector_gridview_adapter, parent, false);
                holder = new InnerViewHolder();
                holder.tagImageView = (ImageView) convertView.findViewById(R.id.tag_imageView);
                holder.tagTextView = (TextView) convertView.findViewById(R.id.tag_textView);
                convertView.setTag(holder);
            } else {
                holder = (InnerViewHolder) convertView.getTag();
            }
            // The group's trailing entry "zhangsan" (added by SpecialServiceActivity, it opens the
            // group's editor) shows an image instead of text; the other view is hidden, since
            // recycled cells may hold either state.
            if (tagList.get(i).getTagName().equals("zhangsan")){
                holder.tagTextView.setVisibility(View.GONE);
                holder.tagImageView.setVisibility(View.VISIBLE);
                // Only the image is clickable for this cell; the hidden text view may still hold a
                // listener from an earlier bind but cannot be tapped while GONE.
                holder.tagImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.click(parentPosition, i);
                    }
                });
            }else {
                holder.tagImageView.setVisibility(View.GONE);
                holder.tagTextView.setVisibility(View.VISIBLE);
                holder.tagTextView.setText(tagList.get(i).getTagName());

                // Only the string "1" counts as selected; any other value draws the plain gray
                // style. Selected tags take the group color as text plus the matching shape, e.g.
                // "4ea9ea" gives text #4ea9ea on shape_singletag_blue.
                if (tagList.get(i).getIsSelect().equals("1")){
                    if (color != null && !"".equals(color)){
                        // parseColor needs the leading #, so it is prepended; a code that is not
                        // valid hex makes it throw IllegalArgumentException.
                        holder.tagTextView.setTextColor(Color.parseColor("#"+color));
                        if (color.equals("16c294")){
                            holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_green);
                        }else if (color.equals("4ea9ea")){
                            holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_blue);
                        }else if (color.equals("f9d73a")){
                            holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_orange);
                        }else if (color.equals("d188e2")){
                            holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_pink);
                        }else if (color.equals("f7b45d")){
                            holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_yellow);
                        }else {
                            // An unknown code keeps its own text color but falls back to the green
                            // background.
                            holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_green);
                        }
                    }else {
                        // No group color: both background and text use the default green, #16c294.
                        holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag_green);
                        holder.tagTextView.setTextColor(Color.parseColor("#16c294"));
                    }
                }else {
                    holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag);
                    holder.tagTextView.setTextColor(Color.parseColor("#333333"));
                }
                // Set on every bind so a recycled cell reports its current index; i is captured
                // when bound, while parentPosition is read from the field at tap time.
                holder.tagTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.click(parentPosition, i);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Holder for grid cells, filled by findViewById and stored as the cell's tag.
     */
    class InnerViewHolder {
        TextView tagTextView;
        ImageView tagImageView;
    }
}
