/*
 * Shows selectable video poster thumbnails. The entry whose flag is "1" gets a blue outline and
 * every other entry gets a gray one, and only the first row shows a divider. Click handling lives
 * in the static MyRecyclerView holder. The adapter hands each holder its current item-click
 * listener when the holder is created, and the holder forwards taps with its position.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.android.bean.SecondVideoPosterBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class PosterVideoModeAdapter extends RecyclerView.Adapter<PosterVideoModeAdapter.MyRecyclerView> {
    /**
     * Held by reference. Must be non-null whenever the RecyclerView asks for the item count or
     * binds a row.
     */
    private List<SecondVideoPosterBean> products;
    private Context mcontext;
    private MyItemClickListener mListener;
    private MyItemLongClickListener mLongClickListener;
    public PosterVideoModeAdapter(List<SecondVideoPosterBean> products, Context context) {
        this.products = products;
        this.mcontext = context;
        this.notifyDataSetChanged();
    }

    public void setData(List<SecondVideoPosterBean> products) {
        this.products = products;
        this.notifyDataSetChanged();
    }

    @Override
    public MyRecyclerView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.poster_recycler_item, viewGroup, false);
        // Passes the click listener that is current at creation time. A holder created before
        // setOnModeItemClickListener keeps a null listener and registers no click handler.
        MyRecyclerView mry=new MyRecyclerView(view,mListener,null);
        return mry;
    }

    @Override
    public void onBindViewHolder(MyRecyclerView masonryView, int position) {

        // Only position 0 shows the divider. The else branch resets it because holders are
        // recycled between positions.
        if (position==0){
            masonryView.viewDivider.setVisibility(View.VISIBLE);
        }else{
            masonryView.viewDivider.setVisibility(View.GONE);
        }
        // The selection flag is a string: only exactly "1" draws the blue outline. Any other
        // value, including null, draws gray, because equals is called on the literal.
        if("1".equals(products.get(position).getIsSelected())){
            masonryView.ll_out_line.setBackgroundColor(UIUtils.getColor(com.yalantis.ucrop.R.color.blue));
        }else {
            masonryView.ll_out_line.setBackgroundColor(UIUtils.getColor(R.color.line_gray));
        }
        Glide.with(mcontext).load(products.get(position).getThumb()).into(masonryView.imageView);
    }



    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Acts as its own click and long-click handler. It registers itself on the row only for the
     * listeners actually supplied, so no handler is attached for a null listener.
     */
    public static class MyRecyclerView extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener  {
       ImageView imageView;
        LinearLayout ll_out_line;
        View viewDivider;
        private MyItemClickListener mic;
        private MyItemLongClickListener micl;
        public MyRecyclerView(View itemView, MyItemClickListener mic, MyItemLongClickListener micl) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recycler_item_img);
            viewDivider = itemView.findViewById(R.id.view_divider);
            ll_out_line = (LinearLayout) itemView.findViewById(R.id.ll_out_line);

            if(mic!=null){
                this.mic=mic;
                itemView.setOnClickListener(this);
            }
            if(micl!=null){
                this.micl=micl;
                itemView.setOnLongClickListener(this);
            }
        }


        @Override
        public void onClick(View view) {
            if(mic!=null){
                // getPosition reports the holder's position at tap time, not a value captured
                // while binding.
                mic.MyModeItemClick(view,getPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if(micl!=null){
                micl.MyModeItemLongClick(view,getPosition());
            }
            // Returning true consumes the long press, so the click handler does not also fire for
            // it.
            return true;
        }
    }

    //define interface
    public static interface MyItemClickListener {
        public void MyModeItemClick(View view, int postion);
    }

    //define interface
    public static interface MyItemLongClickListener {
        public void MyModeItemLongClick(View view, int postion);
    }


    /**
     * Takes effect only for holders created after this call.
     */
    public void setOnModeItemClickListener(MyItemClickListener listener) {
        mListener = listener;
    }

    public void setOnModeItemLongClickListener(MyItemLongClickListener listener) {
        mLongClickListener = listener;
    }
}
