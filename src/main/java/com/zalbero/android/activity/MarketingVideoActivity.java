/*
 * Shows marketing videos in tabs whose titles come from a remote category list, and lets the user
 * pick a local video from the title bar. Tapping the right title text opens the picture picker,
 * configured from this class's fields. resultCallback receives the choice and opens either a
 * filter screen or a poster-layout screen, depending on the first item's duration. initViewPager
 * fetches the titles, caches the "data" array under "VideotitleJsonArray" and calls
 * setVisibleData. When the request fails or the server reports an error, it falls back to the
 * cached array, and every error view retries by calling initViewPager again.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalbero.android.adapter.SecondTitleVideoAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.PagerSlidingTabStrip;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.ui.PictureVideoFilterActivity;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketingVideoActivity extends BaseActivity {
    EaseTitleBar titleBar;
    /**
     * Tab to open after the titles load, taken from the "index" extra; -1 when absent, which keeps
     * the first tab.
     */
    private int index;

    //viewpager填充适配器
    private SecondTitleVideoAdapter pagerAdapter;
    //viewpager和下表指示器
    private ViewPager mPager;
    private PagerSlidingTabStrip mTabStrip;
    private ACache mCache;
    private LinearLayout main_marketing_video;
    private VaryViewHelper oneViewHelper;
    /**
     * Sent with the title request via getTitleParams; it stays "0" since nothing here reassigns
     * it.
     */
    private String time = "0";
    /**
     * ***********************************************************视频处理开始部分********************************************************************
     */
    private int selectMode = 2;
    private int maxSelectNum = 9;

    private boolean isShow = true;
    private int selectType = 2;
    private int copyMode = 0;
    private boolean enablePreview = true;
    private boolean isPreviewVideo = true;
    private boolean enableCrop = true;
    private int compressW = 0;
    private int compressH = 0;
    private boolean isCompress = false;
    private boolean isCheckNumMode = false;
    private int compressFlag = 1;
    /**
     * Holds the last picker result; it is handed back to the config as the current selection on
     * the next open.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private PictureConfig.OnSelectResultCallback resultCallback =
            new PictureConfig.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<LocalMedia> resultList) {
                    // Replaces the held selection with the picker's list, which the next config
                    // then reuses.
                    selectMedia = resultList;
                    if (selectMedia != null) {
                        // Only the first selected item decides the route: a non-zero duration goes
                        // to the filter screen and zero goes to the poster layout.
                        if (selectMedia.get(0).getDuration() != 0) {
                            Intent intent = new Intent(MarketingVideoActivity.this, PictureVideoFilterActivity.class);
                            // Duration is always passed, but the image and video paths are added
                            // only when non-null, so the receiving screen may find them missing.
                            intent.putExtra("video_duration", selectMedia.get(0).getDuration());
                            if (selectMedia.get(0).getImagePath() != null) {
                                intent.putExtra("image_path", selectMedia.get(0).getImagePath());
                            }

                            if (selectMedia.get(0).getPath() != null) {
                                intent.putExtra("video_path", selectMedia.get(0).getPath());

                            }
                            startActivity(intent);
                        } else {
                            // The chosen path travels through the app's shared preferences, not as
                            // an intent extra, before the layout screen starts.
                            BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(selectMedia.get(0).getPath());
                            Intent intent = new Intent(MarketingVideoActivity.this, ModeVideoPosterFraglayoutActivity.class);
                            Bundle bundle = new Bundle();
                            // The bundle carries fixed values: an empty addressname and Str_size,
                            // and mPage 1.
                            bundle.putString("addressname", "");
                            bundle.putInt("mPage", 1);
                            bundle.putString("Str_size", "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            };

    @Override
    public int getLayout() {
        return R.layout.activity_marketing_video;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        //标题栏处理
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("营销视频");
        titleBar.setRightText("本地视频");
        index = getIntent().getIntExtra("index", -1);

        titleBar.setRightTextColor(R.color.mx_text_red2);
        // Builds the picker config at tap time from the current field values, then opens the album
        // with resultCallback as the receiver.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FunctionConfig config = new FunctionConfig();
                config.setType(selectType);
                config.setCopyMode(copyMode);
                config.setCompress(isCompress);
                config.setEnablePixelCompress(true);
                config.setEnableQualityCompress(true);
                config.setMaxSelectNum(maxSelectNum);
                config.setSelectMode(selectMode);
                config.setShowCamera(isShow);
                config.setEnablePreview(enablePreview);
                config.setEnableCrop(enableCrop);
                config.setPreviewVideo(isPreviewVideo);
                // Recording definition, recording length, compression quality and grid columns are
                // fixed values here rather than fields.
                config.setRecordVideoDefinition(1);
                config.setRecordVideoSecond(15);
                config.setCheckNumMode(isCheckNumMode);
                config.setCompressQuality(100);
                config.setImageSpanCount(4);
                // Passes the previous result back so the picker starts from it.
                config.setSelectMedia(selectMedia);
                config.setCompressFlag(compressFlag);
                config.setCompressW(compressW);
                config.setCompressH(compressH);
                // 先初始化参数配置，在启动相册
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(MarketingVideoActivity.this, resultCallback);

            }
        });


        mPager = (ViewPager) findViewById(R.id.second_pager_video);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.second_tabs_video);
        main_marketing_video = (LinearLayout) findViewById(R.id.main_marketing_video);
        oneViewHelper = new VaryViewHelper(main_marketing_video);
        mCache = ACache.get(MarketingVideoActivity.this);
        initViewPager();

    }

    @Override
    public void OnViewClick(View v) {

    }


    private void initViewPager() {
        // The device counts as offline only when both checks fail; the error view's retry
        // re-enters this method.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance()) && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance())) {
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewPager();
                }
            });
        }
        oneViewHelper.showLoadingView();
        AsyncHttpUtil.get("https://api.marketing-app.example/api.php?m=linkage.all", SGQ_RequestParams.getTitleParams("3731", time), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject obj = new JSONObject(content);
                    // errno defaults to "1", so a reply lacking it counts as an error.
                    String errno = obj.optString("errno", "1");
                    String rst = obj.optString("rst", "");
                    if (errno.equalsIgnoreCase("0")) {
                        // rst is a JSON object sent as a string and needs a second parse; from
                        // "rst":"{\"data\":[...]}" only the "[...]" text is cached and shown.
                        JSONObject dataObj = new JSONObject(rst);
                        String data = dataObj.optString("data", "");

                        //把标题数据存到缓存里面
                        mCache.remove("VideotitleJsonArray");
                        // Keeps the last good title list so that onFailure can still build tabs
                        // when offline or when the server reports an error.
                        mCache.put("VideotitleJsonArray", data);
                        setVisibleData(data);
                    } else {
                        // Sends a non-zero errno into the cache fallback with a null throwable.
                        onFailure(null, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String content) {
                super.onFailure(throwable, content);
                // Null if nothing was cached or the entry is not a JSON array; only then is the
                // retry screen shown.
                JSONArray VideotitleJsonArray = mCache.getAsJSONArray("VideotitleJsonArray");
                if (VideotitleJsonArray == null) {
                    oneViewHelper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initViewPager();
                        }
                    });
                } else {
                    setVisibleData(VideotitleJsonArray.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void setVisibleData(String data) {
        List<IndexTiltletabBean> mtabtitleList = new ArrayList<IndexTiltletabBean>();
        mtabtitleList.clear();
        try {
            // An empty or unparseable string gives no beans, which leads to the retry screen.
            List<IndexTiltletabBean> tabtitleList = FastJsonUtils.getObjectsList(data, IndexTiltletabBean.class);
            if (tabtitleList != null && tabtitleList.size() > 0) {
                oneViewHelper.showDataView();
                // The titles are supplied after construction through setTitleArray, which runs
                // below before setAdapter.
                pagerAdapter = new SecondTitleVideoAdapter(getSupportFragmentManager());
                if (tabtitleList != null && tabtitleList.size() > 0) {

                    for (IndexTiltletabBean bean : tabtitleList) {
                        // Clears every selection flag so that only the first tab, marked below,
                        // starts selected.
                        bean.setSelected(false);

                    }
                    // Copies references, so the bean marked selected below is the one the adapter
                    // sees.
                    mtabtitleList.addAll(0, tabtitleList);

                }
                mPager.setOffscreenPageLimit(1);
                tabtitleList.get(0).setSelected(true);
                pagerAdapter.setTitleArray(mtabtitleList);
                mPager.setAdapter(pagerAdapter);
                mTabStrip.setViewPager(mPager);

                mTabStrip.setTextSize(14);//设置tab字体大小
                mTabStrip.setIndicatorColor(UIUtils.getColor(R.color.mx_text_red2));
                mTabStrip.setIndicatorHeight(UIUtils.dp2px(2));
                mTabStrip.setTextColor(UIUtils.getColor(R.color.mx_text_middle_black), UIUtils
                        .getColor(R.color.mx_text_red2));
                // Selects the requested tab only when index is non-negative.
                if (index >= 0) {
                    mPager.setCurrentItem(index);
                }
            } else {
                oneViewHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initViewPager();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the tabs shows the retry screen.
            e.printStackTrace();
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewPager();
                }
            });
        }

    }


}
