/*
 * Lists sticker templates from SecondPosterBean entries. Position 0 is drawn as a fixed add tile
 * on a red container. The rest show thumbnails, or a local drawable when an entry has no thumbnail
 * URL. setList swaps the data and redraws. The click listener set before holders are created is
 * passed to each one, and taps report getLayoutPosition.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PosterStickerModeAdapter extends RecyclerView.Adapter<PosterStickerModeAdapter.MyRecyclerView>{

    private List<SecondPosterBean> products;
    private Context mcontext;
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongClickListener;
    /*自定义的内部接口，主要给recyclerView添加点击事件*/
    public interface MyItemClickListener{
        public void MyModeStickerItemClick(View view, int postion);
    }

    public PosterStickerModeAdapter(Context context) {
        mcontext = context;
        // Starts empty, so nothing is drawn until setList supplies data.
        products = new ArrayList<>();
    }

    /*构造函数*/
    public PosterStickerModeAdapter(List<SecondPosterBean> list, Context context){
        this.products = list;
        mcontext = context;
        notifyDataSetChanged();
    }

    public void setList(List<SecondPosterBean> list) {
        products = list;
        notifyDataSetChanged();
    }

    // 自定义布局
    @Override
    public MyRecyclerView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_recycler_sticker_item, viewGroup, false);
        // The listener is read when a holder is created, so setOnStickerModeItemClickListener must
        // be called before the list is first laid out.
        MyRecyclerView mry = new MyRecyclerView(view, mListener, null);
        return mry;
    }

    @Override
    public void onBindViewHolder(MyRecyclerView masonryView, int position) {
        // Both the divider test and the bean come from the holder's layout position; only the
        // thumbnail load below indexes by the position argument.
        int mpositon = masonryView.getLayoutPosition();
        if(mpositon==0) {
            masonryView.viewDivider.setVisibility(View.VISIBLE);
        }else{
            masonryView.viewDivider.setVisibility(View.GONE);
        }
        SecondPosterBean bean = products.get(mpositon);
        // The add tile shows the bean's title next to a local icon padded by 15dp on white, so
        // entry 0 supplies the label but not the image.
        if (mpositon == 0){
            masonryView.item_title_tv.setText(bean.getTitle());
            masonryView.imageView.setPadding(UIUtils.dp2px(15),UIUtils.dp2px(15),UIUtils.dp2px(15),UIUtils.dp2px(15));
            masonryView.imageView.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.white));
            Glide.with(mcontext).load(R.drawable.poster_redaddiocn).into(masonryView.imageView);
            masonryView.rl_imgContainer.setBackgroundColor(UIUtils.getColor(R.color.red_f4));
        }else{
            // With no thumbnail URL, Glide.clear cancels any load still pending for this recycled
            // view, so that load cannot overwrite the local drawable set next as the background.
            // Example: an entry with an empty thumb and a localpic_id shows that resource.
            if(TextUtils.isEmpty(bean.getThumb())) {
                Glide.clear(masonryView.imageView);
                masonryView.imageView.setBackgroundResource(bean.getLocalpic_id());
            }else {
                Glide.with(mcontext).load(products.get(position).getThumb()).into(masonryView.imageView);

            }
            // Padding and container color are reset because the holder may last have shown the add
            // tile's 15dp padding and red container.
            masonryView.imageView.setPadding(0,0,0,0);
            masonryView.rl_imgContainer.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.white));
            // The title is written only when non-empty; an empty title leaves the view's current
            // text in place.
            if(!TextUtils.isEmpty(bean.getTitle()))
                masonryView.item_title_tv.setText(bean.getTitle());

        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /*主要为RecyclerView设置点击事件，还可以为内部的子控件设置点击事件，比如button*/
    public static class MyRecyclerView extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView imageView;
        View viewDivider;
        TextView item_title_tv;
        RelativeLayout rl_imgContainer;
        LinearLayout ll_out_line;
        private MyItemClickListener mic;
        private MyItemLongClickListener micl;

        public MyRecyclerView(View itemView, MyItemClickListener mic, MyItemLongClickListener micl) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recycler_item_img);
            viewDivider = itemView.findViewById(R.id.view_divider);
            ll_out_line = (LinearLayout) itemView.findViewById(R.id.ll_out_line);
            item_title_tv = (TextView) itemView.findViewById(R.id.item_title_tv);
            rl_imgContainer = (RelativeLayout) itemView.findViewById(R.id.rl_imgContainer);
            // Click and long click are wired only for non-null listeners, and each is checked
            // again before it is called.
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
                mic.MyModeStickerItemClick(view, getLayoutPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (micl!=null){
                micl.MyModeStickerItemLongClick(view, getLayoutPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows.
            return true;
        }
    }

    public void setOnStickerModeItemClickListener(MyItemClickListener listener){
        this.mListener = listener;
    }

    public void setOnStickerModeItemLongClickListener(MyItemLongClickListener listener){
        this.mLongClickListener = listener;
    }

    public interface MyItemLongClickListener {
        public void MyModeStickerItemLongClick(View view, int postion);
    }
}
