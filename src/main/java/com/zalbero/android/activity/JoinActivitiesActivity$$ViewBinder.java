/*
 * ButterKnife binder for JoinActivitiesActivity: bind finds seven views by id and casts each into
 * the activity's field. They are the title bar, the image, two text views, the request list, the
 * publish button and the root layout. unbind nulls the same seven fields. The activity calls
 * ButterKnife.bind in OnActCreate, which is how bind runs. A missing id or a mismatched view type
 * throws an IllegalStateException quoting the field description.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.lamiyun.R;

public class JoinActivitiesActivity$$ViewBinder<T extends JoinActivitiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.join_imgicon_v, "field 'joinImgiconV'");
    target.joinImgiconV = finder.castView(view, R.id.join_imgicon_v, "field 'joinImgiconV'");
    view = finder.findRequiredView(source, R.id.join_title_tv, "field 'joinTitleTv'");
    target.joinTitleTv = finder.castView(view, R.id.join_title_tv, "field 'joinTitleTv'");
    view = finder.findRequiredView(source, R.id.join_nums_tv, "field 'joinNumsTv'");
    target.joinNumsTv = finder.castView(view, R.id.join_nums_tv, "field 'joinNumsTv'");
    view = finder.findRequiredView(source, R.id.join_request_rv, "field 'joinRequestRv'");
    target.joinRequestRv = finder.castView(view, R.id.join_request_rv, "field 'joinRequestRv'");
    // The field publishBtn is bound to the id createact_publish_btn, so the field name and the id
    // name differ here. The activity's @Bind uses the same id.
    view = finder.findRequiredView(source, R.id.createact_publish_btn, "field 'publishBtn'");
    target.publishBtn = finder.castView(view, R.id.createact_publish_btn, "field 'publishBtn'");
    // The screen's root layout is bound as well, under activity_joinactivities, and becomes the
    // activityJoinactivities field.
    view = finder.findRequiredView(source, R.id.activity_joinactivities, "field 'activityJoinactivities'");
    target.activityJoinactivities = finder.castView(view, R.id.activity_joinactivities, "field 'activityJoinactivities'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so none of these views is still referenced once
    // unbind has run.
    target.titleBar = null;
    target.joinImgiconV = null;
    target.joinTitleTv = null;
    target.joinNumsTv = null;
    target.joinRequestRv = null;
    target.publishBtn = null;
    target.activityJoinactivities = null;
  }
}
