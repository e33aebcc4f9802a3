/*
 * Lets the user pick an industry from up to three nested lists and returns the chosen names and
 * linkage ids to the caller. OnActCreate reads the "type" extra, opens the cache, wires each
 * ListView to its adapter, then getData posts a request whose keyid depends on type. A reply with
 * errno "0" fills the first list, caches the raw "rst" payload and saves its mtime, while errno
 * "-1" rebuilds the list from that cached payload instead. Tapping a row in the first or second
 * list either opens the next level with that row's children or, when it has none, finishes with
 * resulteJobCODE and empty strings for the deeper levels. The tag and id fields carry the choice
 * made at each level across these clicks, so a third-level pick reports all three.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalbero.android.adapter.HangYeAdapter1;
import com.zalbero.android.adapter.HangYeAdapter2;
import com.zalbero.android.adapter.HangYeAdapter3;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.HangYeBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectYangyeActivity extends BaseActivity implements HangYeAdapter1.itemOnCliclkListener_no1, HangYeAdapter2.itemOnCliclkListener_no2, HangYeAdapter3.itemOnCliclkListener_no3 {
    public final int requestJobCODE = 0x300;
    /**
     * Result code passed to setResult in every branch that closes this screen with a choice.
     */
    public final int resulteJobCODE = 0x301;
    private EaseTitleBar titleBar;
    private HangYeAdapter1 adapter1;
    private HangYeAdapter2 adapter2;
    private HangYeAdapter3 adapter3;

    private ListView listView_1, listView_2, listView_3;

    private LinearLayout listview_1_lly, listview_2_lly, listview_3_lly;

    /**
     * Top level, appended from the server or cached reply; list2 and list3 are rebuilt from the
     * tapped parent's children on each click.
     */
    private List<HangYeBean.DataBean> list1 = new ArrayList<>();

    private List<HangYeBean.DataBean.ChildBean> list2 = new ArrayList<>();
    private List<HangYeBean.DataBean.ChildBean.ChildrenBean> list3 = new ArrayList<>();

    /**
     * Name and linkage id chosen at each level; the result intent sends "" for any level below the
     * one where the choice ended.
     */
    private String firstTag = "", firstId = "", secondTag = "", secondId = "", thirdTag = "", thirdId = "";

    private HangYeBean mHangYeBean;
    /**
     * Picks the request keyid: 0 sends "3376", 2 sends "3809", and any other value sends no keyid
     * at all.
     */
    private int type = 0;

    private ACache mCache;

    private LinearLayout helperVeiw;
    private VaryViewHelper mHelper;

    @Override
    public int getLayout() {
        return R.layout.activity_select_yangye;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Defaults to 0 when the caller passed no "type" extra.
        type = getIntent().getIntExtra("type", 0);
        mCache = ACache.get(this);
        initView();
        // -1 marks the first load, which is the only call that shows the loading view.
        getData(-1, false);
    }

    // 初始化界面
    private void initView() {
        titleBar = ((EaseTitleBar) findViewById(R.id.title_bar));
        titleBar.setTitle("选择行业");
        titleBar.leftBack(this);

        helperVeiw = ((LinearLayout) findViewById(R.id.hangye_helperview));
        mHelper = new VaryViewHelper(helperVeiw);
        listView_1 = ((ListView) findViewById(R.id.seclectHY_list1));
        listView_2 = ((ListView) findViewById(R.id.seclectHY_list2));
        listView_3 = ((ListView) findViewById(R.id.seclectHY_list3));
        listview_1_lly = ((LinearLayout) findViewById(R.id.listview_1_lly));
        listview_2_lly = ((LinearLayout) findViewById(R.id.listview_2_lly));
        listview_3_lly = ((LinearLayout) findViewById(R.id.listview_3_lly));

        adapter1 = new HangYeAdapter1(SelectYangyeActivity.this);
        adapter2 = new HangYeAdapter2(SelectYangyeActivity.this);
        adapter3 = new HangYeAdapter3(SelectYangyeActivity.this);

        listView_1.setAdapter(adapter1);
        listView_2.setAdapter(adapter2);
        listView_3.setAdapter(adapter3);
    }

    //请求数据
    public void getData(int isFirst, final boolean isDialog) {
        // The retry from the error view passes -2, so it skips the loading view.
        if (-1 == isFirst) {
            mHelper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                // The data view is shown before parsing, so it also appears for an errno other
                // than "0" or "-1", which leaves the list empty.
                mHelper.showDataView();
                JSONObject json = new JSONObject(jsonStr);
                if ("0".equals(json.getString("errno"))) {
                    // Stored under "hangyeList" so that a later errno "-1" reply can rebuild the
                    // list from it.
                    mCache.remove("hangyeList");
                    mCache.put("hangyeList", json.getString("rst"));

                    mHangYeBean = FastJsonUtils.parseObject(json.getString("rst"), HangYeBean.class);
                    // The mtime saved here is what SelectorCityActivity later sends as its "mtime"
                    // parameter.
                    BaseApplication.getInstance().getBaseSharePreference().saveMtime(mHangYeBean.getMtime());
                    // setList runs once per added row; after the last pass the adapter holds the
                    // full list.
                    for (int i = 0; i < mHangYeBean.getData().size(); i++) {
                        list1.add(mHangYeBean.getData().get(i));
                        adapter1.setList(list1);
                    }
                } else if ("-1".equals(json.getString("errno"))) {
                    // 使用缓存的行业数据
                    String rst = mCache.getAsString("hangyeList");
                    mHangYeBean = FastJsonUtils.parseObject(rst, HangYeBean.class);
                    // If the cached payload gives no object, mHangYeBean is null and the loop body
                    // never runs, so the list stays empty.
                    for (int i = 0; mHangYeBean != null && i < mHangYeBean.getData().size(); i++) {
                        list1.add(mHangYeBean.getData().get(i));
                        adapter1.setList(list1);
                    }


                }
            }

            @Override
            public void sendFail(ExceptionType exception) {
                // Tapping the error view retries with -2 and no dialog.
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-2, false);
                    }
                });
            }


            @Override
            public void finish() {

            }
        });

        RequestParams params = new RequestParams();
        // Type 1, or any value other than 0 and 2, falls through with an empty parameter set.
        if (type == 0) {
            params.put("keyid", "3376");
        } else if (type == 2){
            params.put("keyid", "3809");
        }
        http.post("https://api.example/api.php?m=linkage.all", params, isDialog);
    }

    @Override
    public void OnViewClick(View v) {

    }

    //第一行
    @Override
    public void itemOnClick1(int position) {
        // Clears every flag first so only the tapped row ends up marked "1".
        for (int i = 0; i < list1.size(); i++) {
            list1.get(i).setIsSelect("0");
        }
        list1.get(position).setIsSelect("1");
        adapter1.setList(list1);

        // Cleared before refilling so children of a previously tapped parent do not linger.
        list2.clear();
        firstTag = list1.get(position).getName();
        firstId = list1.get(position).getLinkageid();

        // A parent with children opens level two and hides level three, which may still show the
        // children of an earlier second-level pick.
        if (list1.get(position).getChild() != null && list1.get(position).getChild().size() > 0) {
            listview_2_lly.setVisibility(View.VISIBLE);
            listview_3_lly.setVisibility(View.GONE);

            for (int i = 0; i < list1.get(position).getChild().size(); i++) {
                list2.add(list1.get(position).getChild().get(i));
            }

            if (list2.size() > 0) {
                for (int i = 0; i < list2.size(); i++) {
                    list2.get(i).setIsSelect("0");
                }
                adapter2.setList(list2);
                // Scrolls the refilled second list back to its first row.
                listView_2.setSelection(0);
            }
        } else {
            listview_2_lly.setVisibility(View.GONE);
            //没有第二层，即跳转
            Intent intent = new Intent();
            intent.putExtra("firstTag", firstTag);
            intent.putExtra("firstId", firstId);

            intent.putExtra("secondTag", "");
            intent.putExtra("secondId", "");

            intent.putExtra("thirdTag", "");
            intent.putExtra("thirdId", "");

            setResult(resulteJobCODE, intent);
            finish();
        }

    }

    //第二行
    @Override
    public void itemOnClick2(int position, View view) {

        for (int i = 0; i < list2.size(); i++) {
            list2.get(i).setIsSelect("0");
        }
        // Only the tapped second-level row is flagged "1"; the first level keeps its own
        // selection.
        list2.get(position).setIsSelect("1");
        adapter2.setList(list2);

        // Emptied so the third list only ever shows children of the current second-level pick.
        list3.clear();
        secondTag = list2.get(position).getName();
        secondId = list2.get(position).getLinkageid();
        // Opens level three while the first two lists stay visible.
        if (list2.get(position).getChild() != null && list2.get(position).getChild().size() > 0) {
            listview_3_lly.setVisibility(View.VISIBLE);

            for (int i = 0; i < list2.get(position).getChild().size(); i++) {
                list3.add(list2.get(position).getChild().get(i));
            }
            if (list3.size() > 0) {
                for (int i = 0; i < list3.size(); i++) {
                    list3.get(i).setIsSelect("0");
                }
                adapter3.setList(list3);
                listView_3.setSelection(0);
            }
        } else {
            listview_3_lly.setVisibility(View.GONE);

            // A second-level leaf returns the stored first-level choice, this row's name and id,
            // and "" for the third level.
            Intent intent = new Intent();
            intent.putExtra("firstTag", firstTag);
            intent.putExtra("firstId", firstId);

            intent.putExtra("secondTag", secondTag);
            intent.putExtra("secondId", secondId);

            intent.putExtra("thirdTag", "");
            intent.putExtra("thirdId", "");

            setResult(resulteJobCODE, intent);
            finish();
        }
    }

    //第三行
    @Override
    public void itemOnClick3(int position) {
        // A third-level tap always ends the screen, since this level has no children to open.
        for (int i = 0; i < list3.size(); i++) {
            list3.get(i).setIsSelect("0");
        }
        list3.get(position).setIsSelect("1");
        thirdTag = list3.get(position).getName();
        thirdId = list3.get(position).getLinkageid();

        // The first and second values come from the earlier clicks that opened this list.
        Intent intent = new Intent();
        intent.putExtra("firstTag", firstTag);
        intent.putExtra("firstId", firstId);

        intent.putExtra("secondTag", secondTag);
        intent.putExtra("secondId", secondId);

        intent.putExtra("thirdTag", thirdTag);
        intent.putExtra("thirdId", thirdId);

        setResult(resulteJobCODE, intent);
        finish();
    }
}
