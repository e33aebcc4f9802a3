/*
 * Shows a paged list of CRM customers that can be narrowed by tags chosen on another screen,
 * optionally limited to an activity id from the launching intent. Every reload clears the shared
 * list, resets page to 1 and calls getData, while pull-up increments page and appends. getData's
 * callbacks choose whether the list, the no-data layout or the filtered-empty layout is shown.
 * Chosen tags return through onActivityResult, which stores them and leaves the fetch to onResume.
 * The full tag set is fetched once at creation and saved to shared preferences.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.CRMDataAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.SingleTagView.CommonTagBean;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrmCustomManagerActivity extends BaseActivity implements CRMDataAdapter.CrmDataListener {
	@Bind(R.id.title_bar)  EaseTitleBar titleBar;//标题
	//搜索、筛选、添加客户
	@Bind(R.id.search_layout)  LinearLayout searchLayout;
	@Bind(R.id.shaixuan_layout)  LinearLayout shaixuanLayout;
	@Bind(R.id.add_customer)  TextView addCustomer;
	//没有数据时显示
	@Bind(R.id.no_data_layout)   LinearLayout noDataLayout;
	//列表
	@Bind(R.id.fragment2_listView)
	NoScrollListView fragment2ListView;
	@Bind(R.id.fragment2_scrollView)
	PullToRefreshScrollView fragment2ScrollView;
	//最底层布局
	@Bind(R.id.outest_layout)
	LinearLayout outestLayout;
	//列表上面的布局
	@Bind(R.id.top_layout)
	LinearLayout topLayout;
	@Bind(R.id.the_list_message)
	TextView theListMessage;
	@Bind(R.id.crm_delete)
	ImageView crmDelete;
	//筛选后数据为空布局
	@Bind(R.id.screen_no_data_layout)
	LinearLayout screenNoDataLayout;
	
	/**
	 * The adapter gets this same list through setList after every change, and itemClick reads it
	 * by position, so both must stay in step.
	 */
	private CRMDataAdapter adapter;
	private List<CommonTagBean> list=new ArrayList<CommonTagBean>();
	/**
	 * One-based page number sent with each request; pull-up increments it and a failed request
	 * rolls it back.
	 */
	private int page=1;
	//搜索关键字、筛选框已选标签id
	private String keyswords=null;
	/**
	 * Comma-joined tag ids, or null when no filter applies; keyswords is only ever null here, so
	 * every list request sends it as null.
	 */
	private String tagids=null;
	//活动id,用于展示某个活动参与的微信用户
	private String activityid=null;
	//标题
	private String title =null;
	//筛选标识
	private boolean flag;

	//筛选框已选标签
	private String screen;

	@Override
	public int getLayout() {
		return R.layout.second_fragment_layout;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		initView();
		getTagData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Android calls onActivityResult before onResume, so a newly chosen filter is already in
		// tagids when this reload starts from page 1.
		list.clear();
		adapter.setList(list);
		page=1;
		getData(keyswords, tagids, activityid);
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
			case R.id.search_layout://搜索
				startActivity(CrmSearchActivity.class);
				break;
			case R.id.shaixuan_layout://筛选
				Intent shaixuan = new Intent(this, CrmSelectTagActivity.class);
				shaixuan.putExtra("status", "3");
				// Request code 111 is matched in onActivityResult, which acts only on result code
				// 222.
				startActivityForResult(shaixuan, 111);
				break;
			case R.id.add_customer://添加客户
				Intent intent = new Intent(this, CrmAddActivity.class);
				intent.putExtra("status", "1");
				startActivity(intent);
				break;
			case R.id.crm_delete://点击删除
				list.clear();
				adapter.setList(list);
				page=1;
				// Both tagids and the flag are reset, so the response shows the unfiltered count
				// and hides this button.
				tagids=null;
				flag=false;
				getData(keyswords, tagids, activityid);
				break;
			default:break;
		}
	}
	
	private void initView() {
		Intent intent = getIntent();
		activityid = intent.getStringExtra("activityid");
		title = intent.getStringExtra("title");

		// An absent or empty title extra falls back to the default heading.
		if(title !=null && !"".equals(title)){
			titleBar.setTitle(title);
		}else {
			titleBar.setTitle("客户管理");
		}
		titleBar.setRightText("添加");
		titleBar.setRightTextColor(R.color.text_red);
		titleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CrmCustomManagerActivity.this, CrmAddActivity.class);
				intent.putExtra("status", "1");
				startActivity(intent);
			}
		});
		titleBar.leftBack(this);
		//搜索、筛选、添加客户
		searchLayout.setOnClickListener(this);
		shaixuanLayout.setOnClickListener(this);
		addCustomer.setOnClickListener(this);
		crmDelete.setOnClickListener(this);
		// Hidden at start because no filter is active until tags come back.
		crmDelete.setVisibility(View.GONE);
		
		adapter = new CRMDataAdapter(this);
		fragment2ListView.setAdapter(adapter);
		// BOTH lets pull-down reload from the first page and pull-up fetch the next one.
		fragment2ScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment2ScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				list.clear();
				adapter.setList(list);
				page = 1;
				getData(keyswords, tagids, activityid);
			}

			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// Incremented before the request; sendFail undoes it, so if page 3 fails it
				// returns to 2 and the next pull-up asks for 3 again.
				page++;
				getData(keyswords, tagids, activityid);
			}

		});
	}

	/**
	 * 获取数据
	 */
	private void getData(String keysword, String tagids, String activityid) {
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this,
				String.class, new IUpdateUI<String>() {

			@Override
			public void updata(String jsonStr) throws JSONException {
				JSONObject dat = new JSONObject(jsonStr);
				// rst must be present in the response or getString throws JSONException; an empty
				// or null list falls to the branches below.
				List<CommonTagBean> rst = FastJsonUtils.getObjectsList(dat.getString("rst"), CommonTagBean.class);
				//判断接收到的数据是否为空
				if (rst != null && rst.size() > 0 ) {
					screenNoDataLayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.GONE);
					fragment2ListView.setVisibility(View.VISIBLE);
					fragment2ScrollView.setVisibility(View.VISIBLE);
					topLayout.setVisibility(View.VISIBLE);
					// Appends rather than replaces, so any reload that wants a fresh list must
					// clear it first, as every page-1 reload does.
					list.addAll(rst);
					adapter.setList(list);

					// The flag is true while a filter is chosen; finish() keeps it in step with
					// tagids, so later reloads still show the filter.
					if (flag) {
						crmDelete.setVisibility(View.VISIBLE);
						theListMessage.setText("当前筛选内容为:" + screen +" | 共"+list.size()+"人");
					} else {
						crmDelete.setVisibility(View.GONE);
						theListMessage.setText("共"+list.size()+"人");
						
					}
				} else if(page == 1){
					if (flag) {
						crmDelete.setVisibility(View.VISIBLE);
						theListMessage.setText("当前筛选内容为"+ screen);
						fragment2ListView.setVisibility(View.GONE);
						fragment2ScrollView.setVisibility(View.VISIBLE);
						screenNoDataLayout.setVisibility(View.VISIBLE);
						topLayout.setVisibility(View.VISIBLE);
					} else {
						crmDelete.setVisibility(View.GONE);
						topLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
						fragment2ScrollView.setVisibility(View.GONE);
					}
				} else {
					showToast("没有更多数据了");
				}
			}

			@Override
			public void sendFail(ExceptionType s) {
				// Page 1 is never decremented, so a failed first load stays at page 1.
				if (page > 1) {
					page--;
				}
				showToast("加载失败");
			}
			
			@Override
			public void finish() {
				// The flag follows whether a filter is set on every completion, success or failure,
				// and the pull view is always released so it does not stay in the refreshing state.
				flag = CrmCustomManagerActivity.this.tagids != null;
				fragment2ScrollView.onRefreshComplete();
			}
		});
		
		http.post("https://api.crm-service.example/api.php?m=crm.getCustom",
				Z_RequestParams.getCrmListParams(page, keysword,
				tagids, activityid), false);
	}
	
	private void getTagData(){
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {

			@Override
			public void updata(String jsonStr) throws JSONException {
				// Saves the raw response for other screens to read; sendFail does nothing, so a
				// failed fetch leaves any earlier saved data in place.
				BaseApplication.getInstance().getBaseSharePreference().saveAllTagsData(jsonStr);
			}

			@Override
			public void sendFail(ExceptionType s) {
			}

			@Override
			public void finish() {

			}
		});
		http.post("https://api.crm-service.example/api.php?m=crm.getTagsData", Z_RequestParams.getCrmTagList(), false);
	}
	
	//返回筛选条件
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 111 && resultCode == 222) {
			List<CommonTagBean> ll = (List<CommonTagBean>) data.getSerializableExtra("tags");
			StringBuilder builder = new StringBuilder();
			StringBuilder buffer = new StringBuilder();
			// For example, tags with ids 3 and 7 named A and B give builder "3,7," and buffer
			// "A,B,", each trimmed below.
			for (int i = 0; i < ll.size(); i++) {
				builder.append(ll.get(i).getTagid() + ",");
				buffer.append(ll.get(i).getTagName() + ",");
			}
			// The trailing comma is removed only when one exists; an empty selection leaves tagids
			// as an empty string, which finish still counts as filtered because it is not null.
			if (builder.length() > 1) {
				builder.deleteCharAt(builder.length() - 1);
			}

			if (buffer.length() > 1) {
				buffer.deleteCharAt(buffer.length() - 1);
			}

			screen = buffer.toString();
			tagids = builder.toString();
			// Marks responses as filtered while tagids is set; the reload itself happens in onResume.
			flag = true;
		}
	}

	@Override
	public void itemClick(int position) {
		Intent intent =new Intent(this, CrmDetailActivity.class);
		// Sends the bean at the clicked position, so the list must match what the adapter shows or
		// the wrong customer opens.
		intent.putExtra("bean", list.get(position));
		startActivity(intent);
	}

}
