/*
 * Lists the nodes of an activity detail in a BaseAdapter; each node is either a group of pictures
 * shown in a grid or a text entry. getView fills a recycled row for the node's type and forwards
 * delete, add picture, view picture and text clicks to the OnClickNodeImgsListener with the node's
 * position. remove and insert edit the list in place and redraw, so the positions passed to the
 * listener refer to the list after the last change.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.adapter.ReleasePictureAdapter;
import com.zalbero.android.utils.UIUtils;

import java.util.List;

public class ActivityDetailAdapter extends BaseAdapter {

    private List<ActivityDetailsBean> list;
    /**
     * Holder of the row getView is currently filling; because it is a field, it only means
     * anything during one getView call.
     */
    private ViewHolder holder;
    private OnClickNodeImgsListener listener;

    /**
     * Must be set before any row is clicked, because every click handler calls it directly.
     */
    public void setOnClickNodeImgsListener(OnClickNodeImgsListener listener) {
        this.listener = listener;
    }

    public void setList(List<ActivityDetailsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Later nodes shift down by one; a position outside the list throws from List.remove.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * position may equal the size to append; the node at position and every node after it move up
     * by one.
     */
    public void insert(ActivityDetailsBean groupBean, int position) {
        list.add(position, groupBean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo_activity_detail, null);
            holder.textView = (TextView) view.findViewById(R.id.the_drag_text);
            holder.et = (TextView) view.findViewById(R.id.the_editText);
            holder.delete = (ImageView) view.findViewById(R.id.item_image_delete);
            holder.gridView = (NoScrollGridView) view.findViewById(R.id.image_gridView);
            holder.ll = (LinearLayout) view.findViewById(R.id.ll_photo);
            // Each inflated row owns one picture adapter, which stays with the row and is refilled
            // from the current node below.
            holder.adapter = new ReleasePictureAdapter();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // New listeners are attached on every call, so a recycled row reports the position it now
        // shows rather than the one it was inflated for.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelButtonClick(position);
            }
        });

        // Type "2" marks a picture node and any other value is treated as text; a null type throws
        // here.
        if (list.get(position).getType().equals("2")) {
            /* 图片类型*/
            holder.textView.setText("图片");
            holder.ll.setVisibility(View.VISIBLE);
            holder.et.setVisibility(View.GONE);
            holder.gridView.setAdapter(holder.adapter);

            /*
            * 图片点击事件
            * */
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The cell whose index equals the picture count is taken as the add cell. With
                    // 3 pictures, i == 3 asks to add, and i from 0 to 2 opens that picture.
                    if (i == list.get(position).getDrr().size()) {   //添加图片
                        listener.onClickAdd(position);
                    } else {  //查看大图
                        listener.onClickPic(position, i);
                    }

                }
            });

            /*
            * 设置图片控件的高度
            * */
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll.getLayoutParams();
            // Height adds 75dp for each full group of four pictures to a 107dp base, using integer
            // division: 3 pictures give 107dp, 4 to 7 give 182dp, and 8 give 257dp.
            params.height = UIUtils.dp2px((list.get(position).getDrr().size() / 4) * 75 + 107);
            holder.ll.setLayoutParams(params);

            // Refills the grid with this node's picture list, passing 8 as the adapter's third
            // argument.
            holder.adapter.setData(viewGroup.getContext(), list.get(position).getDrr(), 8);
        } else { /* 文本类型*/
            holder.textView.setText("文字");
            holder.ll.setVisibility(View.GONE);
            holder.et.setVisibility(View.VISIBLE);
            // Calling toString means getText must not return null for a text node.
            holder.et.setText(list.get(position).getText().toString());
            holder.et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickText(position);
                }
            });
        }
        return view;
    }

    /**
     * Views of one row, stored as the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView textView;
        TextView et;
        NoScrollGridView gridView;
        ImageView delete;
        LinearLayout ll;
        ReleasePictureAdapter adapter;
    }

    /**
     * Every callback carries the node's position; onClickPic also gets the index of the picture
     * within that node.
     */
    public interface OnClickNodeImgsListener {
        void onClickAdd(int position);

        void onClickPic(int parentPos, int pos);

        void onDelButtonClick(int pos);

        void onClickText(int pos);
    }
}
