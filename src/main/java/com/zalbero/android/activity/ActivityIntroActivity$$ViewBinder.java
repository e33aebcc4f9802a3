/*
 * Copies the web view, text button and title bar of an ActivityIntroActivity from its layout into
 * the matching fields, and sets them back to null on unbind.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class ActivityIntroActivity$$ViewBinder<T extends ActivityIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so bind has to run after the layout is set, and a missing id fails
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.text_button, "field 'textButton'");
    target.textButton = finder.castView(view, R.id.text_button, "field 'textButton'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.textButton = null;
    target.titleBar = null;
  }
}
