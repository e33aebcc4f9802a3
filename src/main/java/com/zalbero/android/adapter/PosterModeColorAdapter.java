/*
 * Renders a palette of color swatches from RecyclerBean entries and shows a check image over any
 * swatch whose isSelect is "1". The short- and long-click listeners from the two setters are
 * handed to each holder at creation. The holder reports taps and long presses with the adapter
 * position.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbero.android.PublicInterface.OnMyLongClickListener;
import com.zalbero.android.PublicInterface.OnMyShortClickListener;
import com.zalbero.android.bean.RecyclerBean;
import com.zalbero.android.lamiyun.R;

import java.util.List;

public class PosterModeColorAdapter extends RecyclerView.Adapter<PosterModeColorAdapter.MyRecyclerView> {
    private List<RecyclerBean> products;
    private OnMyShortClickListener sListener;
    private OnMyLongClickListener lListener;

    public PosterModeColorAdapter(List<RecyclerBean> list){
        this.products = list;
    }

    //自定义布局
    @Override
    public MyRecyclerView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.therecycler_item, viewGroup, false);
        // Captures the listeners current at creation, so both setters must run before the list is
        // first laid out; holders already built keep the values they were given.
        PosterModeColorAdapter.MyRecyclerView myRecyclerView = new PosterModeColorAdapter.MyRecyclerView(view, sListener, lListener);
        return myRecyclerView;
    }




    //主要为RecyclerView设置点击事件，还可以为内部的子控件设置点击事件，比如button
    public static class MyRecyclerView extends RecyclerView.ViewHolder  {

        ImageView imageView;
        ImageView selectedView;

        private OnMyShortClickListener listener1;
        private OnMyLongClickListener listener2;
        public MyRecyclerView(View itemView, OnMyShortClickListener listener1, OnMyLongClickListener listener2) {
            super(itemView);
            this.listener1 = listener1;
            this.listener2 = listener2;
            imageView = (ImageView) itemView.findViewById(R.id.recycler_item_img);
            selectedView = (ImageView) itemView.findViewById(R.id.recycler_selected_img);

            // Both handlers call their listener without a null check, so a tap or long press needs
            // the matching listener to have been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener1.ShortClick(view,MyRecyclerView.this.getPosition());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener2.LongClick(view,MyRecyclerView.this.getPosition());
                    // Consuming the long press stops a short click from firing as well.
                    return true;
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(MyRecyclerView masonryView, final int position) {

        // The color name goes through Color.parseColor, which accepts forms such as "#RRGGBB" or a
        // named color and throws IllegalArgumentException for anything it cannot parse.
        masonryView.imageView.setBackgroundColor(Color.parseColor(products.get(position).getColor_name()));
        // Visibility is set in both branches because a recycled holder may still show the check
        // from another item.
        if("1".equals(products.get(position).getIsSelect())){
            masonryView.selectedView.setVisibility(View.VISIBLE);
        }else{
            masonryView.selectedView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public void setOnModeColorShortClickListener(OnMyShortClickListener listener){
        sListener = listener;
    }

    public void setOnModeColorLongClickListener(OnMyLongClickListener listener){
        lListener = listener;
    }
}
