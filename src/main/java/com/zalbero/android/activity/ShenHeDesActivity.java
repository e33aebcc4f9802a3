/*
 * Shows a screen where the user types a review reason, with a live count of how many of 500
 * characters are left. OnActCreate binds the views, sets the title and back action, and attaches a
 * TextWatcher that updates the counter on each change. The commit button only shows a toast and
 * closes the screen; nothing is sent.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class ShenHeDesActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.tv_words_num)
    TextView tvWordsNum;
    @Bind(R.id.bt_commit)
    Button btCommit;

    @Override
    public int getLayout() {
        return R.layout.activity_shenhe_des;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("审核说明");
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field again rather than using s; both hold the same text at this
                // point.
                String content = etReason.getText().toString();
                // Remaining count is 500 minus the current length. Example: 120 typed characters
                // show 380.
                tvWordsNum.setText("" + (500 - content.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btCommit.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                // Commit sends nothing; it only confirms and closes the screen.
                showToast("已提交");
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
