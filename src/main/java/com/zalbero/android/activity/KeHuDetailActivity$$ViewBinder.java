/*
 * ButterKnife binder for KeHuDetailActivity: bind looks up eighteen views by id in the source and
 * casts each into the activity field of the same name. unbind sets those eighteen fields back to
 * null. The activity calls ButterKnife.bind in OnActCreate and ButterKnife.unbind in onDestroy,
 * which is how these two methods run. The fields assigned here, the fields cleared in unbind and
 * the activity's @Bind annotations must stay in step. A field added to only one of them is either
 * never set or never cleared.
 */
package com.zalbero.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

public class KeHuDetailActivity$$ViewBinder<T extends KeHuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair of calls first requires the view, throwing an IllegalStateException with the
    // quoted field description if the id is not in the layout. It then casts the view to the
    // field's declared type and fails the same way on a mismatch. An inconsistent layout therefore
    // stops the activity during OnActCreate, not at some later use of the field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The id for tvTitle is read from com.yalantis.ucrop.R, not from the app's R class. The
    // activity's @Bind uses the same constant, so both sides look up the same view.
    view = finder.findRequiredView(source, com.yalantis.ucrop.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.yalantis.ucrop.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_require_content, "field 'tvRequireContent'");
    target.tvRequireContent = finder.castView(view, R.id.tv_require_content, "field 'tvRequireContent'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tvYes'");
    target.tvYes = finder.castView(view, R.id.tv_yes, "field 'tvYes'");
    view = finder.findRequiredView(source, R.id.tv_kehu_ziliao, "field 'tvKehuZiliao'");
    target.tvKehuZiliao = finder.castView(view, R.id.tv_kehu_ziliao, "field 'tvKehuZiliao'");
    view = finder.findRequiredView(source, R.id.tv_kehu_name, "field 'tvKehuName'");
    target.tvKehuName = finder.castView(view, R.id.tv_kehu_name, "field 'tvKehuName'");
    view = finder.findRequiredView(source, R.id.tv_kehu_tel, "field 'tvKehuTel'");
    target.tvKehuTel = finder.castView(view, R.id.tv_kehu_tel, "field 'tvKehuTel'");
    view = finder.findRequiredView(source, R.id.tv_kehu_company, "field 'tvKehuCompany'");
    target.tvKehuCompany = finder.castView(view, R.id.tv_kehu_company, "field 'tvKehuCompany'");
    view = finder.findRequiredView(source, R.id.tv_kehu_remarks, "field 'tvKehuRemarks'");
    target.tvKehuRemarks = finder.castView(view, R.id.tv_kehu_remarks, "field 'tvKehuRemarks'");
    // llKehuZiliao is the only LinearLayout here. Apart from the title bar and the button, the
    // other fields are TextViews.
    view = finder.findRequiredView(source, R.id.ll_kehu_ziliao, "field 'llKehuZiliao'");
    target.llKehuZiliao = finder.castView(view, R.id.ll_kehu_ziliao, "field 'llKehuZiliao'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan_name, "field 'tvLaiyuanName'");
    target.tvLaiyuanName = finder.castView(view, R.id.tv_laiyuan_name, "field 'tvLaiyuanName'");
    view = finder.findRequiredView(source, R.id.tv_tigong_time, "field 'tvTigongTime'");
    target.tvTigongTime = finder.castView(view, R.id.tv_tigong_time, "field 'tvTigongTime'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan_content, "field 'tvLaiyuanContent'");
    target.tvLaiyuanContent = finder.castView(view, R.id.tv_laiyuan_content, "field 'tvLaiyuanContent'");
    view = finder.findRequiredView(source, R.id.tv_laiyuan_money, "field 'tvLaiyuanMoney'");
    target.tvLaiyuanMoney = finder.castView(view, R.id.tv_laiyuan_money, "field 'tvLaiyuanMoney'");
    // bt_add_deal_info is also the id of InputDealInfoActivity's confirm button. Each binder
    // resolves it only within its own activity's layout.
    view = finder.findRequiredView(source, R.id.bt_add_deal_info, "field 'btAddDealInfo'");
    target.btAddDealInfo = finder.castView(view, R.id.bt_add_deal_info, "field 'btAddDealInfo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all eighteen fields releases the activity's references to its views. Any code that
    // reads these fields after unbind gets null.
    target.titleBar = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvRequireContent = null;
    target.tvStatus = null;
    target.tvNo = null;
    target.tvYes = null;
    target.tvKehuZiliao = null;
    target.tvKehuName = null;
    target.tvKehuTel = null;
    target.tvKehuCompany = null;
    target.tvKehuRemarks = null;
    target.llKehuZiliao = null;
    target.tvLaiyuanName = null;
    target.tvTigongTime = null;
    target.tvLaiyuanContent = null;
    target.tvLaiyuanMoney = null;
    target.btAddDealInfo = null;
  }
}
