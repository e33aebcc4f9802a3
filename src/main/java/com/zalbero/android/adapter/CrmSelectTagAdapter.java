/*
 * Shows tag groups as list rows, each with a colored marker, the group name and a grid of that
 * group's tags. The outer getView gives every row view its own CrmSelectGridAdapter, kept in the
 * ViewHolder, and hands it the group's tags, color code and row index. The inner adapter styles
 * each tag by its selection flag and the group color. A tap reports the row index and the tag
 * index to the TagClickListener from the constructor, so the caller can change the selection and
 * call setList again.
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
 * 标签adapter
 */

public class CrmSelectTagAdapter extends BaseAdapter {
    private List<CommonTagBean> list=new ArrayList<>();
    private TagClickListener listener;
    /**
     * The listener is called from every tag tap without a null check, so a non-null one must be
     * passed.
     */
    public  CrmSelectTagAdapter(TagClickListener listener){
        this.listener=listener;
    }

    /**
     * Keeps the given reference rather than a copy; a null list makes getCount report zero rows.
     */
    public void setList(List<CommonTagBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row gets its own grid adapter, which stays with the holder and is reused when this
        // view is recycled for another group.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crm_tagselector_adapter, viewGroup,false);
            holder = new ViewHolder(view);
            holder.adapter=new CrmSelectGridAdapter();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The group's color string is compared with five fixed hex codes to pick the marker image;
        // the same codes pick the tag backgrounds in the inner adapter.
        if (list.get(i).getColor().equals("16c294")) {
            holder.theRoundImage.setImageResource(R.drawable.color_green1);
        } else if (list.get(i).getColor().equals("4ea9ea")) {
            holder.theRoundImage.setImageResource(R.drawable.color_blue1);
        } else if (list.get(i).getColor().equals("f9d73a")) {
            holder.theRoundImage.setImageResource(R.drawable.color_orange1);
        } else if (list.get(i).getColor().equals("d188e2")) {
            holder.theRoundImage.setImageResource(R.drawable.color_purple1);
        } else if (list.get(i).getColor().equals("f7b45d")) {
            holder.theRoundImage.setImageResource(R.drawable.color_yellow1);
        }
        holder.tagType.setText(list.get(i).getGroupName());
        holder.tagGridView.setAdapter(holder.adapter);
        // The row index i lets grid taps identify their group; setList notifies the grid to redraw
        // with the new tags.
        holder.adapter.setList(list.get(i).getList(),list.get(i).getColor(),i);
        return view;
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
     * Grid adapter for one group's tags; color and parentPosition are set together with the tags
     * in setList, which must run before the grid draws.
     */
    public class CrmSelectGridAdapter extends BaseAdapter{
        private List<CommonTagBean> tagList = new ArrayList<>();
        private String color;
        private int parentPosition;
        public void setList(List<CommonTagBean> tagList,String color,int parentPosition) {
            this.tagList=tagList;
            this.color=color;
            this.parentPosition=parentPosition;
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            InnerViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_crm_tagselector_gridview_adapter, viewGroup, false);
                holder = new InnerViewHolder();
                holder.tagTextView=(TextView) view.findViewById(R.id.tag_textView);
                holder.tagImageView=(ImageView) view.findViewById(R.id.tag_imageView);
                view.setTag(holder);
            } else {
                holder = (InnerViewHolder) view.getTag();
            }
            // The image view is hidden and the text view shown on every bind, so each tag appears
            // as text only.
            holder.tagTextView.setVisibility(View.VISIBLE);
            holder.tagImageView.setVisibility(View.GONE);
            holder.tagTextView.setText(tagList.get(i).getTagName());
            // A tag is selected only when its flag is exactly "1"; selected tags get a background
            // chosen by the group color and text in that color.
            if (tagList.get(i).getIsSelect().equals("1")) {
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

                // Color.parseColor needs a leading '#', so the stored code is prefixed, e.g.
                // "4ea9ea" becomes "#4ea9ea"; an empty code falls back to a fixed color.
                if (color!=null && !"".equals(color)) {
                    holder.tagTextView.setTextColor(Color.parseColor("#"+color));
                } else {
                    holder.tagTextView.setTextColor(Color.parseColor("#16c294"));
                }

            } else {
                holder.tagTextView.setBackgroundResource(R.drawable.shape_singletag);
                holder.tagTextView.setTextColor(Color.parseColor("#333333"));
            }
            // The handler is replaced on each bind, so a recycled cell reports the group and tag
            // it now shows.
            holder.tagTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.click(parentPosition, i);
                }
            });

            return view;
        }

    }



    /**
     * 创建一个ViewHolder
     */
    class InnerViewHolder{
        TextView tagTextView;
        ImageView tagImageView;
    }

    public interface TagClickListener {
        void click(int parentPosition, int position);
    }

}
