/*
 * Feeds a RecyclerView with five college rows inflated from item_homecollege. Each bind hides the
 * divider on the first row only, and loads the row image through Glide with a placeholder and a
 * GlideRoundTransform built with the value 4.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.HomeCollegeBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeCollegeAdapter extends RecyclerView.Adapter<HomeCollegeAdapter.CollegeViewHolder> {
    private Context context;
    private List<HomeCollegeBean> list;
    private OnClickCallBack callBack;
    public HomeCollegeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    public void setList(List<HomeCollegeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public CollegeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // No parent is passed here, so the root's layout_width and layout_height from the XML are
        // not applied, and the layout manager supplies its default params instead.
        View view = View.inflate(context, R.layout.item_homecollege, null);
        return new CollegeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollegeViewHolder holder, int position) {
        // Row 0 hides the divider and every other row shows it. Both cases are set because holders
        // are recycled between positions.
        int pos = holder.getLayoutPosition();
        if(pos == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // dontAnimate turns off Glide's transition, so recycled rows swap images without a fade.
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
     * Caches the row's image, divider, title and content views, which are looked up once when the
     * holder is created.
     */
    class CollegeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View divider;
        private TextView title;
        private TextView content;
        public CollegeViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_college_img);
            divider = itemView.findViewById(R.id.item_college_line);
            title = (TextView) itemView.findViewById(R.id.item_college_title);
            content = (TextView) itemView.findViewById(R.id.item_college_content);
        }
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Callback type for item taps, receiving a row position; setOnClickCallBack stores it.
     */
    public interface OnClickCallBack{
        public void onCollegeItemClick(int position);
    }

}
