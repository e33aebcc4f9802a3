/*
 * Copies views from the inflated layout into the fields of a MyTeamActivity when ButterKnife binds
 * it, and clears those fields on unbind. bind looks up each id with findRequiredView, so a layout
 * missing any of the five ids fails at bind time with a message naming the field. It then casts
 * the view to the field's declared type. unbind sets the same five fields to null, so it has to be
 * kept in step with bind whenever a field is added or removed.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class MyTeamActivity$$ViewBinder<T extends com.zalbero.android.activity.MyTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.the_team_text, "field 'theTeamText'");
    target.theTeamText = finder.castView(view, R.id.the_team_text, "field 'theTeamText'");
    view = finder.findRequiredView(source, R.id.team_ListView, "field 'teamListView'");
    target.teamListView = finder.castView(view, R.id.team_ListView, "field 'teamListView'");
    view = finder.findRequiredView(source, R.id.help_team, "field 'helpTeam'");
    target.helpTeam = finder.castView(view, R.id.help_team, "field 'helpTeam'");
    view = finder.findRequiredView(source, R.id.add_team_button, "field 'addTeamButton'");
    target.addTeamButton = finder.castView(view, R.id.add_team_button, "field 'addTeamButton'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.theTeamText = null;
    target.teamListView = null;
    target.helpTeam = null;
    target.addTeamButton = null;
  }
}
