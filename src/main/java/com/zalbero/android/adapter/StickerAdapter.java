/*
 * Feeds a RecyclerView of sticker tiles from a list of VideoStickerBean, inflating item_sticker
 * for each row. Binding marks a row's layout as selected when its isSelect value is "1", shows
 * fixed add-picture and add-text icons at the first two positions, and loads the thumbnail with
 * Glide for every later item. A tap on a row's layout is passed, by adapter position, to the
 * listener given through setOnPostStickerClickListener; the click handler calls that listener
 * directly, so it has to be set before rows can be tapped.
 */
package com.zalbero.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.VideoStickerBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    /**
     * Assigned from the constructor as given, so later changes to the caller's list show up on the
     * next refresh; a null list yields zero items.
     */
    private List<VideoStickerBean> list;

    public interface OnPostStickerClickListener {
        void onPostStickerClick(int pos);
    }

    public OnPostStickerClickListener listener;

    public void setOnPostStickerClickListener(OnPostStickerClickListener listener) {
        this.listener = listener;
    }

    public StickerAdapter(List<VideoStickerBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the exact string "1" selects the row; any other value clears the flag, which also
        // resets state left on a recycled holder.
        if (list.get(position).getIsSelect().equals("1")) {
            holder.rl.setSelected(true);
        } else {
            holder.rl.setSelected(false);
        }

        // Positions 0 and 1 always show built-in action icons whatever their beans hold; only from
        // position 2 on is the bean's thumb loaded.
        if (position == 0) {
            holder.iv_img.setImageResource(R.drawable.icon_sticker_add_pic);
        } else if (position == 1) {
            holder.iv_img.setImageResource(R.drawable.icon_sticker_add_txt);
        } else {
            // Using the application instance ties the request to the app's lifetime rather than to
            // the screen; the gray color shows while the image loads.
            Glide.with(BaseApplication.getInstance()).load(list.get(position).getThumb())
                    .placeholder(R.color.background_gray)
                    .into(holder.iv_img);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        ImageView iv_img, iv_download;

        public ViewHolder(View view) {
            super(view);
            rl = (RelativeLayout) view.findViewById(R.id.item_sticker_relativeLayout);
            iv_img = (ImageView) view.findViewById(R.id.item_sticker_imageView);
            iv_download = (ImageView) view.findViewById(R.id.item_sticker_imageView_download);

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so it reports where the holder sits
                    // now rather than the position it was bound at.
                    listener.onPostStickerClick(getLayoutPosition());
                }
            });
        }
    }
}
