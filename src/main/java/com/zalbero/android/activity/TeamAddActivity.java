/*
 * A form for adding a team member. The name and phone fields plus a manager toggle are packed into
 * a TeamCommonBean and returned to the calling activity with result code 111 under the extra key
 * bean. Both the right_sure text and the button return the same result, while left_cancel closes
 * without setting one. The switch_manager image flips between selected and not selected, keeping
 * isManager at "1" or "0". saveData is separate from that flow: it posts to the thumbs endpoint
 * and only reports when the list it gets back is empty or the request fails.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.TeamCommonBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加成员
 */

public class TeamAddActivity extends BaseActivity {

    @Bind(R.id.the_bold_title)
    TextView theBoldTitle;
    @Bind(R.id.the_small_title)
    TextView theSmallTitle;
    @Bind(R.id.left_text)
    TextView leftText;
    @Bind(R.id.text_name)
    EditText textName;
    @Bind(R.id.left_t)
    TextView leftT;
    @Bind(R.id.text_phone)
    EditText textPhone;
    @Bind(R.id.switch_manager)
    ImageView switchManager;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.left_cancel)
    TextView leftCancel;
    @Bind(R.id.right_sure)
    TextView rightSure;
    @Bind(R.id.delete_member)
    TextView deleteMember;

    /**
     * Sent as the manager flag: "1" when switchManager is selected and "0" otherwise, starting at
     * "0".
     */
    private String isManager = "0";

    /**
     * Mirrors the switch's selected state so each click knows which way to flip.
     */
    private boolean flag;

    @Override
    public int getLayout() {
        return R.layout.activity_add_team;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        leftCancel.setOnClickListener(this);
        rightSure.setOnClickListener(this);
        switchManager.setOnClickListener(this);
        button.setOnClickListener(this);
        // deleteMember gets a listener but has no case in OnViewClick, so its clicks fall to
        // default and do nothing.
        deleteMember.setOnClickListener(this);

    }

    /**
     * Rebuilt from the fields on every confirm, so nothing from an earlier attempt carries over.
     */
    private TeamCommonBean bean;

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.left_cancel:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no bean.
                finish();
                break;
            case R.id.right_sure:
                Intent intent = new Intent();
                bean = new TeamCommonBean();
                // Name and phone are trimmed, so "  abc " is returned as "abc"; empty fields pass
                // through as empty strings.
                bean.setFullName(textName.getText().toString().trim());
                bean.setIsManager(isManager);
                bean.setMobile(textPhone.getText().toString().trim());

                intent.putExtra("bean", bean);
                // Callers identify this result by code 111 and read the bean extra, so
                // TeamCommonBean has to be a type that Intent extras accept.
                setResult(111, intent);

                finish();
                break;
            case R.id.switch_manager:
                // Each tap inverts flag: the first tap selects the switch and sets isManager to
                // "1", and the second restores "0".
                if (flag) {
                    switchManager.setSelected(false);
                    flag = false;
                    isManager = "0";
                } else {
                    switchManager.setSelected(true);
                    flag = true;
                    isManager = "1";
                }
                break;
            case R.id.button:
                Intent intent1 = new Intent();
                bean = new TeamCommonBean();
                bean.setFullName(textName.getText().toString().trim());
                bean.setIsManager(isManager);
                bean.setMobile(textPhone.getText().toString().trim());

                intent1.putExtra("bean", bean);
                setResult(111, intent1);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    protected void saveData() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class,
                new IUpdateUI<String>() {
                    @Override
                    public void updata(String jsonStr) throws JSONException {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // The rst member is parsed as a list of TeamCommonBean; the list is only
                        // checked for emptiness and is not kept.
                        List<TeamCommonBean> rst = FastJsonUtils.getObjectsList(jsonObject.getString("rst"), TeamCommonBean.class);
                        if (rst == null || rst.size() <= 0) {
                            showToast("暂未获取到商圈信息");
                        }

                    }

                    @Override
                    public void sendFail(ExceptionType s) {
                        showToast("获取商圈信息失败");
                    }


                    @Override
                    public void finish() {
                    }
                });
        http.post("https://api.app.example/api.php?m=get.thumbs",
                Z_RequestParams.getDefaultBacImage(), false);
    }

}
