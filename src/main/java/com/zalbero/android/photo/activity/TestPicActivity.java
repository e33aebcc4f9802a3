/*
 * Album picker that lists image buckets from AlbumHelper and opens one of two image grids. When
 * the "isSingle" extra is set, a tap opens PImageGridActivity under request 21. Otherwise it opens
 * ImageGridActivity under request 22, passing the current selection JSON and the cap. Code 23 from
 * the single grid and 24 from the multi grid are forwarded when data is present, and this activity
 * finishes. Code 25 only replaces the stored selection JSON, so the next album opened starts from
 * the updated selection.
 */
package com.zalbero.android.photo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.AlbumHelper;
import com.zalbero.android.photo.adapter.ImageBucketAdapter;
import com.zalbero.android.photo.bean.ImageBucket;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class TestPicActivity extends BaseActivity {

    /**
     * Static bitmap, decoded again each time initData runs.
     */
    public static Bitmap bimap;
    AlbumHelper helper;
    ImageBucketAdapter adapter;
    List<ImageBucket> dataList;
    @Bind(R.id.activity_image_bucket_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    private boolean isSingle;
    /**
     * Selection JSON passed to the multi grid and replaced whenever it returns code 25.
     */
    private String drrString;
    /**
     * Selection cap, defaulting to 9 when the extra is missing.
     */
    private int size;

    @Override
    public int getLayout() {
        return R.layout.activity_image_buckets;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("选择相册");
        titleBar.setRightText("取消");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        initData();
        initView();
    }

    @Override
    public void OnViewClick(View v) {

    }


    private void initData() {
        // A missing flag reads as false, which selects the multi-select grid.
        isSingle = getIntent().getExtras().getBoolean("isSingle");
        dataList = helper.getImagesBucketList(true);
        bimap = BitmapFactory.decodeResource(getResources(),R.drawable.add_pic);
        drrString = getIntent().getStringExtra("drr");
        size = getIntent().getIntExtra("size", 9);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImageBucketAdapter(dataList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mRecyclerView.setAdapter(adapter);
        // Opens the grid for the tapped bucket; both branches send its name and image list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isSingle) {
                    Intent intent = new Intent(TestPicActivity.this, PImageGridActivity.class);
                    intent.putExtra("album", (Serializable) dataList.get(position).bucketName);
                    intent.putExtra("dataList",
                            (Serializable) dataList.get(position).imageList);
                    startActivityForResult(intent, 21);
                } else {
                    Intent intent = new Intent(TestPicActivity.this, ImageGridActivity.class);
                    intent.putExtra("album", (Serializable) dataList.get(position).bucketName);
                    intent.putExtra("dataList",
                            (Serializable) dataList.get(position).imageList);
                    // Sends the latest selection, which may have been updated by an earlier 25
                    // result.
                    intent.putExtra("drr", drrString);
                    intent.putExtra("size", size);
                    startActivityForResult(intent, 22);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 21:
                if (resultCode == 23) {
                    if (data != null) {
                        // A 23 result without data still finishes this activity, but without a
                        // result of its own.
                        setResult(23, data);
                    }
                    finish();
                }
                break;
            case 22:
                if (resultCode == 24) {
                    if (data != null) {
                        setResult(24, data);
                    }
                    finish();
                } else if (resultCode == 25) {
                    // Both code-25 paths in ImageGridActivity attach "drr", so data is present
                    // here.
                    drrString = data.getStringExtra("drr");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views again after the base class's onCreate; OnActCreate binds them as well.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
