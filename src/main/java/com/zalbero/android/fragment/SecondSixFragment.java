/*
 * A fragment that shows video posters in a two-column staggered grid, loaded page by page from a
 * server, with pull-down to reload and pull-up to load more. The response array is cached per
 * classId in ACache, and on network failure that cached array is shown. Tapping a poster checks a
 * local DAO table of downloaded zips: a known poster opens ModeVideoPosterFraglayoutActivity at
 * once, otherwise its zip is downloaded, extracted, recorded and then opened. mPage, mFlag and
 * listPoster are shared by the refresh listener, the request callbacks and the click handlers.
 * zip_name and unzip_name are set on click and read later by the download callback.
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

import com.zalbero.android.activity.ModeVideoPosterFraglayoutActivity;
import com.zalbero.android.activity.VideoDetailActivity;
import com.zalbero.android.adapter.PosterAdapter;
import com.zalbero.android.adapter.PosterVideoAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.MarkerZipBean;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.bean.SecondVideoPosterBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.FileUtil;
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

/**
 * 视频贴图 动态的gridview
 */
public class SecondSixFragment extends BaseFragment implements PosterAdapter.OnMyClickListener, PosterVideoAdapter.OnMyClickListener {
    /**
     * Root view inflated in onCreateView; OnActCreate reads it to find the child views, so it must
     * be set first.
     */
    View view;
    NoScrollRecyclerView2 second_five_gridview;
    PullToRefreshScrollView second_five_scroll;
    /**
     * Serves as the request code for startActivityForResult, as the result code checked in
     * onActivityResult, and as the result code passed up to the host activity.
     */
    private static final int Int_video_poster = 222;
    /**
     * 1-based page number sent with each request. Pull-down resets it to 1 and pull-up adds 1. A
     * failed or empty load-more steps it back, but never below 1.
     */
    private int mPage = 1;
    /**
     * 0 before any pull, 1 after a pull-down, 2 after a pull-up; only the value 2 changes how
     * failures and empty results are handled.
     */
    private int mFlag = 0;
    private VaryViewHelper helper = null;
    /**
     * Posters accumulated across pages. The adapter is handed this same list, click positions
     * index into it, and the whole list is passed to the editor activity.
     */
    private List<SecondVideoPosterBean> listPoster = new ArrayList<>();
    private PosterVideoAdapter adapter;
    /**
     * Both values come from the fragment arguments; Bundle.getString yields null for a missing
     * key, which would replace these defaults.
     */
    private String classId = "";
    private String Str_size = "0*0";
    private String str_videoposter = "";
    private ACache mCache;
    /**
     * Base folders for downloaded zips and their extracted contents, built under the inherited
     * getSDPath() in getpakename.
     */
    private String filedir_zip, filedir_unzip;
    /**
     * Per-poster names set in OnItemClick; the download callback reads these fields when it
     * completes, not values captured at tap time.
     */
    private String zip_name, unzip_name;
    private String down_url;

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private DaoMaster.DevOpenHelper devOpenHelper;
    /**
     * Holds one record per poster whose zip has been downloaded and extracted, keyed by zip id;
     * OnItemClick searches it before downloading.
     */
    private MarkerZipBeanDao markzipDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_second_five, null);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Views, arguments, folders and the database must all be ready before the first getData
        // call at the end of this method.
        initView(view);
        getdatafromintent();
        getpakename();
        initstaticdb();

        // BOTH enables pulling down to reload and pulling up to load the next page.
        second_five_scroll.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh(second_five_scroll);
        second_five_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The list is cleared before the request so the reloaded first page replaces the
                // grid instead of being appended; -2 skips the placeholder loading view, and true
                // shows the request dialog.
                mFlag = 1;
                mPage = 1;
                listPoster.clear();
                getData(-2, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page number is raised before the request; setVisibleData or sendFail lowers
                // it again if nothing new arrives.
                mFlag = 2;
                mPage = mPage + 1;
                getData(-2, true);
            }
        });


        listPoster.clear();
        adapter = new PosterVideoAdapter(getActivity());
        adapter.setOnMyClickListener(this);
        second_five_gridview.setAdapter(adapter);
        Resources resource = getResources();
        DisplayMetrics dm = resource.getDisplayMetrics();
        // Full screen width in pixels, handed to the adapter.
        int width = dm.widthPixels;
        adapter.setWidth(width);
        second_five_gridview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // -1 shows the full loading placeholder for the first load, and false hides the request
        // dialog.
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
        devOpenHelper = new DaoMaster.DevOpenHelper(getActivity(), "videoposter_zip.db", null);
        //获取可写数据库，获取数据库对象
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();

        markzipDao = daoSession.getMarkerZipBeanDao();
    }

    private void getpakename() {
        filedir_zip = getSDPath() + File.separator + getActivity().getPackageName() + File.separator + "videoposter" + File.separator + "videoposter_zip";
        filedir_unzip = getSDPath() + File.separator + getActivity().getPackageName() + File.separator + "videoposter" + File.separator + "videoposter_unzip";
        File file = new File(filedir_zip, "videoposter.txt");
        File file_un = new File(filedir_unzip, "videoposter.txt");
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


    private void getdatafromintent() {
        classId = getArguments().getString("classId");
        Str_size = getArguments().getString("Str_size");
    }

    @Override
    public void OnViewClick(View v) {
    }


    @Override
    protected void lazyLoad() {
    }


    /**
     * isFrist equal to -1 shows the loading placeholder, and isShowDailog is passed to the post
     * call. On errno "0" the response's rst array replaces the cache entry for this classId and is
     * appended to the grid. Only the latest page is cached: after page 3 loads, the entry holds
     * page 3 alone.
     */
    private void getData(int isFrist, boolean isShowDailog) {

        if(isFrist == -1)
            helper.showLoadingView();
        AsyncHttpUtil post = new AsyncHttpUtil<>(getActivity(), String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    if ("0".equals(obj.getString("errno"))) {
                        mCache.remove("videoposter_" + classId);
                        JSONObject o = new JSONObject(jsonStr);
                        JSONArray array = o.getJSONArray("rst");

                        //缓存起来
                        mCache.put("videoposter_" + classId, array);

                        setVisibleData(array);
                    } else {
                        // A non-zero errno shows the server message and leaves the list unchanged;
                        // a JSONException is only printed.
                        showToast(obj.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType type) {
                // On network failure the last cached page is shown instead, except during
                // load-more, where the page counter steps back and nothing is appended.
                JSONArray PosterListJsonArray = mCache.getAsJSONArray("videoposter_" + classId);
                if (mFlag == 2) {
                    if (mPage > 1)
                        mPage--;
                    showToast("加载失败");
                } else if (PosterListJsonArray == null) {
                    showToast("null");
                } else {
                    // setVisibleData appends, but on the first load or a pull-down the list was
                    // already cleared, so the cached page takes the place of the list.
                    setVisibleData(PosterListJsonArray);
                }
            }

            @Override
            public void finish() {
                // Stops the pull-to-refresh indicator.
                second_five_scroll.onRefreshComplete();
            }
        });
        // mPage is read when the call is made, so the incremented value from a pull-up is what is
        // requested.
        post.post("https://api.poster-service.example/api.php?m=poster.videoPosterList", SGQ_RequestParams.getPosterVideoListDataParams(classId, Str_size, mPage), isShowDailog);
    }

    /**
     * A non-empty parsed page is appended and the adapter gets the whole list. An empty page shows
     * the empty view, but during load-more the page is stepped back and the data view returns, so
     * earlier items stay visible. For example, an empty page 4 sets mPage back to 3, and the next
     * pull-up asks for page 4 again.
     */
    private void setVisibleData(JSONArray array) {
        List<SecondVideoPosterBean> ll = FastJsonUtils.getObjectsList(array.toString(), SecondVideoPosterBean.class);
        helper.showDataView();
        if (ll != null && ll.size() > 0) {
            listPoster.addAll(ll);
            adapter.setData(listPoster);
        } else {
            helper.showEmptyView();
            if(mFlag == 2) {
                showToast("没有更多数据了");
                if (mPage > 1)
                    mPage--;
                helper.showDataView();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnItemClick(int position) {
        Bundle bundle;
        Intent intent;
        // For a postId of 17 these become "/videoposter_zip_17.zip" and "/videoposter_unzip_17",
        // appended to filedir_zip and filedir_unzip.
        zip_name = "/videoposter_zip_" + listPoster.get(position).getPostId() + ".zip";
        unzip_name = "/videoposter_unzip_" + listPoster.get(position).getPostId();

        // Every stored record is loaded and its zip id compared with the post id, ignoring case.
        List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();
        boolean iscurrent = false;
        for (int i = 0; i < l_new.size(); i++) {
            if (l_new.get(i).getZip_id().equalsIgnoreCase(listPoster.get(position).getPostId())) {
                iscurrent = true;
                break;
            }
        }


        // The extracted folder is already recorded, so the editor opens for a result, with the
        // list, the page, the position and the size string.
        if (iscurrent) {
            bundle = new Bundle();
            intent = new Intent();
            intent.setClass(getActivity(), ModeVideoPosterFraglayoutActivity.class);
            bundle.putString("addressname", filedir_unzip + unzip_name);
            bundle.putString("tabs", "water");
            bundle.putString("poster_id", listPoster.get(position).getPostId());
            bundle.putString("scene", classId);
            bundle.putInt("mPage", mPage);
            bundle.putInt("position",position);
            bundle.putString("Str_size", Str_size);
            intent.putExtra("posts", (Serializable) listPoster);
            intent.putExtras(bundle);
            startActivityForResult(intent, Int_video_poster);
        } else {
            // For an unrecorded poster, anything already at the two target paths is removed and
            // the extraction folder is recreated before the download starts.
            FileUtil.DeleteFolder(filedir_zip + zip_name);
            FileUtil.DeleteFolder(filedir_unzip + unzip_name);

            String unzip_test = filedir_unzip + unzip_name;
            File file = new File(unzip_test);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.toString();
            }

            down_url = listPoster.get(position).getFileurl();
            download(down_url,position);
        }


    }
    /**
     * Shows a modal progress dialog and saves the file at filedir_zip plus zip_name; each callback
     * hides the dialog if it is still showing.
     */
    private void download(String down_url, final int position){
        CustomProgress.show(getActivity(), "加载中", true,
                null);
        final HttpUtils http = new HttpUtils();


        http.download(down_url, filedir_zip + zip_name, true, true, new RequestCallBack<File>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The zip is reopened from its known path and extracted into the folder
                        // prepared in OnItemClick.
                        File file = new File(filedir_zip + zip_name);
                        try {
                            int isun = unZipFile(file, filedir_unzip + unzip_name);
                            // 0 means unZipFile finished without an IOException. The record is
                            // inserted only then, so a failed extraction is not recorded and is
                            // downloaded again on the next tap.
                            if (isun == 0) {
                                if (CustomProgress.dialogIshowing())
                                    CustomProgress.hideProgress();
                                MarkerZipBean zipBean=new MarkerZipBean();
                                zipBean.setUnzip_address(filedir_unzip + unzip_name);
                                zipBean.setZip_address(filedir_zip + zip_name);
                                zipBean.setZip_id(listPoster.get(position).getPostId());
                                zipBean.setThumb(listPoster.get(position).getThumb());
                                markzipDao.insert(zipBean);

                                //跳转到界面 选择相应的位置
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), ModeVideoPosterFraglayoutActivity.class);
                                bundle.putString("addressname", filedir_unzip + unzip_name);
                                bundle.putString("tabs", "water");
                                bundle.putString("poster_id", listPoster.get(position).getPostId());
                                bundle.putString("scene", classId);
                                bundle.putInt("mPage", mPage);
                                bundle.putInt("position",position);
                                bundle.putString("Str_size", Str_size);
                                intent.putExtra("posts", (Serializable) listPoster);
                                intent.putExtras(bundle);
                                // This launch uses startActivity, so onActivityResult gets nothing
                                // from it; only the already-downloaded branch in OnItemClick uses
                                // startActivityForResult.
                                startActivity(intent);

                            } else {
                                if (CustomProgress.dialogIshowing())
                                    CustomProgress.hideProgress();
                                showToast("加载失败");
                            }
                        } catch (Exception e) {
                            // An exception here is only printed, with no toast shown.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        // On a download failure no record is written, so the next tap retries.
                        showToast("加载失败");
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }
                }
        );
    }
    /**
     * Extracts every non-directory entry of zipFile into folderPath, reading in 1024-byte chunks.
     * Any IOException is printed and -1 is returned; 0 is returned on success.
     */
    public int unZipFile(File zipFile, String folderPath) {
        // A trailing separator is added so entry names can be appended to the folder path by plain
        // concatenation.
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        try {
            ZipFile zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            byte[] buf = new byte[1024];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                // An entry with any ".." segment in its name is skipped entirely, whether it is a
                // file or a directory.
                if (hasParentSegment(ze.getName())) {
                    continue;
                }
                if (ze.isDirectory()) {
                    String dirstr = folderPath + ze.getName();
                    // For directory entries, the name's ISO-8859-1 bytes are re-read as GB2312
                    // before the folder is made; file entries use the raw name through
                    // getRealFileName.
                    String dirstr1 = new String(dirstr.getBytes("8859_1"), "GB2312");
                    File f = new File(dirstr1);
                    // mkdir makes only the last level; parent folders of file entries are made in
                    // getRealFileName.
                    f.mkdir();
                    continue;
                }
                // getRealFileName creates any parent folders the entry name needs before the
                // output stream opens.
                OutputStream os = new BufferedOutputStream(new FileOutputStream(getRealFileName(folderPath, ze.getName())));
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
                int readLen = 0;
                // read returns -1 at the end of the entry; each chunk up to 1024 bytes is written
                // as it arrives.
                while ((readLen = is.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, readLen);
                }
                is.close();
                os.close();
            }
            zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException aborts the whole extraction, and the caller treats -1 as a failure.
            return -1;
        }

        return 0;
    }

    /**
     * Splits the name on both slash and backslash and reports whether any segment is exactly "..".
     * "a/../b" gives a, .., b and returns true; "a..b/c" returns false.
     */
    private static boolean hasParentSegment(String entryName) {
        for (String part : entryName.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits on "/" only and makes each missing parent folder in turn. With baseDir "/x/" and name
     * "img/a/b.png", it creates "/x/img/" and "/x/img/a/" and returns b.png inside the latter. A
     * name with no slash resolves directly under baseDir.
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        String lastDir = baseDir;
        File file;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                lastDir += (dirs[i] + "/");
                File dir = new File(lastDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            file = new File(lastDir, dirs[dirs.length - 1]);
        } else {
            file = new File(baseDir, absFileName);
        }
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            // Only resultCode is checked, not requestCode. The returned image address, default
            // empty string, is passed up as the host activity's result with the same code, and the
            // host then finishes.
            if (resultCode == Int_video_poster) {
                String str_videoposter = data.getExtras().getString("str_posterimage_address", "");
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoDetailActivity.class);
                intent.putExtra("str_posterimage_address", str_videoposter);
                getActivity().setResult(Int_video_poster, intent);
                getActivity().finish();
            }
        }
    }
}
