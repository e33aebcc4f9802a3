/*
 * The screen reads three text fields and refuses to send while any of them is empty. It then posts
 * them with the stored uuid to user.addWithdrawWay. A JSON answer with errno "0" leads to
 * AddSuccessActivity and closes this form. Any other errno shows the server's errmsg and leaves
 * the form filled in for another try.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡: stores a bank card as a withdrawal method (waytype "2") and opens the success page
 * with the new card's wayid, passing on the extras this screen was started with.
 */
public class AddBankCardActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private EditText etAccountName;
    private EditText etNumber;
    private EditText etDepositbank;
    private Button btAdd;

    @Override
    public int getLayout() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        etAccountName = (EditText) findViewById(R.id.et_account_name);
        etNumber = (EditText) findViewById(R.id.et_card_number);
        etDepositbank = (EditText) findViewById(R.id.et_depositbank);
        btAdd = (Button) findViewById(R.id.bt_add_card);
        titleBar.setTitle("添加银行卡");
        titleBar.leftBack(this);
        btAdd.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_card:
                // Only emptiness is checked, so the text, spaces included, is sent exactly as
                // typed.
                if (TextUtils.isEmpty(etAccountName.getText().toString()) || TextUtils.isEmpty(etNumber.getText().toString())
                        || TextUtils.isEmpty(etDepositbank.getText().toString())) {
                    showToast("请填写完整的银行卡信息");
                } else {
                    addWithdrawWay();
                }
                break;
        }
    }

    /**
     * Builds the form from the fields at call time, so it sends exactly what OnViewClick just
     * checked. The answer is a JSON object whose errno is compared as a string. On "0", rst.wayid
     * names the stored entry.
     */
    private void addWithdrawWay() {
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("waytype", "2");
        params.put("accountName", etAccountName.getText().toString());
        params.put("number", etNumber.getText().toString());
        params.put("depositbank", etDepositbank.getText().toString());
        AsyncHttpUtil.post("https://api.shop.example/api.php?m=user.addWithdrawWay", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject object = new JSONObject(content);
                    if (object.getString("errno").equals("0")) {
                        Intent intent = new Intent(AddBankCardActivity.this, AddSuccessActivity.class);
                        // The whole incoming intent is copied first so the success page gets
                        // whatever the caller passed. wayid is put afterwards, so it overrides any
                        // extra of the same name.
                        intent.putExtras(getIntent());
                        intent.putExtra("wayid", object.getJSONObject("rst").getString("wayid"));
                        startActivity(intent);
                        // Closing the form means Back from the success page does not return to the
                        // filled fields.
                        finish();
                    } else {
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
