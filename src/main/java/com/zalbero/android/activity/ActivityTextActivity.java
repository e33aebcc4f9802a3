/*
 * Lets the user edit one text passed in by the caller and hands the edited text back. The Intent
 * supplies the text and a position. Saving through the title bar returns both, with the position
 * unchanged, under result code 321. The delete icon clears the field and is visible only while the
 * field holds text.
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

public class ActivityTextActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.editText_View)
    EditText editTextView;
    @Bind(R.id.img_delete)
    ImageView imgDelete;

    @Override
    public int getLayout() {
        return R.layout.activity_text_activity;
    }

    /**
     * Stays -1 when the caller sends no position, and is returned as -1 in that case.
     */
    private int position = -1;
    private String string = "";

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Null when the caller sends no text; setText then shows an empty field.
        string = intent.getStringExtra("text");
        position = intent.getIntExtra("position", -1);
        imgDelete.setOnClickListener(this);
        titleBar.setTitle("编辑文字");
        titleBar.setRightText("保存");
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent();
                intent1.putExtra("position", position);
                intent1.putExtra("text", editTextView.getText().toString());
                // The caller must check for code 321 to pick up the text. Leaving without saving
                // sets no result here.
                setResult(321, intent1);
                finish();
            }
        });

        editTextView.setText(string);
        // The starting visibility is set by hand because the watcher below is attached after
        // setText, so it never sees the initial text.
        if (string != null && !string.equals("")) {
            imgDelete.setVisibility(View.VISIBLE);
        }else{
            imgDelete.setVisibility(View.GONE);
        }

        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the icon exactly when the field becomes empty, whether by typing or by the
                // clear in OnViewClick.
                if (s.toString().equals("")) {
                    imgDelete.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
            // Only the delete icon has this activity as listener, so every click here clears the
            // field, and the watcher then hides the icon.
            editTextView.setText("");
    }


}
