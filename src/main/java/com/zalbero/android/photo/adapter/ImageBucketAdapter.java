/*
 * Binds each album bucket to a row of item_image_buckets, showing a divider, the bucket name with
 * its image count, and a thumbnail taken from the bucket's first image.
 */
package com.zalbero.android.photo.adapter;

import android.widget.ImageView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.bean.ImageBucket;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 图片类型
 */

public class ImageBucketAdapter extends BaseQuickAdapter<ImageBucket,BaseViewHolder> {

    public ImageBucketAdapter(List<ImageBucket> data) {
        super(R.layout.item_image_buckets, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBucket item) {
        // The divider is hidden only at adapter position 0, so it appears between rows and never
        // above the first one; a bucket named Camera with count 12 reads "Camera(12)", and taps on
        // item_image_bucket_ll reach the adapter's child-click listener.
        helper.setVisible(R.id.item_image_bucket_linearLayout_dividerLine,helper.getAdapterPosition() != 0).setText(R.id.item_image_bucket_tv,item.bucketName + "(" + item.count + ")").addOnClickListener(R.id.item_image_bucket_ll);
        // Needs a non-empty imageList, since get(0) throws IndexOutOfBoundsException on an empty
        // bucket.
        Glide.with(BaseApplication.getInstance()).load(item.imageList.get(0).getImagePath()).placeholder(R.color.mx_bg_color).error(R.drawable.photo)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into((ImageView) helper.getView(R.id.item_image_bucket_iv));
    }
}
