/*
 * Shows one video passed in the launching Intent as a serialized bean, loads a list of recommended
 * videos into a two-column grid, shows an introduction page in a web view and manages a local zip
 * package for the video. Download state is shared across onResume, product, DelectAndDownload, the
 * download callbacks and unzip through hasDownload, isUnZip, downloadIdle and the file name
 * fields. A greenDAO table keyed by video id records each package's paths and unzip result. When
 * extraction has succeeded, config.json inside the package decides whether VideoEditorActivity or
 * VideoShowActivityNew is opened.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.android.adapter.VideoAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.SecondBean;
import com.zalbero.android.bean.Tag;
import com.zalbero.android.bean.VideoDownLoadBean;
import com.zalbero.android.bean.VideoDownLoadBeanDao;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.customView.NoScrollWebView;
import com.zalbero.android.customView.popup.SharePopupWindow;
import com.zalbero.android.customView.tagView.SingleTagView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.video.VideoEditorActivity;
import com.zalbero.android.video.VideoShowActivityNew;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is passed as the click listener for the title bar's right side, the download
 * button, the thumbnail and the collect row, and OnViewClick switches on their ids; it also
 * receives grid taps from VideoAdapter and share results from ShareSDK.
 */
public class VideoDetailActivity extends BaseActivity implements VideoAdapter.VideoItemOnClickListener, VideoAdapter.ProductOnClickListener, PlatformActionListener {
    private EaseTitleBar titleBar;
    private RelativeLayout mhelperview;
    private VaryViewHelper mHelper;
    private ImageView videodetail_video;
    private TextView video_duration;
    private TextView title;
    private ImageView vip;
    private TextView content;
    private NoScrollRecyclerView2 listView;
    private SingleTagView tagView;
    /**
     * Reused by setTagTest, which clears it before each fill.
     */
    private List<Tag> mTags = new ArrayList<Tag>();
    private NoScrollWebView mWebView;

    private VideoAdapter mSecondTwoAdapter;
    /**
     * Holds the recommendations from the last successful load; both grid tap handlers index into
     * it by position.
     */
    private List<SecondBean.VideosBean> objectList;

    /**
     * Downloaded archives are written here, with file_name appended to form the full path.
     */
    String localPath_zip = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/.com.zalbero.android.lamiyun/video_zip";
    /**
     * Extraction root; each video gets its own subfolder named by file_name_extracted.
     */
    String localPath_unzip = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/.com.zalbero.android.lamiyun/video_unzip";

    private TextView collect_tv;

    private ImageView collect_img;
    private SecondBean.VideosBean bean;
    private TextView download_tv;
    private LinearLayout download_btn;
    private ImageView download_img;
    /**
     * Starts with a slash so it can be appended directly to localPath_zip, e.g.
     * "/marketingVideo_42.zip" for video id 42.
     */
    private String file_name;

    /**
     * Opened once in initstaticdb; videoDao is then used by onResume to look up rows and by unzip
     * to insert or update them.
     */
    private DaoMaster.DevOpenHelper devOpenHelper_video;
    private DaoMaster daoMaster_video;
    private DaoSession daoSession_video;
    private VideoDownLoadBeanDao videoDao;

    /**
     * Set to true by onResume only when the extracted folder exists and a stored row has this
     * video's id; DelectAndDownload clears it, and unzip uses it to choose between update and
     * insert.
     */
    private boolean hasDownload = false;
    /**
     * String form of the stored unzip result; product reopens the local package only when it
     * equals "1".
     */
    private String isUnZip = "0";
    private String file_name_extracted;
    private String videoId;
    private String srcVideo;

    private RelativeLayout rly_video;
    private String classId;
    private TextView title_lly;
    private LinearLayout collect_lly;
    /**
     * Single-flight flag for downloads; see DelectAndDownload and the download callbacks.
     */
    private boolean downloadIdle = true;
    private ImageView start_btn;

    private SharePopupWindow sharePopupWindow;
    private TextView video_share;
    public static String Static_VideoId;//保存视频id
    public static String Static_Video_Image;//保存视频picture

    public int getLayout() {
        return R.layout.activity_video_detail;
    }

