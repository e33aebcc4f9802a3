/*
 * Shows the user's posters as a paged grid inside a pull-to-refresh scroll view, and lets the user
 * save a poster or open a share popup for it. Each load posts the stored uuid and the current page
 * number, and each page's results are appended to one list that is handed to the adapter. Pulling
 * down resets the page to 1 and clears the list; pulling up moves to the next page. mFlag records
 * which pull started the request, so an empty reply to a pull-up can undo the page step. Tapping a
 * poster first asks for storage permission, then builds its image URL and opens a two-choice
 * popup.
 */
package com.zalbero.android.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.android.adapter.YingXiaoAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.MarketingBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.customView.popup.PosterSharePopwindow;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.MyBitmaoUtils;
import com.zalbero.android.utils.PermissionUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyYingXiaoActivity extends BaseActivity implements PlatformActionListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.nsl_yingxiao)
    NoScrollGridView nslYingxiao;
    @Bind(R.id.prs_yingxiao)
    PullToRefreshScrollView prsYingxiao;
    private YingXiaoAdapter adapter;
    /**
     * Holds every page loaded so far, in order. The adapter is handed this same list, and a
     * pull-down clears it before page 1 is requested again.
     */
    private List<MarketingBean> list = new ArrayList<>();
    /**
     * The 1-based page sent to the server. It is stepped back when a pull-up brings no items, so
     * the next pull-up asks for the same page again.
     */
    private int mPage = 1;
    /**
     * 0 before any pull, 1 after a pull-down and 2 after a pull-up. Only 2 changes how an empty
     * reply is handled.
     */
    private int mFlag = 0;
    private VaryViewHelper helper = null;
    /**
     * Request code for the storage permission request, used both on item tap and in
     * onRequestPermissionsResult.
     */
    private int shareSaveCode = 0x200;
    /**
     * Full URL of the last tapped poster, kept so onRequestPermissionsResult can reopen the popup
     * for it.
     */
    private String itemUrl="";
    @Override
    public int getLayout() {
        return R.layout.activity_myyingxiao_layout;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("我的海报");
        helper = new VaryViewHelper(prsYingxiao);
        initRefresh(prsYingxiao);
        // BOTH turns on pull-down and pull-up on the same view; the listener below splits them
        // into a reload and a next-page load.
        prsYingxiao.setMode(PullToRefreshBase.Mode.BOTH);
        prsYingxiao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                mPage = 1;
                mFlag = 1;
                // The list is cleared before the request, so the reply becomes the whole list
                // instead of being appended to old pages.
                list.clear();
                getData(-2, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page steps forward before the request. If the reply is empty it is stepped
                // back, e.g. an empty page 3 returns mPage to 2.
                mPage++;
                mFlag = 2;
                getData(-2, true);
            }
        });
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        adapter = new YingXiaoAdapter(this, width);
        list.clear();
        nslYingxiao.setAdapter(adapter);
        // -1 marks the first load, which shows the loading view; pulls pass -2 and rely on the
        // pull header instead. false is passed on as the post's dialog flag.
        getData(-1, false);
        nslYingxiao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The popup opens only once storage permission succeeds. Cancelling the permission
                // dialog does nothing.
                PermissionUtils.requstAcivityStorage(MyYingXiaoActivity.this, shareSaveCode, new PermissionUtils.OnRequestCarmerCall() {
                    @Override
                    public void onSuccess() {
                        // i indexes the shared list, so it matches the tapped cell only while the
                        // adapter shows that same list.
                        itemUrl = "https://oss.app.example/static"+list.get(i).getImg();
                        cardshare("https://oss.app.example/static"+list.get(i).getImg(), i);
                    }

                    @Override
                    public void onDilogCancal() {

                    }
                });


            }
        });

    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * Only isFrist -1 shows the loading view; any other value goes straight to the request. Any
     * running refresh is completed first.
     */
    private void getData(final int isFrist, Boolean isShowDailog) {
        prsYingxiao.onRefreshComplete();
        if (isFrist == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(jsonStr);
                    // Only errno "0" is handled. Any other errno leaves the views and the list as
                    // they were.
                    if ("0".equals(obj.getString("errno"))) {
                        List<MarketingBean> ll = FastJsonUtils.getObjectsList(obj.getString("rst"), MarketingBean.class);
                        // The data view is shown before the size check, so a non-empty page
                        // replaces a loading or error view.
                        helper.showDataView();
                        if (ll != null && ll.size() > 0) {
                            list.addAll(ll);
                            adapter.setList(list);
                        } else {
                            // On an empty reply the first load or a pull-down keeps the empty
                            // view. A pull-up shows a toast, undoes the page step and restores the
                            // data view, e.g. mPage 4 becomes 3; the guard keeps it at 1 or more.
                            helper.showEmptyView();
                            if (mFlag == 2) {
                                showToast("没有更多数据了");
                                if (mPage > 1) mPage--;
                                helper.showDataView();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new onErrorListener());
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                helper.showErrorView(new onErrorListener());
            }

            @Override
            public void finish() {
                // Closes the pull header once the request is over.
                prsYingxiao.onRefreshComplete();
            }
        });
        RequestParams params = new RequestParams();
        // The server identifies the user by the stored uuid and pages with mPage.
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        params.put("page", String.valueOf(mPage));
        http.post("https://api.app.example/api.php?m=user.myPosters", params, isShowDailog);
    }

    /**
     * Retry from the error view reloads as a first load with the loading view, using whatever page
     * mPage holds at that moment.
     */
    class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getData(-1, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // OnActCreate has bound the views already; the loading view has since taken the list's
        // place, so binding again here would not find it.
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens a two-choice popup for one poster. The first choice loads the image as a bitmap and
     * saves it with a toast; the second loads it and shows the share popup at the bottom.
     */
    private void cardshare(final String imagePath, final int postion) {
        PopupWindow cardSharePw = PopupUtils.getCameraPopupWindow(this, "保存至相册", "分享给好友", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                // The progress dialog is shown only if none is showing, and it is hidden when the
                // bitmap arrives.
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(MyYingXiaoActivity.this, "。。。", true, null);
                }
                Glide.with(MyYingXiaoActivity.this).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        MyBitmaoUtils.saveBitmaptoFile(resource, null);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("保存成功");
                    }
                });
            }

            @Override
            public void no() {
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(MyYingXiaoActivity.this, "。。。", true, null);
                }
                Glide.with(MyYingXiaoActivity.this).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // This activity, a PlatformActionListener, is passed in; its onComplete,
                        // onError and onCancel each hide the progress dialog if it is showing.
                        PosterSharePopwindow sharePopwindow = new PosterSharePopwindow(MyYingXiaoActivity.this, imagePath, bitmap, MyYingXiaoActivity.this, new PosterSharePopwindow.ShapePopupLisenter() {
                            @Override
                            public void ok() {

                            }

                            @Override
                            public void no() {

                            }
                        });
                        // The title bar is only the anchor for the window. Gravity.BOTTOM places
                        // the popup at the bottom of the screen.
                        sharePopwindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
                    }
                });
            }
        });
        cardSharePw.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(this, cardSharePw);


    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }

    /**
     * After any permission result, whatever the requestCode, the storage request runs again; on
     * success it reopens the popup for itemUrl.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionUtils.requstAcivityStorage(MyYingXiaoActivity.this, shareSaveCode, new PermissionUtils.OnRequestCarmerCall() {
            @Override
            public void onSuccess() {
                cardshare(itemUrl,0);
            }
            @Override
            public void onDilogCancal() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the three bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
