/*
 * Binds rows of IndroduceBean items, each row carrying five tappable containers that report the
 * row position to an OnDataItemListener. getView reads no bean fields; it only inflates the row,
 * caches the containers and wires their clicks. Clicks are wired only when both the list and the
 * listener are non-null at bind time, so setOnDataItemListener has to be called before rows are
 * drawn, or the list refreshed afterwards, for taps to reach the listener.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalbero.android.bean.IndroduceBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class DataFmgAdapter extends BaseAdapter {
    private List<IndroduceBean> list = new ArrayList<>();
    private OnDataItemListener listener;

    public void setList(List<IndroduceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to setList yields zero rows instead of an exception.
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
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, and the five containers are looked up once and
            // cached in the view's tag.
            convertView = View.inflate(parent.getContext(), R.layout.item_content_datafmg, null);
            holder = new ViewHolder();
            holder.ll_kehunums = (LinearLayout) convertView.findViewById(R.id.ll_kehu_container);
            holder.ll_looknums = (LinearLayout) convertView.findViewById(R.id.ll_totallook_container);
            holder.ll_totalshare = (LinearLayout) convertView.findViewById(R.id.ll_totalshare_container);
            holder.ll_translate = (LinearLayout) convertView.findViewById(R.id.ll_zhuanhua_container);
            holder.ll_share = (LinearLayout) convertView.findViewById(R.id.ll_share_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Handlers are rebound on every call so a recycled row reports its current position, not
        // the one it was first created for.
        if (list != null && listener != null) {
            holder.ll_kehunums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onKehuNumsClick(position);
                }
            });
            holder.ll_looknums.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onlooknumsClick(position);
                }
            });
            holder.ll_totalshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ontotalshareClick(position);
                }
            });
            holder.ll_translate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.ontranslateClick(position);
                }
            });
            holder.ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onshareClick(position);
                }
            });
        }
        return convertView;
    }

    public void setOnDataItemListener(OnDataItemListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per container, each given the adapter position of the row whose container was
     * tapped.
     */
    public interface OnDataItemListener {
        void onKehuNumsClick(int position);

        void onlooknumsClick(int position);

        void ontotalshareClick(int position);

        void ontranslateClick(int position);

        void onshareClick(int position);
    }

    private class ViewHolder {
        LinearLayout ll_kehunums;
        LinearLayout ll_looknums;
        LinearLayout ll_totalshare;
        LinearLayout ll_translate;
        LinearLayout ll_share;
    }
}
