package com.zalbero.android.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.customView.CircleTextImageView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.customView.SingleTagView.SingleTag;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CRMDataAdapter extends BaseAdapter {
    private List<CommonTagBean> list = new ArrayList<>();

    private CrmDataListener listener;

    public CRMDataAdapter(CrmDataListener listener) {
        this.listener = listener;
    }

    public void setList(List<CommonTagBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with the parent for layout params but not attached, since the list attaches
            // the returned view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_adapter, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each list.get(position) call reads the same bean. Its full name must not be null,
        // because length() is called on it.
        viewHolder.crmName.setText(list.get(position).getFullName());
        // A name of two or more characters shows its last two in the badge: a five-character name
        // shows characters four and five. A one-character or empty name is shown unchanged.
        if(list.get(position).getFullName().length()>1){
            viewHolder.crmIcon.setText(list.get(position).getFullName().substring(list.get(position).getFullName().length() - 2));
        }else {
            viewHolder.crmIcon.setText(list.get(position).getFullName());
        }
        // The badge text is opaque white, drawn on either the loaded avatar or the fill colour.
        viewHolder.crmIcon.setTextColor(0xffffffff);
        // An empty avatar string selects the coloured badge. Any other value is appended to the
        // media host prefix and loaded centre-cropped into the badge. A null avatar would fail on
        // equals.
        if(!list.get(position).getAvatar().equals("")){
            Glide.with(parent.getContext())
                    .load("https://oss.media-host.example/static"+list.get(position).getAvatar())
                    .centerCrop()
                    .into(viewHolder.crmIcon);
        }else{
            // No avatar: drop any image left from a recycled row
            Glide.clear(viewHolder.crmIcon);
            viewHolder.crmIcon.setImageDrawable(null);
            // No avatar: pick a fill colour from the last digit of the mobile number
            String mobile = list.get(position).getMobile();
            // Character.digit returns -1 for a non-digit, and Math.max turns that into 0.
            int number = mobile.isEmpty() ? 0 : Math.max(0, Character.digit(mobile.charAt(mobile.length() - 1), 10));
            // The last mobile digit modulo 5 picks one of five colours, so digits 3 and 8 both
            // give the fourth colour. A mobile number that is empty or does not end in a digit
            // gives the first colour.
            switch (number % 5) {
                case 0:
                    viewHolder.crmIcon.setFillColor(Color.parseColor("#16c294"));
                    break;
                case 1:
                    viewHolder.crmIcon.setFillColor(Color.parseColor("#4ea9ea"));
                    break;
                case 2:
                    viewHolder.crmIcon.setFillColor(Color.parseColor("#f9d73a"));
                    break;
                case 3:
                    viewHolder.crmIcon.setFillColor(Color.parseColor("#d188e2"));
                    break;
                case 4:
                    viewHolder.crmIcon.setFillColor(Color.parseColor("#f7b45d"));
                    break;
            }
        }
        viewHolder.crmCompany.setText(list.get(position).getFromTit());
        viewHolder.crmTime.setText(StringUtils.timeStamp2Date(list.get(position).getInputtime(),null));
        // The tags field is converted with FastJsonUtils into CommonTagBean objects for the row's
        // tag strip.
        List<CommonTagBean> objectsList = FastJsonUtils.getObjectsList(list.get(position).getTags(), CommonTagBean.class);
        viewHolder.singleTagView.setTag(objectsList);
        viewHolder.singleTagView.setFlag(true, false);
        // The listener is replaced on each bind, so tapping a recycled row reports the row
        // currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemClick(position);
            }
        });

        return convertView;
    }

    /**
     * Holds the views of one contact row, filled by ButterKnife through the generated binder when
     * constructed.
     */
    static class ViewHolder {


        @Bind(R.id.crm_icon)
        CircleTextImageView crmIcon;
        @Bind(R.id.crm_name)
        TextView crmName;
        @Bind(R.id.crm_time)
        TextView crmTime;
        @Bind(R.id.crm_company)
        TextView crmCompany;
        @Bind(R.id.single_tag_view)
        SingleTag singleTagView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owning screen to react when a contact row is tapped.
     */
    public interface CrmDataListener {
        void itemClick(int position);
    }
}
