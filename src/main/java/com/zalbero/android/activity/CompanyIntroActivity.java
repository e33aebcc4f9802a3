/*
 * Edits a single company introduction text and hands it back to the caller. The starting text
 * arrives in the "primary_name" extra, and a text watcher shows the delete icon only while the
 * field holds text. A click routed to OnViewClick clears the field. The title bar's right text
 * returns the current text in the "name" extra with result code 513, then finishes the activity.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class CompanyIntroActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.change_text)
    EditText changeText;
    @Bind(R.id.icon_delete)
    ImageView iconDelete;
    private String primary_name = null;
    public static int requestCompanyCODE = 512;
    /**
     * Confirming sets this code rather than RESULT_OK, so the caller's onActivityResult must
     * compare resultCode with 513.
     */
    public static int resulteCompanyCODE = 513;





    @Override
    public int getLayout() {
        return R.layout.activity_company_intro;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("企业介绍");
        iconDelete.setOnClickListener(this);
        titleBar.setRightText("确定");
        titleBar.setRightTextColor(R.color.text_red);
        primary_name = getIntent().getStringExtra("primary_name");
            // The starting visibility of the delete icon comes from the "primary_name" extra. A
            // null or empty extra hides it. A non-empty extra also fills the edit field.
            if (primary_name != null && !primary_name.equals("")) {
                changeText.setText(primary_name);
                // Puts the cursor after the last character; for a three-letter name the selection
                // is 3.
                changeText.setSelection(primary_name.length());
                iconDelete.setVisibility(View.VISIBLE);
            } else {
                iconDelete.setVisibility(View.GONE);
            }
        // The watcher is added after the initial setText, so that first fill does not pass through
        // it. Later edits do, including the clear from OnViewClick, and switch the icon here.
        changeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    if (s.toString().equals("")) {
                        iconDelete.setVisibility(View.GONE);
                    } else {
                        iconDelete.setVisibility(View.VISIBLE);
                    }
            }
        });
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The text is sent as it stands, and may be empty.
                intent.putExtra("name",changeText.getText().toString());
                setResult(resulteCompanyCODE,intent);
                finish();
            }
        });

    }

    @Override
    public void OnViewClick(View v) {
        // Clears the field without checking which view was clicked, and afterTextChanged then
        // hides the icon.
        changeText.setText("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideInputMethod();
    }
}
