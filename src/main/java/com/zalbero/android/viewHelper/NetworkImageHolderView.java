/*
 * Supplies the pages of a banner: createView builds one center-cropped ImageView and keeps it in
 * the holder, and UpdateUI has Glide load the page's string into that same view, so createView
 * must run before UpdateUI.
 */
package com.zalbero.android.viewHelper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Banner page that shows the image at a URL (or file path), cropped to fill the page.
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).centerCrop().into(imageView);
    }
}
