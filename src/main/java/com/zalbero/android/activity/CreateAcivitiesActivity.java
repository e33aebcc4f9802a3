/*
 * Screen for filling in, previewing and publishing an event, which is either new, started from a
 * template (tplid) or loaded for editing (activityid). OnActCreate binds the views, reads the
 * intent extras and, when an id is present, fetches stored data through getActivityData, which
 * fills the form and the shared lists settingList, moneyList, introList and imageList. Each
 * settings row opens a sub-screen for result, and onActivityResult writes the returned values back
 * into those same fields and lists. Publish and preview both run releaseActivity, which walks
 * imageList with the shared counter number, uploading local images one at a time, then hands the
 * collected uploadList to conmitData or previewData depending on syw.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.zalbero.android.addressBean.ProvinceModel;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.bean.ActivityImageBean;
import com.zalbero.android.bean.ShareBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.PhotoActivity;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.SystemBarTintManager;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.NetworkImageHolderView;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建活动Activity
 */

public class CreateAcivitiesActivity extends BaseActivity {


    /**
     * Bound fields are package-private so the binder class in this package can assign them; each
     * id must exist in the layout returned by getLayout, or binding fails at the first missing
     * one.
     */
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.change_scene)
    ImageView changeScene;
    @Bind(R.id.createact_addpic_img)
    ImageView createactAddpicImg;
    @Bind(R.id.createact_back_img)
    ImageView createactBackImg;
    @Bind(R.id.slideshow_layout)
    RelativeLayout slideshowLayout;
    @Bind(R.id.createact_name_et)
    EditText createactNameEt;
    @Bind(R.id.createact_name_linear)
    LinearLayout createactNameLinear;
    @Bind(R.id.time_limit_no)
    LinearLayout timeLimitNo;
    @Bind(R.id.time_limit)
    LinearLayout timeLimit;
    @Bind(R.id.activity_start_time_layout)
    LinearLayout activityStartTimeLayout;
    @Bind(R.id.activity_end_time_layout)
    LinearLayout activityEndTimeLayout;
    @Bind(R.id.activity_time_layout)
    LinearLayout activityTimeLayout;
    @Bind(R.id.start_time_text)
    TextView startTimeText;
    @Bind(R.id.end_time_text)
    TextView endTimeText;
    @Bind(R.id.on_the_line)
    LinearLayout onTheLine;
    @Bind(R.id.off_the_line)
    LinearLayout offTheLine;
    @Bind(R.id.select_time_layout)
    LinearLayout selectTimeLayout;
    @Bind(R.id.location_text)
    TextView locationText;
    @Bind(R.id.activity_location_layout)
    LinearLayout activityLocationLayout;
    @Bind(R.id.address_text)
    EditText addressText;
    @Bind(R.id.activity_region_layout)
    LinearLayout activityRegionLayout;
    @Bind(R.id.select_region_layout)
    LinearLayout selectRegionLayout;
    @Bind(R.id.charge_text)
    TextView chargeText;
    @Bind(R.id.charge_setting)
    LinearLayout chargeSetting;
    @Bind(R.id.promotion_text)
    TextView promotionText;
    @Bind(R.id.way_of_promotion)
    LinearLayout wayOfPromotion;
    @Bind(R.id.detail_text)
    TextView detailText;
    @Bind(R.id.edit_activity_detail)
    LinearLayout editActivityDetail;
    @Bind(R.id.advanced_setup)
    Button advancedSetup;
    @Bind(R.id.release_right_now)
    Button releaseRightNow;
    @Bind(R.id.preview_button)
    Button previewButton;


    /**
     * Root of the form, looked up by id after binding; helper is built on it and is told to show
     * its loading, data or error view around getActivityData.
     */
    private LinearLayout parentLayout;
    private VaryViewHelper helper;
    private int currentIndex;
    private int lastValue = -1;
    private ImageView[] dots;
    /**
     * Adjusts the window before returning the layout id: on API 19 and later the status bar is
     * made translucent and given a transparent tint.
     */
    @Override
    public int getLayout() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // The flag is ORed into the existing window flags so the flags already set stay set.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(com.yalantis.ucrop.R.color.transparent);
        }
        return R.layout.activity_createacivities;
    }


    /**
     * Restarts automatic banner paging every 4000 ms whenever the screen returns to the
     * foreground; onPause stops it. number is zeroed here as well as before each publish or
     * preview.
     */
    @Override
    protected void onResume() {
        super.onResume();
        number = 0;
        // convenientBanner is null only before binding or after unbinding, so this check keeps
        // onResume from failing in that state.
        if (convenientBanner != null) {
            convenientBanner.startTurning(4000);
        }
    }

    /**
     * Enrollment form fields; filled from server data or the advanced-settings screen, and given
     * two default required fields at submit time when still empty.
     */
    private List<ActivityDetailsBean> settingList = new ArrayList<>();
    /**
     * Cost entries from the charge screen or the server; chargeText shows the costName of its
     * first entry.
     */
    private List<ActivityDetailsBean> moneyList = new ArrayList<>();
    /**
     * Detail blocks: type "1" blocks carry text, other types carry images in gridList; edited by
     * ActivityDetailsActivity and sent as wapContent.
     */
    private List<ActivityDetailsBean> introList = new ArrayList<>();


    /**
     * Banner sources in display order: entries containing "http" are already on the server
     * (getActivityData builds them as the static prefix plus a relative path), and any other entry
     * is treated as a local file path to upload.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * Rebuilt on every publish or preview: one entry per handled imageList item, in the same
     * order, holding the URL to send and its index as sort.
     */
    private List<ActivityImageBean> uploadList = new ArrayList<ActivityImageBean>();
    private String classid=null;
    /**
     * Request codes for startActivityForResult; all values differ from each other and from the 101
     * used for the photo viewer, so onActivityResult can tell the sub-screens apart. Most
     * sub-screens must also answer with the same number as result code.
     */
    private int settingsCode = 19; //活动高级设置
    private int chargeCode = 1; //活动计费设置
    private int promotionCode=2;  //活动销售方式设置
    private int IMG_CODE=8; //活动轮播图片选择
    private int adressCode=16;
    private int detailsCode=5; //活动详情页
    /**
     * Which time the shared picker fills: 1 for the start time, 2 for the end time; set by the two
     * time rows just before pvTime.show().
     */
    private int type = 1;

    /**
     * Cover image URL sent as thumb; taken from the intent or the server data, otherwise from the
     * first uploaded banner when publishing or previewing.
     */
    private String thumb=null;
    private String tplid = null;
    private String activityid = null;


    private String title = null;     //活动名称
    private String isDate = null;    //是否选择活动时间（0不限时，1设置时间）
    private String startDate = null;    // 活动开始时间
    private String endDate = null;    // 活动结束时间
    /**
     * Set to "1" for online and "2" for offline by the location toggles; stays null until one of
     * them is clicked or server data says "2".
     */
    private String situs = null;    //定位方式
    private String lat = null;    //纬度
    private String lng = null;    //经度
    private String address = null;    //活动地址
    private String salesWay = null;    //推广方式
    private String salesWayStr = null;    //推广显示文字
    private String sponsorName = null;    //主办方名称
    private String contact = null;    //联系方式
    private String hideEnroll = null;    //隐藏报名信息
    private String hideAddr = null;
    private String hidePhoto = null;
    private String hideFee = null;
    private String isApplicantComment = null;


    //活动地址
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * options2Items[i] holds the city names of province i and options3Items[i][c] the area names
     * of city c in that province, so the three lists share indices with options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ProvinceModel> list = new ArrayList<>();
    private String region1;
    private String region2;
    private String region3;
    private TimePickerView pvTime;

    /**
     * true when publish was pressed, false for preview; releaseActivity reads it once every image
     * has been handled.
     */
    private boolean syw;

    /**
     * Carries the chosen start and end time and the advanced settings to
     * ActivitiesSettingsActivity; getActivityData replaces it with the parsed server object.
     */
    private ActivityDetailsBean detailsBean = new ActivityDetailsBean();

    private String shareUrl = null;
    private String shareContent = null;
    private String shareUrlPoster = null;

    /**
     * Order matters: views are bound first because every later step uses them, default selections
     * are applied before the listeners are attached, and the picker and banner exist before
     * getActivityData, whose callback calls initBanner again and fills the time texts.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        int[] wh = UIUtils.getAccurateScreenDpi(this);
        ViewGroup.LayoutParams layoutParams = slideshowLayout.getLayoutParams();
        layoutParams.width = wh[0];
        // The banner area keeps a 750:446 ratio at full width; for a width of 1080 the height is
        // 1080 * 446 / 750 = 642 after integer division. Multiplying first keeps the fraction from
        // being lost before the division.
        layoutParams.height = wh[0] * 446 / 750;
        slideshowLayout.setLayoutParams(layoutParams);

        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        helper = new VaryViewHelper(parentLayout);

        // The back button gets its own listener that closes the screen directly.
        createactBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // The extras decide the mode: activityid means editing an existing event and tplid means
        // starting from a template. Each extra may be absent, which leaves its field null.
        Intent intent = getIntent();
        classid = intent.getStringExtra("classid");
        tplid = intent.getStringExtra("tplid");
        activityid = intent.getStringExtra("activityid");
        thumb = intent.getStringExtra("thumb");
        title = intent.getStringExtra("title");
        shareUrl = intent.getStringExtra("shareUrl");
        shareContent = intent.getStringExtra("shareContent");
        shareUrlPoster = intent.getStringExtra("shareUrlPoster");



        // The scene switch is offered only when a template was chosen.
        if (tplid!=null){
            changeScene.setVisibility(View.VISIBLE);
        }else {
            changeScene.setVisibility(View.GONE);
        }

        initData();
        changeScene.setOnClickListener(this);
        createactAddpicImg.setOnClickListener(this);
        timeLimitNo.setOnClickListener(this);
        timeLimit.setOnClickListener(this);
        activityStartTimeLayout.setOnClickListener(this);
        activityEndTimeLayout.setOnClickListener(this);
        onTheLine.setOnClickListener(this);
        offTheLine.setOnClickListener(this);
        activityLocationLayout.setOnClickListener(this);
        chargeSetting.setOnClickListener(this);
        wayOfPromotion.setOnClickListener(this);
        editActivityDetail.setOnClickListener(this);
        advancedSetup.setOnClickListener(this);
        releaseRightNow.setOnClickListener(this);
        previewButton.setOnClickListener(this);

        initTimePicker();
        initBanner();
        // With neither id there is nothing to load, and the empty form stays as initData left it.
        if (activityid != null||tplid!=null) {
            helper.showLoadingView();
            getActivityData();
        }

    }



    /**
     * Rebuilds the banner pages from imageList; it is called again whenever imageList changes.
     * Clicking a page opens PhotoActivity with the clicked position in ID and all sources as a
     * JSON array under "drr"; its answer (request 101, result 102) replaces imageList in
     * onActivityResult.
     */
    private void initBanner() {
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {

                        return new NetworkImageHolderView();
                    }
                }, imageList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自己换图片
                .setPageIndicator(new int[]{R.drawable.page_unfocused, R.drawable.page_focuese})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(CreateAcivitiesActivity.this, PhotoActivity.class);
                        intent.putExtra("ID", position);
                        intent.putExtra("flag", "flag");
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < imageList.size(); i++) {
                            jsonArray.put(imageList.get(i));
                        }
                        intent.putExtra("drr", jsonArray.toString());
                        startActivityForResult(intent, 101);
                    }
                });
    }


    /**
     * Handles a new launch of this already running screen: the ids and title are replaced,
     * imageList is emptied and the data is fetched again. getActivityData is called without
     * checking the ids; it sends a request only for the ids that are set. The banner setup below
     * repeats what initBanner does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        classid = intent.getStringExtra("classid");
        tplid = intent.getStringExtra("tplid");
        activityid = intent.getStringExtra("activityid");
        thumb = intent.getStringExtra("thumb");
        title = intent.getStringExtra("title");
        // Shown unconditionally here, while OnActCreate shows it only when tplid is set.
        changeScene.setVisibility(View.VISIBLE);
        // Only imageList is cleared; settingList, moneyList and introList keep their contents
        // unless the new server data brings non-empty replacements.
        imageList.clear();
        initData();
        getActivityData();
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {

                        return new NetworkImageHolderView();
                    }
                }, imageList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自己换图片
                .setPageIndicator(new int[]{R.drawable.page_unfocused, R.drawable.page_focuese})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent1 = new Intent(CreateAcivitiesActivity.this, PhotoActivity.class);
                        intent1.putExtra("ID", position);
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < imageList.size(); i++) {
                            jsonArray.put(imageList.get(i));
                        }
                        intent1.putExtra("flag", "flag");
                        intent1.putExtra("drr", jsonArray.toString());
                        startActivityForResult(intent1, 101);
                    }
                });
    }

    /**
     * Resets the toggles to their defaults, no time limit and online location, with both detail
     * sections hidden. Only the views change; isDate and situs keep whatever value they had.
     */
    private void initData(){
        createactNameEt.clearFocus();
        timeLimitNo.setSelected(true);
        timeLimit.setSelected(false);
        selectTimeLayout.setVisibility(View.GONE);

        onTheLine.setSelected(true);
        offTheLine.setSelected(false);
        selectRegionLayout.setVisibility(View.GONE);

    }

    /**
     * Stops banner paging; onResume restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * Dispatches on the clicked view's id. Toggles update a form field together with the selected
     * state of the two option views; rows that need more input open a sub-screen for result and
     * pass the current list, so it is edited rather than started over.
     */
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            case R.id.change_scene: //活动切换场景
                Intent intent = new Intent(this, ActivityTypeActivity.class);
                intent.putExtra("classid",classid);
                startActivity(intent);
                break;
            case R.id.createact_addpic_img: //活动上传轮播图片
                Intent intent1 = new Intent(CreateAcivitiesActivity.this, ActivityCoverActivity.class);
                startActivityForResult(intent1, IMG_CODE);
                break;
            case R.id.createact_back_img:  //返回
                finish();
                break;
            case R.id.time_limit_no: //活动时间不限
                // Time mode "0" means unlimited, so the start and end rows are hidden.
                isDate="0";
                timeLimitNo.setSelected(true);
                timeLimit.setSelected(false);
                selectTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.time_limit: //选择时间段
                isDate="1";
                timeLimitNo.setSelected(false);
                timeLimit.setSelected(true);
                selectTimeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_start_time_layout: //活动开始时间
                // type tells the shared picker callback which text to fill; the soft keyboard is
                // hidden before the picker opens.
                type =1;
                hideInputMethod();
                pvTime.show();
                break;
            case R.id.activity_end_time_layout: //活动结束时间
                type =2;
                hideInputMethod();
                pvTime.show();
                break;
            case R.id.on_the_line: //线上定位
                situs="1";
                onTheLine.setSelected(true);
                offTheLine.setSelected(false);
                selectRegionLayout.setVisibility(View.GONE);
                break;
            case R.id.off_the_line: //线下定位
                // Offline mode "2" reveals the address section; online mode "1" hides it.
                situs="2";
                onTheLine.setSelected(false);
                offTheLine.setSelected(true);
                selectRegionLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_location_layout: //定位地址
                hideInputMethod();
                // Reuses the intent variable declared in the change_scene case, which is legal
                // because the whole switch body is one scope.
                intent = new Intent(this, CreateLoactioanActivity.class);
                startActivityForResult(intent,adressCode);
                break;
            case R.id.charge_setting: //活动计费设置
                Intent intent2 = new Intent(this, ActivityChargeSettingActivity.class);
                // The cast selects the Serializable overload of putExtra; it holds because
                // moneyList is an ArrayList, which implements Serializable.
                intent2.putExtra("moneyList", (Serializable) moneyList);
                startActivityForResult(intent2, chargeCode);
                break;
            case R.id.way_of_promotion: //活动推广方式
                Intent intent3 = new Intent(this, ActivitySalesActivity.class);
                startActivityForResult(intent3, promotionCode);
                break;
            case R.id.edit_activity_detail: //编辑活动详情
                Intent intent4 = new Intent(this, ActivityDetailsActivity.class);
                intent4.putExtra("list", (Serializable) introList);
                startActivityForResult(intent4, detailsCode);
                break;
            case R.id.advanced_setup: //高级设置
                Intent intent5 = new Intent(this, ActivitiesSettingsActivity.class);
                // The current enroll fields are stored in detailsBean before it is passed, so the
                // settings screen gets them together with the earlier settings.
                detailsBean.setEnrollList(settingList);
                intent5.putExtra("bean", detailsBean);
                startActivityForResult(intent5, settingsCode);
                break;
            case R.id.release_right_now: //立即发布
                // Publish and preview run the same steps and differ only in syw and the progress
                // text; both read the current text fields, reset the upload state and start
                // releaseActivity.
                syw = true;
                startDate = startTimeText.getText().toString();
                endDate = endTimeText.getText().toString();
                title = createactNameEt.getText().toString().trim();
                address = addressText.getText().toString().trim();
                CustomProgress.show(this,"发布中...",true,null);
                // number and uploadList are reset together; without this releaseActivity would
                // resume partway through the list or send banners twice.
                number = 0;
                uploadList.clear();
                releaseActivity();
                break;
            case R.id.preview_button: //预览页面
                syw = false;
                startDate = startTimeText.getText().toString();
                endDate = endTimeText.getText().toString();
                title = createactNameEt.getText().toString().trim();
                address = addressText.getText().toString().trim();
                CustomProgress.show(this,"加载中...",true,null);
                number = 0;
                uploadList.clear();
                releaseActivity();
                break;
        }
    }

    /**
     * Builds the single date-time picker used for both start and end, with a selectable range from
     * today up to a fixed far date.
     */
    private void initTimePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        java.util.Date data= new Date();
        // Uses the deprecated Date getters: getYear counts from 1900, hence the addition, and
        // getMonth is already zero-based like Calendar. Only the date is set, so the time of day
        // stays the current one.
        startDate.set(data.getYear() + 1900,data.getMonth(),data.getDate());
        Calendar endDate = Calendar.getInstance();
        endDate.set(2059, 11, 28);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // type 1 stores the start time without checks; otherwise the pick is an end time
                // and is checked against the start shown on screen.
                if (type ==1){
                    startTimeText.setText(getTime(date));
                    // The start is also stored in detailsBean, which goes to the advanced-settings
                    // screen.
                    detailsBean.setStartDate(getTime(date));
                    LogUtils.e("===========time===", date.getTime() + "");
                }else{
                    String startTime = startTimeText.getText().toString().trim();
                    // The start text is turned back into a timestamp and compared with the picked
                    // time in seconds (milliseconds / 1000). The end is accepted only when it is
                    // strictly later: a start of 10:00 and an end of 10:00 are rejected with a
                    // toast. An empty timestamp means no start was chosen yet.
                    String timeStamp = StringUtils.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm");
                    if(!TextUtils.isEmpty(timeStamp)) {
                        long startTimeStamp = Long.parseLong(timeStamp);
                        long endetime = date.getTime()/1000;
                        if (startTimeStamp >= endetime){
                            showToast("结束报名的时间应大于开始时间");
                        }else{
                            endTimeText.setText(getTime(date));
                            detailsBean.setEndDate(getTime(date));
                        }
                    }else{
                        showToast("请先选择活动开始时间");
                    }

                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

    }

    /**
     * Formats to minute precision in the default time zone; onTimeSelect parses the same pattern
     * back, so both must stay in step.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }



    /**
     * Region data for the address picker comes from the shared-preferences cache when present and
     * from the server otherwise.
     */
    private void initAddressPickerView(){
        String addressStr = BaseApplication.getInstance().getBaseSharePreference().readRegion();
        //检测是否有保存地区数据
        if(!"".equals(addressStr)){
            initJsonData(addressStr);
        }else{
            getData();
        }
    }

    /**
     * Requests the full region list, sending the cached mtime; failures are ignored. On success
     * the rst.data string is cached and parsed; if the JSON cannot be read, cityString stays empty
     * and that empty value is what gets saved and parsed.
     */
    public void getData(){
        RequestParams params = new RequestParams();
        params.put("keyid", "1");
        params.put("mtime", BaseApplication.getInstance().getBaseSharePreference().readMtime()+"");
        AsyncHttpUtil.get("https://api.service.example/api.php?m=linkage.all", params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(Throwable arg0, String arg1) { }

            @Override
            public void onSuccess(int arg0, String result) {
                String cityString = "";
                try {
                    JSONObject object = new JSONObject(result);
                    cityString = object.getJSONObject("rst").getString("data");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseApplication.getInstance().getBaseSharePreference().saveRegion(cityString);
                initJsonData(cityString);
            }
        });




    }

    /**
     * Flattens the province, city and area tree into the three parallel lists of a three-level
     * picker. For a province with two cities, options2Items gets one list of two names and
     * options3Items one list holding two area lists.
     */
    private void initJsonData(String cityString){
        list.clear();
        List<ProvinceModel> list1 = FastJsonUtils.getObjectsList(cityString, ProvinceModel.class);
        list.addAll(list1);
        for (int i = 0; i < list.size(); i++) {                 //遍历省份
            options1Items.add(list.get(i).getName());           //添加省份

            ArrayList<String> CityList = new ArrayList<>();  //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）


            for (int c = 0; c < list.get(i).getChild().size(); c++) {//遍历该省份的所有城市
                String CityName = list.get(i).getChild().get(c).getName();
                CityList.add(CityName);//添加城市


                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city without areas gets one empty entry, so every city has a third-level list
                // of at least one item and the picker indices stay valid.
                if (list.get(i).getChild().get(c).getChild() == null || list.get(i).getChild().get(c).getChild().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < list.get(i).getChild().get(c).getChild().size(); d++) {//该城市对应地区所有数据
                        String AreaName = list.get(i).getChild().get(c).getChild().get(d).getName();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes permission results to the PermissionsManager library so its pending requests are
        // answered.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Each branch matches both request and result code, so a cancelled sub-screen, whose result
     * code is 0, changes nothing. The address screen answers with 272 and the photo viewer with
     * 102; the others echo their request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A newly picked cover path is appended and the banner rebuilt to show it.
        if( requestCode == IMG_CODE && resultCode == IMG_CODE ){
            //轮播图片选择返回
            if (data != null){
                String path = data.getStringExtra("IMG_CODE");
                imageList.add(path);
                initBanner();
            }
        }else if (requestCode == chargeCode && resultCode == chargeCode){
            //计费返回
            moneyList.clear();
            // The returned list replaces moneyList; the label shows its first cost, so the
            // sub-screen must return at least one entry.
            List<ActivityDetailsBean> ll = (List<ActivityDetailsBean>) data.getSerializableExtra("moneyList");
            moneyList.addAll(ll);
            chargeText.setText(moneyList.get(0).getCostName());
        }else if (requestCode == promotionCode && resultCode == promotionCode){
            //销售方式返回
            salesWay = data.getStringExtra("salesWay");
            salesWayStr = data.getStringExtra("salesWayStr");
            promotionText.setText(salesWayStr);
        }else if (requestCode == settingsCode && resultCode == settingsCode){ //高级设置
            // Advanced settings are copied both into the fields sent on submit and into
            // detailsBean, so reopening the settings screen shows them again. The enrollment dates
            // go to startTime and endTime, which are sent only when not empty.
            ActivityDetailsBean resultBean = (ActivityDetailsBean) data.getSerializableExtra("bean");
            sponsorName = resultBean.getSponsorName();
            contact = resultBean.getContact();
            hideEnroll = resultBean.getHideEnroll();
            hideAddr = resultBean.getHideAddr();
            hidePhoto = resultBean.getHidePhoto();
            hideFee = resultBean.getHideFee();
            isApplicantComment = resultBean.getIsApplicantComment();

            startTime = resultBean.getEnrollStartDate();
            endTime = resultBean.getEnrollEndDate();

            detailsBean.setEnrollStartDate(startTime);
            detailsBean.setEnrollEndDate(endTime);

            detailsBean.setSponsorName(sponsorName);
            detailsBean.setContact(contact);
            detailsBean.setHideEnroll(hideEnroll);
            detailsBean.setHideAddr(hideAddr);
            detailsBean.setHidePhoto(hidePhoto);
            detailsBean.setHideFee(hideFee);
            detailsBean.setIsApplicantComment(isApplicantComment);


            // The enroll list is replaced only when the screen returned one; detailsBean holds
            // settingList itself, so later changes to the list show through it.
            if (resultBean.getEnrollList()!=null){
                List<ActivityDetailsBean> resultList = resultBean.getEnrollList();
                settingList.clear();
                settingList.addAll(resultList);

                detailsBean.setEnrollList(settingList);
            }

        }else if (requestCode == adressCode && resultCode == 272 ){
            // Coordinates are kept as strings and sent as lat and lng; situs is not changed here.
            if (data != null){
                String address = data.getStringExtra("Address");
                addressText.setText(address);
                lat = data.getStringExtra("latitude");
                lng = data.getStringExtra("longitude");
            }
        }else if( requestCode == 101&&resultCode==102){

            //图片浏览返回
            List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
            // The viewer returns the remaining sources as JSON; an empty or missing list clears
            // the banner.
            if (ll!=null&&ll.size()>0){
                imageList.clear();
                imageList.addAll(ll);
            }else {
                imageList.clear();
            }
            initBanner();

        }else if (requestCode == detailsCode && resultCode == detailsCode){//详细介绍返回
            // A null list leaves introList as it was.
            List<ActivityDetailsBean> ll = (List<ActivityDetailsBean>) data.getSerializableExtra("list");
            if (ll!=null){
                introList.clear();
                introList.addAll(ll);
            }

        }

    }



    /**
     * One step of the upload chain. While number is below the size of imageList the next image is
     * handled, and every handled image calls back into this method; once all are done the cover
     * defaults to the first banner URL and the data goes to conmitData or previewData. With one
     * remote and one local image, the remote one is added at once, the local one is uploaded and
     * its success callback reaches the final branch; an empty imageList goes straight to
     * submission.
     */
    private void releaseActivity() {
        if(number < imageList.size()){
            getUpLoadImage();
        }else{
            if(syw){
                if (thumb == null && uploadList.size()>0){
                    thumb = uploadList.get(0).getUrl();
                }
                conmitData();
            }else{
                if (thumb == null && uploadList.size()>0){
                    thumb = uploadList.get(0).getUrl();
                }
                previewData();
            }
        }

    }

    /**
     * Index of the next image in imageList, shared by the chain steps and the upload callback; it
     * must be reset before each run.
     */
    private int number = 0;

    private void getUpLoadImage(){
        if(imageList.get(number).contains("http")){
            ActivityImageBean activityImageBean = new ActivityImageBean();
            // Remote entries are not uploaded again: the fixed static prefix is cut off by its
            // length, so each entry must start with exactly that prefix, as getActivityData builds
            // them. The index becomes the sort value.
            activityImageBean.setUrl(imageList.get(number).substring("https://oss.service.example/static".length()));
            activityImageBean.setAlt("");
            activityImageBean.setSort("" + number);
            uploadList.add(activityImageBean);
            number=number+1;
            releaseActivity();
        }else{
            // Local entries are uploaded, and the chain continues from the upload's success
            // callback.
            upLoadPic(imageList.get(number),number);
        }
    }

    /**
     * Uploads one local image as the multipart field imgFile. index is its position in imageList
     * at call time and becomes the sort value. If the path is empty or the file does not exist,
     * nothing is sent and the chain does not advance.
     */
    private void upLoadPic(String path,int index){
        if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            if(file!=null&&file.exists()){
                RequestParams params = new RequestParams();
                try {
                    params.put("imgFile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                AsyncHttpUtil.postFile("https://api.service.example/kindeditor/php/uploadApi.php?mode=3",path, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        super.onSuccess(i, s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // Only errno "0" advances the counter and continues the chain.
                            if (object.getString("errno").equals("0")) {
                                ActivityImageBean activityImageBean = new ActivityImageBean();
                                activityImageBean.setUrl(object.getString("url"));
                                activityImageBean.setAlt("");
                                activityImageBean.setSort(""+index);
                                uploadList.add(activityImageBean);
                                number=number+1;
                                releaseActivity();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        super.onFailure(throwable, s);
                        showToast("网络请求超时");
                        if(CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }
        }
    }

    /**
     * Builds the form body for publishing or editing, using bracketed keys such as banner[0][url]
     * or enrollfield[1][fieldName] for list entries. Apart from the request it ends with and the
     * share screen opened afterwards, it builds the same fields as previewData.
     */
    private void conmitData(){
        RequestParams params = new RequestParams();
        if (activityid!=null) params.put("activityid",activityid);
        params.put("memberid",BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("type","1");
        params.put("thumb",thumb);
        params.put("title",title);
        params.put("situs",situs);
        params.put("isDate",isDate);
        params.put("lat",lat);
        params.put("lng",lng);
        params.put("address",address);
        // endDate is sent only together with a non-empty startDate.
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate",startDate);
            params.put("endDate",endDate);
        }
        params.put("salesWay",salesWay);
        if (!TextUtils.isEmpty(startTime)){
            params.put("enrollStartDate",startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("enrollEndDate",endTime);
        }
        params.put("sponsorName",sponsorName);
        params.put("contact",contact);
        params.put("hideEnroll",hideEnroll);
        params.put("hideAddr",hideAddr);
        params.put("hidePhoto",hidePhoto);
        params.put("hideFee",hideFee);
        params.put("isApplicantComment",isApplicantComment);
        for (int i = 0; i < uploadList.size(); i++) {
            params.put("banner[" + i + "][sort]", uploadList.get(i).getSort());
            params.put("banner[" + i + "][url]", uploadList.get(i).getUrl());
            params.put("banner[" + i + "][ale]", uploadList.get(i).getAlt());
        }
        // With no enroll fields, two required fields, name and mobile number, are added to
        // settingList itself, so they remain in the list after this call.
        if (settingList.size()==0){
            ActivityDetailsBean bean = new ActivityDetailsBean();
            bean.setFieldName("姓名");
            bean.setStatus("1");
            bean.setIsmust("1");
            ActivityDetailsBean bean1 = new ActivityDetailsBean();
            bean1.setFieldName("手机号");
            bean1.setStatus("1");
            bean1.setIsmust("1");
            settingList.add(bean);
            settingList.add(bean1);
        }
        for (int i = 0; i < settingList.size(); i++) {
            if (activityid!=null) {
                // Existing field ids are sent only when editing an existing event.
                params.put("enrollfield[" + i + "][fieldid]", settingList.get(i).getFieldid());
            }
            params.put("enrollfield[" + i + "][fieldType]", "text");
            params.put("enrollfield[" + i + "][fieldName]", settingList.get(i).getFieldName());
            params.put("enrollfield[" + i + "][ismust]", settingList.get(i).getIsmust());
            params.put("enrollfield[" + i + "][options]", ",");
        }
        for (int i = 0; i < moneyList.size(); i++) {
            params.put("costSetting[" + i + "][costName]", moneyList.get(i).getCostName());
            params.put("costSetting[" + i + "][costMoney]", moneyList.get(i).getCostMoney());
            params.put("costSetting[" + i + "][costNum]", moneyList.get(i).getCostNum());
        }
        for (int i = 0; i < introList.size(); i++) {
            // Text blocks (type "1") send their text and an empty imgs value; any other type sends
            // empty text plus one url and sort pair per gridList image.
            if (introList.get(i).getType().equals("1")){
                params.put("wapContent[" + i + "][imgs]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][text]", "" + introList.get(i).getText());
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());
            }else{
                params.put("wapContent[" + i + "][text]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());
                for (int j = 0; j < introList.get(i).getGridList().size(); j++) {
                    params.put("wapContent["+i+"][imgs]["+j+"][url]",introList.get(i).getGridList().get(j).getUrl());
                    params.put("wapContent["+i+"][imgs]["+j+"][sort]",introList.get(i).getGridList().get(j).getSort());
                }
            }
        }
        // A new event goes to the publish URL; with an activityid the same body goes to the edit
        // URL.
        if (activityid == null) {
            AsyncHttpUtil.post("https://api.service.example/api.php?m=activity.publish", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    if(CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    try {
                        JSONObject object = new JSONObject(s);
                        // On errno "0" the returned share data opens ActivityShareActivity; the
                        // server message is shown as a toast whether or not the call succeeded.
                        if (object.getString("errno").equals("0")) {
                            ShareBean detailsBean = FastJsonUtils.parseObject(object.getString("rst"), ShareBean.class);

                            if(detailsBean!=null) {
                                // The new id is kept, so publishing again from this screen sends
                                // an edit instead of a second publish.
                                activityid = detailsBean.getActivityid();
                                Intent intent=new Intent(CreateAcivitiesActivity.this,ActivityShareActivity.class);
                                intent.putExtra("shareTitle",detailsBean.getShareTit());
                                intent.putExtra("shareContent",detailsBean.getShareDesc());
                                intent.putExtra("shareUrl",detailsBean.getShareUrl());
                                intent.putExtra("shareImgUrl",detailsBean.getShareImg());
                                intent.putExtra("shareUrlPoster",detailsBean.getShareUrl());
                                startActivity(intent);
                            }

                        }
                        showToast(object.getString("errmsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    showToast("网络请求超时");
                    if(CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }

                // The dialog is closed here as well; the showing check in each callback keeps it
                // from being hidden twice.
                @Override
                public void onFinish() {
                    super.onFinish();
                    if(CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            });
        }else{
            AsyncHttpUtil.post("https://api.service.example/api.php?m=activity.editInfo", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    if(CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    try {
                        JSONObject object = new JSONObject(s);
                        if (object.getString("errno").equals("0")) {
                            ShareBean detailsBean = FastJsonUtils.parseObject(object.getString("rst"), ShareBean.class);

                            if(detailsBean!=null) {
                                Intent intent=new Intent(CreateAcivitiesActivity.this,ActivityShareActivity.class);
                                intent.putExtra("shareTitle",detailsBean.getShareTit());
                                intent.putExtra("shareContent",detailsBean.getShareDesc());
                                intent.putExtra("shareUrl",detailsBean.getShareUrl());
                                intent.putExtra("shareImgUrl",detailsBean.getShareImg());
                                intent.putExtra("shareUrlPoster",detailsBean.getShareUrl());
                                startActivity(intent);
                            }
                        }
                        showToast(object.getString("errmsg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    showToast("网络请求超时");
                    if(CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if(CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Holds the last preview request body, set by previewData; being static, it outlives this
     * activity instance.
     */
    public static RequestParams myParams;

    /**
     * Loads an existing event or a template and fills the form. It posts to the template URL when
     * tplid is set and to the detail URL when activityid is set; with both set, two requests go
     * out and each response runs the same callback. On errno "0" the parsed object replaces
     * detailsBean and each field is copied to the form only when the server gave a value;
     * otherwise the message is shown.
     */
    private void getActivityData() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                if(object.getString("errno").equals("0")){
                    helper.showDataView();
                    detailsBean = FastJsonUtils.parseObject(object.getString("rst"), ActivityDetailsBean.class);

                    List<ActivityDetailsBean> imageL = FastJsonUtils.getObjectsList(detailsBean.getBanner(), ActivityDetailsBean.class);
                    imageList.clear();
                    for (int i = 0; i < imageL.size(); i++) {
                        // Server banner paths are relative; the static prefix is added for
                        // display, and getUpLoadImage strips it again before submit.
                        imageList.add("https://oss.service.example/static"+imageL.get(i).getUrl());
                    }
                    initBanner();
                    if (detailsBean.getEnrollfield()!=null){
                        List<ActivityDetailsBean> ll = FastJsonUtils.getObjectsList(detailsBean.getEnrollfield(), ActivityDetailsBean.class);
                        // Server lists replace the local ones only when non-empty, so an empty
                        // result keeps what the user already had.
                        if (ll != null && ll.size() > 0) {
                            settingList.clear();
                            settingList.addAll(ll);
                        }
                    }
                    // Every enroll field is marked status "1", the same value the default fields
                    // get.
                    for (int i = 0; i < settingList.size(); i++) {
                        settingList.get(i).setStatus("1");
                    }
                    if (detailsBean.getCostSetting()!=null) {
                        List<ActivityDetailsBean> ll1 = FastJsonUtils.getObjectsList(detailsBean.getCostSetting(), ActivityDetailsBean.class);
                        // chargeText shows the first cost name, as it does after the charge
                        // screen.
                        if (ll1 != null && ll1.size() > 0) {
                            moneyList.clear();
                            moneyList.addAll(ll1);
                            chargeText.setText(moneyList.get(0).getCostName());
                        }
                    }
                    if (detailsBean.getWapContent()!=null){
                        List<ActivityDetailsBean> ll = FastJsonUtils.getObjectsList(detailsBean.getWapContent(), ActivityDetailsBean.class);
                        if (ll!=null&&ll.size()>0){
                            // The hint reports the detail state: content added for a non-empty
                            // list, not added for an empty one, and a not-available text when the
                            // server sent no wapContent.
                            detailText.setHint("已添加内容");
                            introList.clear();
                            introList.addAll(ll);
                            for (int i = 0; i < introList.size(); i++) {
                                // Image blocks (type "2") carry their images as a JSON string in
                                // imgs, parsed here into gridList, which conmitData and
                                // previewData read.
                                if (introList.get(i).getType().equals("2")) {
                                    List<ActivityDetailsBean> gridListl = FastJsonUtils.getObjectsList(introList.get(i).getImgs(), ActivityDetailsBean.class);
                                    if (gridListl != null && gridListl.size() > 0) {
                                        introList.get(i).setGridList(gridListl);
                                    }
                                }
                            }
                        }else{
                            detailText.setHint("未添加内容");
                        }
                    }else{
                        detailText.setHint("暂无获取");
                    }

                    if (detailsBean.getThumb()!=null){
                        thumb = detailsBean.getThumb();
                    }
                    if (detailsBean.getActivityTit()!=null){
                        title = detailsBean.getActivityTit();
                    }
                    createactNameEt.setText(title);

                    // Time mode is switched on only for "1"; otherwise the toggles show unlimited,
                    // while isDate keeps its previous value.
                    if (detailsBean.getIsDate()!=null&&detailsBean.getIsDate().equals("1")){
                        isDate = detailsBean.getIsDate();
                        timeLimitNo.setSelected(false);
                        timeLimit.setSelected(true);
                        selectTimeLayout.setVisibility(View.VISIBLE);
                        // A date starting with "0" is treated as unset and not shown; the
                        // enrollment dates below follow the same rule.
                        if (detailsBean.getStartDate()!=null&&!detailsBean.getStartDate().startsWith("0")){
                            startDate = detailsBean.getStartDate();
                            startTimeText.setText(startDate);
                        }
                        if (detailsBean.getEndDate()!=null&&!detailsBean.getEndDate().startsWith("0")){
                            endDate = detailsBean.getEndDate();
                            endTimeText.setText(endDate);
                        }
                    }else{
                        timeLimitNo.setSelected(true);
                        timeLimit.setSelected(false);
                        selectTimeLayout.setVisibility(View.GONE);
                    }
                    // Only the offline mode "2" restores the coordinates and the address.
                    if (detailsBean.getSitus()!=null&&detailsBean.getSitus().equals("2")){
                        situs = detailsBean.getSitus();
                        onTheLine.setSelected(false);
                        offTheLine.setSelected(true);
                        selectRegionLayout.setVisibility(View.VISIBLE);
                        locationText.setHint("请选择定位地址");
                        lng = detailsBean.getLng();
                        lat = detailsBean.getLat();
                        address = detailsBean.getAddress();
                        addressText.setText(address);
                    }else {
                        onTheLine.setSelected(true);
                        offTheLine.setSelected(false);
                        selectRegionLayout.setVisibility(View.GONE);}
                    if (detailsBean.getSalesWay()!=null){
                        salesWay = detailsBean.getSalesWay();
                        salesWayStr = detailsBean.getSalesWayStr();
                        promotionText.setText(salesWayStr);
                    }
                    if (detailsBean.getSponsorName()!=null){
                        sponsorName = detailsBean.getSponsorName();
                    }
                    if (detailsBean.getContact()!=null){
                        contact = detailsBean.getContact();
                    }
                    if (detailsBean.getHideEnroll()!=null){
                        hideEnroll = detailsBean.getHideEnroll();
                    }
                    if (detailsBean.getHideAddr()!=null){
                        hideAddr = detailsBean.getHideAddr();
                    }
                    if (detailsBean.getHidePhoto()!=null){
                        hidePhoto = detailsBean.getHidePhoto();
                    }
                    if (detailsBean.getHideFee()!=null){
                        hideFee = detailsBean.getHideFee();
                    }
                    if (detailsBean.getIsApplicantComment()!=null){
                        isApplicantComment = detailsBean.getIsApplicantComment();
                    }
                    if (detailsBean.getEnrollStartDate()!=null&&!detailsBean.getEnrollStartDate().startsWith("0")){
                        startTime = detailsBean.getEnrollStartDate();
                    }
                    if (detailsBean.getEnrollEndDate()!=null&&!detailsBean.getEnrollEndDate().startsWith("0")){
                        endTime = detailsBean.getEnrollEndDate();
                    }

                }else{
                    showToast(object.getString("errmsg"));
                }
            }
            @Override
            public void sendFail(ExceptionType s) {
                // On failure the error view offers a retry that repeats the whole request.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivityData();
                    }
                });
            }
            @Override
            public void finish() {
            }
        });
        if (tplid != null) {
            http.post("https://api.service.example/api.php?m=activity.getTplData", Z_RequestParams.getDefaultActivitData(tplid),false);
        }
        if (activityid != null) {
            http.post("https://api.service.example/api.php?m=activity.detail",Z_RequestParams.getActivityDetails(activityid),false);
        }



    }

    /**
     * Enrollment start and end times, from the server or the advanced settings; sent only when not
     * empty.
     */
    private String startTime = null;
    private String endTime = null;

    /**
     * Builds the same body as conmitData, keeps it in myParams and posts it to the preview-cache
     * URL; on errno "0" ActivityPreviewActivity opens a preview page addressed by the user's uuid,
     * otherwise the server message is shown.
     */
    private void previewData(){
        RequestParams params = new RequestParams();
        if (activityid!=null) params.put("activityid",activityid);
        params.put("memberid",BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("type","1");
        params.put("thumb",thumb);
        params.put("title",title);
        params.put("situs",situs);
        params.put("isDate",isDate);
        params.put("lat",lat);
        params.put("lng",lng);
        params.put("address",address);
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate",startDate);
            params.put("endDate",endDate);
        }
        params.put("salesWay",salesWay);
        if (!TextUtils.isEmpty(startTime)){
            params.put("enrollStartDate",startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("enrollEndDate",endTime);
        }
        params.put("sponsorName",sponsorName);
        params.put("contact",contact);
        params.put("hideEnroll",hideEnroll);
        params.put("hideAddr",hideAddr);
        params.put("hidePhoto",hidePhoto);
        params.put("hideFee",hideFee);
        params.put("isApplicantComment",isApplicantComment);
        for (int i = 0; i < uploadList.size(); i++) {
            params.put("banner[" + i + "][sort]", uploadList.get(i).getSort());
            params.put("banner[" + i + "][url]", uploadList.get(i).getUrl());
            params.put("banner[" + i + "][ale]", uploadList.get(i).getAlt());
        }
        if (settingList.size()==0){
            ActivityDetailsBean bean = new ActivityDetailsBean();
            bean.setFieldName("姓名");
            bean.setStatus("1");
            bean.setIsmust("1");
            ActivityDetailsBean bean1 = new ActivityDetailsBean();
            bean1.setFieldName("手机号");
            bean1.setStatus("1");
            bean1.setIsmust("1");
            settingList.add(bean);
            settingList.add(bean1);
        }
        for (int i = 0; i < settingList.size(); i++) {
            if (activityid!=null) {
                params.put("enrollfield[" + i + "][fieldid]", settingList.get(i).getFieldid());
            }
            params.put("enrollfield[" + i + "][fieldType]", "text");
            params.put("enrollfield[" + i + "][fieldName]", settingList.get(i).getFieldName());
            params.put("enrollfield[" + i + "][ismust]", settingList.get(i).getIsmust());
            params.put("enrollfield[" + i + "][options]", ",");
        }
        for (int i = 0; i < moneyList.size(); i++) {
            params.put("costSetting[" + i + "][costName]", moneyList.get(i).getCostName());
            params.put("costSetting[" + i + "][costMoney]", moneyList.get(i).getCostMoney());
            params.put("costSetting[" + i + "][costNum]", moneyList.get(i).getCostNum());
        }
        for (int i = 0; i < introList.size(); i++) {
            if (introList.get(i).getType().equals("1")){
                params.put("wapContent[" + i + "][imgs]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][text]", "" + introList.get(i).getText());
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());
            }else{
                params.put("wapContent[" + i + "][text]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());
                for (int j = 0; j < introList.get(i).getGridList().size(); j++) {
                    params.put("wapContent["+i+"][imgs]["+j+"][url]",introList.get(i).getGridList().get(j).getUrl());
                    params.put("wapContent["+i+"][imgs]["+j+"][sort]",introList.get(i).getGridList().get(j).getSort());
                }
            }
        }

        myParams = params;

        AsyncHttpUtil.post("https://api.service.example/api.php?m=activity.saveCache", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                if(CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("errno").equals("0")){
                        Intent intent = new Intent(CreateAcivitiesActivity.this,ActivityPreviewActivity.class);
                        intent.putExtra("url","https://share.service.example/h5.php?m=activity.preview&uuid="+ BaseApplication.getInstance().getBaseSharePreference().readUuId());
                        intent.putExtra("activityid",activityid);
                        startActivity(intent);
                    }else{
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                showToast("网络请求超时");
                if(CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }
        });
    }

}
