/*
 * Pager viewer that reorders or removes picture paths. The drr list is the single source: the
 * adapter reads it, the buttons swap or remove entries in place, and back turns it into JSON as
 * the result. Every way out, whether title bar, back key or deleting the last image, goes through
 * back, so the caller always gets code 102 with the current order.
 */
package com.zalbero.android.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FastJsonUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the picked images ("drr", a JSON array of paths or URLs) one at a time from the one at
 * "ID"; the shown image can be moved forward or back or deleted. Leaving answers 102 with the
 * edited list under "drr".
 */
public class PhotoActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private ViewPager pager;
    /**
     * Edited in place; an index here is the same as a pager position.
     */
    private List<String> drr = new ArrayList<>();
    private PhotoPagerAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        pager = (ViewPager) findViewById(R.id.photo_pager);
        // A null list leaves drr empty, so the pager has no pages and the title reads 0/0.
        List<String> list = FastJsonUtils.getObjectsList(getIntent().getStringExtra("drr"), String.class);
        if (list != null) {
            drr.addAll(list);
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Opens on the page given by "ID" without animation; ViewPager clamps an index outside the
        // list.
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0), false);
        // Needed because opening on page 0 fires no onPageSelected, the pager already being there.
        showTitle();
        findViewById(R.id.photo_forward_btn).setOnClickListener(this);
        findViewById(R.id.photo_backward_btn).setOnClickListener(this);
        findViewById(R.id.photo_delete_btn).setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        // Position before the change; each branch moves the pager after the shown image so it
        // stays in view.
        int current = pager.getCurrentItem();
        switch (v.getId()) {
            case R.id.photo_forward_btn:
                // Forward means toward the front: at index 2 of [a, b, c, d] the list becomes [a,
                // c, b, d] and the pager goes to 1, still showing c.
                if (current > 0) {
                    Collections.swap(drr, current, current - 1);
                    // With POSITION_NONE in the adapter this rebuilds every page, so the swapped
                    // pages show their new images.
                    adapter.notifyDataSetChanged();
                    pager.setCurrentItem(current - 1, false);
                }
                break;
            case R.id.photo_backward_btn:
                // Skipped on the last image; otherwise the shown image moves one place toward the
                // end.
                if (current < drr.size() - 1) {
                    Collections.swap(drr, current, current + 1);
                    adapter.notifyDataSetChanged();
                    pager.setCurrentItem(current + 1, false);
                }
                break;
            case R.id.photo_delete_btn:
                if (drr.size() > 0) {
                    // The pager keeps its index where it can, which now shows the following image,
                    // or falls back to the new last one.
                    drr.remove(current);
                    adapter.notifyDataSetChanged();
                    if (drr.isEmpty()) {
                        // Deleting the last image leaves at once with an empty JSON array as the
                        // result, skipping the title update.
                        back();
                        return;
                    }
                }
                break;
        }
        showTitle();
    }

    private void showTitle() {
        // One-based counter, e.g. the second of five images reads 2/5.
        titleBar.setTitle(drr.isEmpty() ? "0/0" : (pager.getCurrentItem() + 1) + "/" + drr.size());
    }

    private void back() {
        // Rebuilds a JSON array from drr in its current order, the same form the screen was opened
        // with.
        JSONArray jsonArray = new JSONArray();
        for (String path : drr) {
            jsonArray.put(path);
        }
        Intent intent = new Intent();
        intent.putExtra("drr", jsonArray.toString());
        setResult(102, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; back sets the result before finishing.
        back();
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return drr.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            // Glide loads the path or URL into the new view asynchronously.
            Glide.with(PhotoActivity.this).load(drr.get(position)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild them all, since the
            // adapter cannot tell where a swapped image went.
            return POSITION_NONE;
        }
    }
}
