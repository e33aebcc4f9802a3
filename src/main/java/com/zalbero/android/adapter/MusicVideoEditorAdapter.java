/*
 * RecyclerView adapter for a strip of music choices, each shown as an image inside a layout whose
 * selected state follows the bean's isSelect value. Item 0 takes its picture from a bitmap held in
 * its bean, and every other item loads a thumbnail through Glide. A tap on an item's layout
 * reports the holder's layout position to the listener set with setOnMusicVideoClickListener. That
 * listener must be set before any item is tapped, because the click handler calls it without a
 * null check.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbero.android.bean.MusicVideoEditorBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MusicVideoEditorAdapter extends RecyclerView.Adapter<MusicVideoEditorAdapter.ViewHolder> {
    private List<MusicVideoEditorBean> list = new ArrayList<>();
    public OnMusicVideoClickListener listener;
    private Context context;

    public MusicVideoEditorAdapter(Context context) {

        this.context = context;
    }

    public void setOnMusicVideoClickListener(OnMusicVideoClickListener l) {

        listener = l;
    }

    /**
     * Keeps the caller's list object itself and redraws every item. A null list yields zero items.
     */
    public void setData(List<MusicVideoEditorBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_tuijian, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the exact string "1" marks an item selected, and any other value clears the state
        // left by a recycled holder. getIsSelect must not return null.
        if (list.get(position).getIsSelect().equals("1"))
            holder.rl.setSelected(true);
        else
            holder.rl.setSelected(false);

        // The first item is shown from a bitmap already held in memory, so its bean needs a bitmap
        // rather than a thumbnail address.
        if (position == 0)
            holder.iv_pic.setImageBitmap(list.get(0).getBitmap());
        else
            Glide.with(context).load(list.get(position).getThumb()).centerCrop().into(holder.iv_pic);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        ImageView iv_pic;
        ImageView down_icon;

        public ViewHolder(View view) {
            super(view);

            rl = (RelativeLayout) view.findViewById(R.id.item_filter_relativeLayout);
            iv_pic = (ImageView) view.findViewById(R.id.item_filter_imageView);
            down_icon = (ImageView) view.findViewById(R.id.item_music_imageView_download);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the position when the tap happens rather than when the item was bound,
                    // so it matches the item now shown at that spot.
                    listener.onMusicVideoClick(getLayoutPosition());
                }
            });
        }
    }

    public interface OnMusicVideoClickListener {

        void onMusicVideoClick(int position);
    }
}
