/*
 * First step of making an item: it lists six purpose entries the user can toggle, and the right
 * title text moves on to MarkingSecondActivity. OnActCreate binds the views, sets up the title bar
 * and calls initlistview. initlistview fills l_s through initdata and hands the list, with the
 * drawable array, to MarkfirstAdapter. The adapter reports taps back through
 * selectOnClickListener, which flips the tapped entry and redraws the list.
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
 * 制作第一步：选择制作目的
 */
public class MarkingFIrstActivity extends BaseActivity implements MarkfirstAdapter.SelectViewOnClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.listview_mark)
    NoScrollListView listview_mark;
    private MarkfirstAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_marking_first;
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
                //下一步点击事件

                Intent intent = new Intent();
                intent.setClass(MarkingFIrstActivity.this, MarkingSecondActivity.class);
                startActivity(intent);
            }
        });
        initlistview();

    }

    /**
     * 初始化listview
     */
    private void initlistview() {
        // Must run before the adapter is built, because it replaces array_drawable and fills l_s.
        initdata();
        adapter = new MarkfirstAdapter(MarkingFIrstActivity.this, array_drawable);
        adapter.setmList(l_s);
        listview_mark.setAdapter(adapter);
    }

    /**
     * Holds five zeros until initclolrs replaces it with the five background drawables.
     */
    private int[] array_drawable = new int[5];

    /**
     * 初始化第一个listview的颜色数据
     */
    private void initclolrs() {
        array_drawable = new int[]{R.drawable.bg_mark_first_one, R.drawable.bg_mark_first_two,
                R.drawable.bg_mark_first_three, R.drawable.bg_mark_first_four, R.drawable.bg_mark_first_five};
    }

    private List<MarkpurposeBean> l_s = new ArrayList<>();

    private void initdata() {
        initclolrs();
        // Builds six entries with the same name and an unselected state; each one gets a random
        // background from the five and a random text size.
        for (int i = 0; i < 6; i++) {
            // Math.random() is in [0,1), so this index runs from 0 to 4 and always falls inside
            // array_drawable.
            int int_t = (int) (Math.random() * 5);
            // Gives a size from 13 to 21; for example, a random value of 0.5 gives (int)(4.5 + 1)
            // = 5, plus 12 = 17.
            int int_size_one = (int) (Math.random() * 9 + 1) + 12;
            int int_size_two = (int) (Math.random() * 7 + 1) + 12;
            int int_size_three = (int) (Math.random() * 5 + 1) + 12;
            int int_size_four = (int) (Math.random() * 3 + 1) + 12;
            int int_size_five = (int) (Math.random() * 2 + 1) + 12;
            MarkpurposeBean bean = new MarkpurposeBean();
            bean.setName("宣传推广");
            bean.setSelect(0);
            bean.setDrawable(array_drawable[int_t]);
            bean.setTextsize(int_size_one);
            l_s.add(bean);

        }


    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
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
        // Toggles the entry: 0 becomes 1, and any other value becomes 0.
        if (l_s.get(position).getSelect() == 0) {
            l_s.get(position).setSelect(1);
        } else {
            l_s.get(position).setSelect(0);
        }
        // Redraws the whole list so the changed entry shows its new state.
        adapter.notifyDataSetChanged();
    }
}
