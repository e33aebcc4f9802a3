/*
 * Binds the five views of CardPreViewActivity to its fields and clears them again. bind looks each
 * view up by its id in source, casts it to the field's type and stores it on the target; unbind
 * sets the same five fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class CardPreViewActivity$$ViewBinder<T extends com.zalbero.android.activity.CardPreViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an error that names the field if the id is missing from
   * the bound layout, so every id listed here must be present in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar1 = finder.castView(view, R.id.progressBar1, "field 'progressBar1'");
    view = finder.findRequiredView(source, R.id.advanced_setup, "field 'advancedSetup'");
    target.advancedSetup = finder.castView(view, R.id.advanced_setup, "field 'advancedSetup'");
    view = finder.findRequiredView(source, R.id.release_right_now, "field 'releaseRightNow'");
    target.releaseRightNow = finder.castView(view, R.id.release_right_now, "field 'releaseRightNow'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.titleBar = null;
    target.progressBar1 = null;
    target.advancedSetup = null;
    target.releaseRightNow = null;
  }
}