    /**
     * initView must run first because it reads the bean and videoId that initWebView and loadData
     * depend on; initstaticdb prepares videoDao before the lifecycle reaches onResume, which
     * queries it.
     */
    public void OnActCreate(Bundle savedInstanceState) {
        initView();
        initstaticdb();
        mSecondTwoAdapter = new VideoAdapter();
        mSecondTwoAdapter.setVideoItemOnClickListener(this);
        mSecondTwoAdapter.setVideoProductOnClickListener(this);
        listView.setAdapter(mSecondTwoAdapter);

        // Two vertical columns; canScrollVertically returns false, so the grid never scrolls on
        // its own.
        RecyclerView.LayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        listView.setLayoutManager(manager);
        initWebView();
        // An isFrst value of -1 shows the loading view and passes no dialog; the retry handlers
        // call with -2 and a dialog instead.
        loadData(-1, false);
    }

    /**
     * Must run after initView, since the page address is built from videoId.
     */
    private void initWebView() {
        mWebView = (NoScrollWebView) findViewById(R.id.videodetail_webview);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setNeedInitialFocus(true);
        mWebView.requestFocus();
        //设置此属性，可任意比例缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.loadUrl("https://api.video-app.example/api.php?m=h5&mid=18&id=" + videoId + "&f=Introduce");
        // Every link followed inside the page is loaded into this same WebView; returning true
        // stops the default handling.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;//返回true代表拦截url加载
            }
        });
    }

    /**
     * Besides binding views, reads the "bean" and "classId" extras; a missing bean extra stops
     * this method with a NullPointerException at bean.getVideoId().
     */
    private void initView() {
        titleBar = findViewById(R.id.title_bar);

        titleBar.setTitle("视频详情");
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightImageResource(R.drawable.share);
        // A tap on the share icon arrives in OnViewClick under right_layout.
        titleBar.setRightLayoutClickListener(this);

        mhelperview = findViewById(R.id.videodetail_helperview);
        videodetail_video = findViewById(R.id.videodetail_video);//视频图片
        video_duration = findViewById(R.id.videodetail_duration);//视频时长
        title = findViewById(R.id.videodetail_title);//视频标题
        vip = findViewById(R.id.videodetail_tag);//VIP标签
        content = findViewById(R.id.videodetail_content);
        tagView = findViewById(R.id.videodetail_tagview);

        download_btn = findViewById(R.id.videodetail_downloading_lly);
        download_img = findViewById(R.id.videodetail_loading_img);
        download_tv = findViewById(R.id.videodetail_downloading_tv);
        start_btn = findViewById(R.id.videodetail_start);

        mHelper = new VaryViewHelper(mhelperview);
        listView = (NoScrollRecyclerView2) findViewById(R.id.videodetail_listview);

        collect_lly = findViewById(R.id.vidodetail_collect_lly);
        collect_img = findViewById(R.id.videodetail_collectimg);
        collect_tv = findViewById(R.id.videodetail_collecttv);

        title_lly = findViewById(R.id.title_lly);

        download_btn.setOnClickListener(this);
        videodetail_video.setOnClickListener(this);
        collect_lly.setOnClickListener(this);

        bean = (SecondBean.VideosBean) getIntent().getSerializableExtra("bean");
        classId = getIntent().getStringExtra("classId");
        videoId = bean.getVideoId();
        Static_VideoId = videoId;//保存视频id
        Static_Video_Image = bean.getShareImg();
        Glide.with(VideoDetailActivity.this)
                .load("https://api.video-app.example/" + bean.getThumb())
                .placeholder(R.color.background_gray)
                .dontAnimate()
                .into(videodetail_video);
        title.setText(bean.getTitle());
        content.setText(bean.getDescription());
        // The VIP badge is hidden only for the exact string "0"; any other value, including null,
        // shows it.
        if ("0".equals(bean.getIsVIP())) {
            vip.setVisibility(View.GONE);
        } else {
            vip.setVisibility(View.VISIBLE);
        }
        video_duration.setText(bean.getVideoTime());

        rly_video = findViewById(R.id.rly_video);
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        //视频高度
        int height = dm.heightPixels;
        // The thumbnail height is a fixed fraction of the screen height, e.g. a 1920 px screen
        // gives (int)(1920 × 0.679160419790105) = (int)1303.99 = 1303 px, while the width fills
        // the parent.
        double scale = 0.679160419790105;
        int height_rly = (int) (height * scale);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height_rly);
        videodetail_video.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        file_name = "/marketingVideo_" + bean.getVideoId() + ".zip";
        file_name_extracted = "/marketingVideo_" + bean.getVideoId();
        // The database is consulted only when the extracted folder exists; otherwise the button
        // shows the red "立即下载" state without a lookup.
        File configFile = new File(localPath_unzip + file_name_extracted + "/");
        if (configFile.exists()) {
            // Reads every stored row and compares ids one by one; Long.parseLong requires a
            // numeric videoId, otherwise a NumberFormatException is thrown here.
            List<VideoDownLoadBean> cursor = videoDao.queryBuilder().list();
            for (int i = 0; i < cursor.size(); i++) {
                if (cursor.get(i).getId() == (long) Long.parseLong(videoId)) {
                    hasDownload = true;
                    // If several rows matched, the value from the last one would remain.
                    isUnZip = "" + cursor.get(i).getIsUnzip();
                }
            }
            // hasDownload is never cleared in this method, so a true value from an earlier resume
            // keeps the green "下载完成" state until DelectAndDownload resets it.
            if (hasDownload) {
                download_tv.setText("下载完成");
                download_btn.setBackgroundResource(R.drawable.small_round_corner_green);
            } else {
                download_tv.setText("立即下载");
                download_btn.setBackgroundResource(R.drawable.small_round_corner_red);
            }
        } else {
            download_tv.setText("立即下载");
            download_btn.setBackgroundResource(R.drawable.small_round_corner_red);
        }
    }

    public void OnViewClick(View v) {
        switch (v.getId()) {

            // Streams the remote mp4 in VideoActivity without touching the local package.
            case R.id.videodetail_video://视频图标
                Intent intent = new Intent(VideoDetailActivity.this, VideoActivity.class);
                intent.putExtra("url", bean.getMp4());
                startActivity(intent);
                break;
            case R.id.videodetail_downloading_lly://下载视频
                product();
                break;
            case R.id.right_layout:
                // The popup's ok and no callbacks do nothing; share results come back through
                // onComplete, onError and onCancel on this activity.
                sharePopupWindow = new SharePopupWindow(VideoDetailActivity.this, VideoDetailActivity.this, new com.zalbero.android.customView.popup.SharePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void ok() {

                    }

                    @Override
                    public void no() {
                    }
                });
                sharePopupWindow.setShareData(bean.getShareUrl(),"美现","邀请你加入美现","");
                // Anchored to mhelperview at the bottom centre; PopupUtils.popBackground is
                // applied after the popup is shown.
                sharePopupWindow.showAtLocation(mhelperview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                PopupUtils.popBackground(VideoDetailActivity.this, sharePopupWindow);
                break;
        }
    }

    /**
     * Reopens the local package only when the extracted folder exists, hasDownload is true,
     * isUnZip is "1" and config.json is present; every other branch deletes and downloads again.
     */
    private void product() {
        file_name = "/marketingVideo_" + bean.getVideoId() + ".zip";
        file_name_extracted = "/marketingVideo_" + bean.getVideoId();
        File configFile = new File(localPath_unzip + file_name_extracted + "/");
        if (!configFile.exists()) {
            DelectAndDownload();
        } else {
            if (hasDownload) {
                if ("1".equals(isUnZip)) {
                    File file = new File(localPath_unzip + file_name_extracted + "/config.json");
                    if (!file.exists()) {
                        DelectAndDownload();
                    } else {
                        String string = FileUtil.readJson(localPath_unzip + file_name_extracted + "/config.json");
                        try {
                            JSONObject object = new JSONObject(string);
                            // A config containing the key bwVideo is handed to the editor as a
                            // whole folder; otherwise its "video" entry names a single file to
                            // play.
                            if (object.has("bwVideo")) {
                                Intent intent = new Intent(VideoDetailActivity.this, VideoEditorActivity.class);
                                intent.putExtra("rootPath", localPath_unzip + file_name_extracted + "/");
                                intent.putExtra("videoid", videoId);
                                startActivity(intent);
                            } else {
                                srcVideo = localPath_unzip + file_name_extracted + "/" + object.optString("video");
                                // Rejects entries that resolve outside the folder, e.g.
                                // "../x.mp4". A missing "video" key gives "", which makes srcVideo
                                // resolve to the folder itself, so it is rejected as well.
                                if (!isInsideFolder(localPath_unzip + file_name_extracted, srcVideo)) {
                                    showToast("解压文件出错");
                                    return;
                                }
                                Intent intent = new Intent(VideoDetailActivity.this, VideoShowActivityNew.class);
                                intent.putExtra("videoid", videoId);
                                intent.putExtra("srcVideo", srcVideo);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    DelectAndDownload();
                }
            } else {
                DelectAndDownload();
            }
        }
    }

    /**
     * isFrst is compared only with -1, which shows the loading view; isShowDialog is passed
     * straight to the post call.
     */
    private void loadData(int isFrst, boolean isShowDialog) {
        if (isFrst == -1)
            mHelper.showLoadingView();
        AsyncHttpUtil<String> homeData = new AsyncHttpUtil<String>(this, String.class,
                new IUpdateUI<String>() {
                    @Override
                    public void updata(String t) throws JSONException {
                        try {
                            JSONObject obj = new JSONObject(t);
                            // A missing errno or rst key throws JSONException, which is caught
                            // below, leaving the loading view on screen.
                            if (obj.getString("errno").equals("0")) {
                                mHelper.showDataView();
                                objectList = FastJsonUtils.getObjectsList(obj.getString("rst"), SecondBean.VideosBean.class);
                                // A null list changes nothing; an empty list hides both the header
                                // row and the grid.
                                if (objectList != null) {
                                    if (objectList.size() > 0) {
                                        mSecondTwoAdapter.setData(objectList);
                                    } else {
                                        title_lly.setVisibility(View.GONE);
                                        listView.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                showToast(obj.getString("errmsg"));
                                // Both a server error and a transport failure show the error view
                                // with a retry that reloads with the dialog.
                                mHelper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadData(-2, true);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType s) {
                        mHelper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadData(-2, true);
                            }
                        });
                    }

                    @Override
                    public void finish() {

                    }
                });
        homeData.post("https://api.video-app.example/api.php?m=get.videoRecommend",
                SGQ_RequestParams.getVideoRecommendParams(videoId), isShowDialog);
    }

    /**
     * Builds one Tag per title, with the list index as its id. The later setTextResId call
     * overrides the earlier one, so the text colour ends as mx_text_light_gray. A null or empty
     * list only clears mTags and leaves the view's current tags in place.
     */
    private void setTagTest(SingleTagView tagView, List<String> typeTitles) {
        mTags.clear();
        if (typeTitles != null && typeTitles.size() > 0) {
            for (int i = 0; i < typeTitles.size(); i++) {
                Tag tag = new Tag();
                tag.setId(i);
                tag.setTitle(typeTitles.get(i));
                tag.setTextResId(R.color.text_gray);
                tag.setChecked(false);
                tag.setId(i);
                tag.setTitle(typeTitles.get(i));
                tag.setChecked(false);
                tag.setBackgroundResId(R.drawable.round_corner_gray_line_white_content);
                tag.setTextResId(R.color.mx_text_light_gray);
                tag.setTextSize(11);
                mTags.add(tag);
            }
            tagView.setTags(mTags);
        }
    }


    private void initstaticdb() {
        // Opens the "video_zip" database through the generated DevOpenHelper; the same DAO serves
        // both reads and the writes made in unzip.
        devOpenHelper_video = new DaoMaster.DevOpenHelper(this, "video_zip", null);
        daoMaster_video = new DaoMaster(devOpenHelper_video.getReadableDb());
        daoSession_video = daoMaster_video.newSession();
        videoDao = daoSession_video.getVideoDownLoadBeanDao();
    }

    @Override
    public void videoItemOnClick(int position) {
        // Opens another instance of this screen for the tapped recommendation; no classId extra is
        // passed, so the new instance reads it as null.
        Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
        SecondBean.VideosBean bean = objectList.get(position);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    @Override
    public void productOnClick(int position, ImageView img, TextView tv) {
        // Behaves the same as videoItemOnClick; the image and text arguments are not read.
        Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
        SecondBean.VideosBean bean = objectList.get(position);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    /************************
     * xUtils下载视频库
     ************************/
    private void xUtils_Download(String url, final String savePath, final String unZipPath) {
        // Fetches the archive to savePath. The callbacks below drive the button through progress,
        // completion and failure states, and a successful download hands the file to unzip.
        HttpUtils http = new HttpUtils();
        http.download(url, savePath, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                download_img.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                download_img.setVisibility(View.GONE);
                download_tv.setText("下载完成");
                download_btn.setBackgroundResource(R.drawable.small_round_corner_green);
                // The unzip runs inside the success callback before downloadIdle is reset, so a tap
                // during extraction is still ignored.
                unzip(savePath, unZipPath);
                downloadIdle = true;
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Clearing the guard lets the next tap retry; the button keeps its last percentage
                // text and blue background.
                showToast(s);
                downloadIdle = true;
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Converting to double avoids integer division, which would show 0 until the end,
                // e.g. 500000 of 2000000 bytes gives 0.25 × 100 = 25%.
                double f_total = total;
                double f_current = current;
                download_btn.setBackgroundResource(R.drawable.small_round_corner_blue);
                download_tv.setText((int) ((f_current / f_total) * 100) + "%");
            }
        });
    }

    /**
     * Runs in the download success callback, extracting the archive and then recording the outcome
     * in the database before opening anything.
     */
    private void unzip(final String savePath, final String unZipPath) {
        File file_un = new File(unZipPath);
        if (!file_un.exists()) {
            file_un.mkdirs();
        }
        File file = new File(savePath);
        // The extractor's result is stored as text; only "1" is treated as success here and in
        // product.
        String unZipResult = "" + FileUtil.upZipFile_(file, unZipPath);

        VideoDownLoadBean videoDownLoadBean = new VideoDownLoadBean();
        videoDownLoadBean.setId(Long.parseLong(videoId));
        videoDownLoadBean.setZipaddress(savePath);
        videoDownLoadBean.setUnzipaddress(unZipPath);
        videoDownLoadBean.setIsUnzip(unZipResult);
        // hasDownload selects update versus insert for the row keyed by this video id.
        if (hasDownload) {
            videoDao.update(videoDownLoadBean);
        } else {
            videoDao.insert(videoDownLoadBean);
        }

        if (unZipResult.equals("1")) {
            // Reads from file_name_extracted rather than the unZipPath argument; they match
            // because DelectAndDownload builds unZipPath from the same field.
            String string = FileUtil.readJson(localPath_unzip + file_name_extracted + "/config.json");
            try {
                JSONObject object = new JSONObject(string);
                if (object.has("bwVideo")) {
                    Intent intent = new Intent(VideoDetailActivity.this, VideoEditorActivity.class);
                    intent.putExtra("rootPath", localPath_unzip + file_name_extracted + "/");
                    intent.putExtra("videoid", videoId);
                    startActivity(intent);
                } else {
                    srcVideo = localPath_unzip + file_name_extracted + "/" + object.optString("video");
                    if (!isInsideFolder(localPath_unzip + file_name_extracted, srcVideo)) {
                        showToast("解压文件出错");
                        return;
                    }
                    Intent intent = new Intent(VideoDetailActivity.this, VideoShowActivityNew.class);
                    intent.putExtra("videoid", videoId);
                    intent.putExtra("srcVideo", srcVideo);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast("解压文件出错");
        }
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the comparison. Requiring a
     * separator after the base stops a sibling folder with the same prefix from matching, e.g.
     * base ".../marketingVideo_1" does not accept ".../marketingVideo_12/a.mp4". Any IOException
     * is treated as outside.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * hasDownload is cleared and the file names recomputed even when an active download makes this
     * return early.
     */
    public void DelectAndDownload() {

        hasDownload = false;

        // Download source is the bean's zip address.
        String url = bean.getZip();

        file_name = "/marketingVideo_" + bean.getVideoId() + ".zip";
        file_name_extracted = "/marketingVideo_" + bean.getVideoId();
        if (!downloadIdle) {
            return;
        }
        // Removes any earlier archive and extracted folder for this id before fetching, so a
        // partial or stale package is not reused.
        File ff = new File(localPath_zip + file_name);
        if (ff.exists()) {
            ff.delete();
        }
        FileUtil.deleteAllFile(localPath_unzip + file_name_extracted);
        // downloadIdle acts as a single-flight guard. It is cleared here and set back only in
        // onSuccess or onFailure, so taps during a transfer return before deleting files and start
        // no second download.
        if (downloadIdle) {
            downloadIdle = false;
            xUtils_Download(url, localPath_zip + file_name, localPath_unzip + file_name_extracted);
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UIUtils.Toast("分享成功",true);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the screen directly; repeated presses and all other keys go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {// 点击的是返回键
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
