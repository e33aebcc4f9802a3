/*
 * Splits a list of poster types into pages of eight, shows each page as a four-column GridView
 * inside a ViewPager, and draws one indicator dot per page. showScene builds all the pages up
 * front and wires two listeners. Grid clicks turn a page-local position back into a list index for
 * the callback, and page changes repaint the dots. totalPage and ivPoints are fields that the page
 * listener reads, so each showScene call replaces the state that earlier listeners see.
 */
package com.zalbero.android.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.PosterTypeGridViewAdpter;
import com.zalbero.android.adapter.PosterTypeViewPagerAdapter;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class Home1706Utils {

    private int totalPage;
    private ImageView[] ivPoints;
    private List<View> viewPagerList;
    private int mPageSize = 8;
    public interface ItemCallback {
        void onItemClick(int pos);
    }
    public void showScene(Context context, ViewPager banner, LinearLayout banner_points, List<IndexTiltletabBean> listDatas, final ItemCallback callback) {
        // Ceiling division: 17 items at 8 per page give ceil(2.125) = 3 pages; an empty list gives
        // 0 pages and no grids.
        this.totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
        viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            GridView gridView = new GridView(context);
            gridView.setNumColumns(4);
            // The page index stored as the tag is read back in the click handler to rebuild the
            // absolute position.
            gridView.setTag(i);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            PosterTypeGridViewAdpter adapter = new PosterTypeGridViewAdpter(context, listDatas, i, mPageSize);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // A click on page 2 at position 0 reports 2*8+0 = 16; the callback is optional and
                // is skipped when null.
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
                    // 点击的位置加上页偏移即为数据集合中的位置。
                    if (callback != null)
                        callback.onItemClick((Integer) arg0.getTag() * mPageSize + position);
                }
            });
            viewPagerList.add(gridView);
        }
        banner.setAdapter(new PosterTypeViewPagerAdapter(viewPagerList));
        // Dots are built only when there is more than one page; with one page or none, the dot row
        // is hidden and ivPoints is not created.
        if (totalPage > 1) {
            banner_points.setVisibility(View.VISIBLE);
            ivPoints = new ImageView[totalPage];
            // Clearing first stops dots from an earlier call from piling up.
            banner_points.removeAllViews();
            for (int i = 0; i < ivPoints.length; i++) {
                ivPoints[i] = new ImageView(context);
                // The first page is the one shown at the start, so its dot starts focused.
                if (i == 0) {
                    ivPoints[i].setImageResource(R.drawable.page_focuese); // 选中
                } else {
                    ivPoints[i].setImageResource(R.drawable.page_unfocused); // 未选中
                }
                ivPoints[i].setPadding(8, 8, 8, 8);
                banner_points.addView(ivPoints[i]);
            }
        }else{
            banner_points.setVisibility(View.GONE);
        }

        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot, the selected page's, is set to focused, and all the others are
                // reset.
                for (int i = 0; i < totalPage; i++) {
                    if (i == position) {
                        ivPoints[i].setImageResource(R.drawable.page_focuese); // 选中
                    } else {
                        ivPoints[i].setImageResource(R.drawable.page_unfocused); // 未选中
                    }
                }
            }
        });

    }
}
