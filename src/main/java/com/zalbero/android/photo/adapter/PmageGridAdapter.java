/*
 * Single-pick photo grid: each cell loads its image with Glide, hides the selection badge, and
 * passes taps to the registered OnItemClickListener. A failed load sets the item's error flag
 * through the Glide listener, and after that a tap on the cell only shows a toast.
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
 * 单选照片
 */

public class PmageGridAdapter extends BaseQuickAdapter<ImageItem,BaseViewHolder> {


    public PmageGridAdapter(List<ImageItem> data) {
        super(R.layout.item_image_recyleview, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImageItem item) {

        // Placeholder color while loading, photo drawable on failure, centre-cropped into the
        // cell.
        Glide.with(BaseApplication.getInstance()).load(item.imagePath).placeholder(R.color.mx_bg_color).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop().error(R.drawable.photo).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                // Marks the item as failed; returning false lets Glide still show the error
                // drawable.
                item.setError(true);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                // Returning false keeps Glide's normal handling of the loaded image.
                return false;
            }
        }).into((ImageView) helper.getView(R.id.item_image_grid_iv));

        // The badge is hidden on every bind because a single pick needs no numbering.
        helper.setVisible(R.id.item_image_grid_isselected,false)
                .setOnClickListener(R.id.item_image_grid_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!item.isError()){
                    // The listener must be set before the first tap; it gets the position at tap
                    // time.
                    mOnItemClickListener.onItemClick(helper.getAdapterPosition());
                }else{
                    Toast.makeText(mContext, "文件失效！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(PmageGridAdapter.OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener{

        /**
         * Called only for cells whose image has not failed to load.
         */
        void onItemClick(int position);
    }
}
