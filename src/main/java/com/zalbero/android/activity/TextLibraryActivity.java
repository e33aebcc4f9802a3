/*
 * Lets the user pick or type a text and hands it back to the calling screen. On create it fetches
 * a category list and turns each entry into a tab. Selecting a tab, including the automatic
 * selection of the first one, resets paging and loads page 1 of that category's texts into
 * textList. Pulling up from the bottom loads further pages and appends them. Tapping a text, or
 * receiving a result from the search screen, fills contentEt, and the title-bar confirm button
 * returns the trimmed text with result code 32. While the content scrolls, the tab strip is moved
 * between the scrolling container and a fixed top container so it stays visible.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.TextLibraryAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.bean.PosterTextLibsBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TextLibraryActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.textlibrary_content_et)
    EditText contentEt;
    @Bind(R.id.textlibrary_delete_img)
    ImageView deleteImg;
    @Bind(R.id.textlibrary_change_tv)
    TextView changeTv;
    @Bind(R.id.textlibrary_search_linear)
    LinearLayout searchLinear;
    @Bind(R.id.textlibrary_tabs)
    TabLayout tabs;
    @Bind(R.id.textlibrary_rv)
    NoScrollListView rvlist;
    @Bind(R.id.textlibrary_top_linear)
    LinearLayout top_linear;
    @Bind(R.id.textlibrary_pullScrollview)
    PullToRefreshScrollView scrollView;
    @Bind(R.id.textlibrary_topcontainer)
    LinearLayout topcontainer;
    @Bind(R.id.textlibrary_container)
    LinearLayout tabcontainer;
    private TextLibraryAdapter adapter;
    /**
     * Accumulates every page loaded for the current tab and is the list given to the adapter. Row
     * positions from rvlist index straight into it.
     */
    private List<PosterTextLibsBean> textList;
    private List<IndexTiltletabBean> tabtitleList;

    /**
     * Scroll offset past which the tabs are pinned. It is 100 until the first layout pass replaces
     * it with top_linear's measured height.
     */
    private int topViewHeight = 100;
    /**
     * Sent with the category request and not changed anywhere in this class.
     */
    private String time = "0";
    /**
     * Page number requested by loadListData, starting at 1. It is raised before a pull-up request
     * and rolled back when that page comes back empty or the request fails.
     */
    private int page = 1;
    /**
     * Linkage id of the selected tab. It stays empty until a tab is selected.
     */
    private String classId = "";
    /**
     * Request code for the search screen, and matched again in onActivityResult.
     */
    private int searchCode = 16;

    @Override
    public int getLayout() {
        return R.layout.activity_textlibrary;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because every statement below dereferences @Bind fields.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("文字库");
        titleBar.setRightText("确定");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is checked, so input made only of spaces counts as empty and shows
                // the toast instead of returning.
                if (!TextUtils.isEmpty(contentEt.getText().toString().trim())){
                    Intent result = new Intent();
                    result.putExtra("text",contentEt.getText().toString().trim());
                    // Result code 32 is used rather than RESULT_OK (-1), so the caller has to
                    // match on 32 to read the "text" extra.
                    setResult(32,result);
                    finish();
                    }else{
                    showToast("请先选择文字内容");
                }
            }
        });
        initView();

        deleteImg.setOnClickListener(this);
        changeTv.setOnClickListener(this);
        searchLinear.setOnClickListener(this);

        textList=new ArrayList<>();
        textList.clear();
        // Only the categories are fetched here. Texts load later, once tabs exist and one of them
        // gets selected.
        loadData(-1,true);
    }

    private void initView() {
        // The listener removes itself on its first call, so the height is read once after layout.
        // The API check is needed because removeOnGlobalLayoutListener exists only from Jelly
        // Bean.
        top_linear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    top_linear.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                } else {
                    top_linear.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                }
                int measuredWidth = top_linear.getWidth();
                topViewHeight = top_linear.getHeight();
            }
        });
        // Only pulling from the end triggers loading, which is why onPullDownToRefresh is left
        // empty.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        initRefresh(scrollView);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is advanced before the request is sent. The guard skips the request until
                // the category list has loaded.
                page += 1;
                if (tabtitleList != null){
                    loadListData(-2,true,classId);
                }
                // Called right after the asynchronous request starts, so the pull indicator resets
                // without waiting for the response.
                scrollView.onRefreshComplete();
            }

        });
        adapter = new TextLibraryAdapter(this);
        rvlist.setAdapter(adapter);
        rvlist.setOnItemClickListener(this);

        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_red));
        tabs.setTabTextColors(getResources().getColor(R.color.text_gray),getResources().getColor(R.color.text_red));
        // Tabs are added in getbeandata with the first one selected, which fires this listener and
        // loads the first category; switching tabs clears the shown texts and resets page.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabtitleList != null){
                    // Tab positions match tabtitleList indices because getbeandata adds the tabs
                    // in list order.
                    classId = tabtitleList.get(tab.getPosition()).getLinkageid();
                    page = 1;
                    textList.clear();
                    loadListData(-2,true,classId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        scrollView.setOnScrollListener(new PullToRefreshScrollView.OnPullScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Example: with topViewHeight 240, scrollY 250 moves the tabs into topcontainer,
                // and scrolling back to 230 returns them to tabcontainer. The parent checks matter
                // because addView throws on a view that already has a parent, and they also stop
                // the view being reattached on every scroll event.
                if (scrollY >= topViewHeight) {
                    //滚动到了一定高度 如果tab还在滚动区域内，则移出滚动区域外
                    if (tabs.getParent() != topcontainer) {
                        tabcontainer.removeView(tabs);
                        topcontainer.addView(tabs);
                    }
                } else {
                    //如果tab还在固定区域内的话，移出来添加到滚动区域内
                    if (tabs.getParent() != tabcontainer) {
                        topcontainer.removeView(tabs);
                        tabcontainer.addView(tabs);
                    }
                }
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()){
            case R.id.textlibrary_delete_img: //清空输入框
                contentEt.setText("");
                break;
            case R.id.textlibrary_search_linear: //跳转到搜索界面
                Intent search = new Intent();
                search.setClass(this,TextlibsSearchActivity.class);
                // The chosen text comes back through onActivityResult under searchCode.
                startActivityForResult(search, searchCode);
                break;
        }
    }

    private void loadData(int isFirst,boolean isDialog){
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(TextLibraryActivity.this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr){
                try {
                    LogUtils.i("文字库内容","tabs："+jsonStr);
                    JSONObject obj = new JSONObject(jsonStr);
                    // errno defaults to "1", so a missing errno is treated as failure and nothing
                    // is shown. Only "0" leads on to the tabs.
                    String str = obj.optString("errno", "1");
                    String rst = obj.optString("rst", "");
                    if (str.equalsIgnoreCase("0")){
                        // rst holds a JSON object as a string, and its "data" member is the
                        // category array. If rst is empty while errno is "0", this constructor
                        // throws and the catch below swallows it.
                        JSONObject rstob = new JSONObject(rst);
                        String data = rstob.optString("data", "");
                        getbeandata(data);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
            }

            @Override
            public void finish() {

            }
        });
        httpData.post("https://api.sample-host.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3922",time), isDialog);
    }

    private void getbeandata(String rst) {
          // tabtitleList is assigned before any tab is added because adding the first tab as
          // selected fires onTabSelected at once. That listener reads tabtitleList, and with a
          // null list the first category would never load. A null or empty result adds no tabs, so
          // no texts are requested.
          tabtitleList = FastJsonUtils.getObjectsList(rst, IndexTiltletabBean.class);
                if (tabtitleList != null && tabtitleList.size()>0){
                    for (int i=0;i<tabtitleList.size();i++){
                        TabLayout.Tab tab = tabs.newTab().setText(tabtitleList.get(i).getName());
                        if (i == 0){
                            tabs.addTab(tab, 0, true);
                        }else {
                            tabs.addTab(tab, i, false);
                        }

                    }
                }

    }

    private void loadListData(int isFirst, boolean isDialog, String classid){
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(TextLibraryActivity.this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr){
                try {
                    JSONObject object=new JSONObject(jsonStr);
                    // getString throws when errno is missing, and the catch below ends up handling
                    // it.
                    if("0".equals(object.getString("errno"))){
                        List<PosterTextLibsBean> dataList = FastJsonUtils.getObjectsList(object.getString("rst"),PosterTextLibsBean.class);
                        if(dataList!=null&&dataList.size()>=0) {
                            // Example: on page 1 with textList empty and nothing returned, only
                            // "没有数据" is shown and page stays 1. On page 3 with 20 texts already
                            // loaded and nothing returned, page drops back to 2, so the next pull
                            // asks for page 3 again. Either way addAll then appends whatever
                            // arrived and the adapter is refreshed.
                            if (textList != null && textList.size() == 0 && dataList.size() == 0) {
                                showToast("没有数据");
                            }else if(textList != null && textList.size() >= 0 && dataList.size() == 0){
                                page--;
                                showToast("没有更多数据了");
                            }
                            textList.addAll(dataList);
                            adapter.setData(textList);
                        }
                    }else{
                        // A non-zero errno shows the server's errmsg. If errmsg is absent,
                        // getString throws and the exception is caught below.
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // A failed load rolls the page back but never below 1. Example: a pull that moved
                // page to 4 and then fails leaves page at 3.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void finish() {

            }
        });
        // The page number is sent as a string, with the current classId.
        httpData.post("https://api.sample-host.example/api.php?m=poster.posterText", SGQ_RequestParams.gettextLibrarylist(classid,page+"",null), isDialog);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes textList directly, and the text is trimmed before it is put into the
        // input field.
        if (textList != null) {
            contentEt.setText(textList.get(position).getText().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any returned intent with a non-empty "resulttexts" replaces
        // the current input, and an empty value leaves it unchanged.
        if (requestCode == searchCode && data != null) {
            if(!TextUtils.isEmpty(data.getStringExtra("resulttexts"))){
                contentEt.setText(data.getStringExtra("resulttexts"));
            }
        }
    }
}
