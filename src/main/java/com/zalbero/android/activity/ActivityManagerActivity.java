/*
 * Management screen for one activity, identified by the activityid extra. Each onResume fetches
 * that activity's stats and details through getData. It fills the counters, the date line and the
 * list/unlist row, and caches the share, poster and edit values that the click handlers pass to
 * other screens. The status row toggles through DeleteUpDownActivity, which deletes the activity
 * instead when given a null status. Loading, data and error states switch through a VaryViewHelper
 * wrapped around parentLayout.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.ActivityManagerBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.QRCodeUtil;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityManagerActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.the_number)
    TextView theNumber;
    @Bind(R.id.the_read_number)
    TextView theReadNumber;
    @Bind(R.id.the_comment_number)
    TextView theCommentNumber;
    @Bind(R.id.the_share_number)
    TextView theShareNumber;
    @Bind(R.id.the_store_number)
    TextView theStoreNumber;
    @Bind(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @Bind(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @Bind(R.id.relativeLayout3)
    RelativeLayout relativeLayout3;
    @Bind(R.id.relativeLayout4)
    RelativeLayout relativeLayout4;
    @Bind(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;
    @Bind(R.id.relativeLayout6)
    RelativeLayout relativeLayout6;
    @Bind(R.id.Rq_code)
    TextView RqCode;
    @Bind(R.id.name_manager)
    TextView nameManager;
    @Bind(R.id.the_bottom_layout)
    LinearLayout theBottomLayout;
    @Bind(R.id.activity_date)
    TextView activityDate;
    @Bind(R.id.parent_layout)
    RelativeLayout parentLayout;
    @Bind(R.id.relativeLayout5_text)
    TextView relativeLayout5Text;
    @Bind(R.id.layout_haven_apply)
    RelativeLayout layoutHavenApply;
    @Bind(R.id.layout_attention)
    RelativeLayout layoutAttention;
    /**
     * bean starts empty and is replaced by each successful getData parse.
     */
    private ActivityManagerBean bean = new ActivityManagerBean();
    /**
     * These cached strings stay null until the first successful getData, so tapping share, poster
     * or edit before then forwards null extras.
     */
    private String activityid, detailUrl, shareDesc,shareUrl,thumb,title;
    private VaryViewHelper helper;
    /**
     * qrcodeUrl holds the short URL from the server; it is drawn into the saved QR image and
     * passed to the poster and edit screens.
     */
    private String qrcodeUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_manager_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("管理");
        titleBar.leftBack(this);
        relativeLayout1.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        relativeLayout4.setOnClickListener(this);
        relativeLayout5.setOnClickListener(this);
        relativeLayout6.setOnClickListener(this);
        nameManager.setOnClickListener(this);
        RqCode.setOnClickListener(this);
        layoutHavenApply.setOnClickListener(this);
        layoutAttention.setOnClickListener(this);
        // The helper wraps parentLayout so that loading and error views can replace the content
        // while requests run.
        helper = new VaryViewHelper(parentLayout);
        // activityid is read once here and sent with every manage, delete and status request.
        activityid = getIntent().getStringExtra("activityid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes counts and status when the user returns from the
        // edit, share or customer screens, not only on first show.
        getData();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout1://分享
                Intent shareIntent = new Intent(ActivityManagerActivity.this, CommonWebActivity.class);
                shareIntent.putExtra("url", shareUrl);
                shareIntent.putExtra("description", shareDesc);
                shareIntent.putExtra("imgurl", thumb);
                shareIntent.putExtra("is_share", "is_share");
                shareIntent.putExtra("title", title);
                startActivity(shareIntent);
                break;
            case R.id.relativeLayout2://推广海报
                Intent intentPoster = new Intent(ActivityManagerActivity.this,
                        MarketingPosterActivity.class);
                intentPoster.putExtra("index", 0);
                intentPoster.putExtra("type", qrcodeUrl);
                startActivity(intentPoster);
                break;
            case R.id.relativeLayout3://保存二维码
                // The image goes into the DCIM/Camera folder of external storage, which is created
                // if missing, under a name built from the current time in milliseconds; for
                // example, a time of 1234567 gives ".../DCIM/Camera/1234567.png".
                String streamPath ="";
                streamPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath()
                        + "/DCIM/Camera/";
                File streamFileDir = new File(streamPath);
                if (!streamFileDir.exists()) {
                    streamFileDir.mkdirs();
                }

                streamPath = streamPath + String.valueOf(System.currentTimeMillis()) + ".png";

                // createQRImage draws qrcodeUrl as a 300 by 300 image at that path and returns a
                // boolean that picks which toast is shown.
                boolean isSuccess = QRCodeUtil.createQRImage(qrcodeUrl, 300, 300, null, streamPath);
                if (isSuccess) {
                    showToast("已保存至系统相册");
                } else {
                    showToast("保存失败");
                }
                break;
            case R.id.relativeLayout4://修改活动
                Intent intentUpdateActivity=new Intent(ActivityManagerActivity.this,
                        CreateAcivitiesActivity.class);
                intentUpdateActivity.putExtra("activityid",activityid);
                intentUpdateActivity.putExtra("thumb",thumb);
                intentUpdateActivity.putExtra("title",title);
                intentUpdateActivity.putExtra("shareUrl",shareUrl);
                intentUpdateActivity.putExtra("shareContent",shareDesc);
                intentUpdateActivity.putExtra("shareUrlPoster",qrcodeUrl);
                startActivity(intentUpdateActivity);
                break;
            case R.id.relativeLayout5://上下架
                // The label text is the only record of the current state here: "下架活动" means the
                // activity is listed, so the tap sends "2", after which the row shows the unlisted
                // label; any other text sends "1".
                if (relativeLayout5Text.getText().toString().equals("下架活动")) {
                    DeleteUpDownActivity("2");
                } else {
                    DeleteUpDownActivity("1");
                }
                break;
            case R.id.relativeLayout6://删除
                DialogUtil.showCustomDialog(ActivityManagerActivity.this, "确定要删除此活动么?", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
                    @Override
                    public void ok() {
                        // Delete passes a null status, which DeleteUpDownActivity treats as a
                        // delete request and answers by closing this screen on success.
                        DeleteUpDownActivity(null);
                    }

                    @Override
                    public void no() {

                    }

                    @Override
                    public void message() {

                    }
                });
                break;
            case R.id.Rq_code://扫码
                Intent scanIntent=new Intent(ActivityManagerActivity.this,CaptureActivity.class);
                startActivity(scanIntent);
                break;
            case R.id.name_manager://客户管理
                Intent manageIntent=new Intent(ActivityManagerActivity.this,CrmCustomManagerActivity.class);
                manageIntent.putExtra("title",title);
                manageIntent.putExtra("activityid",activityid);
                startActivity(manageIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading view and then posts the activity id to the manage endpoint; the callback
     * parses the reply as JSON and, for errno "0", maps its "rst" object onto an
     * ActivityManagerBean.
     */
    protected void getData() {
        helper.showLoadingView();
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(
                ActivityManagerActivity.this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                // With a non-zero errno the error view is shown with a retry.
                if (object.getString("errno").equals("0")) {
                    helper.showDataView();
                    bean = FastJsonUtils.parseObject(object.getString("rst"), ActivityManagerBean.class);
                    // Status "1" means listed: the row shows the unlist label in the selected
                    // state, and the date line reads "不限时" when isDate is "0", otherwise "start 至
                    // end". Any other status shows the list label and "已结束".
                    if (bean.getStatus().equals("1")) {
                        relativeLayout5Text.setText("下架活动");
                        relativeLayout5.setSelected(true);
                        if (bean.getIsDate().equals("0")) {
                            activityDate.setText("不限时");
                        } else {
                            activityDate.setText(bean.getStartDate() + " 至 " + bean.getEndDate());
                        }
                    } else {
                        relativeLayout5Text.setText("上架活动");
                        relativeLayout5.setSelected(false);
                        activityDate.setText("已结束");
                    }
                    theNumber.setText(bean.getEnrollNum());
                    theReadNumber.setText(bean.getReadNum());
                    theShareNumber.setText(bean.getShareNum());
                    theCommentNumber.setText(bean.getCommentNum());
                    theStoreNumber.setText(bean.getCollectNum());
                    // qrcodeUrl takes the short URL, while shareUrl and detailUrl both take the
                    // detail URL.
                    qrcodeUrl = bean.getShortUrl();
                    detailUrl = bean.getDetailUrl();
                    shareDesc = bean.getShareDesc();
                    shareUrl = bean.getDetailUrl();
                    thumb = bean.getThumb();
                    title = bean.getTitle();
                } else {
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void sendFail(ExceptionType type) {
                // A failed request gets the same error view and retry as a non-zero errno, and the
                // retry starts again from the loading view.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData();
                    }
                });
            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.app-service.example/api.php?m=activity.manage",
                Z_RequestParams.getActivityManager(activityid),false);
    }

    /**
     * A null status posts to the delete endpoint and any other value posts to the status endpoint,
     * both with the same activity id and status parameters.
     */
    protected void DeleteUpDownActivity(final String status) {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(
                ActivityManagerActivity.this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                // On errno "0" the server's errmsg is shown as a toast; a delete then closes the
                // screen, while "2" and "1" set the row label and selected state to what getData
                // would show for that status.
                if (object.getString("errno").equals("0")) {
                    showToast(object.getString("errmsg"));
                    if (status == null) {
                        // Returning right after finish keeps the null status from reaching
                        // status.equals below.
                        ActivityManagerActivity.this.finish();
                        return;
                    }
                    if (status.equals("2")) {
                        relativeLayout5Text.setText("上架活动");
                        relativeLayout5.setSelected(false);
                    } else if (status.equals("1")) {
                        relativeLayout5Text.setText("下架活动");
                        relativeLayout5.setSelected(true);
                    }
                }
            }

            // A failed request, like a non-zero errno, changes nothing on screen, so the row keeps
            // its previous label.
            @Override
            public void sendFail(ExceptionType type) {

            }

            @Override
            public void finish() {

            }
        });
        if (status == null) {
            http.post("https://api.app-service.example/api.php?m=activity.delete",
                    Z_RequestParams.deleteUpDownActivity(activityid, status),true);
        } else {
            http.post("https://api.app-service.example/api.php?m=activity.updateStatus",
                    Z_RequestParams.deleteUpDownActivity(activityid, status),true);
        }
    }
}
