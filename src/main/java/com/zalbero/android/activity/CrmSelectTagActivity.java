/*
 * Lets the user pick at most one tag per tag group and return the choice to the caller, with the
 * behaviour chosen by the "status" extra. Each time the screen resumes, getData reloads every
 * group from the server, rebuilds list, and marks as selected either the tags passed in the "list"
 * extra (status "2" or "4") or none. Taps reported by the adapter go to click, which keeps one
 * selection per group. The confirm button collects the selected tags into goBackList. Statuses
 * "1", "2" and "3" return that list at once, while status "4" first compares it with the incoming
 * tags and, if they differ, saves it through changeData before returning.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.CrmSelectTagAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing TagClickListener lets the adapter send each tag tap to click with its group and tag
 * positions.
 */
public class CrmSelectTagActivity extends BaseActivity implements CrmSelectTagAdapter.TagClickListener{

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tag_listView)
    NoScrollListView tagListView;
    @Bind(R.id.sure_select_tag)
    TextView sureSelectTag;
    @Bind(R.id.out_relativeLayout)
    RelativeLayout outRelativeLayout;
    @Bind(R.id.reset_select_tag)
    TextView resetSelectTag;
    /**
     * Built on outRelativeLayout in OnActCreate; getData uses it to show the loading, data or
     * error state.
     */
    private VaryViewHelper helper;
    /**
     * Groups from the latest getData, each holding its tags in getList(); each tag's isSelect
     * value of "0" or "1" is the selection state that click, reset and confirm read and write.
     */
    private List<CommonTagBean> list = new ArrayList<>();
    private CrmSelectTagAdapter adapter;
    private String status;
    /**
     * The caller's tags from the "list" extra; getData preselects them for statuses "2" and "4",
     * and status "4" compares them with goBackList.
     */
    private List<CommonTagBean> getList;
    private String customId;
    /**
     * Rebuilt on every confirm and sent as "tags" in every result Intent, including the one sent
     * after changeData succeeds.
     */
    private List<CommonTagBean> goBackList = new ArrayList<>();
    /**
     * Set to true when status "4" finds that the new selection differs from getList, which
     * triggers changeData.
     */
    private boolean flag =false;
    /**
     * Read from the intent and only passed on in changeData's request.
     */
    private String fromId =null;


    @Override
    public int getLayout() {
        return R.layout.activity_crm_select_tag;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding has to come first because helper and titleBar below are fields that ButterKnife
        // fills.
        ButterKnife.bind(this);
        helper =new VaryViewHelper(outRelativeLayout);
        titleBar.setTitle("选择标签");
        titleBar.setRightText("标签管理");
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.leftBack(this);
        // Opens the tag manager with the current groups as "tags" and request code 111; when this
        // screen resumes, onResume calls getData again, so groups edited there are reloaded.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrmSelectTagActivity.this,CrmTagManagerActivity.class);
                intent.putExtra("tags", (Serializable) list);
                startActivityForResult(intent,111);
            }
        });

        Intent intent = getIntent();
        fromId = intent.getStringExtra("fromId");
        status=intent.getStringExtra("status");
        // status has to be in the intent; customId is read only for status "4", the only case that
        // saves to the server.
        if(status.equals("4")){
            customId = intent.getStringExtra("customId");
        }
        // Statuses "2" and "4" iterate this list, so for them the caller has to pass a list of
        // CommonTagBean.
        getList = (List<CommonTagBean>) intent.getSerializableExtra("list");

        adapter = new CrmSelectTagAdapter(this);
        tagListView.setAdapter(adapter);
        // Both buttons use this activity as their listener; OnViewClick handles their ids.
        sureSelectTag.setOnClickListener(this);
        resetSelectTag.setOnClickListener(this);
        // Only status "3" shows the reset button.
        if(status.equals("3")){
            resetSelectTag.setVisibility(View.VISIBLE);
        }else {
            resetSelectTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here runs on first display and after each return from another screen, and it
        // replaces any taps not yet confirmed with getData's preselection.
        getData();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            // Reset clears every tag in every group and redraws the list, but leaves the screen
            // open.
            case R.id.reset_select_tag:
                for(int x = 0;x < list.size();x++){
                    for(int y =0;y < list.get(x).getList().size();y++){
                        list.get(x).getList().get(y).setIsSelect("0");
                    }
                }
                adapter.setList(list);
                break;
            case R.id.sure_select_tag:
                // Each selected tag becomes a new bean with only its tagid, its tagName and its
                // group's gid; for example, tag t5 selected in group g2 gives {t5, name, g2}.
                goBackList.clear();
                for(int x = 0;x < list.size();x++){
                    for(int y =0;y < list.get(x).getList().size();y++){
                        if(list.get(x).getList().get(y).getIsSelect().equals("1")){
                            CommonTagBean bean = new CommonTagBean();
                            bean.setTagid(list.get(x).getList().get(y).getTagid());
                            bean.setTagName(list.get(x).getList().get(y).getTagName());
                            bean.setGid(list.get(x).getGid());
                            goBackList.add(bean);
                        }

                    }
                }
                // With nothing selected, a toast is shown and the screen stays open.
                if(goBackList.size() == 0){
                    showToast("请选择标签");
                }else {
                    // Status "3" returns result code 222, statuses "1" and "2" return 22, and
                    // status "4" returns 321; every result carries goBackList as "tags".
                    if(status.equals("3")){
                        Intent intent = new Intent();
                        intent.putExtra("tags",(Serializable) goBackList);
                        setResult(222,intent);
                        finish();
                    }else if(status.equals("2")){
                        Intent intent = new Intent();
                        intent.putExtra("tags", (Serializable) goBackList);
                        setResult(22,intent);
                        finish();
                    }else if(status.equals("1")){
                        Intent intent = new Intent();
                        intent.putExtra("tags", (Serializable) goBackList);
                        setResult(22,intent);
                        finish();
                    }else if(status.equals("4")){

                        // Only push to the server when the selection differs from the incoming tags
                        if(getList.size() == goBackList.size()){
                            // Each incoming tag is looked up by gid in the new selection; a
                            // matching gid with a different tagid, or a gid missing from the
                            // selection, sets flag. For example, incoming [g1:t1, g2:t5] and
                            // selected [g1:t1, g2:t6] have the same size, but g2 has t5 against
                            // t6, so changeData runs; selecting [g1:t1, g2:t5] again leaves flag
                            // false, and the screen returns 321 without a request.
                            for(int a = 0;a < getList.size();a++){
                                boolean matched = false;
                                for(int b = 0;b < goBackList.size();b++){
                                    if(getList.get(a).getGid().equals(goBackList.get(b).getGid())){
                                        matched = true;
                                        if(!getList.get(a).getTagid().equals(goBackList.get(b).getTagid())){
                                            flag = true;
                                            // This break leaves only the inner loop; the outer
                                            // loop goes on, but flag is already true.
                                            break;
                                        }
                                    }
                                }
                                if(!matched){
                                    flag = true;
                                }
                            }
                        }else {
                            flag = true;
                        }
                        if(flag){
                            changeData();
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("tags", (Serializable) goBackList);
                            setResult(321,intent);
                            finish();
                        }
                    }

                }

                break;
        }
    }
    private void getData() {
        // The loading state shows until updata or sendFail replaces it.
        helper.showLoadingView();
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                // The raw response is saved to shared preferences before errno is checked, so it
                // is stored whatever the errno.
                BaseApplication.getInstance().getBaseSharePreference().saveAllTagsData(jsonStr);
                JSONObject object = new JSONObject(jsonStr);
                // On a non-zero errno the error view is shown, and tapping it retries.
                if(object.getString("errno").equals("0")){
                    helper.showDataView();
                    // list is cleared only after a successful response, so a failed reload keeps
                    // the groups already in memory.
                    list.clear();
                    com.alibaba.fastjson.JSONObject obj = FastJsonUtils.parseObject(object.getString("rst"));
                    Set<String> iterator = obj.keySet();
                    com.alibaba.fastjson.JSONObject jsonObject;
                    CommonTagBean bean;
                    List<CommonTagBean> tagBeanList;
                    // Copying the keys of rst into a TreeSet adds the groups in sorted string
                    // order of their keys, for example "1", "10", "2".
                    Set<String> set = new TreeSet<>();
                    set.addAll(iterator);
                    for(String string : set){
                        jsonObject = obj.getJSONObject(string);
                        bean = new CommonTagBean();
                        // Each tag gets its group's gid and color, so confirm and the status "4"
                        // check can match tags to groups; a null or empty color becomes "16c294"
                        // for both the tags and the group.
                        tagBeanList = FastJsonUtils.getObjectsList(jsonObject.getString("tags"),CommonTagBean.class);
                        for(int a = 0;a < tagBeanList.size();a++){
                            tagBeanList.get(a).setGid(jsonObject.getString("gid"));
                            if(jsonObject.getString("color") == null || "".equals(jsonObject.getString("color"))){
                                tagBeanList.get(a).setColor("16c294");
                            }else {
                                tagBeanList.get(a).setColor(jsonObject.getString("color"));
                            }

                        }
                        bean.setGid(jsonObject.getString("gid"));
                        bean.setGroupName(jsonObject.getString("groupName"));
                        if(jsonObject.getString("color") == null || "".equals(jsonObject.getString("color"))){
                            bean.setColor("16c294");
                        }else {
                            bean.setColor(jsonObject.getString("color"));
                        }

                        bean.setList(tagBeanList);
                        list.add(bean);
                    }
                    // Statuses "2" and "4" first clear every tag, then set "1" on each tag whose
                    // tagid equals that of an incoming tag; an incoming tagid not found in the
                    // response selects nothing. Other statuses start with nothing selected.
                    if(status.equals("2")||status.equals("4")){
                        for(int x=0;x < list.size();x++){
                            for(int y =0; y < list.get(x).getList().size();y++){
                                list.get(x).getList().get(y).setIsSelect("0");
                            }
                        }
                        for(int a = 0;a < getList.size();a++){
                            for(int x = 0;x < list.size();x++){
                                for(int y =0;y < list.get(x).getList().size();y++){
                                    if(getList.get(a).getTagid().equals(list.get(x).getList().get(y).getTagid())){
                                        list.get(x).getList().get(y).setIsSelect("1");
                                    }
                                }
                            }
                        }
                    }else {
                        for(int x = 0;x < list.size();x++){
                            for(int y =0;y < list.get(x).getList().size();y++){
                                list.get(x).getList().get(y).setIsSelect("0");
                            }
                        }
                    }

                    // Hands the rebuilt groups to the adapter so the list view redraws.
                    adapter.setList(list);
                }else {
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }

            }

            @Override
            public void sendFail(ExceptionType s) {
                // On a network failure a toast is shown, and tapping the error view calls getData
                // again.
                showToast("请求网络错误");
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
            }

            @Override
            public void finish() {

            }
        });
        http.post("https://api.crm-host.example/api.php?m=crm.getTagsData", Z_RequestParams.getCrmTagList(),false);
    }

    /**
     * Keeps at most one tag selected in group a: tapping an unselected tag clears the whole group
     * and then selects it, and tapping a selected tag only deselects it. For example, if tag 0 is
     * selected and click(a, 1) runs, tag 0 becomes "0" and tag 1 becomes "1".
     */
    @Override
    public void click(int a, int b) {
        if(list.get(a).getList().get(b).getIsSelect().equals("0")){
            for(int x = 0;x < list.get(a).getList().size();x++){
                list.get(a).getList().get(x).setIsSelect("0");
            }
            list.get(a).getList().get(b).setIsSelect("1");
        }else {
            list.get(a).getList().get(b).setIsSelect("0");
        }
        adapter.setList(list);
    }
    /**
     * Saves the new selection for customId; only a response with errno "0" sets result 321 and
     * closes the screen, and any other errno or a failure leaves the screen open with no message.
     */
    private void changeData() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                LogUtils.e("=========", jsonStr);
                JSONObject jsonObject = new JSONObject(jsonStr);
                if(jsonObject.getString("errno").equals("0")){
                    Intent intent = new Intent();
                    intent.putExtra("tags", (Serializable) goBackList);
                    setResult(321,intent);
                    // The qualifier is needed because the IUpdateUI callback has its own finish(),
                    // which would be called instead of the activity's.
                    CrmSelectTagActivity.this.finish();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
            }

            @Override
            public void finish() {

            }
        });
        // Sends customId, fromId and goBackList, with the other six arguments null.
        http.post("https://api.crm-host.example/api.php?m=crm.updCustom", Z_RequestParams.ChangeCrmMessage(customId, null, null, null, null, null, null,fromId, goBackList), true);
    }
}
