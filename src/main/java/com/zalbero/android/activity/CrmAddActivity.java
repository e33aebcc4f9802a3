/*
 * Shows a form that adds a customer or edits an existing one, chosen by the status extra: "1"
 * adds, and any other value edits the customer passed in as a serializable bean. OnActCreate binds
 * the views, fills the form from the bean in edit mode, and starts loading the sources for the
 * picker. The title bar's right text validates the form. It then either posts a new customer or,
 * in edit mode, posts an update only when the tags, a field or the source differ from the bean.
 * Tags return from CrmSelectTagActivity through onActivityResult into list, which every save
 * sends, while oldList keeps the opening tags for the comparison.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.ActivityFromBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.customView.SingleTagView.SingleTag;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.Validation;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.bigkoo.pickerview.OptionsPickerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrmAddActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.name_editText)
    EditText nameEditText;
    @Bind(R.id.phone_editText)
    EditText phoneEditText;
    @Bind(R.id.company_editText)
    EditText companyEditText;
    @Bind(R.id.job_editText)
    EditText jobEditText;
    @Bind(R.id.address_editText)
    EditText addressEditText;
    @Bind(R.id.beizhu_editText)
    EditText beizhuEditText;
    @Bind(R.id.single_tag_view)
    SingleTag singleTagView;
    @Bind(R.id.tag_layout)
    RelativeLayout tagLayout;
    @Bind(R.id.from_text)
    TextView fromText;
    @Bind(R.id.activity_from_layout)
    LinearLayout activityFromLayout;

    /**
     * Source id sent with every save; null until the bean supplies one or the picker sets it.
     */
    private String fromId = null;
    /**
     * Mode taken from the intent and read by the title, the tag row layout, the save handler and
     * the tag screen launch. The intent must carry it, because it is compared with equals without
     * a null check.
     */
    private String status;

    /**
     * Form values, copied from the edit texts on each save tap and sent from these fields by
     * saveData and changeData.
     */
    private String name;
    private String phone;
    private String company;
    private String job;
    private String address;
    private String beizhu;
    private String customId;
    /**
     * Display title of the chosen source; only changeData passes it back to the caller.
     */
    private String from;
    /**
     * Tags currently selected. The tag screen's result replaces them, and at least one is required
     * before saving.
     */
    private List<CommonTagBean> list = new ArrayList<>();
    /**
     * Tags the bean carried on entry, used only to detect tag changes in edit mode.
     */
    private List<CommonTagBean> oldList = new ArrayList<>();
    /**
     * Replaced by the intent extra in OnActCreate, so it is null when the caller passes no bean.
     */
    private CommonTagBean bean = new CommonTagBean();
    /**
     * Change marker for edit mode, read just before the handler chooses between changeData and
     * finish.
     */
    private boolean flag = false;
    /**
     * Non-null only when the caller passed isFlag; a successful add then opens
     * CrmCustomManagerActivity before closing.
     */
    private String isFlag =null ;

    @Override
    public int getLayout() {
        return R.layout.activity_crm_add;

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Views must be bound before any field access below, because until this call they are all
        // null.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setRightText("保存");
        titleBar.setRightTextColor(R.color.text_red);
        // Runs on each tap. It copies the form into the fields, then checks the name, the phone
        // and the tags in that order. It stops at the first failure with a toast.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = nameEditText.getText().toString();
                phone = phoneEditText.getText().toString();
                company = companyEditText.getText().toString();
                job = jobEditText.getText().toString();
                address = addressEditText.getText().toString();
                beizhu = beizhuEditText.getText().toString();

                if (StringUtils.isEmpty(name)) {
                    showToast("姓名不能为空");
                    return;
                }

                // The phone must be non-empty and pass Validation.isPhoneNum; either failure shows
                // the same message.
                if (StringUtils.isEmpty(phone)|| !Validation.isPhoneNum(phone)) {
                    showToast("手机号信息不正确");
                    return;
                }
                if (list.size()<1){
                    showToast("请选择标签");
                    return;
                }

                // Add mode posts at once; edit mode first works out whether anything differs from
                // the opened bean.
                if (status.equals("1")) {
                    saveData();
                }else {
                    // A changed tag is any old tag with no entry of the same group and tag id in
                    // the new list; a different count alone counts as a change. The break only
                    // leaves the inner loop, so scanning goes on, which is harmless since flag never resets.
                    if (oldList.size()==list.size()) {
                        for (int i = 0; i < oldList.size(); i++) {
                            boolean found = false;
                            for (int j = 0; j < list.size(); j++) {
                                // A tag matches only when both gid and tagid are equal. For
                                // example, old [g1/t1, g2/t2] against new [g1/t1, g2/t3] leaves
                                // g2/t2 unmatched, which sets flag.
                                if (oldList.get(i).getGid().equals(list.get(j).getGid()) && oldList.get(i).getTagid().equals(list.get(j).getTagid())) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                flag = true;
                            }
                        }
                    }else {
                        flag=true;
                    }
                    // An edited field or source is a change too.
                    if (!TextUtils.equals(name, bean.getFullName()) || !TextUtils.equals(phone, bean.getMobile())
                            || !TextUtils.equals(company, bean.getCompanyName()) || !TextUtils.equals(job, bean.getJob())
                            || !TextUtils.equals(address, bean.getAddress()) || !TextUtils.equals(beizhu, bean.getRemark())
                            || !TextUtils.equals(fromId, bean.getFromid())) {
                        flag = true;
                    }
                    if (flag){
                        changeData();
                    }else {
                        // With nothing changed the edit screen just closes.
                        finish();
                    }
                }

            }
        });


        // The activity itself listens to both rows, and OnViewClick tells them apart by view id.
        tagLayout.setOnClickListener(this);
        activityFromLayout.setOnClickListener(this);

        Intent intent = getIntent();

        // The same status picks the title here and the tag row height further down.
        status = intent.getStringExtra("status");
        isFlag = intent.getStringExtra("isFlag");
        if (status.equals("1")) {
            titleBar.setTitle("添加客户");
        } else {
            titleBar.setTitle("修改客户");
        }

        // In add mode this may be null, and then every field below keeps its default.
        bean = (CommonTagBean) intent.getSerializableExtra("bean");

        if (bean != null) {
            customId = bean.getCustomid();
            LogUtils.e("---------", "customId="+customId);
            List<CommonTagBean> old = bean.getList();
            // Both lists start as copies of the bean's tags, so an untouched selection compares
            // equal in the save handler.
            if (old != null && old.size() > 0) {
                oldList.clear();
                list.clear();
                oldList.addAll(old);
                list.addAll(old);
                singleTagView.setTag(list);
                singleTagView.setFlag(true, false);
            }

            name = bean.getFullName();
            phone = bean.getMobile();
            company = bean.getCompanyName();
            job = bean.getJob();
            address = bean.getAddress();
            beizhu = bean.getRemark();
            from = bean.getFromTit();
            fromId = bean.getFromid();
        }
        // Add mode shows a 50dp tag row without the tag view. Edit mode makes the row 100dp and
        // shows the opening tags.
        if (status.equals("1")) {
            ViewGroup.LayoutParams layoutParams = tagLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = UIUtils.dp2px(50);
            tagLayout.setLayoutParams(layoutParams);
            singleTagView.setVisibility(View.GONE);
        }else {
            ViewGroup.LayoutParams layoutParams = tagLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = UIUtils.dp2px(100);
            tagLayout.setLayoutParams(layoutParams);
            singleTagView.setVisibility(View.GONE);
            singleTagView.setVisibility(View.VISIBLE);
            // Only non-empty values are written, so an empty bean field leaves its edit text as
            // the layout defines it.
            if (!StringUtils.isEmpty(name)) {
                nameEditText.setText(name);
            }
            if (!StringUtils.isEmpty(phone)) {
                phoneEditText.setText(phone);
            }
            if (!StringUtils.isEmpty(company)) {
                companyEditText.setText(company);
            }
            if (!StringUtils.isEmpty(job)) {
                jobEditText.setText(job);
            }
            if (!StringUtils.isEmpty(address)) {
                addressEditText.setText(address);
            }
            if (!StringUtils.isEmpty(beizhu)) {
                beizhuEditText.setText(beizhu);
            }
            if (!StringUtils.isEmpty(from)) {
                fromText.setText(from);
            }

        }

        // Sources load in both modes, and the picker is built only after this request succeeds.
        getFromData();
    }

    /**
     * Posts the form and the selected tags as a new customer. On errno "0" it shows errmsg, opens
     * the customer manager screen when isFlag was passed, and closes. Any other errno, or a failed
     * request, leaves the screen open with no message.
     */
    private void saveData() {
        AsyncHttpUtil<String> loginHttpUtil = new AsyncHttpUtil<>(CrmAddActivity.this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject json = new JSONObject(jsonStr);
                String msg = json.getString("errno");
                if (msg.equals("0")) {
                    showToast(json.getString("errmsg"));
                    if (isFlag != null){
                        startActivity(CrmCustomManagerActivity.class);
                    }
                    CrmAddActivity.this.finish();
                }

            }

            @Override
            public void sendFail(ExceptionType error) {

            }

            @Override
            public void finish() {

            }

        });

        // Parameters are built from the current fields, so this must run after the click handler
        // has copied the edit texts.
        loginHttpUtil.post("https://api.sample-crm.example/api.php?m=crm.addCustom", Z_RequestParams.addChangeCrmMessage(name, phone, company, job, address, beizhu,fromId,list), true);


    }

    /**
     * Posts an update keyed by customId. On errno "0" it returns the new values to the caller as a
     * new bean under result code 222 and closes. errmsg is shown for every parsed response,
     * whether it succeeded or not.
     */
    private void changeData() {
        AsyncHttpUtil<String> loginHttpUtil = new AsyncHttpUtil<>(CrmAddActivity.this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject json = new JSONObject(jsonStr);
                String msg = json.getString("errno");
                if (msg.equals("0")) {

                    // A new bean is built instead of changing the opened one, so fields not set
                    // here, customId among them, are not copied into the result.
                    CommonTagBean bean = new CommonTagBean();
                    bean.setFullName(name);
                    bean.setMobile(phone);
                    bean.setCompanyName(company);
                    bean.setJob(job);
                    bean.setAddress(address);
                    bean.setRemark(beizhu);
                    bean.setFromTit(from);
                    bean.setFromid(fromId);
                    bean.setList(list);
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    setResult(222, intent);
                    CrmAddActivity.this.finish();
                }
                showToast(json.getString("errmsg"));


            }

            @Override
            public void sendFail(ExceptionType error) {

            }

            @Override
            public void finish() {

            }

        });

        // customId was taken from the opened bean in OnActCreate.
        loginHttpUtil.post("https://api.sample-crm.example/api.php?m=crm.updCustom", Z_RequestParams.ChangeCrmMessage(customId, name, phone, company, job, address, beizhu,fromId,list), true);


    }


    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tag_layout:
                Intent intent = new Intent(this, CrmSelectTagActivity.class);
                // Only status "2" hands the current tags to the tag screen as a preselection;
                // status itself is passed on in every mode.
                if (status.equals("2")) {
                    intent.putExtra("list", (Serializable) list);
                }

                intent.putExtra("status", status);
                // Request code 11 is matched in onActivityResult together with result code 22.
                startActivityForResult(intent, 11);
                break;

            case R.id.activity_from_layout:
                // the picker only exists once the source list has loaded
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair, such as a cancelled tag screen, leaves list and the row unchanged.
        if (requestCode == 11 && resultCode == 22) {
            if (data != null) {
                List<CommonTagBean> old = (List<CommonTagBean>) data.getSerializableExtra("tags");
                // A non-empty result replaces list, grows the row to 100dp and shows the tags. An
                // empty or missing list keeps the previous contents of list but shrinks the row to
                // 50dp and hides the tags.
                if (old != null && old.size() > 0) {
                    list.clear();
                    list.addAll(old);
                    ViewGroup.LayoutParams layoutParams = tagLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = UIUtils.dp2px(100);
                    tagLayout.setLayoutParams(layoutParams);
                    singleTagView.setVisibility(View.VISIBLE);
                    singleTagView.setTag(list);
                    singleTagView.setFlag(true, false);
                } else {
                    ViewGroup.LayoutParams layoutParams = tagLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = UIUtils.dp2px(50);
                    tagLayout.setLayoutParams(layoutParams);
                    singleTagView.setVisibility(View.GONE);
                }


            }

        }
    }

    /**
     * Built on each successful source load and null until the first one.
     */
    private OptionsPickerView pvOptions;
    /**
     * Sources behind the picker; the picker's first option index points into this list.
     */
    private ArrayList<ActivityFromBean> fromList = new ArrayList<>();
    private void getFromData() {
        RequestParams params = new RequestParams();
        // The request carries only the stored uuid.
        params.put("uuid",BaseApplication.getInstance().getBaseSharePreference().readUuId());
        AsyncHttpUtil.post("https://api.sample-crm.example/api.php?m=crm.getActivity",params,new AsyncHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    String errmsg = obj.getString("errno");
                    if(errmsg.equals("0")){
                        // The rst value is read as a string and parsed into a list of
                        // ActivityFromBean objects.
                        List<ActivityFromBean> list = FastJsonUtils.getObjectsList(obj.getString("rst"), ActivityFromBean.class);
                        // A null or empty result leaves fromList and the picker as they were.
                        if (list != null && list.size() > 0 ) {
                            fromList.clear();
                            fromList.addAll(list);
                            initCustomOptionPicker();
                        }
                    }else {
                        showToast(obj.getString("errmsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    private void initCustomOptionPicker() {//条件选择器初始化
        // Only the first column is used, and options1 picks the entry from fromList. For example,
        // index 2 sets fromId, from and the row text from the third source's activityid and title.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(
                    int options1, int option2, int options3, View v) {
                fromId = fromList.get(options1).getActivityid();
                from = fromList.get(options1).getTitle();
                fromText.setText(fromList.get(options1).getTitle());
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();

        // Runs only after getFromData has filled fromList, so the picker always gets at least one
        // entry.
        pvOptions.setPicker(fromList);//添加数据
    }

}
