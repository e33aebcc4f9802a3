/*
 * Shows six tags with random backgrounds and sizes in a non-scrolling list through
 * MarkfirstAdapter, and toggles a tag's select flag in selectOnClickListener, the
 * SelectViewOnClickListener callback this class implements. initdata fills array_drawable and l_s,
 * then initlistview hands both to the adapter. The "下一步" button opens MarkingThreeActivity without
 * passing any data.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.MarkfirstAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.MarkpurposeBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标记
 */
public class MarkingSecondActivity extends BaseActivity implements MarkfirstAdapter.SelectViewOnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.listview_mark)
    NoScrollListView listview_mark;

    private MarkfirstAdapter adapter;
    private List<MarkpurposeBean> l_s = new ArrayList<>();
    private int[] array_drawable = new int[5];

    @Override
    public int getLayout() {
        return R.layout.activity_marking_second;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setLeftImageResource(R.drawable.back_red);
        titleBar.setRightText("下一步");
        titleBar.setRightTextColor(R.color.red_word);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MarkingSecondActivity.this, MarkingThreeActivity.class);
                // This activity is not finished, so going back returns here.
                startActivity(intent);
            }
        });

        initlistview();

    }

    private void initlistview() {
        initdata();
        // initdata has to run first, because the adapter is given array_drawable when it is built.
        adapter = new MarkfirstAdapter(this, array_drawable);
        adapter.setmList(l_s);
        listview_mark.setAdapter(adapter);
    }

    private void initclolrs() {
        array_drawable = new int[]{
                R.drawable.bg_mark_first_one,
                R.drawable.bg_mark_first_two,
                R.drawable.bg_mark_first_three,
                R.drawable.bg_mark_first_four,
                R.drawable.bg_mark_first_five,
        };
    }


    /**
     * 产生数据
     */
    private void initdata() {
        initclolrs();
        // Six beans, all with the same name and none selected.
        for (int i = 0; i < 6; i++) {
            int int_t = (int) (Math.random() * 5);
            // (int)(Math.random() * 10) is 0 to 9, so sizes run from 12 to 21.
            int int_size = (int) (Math.random() * 10) + 12;

            MarkpurposeBean bean = new MarkpurposeBean();
            bean.setName("宣传推广");
            bean.setSelect(0);
            bean.setDrawable(array_drawable[int_t]);
            bean.setTextsize(int_size);
            l_s.add(bean);
        }
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void selectOnClickListener(int position) {
        // Flips 0 to 1 and any other value to 0, so several tags can be selected at once; position
        // must be a valid index into l_s.
        if (l_s.get(position).getSelect() == 0) {
            l_s.get(position).setSelect(1);
        } else {
            l_s.get(position).setSelect(0);
        }
        // Redraws the list so the new flag shows up.
        adapter.notifyDataSetChanged();
    }
}
