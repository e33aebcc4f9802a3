/*
 * Lays out a strip of poster templates where position 0 is a fixed add tile and each later
 * position shows its SecondPosterBean thumbnail. An outer container's background acts as the
 * tile's border: red for the add tile, blue when isSelected is "1", gray otherwise. setList swaps
 * the data and redraws. The click listener set before holder creation is passed into each holder,
 * which reports taps with the adapter position.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PosterModeAdapter extends RecyclerView.Adapter<PosterModeAdapter.MyRecyclerView>  {

    private List<SecondPosterBean> products;
    private Context mcontext;
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongClickListener;
    /*自定义的内部接口，主要给recyclerView添加点击事件*/
    public interface MyItemClickListener{
        public void MyModeItemClick(View view, int postion);
    }

    /*构造函数*/
    public PosterModeAdapter(List<SecondPosterBean> list, Context context){
        this.products = list;
        mcontext = context;
        notifyDataSetChanged();
    }

    public PosterModeAdapter(Context context) {
        mcontext = context;
        // Starts empty, so getItemCount returns 0 until setList supplies data.
        products = new ArrayList<>();
    }

    public void setList(List<SecondPosterBean> list) {
        products = list;
        notifyDataSetChanged();
    }

    // 自定义布局
    @Override
    public MyRecyclerView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_recycler_item, viewGroup, false);
        // Listeners are read when a holder is created, so setOnModeItemClickListener must run
        // before the list is first laid out.
        MyRecyclerView mry = new MyRecyclerView(view, mListener, null);
        return mry;
    }

    @Override
    public void onBindViewHolder(MyRecyclerView masonryView, int position) {
        // Position 0 draws a local add icon on white, padded by 20dp inside a red border, and
        // ignores the bean's thumbnail; products still needs an element at index 0 for the title
        // check below.
        if (position == 0){
            masonryView.viewDivider.setVisibility(View.VISIBLE);
            masonryView.imageView.setPadding(UIUtils.dp2px(20),UIUtils.dp2px(20),UIUtils.dp2px(20),UIUtils.dp2px(20));
            masonryView.ll_out_line.setBackgroundColor(UIUtils.getColor(R.color.red_f4));
            masonryView.imageView.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.white));
            Glide.with(mcontext).load(R.drawable.poster_redaddiocn).into(masonryView.imageView);
        }else{
            masonryView.viewDivider.setVisibility(View.GONE);
            // Each branch resets padding, divider and colors because holders are recycled and may
            // still carry the add tile's styling.
            masonryView.imageView.setPadding(0,0,0,0);
            masonryView.ll_out_line.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.transparent));
            masonryView.imageView.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.white));
            Glide.with(mcontext).load(products.get(position).getThumb()).error(R.drawable.background_newmode_add).into(masonryView.imageView) ;
            // Only the exact string "1" counts as selected; null or any other value gets the gray
            // border.
            if("1".equals(products.get(position).getIsSelected()))
                masonryView.ll_out_line.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.blue));
            else
                masonryView.ll_out_line.setBackgroundColor(UIUtils.getColor(R.color.line_gray));
        }
         // The title is shown only when it equals "背景库"; anything else, including null, clears the
         // text so a recycled holder does not keep an earlier title.
         if(!TextUtils.isEmpty(products.get(position).getTitle())&&"背景库".equals(products.get(position).getTitle())){
                 masonryView.title.setText(products.get(position).getTitle());
         }else{
             masonryView.title.setText("");
         }
    }

    @Override
    public int getItemCount() {
        // A null list from setList counts as empty instead of failing.
        return products==null?0:products.size();
    }

    /*主要为RecyclerView设置点击事件，还可以为内部的子控件设置点击事件，比如button*/
    public static class MyRecyclerView extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView imageView;
        View viewDivider;
        TextView title;
        LinearLayout ll_out_line;
        private MyItemClickListener mic;
        private MyItemLongClickListener micl;

        public MyRecyclerView(View itemView, MyItemClickListener mic, MyItemLongClickListener micl) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recycler_item_img);
            viewDivider = itemView.findViewById(R.id.view_divider);
            ll_out_line = (LinearLayout) itemView.findViewById(R.id.ll_out_line);
            title = (TextView) itemView.findViewById(R.id.postermode_title_tv);
            // Click and long click are wired only for non-null listeners, and each stored listener
            // is checked again before use.
            if (mic != null) {
                this.mic = mic;
                itemView.setOnClickListener(this);
            }
            if (micl != null) {
                this.micl = micl;
                itemView.setOnLongClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {
            if (mic != null) {
                mic.MyModeItemClick(view, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (micl!=null){
                micl.MyModeItemLongClick(view, getPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    public void setOnModeItemClickListener(MyItemClickListener listener){
        this.mListener = listener;
    }

    public void setOnModeItemLongClickListener(MyItemLongClickListener listener){
        this.mLongClickListener = listener;
    }

    public interface MyItemLongClickListener {
        public void MyModeItemLongClick(View view, int postion);
    }


}
