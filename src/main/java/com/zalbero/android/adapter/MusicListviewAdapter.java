/*
 * Backs a list of music entries: each row shows a thumbnail, a name and a duration, and an add
 * button and a range seek bar appear only on rows whose entry reports being selected. Rows reuse
 * their inflated views through a ViewHolder kept in the view's tag. Clicks are not handled here.
 * The add button, the play icon and the whole row each pass the row position to one of three
 * callbacks given to the constructor. The play and row callbacks also get that row's seek bar,
 * play icon and two time labels, so the caller can drive playback on exactly those widgets.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MusicListBean;
import com.zalbero.android.customView.MusicRangeSeekBar;
import com.zalbero.android.customView.MyLinearlayoutView;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MusicListviewAdapter extends BaseAdapter {
    /**
     * Starts empty. setDate may replace it with null, and getCount then reports zero rows.
     */
    private List<MusicListBean> mList = new ArrayList<>();
    private Context mContext;
    private AddClickListener mAddClickListener;      //添加音乐
    private PlayClickListener mPlayClickListener;      //播放按钮
    private ItemOnClickListener mItemOnClickListener;      //条目点击

    /**
     * Each listener is called without a null check when its view is clicked, so all three must be
     * non-null before any row is tapped.
     */
    public MusicListviewAdapter(AddClickListener mAddClickListener, PlayClickListener mPlayClickListener, ItemOnClickListener mItemOnClickListener, Context mContext) {
        this.mAddClickListener = mAddClickListener;
        this.mPlayClickListener = mPlayClickListener;
        this.mItemOnClickListener = mItemOnClickListener;
        this.mContext = mContext;
    }

    /**
     * The adapter keeps the caller's list object itself, so later edits to that list appear after
     * the next refresh.
     */
    public void setDate(List<MusicListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_music_layout, null);
            holder = new ViewHolder();
            holder.btn_add = (Button) convertView.findViewById(R.id.btn_add);
            holder.lly_seekbar = (MyLinearlayoutView) convertView.findViewById(R.id.lly_seekbar);
            holder.mSeekBar = (MusicRangeSeekBar) convertView.findViewById(R.id.rangeseekbar);
            holder.img_play = (ImageView) convertView.findViewById(R.id.img_play);
            holder.img_thumb = (ImageView) convertView.findViewById(R.id.img_thumb);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
            holder.tv_max_time = (TextView) convertView.findViewById(R.id.tv_max_time);
            holder.tv_min_time = (TextView) convertView.findViewById(R.id.tv_min_time);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility follows isSelect on every bind, because views are recycled. For example, a
        // row last used for a selected entry hides its add button and seek bar again when it is
        // bound to an unselected one.
        MusicListBean mMusicListBean = mList.get(position);
        if (mMusicListBean != null) {
            if (mMusicListBean.isSelect()) {
                holder.btn_add.setVisibility(View.VISIBLE);
                holder.lly_seekbar.setVisibility(View.VISIBLE);
                // Both branches reset the play icon so a recycled row does not keep an earlier
                // play state.
                holder.img_play.setSelected(false);
            } else {
                holder.btn_add.setVisibility(View.GONE);
                holder.lly_seekbar.setVisibility(View.GONE);
                holder.img_play.setSelected(false);
            }
            // Loads with the application context, so the request follows the application's
            // lifecycle rather than an activity's. The placeholder shows until the thumbnail
            // arrives.
            Glide.with(BaseApplication.getInstance())
                    .load(mList.get(position).getThumb())
                    .dontAnimate()
                    .placeholder(R.drawable.music_default)
                    .into(holder.img_thumb);
            holder.tv_name.setText(mList.get(position).getName());
            holder.tv_duration.setText(mMusicListBean.getDuration());
            // The total-time label gets the same duration text as the duration label. tv_min_time
            // is left for the play and row callbacks to update.
            holder.tv_max_time.setText(mMusicListBean.getDuration());
        }

        // The anonymous click listeners below need a final reference to capture. They are set
        // again on every bind, so each one reports the position the row currently shows.
        final ViewHolder finalHolder = holder;
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddClickListener.AddClickListener(position);
            }
        });
        holder.img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over this row's own widgets, so the callback can update the seek bar and
                // time labels of the row that was tapped.
                mPlayClickListener.PlayClickListener(finalHolder.img_play, position, finalHolder.mSeekBar, finalHolder.tv_min_time, finalHolder.tv_max_time);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.ItemOnClickListener(position, finalHolder.mSeekBar, finalHolder.img_play, finalHolder.tv_min_time, finalHolder.tv_max_time);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        ImageView img_play;
        Button btn_add;
        MyLinearlayoutView lly_seekbar;
        MusicRangeSeekBar mSeekBar;
        ImageView img_thumb;
        TextView tv_duration;
        TextView tv_name;
        //录制的总时长
        TextView tv_max_time;
        //录制的已有时长
        TextView tv_min_time;
    }

    public interface AddClickListener {
        void AddClickListener(int position);
    }

    public interface PlayClickListener {
        /**
         * The widget arguments belong to the clicked row, and they are valid only while that row
         * still shows the same position.
         */
        void PlayClickListener(ImageView img_play, int position, MusicRangeSeekBar mSeekBar, TextView tv_min_time, TextView tv_max_time);
    }

    public interface ItemOnClickListener {
        void ItemOnClickListener(int position, MusicRangeSeekBar mSeekBar, ImageView img_play, TextView tv_min_time, TextView tv_max_time);
    }
}
