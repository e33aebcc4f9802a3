/*
 * Binds a list of child industry entries to rows of a plain list view, each showing the entry's
 * name, a divider line and an arrow icon. setList swaps in a new list and refreshes the view.
 * getView styles each row from the entry's select flag and its child list. Row taps go to the
 * listener passed to the constructor, with the row position and that row's line view.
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

public class HangYeAdapter2 extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setList is called; setList may also store null,
     * which getCount treats as 0.
     */
    private List<HangYeBean.DataBean.ChildBean> mList = new ArrayList<>();
    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }
    public void setList(List<HangYeBean.DataBean.ChildBean> mList){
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
    /*点击接口*/
    public interface itemOnCliclkListener_no2 {
        void itemOnClick2(int position,View view);
    }
    private itemOnCliclkListener_no2 mitemOnCliclkListener_no2;
    public HangYeAdapter2(itemOnCliclkListener_no2 monCliclkListener_no2){
        mitemOnCliclkListener_no2=monCliclkListener_no2;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder  holder;
        // Each row is inflated once and its child views are cached in a ViewHolder kept as the
        // tag, so recycled rows skip findViewById.
        if(convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hangye_layout,null);
            holder=new ViewHolder();
            holder.hangye_name= (TextView)convertView.findViewById(R.id.hangye_name);
            holder.line=convertView.findViewById(R.id.hangye_line);
            holder.right_ico=(ImageView)convertView.findViewById(R.id.right_icon);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder)convertView.getTag();
        }
        // The listener is set on every bind, so a recycled row reports its current position rather
        // than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mitemOnCliclkListener_no2.itemOnClick2(position,holder.line);
            }
        });
        HangYeBean.DataBean.ChildBean bean=mList.get(position);
        // A null entry leaves the row's views as they were last bound.
        if(bean!=null){
        holder.hangye_name.setText(bean.getName());
            // Both branches set the color and the line visibility because a recycled row still
            // carries the previous entry's styling; "1" gives red text with the line hidden.
            if("1".equals(bean.getIsSelect())){
                holder.hangye_name.setTextColor(parent.getContext().getResources().getColor(R.color.mx_text_red2));
                holder.line.setVisibility(View.GONE);
            }
            else{
                holder.hangye_name.setTextColor(parent.getContext().getResources().getColor(R.color.mx_title_text_color));
                holder.line.setVisibility(View.VISIBLE);
            }
        // The arrow shows only when the entry has at least one child.
        if(bean.getChild()!=null&&bean.getChild().size()>0){
            holder.right_ico.setVisibility(View.VISIBLE);
        }
        else{
            holder.right_ico.setVisibility(View.GONE);
        }
    }
        return convertView;
    }
    class ViewHolder {
        TextView hangye_name;
        View line;
        ImageView right_ico;
    }


}
