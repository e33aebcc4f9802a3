/*
 * Lists ShouzhiDetailBean rows as income and expense entries: each row shows the title, its
 * inputtime formatted by StringUtils.timeStamp2Date and a signed, colored money amount. Views are
 * recycled through a ViewHolder stored as the row view's tag, and only the first row shows its
 * divider.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.bean.ShouzhiDetailBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouzhiAdapter extends BaseAdapter {

    private List<ShouzhiDetailBean> list = new ArrayList<>();
    /**
     * Holds the holder of the row most recently bound; getView reassigns it on every call.
     */
    private ViewHolder holder;

    public void setList(List<ShouzhiDetailBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root the layout's own root layout parameters are dropped and the list
            // supplies defaults.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouzhi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置横线
        if (position == 0) {
            // Visibility is set in both branches since a recycled row view keeps its previous
            // state; position 0 alone shows the divider.
            holder.llDivider.setVisibility(View.VISIBLE);
        } else {
            holder.llDivider.setVisibility(View.GONE);
        }
        //设置name
        holder.tvShouzhiName.setText(list.get(position).getTitle());
        holder.tvTime.setText(StringUtils.timeStamp2Date(list.get(position).getInputtime(), null));
        // Dotype "1" and "2" both show as additions, in blue and green; any other value shows a
        // minus sign in red, e.g. dotype "3" with money 50 reads "- 50".
        if (list.get(position).getDotype().equals("1")){
            holder.tvNumber.setText("+ " + list.get(position).getMoney());
            holder.tvNumber.setTextColor(Color.BLUE);
        }else if (list.get(position).getDotype().equals("2")){
            holder.tvNumber.setText("+ " + list.get(position).getMoney());
            holder.tvNumber.setTextColor(Color.GREEN);
        }else {
            holder.tvNumber.setText("- " + list.get(position).getMoney());
            holder.tvNumber.setTextColor(Color.RED);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_released_task_linearLayout_divider)
        LinearLayout llDivider;
        @Bind(R.id.tv_shouzhi_name)
        TextView tvShouzhiName;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_shouzhi_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
