/*
 * Shows a paged, two-column grid of poster templates for a class id, with an optional row of
 * subclass tabs above it, and opens a chosen template in an editor activity. OnActCreate reads the
 * arguments, builds the tabs and fires the first request, prepares the zip and unzip folders, then
 * opens the database of downloaded templates. Every request goes through getData, whose success
 * path caches the raw array and appends parsed items to listPoster through setVisibleData; mPage,
 * mFlag, subclasstagid and scene are the shared state that refresh, load-more and tab clicks
 * change before each request. Tapping an item either opens an already unpacked template recorded
 * in the database, or downloads and unpacks its zip first, records it, then opens it.
 */
package com.zalbero.android.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbero.android.activity.NewModeforNewFraglayoutActivity;
import com.zalbero.android.adapter.PosterAdapter;
import com.zalbero.android.base.BaseFragment;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.bean.MarkerZipBean;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.NoScrollRecyclerView2;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.UIUtils;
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

public class SecondFiveFragment  extends BaseFragment implements PosterAdapter.OnMyClickListener {
    View view;
    NoScrollRecyclerView2 second_five_gridview;
    PullToRefreshScrollView second_five_scroll;
    /**当前页*/
    private int mPage = 1;
    /**1 -->下拉刷新(上)  2 -->加载更多(下)*/
    private int mFlag = 0;
    /**
     * Default request id; it is sent whenever subclasstagid is empty, for example for the
     * synthetic "all" tab.
     */
    private String classId = "";
    private String subClsstr;
    private String linkedID;
    private String subclasstagid;
    private String scene;
    private VaryViewHelper helper = null;
    private ACache mCache;
    /**
     * The one list behind the grid: refreshes clear it, each successful page is appended, and the
     * same list is passed to the editor activity.
     */
    private List<SecondPosterBean> listPoster = new ArrayList<>();
    private PosterAdapter adapter;
    /**
     * zip_name and unzip_name are set on every item click and read later by the download callback,
     * so they hold the paths for the most recent click.
     */
    private String zip_name; //获取到的zip- name

    private String filedir_zip;
    private String filedir_unzip;

    private String unzip_name;
    private String down_url;

    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private MarkerZipBeanDao markzipDao;

