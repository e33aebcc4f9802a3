/*
 * Drives the first step of creating a broadcast circle: the title bar's right text opens
 * MarkingSecondActivity, three rows open picker screens for theme, purpose and method, and the
 * create and recommendation views open MarkingCompleteActivity. Each picker is started with its
 * own request code, and onActivityResult uses that code to decide which row receives the
 * MarkpurposeBean passed back under the "markpurposebean" extra. Views come from ButterKnife
 * binding, which onDestroy releases.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.MarkpurposeBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 *创建播报圈的页面
 */
public class CreateMarkingActivity extends BaseActivity {
    /**
     * Request codes pairing each picker launch with its result; onActivityResult switches on these
     * same constants to choose which row to fill.
     */
    private static final int INT_THEME = 2000;
    private static final int INT_PURPOSE = 2001;  //目的
    private static final int INT_METHODS = 2002; //方式

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_theme)
    TextView tv_theme;

    @Bind(R.id.linear_select_maintheme)
    LinearLayout linear_select_maintheme;
    @Bind(R.id.tv_purpose)
    TextView tv_purpose;

    @Bind(R.id.linear_purpose)
    LinearLayout linear_purpose;
    @Bind(R.id.tv_methods)
    TextView tv_methods;

    @Bind(R.id.linear_methods)
    LinearLayout linear_methods;
    @Bind(R.id.tv_create)
    TextView tv_create;

    @Bind(R.id.tv_tuijian)
    TextView tv_tuijian;  //这是一个按钮
    @Bind(R.id.image_tuijian)
    ImageView image_tuijian;

    @Override
    public int getLayout() {
        return R.layout.activity_create_marking;
    }

    @Override
  public void OnActCreate(Bundle savedInstanceState) {
        // Binding comes before any titleBar or row call here, since those fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setLeftImageResource(R.drawable.back_red);
        titleBar.setRightText("下一步");
        titleBar.setRightTextColor(R.color.red_word);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                intent.setClass(CreateMarkingActivity.this,MarkingSecondActivity.class);
                startActivity(intent);
            }
        });
        // Listeners are attached only after binding, with this activity registered as the click
        // listener for all six views.
        initclicker();
    }

    private void initclicker() {
        linear_select_maintheme.setOnClickListener(this);
        linear_purpose.setOnClickListener(this);
        linear_methods.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        tv_tuijian.setOnClickListener(this);
        image_tuijian.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        // Picker rows use startActivityForResult so their choice comes back to onActivityResult;
        // the create button and both recommendation views just open MarkingCompleteActivity and
        // expect nothing back.
        switch (v.getId()) {
            case R.id.linear_select_maintheme:  //选择主题
                Intent intent = new Intent();
                intent.setClass(this,MarkingForMainThemeActivity.class);

                startActivityForResult(intent, INT_THEME);

                break;
            case R.id.linear_purpose:       //选择目的
                Intent intentForPurpose = new Intent();
                intentForPurpose.setClass(this,MarkingForPurposeActivity.class);  //用来选择目的

                startActivityForResult(intentForPurpose,INT_PURPOSE);
                break;
            case R.id.linear_methods:
                Intent intentForMethods = new Intent();
                intentForMethods.setClass(this,MarkingThreeActivity.class);
                startActivityForResult(intentForMethods,INT_METHODS);
                break;
            case R.id.tv_create:
                Intent intentForComplete = new Intent();
                intentForComplete.setClass(this,MarkingCompleteActivity.class);  //完成播报的页面
                 startActivity(intentForComplete);
                break;
            case R.id.tv_tuijian:
                Intent intentTuijian = new Intent();
                intentTuijian.setClass(this,MarkingCompleteActivity.class);  //完成播报的页面
                startActivity(intentTuijian);
                break;
            case R.id.image_tuijian:
                Intent intentTuijian_image = new Intent();
                intentTuijian_image.setClass(this,MarkingCompleteActivity.class);  //完成播报的页面
                startActivity(intentTuijian_image);
                break;

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated ViewBinder's unbind, after the base
        // class teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned Intent, for example when a picker finishes with no result data, no
        // row changes.
        if (data == null) {
            return;
        }
        // The bean is read the same way for all three pickers; resultCode is not consulted, so any
        // returned Intent carrying this extra updates the row.
        MarkpurposeBean bean = (MarkpurposeBean) data.getSerializableExtra("markpurposebean");
        if (bean == null) {
            return;
        }
        switch (requestCode) {
            // Only the theme row also takes a background, from the bean's drawable resource id.
            case INT_THEME:
                tv_theme.setText(bean.getName());
                tv_theme.setBackgroundResource(bean.getDrawable());
                break;
            case INT_PURPOSE:
                tv_purpose.setText(bean.getName());
                break;
            case INT_METHODS:
                tv_methods.setText(bean.getName());
                break;
        }
    }
}
