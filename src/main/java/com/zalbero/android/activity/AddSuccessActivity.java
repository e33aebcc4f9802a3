/*
 * A one-action screen: its button opens TiXianActivity with this screen's incoming extras and
 * closes itself. ButterKnife.bind fills the annotated fields in OnActCreate before they are used,
 * and onDestroy releases them.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class AddSuccessActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.bt_go_tixian)
    Button btGoTixian;

    @Override
    public int getLayout() {
        return R.layout.activity_add_success;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must run first, because the next lines use titleBar and btGoTixian, which stay null
        // until bound.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("添加银行卡");
        btGoTixian.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_go_tixian:
                // The withdraw screen reads the balance and the new card's wayid from these extras.
                startActivity(new Intent(this, TiXianActivity.class).putExtras(getIntent()));
                // Finishing removes this screen, so going back from TiXianActivity skips it.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }
}
