/*
 * Binds the seven view fields of MyTeamAdapter.ViewHolder by resource id for ButterKnife. bind
 * looks up each id in the source view with findRequiredView, which fails if the id is missing, and
 * then casts the view to the field's type. unbind clears the same seven fields. The ids and field
 * names must match the @Bind declarations in the holder.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class MyTeamAdapter$ViewHolder$$ViewBinder<T extends MyTeamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field name sent with each id appears only in the error raised when the lookup or
     * cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_trade, "field 'textTrade'");
        target.textTrade = finder.castView(view, R.id.text_trade, "field 'textTrade'");
        view = finder.findRequiredView(source, R.id.isnot_select_icon, "field 'isnotSelectIcon'");
        target.isnotSelectIcon = finder.castView(view, R.id.isnot_select_icon, "field 'isnotSelectIcon'");
        view = finder.findRequiredView(source, R.id.set_default, "field 'setDefault'");
        target.setDefault = finder.castView(view, R.id.set_default, "field 'setDefault'");
        view = finder.findRequiredView(source, R.id.text_manager, "field 'textManager'");
        target.textManager = finder.castView(view, R.id.text_manager, "field 'textManager'");
        view = finder.findRequiredView(source, R.id.isnot_select, "field 'isnotSelect'");
        target.isnotSelect = finder.castView(view, R.id.isnot_select, "field 'isnotSelect'");
        view = finder.findRequiredView(source, R.id.bianji, "field 'bianji'");
        target.bianji = finder.castView(view, R.id.bianji, "field 'bianji'");
    }

    /**
     * Nulling every bound field releases the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.textName = null;
        target.textTrade = null;
        target.isnotSelectIcon = null;
        target.setDefault = null;
        target.textManager = null;
        target.isnotSelect = null;
        target.bianji = null;
    }
}
