/*
 * Binds a list of SecondPosterBean thumbnails into item_second_five rows, sizing each image to
 * keep its aspect ratio within one of two columns. setData swaps the list and redraws. The pixel
 * width from the two-argument constructor or setWidth feeds the height calculation in
 * onBindViewHolder. Each bind also attaches a tap handler that passes the bound position to the
 * listener from setOnMyClickListener, then Glide loads the thumbnail over a gray placeholder.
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
import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级海报列表
 */

public class PosterAdapter extends RecyclerView.Adapter<PosterAdapter.ViewHolder> {

    private List<SecondPosterBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Total width in pixels from which the column width is derived; it stays 0 unless given to the
     * two-argument constructor or setWidth, so it must be set before rows are bound.
     */
    private int width;
    public PosterAdapter(Context context) {
        mContext=context;
    }

    public PosterAdapter(Context context,int width) {
        mContext=context;
        this.width=width;
    }

    /**
     * Keeps the caller's list by reference and redraws every row; a null list would fail in
     * getItemCount.
     */
    public void setData(List<SecondPosterBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public void setWidth(int w){
        this.width = w;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext= parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_five, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        int ops = holder.getLayoutPosition();
        // The handler captures the position at bind time and calls listener without a null check,
        // so setOnMyClickListener must run before any item is tapped.
        holder.poster_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnItemClick(position);
            }
        });

        // 缩略图地址以 "_宽x高.扩展名" 结尾，按两列宽度计算图片高度
        String url = list.get(position).getThumb();
        ViewGroup.LayoutParams params = holder.item_second_five_img.getLayoutParams();
        try {
        // The thumbnail URL must end in "_<width>x<height>.<ext>". With "_600x900.jpg", img_width
        // is "600" and img_height is "900". Without that pattern, the height wraps its content.
        String img_width = url.substring(url.lastIndexOf("_")+1,url.lastIndexOf("x"));
        String img_height = url.substring(url.lastIndexOf("x")+1,url.lastIndexOf("."));
        // The column width is width minus 32dp, halved. Example: width 1080 and dp2px(32) = 96
        // give a column of 492; "_600x900" then gives a scale of 600/492 ≈ 1.22 and a height of
        // about 738 pixels.
        double scale = Double.parseDouble(img_width)/(((double)width - (double) UIUtils.dp2px(32))/2);
        params.height = (int) (((double)Double.parseDouble(img_height))/scale);
        } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        holder.item_second_five_img.setLayoutParams(params);

        // This counts by layout position, so Glide's memory cache is cleared when binding
        // positions 0, 6, 12 and so on.
        if(ops%6==0) {
            Glide.get(BaseApplication.getInstance()).clearMemory();
        }
        Glide.with(BaseApplication.getInstance()).load(list.get(position).getThumb())
                .placeholder(R.color.background_gray)
                .into(holder.item_second_five_img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_second_five_img;
        ImageView item_second_five_img_right;
        LinearLayout poster_ll;
        public ViewHolder(View itemView) {
            super(itemView);
            item_second_five_img = (ImageView) itemView.findViewById(R.id.item_second_five_img);
            item_second_five_img_right = (ImageView) itemView.findViewById(R.id.item_second_five_img_right);
            poster_ll = (LinearLayout) itemView.findViewById(R.id.poster_ll);
        }
    }

    //创建一个回调接口
    private OnMyClickListener listener;
    public interface OnMyClickListener {
        void OnItemClick(int position);
    }
    public void setOnMyClickListener(OnMyClickListener listener){
        this.listener=listener;
    }
}
