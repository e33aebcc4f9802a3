/*
 * Collects a shop name and an industry choice, then submits them to the server as a new or updated
 * business card. Clicking the name row or the industry row opens another activity for a result.
 * onActivityResult writes a returned name into the name field, or stores the ids and names of the
 * three industry levels and shows them joined as one label. The create button checks that both
 * texts are filled, then fIllInfos posts the stored values, choosing the endpoint from the
 * fillType extra read at creation. On a zero errno it returns to MainActivity and finishes.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Detail 填写信息
 * @use Activity   FillInformationActivity
 */
public class FillInformationActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.dialog_companyName_et)
    TextView dialogCompanyNameEt;
    @Bind(R.id.dialog_companyName_hint)
    TextView dialogCompanyNameHint;
    @Bind(R.id.dialog_industry_et)
    TextView dialogIndustryEt;
    @Bind(R.id.dialog_industry_hint)
    TextView dialogIndustryHint;
    @Bind(R.id.dialog_industry_ll)
    LinearLayout dialogIndustryLl;
    @Bind(R.id.dialog_zhuying_et)
    TextView dialogZhuyingEt;
    @Bind(R.id.dialog_zhuying_hint)
    TextView dialogZhuyingHint;
    @Bind(R.id.dialog_zhuying_rl)
    LinearLayout dialogZhuyingRl;
    @Bind(R.id.tv_create)
    Button tvCreate;
    @Bind(R.id.mydialog_close_img)
    ImageView mydialogCloseImg;
    @Bind(R.id.fillinfor_companyName_ll)
    LinearLayout companyName_ll;
    /**一级行业id*/
    private String firstId;
    /**二级行业id*/
    private String secondId;
    /**三级行业id*/
    private String thirdId;
    /**一级行业名称*/
    private String firstTag;
    /**二级行业名称*/
    private String secondTag;
    /**三级行业名称*/
    private String thirdTag;
    /**行业Id*/
    private String industryId;
    /**
     * Request codes for startActivityForResult. They only need to differ from each other so that
     * onActivityResult can tell which screen answered.
     */
    private int businessCode = 0x100;
    private int companyNameCode = 0x101;
    private int busniseCode = 0x102;
    /**
     * Read from the launching intent. In fIllInfos only the exact string "2" selects the edit
     * endpoint; any other value, null included, selects publish.
     */
    private String fillType;

    @Override
    public int getLayout() {
        return R.layout.activity_fillinformation;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come before the listener calls below, because they use the bound fields.
        // This activity is the click listener for all four views and handles them in OnViewClick.
        ButterKnife.bind(this);
        titleBar.setTitle("完善信息");
        fillType = getIntent().getStringExtra("fillType");
        companyName_ll.setOnClickListener(this);
        dialogIndustryLl.setOnClickListener(this);
        dialogZhuyingRl.setOnClickListener(this);
        tvCreate.setOnClickListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create:
                // The checks look only at the visible texts. The ids that get sent come from
                // fields set in onActivityResult, so a filled industry text is the sign that a
                // selection came back.
                String companyName = dialogCompanyNameEt.getText().toString().trim();
                String industry = dialogIndustryEt.getText().toString().trim();
                dialogZhuyingEt.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    showToast("请填写店铺的名称");
                    return;
                }
                if (TextUtils.isEmpty(industry)) {
                    showToast("请填写所在的行业");
                    return;
                }
                fIllInfos();
                break;
            case R.id.fillinfor_companyName_ll:
                Intent intent = new Intent(this, NickNameActivity.class);
                // Passes the current name so the edit screen can start from it, together with a
                // type value of 2.
                intent.putExtra("primary_name", dialogCompanyNameEt.getText().toString());
                intent.putExtra("type", 2);
                startActivityForResult(intent, companyNameCode);
                break;
            case R.id.dialog_industry_ll:
                Intent hangye = new Intent(this, SelectYangyeActivity.class);
                startActivityForResult(hangye, businessCode);
                break;
            case R.id.dialog_zhuying_rl:
                // When no industry is chosen yet this only shows a prompt; when one is set, the
                // click does nothing further here.
                if (TextUtils.isEmpty(dialogIndustryEt.getText().toString().trim())) {
                    showToast("请先选择行业");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any reply that carries a data intent is applied, and a null
        // intent leaves the fields as they were.
        if (requestCode == businessCode) {
            if (data != null) {
                firstTag = data.getStringExtra("firstTag");
                secondTag = data.getStringExtra("secondTag");
                thirdTag = data.getStringExtra("thirdTag");
                firstId = data.getStringExtra("firstId");
                secondId = data.getStringExtra("secondId");
                thirdId = data.getStringExtra("thirdId");
                // Builds the label from the level names: an empty third name gives two parts such
                // as A-B, otherwise the label has three parts, A-B-C.
                if (thirdTag.equals("")) {
                    dialogIndustryEt.setText(firstTag + "-" + secondTag);
                } else
                    dialogIndustryEt.setText(firstTag + "-" + secondTag + "-" + thirdTag);
                // The deepest non-empty id becomes industryId. For example, an empty thirdId with
                // secondId "12" gives "12"; when all three are empty it falls back to firstId.
                if (!TextUtils.isEmpty(thirdId)) {
                    industryId = thirdId;
                } else if (!TextUtils.isEmpty(secondId)) {
                    industryId = secondId;
                } else {
                    industryId = firstId;
                }
                dialogIndustryHint.setText("已填写");

            }
        } else if (requestCode == companyNameCode) {
            if (data != null) {
                String name = data.getStringExtra("name");
                dialogCompanyNameEt.setText(name);
                dialogCompanyNameHint.setText("已填写");
            }
        } else if (requestCode == busniseCode) {
        }
    }

    /**
     * 提交企业信息
     */
    private void fIllInfos() {
        RequestParams params = new RequestParams();
        // The member id and uuid come from the application's shared preferences, not from this
        // screen.
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("companyName", dialogCompanyNameEt.getText().toString().trim());
        params.put("industry", industryId);
        params.put("industry1", firstId);
        params.put("industry2", secondId);
        params.put("industry3", thirdId);
        params.put("industryStr", dialogIndustryEt.getText().toString().trim());
        String url;
        if (fillType != null && "2".equals(fillType)) {
            //更新
            url = "api.php?m=businesscard.editInfo";
        } else {
            //新建
            url = "api.php?m=businesscard.publish";
        }
        AsyncHttpUtil.post("https://api.app.example/" + url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject object = new JSONObject(content);
                    // errno is compared as a string; getString converts a numeric 0 in the JSON to
                    // "0", so that also matches.
                    if ("0".equals(object.getString("errno"))) {
                        showToast("信息已提交");
                        Intent intent = new Intent(FillInformationActivity.this, MainActivity.class);
                        // SINGLE_TOP reuses a MainActivity already at the top instead of creating
                        // another, and CLEAR_TOP removes the activities above an existing one.
                        // finish then drops this form in any case.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        FillInformationActivity.this.finish();
                    } else showToast(object.getString("errmsg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This class opens no progress dialog itself, so the check makes the hide happen
                // only when a dialog is already showing.
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
            }
        });
    }
}
