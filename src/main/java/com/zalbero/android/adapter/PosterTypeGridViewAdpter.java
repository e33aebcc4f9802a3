/*
 * Adapts one page-sized window of a shared category list for a single grid page. Every method adds
 * curIndex * pageSize to the grid position, so several instances over the same list, one per page,
 * each see only their own slice.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.lamiyun.R;

import java.util.List;

/**
 * One page of the category banner: the categories from page * pageSize, at most pageSize of
 * them, so that page * pageSize + position is the category's index in the whole list.
 */
public class PosterTypeGridViewAdpter extends BaseAdapter {
    private Context mContext;
    private List<IndexTiltletabBean> listDatas;
    private int curIndex;
    private int pageSize;

    public PosterTypeGridViewAdpter(Context context, List<IndexTiltletabBean> listDatas, int curIndex, int pageSize) {
        mContext = context;
        this.listDatas = listDatas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // With 10 items and pageSize 8, page 0 shows min(8, 10) = 8 cells and page 1 shows min(8,
        // 2) = 2; curIndex must stay below the number of pages so the count never goes negative.
        return Math.min(pageSize, listDatas.size() - curIndex * pageSize);
    }

    @Override
    public Object getItem(int i) {
        return listDatas.get(i + curIndex * pageSize);
    }

    @Override
    public long getItemId(int i) {
        // The id is the index in the whole list, not in the page, so a click handler can use it to
        // pick the category directly.
        return i + curIndex * pageSize;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_poster_type, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.postertype_name_tv)).setText(listDatas.get(i + curIndex * pageSize).getName());
        return view;
    }
}
