/*
 * Feeds sign-up rows to a RecyclerView. fields holds the field names, and each is shown as a label
 * with an input box whose hint is the name after a prompt. setList replaces the two default names
 * with the field names of the given beans, in their order, and redraws.
 */
package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sign-up form as an applicant sees it: the event's sign-up fields, each with its input box;
 * name and phone, which every event asks for, until setList gives the event's fields.
 */
public class JoinrequestAdapter extends RecyclerView.Adapter<JoinrequestAdapter.ViewHolder> {
    /**
     * Arrays.asList gives a fixed-size list, which is why setList builds a new list rather than
     * adding to this one.
     */
    private List<String> fields = Arrays.asList("姓名", "手机号");
    private Context context;

    public JoinrequestAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ActivityDetailsBean> list) {
        fields = new ArrayList<>();
        // An empty list leaves the form with no rows at all, not with the defaults.
        for (ActivityDetailsBean field : list) {
            fields.add(field.getFieldName());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_join_request, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(fields.get(position));
        // The hint is the prompt followed by the name; for example, 手机号 gives 请输入手机号.
        holder.input.setHint("请输入" + fields.get(position));
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        EditText input;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.join_field_name_tv);
            input = (EditText) itemView.findViewById(R.id.join_field_et);
        }
    }
}
