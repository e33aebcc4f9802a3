/*
 * Collects the remaining profile data for a sales account and registers it with the server. Three
 * picker screens are opened for results: city, industry and position. The position picker needs
 * the second-level industry id that the industry result stores in linkageid. The third-party uid,
 * avatar and nickname and the phone number come from the launching intent and are held in fields.
 * Confirming posts everything in one request; on a success code the returned ids and the
 * third-party profile go to shared preferences, the main screen starts and this screen finishes.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善销售账号资料页面
 */
public class PerfectsalesdataActivity extends BaseActivity{

    private LinearLayout linear_sale_city, linear_sale_work, linear_sale_position,linear_ok;
    private TextView tv_city_name, tv_work, tv_position;
    private Button btn_jumptomain;
    /**
     * Request codes for the three pickers. onActivityResult compares these same values with the
     * result code, so each picker must finish with the value it was started with: 1000 for city,
     * 0x301 (769) for industry, 1002 for position.
     */
    private static final int INT_CIYT = 1000;
    private static final int INT_WORK = 0x301; // SelectYangyeActivity.resulteJobCODE
    private static final int INT_POSITION = 1002;
    /**
     * Choices start as empty strings, so a choice never made is posted as an empty value.
     */
    private String cityname = "", cityid = "";
    // 行业标签及id
    private String first_tag = "", first_tag_id = "", second_tag = "", linkageid = "";
    /**
     * Position name and id, filled only from the position picker's result.
     */
    private String zhiwei_name = "", zhiwei_id = "";
    private String tel;
    private String key;
    private String pfUid;
    private String pfAvatar;
    private String pfNickName;
    private String str_telnum;

    @Override
    public int getLayout() {
        return R.layout.activity_perfectsalesdata;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Intent extras are copied into fields before the views are bound; doRegister reads them
        // later, and a missing extra leaves its field null.
        getintentdata();
        intitView();
    }

    /**
     * 获取intent中的数据
     */
    private void getintentdata() {
        pfUid = getIntent().getStringExtra("pfUid");
        pfAvatar = getIntent().getStringExtra("pfAvatar");
        pfNickName = getIntent().getStringExtra("pfNickName");
        key = pfUid;
        str_telnum = getIntent().getStringExtra("tel");
        LogUtils.d("intentdata", "pfUid=" + pfUid + "/n" + "pfAvatar=" + pfAvatar + "/n" + "pfNickName=" + pfNickName + "/n" + "key=" + key + "/n" + "str_telnum===" + str_telnum);
    }

