/*
 * Assigns SelectBankCardActivity's title bar and bank-card list from their view ids, and clears
 * them again; ButterKnife.bind and ButterKnife.unbind in that activity drive these two methods.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class SelectBankCardActivity$$ViewBinder<T extends SelectBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing, so the
        // layout must contain both views.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.nsl_bank_card, "field 'nslBankCard'");
        target.nslBankCard = finder.castView(view, R.id.nsl_bank_card, "field 'nslBankCard'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields lets the destroyed activity let go of its views.
        target.titleBar = null;
        target.nslBankCard = null;
    }
}
