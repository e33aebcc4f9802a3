/*
 * Shows a bank-card list. A tapped row forwards the extras this screen received to TiXianActivity,
 * and the title bar's right icon forwards them to AddBankCardActivity; either way this screen then
 * closes itself. ButterKnife fills the view fields in OnActCreate and releases them in onDestroy.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.SelectBankCardAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.BankCardBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 */
public class SelectBankCardActivity extends BaseActivity {
    /**
     * Package-private rather than private, because the binder assigns these fields directly.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.nsl_bank_card)
    NoScrollListView nslBankCard;
    private SelectBankCardAdapter adapter;
    private List<BankCardBean> lists = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_select_bank_card;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must run before titleBar and nslBankCard are used below; both are null until this call.
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle("选择银行卡");
        titleBar.setRightImageResource(R.mipmap.ic_launcher);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means Back from the add-card screen does not return to this list.
                // The extras (the balance to withdraw from) go on to the add-card screen.
                startActivity(new Intent(SelectBankCardActivity.this, AddBankCardActivity.class).putExtras(getIntent()));
                finish();
            }
        });
        // The adapter is created here without any data.
        adapter = new SelectBankCardAdapter();
        lists.clear();
        nslBankCard.setAdapter(adapter);
        nslBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the extras this screen was started with are passed on; nothing about the
                // tapped row is added. Finishing keeps this list out of the back stack.
                Intent intent = new Intent();
                intent.setClass(SelectBankCardActivity.this, TiXianActivity.class);
                intent.putExtras(getIntent());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
