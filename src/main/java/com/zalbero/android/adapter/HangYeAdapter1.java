/*
 * Lists HangYeBean.DataBean entries as rows showing a name. A row is marked by its background and
 * text color when its isSelect flag is "1", and shows a right arrow icon when it has child
 * entries. Every row tap forwards the position to the itemOnCliclkListener_no1 given to the
 * constructor, which is called without a null check.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.HangYeBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class HangYeAdapter1 extends BaseAdapter {

    private List<HangYeBean.DataBean> mList = new ArrayList<>();
    private itemOnCliclkListener_no1 mitemOnCliclkListener_no1;

    public HangYeAdapter1(itemOnCliclkListener_no1 mitemOnCliclkListener_no1) {
        this.mitemOnCliclkListener_no1 = mitemOnCliclkListener_no1;
    }

    @Override
    public int getCount() {
        // A null list from setList gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setList(List<HangYeBean.DataBean> mList){
        this.mList=mList;
        notifyDataSetChanged();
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
        if(convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hangye_layout,null);
            holder=new ViewHolder();
            holder.hangye_name= (TextView) convertView.findViewById(R.id.hangye_name);
            holder.line=convertView.findViewById(R.id.hangye_line);
            holder.right_ico= (ImageView) convertView.findViewById(R.id.right_icon);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // The handler is replaced on each bind so a recycled row reports its current position; it
        // is set before the null-bean check, so a row whose bean is null still forwards taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mitemOnCliclkListener_no1.itemOnClick1(position);
            }
        });
        HangYeBean.DataBean  bean=mList.get(position);
        if(bean!=null){
            holder.hangye_name.setText(bean.getName());
            // Selected rows get a white background from a library's color resources and
            // highlighted text; all others take the default background and title text color.
            if("1".equals(bean.getIsSelect())){
                convertView.setBackgroundColor(parent.getContext().getResources().getColor(com.yalantis.ucrop.R.color.white));
                holder.hangye_name.setTextColor(parent.getContext().getResources().getColor(R.color.mx_text_red2));
            }else{
                convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mx_bg_color));
                holder.hangye_name.setTextColor(parent.getContext().getResources().getColor(R.color.mx_title_text_color));
            }
            // The arrow appears only when the child list is non-null and non-empty.
            if(bean.getChild()!=null && bean.getChild().size()>0){
                holder.right_ico.setVisibility(View.VISIBLE);
            }else{
                holder.right_ico.setVisibility(View.GONE);
            }
            // The divider is hidden on every row, whatever its state.
            holder.line.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder{
        TextView hangye_name;
        View line;
        ImageView right_ico;
    }


    public interface itemOnCliclkListener_no1{
        void itemOnClick1(int positang);
    }
}
