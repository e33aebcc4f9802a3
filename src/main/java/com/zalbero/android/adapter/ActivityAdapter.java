/*
 * Lists activities in a RecyclerView, one inflated row each, with a divider above every row except
 * the first and a rounded placeholder image loaded through Glide. The context comes either from
 * the constructor or from the parent of the first created holder. setList replaces the list and
 * redraws. The row count is fixed at five and does not depend on the list.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.HomeMyActivityBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动列表适配器
 */

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.MyViewHolder> {
    /**
     * context is set by the Context constructor, or from the parent view in onCreateViewHolder
     * when the list-only constructor was used; onBindViewHolder passes it to Glide.with.
     */
    private Context context;
    private OnClickCallBack callBack;
    private List<HomeMyActivityBean> list;

    public ActivityAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * The given list is stored by reference, so later changes to it show on the next refresh.
     */
    public ActivityAdapter(List<HomeMyActivityBean> list) {
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every row. With a null list the rows stay, but
     * onBindViewHolder skips the image load.
     */
    public void setList(List<HomeMyActivityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        // The row is inflated with no parent, so its root layout attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_homemyactivity, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Uses the holder's layout position, not the bind index i. Position 0 hides the divider
        // and every later row shows it, so a recycled row has its divider reset on each bind.
        int pos = myViewHolder.getLayoutPosition();
        if (pos == 0) {
            myViewHolder.divider.setVisibility(View.GONE);
        } else {
            myViewHolder.divider.setVisibility(View.VISIBLE);
        }
        if (list != null) {
            // The image is rounded by GlideRoundTransform with 4 as its argument, and default_pic
            // is shown while loading or when nothing loads.
            Glide.with(context)
                    .load("")
                    .dontAnimate()
                    .placeholder(R.drawable.default_pic)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 4)})
                    .into(myViewHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Always five rows, whatever the list holds. onBindViewHolder never reads list items, so a
        // shorter list does not fail.
        return 5;
    }


    /**
     * Holds the row's views, looked up once per inflated row; only imageView and divider are
     * written in onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private View divider;
        private TextView signinnums;
        private ImageView compareArrow;
        private TextView compareNums;
        private TextView looknums;
        private TextView lookComparenums;
        private ImageView lookCompareArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_homeactivity_img);
            title = (TextView) itemView.findViewById(R.id.item_homeactivity_title);
            divider = itemView.findViewById(R.id.item_activity_line);
            signinnums = (TextView) itemView.findViewById(R.id.tv_sigin_nums);
            compareArrow = (ImageView) itemView.findViewById(R.id.item_compare_img);
            compareNums = (TextView) itemView.findViewById(R.id.item_compare_nums);
            looknums = (TextView) itemView.findViewById(R.id.item_look_nums);
            lookComparenums = (TextView) itemView.findViewById(R.id.item_comlook_nums);
            lookCompareArrow = (ImageView) itemView.findViewById(R.id.item_comlook_img);
        }
    }


    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the position of the clicked row.
     */
    public interface OnClickCallBack {
        void onActItemClick(int position);
    }
}
