/*
 * Connects HomeFragment1706's view fields to the views of its inflated layout, and later
 * disconnects them, in the form ButterKnife's ViewBinder interface expects. bind takes 34 ids in
 * the same order the fields are declared. For each one it asks the Finder for a required view
 * inside source, casts it to the field's declared type and stores it on the target. unbind sets
 * the same 34 fields back to null. The fragment triggers bind through ButterKnife.bind(this, view)
 * in onCreateView and unbind through ButterKnife.unbind(this) in onDestroyView, so the fields are
 * non-null only between those two calls.
 */
package com.zalbero.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

/**
 * The type bound T lets this binder write fields declared on HomeFragment1706 directly; those
 * fields have package access, which is why this class sits in the same package.
 */
public class HomeFragment1706$$ViewBinder<T extends HomeFragment1706> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only held between a find and the cast
    // that follows it.
    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source,
    // so every one of these ids must be present in the inflated layout; removing a single one from
    // the XML makes binding of the whole fragment fail.
    view = finder.findRequiredView(source, R.id.title_teamname_tv, "field 'titleTeamnameTv'");
    // castView infers its return type from the field being assigned, here TextView; if the layout
    // puts an incompatible widget class at this id, it throws IllegalStateException naming the
    // field instead of letting a bare ClassCastException escape.
    target.titleTeamnameTv = finder.castView(view, R.id.title_teamname_tv, "field 'titleTeamnameTv'");
    view = finder.findRequiredView(source, R.id.home1706_teeamchose, "field 'teeamchose'");
    // Same pattern with an ImageView field: the cast target follows the declared field type, so
    // changing a field's type in HomeFragment1706 requires a compatible widget at that id in the
    // layout.
    target.teeamchose = finder.castView(view, R.id.home1706_teeamchose, "field 'teeamchose'");
    view = finder.findRequiredView(source, R.id.home1706_teeamchose_linear, "field 'teeamchoseLinear'");
    target.teeamchoseLinear = finder.castView(view, R.id.home1706_teeamchose_linear, "field 'teeamchoseLinear'");
    view = finder.findRequiredView(source, R.id.home1706_title_code, "field 'titleCode'");
    target.titleCode = finder.castView(view, R.id.home1706_title_code, "field 'titleCode'");
    view = finder.findRequiredView(source, R.id.team_data_times, "field 'teamDataTimes'");
    target.teamDataTimes = finder.castView(view, R.id.team_data_times, "field 'teamDataTimes'");
    view = finder.findRequiredView(source, R.id.home1706_signup_tv, "field 'signupTv'");
    target.signupTv = finder.castView(view, R.id.home1706_signup_tv, "field 'signupTv'");
    view = finder.findRequiredView(source, R.id.home1706_signupNums_tv, "field 'signupNumsTv'");
    target.signupNumsTv = finder.castView(view, R.id.home1706_signupNums_tv, "field 'signupNumsTv'");
    view = finder.findRequiredView(source, R.id.home1706_signup_righttv, "field 'signupRighttv'");
    target.signupRighttv = finder.castView(view, R.id.home1706_signup_righttv, "field 'signupRighttv'");
    view = finder.findRequiredView(source, R.id.home1706_compare_tv, "field 'compareTv'");
    target.compareTv = finder.castView(view, R.id.home1706_compare_tv, "field 'compareTv'");
    view = finder.findRequiredView(source, R.id.team_compareNums_img, "field 'teamCompareNumsImg'");
    target.teamCompareNumsImg = finder.castView(view, R.id.team_compareNums_img, "field 'teamCompareNumsImg'");
    view = finder.findRequiredView(source, R.id.home1706_compareNums_tv, "field 'compareNumsTv'");
    target.compareNumsTv = finder.castView(view, R.id.home1706_compareNums_tv, "field 'compareNumsTv'");
    view = finder.findRequiredView(source, R.id.home1706_look_tv, "field 'lookTv'");
    target.lookTv = finder.castView(view, R.id.home1706_look_tv, "field 'lookTv'");
    view = finder.findRequiredView(source, R.id.home1706_lookNums_tv, "field 'lookNumsTv'");
    target.lookNumsTv = finder.castView(view, R.id.home1706_lookNums_tv, "field 'lookNumsTv'");
    view = finder.findRequiredView(source, R.id.home1706_look_righttv, "field 'lookRighttv'");
    target.lookRighttv = finder.castView(view, R.id.home1706_look_righttv, "field 'lookRighttv'");
    view = finder.findRequiredView(source, R.id.home1706_lookcompare_tv, "field 'lookcompareTv'");
    target.lookcompareTv = finder.castView(view, R.id.home1706_lookcompare_tv, "field 'lookcompareTv'");
    view = finder.findRequiredView(source, R.id.team_lookcompareNums_img, "field 'lookcompareNumsImg'");
    target.lookcompareNumsImg = finder.castView(view, R.id.team_lookcompareNums_img, "field 'lookcompareNumsImg'");
    view = finder.findRequiredView(source, R.id.home1706_lookcompareNums_tv, "field 'lookcompareNumsTv'");
    target.lookcompareNumsTv = finder.castView(view, R.id.home1706_lookcompareNums_tv, "field 'lookcompareNumsTv'");
    view = finder.findRequiredView(source, R.id.home1706_teamData_linear, "field 'teamDataLinear'");
    target.teamDataLinear = finder.castView(view, R.id.home1706_teamData_linear, "field 'teamDataLinear'");
    view = finder.findRequiredView(source, R.id.home1706_scene_vp, "field 'sceneVp'");
    // sceneVp is cast to the support-library ViewPager, so the layout element at this id must be
    // that class or a subclass of it.
    target.sceneVp = finder.castView(view, R.id.home1706_scene_vp, "field 'sceneVp'");
    view = finder.findRequiredView(source, R.id.home1706_scene_points, "field 'scenePoints'");
    target.scenePoints = finder.castView(view, R.id.home1706_scene_points, "field 'scenePoints'");
    view = finder.findRequiredView(source, R.id.activity_more_tv, "field 'activityMoreTv'");
    target.activityMoreTv = finder.castView(view, R.id.activity_more_tv, "field 'activityMoreTv'");
    view = finder.findRequiredView(source, R.id.activity_recyclerView, "field 'activityRecyclerView'");
    target.activityRecyclerView = finder.castView(view, R.id.activity_recyclerView, "field 'activityRecyclerView'");
    view = finder.findRequiredView(source, R.id.home1706_activity_linear, "field 'activityLinear'");
    target.activityLinear = finder.castView(view, R.id.home1706_activity_linear, "field 'activityLinear'");
    view = finder.findRequiredView(source, R.id.poster_more_tv, "field 'posterMoreTv'");
    target.posterMoreTv = finder.castView(view, R.id.poster_more_tv, "field 'posterMoreTv'");
    view = finder.findRequiredView(source, R.id.poster_recyclerView, "field 'posterRecyclerView'");
    target.posterRecyclerView = finder.castView(view, R.id.poster_recyclerView, "field 'posterRecyclerView'");
    view = finder.findRequiredView(source, R.id.home1706_poster_linear, "field 'posterLinear'");
    target.posterLinear = finder.castView(view, R.id.home1706_poster_linear, "field 'posterLinear'");
    view = finder.findRequiredView(source, R.id.hotactivity_more_tv, "field 'hotactivityMoreTv'");
    target.hotactivityMoreTv = finder.castView(view, R.id.hotactivity_more_tv, "field 'hotactivityMoreTv'");
    view = finder.findRequiredView(source, R.id.learn_recyclerView, "field 'learnRecyclerView'");
    target.learnRecyclerView = finder.castView(view, R.id.learn_recyclerView, "field 'learnRecyclerView'");
    view = finder.findRequiredView(source, R.id.hotact_recyclerView, "field 'hotactRecyclerView'");
    target.hotactRecyclerView = finder.castView(view, R.id.hotact_recyclerView, "field 'hotactRecyclerView'");
    view = finder.findRequiredView(source, R.id.home1706_hotactivity_linear, "field 'hotactivityLinear'");
    target.hotactivityLinear = finder.castView(view, R.id.home1706_hotactivity_linear, "field 'hotactivityLinear'");
    view = finder.findRequiredView(source, R.id.learn_more, "field 'learnMore'");
    target.learnMore = finder.castView(view, R.id.learn_more, "field 'learnMore'");
    view = finder.findRequiredView(source, R.id.home1706_learn_linear, "field 'learnLinear'");
    target.learnLinear = finder.castView(view, R.id.home1706_learn_linear, "field 'learnLinear'");
    view = finder.findRequiredView(source, R.id.Customized_more_tv, "field 'CustomizedMoreTv'");
    target.CustomizedMoreTv = finder.castView(view, R.id.Customized_more_tv, "field 'CustomizedMoreTv'");
    view = finder.findRequiredView(source, R.id.home1706_Customized_linear, "field 'customizedLinear'");
    target.customizedLinear = finder.castView(view, R.id.home1706_Customized_linear, "field 'customizedLinear'");
  }

  /**
   * Called from ButterKnife.unbind in onDestroyView. It releases the 34 references to the
   * destroyed view tree so those views can be collected while the fragment object, which
   * HomeFragment1706 keeps in a static field, stays alive. It only assigns null, so calling it
   * twice has no further effect, but fragment code that reads these fields after it runs gets
   * null.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them; a field added to bind must also be added
    // here, or its old view stays referenced after the layout is destroyed.
    target.titleTeamnameTv = null;
    target.teeamchose = null;
    target.teeamchoseLinear = null;
    target.titleCode = null;
    target.teamDataTimes = null;
    target.signupTv = null;
    target.signupNumsTv = null;
    target.signupRighttv = null;
    target.compareTv = null;
    target.teamCompareNumsImg = null;
    target.compareNumsTv = null;
    target.lookTv = null;
    target.lookNumsTv = null;
    target.lookRighttv = null;
    target.lookcompareTv = null;
    target.lookcompareNumsImg = null;
    target.lookcompareNumsTv = null;
    target.teamDataLinear = null;
    target.sceneVp = null;
    target.scenePoints = null;
    target.activityMoreTv = null;
    target.activityRecyclerView = null;
    target.activityLinear = null;
    target.posterMoreTv = null;
    target.posterRecyclerView = null;
    target.posterLinear = null;
    target.hotactivityMoreTv = null;
    target.learnRecyclerView = null;
    target.hotactRecyclerView = null;
    target.hotactivityLinear = null;
    target.learnMore = null;
    target.learnLinear = null;
    target.CustomizedMoreTv = null;
    target.customizedLinear = null;
  }
}
