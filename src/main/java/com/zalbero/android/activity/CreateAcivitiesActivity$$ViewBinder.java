/*
 * Connects each view field of CreateAcivitiesActivity to its view in a layout and later clears
 * those fields again. bind looks up every id in the given source through the ButterKnife Finder
 * and casts the view to the field's declared type; unbind sets the same fields back to null. The
 * target's fields are package-private, so this class can assign them directly because it is in the
 * same package. Until bind has run, every one of those fields is null, so the activity must bind
 * before it uses any view.
 */
package com.zalbero.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalbero.android.lamiyun.R;

/**
 * T is bounded by the activity type, so the same binder serves the activity and any subclass of
 * it; ButterKnife finds this class by the target's class name plus the $$ViewBinder suffix.
 */
public class CreateAcivitiesActivity$$ViewBinder<T extends CreateAcivitiesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in; for ButterKnife.bind(this) on an activity that
   * is the activity itself. Each pair of lines first requires the view to exist and then casts it.
   * The quoted string names the field and goes into the exception ButterKnife throws when the id
   * is missing or the view has another type, so one bad id stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView is generic in its return type, so the result fits the ConvenientBanner field
    // without an explicit cast.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.change_scene, "field 'changeScene'");
    target.changeScene = finder.castView(view, R.id.change_scene, "field 'changeScene'");
    view = finder.findRequiredView(source, R.id.createact_addpic_img, "field 'createactAddpicImg'");
    target.createactAddpicImg = finder.castView(view, R.id.createact_addpic_img, "field 'createactAddpicImg'");
    view = finder.findRequiredView(source, R.id.createact_back_img, "field 'createactBackImg'");
    target.createactBackImg = finder.castView(view, R.id.createact_back_img, "field 'createactBackImg'");
    view = finder.findRequiredView(source, R.id.slideshow_layout, "field 'slideshowLayout'");
    target.slideshowLayout = finder.castView(view, R.id.slideshow_layout, "field 'slideshowLayout'");
    view = finder.findRequiredView(source, R.id.createact_name_et, "field 'createactNameEt'");
    target.createactNameEt = finder.castView(view, R.id.createact_name_et, "field 'createactNameEt'");
    view = finder.findRequiredView(source, R.id.createact_name_linear, "field 'createactNameLinear'");
    target.createactNameLinear = finder.castView(view, R.id.createact_name_linear, "field 'createactNameLinear'");
    view = finder.findRequiredView(source, R.id.time_limit_no, "field 'timeLimitNo'");
    target.timeLimitNo = finder.castView(view, R.id.time_limit_no, "field 'timeLimitNo'");
    view = finder.findRequiredView(source, R.id.time_limit, "field 'timeLimit'");
    target.timeLimit = finder.castView(view, R.id.time_limit, "field 'timeLimit'");
    // Assignments are not in the activity's field order (the time layout comes before the start
    // time text), which changes nothing, because each lookup is independent of the others.
    view = finder.findRequiredView(source, R.id.activity_time_layout, "field 'activityTimeLayout'");
    target.activityTimeLayout = finder.castView(view, R.id.activity_time_layout, "field 'activityTimeLayout'");
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.activity_start_time_layout, "field 'activityStartTimeLayout'");
    target.activityStartTimeLayout = finder.castView(view, R.id.activity_start_time_layout, "field 'activityStartTimeLayout'");
    view = finder.findRequiredView(source, R.id.end_time_text, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.end_time_text, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.activity_end_time_layout, "field 'activityEndTimeLayout'");
    target.activityEndTimeLayout = finder.castView(view, R.id.activity_end_time_layout, "field 'activityEndTimeLayout'");
    view = finder.findRequiredView(source, R.id.select_time_layout, "field 'selectTimeLayout'");
    target.selectTimeLayout = finder.castView(view, R.id.select_time_layout, "field 'selectTimeLayout'");
    view = finder.findRequiredView(source, R.id.on_the_line, "field 'onTheLine'");
    target.onTheLine = finder.castView(view, R.id.on_the_line, "field 'onTheLine'");
    view = finder.findRequiredView(source, R.id.off_the_line, "field 'offTheLine'");
    target.offTheLine = finder.castView(view, R.id.off_the_line, "field 'offTheLine'");
    view = finder.findRequiredView(source, R.id.activity_region_layout, "field 'activityRegionLayout'");
    target.activityRegionLayout = finder.castView(view, R.id.activity_region_layout, "field 'activityRegionLayout'");
    view = finder.findRequiredView(source, R.id.location_text, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location_text, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.activity_location_layout, "field 'activityLocationLayout'");
    target.activityLocationLayout = finder.castView(view, R.id.activity_location_layout, "field 'activityLocationLayout'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.select_region_layout, "field 'selectRegionLayout'");
    target.selectRegionLayout = finder.castView(view, R.id.select_region_layout, "field 'selectRegionLayout'");
    view = finder.findRequiredView(source, R.id.charge_text, "field 'chargeText'");
    target.chargeText = finder.castView(view, R.id.charge_text, "field 'chargeText'");
    view = finder.findRequiredView(source, R.id.charge_setting, "field 'chargeSetting'");
    target.chargeSetting = finder.castView(view, R.id.charge_setting, "field 'chargeSetting'");
    view = finder.findRequiredView(source, R.id.promotion_text, "field 'promotionText'");
    target.promotionText = finder.castView(view, R.id.promotion_text, "field 'promotionText'");
    view = finder.findRequiredView(source, R.id.way_of_promotion, "field 'wayOfPromotion'");
    target.wayOfPromotion = finder.castView(view, R.id.way_of_promotion, "field 'wayOfPromotion'");
    view = finder.findRequiredView(source, R.id.detail_text, "field 'detailText'");
    target.detailText = finder.castView(view, R.id.detail_text, "field 'detailText'");
    view = finder.findRequiredView(source, R.id.edit_activity_detail, "field 'editActivityDetail'");
    target.editActivityDetail = finder.castView(view, R.id.edit_activity_detail, "field 'editActivityDetail'");
    view = finder.findRequiredView(source, R.id.advanced_setup, "field 'advancedSetup'");
    target.advancedSetup = finder.castView(view, R.id.advanced_setup, "field 'advancedSetup'");
    view = finder.findRequiredView(source, R.id.release_right_now, "field 'releaseRightNow'");
    target.releaseRightNow = finder.castView(view, R.id.release_right_now, "field 'releaseRightNow'");
    // Last binding; a new @Bind field in the activity needs a matching pair of lines here and a
    // matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.preview_button, "field 'previewButton'");
    target.previewButton = finder.castView(view, R.id.preview_button, "field 'previewButton'");
  }

  /**
   * Clears exactly the fields that bind assigned and drops the references to the views without
   * touching the views themselves. After this every bound field is null, so activity code must not
   * use them; onResume checks convenientBanner for null before use.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
    target.changeScene = null;
    target.createactAddpicImg = null;
    target.createactBackImg = null;
    target.slideshowLayout = null;
    target.createactNameEt = null;
    target.createactNameLinear = null;
    target.timeLimitNo = null;
    target.timeLimit = null;
    target.activityTimeLayout = null;
    target.startTimeText = null;
    target.activityStartTimeLayout = null;
    target.endTimeText = null;
    target.activityEndTimeLayout = null;
    target.selectTimeLayout = null;
    target.onTheLine = null;
    target.offTheLine = null;
    target.activityRegionLayout = null;
    target.locationText = null;
    target.activityLocationLayout = null;
    target.addressText = null;
    target.selectRegionLayout = null;
    target.chargeText = null;
    target.chargeSetting = null;
    target.promotionText = null;
    target.wayOfPromotion = null;
    target.detailText = null;
    target.editActivityDetail = null;
    target.advancedSetup = null;
    target.releaseRightNow = null;
    target.previewButton = null;
  }
}
