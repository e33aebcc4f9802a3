/*
 * Shows the user's products as image tiles in a RecyclerView, loading each thumbnail with Glide
 * and setting the tile height from the size encoded in the thumb URL. setWidth must receive the
 * container width before binding because the height is computed from it. setOnMyClickListener must
 * be called before any tile is tapped, since the handler calls the listener without a check.
 * setData replaces the list and refreshes.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MarkedBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 我的产品适配器
 * </pre>
 */

public class MarkedAdapter  extends RecyclerView.Adapter<MarkedAdapter.ViewHolder> {
    private Context mContext;
    private List<MarkedBean> list = new ArrayList<>();
    private OnMyClickListener listener;
    /**
     * Container width in pixels; each tile is treated as (width - 32dp) / 2 wide.
     */
    private int width;

    public MarkedAdapter(Context mContext) {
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
    public MarkedAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent's context replaces the one given to the constructor.
        mContext = viewGroup.getContext();
        // With a null parent, the root's layout params from the item layout are not applied.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_marked,null);
        MarkedAdapter.ViewHolder holder= new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide is bound to the application object, so these loads follow the application's
        // lifecycle rather than a screen's.
        Glide.with(BaseApplication.getInstance()).load(list.get(position).getThumb()).placeholder(R.color.background_gray).into(holder.item_second_five_img);
        holder.poster_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this tile was bound.
                listener.OnItemClick(position);
            }
        });
        // the thumb url ends in "_<width>x<height>.<ext>"; scale the image to half the usable width
        String url = list.get(position).getThumb();
        ViewGroup.LayoutParams params = holder.item_second_five_img.getLayoutParams();
        try {
        // The thumb must contain "_", "x" and "." in that order after the last "_"; otherwise
        // the height wraps its content.
        String img_width = url.substring(url.lastIndexOf("_") + 1, url.lastIndexOf("x"));
        String img_height = url.substring(url.lastIndexOf("x") + 1, url.lastIndexOf("."));
        // For example, if width is 1080 and dp2px(32) returns 96, the tile is 492 px wide. A
        // 984x1200 thumb then gives a scale of 2.0 and a height of 600.
        double scale = Double.parseDouble(img_width) / ((width - UIUtils.dp2px(32)) / 2.0);
        params.height = (int) (Double.parseDouble(img_height) / scale);
        } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
            // Reached when the separators are missing or out of order, so substring fails, or when
            // the parts are not numbers.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The params are set on every bind so that a recycled tile never keeps the previous item's
        // height.
        holder.item_second_five_img.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so setData(null) fails on the next count.
        return list.size();
    }

    class ViewHolder  extends RecyclerView.ViewHolder {
        LinearLayout poster_ll;
        ImageView item_second_five_img;
        ImageView item_second_five_img_right;

        public ViewHolder(View itemView) {
            super(itemView);
            item_second_five_img = (ImageView)itemView.findViewById(R.id.item_second_five_img);
            item_second_five_img_right = (ImageView) itemView.findViewById(R.id.item_second_five_img_right);
            poster_ll = (LinearLayout) itemView.findViewById(R.id.poster_ll);
        }
    }

    public void setOnMyClickListener(OnMyClickListener listener){
        this.listener = listener;
    }
    public interface OnMyClickListener{
        void OnItemClick(int position);
    }
}
