/*
 * Shows a row of named entries from IndexTiltletabBean, each label drawn on one of four badge
 * drawables picked at random. setdata replaces the list and redraws. The listener from
 * setOnModeItemClickListener is handed to each view holder when it is created, and the holder
 * forwards taps with the adapter position. Only the first row shows a leading divider.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.lamiyun.R;

import java.util.List;
import java.util.Random;

public class PosterEntryAdapter extends RecyclerView.Adapter<PosterEntryAdapter.MyRecyclerView> {

    /**
     * The caller's list, kept by reference; the constructor and setdata both rely on it being
     * non-null for getItemCount.
     */
    private List<IndexTiltletabBean> l_products;
    private Context mcontext;
    private MyItemClickListener mListener;

    /**
     * Pool of four label backgrounds; setButtonBg indexes it with nextInt(4), which yields 0 to 3
     * and so matches its length.
     */
    private int[] btnbgs = {R.drawable.icon_entry_mark_changjing, R.drawable.icon_entry_mark_day, R.drawable.icon_entry_mark_happyday, R.drawable.icon_entry_mark_product};

    /**
     * 自定义的内部接口，主要给recyclerView添加点击事件
     */
    public interface MyItemClickListener {
        void MyModeItemClick(View view, int postion);
    }

    /**
     * 构造函数
     * @param list
     * @param context
     */
    public PosterEntryAdapter(List<IndexTiltletabBean> list, Context context) {
        this.l_products = list;
        mcontext = context;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     * @param products
     */
    public void setdata(List<IndexTiltletabBean> products) {
        this.l_products = products;
        notifyDataSetChanged();
    }

    /**
     * 自定义布局
     */
    @Override
    public MyRecyclerView onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_entry_recycler_item, viewGroup, false);
        // The listener is read here, when the holder is created, so setOnModeItemClickListener
        // must be called before the list is shown; holders built earlier have no click handler.
        MyRecyclerView mry = new MyRecyclerView(view, mListener, null);
        return mry;
    }


    @Override
    public void onBindViewHolder(MyRecyclerView masonryView, int position) {
        int pos = masonryView.getLayoutPosition();
        // The bean is looked up by layout position, while the divider test below uses the position
        // argument.
        IndexTiltletabBean bean = l_products.get(pos);
        masonryView.tv_entry_name.setText(bean.getName());
        // A new random background is picked on every bind, so an item can change color when it
        // scrolls back into view.
        masonryView.tv_entry_name.setBackgroundResource(setButtonBg());
        if(position == 0){
            masonryView.firstDivider.setVisibility(View.VISIBLE);
        }
        else {
            masonryView.firstDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return l_products.size();
    }

    /**
     * 主要为RecyclerView设置点击事件，还可以为内部的子控件设置点击事件，比如button
     *
     */
    public static class MyRecyclerView extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView imageView;
        private View firstDivider;
        private MyItemClickListener mic;
        private TextView tv_entry_name;//入口标题

        public MyRecyclerView(View itemView, MyItemClickListener mic, MyItemLongClickListener listener) {
            super(itemView);
            tv_entry_name = (TextView) itemView.findViewById(R.id.tv_entry_name);
            imageView = (ImageView) itemView.findViewById(R.id.posterlist_icon_image);
            firstDivider = itemView.findViewById(R.id.view_firstdivider);
            // The row becomes clickable only when a listener is given; otherwise mic stays null
            // and taps do nothing.
            if (mic != null) {
                this.mic = mic;
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (mic != null) {
                mic.MyModeItemClick(view, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return true;
     }
    }

    public void setOnModeItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    private int setButtonBg() {
        Random random1 = new Random();
        int index = random1.nextInt(4);
        return btnbgs[index];
    }

    public interface MyItemLongClickListener {
        public void MyModeItemLongClick(View view, int postion);
    }
}
