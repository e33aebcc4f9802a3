/*
 * Lists one category's activity templates in a pull-to-refresh list and opens the intro screen for
 * a tapped template. The category id and title come from the Intent. getData posts the id and the
 * current page, and its handler appends rows to the shared list and passes that list to the
 * adapter. Pull-down resets to page 1 and pull-up advances the page, both through getData, whose
 * finish callback ends the refresh animation. The title bar's right button fetches help images and
 * opens a help dialog.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.ActivityTypeAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.ActivityTypeListBean;
import com.zalbero.android.bean.ShowImagesBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动一级列表
 */
public class ActivityTypeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.activity_type)
    NoScrollListView activityType;
    @Bind(R.id.the_scrollView)
    PullToRefreshScrollView theScrollView;
    /**
     * Category id from the Intent. It is sent with every page request and forwarded to the intro
     * screen.
     */
    private String classid;
    private String title;
    /**
     * The page number goes up on pull-up and resets to 1 on pull-down; the request sends it.
     */
    private int page = 1;
    /**
     * Rows on screen, in adapter order. The item click reads a row by its position, so the adapter
     * must always be given this same list after each change.
     */
    private List<ActivityTypeListBean> list = new ArrayList<>();
    private ActivityTypeAdapter adapter;
    private VaryViewHelper helper;

    @Override
    public int getLayout() {
        return R.layout.activity_type_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("name");
        classid = intent.getStringExtra("classid");

        titleBar.setTitle(title);
        helper = new VaryViewHelper(theScrollView);
        titleBar.leftBack(this);
        titleBar.setRightImageResource(R.drawable.posterhelper_max);
        //设置右侧布局的点击事件
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help request is sent before the dialog opens. Its images reach the dialog
                // later, through DialogUtil.setHelperData in the response handler.
                loadhelperData();
                DialogUtil.showHelperDialog(ActivityTypeActivity.this, new DialogUtil.ShowposterListener() {
                    @Override
                    public void onDissMissClick() {

                    }
                });
            }
        });

        adapter = new ActivityTypeAdapter();
        activityType.setAdapter(adapter);

        //点击item 条目 操作
        activityType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The intro screen gets the category id plus the template id and thumbnail of the
                // tapped row.
                Intent intent = new Intent(ActivityTypeActivity.this, ActivityIntroActivity.class);
                intent.putExtra("classid", classid);
                intent.putExtra("tplid", list.get(position).getTplid());
                intent.putExtra("thumb", list.get(position).getThumb());
                startActivity(intent);
            }
        });

        // BOTH enables pull-down refresh and pull-up load-more on the same scroll view.
        theScrollView.setMode(PullToRefreshBase.Mode.BOTH);//两边刷新
        initRefresh(theScrollView);
        theScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The list is cleared before the request, so it stays empty if the request fails.
                // The adapter is given the cleared list, so the grid drops the rows too.
                list.clear();
                adapter.setList(list);
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Load-more reuses getData. Later pages are appended, as updata clears the list
                // only for the first.
                page++;
                getData();
            }
        });

        // The first load uses page 1 with an empty list, the same as a pull-down.
        list.clear();
        page = 1;
        getData();
    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * Fetches one page of templates for classid and merges it into list. A non-empty rst replaces
     * the list on page 1 and is appended on later pages. An empty or missing rst only shows
     * errmsg, and page is not stepped back. For example, after pages 1 and 2 load and page 3 comes
     * back empty, page stays 3, so the next pull-up asks for page 4.
     */
    protected void getData() {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                // A missing rst or errmsg key throws JSONException out of updata, which declares
                // it.
                JSONObject object = new JSONObject(jsonStr);
                List<ActivityTypeListBean> rst = FastJsonUtils.getObjectsList(object.getString("rst"), ActivityTypeListBean.class);
                if (rst != null && rst.size() > 0) {
                    if (page == 1) {
                        // The clear here and the clear on pull-down together keep a page-1 reload
                        // from doubling the rows.
                        list.clear();
                    }
                    list.addAll(rst);
                    adapter.setList(list);
                } else {
                    showToast(object.getString("errmsg"));
                }
            }
            @Override
            public void sendFail(ExceptionType exceptionType) {
                showToast("网络请求超时");
            }
            @Override
            public void finish() {
                // Ends the pull-to-refresh animation started by either pull.
                theScrollView.onRefreshComplete();
            }
        });
        String url = "https://api.app.example/api.php?m=activity.getTpls";
        http.post(url, Z_RequestParams.getActivityTypeList(classid, page), false);
    }

    //帮助接口
    private void loadhelperData() {
        // Loads the help images and hands them to DialogUtil with one new ImageView per image. The
        // rows are used only when errno is the string "0"; other responses and parse errors are
        // dropped without a message.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if ("0".equals(jsonObject.getString("errno"))) {
                        List<ShowImagesBean> imagesLists = FastJsonUtils.getObjectsList(jsonObject.getString("rst"), ShowImagesBean.class);
                        // This local list shadows the activity's list field of templates and holds
                        // only views for the help dialog.
                        List<ImageView> list = new ArrayList<>();
                        if (imagesLists != null) {
                            list.clear();
                            // The loop variable is unused; the loop only counts, making one view
                            // per image so both lists have the same length.
                            for (ShowImagesBean showImagesBean : imagesLists) {
                                list.add(new ImageView(ActivityTypeActivity.this));
                            }
                            //轮播图
                            DialogUtil.setHelperData(list, imagesLists);
                        }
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
        String url = "https://api.app.example/api.php?m=get.helpimgs&id=18";
        http.get(url, true);
    }
}
