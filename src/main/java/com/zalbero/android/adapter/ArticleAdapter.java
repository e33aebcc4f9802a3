/*
 * Feeds a list widget with article rows. Each row shows a title, a description, a grid holding the
 * article's single thumbnail, and a make view that reports the row position to an OnMakeListener.
 * setList swaps the data and refreshes the list. getView reuses rows through a ViewHolder stored
 * as the view's tag, then gives the grid a fresh inner imageAdapter on every bind. The inner
 * adapter loads each URL into a reused image view with Glide.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.ArticleBean;
import com.zalbero.android.bean.Tag;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.tagView.SingleTagView;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    /**
     * Starts empty. setList may replace it with null, and getCount then reports 0 rows.
     */
    private List<ArticleBean> list = new ArrayList<>();
    /**
     * bean, adapter and holder are overwritten on every getView call, so they only ever describe
     * the row bound last. getTagTest relies on that for holder.
     */
    private ArticleBean bean;
    private imageAdapter adapter;
    private ViewHolder holder;
    private OnMakeListener listener;

    /**
     * The listener receives the position of the row whose make view was tapped.
     */
    public ArticleAdapter(OnMakeListener listener) {
        this.listener = listener;
    }

    public void setList(List<ArticleBean> list) {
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
        // A row is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag, so later binds of that view skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bean = list.get(position);

        holder.tvTitle.setText(bean.getTitle());
        holder.tvDes.setText(bean.getDescription());
        // The grid is made non-clickable, unpressed and disabled, so it does not react to presses
        // itself.
        holder.mGridView.setClickable(false);
        holder.mGridView.setPressed(false);
        holder.mGridView.setEnabled(false);
        // A new image adapter is created for each bind and given a one-element list containing the
        // thumbnail, so the grid shows exactly one picture per article.
        adapter = new imageAdapter();
        holder.mGridView.setAdapter(adapter);
        List<String> mList = new ArrayList<>();
        mList.add(bean.getThumb());
        adapter.setDate(mList);
        // The listener captures this bind's final position. Rebinding a recycled row replaces the
        // listener, so a tap reports the row currently shown.
        holder.tvZhizuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMake(position);
            }
        });
        return convertView;
    }

    /**
     * Builds one Tag per title, using the title's index as its id, with a gray rounded background,
     * text size 10 and the unchecked state. The second setTextResId overrides the first, so the
     * text colour ends up as mx_text_light_gray. The tags go into the SingleTagView of the holder
     * last bound by getView, and the holder's list is then cleared so the next call starts empty.
     */
    private void getTagTest(List<String> typeTitles) {
        for (int i = 0; i < typeTitles.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setTitle(typeTitles.get(i));
            tag.setTextResId(R.color.text_gray);
            tag.setId(i);
            tag.setTitle(typeTitles.get(i));
            tag.setChecked(false);
            tag.setBackgroundResId(R.drawable.round_corner_gray_line_white_content);
            tag.setTextResId(R.color.mx_text_light_gray);
            tag.setTextSize(10);
            holder.mTypeTags.add(tag);
        }
        holder.stvTag.setTags(holder.mTypeTags);
        holder.mTypeTags.clear();
    }

    /**
     * Backs the nested grid of one article row with a list of image URLs, one cell per URL.
     */
    class imageAdapter extends BaseAdapter {

        List<String> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }


        /**
         * Replaces the URL list and refreshes the grid. A null list gives zero cells through
         * getCount.
         */
        private void setDate(List<String> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder2;
            // The image view is looked up only when the cell is first inflated, then reused from
            // the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_pic, null);
                holder2 = new ViewHolder2();
                holder2.item_second_three2_img= (ImageView) convertView.findViewById(R.id.picture_item_imageView);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

            // Glide loads through the application instance rather than the row's context. The
            // mx_bg_color placeholder shows until the image arrives.
            Glide.with(BaseApplication.getInstance()).load(mList.get(position)).placeholder(R.color.mx_bg_color).into(holder2.item_second_three2_img);
            return convertView;
        }

        class ViewHolder2{
            ImageView item_second_three2_img;
        }
    }

    /**
     * Holds the views of one article row, filled by ButterKnife from the generated binder when the
     * holder is constructed.
     */
    static class ViewHolder {

        @Bind(com.yalantis.ucrop.R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_vip)
        ImageView ivVip;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.nsg_article)
        NoScrollGridView mGridView;
        @Bind(R.id.stv_tag)
        SingleTagView stvTag;
        @Bind(R.id.tv_zhizuo)
        TextView tvZhizuo;

        /**
         * A scratch list that getTagTest fills, hands to stvTag, then empties.
         */
        List<com.zalbero.android.bean.Tag> mTypeTags = new ArrayList<>();

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Implemented by the screen using this adapter to react when a row's make view is tapped.
     */
    public interface OnMakeListener{
        void onMake(int position);
    }
}
