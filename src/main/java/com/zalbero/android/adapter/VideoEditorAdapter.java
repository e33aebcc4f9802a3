/*
 * Backs a vertical list in which each row is a horizontal strip of images. The outer adapter holds
 * one list of RecyclerBean per row and gives each row's list, with the row index, to an inner
 * RecyclerView adapter. That inner adapter draws each image and its selected state and overlay,
 * and reports a tap to the registered listener as a row index and an image position.
 */
package com.zalbero.android.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalbero.android.bean.RecyclerBean;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class VideoEditorAdapter extends BaseAdapter {

    /**
     * Outer index is the row (group) and the inner list holds that row's images; getCount treats
     * null as empty, but getItem and getView index it directly.
     */
    List<List<RecyclerBean>> listArrayList = new ArrayList<>();
    /**
     * Shared by every inner strip's click handler and called there without a check, so it must be
     * set before any image can be tapped.
     */
    private OnMySelfShortClickListener sListener;

    public void setOnMySelfShortClickListener(OnMySelfShortClickListener listener) {
        sListener = listener;

    }

    public interface OnMySelfShortClickListener {
        /**
         * groupPosition is the outer row index; imgPosition is the image's position inside that
         * row's strip.
         */
        void ShortClick(View v, int groupPosition, int imgPosition);
    }

    public void setListArrayList(List<List<RecyclerBean>> listArrayList) {
        this.listArrayList = listArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return listArrayList == null ? 0 : listArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return listArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its holder and its inner adapter, so only a new row is inflated and
        // given one.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_editor_adapter_item, parent, false);
            holder.recyclerView = (NoScrollRecyclerView) convertView.findViewById(R.id.my_recyclerView);
            holder.adapter = new ImageScrollRecyclerViewAdapter();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For new and recycled rows alike, a fresh horizontal layout manager and the adapter are
        // attached on every bind.
        LinearLayoutManager manager = new LinearLayoutManager(parent.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(manager);
        // Stores the row index the click handler will report and refreshes the strip, so a
        // recycled row redraws with its new group.
        holder.adapter.setList(listArrayList.get(position), position);
        holder.recyclerView.setAdapter(holder.adapter);
        return convertView;
    }

    class ViewHolder {
        NoScrollRecyclerView recyclerView;
        ImageScrollRecyclerViewAdapter adapter;
    }

    public class ImageScrollRecyclerViewAdapter extends RecyclerView.Adapter<ImageScrollRecyclerViewAdapter.ViewHolder> {

        private List<RecyclerBean> list;
        /**
         * Read when a click fires, so after reuse a tap reports the newest row bound here, not the
         * one first shown.
         */
        private int groupPosition;
        /**
         * One Options object serves every decode in this strip; RGB_565 uses 2 bytes per pixel
         * against 4 for ARGB_8888.
         */
        BitmapFactory.Options options = new BitmapFactory.Options();

        public void setList(List<RecyclerBean> list, int groupPosition) {
            this.list = list;
            this.groupPosition = groupPosition;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_editor_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the exact string "1" marks a cell selected, and any other value clears it, so
            // reused cells drop stale state; getIsSelect must not return null.
            if (list.get(position).getIsSelect().equals("1")){
                holder.layout.setSelected(true);
            }else{
                holder.layout.setSelected(false);
            }

            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // The file is decoded again on every bind; if it cannot be decoded, decodeFile returns
            // null and the icon is cleared.
            holder.icon.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getImagePath(), options));
            // The temp bitmap is set when present and cleared otherwise, so a recycled cell never
            // keeps the previous item's overlay.
            if (list.get(position).getTempBitmap()!=null){
                holder.image.setImageBitmap(list.get(position).getTempBitmap());
            }else{
                holder.image.setImageBitmap(null);
            }

        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            ImageView icon;
            RelativeLayout layout;

            public ViewHolder(View convertView) {
                super(convertView);
                layout = (RelativeLayout) convertView.findViewById(R.id.the_out_layout);
                image = (ImageView) convertView.findViewById(R.id.select_image);
                icon = (ImageView) convertView.findViewById(R.id.image_layer);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is taken at tap time, so the reported index matches
                        // what is on screen even after the list changed.
                        sListener.ShortClick(v, groupPosition, getLayoutPosition());
                    }
                });

            }

        }
    }

}
