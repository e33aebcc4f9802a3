/*
 * Connects the views of the shop info screen to the fields of a ShopInfoActivity, and later
 * releases them. bind finds each view id in the source, casts the view to the type of its field
 * and assigns it. unbind sets the same 24 fields back to null. ButterKnife.bind(activity) calls
 * bind and ButterKnife.unbind(activity) calls unbind, so the entries here have to match the
 * activity's @Bind fields one for one.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * Binder for ShopInfoActivity or any subclass of it. The generic bound lets the binder write
 * straight to the activity's package-visible view fields.
 */
public class ShopInfoActivity$$ViewBinder<T extends ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom, from titleBar to myMain. The first id that is missing or has the wrong
   * type stops the binding, and the fields after it stay unassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view between its lookup and its cast. It is reused for all 24 bindings.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source. The
    // quoted field description goes into that error message so the failing field can be
    // identified.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView casts to the field's declared type, here EaseTitleBar. It reports a type mismatch
    // with the same id and description used in the lookup.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.my_seller_logo_image, "field 'mySellerLogoImage'");
    target.mySellerLogoImage = finder.castView(view, R.id.my_seller_logo_image, "field 'mySellerLogoImage'");
    view = finder.findRequiredView(source, R.id.my_seller_logo_iv, "field 'mySellerLogoIv'");
    target.mySellerLogoIv = finder.castView(view, R.id.my_seller_logo_iv, "field 'mySellerLogoIv'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.my_seller_name_iv, "field 'mySellerNameIv'");
    target.mySellerNameIv = finder.castView(view, R.id.my_seller_name_iv, "field 'mySellerNameIv'");
    view = finder.findRequiredView(source, R.id.rl_shop_name, "field 'rlShopName'");
    target.rlShopName = finder.castView(view, R.id.rl_shop_name, "field 'rlShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_fanwei, "field 'tvShopFanwei'");
    target.tvShopFanwei = finder.castView(view, R.id.tv_shop_fanwei, "field 'tvShopFanwei'");
    view = finder.findRequiredView(source, R.id.my_seller_fanwei_iv, "field 'mySellerFanweiIv'");
    target.mySellerFanweiIv = finder.castView(view, R.id.my_seller_fanwei_iv, "field 'mySellerFanweiIv'");
    view = finder.findRequiredView(source, R.id.rl_shop_fanwei, "field 'rlShopFanwei'");
    target.rlShopFanwei = finder.castView(view, R.id.rl_shop_fanwei, "field 'rlShopFanwei'");
    view = finder.findRequiredView(source, R.id.tv_shop_city, "field 'tvShopCity'");
    target.tvShopCity = finder.castView(view, R.id.tv_shop_city, "field 'tvShopCity'");
    view = finder.findRequiredView(source, R.id.my_seller_city_iv, "field 'mySellerCityIv'");
    target.mySellerCityIv = finder.castView(view, R.id.my_seller_city_iv, "field 'mySellerCityIv'");
    view = finder.findRequiredView(source, R.id.rl_shop_city, "field 'rlShopCity'");
    target.rlShopCity = finder.castView(view, R.id.rl_shop_city, "field 'rlShopCity'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.my_seller_address_iv, "field 'mySellerAddressIv'");
    target.mySellerAddressIv = finder.castView(view, R.id.my_seller_address_iv, "field 'mySellerAddressIv'");
    view = finder.findRequiredView(source, R.id.rl_shop_address, "field 'rlShopAddress'");
    target.rlShopAddress = finder.castView(view, R.id.rl_shop_address, "field 'rlShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_tel, "field 'tvShopTel'");
    target.tvShopTel = finder.castView(view, R.id.tv_shop_tel, "field 'tvShopTel'");
    view = finder.findRequiredView(source, R.id.my_seller_tel_iv, "field 'mySellerTelIv'");
    target.mySellerTelIv = finder.castView(view, R.id.my_seller_tel_iv, "field 'mySellerTelIv'");
    view = finder.findRequiredView(source, R.id.rl_shop_tel, "field 'rlShopTel'");
    target.rlShopTel = finder.castView(view, R.id.rl_shop_tel, "field 'rlShopTel'");
    view = finder.findRequiredView(source, R.id.tv_shop_intro, "field 'tvShopIntro'");
    target.tvShopIntro = finder.castView(view, R.id.tv_shop_intro, "field 'tvShopIntro'");
    view = finder.findRequiredView(source, R.id.my_seller_description_iv, "field 'mySellerDescriptionIv'");
    target.mySellerDescriptionIv = finder.castView(view, R.id.my_seller_description_iv, "field 'mySellerDescriptionIv'");
    view = finder.findRequiredView(source, R.id.rl_shop_intro, "field 'rlShopIntro'");
    target.rlShopIntro = finder.castView(view, R.id.rl_shop_intro, "field 'rlShopIntro'");
    // The scroll view bound here is the container that VaryViewHelper later swaps between loading,
    // data and error states.
    view = finder.findRequiredView(source, R.id.sc_shop_info, "field 'scShopInfo'");
    target.scShopInfo = finder.castView(view, R.id.sc_shop_info, "field 'scShopInfo'");
    // Last binding. It has to stay in step with the last field nulled in unbind.
    view = finder.findRequiredView(source, R.id.my_main, "field 'myMain'");
    target.myMain = finder.castView(view, R.id.my_main, "field 'myMain'");
  }

  /**
   * Clears every field that bind assigned, so the activity holds no view references after it is
   * destroyed. Any field added to bind also needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mySellerLogoImage = null;
    target.mySellerLogoIv = null;
    target.rlHead = null;
    target.tvShopName = null;
    target.mySellerNameIv = null;
    target.rlShopName = null;
    target.tvShopFanwei = null;
    target.mySellerFanweiIv = null;
    target.rlShopFanwei = null;
    target.tvShopCity = null;
    target.mySellerCityIv = null;
    target.rlShopCity = null;
    target.tvShopAddress = null;
    target.mySellerAddressIv = null;
    target.rlShopAddress = null;
    target.tvShopTel = null;
    target.mySellerTelIv = null;
    target.rlShopTel = null;
    target.tvShopIntro = null;
    target.mySellerDescriptionIv = null;
    target.rlShopIntro = null;
    target.scShopInfo = null;
    target.myMain = null;
  }
}
