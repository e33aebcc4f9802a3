/*
 * Shows marked items, each loading its MarkedBean thumbnail with Glide tied to the hosting
 * Fragment, crossfading in over a gray placeholder. setData replaces the list and refreshes the
 * view. A tap on an item's poster_ll layout reports the bound position to the OnMyClickListener
 * given through setOnMyClickListener. Glide's memory cache is emptied during binding whenever a
 * holder's layout position is a multiple of six.
 */
package com.zalbero.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MarkedBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class StickerfAdapter extends RecyclerView.Adapter<StickerfAdapter.ViewHolder> {
    private int width;
    /**
     * Starts as an empty list so getItemCount works before setData; setData needs a non-null list,
     * since getItemCount calls size() on it directly.
     */
    private List<MarkedBean> list = new ArrayList<>();
    /**
     * Passing the Fragment to Glide.with ties image requests to that fragment's lifecycle.
     */
    private Fragment mContext;
    private OnMyClickListener listener;

    public StickerfAdapter(Fragment mContext) {
        this.mContext = mContext;
    }

    public void setData(List<MarkedBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root takes layout params from the RecyclerView's
        // layout manager instead of from its XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_marked, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // ops is the holder's layout position, which may differ from the bind position; ops values
        // 0, 6 and 12 trigger the clear, while 5 does not.
        int ops = holder.getLayoutPosition();

        // Free Glide's memory cache every sixth item
        if (ops % 6 == 0) {
            Glide.get(BaseApplication.getInstance()).clearMemory();
        }

        Glide.with(mContext).load(list.get(position).getThumb()).crossFade()
                .placeholder(R.color.background_gray)
                .into(holder.item_second_five_img);
        // A fresh listener is attached on every bind and captures this bind's position, so a row
        // reports its new index only once it has been rebound; the listener from
        // setOnMyClickListener is called without a check and must be set first.
        holder.poster_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_second_five_img, item_second_five_img_right;
        LinearLayout poster_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            item_second_five_img = (ImageView) itemView.findViewById(R.id.item_second_five_img);
            item_second_five_img_right = (ImageView) itemView.findViewById(R.id.item_second_five_img_right);
            poster_ll = (LinearLayout) itemView.findViewById(R.id.poster_ll);
        }
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyClickListener {
        void OnItemClick(int postion);
    }
}
