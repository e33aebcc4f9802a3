/*
 * Feeds a RecyclerView with PoiInfo results. setList swaps the list and redraws, and
 * onBindViewHolder fills a row's two texts and attaches a click handler. The listener field is
 * read when a row is tapped, not when it is bound, so setting the listener after the list still
 * works. Only the position is reported, and the host looks the place up in its own list.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places found around the map's pin, each with its name and address; a tap reports the
 * place's position in the list.
 */
public class ActLocationAdapter extends RecyclerView.Adapter<ActLocationAdapter.ViewHolder> {
    private Context context;
    private List<PoiInfo> list = new ArrayList<>();
    private OnItemClickListenner listenner;

    public ActLocationAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<PoiInfo> list) {
        // The list is kept by reference, not copied. A null list shows no rows, since getItemCount
        // allows for it.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListenner(OnItemClickListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_act_location, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PoiInfo poi = list.get(position);
        holder.name.setText(poi.name);
        holder.address.setText(poi.address);
        // The handler captures the position it was bound with. setList redraws every row, so the
        // captured position matches the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenner != null) {
                    listenner.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This check is here because setList may store null.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.act_location_name_tv);
            address = (TextView) itemView.findViewById(R.id.act_location_address_tv);
        }
    }

    public interface OnItemClickListenner {
        void onItemClick(int postion);
    }
}
