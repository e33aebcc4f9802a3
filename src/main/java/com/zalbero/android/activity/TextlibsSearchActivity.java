/*
 * Searches a text library by keyword and returns the chosen text to the calling screen. A search
 * click resets page to 1, empties textList and calls loadListData. That method posts the keyword
 * and page, and on a success reply it appends the parsed items to textList and hands the list to
 * the adapter. Pulling up from the end raises page and loads the next page into the same list. An
 * empty or failed page steps page back so the next pull asks for it again. Tapping a row sends its
 * text back and closes the screen.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zalbero.android.bean.PosterTextLibsBean;
import com.zalbero.android.customView.NoScrollListView;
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

/**
 *文本库查询
 */
public class TextlibsSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.left_image)
    ImageView leftImage;
    @Bind(R.id.textsearch_clear_img)
    ImageView clear;
    @Bind(R.id.search_title_tv)
    EditText searchkeywordTv;
    @Bind(R.id.search_search_tv)
    TextView searchTv;
    @Bind(R.id.textlibrary_rv)
    NoScrollListView listview;
    @Bind(R.id.textlibrary_pullScrollview)
    PullToRefreshScrollView scrollview;
    @Bind(R.id.activity_textlibssearch)
    LinearLayout activityTextlibssearch;


    /**
     * Collects every loaded page of the current search, in order. onItemClick indexes it by row
     * position, so it must stay in step with what the adapter shows.
     */
    private List<PosterTextLibsBean> textList;
    /**
     * One-based page number sent with each request. It is raised before a load-more and lowered
     * again when that page comes back empty or fails.
     */
    private int page = 1;
    private TextLibraryAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_textlibssearch;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        leftImage.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        clear.setOnClickListener(this);
        textList = new ArrayList<>();
        textList.clear();

        // Only pull-up is enabled, so loading more is the only refresh gesture this view reports.
        scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        initRefresh(scrollview);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Page is raised before the request because loadListData reads page when it builds
                // the parameters; from page 1 this asks for page 2.
                page++;
                // loadListData does not read the first argument, and classid goes out as null.
                loadListData(-2, true, null);
            }
        });

        adapter = new TextLibraryAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.left_image:
                finish();
                break;

            case R.id.textsearch_clear_img:
                searchkeywordTv.setText("");
                break;

            case R.id.search_search_tv:
                // The keyword is trimmed, so input made only of spaces counts as empty and shows a
                // toast instead of searching.
                if (TextUtils.isEmpty(searchkeywordTv.getText().toString().trim()))
                    showToast("请输入要搜索的内容");
                else {
                    // The list is reset and pushed to the adapter before loading, so old results
                    // disappear before the new reply arrives; the append in loadListData then
                    // starts from an empty list.
                    page = 1;
                    textList.clear();
                    adapter.setData(textList);
                    loadListData(-2, true, null);
                }
                break;
        }
    }


    /**
     * Posts one page request and handles the reply in the callback. updata parses and appends,
     * sendFail rolls page back, and finish ends the pull indicator.
     */
    private void loadListData(int isFirst, boolean isDialog, String classid) {

        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                JSONObject object = null;
                try {
                    object = new JSONObject(jsonStr);
                    // errno "0" marks success; any other value shows the server's errmsg instead.
                    if ("0".equals(object.getString("errno"))) {
                        List<PosterTextLibsBean> dataList = FastJsonUtils.getObjectsList(object.getString("rst"),
                                PosterTextLibsBean.class);
                        if (dataList == null||dataList.size()<0)
                            return;
                        // An empty list with an empty reply means the search found nothing. An
                        // empty reply after earlier pages means the end was reached, so page steps
                        // back, for example from 3 to 2, and the next pull asks for 3 again.
                        if (textList != null && textList.size() == 0
                                && dataList.size() == 0) {
                            showToast("没有数据");
                        } else if (textList != null && textList.size() >= 0
                                && dataList.size() == 0) {
                            page--;
                            showToast("没有更多数据了");
                        }

                        // Results are appended; a new search clears the list first.
                        textList.addAll(dataList);

                        adapter.setData(textList);
                    } else {
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void sendFail(ExceptionType s) {
                // Page is only lowered above 1, so a failed first search leaves it at 1.
                if (page > 1)
                    page--;
                showToast("加载失败，请重试");
            }

            @Override
            public void finish() {
                // Ends the pull-to-refresh animation that a pull-up started.
                scrollview.onRefreshComplete();
            }
        });
        // The keyword is read again and trimmed at request time, and page is sent as text, for
        // example "2".
        httpData.post("https://api.poster-app.example/api.php?m=poster.posterText", SGQ_RequestParams.gettextLibrarylist
                (classid, "" + page, searchkeywordTv.getText().toString().trim()), isDialog);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (textList == null || textList.size() < 0)
            return;
        Intent in = new Intent();
        in.putExtra("resulttexts", textList.get(i).getText());
        // The caller receives the chosen text under "resulttexts" with result code 33.
        setResult(33, in);
        finish();
    }
}
