/*
 * Holds up to nine picture paths for a comment and shows them in a grid, with an add cell after
 * the last picture while there are fewer than nine. getCount and isShowAddItem agree on where the
 * add cell sits. getView loads either the add icon or the picture at that position, and wires each
 * delete icon to remove its picture. getList returns the live list, so the caller sees deletions
 * made here.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class AddEnterpriseCommentAdapter  extends BaseAdapter{

    private List<String> list = new ArrayList<>();
    private Context activity;

    public AddEnterpriseCommentAdapter(Context mcontext) {
        activity = mcontext;
        list = new ArrayList<>();
    }


    /**
     * Removes by position and redraws; later pictures shift down by one, and the add cell comes
     * back if the list had nine.
     */
    private void removeImg(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The list is kept by reference; a null list shows one add cell.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list gives 1 cell, exactly nine pictures give 9 with no add cell, and any other
        // size gives size + 1. For example, 3 pictures give 4 cells, with the add cell at position
        // 3.
        return list == null ? 1 : list.size() == 9 ? 9 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // With nine pictures, positions map one to one. Otherwise positions 1 to size return
        // picture position - 1, and position 0 returns null.
        return list != null && list.size() == 9 ? list.get(position) : list != null && position - 1 >= 0 && position <= list.size() ? list.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_comment_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The add cell is the one whose position equals the list size, so with nine pictures no
        // position reaches it.
        if (isShowAddItem(position)) {
            Glide.with(parent.getContext()).load(Integer.valueOf(R.drawable.add_photo))
                    .dontAnimate()
                    .into(holder.imageView);
            // The add cell hides its delete icon; the listener below is still attached to it.
            holder.imageDel.setVisibility(View.GONE);
        } else {
            // The picture is rounded by GlideRoundTransform, using the application context and 4.
            Glide.with(parent.getContext()).load(list.get(position))
                    .dontAnimate()
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(BaseApplication.context, 4)})
                    .into(holder.imageView);
            holder.imageDel.setVisibility(View.VISIBLE);
        }
        // position is captured on each call, so a recycled cell deletes the picture it currently
        // shows.
        holder.imageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeImg(position);
            }
        });
        return convertView;
    }

    /**
     * A null list counts as size 0, which makes position 0 the add cell.
     */
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    /**
     * The cell's two images, found once per inflated view and kept as its tag.
     */
    class ViewHolder {
        ImageView imageView;
        ImageView imageDel;

        ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.item_comment_photo_image);
            imageDel = (ImageView) view.findViewById(R.id.comment_photo_del);
        }
    }

}
