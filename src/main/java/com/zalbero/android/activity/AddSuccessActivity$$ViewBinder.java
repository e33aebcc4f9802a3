/*
 * ButterKnife binder that finds the title bar and the bt_go_tixian button by id in the given
 * source, casts them and assigns them to the activity's fields. unbind clears both fields.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class AddSuccessActivity$$ViewBinder<T extends AddSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so the message identifies which field failed
    // if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.bt_go_tixian, "field 'btGoTixian'");
    target.btGoTixian = finder.castView(view, R.id.bt_go_tixian, "field 'btGoTixian'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.btGoTixian = null;
  }
}
