/*
 * Shows video poster thumbnails in a RecyclerView, loading each SecondVideoPosterBean thumb with
 * Glide. Each image's height is derived from the pixel size embedded in the thumb URL and from the
 * width given to setWidth. The host must therefore call setWidth before rows are bound. Taps on a
 * row's poster container are forwarded by position to the OnMyClickListener, which is expected to
 * be registered before any poster is tapped.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.SecondVideoPosterBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PosterVideoAdapter extends RecyclerView.Adapter<PosterVideoAdapter.ViewHolder> {
    private List<SecondVideoPosterBean> list=new ArrayList<>();
    private Context mContext;
    private OnMyClickListener listener;
    /**
     * Width in pixels of the whole list area. Each column's width is taken as (width - 32dp) / 2.
     */
    private int width;
    public PosterVideoAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<SecondVideoPosterBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setWidth(int width){
        this.width=width;
    }

    @Override
    public PosterVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflating with a null root means the XML layout params of the row's root view are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_second_five, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide is bound to the application instance, so loads are not tied to the lifecycle of
        // the hosting screen. The gray color shows until the thumb arrives.
        Glide.with(BaseApplication.getInstance()).load(list.get(position).getThumb()).placeholder(R.color.background_gray).into(holder.item_second_five_img);
        holder.poster_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClick(position);
            }
        });

        // the thumb URL ends in "_<width>x<height>.<ext>"; scale the image height to half the screen width
        String url=list.get(position).getThumb();
        ViewGroup.LayoutParams params=holder.item_second_five_img.getLayoutParams();
        try {
        // For a thumb ending "_600x900.jpg", img_width becomes "600" and img_height becomes "900".
        String img_width= url.substring(url.lastIndexOf("_")+1,url.lastIndexOf("x"));
        String img_height= url.substring(url.lastIndexOf("x")+1,url.lastIndexOf("."));
        // Example: with width 1080px and dp2px(32) = 96, the column is (1080 - 96) / 2 = 492px.
        // Then scale = 600 / 492 ≈ 1.22 and the height becomes 900 / 1.22 ≈ 738px, keeping the
        // image's 2:3 aspect ratio.
        double scale=Double.parseDouble(img_width)/((width-UIUtils.dp2px(32))/2.0);
        // A thumb URL without "_", "x" or "." in that order leaves the height to wrap its content.
        params.height= (int) (Double.parseDouble(img_height)/scale);
        } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params back is what makes a recycled ImageView pick up the height computed
        // for its new row.
        holder.item_second_five_img.setLayoutParams(params);

    }



    @Override
    public int getItemCount() {
        // Counts the rows of the last list passed to setData; the list starts out empty.
        return list.size();
    }

    public interface OnMyClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_second_five_img,item_second_five_img_right;
        LinearLayout poster_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            item_second_five_img = (ImageView) itemView.findViewById(R.id.item_second_five_img);
            item_second_five_img_right=(ImageView)itemView.findViewById(R.id.item_second_five_img_right);
            poster_ll=(LinearLayout)itemView.findViewById(R.id.poster_ll);


        }
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }
}
