/*
 * Binds a RecyclerView of video cards from SecondBean.VideosBean items: each card loads its
 * thumbnail from the API host, shows the title and duration, and hides the description, tag image,
 * production row and tag view. The thumbnail's height is worked out from the size suffix in its
 * file name together with the width stored through setWidth, so setWidth should be called with the
 * container width before binding. Taps on a card go to the VideoItemOnClickListener when one is
 * set. setTagTest turns a list of titles into Tag objects for a SingleTagView.
 */
package com.zalbero.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.SecondBean;
import com.zalbero.android.bean.Tag;
import com.zalbero.android.customView.tagView.SingleTagView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    /**
     * Stays null until setData is called; getItemCount treats null as empty.
     */
    private List<SecondBean.VideosBean> mList;
    /**
     * Width in pixels used to scale thumbnail heights; it stays 0 until setWidth is called.
     */
    private int width;

    public void setData(List<SecondBean.VideosBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Scratch list shared by calls to setTagTest, which empties it both before and after use.
     */
    private List<Tag> mTags = new ArrayList<>();

    public interface ProductOnClickListener {
        void productOnClick(int adapterPosition, ImageView imageView, TextView textView);
    }

    private ProductOnClickListener mProductOnClickListener;


    public void setVideoProductOnClickListener(ProductOnClickListener productOnClickListener) {
        mProductOnClickListener = productOnClickListener;
    }


    public interface VideOnClickListener {
        void videoOnClick(View view, ImageView imageView, int position);
    }


    private VideoItemOnClickListener mVideoItemOnClickListener;

    public void setVideoItemOnClickListener(VideoItemOnClickListener videoItemOnClickListener) {
        mVideoItemOnClickListener = videoItemOnClickListener;
    }


    //详情
    public interface VideoItemOnClickListener {
        void videoItemOnClick(int position);
    }

    private VideOnClickListener mVideoOnClickeListener;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_layout, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The thumb path is appended to the API host; dontAnimate lets recycled image views swap
        // images without a transition, and the gray color shows while loading.
        Glide.with(BaseApplication.getInstance()).load("https://api.appserver.example/" + mList.get(position).getThumb())
                .dontAnimate().placeholder(R.color.background_gray)
                .into(holder.second_two_video);

        //标题
        holder.second_two_title.setText(mList.get(position).getTitle());
        //简短内容
        if (!TextUtils.isEmpty(mList.get(position).getDescription())) {
            holder.second_two_content.setText(mList.get(position).getDescription());
        }
        holder.second_two_content.setVisibility(View.GONE);
        //视频长度
        holder.second_two_duration.setText(mList.get(position).getVideoTime());
        holder.item_video_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets taps be ignored until a listener has been set.
                if (mVideoItemOnClickListener != null) {
                    mVideoItemOnClickListener.videoItemOnClick(position);
                }

            }
        });

        // Thumb URL carries the image size as "_<width>x<height>."; scale the height to half the usable width
        String url = mList.get(position).getThumb();
        // The existing LayoutParams object is changed in place and then set again below.
        ViewGroup.LayoutParams params = holder.second_two_video.getLayoutParams();
        try {
        // For "a_720x1280.jpg" this yields "720" and "1280"; any other form leaves the height to wrap its content.
        String img_width = url.substring(url.lastIndexOf("_") + 1, url.lastIndexOf("x"));
        String img_height = url.substring(url.lastIndexOf("x") + 1, url.lastIndexOf("."));
        // Worked example: with width 1080 px and dp2px(32) giving 96, the usable half is (1080 -
        // 96) / 2 = 492; for "720x1280", scale = 720 / 492 ≈ 1.463 and the height is 1280 / 1.463
        // ≈ 874 px, which keeps the image's aspect ratio.
        double scale = Double.parseDouble(img_width) / ((width - UIUtils.dp2px(32)) / 2.0);

        params.height = (int) (Double.parseDouble(img_height) / scale);
        } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params again makes the view lay itself out with the new height.
        holder.second_two_video.setLayoutParams(params);
        // These views are hidden on every bind, so a recycled card never shows them.
        holder.second_two_tag.setVisibility(View.GONE);

        holder.lly_zhizuo.setVisibility(View.GONE);
        holder.stv_tag.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_video_ll;
        ImageView second_two_video, second_two_tag, loading_img;
        ImageView video_start;
        TextView second_two_duration, second_two_title, second_two_content, tv_download;
        LinearLayout lly_zhizuo;
        SingleTagView stv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            item_video_ll = (LinearLayout) itemView.findViewById(R.id.item_video_ll);
            second_two_video = (ImageView) itemView.findViewById(R.id.second_two_video);
            second_two_duration = (TextView) itemView.findViewById(R.id.second_two_duration);
            second_two_title = (TextView) itemView.findViewById(R.id.second_two_title);
            second_two_tag = (ImageView) itemView.findViewById(R.id.second_two_tag);
            second_two_content = (TextView) itemView.findViewById(R.id.second_two_content);
            tv_download = (TextView) itemView.findViewById(R.id.tv_downloading);
            lly_zhizuo = (LinearLayout) itemView.findViewById(R.id.lly_zhizuo);
            loading_img = (ImageView) itemView.findViewById(R.id.loading_img);
            stv_tag = (SingleTagView) itemView.findViewById(R.id.second_two_tagview);
            video_start = (ImageView) itemView.findViewById(R.id.video_start);
        }
    }


    private void setTagTest(SingleTagView tagView, List<String> typeTitles) {
        // Emptied first so that tags from an earlier call do not pile up.
        mTags.clear();
        // A null or empty list leaves the tag view as it was.
        if (typeTitles != null && typeTitles.size() > 0) {
            for (int i = 0; i < typeTitles.size(); i++) {
                // Each title becomes an unchecked Tag whose id is its index, with a gray rounded
                // background and text size 10; the second setTextResId call wins, so the text uses
                // mx_text_light_gray.
                Tag tag = new Tag();
                tag.setId(i);
                tag.setTitle(typeTitles.get(i));
                tag.setTextResId(R.color.text_gray);
                tag.setChecked(false);
                tag.setId(i);
                tag.setTitle(typeTitles.get(i));
                tag.setChecked(false);
                tag.setBackgroundResId(R.drawable.round_corner_gray_line_white_content);
                tag.setTextResId(R.color.mx_text_light_gray);
                tag.setTextSize(10);
                mTags.add(tag);
            }
            tagView.setTags(mTags);
            // Emptied again after the hand-off, so mTags is left empty between calls.
            mTags.clear();
        }
    }
}
