/*
 * Lets the user create or edit a service tag group made of a name, one of five colors and a list
 * of tags shown through MyserviceAddAdapter. OnActCreate reads the mode, the group bean and its
 * list position from the starting Intent. In edit mode it fills in the name, tags and color and
 * keeps a copy of the original tags. The title bar's save text either posts the whole group
 * through saveData, or works out the added, renamed and deleted tags and posts them through
 * changeData. The delete button posts a group deletion through DeleteTag, and each successful
 * request sets result code 22 and finishes.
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

import com.zalbero.android.adapter.MyserviceAddAdapter;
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

/**
 * 创建和修改我的服务
 */
public class EditMyservicesActivity extends BaseActivity implements MyserviceAddAdapter.DelButtonClickListener {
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
	 * Stays null in create mode until an icon is tapped, and the save check refuses to post while
	 * it is null. Edit mode always sets it while prefilling.
	 */
	private String colors = null; // 颜色
	private MyserviceAddAdapter adapter;
	/**
	 * Any value other than "1" takes the edit path, both in the save handler and for the delete
	 * button's visibility.
	 */
	private String status; // “1”新建 “2”编辑
	
	/**
	 * Filled on each edit save: names of tags that have no id yet.
	 */
	private List<String> addTags = new ArrayList<>();
	/**
	 * Ids of existing tags removed through onDelButtonClick. Unlike addTags it is never cleared,
	 * so it gathers every deletion made since the activity opened.
	 */
	private List<String> delTags = new ArrayList<>();
	/**
	 * Filled on each edit save: existing tags whose name differs from the name in oldList.
	 */
	private List<CommonTagBean> updTags = new ArrayList<>();
	/**
	 * Separate bean copies of the tags as they were on opening, so later name changes on the beans
	 * in list do not reach it; the rename check depends on that.
	 */
	private List<CommonTagBean> oldList = new ArrayList<>();

	private List<CommonTagBean> list = new ArrayList<>(); // 服务的集合
	private CommonTagBean getBean = new CommonTagBean(); // 要编辑的标签组
	/**
	 * The group's position in the caller's list. It is only sent back in the delete result so the
	 * caller can remove that row.
	 */
	private int position = -1;

	@Override
	public int getLayout() {
		return R.layout.activity_crm_tag_add;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);

		Intent intent = getIntent();
		status = intent.getStringExtra("status");
		// Null when the starting Intent carries no "TagBean", in which case the prefill block
		// below is skipped.
		getBean = (CommonTagBean) intent.getSerializableExtra("TagBean");
		position = intent.getIntExtra("position", -1);


