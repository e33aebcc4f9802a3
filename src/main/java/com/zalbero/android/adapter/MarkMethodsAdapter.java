/*
 * Shows a grid of labels, each a text view whose name, background drawable and text size come from
 * a MarkpurposeBean. setmList replaces the beans and redraws. Tapping a label sends its position
 * to SelectViewOnClickListener, where the caller handles the selection.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalbero.android.bean.MarkpurposeBean;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 标签适配器
 * </pre>
 */

public class MarkMethodsAdapter extends BaseAdapter {
    private List<MarkpurposeBean> mList = new ArrayList<MarkpurposeBean>();
    private  SelectViewOnClickListener mSelectViewOnClickListener;
    private  int[] array_drawable;
    NoScrollGridView  gridview_methods;
    public void setmList(List<MarkpurposeBean> mlist){
        this.mList=mlist;
        notifyDataSetChanged();
    }
    /**
     * The listener is called on tap without a null check, so it must be non-null.
     */
    public  MarkMethodsAdapter(SelectViewOnClickListener selectViewOnClickListener, int[] arrays, NoScrollGridView gridview) {
        this.mSelectViewOnClickListener=selectViewOnClickListener;
        this.array_drawable=arrays;
        this.gridview_methods=gridview;
    }
    @Override
    public int getCount() {
        // mList is used directly here, so setmList must not be given null.
        return mList.size();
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
        ViewHolder  holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            // Because the parent is null, the root layout params from the item layout are not
            // applied.
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mark_methods_layout,null);
            holder.tv_markname=(TextView) convertView.findViewById(R.id.tv_markname);
            holder.gridview_methods=gridview_methods;
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        MarkpurposeBean bean=mList.get(position);
        holder.tv_markname.setText(bean.getName());
        // getDrawable must return a drawable resource id. setTextSize(float) treats getTextsize as
        // sp.
        holder.tv_markname.setBackgroundResource(bean.getDrawable());
        holder.tv_markname.setTextSize(bean.getTextsize());
        // A new listener is set on every bind so that the captured position matches this cell.
        holder.tv_markname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectViewOnClickListener.selectOnClickListener(position);
            }
        });

        return convertView;
    }

    public  interface SelectViewOnClickListener{
        void selectOnClickListener(int position);
    }


    class ViewHolder{
        TextView tv_markname;
        NoScrollGridView  gridview_methods;
    }
}
