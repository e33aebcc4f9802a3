/*
 * Shows a two-column staggered grid of posters for one category, passed in as the "classId"
 * argument, with pull-down refresh and pull-up paging. OnActCreate wires things in order: views,
 * classId, storage folders, the local database, and then the first getData request. getData posts
 * classId and mPage and caches the returned array per category in ACache. It appends that array
 * through setVisibleData, and on a network failure it falls back to the cached array. A separate
 * download path fetches a poster archive, extracts it with unZipFile and getRealFileName, records
 * it through markzipDao and opens NewModeforNewFraglayoutActivity.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.adapter.MarkedAdapter;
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

public class MyMakerFragment extends BaseFragment implements MarkedAdapter.OnMyClickListener {

    /**
     * Page to request next: it starts at 1, is reset on pull-down, is increased on pull-up, and is
     * stepped back when a pull-up brings nothing or fails.
     */
    private int mPage = 1;
    /**
     * Last gesture: 0 before any refresh, 1 after a pull-down, 2 after a pull-up; only the value 2
     * changes how empty or failed results are handled.
     */
    private int mFlag = 0;
    private VaryViewHelper helper = null;
    private MarkedAdapter adapter;
    /**
     * Every poster loaded so far across pages; the adapter receives this list, and download reads
     * items from it by position.
     */
    private List<MarkedBean> listPoster = new ArrayList<>();
    NoScrollRecyclerView2 second_five_gridview;
    PullToRefreshScrollView second_five_scroll;
    View view;
    private ACache mCache;
    /**
     * Category id taken from the fragment arguments; it goes into both the request and the cache
     * key "poster_" + classId.
     */
    private String classId = "";
    private MarkerZipBeanDao markzipDao;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private String down_url;
    private String zip_name;
    private String unzip_name;
    /**
     * Base folders for downloaded archives and their extracted contents, set by getpakename; file
     * names are joined to them by plain string concatenation.
     */
    private String filedir_zip;
    private String filedir_unzip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_marked_content,
                null);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // The order matters: initView sets the views used by the refresh setup, getdatafromintent
        // sets classId before getData, and initstaticdb opens markzipDao before a download can
        // record an archive.
        initView(view);
        getdatafromintent();
        getpakename();
        initstaticdb();
        // BOTH enables both the pull-down and the pull-up gesture.
        second_five_scroll.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh(second_five_scroll);
        second_five_scroll
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        mFlag = 1;
                        mPage = 1;
                        // Clearing first means the page-1 result replaces the posters shown
                        // instead of being added after them.
                        listPoster.clear();
                        getData(-2, true);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        mFlag = 2;
                        // For example, after pages 1 and 2 a pull-up asks for page 3;
                        // setVisibleData or sendFail steps mPage back to 2 if that request brings
                        // nothing.
                        mPage = mPage + 1;
                        getData(-2, true);
                    }
                });
        listPoster.clear();
        adapter = new MarkedAdapter(getActivity());
        adapter.setOnMyClickListener(this);
        second_five_gridview.setAdapter(adapter);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        adapter.setWidth(width);
        // Two vertical columns; the adapter also gets the screen width in pixels.
        second_five_gridview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        getData(-1, false);
    }

    private void initView(View v) {
        second_five_gridview = (NoScrollRecyclerView2) v.findViewById(R.id.second_five_gridview);
        second_five_scroll = (PullToRefreshScrollView) v.findViewById(R.id.second_five_scroll);
        second_five_gridview.setFocusable(false);
        helper = new VaryViewHelper(second_five_scroll);
        mCache = ACache.get(getActivity());
    }

    private void initstaticdb() {
        devOpenHelper = new DaoMaster.DevOpenHelper(getActivity(), "poster_zip.db", null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        markzipDao = daoSession.getMarkerZipBeanDao();
    }

    private void getpakename() {
        // Both folders sit under getSDPath() inside a folder named after the app package.
        filedir_zip = getSDPath() + File.separator + getActivity().getPackageName() + File.separator + "poster" + File.separator + "poster_zip";
        filedir_unzip = getSDPath() + File.separator + getActivity().getPackageName() + File.separator + "poster" + File.separator + "poster_unzip";
        File file = new File(filedir_zip, "poster.txt");
        File file_un = new File(filedir_unzip, "poster.txt");
        try {
            // mkdirs creates every missing parent, so this call also creates filedir_zip itself;
            // the final poster.txt element is created as a directory.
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

    private void getdatafromintent() {
        // getArguments() must be non-null, or this line throws NullPointerException; a missing
        // "classId" key leaves classId null.
        classId = getArguments().getString("classId"); //接受到的类别id,用来接口请求使用
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * isFrist is -1 for the first load or a retry, which shows the loading view and the error
     * view, and -2 for refresh gestures; isShowDailog is passed on to post unchanged.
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
                    if ("0".equals(obj.getString("errno"))) {
                        // The cache is replaced only after a successful response, and it holds
                        // just that response's page, not all accumulated posters.
                        mCache.remove("poster_" + classId);
                        JSONArray array = new JSONObject(jsonStr).getJSONArray(
                                "rst");
                        mCache.put("poster_" + classId, array);
                        setVisibleData(array);
                    } else {
                        // Only a first load or a retry swaps in the error view on a server-side
                        // error; refresh gestures get just the toast.
                        if (isFrist == -1) {
                            helper.showErrorView(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    getData(-1, false);
                                }
                            });
                        }
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // On a transport failure, the last cached page for this category is used if one
                // exists.
                JSONArray PosterListJsonArray = mCache
                        .getAsJSONArray("poster_"
                                + classId);
                // Without a cached page, the error view's retry restarts as a first load, whatever
                // gesture failed.
                if (PosterListJsonArray == null) {
                    helper.showErrorView(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getData(-1, false);
                        }
                    });
                } else if (isFrist == -2 && mFlag == 2) {
                    // A failed pull-up keeps the items already shown and steps the page back.
                    if (mPage > 1) {
                        --mPage;
                    }
                } else {
                    // Otherwise the cached page is appended; after a failed pull-down the list was
                    // already cleared, so the cached page alone is shown.
                    setVisibleData(PosterListJsonArray);
                }
            }

            @Override
            public void finish() {
                second_five_scroll.onRefreshComplete();
            }
        });
        // The request reads classId and mPage at call time, so the refresh listeners change mPage
        // before calling getData.
        http.post("https://api.app-server.example/api.php?m=poster.posterList",
                SGQ_RequestParams.getPosterListDataParams(classId, mPage,
                        null), isShowDailog);

    }

    private void setVisibleData(JSONArray array) {
        // The array round-trips through its JSON text to be parsed into MarkedBean objects.
        List<MarkedBean> ll = FastJsonUtils.getObjectsList(array.toString(), MarkedBean.class);
        helper.showDataView();
        if (ll != null && ll.size() > 0) {
            listPoster.addAll(ll);
            adapter.setData(listPoster);
        } else {
            // For a first load or a pull-down, the empty view stays. For a pull-up, the code
            // toasts, steps back the page and restores the data view so loaded posters remain
            // visible; for example, an empty page 4 sets mPage back to 3.
            helper.showEmptyView();
            if (mFlag == 2) {
                showToast("没有更多数据了");
                if (mPage > 1) {
                    --mPage;
                }
                helper.showDataView();
            }
        }
    }

    @Override
    public void OnItemClick(int position) {
        showToast("点击事件");
    }


    /**
     * Shows a progress dialog, downloads to filedir_zip + zip_name, and then extracts to
     * filedir_unzip + unzip_name; position selects the poster in listPoster whose id and thumbnail
     * are stored.
     */
    private void download(final String down_url, final int position) {
        CustomProgress.show(getActivity(), "加载中", true, null);
        HttpUtils http = new HttpUtils();
        http.download(down_url, filedir_zip + zip_name, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File file = new File(filedir_zip + zip_name);
                try {
                    int isun = unZipFile(file, filedir_unzip + unzip_name);
                    // Only a result of 0 continues. It hides the dialog, records the archive and
                    // opens the editor with the extracted folder, poster id, category, page,
                    // position and full list.
                    if (isun == 0) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        MarkerZipBean zipBean = new MarkerZipBean();
                        zipBean.setUnzip_address(filedir_unzip + unzip_name);
                        zipBean.setZip_address(filedir_zip + zip_name);
                        zipBean.setZip_id(listPoster.get(position).getPostId());
                        zipBean.setThumb(listPoster.get(position).getThumb());
                        markzipDao.insert(zipBean);
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewModeforNewFraglayoutActivity.class);
                        bundle.putString("addressname", filedir_unzip + unzip_name);
                        bundle.putString("tabs", "water");
                        bundle.putString("poster_id", listPoster.get(position).getPostId());
                        bundle.putString("scene", classId);
                        bundle.putInt("mPage", mPage);
                        bundle.putInt("position", position);
                        // The whole listPoster is passed as a Serializable extra, so MarkedBean
                        // must be serializable for this to succeed.
                        intent.putExtra("posts", (Serializable) listPoster);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showToast("加载失败");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        });
    }

    /**
     * Extracts each entry of zipFile beneath folderPath and returns 0 either when the loop ends or
     * after an IOException is caught and printed.
     */
    public int unZipFile(File zipFile, String folderPath)
            {
        try {
            ZipFile zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            // Entries are copied in chunks through this 1024-byte buffer; a 2500-byte entry is
            // read as 1024, 1024 and then 452 bytes.
            byte[] buf = new byte[1024];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                // Entries whose name contains a ".." segment are skipped, for example
                // "img/../a.png".
                if (hasParentSegment(ze.getName())) {
                    continue;
                }
                if (ze.isDirectory()) {
                    // Directory names are re-decoded by taking the raw name bytes as ISO-8859-1
                    // and reading them back as GB2312; the check repeats because re-decoding can
                    // change the string.
                    if (hasParentSegment(new String(ze.getName().getBytes("8859_1"), "GB2312"))) {
                        continue;
                    }
                    // Joined by concatenation, so folderPath needs a trailing separator for the
                    // directory to land inside it.
                    String dirstr = folderPath + ze.getName();
                    dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");

                    File f = new File(dirstr);
                    // mkdir creates only the last level; the folders for file entries are created
                    // by getRealFileName.
                    f.mkdir();
                    continue;
                }
                // File entries use the name as stored, without the GB2312 re-decoding applied to
                // directories.
                OutputStream os = new BufferedOutputStream(new FileOutputStream(
                        getRealFileName(folderPath, ze.getName())));
                InputStream is = new BufferedInputStream(zfile
                        .getInputStream(ze));
                int readLen = 0;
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
     * Splits on both / and \, so "a\\..\\b" gives a, .., b and returns true, while "a..b" stays
     * one segment and returns false.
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
        // Only "/" separates here. With baseDir "/u/" and name "img/bg/1.png", lastDir becomes
        // "/u/img/" and then "/u/img/bg/", each created if missing, and the result is
        // /u/img/bg/1.png.
        String[] dirs = absFileName.split("/");
        String lastDir = baseDir;
        File file = null;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                lastDir += dirs[i] + "/";
                File dir = new File(lastDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            file = new File(lastDir, dirs[dirs.length - 1]);
        } else {
            // A name without "/" maps directly to a file in baseDir.
            file = new File(baseDir, absFileName);
        }
        return file;
    }
}
