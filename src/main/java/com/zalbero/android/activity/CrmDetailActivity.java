/*
 * Shows one customer record received in the "bean" intent extra. It fills the title, the header
 * name, the detail rows and the tag view from that record, and builds an avatar from a remote
 * image or from the end of the name on a colour chosen by the phone number. Tapping the tag area
 * opens a tag picker (request 123), and the title bar's right text opens the edit screen (request
 * 111). onActivityResult copies what those screens return onto the same bean and list, then
 * refreshes the views. The bean and the list are shared between this screen, the tag view and the
 * outgoing intents.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.CircleTextImageView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.customView.SingleTagView.SingleTag;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FastJsonUtils;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrmDetailActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.the_crm_icon)
    CircleTextImageView theCrmIcon;
    @Bind(R.id.the_crm_name)
    TextView theCrmName;
    @Bind(R.id.single_tag_view)
    SingleTag singleTagView;
    @Bind(R.id.tag_layout)
    RelativeLayout tagLayout;
    @Bind(R.id.crm_name)
    TextView crmName;
    @Bind(R.id.crm_phone)
    TextView crmPhone;
    @Bind(R.id.crm_company)
    TextView crmCompany;
    @Bind(R.id.crm_job)
    TextView crmJob;
    @Bind(R.id.crm_address)
    TextView crmAddress;
    @Bind(R.id.crm_beizhu)
    TextView crmBeizhu;
    @Bind(R.id.crm_from)
    TextView crmFrom;

    /**
     * Tags shown by singleTagView. It is always cleared and refilled in place, never replaced, so
     * the same object stays attached to the bean, the tag view and the picker intent.
     */
    private List<CommonTagBean> list = new ArrayList<>();
    /**
     * Replaced in OnActCreate by the record from the intent; the edit and tag-picker launches send
     * this object and read its ids.
     */
    private CommonTagBean bean = new CommonTagBean();
    /**
     * Display copies of the bean's fields, set once on create and again after a successful edit.
     */
    private String fromTit, iconUrl, name, phone, company, job, address, beizhu;

    @Override
    public int getLayout() {
        return R.layout.activity_crm_detail;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because every line below dereferences a bound view.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setRightText("修改");
        titleBar.setRightTextColor(R.color.text_red);

        // The record's tags arrive as a JSON string in getTags and are parsed into beans below.
        bean = (CommonTagBean) getIntent().getSerializableExtra("bean");
        if(bean != null) {
            List<CommonTagBean> objectsList = FastJsonUtils.getObjectsList(bean.getTags(), CommonTagBean.class);
            // A null or empty parse leaves the list empty and the tag view unset.
            if(objectsList != null && objectsList.size() > 0) {
                list.clear();
                list.addAll(objectsList);
                bean.setList(list);
                singleTagView.setTag(list);
                singleTagView.setFlag(true,false);
            }

            fromTit = bean.getFromTit();
            iconUrl = bean.getAvatar();
            name = bean.getFullName();
            phone = bean.getMobile();
            company = bean.getCompanyName();
            job = bean.getJob();
            address = bean.getAddress();
            beizhu = bean.getRemark();
        }
        titleBar.setTitle(name);
        theCrmName.setText(name);
        crmName.setText(name);
        crmPhone.setText(phone);
        crmCompany.setText(company);
        crmJob.setText(job);
        crmAddress.setText(address);
        crmBeizhu.setText(beizhu);
        crmFrom.setText(fromTit);

        // Shows at most the last two characters of the name, e.g. "王小明" gives "小明"; a
        // one-character name is shown whole.
        if(name.length() > 1) {
            theCrmIcon.setText(name.substring(name.length() - 2));
        } else {
            theCrmIcon.setText(name);
        }
        theCrmIcon.setTextColor(Color.WHITE);
        // A non-empty iconUrl is a path appended to the fixed host, and the image is
        // centre-cropped into the icon in place of the text avatar.
        if(!"".equals(iconUrl)) {
            Glide.with(this).load("https://oss.crm-app.example/static"+iconUrl).centerCrop().into(theCrmIcon);
        } else {
            // No avatar: pick a fill color from the last digit of the phone number
            int number = (phone != null && phone.length() > 0) ? Math.max(0, Character.digit(phone.charAt(phone.length()-1), 10)) : 0;
            // Worked case: a phone ending in '7' gives 7 % 5 = 2, the third colour. A non-digit
            // last character makes Character.digit return -1, which Math.max turns into 0, the
            // first colour.
            switch (number % 5) {
                case 0:
                    theCrmIcon.setFillColor(Color.parseColor("#16c294"));
                    break;
                case 1:
                    theCrmIcon.setFillColor(Color.parseColor("#4ea9ea"));
                    break;
                case 2:
                    theCrmIcon.setFillColor(Color.parseColor("#f9d73a"));
                    break;
                case 3:
                    theCrmIcon.setFillColor(Color.parseColor("#d188e2"));
                    break;
                case 4:
                    theCrmIcon.setFillColor(Color.parseColor("#f7b45d"));
                    break;
            }
        }

        // The activity itself is the tag area's click listener.
        tagLayout.setOnClickListener(this);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen in status "2" with the current bean; the reply is handled
                // under request 111 with result 222.
                Intent intent = new Intent(CrmDetailActivity.this, CrmAddActivity.class);
                intent.putExtra("status","2");
                intent.putExtra("bean",bean);
                startActivityForResult(intent,111);
            }
        });
    }

    /**
     * Opens the tag picker in status "4" with the customer id and current tags; the reply is
     * handled under request 123 with result 321.
     */
    @Override
    public void OnViewClick(View v) {
        Intent intent = new Intent(this,CrmSelectTagActivity.class);
        intent.putExtra("status","4");
        // fromId is sent only when it is neither null nor empty.
        if(bean.getFromid() != null && !"".equals(bean.getFromid())) {
            intent.putExtra("fromId",bean.getFromid());
        }
        intent.putExtra("customId",bean.getCustomid());
        // The list field is an ArrayList, so it can travel as a Serializable extra.
        intent.putExtra("list", (Serializable) list);
        startActivityForResult(intent,123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editable fields are copied onto the existing bean, so fields the edit screen
        // does not return, such as the avatar, keep their values; the title bar
        // and icon are not refreshed here.
        if(requestCode == 111 && resultCode == 222) {
            // The edit screen returns its updated record under the same "bean" key.
            CommonTagBean crmMessageBean = (CommonTagBean) data.getSerializableExtra("bean");
            if(crmMessageBean != null) {
                bean.setList(crmMessageBean.getList());
                bean.setRemark(crmMessageBean.getRemark());
                bean.setJob(crmMessageBean.getJob());
                bean.setCompanyName(crmMessageBean.getCompanyName());
                bean.setMobile(crmMessageBean.getMobile());
                bean.setAddress(crmMessageBean.getAddress());
                bean.setFullName(crmMessageBean.getFullName());
                bean.setFromTit(crmMessageBean.getFromTit());
                bean.setFromid(crmMessageBean.getFromid());
                // The tag list is refilled from the returned record's list, which replaces the
                // shown tags even when it is empty.
                list.clear();
                list.addAll(bean.getList());
                singleTagView.setTag(list);

                // The display copies are refreshed from the merged bean before the text views are
                // set.
                name = bean.getFullName();
                phone = bean.getMobile();
                company = bean.getCompanyName();
                job = bean.getJob();
                address = bean.getAddress();
                beizhu = bean.getRemark();
                fromTit = bean.getFromTit();
                theCrmName.setText(name);
                crmName.setText(name);
                crmPhone.setText(phone);
                crmCompany.setText(company);
                crmJob.setText(job);
                crmAddress.setText(address);
                crmBeizhu.setText(beizhu);
                crmFrom.setText(fromTit);
            }
        }

        if(requestCode == 123 && resultCode == 321) {
            // The picker returns its selection under "tags".
            List<CommonTagBean> myList = (List<CommonTagBean>) data.getSerializableExtra("tags");
            // A null or empty selection leaves the current tags and bean unchanged.
            if(myList != null && myList.size() > 0) {
                list.clear();
                list.addAll(myList);
                bean.setList(list);
                singleTagView.setTag(list);
                singleTagView.setFlag(true,false);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
