/*
 * Feeds a RecyclerView with five hot-activity rows inflated from item_hotact. Each bind hides the
 * divider on the first row only, sets the same fixed title on every row, and loads the image
 * through Glide with a placeholder and a GlideRoundTransform built with the value 4.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.HomeHotActBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeHotActivityAdapter extends RecyclerView.Adapter<HomeHotActivityAdapter.HotActViewHolder> {
    private Context context;
    private List<HomeHotActBean> list;
    private OnClickCallBack callBack;
    public HomeHotActivityAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    public void setList(List<HomeHotActBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public HotActViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the XML root's layout size attributes are not applied and
        // the layout manager's defaults are used.
        View view = View.inflate(context, R.layout.item_hotact, null);
        return new HotActViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotActViewHolder holder, int position) {
        // The layout position, not the position argument, decides the divider. Both branches are
        // set because holders are recycled.
        int pos = holder.getLayoutPosition();
        if (pos == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Every row gets the same fixed title string.
        holder.title.setText("热门营销活动");
        Glide.with(context)
                .load("")
                .dontAnimate()
                .placeholder(R.drawable.default_pic)
                .transform(new GlideRoundTransform(context, 4))
                .into(holder.imageView);
    }
    @Override
    public int getItemCount() {
        // The row count is a constant five.
        return 5;
    }

    /**
     * Holds the divider, image and title views, looked up once per holder.
     */
    class HotActViewHolder extends RecyclerView.ViewHolder {
        private View divider;
        private ImageView imageView;
        private TextView title;
        public HotActViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.item_hotactivity_line);
            imageView = (ImageView) itemView.findViewById(R.id.item_hotactivity_img);
            title = (TextView) itemView.findViewById(R.id.item_hotactivity_title);
        }
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Callback type for item taps, receiving a row position; setOnClickCallBack stores it.
     */
    public interface OnClickCallBack{
        public void onHotActItemClick(int position);
    }

}