    /**
     * 初始化控件
     */
    private void intitView() {
        linear_sale_city = (LinearLayout) findViewById(R.id.linear_sale_city);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        linear_sale_work = (LinearLayout) findViewById(R.id.linear_sale_work);
        tv_work = (TextView) findViewById(R.id.tv_work);
        linear_sale_position = (LinearLayout) findViewById(R.id.linear_sale_position);
        tv_position = (TextView) findViewById(R.id.tv_position);
        linear_ok = (LinearLayout) findViewById(R.id.linear_ok);
        btn_jumptomain = (Button) findViewById(R.id.btn_jumptomain);
        // This activity is the listener for all five views, and each click is told apart by view
        // id.
        linear_sale_city.setOnClickListener(this);
        linear_sale_work.setOnClickListener(this);
        linear_sale_position.setOnClickListener(this);
        linear_ok.setOnClickListener(this);
        btn_jumptomain.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        // The confirm row and the button both call doRegister, so either one starts the same
        // registration.
        switch (v.getId()) {
            case R.id.linear_sale_city:
                // 选择城市
                Intent intent = new Intent();
                intent.setClass(PerfectsalesdataActivity.this, SelectorCityActivity.class);
                startActivityForResult(intent, INT_CIYT);
                break;
            case R.id.linear_sale_work:
                // 选择行业
                Intent intentw = new Intent();
                intentw.setClass(PerfectsalesdataActivity.this, SelectYangyeActivity.class);
                startActivityForResult(intentw, INT_WORK);
                break;
            case R.id.linear_sale_position:
                // 选择职位
                if (TextUtils.isEmpty(linkageid)) {
                    showToast("请先选择行业类别");
                    return;
                }
                Intent intentp = new Intent();
                intentp.setClass(PerfectsalesdataActivity.this, SelectPositionActivity.class);
                intentp.putExtra("linkageid", linkageid);
                startActivityForResult(intentp, INT_POSITION);
                break;
            case R.id.linear_ok:
                // 确定
                doRegister();
                break;
            case R.id.btn_jumptomain:
                doRegister();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent is ignored, and earlier choices and labels stay as they
        // were.
        if (data != null) {
            // The branch is chosen by the result code the picker set, so the constants above must
            // match the codes the pickers return. A result code matching none of them changes
            // nothing.
            switch (resultCode) {
                case INT_CIYT:
                    cityname = data.getStringExtra("city_name");
                    cityid = data.getStringExtra("city_id");
                    tv_city_name.setText(cityname);
                    break;
                case INT_WORK:
                    first_tag = data.getStringExtra("firstTag");
                    first_tag_id = data.getStringExtra("firstId");
                    second_tag = data.getStringExtra("secondTag");
                    // The second-level id becomes linkageid, which unlocks the position picker and
                    // is posted as industry2. Picking another industry replaces it but leaves any
                    // position already chosen in place.
                    linkageid = data.getStringExtra("secondId");
                    tv_work.setText(first_tag + "/" + second_tag);
                    break;
                case INT_POSITION:
                    zhiwei_name = data.getStringExtra("zhiwei_name");
                    zhiwei_id = data.getStringExtra("zhiwei_id");
                    tv_position.setText(zhiwei_name);
                    break;
            }
        }
    }

    /**
     * 接口进行注册
     */
    private void doRegister(){
        // 网络不可用时提示
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Without a network only this toast appears: nothing is posted and no progress dialog
            // opens.
            showToast("您的网络不可用！");
        } else {
            // This dialog is closed in onFinish, which the handler runs after success or failure.
            CustomProgress.show(this, "注册中...", true, null);
            RequestParams params = new RequestParams();
            // 销售模式
            params.put("uModelid", "6");
            // 用户名用，昵称代替
            params.put("username", pfNickName);
            // 手机号码
            params.put("mobile", str_telnum);
            // 第三方id
            params.put("wxUid", pfUid);
            // 昵称
            params.put("nickname", pfNickName);
            // 头像
            params.put("avatar", pfAvatar);
            // 销售注册默认0
            params.put("sex", "0");
            // 地区: the city picker lists the first region level, so its id is region1, and
            // "region" repeats the deepest level chosen, as in the personal profile.
            params.put("region", cityid);
            params.put("region1", cityid);
            // Only one region level is picked on this screen, so the lower levels are always sent
            // empty.
            params.put("region2", "");
            params.put("region3", "");
            // 标签，一级标签id
            params.put("industry", "2");
            params.put("industry1", first_tag_id);
            // 二级标签id
            params.put("industry2", linkageid);
            params.put("industry3", first_tag_id);
            // 职务
            params.put("postsid", zhiwei_id);
            LogUtils.d("params", "params====" + params.toString());
            AsyncHttpUtil.post("https://api.example/api.php?m=login.register", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    LogUtils.d("register", "register接口信息====" + s);
                    JSONObject obj = null;
                    JSONObject obj2 = null;
                    try {
                        obj = new JSONObject(s);
                        // errno is compared as text, so only the string "0" counts as success.
                        // errmsg is toasted on both paths.
                        if (obj.getString("errno").equals("0")) {
                            showToast(obj.getString("errmsg"));
                            // rst is read as a string and parsed again as its own JSON object
                            // holding uid and uuid. A missing key throws JSONException, which
                            // stops the saves at that point and leaves the screen open.
                            obj2 = new JSONObject(obj.getString("rst"));
                            // 保存注册回来的uid到sp
                            BaseApplication.getInstance().getBaseSharePreference().saveUserId(obj2.getString("uid"));
                            // 保存注册回来的uuid到sp
                            BaseApplication.getInstance().getBaseSharePreference().saveUuId(obj2.getString("uuid"));
                            // 第三方登陆保存第三方的id，头像，昵称到sp
                            if (!TextUtils.isEmpty(pfUid)) {
                                // 用户第三方登陆id
                                BaseApplication.getInstance().getBaseSharePreference().saveThirdId(getIntent().getStringExtra("pfUid"));
                                // 用户第三方登陆昵称
                                BaseApplication.getInstance().getBaseSharePreference().saveThirdNickname(getIntent().getStringExtra("pfNickName"));
                                // 用户第三方登陆头像
                                BaseApplication.getInstance().getBaseSharePreference().saveThirdAvatar(getIntent().getStringExtra("pfAvatar"));
                            }
                            // 注册完成后保存第三方头像 到sp
                            BaseApplication.getInstance().getBaseSharePreference().saveAvatar(pfAvatar);
                            // 保存第三方昵称到sp
                            BaseApplication.getInstance().getBaseSharePreference().saveRealname(pfNickName);
                            // The third-party id, nickname and avatar are saved only when pfUid is
                            // non-empty, but avatar and real name are saved in any case. Finishing
                            // afterwards removes this screen, so back does not return to it.
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            showToast(obj.getString("errmsg"));
                        }
                    } catch (JSONException e) {
                        // A malformed response is only printed: no toast appears, and the user
                        // stays here once onFinish closes the dialog.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    // Network or HTTP failures are only logged; apart from the dialog closing, the
                    // user sees nothing.
                    LogUtils.d("faile", "error====" + s);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    CustomProgress.hideProgress();
                }
            });
        }
    }

}
