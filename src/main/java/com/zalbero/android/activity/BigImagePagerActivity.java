/*
 * The image list and start index come from the intent and feed a ViewPager whose adapter builds
 * one ImageView per page on demand. A page-change listener keeps the counter label in step with
 * the selected page. A missing list becomes an empty one, so the adapter reports zero pages
 * instead of failing.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;

/**
 * Shows the images of get_Image_Path full screen, one a page, starting at position, with "n/total"
 * above them; a tap on an image closes the screen.
 */
public class BigImagePagerActivity extends BaseActivity {
    /**
     * Never null once OnActCreate has run; the adapter and showIndex both read it.
     */
    private ArrayList<String> images;
    private TextView indexText;

    @Override
    public int getLayout() {
        return R.layout.activity_big_image_pager;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        images = getIntent().getStringArrayListExtra("get_Image_Path");
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        indexText = (TextView) findViewById(R.id.big_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.big_image_pager);
        // Pages are created in instantiateItem and removed in destroyItem. The ImageView itself is
        // the page key, which is why isViewFromObject compares by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(BigImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the path or URL asynchronously and shows default_pic until the image
                // arrives.
                Glide.with(BigImagePagerActivity.this).load(images.get(position))
                        .placeholder(R.drawable.default_pic).into(image);
                // Every page shares the activity as its click listener, which is how a tap reaches
                // OnViewClick.
                image.setOnClickListener(BigImagePagerActivity.this);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Selecting page 0 at startup fires no page change, so the label is also set directly.
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Positions are 0-based and the label is 1-based, so position 2 of 5 images reads "3/5".
        indexText.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void OnViewClick(View v) {
        finish();
    }
}
