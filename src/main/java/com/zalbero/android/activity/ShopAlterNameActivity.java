/*
 * Edits the enterprise nickname: the screen opens with the value of the "nickname" intent extra,
 * and the title bar's save text posts the edited text with the stored user id. A reply whose errno
 * is "0" saves the name locally as realname and returns it to the caller as RESULT_OK with a
 * "nickname" extra. Any other errno shows errmsg and keeps the screen open. onFinish hides the
 * progress dialog if one is showing.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopAlterNameActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    private String nickname;
    @Override
    public int getLayout() {
        return R.layout.activity_shop_nickname;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("企业昵称");
        titleBar.setRightText("保 存");
        // A missing extra gives null, and setText(null) shows an empty field.
        nickname = getIntent().getStringExtra("nickname");
        etNickname.setText(nickname);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateData();
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
    }

    private void updateData() {
        RequestParams params = new RequestParams();
        params.put("uid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        // Read before the request, so the name saved and returned is exactly the one sent, even if
        // the field changes while the request runs.
        final String sentNickname = etNickname.getText().toString();
        params.put("nickname", sentNickname);
        AsyncHttpUtil.post("https://api.app.example/api.php?m=user.updatePersonalInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    // errno is compared as a string; a missing key makes getString throw
                    // JSONException, which is only printed below, so the screen stays open.
                    if (obj.getString("errno").equals("0")) {
                        BaseApplication.getInstance().getBaseSharePreference().saveRealname(sentNickname);
                        Intent intent = new Intent();
                        //把返回数据存入Intent
                        intent.putExtra("nickname", sentNickname);
                        //设置返回数据
                        ShopAlterNameActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after failure, so a showing dialog is hidden
                // either way.
                if(CustomProgress.dialogIshowing()){
                    CustomProgress.hideProgress();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
