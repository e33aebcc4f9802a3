/*
 * Shows a list of entries, each with a toggle for choosing the default entry and an edit button. A
 * row whose isSelect is "1" shows the toggle selected and the label 默认地址, and every other row
 * shows 设为默认. A tap on the toggle calls leftClick and then redraws every row, while a tap on the
 * edit button calls rightClick. The holder's views are bound by ButterKnife in its constructor.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.bean.MyTeamBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class MyTeamAdapter extends BaseAdapter {
    private List<MyTeamBean> list;
    private onMyclickListener listener;

    public MyTeamAdapter(onMyclickListener listener) {
        this.listener = listener;
        list = new ArrayList<>();
    }

    /**
     * Takes a raw List, so its elements must really be MyTeamBean objects. Anything else fails
     * with a ClassCastException when a row is bound.
     */
    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_team, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only "1" counts as the default, and isSelect must not be null.
        if (list.get(position).getIsSelect().equals("1")) {
            holder.isnotSelect.setSelected(true);
            holder.setDefault.setText("默认地址");
        } else {
            holder.isnotSelect.setSelected(false);
            holder.setDefault.setText("设为默认");
        }
        //设为默认地址
        holder.isnotSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the redraw, so it must update the isSelect values on
                // the beans in this same list object for the new default to appear.
                listener.leftClick(position);
                notifyDataSetChanged();
            }
        });
        //编辑地址
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.rightClick(position);
            }
        });
        return view;
    }


    class ViewHolder {
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_trade)
        TextView textTrade;
        @Bind(R.id.isnot_select_icon)
        ImageView isnotSelectIcon;
        @Bind(R.id.set_default)
        TextView setDefault;
        @Bind(R.id.text_manager)
        TextView textManager;
        @Bind(R.id.isnot_select)
        LinearLayout isnotSelect;
        @Bind(R.id.bianji)
        LinearLayout bianji;

        ViewHolder(View views) {
            // Fills the @Bind fields from the given row view through the matching ViewBinder.
            ButterKnife.bind(this, views);
        }
    }


    //监听Holder
    public interface onMyclickListener {

        //默认地址，左坐按钮
        void leftClick(int position);

        //编辑按钮
        void rightClick(int position);

    }
}
