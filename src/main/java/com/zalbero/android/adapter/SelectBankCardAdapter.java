/*
 * Backs a list of BankCardBean rows with recycled item_bank_card views. The count is the size of
 * the private list, which starts as an empty ArrayList.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalbero.android.bean.BankCardBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank cards to choose from for a withdrawal, one row each.
 */
public class SelectBankCardAdapter extends BaseAdapter {

    private List<BankCardBean> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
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
            // getView only inflates or reuses the row layout and returns it; no field of a bean is
            // written into the view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        }
        return convertView;
    }
}
