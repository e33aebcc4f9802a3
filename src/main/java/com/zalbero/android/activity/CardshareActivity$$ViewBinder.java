/*
 * Binds the twelve views of CardshareActivity to its fields and clears them again. bind looks each
 * view up by id in source, casts it to its field's type and assigns it; unbind sets the same
 * twelve fields back to null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

public class CardshareActivity$$ViewBinder<T extends com.zalbero.android.activity.CardshareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with an error naming the field instead
   * of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shareleft_image, "field 'shareleftImage'");
    target.shareleftImage = finder.castView(view, R.id.shareleft_image, "field 'shareleftImage'");
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    // Field names need not match ids: nextmade is bound to nextmade_postershare and share_close to
    // share_close_img. Renaming either side therefore means updating the id, the field and the
    // description string together.
    view = finder.findRequiredView(source, R.id.nextmade_postershare, "field 'nextmade'");
    target.nextmade = finder.castView(view, R.id.nextmade_postershare, "field 'nextmade'");
    view = finder.findRequiredView(source, R.id.gohome_postershare, "field 'gohome'");
    target.gohome = finder.castView(view, R.id.gohome_postershare, "field 'gohome'");
    view = finder.findRequiredView(source, R.id.wxfrend_share_ll, "field 'wxfrendShareLl'");
    target.wxfrendShareLl = finder.castView(view, R.id.wxfrend_share_ll, "field 'wxfrendShareLl'");
    view = finder.findRequiredView(source, R.id.sina_share_ll, "field 'sinaShareLl'");
    target.sinaShareLl = finder.castView(view, R.id.sina_share_ll, "field 'sinaShareLl'");
    view = finder.findRequiredView(source, R.id.img_qq_share, "field 'imgQqShare'");
    target.imgQqShare = finder.castView(view, R.id.img_qq_share, "field 'imgQqShare'");
    view = finder.findRequiredView(source, R.id.qq_share_ll, "field 'qqShareLl'");
    target.qqShareLl = finder.castView(view, R.id.qq_share_ll, "field 'qqShareLl'");
    view = finder.findRequiredView(source, R.id.img_wx_share, "field 'imgWxShare'");
    target.imgWxShare = finder.castView(view, R.id.img_wx_share, "field 'imgWxShare'");
    view = finder.findRequiredView(source, R.id.weixin_share_ll, "field 'weixinShareLl'");
    target.weixinShareLl = finder.castView(view, R.id.weixin_share_ll, "field 'weixinShareLl'");
    view = finder.findRequiredView(source, R.id.img_zoom_share, "field 'imgZoomShare'");
    target.imgZoomShare = finder.castView(view, R.id.img_zoom_share, "field 'imgZoomShare'");
    view = finder.findRequiredView(source, R.id.share_close_img, "field 'share_close'");
    target.share_close = finder.castView(view, R.id.share_close_img, "field 'share_close'");
  }

  /**
   * Dropping the references lets the views be collected once the activity is unbound; any later
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.shareleftImage = null;
    target.imgShare = null;
    target.nextmade = null;
    target.gohome = null;
    target.wxfrendShareLl = null;
    target.sinaShareLl = null;
    target.imgQqShare = null;
    target.qqShareLl = null;
    target.imgWxShare = null;
    target.weixinShareLl = null;
    target.imgZoomShare = null;
    target.share_close = null;
  }
}
