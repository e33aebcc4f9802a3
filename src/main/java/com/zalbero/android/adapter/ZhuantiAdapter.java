/*
 * Lists poster topics, each with a background image as wide as screenWidth. The height keeps the
 * aspect ratio that the image's URL encodes as "_WIDTHxHEIGHT.". When that pattern is absent or
 * its numbers don't parse, both sizes default to 1 and the cell becomes square. The image is then
 * loaded with Glide from the URL as given.
 */
package com.zalbero.android.adapter;

import android.text.TextUtils;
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

public class ZhuantiAdapter extends BaseAdapter {

    private List<PosterMaterialBean> list=new ArrayList<>();
    /**
     * Target cell width in pixels; the no-argument constructor leaves it at 0, making the computed
     * width and height 0.
     */
    private int screenWidth=0;

    public ZhuantiAdapter() {
        super();
    }

    public ZhuantiAdapter(int width) {
        super();
        this.screenWidth = width;
    }

    public void setList(List<PosterMaterialBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    R.layout.item_posterzhuanti, null);
            holder = new ViewHolder();
            holder.image_poster_bg = (ImageView) convertView.findViewById(R.id.image_poster_bg);
            holder.tv_poster_title = (TextView) convertView.findViewById(R.id.tv_poster_title);
            holder.tv_poster_intro = (TextView) convertView.findViewById(R.id.tv_poster_intro);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null && list.size() >= 0) {
            PosterMaterialBean bean =  list.get(position);
            // Defaults of 1 by 1 give a square cell with height equal to screenWidth.
            String wid = "1";
            String hei = "1";
            // Requires the last "_", then the last "x", then the last "." in that order, as in
            // "a_750x1334.png".
            if (bean.getSurfaceImg().lastIndexOf("_") != -1 && bean.getSurfaceImg().lastIndexOf("x") > bean.getSurfaceImg().lastIndexOf("_")
                    && bean.getSurfaceImg().lastIndexOf(".") > bean.getSurfaceImg().lastIndexOf("x")) {
                wid = bean.getSurfaceImg().substring(bean.getSurfaceImg().lastIndexOf("_") + 1, bean.getSurfaceImg().lastIndexOf("x"));
                // This also needs a "." after the "x" ("_750x1334.png" gives 750 and 1334), or
                // the defaults are kept.
                hei = bean.getSurfaceImg().substring(bean.getSurfaceImg().lastIndexOf("x") + 1, bean.getSurfaceImg().lastIndexOf("."));
                // Parsing only checks the values; if either fails, both are reset, so a
                // half-parsed size is never used.
                try {
                    Double.parseDouble(wid);
                    Double.parseDouble(hei);
                } catch (NumberFormatException e) {
                    wid = "1";
                    hei = "1";
                }
            }

            if (!TextUtils.isEmpty(hei) && !TextUtils.isEmpty(wid)) {
                double heigth = Double.parseDouble(hei);
                double width = Double.parseDouble(wid);
                // With screenWidth 1080 and 750x1334, bili is 1.44 and the height 1334 × 1.44 =
                // 1920.96, cut to 1920 by the int cast.
                double bili = screenWidth / width;
                ViewGroup.LayoutParams layoutParams = holder.image_poster_bg.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (heigth * bili);
                holder.image_poster_bg.setLayoutParams(layoutParams);

            }

            // Unlike YingXiaoAdapter, the surface image URL is loaded as it stands, with no base
            // prefix.
            Glide.with(parent.getContext())
                    .load(bean.getSurfaceImg())
                    .placeholder(R.color.background_gray)//背景区域颜色
                    .into(holder.image_poster_bg);

        }
        return convertView;
    }

    private class ViewHolder {
        ImageView image_poster_bg;
        TextView tv_poster_title;
        TextView tv_poster_intro;
    }
}
