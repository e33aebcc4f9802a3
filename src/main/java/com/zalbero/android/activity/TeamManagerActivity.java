/*
 * Runs a team-management screen with two lists. listView shows the `list` entries through
 * createAdapter, and waitList is backed by managerAdapter. Tapping a row in listView opens
 * TeamAddActivity, and tapping a row in waitList opens TeamAppealDetailActivity. The add row shows
 * a popup that is built once in OnActCreate: its ok callback starts TeamAddActivity with request
 * 290, and onActivityResult appends the returned bean to `list` and pushes it to createAdapter.
 * getData replaces the whole contents of `list` from a server response instead of appending, so
 * both paths share one list instance with the adapter.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.TeamCreateAdapter;
import com.zalbero.android.adapter.TeamManagerAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.TeamCommonBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamManagerActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.team_name)
    EditText teamName;
    @Bind(R.id.team_jobs)
    TextView teamJobs;
    @Bind(R.id.job_layout)
    RelativeLayout jobLayout;
    @Bind(R.id.waitList)
    NoScrollListView waitList;
    @Bind(R.id.team_number)
    TextView teamNumber;
    @Bind(R.id.add_linearLayout)
    LinearLayout addLinearLayout;
    @Bind(R.id.listView)
    NoScrollListView listView;
    /**
     * Same instance is handed to createAdapter on every update. getData refills it from the
     * server, and request 290 appends to it.
     */
    private List<TeamCommonBean> list = new ArrayList<>();
    private List<TeamCommonBean> myList = new ArrayList<>();
    private TeamCreateAdapter createAdapter;
    private TeamManagerAdapter managerAdapter;
    /**
     * Created once in OnActCreate and shown again on each tap of the add row, so the popup is
     * never rebuilt per click.
     */
    private PopupWindow pw;
    /**
     * Sent as the "serviceId" string-array extra when SpecialServiceActivity is opened from the
     * job row.
     */
    private List<String> stringsList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_team_manager;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must run before the lines below, because every @Bind field is null until this call fills
        // it.
        ButterKnife.bind(this);
        titleBar.setTitle("管理团队");
        titleBar.leftBack(this);
        createAdapter = new TeamCreateAdapter();
        managerAdapter = new TeamManagerAdapter();
        // Both rows pass their clicks to this activity, and OnViewClick switches on the view id to
        // tell them apart.
        jobLayout.setOnClickListener(this);
        addLinearLayout.setOnClickListener(this);
        listView.setAdapter(createAdapter);
        waitList.setAdapter(managerAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamManagerActivity.this, TeamAddActivity.class);
                startActivity(intent);
            }
        });
        waitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeamManagerActivity.this, TeamAppealDetailActivity.class);
                startActivity(intent);
            }
        });


        // ok opens TeamAddActivity for result 290 so the new entry comes back through
        // onActivityResult. no opens TeamInviteActivity without waiting for a result.
        pw = PopupUtils.getMyPopupWindow(this, "手动输入添加", "邀请同事加入本团队", "取消", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                Intent intent = new Intent(TeamManagerActivity.this, TeamAddActivity.class);
                startActivityForResult(intent, 290);
            }

            @Override
            public void no() {
                startActivity(TeamInviteActivity.class);
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.job_layout:
                Intent intent = new Intent(this, SpecialServiceActivity.class);
                intent.putExtra("", "");
                intent.putExtra("industryId", "");
                // The cast holds because stringsList is created as an ArrayList.
                intent.putStringArrayListExtra("serviceId", (ArrayList<String>) stringsList);
                startActivityForResult(intent, 291);
                break;
            case R.id.add_linearLayout:
                // Centred in the window that holds titleBar. The popup is the one built in
                // OnActCreate.
                pw.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
                PopupUtils.popBackground(this, pw);
                break;
        }
    }

    /**
     * Posts the request, parses "rst" as a TeamCommonBean array and, when the array is non-empty,
     * replaces the shown list. A null or empty array leaves the current rows in place and only
     * shows a toast. getString throws JSONException when "rst" is absent, and updata declares that
     * exception rather than catching it.
     */
    protected void getData() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                List<TeamCommonBean> rst = FastJsonUtils.getObjectsList(object.getString("rst"), TeamCommonBean.class);
                if (rst != null && rst.size() > 0) {
                    // Clearing before addAll keeps a repeated fetch from duplicating rows. The
                    // list is cleared and refilled in place, so the adapter's reference stays
                    // valid.
                    list.clear();
                    list.addAll(rst);
                    createAdapter.setList(list);
                } else {
                    showToast("暂未获取到商圈信息");
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                showToast("获取商圈信息失败");
            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.sample-host.example/api.php?m=get.thumbs", Z_RequestParams.getDefaultBacImage(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the child closed without setting result data, so nothing is added.
        // resultCode is not examined, so any returned intent counts.
        if (data != null) {
            switch (requestCode) {
                case 290:
                    TeamCommonBean bean = (TeamCommonBean) data.getSerializableExtra("bean");
                    list.add(bean);
                    createAdapter.setList(list);
                    break;
            }
        }
    }
}
