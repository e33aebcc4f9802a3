/*
 * Edits one fee entry for an activity: its name, amount and quantity limit. The entry arrives as
 * the first element of a serialised list and fills the three inputs. On the save button, the
 * trimmed texts are written back into that element, or into a new one, and the list is returned
 * under result code 1. Only the first element is ever read or changed.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityChargeSettingActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Bind(R.id.money_text)
    EditText moneyText;
    @Bind(R.id.money_number_text)
    EditText moneyNumberText;
    @Bind(R.id.number_limit)
    EditText numberLimit;

    /**
     * These hold the trimmed texts. They are filled from the incoming entry but overwritten from
     * the inputs when saving.
     */
    private String name;
    private String money;
    private String number;
    /**
     * Result code sent back together with the saved list.
     */
    private int chargeCode=1;


    /**
     * Replaced by the incoming extra in OnActCreate, which may be null. The save handler reads the
     * field only at tap time.
     */
    private List<ActivityDetailsBean> list = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_charge_setting;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("费用设置");
        titleBar.leftBack(this);
        titleBar.setRightText("保存");
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty inputs are saved as empty strings, not as null.
                name = moneyText.getText().toString().trim();
                money = moneyNumberText.getText().toString().trim();
                number = numberLimit.getText().toString().trim();
                Intent intent = new Intent();
                // The list comes from the intent below; a missing one gets an empty list here, so
                // the else branch builds a fresh bean, while an existing entry is updated.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() > 0) {
                    list.get(0).setCostName(name);
                    list.get(0).setCostMoney(money);
                    list.get(0).setCostNum(number);

                }else{
                    ActivityDetailsBean bean = new ActivityDetailsBean();
                    bean.setCostName(name);
                    bean.setCostMoney(money);
                    bean.setCostNum(number);
                    list.add(bean);
                }

                intent.putExtra("moneyList", (Serializable) list);
                setResult(chargeCode, intent);
                finish();
            }
        });
        // Read after the save listener is attached. The listener reads the field only when tapped,
        // so it sees this list.
        list = (List) getIntent().getSerializableExtra("moneyList");
        // Without an incoming entry, nothing is filled and the inputs keep whatever the layout
        // gives them.
        if (list != null && list.size() > 0) {
            // Each value is shown only when it is non-null and non-empty; otherwise a hint is set
            // instead. For example, a blank cost name shows the optional-name hint.
            if (list.get(0).getCostName() != null&&!list.get(0).getCostName().equals("")) {
                name=list.get(0).getCostName();
                moneyText.setText(name);
            }else{
                moneyText.setHint("请输入费用名称(选填)");
            }
            if (list.get(0).getCostMoney() != null&&!list.get(0).getCostMoney().equals("")) {
                money=list.get(0).getCostMoney();
                moneyNumberText.setText(money);
            }else{
                moneyNumberText.setHint("请输入金额");
            }

            if (list.get(0).getCostNum() != null&&!list.get(0).getCostNum().equals("")) {
                number=list.get(0).getCostNum();
                numberLimit.setText(number);
            }else{
                numberLimit.setHint("每天可购数量,默认无限制");
            }
        }


    }

    @Override
    public void OnViewClick(View v) {

    }
}
