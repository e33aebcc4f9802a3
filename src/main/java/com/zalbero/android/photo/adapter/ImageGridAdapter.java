/*
 * Multi-select photo grid: each cell loads its image with Glide and, when selected, shows a badge
 * numbered by the image's place in the selected-path list passed in. A failed load marks the item
 * as errored through the Glide listener, and later taps on that cell show a toast instead of
 * reaching the registered OnItemClickListener.
 */
package com.zalbero.android.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.bean.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 多选照片
 */

public class ImageGridAdapter extends BaseQuickAdapter<ImageItem,BaseViewHolder> {

    /**
     * Selected paths in selection order; a badge number comes from an index here, so the caller
     * must keep this list in step with each item's isSelected flag.
     */
    private List<String> drr;

    public ImageGridAdapter(List<ImageItem> data, List<String> list) {
        super(R.layout.item_image_recyleview, data);
        this.drr = list;
    }

    @Override
    protected void convert(final BaseViewHolder helper,final ImageItem item) {
        if(item.isSelected){
            for (int i=0;i<drr.size();i++){
                if (item.getImagePath().equals(drr.get(i))){
                    // The badge shows the index plus one, so a path at index 2 reads "3", on the
                    // selected background.
                    helper.setText(R.id.item_image_grid_isselected, ""+(i+1)).setBackgroundRes(R.id.item_image_grid_isselected,R.drawable.selected_num2)
                            .setBackgroundRes(R.id.item_image_grid_text,R.drawable.bgd_relatly_line);
                }
            }
        }else{
            // Unselected cells get an empty badge, the plain selected_num background and a
            // transparent text background (color 0), which overwrites what a recycled holder
            // showed before.
            helper.setText(R.id.item_image_grid_isselected,"")
                    .setBackgroundRes(R.id.item_image_grid_isselected,R.drawable.selected_num)
                    .setBackgroundColor(R.id.item_image_grid_text,0);
        }

        Glide.with(BaseApplication.getInstance()).load(item.imagePath).placeholder(R.color.mx_bg_color).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop().error(R.drawable.photo).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                // Only failure sets the error flag, and a tap on this cell is checked against it.
                item.setError(true);
                // Returning false leaves Glide to show the error drawable as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                // Returning false lets Glide put the image into the ImageView itself.
                return false;
            }
        }).into((ImageView) helper.getView(R.id.item_image_grid_iv));

        helper.setOnClickListener(R.id.item_image_grid_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!item.isError()){
                    // getAdapterPosition() is read at tap time, so it is the cell's current
                    // position; the listener must be set through setOnItemClickListener before any
                    // tap.
                    mOnItemClickListener.onItemClick(helper.getAdapterPosition());
                }else{
                    Toast.makeText(mContext, "文件失效！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ImageGridAdapter.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the adapter position of a tapped cell whose image has not failed to load.
     */
    public  interface OnItemClickListener{

        void onItemClick(int index);
    }
}
