/*
 * Screen for setting a withdrawal password: the user enters the login password and the new
 * password twice, and each eye icon reveals its field only while pressed. OnActCreate binds the
 * views through ButterKnife before attaching any listeners, and onDestroy unbinds them. The
 * confirm button calls savePassword, which checks the network, that no field is empty and that
 * both new entries match, then posts the uuid, login password and new password. A reply with errno
 * "0" shows the server message and closes the screen; any other errno only shows the message.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTiXianPasswordActivity extends BaseActivity {

    /**
     * Bound fields are package-private so the ViewBinder can assign them directly.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.login_password)
    EditText loginPassword;
    @Bind(R.id.iv_yan)
    ImageView ivYan;
    @Bind(R.id.et_first_pwd)
    EditText etFirstPwd;
    @Bind(R.id.iv_second_yan)
    ImageView ivSecondYan;
    @Bind(R.id.et_re_pwd)
    EditText etRePwd;
    @Bind(R.id.iv_third_yan)
    ImageView ivThirdYan;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    @Override
    public int getLayout() {
        return R.layout.activity_set_tixian_pwd;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must run before any bound field is used; until then every field is null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("设置提现密码");
        ivYan.setOnTouchListener(new MyEditTextPasswordListener(loginPassword));
        ivSecondYan.setOnTouchListener(new MyEditTextPasswordListener(etFirstPwd));
        ivThirdYan.setOnTouchListener(new MyEditTextPasswordListener(etRePwd));
        // The activity itself is the click listener; OnViewClick handles the confirm id.
        btConfirm.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // A saved password closes this screen, back to the withdrawal that asked for it.
                savePassword();
                break;
        }
    }


    /**
     * Shows its field in plain text while the finger is down or moving and masks it again on up,
     * outside or cancel.
     */
    private class MyEditTextPasswordListener implements View.OnTouchListener {
        private EditText et;

        public MyEditTextPasswordListener(EditText et) {
            this.et = et;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showPassword(et);
                    break;
                case MotionEvent.ACTION_UP:
                    hidePassword(et);
                    break;
                case MotionEvent.ACTION_MOVE:
                    showPassword(et);
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    hidePassword(et);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    hidePassword(et);
                    break;
            }
            // Returning true consumes the gesture, so the icon keeps receiving MOVE and UP events
            // after the first DOWN.
            return true;
        }
    }

    /**
     * 显示明文密码
     */
    private void showPassword(EditText et) {
        // After the swap, the cursor is moved to the end of the text.
        et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        CharSequence charSequence = et.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * 隐藏密码
     */
    private void hidePassword(EditText et) {
        // Restores masking and again puts the cursor at the end.
        et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        CharSequence charSequence = et.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * 保存密码接口
     */
    private void savePassword() {
        // Checks run in order, and the first failing one shows its toast and stops the request.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("您的网络不可用！");
            return;
        }
        if (StringUtils.isEmpty(loginPassword.getText().toString())) {
            showToast("请输入系统登录密码");
            return;
        }
        if (StringUtils.isEmpty(etFirstPwd.getText().toString())) {
            showToast("请输入系统登录密码");
            return;
        }
        if (StringUtils.isEmpty(etRePwd.getText().toString())) {
            showToast("请输入系统登录密码");
            return;
        }
        // Exact string comparison: "1234" against "1235" stops here with a mismatch toast.
        if (!etRePwd.getText().toString().equals(etFirstPwd.getText().toString())) {
            showToast("两次提现密码输入不一致");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // The login password is sent along with the new one; only the first entry of the new
        // password is sent, since the repeat was checked to match it.
        params.put("password", loginPassword.getText().toString());
        params.put("withdrawPwd", etFirstPwd.getText().toString());

        AsyncHttpUtil.post("https://api.example/api.php?m=user.setWithdrawPwd", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                try {
                    JSONObject obj = new JSONObject(content);
                    // errno is compared as the string "0".
                    if ("0".equals(obj.getString("errno"))) {
                        showToast(obj.getString("errmsg"));
                        finish();
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                // No toast is shown here on a failed request.
                super.onFailure(throwable, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and sets the bound view fields back to null.
        ButterKnife.unbind(this);
    }
}
