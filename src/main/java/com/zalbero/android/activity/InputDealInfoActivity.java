/*
 * Screen for entering a deal record, with a customer name field, a date chosen from a
 * TimePickerView, two money inputs and a confirm button. OnActCreate binds the views, sets up the
 * title bar and builds the picker once. Tapping the date label shows the picker, and the chosen
 * date is written back as a yyyy-MM-dd string. The confirm button opens KeHuDetailActivity and
 * closes this screen.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InputDealInfoActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_kehu_name)
    EditText tvKehuName;
    @Bind(R.id.tv_deal_time)
    TextView tvDealTime;
    @Bind(R.id.et_deal_money)
    EditText etDealMoney;
    @Bind(R.id.et_pay_money)
    EditText etPayMoney;
    @Bind(R.id.bt_add_deal_info)
    Button btAddDealInfo;

    private TimePickerView pwTime;

    @Override
    public int getLayout() {
        return R.layout.activity_input_deal_info;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because every view field used below stays null until this call
        // fills it.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("录入成交信息");
        tvDealTime.setOnClickListener(this);
        btAddDealInfo.setOnClickListener(this);
        // The picker is built once and reused on each tap of the date label. Its callback formats
        // the picked Date through getTime and shows the result in tvDealTime.
        pwTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDealTime.setText(getTime(date));
            }
        }).build();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_deal_time:
                pwTime.show();
                break;
            case R.id.bt_add_deal_info:
                startActivity(KeHuDetailActivity.class);
                // finish() removes this screen, so pressing back from the opened screen does not
                // return to it.
                finish();
                break;
        }
    }

    /**
     * A fresh SimpleDateFormat on each call avoids sharing a formatter that is not thread-safe.
     * The pattern keeps only the zero-padded year, month and day in the default time zone and
     * drops the time of day.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound view fields are released after the base class's teardown.
        ButterKnife.unbind(this);
    }
}
