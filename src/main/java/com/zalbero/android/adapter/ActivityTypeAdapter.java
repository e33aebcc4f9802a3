/*
 * Shows activity types as rows with a thumbnail, a title and a strip of hashtag labels built from
 * the type's keyword text. getView recycles rows through a holder tag, loads the thumbnail with
 * Glide from a fixed prefix plus the item's thumb path, and rebuilds the label strip on every
 * call. setList swaps the data and redraws, and a null list shows no rows.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.bean.ActivityTypeListBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ActivityTypeAdapter extends BaseAdapter {
    private ViewHolder holder;
    private List<ActivityTypeListBean> list;

    public void setList(List<ActivityTypeListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (null == view) {
            // Inflated against the parent with attachToRoot false, so the row gets layout params
            // from the list but is not added to it here.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_activity_type, viewGroup, false);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.the_activity_title);
            holder.layout = (LinearLayout) view.findViewById(R.id.linear_parent);
            holder.imageView = (ImageView) view.findViewById(R.id.the_bac_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The thumb path is appended straight onto the prefix; the image is center-cropped, with
        // default_pic shown while loading.
        Glide.with(viewGroup.getContext())
                .load("https://oss.cdn-host.example/static" + list.get(position).getThumb())
                .centerCrop()
                .placeholder(R.drawable.default_pic)
                .into(holder.imageView);
        holder.textView.setText(list.get(position).getTitle());
        // Cleared first, because a recycled row still holds the previous item's labels.
        holder.layout.removeAllViews();
        // A null keyword and an empty keyword both leave the strip empty.
        if (null != list.get(position).getKeyword() && !"".equals(list.get(position).getKeyword())) {
            String keyword = list.get(position).getKeyword();
            // Full-width commas become ASCII commas so that both separators split the same way:
            // "a,b，c" gives the labels #a#, #b# and #c#. split drops trailing empty parts, but
            // "a,,b" still yields an empty "##" label.
            if (keyword.contains("，")) {
                keyword = keyword.replace("，", ",");
            }
            String[] strings = keyword.split(",");
            for (int j = 0; j < strings.length; j++) {
                TextView textView = new TextView(viewGroup.getContext());
                holder.layout.addView(textView);
                // Each label is wrapped in # and followed by a full-width space, and is drawn in
                // white at 13sp.
                textView.setText("#" + strings[j] + "#　");
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(13.0f);
            }
        }
        return view;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout layout;
    }
}
