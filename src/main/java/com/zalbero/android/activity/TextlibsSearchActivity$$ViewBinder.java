/*
 * Wires the seven views of TextlibsSearchActivity's layout into that activity's fields by id, and
 * clears them again. bind asks the Finder for each id in source; findRequiredView fails with the
 * quoted field name if the view is absent, and castView then casts it to the field's type. unbind
 * nulls the same seven fields. Each @Bind field on the activity needs a matching lookup here and a
 * matching null in unbind.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TextlibsSearchActivity$$ViewBinder<T extends TextlibsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    // castView casts to the declared field type, so the layout must hold the type the activity
    // expects, for example an EditText under search_title_tv.
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.textsearch_clear_img, "field 'clear'");
    target.clear = finder.castView(view, R.id.textsearch_clear_img, "field 'clear'");
    view = finder.findRequiredView(source, R.id.search_title_tv, "field 'searchkeywordTv'");
    target.searchkeywordTv = finder.castView(view, R.id.search_title_tv, "field 'searchkeywordTv'");
    view = finder.findRequiredView(source, R.id.search_search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.textlibrary_rv, "field 'listview'");
    target.listview = finder.castView(view, R.id.textlibrary_rv, "field 'listview'");
    view = finder.findRequiredView(source, R.id.textlibrary_pullScrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.textlibrary_pullScrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.activity_textlibssearch, "field 'activityTextlibssearch'");
    target.activityTextlibssearch = finder.castView(view, R.id.activity_textlibssearch, "field 'activityTextlibssearch'");
  }

  /**
   * Nulls exactly the fields set in bind, so the activity no longer holds the views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.leftImage = null;
    target.clear = null;
    target.searchkeywordTv = null;
    target.searchTv = null;
    target.listview = null;
    target.scrollview = null;
    target.activityTextlibssearch = null;
  }
}
