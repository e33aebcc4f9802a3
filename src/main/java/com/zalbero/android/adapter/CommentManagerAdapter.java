/*
 * Drives a RecyclerView of comment cards. Each bind loads a fixed portrait URL with Glide and
 * gives the card's photo grid a new CommentPhotoAdapter. It also wires three taps: a grid item
 * opens BigImagePagerActivity at the tapped index, the edit view opens
 * AddEnterpriseCommentActivity with an empty bundle, and the card layout reports its position to
 * an OnitemClickListener when one is set. getItemCount is constant, so the number of cards does
 * not depend on the list given to setList.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.activity.AddEnterpriseCommentActivity;
import com.zalbero.android.activity.BigImagePagerActivity;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that inflates the comment items of the comment manager list.
 */
public class CommentManagerAdapter extends RecyclerView.Adapter<CommentManagerAdapter.ViewHolder> {

    /**
     * Used to inflate items, to run Glide and to start activities. A non-Activity context cannot
     * start these activities unless FLAG_ACTIVITY_NEW_TASK is set, and these intents do not set
     * it.
     */
    private Context context;
    /**
     * The grid click clears and refills this same list in place, so the caller's list passed to
     * setList is changed too. The click also casts the list to ArrayList, so setList needs an
     * ArrayList that is not null.
     */
    private List<String> list = new ArrayList<>();
    private static int EDIT_COMMENT_TYPE = 1014;
    /**
     * Null until setOnitemClickListener is called.
     */
    private OnitemClickListener listener;

    public CommentManagerAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the card's views once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemCommentCircleImageViewPortrait;
        private TextView itemCommentTextViewName;
        private TextView itemCommentTextViewStarCount;
        private TextView itemCommentTextViewContent;
        private NoScrollGridView itemCommentNoScrollGridViewProject;
        private TextView itemCommentTime;
        private TextView editComment;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemCommentCircleImageViewPortrait = itemView.findViewById(R.id.item_comment_circleImageView_portrait);
            itemCommentTextViewName = itemView.findViewById(R.id.item_comment_textView_name);
            itemCommentTextViewStarCount = itemView.findViewById(R.id.item_comment_textView_star_count);
            itemCommentTextViewContent = itemView.findViewById(R.id.item_comment_textView_content);
            itemCommentNoScrollGridViewProject = itemView.findViewById(R.id.item_comment_noScrollGridView_project);
            itemCommentTime = itemView.findViewById(R.id.item_comment_time);
            editComment = itemView.findViewById(R.id.edit_comment);
            linearLayout = itemView.findViewById(R.id.ll_comment_item);
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_comment_manager, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context)
                .load("http://cdn.duitang.com/uploads/item/201512/16/20151216203703_4ZJcU.thumb.224_0.jpeg")
                .into(holder.itemCommentCircleImageViewPortrait);
        // A new photo adapter is created on every bind, and no data is passed to it here.
        CommentPhotoAdapter adapter = new CommentPhotoAdapter(context);
        holder.itemCommentNoScrollGridViewProject.setAdapter(adapter);

        holder.itemCommentNoScrollGridViewProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is emptied and filled with the same URL twice, so the pager always
                // receives two paths, whatever setList supplied.
                list.clear();
                list.add("http://cdn.duitang.com/uploads/item/201512/16/20151216203703_4ZJcU.thumb.224_0.jpeg");
                list.add("http://cdn.duitang.com/uploads/item/201512/16/20151216203703_4ZJcU.thumb.224_0.jpeg");
                Intent intent = new Intent(context,
                        BigImagePagerActivity.class);
                // The receiving activity reads the paths under "get_Image_Path" and the start
                // index under "position".
                intent.putStringArrayListExtra("get_Image_Path", (ArrayList<String>) list);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

         holder.editComment.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The bundle is empty, so the edit screen gets no details of which comment was
                 // tapped.
                 Intent intent = new Intent(context, AddEnterpriseCommentActivity.class);
                 Bundle bundle = new Bundle();
                 intent.putExtra("bundle",bundle);
                 context.startActivity(intent);;
             }
         });

        // The listener is checked at bind time. A listener set after cards are bound is only
        // attached when those cards are bound again.
        if (listener != null){
            holder.linearLayout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    listener.onItemClick(v,position);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Always five cards, independent of list, so every card shows the same fixed portrait.
        return 5;
    }
    /**
     * Set this before the cards are bound, because onBindViewHolder attaches the click only when a
     * listener is present.
     */
    public void setOnitemClickListener(OnitemClickListener listener) {
        this.listener = listener;
    }
    public interface OnitemClickListener {
        void onItemClick(View view, int position);
    }
}
