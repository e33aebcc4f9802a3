/*
 * Lists the tag groups passed in through the tags extra, and opens CrmTagAddActivity with request
 * code 11 for every change. The add button starts it with status "1"; tapping a row starts it with
 * status "2", the row index and that group. When the child returns result code 22,
 * onActivityResult appends, updates or removes the group in list according to the returned status,
 * then hands the list back to the adapter.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.CrmManagerTagAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

public class CrmTagManagerActivity extends BaseActivity implements CrmManagerTagAdapter.CrmManagerListener{
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tag_listView)
    ListView tagListView;

    private CrmManagerTagAdapter adapter;

    private String status;
    private CommonTagBean bean;

    private List<CommonTagBean> list = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_tag_manager;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        titleBar.setTitle("标签管理");
        titleBar.leftBack(this);
        titleBar.setRightText("添加");
        titleBar.setRightTextColor(R.color.text_red);

        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmTagManagerActivity.this, CrmTagAddActivity.class);
                intent.putExtra("status", "1");
                startActivityForResult(intent, 11);
            }
        });

        // Replaces the empty initial list with the groups from the caller; later results change
        // this same list.
        list = (List<CommonTagBean>) getIntent().getSerializableExtra("tags");
        adapter = new CrmManagerTagAdapter(this);
        tagListView.setAdapter(adapter);
        adapter.setList(list);
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the edit screen carrying its success code 22 are applied; a null data
        // intent is ignored.
        if (requestCode == 11 && resultCode == 22) {
            if (data == null) return;
            status = data.getStringExtra("status");
            // "1" appends the new group. "2" copies name, colour and tags onto each entry with the
            // same gid, so a returned group with gid 3 updates row gid 3 in place. Anything else,
            // such as the delete status, removes the row at the returned position unless that
            // position is -1.
            if (status.equals("1")) {
                bean = (CommonTagBean) data.getSerializableExtra("tags");
                list.add(bean);
            } else if (status.equals("2")) {
                bean = (CommonTagBean) data.getSerializableExtra("tags");
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getGid().equals(bean.getGid())) {
                        list.get(i).setGid(bean.getGid());
                        list.get(i).setGroupName(bean.getGroupName());
                        list.get(i).setColor(bean.getColor());
                        list.get(i).setList(bean.getList());
                    }
                }
            } else {
                int removePosition = data.getIntExtra("position", -1);
                if (removePosition != -1) {
                    list.remove(removePosition);
                }
            }
            adapter.setList(list);
        }
    }

    /**
     * The row index is sent along so that a delete result can name the row to remove.
     */
    @Override
    public void itemClick(int position) {
        Intent intent = new Intent(this, CrmTagAddActivity.class);
        intent.putExtra("status", "2");
        intent.putExtra("position", position);
        intent.putExtra("TagBean", list.get(position));
        startActivityForResult(intent, 11);
    }
}
