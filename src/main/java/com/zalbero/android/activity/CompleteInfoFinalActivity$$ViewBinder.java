/*
 * Binds the six views of the final profile form (title bar, four edit fields and the complete
 * button) to the activity's fields, and nulls them all on unbind. findRequiredView throws when the
 * layout lacks an id, and castView throws when the view is not of the field's type, so the layout
 * must hold all six.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CompleteInfoFinalActivity$$ViewBinder<T extends com.zalbero.android.activity.CompleteInfoFinalActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
        target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.et_shagnquan, "field 'etShagnquan'");
        target.etShagnquan = finder.castView(view, R.id.et_shagnquan, "field 'etShagnquan'");
        view = finder.findRequiredView(source, R.id.et_yewu, "field 'etYewu'");
        target.etYewu = finder.castView(view, R.id.et_yewu, "field 'etYewu'");
        view = finder.findRequiredView(source, R.id.bt_complete, "field 'btComplete'");
        target.btComplete = finder.castView(view, R.id.bt_complete, "field 'btComplete'");
    }

    /**
     * After unbind every bound field is null, so code that runs later must not touch these views.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.etCompanyName = null;
        target.etAddress = null;
        target.etShagnquan = null;
        target.etYewu = null;
        target.btComplete = null;
    }
}
