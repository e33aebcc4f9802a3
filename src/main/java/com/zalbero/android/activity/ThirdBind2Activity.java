/*
 * Lets a user who arrived through a third-party account choose between logging into an existing
 * account and registering a new one. The platform uid, avatar and nickname come in on the launch
 * intent, together with a "key" extra. All four are forwarded unchanged to Login2Activity or
 * RegisterActivity. Each time the screen resumes, onResume checks for a stored user id and closes
 * this screen once a login or registration has saved one.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * 第三方已注册帐号 绑定
 */

public class ThirdBind2Activity extends BaseActivity {
    private EaseTitleBar titleBar;
    private TextView tv_have, tv_register;

    /**
     * These empty defaults are replaced in getIntentDate; an extra missing from the intent becomes
     * null.
     */
    private String pfUid = "";
    private String pfAvatar = "";
    private String pfNickName = "";

    @Override
    public int getLayout() {
        return R.layout.activity_third_bind2;
    }


    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initView();
        // The click handlers read these fields only when tapped, so reading the extras after
        // initView is soon enough.
        getIntentDate();

    }

    private void getIntentDate() {
        pfUid = getIntent().getStringExtra("pfUid");
        pfAvatar = getIntent().getStringExtra("pfAvatar");
        pfNickName = getIntent().getStringExtra("pfNickName");
    }

    private void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("第三方账号绑定");
        tv_have = (TextView) findViewById(R.id.tv_have);
        tv_register = (TextView) findViewById(R.id.tv_register);

        tv_have.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_have:
//                已有帐号
                intent = new Intent(this, Login2Activity.class);
                intent.putExtra("pfUid", pfUid);
                intent.putExtra("pfAvatar", pfAvatar);
                intent.putExtra("pfNickName", pfNickName);
                // The key is read from the launch intent at click time rather than stored in a
                // field.
                intent.putExtra("key", getIntent().getStringExtra("key"));
                startActivity(intent);
                break;
            case R.id.tv_register:
//                    没有，去注册
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("pfUid", pfUid);
                intent.putExtra("pfAvatar", pfAvatar);
                intent.putExtra("pfNickName", pfNickName);
                intent.putExtra("key", getIntent().getStringExtra("key"));
                startActivity(intent);
                break;
        }
    }

    //注册登录界面结束此界面
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs when the screen first appears, so a user who is already logged in sees it
        // close at once.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId())) {
            finish();
        }
    }

}
