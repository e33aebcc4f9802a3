/*
 * Lets the user lay a poster template over a recorded video and burn the poster into a new video
 * file. The source video path comes from shared preferences. A paged list of templates is fetched
 * from a server, with a cached reply used when the request fails. A chosen template is read from a
 * local unzipped folder, or downloaded and unzipped first, and each download is recorded in a
 * local database. Once the editing area has been measured, setlayout calls getdatafrom, which
 * sizes a frame to the template, plays the video underneath it and builds the template's elements
 * in an overlay scaled from template pixels. Saving renders that overlay to a PNG at the video's
 * frame size and runs an AsyncTask that watermarks it onto the video, and back navigation is
 * blocked until that task finishes.
 */
package com.zalbero.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalbero.android.PublicInterface.OnMyLongClickListener;
import com.zalbero.android.PublicInterface.OnMyShortClickListener;
import com.zalbero.android.adapter.FontTypeAdapter;
import com.zalbero.android.adapter.PosterModeColorAdapter;
import com.zalbero.android.adapter.PosterVideoModeAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.FontTypeBean;
import com.zalbero.android.bean.FontTypeBeanDao;
import com.zalbero.android.bean.MarkerZipBean;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.bean.RecyclerBean;
import com.zalbero.android.bean.SecondVideoPosterBean;
import com.zalbero.android.bean.TemplateBean;
import com.zalbero.android.bean.Template_ContactBean;
import com.zalbero.android.bean.Template_ImageBean;
import com.zalbero.android.bean.Template_SysBean;
import com.zalbero.android.bean.Template_TextBean;
import com.zalbero.android.bean.Template_qrsBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.LetterSpacingTextView;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.customView.RoundProgressBar;
import com.zalbero.android.customView.TouchImageForPosterView;
import com.zalbero.android.customView.popup.SaveAfterPopupWindow;
import com.zalbero.android.customView.popup.SetPosterFontPopupWindow;
import com.zalbero.android.interfaceobject.KeyboardChangeListener;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.utils.ACache;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.Bimp;
import com.zalbero.android.utils.BitmapCreateUtil;
import com.zalbero.android.utils.BitmapDrawUtil;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides view clicks, it receives keyboard show/hide events, template list clicks and color
 * swatch clicks. The handlers share state through fields such as default_id, txt_id, addressname
 * and postLists rather than through parameters.
 */
