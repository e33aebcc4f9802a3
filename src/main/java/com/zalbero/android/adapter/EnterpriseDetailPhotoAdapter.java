/*
 * Shows the images of one WapContentBean, chosen by itemPosition, as a grid of photo cells plus a
 * trailing add cell, with a delete button on each photo. getCount and isShowAddItem both work from
 * the image count of that one entry. A delete tap runs removeImg, which edits that image list in
 * place and redraws, and then tells the listener which photo and which entry changed. setList must
 * supply a list holding an entry at itemPosition before the grid asks for its count.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalbero.android.bean.AddEnterprisedCardBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseDetailPhotoAdapter extends BaseAdapter {

    private List<AddEnterprisedCardBean.WapContentBean> list=new ArrayList<>();
    private OnDeletePhotoListener listener;
    /**
     * Index of the entry in list whose images this adapter shows; fixed at construction.
     */
    private int itemPosition;
    private Context activity;

    public EnterpriseDetailPhotoAdapter(Context mcontext,int itemPosition) {
        activity = mcontext;
        list = new ArrayList<>();
        this.itemPosition=itemPosition;
    }
    private void removeImg(int position){
        list.get(itemPosition).getImgs().remove(position);
        notifyDataSetChanged();

    }

    /**
     * 获得选择的照片的集合
     * @param list 集合
     */
    public void setList(List<AddEnterprisedCardBean.WapContentBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public List<AddEnterprisedCardBean.WapContentBean> getList(){
        return list;
    }

    @Override
    public int getCount() {
        // Cell count is the image count plus one for the add cell, except that nine images give
        // exactly nine cells and no add cell; e.g. 0 images give 1 cell, 3 give 4, 9 give 9.
        return list.get(itemPosition).getImgs().size() == 0 ? 1 : (list.get(itemPosition).getImgs().size() ==9 ? 9 : (list.get(itemPosition).getImgs().size() + 1));
    }

    @Override
    public Object getItem(int position) {
        return list.get(itemPosition).getImgs() != null && list.get(itemPosition).getImgs().size() == 9 ? list.get(position) :
                (list.get(itemPosition).getImgs()!=null && position-1 >=0  && position<= list.get(itemPosition).getImgs().size() ? list.get(itemPosition).getImgs().get(position - 1) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_comment_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With 3 images, positions 0 to 2 load photos, and position 3 equals the size, so it shows
        // the add icon with the delete button hidden.
        if (isShowAddItem(position)) {
            Glide.with(parent.getContext())
                    .load(R.drawable.add_photo)
                    .dontAnimate()
                    .into(holder.imageView);
            holder.imageDel.setVisibility(View.GONE);
        } else {
            Glide.with(parent.getContext())
                    .load(list.get(itemPosition).getImgs().get(position))
                    .dontAnimate()
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(activity,4)})
                    .into(holder.imageView);
            holder.imageDel.setVisibility(View.VISIBLE);
        }

        // The delete handler is attached only if a listener is already set; it removes the image
        // first, so the listener sees the list after removal.
        if (listener != null) {
            holder.imageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeImg(position);

                    listener.onDeletePhoto(v, position,itemPosition);
                }
            });
        }
        return convertView;
    }
    /**
     * A null image list counts as size zero, making position 0 the add cell.
     */
    private boolean isShowAddItem(int position) {
        int size = list.get(itemPosition).getImgs() == null ? 0 : list.get(itemPosition).getImgs().size();
        return position == size;
    }

    class ViewHolder {
        ImageView imageView;
        ImageView imageDel;

        ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.item_comment_photo_image);
            imageDel = (ImageView) view.findViewById(R.id.comment_photo_del);
        }
    }


    public interface OnDeletePhotoListener {
        void onDeletePhoto(View v, int position,int itemPosiotn);
    }

    public void setOnDeletePhotoListener(OnDeletePhotoListener listener) {
        this.listener = listener;
    }
}
