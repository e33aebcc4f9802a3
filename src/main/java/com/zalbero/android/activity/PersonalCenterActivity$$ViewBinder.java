/*
 * Fills PersonalCenterActivity's view fields from its layout for ButterKnife. bind looks up each
 * of twenty-two view ids in the given source and casts the view into the matching field. unbind
 * sets those same twenty-two fields back to null. ButterKnife.bind(this) in the activity is what
 * runs bind, so every field is set before the activity's later setup reads them. After unbind, any
 * use of those fields meets null.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

/**
 * T is bounded by PersonalCenterActivity so a subclass can be bound too. The fields written here
 * are package-private in the activity, which is why this class sits in the same package.
 */
public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each pair of lines finds a view by id and
    // then casts it to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
    // castView reports a view of the wrong type for this id using the same field description,
    // instead of a bare cast failure.
    target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar'");
    target.llAvatar = finder.castView(view, R.id.ll_avatar, "field 'llAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.ll_nickname, "field 'llNickname'");
    target.llNickname = finder.castView(view, R.id.ll_nickname, "field 'llNickname'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.ll_city, "field 'llCity'");
    target.llCity = finder.castView(view, R.id.ll_city, "field 'llCity'");
    view = finder.findRequiredView(source, R.id.tv_live_circle, "field 'tvLiveCircle'");
    target.tvLiveCircle = finder.castView(view, R.id.tv_live_circle, "field 'tvLiveCircle'");
    view = finder.findRequiredView(source, R.id.ll_live_circle, "field 'llLiveCircle'");
    target.llLiveCircle = finder.castView(view, R.id.ll_live_circle, "field 'llLiveCircle'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday'");
    target.llBirthday = finder.castView(view, R.id.ll_birthday, "field 'llBirthday'");
    view = finder.findRequiredView(source, R.id.ll_thirdbind, "field 'llThirdbind'");
    target.llThirdbind = finder.castView(view, R.id.ll_thirdbind, "field 'llThirdbind'");
    view = finder.findRequiredView(source, R.id.tv_mywork, "field 'tvMywork'");
    target.tvMywork = finder.castView(view, R.id.tv_mywork, "field 'tvMywork'");
    view = finder.findRequiredView(source, R.id.ll_mywork, "field 'llMywork'");
    target.llMywork = finder.castView(view, R.id.ll_mywork, "field 'llMywork'");
    view = finder.findRequiredView(source, R.id.tv_myjob, "field 'tvMyjob'");
    target.tvMyjob = finder.castView(view, R.id.tv_myjob, "field 'tvMyjob'");
    view = finder.findRequiredView(source, R.id.ll_myjob, "field 'llMyjob'");
    target.llMyjob = finder.castView(view, R.id.ll_myjob, "field 'llMyjob'");
    view = finder.findRequiredView(source, R.id.sc_info, "field 'scInfo'");
    target.scInfo = finder.castView(view, R.id.sc_info, "field 'scInfo'");
    view = finder.findRequiredView(source, R.id.ll_personal_center, "field 'llPersonalCenter'");
    target.llPersonalCenter = finder.castView(view, R.id.ll_personal_center, "field 'llPersonalCenter'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    // The layout ids tv_mybindwx and ll_mybindwx do not match the field names tvbindwx and
    // llbindwx. The description string carries the field name, which is what an error would show.
    view = finder.findRequiredView(source, R.id.tv_mybindwx, "field 'tvbindwx'");
    target.tvbindwx = finder.castView(view, R.id.tv_mybindwx, "field 'tvbindwx'");
    view = finder.findRequiredView(source, R.id.ll_mybindwx, "field 'llbindwx'");
    target.llbindwx = finder.castView(view, R.id.ll_mybindwx, "field 'llbindwx'");
  }

  @Override
  public void unbind(T target) {
    target.civHead = null;
    target.llAvatar = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvLiveCircle = null;
    target.llLiveCircle = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.llThirdbind = null;
    target.tvMywork = null;
    target.llMywork = null;
    target.tvMyjob = null;
    target.llMyjob = null;
    target.scInfo = null;
    target.llPersonalCenter = null;
    target.titleBar = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvbindwx = null;
    target.llbindwx = null;
  }
}
