/*
 * Connects TeamManagerActivity's eight annotated view fields to the views found in a given source
 * and clears them again. bind looks up each id with findRequiredView and casts the result to the
 * field's declared type through castView. Both calls get the field name, which is used in their
 * error messages. unbind sets the same eight fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;

public class TeamManagerActivity$$ViewBinder<T extends com.zalbero.android.activity.TeamManagerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and castView throws when the view's class does
   * not match the field type. A layout that lacks any of these ids therefore fails here, at bind
   * time, instead of leaving a null field to be hit later.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.team_name, "field 'teamName'");
    target.teamName = (EditText) finder.castView(view, R.id.team_name, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.team_jobs, "field 'teamJobs'");
    target.teamJobs = (TextView) finder.castView(view, R.id.team_jobs, "field 'teamJobs'");
    view = finder.findRequiredView(source, R.id.job_layout, "field 'jobLayout'");
    target.jobLayout = (RelativeLayout) finder.castView(view, R.id.job_layout, "field 'jobLayout'");
    view = finder.findRequiredView(source, R.id.waitList, "field 'waitList'");
    target.waitList = (NoScrollListView) finder.castView(view, R.id.waitList, "field 'waitList'");
    view = finder.findRequiredView(source, R.id.team_number, "field 'teamNumber'");
    target.teamNumber = (TextView) finder.castView(view, R.id.team_number, "field 'teamNumber'");
    view = finder.findRequiredView(source, R.id.add_linearLayout, "field 'addLinearLayout'");
    target.addLinearLayout = (LinearLayout) finder.castView(view, R.id.add_linearLayout, "field 'addLinearLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (NoScrollListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * After this runs, every bound field is null, so the activity no longer holds its views. None of
   * the fields may be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.teamName = null;
    target.teamJobs = null;
    target.jobLayout = null;
    target.waitList = null;
    target.teamNumber = null;
    target.addLinearLayout = null;
    target.listView = null;
  }
}
