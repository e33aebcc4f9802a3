/*
 * Create team screen: the user names a team, picks industries on another screen and adds members
 * one at a time through an edit dialog. Each added member is appended to the shared list, and the
 * whole list is handed to TeamCreateAdapter so the NoScrollListView shows every member so far.
 * getData instead fetches a list from the server and, when the list is non-empty, replaces the
 * same shared list before refreshing the adapter. OnActCreate must bind the views and create the
 * adapter before any click or fetch can reach them.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.TeamCreateAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.TeamCommonBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建团队
 */

public class TeamCreateActivity extends BaseActivity {
    /**
     * Created in OnActCreate; every later setList call relies on it being non-null.
     */
    private TeamCreateAdapter adapter;
    /**
     * Single backing list shared by the dialog callbacks and getData, so fetched data and
     * hand-added members overwrite or extend each other.
     */
    private List<TeamCommonBean> list = new ArrayList<>();
    /**
     * Selected service ids sent to SpecialServiceActivity; declared as a List but built as an
     * ArrayList, which the cast in OnViewClick depends on.
     */
    private List<String> stringsList = new ArrayList<>();
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.team_name)
    EditText teamName;
    @Bind(R.id.team_jobs)
    TextView teamJobs;
    @Bind(R.id.team_number)
    TextView teamNumber;
    @Bind(R.id.listView)
    NoScrollListView listView;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.add_linearLayout)
    LinearLayout addLinearLayout;
    @Bind(R.id.job_layout)
    RelativeLayout jobLayout;
    @Bind(R.id.out_team)
    TextView outTeam;


    @Override
    public int getLayout() {
        return R.layout.activity_team_create;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("创建团队");
        titleBar.leftBack(this);
        // Must exist before listView.setAdapter below and before any click can call setList.
        adapter = new TeamCreateAdapter();
        button.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
        addLinearLayout.setOnClickListener(this);
        listView.setAdapter(adapter);

        // Starts each creation with an empty member list.
        list.clear();

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.job_layout://擅长行业
                // Opens industry selection and passes along the currently selected service ids.
                Intent intent = new Intent(this, SpecialServiceActivity.class);
                intent.putExtra("", "");
                intent.putExtra("industryId", "");
                // The cast succeeds only because stringsList was created as an ArrayList;
                // reassigning it to another List type would throw ClassCastException here.
                intent.putStringArrayListExtra("serviceId", (ArrayList<String>) stringsList);
                // 291 is the request code that will come back together with this activity's
                // result.
                startActivityForResult(intent, 291);
                break;
            case R.id.add_linearLayout://添加成员

                // Both dialog buttons lead to the same add, so "save and continue" and "save"
                // build identical member entries here.
                DialogUtil.showEditDialog(TeamCreateActivity.this, "添加成员", "保存并继续添加", "保存", "0", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok(String name, String mobile) {
                        TeamCommonBean bean = new TeamCommonBean();
                        bean.setFullName(name);
                        bean.setMobile(mobile);
                        // Members added by hand are stored as non-managers, with the flag written
                        // as the string "0".
                        bean.setIsManager("0");
                        list.add(bean);
                        // The full accumulated list is passed each time; after two adds the
                        // adapter receives both members, not just the newest one.
                        adapter.setList(list);

                    }

                    @Override
                    public void no(String name, String mobile) {
                        TeamCommonBean bean = new TeamCommonBean();
                        bean.setFullName(name);
                        bean.setMobile(mobile);
                        bean.setIsManager("0");
                        // Same steps as ok: append the member and pass the whole list to the
                        // adapter.
                        list.add(bean);
                        adapter.setList(list);

                    }

                    @Override
                    public void message() {

                    }


                });

                break;
        }
    }


    /**
     * 获取机构商圈
     */
    protected void getData() {
        // Response handling: updata parses the body as JSON and reads the "rst" string as a list
        // of TeamCommonBean; sendFail shows a toast when the request fails.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(TeamCreateActivity.this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String obj) throws JSONException {
                // A malformed body or a missing "rst" key throws JSONException from updata before
                // the list is touched.
                JSONObject jsonObject = new JSONObject(obj);
                List<TeamCommonBean> ma = FastJsonUtils.getObjectsList(jsonObject.getString("rst"), TeamCommonBean.class);
                // Only a non-empty result replaces the shown data; a null or empty result keeps
                // the current list and shows a toast instead.
                if (ma != null && ma.size() > 0) {
                    // Clearing first means members added through the dialog are dropped in favour
                    // of the fetched list.
                    list.clear();
                    list.addAll(ma);
                    adapter.setList(list);
                } else {
                    showToast("暂未获取到商圈信息");
                }
            }

            @Override
            public void sendFail(ExceptionType e) {
                showToast("获取商圈信息失败");
            }

            @Override
            public void finish() {

            }
        });

        // Sends a POST request with the default parameters from Z_RequestParams; the response is
        // passed to updata or sendFail above.
        http.post("https://api.app.example/api.php?m=get.thumbs", Z_RequestParams.getDefaultBacImage(), false);
    }


}
