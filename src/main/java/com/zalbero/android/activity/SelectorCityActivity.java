/*
 * Shows a list of cities fetched from the linkage endpoint and returns the tapped city's name and
 * linkage id with result code 1000. OnActCreate binds views and gives the adapter the empty
 * l_citys, then setData sends a GET with keyid "1" and the saved mtime. On errno "0" it parses
 * rst's "data" into a new list that replaces l_citys and is handed to the adapter. The item click
 * reads from l_citys, so it must stay the same list the adapter shows.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalbero.android.adapter.SelectorCityAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.SelectCityBean;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectorCityActivity extends BaseActivity implements View.OnClickListener {
	SelectCityBean bean = new SelectCityBean();
	
	private TextView selector_city_title;
	private NoScrollListView listview_mycity;
	private SelectorCityAdapter adapter_city;
	/**
	 * Replaced wholesale on a successful load, not appended to; the click handler indexes into it
	 * by position.
	 */
	List<SelectCityBean> l_citys = new ArrayList<SelectCityBean>();
	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		
		initview();
		setData();
	}
	private void initview(){
		selector_city_title = (TextView) findViewById(R.id.selector_city_title);
		listview_mycity = (NoScrollListView) findViewById(R.id.listview_mycity);
		
		selector_city_title.setText("选择城市");
		adapter_city = new SelectorCityAdapter() ;
		// The adapter starts with the empty list, so nothing shows until the response arrives.
		adapter_city.setData(l_citys);
		
		listview_mycity.setAdapter(adapter_city);
		listview_mycity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent() ;
				// The target class is set, but the intent only carries data back through setResult
				// with code 1000.
				intent.setClass(SelectorCityActivity.this, PerfectsalesdataActivity.class) ;
				intent.putExtra("city_name",l_citys.get(position).getName()) ; 
				intent.putExtra("city_id", l_citys.get(position).getLinkageid()) ;  
				setResult(1000, intent); 
				finish() ;
			}
		});
		
	}

	@Override
	public int getLayout() {
		return R.layout.activity_selector_city;
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
			// The back button closes the screen without setting a result, so the caller gets no
			// city.
			case R.id.selector_city_left_layout://返回
				finish();
				break;
		}
	}
	private void  setData(){
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {

			@Override
			public void updata(String jsonStr) throws JSONException {
				JSONObject obj = new JSONObject(jsonStr);
				Log.d("log", "城市数据===: "+jsonStr);
				
				String errno = obj.getString("errno");
				obj.getString("errmsg");
				String rst = obj.getString("rst");
				if(errno.equalsIgnoreCase("0")){
					JSONObject mjson = new JSONObject(rst);
					// A missing or empty "data" field leaves the list as it was.
					String data = mjson.optString("data", "");
					if(!TextUtils.isEmpty(data)){
						l_citys = FastJsonUtils.getObjectsList(data, SelectCityBean.class);
						adapter_city.setData(l_citys);
					}
				}
			}

			// Failures show nothing here, and the list stays empty.
			@Override
			public void sendFail(ExceptionType s) {

			}

			@Override
			public void finish() {

			}
		});

		RequestParams params = new RequestParams();
		params.put("keyid", "1");
		// The mtime saved by SelectYangyeActivity, sent as a string.
		params.put("mtime", ""+BaseApplication.getInstance().getBaseSharePreference().readMtime());

		Log.d("log", "getData: " + params.toString());
		http.get("https://api.example/api.php?m=linkage.all", params, false);
	}
}
