/*
 * Sets up the title bar and a vertical RecyclerView whose rows all come from
 * CommentManagerAdapter. The adapter is given nothing but the activity. No data is passed in or
 * loaded here, so what the list shows and what its rows do is decided entirely by the adapter.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalbero.android.adapter.CommentManagerAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * The comments of the business card; each row's edit button opens the comment editor.
 */
public class CommentManagerActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_comment_manager;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("评论管理");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives only the activity as its context, with no list of comments.
        recyclerView.setAdapter(new CommentManagerAdapter(this));
    }

    @Override
    public void OnViewClick(View v) {
    }
}
