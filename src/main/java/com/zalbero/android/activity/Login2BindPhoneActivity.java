/*
 * Collects a phone number and forwards it, with every incoming extra, to
 * BindePhoneforverifiActivity. That next screen tells the cases apart by the loginType and pfUid
 * extras, which this screen only copies or adds. The number is trimmed but not validated here.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * 手机号登录/绑定手机号：输入手机号，再到 BindePhoneforverifiActivity 获取并填写验证码。
 * The extras this screen was started with (loginType, or the WeChat account of a login that has
 * no phone yet) go on unchanged, with the number as "tel"; without a WeChat account it is a plain
 * phone login.
 */
public class Login2BindPhoneActivity extends BaseActivity {
    private EditText edittext_phone;

    @Override
    public int getLayout() {
        return R.layout.activity_login2_bindphone;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("手机号登录");
        edittext_phone = (EditText) findViewById(R.id.edittext_phone);
        ((Button) findViewById(R.id.btn_next)).setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                Intent intent = new Intent(this, BindePhoneforverifiActivity.class);
                // All incoming extras are copied first, so a loginType set by the caller survives.
                // tel, put last, overrides any tel already present.
                intent.putExtras(getIntent());
                // An existing loginType is never overwritten. "phoneLgin" is added only when
                // neither key was passed, for example when the screen is started with no extras at
                // all.
                if (!getIntent().hasExtra("pfUid") && !getIntent().hasExtra("loginType")) {
                    // No third-party account to bind: a plain phone login.
                    intent.putExtra("loginType", "phoneLgin");
                }
                intent.putExtra("tel", edittext_phone.getText().toString().trim());
                // This screen is not finished, so Back from the code screen returns to the entered
                // number.
                startActivity(intent);
                break;
        }
    }
}