public class ModeVideoPosterFraglayoutActivity extends BaseActivity implements View.OnClickListener,
        KeyboardChangeListener.KeyBoardListener, PosterVideoModeAdapter.MyItemClickListener, PosterVideoModeAdapter.MyItemLongClickListener, OnMyShortClickListener, OnMyLongClickListener {
    /**
     * Request codes for startActivityForResult: PHOTO_ZOOM is the in-app picture picker and
     * TAKE_PHOTO the system camera. onActivityResult routes results by these values.
     */
    private static final int PHOTO_ZOOM = 0, TAKE_PHOTO = 1;
    /**
     * Permission request code for the camera; onRequestPermissionsResult opens the camera when
     * this code comes back granted.
     */
    private int MY_PERMISSIONS_REQUEST_OPEN_CAMERA = 19;
    /**
     * Request code for the link screen; its result carries an image path under the "qrcode" extra.
     */
    private int INT_QE_CODE = 20;
    private Intent intent;
    /**
     * Name of the camera output file. openCamera sets it and the TAKE_PHOTO result rebuilds the
     * same path, so it must not change in between; savetosys also reassigns it for the poster PNG.
     */
    private String fileName = "";
    private RelativeLayout relative_back;
    private RelativeLayout left_layout, right_Text_layout;
    /**
     * relative is the overlay layer that every template element is added to and that savetosys
     * renders. the_one and the_two are the tabs over the template list and the color list.
     */
    private RelativeLayout relative, the_one, the_two;
    private LetterSpacingTextView txt_sys;
    /**
     * Every user image slot built by addUserImage, in creation order.
     */
    private List<ImageView> l_pic = new ArrayList<ImageView>();
    private List<TextView> l_txt = new ArrayList<TextView>();
    /**
     * View id of the text being edited; setcommentpop looks the text view up by it.
     */
    private int txt_id = 0;
    /**
     * View id of the image slot or QR view tapped last. Picture and QR results are written into
     * the view found by this id.
     */
    private int default_id = 0;
    private ImageView image_close;
    private LinearLayout linear_mode;
    private LinearLayout linear_this, the_bottom_layout;
    private String filedir = "";
    private List<RecyclerBean> l_mode = new ArrayList<RecyclerBean>();
    private List<RecyclerBean> l_mode_color = new ArrayList<RecyclerBean>();
    /**
     * Paths of the PNG files found in loaded template folders. Image elements pick their bitmap by
     * matching the template's image name as a substring of these paths.
     */
    private List<String> l_local_png = new ArrayList<String>();
    /**
     * User pictures indexed by image slot tag; entries stay null for slots that have not been
     * filled.
     */
    private List<Bitmap> l_bitmap = new ArrayList<Bitmap>();
    private PosterModeColorAdapter adapter_color;
    private NoScrollRecyclerView recycler_mode;
    private NoScrollRecyclerView recycler_mode_color;
    private PopupWindow pw, pw_qrcode;
    private SaveAfterPopupWindow pw_save_after;
    private SetPosterFontPopupWindow pw_comment;
    private View view_keyboard_height;
    /**
     * Zip file and unzip folder names for the selected template, built from its post id; for id 42
     * these are "/videoposter_zip_42.zip" and "/videoposter_unzip_42".
     */
    private String zip_name, zip_post_name;
    private String unzip_name, unzip_post_name;
    private ACache mCache;
    private DaoMaster.DevOpenHelper devOpenHelper, devOpenHelper_font;
    private DaoMaster daoMaster, daoMaster_font;
    private DaoSession daoSession, daoSession_font;
    private MarkerZipBeanDao markzipDao;
    private FontTypeBeanDao fontTypeBeanDao;
    private TemplateBean templateBean;
    /**
     * background_mode_color is the overlay's current color as an int. bit_width and bit_height are
     * the size of the video's first frame and become the output size of the rendered poster.
     */
    private int background_mode_color, bit_width, bit_height;
    /**
     * Color string the user picked in the color list; when set, it overrides the template's own
     * background on every later template load.
     */
    private String background_default = null;
    private PosterVideoModeAdapter adapter_mode;
    private FontTypeAdapter ftadapter;
    private String addressname, json_name, json_pic;
    private RelativeLayout relativeLayout;
    private RoundProgressBar bar;
    /**
     * Video width and height parsed from Str_size.
     */
    int width_s, height_s;
    /**
     * Page number sent with the template list request; it is incremented each time the list is
     * scrolled to its end.
     */
    private int mPage;
    /**
     * Category sent as the "scene" parameter of the template list request.
     */
    private String classId;
    private String filedir_zip, filedir_unzip;
    private String filedir_poster_zip, filedir_poster_unzip;
    private List<FontTypeBean> l_font_type = new ArrayList<FontTypeBean>();
    /**
     * Templates fetched from the server, in the order received. adapter_mode shares this list, so
     * every change is followed by notifyDataSetChanged.
     */
    private List<SecondVideoPosterBean> postLists = new ArrayList<SecondVideoPosterBean>();
    /**
     * Position that the template list scrolls to at start.
     */
    private int postition = -1;
    /**
     * Size of the editing area, rescaled against the video's frame in setlayout; getdatafrom fits
     * templates into this box.
     */
    private int screen_x;
    private int screen_y;
    private int screen_linear_this_width, screen_linear_this_height;
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Build.VERSION.SDK as a string; onKeyboardChange compares it numerically against 22.
     */
    private String version_sdk, version_release;
    /**
     * Size, in screen pixels, of the template frame computed by getdatafrom.
     */
    float img_png_width = 0, img_png_hight = 0;
    /**
     * Path of the saved poster PNG that is passed to the watermark step.
     */
    private String str_videoposter = "";
    /**
     * Size as "width*height", sent to the server; it is replaced by the video's real dimensions
     * when the metadata can be read.
     */
    private String Str_size = "1080*1920";
    private String Str_Video_img_path = "";
    /**
     * Ratio used in setlayout when the editing area is scaled against the video's frame size.
     */
    private double d_lw = 1.0;
    private VideoView video_b;
    private VideoEditor mEditor;
    /**
     * srcVideo is the input video path from shared preferences. dstBaseVideo is the folder for
     * watermarked output, and dstVideo is the file produced by the last run.
     */
    private String srcVideo, dstVideo, dstBaseVideo;
    private boolean isRunning = false; //相当于线程是否正在运行
    private String videoPositionSize;
    private float startTime = 0, endTime = 0;
    private String startEndTime;
    /**
     * Position of the watermark on the video, passed to executeAddWaterMark. Both values are set
     * only to 0, so the poster goes at the top-left corner.
     */
    private int positionX, positionY;

    @Override
    public int getLayout() {
        return R.layout.activity_editor_poster_video;
    }

    /**
     * Setup order matters. srcVideo must be read before getdatafromintent probes the video. initdb
     * must open the DAOs before initrecycler and getfontdb query them. initView must find the
     * views before initrecycler and setlayout use them. getData(-1) runs last, so the first
     * fetched template is loaded into a screen that is already configured.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        left_layout = (RelativeLayout) findViewById(R.id.left_layout);
        right_Text_layout = (RelativeLayout) findViewById(R.id.right_Text_layout);
        right_Text_layout.setOnClickListener(this);
        left_layout.setOnClickListener(this);
        // The source video path is read first, because getdatafromintent and the save step depend
        // on it.
        srcVideo = BaseApplication.getInstance().getBaseSharePreference().readSrcVideo();
        // Folder that receives the watermarked output videos.
        dstBaseVideo = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/newVideo/";
        positionX = 0;
        positionY = 0;
        mEditor = new VideoEditor();
        // The editor reports percent complete while it works, and the value drives the round
        // progress bar shown during saving.
        mEditor.setOnProgessListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, int percent) {
                if (bar != null) {
                    bar.setProgress(percent);
                }
            }
        });
        // Progress overlay that is shown while the watermark task runs.
        relativeLayout = (RelativeLayout) findViewById(R.id.roundProgress_layout);
        bar = (RoundProgressBar) findViewById(R.id.id_round_progressbar);
        // Adjust-resize lets the window shrink when the keyboard opens while a text is being
        // edited.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mCache = ACache.get(this);
        getdatafromintent();
        initdb();
        initView();
        initrecycler();
        getpakename();
        setlayout();
        getfontdb();

        mKeyboardChangeListener = new KeyboardChangeListener(ModeVideoPosterFraglayoutActivity.this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // -1 tells setVisibleData to select and load the first template of the reply.
        getData(-1, false);
    }

    /**
     * Uses the font list stored in the local database when there is one, and marks only the first
     * entry selected. When the table is empty, it fetches the list from the server instead, which
     * also fills the table.
     */
    private void getfontdb() {
        l_font_type = fontTypeBeanDao.queryBuilder().list();
        if (l_font_type.size() > 0) {
            for (int i = 0; i < l_font_type.size(); i++) {
                if (i == 0) {
                    l_font_type.get(i).setIsSelected("1");
                } else {
                    l_font_type.get(i).setIsSelected("0");
                }
            }
        } else {
            getdataforFontList();
        }
    }

    /**
     * Opens the two databases: one for downloaded template zips and one for fonts.
     */
    private void initdb() {
        initstaticdb();
        initfonttypedb();
    }

    /**
     * Database of downloaded templates; each MarkerZipBean maps a template id to its zip and unzip
     * paths.
     */
    private void initstaticdb() {
        devOpenHelper = new DaoMaster.DevOpenHelper(ModeVideoPosterFraglayoutActivity.this, "videoposter_zip.db", null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        markzipDao = daoSession.getMarkerZipBeanDao();
    }

    /**
     * Database holding the font list shown in the text popup.
     */
    private void initfonttypedb() {
        devOpenHelper_font = new DaoMaster.DevOpenHelper(ModeVideoPosterFraglayoutActivity.this, "font_type.db", null);
        daoMaster_font = new DaoMaster(devOpenHelper_font.getWritableDb());
        daoSession_font = daoMaster_font.newSession();
        fontTypeBeanDao = daoSession_font.getFontTypeBeanDao();
    }


    /**
     * Reads the launch extras and the source video's real size. The Str_size extra is overwritten
     * by the video's width and height when the metadata can be read, so a 1920 by 1080 video gives
     * "1920*1080". bit_width and bit_height come from the video's first frame. The split below
     * needs a string of the form "w*h" at that point.
     */
    private void getdatafromintent() {
        Str_Video_img_path = BaseApplication.getInstance().getBaseSharePreference().readVideoImage();
        if (getIntent() == null) {
            showToast("intent没有数据");
        } else {
            Bundle bundle = getIntent().getExtras();
            addressname = bundle.getString("addressname", "");
            // Its starters pass the category as "scene".
            classId = bundle.getString("scene", "0");
            mPage = bundle.getInt("mPage", 1);
            postition = bundle.getInt("position", 0);
            Str_size = bundle.getString("Str_size", "");
            // Reading the video needs srcVideo, which OnActCreate sets before it calls this
            // method.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(srcVideo);
            try {
                int srcWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int srcHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                Str_size = srcWidth + "*" + srcHeight;
                LogUtils.e("=========", "屏幕分辨率===" + Str_size);
                // The frame's size, not the metadata size, is stored in bit_width and bit_height,
                // which later set the poster's output size.
                Bitmap bit_thum = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                bit_width = bit_thum.getWidth();
                bit_height = bit_thum.getHeight();
                LogUtils.e("=========", "视频宽===" + bit_width);
                LogUtils.e("=========", "视频高===" + bit_height);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // "1080*1920" splits into width_s 1080 and height_s 1920. The asterisk is escaped
            // because split takes a regular expression.
            String[] str = Str_size.split("\\*");
            width_s = Integer.valueOf(str[0]);
            height_s = Integer.valueOf(str[1]);
        }
        // The template adapter is created here, before initrecycler attaches it, and it shares the
        // postLists list.
        adapter_mode = new PosterVideoModeAdapter(postLists, this);
        version_sdk = Build.VERSION.SDK;
        version_release = Build.VERSION.RELEASE;
    }

    /**
     * Plays the source video from shared preferences in the given view, on a loop; a missing file
     * only shows a toast. The error listener returns true, which marks the error as handled, so
     * VideoView shows no default error dialog.
     */
    private void setvideoview(VideoView video_b) {
        String videoUrl = BaseApplication.getInstance().getBaseSharePreference().readSrcVideo();
        File videoFile = new File(videoUrl);
        if (videoFile.exists()) {
            Uri uri = Uri.parse(videoUrl);
            video_b.setVideoURI(uri);
            video_b.resume();
        } else {
            showToast("文件不存在");
        }
        video_b.requestFocus();
        // Completion restarts playback and turns looping on.
        video_b.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                arg0.start();
                arg0.setLooping(true);
            }
        });
        video_b.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {
                arg0.start();
                arg0.setLooping(true);
            }
        });
        video_b.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("该视频暂不支持播放");
                return true;
            }
        });
    }

    /**
     * Finds the views used by the tab bar and the collapsible panel, and sends their clicks to
     * this activity.
     */
    public void initView() {
        linear_this = (LinearLayout) findViewById(R.id.linear_this);
        image_close = (ImageView) findViewById(R.id.image_close);
        the_bottom_layout = (LinearLayout) findViewById(R.id.the_bottom_layout);
        linear_mode = (LinearLayout) findViewById(R.id.linear_mode);
        the_one = (RelativeLayout) findViewById(R.id.the_one);
        the_two = (RelativeLayout) findViewById(R.id.the_two);
        recycler_mode = (NoScrollRecyclerView) findViewById(R.id.recycler_mode);
        recycler_mode_color = (NoScrollRecyclerView) findViewById(R.id.recycler_mode_color);
        the_one.setOnClickListener(this);
        the_two.setOnClickListener(this);
        image_close.setOnClickListener(this);
    }

    /**
     * Attaches both adapters and routes their click listeners to this activity. The templates get
     * a horizontal list and the colors a two-row horizontal grid. The screen starts on the
     * template tab.
     */
    private void initrecycler() {
        initrecycircleData();
        recycler_mode.setAdapter(adapter_mode);
        adapter_color = new PosterModeColorAdapter(l_mode_color);
        recycler_mode_color.setAdapter(adapter_color);
        adapter_mode.setOnModeItemClickListener(this);
        adapter_mode.setOnModeItemLongClickListener(this);
        adapter_color.setOnModeColorShortClickListener(this);
        adapter_color.setOnModeColorLongClickListener(this);
        final LinearLayoutManager myManager = new LinearLayoutManager(ModeVideoPosterFraglayoutActivity.this);
        myManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Scrolls to the position from the launch extras; the request is made before the list has
        // any data.
        myManager.scrollToPositionWithOffset(postition, 0);
        recycler_mode.setLayoutManager(myManager);
        // Paging: when scrolling stops with the last item visible, the next page is requested with
        // -2, which appends the results without reloading a template.
        recycler_mode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 10 items, coming to rest with position 9 visible requests page mPage+1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = myManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition >= myManager.getItemCount() - 1) {
                        mPage++;
                        getData(-2, false);
                    }
                }
            }
        });

        // Span count 2 with horizontal orientation gives two rows of swatches that scroll
        // sideways.
        GridLayoutManager theManager = new GridLayoutManager(this, 2);
        theManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_mode_color.setLayoutManager(theManager);

        recycler_mode.setVisibility(View.VISIBLE);
        recycler_mode_color.setVisibility(View.GONE);
        the_one.setSelected(true);
        the_two.setSelected(false);
    }

    /**
     * Fills l_mode from the downloaded-templates table in reversed query order. Fills l_mode_color
     * with one entry per color string in the colotypes array resource. The first color is marked
     * selected, which needs the array to have at least one entry.
     */
    private void initrecycircleData() {
        List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();
        Collections.reverse(l_new);
        for (int i = 0; i < l_new.size(); i++) {
            RecyclerBean rb = new RecyclerBean();
            rb.setImageUrl(l_new.get(i).getThumb());
            rb.setAddressname(l_new.get(i).getZip_address());
            l_mode.add(rb);
        }
        String[] languages = getResources().getStringArray(R.array.colotypes);
        for (String ss : languages) {
            RecyclerBean bean = new RecyclerBean();
            bean.setColor_name(ss);
            l_mode_color.add(bean);
        }
        l_mode_color.get(0).setIsSelect("1");

    }

    /**
     * Builds four storage folders under the SD path and this package name: font zips, font unzips,
     * template zips and template unzips. Template downloads go into the videoposter folders, and
     * the font folders are handed to the text popup.
     */
    private void getpakename() {
        filedir = getPackageName();
        filedir_zip = getSDPath()
                + File.separator + getPackageName()
                + File.separator + "font"
                + File.separator + "font_zip";
        filedir_unzip = getSDPath()
                + File.separator + getPackageName()
                + File.separator + "font"
                + File.separator + "font_unzip";

        filedir_poster_zip = getSDPath()
                + File.separator + getPackageName()
                + File.separator + "videoposter"
                + File.separator + "videoposter_zip";
        filedir_poster_unzip = getSDPath()
                + File.separator + getPackageName()
                + File.separator + "videoposter"
                + File.separator + "videoposter_unzip";
        File file = new File(filedir_zip, "videoposter.txt");
        File file_un = new File(filedir_unzip, "videoposter.txt");

        File file_poster = new File(filedir_poster_zip, "videoposter.txt");
        File file_un_poster = new File(filedir_poster_unzip, "videoposter.txt");
        // mkdirs is called on each videoposter.txt path, so the whole chain through that name is
        // created as directories. Any exception is caught and ignored.
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!file_un.exists()) {
                file_un.mkdirs();
            }
            if (!file_poster.exists()) {
                file_poster.mkdirs();
            }
            if (!file_un_poster.exists()) {
                file_un_poster.mkdirs();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Fetches page 1 of the server font list and stores it in the font table. On errno "0" with a
     * non-empty rst, the parsed list gets an extra default entry at index 0. Every entry is then
     * inserted: index 0 is marked selected with download state "2", the rest unselected with state
     * "0". The progress dialog is closed in onFinish on both success and failure.
     */
    private void getdataforFontList() {
        if (!NetworkUtil.isNetworkAvailable(ModeVideoPosterFraglayoutActivity.this)) {
            showToast("您的网络不可用！");

        } else {
            CustomProgress.show(ModeVideoPosterFraglayoutActivity.this, "加载中...", true, null);
            RequestParams params = new RequestParams();
            params.put("page", "1");
            AsyncHttpUtil.post("https://api.poster.example/api.php?m=poster.fontList", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    if (TextUtils.isEmpty(s)) {
                        showToast("返回数据为空！");
                    } else {
                        try {
                            JSONObject obj = new JSONObject(s);
                            String errno = obj.optString("errno", "1");
                            String errmsg = obj.optString("errmsg", "error");
                            String rst = obj.optString("rst", "");
                            // errno defaults to "1", so a reply without errno counts as an error.
                            if (!errno.equalsIgnoreCase("0")) {
                                showToast("数据格式错误！");
                            } else {
                                if (!TextUtils.isEmpty(rst)) {
                                    l_font_type = FastJsonUtils.getObjectsList(rst, FontTypeBean.class);
                                    //默认
                                    FontTypeBean defaultBean = new FontTypeBean();
                                    defaultBean.setIsSelected("1");
                                    l_font_type.add(0, defaultBean);
                                }
                                for (int m = 0; m < l_font_type.size(); m++) {
                                    FontTypeBean bb = l_font_type.get(m);
                                    if (m == 0) {
                                        bb.setDownloadState("2");
                                        bb.setIsSelected("1");
                                    } else {
                                        bb.setDownloadState("0");
                                        bb.setIsSelected("0");
                                    }
                                    fontTypeBeanDao.insert(bb);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                }
            });
        }
    }

    /**
     * Registers a one-shot global layout listener on linear_this; the listener removes itself
     * first, so it runs once per call. It reads the measured size, rescales it against the video
     * frame, then loads the template at addressname. It is called again when the panel toggles and
     * after a template download, so the template is rebuilt for the current area.
     */
    private void setlayout() {
        ViewTreeObserver vto = linear_this.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                linear_this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                screen_linear_this_width = linear_this.getWidth();
                screen_linear_this_height = linear_this.getHeight();
                screen_x = screen_linear_this_width;
                screen_y = screen_linear_this_height;
                LogUtils.d("screen", "screen_x===" + screen_x);
                LogUtils.d("screen", "screen_y===" + screen_y);
                // With an area of 1080 by 1500 and a 1920 by 1080 video, d_lw = 1080/1920 = 0.5625
                // and screen_y becomes 843. For a portrait video only screen_x is scaled, by
                // screen_y over the video height. When no frame size was read, the full area is
                // kept.
                if (bit_width > 0 && bit_height > 0) {
                    if (bit_width > bit_height) {
                        d_lw = (1.0 * screen_x) / (1.0 * bit_width);
                        screen_y = (int) (d_lw * screen_y);
                    } else {
                        d_lw = (1.0 * screen_y) / (1.0 * bit_height);
                        screen_x = (int) (d_lw * screen_x);
                    }
                    d_lw = 1.0;
                }
                LogUtils.d("布局尺寸", "screen_x====" + screen_x);
                LogUtils.d("布局尺寸", "screen_y====" + screen_y);
                // Any exception while the template is built shows a toast and closes the screen.
                if (!TextUtils.isEmpty(addressname)) {
                    String result = getdatafromassets(addressname);
                    try {
                        getdatafrom(result);
                    } catch (Exception e) {
                        showToast("模板加载失败");
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Handles the tabs, the panel toggle, back and save. A tab click swaps the two lists with
     * slide animations only when the chosen list is hidden.
     */
    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.the_one:
                the_one.setSelected(true);
                the_two.setSelected(false);
                if (recycler_mode.getVisibility() != View.VISIBLE) {
                    recycler_mode.setVisibility(View.VISIBLE);
                    if (recycler_mode_color.getVisibility() == View.VISIBLE) {
                        recycler_mode_color.setVisibility(View.GONE);
                        recycler_mode_color.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                    }
                    recycler_mode.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                }
                break;
            case R.id.the_two:
                the_one.setSelected(false);
                the_two.setSelected(true);
                if (recycler_mode_color.getVisibility() != View.VISIBLE) {
                    recycler_mode_color.setVisibility(View.VISIBLE);
                    if (recycler_mode.getVisibility() == View.VISIBLE) {
                        recycler_mode.setVisibility(View.GONE);
                        recycler_mode.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                    }
                    recycler_mode_color.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                }
                break;
            // Showing or hiding the panel changes the editing area, so setlayout measures again
            // and rebuilds the template at the new size.
            case R.id.image_close:
                if (linear_mode.getVisibility() == View.VISIBLE) {
                    linear_mode.setVisibility(View.GONE);
                    image_close.setImageResource(R.drawable.background_up);
                } else {
                    linear_mode.setVisibility(View.VISIBLE);
                    image_close.setImageResource(R.drawable.background_down);
                }
                setlayout();
                break;
            // While the watermark task runs, back is ignored here, as in onBackPressed.
            case R.id.left_layout:
                if (!isRunning) {
                    finish();
                }
                break;
            // After confirmation the save button stays unclickable, so a second save cannot be
            // started from this screen instance.
            case R.id.right_Text_layout:
                DialogUtil.showCustomDialog(ModeVideoPosterFraglayoutActivity.this, "确定生成？", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
                    @Override
                    public void ok() {
                        savetosys();
                        right_Text_layout.setClickable(false);
                    }

                    @Override
                    public void no() {

                    }

                    @Override
                    public void message() {

                    }
                });
                break;
        }
    }

    /**
     * Parses a template's JSON and rebuilds the editing area. One character at each end of
     * target_size is stripped before splitting, so "[540,960]" gives 540 and 960. dou_pro scales
     * the template's longer side to the box: a 540 by 960 template in a 1080 by 1920 box gives
     * dou_pro 960/1920 = 0.5 and a 1080 by 1920 frame. A 1920 by 1080 template in the same box
     * gives dou_pro of about 1.78 and a frame of about 1080 by 607.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void getdatafrom(String str) {
        LogUtils.d("str", "要解析的数据为 str===" + str);
        if (TextUtils.isEmpty(str)) {
            showToast("模板加载失败");
        } else {
            // Old template views are removed before the new ones are added.
            linear_this.removeAllViews();
            templateBean = FastJsonUtils.parseObject(str, TemplateBean.class);
            final String sysImages = templateBean.getSysImages();
            String userImages = templateBean.getUserImages();
            String texts = templateBean.getTexts();
            String qrs = templateBean.getQrs();
            String contacts = templateBean.getContacts();
            String ydImages = templateBean.getYdImages();

            if (!TextUtils.isEmpty(str)) {
                String target_size = templateBean.getTarget_size();
                target_size = target_size.substring(1, target_size.length() - 1);
                String[] xy = target_size.split(",");
                final int xx = Integer.parseInt(xy[0]);
                final int yy = Integer.parseInt(xy[1]);
                double lw = xx;
                double lh = yy;
                double sw = screen_x;
                double sh = screen_y;
                double dou_pro;
                if (lw >= lh) {
                    dou_pro = (double) (lw) / sw;
                } else {
                    dou_pro = (double) (lh) / sh;
                }
                img_png_width = (int) ((lw) / dou_pro);
                img_png_hight = (int) ((lh) / dou_pro);


                relative_back = new RelativeLayout(ModeVideoPosterFraglayoutActivity.this);
                LinearLayout.LayoutParams rl_back = new LinearLayout.LayoutParams((int) ((lw) / dou_pro), (int) ((lh) / dou_pro));
                relative_back.setLayoutParams(rl_back);
                linear_this.addView(relative_back);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rl.addRule(RelativeLayout.CENTER_IN_PARENT);

                // video_b is added before relative, so the overlay draws above the video; both
                // fill relative_back.
                video_b = new VideoView(ModeVideoPosterFraglayoutActivity.this);
                relative = new RelativeLayout(ModeVideoPosterFraglayoutActivity.this);
                video_b.setLayoutParams(rl);
                relative.setLayoutParams(rl);
                // Background precedence: the color the user chose, then the template's back_color,
                // then transparent.
                if (TextUtils.isEmpty(background_default)) {
                    if (TextUtils.isEmpty(templateBean.getBack_color())) {
                        background_mode_color = Color.parseColor("#00000000");
                        relative.setBackgroundColor(background_mode_color);
                    } else {
                        background_mode_color = Color.parseColor(templateBean.getBack_color());
                        relative.setBackgroundColor(background_mode_color);
                    }
                } else {
                    relative.setBackgroundColor(Color.parseColor(background_default));
                    background_mode_color = Color.parseColor(background_default);
                }

                relative_back.addView(video_b);
                relative_back.addView(relative);
                //添加视频
                startvideo();

                // Elements are added in this order, with later ones drawn on top: user image
                // slots, fixed images, texts, QR placeholders, contacts, stickers. Each gets
                // dou_pro to convert template pixels to screen pixels.
                addUserImage(userImages, dou_pro);
                addsysImage(sysImages, dou_pro);
                addtextview(texts, dou_pro);
                addqrsview(qrs, dou_pro);
                addcontacts(contacts, dou_pro);
                addsticker(ydImages, dou_pro);
            } else {
                showToast("模板加载失败！");
            }
        }
    }

    /**
     * Same playback setup as setvideoview, applied to the video_b that getdatafrom just created.
     * It loads the source video, loops it, and handles playback errors with a toast.
     */
    private void startvideo() {
        String videoUrl = BaseApplication.getInstance().getBaseSharePreference().readSrcVideo();
        File videoFile = new File(videoUrl);
        if (videoFile.exists()) {
            Uri uri = Uri.parse(videoUrl);
            video_b.setVideoURI(uri);
            video_b.resume();
        } else {
            showToast("文件不存在");
        }
        video_b.requestFocus();
        video_b.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
                arg0.start();
                arg0.setLooping(true);
            }
        });
        video_b.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {
                arg0.start();
                arg0.setLooping(true);
            }
        });
        video_b.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("该视频暂不支持播放");
                return true;
            }
        });
    }

    /**
     * Builds one tappable slot per user image. The slot's frame is the last value in the frames
     * object that is non-empty and not keyed "alpha", in HashMap iteration order. An optional
     * outline from the masks object is drawn into the slot by BitmapDrawUtil. Each slot takes its
     * view id from the template and uses its index i as its tag, which SetphotoZoom uses to store
     * the picked picture in l_bitmap.
     */
    private void addUserImage(final String userImages, final double d_pro) {
        String img_msg;
        List<Template_ImageBean> l_image = new ArrayList<>();
        if (!TextUtils.isEmpty(userImages)) {
            l_image = FastJsonUtils.getObjectsList(userImages, Template_ImageBean.class);
            Canvas canvas = new Canvas();
            for (int i = 0; i < l_image.size(); i++) {
                Template_ImageBean b_image = l_image.get(i);
                String img_address = b_image.getFrames();
                String marsks = b_image.getMasks();
                img_msg = "";
                if (!TextUtils.isEmpty(img_address)) {
                    try {
                        JSONObject obj = new JSONObject(img_address);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        Iterator iterator = obj.keys();
                        String key;
                        while (iterator.hasNext()) {
                            key = "" + iterator.next();
                            map.put(key, obj.get(key));
                        }
                        for (String s : map.keySet()) {
                            // An empty frame value or an "alpha" key is skipped; the other
                            // entries of this frame and the remaining images are still read.
                            if (obj.optString(s, "").equalsIgnoreCase("") || s.equalsIgnoreCase("alpha")) {
                                continue;
                            } else {
                                img_msg = obj.optString(s, "");
                            }
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(img_msg)) {
                    continue;
                }
                // Frames are "left,top,width,height" in template pixels, divided by d_pro into
                // screen pixels. An image whose frame gave no value is skipped above.
                String[] sys = img_msg.split(",");
                // With d_pro 0.5, the frame "100,200,300,400" gives left 200, top 400, width 600
                // and height 800.
                final int img_l = (int) ((Double.parseDouble(sys[0].trim()) / d_pro));
                final int img_t = (int) ((Double.parseDouble(sys[1].trim()) / d_pro));
                int img_width = (int) ((Double.parseDouble(sys[2].trim()) / d_pro));
                int img_height = (int) ((Double.parseDouble(sys[3].trim()) / d_pro));

                RelativeLayout relative_image = new RelativeLayout(ModeVideoPosterFraglayoutActivity.this);
                RelativeLayout.LayoutParams rmparams = new RelativeLayout.LayoutParams(img_width, img_height);
                rmparams.leftMargin = img_l;
                rmparams.topMargin = img_t;
                relative_image.setLayoutParams(rmparams);
                relative_image.setGravity(Gravity.CENTER);
                relative.addView(relative_image);
                final TouchImageForPosterView image_sys = new TouchImageForPosterView(ModeVideoPosterFraglayoutActivity.this);
                RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                image_sys.setLayoutParams(etparams);
                relative_image.addView(image_sys);
                // The template's view_id is parsed and set as the view id, so
                // findViewById(default_id) can find this slot again after a tap.
                image_sys.setId(Integer.parseInt(l_image.get(i).getView_id()));
                // The tag is the loop index, which also counts images skipped above, so it matches
                // the template's list position.
                image_sys.setTag(i);
                image_sys.setScaleType(ImageView.ScaleType.MATRIX);
                l_pic.add(image_sys);
                image_sys.setDrawingCacheEnabled(true);


                BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_single);

                if (!TextUtils.isEmpty(marsks)) {
                    JSONObject obj_marks;
                    try {
                        obj_marks = new JSONObject(marsks);
                        HashMap<String, Object> map_marks = new HashMap<String, Object>();
                        Iterator iterator = obj_marks.keys();
                        String key;
                        while (iterator.hasNext()) {
                            key = "" + iterator.next();
                            map_marks.put(key, obj_marks.get(key));
                        }
                        String coordinates_collection = "";
                        // The last non-empty entry other than view_id, in HashMap iteration order,
                        // becomes the outline string.
                        for (String s : map_marks.keySet()) {
                            if (s.equalsIgnoreCase("view_id")) {

                            } else {
                                if (!obj_marks.optString(s, "").equalsIgnoreCase("")) {
                                    coordinates_collection = obj_marks.optString(s, "");
                                }
                            }

                        }
                        if (!coordinates_collection.equalsIgnoreCase("")) {
                            BitmapDrawUtil.setoutlayoutshape(ModeVideoPosterFraglayoutActivity.this, relative_image, etparams, img_width, img_height, coordinates_collection, d_pro, background_mode_color, canvas);
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // l_bitmap holds each slot's picture at the slot's index (its tag), so a reload
                // restores every picture into the slot it was picked for.
                if (l_bitmap.size() > i) {
                    if (l_bitmap.get(i) == null) {
                        image_sys.setBackgroundResource(R.drawable.bg_poster_default);
                    } else {
                        Bitmap test_map;
                        test_map = l_bitmap.get(i);
                        test_map = Bimp.getBitmap(test_map, img_width, img_height);
                        image_sys.setImageBitmap(test_map);
                    }
                } else {
                    image_sys.setBackgroundResource(R.drawable.bg_poster_default);
                }
                // These fields keep the size of the last slot built.
                this.imgWidth = img_width;
                this.imgHeight = img_height;
                // A tap records this slot's id in default_id and opens the camera/album popup, so
                // the picture result lands in this slot.
                image_sys.setOnCustonClickListener(new TouchImageForPosterView.OnCustonClickListener() {
                    @Override
                    public void onCustomClick() {
                        default_id = image_sys.getId();
                        setpicture(image_sys.getId());
                    }

                    @Override
                    public void getNewMatrix(Bitmap bitmap, Matrix matrix) {

                    }
                });
            }
        }
    }

    /**
     * Adds fixed images at their scaled frames; the frame values are parsed as integers here. The
     * bitmap comes from each template PNG whose path contains image_name. When several paths
     * match, the last one decoded stays; when none match, the view stays empty.
     */
    private void addsysImage(String sysImages, final double d_pro) {
        LogUtils.d("JsonData", "解析玩的数据=== 开始配置系统");
        List<Template_SysBean> l_sysimage = new ArrayList<>();
        if (!TextUtils.isEmpty(sysImages)) {
            l_sysimage = FastJsonUtils.getObjectsList(sysImages, Template_SysBean.class);
        }
        for (int i = 0; i < l_sysimage.size(); i++) {
            Template_SysBean b_image = l_sysimage.get(i);
            String sys_address = b_image.getFrame();
            String[] sys = sys_address.split(",");
            final int sys_l = (int) ((Integer.parseInt(sys[0].trim()) / d_pro));
            final int sys_t = (int) ((Integer.parseInt(sys[1].trim()) / d_pro));
            final int sys_width = (int) ((Integer.parseInt(sys[2].trim()) / d_pro));
            final int sys_height = (int) ((Integer.parseInt(sys[3].trim()) / d_pro));
            ImageView image_sys = new ImageView(ModeVideoPosterFraglayoutActivity.this);
            RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(sys_width, sys_height);
            etparams.leftMargin = sys_l;
            etparams.topMargin = sys_t;
            image_sys.setLayoutParams(etparams);
            String image_test = b_image.getImage_name();
            for (String s : l_local_png) {
                if (s.contains(image_test)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(s);
                    image_sys.setImageBitmap(bitmap);
                }
            }
            relative.addView(image_sys);
        }
    }

    /**
     * Adds each text at its scaled frame as a LetterSpacingTextView. It takes the template's id,
     * default text, color (black when absent), gravity and size. The font size is divided by 1.6
     * and applied in dip, so 32 becomes 20 dip.
     */
    private void addtextview(String texts, final double d_pro) {
        List<Template_TextBean> l_text = new ArrayList<>();
        if (!TextUtils.isEmpty(texts)) {
            l_text = FastJsonUtils.getObjectsList(texts, Template_TextBean.class);

            for (int i = 0; i < l_text.size(); i++) {
                Template_TextBean b_text = l_text.get(i);
                String txt_address = b_text.getFrame();
                // A text with an empty frame is skipped; the texts after it are still added.
                if (TextUtils.isEmpty(txt_address)) {
                    continue;
                }
                String[] sys = txt_address.split(",");
                final int txt_l = (int) ((Double.parseDouble(sys[0].trim()) / d_pro));
                final int txt_t = (int) ((Double.parseDouble(sys[1].trim()) / d_pro));
                int txt_width = (int) ((Double.parseDouble(sys[2].trim()) / d_pro));
                int txt_height = (int) ((Double.parseDouble(sys[3].trim()) / d_pro));

                RelativeLayout relative_text = new RelativeLayout(ModeVideoPosterFraglayoutActivity.this);
                RelativeLayout.LayoutParams rmparams = new RelativeLayout.LayoutParams(txt_width, txt_height);
                rmparams.leftMargin = txt_l;
                rmparams.topMargin = txt_t;
                relative_text.setLayoutParams(rmparams);
                relative.addView(relative_text);

                final LetterSpacingTextView txt_sys = new LetterSpacingTextView(ModeVideoPosterFraglayoutActivity.this);
                RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                txt_sys.setLayoutParams(etparams);
                txt_sys.setId(Integer.parseInt(b_text.getView_id()));
                txt_sys.setText("" + b_text.getDeafult_text());
                txt_sys.setTextColor(Color.parseColor(b_text.getText_color() == null ? "#000000" : b_text.getText_color()));
                // The alignment value is used as a raw Gravity int.
                txt_sys.setGravity(Integer.parseInt(b_text.getAlignment()));
                txt_sys.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (Float.parseFloat(b_text.getFont_size()) / 1.6));
                relative_text.addView(txt_sys);
                l_txt.add(txt_sys);
                txt_sys.setClickable(true);
                // A tap records the text id, toggles the soft keyboard, hides the template panel
                // and opens the font popup, then resets the font selection to the first entry.
                txt_sys.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        txt_id = txt_sys.getId();
                        //弹框
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        if (linear_mode.getVisibility() == View.VISIBLE) {
                            linear_mode.setVisibility(View.GONE);
                        }
                        txt_id = txt_sys.getId();
                        setcommentpop();
                        // setcommentpop has just created ftadapter, so notifyDataSetChanged
                        // refreshes the popup that was just shown.
                        if (l_font_type.size() > 0) {
                            for (int j = 0; j < l_font_type.size(); j++) {
                                l_font_type.get(j).setIsSelected("0");
                            }
                            l_font_type.get(0).setIsSelected("1");
                            ftadapter.notifyDataSetChanged();
                        }
                        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        }
    }

    /**
     * Adds contact entries; each holds a JSON text object and an optional JSON icon object. The
     * text is built as in addtextview but with integer frame values, and its tap handler opens the
     * font popup without resetting the font selection. The icon finds its bitmap by the same
     * image-name match as addsysImage.
     */
    private void addcontacts(String contacts, final double d_pro) {
        List<Template_ContactBean> l_contacts = new ArrayList<>();
        if (!TextUtils.isEmpty(contacts)) {
            l_contacts = FastJsonUtils.getObjectsList(contacts, Template_ContactBean.class);

            for (int i = 0; i < l_contacts.size(); i++) {
                Template_ContactBean b_contacts = l_contacts.get(i);
                String text = b_contacts.getText();
                String icon = b_contacts.getIcon();
                if (!TextUtils.isEmpty(text)) {
                    Template_TextBean b_text = FastJsonUtils.parseObject(text, Template_TextBean.class);
                    String txt_address = (b_text.getFrame());
                    String[] sys = txt_address.split(",");
                    final int txt_l = (int) ((Integer.parseInt(sys[0].trim()) / d_pro));
                    final int txt_t = (int) ((Integer.parseInt(sys[1].trim()) / d_pro));
                    int txt_width = (int) ((Integer.parseInt(sys[2].trim()) / d_pro));
                    int txt_height = (int) ((Integer.parseInt(sys[3].trim()) / d_pro));
                    RelativeLayout relative_text = new RelativeLayout(ModeVideoPosterFraglayoutActivity.this);
                    RelativeLayout.LayoutParams rmparams = new RelativeLayout.LayoutParams(txt_width, txt_height);
                    rmparams.leftMargin = txt_l;
                    rmparams.topMargin = txt_t;
                    relative_text.setLayoutParams(rmparams);
                    relative.addView(relative_text);

                    final LetterSpacingTextView txt_sys = new LetterSpacingTextView(ModeVideoPosterFraglayoutActivity.this);
                    RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    txt_sys.setLayoutParams(etparams);
                    txt_sys.setId(Integer.parseInt(b_text.getView_id()));
                    txt_sys.setText("" + b_text.getDeafult_text());
                    txt_sys.setTextColor(Color.parseColor(b_text.getText_color() == null ? "#000000" : b_text.getText_color()));
                    txt_sys.setGravity(Integer.parseInt(b_text.getAlignment()));

                    txt_sys.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (Float.parseFloat(b_text.getFont_size()) / 1.6));
                    relative_text.addView(txt_sys);
                    l_txt.add(txt_sys);
                    txt_sys.setClickable(true);
                    txt_sys.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_id = txt_sys.getId();
                            //弹框
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            if (linear_mode.getVisibility() == View.VISIBLE) {
                                linear_mode.setVisibility(View.GONE);
                            }
                            txt_id = txt_sys.getId();
                            setcommentpop();
                        }
                    });

                    // An icon is added only when its JSON object is non-empty, at its own scaled
                    // frame.
                    if (!TextUtils.isEmpty(icon)) {
                        Template_SysBean b_image = FastJsonUtils.parseObject(icon, Template_SysBean.class);
                        String sys_address = b_image.getFrame();
                        String[] sys_icon = sys_address.split(",");
                        final int sys_l = (int) ((Integer.parseInt(sys_icon[0].trim()) / d_pro));
                        final int sys_t = (int) ((Integer.parseInt(sys_icon[1].trim()) / d_pro));
                        final int sys_width = (int) ((Integer.parseInt(sys_icon[2].trim()) / d_pro));
                        final int sys_height = (int) ((Integer.parseInt(sys_icon[3].trim()) / d_pro));
                        ImageView image_sys = new ImageView(ModeVideoPosterFraglayoutActivity.this);
                        RelativeLayout.LayoutParams iconparams = new RelativeLayout.LayoutParams(sys_width, sys_height);
                        iconparams.leftMargin = sys_l;
                        iconparams.topMargin = sys_t;
                        image_sys.setLayoutParams(iconparams);
                        String image_test = b_image.getImage_name();
                        for (String s : l_local_png) {
                            if (s.contains(image_test)) {
                                Bitmap bitmap = BitmapFactory.decodeFile(s);
                                image_sys.setImageBitmap(bitmap);
                            }
                        }
                        relative.addView(image_sys);
                    }
                }


            }
        }
    }

    /**
     * Adds the ydImages entries as touch views that fill the overlay, with each bitmap found by
     * image name as in addsysImage. Tapping one of these views switches the video between playing
     * and paused.
     */
    private void addsticker(String ydImages, final double d_pro) {
        LogUtils.d("JsonData", "解析玩的数据=== 开始配置系统");
        List<Template_SysBean> l_sysimage = new ArrayList<>();
        if (!TextUtils.isEmpty(ydImages)) {
            l_sysimage = FastJsonUtils.getObjectsList(ydImages, Template_SysBean.class);
        }
        for (int i = 0; i < l_sysimage.size(); i++) {
            Template_SysBean b_image = l_sysimage.get(i);
            String sys_address = b_image.getFrame();
            String[] sys = sys_address.split(",");
            final int sys_l = (int) ((Integer.parseInt(sys[0].trim()) / d_pro));
            final int sys_t = (int) ((Integer.parseInt(sys[1].trim()) / d_pro));
            final int sys_width = (int) ((Integer.parseInt(sys[2].trim()) / d_pro));
            final int sys_height = (int) ((Integer.parseInt(sys[3].trim()) / d_pro));
            TouchImageForPosterView image_sys = new TouchImageForPosterView(ModeVideoPosterFraglayoutActivity.this);
            RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image_sys.setLayoutParams(etparams);
            String image_test = b_image.getImage_name();
            for (String s : l_local_png) {
                if (s.contains(image_test)) {
                    Bitmap bitmap = BitmapFactory.decodeFile(s);
                    image_sys.setImageBitmap(bitmap);
                }
            }
            image_sys.setOnCustonClickListener(new TouchImageForPosterView.OnCustonClickListener() {
                @Override
                public void onCustomClick() {
                    if (video_b.isPlaying()) {
                        video_b.pause();
                    } else {
                        video_b.start();
                    }
                }

                @Override
                public void getNewMatrix(Bitmap bitmap, Matrix matrix) {

                }
            });
            relative.addView(image_sys);
        }
    }

    /**
     * Adds one QR placeholder per entry at its scaled frame, with the template's view id and a
     * default QR drawable. A tap records the id in default_id and opens the link/album popup. The
     * INT_QE_CODE result then replaces the image of the view with that id.
     */
    private void addqrsview(String texts, final double d_pro) {
        if (!TextUtils.isEmpty(texts)) {
            List<Template_qrsBean> l_qrs = new ArrayList<>();
            l_qrs = FastJsonUtils.getObjectsList(texts, Template_qrsBean.class);
            for (int i = 0; i < l_qrs.size(); i++) {
                Template_qrsBean b_qrs = l_qrs.get(i);
                String[] sys = b_qrs.getFrame().split(",");
                final int qrs_l = (int) ((Integer.parseInt(sys[0].trim()) / d_pro));
                final int qrs_t = (int) ((Integer.parseInt(sys[1].trim()) / d_pro));
                final int qrs_width = (int) ((Integer.parseInt(sys[2].trim()) / d_pro));
                final int qrs_height = (int) ((Integer.parseInt(sys[3].trim()) / d_pro));
                final ImageView img_qrs = new ImageView(ModeVideoPosterFraglayoutActivity.this);
                RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(qrs_width, qrs_height);
                etparams.leftMargin = qrs_l;
                etparams.topMargin = qrs_t;
                img_qrs.setId(Integer.parseInt(b_qrs.getView_id()));
                img_qrs.setLayoutParams(etparams);
                relative.addView(img_qrs);
                img_qrs.setImageResource(R.drawable.qrcodeone);
                img_qrs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        default_id = img_qrs.getId();
                        setqrcode();
                    }
                });
            }
        }
    }

    /**
     * 图片闪烁
     */
    private void startFlick(View view) {
        if (null == view) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        // Each pass lasts 300 ms; 3 repeats in reverse mode give four passes (out, in, out, in),
        // so the view ends fully visible after 1.2 s.
        alphaAnimation.setRepeatCount(3);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 取消闪烁
     */
    private void stopFlick(View view) {
        if (null == view) {
            return;
        }
        // clearAnimation stops a running flick at once.
        view.clearAnimation();
    }

    /**
     * Reads a template folder. A file whose name contains "json" supplies the template JSON; when
     * there are several, the last one listed wins. Files whose names contain "png" are appended to
     * l_local_png for later image lookups. The JSON lines are joined without line breaks. It
     * returns "" for an empty or unlistable folder or a read error, and null after closing the
     * screen when no JSON file exists; getdatafrom treats both as a failed load.
     */
    private String getdatafromassets(String unzipaddress) {
        String result = "";
        try {
            File file = new File(unzipaddress);
            if (file.exists()) {

            }
            String[] file_str = file.list();
            if (file_str == null || !(file_str.length > 0)) {
                showToast("加载模板失败！");
            } else {
                // Names are matched by substring, so a name containing both "json" and "png"
                // counts as JSON.
                for (String name : file_str) {
                    if (name.contains("json")) {
                        json_name = file.getAbsolutePath() + File.separator + name;
                    } else if (name.contains("png")) {
                        json_pic = file.getAbsolutePath() + File.separator + name;
                        l_local_png.add(json_pic);
                    }
                }
                if (!TextUtils.isEmpty(json_name)) {
                    File f_j = new File(json_name);
                    FileInputStream stream = new FileInputStream(f_j);
                    InputStreamReader readerstream = new InputStreamReader(stream);
                    BufferedReader bufreader = new BufferedReader(readerstream);
                    String line;
                    while ((line = bufreader.readLine()) != null) {
                        result = result + line;
                    }
                } else {
                    showToast("模板加载失败！");
                    finish();
                    return null;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("模板加载失败");
            finish();
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the camera/album popup for an image slot. The popup is created on first use and then
     * reused. Its listeners refer to no slot, because the target is taken from default_id when the
     * result arrives.
     */
    private void setpicture(int cm) {
        if (pw == null) {
            pw = PopupUtils.getCameraPopupWindow(this, "拍照", "本地相薄", new PopupUtils.PopupLisenter() {
                @Override
                public void ok() {
                    // From API 23 the camera permission is checked at run time. When it is
                    // missing, a request goes out with code 19 and the camera opens from
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int i = ContextCompat.checkSelfPermission(ModeVideoPosterFraglayoutActivity.this, Manifest.permission.CAMERA);
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            // 如果没有授予该权限，就去提示用户请求
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                                ActivityCompat.requestPermissions(ModeVideoPosterFraglayoutActivity.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_OPEN_CAMERA);
                            }
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }

                }

                // The second button leads to the album picker through the storage permission
                // check.
                @Override
                public void no() {
                    requestPhotoPermission();
                }
            });
        }
        pw.showAtLocation(linear_this, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(ModeVideoPosterFraglayoutActivity.this, pw);

    }

    /**
     * Shows the popup for a QR view; it is created once and reused. The first button opens the
     * link screen for a result under INT_QE_CODE, and the second opens the album picker. A picked
     * picture then goes through SetphotoZoom into the view with id default_id.
     */
    private void setqrcode() {
        if (pw_qrcode == null) {
            pw_qrcode = PopupUtils.getCameraPopupWindow(this, "链接生成", "本地相薄", new PopupUtils.PopupLisenter() {
                @Override
                public void ok() {
                    {
                        Intent intent = new Intent();
                        intent.setClass(ModeVideoPosterFraglayoutActivity.this, WebAddressActivity.class);
                        startActivityForResult(intent, INT_QE_CODE);
                    }
                }

                @Override
                public void no() {
                    requestPhotoPermission();
                }
            });
        }
        pw_qrcode.showAtLocation(linear_this, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(ModeVideoPosterFraglayoutActivity.this, pw_qrcode);

    }

    /**
     * Starts the system camera, which writes to a timestamped JPEG in the info folder under the SD
     * path. The TAKE_PHOTO result reads the file back using the same fileName.
     */
    private void openCamera() {
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileName = "watermark" + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File((getSDPath() + "/info/"
                + fileName))));
        intent.putExtra("cm_id", 0);
        startActivityForResult(intent, TAKE_PHOTO);
    }


    /**
     * Code 19 opens the camera when granted; otherwise a dialog offers a way to the app settings.
     * Code 7777 is the storage request from requestPhotoPermission, and both read and write must
     * be granted before the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限判断
        if (requestCode == MY_PERMISSIONS_REQUEST_OPEN_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                openCamera();
            } else {//申请失败
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("在设置-应用-示例应用-权限中开启相机权限，以正常使用拍照、视频等功能");
                builder.setTitle("权限申请");
                //设置
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the system settings list of installed apps.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivity(intent);
                    }
                });
                //取消
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        }

        if (requestCode == 7777) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                TakePictureZoom();
            } else {
                showToast("尚未开启读取相册权限，请前往设置中设置");
            }
        }
    }

    /**
     * Rebuilds the font popup on every call, for the text whose id is in txt_id, with a fresh
     * FontTypeAdapter plus the shared font list and font folders. view_keyboard_height is cleared
     * so onKeyboardChange fetches the spacer view of the new popup.
     */
    private void setcommentpop() {
        pw_comment = null;
        view_keyboard_height = null;
        txt_sys = (LetterSpacingTextView) findViewById(txt_id);
        ftadapter = new FontTypeAdapter();
        pw_comment = new SetPosterFontPopupWindow(ModeVideoPosterFraglayoutActivity.this, linear_this, version_sdk, ftadapter, l_font_type, txt_sys, zip_name, unzip_name, filedir_zip, filedir_unzip, view_keyboard_height);
        pw_comment.showAtLocation(linear_this, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Size of the last user image slot built by addUserImage.
     */
    private int imgWidth, imgHeight;

    /**
     * Renders the overlay layer, without the video, to a bitmap and scales it to the video's
     * first-frame size. It saves the result as a PNG in the videoposter directory of the package
     * folder. If the source video still exists, the watermark task burns that PNG into it;
     * otherwise only a toast is shown.
     */
    private void savetosys() {
        relative_back.setBackground(null);
        linear_this.setBackgroundColor(Color.argb(0, 0, 0, 0));
        LogUtils.e("==============", img_png_width + "  " + img_png_hight);
        Bitmap overlayBitmap = createViewBitmap(relative);

        LogUtils.e("aaaaaaaa", overlayBitmap.getWidth() + "--" + overlayBitmap.getHeight());
        // An overlay drawn at 1080 by 607 on screen becomes 1920 by 1080 for a 1920 by 1080 video,
        // so the PNG matches the video frame for a watermark placed at 0,0.
        Bitmap scaledBitmap = drawBitmap(overlayBitmap, bit_width, bit_height);
        LogUtils.e("bbbbbbb", scaledBitmap.getWidth() + "--" + scaledBitmap.getHeight());

        fileName = "videoposter" + System.currentTimeMillis() + ".png";
        File file = new File(getSDPath()
                + File.separator
                + filedir
                + "/videoposter/" + fileName);
        if (file.exists()) {
            file.delete();
        }
        BitmapCreateUtil.savePic(scaledBitmap, file.getPath());
        // The watermark task reads the poster from this path.
        str_videoposter = file.getPath();
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        File myfile = new File(BaseApplication.getInstance().getBaseSharePreference().readSrcVideo());
        if (myfile.exists()) {
            new AddWaterAsyncTask().execute();
        } else {
            showToast("文件不存在,请重新下载生成");
        }


    }


    /**
     * Opens the album picker directly below API 23, or when both storage permissions are already
     * held. Otherwise it requests them with code 7777, and the picker opens from
     * onRequestPermissionsResult.
     */
    private void requestPhotoPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //拥有读取权限和写入权限

                TakePictureZoom();
            } else {
                //给权限
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(ModeVideoPosterFraglayoutActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7777);
                }
            }

        } else {
            //没有给权限而已，但是是版本小于23，也是可以去选择照片的，当然写入时候需要权限，否则异常
            TakePictureZoom();
        }
    }

    /**
     * Opens the in-app picker in single-selection mode; the chosen path comes back under
     * PHOTO_ZOOM.
     */
    public void TakePictureZoom() {
        intent = new Intent(ModeVideoPosterFraglayoutActivity.this, TestPicActivity.class);
        intent.putExtra("isSingle", true);
        startActivityForResult(intent, PHOTO_ZOOM);
    }

    /**
     * Routes results by request code. Picked and captured photos go to SetphotoZoom, which places
     * them in the view with id default_id. A QR result decodes the returned image path into that
     * same view. cm_id is read from the result but does not choose the target view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int cmId = -1;
        if (data != null) {
            cmId = data.getIntExtra("cm_id", -1);
        }
        // The picker returns the chosen file path in the "uri" extra.
        if (requestCode == PHOTO_ZOOM) {
            if (data != null) {
                File picture = new File(data.getExtras().getString("uri"));
                SetphotoZoom(Uri.fromFile(picture), cmId);
            } else {
                if (resultCode == RESULT_CANCELED) {

                } else {
                    Log.e("拍照失败", "拍照失败");
                }

            }
        }
        // The captured file is read back from the path that openCamera gave the camera, using the
        // current fileName.
        if (requestCode == TAKE_PHOTO) {
            File picture = new File(getSDPath()
                    + "/info/" + fileName);
            SetphotoZoom(Uri.fromFile(picture), cmId);

        } else if (requestCode == INT_QE_CODE) {
            if (data != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(data.getExtras().getString("qrcode"));
                ImageView iv_qrcode = (ImageView) findViewById(default_id);
                iv_qrcode.setImageBitmap(bitmap);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the full-size bitmap in l_bitmap at the slot's index before scaling, so a template
     * reload can rescale it to the slot. The displayed copy is scaled to the slot's current size.
     */
    public void SetphotoZoom(Uri uri, int cm) {

        Bitmap bitmap = Bimp.getBitmapFromUri(ModeVideoPosterFraglayoutActivity.this, uri);
        if (bitmap == null) {
            showToast("获取图片失败");
        } else {
            // The target is the slot or QR view whose id is in default_id, and its current size
            // sets the display scale.
            ImageView image = (ImageView) findViewById(default_id);
            int screen_shots_width = image.getWidth();
            int screen_shots_height = image.getHeight();
            Object slot = image.getTag();
            // Only user image slots carry an Integer tag, so a QR view shows the picture but
            // nothing is stored for it.
            if (slot instanceof Integer) {
                int index = (Integer) slot;
                // Pads with nulls up to the slot index: tag 2 with an empty list adds three nulls
                // before set(2, bitmap).
                while (l_bitmap.size() <= index) {
                    l_bitmap.add(null);
                }
                l_bitmap.set(index, bitmap);
            }
            bitmap = Bimp.getBitmap(bitmap, screen_shots_width, screen_shots_height);
            LogUtils.d("l_pic", "l_pic的长度===" + l_pic.size());
            // Clearing the background removes the default placeholder that addUserImage set.
            image.setBackground(null);
            image.setImageBitmap(bitmap);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Adjusts the spacer view of the font popup when the keyboard shows or hides. Above API 22 the
     * spacer is hidden; on older versions its height is set to the keyboard height.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (view_keyboard_height == null) {
            view_keyboard_height = SetPosterFontPopupWindow.getView_keyboard_height();
        }
        if (view_keyboard_height != null) {
            if (Integer.valueOf(version_sdk) > 22) {
                view_keyboard_height.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view_keyboard_height.getWidth(), keyboardHeight);
                view_keyboard_height.setLayoutParams(params);
            }
        }
    }

    /**
     * Selects the tapped template and loads it; the post id names the zip and unzip paths. When
     * the download table already has that id, the stored folder is loaded at once; otherwise the
     * zip is downloaded and unzipped first. Ids are compared case-insensitively, and the first
     * match is used.
     */
    @Override
    public void MyModeItemClick(View view, int position) {
        linear_this.removeAllViews();
        zip_post_name = "/videoposter_zip_" + postLists.get(position).getPostId() + ".zip";
        for (int j = 0; j < postLists.size(); j++) {
            postLists.get(j).setIsSelected("0");
        }
        postLists.get(position).setIsSelected("1");
        adapter_mode.notifyDataSetChanged();
        unzip_post_name = "/videoposter_unzip_" + postLists.get(position).getPostId();
        List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();
        boolean iscurrent = false;
        int dbPosition = -1;
        for (int i = 0; i < l_new.size(); i++) {
            if (l_new.get(i).getZip_id().equalsIgnoreCase(postLists.get(position).getPostId())) {
                iscurrent = true;
                dbPosition = i;
                break;
            }
        }
        if (iscurrent) {
            addressname = l_new.get(dbPosition).getUnzip_address();
            getdatafrom(getdatafromassets(l_new.get(dbPosition).getUnzip_address()));
        } else {
            xUtils_Download(postLists.get(position).getFileurl(), filedir_poster_zip + zip_post_name, filedir_poster_unzip + unzip_post_name, position);
        }
    }

    /**
     * Removes any earlier zip and folder at these paths, downloads the zip to savePath and unzips
     * it into unZipPath. On success the template is recorded in the download table and loaded at
     * once, then setlayout loads it again after the next layout pass. A failed request hides the
     * progress dialog and shows a toast.
     */
    private void xUtils_Download(String url, final String savePath, final String unZipPath, final int position) {

        FileUtil.DeleteFolder(savePath);
        FileUtil.DeleteFolder(unZipPath);
        HttpUtils http = new HttpUtils();
        http.download(url, savePath, true, true, new RequestCallBack<File>() {

            @Override
            public void onStart() {
                CustomProgress.show(ModeVideoPosterFraglayoutActivity.this, "加载中.....", true, null);
                super.onStart();

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File unFile = new File(unZipPath);
                if (!unFile.exists()) {
                    unFile.mkdirs();
                }
                File file = new File(savePath);
                // unZipFile returning 0 is treated as success.
                if (FileUtil.unZipFile(file, unZipPath) == 0) {
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    MarkerZipBean zipBean = new MarkerZipBean();
                    zipBean.setUnzip_address(unZipPath);
                    zipBean.setZip_address(savePath);
                    zipBean.setZip_id(postLists.get(position).getPostId());
                    zipBean.setThumb(postLists.get(position).getThumb());
                    markzipDao.insert(zipBean);
                    // addressname must point at the new folder before setlayout runs, because its
                    // listener loads from it.
                    addressname = unZipPath;
                    String result = getdatafromassets(unZipPath);
                    getdatafrom(result);
                    setlayout();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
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

    @Override
    public void MyModeItemLongClick(View view, int position) {

    }

    /**
     * 配色item点击事件
     */
    @Override
    public void ShortClick(View view, int position) {
        for (int j = 0; j < l_mode_color.size(); j++) {
            l_mode_color.get(j).setIsSelect("0");
        }
        l_mode_color.get(position).setIsSelect("1");
        // Marks only the tapped color as selected and paints the overlay with it. The color is
        // kept in background_default, so later template loads use it too.
        relative.setBackgroundColor(Color.parseColor(l_mode_color.get(position).getColor_name()));
        background_mode_color = Color.parseColor(l_mode_color.get(position).getColor_name());
        background_default = l_mode_color.get(position).getColor_name();
        adapter_color.notifyDataSetChanged();
    }

    @Override
    public void LongClick(View view, int position) {

    }

    /**
     * 请求网络数据
     */
    private void getData(final int isFrist, boolean isShowDailog) {
        // On success the reply is cached under "VideoPosterJson" and handed on with the caller's
        // isFrist. On failure the list is cleared and refilled from the cache with isFrist 0, so
        // no template is loaded automatically.
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(final String jsonStr) {
                mCache.remove("VideoPosterJson");
                mCache.put("VideoPosterJson", jsonStr);
                setVisibleData(isFrist, jsonStr);
            }

            @Override
            public void sendFail(ExceptionType s) {
                String VideoPosterJson = mCache.getAsString("VideoPosterJson");
                postLists.clear();
                setVisibleData(0, VideoPosterJson);
            }

            @Override
            public void finish() {

            }
        });
        // The request carries the category, the video size string and the page number.
        RequestParams params = new RequestParams();
        params.put("scene", classId);
        params.put("size", Str_size);
        params.put("page", mPage + "");
        http.post("https://api.poster.example/api.php?m=video.videoPosterList", params, isShowDailog);
    }

    /**
     * Parses a template list reply; with errno "0", the rst entries are appended to postLists.
     * When isFrist is -1, the first template is selected: a stored folder is loaded through
     * setlayout, otherwise the template is downloaded. Other values, such as -2 when paging or 0
     * from the cache, only append.
     */
    private void setVisibleData(final int isFrist, String arg1) {
        // nothing cached yet
        if (TextUtils.isEmpty(arg1)) {
            return;
        }
        JSONObject obj;
        try {
            obj = new JSONObject(arg1);
            // getString throws when errno is missing; the JSONException is caught below and the
            // reply is ignored.
            if ("0".equals(obj.getString("errno"))) {
                List<SecondVideoPosterBean> ll = FastJsonUtils.getObjectsList(obj.getString("rst"), SecondVideoPosterBean.class);
                if (ll != null) {
                    if (ll.size() > 0) {
                        postLists.addAll(ll);
                        adapter_mode.notifyDataSetChanged();
                    }
                }
                if (isFrist == -1) {
                    if (postLists != null && postLists.size() > 0) {
                        linear_this.removeAllViews();
                        zip_post_name = "/videoposter_zip_" + postLists.get(0).getPostId() + ".zip";
                        for (int j = 0; j < postLists.size(); j++) {
                            postLists.get(j).setIsSelected("0");
                        }
                        postLists.get(0).setIsSelected("1");
                        adapter_mode.notifyDataSetChanged();
                        unzip_post_name = "/videoposter_unzip_" + postLists.get(0).getPostId();
                        List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();
                        boolean iscurrent = false;
                        int dbPosition = -1;
                        for (int i = 0; i < l_new.size(); i++) {
                            if (l_new.get(i).getZip_id().equalsIgnoreCase(postLists.get(0).getPostId())) {
                                iscurrent = true;
                                dbPosition = i;
                                break;
                            }
                        }
                        for (int i = 0; i < l_new.size(); i++) {
                        }
                        // Loading goes through setlayout, so the template is built only after
                        // linear_this has a measured size.
                        if (iscurrent) {
                            addressname = l_new.get(dbPosition).getUnzip_address();
                            setlayout();
                        } else {
                            xUtils_Download(postLists.get(0).getFileurl(), filedir_poster_zip + zip_post_name, filedir_poster_unzip + unzip_post_name, 0);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is ignored while the watermark task runs.
     */
    @Override
    public void onBackPressed() {
        if (!isRunning) {
            super.onBackPressed();
        }
    }

    /**
     * Burns the saved poster PNG into the source video off the main thread. onPreExecute sets
     * isRunning and shows the progress overlay. onPostExecute hides the overlay, clears isRunning
     * and opens VideoShowActivity with dstVideo.
     */
    public class AddWaterAsyncTask extends AsyncTask<Object, Object, Boolean> {

        @Override
        protected void onPreExecute() {
            isRunning = true;
            relativeLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... params) {
            MediaInfo info = new MediaInfo(srcVideo, false);
            // Only a source that MediaInfo can prepare is processed; the output is a new .mp4 in
            // DCIM/newVideo, created through FileUtil.createFile with the user id.
            if (info.prepare()) {
                dstVideo = FileUtil.createFile(dstBaseVideo, ".mp4", BaseApplication.getInstance().getBaseSharePreference().readUserId());
                // The output bit rate is 1.5 times the source's, so 4,000,000 becomes 6,000,000.
                mEditor.executeAddWaterMark(srcVideo, str_videoposter, positionX, positionY, dstVideo, (int) (info.vBitRate * 1.5f));
                // The new file is saved as the source video path, so the next edit starts from the
                // watermarked video.
                BaseApplication.getInstance().getBaseSharePreference().saveSrcVideo(dstVideo);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            relativeLayout.setVisibility(View.GONE);
            isRunning = false;
            final Intent intent = new Intent(ModeVideoPosterFraglayoutActivity.this, VideoShowActivity.class);
            intent.putExtra("videoUrl", dstVideo);
            startActivity(intent);
        }


    }

    /**
     * Scales b to exactly w by h with filtering, then passes the result through Bimp.getBitmap at
     * the same size.
     */
    private Bitmap drawBitmap(Bitmap b, int w, int h) {
        Bitmap bitmap = Bitmap.createScaledBitmap(b, w, h, true);
        Bitmap bitmap_new = Bimp.getBitmap(bitmap, w, h);
        return bitmap_new;
    }

}
