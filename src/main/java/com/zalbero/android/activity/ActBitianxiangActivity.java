/*
 * Lets the organiser choose which fields registrants must fill in. The incoming option list is
 * padded with four optional defaults and shown in a grid. Tapping a cell flips that option's
 * status between selected "1" and not selected. Custom fields returned from the form screen are
 * appended as already selected. Both the title bar's back button and the system back key return
 * only the selected options under result code 16.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.BitianxiangAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 须填写选项
 * 姓名和手机号不可取消，公司地址，职业，性别，年龄可选择是否选中；返回时只带回选中的选项
 */

public class ActBitianxiangActivity extends BaseActivity {

    @Bind(R.id.requied_gridview)
    GridView gridView;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Bind(R.id.addentry_fillentry_tv)
    TextView addentry;

    private BitianxiangAdapter adapter;
    /**
     * The working list: the grid shows it, taps and added fields change it in place, and the
     * selected subset is taken from it on exit.
     */
    private List<ActivityDetailsBean> opstionsList;

    /**
     * Each flag is set by addDefaultData when the matching optional field is already present, so
     * that field is not appended a second time.
     */
    private boolean flag3;
    private boolean flag4;
    private boolean flag5;
    private boolean flag6;


    /**
     * Holds the result; it is cleared before each rebuild so that repeated exits do not duplicate
     * entries.
     */
    private List<ActivityDetailsBean> list = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_actbitianxiang;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Fills the @Bind fields; titleBar and the other views are null until this runs.
        ButterKnife.bind(this);
        titleBar.setTitle("报名者须填写");
        titleBar.leftBack(this);
        // A missing extra is taken as an empty list, which initData leaves without defaults.
        opstionsList = (List) getIntent().getSerializableExtra("opstionsList");
        if (opstionsList == null) {
            opstionsList = new ArrayList<>();
        }
        // The title bar's left button rebuilds the selected subset and returns it with result code
        // 16, the same way onBackPressed does.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                for (int i = 0; i < opstionsList.size(); i++) {
                    // Every item carries a status: the defaults and the fields added in
                    // onActivityResult are given one.
                    if (opstionsList.get(i).getStatus().equals("1")) {
                        list.add(opstionsList.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("ActSettingsOptionsBean", (Serializable) list);
                setResult(16, intent);
                finish();
            }
        });
        addentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActBitianxiangActivity.this, BaomingFormActivity.class);
                // Request code 34 is the one onActivityResult checks before accepting a new field.
                startActivityForResult(intent, 34);
            }
        });

        // initView must run before initData, because initData hands the list to the adapter that
        // initView creates.
        initView();
        initData();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 姓名和手机号不可切换
                if (!opstionsList.get(position).getFieldName().equals("姓名") && !opstionsList.get(position).getFieldName().equals("手机号")) {
                    // Any status other than "1", including the "0" given to the defaults, becomes
                    // "1".
                    if (opstionsList.get(position).getStatus().equals("1")) {
                        opstionsList.get(position).setStatus("0");
                    } else {
                        opstionsList.get(position).setStatus("1");
                    }
                }
                // The same list is set again so the grid redraws with the changed status.
                adapter.setList(opstionsList);
            }
        });
    }

    private void initView() {
        adapter = new BitianxiangAdapter();
        gridView.setAdapter(adapter);
    }

    private void initData() {
        if (opstionsList != null && opstionsList.size() > 0) {
            addDefaultData();
            adapter.setList(opstionsList);
        }
    }


    /**
     * Scans the list once for the four optional names, then appends each missing one as unselected
     * with ismust "0". For example, an incoming list of 姓名, 手机号 and 职业 gains 公司地址, 性别 and 年龄 at
     * its end, in that order, each with status "0".
     */
    private void addDefaultData() {
        for (int i = 0; i < opstionsList.size(); i++) {
            if (opstionsList.get(i).getFieldName().equals("公司地址")) {
                flag3 = true;
            }
            if (opstionsList.get(i).getFieldName().equals("职业")) {
                flag4 = true;
            }
            if (opstionsList.get(i).getFieldName().equals("性别")) {
                flag5 = true;
            }
            if (opstionsList.get(i).getFieldName().equals("年龄")) {
                flag6 = true;
            }
        }
        if (!flag3) {
            ActivityDetailsBean bean3 = new ActivityDetailsBean();
            bean3.setFieldName("公司地址");
            bean3.setIsmust("0");
            bean3.setStatus("0");
            opstionsList.add(bean3);
        }
        if (!flag4) {
            ActivityDetailsBean bean4 = new ActivityDetailsBean();
            bean4.setFieldName("职业");
            bean4.setIsmust("0");
            bean4.setStatus("0");
            opstionsList.add(bean4);
        }

        if (!flag5) {
            ActivityDetailsBean bean5 = new ActivityDetailsBean();
            bean5.setFieldName("性别");
            bean5.setIsmust("0");
            bean5.setStatus("0");
            opstionsList.add(bean5);
        }
        if (!flag6) {
            ActivityDetailsBean bean6 = new ActivityDetailsBean();
            bean6.setFieldName("年龄");
            bean6.setIsmust("0");
            bean6.setStatus("0");
            opstionsList.add(bean6);
        }
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the form screen adds a field; the new bean takes name and
        // required flag from the extras and starts selected.
        if (requestCode == 34 && resultCode == 2) {
            if (data != null) {
                ActivityDetailsBean bean = new ActivityDetailsBean();
                bean.setFieldName(data.getStringExtra("FieldName"));
                bean.setIsmust(data.getStringExtra("Ismust"));
                bean.setStatus("1");
                // The new field is added at the end, so it shows as the grid's last cell. A name
                // that is already present is appended again as a separate entry.
                opstionsList.add(bean);
                // When data is null, no field is added and the grid is left unchanged.
                adapter.setList(opstionsList);
            }
        }
    }

    /**
     * Gives the same result as the title bar's back button. The list is rebuilt from scratch, so
     * only options with status "1" are returned, under code 16.
     */
    @Override
    public void onBackPressed() {
        list.clear();
        for (int i = 0; i < opstionsList.size(); i++) {
            if (opstionsList.get(i).getStatus().equals("1")) {
                list.add(opstionsList.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("ActSettingsOptionsBean", (Serializable) list);
        setResult(16, intent);
        finish();
        super.onBackPressed();
    }
}
