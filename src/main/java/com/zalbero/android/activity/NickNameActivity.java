/*
 * Single-field edit screen reused for four kinds of value, picked by the integer "type" extra. It
 * pre-fills an EditText from the "primary_name" extra and sets the title and input type for that
 * kind. A clear icon stays visible only while the field has text. The confirm text in the title
 * bar returns the current text under the "name" extra, with a result code chosen by type, then
 * closes the screen.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class NickNameActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Initial text passed in by the caller; a null or empty value hides the clear icon at start.
     */
    private String primary_name = null;

    @Override
    public int getLayout() {
        return R.layout.activity_nickname;
    }

    /**
     * Read from the "type" extra with default 0. Any value outside 1 to 4 keeps the layout's own
     * title and input type, and confirm then closes without setting a result.
     */
    private int type;

    /**
     * 0x00000101 is 257, the result code sent back when type is 1.
     */
    public static int resulteNikeCODE = 0x00000101;
    public static int requestCompanyCODE = 0x00000200;
    public static int resulteCompanyCODE = 0x00000201;

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        // Must run before any of the bound fields below is used, or they are still null.
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        imgDelete.setOnClickListener(this);
        titleBar.setRightText("确定");
        titleBar.setRightTextColor(R.color.text_red);
        Intent intent = getIntent();
        primary_name = intent.getStringExtra("primary_name");
        type = intent.getIntExtra("type",0);
        switch (type){
            case 1:
                etNickname.setInputType(InputType.TYPE_CLASS_TEXT);
                titleBar.setTitle("个人昵称");
                break;
            case 2:
                etNickname.setInputType(InputType.TYPE_CLASS_TEXT);
                titleBar.setTitle("企业名称");
                break;
            case 3:
                etNickname.setInputType(InputType.TYPE_CLASS_TEXT);
                titleBar.setTitle("详细地址");
                break;
            case 4:
                etNickname.setInputType(InputType.TYPE_CLASS_PHONE);
                etNickname.setMaxLines(1);
                titleBar.setTitle("联系电话");
                break;
        }
        etNickname.setText(primary_name);
        // Set by hand because the TextWatcher is only added after setText, so it never sees the
        // initial text.
        if (primary_name != null && !primary_name.equals("")) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }


        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when the clear icon empties the field, which then hides the icon
                // itself.
                if (s.toString().equals("")) {
                    imgDelete.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 answers with 257, while types 2, 3 and 4 use their own number as the
                // result code; the returned text can be empty.
                switch (type){
                    case 1:
                        Intent i = new Intent();
                        i.putExtra("name", etNickname.getText().toString());
                        setResult(resulteNikeCODE,i);
                        break;
                    case 2:
                        Intent i2 = new Intent();
                        i2.putExtra("name", etNickname.getText().toString());
                        setResult(2,i2);
                        break;
                    case 3:
                        Intent i3 = new Intent();
                        i3.putExtra("name", etNickname.getText().toString());
                        setResult(3,i3);
                        break;
                    case 4:
                        Intent i4 = new Intent();
                        i4.putExtra("name", etNickname.getText().toString());
                        setResult(4,i4);
                        break;
                }

                finish();
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                etNickname.setText("");
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideInputMethod();
    }

    @Override
    protected void onDestroy() {
        // Drops the three bound view references before the base teardown runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
