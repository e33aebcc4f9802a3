/*
 * Runs the team list screen. OnActCreate binds the views, wires the title bar, the help and create
 * buttons and the list, then fills the shared list with ten placeholder beans. That one list backs
 * the adapter: leftClick and getData rewrite it, and setDefaultAddress reads it, each handing it
 * back through adapter.setList or notifyDataSetChanged. Help and create clicks are dispatched by
 * id in OnViewClick, while row clicks and the adapter's rightClick callback both open the team
 * manager screen. The network methods post asynchronously and touch the list and adapter only
 * inside their response callbacks.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.MyTeamAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.MyTeamBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity implements MyTeamAdapter.onMyclickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.the_team_text)
    TextView theTeamText;
    @Bind(R.id.team_ListView)
    NoScrollListView teamListView;
    @Bind(R.id.help_team)
    LinearLayout helpTeam;
    @Bind(R.id.add_team_button)
    TextView addTeamButton;
    private MyTeamAdapter adapter;
    /**
     * Single list instance shared with the adapter, and it is never reassigned. It is cleared and
     * refilled in place, so every method below works on the same object that the adapter was
     * given.
     */
    private List<MyTeamBean> list = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_my_team;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Must run before the lines below, because titleBar, helpTeam, addTeamButton and
        // teamListView stay null until ButterKnife fills them.
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle("我的团队");
        // The two ids registered here are the two cases OnViewClick handles.
        helpTeam.setOnClickListener(this);
        addTeamButton.setOnClickListener(this);

        // The activity is passed in and implements the adapter's onMyclickListener, so leftClick
        // and rightClick act as its row callbacks.
        adapter = new MyTeamAdapter(this);
        teamListView.setAdapter(adapter);
        teamListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyTeamActivity.this, TeamManagerActivity.class);
                Bundle bundle =new Bundle();

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Clearing first keeps the list at exactly ten entries if this runs again on the same
        // instance. Each bean starts at isSelect "0", so none carries the "1" that leftClick sets.
        list.clear();
        for (int i = 0; i <10; i++) {
            MyTeamBean bean = new MyTeamBean();
            bean.setIsSelect("0");
            list.add(bean);
        }
        adapter.setList(list);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.help_team://帮助

                Intent intent = new Intent(MyTeamActivity.this, CommonWebActivity.class);
                startActivity(intent);

                break;
            case R.id.add_team_button://创建团队
                startActivity(TeamCreateActivity.class);
                break;
        }
    }

    /**
     * 获取商圈信息
     */
    protected void getData() {
        // On success the JSON body's "rst" string is parsed into MyTeamBean objects. A non-empty
        // result replaces the list contents in place and refreshes the adapter, while an empty
        // result leaves the previous entries shown and only raises a toast.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                List<MyTeamBean> rst = FastJsonUtils.getObjectsList(object.getString("rst"), MyTeamBean.class);
                if(rst!=null&&rst.size()>0){
                    list.clear();
                    list.addAll(rst);
                    adapter.setList(list);
                }else{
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
        http.post("https://api.shop.example/api.php?m=get.thumbs", Z_RequestParams.getDefaultBacImage(),false);
    }


    @Override
    public void leftClick(int position) {
        // Single selection: every entry is reset to "0" and then only the clicked position is set
        // to "1". For example, clicking position 3 after position 1 leaves index 3 as the only
        // "1". The position must lie in 0..size-1, or list.get throws.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelect("0");
        }
        list.get(position).setIsSelect("1");
        adapter.setList(list);
    }

    @Override
    public void rightClick(int position) {
        Intent intent = new Intent(this, TeamManagerActivity.class);
        startActivity(intent);
    }



    /**
     * 给商户设置默认地址
     */
    public void setDefaultAddress(int position) {
        // The progress dialog shown here is hidden in onFinish, which the response handler runs
        // after either success or failure.
        CustomProgress.show(this, "加载中...", true, null);
        RequestParams params = new RequestParams();
        params.put("aid", list.get(position).toString());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        AsyncHttpUtil.post("https://api.shop.example/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject object = new JSONObject(content);
                    // Only errno "0" shows the toast and refreshes the adapter; other values
                    // change nothing. A body that is not JSON or lacks errno just has its
                    // JSONException printed.
                    if (object.getString("errno").equals("0")) {
                        showToast("设置成功");
                        adapter.notifyDataSetChanged();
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
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }
        });
    }

}
