/*
 * Connects the nine widgets of the create team screen to a TeamCreateActivity. These are the title
 * bar, team name input, jobs text, member count text, member list, submit button, add member row,
 * industry row and the out_team text. bind resolves each view by id and casts it to its field's
 * type, and unbind clears the same fields. The activity depends on bind running before any field
 * is read.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class TeamCreateActivity$$ViewBinder<T extends TeamCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that names the field when the id is missing, and castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.team_name, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.team_name, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.team_jobs, "field 'teamJobs'");
    target.teamJobs = finder.castView(view, R.id.team_jobs, "field 'teamJobs'");
    view = finder.findRequiredView(source, R.id.team_number, "field 'teamNumber'");
    target.teamNumber = finder.castView(view, R.id.team_number, "field 'teamNumber'");
    // The resource id is literally listView, so the layout must declare a view with that exact id
    // and of NoScrollListView type.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // addLinearLayout and jobLayout are plain layouts, but the activity uses them as tappable
    // rows.
    view = finder.findRequiredView(source, R.id.add_linearLayout, "field 'addLinearLayout'");
    target.addLinearLayout = finder.castView(view, R.id.add_linearLayout, "field 'addLinearLayout'");
    view = finder.findRequiredView(source, R.id.job_layout, "field 'jobLayout'");
    target.jobLayout = finder.castView(view, R.id.job_layout, "field 'jobLayout'");
    view = finder.findRequiredView(source, R.id.out_team, "field 'outTeam'");
    target.outTeam = finder.castView(view, R.id.out_team, "field 'outTeam'");
  }

  /**
   * Nulls all nine fields that bind set, so the unbound activity keeps no references to its views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.teamName = null;
    target.teamJobs = null;
    target.teamNumber = null;
    target.listView = null;
    target.button = null;
    target.addLinearLayout = null;
    target.jobLayout = null;
    target.outTeam = null;
  }
}
