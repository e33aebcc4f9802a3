/*
 * Shows a two-column grid of posters for the topic id in the fragment's arguments and, on a tap,
 * opens the poster in NewModeforNewFraglayoutActivity from an unpacked folder on storage.
 * OnActCreate runs first: initData reads dataIds, builds the zip and unzip base directories and
 * opens the local DAO, then loadData posts the request whose "rst" array setVisibleData copies
 * into listPoster. OnItemClick opens a poster at once when the DAO records its folder; otherwise
 * download fetches the zip, unZipFile extracts it and the callback records it before opening.
 * zip_name and unzip_name are set per tap and read again by those callbacks.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.adapter.PosterAdapter;
import com.zalbero.android.adapter.VideoAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.MarkerZipBean;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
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

public class HotPosterListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, PosterAdapter.OnMyClickListener {


    @Bind(R.id.second_five_gridview)
    NoScrollRecyclerView2 recyclerView;
    @Bind(R.id.second_five_scroll)
    PullToRefreshScrollView mScrollView;
    @Bind(R.id.container_liner)
    LinearLayout container_liner;
    private long page;
    private PosterAdapter adapter;
    private VideoAdapter videoAdapter;
    private VaryViewHelper mHelper;
    /**
     * Holds the current posters; the adapter is handed this same list, tap positions index into
     * it, and the whole list goes to the detail activity as the "posts" extra.
     */
    private List<SecondPosterBean> listPoster = new ArrayList<>();

    /**
     * Topic id from the "dataIds" argument, sent with every list request.
     */
    private String dataIds;
    /**
     * Base directories for downloaded zips and their extracted folders, set once by getpakename.
     */
    private String filedir_zip;
    private String filedir_unzip;
    /**
     * Per-poster names built in OnItemClick from the tapped post id and joined to the base
     * directories by plain concatenation, which is why they start with a slash.
     */
    private String zip_name;
    private String unzip_name;
    private String down_url;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoMaster.DevOpenHelper devOpenHelper;
    /**
     * Table of downloaded posters; OnItemClick reads every row to find a match and the download
     * success callback adds one.
     */
    private MarkerZipBeanDao markzipDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotposter_list, null);
        // Fills the @Bind fields through HotPosterListFragment$$ViewBinder; OnActCreate relies on
        // them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initData();
        mHelper = new VaryViewHelper(container_liner);
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initRefresh(mScrollView);
        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        // The adapter gets the display width in pixels.
        adapter = new PosterAdapter(getActivity(), width);
        recyclerView.setAdapter(adapter);
        adapter.setOnMyClickListener(this);
        // canScrollVertically returns false, so the grid never scrolls by itself and vertical
        // movement is left to the enclosing PullToRefreshScrollView.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mScrollView.setOnRefreshListener(this);
        // -1 marks the first load: it shows the loading view and, on an error response, the retry
        // view.
        loadData(-1, false);
    }


    private void initData() {
        Bundle arguments = getArguments();
        arguments.getString("title");
        dataIds = arguments.getString("dataIds");
        // Both must run before any tap, because OnItemClick reads the directories and queries
        // markzipDao.
        getpakename();
        initstaticdb();

    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    public void OnViewClick(View v) {


    }

    /**
     * isFirst is -1 for the first load and -2 for a pull-down refresh; isDialog is only passed on
     * to post. Responses arrive in updata, failed requests in sendFail, and finish ends the
     * refresh animation.
     */
    private void loadData(final int isFirst, boolean isDialog) {
        if (isFirst == -1) {
            mHelper.showLoadingView();
        }
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(getActivity(),
                String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    // A success response has errno "0" and the items in "rst"; any other errno
                    // shows errmsg, and the list is left as it was (a first load shows the retry).
                    if ("0".equals(obj.getString("errno"))) {
                        JSONArray  array = new JSONObject(jsonStr).getJSONArray("rst");
                        setVisibleData(array);
                    } else {
                        if (isFirst == -1) {
                            mHelper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData(-1, false);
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
            public void sendFail(ExceptionType s) {
                mHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(-1, false);
                    }
                });
            }

            @Override
            public void finish() {
                // mScrollView is null once onDestroyView has unbound the views, so a response
                // arriving after that skips the call.
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
            }
        });
        // The request differs from HotVideoListFragment's only in its first argument, "1" here and
        // "2" there.
        httpData.post("https://api.poster-app.example/api.php?m=get.specialTopicDetail",
                SGQ_RequestParams.specialTopicDetail("1", dataIds), isDialog);

    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // -2 keeps the loading view from covering the list during a refresh, and true is passed on
        // as isDialog.
        loadData(-2, true);
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Parses the array into SecondPosterBean objects and replaces listPoster's contents in place,
     * so the adapter and later taps see the new items. The empty view is shown only when the
     * parser returns null.
     */
    private void setVisibleData(JSONArray array) {
        List<SecondPosterBean> ll = FastJsonUtils.getObjectsList(array.toString(), SecondPosterBean.class);
        mHelper.showDataView();
        if (ll != null && ll.size() >= 0) {
            listPoster.clear();
            listPoster.addAll(ll);
            adapter.setData(listPoster);
        } else {
            mHelper.showEmptyView();
        }
    }

    private void initstaticdb() {

        // Opens or creates the "poster_zip.db" database in writable mode; its session supplies the
        // DAO for the downloaded-poster records.
        devOpenHelper = new DaoMaster.DevOpenHelper(getActivity(), "poster_zip.db", null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        markzipDao = daoSession.getMarkerZipBeanDao();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null, which the null check in loadData's finish
        // relies on.
        ButterKnife.unbind(this);
    }

    @Override
    public void OnItemClick(int position) {

        zip_name = "/poster_zip_" + listPoster.get(position).getPostId() + ".zip";
        unzip_name = "/poster_unzip_" + listPoster.get(position).getPostId();
        // Loads every row and scans them one by one; the loop stops at the first match.
        List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();
        boolean iscurrent = false;
        for (int i = 0; i < l_new.size(); i++) {
            if (l_new.get(i).getZip_id().equalsIgnoreCase(listPoster.get(position).getPostId()) && (filedir_unzip + unzip_name).equals(l_new.get(i).getUnzip_address())) {
                iscurrent = true;
                break;
            }
        }
        if (iscurrent) {
            // Both branches open the same activity with the folder path, tab "water", post id,
            // page 1, the tapped position and the full poster list; only this branch also puts
            // "posterid" on the intent itself.
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.setClass(getActivity(), NewModeforNewFraglayoutActivity.class);
            intent.putExtra("posterid", listPoster.get(position).getPostId());
            bundle.putString("addressname", filedir_unzip + unzip_name);
            bundle.putString("tabs", "water");
            bundle.putString("poster_id", listPoster.get(position).getPostId());
            bundle.putString("scene", "");
            bundle.putInt("mPage", 1);
            bundle.putInt("position", position);
            intent.putExtra("posts", (Serializable) listPoster);
            intent.putExtras(bundle);
            startActivity(intent);


        } else {
            // No record matched, so any zip or folder already at these paths is removed before the
            // new download.
            FileUtil.DeleteFolder(filedir_zip + zip_name);
            FileUtil.DeleteFolder(filedir_unzip + unzip_name);
            String unzip_test = filedir_unzip + unzip_name;
            File file = new File(filedir_unzip);
            File unzipfile = new File(unzip_test);
            File zipdir = new File(filedir_zip);
            File zipfile = new File(filedir_zip + zip_name);
            try {
                // getpakename normally created both base directories already, so these branches
                // run only if they went missing since.
                if (!zipdir.exists()) {
                    zipdir.mkdirs();
                    if (!zipfile.exists()) {
                        zipfile.createNewFile();
                    }
                }
                if (!file.exists()) {
                    file.mkdirs();
                    if (!unzipfile.exists()) {
                        unzipfile.createNewFile();
                    }
                }

            } catch (Exception e) {
                e.toString();

            }
            // The download address is a fixed base plus the poster's fileurl.
            down_url = "https://oss.poster-app.example/poster/A/" + listPoster.get(position).getFileurl();

            download(down_url, position);

        }
    }

    /**
     * Shows a progress dialog, then saves the file to the zip path built in OnItemClick. Each
     * callback hides the dialog only if it is still showing.
     */
    private void download(String down_url, final int position) {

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
                    // unZipFile returns 0 on success and -1 on an IOException; only 0 leads to the
                    // record and the activity.
                    int isun = unZipFile(file, (filedir_unzip + unzip_name));
                    if (isun == 0) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        MarkerZipBean zipBean = new MarkerZipBean();
                        zipBean.setUnzip_address(filedir_unzip + unzip_name);
                        zipBean.setZip_address(filedir_zip + zip_name);
                        zipBean.setZip_id(listPoster.get(position).getPostId());
                        zipBean.setThumb(listPoster.get(position).getThumb());
                        // Inserting this row is what lets the next tap on the same poster open
                        // directly in OnItemClick.
                        markzipDao.insert(zipBean);

                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewModeforNewFraglayoutActivity.class);
                        bundle.putString("addressname", filedir_unzip + unzip_name);
                        bundle.putString("tabs", "water");
                        bundle.putString("poster_id", listPoster.get(position).getPostId());
                        bundle.putString("scene", "");
                        bundle.putInt("mPage", 1);
                        bundle.putInt("position", position);
                        intent.putExtra("posts", (Serializable) listPoster);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }

                // Nothing is written to the DAO, so a later tap on this poster starts the download
                // again.
                showToast("加载失败");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        });

    }

    /**
     * Extracts every entry under folderPath and returns 0, or returns -1 on any IOException. Each
     * entry is checked before writing so nothing lands outside folderPath. A trailing separator
     * is added to folderPath before entries are joined to it by plain string concatenation.
     */
    public int unZipFile(File zipFile, String folderPath) {
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }

        ZipFile zfile = null;
        try {
            zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            // Entries are copied through this one 1024-byte buffer, a chunk at a time.
            byte[] buf = new byte[1024];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                // The raw entry name is rejected first if any segment between slashes or
                // backslashes is exactly "..", which makes the whole extraction return -1.
                if (hasParentReference(ze.getName())) {
                    throw new IOException("Invalid zip entry: " + ze.getName());
                }
                if (ze.isDirectory()) {
                    String dirstr = folderPath + ze.getName();
                    // The directory path is re-encoded to ISO-8859-1 bytes and decoded as UTF-8,
                    // then checked again because the conversion yields a new string.
                    dirstr = new String(dirstr.getBytes("8859_1"), "UTF-8");
                    File f = new File(dirstr);
                    if (hasParentReference(dirstr) || !isInFolder(folderPath, f)) {
                        throw new IOException("Invalid zip entry: " + ze.getName());
                    }
                    f.mkdirs();
                    continue;
                }
                // getRealFileName also creates the entry's parent folders; the canonical check
                // then confirms the file lies under folderPath.
                File realFileName = getRealFileName(folderPath, ze.getName());
                if (!isInFolder(folderPath, realFileName)) {
                    throw new IOException("Invalid zip entry: " + ze.getName());
                }
                // FileOutputStream below creates or truncates the file in any case; this block
                // only restores a missing base folder.
                File dirFileName = new File(folderPath);
                if (!dirFileName.exists()) {
                    dirFileName.mkdirs();
                    if (!realFileName.exists()) {
                        realFileName.createNewFile();
                    }
                }
                FileOutputStream fos = new FileOutputStream(realFileName);
                OutputStream os = new BufferedOutputStream(fos);
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
                int readLen = 0;
                // read returns the count actually read, so the last short chunk is written with
                // its own length and -1 ends the copy.
                while ((readLen = is.read(buf, 0, 1024)) != -1) {
                    os.write(buf, 0, readLen);
                }
                is.close();
                os.close();
            }
            // Reaching here means every entry passed its checks and was written.
            zfile.close();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Example: "a/../b" splits into "a", "..", "b" and returns true, while "a..b/c" returns false
     * because only a whole segment counts.
     */
    private static boolean hasParentReference(String name) {
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Canonical paths resolve "." segments and links; a failure to resolve throws IOException,
     * which unZipFile turns into -1.
     */
    private static boolean isInFolder(String folderPath, File target) throws IOException {
        // A prefix test on canonical paths; the separator keeps a sibling such as
        // "poster_unzip_12" from matching "poster_unzip_1".
        return target.getCanonicalPath().startsWith(new File(folderPath).getCanonicalPath() + File.separator);
    }

    /**
     * Splits the entry name on "/" only and builds the path by appending to baseDir, so baseDir
     * must already end with a separator, as unZipFile ensures. For baseDir "/x/" and "img/a/b.png"
     * it creates "/x/img/" and "/x/img/a/" if missing and returns "b.png" inside the latter; a
     * name without "/" is resolved directly against baseDir.
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        String[] dirs = absFileName.split("/");
        String lastDir = baseDir;
        File ret;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                lastDir = lastDir + dirs[i] + "/";
                File dir = new File(lastDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            ret = new File(lastDir, dirs[dirs.length - 1]);
        } else {
            ret = new File(baseDir, absFileName);
        }

        return ret;
    }

    /**
     * Both directories sit under the folder from getSDPath(). A "poster.txt" file is created in a
     * directory only when that directory was just made, and any exception is dropped.
     */
    private void getpakename() {
        filedir_zip = getSDPath() + "/.com.zalbero.android.lamiyun/poster" + File.separator + "poster_zip";
        filedir_unzip = getSDPath() + "/.com.zalbero.android.lamiyun/poster" + File.separator + "poster_unzip";
        File dirfile = new File(filedir_zip);
        File file = new File(filedir_zip, "poster.txt");
        File dirfile_un = new File(filedir_unzip);
        File file_un = new File(filedir_unzip, "poster.txt");
        try {
            if (!dirfile.exists()) {
                dirfile.mkdirs();
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
            if (!dirfile_un.exists()) {
                dirfile_un.mkdirs();
                if (!file_un.exists()) {
                    file_un.createNewFile();
                }
            }

        } catch (Exception e) {
            e.toString();

        }

    }
}
