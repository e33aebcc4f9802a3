/*
 * Draws expandable SpreadfmtBean rows: a title strip that toggles a sub-content panel, plus
 * look-details and share buttons inside it. Whether a row is open comes only from the bean's
 * itemIsShow value, so a row opens or closes only when that value changes and the list is redrawn;
 * the adapter itself toggles nothing. All three taps go to the one OnMoreClickListener with the
 * row position.
 */
package com.zalbero.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.bean.SpreadfmtBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class SpreadFmtAdapter extends BaseAdapter {
    private List<SpreadfmtBean> list = new ArrayList<>();
    /**
     * Set through setOnMoreClickListener; while it is null, taps are ignored.
     */
    private OnMoreClickListener listener;

    public void setList(List<SpreadfmtBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // View.inflate with a null root, so the layout is built without parent layout
            // parameters.
            convertView = View.inflate(parent.getContext(), R.layout.item_spreadfmt, null);
            holder = new ViewHolder();
            holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title_itemindro);
            holder.ll_subContent = (LinearLayout) convertView.findViewById(R.id.ll_subContent_itemindro);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.img_moreRight);
            holder.lookdetials = (TextView) convertView.findViewById(R.id.tv_lookdetails_indro);
            holder.share = (TextView) convertView.findViewById(R.id.tv_edit_indro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null) {
            // Only the exact string "1" opens the row; null, empty or any other value keeps it
            // closed, and the arrow image is marked selected to match.
            if (!TextUtils.isEmpty(list.get(position).getItemIsShow()) && ("1".equals(list.get(position).getItemIsShow()))) {
                holder.ll_subContent.setVisibility(View.VISIBLE);
                holder.rightImage.setSelected(true);
            } else {
                holder.ll_subContent.setVisibility(View.GONE);
                holder.rightImage.setSelected(false);
            }

            // Listeners are replaced on every bind so recycled views report their current
            // position, which each click handler captures as final.
            holder.ll_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when tapped, so one set after the rows were drawn
                    // still receives clicks.
                    if (listener != null) {
                        listener.onMoreClick(position);
                    }
                }
            });

            holder.lookdetials.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLookDetailsClick(position);
                    }
                }
            });
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShareClick(position);
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three taps of a row, each given the row's position in the list.
     */
    public interface OnMoreClickListener {
        /**
         * 收缩或者展开点击事件监听器
         * @param position
         */
        void onMoreClick(int position);

        /**
         * 查看详情
         */
        void onLookDetailsClick(int position);

        /**
         * 编辑点击事件监听器
         * @param position
         */
        void onShareClick(int position);
    }

    /**
     * Holds the row's views, found once when the view is inflated and stored as its tag.
     */
    private class ViewHolder {
        LinearLayout ll_title;
        LinearLayout ll_subContent;
        ImageView rightImage;
        TextView lookdetials,share;

    }
}
