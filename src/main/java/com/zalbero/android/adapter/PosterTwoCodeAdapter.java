/*
 * A RecyclerView adapter that builds one holder for each inflated item_postertextmode view, keeps
 * its image and title views, and on bind fills them from the list and attaches a click handler.
 * setList replaces the data and refreshes every row. setOnTwoCodeItemClickListener can be called
 * at any time, because the handler reads the listener field when the tap happens, not when the row
 * is bound.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.PosterTextandcodeBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR code sources of the poster editor (link, event, card, album): an image and a title a
 * row; a click reports the row position to the listener.
 */
public class PosterTwoCodeAdapter extends RecyclerView.Adapter<PosterTwoCodeAdapter.MyViewHolder> {
    private List<PosterTextandcodeBean> list;
    private Context mcontext;
    private OnOnTwoCodeItemClickListener listener;

    public PosterTwoCodeAdapter(Context mcontext) {
        this.mcontext = mcontext;
        list = new ArrayList<>();
    }

    public void setList(List<PosterTextandcodeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_postertextmode, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list from setList counts as zero items, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getImageresId must be a drawable resource id, because setImageResource looks it up
        // during the bind.
        holder.imageView.setImageResource(list.get(position).getImageresId());
        holder.title.setText(list.get(position).getTitle());
        // The position captured here is the one from bind time; it stays correct while rows change
        // only through setList, which rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener has been set, taps are ignored.
                if (listener != null) {
                    listener.onTextModeItemClick(position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;

        /**
         * The views are looked up once per holder, so a bind only assigns values and does not
         * search the layout again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recycler_item_img);
            title = (TextView) itemView.findViewById(R.id.postermode_title_tv);
        }
    }

    public interface OnOnTwoCodeItemClickListener {
        void onTextModeItemClick(int position);
    }

    public void setOnTwoCodeItemClickListener(OnOnTwoCodeItemClickListener listener) {
        this.listener = listener;
    }
}
