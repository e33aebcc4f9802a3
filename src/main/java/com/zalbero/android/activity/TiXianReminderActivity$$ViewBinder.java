/*
 * Binds the title bar and the image_tobindwx image of the reminder screen into the activity's
 * fields and nulls both fields on unbind. Each lookup is required, so a missing id fails during
 * bind.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class TiXianReminderActivity$$ViewBinder<T extends com.zalbero.android.activity.TiXianReminderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.image_tobindwx, "field 'image_tobindwx'");
    target.image_tobindwx = finder.castView(view, R.id.image_tobindwx, "field 'image_tobindwx'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.image_tobindwx = null;
  }
}
