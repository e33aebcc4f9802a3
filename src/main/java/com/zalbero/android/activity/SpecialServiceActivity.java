/*
 * Lets the user pick tags, grouped by category, and returns the chosen tag ids and names to the
 * caller. On create it copies the preselected ids from the "serviceId" extra into mylist and, when
 * online, posts a request. The reply is parsed into one CommonTagBean per group in list, and tags
 * whose ids are in mylist are marked selected. The adapter's click callback either toggles a tag
 * or opens EditMyservicesActivity, whose reply onActivityResult merges back into list. The confirm
 * button collects the selected tags and finishes with result code 666. list is the shared model,
 * and every change to it is followed by adapter.setList(list) to redraw.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.SpecialServiceAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.utils.http.NetUtils;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目/产品
 */
public class SpecialServiceActivity extends BaseActivity implements SpecialServiceAdapter.TagClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tag_listView)
    NoScrollListView tagListView;
    @Bind(R.id.tag_textView)
    ImageView tagTextView;
    @Bind(R.id.reset_select_tag)
    TextView resetSelectTag;
    @Bind(R.id.sure_select_tag)
    TextView sureSelectTag;
    @Bind(R.id.button_layout)
    LinearLayout buttonLayout;
    @Bind(R.id.out_relativeLayout)
    RelativeLayout outRelativeLayout;
    private VaryViewHelper helper;
    private SpecialServiceAdapter adapter;

    /**
     * status holds the editor's returned "status": "1" appends a new group, "2" replaces a group
     * matched by gid, and any other value removes a group by position.
     */
    private String status, industryId;
    /**
     * Filled during confirm with each selected tag name followed by a full-width comma.
     */
    private StringBuilder tagnames;
    /**
     * Holds the preselected ids from the intent, which getData uses to mark tags. Confirm then
     * rebuilds it from the current selection and returns it as "serverId".
     */
    private List<String> mylist;
    /**
     * One bean per group; each group's tags are in getList() and carry isSelect "0" or "1".
     */
    private List<CommonTagBean> list = new ArrayList<>();
    /**
     * Request code used both when adding a group from tag_textView and when editing a group from
     * click(). onActivityResult tells the two apart by the returned "status" extra.
     */
    private int addMyservicesCode = 256;

    private CommonTagBean bean;

    @Override
    public int getLayout() {
        return R.layout.activity_special_service;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come before the VaryViewHelper is created, because outRelativeLayout stays
        // null until ButterKnife assigns it.
        ButterKnife.bind(this);
        mylist = new ArrayList<>();
        helper = new VaryViewHelper(outRelativeLayout);

        industryId = getIntent().getStringExtra("industryId");
        List<String> ll = getIntent().getStringArrayListExtra("serviceId");
        mylist.clear();
        // A missing or empty extra leaves mylist empty, so no tag starts selected.
        if (ll != null && ll.size() > 0) {
            mylist.addAll(ll);
        }
        initView();
        if (NetUtils.isConnected(SpecialServiceActivity.this)) {
            helper.showLoadingView();
            getData(false);
        }
    }

    private void initView() {
        titleBar.setTitle("选择项目/产品");
        titleBar.leftBack(this);
        // These three ids are the cases handled in OnViewClick.
        sureSelectTag.setOnClickListener(this);
        resetSelectTag.setOnClickListener(this);
        tagTextView.setOnClickListener(this);
        adapter = new SpecialServiceAdapter(SpecialServiceActivity.this);
        tagListView.setAdapter(adapter);

    }

    @Override
    public void OnViewClick(View v) {

        switch (v.getId()) {
            case R.id.sure_select_tag:
                // mylist is cleared and rebuilt, so ids that were preselected but are now
                // deselected are dropped from the result.
                tagnames = new StringBuilder();
                mylist.clear();
                for (int x = 0; x < list.size(); x++) {
                    for (int y = 0; y < list.get(x).getList().size(); y++) {
                        // The extra tag appended to each group is scanned too, but click() opens
                        // the editor for it rather than toggling it.
                        if (list.get(x).getList().get(y).getIsSelect().equals("1")) {
                            mylist.add(list.get(x).getList().get(y).getTagid());
                            tagnames.append(list.get(x).getList().get(y).getTagName() + "，");
                        }
                    }
                }
                Intent resultIntent = new Intent();
                // The trailing comma is removed. With tags A and B selected, tagnames is "A，B，"
                // and serverStr becomes "A，B". With nothing selected, serverStr is "".
                if (tagnames.length() > 1)
                    resultIntent.putExtra("serverStr", tagnames.substring(0, tagnames.length() - 1));
                else resultIntent.putExtra("serverStr", "");
                // The cast holds because mylist is always created as an ArrayList in OnActCreate.
                resultIntent.putStringArrayListExtra("serverId", (ArrayList<String>) mylist);
                setResult(666, resultIntent);
                finish();
                break;
            case R.id.reset_select_tag:
                // Reset only clears the in-memory flags; nothing reaches the caller until confirm.
                for (int x = 0; x < list.size(); x++) {
                    for (int y = 0; y < list.get(x).getList().size(); y++) {
                        list.get(x).getList().get(y).setIsSelect("0");
                    }
                }
                adapter.setList(list);
                break;
            case R.id.tag_textView:
                Intent intent = new Intent(SpecialServiceActivity.this, EditMyservicesActivity.class);
                // Status "1" is the add request; the editor's reply arrives in onActivityResult
                // under addMyservicesCode.
                intent.putExtra("status", "1");
                startActivityForResult(intent, addMyservicesCode);
                break;
        }
    }


    private void getData(boolean isShowDailog) {

        // The callback parses the reply into list. On failure it shows an error view whose retry
        // calls getData again. Callers here always pass false for isShowDailog.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) {
                // The data view is shown before parsing, so it stays visible even when errno
                // signals an error or the JSON cannot be parsed.
                helper.showDataView();
                LogUtils.e("===================",  jsonStr) ;
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if ("0".equals(object.getString("errno"))) {
                        // On success list is replaced wholesale, so a retry or reload does not
                        // duplicate groups.
                        list.clear();
                        com.alibaba.fastjson.JSONObject obj = FastJsonUtils.parseObject(object.getString("rst"));
                        Set<String> keys = obj.keySet();
                        // A TreeSet orders the group keys by string comparison, independent of
                        // their order in the reply. Keys "10" and "2", for example, come out as
                        // "10" then "2".
                        Set<String> set = new TreeSet<String>();
                        set.addAll(keys);
                        for (String string : set) {
                            com.alibaba.fastjson.JSONObject jsonObject = obj.getJSONObject(string);
                            CommonTagBean bean = new CommonTagBean();
                            List<CommonTagBean> tagBeanList = FastJsonUtils.getObjectsList(jsonObject.getString("tags"), CommonTagBean.class);
                            if (tagBeanList!=null&&tagBeanList.size()>0) {

                                // Each group gets an extra tag appended at the end. click()
                                // recognises it by name and opens the editor for that group
                                // instead of toggling it.
                                CommonTagBean bean1 = new CommonTagBean();
                                bean1.setTagName("zhangsan");
                                bean1.setTagid("19890917");
                                tagBeanList.add(bean1);

                                for (int i = 0; i < tagBeanList.size(); i++) {
                                    tagBeanList.get(i).setGid(jsonObject.getString("gid"));
                                    // Each tag copies its group's gid and colour. A missing or
                                    // empty colour falls back to the fixed value "16c294".
                                    if (jsonObject.getString("color") == null || "".equals(jsonObject.getString("color")))
                                        tagBeanList.get(i).setColor("16c294");
                                    else tagBeanList.get(i).setColor(jsonObject.getString("color"));
                                }
                                bean.setList(tagBeanList);
                            } else {

                                // A group with no parsed tags still gets a list holding only the
                                // extra tag, so getList() is never null for groups built here.
                                List<CommonTagBean> wang = new ArrayList<>();
                                CommonTagBean bean1 = new CommonTagBean();
                                bean1.setTagName("zhangsan");
                                bean1.setTagid("19890917");
                                wang.add(bean1);

                                bean.setList(wang);
                            }
                            bean.setGid(jsonObject.getString("gid"));
                            bean.setGroupName(jsonObject.getString("groupName"));
                            if (jsonObject.getString("color") == null || "".equals(jsonObject.getString("color")))
                                bean.setColor("16c294");
                            else bean.setColor(jsonObject.getString("color"));
                            list.add(bean);
                        }
                        // Every tag is reset to "0" and set to "1" if its id equals any id in
                        // mylist. With mylist ["5","9"], tags 5 and 9 are selected in whichever
                        // groups contain them.
                        for (int x = 0; x < list.size(); x++) {
                            for (int y = 0; y < list.get(x).getList().size(); y++) {
                                list.get(x).getList().get(y).setIsSelect("0");
                                for (int i = 0; i < mylist.size(); i++) {
                                    if (list.get(x).getList().get(y).getTagid().equals(mylist.get(i))) {
                                        list.get(x).getList().get(y).setIsSelect("1");
                                    }
                                }
                            }
                        }
                        adapter.setList(list);
                    } else {
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    // A JSONException is only logged, and adapter.setList is skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void finish() {

            }

            @Override
            public void sendFail(ExceptionType error) {
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(false);
                    }
                });
            }
        });
        RequestParams params = new RequestParams();
        params.put("industry", industryId);
        // The stored user id and uuid identify the member to the server alongside the industry id
        // from the intent.
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        http.post("https://api.example/api.php?m=businesscard.services", params, isShowDailog);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to addMyservicesCode with result code 22 and non-null data are applied;
        // every other result leaves list untouched.
        if (addMyservicesCode == requestCode) {
            if (resultCode == 22) {
                if (data != null) {
                    status = data.getStringExtra("status");
                    if (status.equals("1")) {
                        bean = (CommonTagBean) data.getSerializableExtra("tags");
                        // A new group has the extra tag appended with isSelect "0". If it has no
                        // tags, it gets a list holding only that tag. The group then goes to the
                        // end of list.
                        if (bean.getList()!=null&&bean.getList().size() > 0) {

                            CommonTagBean bean1 = new CommonTagBean();
                            bean1.setTagName("zhangsan");
                            bean1.setTagid("19890917");
                            bean1.setIsSelect("0");
                            bean.getList().add(bean1);

                        } else {
                            List<CommonTagBean> wang = new ArrayList<>();
                            CommonTagBean bean1 = new CommonTagBean();
                            bean1.setTagName("zhangsan");
                            bean1.setTagid("19890917");
                            bean1.setIsSelect("0");
                            wang.add(bean1);
                            bean.setList(wang);
                        }
                        list.add(bean);

                    } else if (status.equals("2")) {

                        bean = (CommonTagBean) data.getSerializableExtra("tags");
                        if (bean.getList()!=null&&bean.getList().size() > 0) {
                            CommonTagBean bean1 = new CommonTagBean();
                            bean1.setTagName("zhangsan");
                            bean1.setTagid("19890917");
                            bean1.setIsSelect("0");
                            bean.getList().add(bean1);
                            // Groups are matched by gid, and every group with that gid gets the
                            // edited name, colour and tags. If no gid matches, the edit is
                            // dropped.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getGid().equals(bean.getGid())) {
                                    list.get(i).setGid(bean.getGid());
                                    list.get(i).setGroupName(bean.getGroupName());
                                    list.get(i).setColor(bean.getColor());
                                    list.get(i).setList(bean.getList());
                                }
                            }
                        } else {
                            List<CommonTagBean> wang = new ArrayList<>();
                            CommonTagBean bean1 = new CommonTagBean();
                            bean1.setTagName("zhangsan");
                            bean1.setTagid("19890917");
                            bean1.setIsSelect("0");
                            wang.add(bean1);
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getGid().equals(bean.getGid())) {
                                    list.get(i).setGid(bean.getGid());
                                    list.get(i).setGroupName(bean.getGroupName());
                                    list.get(i).setColor(bean.getColor());
                                    list.get(i).setList(wang);
                                }
                            }
                        }

                    } else {
                        // position is the group index that click() sent in its "position" extra;
                        // -1 means the extra was absent, and nothing is removed.
                        int position = data.getIntExtra("position", -1);
                        if (position != -1) {
                            list.remove(position);
                        }

                    }
                    // Redraws after any of the three branches.
                    adapter.setList(list);
                }
            }
        }
    }

    @Override
    public void click(int groupPosition, int childPosition) {
        if (list.get(groupPosition).getList().get(childPosition).getTagName().equals("zhangsan")) {
            Intent intent = new Intent(SpecialServiceActivity.this, EditMyservicesActivity.class);
            intent.putExtra("status", "2");
            intent.putExtra("position", groupPosition);
            intent.putExtra("TagBean", list.get(groupPosition));
            startActivityForResult(intent, addMyservicesCode);
        } else {
            if (list.get(groupPosition).getList().get(childPosition).getIsSelect().equals("0"))
                list.get(groupPosition).getList().get(childPosition).setIsSelect("1");
            else
                list.get(groupPosition).getList().get(childPosition).setIsSelect("0");

            adapter.setList(list);
        }
    }
}
