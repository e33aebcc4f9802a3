/*
 * Shows stickers in a three-column grid, filled either from a JSON list passed in the fragment
 * arguments under "tuijian" or page by page from the poster sticker endpoint for a classId, with
 * pull-down refresh and pull-up load-more. Each successful page is stored in ACache under
 * "poster_" plus classId, and that cached array is shown again when a later request fails. Tapping
 * an item hands its thumb and ids back to the host activity as a result and finishes it.
 * OnActCreate sets up views, arguments, SD card paths and the poster_zip.db session before any
 * request runs. The same class also holds helpers that download a zip into the SD card folders,
 * unpack it and record it through MarkerZipBeanDao.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.adapter.StickerfAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.MarkedBean;
import com.zalbero.android.bean.MarkerZipBean;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贴图Fragment
 */
public class StickerFragment extends BaseFragment implements
        StickerfAdapter.OnMyClickListener {
    /**
     * Root view inflated in onCreateView; OnActCreate passes it to initView, so it must exist
     * before that hook runs.
     */
    View view;

    private StickerfAdapter adapter;
    /**
     * Result code given to setResult when an item is picked.
     */
    private static final int INT_STICKER = 12300;
    /**
     * One-based page number sent with every list request: reset to 1 on pull-down, raised before a
     * pull-up request and lowered again when that load-more gets nothing or fails with a cache
     * present.
     */
    private int mPage = 1;
    /**
     * Last refresh direction: 0 before any pull, 1 for pull-down, 2 for pull-up; only the value 2
     * changes behaviour, in setVisibleData and sendFail.
     */
    private int mFlag = 0;

    /**
     * Switches the scroll area between loading, error, empty and data views.
     */
    private VaryViewHelper helper = null;
    /**
     * sd卡地址
     */
    private String filedir_zip;
    private String filedir_unzip;
    private String zip_name;
    private String unzip_name;
    /**
     * DAO over MarkerZipBean rows in poster_zip.db, opened by initstaticdb.
     */
    private MarkerZipBeanDao markzipDao;
    private DaoSession daoSession;
    private DaoMaster daoMaster;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private String down_url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_marked_content, null);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // initView runs first because it creates helper, mCache and both views that every later
        // step uses; getdatafromintent must precede the mode choice because tuijian decides it.
        initView(view);
        getdatafromintent();
        getpakename();
        initstaticdb();
        // A preset list has no paging, so only pull-down is enabled.
        if (!TextUtils.isEmpty(tuijian)) {
            second_five_scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            second_five_scroll.setMode(PullToRefreshBase.Mode.BOTH);
        }
        initRefresh(second_five_scroll);
        second_five_scroll
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // With a preset list and no classId there is nothing to reload, so the
                        // indicator is simply closed.
                        if (!TextUtils.isEmpty(tuijian) && TextUtils.isEmpty(classId)) {
                            second_five_scroll.onRefreshComplete();
                        } else {
                            mFlag = 1;
                            mPage = 1;
                            // Cleared before the request because setVisibleData always appends;
                            // without this a refresh would duplicate page 1.
                            liststicker.clear();
                            getData(-2, true);
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        mFlag = 2;
                        // The page is advanced before the request; sendFail or an empty reply
                        // steps it back.
                        mPage++;
                        getData(-2, true);
                    }
                });
        liststicker.clear();
        adapter = new StickerfAdapter(this);
        adapter.setOnMyClickListener(StickerFragment.this);
        second_five_gridview.setAdapter(adapter);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        // Passes the screen width in pixels to the adapter.
        adapter.setWidth(width);
        second_five_gridview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A preset list is shown at once; otherwise the first page is fetched with the loading
        // view.
        if (!TextUtils.isEmpty(tuijian)) {
            inittuijian();
        } else {
            getData(-1, false);
        }
    }

    private void initView(View v) {
        second_five_gridview = (NoScrollRecyclerView2) v
                .findViewById(R.id.second_five_gridview);
        second_five_scroll = (PullToRefreshScrollView) v
                .findViewById(R.id.second_five_scroll);
        second_five_gridview.setFocusable(false);
        helper = new VaryViewHelper(second_five_scroll);
        // Per-activity disk cache that keeps the last good array for each classId.
        mCache = ACache.get(getActivity());
    }

    private void initstaticdb() {
        devOpenHelper = new DaoMaster.DevOpenHelper(getActivity(), "poster_zip.db", null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        markzipDao = daoSession.getMarkerZipBeanDao();
    }

    private ACache mCache;

    private void getpakename() {
        // Builds the two working folders as <sd>/<package>/poster/poster_zip and
        // <sd>/<package>/poster/poster_unzip.
        filedir_zip = getSDPath() + File.separator + getActivity().getPackageName() + File.separator + "poster" + File.separator + "poster_zip";
        filedir_unzip = getSDPath() + File.separator + getActivity().getPackageName() + File.separator + "poster" + File.separator + "poster_unzip";
        File file = new File(filedir_zip, "poster.txt");
        File file_un = new File(filedir_unzip, "poster.txt");
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!file_un.exists()) {
                file_un.mkdirs();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private String classId = "";
    private String tuijian;

    private void getdatafromintent() {
        // getArguments must be non-null; a missing classId stays null and the cache key then reads
        // "poster_null".
        classId = getArguments().getString("classId");
        tuijian = getArguments().getString("tuijian");
    }

    @Override
    public void OnViewClick(View v) {

    }

    PullToRefreshScrollView second_five_scroll;
    NoScrollRecyclerView2 second_five_gridview;
    private List<MarkedBean> liststicker = new ArrayList<MarkedBean>();

    @Override
    protected void lazyLoad() {

    }

    /**
     * The preset string is a JSON object whose "rst" field holds the sticker array; a parse error
     * is only printed and leaves the grid empty.
     */
    private void inittuijian() {
        try {
            List<MarkedBean> ll = FastJsonUtils.getObjectsList(new JSONObject(tuijian.toString())
                    .getString("rst").toString(), MarkedBean.class);
            liststicker.addAll(ll);
            adapter.setData(liststicker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isFrist is -1 for the first load, which shows the loading view, and -2 for pull refreshes;
     * isShowDailog is passed straight to post.
     */
    private void getData(final int isFrist, boolean isShowDailog) {
        if (isFrist == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    // errno "0" means success: the cached array for this classId is replaced by
                    // "rst" and the items are appended; any other code only toasts errmsg and
                    // leaves the list as it was.
                    if ("0".equals(obj.getString("errno"))) {
                        mCache.remove("poster_" + classId);
                        JSONArray array = new JSONObject(jsonStr).getJSONArray("rst");
                        mCache.put("poster_" + classId, array);
                        setVisibleData(array);
                    } else {
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
                // On network failure, fall back to the cached list, except on load-more, which
                // keeps the items shown and undoes the page increment. The retry error view
                // appears only when nothing was cached.
                JSONArray PosterListJsonArray = mCache.getAsJSONArray("poster_" + classId);
                if (PosterListJsonArray == null) {
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry repeats a first-load request with the current page.
                            getData(-1, false);
                        }
                    });
                } else if (mFlag == 2) {
                    if (mPage > 1) {
                        mPage--;
                    }
                } else {
                    setVisibleData(PosterListJsonArray);
                }
            }

            @Override
            public void finish() {
                // Closes the pull-to-refresh indicator.
                second_five_scroll.onRefreshComplete();
            }
        });
        // The request body carries classId and the current page.
        http.post("https://api.poster-service.example/api.php?m=poster.posterSticker", SGQ_RequestParams.getMarkerListDataParams(classId, mPage), isShowDailog);
    }

    /**
     * Appends a page to the list; an empty page shows the empty view, except on load-more, where
     * it toasts, steps the page back and returns to the data view so loaded items stay visible.
     * Example: pulling up from page 2 makes mPage 3; an empty reply sets it back to 2.
     */
    private void setVisibleData(JSONArray array) {
        List<MarkedBean> ll = FastJsonUtils.getObjectsList(array.toString(), MarkedBean.class);
        helper.showDataView();
        // Covers both a null result and an empty array.
        if (ll != null && ll.size() > 0) {
            liststicker.addAll(ll);
            adapter.setData(liststicker);
        } else {
            helper.showEmptyView();
            if (mFlag == 2) {
                showToast("没有更多数据了");
                if (mPage > 1) {
                    mPage--;
                }
                helper.showDataView();
            }
        }
    }

    /**
     * position indexes liststicker, the same list the adapter was given.
     */
    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(),
                NewModeforNewFraglayoutActivity.class);
        Bundle b = new Bundle();
        b.putString("url_pic_sticker", liststicker.get(position).getThumb());
        b.putString("sticker_id", liststicker.get(position).getSid());
        b.putString("msticker_id", liststicker.get(position).getStickerId());
        intent.putExtras(b);
        // The caller receives INT_STICKER with the thumb, sid and stickerId of the chosen item,
        // then this activity closes.
        getActivity().setResult(INT_STICKER, intent);
        getActivity().finish();
    }

    /**
     * Download a big file from a URL and save it in SD card
     */
    private void download(String down_url, int position) {
        CustomProgress.show(getActivity(), "加载中", true,
                null);
        HttpUtils http = new HttpUtils();
        http.download(down_url, filedir_zip
                        + zip_name, true, true,
                new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        File file = new File(filedir_zip
                                + zip_name);
                        try {
                            int isun = unZipFile(file, filedir_unzip
                                    + unzip_name);
                            if (isun == 0) {
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                                MarkerZipBean zipBean = new MarkerZipBean();
                                zipBean.setUnzip_address(filedir_unzip
                                        + unzip_name);
                                zipBean.setZip_address(filedir_zip
                                        + zip_name);
                                zipBean.setZip_id(liststicker.get(position).getPostId());
                                zipBean.setThumb(liststicker.get(position).getThumb());
                                markzipDao.insert(zipBean);

                                // 将解压后的地址传递到水印页
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                intent.setClass(getActivity(),
                                        NewModeforNewFraglayoutActivity.class);
                                bundle.putString("addressname", filedir_unzip
                                        + unzip_name);
                                bundle.putString("tabs", "water");
                                bundle.putString("poster_id", liststicker.get(position).getPostId());
                                bundle.putString("scene", classId);
                                bundle.putInt("mPage", mPage);
                                bundle.putInt("position", position);
                                intent.putExtra("posts", (Serializable) liststicker);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        showToast("加载失败");
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        super.onLoading(total, current, isUploading);

                    }
                });
    }

    /**
     * 在Sd卡中解压zip包根据路径来加载不同位置的解压位置
     */
    public int unZipFile(File zipFile, String folderPath) {
        ZipFile zfile = null;
        try {
            zfile = new ZipFile(zipFile);
            Enumeration<?> zList = zfile.entries();
            ZipEntry ze = null;
            byte[] buf = new byte[1024];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                // Any entry whose path has a ".." segment, such as a/../b.png, is skipped and
                // never extracted.
                if (hasParentSegment(ze.getName())) {
                    continue;
                }
                if (ze.isDirectory()) {
                    String dirstr = folderPath + ze.getName();
                    // Directory names are re-decoded from ISO-8859-1 bytes as GB2312 before the
                    // folder is made.
                    dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                    File f = new File(dirstr);
                    // mkdir creates only the last level; deeper parents come from earlier entries.
                    f.mkdir();
                    continue;
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(
                        getRealFileName(folderPath, ze.getName())));
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
                int readLen = 0;
                // Copies the entry in chunks of at most 1024 bytes until read returns -1.
                while ((readLen = is.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, readLen);
                }
                is.close();
                os.close();
            }
            zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Splits on both slash and backslash, so "x\\..\\y" returns true while "..a" or "a.." returns
     * false.
     */
    private static boolean hasParentSegment(String name) {
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     *
     * @param baseDir     指定根目录
     * @param absFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        // Splits on "/" only and appends segments straight onto baseDir, so baseDir must end with
        // a separator. Example: baseDir "/d/" and "img/s/a.png" create "/d/img/" and "/d/img/s/",
        // then return File("/d/img/s/", "a.png"); a name without "/" resolves directly under
        // baseDir.
        String[] dirs = absFileName.split("/");
        File ret = null;
        String substr;
        substr = baseDir;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = substr + dirs[i] + "/";
                File subFile = new File(substr);
                if (!subFile.exists()) {
                    subFile.mkdirs();
                }
            }

            ret = new File(substr, dirs[dirs.length - 1]);
            return ret;
        } else {
            ret = new File(baseDir, absFileName);
            return ret;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees Glide's in-memory image cache whenever the fragment leaves the screen.
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests registered for this context before the fragment is torn down.
        AsyncHttpUtil.cancelRequests(getContext(), true);
        super.onDestroy();
    }
}
