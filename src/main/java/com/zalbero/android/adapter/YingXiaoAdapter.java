/*
 * Shows marketing images in cells that keep each image's aspect ratio. The height is worked out
 * from the pixel size written in the image name, scaled to a column width of half of (width −
 * 32dp). The image is then loaded with Glide from a fixed base address plus the item's path.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalbero.android.bean.MarketingBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.UIUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class YingXiaoAdapter extends BaseAdapter {

    /**
     * A single holder field that each getView call reassigns from the row's tag before use.
     */
    private ViewHolder holder;
    private List<MarketingBean> list = new ArrayList<MarketingBean>();
    Context mcontent;
    /**
     * Total width the column width is derived from; the one-argument constructor leaves it at 0.
     */
    private int width = 0;

    public YingXiaoAdapter(Context mcontent) {
        this.mcontent = mcontent;
    }

    public YingXiaoAdapter(Context mcontent, int width) {
        this.mcontent = mcontent;
        this.width = width;
    }

    public void setList(List<MarketingBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yingxiao, null);
            holder = new ViewHolder();
            holder.image_marketing = (ImageView) convertView.findViewById(R.id.image_marketing);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (list != null) {

            String url = list.get(position).getImg();
            // The existing params object is changed in place and set back, so the view keeps its
            // other layout values.
            ViewGroup.LayoutParams params = holder.image_marketing.getLayoutParams();
            try {
            // The image size is read from the URL, which must end like "name_600x400.jpg". That
            // gives width "600" and height "400", and any other form leaves the height to wrap its content.
            String img_width = url.substring(url.lastIndexOf("_") + 1, url.lastIndexOf("x"));
            String img_height = url.substring(url.lastIndexOf("x") + 1, url.lastIndexOf("."));

            // Scale is image width over column width; with width 1080 and dp2px(32) giving 96, the
            // column is 492, so "_600x400" gives scale ≈1.2195 and height 400/1.2195 = 328.
            double scale = Double.parseDouble(img_width) / ((width - UIUtils.dp2px(32)) / 2.0);

            params.height =  (int) (Double.parseDouble(img_height) / scale);
            } catch (StringIndexOutOfBoundsException | NumberFormatException e) {
                // A name without "_", "x" or "." in that order, or with non-numeric sizes, lands
                // here and leaves the height to the image.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            holder.image_marketing.setLayoutParams(params);

            // centerCrop fills the sized cell, trimming overflow, and the colour placeholder shows
            // until the image arrives.
            Glide.with(mcontent)
                    .load("https://oss.app.example/static" + url)
                    .centerCrop()
                    .placeholder(R.color.mx_bg_color)
                    .into(holder.image_marketing);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image_marketing;
    }

}
