/*
 * Backs a ListView of team members from TeamCommonBean rows using the item_team_create layout,
 * reusing each row's ViewHolder through the view tag. Each row hides the status and wait labels
 * and shows the last two characters of the full name in white on a circular icon. It then either
 * loads the avatar with Glide or, with no avatar, clears the image and fills the circle with one
 * of five colors chosen by the last digit of the mobile number. setList replaces the data and
 * refreshes the list.
 */
package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.bean.TeamCommonBean;
import com.zalbero.android.customView.CircleTextImageView;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TeamManagerAdapter extends BaseAdapter {
    /**
     * Reused across getView calls; it refers only to the row being built at the moment.
     */
    private ViewHolder holder;
    private List<TeamCommonBean> list = new ArrayList<>();

    /**
     * Untyped parameter: the items must be TeamCommonBean, since getView reads them through that
     * type.
     */
    public void setList(List list) {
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
        // The row index serves as the id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Inflates and tags a new row only when nothing is recycled; otherwise it takes the holder
        // already stored on the view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_create, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind so that recycled rows never keep these labels visible.
        holder.waitText.setVisibility(View.GONE);
        holder.textStatus.setVisibility(View.GONE);
        // The full name must be non-null; "Li Ming" (length 7) gives substring(5), which is "ng",
        // and a one-character name is shown whole.
        if (list.get(position).getFullName().length() > 1) {
            holder.crmIcon.setText(list.get(position).getFullName().substring(list.get(position).getFullName().length() - 2));
        } else {
            holder.crmIcon.setText(list.get(position).getFullName());
        }
        // Opaque white, so the initials stay readable over either a fill color or an image.
        holder.crmIcon.setTextColor(0xffffffff);

        if (list.get(position).getAvatar() == null || list.get(position).getAvatar().equals("")) {
            // No avatar: drop any image left from a recycled row
            Glide.clear(holder.crmIcon);
            holder.crmIcon.setImageDrawable(null);
            // No avatar: pick a fill color from the last digit of the mobile number
            String mobile = list.get(position).getMobile();
            int number = mobile.isEmpty() ? 0 : Math.max(0, Character.digit(mobile.charAt(mobile.length() - 1), 10));
            // Worked example: a mobile number ending in 9 gives 9 % 5 = 4, the last color; a
            // non-digit last character makes Character.digit return -1, which is clamped to 0 and
            // picks the first color, the same as an empty mobile.
            switch (number % 5) {
                case 0:
                    holder.crmIcon.setFillColor(Color.parseColor("#16c294"));
                    break;
                case 1:
                    holder.crmIcon.setFillColor(Color.parseColor("#4ea9ea"));
                    break;
                case 2:
                    holder.crmIcon.setFillColor(Color.parseColor("#f9d73a"));
                    break;
                case 3:
                    holder.crmIcon.setFillColor(Color.parseColor("#d188e2"));
                    break;
                case 4:
                    holder.crmIcon.setFillColor(Color.parseColor("#f7b45d"));
                    break;
            }
        } else {
            // The avatar value is appended unchanged to the fixed base address; centerCrop fills
            // the circle.
            Glide.with(parent.getContext()).load("https://oss.appserver.example/static" + list.get(position).getAvatar()).centerCrop().into(holder.crmIcon);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.crm_icon)
        CircleTextImageView crmIcon;
        @Bind(R.id.name_team)
        TextView nameTeam;
        @Bind(R.id.text_status)
        TextView textStatus;
        @Bind(R.id.wait_text)
        TextView waitText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
