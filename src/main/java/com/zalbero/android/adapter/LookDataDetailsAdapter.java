/*
 * RecyclerView adapter for LookDataBean rows that loads each row's image from its URL with Glide
 * and forwards row taps to an optional listener. setList replaces the data and refreshes. A click
 * handler is attached only if a listener is already set when the row is bound.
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

import com.zalbero.android.bean.LookDataBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LookDataDetailsAdapter extends RecyclerView.Adapter<LookDataDetailsAdapter.MyHolder>{

    private List<LookDataBean> list = new ArrayList<>();
    private OnitemClickListener listener;
    private Context context;
    public LookDataDetailsAdapter() {
    }

    /**
     * Only this constructor sets context. With the no-argument constructor, the Glide call is
     * skipped and no images load.
     */
    public LookDataDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<LookDataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the parent's layout params without attaching the
        // row, because RecyclerView attaches it itself.
        MyHolder holder = new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lookdatadetails,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        if (context != null)
            Glide.with(context).load(list.get(position).getImgurl()).into(holder.topicon);

        // Rows bound before setOnitemClickListener is called get no click handler until they are
        // bound again.
        if (listener != null){
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is reported, not one re-read from the
                    // holder when the click happens.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnitemClickListener(OnitemClickListener listener){
        this.listener = listener;
    }

    public interface OnitemClickListener{
        void onItemClick(View v, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private ImageView topicon;
        private TextView title,total,totalNums,today,totalTodayNums;
        private LinearLayout item;
        public MyHolder(View view) {
            super(view);
            topicon = (ImageView) view.findViewById(R.id.img_toppic_lookdata);
            title = (TextView)view.findViewById(R.id.tv_title_lookdata);
            total = (TextView)view.findViewById(R.id.tv_totalnums_lookdata);
            totalNums = (TextView)view.findViewById(R.id.tv_totalNums1_lookdata);
            today = (TextView)view.findViewById(R.id.tv_todayNums_lookdata);
            totalTodayNums = (TextView)view.findViewById(R.id.tv_todayNums1_lookdata);
            item = (LinearLayout)view.findViewById(R.id.item_root_lookdata);
        }
    }
}
