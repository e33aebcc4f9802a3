/*
 * Connects each annotated view field of ActivitiesSettingsActivity to the view with its resource
 * id, and later clears those fields. bind looks up every view in the given source and casts it to
 * its field's type before storing it on the target. unbind sets the same nineteen fields back to
 * null.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

/**
 * ButterKnife uses this binder for ActivitiesSettingsActivity, and for any subclass through the
 * type parameter. Each field it touches must be reachable from this package, so none of them may
 * be private.
 */
public class ActivitiesSettingsActivity$$ViewBinder<T extends com.zalbero.android.activity.ActivitiesSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the source. The quoted
    // description names the field in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView converts the found view to the declared field type, here EaseTitleBar. If the
    // layout holds a different view class under this id, binding fails at this point.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.settingsact_singleTagView, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.settingsact_singleTagView, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.settingact_starttime_et, "field 'starttimeEt'");
    target.starttimeEt = finder.castView(view, R.id.settingact_starttime_et, "field 'starttimeEt'");
    view = finder.findRequiredView(source, R.id.settingact_starttime_linear, "field 'starttimeLinear'");
    target.starttimeLinear = finder.castView(view, R.id.settingact_starttime_linear, "field 'starttimeLinear'");
    view = finder.findRequiredView(source, R.id.settingact_endtime_tv, "field 'endtimeTv'");
    target.endtimeTv = finder.castView(view, R.id.settingact_endtime_tv, "field 'endtimeTv'");
    view = finder.findRequiredView(source, R.id.settingact_endtime_linear, "field 'endtimeLinear'");
    target.endtimeLinear = finder.castView(view, R.id.settingact_endtime_linear, "field 'endtimeLinear'");
    view = finder.findRequiredView(source, R.id.settingact_companyName_et, "field 'settingactCompanyNameEt'");
    target.settingactCompanyNameEt = finder.castView(view, R.id.settingact_companyName_et, "field 'settingactCompanyNameEt'");
    view = finder.findRequiredView(source, R.id.settingact_phone_et, "field 'settingactPhoneEt'");
    target.settingactPhoneEt = finder.castView(view, R.id.settingact_phone_et, "field 'settingactPhoneEt'");
    // The five setting layouts and the five switch images that follow are bound separately. The
    // activity pairs them by number: layoutN's click toggles switchImageN.
    view = finder.findRequiredView(source, R.id.setting_layout1, "field 'settingLayout1'");
    target.settingLayout1 = finder.castView(view, R.id.setting_layout1, "field 'settingLayout1'");
    view = finder.findRequiredView(source, R.id.setting_layout2, "field 'settingLayout2'");
    target.settingLayout2 = finder.castView(view, R.id.setting_layout2, "field 'settingLayout2'");
    view = finder.findRequiredView(source, R.id.setting_layout3, "field 'settingLayout3'");
    target.settingLayout3 = finder.castView(view, R.id.setting_layout3, "field 'settingLayout3'");
    view = finder.findRequiredView(source, R.id.setting_layout4, "field 'settingLayout4'");
    target.settingLayout4 = finder.castView(view, R.id.setting_layout4, "field 'settingLayout4'");
    view = finder.findRequiredView(source, R.id.setting_layout5, "field 'settingLayout5'");
    target.settingLayout5 = finder.castView(view, R.id.setting_layout5, "field 'settingLayout5'");
    view = finder.findRequiredView(source, R.id.switch_image1, "field 'switchImage1'");
    target.switchImage1 = finder.castView(view, R.id.switch_image1, "field 'switchImage1'");
    view = finder.findRequiredView(source, R.id.switch_image2, "field 'switchImage2'");
    target.switchImage2 = finder.castView(view, R.id.switch_image2, "field 'switchImage2'");
    view = finder.findRequiredView(source, R.id.switch_image3, "field 'switchImage3'");
    target.switchImage3 = finder.castView(view, R.id.switch_image3, "field 'switchImage3'");
    view = finder.findRequiredView(source, R.id.switch_image4, "field 'switchImage4'");
    target.switchImage4 = finder.castView(view, R.id.switch_image4, "field 'switchImage4'");
    view = finder.findRequiredView(source, R.id.switch_image5, "field 'switchImage5'");
    target.switchImage5 = finder.castView(view, R.id.switch_image5, "field 'switchImage5'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here, so the target stops holding references to the
    // views it had bound.
    target.titleBar = null;
    target.tagView = null;
    target.starttimeEt = null;
    target.starttimeLinear = null;
    target.endtimeTv = null;
    target.endtimeLinear = null;
    target.settingactCompanyNameEt = null;
    target.settingactPhoneEt = null;
    target.settingLayout1 = null;
    target.settingLayout2 = null;
    target.settingLayout3 = null;
    target.settingLayout4 = null;
    target.settingLayout5 = null;
    target.switchImage1 = null;
    target.switchImage2 = null;
    target.switchImage3 = null;
    target.switchImage4 = null;
    target.switchImage5 = null;
    target.timeLayout = null;
  }
}
