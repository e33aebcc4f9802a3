/*
 * Feeds editable tag rows. setData swaps the list of beans and redraws, and getView binds each
 * row's EditText to its bean through a TextWatcher kept in the view's tag. Edits are written
 * straight into the beans the host passed in, so the host reads the typed names from its own list.
 * Removing a row is left to the host through the listener.
 */
package com.zalbero.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;

import java.util.List;

/**
 * The tags of the group being edited: one editable name a row, typed straight into the tag's bean,
 * and a delete button that reports the row's position.
 */
public class CrmTagAddAdapter extends BaseAdapter {
    private List<CommonTagBean> list;
    private DelButtonClickListener listener;

    public CrmTagAddAdapter(DelButtonClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommonTagBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crm_tag_add, parent, false);
        }
        EditText name = (EditText) convertView.findViewById(R.id.tag_name_editText);
        // A recycled row still carries the watcher of the bean it showed before.
        TextWatcher old = (TextWatcher) name.getTag();
        // Removing the old watcher first keeps typing in this row from writing into the bean the
        // row showed before.
        if (old != null) {
            name.removeTextChangedListener(old);
        }
        final CommonTagBean tag = list.get(position);
        // setText runs before the new watcher is added, so filling the box does not write back
        // into the bean.
        name.setText(tag.getTagName());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tag.setTagName(s.toString());
            }
        };
        name.addTextChangedListener(watcher);
        // The watcher is kept in the view's tag so that the next bind of this row can find it and
        // remove it.
        name.setTag(watcher);
        convertView.findViewById(R.id.tag_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position from the latest bind; the adapter does not remove the row
                // itself.
                listener.onDelButtonClick(position);
            }
        });
        return convertView;
    }

    public interface DelButtonClickListener {
        void onDelButtonClick(int position);
    }
}
