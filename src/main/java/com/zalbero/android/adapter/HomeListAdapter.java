/*
 * Builds list rows from TurnAdBean items. Each row shows a title, a fixed intro line, a
 * description, and an image whose height is scaled from size hints in its path, so it fills
 * screenWidth at the source aspect ratio. setmList swaps in the data and refreshes the view. Row
 * taps go to the listener set by setmSelectViewOnClickListener, with the row position. The image
 * loads through Glide from a fixed base joined with the bean's path.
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

import com.zalbero.android.bean.TurnAdBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    private List<TurnAdBean> mList = new ArrayList<>();
    private onViewOnClickListener mSelectViewOnClickListener;
    private Context mContext;
    /**
     * Target image width in pixels. It stays 0 with the one-argument constructor, which makes the
     * computed width and height 0 as well.
     */
    private int screenWidth = 0;

    public HomeListAdapter(Context context) {
        mContext = context;
    }

    public HomeListAdapter(Context context, int width) {
        mContext = context;
        screenWidth = width;
    }

    /**
     * @功能描述:显示数据
     */
    public void setmList(List<TurnAdBean> mlist) {
        this.mList = mlist;
        notifyDataSetChanged();
    }

    /**
     * @功能描述:点击回调
     */
    public void setmSelectViewOnClickListener(onViewOnClickListener selectViewOnClickListener) {
        this.mSelectViewOnClickListener = selectViewOnClickListener;
    }

    @Override
    public int getCount() {
        // A null list from setmList counts as no rows.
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
        // Views are inflated once and cached in a ViewHolder on the tag, so recycled rows reuse
        // them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_view, null);
            holder.image_meterial = (ImageView) convertView.findViewById(R.id.image_meterial);
            holder.tv_material_title = (TextView) convertView.findViewById(R.id.tv_material_title);
            holder.tv_material_intro = (TextView) convertView.findViewById(R.id.tv_material_intro);
            holder.tv_material_des = (TextView) convertView.findViewById(R.id.tv_material_des);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TurnAdBean turnAdBean = mList.get(position);
        holder.tv_material_title.setText(turnAdBean.getTitle());
        // The intro line is a fixed literal, the same for every row.
        holder.tv_material_intro.setText("星辰出品");
        holder.tv_material_des.setText(turnAdBean.getDescription());
        // The defaults of 1 by 1 give a square image, screenWidth on each side, when the path
        // carries no size.
        String wid = "1", hei = "1";
        // Expects a path ending like "_750x420.jpg": wid is the text between the last "_" and the
        // last "x", hei the text between the last "x" and the last ".". A path with no "." after
        // the last "x", or an "x" before the "_", keeps the defaults.
        if (turnAdBean.getImgurl().lastIndexOf("_") != -1 && turnAdBean.getImgurl().lastIndexOf("x") > turnAdBean.getImgurl().lastIndexOf("_") && turnAdBean.getImgurl().lastIndexOf(".") > turnAdBean.getImgurl().lastIndexOf("x")) {
            wid = turnAdBean.getImgurl().substring(turnAdBean.getImgurl().lastIndexOf("_") + 1, turnAdBean.getImgurl().lastIndexOf("x"));
            hei = turnAdBean.getImgurl().substring(turnAdBean.getImgurl().lastIndexOf("x") + 1, turnAdBean.getImgurl().lastIndexOf("."));
        }
        // Both parts come from substring, so they can be empty only when the markers sit next to
        // each other; non-numeric text falls back to 1 by 1.
        if (!TextUtils.isEmpty(hei) && !TextUtils.isEmpty(wid)) {
            double he, wi;
            try {
                he = Double.parseDouble(hei);//高
                wi = Double.parseDouble(wid);//宽
            } catch (NumberFormatException e) {
                he = 1;
                wi = 1;
            }
            // For example, screenWidth 1080 with a path ending "_750x420.jpg" gives bili = 1080 /
            // 750 = 1.44 and a height of (int)(420 * 1.44) = 604, so the image keeps its 750:420
            // shape at full width.
            double bili = screenWidth / wi;
            // The existing LayoutParams object is edited and set back, so the ImageView requests a
            // new layout at the computed size.
            ViewGroup.LayoutParams lp = holder.image_meterial.getLayoutParams();
            lp.width = screenWidth;
            lp.height = (int) (he * bili);
            holder.image_meterial.setLayoutParams(lp);
        }
        // Glide shows the placeholder drawable until the bean's path, appended to a fixed base
        // address, finishes loading.
        Glide.with(mContext)
                .load("https://oss.app.example/static" + turnAdBean.getImgurl())
                .placeholder(R.drawable.default_icon_material)
                .into(holder.image_meterial);
        // The listener is set again on every bind, so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectViewOnClickListener.OnClickListener(position);
            }
        });
        return convertView;
    }

    /**
     * Row-tap callback, receiving the tapped row's position.
     */
    public interface onViewOnClickListener {
        void OnClickListener(int position);
    }

    class ViewHolder {
        ImageView image_meterial;
        TextView tv_material_intro;
        TextView tv_material_title;
        TextView tv_material_des;
    }
}
