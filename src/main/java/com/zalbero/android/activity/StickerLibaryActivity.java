/*
 * Shows a sticker library as tabbed pages. It fetches the tab categories over HTTP, caches the
 * returned data string, and builds a ViewPager with a PagerSlidingTabStrip from it. initViewPager
 * starts the request. onSuccess stores the data under the cache key PostertitleJsonArray and
 * passes it to getbeandata, while onFailure reads that same key back, so a failed or rejected
 * request can still show the last good tabs. getbeandata parses the categories, prepends a
 * recommended tab and wires the adapter, pager and strip together, showing a retryable error view
 * when nothing usable is found.
 */
package com.zalbero.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONException;
import com.zalbero.android.adapter.StickerPagerAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.PagerSlidingTabStrip;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerLibaryActivity extends BaseActivity {

	EaseTitleBar titleBar;
	
	private ViewPager mPager;
    private LinearLayout main_marketing_poster;
    private VaryViewHelper oneViewHelper;
	
	private PagerSlidingTabStrip mTabStrip;
    private StickerPagerAdapter pagerAdapter;
    private ACache mCache;
    
    /**
     * Sent with every title request; nothing in this class changes it from "0".
     */
    private String time = "0";
    
    /**
     * Raw JSON from the hotStickerListJson intent extra, passed unparsed to the adapter together
     * with the tab list; null when the extra is absent.
     */
    private String tuijian;

	@Override
	public int getLayout() {
		return R.layout.activity_sticker_library;
	}


	@Override
	public void OnActCreate(Bundle savedInstanceState) {
    	tuijian = getIntent().getStringExtra("hotStickerListJson");
    	
    	titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
    	titleBar.leftBack(this);
    	titleBar.setTitle("贴纸库");
    	
        this.mPager = (ViewPager) findViewById(R.id.second_pager_post);
        this.mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.second_tabs_post);
        
        main_marketing_poster = (LinearLayout) findViewById(R.id.main_marketing_poster);
        // All loading, error and data states below are shown through this helper wrapping
        // main_marketing_poster.
        oneViewHelper = new VaryViewHelper(main_marketing_poster);
        
        // Holds the last successful tab data so onFailure has something to fall back on.
        mCache = ACache.get(this);
        initViewPager();
	}

	@Override
	public void OnViewClick(View v) {
		
	}
	
	/**
	 * Also serves as the retry action of every error view, so each retry re-runs the whole fetch
	 * from the start.
	 */
	private void initViewPager() {
        // The offline error view is shown only when both checks report no connection.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance())) {
            oneViewHelper.showErrorView(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    initViewPager();
                }
            });
        }
        oneViewHelper.showLoadingView();
        
        // Requests the tab titles with the fixed parameter "3716" and the current time value.
        AsyncHttpUtil.get("https://api.app.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3716", time), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    String str = obj.optString("errno", "1");
                    String rst = obj.optString("rst", "");
                    // Any errno other than "0", or a missing one (defaulting to "1"), falls back
                    // to the cache the same way a failed request does.
                    if (str.equalsIgnoreCase("0")) {
                    	// rst is itself a JSON string; its data member is the tab list that gets
                    	// cached and parsed.
                    	String data = new JSONObject(rst).optString("data", "");
                        mCache.remove("PostertitleJsonArray");
            			mCache.put("PostertitleJsonArray", data);
            			
                        getbeandata(data);
                    } else {
                        onFailure(null, s);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged here, so the loading view set earlier stays
                    // up.
                    e.printStackTrace();
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                // Reads back the data string that onSuccess cached; null when nothing has been
                // cached yet, which leads to the retryable error view.
                JSONArray PostertitleJsonArray = mCache.getAsJSONArray("PostertitleJsonArray");
        		if (PostertitleJsonArray == null) {
        			oneViewHelper.showErrorView(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        	initViewPager();
                        }
                    });
        		} else {
        			getbeandata(PostertitleJsonArray.toString());
        		}
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
	
	/**
	 * Builds the page list from the category JSON. For three fetched categories the pager gets
	 * four pages: a leading 推荐 tab followed by the three in their fetched order.
	 */
	private void getbeandata(String rst){
		List<IndexTiltletabBean> mtabtitleList = new ArrayList<IndexTiltletabBean>();
		mtabtitleList.clear();
		try {
			List<IndexTiltletabBean> tabtitleList = FastJsonUtils.getObjectsList(rst, IndexTiltletabBean.class);
			if (tabtitleList != null && tabtitleList.size() > 0) {
	            oneViewHelper.showDataView();
	            pagerAdapter = new StickerPagerAdapter(getSupportFragmentManager());
	            if (tabtitleList != null && tabtitleList.size() > 0) {
	                for (IndexTiltletabBean bean : tabtitleList) {
	                    // Resets selection so that only the first fetched category is marked
	                    // selected below; that category sits at index 1 of the page list, after
	                    // the prepended tab.
	                    bean.setSelected(false);
	                }
	                // The prepended recommended tab carries only a name.
	                IndexTiltletabBean tbean = new IndexTiltletabBean();
	                tbean.setName("推荐");
	                mtabtitleList.add(tbean);
	                mtabtitleList.addAll(tabtitleList);
	            }
	            // Keeps one page on each side of the current page alive.
	            mPager.setOffscreenPageLimit(1);
	            tabtitleList.get(0).setSelected(true);
	            // The adapter receives the titles and the intent JSON before it is attached to the
	            // pager.
	            pagerAdapter.setTitleArray(mtabtitleList,tuijian);
	            mPager.setAdapter(pagerAdapter);
	            mTabStrip.setViewPager(mPager);
	            mTabStrip.setTextSize(14);
	            mTabStrip.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
	            mTabStrip.setIndicatorHeight(UIUtils.dp2px(2));
	            mTabStrip.setTextColor(UIUtils.getColor(R.color.mx_text_middle_black), UIUtils.getColor(R.color.mx_text_red2));
	        } else {
	            oneViewHelper.showErrorView(new View.OnClickListener() {

	                @Override
	                public void onClick(View v) {
	                	initViewPager();
	                }
	            });
	        }
		} catch (Exception e) {
			e.printStackTrace();
			oneViewHelper.showErrorView(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	initViewPager();
                }
            });
		}
        
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests for this activity on destroy, so the fetch callbacks are not
		// left to update its views.
		AsyncHttpUtil.cancelRequests(this, true);
	}
}
