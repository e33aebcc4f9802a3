/*
 * Screen for creating or editing a tag group: a group name, one of five selectable icons each tied
 * to a fixed code string, and a list of tags. The intent extra status picks the mode: "1" creates
 * a group, and any other value edits the TagBean passed in, whose tags fill list and are also
 * copied into oldList. Saving in create mode posts the name, code and list. In edit mode it first
 * works out added and renamed tags, then posts them with the deleted ids gathered by
 * onDelButtonClick. Each request that returns errno "0" sets result code 22 with a status extra
 * describing what happened and closes the screen.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.CrmTagAddAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.StringUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrmTagAddActivity extends BaseActivity implements CrmTagAddAdapter.DelButtonClickListener{

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tag_editText)
    EditText tagEditText;
    @Bind(R.id.color_icon1)
    ImageView colorIcon1;
    @Bind(R.id.color_icon2)
    ImageView colorIcon2;
    @Bind(R.id.color_icon3)
    ImageView colorIcon3;
    @Bind(R.id.color_icon4)
    ImageView colorIcon4;
    @Bind(R.id.color_icon5)
    ImageView colorIcon5;
    @Bind(R.id.colors_layout)
    LinearLayout colorsLayout;
    @Bind(R.id.delete_tag)
    TextView deleteTag;
    @Bind(R.id.crm_addtag_listview)
    NoScrollListView crmAddtagListview;
    @Bind(R.id.crm_add_layout)
    LinearLayout crmAddLayout;

    /**
     * Code of the picked icon. It stays null until an icon is clicked or a group is loaded, and
     * the create-mode save refuses to run while it is null.
     */
    private String colors = null;
    private String status;  //状态

    private CrmTagAddAdapter adapter;

    /**
     * Names of tags that have an empty tagid; rebuilt on every edit-mode save.
     */
    private List<String> addTags = new ArrayList<>();
    /**
     * Ids of removed rows, filled by onDelButtonClick and never cleared, so every deletion made on
     * this screen is sent with the edit save.
     */
    private List<String> delTags = new ArrayList<>();
    /**
     * Tags whose id matches an entry in oldList but whose name now differs; rebuilt on every
     * edit-mode save.
     */
    private List<CommonTagBean> updTags = new ArrayList<>();
    /**
     * Snapshot of the incoming tags taken in OnActCreate. It holds new objects, so later changes
     * to entries in list do not reach it, which is what lets renames be detected.
     */
    private List<CommonTagBean> oldList = new ArrayList<>();
    /**
     * Rows as currently shown. In edit mode it starts with the same objects as the incoming
     * group's list.
     */
    private List<CommonTagBean> list = new ArrayList<>();

    /**
     * Group being edited; replaced by the TagBean extra in OnActCreate, which gives null when that
     * extra is absent.
     */
    private CommonTagBean getBean = new CommonTagBean();

    /**
     * Index of the group in the caller's list, passed back unchanged in the delete result so the
     * caller knows which entry to remove.
     */
    private int position = -1;


    @Override
    public int getLayout() {
        return R.layout.activity_crm_tag_add;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // status must be present, because it is compared with equals both in the save handler and
        // just below.
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        getBean = (CommonTagBean) intent.getSerializableExtra("TagBean");
        position = intent.getIntExtra("position", -1);

        titleBar.setTitle("标签组");
        titleBar.setRightText("保存");
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.leftBack(this);

        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create mode needs both a non-empty name and a picked icon before it posts.
                if (status.equals("1")) {
                    if (StringUtils.isEmpty(tagEditText.getText().toString())) {
                        showToast("标签组名称不可为空");
                    } else if (colors == null) {
                        showToast("请选择标签颜色");
                    } else {
                        saveData();
                    }
                } else {
                    if (StringUtils.isEmpty(tagEditText.getText().toString())) {
                        showToast("标签组名称不可为空");
                    } else {

                        // The diff lists are cleared first, so pressing save a second time does
                        // not send the same tags twice.
                        addTags.clear();
                        updTags.clear();
                        // A row with an empty tagid was added on this screen, so only its name is
                        // sent. A row whose id matches an old entry with a different name goes
                        // into updTags: old {5, "A"} against current {5, "B"} yields one update
                        // {5, "B"}, while an unchanged name yields nothing.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getTagid().equals("")) {
                                addTags.add(list.get(i).getTagName());
                            }
                            for (int j = 0; j < oldList.size(); j++) {
                                if (list.get(i).getTagid().equals(oldList.get(j).getTagid()) && !list.get(i).getTagName().equals(oldList.get(j).getTagName())) {
                                    CommonTagBean bean = new CommonTagBean();
                                    bean.setTagid(list.get(i).getTagid());
                                    bean.setTagName(list.get(i).getTagName());
                                    updTags.add(bean);
                                }
                            }
                        }
                        changeData();
                    }
                }
            }
        });

        // OnViewClick switches on each of these view ids.
        deleteTag.setOnClickListener(this);
        crmAddLayout.setOnClickListener(this);
        colorIcon1.setOnClickListener(this);
        colorIcon2.setOnClickListener(this);
        colorIcon3.setOnClickListener(this);
        colorIcon4.setOnClickListener(this);
        colorIcon5.setOnClickListener(this);

        adapter = new CrmTagAddAdapter(this);
        crmAddtagListview.setAdapter(adapter);

        //新增时隐藏删除按钮
        if (status.equals("1")) {
            deleteTag.setVisibility(View.GONE);
        } else {
            deleteTag.setVisibility(View.VISIBLE);
        }

        // Runs only when a group was passed in. list takes the group's tag objects themselves,
        // while oldList gets field-by-field copies of name, id, gid, select flag and colour.
        if (getBean != null && !"".equals(getBean)) {
            list.clear();
            oldList.clear();
            list.addAll(getBean.getList());
            for (int i = 0; i < getBean.getList().size(); i++) {
                CommonTagBean bean = new CommonTagBean();
                bean.setTagName(getBean.getList().get(i).getTagName());
                bean.setTagid(getBean.getList().get(i).getTagid());
                bean.setGid(getBean.getList().get(i).getGid());
                bean.setIsSelect(getBean.getList().get(i).getIsSelect());
                bean.setColor(getBean.getList().get(i).getColor());
                oldList.add(bean);
            }
            tagEditText.setText(getBean.getGroupName());
            adapter.setData(list);

            // Selects the icon matching the group's stored code and sets colors to it. Any other
            // code falls back to the first icon, so colors is never null once a group is loaded.
            if (getBean.getColor().equals("16c294")) {
                setSelect();
                colorIcon1.setSelected(true);
                colors = "16c294";
            } else  if (getBean.getColor().equals("4ea9ea")) {
                setSelect();
                colorIcon2.setSelected(true);
                colors = "4ea9ea";
            } else if (getBean.getColor().equals("f7b45d")) {
                setSelect();
                colorIcon3.setSelected(true);
                colors = "f7b45d";
            } else if (getBean.getColor().equals("d188e2")) {
                setSelect();
                colorIcon4.setSelected(true);
                colors = "d188e2";
            } else if (getBean.getColor().equals("f9d73a")) {
                setSelect();
                colorIcon5.setSelected(true);
                colors = "f9d73a";
            }else {
                setSelect();
                colorIcon1.setSelected(true);
                colors = "16c294";
            }
        }

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            // Appends a blank row with an empty name and an empty id; the empty id is what marks
            // it as new when the edit save builds addTags.
            case R.id.crm_add_layout:
                //添加标签
                CommonTagBean bean = new CommonTagBean();
                bean.setTagName("");
                bean.setTagid("");
                list.add(bean);
                adapter.setData(list);
                break;
            // Each icon sets colors, clears all five icons and then selects only itself, so
            // exactly one icon shows as selected.
            case R.id.color_icon1:
                colors = "16c294";
                setSelect();
                colorIcon1.setSelected(true);
                break;
            case R.id.color_icon2:
                colors = "4ea9ea";
                setSelect();
                colorIcon2.setSelected(true);
                break;
            case R.id.color_icon3:
                colors ="f7b45d";
                setSelect();
                colorIcon3.setSelected(true);
                break;
            case R.id.color_icon4:
                colors = "d188e2";
                setSelect();
                colorIcon4.setSelected(true);
                break;
            case R.id.color_icon5:
                colors = "f9d73a";
                setSelect();
                colorIcon5.setSelected(true);
                break;
            // The whole group is deleted only after the user confirms; cancelling does nothing.
            case R.id.delete_tag:
                DialogUtil.showCustomDialog(CrmTagAddActivity.this, "确定要删除么", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
                    @Override
                    public void ok() {
                        DeleteTag();
                    }

                    @Override
                    public void no() {

                    }

                    @Override
                    public void message() {

                    }
                });
                break;
        }

    }

    /**
     * 根据状态更改
     */
    private void changeData() {
        // On errno "0", turns rst into a group bean whose tags take the group's gid and colour and
        // an isSelect of "0". A tag whose id matches a row in list with isSelect "1" keeps "1", so
        // if row 9 was selected, returned tag 9 stays selected. The bean goes back with status
        // "2". The errmsg toast is shown whether or not the call succeeded.
        AsyncHttpUtil<String> http = new AsyncHttpUtil(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                if (object.getString("errno").equals("0")) {
                    JSONObject obj = object.getJSONObject("rst");
                    CommonTagBean bean = new CommonTagBean();
                    bean.setGroupName(obj.getString("groupName"));
                    bean.setGid(obj.getString("gid"));
                    bean.setColor(obj.getString("color"));
                    List<CommonTagBean> tags = FastJsonUtils.getObjectsList(obj.getString("tags"), CommonTagBean.class);
                    for (int i = 0; i < tags.size(); i++) {
                        tags.get(i).setGid(obj.getString("gid"));
                        tags.get(i).setIsSelect("0");
                        tags.get(i).setColor(obj.getString("color"));
                        for (int j = 0; j < list.size(); j++) {
                            if (TextUtils.equals(tags.get(i).getTagid(), list.get(j).getTagid())) {
                                if (list.get(j).getIsSelect().equals("1"))
                                    tags.get(i).setIsSelect("1");
                            }
                        }
                    }
                    bean.setList(tags);
                    Intent intent = new Intent();
                    intent.putExtra("status", "2");
                    intent.putExtra("tags", bean);
                    setResult(22, intent);
                    CrmTagAddActivity.this.finish();
                }
                showToast(object.getString("errmsg"));
            }

            @Override
            public void sendFail(ExceptionType s) {
                showToast("请求网络错误");
            }

            @Override
            public void finish() {

            }
        });
        // Sends the group id, the current name, the picked code, the full list and the three diff
        // lists together.
        http.post("https://api.crm.example/api.php?m=crm.saveTagGroup", Z_RequestParams.changeTags(getBean.getGid(), tagEditText.getText().toString(), colors, list, addTags, delTags, updTags), true);
    }

    /**
     * 新增标签组
     */
    private void saveData() {
        // Handles the response like changeData, except that every returned tag starts unselected
        // and the result status is "1", which the manager screen treats as an append.
        AsyncHttpUtil<String> http = new AsyncHttpUtil(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                if (object.getString("errno").equals("0")) {
                    JSONObject obj = object.getJSONObject("rst");
                    CommonTagBean bean = new CommonTagBean();
                    bean.setGroupName(obj.getString("groupName"));
                    bean.setGid(obj.getString("gid"));
                    bean.setColor(obj.getString("color"));
                    List<CommonTagBean> tags = FastJsonUtils.getObjectsList(obj.getString("tags"), CommonTagBean.class);
                    for (int i = 0; i < tags.size(); i++) {
                        tags.get(i).setIsSelect("0");
                        tags.get(i).setGid(obj.getString("gid"));
                        tags.get(i).setColor(obj.getString("color"));
                    }
                    bean.setList(tags);
                    Intent intent = new Intent();
                    intent.putExtra("status", "1");
                    intent.putExtra("tags", bean);
                    setResult(22, intent);
                    CrmTagAddActivity.this.finish();
                }
                showToast(object.getString("errmsg"));
            }

            @Override
            public void sendFail(ExceptionType s) {
                showToast("请求网络错误");
            }

            @Override
            public void finish() {

            }
        });
        // Create needs no group id; it sends the name, the picked code and every row in list.
        http.post("https://api.crm.example/api.php?m=crm.addTagGroup", Z_RequestParams.addTag(tagEditText.getText().toString(), colors, list), true);
    }

    /**
     * Clears the selected state of all five icons; every caller then selects exactly one.
     */
    protected void setSelect() {
        colorIcon1.setSelected(false);
        colorIcon2.setSelected(false);
        colorIcon3.setSelected(false);
        colorIcon4.setSelected(false);
        colorIcon5.setSelected(false);
    }

    /**
     * Here position is the row index from the parameter, not the group-index field. After
     * confirmation, a row with a non-empty tagid has its id kept in delTags for the next edit
     * save, while a row added on this screen is simply dropped.
     */
    @Override
    public void onDelButtonClick(final int position) {
        DialogUtil.showCustomDialog(CrmTagAddActivity.this, "确定要删除标签么", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
            @Override
            public void ok() {
                if (!list.get(position).getTagid().equals("")) {
                    delTags.add(list.get(position).getTagid());
                }
                list.remove(position);
                adapter.setData(list);
            }

            @Override
            public void no() {

            }

            @Override
            public void message() {

            }
        });
    }

    /**
     * 删除标签组
     */
    private void DeleteTag() {
        // On errno "0", returns the group's index with status "删除". The manager screen treats any
        // status other than "1" or "2" as a removal at that index.
        AsyncHttpUtil<String> http = new AsyncHttpUtil(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                if (object.getString("errno").equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("status", "删除");
                    setResult(22, intent);
                    CrmTagAddActivity.this.finish();
                }
                showToast(object.getString("errmsg"));
            }

            @Override
            public void sendFail(ExceptionType s) {
                showToast("请求网络错误");
            }

            @Override
            public void finish() {

            }
        });
        // Sends the group id with oldList, meaning the tags as loaded rather than as edited.
        http.post("https://api.crm.example/api.php?m=crm.delTagGroup", Z_RequestParams.deleteTags(getBean.getGid(), oldList), true);
    }
}