		// 设置头部
		titleBar.setTitle("标签组");
		titleBar.setRightText("保存");
		titleBar.setRightTextColor(R.color.text_red);
		titleBar.leftBack(this);
		titleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Create mode needs both a name and a color before saveData runs.
				if (status.equals("1")) {
					if (StringUtils.isEmpty(tagEditText.getText().toString())) {
						showToast("标签组名称不可为空");
					} else if (colors == null) {
						showToast("请选择标签颜色");
					}
					else {
						saveData();
					}
				} else {
					if (StringUtils.isEmpty(tagEditText.getText().toString())) {
						showToast("标签组名称不可为空");
					} else {

						// Only these two lists are rebuilt on every tap, so tapping save twice
						// does not duplicate entries.
						addTags.clear();
						updTags.clear();

						// Diffs list against oldList. For example, oldList {id "3" "A"} and list
						// {id "3" "B", id "" "C"} give addTags ["C"] and updTags [{id "3", "B"}].
						for (int i = 0; i < list.size(); i++) {
							if(list.get(i).getTagid().equals("")){
								addTags.add(list.get(i).getTagName());
							}
							
							
							for (int j = 0; j < oldList.size(); j++) {
								if(list.get(i).getTagid().equals(oldList.get(j).getTagid()) && !list.get(i).getTagName().equals(oldList.get(j).getTagName())){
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
		deleteTag.setOnClickListener(this);
		crmAddLayout.setOnClickListener(this);
		colorIcon1.setOnClickListener(this);
		colorIcon2.setOnClickListener(this);
		colorIcon3.setOnClickListener(this);
		colorIcon4.setOnClickListener(this);
		colorIcon5.setOnClickListener(this);

		adapter = new MyserviceAddAdapter(this);
		crmAddtagListview.setAdapter(adapter);
		// Deleting a whole group only makes sense for a group that already exists.
		if (status.equals("1")) {
			deleteTag.setVisibility(View.GONE);
		} else {
			deleteTag.setVisibility(View.VISIBLE);
		}

		// Prefills the screen from the passed group: the tags go into list for display and into
		// oldList as copies.
		if (getBean != null && !"".equals(getBean)) {
			list.clear();
			oldList.clear();
			List<CommonTagBean> tagList = getBean.getList();
			// The last entry of the group's list is dropped before editing and is not shown or
			// sent. The removal changes the bean's own list, which list then shares.
			tagList.remove(tagList.size() - 1);
			list.addAll(tagList);
			for (int i = 0; i < tagList.size(); i++) {
				CommonTagBean bean = new CommonTagBean();
				bean.setTagName(tagList.get(i).getTagName());
				bean.setTagid(tagList.get(i).getTagid());
				bean.setGid(tagList.get(i).getGid());
				bean.setIsSelect(tagList.get(i).getIsSelect());
				bean.setColor(tagList.get(i).getColor());
				oldList.add(bean);
			}

			tagEditText.setText(getBean.getGroupName());
			adapter.setData(list);
			// The bean's color picks the matching icon. A missing or unrecognised color falls back
			// to the first icon and its code, so in edit mode colors is never null.
			if(getBean.getColor() != null){
				if(getBean.getColor().equals("16c294")){
					setSelect();
					colorIcon1.setSelected(true);
					colors = "16c294";
				}
				else if(getBean.getColor().equals("4ea9ea")){
					setSelect();
					colorIcon2.setSelected(true);
					colors = "4ea9ea";
				}
				else if(getBean.getColor().equals("f7b45d")){
					setSelect();
					colorIcon3.setSelected(true);
					colors = "f7b45d";
				}
				else if(getBean.getColor().equals("d188e2")){
					setSelect();
					colorIcon4.setSelected(true);
					colors = "d188e2";
				}
				else if(getBean.getColor().equals("f9d73a")){
					setSelect();
					colorIcon5.setSelected(true);
					colors = "f9d73a";
				}
				else{
					setSelect();
					colorIcon1.setSelected(true);
					colors = "16c294";
				}
			}
			else{
				setSelect();
				colorIcon1.setSelected(true);
				colors = "16c294";
			}
		}
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
			// Adds an empty row with an empty tag id. The empty id is what later marks it as new
			// in addTags, or as sent through list in create mode.
			case R.id.crm_add_layout:
				CommonTagBean bean = new CommonTagBean();
				bean.setTagName("");
				bean.setTagid("");
				list.add(bean);
				adapter.setData(list);
				break;
			// Each icon stores its code in colors, then clears all five icons and selects only the
			// tapped one.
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
				colors = "f7b45d";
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
			// The group is only deleted after the user confirms in the dialog.
			case R.id.delete_tag:
				DialogUtil.showCustomDialog(EditMyservicesActivity.this, "确定要删除么", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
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
			default:
				break;
		}
	}

	/**
	 * 修改数据服务
	 */
	private void changeData() {
		// Posts the edited group and sends the server's version back to the caller.
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(EditMyservicesActivity.this, String.class, new IUpdateUI<String>() {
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
					if(tags != null && tags.size() >0){
						for (int i = 0; i < tags.size(); i++) {
							tags.get(i).setGid(obj.getString("gid"));
							tags.get(i).setIsSelect("0");
							tags.get(i).setColor(obj.getString("color"));
							for (int j = 0; j < list.size(); j++) {
								// A returned tag keeps isSelect "1" only if a tag with the same id
								// was selected in list. For example, local id "7" with "1" makes
								// returned "7" get "1"; all others get "0".
								if(TextUtils.equals(tags.get(i).getTagid(), list.get(j).getTagid()) && "1".equals(list.get(j).getIsSelect())){
									tags.get(i).setIsSelect("1");
								}
							}
						}
						
						bean.setList(tags);
					}

					Intent intent = new Intent();
					intent.putExtra("status", "2");
					intent.putExtra("tags", bean);
					// The caller gets result code 22 with status "2" and the rebuilt group under
					// "tags".
					setResult(22, intent);

					EditMyservicesActivity.this.finish();
				}
				// Runs whether or not errno is "0", so the server's message is shown on success as
				// well as on refusal.
				showToast(object.getString("errmsg"));
			}

			@Override
			public void sendFail(ExceptionType exceptionType) {
				showToast("请求网络错误");
			}

			@Override
			public void finish() {

			}
		});
		// Sends the group id, the current name and color, and the full list together with the
		// three difference lists.
		http.post("https://api.cardservice.example/api.php?m=businesscard.saveServiceGroup", Z_RequestParams.changeTags(getBean.getGid(),tagEditText.getText().toString(), colors,list, addTags, delTags, updTags), true);
	}

	/**
	 * 保存数据服务
	 */
	private void saveData() {
		// Creates the group on the server and returns it with status "1". The returned tags get
		// the group id and color and start unselected.
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(EditMyservicesActivity.this, String.class, new IUpdateUI<String>() {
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
					if(tags != null && tags.size() >0){
						for (int i = 0; i < tags.size(); i++) {
							tags.get(i).setIsSelect("0");
							tags.get(i).setGid(obj.getString("gid"));
							tags.get(i).setColor(obj.getString("color"));
						}
						
						bean.setList(tags);
					}
					
					Intent intent = new Intent();
					intent.putExtra("status", "1");
					intent.putExtra("tags", bean);
					setResult(22, intent);
					
					EditMyservicesActivity.this.finish();
				}
				showToast(object.getString("errmsg"));
			}

			@Override
			public void sendFail(ExceptionType exceptionType) {
				showToast("请求网络错误");
			}

			@Override
			public void finish() {

			}
		});
		// Create mode sends only the name, the color and the rows currently in list.
		http.post("https://api.cardservice.example/api.php?m=businesscard.addServiceGroup", Z_RequestParams.addTag(tagEditText.getText().toString(),colors, list), true);

	}