    private List<IndexTiltletabBean> subclassList1;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout subclass_linear;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_second_five, null);
        return view;
    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * Call order matters: initView must come first because initsubclass uses helper, the tab views
     * and, through getData, mCache; markzipDao is only needed once an item is clicked.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initView(view);
        getdatafromintent();
        initsubclass();
        getpakename();
        initstaticdb();

        // BOTH enables pull-down (refresh) and pull-up (load more) on the same scroll view.
        second_five_scroll.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh(second_five_scroll);
        second_five_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing the list before the request makes the new page 1 replace the old items
                // instead of being appended to them.
                mFlag = 1;
                mPage = 1;
                listPoster.clear();

                if (!TextUtils.isEmpty(subclasstagid)) {

                    // The -2 marks a non-initial load, so getData neither shows the loading view
                    // nor, on a server error, the retry view; only a toast appears.
                    getData(-2, true, subclasstagid, scene);
                } else {

                    getData(-2, true, classId, scene);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request; if the page comes back empty,
                // setVisibleData undoes this step.
                mFlag = 2;
                mPage++;

                if (!TextUtils.isEmpty(subclasstagid)) {


                    getData(-2, true, subclasstagid, scene);
                } else {

                    getData(-2, true, classId, scene);
                }
            }
        });

        listPoster.clear();
        adapter = new PosterAdapter(getActivity());
        adapter.setOnMyClickListener(this);
        second_five_gridview.setAdapter(adapter);
        // The screen width in pixels is handed to the adapter, which sizes the cells from it.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int width = dm.widthPixels;
        adapter.setWidth(width);
        // Two columns laid out vertically, so items of different heights pack into a staggered
        // grid.
        second_five_gridview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));


    }

    private void initView(View v) {

        second_five_gridview = (NoScrollRecyclerView2) v.findViewById(R.id.second_five_gridview);
        second_five_scroll = (PullToRefreshScrollView) v.findViewById(R.id.second_five_scroll);
        second_five_gridview.setFocusable(false);
        // The helper switches the scroll view between loading, error, empty and data states.
        helper = new VaryViewHelper(second_five_scroll);
        mCache = ACache.get(getActivity());

        horizontalScrollView = (HorizontalScrollView) v.findViewById(R.id.subclass_poster);
        subclass_linear = (LinearLayout) v.findViewById(R.id.subclass_linear_poster);
    }

    private void initstaticdb() {
        // Opens or creates poster_zip.db; markzipDao stores one MarkerZipBean per downloaded
        // template, with its id and zip and unzip paths.
        devOpenHelper = new DaoMaster.DevOpenHelper(getActivity(), "poster_zip.db", null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        markzipDao = daoSession.getMarkerZipBeanDao();

    }


    private void getpakename() {
        // Both folders sit under the SD path, one holding downloaded zips and one holding unpacked
        // templates.
        filedir_zip = getSDPath() + "/.com.zalbero.android.lamiyun/poster" + File.separator + "poster_zip";
        filedir_unzip = getSDPath() + "/.com.zalbero.android.lamiyun/poster" + File.separator + "poster_unzip";

        File dirfile = new File(filedir_zip);
        File file = new File(filedir_zip, "poster.txt");
        File dirfile_un = new File(filedir_unzip);
        File file_un = new File(filedir_unzip, "poster.txt");
        try {
            // The folder and a placeholder poster.txt are created only when the folder is missing;
            // any exception is caught and ignored, so setup goes on.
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

    private void getdatafromintent() {
        // getArguments() must not be null here; Bundle.getString returns null for an absent key,
        // so classId can become null despite its "" initializer.
        classId = getArguments().getString("classId");
        subClsstr = getArguments().getString("subClsstr");
        linkedID = getArguments().getString("linkedID");
        type = getArguments().getString("type");
    }

    @Override
    public void OnViewClick(View v) {

    }


    /**
     * 获取内容
     */
    private void getData(int isFrist, boolean isShowDailog, final String tagId,
                         final String scenc) {
        // Only an initial load (-1) shows the loading view and, on a server error, the retry view;
        // refreshes and tab clicks pass -2.
        if (isFrist == -1) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(getActivity(), String.class,
                new IUpdateUI<String>() {

                    @Override
                    public void updata(String jsonStr) {
                        LogUtils.i("获取海报数据", tagId + "::" + jsonStr);
                        try {
                            JSONObject obj = new JSONObject(jsonStr);

                            // errno "0" means success; the "rst" array is then cached and shown,
                            // otherwise the server's errmsg is shown as a toast.
                            if ("0".equals(obj.getString("errno"))) {

                                // The cache key uses classId even when a subclass tag was
                                // requested, and each success replaces the entry, so it holds only
                                // the latest page received.
                                mCache.remove("poster_" + classId);
                                JSONArray array = new JSONObject(jsonStr).getJSONArray("rst");
                                mCache.put("poster_" + classId, array);
                                setVisibleData(array);
                            } else {
                                if (isFrist == -1) {
                                    helper.showErrorView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Retry repeats the request as an initial load with
                                            // the same tag, scene and current mPage.
                                            getData(-1, false, tagId, scenc);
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
                    public void sendFail(ExceptionType error) {
                        // On a network failure only the presence of a cached array for classId
                        // decides the view: present keeps the data view, absent shows the retry
                        // view.
                        JSONArray PosterListJsonArray = mCache.getAsJSONArray("poster_" + classId);
                        if (PosterListJsonArray == null) {

                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(-1, false, tagId, scenc);
                                }
                            });
                        } else {
                            helper.showDataView();
                        }
                    }

                    @Override
                    public void finish() {
                        // Ends the pull-to-refresh animation whichever callback ran before it.
                        second_five_scroll.onRefreshComplete();
                    }
                });
        // The request carries the tag id, the current mPage and the scene value chosen by the
        // caller.
        http.post("https://api.app.example/api.php?m=poster.posterList",
                SGQ_RequestParams.getPosterListDataParams(tagId, mPage, scenc), isShowDailog);

    }


    private void setVisibleData(JSONArray array) {

        // Parses the array into beans; a null or empty result takes the empty branch below.
        List<SecondPosterBean> ll = FastJsonUtils.getObjectsList(array.toString(), SecondPosterBean.class);
        helper.showDataView();
        if (ll != null && ll.size() > 0) {
            // Items are appended and the whole accumulated list is given to the adapter, so
            // load-more extends the grid rather than replacing it.
            listPoster.addAll(ll);
            adapter.setData(listPoster);
        } else {
            helper.showEmptyView();
            // Only a load-more with no items steps the page back, e.g. mPage 3 returns nothing,
            // becomes 2, and the next pull-up asks for page 3 again; the data view is then
            // restored so earlier items stay visible.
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
     * 跳转图片模版
     * @param position
     */
    @Override
    public void OnItemClick(int position) {

        if (listPoster != null && listPoster.size() > 0) {

            // Names derive from the post id, e.g. id "42" gives "/poster_zip_42.zip" and folder
            // "/poster_unzip_42".
            zip_name = "/poster_zip_" + listPoster.get(position).getPostId() + ".zip";

            unzip_name = "/poster_unzip_" + listPoster.get(position).getPostId();

            //判断缓存中是否存在

            List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();

            boolean iscurrent = false;  //判断是否存储了

            // A record counts only if its id matches ignoring case and its unzip path equals the
            // current path exactly, so a record saved under a different SD path does not count.
            for (int i = 0; i < l_new.size(); i++) {
                if (l_new.get(i).getZip_id().equalsIgnoreCase(listPoster.get(position).getPostId())&&(filedir_unzip + unzip_name).equals(l_new.get(i).getUnzip_address())) {
                    iscurrent = true;
                    break;
                }
            }
            if (iscurrent) {
                //直接加载此存储的图片
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewModeforNewFraglayoutActivity.class);

                // The editor receives the unpack path, post id, class id as scene, page, position
                // and the whole list; listPoster is an ArrayList, which the Serializable cast
                // relies on.
                intent.putExtra("posterid", listPoster.get(position).getPostId());
                bundle.putString("addressname", filedir_unzip + unzip_name); //模版解压路径
                bundle.putString("tabs", "water");
                bundle.putString("poster_id", listPoster.get(position).getPostId());
                bundle.putString("scene", classId);  // 场景id

                bundle.putInt("mPage", mPage);
                bundle.putInt("position", position);
                intent.putExtra("posts", (Serializable) listPoster);  //模版对象列表
                intent.putExtra("type", type);
                intent.putExtras(bundle);
                startActivity(intent);

            } else {
                // 下载zip包到指定路径并且解压
                FileUtil.DeleteFolder(filedir_zip + zip_name);
                FileUtil.DeleteFolder(filedir_unzip + unzip_name);

                String unzip_test = filedir_unzip + unzip_name;

                File file = new File(filedir_unzip);
                File unzipfile = new File(unzip_test);
                File zipdir = new File(filedir_zip);
                File zipfile = new File(filedir_zip + zip_name);

                try {
                    // Folders are created only when missing, as in getpakename, and exceptions
                    // here are ignored.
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
                // The download address is a fixed base plus the item's file url.
                down_url = "https://oss.app.example/poster/A/" + listPoster.get(position).getFileurl();

                download(down_url, position);
            }

        }

    }

    private void download(String down_url, final int position) {
        // A modal progress dialog stays up until the unpack finishes or the download fails.
        CustomProgress.show(getActivity(), "加载中", true, null);
        HttpUtils http = new HttpUtils();
        // The zip is written to the same path built from zip_name in OnItemClick.
        http.download(down_url, filedir_zip + zip_name, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {

                File file = new File(filedir_zip + zip_name); //取出对象
                try {
                    // The template is recorded and opened only when unZipFile returns 0.
                    int isun = unZipFile(file, filedir_unzip + unzip_name);
                    if (isun == 0) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        //存储
                        MarkerZipBean zipBean = new MarkerZipBean();
                        zipBean.setUnzip_address(filedir_unzip + unzip_name);
                        zipBean.setZip_address(filedir_zip + zip_name);
                        zipBean.setZip_id(listPoster.get(position).getPostId());
                        zipBean.setThumb(listPoster.get(position).getThumb());
                        // Recording the zip lets the next click on this item skip the download and
                        // open the unpacked folder directly.
                        markzipDao.insert(zipBean);

                        // The extras match those of the already-unpacked path so the editor sees
                        // the same input either way.
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewModeforNewFraglayoutActivity.class);
                        bundle.putString("addressname", filedir_unzip + unzip_name); //传入解压地址
                        bundle.putString("tabs", "water");
                        bundle.putString("poster_id", listPoster.get(position).getPostId());
                        bundle.putString("scene", classId);  // 场景id
                        bundle.putInt("mPage", mPage);
                        bundle.putInt("position", position);
                        intent.putExtra("posts", (Serializable) listPoster);
                        intent.putExtra("type", type);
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
                // On failure the dialog is hidden and a toast is shown; nothing is recorded.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("加载失败");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);

            }
        });
    }

    /**
     * Unpacks every entry of zipFile into folderPath. Returns 0 on success and -1 on any
     * IOException. folderPath gets a trailing separator if missing, then is joined to entry names
     * by plain string concatenation.
     */
    public int unZipFile(File zipFile, String folderPath) {
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        int i = 0;
        try {
            ZipFile zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            byte[] buf = new byte[1024];
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                if (ze.isDirectory()) {
                    // Directory entry names are read back from their ISO-8859-1 bytes as UTF-8
                    // before the folder is created, so UTF-8 names stored without the zip UTF-8
                    // flag come out correctly.
                    String dirstr = folderPath + ze.getName();

                    String dirstr1 = new String(dirstr.getBytes("8859_1"), "UTF-8");

                    File f = new File(dirstr1);
                    // Every entry, folder or file, must resolve inside folderPath; one that does
                    // not, e.g. "../x", aborts the whole unpack with -1.
                    if (!isWithinFolder(folderPath, f)) {
                        throw new IOException("Entry is outside of the target folder: " + ze.getName());
                    }
                    f.mkdirs();
                    continue;
                }

                if (!isWithinFolder(folderPath, new File(folderPath + ze.getName()))) {
                    throw new IOException("Entry is outside of the target folder: " + ze.getName());
                }

                // getRealFileName creates any parent folders named in the entry and returns the
                // target file.
                File realFileName = getRealFileName(folderPath, ze.getName());

                File dirFileName = new File(folderPath);
                // The base folder is created here only if it does not exist yet.
                if (!dirFileName.exists()) {


                    dirFileName.mkdirs();
                    if (!realFileName.exists()) {

                        realFileName.createNewFile();
                    }

                }

                // Each file is copied in chunks of up to 1024 bytes through the shared buffer,
                // then both streams are closed before the next entry.
                FileOutputStream fileOutputStream = new FileOutputStream(realFileName);
                OutputStream os = new BufferedOutputStream(fileOutputStream);
                InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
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

            i = -1;
        }
        return i;
    }


    /**
     * Canonical paths resolve ".." and symbolic links, so the test applies to where the file would
     * really land; the base folder itself fails the test because of the added separator.
     */
    private static boolean isWithinFolder(String folderPath, File target) throws IOException {
        String base = new File(folderPath).getCanonicalPath();
        // A prefix test on canonical paths; the separator keeps a sibling whose name starts with
        // the same text, e.g. "/a/poster_unzip_70/x" for base "/a/poster_unzip_7", out.
        return target.getCanonicalPath().startsWith(base + File.separator);
    }

    /**
     * Splits the entry name on "/" and creates each parent folder in turn; e.g. base "/b/" and
     * "img/a/p.png" creates "/b/img/" and "/b/img/a/" and returns "/b/img/a/p.png"; baseDir must
     * end with a separator, which unZipFile ensures.
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        File ret = null;
        String[] dirs = absFileName.split("/");

        String lastDir = baseDir;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {

                lastDir += (dirs[i] + "/");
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

    private void initsubclass() {
        // subClsstr is a JSON list of tabs; an empty string, an unparsable one or an empty list
        // hides the tab row and loads by classId.
        if (!TextUtils.isEmpty(subClsstr)) {
            horizontalScrollView.setVisibility(View.VISIBLE);
            subclassList1 = FastJsonUtils.getObjectsList(subClsstr, IndexTiltletabBean.class);
            if (subclassList1 != null && subclassList1.size() > 0) {

                // A single tab gets no "all" entry and its parentid becomes the scene.
                if (subclassList1.size() == 1) {

                    scene = subclassList1.get(0).getParentid();
                } else if (subclassList1.size() > 1) {
                    // With two or more tabs a synthetic "all" tab is put first, with an empty
                    // tagid and classId as parentid, and linkedID becomes the scene.
                    IndexTiltletabBean bean = new IndexTiltletabBean();
                    bean.setName("全部");
                    bean.setSubclassIsTrue("1");
                    bean.setParentid(classId);
                    bean.setLinkageid("");
                    bean.setTagid("");
                    subclassList1.add(0, bean);

                    scene = linkedID;
                }
                // The first tab is marked selected before its view is built; views are appended in
                // list order, so the row shows tabs as listed.
                for (int i = 0; i < subclassList1.size(); i++) {
                    if (i == 0) {
                        subclassList1.get(i).setSubclassIsTrue("1");
                    }
                    setsubClassView(i);
                }

                // The first tab is both highlighted and loaded. For the synthetic "all" entry its
                // tagid is empty, so classId is sent instead, as on pull refresh.
                subclasstagid = subclassList1.get(0).getTagid();
                getData(-1, false, TextUtils.isEmpty(subclasstagid) ? classId : subclasstagid, scene);

            } else {

                horizontalScrollView.setVisibility(View.GONE);
                subclasstagid = "";
                scene = linkedID;
                // The first request here sends an empty scene, while later refreshes send the
                // stored scene, linkedID.
                getData(-1, false, classId, "");


            }
        } else {
            subclasstagid = "";
            scene = linkedID;
            horizontalScrollView.setVisibility(View.GONE);
            getData(-1, false, classId, "");

        }

    }

    private void setsubClassView(final int i) {


        // Inflates one tab, gives it 5dp side margins and shows it selected when its flag is "1".
        View itemview = LayoutInflater.from(getContext()).inflate(R.layout.item_subclassposter, null);
        TextView title = (TextView) itemview.findViewById(R.id.tv_title_sublcassposter);

        title.setText(subclassList1.get(i).getName());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMargins(UIUtils.dp2px(5), 0, UIUtils.dp2px(5), 0);
        String isselected = subclassList1.get(i).getSubclassIsTrue();
        if (!TextUtils.isEmpty(isselected) && "1".equals(isselected)) {
            title.setSelected(true);
        } else {
            title.setSelected(false);
        }

        itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A click rebuilds the whole row: all tab views are removed, flags are reset so
                // only tab i is "1", and each tab is built again by calling this method.
                subclass_linear.removeAllViews();
                for (int pos = 0; pos < subclassList1.size(); pos++) {
                    if (pos == i) {
                        subclassList1.get(pos).setSubclassIsTrue("1");
                    } else {
                        subclassList1.get(pos).setSubclassIsTrue("0");
                    }
                    setsubClassView(pos);
                }
                // With three or more entries the first is the synthetic "all" tab and uses
                // linkedID; otherwise the tab's parentid is used, e.g. with two entries tapping
                // "all" sends its parentid, classId.
                if (subclassList1.size() >= 3 && i == 0) {
                    scene = linkedID;
                } else {
                    scene = subclassList1.get(i).getParentid();
                }

                subclasstagid = subclassList1.get(i).getTagid();
                // A tab change acts like a pull-down refresh: page 1, list cleared, results
                // replacing the grid.
                mFlag = 1;
                mPage = 1;
                listPoster.clear();
                getData(-2, true, TextUtils.isEmpty(subclasstagid) ? classId : subclasstagid, scene);

            }
        });


        // Each call appends one tab, so the order of calls sets the order of tabs in the row.
        subclass_linear.addView(itemview);
    }
}
