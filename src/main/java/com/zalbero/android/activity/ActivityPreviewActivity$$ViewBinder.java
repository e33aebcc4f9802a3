/*
 * Binds the five view fields of the preview screen. bind finds each view by id in the source,
 * casts it to the field's type and assigns it to the target, and unbind nulls the same fields. A
 * missing id or a wrong view type makes the bind fail, and the quoted text names the field. The
 * first failure leaves every later field unassigned.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class ActivityPreviewActivity$$ViewBinder<T extends ActivityPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar1 = (ProgressBar) finder.castView(view, R.id.progressBar1, "field 'progressBar1'");
    view = finder.findRequiredView(source, R.id.advanced_setup, "field 'advancedSetup'");
    target.advancedSetup = (Button) finder.castView(view, R.id.advanced_setup, "field 'advancedSetup'");
    view = finder.findRequiredView(source, R.id.release_right_now, "field 'releaseRightNow'");
    target.releaseRightNow = (Button) finder.castView(view, R.id.release_right_now, "field 'releaseRightNow'");
  }

  /**
   * Clears the references bind set; any field read after this is null.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.titleBar = null;
    target.progressBar1 = null;
    target.advancedSetup = null;
    target.releaseRightNow = null;
  }
}
