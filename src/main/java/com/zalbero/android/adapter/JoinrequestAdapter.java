package com.zalbero.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbero.android.lamiyun.R;

/**
 * The sign-up form as an applicant sees it: the fields every event asks for, name and phone, each
 * with its input box.
 */
public class JoinrequestAdapter extends RecyclerView.Adapter<JoinrequestAdapter.ViewHolder> {
    private static final String[] FIELDS = {"姓名", "手机号"};
    private Context context;

    public JoinrequestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_join_request, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(FIELDS[position]);
        holder.input.setHint("请输入" + FIELDS[position]);
    }

    @Override
    public int getItemCount() {
        return FIELDS.length;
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
