/*
 * Shows one row per activity form field. Each row has the field name, a marker that is visible
 * only for required fields, and a layout whose selected state follows the field's status. setList
 * swaps in new data and refreshes the list. getView reuses rows through a Viewholder kept as the
 * view's tag.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class BitianxiangAdapter extends BaseAdapter {
    private List<ActivityDetailsBean> list = new ArrayList<>();

    public void setList(List<ActivityDetailsBean> list) {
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
        Viewholder viewholder = null;
        if (convertView == null) {
            // Inflated without a parent. The three child views are looked up once and cached in
            // the holder.
            convertView = View.inflate(parent.getContext(), R.layout.item_bittianxiang, null);
            viewholder = new Viewholder();
            viewholder.layout = (LinearLayout) convertView.findViewById(R.id.the_tag_layout);
            viewholder.title = (TextView) convertView.findViewById(R.id.bitian_title_tv);
            viewholder.icon = (TextView) convertView.findViewById(R.id.bitian_icon_tv);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        // Binding is skipped only when the list is null.
        if (this.list != null && this.list.size()>=0){
            String isrequied = list.get(position).getIsmust();
            // Only the string "1" marks a field as required. Null or any other value hides the
            // marker with GONE, which also resets a recycled row that showed it before.
            if (isrequied!=null&&"1".equals(isrequied)){
                viewholder.icon.setVisibility(View.VISIBLE);
            }else{
                viewholder.icon.setVisibility(View.GONE);
            }
            // A status of "1" sets the layout to selected. Any other value, including null, clears
            // the selected state, so a reused row does not keep the state of an earlier field.
            if (list.get(position).getStatus()!=null&&list.get(position).getStatus().equals("1")){
                viewholder.layout.setSelected(true);
            }else{
                viewholder.layout.setSelected(false);
            }
            viewholder.title.setText(list.get(position).getFieldName());
        }
        return convertView;
    }


    /**
     * Caches the marker, title and layout views of one row.
     */
    private class Viewholder{
        TextView icon,title;
        LinearLayout layout;
    }
}
