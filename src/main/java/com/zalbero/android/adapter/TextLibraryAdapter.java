/*
 * Fills recycled item_text_library rows with each PosterTextLibsBean's text, inflating through the
 * Context given to the constructor rather than through the parent's. setData replaces the list and
 * redraws.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.PosterTextLibsBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts of the text library, one a row, in the order of the list given.
 */
public class TextLibraryAdapter extends BaseAdapter {
    private Context mContext;
    private List<PosterTextLibsBean> list = new ArrayList<>();

    public TextLibraryAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<PosterTextLibsBean> list) {
        // The list is held by reference and must not be null, since getCount calls size on it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so it belongs to a different text once the list is
        // replaced or reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_text_library, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.textlibrary_item_tv)).setText(list.get(i).getText());
        return view;
    }
}
