/*
 * Edits the enrolment settings of an ActivityDetailsBean received in the "bean" extra and hands
 * the edited bean back as the result. On create it fills two time fields, two text fields and five
 * switch images from the bean, builds one date-time picker, and turns the bean's enrol list into
 * tags that end with a "+" tag. Each time picked is checked against the other enrolment time and
 * the bean's own start or end date before it is written. The "+" tag opens ActBitianxiangActivity,
 * and the list that comes back replaces the tags. Leaving through the title bar's left area or the
 * back key copies every field and switch into the bean and returns it with result code 19.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.bean.Tag;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.tagView.SingleTagView;
import com.zalbero.android.customView.tagView.TagView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.StringUtils;
import com.bigkoo.pickerview.TimePickerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***
 * 活动高级设置
 */
public class ActivitiesSettingsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.settingsact_singleTagView)
    SingleTagView tagView;
    @Bind(R.id.settingact_starttime_et)
    TextView starttimeEt;
    @Bind(R.id.settingact_starttime_linear)
    LinearLayout starttimeLinear;
    @Bind(R.id.settingact_endtime_tv)
    TextView endtimeTv;
    @Bind(R.id.settingact_endtime_linear)
    LinearLayout endtimeLinear;
    @Bind(R.id.settingact_companyName_et)
    EditText settingactCompanyNameEt;
    @Bind(R.id.settingact_phone_et)
    EditText settingactPhoneEt;
    @Bind(R.id.setting_layout1)
    LinearLayout settingLayout1;
    @Bind(R.id.setting_layout2)
    LinearLayout settingLayout2;
    @Bind(R.id.setting_layout3)
    LinearLayout settingLayout3;
    @Bind(R.id.setting_layout4)
    LinearLayout settingLayout4;
    @Bind(R.id.setting_layout5)
    LinearLayout settingLayout5;
    @Bind(R.id.switch_image1)
    ImageView switchImage1;
    @Bind(R.id.switch_image2)
    ImageView switchImage2;
    @Bind(R.id.switch_image3)
    ImageView switchImage3;
    @Bind(R.id.switch_image4)
    ImageView switchImage4;
    @Bind(R.id.switch_image5)
    ImageView switchImage5;
    @Bind(R.id.time_layout)
    LinearLayout timeLayout;

    /**
     * Built once in initTimePicker and shared by both time rows, so it must exist before
     * OnViewClick calls show.
     */
    private TimePickerView pvTime;
    /**
     * Selects which field the shared picker fills: 1 fills the enrolment start, any other value
     * fills the end. OnViewClick sets it just before showing the picker.
     */
    private int type = 1;
    /**
     * The same list object is turned into tags, sent to the add screen, and written into the bean
     * on exit.
     */
    private List<ActivityDetailsBean> opstionsList;
    /**
     * Holds one tag per entry of opstionsList, plus a trailing "+" tag. Every tag's id equals its
     * index.
     */
    private List<Tag> opstionsTag;
    private int settingsCode = 19;
    /**
     * Request code for the add screen. onActivityResult ignores results that carry any other code.
     */
    private int ADDRCODE = 18;
    /**
     * Stays null unless inigetIntent finds a bean value that does not start with "0". On exit it
     * is overwritten with the trimmed field text, so it may become "".
     */
    private String startTime;
    private String endTime;
    private String companyName;
    private String phoneNumber;
    /**
     * On input, only "1" counts as selected. On exit these fields are always exactly "1" or "0".
     */
    private String flag1;
    private String flag2;
    private String flag3;
    private String flag4;
    private String flag5;
    /**
     * Replaced by the intent extra in OnActCreate before any use.
     */
    private ActivityDetailsBean bean = new ActivityDetailsBean();
    private String isDate;
    /**
     * The activity's own start and end dates, used only as limits for the enrolment times. A null
     * value turns that limit off.
     */
    private String startDates;
    private String endDates;

    @Override
    public int getLayout() {
        return R.layout.activity_activitiessettings;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must come before any view field is used below.
        ButterKnife.bind(this);
        titleBar.setTitle("高级设置");
        titleBar.leftBack(this);
        // A missing "bean" extra leaves bean null, and the next line then throws a
        // NullPointerException.
        bean = (ActivityDetailsBean) getIntent().getSerializableExtra("bean");
        isDate = bean.getIsDate();
        List<ActivityDetailsBean> getList = bean.getEnrollList();
        // Needs bean and the bound views, and only fills views and fields. opstionsList does not
        // exist yet at this point.
        inigetIntent();

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current screen state rather than the values loaded at start, so edits
                // and picks made on screen are what get returned.
                startTime = starttimeEt.getText().toString().trim();
                endTime = endtimeTv.getText().toString().trim();
                companyName = settingactCompanyNameEt.getText().toString().trim();
                phoneNumber = settingactPhoneEt.getText().toString().trim();
                flag1 = switchImage1.isSelected() ? "1" : "0";
                flag2 = switchImage2.isSelected() ? "1" : "0";
                flag3 = switchImage3.isSelected() ? "1" : "0";
                flag4 = switchImage4.isSelected() ? "1" : "0";
                flag5 = switchImage5.isSelected() ? "1" : "0";
                Intent intent = new Intent();
                bean.setEnrollList(opstionsList);
                bean.setEnrollStartDate(startTime);
                bean.setEnrollEndDate(endTime);
                bean.setSponsorName(companyName);
                bean.setContact(phoneNumber);
                bean.setHideEnroll(flag1);
                bean.setHideAddr(flag2);
                bean.setHidePhoto(flag3);
                bean.setHideFee(flag4);
                bean.setIsApplicantComment(flag5);
                intent.putExtra("bean", bean);
                // The caller receives result code 19, not RESULT_OK, together with the edited
                // bean.
                setResult(settingsCode, intent);
                finish();
            }
        });
        // OnViewClick switches on the ids of these seven rows.
        starttimeLinear.setOnClickListener(this);
        endtimeLinear.setOnClickListener(this);
        settingLayout1.setOnClickListener(this);
        settingLayout2.setOnClickListener(this);
        settingLayout3.setOnClickListener(this);
        settingLayout4.setOnClickListener(this);
        settingLayout5.setOnClickListener(this);
        initTimePicker();
        // A new list is filled from the bean's list, so opstionsList is never null after create. A
        // null or empty enrol list leaves it empty, and initOps then adds the two default fields.
        opstionsList = new ArrayList<>();
        opstionsTag = new ArrayList<>();
        opstionsList.clear();
        if (getList != null && getList.size() > 0) {
            opstionsList.addAll(getList);
        }
        initOps(opstionsList);
    }

    /**
     * Copies the bean's values into fields and views. A date that starts with "0" is treated as
     * unset: its field stays null, and the view shows a hint instead of text.
     */
    private void inigetIntent() {
        if (bean.getStartDate() != null && !bean.getStartDate().startsWith("0")) {
            startDates = bean.getStartDate();
        }
        if (bean.getEndDate() != null && !bean.getEndDate().startsWith("0")) {
            endDates = bean.getEndDate();
        }
        if (bean.getEnrollStartDate() != null && !bean.getEnrollStartDate().startsWith("0")) {
            startTime = bean.getEnrollStartDate();
        }
        if (bean.getEnrollEndDate() != null && !bean.getEnrollEndDate().startsWith("0")) {
            endTime = bean.getEnrollEndDate();
        }
        companyName = bean.getSponsorName();
        phoneNumber = bean.getContact();
        flag1 = bean.getHideEnroll();
        flag2 = bean.getHideAddr();
        flag3 = bean.getHidePhoto();
        flag4 = bean.getHideFee();
        flag5 = bean.getIsApplicantComment();
        if (!TextUtils.isEmpty(startTime)) {
            starttimeEt.setText(startTime);
        } else {
            starttimeEt.setHint("请选择报名开始时间");
        }
        if (!TextUtils.isEmpty(endTime)) {
            endtimeTv.setText(endTime);
        } else {
            endtimeTv.setHint("请选择报名结束时间");
        }

        if (!TextUtils.isEmpty(companyName)) {
            settingactCompanyNameEt.setText(companyName);
        } else {
            settingactCompanyNameEt.setHint("请输入主办方名称");
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            settingactPhoneEt.setText(phoneNumber);
        } else {
            settingactPhoneEt.setHint("请输入联系电话");
        }
        // Only the exact string "1" selects a switch. A null or any other value clears it.
        if (flag1 != null && flag1.equals("1")) {
            switchImage1.setSelected(true);
        } else {
            switchImage1.setSelected(false);
        }
        if (flag2 != null && flag2.equals("1")) {
            switchImage2.setSelected(true);
        } else {
            switchImage2.setSelected(false);
        }
        if (flag3 != null && flag3.equals("1")) {
            switchImage3.setSelected(true);
        } else {
            switchImage3.setSelected(false);
        }
        if (flag4 != null && flag4.equals("1")) {
            switchImage4.setSelected(true);
        } else {
            switchImage4.setSelected(false);
        }
        if (flag5 != null && flag5.equals("1")) {
            switchImage5.setSelected(true);
        } else {
            switchImage5.setSelected(false);
        }

    }

    @Override
    public void OnViewClick(View v) {
        // The two time rows set type and then open the shared picker. The five setting rows each
        // flip the selected state of their matching switch image.
        switch (v.getId()) {
            case R.id.settingact_starttime_linear:
                type = 1;
                pvTime.show();
                break;
            case R.id.settingact_endtime_linear:
                type = 2;
                // The end picker opens only once the start field has text, because the end check
                // needs a start time to compare with.
                if(TextUtils.isEmpty(starttimeEt.getText().toString().trim())){
                    showToast("请先填写报名开始时间");
                }else{
                    pvTime.show();
                }
                break;
            case R.id.setting_layout1:
                // Inverts the selection. The exit code later reads it back as "1" or "0".
                switchImage1.setSelected(!switchImage1.isSelected() ? true : false);
                break;
            case R.id.setting_layout2:
                switchImage2.setSelected(!switchImage2.isSelected() ? true : false);
                break;
            case R.id.setting_layout3:
                switchImage3.setSelected(!switchImage3.isSelected() ? true : false);
                break;
            case R.id.setting_layout4:
                switchImage4.setSelected(!switchImage4.isSelected() ? true : false);
                break;
            case R.id.setting_layout5:
                switchImage5.setSelected(!switchImage5.isSelected() ? true : false);
                break;
        }
    }


    /**
     * Builds the single picker, which covers year through minute. Its listener validates each
     * picked time against the current field text and the activity dates, all compared in seconds.
     */
    private void initTimePicker() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        //系统当前时间
        Calendar startDate = Calendar.getInstance();
        Date data = new Date();
        // Date.getYear counts years since 1900, and getMonth is 0-based like Calendar, so this
        // sets today's date. The time of day stays from getInstance, so the earliest selectable
        // moment is the present.
        startDate.set(data.getYear() + 1900, data.getMonth(), data.getDate());

        //结束日期
        Calendar endDate = Calendar.getInstance();
        // Upper limit of the picker. The hour and minute also keep the current time.
        endDate.set(2059, 11, 28);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type == 1) {
                    // Converted to seconds, because the stamps parsed below are compared as second
                    // counts.
                    long time = date.getTime() / 1000;
                    String endStamp = StringUtils.date2TimeStamp(endtimeTv.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                    // An empty end field gives no stamp, so no check applies. Otherwise the start
                    // must be strictly before the end; a start equal to the end is rejected.
                    if (!TextUtils.isEmpty(endStamp) && time >= Long.parseLong(endStamp)) {
                        showToast("报名结束时间应大于开始时间");
                        return;
                    }
                    // A null startDates turns this check off. Otherwise the enrolment start must
                    // fall before the activity starts.
                    String timeStamp = StringUtils.date2TimeStamp(startDates, "yyyy-MM-dd HH:mm");
                    if (!TextUtils.isEmpty(timeStamp)) {
                        long l = Long.parseLong(timeStamp);
                        if (time >= l) {
                            showToast("报名开始时间应在活动开始之前");
                        } else {
                            starttimeEt.setText(getTime(date));
                        }
                    } else {
                        starttimeEt.setText(getTime(date));
                    }
                } else {
                    // The start stamp comes from the field text that getTime wrote, in the same
                    // pattern used to parse it here.
                    String sss = StringUtils.date2TimeStamp(starttimeEt.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                    String timeStamp = StringUtils.date2TimeStamp(endDates, "yyyy-MM-dd HH:mm");
                    if (!TextUtils.isEmpty(sss)) {

                        // These locals hide the startTime and endTime fields, so the fields are
                        // not changed here.
                        long startTime = Long.parseLong(sss);
                        long endTime = date.getTime() / 1000;

                        // The enrolment end must fall before the activity's end date, when one is
                        // known. This check runs before the start/end comparison.
                        if(!TextUtils.isEmpty(timeStamp)){
                            long l = Long.parseLong(timeStamp);
                            if(endTime >= l){
                                showToast("报名截止时间应在活动结束之前");
                                return;
                            }
                        }

                        // Uses >=, so an end equal to the start is refused.
                        if (startTime >= endTime) {
                            showToast("报名结束时间应大于开始时间");
                        } else {
                            endtimeTv.setText(getTime(date));
                        }

                    }else {
                        // Reached when the start text is present but does not parse to a stamp.
                        showToast("请先选择活动报名开始时间");
                    }
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("年", "月", "日", "时", "分", "")
                .setDividerColor(0xFF444444)
                .setContentSize(16)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }


    /**
     * Formats with the same "yyyy-MM-dd HH:mm" pattern the picker checks parse, so written times
     * can be compared on the next pick.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * Rebuilds every tag from the list and sets them on tagView. Both callers pass opstionsList
     * itself, so newlist and opstionsList are the same object.
     */
    private void initOps(List<ActivityDetailsBean> newlist) {
        // Cleared first because onActivityResult calls this again after create.
        opstionsTag.clear();
        if (newlist != null && newlist.size() > 0) {
            for (int i = 0; i < newlist.size(); i++) {
                Tag tag = new Tag();
                tag.setId(i);
                String imgType = newlist.get(i).getIsmust();
                String title;
                // A required field gets " *" after its name. For example, "姓名" with ismust "1"
                // shows as "姓名 *".
                if (imgType != null && "1".equals(imgType)) {
                    title = newlist.get(i).getFieldName() + " *";
                } else {
                    title = newlist.get(i).getFieldName();
                }
                tag.setTitle(title);
                tag.setChecked(false);
                tag.setBackgroundResId(R.drawable.settingsact_option_true);
                tag.setTextResId(R.color.text_red);
                tag.setTextSize(13);
                opstionsTag.add(tag);
            }
        } else {
            // Appends the two default fields to opstionsList. Because newlist is that same list,
            // the loop below then tags those defaults.
            addDefaultData();
            if (opstionsList != null && opstionsList.size() > 0) {
                for (int i = 0; i < opstionsList.size(); i++) {
                    Tag tag = new Tag();
                    tag.setId(i);
                    String imgType = opstionsList.get(i).getIsmust();
                    String title;
                    if (imgType != null && "1".equals(imgType)) {
                        title = opstionsList.get(i).getFieldName() + " *";
                    } else {
                        title = opstionsList.get(i).getFieldName();
                    }
                    tag.setTitle(title);
                    tag.setChecked(false);
                    tag.setBackgroundResId(R.drawable.settingsact_option_true);
                    tag.setTextResId(R.color.text_red);
                    tag.setTextSize(13);
                    opstionsTag.add(tag);
                }
            }
        }
        //末尾添加“+”条目，点击后进入添加页面

        Tag tag = new Tag();
        // The count before adding becomes the id, so this id equals the last index. With two
        // fields the "+" tag gets id 2.
        tag.setId(opstionsTag.size());
        tag.setTitle("　+　");
        tag.setChecked(false);
        tag.setBackgroundResId(R.drawable.settingsact_option_true);
        tag.setTextResId(R.color.text_red);
        tag.setTextSize(13);
        opstionsTag.add(tag);
        // setTags receives the rebuilt list each time. The listener is replaced on every call.
        tagView.setIsSingle(false);
        tagView.setTagViewTextColorRes(R.color.text_red);
        tagView.setTags(opstionsTag);
        tagView.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag, boolean isSinggle) {
                // Only the trailing "+" tag matches; with three fields that means id 3 against a
                // size of 4. Clicks on any other tag do nothing.
                if (tag.getId() == opstionsTag.size() - 1) {
                    Intent add = new Intent(ActivitiesSettingsActivity.this, ActBitianxiangActivity.class);
                    // opstionsList is an ArrayList, which is Serializable, so this cast succeeds.
                    add.putExtra("opstionsList",  (Serializable) opstionsList);
                    startActivityForResult(add, ADDRCODE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any return carrying data with this request code is
        // accepted.
        if (requestCode == ADDRCODE && data != null) {
            List<ActivityDetailsBean> newlist = (List<ActivityDetailsBean>) data.getSerializableExtra("ActSettingsOptionsBean");
            // A null list keeps the current fields. An empty list goes to initOps, which adds the
            // two defaults again.
            if (newlist != null) {
                opstionsList.clear();
                opstionsList.addAll(newlist);
                initOps(opstionsList);
            }

        }
    }

    @Override
    public void onBackPressed() {
        startTime = starttimeEt.getText().toString().trim();
        endTime = endtimeTv.getText().toString().trim();
        companyName = settingactCompanyNameEt.getText().toString().trim();
        phoneNumber = settingactPhoneEt.getText().toString().trim();
        flag1 = switchImage1.isSelected() ? "1" : "0";
        flag2 = switchImage2.isSelected() ? "1" : "0";
        flag3 = switchImage3.isSelected() ? "1" : "0";
        flag4 = switchImage4.isSelected() ? "1" : "0";
        flag5 = switchImage5.isSelected() ? "1" : "0";
        Intent intent = new Intent();
        bean.setEnrollList(opstionsList);
        bean.setEnrollStartDate(startTime);
        bean.setEnrollEndDate(endTime);
        bean.setSponsorName(companyName);
        bean.setContact(phoneNumber);
        bean.setHideEnroll(flag1);
        bean.setHideAddr(flag2);
        bean.setHidePhoto(flag3);
        bean.setHideFee(flag4);
        bean.setIsApplicantComment(flag5);
        intent.putExtra("bean", bean);
        setResult(settingsCode, intent);
        finish();
        // Runs after finish and the result have been set, so the result is already in place.
        super.onBackPressed();
    }

    /**
     * Adds the two fields every enrolment starts with. Both are marked required, so their tags
     * show " *".
     */
    private void addDefaultData() {
        ActivityDetailsBean bean1 = new ActivityDetailsBean();
        bean1.setFieldName("姓名");
        bean1.setStatus("1");
        bean1.setIsmust("1");
        ActivityDetailsBean bean2 = new ActivityDetailsBean();
        bean2.setFieldName("手机号");
        bean2.setStatus("1");
        bean2.setIsmust("1");
        opstionsList.add(bean1);
        opstionsList.add(bean2);
    }

    /**
     * Adds two tags without " *". Both take the tag count from before either was added as their
     * id.
     */
    private void addDefault() {
        Tag tag = new Tag();
        tag.setId(opstionsTag.size());
        tag.setTitle("姓名");
        tag.setChecked(false);
        tag.setBackgroundResId(R.drawable.settingsact_option_true);
        tag.setTextResId(R.color.text_red);
        tag.setTextSize(13);
        Tag tag1 = new Tag();
        tag1.setId(opstionsTag.size());
        tag1.setTitle("手机号");
        tag1.setChecked(false);
        tag1.setBackgroundResId(R.drawable.settingsact_option_true);
        tag1.setTextResId(R.color.text_red);
        tag1.setTextSize(13);

        opstionsTag.add(tag);
        opstionsTag.add(tag1);
    }

    /**
     * Binds the annotated fields once the superclass's onCreate has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
