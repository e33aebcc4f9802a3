/*
 * Binds the four views of TeamManagerAdapter.ViewHolder for ButterKnife: bind looks up each id in
 * the source and assigns it to the matching holder field, and unbind sets those same fields back
 * to null. findRequiredView fails when an id is missing, and castView fails when the view's type
 * does not match the field; the quoted field names only label those errors.
 */
package com.zalbero.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.CircleTextImageView;
import com.zalbero.android.lamiyun.R;

public class TeamManagerAdapter$ViewHolder$$ViewBinder<T extends TeamManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.crm_icon, "field 'crmIcon'");
        // The cast goes through the finder, so a mismatch is reported with the id and field name
        // instead of as a bare ClassCastException.
        target.crmIcon = (CircleTextImageView) finder.castView(view, R.id.crm_icon, "field 'crmIcon'");
        view = finder.findRequiredView(source, R.id.name_team, "field 'nameTeam'");
        target.nameTeam = (TextView) finder.castView(view, R.id.name_team, "field 'nameTeam'");
        view = finder.findRequiredView(source, R.id.text_status, "field 'textStatus'");
        target.textStatus = (TextView) finder.castView(view, R.id.text_status, "field 'textStatus'");
        view = finder.findRequiredView(source, R.id.wait_text, "field 'waitText'");
        target.waitText = (TextView) finder.castView(view, R.id.wait_text, "field 'waitText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder drop its references to the row's views once it is
        // unbound.
        target.crmIcon = null;
        target.nameTeam = null;
        target.textStatus = null;
        target.waitText = null;
    }
}
