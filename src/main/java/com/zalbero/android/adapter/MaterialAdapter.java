/*
 * Lists popular materials, each row showing a cover image, title, publisher and description from a
 * PosterMaterialBean. The cover is drawn screenWidth wide, its height is scaled by the aspect
 * ratio read from the URL suffix, and Glide then loads the image. Tapping a row sends its position
 * to the listener, which must be set beforehand. setmList replaces the list and redraws.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.PosterMaterialBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 热门素材适配器
 * </pre>
 */

public class MaterialAdapter extends BaseAdapter {
    private Context mContext;

    private List<PosterMaterialBean> mList = new ArrayList<PosterMaterialBean>();
    private onViewOnClickListener mSelectViewOnClickListener;
    /**
     * Only the two-argument constructor sets this. Left at 0, every cover's params become 0 by 0.
     */
    private int screenWidth=0;

    public  MaterialAdapter(Context mContext){
        this.mContext=mContext;

    }
    public  MaterialAdapter(Context mContext,int screenWidth){
        this.mContext=mContext;
        this.screenWidth=screenWidth;
    }
    public void setmList(List<PosterMaterialBean> mlist){
        this.mList=mlist;
        notifyDataSetChanged();
    }
    public void setmSelectViewOnClickListener(onViewOnClickListener mSelectViewOnClickListener) {
        this.mSelectViewOnClickListener = mSelectViewOnClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList==null?0:mList.size();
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
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            // With a null parent, the item layout's root layout params are not applied.
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_view,null);
            holder.image_meterial=(ImageView) convertView.findViewById(R.id.image_meterial);
            holder.tv_material_title=(TextView) convertView.findViewById(R.id.tv_material_title);
            holder.tv_material_intro=(TextView) convertView.findViewById(R.id.tv_material_intro);
            holder.tv_material_des=(TextView) convertView.findViewById(R.id.tv_material_des);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        PosterMaterialBean bean=mList.get(position);
        holder.tv_material_title.setText(bean.getTitle());
        holder.tv_material_intro.setText(bean.getPublisher());
        holder.tv_material_des.setText(bean.getDescription());
        // image size is taken from the url suffix "_<width>x<height>.<ext>"
        String wid="1",hei="1";
        // Without a size suffix in the url, the defaults 1 by 1 give a square of screenWidth.
        if(bean.getSurfaceImg().matches(".*_\\d+x\\d+\\.[^._x]*")) {
            // The width is the digits between the last "_" and the last "x".
            wid=bean.getSurfaceImg().substring(bean.getSurfaceImg().lastIndexOf("_")+1,bean.getSurfaceImg().lastIndexOf("x"));
            // The suffix match above guarantees the "." after the last "x".
            hei=bean.getSurfaceImg().substring(bean.getSurfaceImg().lastIndexOf("x")+1,bean.getSurfaceImg().lastIndexOf("."));
        }
        // Both strings are always non-empty, because the defaults are "1" and the pattern needs at
        // least one digit each, so this block runs on every bind.
        if(!TextUtils.isEmpty(hei)&&!TextUtils.isEmpty(wid)) {
            double heigth = Double.parseDouble(hei);
            double width = Double.parseDouble(wid);
            // Display pixels per source pixel. For example, screenWidth 720 and a 640x480 URL give
            // 1.125 and a height of 540.
            double bili = screenWidth / (width);
            ViewGroup.LayoutParams layoutParams = holder.image_meterial.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (heigth * bili);
            holder.image_meterial.setLayoutParams(layoutParams);
        }
        // mContext must be non-null; both constructors take it.
        Glide.with(mContext).load(bean.getSurfaceImg()).placeholder(R.drawable.default_icon_material).into(
                holder.image_meterial
        );
        // The whole row is clickable, and it reports the position captured at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectViewOnClickListener.OnClickListener(position);
            }
        });
        return convertView;
    }


    class  ViewHolder {
        ImageView image_meterial;
        TextView tv_material_title;
        TextView tv_material_intro;
        TextView tv_material_des;
    }
    /**
     * Receives the tapped row's position.
     */
    public interface onViewOnClickListener {
        void  OnClickListener(int position);
    }

}