	/**
	 * Clears all five icons. Callers then select one, so that exactly one shows as chosen.
	 */
	protected void setSelect() {
		// 设置颜色的图标
		colorIcon1.setSelected(false);
		colorIcon2.setSelected(false);
		colorIcon3.setSelected(false);
		colorIcon4.setSelected(false);
		colorIcon5.setSelected(false);
	}

	/**
	 * 删除服务标签的监听
	 */
	@Override
	public void onDelButtonClick(final int position) {
		// The position parameter here is the tapped row's index and hides the field of the same
		// name. Nothing changes until the user confirms.
		DialogUtil.showCustomDialog(EditMyservicesActivity.this, "确定要删除标签么", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
			@Override
			public void ok() {
				// Tags that were never saved have an empty id, so they are only dropped from list.
				// Saved tags are also recorded in delTags for the next edit save.
				if(!list.get(position).getTagid().equals("")){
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
	 * Deletes the whole group on the server. On success it returns the field position with status
	 * "删除" so the caller can remove that row.
	 */
	private void DeleteTag() {
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(EditMyservicesActivity.this, String.class, new IUpdateUI<String>() {
			@Override
			public void updata(String jsonStr) throws JSONException {
				JSONObject object = new JSONObject(jsonStr);
				if (object.getString("errno").equals("0")) {
					Intent intent = new Intent();
					intent.putExtra("position", position);
					intent.putExtra("status", "删除");
					setResult(22, intent);

					EditMyservicesActivity.this.finish();
				}
				showToast(object.getString("errmsg"));
			}

			@Override
			public void sendFail(ExceptionType exceptionType) {
				showToast("请求网络错误");
			}

			@Override
			public void finish() {

			}
		});
		// Sends the group id together with oldList, the tags as they were when the screen opened,
		// rather than the edited list.
		http.post("https://api.cardservice.example/api.php?m=businesscard.delServiceGroup", Z_RequestParams.deleteTags(getBean.getGid(),oldList), true);

	}
}
