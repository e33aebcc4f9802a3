/*
 * Feeds a RecyclerView with five poster rows inflated from item_homeposters. Each bind hides the
 * divider on the first row only and loads the poster image through Glide with a placeholder and a
 * GlideRoundTransform built with the value 4.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbero.android.bean.HomePostersBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomePosters_adapter extends RecyclerView.Adapter<HomePosters_adapter.PosterViewHolder>{
    /**
     * Starts as an empty list, so setList is the only thing that replaces it.
     */
    private List<HomePostersBean> list = new ArrayList<>();
    private Context context;
    private OnClickCallBack callBack;

    public HomePosters_adapter(Context context) {
        this.context = context;
    }

    public void setList(List<HomePostersBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public PosterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflation takes the parent's context, while the Glide call uses the context given to the
        // constructor.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_homeposters, null);
        return new PosterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PosterViewHolder holder, int position) {
        // The layout position decides the divider: position 0 hides it and every other row shows
        // it, which resets the state on recycled holders.
        int pos = holder.getLayoutPosition();
        if(pos == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // dontAnimate turns off Glide's transition, so images swap in without a fade.
        Glide.with(context)
                .load("")
                .dontAnimate()
                .placeholder(R.drawable.default_pic)
                .transform(new GlideRoundTransform(context, 4))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The row count is a constant five.
        return 5;
    }

    /**
     * Holds the poster image and divider views, looked up once per holder.
     */
    class PosterViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View divider;
        public PosterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_poster_image);
            divider = itemView.findViewById(R.id.item_poster_line);
        }
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Callback type for poster taps, receiving a row position; setOnClickCallBack stores it.
     */
    public interface OnClickCallBack{
        public void onPosterItemClick(int position);
    }

}
