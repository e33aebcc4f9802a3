/*
 * Reuses all of CommonWebActivity's setup and only changes what the right-hand title-bar action
 * does.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The user's business card page ("title", "url" as in CommonWebActivity); the title bar leads to
 * the card editor.
 */
public class BusinessCardWebActivity extends CommonWebActivity {

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        super.OnActCreate(savedInstanceState);
        // Because OnViewClick is overridden, the parent's share popup is never opened from this
        // screen.
        titleBar.setRightText("编辑");
        titleBar.setRightTextClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        startActivity(NewEnterpriseCardActivity.class);
    }
}
