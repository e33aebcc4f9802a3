/*
 * Shows 24 tag cells in rows with random backgrounds, lets the user check one, and returns that
 * bean as the result of the activity. OnActCreate prepares the title bar and then calls
 * initlistview, which fills l_s through initdata and builds the rows through dynamiccolum and
 * addtextviewnum. A click on any cell unchecks every cell in l_v and resets every bean's select to
 * 0, then marks the clicked one, so at most one bean is selected. Pressing "完成" looks up that bean
 * and returns it with RESULT_OK under "markpurposebean".
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.MarkpurposeBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标记目的
 */
public class MarkingForPurposeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Bind(R.id.linear_addview)
    LinearLayout linear_addview;

    /**
     * Filled in by the done button; it remains null if the user never clicked a cell, making the
     * returned extra null.
     */
    private MarkpurposeBean selected_bean;

    /**
     * Row that new cells go into; replaced each time an index begins a row.
     */
    private LinearLayout linear_this;

    /**
     * Beans in display order, parallel to the cells in l_v.
     */
    private List<MarkpurposeBean> l_s = new ArrayList<>();
    /**
     * Overwritten by initclolrs with five drawable ids before any of them are used.
     */
    private int[] array_drawable = new int[5];

    /**
     * All inflated cells, so that one click can reset every checkbox.
     */
    private List<View> l_v = new ArrayList<>();


    /**
     * Names given to beans in turn by index modulo 3; only test_one's length feeds the text size
     * choice.
     */
    private String test_one = "宣选";
    private String test_two = "宣传";
    private String test_three = "营销手";

    /**
     * View id for the next text view, starting at 1 and increasing per cell.
     */
    private int default_id = 1;


    @Override
    public int getLayout() {
        return R.layout.activity_marking_for_purpose;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setLeftImageResource(R.drawable.back_red);
        titleBar.setRightText("完成");
        titleBar.setRightTextColor(R.color.red_word);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since clicks leave at most one bean with select 1, this picks that bean if there
                // is one.
                for (int i = 0; i < l_s.size(); i++) {
                    if (l_s.get(i).getSelect() == 1) {
                        selected_bean = l_s.get(i);
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("markpurposebean", selected_bean);
                setResult(RESULT_OK, intent);
                finish();


            }
        });

        // Called after binding, because the rows are attached to linear_addview.
        initlistview();

    }

    private void initlistview() {
        initdata();
        dynamiccolum();
    }

    private void dynamiccolum() {
        for (int i = 0; i < l_s.size(); i++) {

            addtextviewnum(i);
        }

    }

    private LinearLayout addnewLinearlayout() {

        // Rows are MATCH_PARENT wide and 140 px high, with margins of 20 px left and right and 10
        // px above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 140);
        params.leftMargin = 20;
        params.topMargin = 10;
        params.rightMargin = 20;
        params.bottomMargin = 10;

        // Shadows the field; the caller is what stores the row in linear_this.
        LinearLayout linear_this = new LinearLayout(this);
        linear_this.setLayoutParams(params);
        linear_this.setGravity(Gravity.CENTER);


        return linear_this;
    }

    private View getnewRelative(final MarkpurposeBean bean) {
        // No parent is given here; the cell gets one when addtextviewnum adds it to a row.
        View view = LayoutInflater.from(this).inflate(R.layout.item_markingcreate_item_layout, null);
        TextView textview = (TextView) view.findViewById(R.id.tv_markname);
        final CheckBox checkbox_select = (CheckBox) view.findViewById(R.id.checkbox_select);


        textview.setBackgroundResource(bean.getDrawable());
        textview.setText(bean.getName());
        textview.setGravity(Gravity.CENTER);
        textview.setPadding(20, 15, 20, 15);
        // The size is read as sp, so 14 gives 14sp text.
        textview.setTextSize(bean.getTextsize());
       textview.setId(default_id);
        default_id++;

        // Shows the bean's current flag; every bean starts at 0.
        if (bean.getSelect() == 0) {
            checkbox_select.setChecked(false);
        } else {
            checkbox_select.setChecked(true);
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


             // Resets all checkboxes and flags before checking the clicked cell, which keeps the
             // selection to a single bean.
             for (int k = 0; k < l_v.size(); k++) {
                  View hisview = l_v.get(k);
                    CheckBox hischeckbox_select = (CheckBox) hisview.findViewById(R.id.checkbox_select);
                    hischeckbox_select.setChecked(false);
                }
                for (MarkpurposeBean item : l_s) {
                    item.setSelect(0);
                }
                CheckBox checkbox_select = (CheckBox) v.findViewById(R.id.checkbox_select);

                checkbox_select.setChecked(true);
                bean.setSelect(1);

            }
        });

        // Kept so that clicks on other cells can uncheck this one.
        l_v.add(view);

        return view;

    }

    private void addtextviewnum(int num) {

        MarkpurposeBean bean = l_s.get(num);
        // A new row begins at indexes whose last digit is 0, 2, 5 or 7, alternating rows of 2 and
        // 3 cells, for example 0-1, 2-4, 5-6 and 7-9. With 24 beans there are 10 rows, the last
        // with 22 and 23. Index 0 starts the first row, so linear_this is never used unset.
        if ((num % 10 == 0) || (num % 10 == 2) || (num % 10 == 5) || (num % 10 == 7)) {
            linear_this = addnewLinearlayout();
            linear_addview.addView(linear_this);
        }
        View view = getnewRelative(bean);
        linear_this.addView(view);

    }


    /**
     * Has to run before initdata indexes array_drawable.
     */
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
        // Builds 24 beans with ids 0 to 23, all unselected.
        for (int i = 0; i < 24; i++) {
            // Ranges from 0 to 4, matching the five drawables.
            int int_t = (int) (Math.random() * 5);

            // Each is 12 plus a random 1 to N: ranges are 13-21, 13-19, 13-17, 13-15 and 13-14.
            int int_size_one = (int) (Math.random() * 9 + 1) + 12;
            int int_size_two = (int) (Math.random() * 7 + 1) + 12;
            int int_size_three = (int) (Math.random() * 5 + 1) + 12;
            int int_size_four = (int) (Math.random() * 3 + 1) + 12;
            int int_size_five = (int) (Math.random() * 2 + 1) + 12;

            MarkpurposeBean bean = new MarkpurposeBean();
            if (i % 3 == 0) {
                bean.setName(test_one);
            } else if (i % 3 == 1) {
                bean.setName(test_two);
            } else {
                bean.setName(test_three);
            }
            // test_one is 2 characters long, so every range test fails and the else branch sets
            // int_size_five, either 13 or 14.
            if (test_one.length() >= 3 && test_one.length() <= 4) {
                bean.setTextsize(int_size_one);
            } else if (test_one.length() >= 5 && test_one.length() <= 6) {
                bean.setTextsize(int_size_two);
            } else if (test_one.length() >= 7 && test_one.length() <= 8) {
                bean.setTextsize(int_size_three);
            } else if (test_one.length() >= 9 && test_one.length() <= 12) {
                bean.setTextsize(int_size_four);
            } else if (test_one.length() >= 13) {
                bean.setTextsize(int_size_five);

            } else {
                bean.setTextsize(int_size_five);

            }

            bean.setId(i);
            bean.setSelect(0);
            bean.setDrawable(array_drawable[int_t]);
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
        // Sets the two bound fields back to null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
