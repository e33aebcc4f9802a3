/*
 * Fills item_poster_materal_view rows from a PosterMaterialBean list. Glide loads each thumbnail
 * with a gray placeholder and a fallback drawable on failure, and the title and type fill the two
 * text views. setData swaps in a new list and redraws every row.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.PosterMaterialBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PosterMateralAdapter extends RecyclerView.Adapter<PosterMateralAdapter.ViewHolder>  {

    private List<PosterMaterialBean> list = new ArrayList<>();
    private Context mContext;

    public PosterMateralAdapter(Context context) {
        mContext=context;
    }
    public void setData(List<PosterMaterialBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the stored context with the parent's, so later Glide loads in onBindViewHolder
        // are tied to the RecyclerView's context rather than the one given to the constructor.
        mContext= parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_materal_view, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PosterMaterialBean bean = list.get(position);
        Glide.with(mContext).load(bean.getThumb())
                .placeholder(R.color.background_gray)
                .error(R.drawable.defautl_login)
                .into(holder.image_poster_bg);
        holder.tv_poster_title.setText(bean.getTitle());
        // The intro text view shows the bean's type, not a description.
        holder.tv_poster_intro.setText(bean.getType());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView image_poster_bg;
        TextView tv_poster_title;
        TextView tv_poster_intro;
        public ViewHolder(View itemView) {
            super(itemView);
            image_poster_bg = (ImageView) itemView.findViewById(R.id.image_poster_bg);
            tv_poster_title = (TextView) itemView.findViewById(R.id.tv_poster_title);
            tv_poster_intro = (TextView) itemView.findViewById(R.id.tv_poster_intro);
        }

    }

    //创建一个回调接口
    private OnEnterpriseClickListener listener;
    /**
     * Callback that reports a tapped entry by its position; setOnEnterpriseClickListener stores
     * it.
     */
    public interface OnEnterpriseClickListener {
        void OnEnterpriseItemClick(int position);
    }
    public void setOnEnterpriseClickListener(OnEnterpriseClickListener listener){
        this.listener=listener;
    }
}
