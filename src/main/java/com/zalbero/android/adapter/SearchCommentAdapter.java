/*
 * Fills a RecyclerView with seven comment rows that all have the same content. Every row hides its
 * time and edit area, loads the same portrait image and attaches a new CommentPhotoAdapter to its
 * photo grid. Tapping a grid photo clears the adapter's list, refills it with two image entries
 * and opens BigImagePagerActivity at the tapped index. Because the list is held by reference, the
 * caller's list passed to setList changes too. Tapping a row's container forwards the row position
 * to the OnitemClickListener when one is registered.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.activity.BigImagePagerActivity;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SearchCommentAdapter extends RecyclerView.Adapter<SearchCommentAdapter.ViewHolder> {
    private Context context;
    /**
     * The photo-tap handler casts this list to ArrayList for the intent extra, so any list given
     * to setList must be a mutable ArrayList.
     */
    private List<String> list = new ArrayList<>();
    private OnitemClickListener listener;

    public SearchCommentAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root means the row root's XML layout_width and layout_height
        // are not applied.
        View view = View.inflate(context, R.layout.item_comment_manager, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both views are hidden on every bind, so recycled rows never show them.
        holder.itemCommentTime.setVisibility(View.GONE);
        holder.llEditComment.setVisibility(View.GONE);
        Glide.with(context).load("http://cdn.duitang.com/uploads/item/201512/16/20151216203703_4ZJcU.thumb.224_0.jpeg")
                .into(holder.itemCommentCircleImageViewPortrait);
        // A new grid adapter is created on each bind, so a recycled row does not reuse the
        // previous row's adapter.
        CommentPhotoAdapter adapter = new CommentPhotoAdapter(context);
        holder.itemCommentNoScrollGridViewProject.setAdapter(adapter);
        holder.itemCommentNoScrollGridViewProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // This position parameter shadows the row position: the index sent to the viewer is
            // the photo's place in the grid, not the row.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, BigImagePagerActivity.class);
                list.clear();
                list.add("http://cdn.duitang.com/uploads/item/201512/16/20151216203703_4ZJcU.thumb.224_0.jpeg");
                list.add("http://cdn.duitang.com/uploads/item/201512/16/20151216203703_4ZJcU.thumb.224_0.jpeg");
                // The viewer gets the image list under "get_Image_Path" and the starting index
                // under "position".
                intent.putStringArrayListExtra("get_Image_Path", (ArrayList<String>) list);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        // The row click is wired only when a listener exists at bind time. It reports the position
        // captured in the final parameter when the row was bound.
        if (listener != null) {
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 7 and does not depend on the list.
        return 7;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView editComment;
        private TextView itemCommentTextViewName;
        private TextView itemCommentTextViewStarCount;
        private TextView itemCommentTextViewContent;
        private NoScrollGridView itemCommentNoScrollGridViewProject;
        private TextView itemCommentTime;
        private ImageView itemCommentCircleImageViewPortrait;
        private LinearLayout llEditComment;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            llEditComment = (LinearLayout) itemView.findViewById(R.id.ll_edit_comment);
            itemCommentCircleImageViewPortrait = (ImageView) itemView.findViewById(R.id.item_comment_circleImageView_portrait);
            itemCommentTextViewName = (TextView) itemView.findViewById(R.id.item_comment_textView_name);
            itemCommentTextViewStarCount = (TextView) itemView.findViewById(R.id.item_comment_textView_star_count);
            itemCommentTextViewContent = (TextView) itemView.findViewById(R.id.item_comment_textView_content);
            itemCommentNoScrollGridViewProject = (NoScrollGridView) itemView.findViewById(R.id.item_comment_noScrollGridView_project);
            itemCommentTime = (TextView) itemView.findViewById(R.id.item_comment_time);
            editComment = (TextView) itemView.findViewById(R.id.edit_comment);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment_item);
        }
    }


    /**
     * Receives the clicked row container view and the row's position.
     */
    public interface OnitemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnitemClickListener(OnitemClickListener listener) {
        this.listener = listener;
    }

}
