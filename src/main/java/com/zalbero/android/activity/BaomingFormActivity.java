/*
 * Lets the user enter a field name and mark it as required, then returns both to the calling
 * screen. The right title-bar action checks the trimmed text. If it is not empty, the action puts
 * FieldName and Ismust into the result intent, sets result code 0x02 and finishes. Otherwise it
 * shows a toast and stays open. Tapping the toggle image flips its selected state, which is read
 * only at confirmation.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class BaomingFormActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.baoming_title_et)
    EditText baomingTitleEt;
    @Bind(R.id.activity_baomingform)
    LinearLayout activityBaomingform;
    @Bind(R.id.switch_bitian)
    ImageView switch_bitian;

    private String isbitain = "0";

    @Override
    public int getLayout() {
        return R.layout.activity_baomingform;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binds the annotated fields before the title bar and switch below are used.
        ButterKnife.bind(this);
        titleBar.setTitle("报名表项");
        titleBar.leftBack(this);
        titleBar.setRightText("确定");
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = baomingTitleEt.getText().toString().trim();
                // Trimming first makes input of only spaces count as empty.
                if (!TextUtils.isEmpty(content)) {
                    Intent intent = new Intent();
                    // The toggle's selected state becomes the string flag: selected gives "1",
                    // otherwise "0".
                    if (switch_bitian.isSelected()) {
                        intent.putExtra("Ismust", "1");
                    }else {
                        intent.putExtra("Ismust", "0");
                    }
                    intent.putExtra("FieldName", content);
                    // The caller receives result code 0x02 rather than RESULT_OK, so it must check
                    // for 0x02 to read FieldName and Ismust.
                    setResult(0x02, intent);
                    finish();
                } else {
                    showToast("请填写内容");
                }
            }
        });


        // The click goes through BaseActivity's listener to OnViewClick below.
        switch_bitian.setOnClickListener(this);

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.switch_bitian:

                // Flips the selected state on each tap.
                if (!switch_bitian.isSelected()) {
                    switch_bitian.setSelected(true);
                }else {
                    switch_bitian.setSelected(false);
                }

                break;
        }
    }
}
