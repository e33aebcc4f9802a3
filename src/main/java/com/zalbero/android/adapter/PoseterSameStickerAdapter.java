/*
 * Shows a row of poster images, each loaded from its bean's url with a placeholder over a gray
 * background. The last item shows a "more" icon only when there are more than five items. If a
 * listener is set when an item is bound, tapping the item calls onSamePotersItemClick and tapping
 * the icon calls onSamePotersMoreClick. Both report the position captured at bind time.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PoseterSameStickerAdapter extends RecyclerView.Adapter<PoseterSameStickerAdapter.MyViewHolder> {
    private List<SecondPosterBean> list;
    private SamePostersListener listener;
    private Context mcontext;

    /**
     * Starts with an empty list, so nothing shows until setList is called.
     */
    public PoseterSameStickerAdapter(Context mcontext) {
        this.mcontext = mcontext;
        list = new ArrayList<>();
    }

    public void setList(List<SecondPosterBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_samestickers, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Captured once per bind and reported by both click handlers below.
        final int ops = holder.getLayoutPosition();
        // Handlers are attached only when a listener exists at bind time. Setting one later
        // reaches only items bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSamePotersItemClick(ops);
                }
            });
            holder.rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSamePotersMoreClick(ops);
                }
            });
        }
        if (list != null) {
            // With six items, only position 5 shows the icon, and with five or fewer no item does.
            // The else branch hides the icon on recycled holders.
            if (list.size() > 5 && ops == (list.size() - 1)) {
                holder.rightIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightIcon.setVisibility(View.GONE);
            }
            String url = list.get(ops).getUrl();
            Glide.with(mcontext).load(url).crossFade().placeholder(R.drawable.default_icon_material).into(holder.iamge);
            // The gray background shows wherever the loaded image does not cover the view.
            holder.iamge.setBackgroundResource(R.color.bottomGray);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iamge, rightIcon;

        public MyViewHolder(View view) {
            super(view);
            iamge = (ImageView) view.findViewById(R.id.recycler_item_img);
            rightIcon = (ImageView) view.findViewById(R.id.img_moreRight);
        }
    }

    /**
     * Set this before items are bound, or they get no click handlers.
     */
    public void setSamePostersListener(SamePostersListener listener) {
        this.listener = listener;
    }

    public interface SamePostersListener {
        void onSamePotersItemClick(int position);

        void onSamePotersMoreClick(int position);
    }
}
