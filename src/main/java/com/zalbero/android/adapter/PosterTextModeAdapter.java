/*
 * Shows PosterTextandcodeBean entries as RecyclerView rows of an icon and a title, inflating
 * item_postertextmode for each row. The caller replaces the whole list through setList, which
 * triggers a full rebind. A tap on a row passes its position to the OnTextModeItemClickListener.
 * onBindViewHolder attaches the click handler only while a listener is present, so the listener
 * must be set before rows are bound.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.bean.PosterTextandcodeBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class PosterTextModeAdapter extends RecyclerView.Adapter< PosterTextModeAdapter.MyViewHolder> {
    /**
     * Starts as an empty list. setList may replace it with null, and getItemCount then reports
     * zero rows.
     */
    private List<PosterTextandcodeBean> list;
    private Context mcontext;
    private OnTextModeItemClickListener listener;
    public PosterTextModeAdapter(Context mcontext) {
        this.mcontext = mcontext;
        list = new ArrayList<>();
    }


    /**
     * Keeps the caller's list by reference, so later changes to that list appear only after
     * another notify call.
     */
    public void setList(List<PosterTextandcodeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public PosterTextModeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_postertextmode, parent, false);
        PosterTextModeAdapter.MyViewHolder myView = new MyViewHolder(view);
        return myView;
    }



    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is read once here and captured in the click handler. A row that moves
        // without being rebound still reports the position it had when it was bound.
        final int pos = holder.getLayoutPosition();
        if (list!=null){
            // The bean supplies a drawable resource id, so the icon comes from app resources
            // rather than from a URL.
            holder.imageView.setImageResource(list.get(pos).getImageresId());
            holder.title.setText(list.get(pos).getTitle());
        }

        if(listener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTextModeItemClick(pos);
                }
            });
        }

    }


    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        LinearLayout ll_out_line;
        View viewDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recycler_item_img);
            viewDivider = itemView.findViewById(R.id.view_divider);
            ll_out_line = (LinearLayout) itemView.findViewById(R.id.ll_out_line);
            title = (TextView) itemView.findViewById(R.id.postermode_title_tv);
        }
    }

    /**
     * Receives the position that was captured when the tapped row was bound.
     */
    public interface OnTextModeItemClickListener {
        void onTextModeItemClick(int position);
    }

    public void setOnTextModeItemClickListener(OnTextModeItemClickListener listener) {
        this.listener = listener;
    }
}
