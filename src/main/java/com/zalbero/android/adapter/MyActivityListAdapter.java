/*
 * Lists the user's activities with a round-cornered, center-cropped thumbnail, a title, a
 * formatted input time and an enrollment count. A status tag's text, color and background depend
 * on the bean's type. Thumbnail paths are appended to a fixed host prefix before Glide loads them.
 * A click listener is optional: if one is set when a row is bound, tapping that row reports the
 * position captured during binding.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.MyActivityListBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.GlideRoundTransform;
import com.zalbero.android.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyActivityListAdapter extends RecyclerView.Adapter<MyActivityListAdapter.ViewHolder> {
    private Context context;
    private List<MyActivityListBean> list;
    private OnitemClick callback;

    /**
     * Starts with an empty list, so getItemCount is zero until setList is called.
     */
    public MyActivityListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<MyActivityListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyActivityListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, so the item root's layout_* attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_myactivitylist, null);
        ViewHolder holder = new ViewHolder(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyActivityListAdapter.ViewHolder holder, int position) {
        // The position captured here is the one the click handler below reports.
        final int ops = holder.getLayoutPosition();
        // The bean's thumb is treated as a path under the fixed prefix and joined as is, with no
        // separator added.
        String url = "https://oss.cdn-host.example/static"+ list.get(ops).getThumb();
        Glide.with(context)
                .load(url)
                .transform(new GlideRoundTransform(context))
                .centerCrop()
                .crossFade()
                .into(holder.icon);
        holder.title.setText(list.get(ops).getTitle());
        /**
         * type 1-我发布的, 2-我报名的
         */
        if (list.get(ops).getType().equals("1")) {
            // Type "1" means an activity the user published and gets the blue tag. Any other type,
            // such as "2" for one the user signed up for, gets the green tag. The type must not be
            // null.
            holder.content.setText("活动发布成功");
            holder.status.setText("发布");
            holder.status.setTextColor(Color.parseColor("#4ea9ea"));
            holder.status.setBackgroundResource(R.drawable.shape_singletag_blue);
        } else {
            holder.status.setTextColor(Color.parseColor("#16c294"));
            holder.content.setText("活动报名成功");
            holder.status.setText("报名");
            holder.status.setBackgroundResource(R.drawable.shape_singletag_green);
        }
        holder.time.setText(StringUtils.timeStamp2Date(list.get(ops).getInputtime(), null));
        holder.nums.setText(list.get(ops).getEnrollNum());

        // The listener is attached only if the callback exists at bind time. Setting it later
        // affects only rows bound after that point.
        if (callback != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemClick(ops);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView content;
        private TextView time;
        private TextView nums;
        private TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_icon_actitem);
            title = (TextView) itemView.findViewById(R.id.actitem_title_tv);
            content = (TextView) itemView.findViewById(R.id.actitem_content_tv);
            time = (TextView) itemView.findViewById(R.id.actitem_time_tv);
            nums = (TextView) itemView.findViewById(R.id.actitem_nums_tv);
            status = (TextView) itemView.findViewById(R.id.actitem_status_tv);
        }
    }

    public interface OnitemClick {
        void itemClick(int position);    //回调接口
    }

    /**
     * Call this before the list is shown, so that every bound row gets a click handler.
     */
    public void setOnitemClick(OnitemClick callback) {
        this.callback = callback;
    }
}
