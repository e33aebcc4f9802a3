/*
 * Runs the poster editor: it reads an unzipped template directory named in the intent, builds a
 * scaled canvas of photo cells, decorations, texts, QR codes and a layer of draggable stickers,
 * and lets the user change the background, stickers, text and QR code. Building waits until
 * linear_this is laid out; getProportion then picks one of two template formats and rebuilds the
 * canvas `relative`, whose child views are later found by id when pictures, QR images or text
 * edits come back through onActivityResult and the popups. Saving renders the canvas to a JPEG on
 * a worker thread, and the handler then uploads it and opens the share screen.
 */
package com.zalbero.android.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zalbero.android.PublicInterface.OnMyLongClickListener;
import com.zalbero.android.PublicInterface.OnMyShortClickListener;
import com.zalbero.android.adapter.FontTypeAdapter;
import com.zalbero.android.adapter.PoseterSameStickerAdapter;
import com.zalbero.android.adapter.PosterModeAdapter;
import com.zalbero.android.adapter.PosterStickerModeAdapter;
import com.zalbero.android.adapter.PosterTextModeAdapter;
import com.zalbero.android.adapter.PosterTwoCodeAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.FontTypeBean;
import com.zalbero.android.bean.FontTypeBeanDao;
import com.zalbero.android.bean.MarkerZipBean;
import com.zalbero.android.bean.MarkerZipBeanDao;
import com.zalbero.android.bean.MyActivityListBean;
import com.zalbero.android.bean.PosterNewBean;
import com.zalbero.android.bean.PosterNewPictureBean;
import com.zalbero.android.bean.PosterNewViewBean;
import com.zalbero.android.bean.PosterTextandcodeBean;
import com.zalbero.android.bean.RecyclerBean;
import com.zalbero.android.bean.SecondPosterBean;
import com.zalbero.android.bean.ShowImagesBean;
import com.zalbero.android.bean.StickerNewBean;
import com.zalbero.android.bean.TemplateBean;
import com.zalbero.android.bean.Template_ContactBean;
import com.zalbero.android.bean.Template_ImageBean;
import com.zalbero.android.bean.Template_SysBean;
import com.zalbero.android.bean.Template_TextBean;
import com.zalbero.android.bean.Template_qrsBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.LetterSpacingTextView;
import com.zalbero.android.customView.NoScrollRecyclerView;
import com.zalbero.android.customView.PosterQrcActivityDialog;
import com.zalbero.android.customView.TouchImageForPosterView;
import com.zalbero.android.customView.popup.AlterStickerPopupWindow;
import com.zalbero.android.customView.popup.SaveAfterPopupWindow;
import com.zalbero.android.customView.popup.SetPosterFontPopupWindow;
import com.zalbero.android.customView.popup.SharePopupWindow;
import com.zalbero.android.interfaceobject.KeyboardChangeListener;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.release.FileUtils;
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
import com.zalbero.android.utils.PictureUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.PosterFileUtils;
import com.zalbero.android.utils.PosterSYSImageCompator;
import com.zalbero.android.utils.PosterZindexCompator;
import com.zalbero.android.utils.QRCodeUtil;
import com.zalbero.android.utils.ResouseUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.UserImageView;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sticker.DrawableSticker;
import com.sticker.Sticker;
import com.sticker.StickerView;
import com.sticker.TextSticker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海报编辑页面，包含的功能：
 * 1、更换背景
 * 2、贴纸
 * 3、文字
 * 4、二维码
 */
public class NewModeforNewFraglayoutActivity extends BaseActivity implements View.OnClickListener, KeyboardChangeListener.KeyBoardListener,
        PosterModeAdapter.MyItemClickListener, PosterModeAdapter.MyItemLongClickListener, OnMyShortClickListener, OnMyLongClickListener,
        PlatformActionListener, PosterStickerModeAdapter.MyItemLongClickListener, PosterStickerModeAdapter.MyItemClickListener,
        PoseterSameStickerAdapter.SamePostersListener, PosterTextModeAdapter.OnTextModeItemClickListener {
    private final static String TAG = "NewModeforNewFraglayoutActivity";
    /**
     * Request codes for the two photo sources. TAKE_PHOTO comes back from the system camera and
     * PHOTO_ZOOM from the in-app picker, and onActivityResult checks both against requestCode.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int PHOTO_ZOOM = 0;
    /**
     * INT_STICKER_VIEW and INT_MODE_TEST are compared with the result code, not the request code.
     * INT_STICKER_POSTION is the request code that opens the sticker library, and the sticker
     * branch adds a new sticker only when that request code comes back; otherwise it replaces the
     * selected one.
     */
    private static final int INT_STICKER_VIEW = 12300;
    private static final int INT_STICKER_POSTION = 12301;
    private static final int INT_MODE_TEST = 12302;
    private RelativeLayout poseter_root_rl;
    /**
     * Time in milliseconds of the last single tap on a text sticker. A second tap within 2000 ms
     * of it counts as a double tap and opens the text editor popup.
     */
    private long exitTime;

    private View view_keyboard_height;//软键盘高度view
    private String version_sdk;//系统API等级
    private String version_release;//系统版本号
    private String addressname;
    private DaoMaster daoMaster;
    private DaoMaster daoMaster_font;
    private DaoSession daoSession;
    private DaoSession daoSession_font;
    private MarkerZipBeanDao markzipDao;
    private FontTypeBeanDao fontTypeBeanDao;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster.DevOpenHelper devOpenHelper_font;
    private List<DrawableSticker> l_stickers = new ArrayList<>();
    private ImageView image_close;
    private PopupWindow pw;
    private PopupWindow pw_qrcode;
    /**
     * Parsed ARGB value of the current canvas background. BitmapDrawUtil.setoutlayoutshape
     * receives it when it draws the outline of a masked cell, so the value has to be set before
     * any cell is built.
     */
    private int background_mode_color;
    private AlterStickerPopupWindow alter_sticker_pop;
    private SharePopupWindow sharePopupWindow;
    private SaveAfterPopupWindow pw_save_after;
    private SetPosterFontPopupWindow pw_comment;
    private PosterTwoCodeAdapter twocodeModeAdapter;
    /**
     * Request code 19 that onRequestPermissionsResult matches to run TakePicture once the camera
     * permission is granted.
     */
    private int MY_PERMISSIONS_REQUEST_OPEN_CAMERA = 19;// 系统相机
    private EaseTitleBar title_bar;
    /**
     * Transparent StickerView that addstickerview creates at full size inside the canvas on every
     * template build. It holds every draggable text, image and QR sticker, so any method that adds
     * stickers needs addstickerview to have run first for the current canvas.
     */
    private StickerView stickerView;
    /**
     * Raw response of the recommended-sticker request. It is passed unchanged to
     * StickerLibaryActivity so the library can show the same list without fetching it again.
     */
    private String hotStickerListJson;
    private ACache mCache;

    //获取创建海报传递过来的值
    private String classId;
    private String posterid;
    private int mPage;
    private String type;

    /**
     * Sticker id of the drawable sticker whose similar stickers are shown, or of the last one
     * picked from the main list. A sticker taken from the similar list gets this id, so it stays
     * in the same family.
     */
    private String preSameStickerId;
    /**
     * Sticker id returned by the sticker library. It takes priority over the plain sticker_id
     * extra unless it is empty.
     */
    private String msticker_id;
    /**
     * Lists behind the sticker tab and the similar-sticker strip. stickerList always starts with a
     * placeholder "library" entry, so adapter position 0 opens the library and the real stickers
     * start at 1.
     */
    List<SecondPosterBean> stickerList = new ArrayList<>();
    List<SecondPosterBean> samestickerList = new ArrayList<>();

    private NoScrollRecyclerView recycler_mode;
    private NoScrollRecyclerView recycler_mode_color;
    private NoScrollRecyclerView text_recycler;
    private NoScrollRecyclerView twobarcode_recycler;
    private PosterModeAdapter adapter_mode;
    private PosterStickerModeAdapter adapter_color;
    private PosterTextModeAdapter textModeAdapter;
    private String saveImagepath;
    private LinearLayout linear_mode;
    private LinearLayout linear_buttomComtainer;
    private LinearLayout linear_this;
    /**
     * The poster canvas. The template loaders size it to the template size divided by proportion,
     * add it to linear_this, and fill it with cells, decorations and the sticker layer. Preview
     * and save render exactly this view, and child 0 is whatever view the loader added first.
     */
    private StickerView relative;
    private LinearLayout the_bottom_layout;
    private RelativeLayout the_one;
    private RelativeLayout the_two;
    private RelativeLayout the_three;
    private RelativeLayout the_fourth;

    private TextView posterTitle;
    private ImageView leftbutton;
    private ImageView posterHelper;
    private TextView posterPreview;
    private TextView posterSave;

    /**
     * Parallel arrays: tab button i shows recyclers[i]. In order these are stickers, text, QR code
     * and background templates, matching the_one to the_fourth.
     */
    private RelativeLayout buttons[];
    private NoScrollRecyclerView recyclers[];

    private int mxscreenwidth;
    private int mxscreenheight;
    /**
     * Size of the drawing area, measured once in setlayout after layout. screen_x and screen_y
     * copy it; screen_y is the height bound in the scale calculation and also places the
     * similar-sticker strip.
     */
    private int screen_linear_this_width;
    private int screen_linear_this_height;
    private int screen_x;
    private int screen_y;
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Visibility of the bottom panel saved just before a text editor hides it. onKeyboardChange
     * restores this value when the keyboard closes.
     */
    private int linear_mode_status;
    private PoseterSameStickerAdapter sameStickerAdapter;
    private RecyclerView sameSticks;
    private String fileName = "";
    /**
     * Views made by the template builders. l_pic gets every new-format photo cell and l_txt every
     * template text view.
     */
    private List<ImageView> l_pic = new ArrayList<>();
    private List<TextView> l_txt = new ArrayList<>();
    /**
     * Text stickers the user has added, kept so a deleted one can be dropped from the list.
     * stick_id is the next id for a new text sticker and only ever grows.
     */
    private List<TextSticker> l_stick_txt = new ArrayList<>();
    private int stick_id = 0;
    private int default_stick_id = 0;
    private int txt_id = 0;
    private int lineHeight;

    private double default_text_size = 1.6;//列表显示大小的系数
    private int default_id = 0;//当前选中控件的ID

    private String filedir = "";
    private String filedir_zip;
    private String filedir_unzip;
    private String filedir_poster_zip;//海报制作背景图程序拉下来的地址
    private String filedir_poster_unzip;//海报制作背景解压图片后程序拉下来的地址

    private List<RecyclerBean> l_mode = new ArrayList<>();
    private List<RecyclerBean> l_mode_color = new ArrayList<>();
    /**
     * Absolute paths of every file in the current template directory whose name contains "png".
     * getdatafromassets refills it, and each builder finds its image by checking whether a path
     * contains the template's image name.
     */
    private List<String> l_local_png = new ArrayList<>();
    private List<ImageView> bgImageviews = new ArrayList<>();
    /**
     * User photos indexed by the child index of their cell. Slots can be null, and the list
     * survives a rebuild, so a recolour or reload puts each photo back into its cell.
     */
    private List<Bitmap> l_bitmap = new ArrayList<>();
    /**
     * Bitmap last picked for the background library; it is kept so it can be set on canvas child
     * 0.
     */
    private Bitmap mnewBitmap;

    private String background_default = null;//默认颜色模板

    private List<FontTypeBean> l_font_type = new ArrayList<>();
    private List<SecondPosterBean> postLists = new ArrayList<>();
    /**
     * Adapter position of the background template to scroll to, first taken from the intent's
     * "position" extra and then updated on every template tap.
     */
    private int postition_Uppage = -1;

    /**
     * btnIndex is the tab being opened and preIndex the one currently shown. Each tab switch hides
     * preIndex and then stores btnIndex in it.
     */
    private int btnIndex = 0;
    private int preIndex = 0;
    /**
     * Request code for WebAddressActivity. Its result carries the path of a ready QR image in the
     * "qrcode" extra.
     */
    private int INT_QE_CODE = 20;
    private String unzip_name;
    private String unzip_post_name;
    private String zip_name;
    private String zip_post_name;
    private String json_name;
    private String json_pic;
    private int screenwidth;
    private int screenheight;
    private List<Sticker> mStickers = new ArrayList<>();
    private List<PosterTextandcodeBean> textModeList = new ArrayList<>();
    private List<PosterTextandcodeBean> twoCdeModeList = new ArrayList<>();
    /**
     * Template units per screen pixel. Each template coordinate and size is divided by it; for
     * example, a frame width of 400 with proportion 2.0 becomes 200 px.
     */
    private double proportion = 1.0;
    private int textIndex = 100;
    /**
     * Id of the QR ImageView in the template. When it is above 0, new QR images go into that view;
     * at 0 they go into the floating sticker addactQrsSticker instead.
     */
    private int imageQrcID;
    private LetterSpacingTextView txt_sys;

    private Intent intent;
    private String photoPath;

    List<MyActivityListBean> mActlist = new ArrayList<>();
    private boolean isLoadedActlist = false;
    private boolean isLoadMycard = false;
    private long pageNo = 1;
    private int twoCodeRequst = 0x30;
    /**
     * Request code for TextLibraryActivity, whose result carries the chosen text in the "text"
     * extra.
     */
    private int textLibraryCode = 0x18;
    /**
     * Why the next picture is being picked. 0 means a photo cell or the background; picFromqrcode
     * means the image will become the QR code and goes through cropping first.
     */
    private int getPicFrom = 0;
    private final int picFromqrcode = 1;
    /**
     * The one floating QR sticker used when the template has no QR view. A new QR image removes
     * the old sticker and adds a new one, so there is never more than one.
     */
    DrawableSticker addactQrsSticker = null;

    /**
     * Runs on the main thread. Message 6 hides the progress dialog. Message 10 is sent by the save
     * worker once the JPEG is written: it starts the upload, opens the share screen on the same
     * path and then unlocks the sticker layer that savetosys locked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6:
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    break;
                case 10:
                    upLoadPic(saveImagepath);
                    Intent intent = new Intent(NewModeforNewFraglayoutActivity.this, PosterShareActivity.class);
                    intent.putExtra("picpath", saveImagepath);
                    startActivity(intent);
                    if (stickerView != null) {
                        stickerView.setLocked(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_editor_poster;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mCache = ACache.get(this);
        initView();
        posterTitle.setText("微海报");
        posterHelper.setImageResource(R.drawable.posterhelper);
        getdatafromintent();
        initdb();
        initrecycler();
        loadStickerList(posterid);
        loadTextList();
        initTwoCode();
        getpakename();
        mStickers.clear();
        setlayout(posterid);
        getfontdb();

        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);

        // The layout callback from setlayout only runs after a layout pass, which comes after this
        // method returns, so screenwidth is already set when getProportion uses it as the width
        // bound.
        WindowManager wm = this.getWindowManager();
        mxscreenwidth = wm.getDefaultDisplay().getWidth();
        mxscreenheight = wm.getDefaultDisplay().getHeight();
        screenwidth = mxscreenwidth;
        screenheight = mxscreenheight;

        // Both requests load the activity list into mActlist and set isLoadedActlist, so the QR
        // "activity" entry usually has data before the user taps it.
        loadmyCardData(-2, false);
        loadactivityListData(-2, false);
    }

    /**
     * Loads the saved fonts and selects the first one. If the table is empty, it fetches the list
     * from the server, which also stores the rows for the next launch. l_font_type is the same
     * list object that the font popups get, so selection flags set here show up there.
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

    private void initdb() {
        initstaticdb();
        initfonttypedb();
    }

    private void initstaticdb() {
        // Opens the database that records downloaded template zips: zip path, unzip path, template
        // id and thumbnail.
        devOpenHelper = new DaoMaster.DevOpenHelper(this, "poster_zip" + ".db", null);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
        markzipDao = daoSession.getMarkerZipBeanDao();
    }

    private void initfonttypedb() {
        // Opens a separate database for the font list; getfontdb and getdataforFontList read and
        // write it through fontTypeBeanDao.
        devOpenHelper_font = new DaoMaster.DevOpenHelper(this, "font_type" + ".db", null);
        daoMaster_font = new DaoMaster(devOpenHelper_font.getWritableDb());
        daoSession_font = daoMaster_font.newSession();
        fontTypeBeanDao = daoSession_font.getFontTypeBeanDao();
    }

    /**
     * Reads the template id, the QR source text ("type") and the extras: addressname is the
     * unzipped template directory that setlayout and drawUserImage read. A placeholder "background
     * library" entry goes in at index 0 of postLists before getData appends the server list,
     * because MyModeItemClick treats position 0 as choosing a background picture.
     */
    private void getdatafromintent() {

        posterid = getIntent().getStringExtra("poster_id");
        type = getIntent().getStringExtra("type");

        if (getIntent() == null) {
            showToast("intent没有数据");
        } else {
            Bundle bundle = getIntent().getExtras();
            addressname = bundle.getString("addressname");
            classId = bundle.getString("scene");
            mPage = bundle.getInt("mPage");
            postition_Uppage = bundle.getInt("position");
        }

        SecondPosterBean bean = new SecondPosterBean();
        bean.setIsSelected("0");
        bean.setTitle("背景库");
        postLists.add(0, bean);
        getData(-1, false);
        // adapter_mode is created here, before initrecycler attaches it, because the getData
        // response handler calls setList and notifyDataSetChanged on it.
        adapter_mode = new PosterModeAdapter(this);
        version_sdk = Build.VERSION.SDK;
        version_release = Build.VERSION.RELEASE;
    }

    public void initView() {
        linear_this = (LinearLayout) findViewById(R.id.linear_this);

        image_close = (ImageView) findViewById(R.id.image_close);
        the_bottom_layout = (LinearLayout) findViewById(R.id.the_bottom_layout);

        linear_mode = (LinearLayout) findViewById(R.id.linear_mode);
        linear_buttomComtainer = (LinearLayout) findViewById(R.id.linearLayout_button_view);
        poseter_root_rl = (RelativeLayout) findViewById(R.id.poseteredit_root_rl);
        the_one = (RelativeLayout) findViewById(R.id.the_one);
        the_two = (RelativeLayout) findViewById(R.id.the_two);
        the_three = (RelativeLayout) findViewById(R.id.the_three);
        the_fourth = (RelativeLayout) findViewById(R.id.the_fourth);
        recycler_mode = (NoScrollRecyclerView) findViewById(R.id.recycler_mode);
        recycler_mode_color = (NoScrollRecyclerView) findViewById(R.id.recycler_mode_color);
        text_recycler = (NoScrollRecyclerView) findViewById(R.id.recycler_mode_text);

        twobarcode_recycler = (NoScrollRecyclerView) findViewById(R.id.recycler_mode_twocodebar);

        leftbutton = (ImageView) findViewById(R.id.poseterleft_image);
        posterTitle = (TextView) findViewById(R.id.poster_title);
        posterHelper = (ImageView) findViewById(R.id.poster_helper);
        posterPreview = (TextView) findViewById(R.id.poseter_title_preview);
        posterSave = (TextView) findViewById(R.id.poseter_title_save);

        poseter_root_rl.setOnClickListener(this);
        the_one.setOnClickListener(this);
        the_two.setOnClickListener(this);
        the_three.setOnClickListener(this);
        the_fourth.setOnClickListener(this);
        image_close.setOnClickListener(this);
        linear_this.setOnClickListener(this);
        leftbutton.setOnClickListener(this);
        posterHelper.setOnClickListener(this);
        posterPreview.setOnClickListener(this);
        posterTitle.setOnClickListener(this);
        posterSave.setOnClickListener(this);
        // The order of both arrays links tab i to panel i. recycler_mode, the template list, is
        // last, so the fourth tab shows it.
        buttons = new RelativeLayout[]{the_one, the_two, the_three, the_fourth};
        recyclers = new NoScrollRecyclerView[]{recycler_mode_color, text_recycler, twobarcode_recycler, recycler_mode};
    }

    /**
     * Sets up the horizontal lists. The sticker panel starts visible with the_one selected, which
     * matches the starting preIndex of 0. The template list is attached here, but its data arrives
     * later from getData.
     */
    private void initrecycler() {
        initrecycircleData();
        recycler_mode.setAdapter(adapter_mode);
        adapter_color = new PosterStickerModeAdapter(this);
        recycler_mode_color.setAdapter(adapter_color);
        //设置Item点击事件
        adapter_mode.setOnModeItemClickListener(this);
        adapter_mode.setOnModeItemLongClickListener(this);
        adapter_color.setOnStickerModeItemLongClickListener(this);
        adapter_color.setOnStickerModeItemClickListener(this);
        final LinearLayoutManager myManager = new LinearLayoutManager(this);
        myManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Scrolls to the template position passed in by the previous screen; the manager keeps
        // this request until it lays out the list.
        myManager.scrollToPositionWithOffset(postition_Uppage, 0);
        recycler_mode.setLayoutManager(myManager);
        recycler_mode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    myManager.findLastVisibleItemPosition();
                }
            }
        });

        // A one-row GridLayoutManager turned horizontal makes the sticker list a single scrolling
        // row.
        GridLayoutManager theManager = new GridLayoutManager(this, 1);
        theManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_mode_color.setLayoutManager(theManager);

        recycler_mode.setVisibility(View.GONE);
        recycler_mode_color.setVisibility(View.VISIBLE);
        the_one.setSelected(true);

        textModeAdapter = new PosterTextModeAdapter(this);
        text_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        text_recycler.setAdapter(textModeAdapter);
        textModeAdapter.setOnTextModeItemClickListener(this);
    }

    private void initrecycircleData() {
        // Saved template zips, newest first after reversing; each becomes a RecyclerBean with
        // thumbnail and zip path in l_mode.
        List<MarkerZipBean> l_new = markzipDao.queryBuilder().list();
        Collections.reverse(l_new);
        for (int i = 0; i < l_new.size(); i++) {
            RecyclerBean rb = new RecyclerBean();
            rb.setImageUrl(l_new.get(i).getThumb());
            rb.setAddressname(l_new.get(i).getZip_address());
            l_mode.add(rb);
        }
    }

    private void getpakename() {
        // filedir is the bare package name; savetosys later puts it after the SD path to build the
        // poster folder. The four font and template folders sit under <sd>/<package>/font and
        // <sd>/<package>/poster.
        filedir = getPackageName();
        filedir_zip = getSDPath() + File.separator + getPackageName() + File.separator + "font" + File.separator + "font_zip";
        filedir_unzip = getSDPath() + File.separator + getPackageName() + File.separator + "font" + File.separator + "font_unzip";
        filedir_poster_zip = getSDPath() + File.separator + getPackageName() + File.separator + "poster" + File.separator + "poster_zip";//海报制作背景图程序拉下来的地址
        filedir_poster_unzip = getSDPath() + File.separator + getPackageName() + File.separator + "poster" + File.separator + "poster_unzip";//海报制作背景解压图片后程序拉下来的地址


        File file = new File(filedir_zip, "poster.txt");
        File file_un = new File(filedir_unzip, "poster.txt");
        File file_poster = new File(filedir_poster_zip, "poster.txt");
        File file_un_poster = new File(filedir_poster_unzip, "poster.txt");

        // mkdirs is called on each File so its whole path exists before any download or unzip
        // writes into it. Any failure is caught and ignored, so the activity keeps starting.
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
     * Fetches page 1 of the font list. errno defaults to "1", so a response without errno counts
     * as an error. When rst has data, a blank default font goes in at index 0; every entry is then
     * marked (index 0 as downloaded "2" and selected, the rest "0") and stored in the font table,
     * which getfontdb reads next time.
     */
    private void getdataforFontList() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("您的网络不可用！");
        } else {
            CustomProgress.show(this, "加载中...", true, null);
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
                                    obj.optString("errmsg", "error");
                                    String rst = obj.optString("rst", "");
                                    if (!errno.equalsIgnoreCase("0")) {
                                        showToast("数据格式错误！");
                                    } else {
                                        if (!TextUtils.isEmpty(rst)) {
                                            l_font_type = FastJsonUtils.getObjectsList(rst, FontTypeBean.class);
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
                    }
            );
        }

    }

    /**
     * Waits for the first layout of linear_this and removes the listener at once, so the build
     * runs only once. 200 px are taken off the measured height and the reduced size is written
     * back; for example 1080x1500 gives 1080x1300, so screen_x is 1080 and screen_y is 1300. Then
     * the template directory is read and built.
     */
    private void setlayout(String posterid) {
        ViewTreeObserver vto = linear_this.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                linear_this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                screen_linear_this_width = linear_this.getWidth();
                screen_linear_this_height = linear_this.getHeight() - 200;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_this.getLayoutParams();
                layoutParams.height = screen_linear_this_height;
                layoutParams.width = screen_linear_this_width;
                screen_x = screen_linear_this_width;
                screen_y = screen_linear_this_height;
                String result = getdatafromassets(addressname);
                getProportion(result);
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.poseterleft_image:
                // The back arrow asks for confirmation; only "exit" finishes the activity, and the
                // edits are lost because nothing is saved here.
                DialogUtil.showCustomDialogPic(NewModeforNewFraglayoutActivity.this, "当前海报正在编辑，是否继续退出?", "退出", "继续编辑", new DialogUtil.MyCustomDialogListener3() {
                    @Override
                    public void ok() {
                        finish();
                    }

                    @Override
                    public void no() {

                    }

                    @Override
                    public void message() {

                    }
                });
                break;
            case R.id.poster_title:
                // The help images load in the background and are handed to
                // DialogUtil.setHelperData, so the dialog may open before its pictures arrive.
                loadhelperData();
                DialogUtil.showHelperDialog(this, new DialogUtil.ShowposterListener() {
                    @Override
                    public void onDissMissClick() {

                    }
                });
                break;
            case R.id.poseter_title_save:
                DialogUtil.showCustomDialog(this, "确定保存？", "确定", "取消", new DialogUtil.MyCustomDialogListener2() {
                    @Override
                    public void ok() {
                        savetosys();
                    }

                    @Override
                    public void no() {
                    }

                    @Override
                    public void message() {
                    }
                });
                break;
            case R.id.poseter_title_preview:
                // The sticker layer is locked while the canvas is turned into a bitmap for the
                // preview and unlocked when the preview dialog closes.
                if (relative != null) {
                    if (stickerView != null) {
                        stickerView.setLocked(true);
                    }
                    DialogUtil.showLookPoster(this, createViewBitmap(relative), new DialogUtil.ShowposterListener() {
                        @Override
                        public void onDissMissClick() {
                            if (stickerView != null) {
                                stickerView.setLocked(false);
                            }
                        }
                    });
                }

                break;
            case R.id.poseteredit_root_rl:
                poseter_root_rl.setFocusable(true);
                poseter_root_rl.setFocusableInTouchMode(true);

                break;
            case R.id.linear_this:
                if (sameSticks != null) {
                    sameSticks.setVisibility(View.INVISIBLE);
                }
                break;
            // Tab switch: the previous panel slides out only if it is visible, and the chosen
            // panel slides in only if it is not already visible. Tapping the current tab changes
            // nothing on screen, because removing and setting the selection hit the same button.
            case R.id.the_one:
                btnIndex = 0;
                if (recyclers[btnIndex].getVisibility() != View.VISIBLE) {
                    if (recyclers[preIndex].getVisibility() == View.VISIBLE) {
                        recyclers[preIndex].setVisibility(View.GONE);
                        recyclers[preIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                    }
                    recyclers[btnIndex].setVisibility(View.VISIBLE);
                    recyclers[btnIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                }
                buttons[preIndex].setSelected(false);
                buttons[btnIndex].setSelected(true);
                preIndex = btnIndex;

                break;
            case R.id.the_two:
                btnIndex = 1;
                if (recyclers[btnIndex].getVisibility() != View.VISIBLE) {
                    if (recyclers[preIndex].getVisibility() == View.VISIBLE) {
                        recyclers[preIndex].setVisibility(View.GONE);
                        recyclers[preIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                    }
                    recyclers[btnIndex].setVisibility(View.VISIBLE);
                    recyclers[btnIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                }
                buttons[preIndex].setSelected(false);
                buttons[btnIndex].setSelected(true);
                preIndex = btnIndex;

                break;
            case R.id.the_three:
                btnIndex = 2;
                if (recyclers[btnIndex].getVisibility() != View.VISIBLE) {
                    if (recyclers[preIndex].getVisibility() == View.VISIBLE) {
                        recyclers[preIndex].setVisibility(View.GONE);
                        recyclers[preIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                    }
                    recyclers[btnIndex].setVisibility(View.VISIBLE);
                    recyclers[btnIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                }
                buttons[preIndex].setSelected(false);
                buttons[btnIndex].setSelected(true);
                preIndex = btnIndex;

                break;
            case R.id.the_fourth:
                btnIndex = 3;
                if (recyclers[btnIndex].getVisibility() != View.VISIBLE) {
                    if (recyclers[preIndex].getVisibility() == View.VISIBLE) {
                        recyclers[preIndex].setVisibility(View.GONE);
                        recyclers[preIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                    }
                    recyclers[btnIndex].setVisibility(View.VISIBLE);
                    recyclers[btnIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                }
                buttons[preIndex].setSelected(false);
                buttons[btnIndex].setSelected(true);
                preIndex = btnIndex;

                break;
            // Folds or unfolds the bottom panel and scales the canvas to use the space: folding
            // scales from 1 to 1.1, unfolding from 1 to 0.995. Both animations start at scale 1.
            case R.id.image_close:
                if (linear_mode.getVisibility() == View.VISIBLE) {
                    image_close.setImageResource(R.drawable.poster_pullup);
                    linear_mode.setVisibility(View.GONE);
                    rotateyAnimRun(linear_this, 1, 1.1f);
                } else {
                    linear_mode.setVisibility(View.VISIBLE);
                    image_close.setImageResource(R.drawable.poster_pulldown);
                    rotateyAnimRun(linear_this, 2, 0.995f);
                }
                break;
            default:
                break;
        }
        hideSameStickers();
    }

    /**
     * Builds the old-format photo cells. "frames" is a JSON object whose numeric keys hold
     * "l,t,w,h" strings, and an "alpha" key is skipped; the value under the largest key is used.
     * For example, with keys "1", "2" and "alpha", the value under "2" is used. Each cell is a
     * container at that frame holding a full-size UserImageView with the template's id. Tapping it
     * records the id so SetphotoZoom can find it by id later.
     */
    private void addUserImage(String userImages, double d_pro) {
        if (!TextUtils.isEmpty(userImages)) {
            List<Template_ImageBean> l_image = FastJsonUtils.getObjectsList(userImages, Template_ImageBean.class);
            for (int i = 0; i < l_image.size(); i++) {
                Template_ImageBean b_image = l_image.get(i);
                String img_address = b_image.getFrames();
                String marsks = b_image.getMasks();
                final String defaultImage = b_image.getImage_name();
                String img_msg = "";
                if (!TextUtils.isEmpty(img_address)) {
                    int maxKey = 0;
                    try {
                        JSONObject obj = new JSONObject(img_address);
                        Iterator iterator = obj.keys();
                        while (iterator.hasNext()) {
                            String key = "" + iterator.next();
                            if (!TextUtils.isEmpty(key)
                                    && !"alpha".equalsIgnoreCase(key)) {
                                int currentkey = Integer.parseInt(key);
                                if (currentkey >= maxKey) {
                                    maxKey = currentkey;
                                }
                            }
                        }
                        // If no numeric key exists, maxKey stays 0; getString("0") then throws,
                        // the exception is caught and img_msg stays empty.
                        img_msg = obj.getString("" + maxKey);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // A cell whose frames was empty or failed to parse has no img_msg and is skipped.
                if (TextUtils.isEmpty(img_msg)) {
                    continue;
                }
                String[] sys = img_msg.split(",");
                // Template coordinates are divided by the scale and truncated. With proportion
                // 2.0, "100,200,400,300" puts the cell at left 50, top 100, size 200x150.
                int img_l = (int) (Double.parseDouble(sys[0].trim()) / d_pro);
                int img_t = (int) (Double.parseDouble(sys[1].trim()) / d_pro);
                int img_width = (int) (Double.parseDouble(sys[2].trim()) / d_pro);
                int img_height = (int) (Double.parseDouble(sys[3].trim()) / d_pro);

                final RelativeLayout relative_image = new RelativeLayout(NewModeforNewFraglayoutActivity.this);
                final FrameLayout.LayoutParams rmparams = new FrameLayout.LayoutParams(img_width, img_height);
                rmparams.leftMargin = img_l;
                rmparams.topMargin = img_t;
                relative_image.setLayoutParams(rmparams);
                relative_image.setGravity(Gravity.CENTER);
                relative.addView(relative_image);
                final UserImageView image_sys = new UserImageView(NewModeforNewFraglayoutActivity.this);
                RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                image_sys.setLayoutParams(etparams);
                relative_image.addView(image_sys);
                image_sys.setId(Integer.parseInt(l_image.get(i).getView_id()));
                image_sys.setDrawingCacheEnabled(true);

                // The mask object may hold a "view_id" key besides the shape; the value of the
                // last other key is taken as the shape path. Both branches pass it on, so an empty
                // path reaches drawUserImage unchanged, and with no mask it is null.
                if (!TextUtils.isEmpty(marsks)) {
                    String shapesPath = "";
                    try {
                        JSONObject obj_marks = new JSONObject(marsks);
                        Iterator iterator = obj_marks.keys();
                        while (iterator.hasNext()) {
                            String key = "" + iterator.next();
                            if (!"view_id".equals(key)) {
                                shapesPath = obj_marks.getString(key);
                            }
                        }

                        if (!TextUtils.isEmpty(shapesPath)) {
                            drawUserImage(image_sys, shapesPath, defaultImage, d_pro);
                        } else {
                            drawUserImage(image_sys, shapesPath, defaultImage, d_pro);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    drawUserImage(image_sys, null, defaultImage, d_pro);
                }

                image_sys.setOnCustonClickListener(new UserImageView.OnCustonClickListener() {
                    @Override
                    public void onCustomClick() {
                        default_id = image_sys.getId();
                        getPicFrom = 0;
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
     * Loads the cell's default image from the template directory with Glide, asynchronously, when
     * the name is set and the directory exists. Otherwise it uses the bundled placeholder right
     * away. In both cases the UserImageView gets the shape path and scale with the bitmap.
     */
    private void drawUserImage(final UserImageView image_sys, final String shapesPath, String defaultImage, final double d_pro) {
        File dir = new File(addressname);

        if (!TextUtils.isEmpty(defaultImage) && dir.exists()) {
            String url = addressname + "/" + defaultImage;
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    image_sys.setData(shapesPath, d_pro, resource, true);
                }
            });
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.bg_poster_default);
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();
            image_sys.setData(shapesPath, d_pro, bitmap, true);
        }
    }

    /**
     * Builds old-format decorations in the order set by PosterSYSImageCompator, so later entries
     * draw on top. Only the first is center-cropped. Frames are parsed as integers, so a decimal
     * value here throws. Every template PNG whose path contains the image name is decoded in turn,
     * and the last match is the one shown.
     */
    private void addsysImage(String sysImages, double d_pro) {
        if (!TextUtils.isEmpty(sysImages)) {
            List<Template_SysBean> l_sysimage = FastJsonUtils.getObjectsList(sysImages, Template_SysBean.class);
            Collections.sort(l_sysimage, new PosterSYSImageCompator());
            for (int i = 0; i < l_sysimage.size(); i++) {
                Template_SysBean b_image = l_sysimage.get(i);
                String sys_address = b_image.getFrame();
                String[] sys = sys_address.split(",");
                int sys_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
                int sys_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
                int sys_width = (int) (Integer.parseInt(sys[2].trim()) / d_pro);
                int sys_height = (int) (Integer.parseInt(sys[3].trim()) / d_pro);

                ImageView image_sys = new ImageView(NewModeforNewFraglayoutActivity.this);
                FrameLayout.LayoutParams etparams = new FrameLayout.LayoutParams(sys_width, sys_height);
                etparams.leftMargin = sys_l;
                etparams.topMargin = sys_t;
                if (i == 0) {
                    image_sys.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                image_sys.setLayoutParams(etparams);
                String image_test = b_image.getImage_name();
                for (int j = 0; j < l_local_png.size(); j++) {
                    if (l_local_png.get(j).contains(image_test)) {
                        Bitmap b_local = BitmapFactory.decodeFile(l_local_png.get(j));
                        image_sys.setImageBitmap(b_local);
                    }
                }

                relative.addView(image_sys);
            }
        }
    }

    /**
     * Turns old-format texts into TextStickers on the sticker layer, so it needs stickerView to
     * exist already. Size example: font_size 32 with proportion 2.0 gives 16, and 17 is set
     * because 1 is added. The sticker is moved up 10 px and widened by 3 px from its frame. Each
     * one takes the next stick_id.
     */
    private void addtextview(String texts, double d_pro) {
        if (!TextUtils.isEmpty(texts)) {
            List<Template_TextBean> l_text = FastJsonUtils.getObjectsList(texts, Template_TextBean.class);
            for (int i = 0; i < l_text.size(); i++) {
                Template_TextBean b_text = l_text.get(i);

                String txt_address = b_text.getFrame();
                String[] sys = txt_address.split(",");

                int txt_l = (int) (Double.parseDouble(sys[0].trim()) / d_pro);
                int txt_t = (int) (Double.parseDouble(sys[1].trim()) / d_pro);
                int txt_width = (int) (Double.parseDouble(sys[2].trim()) / d_pro);
                int txt_height = (int) (Double.parseDouble(sys[3].trim()) / d_pro);

                if (!TextUtils.isEmpty(b_text.getLineHeight())) {
                    int lineHeight = (int) (Double.parseDouble(b_text.getLineHeight()) / d_pro);
                }

                String isMultiplinear = "0";
                if (!TextUtils.isEmpty(b_text.getIsMoreLine())) {
                    isMultiplinear = b_text.getIsMoreLine();
                }

                String default_image = "";
                if (!TextUtils.isEmpty(b_text.getDeafult_image())) {
                    default_image = b_text.getDeafult_image();
                }

                String text = b_text.getDeafult_text();
                // The $Cname$, $Address$ and $Company phone$ tokens become labelled company
                // details from shared preferences; when a value is empty, a fixed sample value is
                // used instead.
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains("$Cname$")) {
                        String companyName = BaseApplication.getInstance().getBaseSharePreference().readcompanynanme();
                        if (!TextUtils.isEmpty(companyName)) {
                            text = text.replace("$Cname$", "公司：" + companyName);
                        } else {
                            text = text.replace("$Cname$", "公司：示例科技有限公司");
                        }
                    }
                    if (text.contains("$Address$")) {
                        String companyAddress = BaseApplication.getInstance().getBaseSharePreference().readcompanyadress();
                        if (!TextUtils.isEmpty(companyAddress)) {
                            text = text.replace("$Address$", "地址：" + companyAddress);
                        } else {
                            text = text.replace("$Address$", "地址：示例市示例区示例大厦");
                        }
                    }
                    if (text.contains("$Company phone$")) {
                        String companyPhone = BaseApplication.getInstance().getBaseSharePreference().readcompanyphone();
                        if (!TextUtils.isEmpty(companyPhone)) {
                            text = text.replace("$Company phone$", "电话：" + companyPhone);
                        } else {
                            text = text.replace("$Company phone$", "电话：010-12345678");
                        }
                    }
                }

                final TextSticker textSticker = new TextSticker(this);
                textSticker.setStickerId(b_text.getView_id());

                float v = Float.parseFloat(b_text.getFont_size()) / (float) d_pro;

                textSticker.setSpecLeft(txt_l);
                textSticker.setSpecTop(txt_t - 10);
                textSticker.setStickerHeight(txt_height);
                textSticker.setStickerWidth(txt_width + 3.0f);

                // The text background is the template's default image only when that file exists,
                // and it is then loaded asynchronously and set later. Otherwise a transparent
                // drawable is used right away, cut to the sticker's size.
                if (!TextUtils.isEmpty(default_image)) {
                    File file = new File(addressname + "/" + default_image);
                    if (file.exists()) {
                        Glide.with(this).load(file.getAbsolutePath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                textSticker.setDrawable(new BitmapDrawable(resource), new Rect(0, 0, (int) textSticker.getStickerWidth(), (int) textSticker.getStickerHeight()));
                            }
                        });
                    } else {
                        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background), new Rect(0, 0, (int) textSticker.getStickerWidth(), (int) textSticker.getStickerHeight()));
                    }
                } else {
                    textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background), new Rect(0, 0, (int) textSticker.getStickerWidth(), (int) textSticker.getStickerHeight()));
                }

                textSticker.setText(text);
                textSticker.setId(stick_id);
                textSticker.setTextSize(1.0f + v);
                textSticker.setTextColor(ResouseUtils.mParseColor(b_text.getText_color()));
                stick_id++;
                textSticker.resizeText();
                textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                textSticker.setTextType(isMultiplinear);

                stickerView.addSticker(textSticker, 0);
            }

        }


    }

    /**
     * Builds old-format contact rows. Each row holds a JSON text block and an optional JSON icon
     * block, and the icon is read only when the text block is present. The text view sits in a
     * container at its frame, uses the template's gravity integer, and takes its pixel size from
     * font_size divided by the scale. A null colour falls back to black.
     */
    private void addcontacts(String contacts, double d_pro) {
        LogUtils.d("JsonData", "解析玩的数据=== 开始配置联系方式");
        if (!TextUtils.isEmpty(contacts)) {
            List<Template_ContactBean> l_contacts = FastJsonUtils.getObjectsList(contacts, Template_ContactBean.class);
            for (int i = 0; i < l_contacts.size(); i++) {
                Template_ContactBean b_contacts = l_contacts.get(i);

                Template_TextBean b_text;
                Template_SysBean b_image;

                String text = b_contacts.getText();
                String icon = b_contacts.getIcon();


                if (!TextUtils.isEmpty(text)) {
                    b_text = FastJsonUtils.parseObject(text, Template_TextBean.class);
                    String txt_address = b_text.getFrame();
                    String[] sys = txt_address.split(",");

                    int txt_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
                    int txt_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
                    int txt_width = (int) (Integer.parseInt(sys[2].trim()) / d_pro);
                    int txt_height = (int) (Integer.parseInt(sys[3].trim()) / d_pro);

                    final RelativeLayout relative_text = new RelativeLayout(this);
                    FrameLayout.LayoutParams rmparams = new FrameLayout.LayoutParams(txt_width, txt_height);
                    rmparams.leftMargin = txt_l;
                    rmparams.topMargin = txt_t;
                    relative_text.setLayoutParams(rmparams);
                    relative.addView(relative_text);

                    final LetterSpacingTextView txt_sys = new LetterSpacingTextView(this);
                    RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    txt_sys.setLayoutParams(etparams);


                    txt_sys.setId(Integer.parseInt(b_text.getView_id()));
                    txt_sys.setText("" + b_text.getDeafult_text());
                    txt_sys.setTextColor(Color.parseColor(b_text.getText_color() == null ? "#000000" : b_text.getText_color()));
                    txt_sys.setGravity(Integer.parseInt(b_text.getAlignment()));
                    txt_sys.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (Float.parseFloat(b_text.getFont_size()) / d_pro));
                    relative_text.addView(txt_sys);
                    l_txt.add(txt_sys);


                    // Tapping a contact text toggles the keyboard, folds the bottom panel and
                    // opens the font popup. setcommentpop finds the view through txt_id, so txt_id
                    // must be set before that call.
                    txt_sys.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            txt_id = txt_sys.getId();
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            if (linear_mode.getVisibility() == View.VISIBLE) {
                                linear_mode.setVisibility(View.GONE);
                            }
                            txt_id = txt_sys.getId();
                            setcommentpop("1");
                        }
                    });

                    if (!TextUtils.isEmpty(icon)) {
                        b_image = FastJsonUtils.parseObject(icon, Template_SysBean.class);
                        String sys_address = b_image.getFrame();
                        String[] sys_icon = sys_address.split(",");

                        int sys_l = (int) (Integer.parseInt(sys_icon[0].trim()) / d_pro);
                        int sys_t = (int) (Integer.parseInt(sys_icon[1].trim()) / d_pro);
                        int sys_width = (int) (Integer.parseInt(sys_icon[2].trim()) / d_pro);
                        int sys_height = (int) (Integer.parseInt(sys_icon[3].trim()) / d_pro);

                        final ImageView image_sys = new ImageView(NewModeforNewFraglayoutActivity.this);
                        final FrameLayout.LayoutParams etparams_icon = new FrameLayout.LayoutParams(sys_width, sys_height);
                        etparams_icon.leftMargin = sys_l;
                        etparams_icon.topMargin = sys_t;
                        image_sys.setLayoutParams(etparams_icon);
                        String image_test = b_image.getImage_name();
                        for (int j = 0; j < l_local_png.size(); j++) {
                            if (l_local_png.get(j).contains(image_test)) {
                                Bitmap b_local = BitmapFactory.decodeFile(l_local_png.get(j));
                                image_sys.setImageBitmap(b_local);
                            }
                        }

                        relative.addView(image_sys);
                    }
                }
            }
        }
    }

    /**
     * Builds the old-format ydImages layer. Each entry is a TouchImageForPosterView that fills the
     * canvas and carries the template's sticker id; its image is the last PNG whose path contains
     * the image name. A tap only records the view id in default_id.
     */
    private void addsticker(String ydImages, double d_pro) {
        LogUtils.d("JsonData", "解析玩的数据=== 开始配置系统");
        if (!TextUtils.isEmpty(ydImages)) {
            List<Template_SysBean> l_sysimage = FastJsonUtils.getObjectsList(ydImages, Template_SysBean.class);

            for (int i = 0; i < l_sysimage.size(); i++) {
                Template_SysBean b_image = l_sysimage.get(i);
                String sys_address = b_image.getFrame();

                String[] sys = sys_address.split(",");
                int sys_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
                int sys_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
                int sys_width = (int) (Integer.parseInt(sys[2].trim()) / d_pro);
                int sys_height = (int) (Integer.parseInt(sys[3].trim()) / d_pro);

                final TouchImageForPosterView image_sys = new TouchImageForPosterView(NewModeforNewFraglayoutActivity.this);
                FrameLayout.LayoutParams etparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                image_sys.setLayoutParams(etparams);

                image_sys.setStickerId(l_sysimage.get(i).getSticker_id());

                String image_test = b_image.getImage_name();
                for (int j = 0; j < l_local_png.size(); j++) {
                    if (l_local_png.get(j).contains(image_test)) {
                        Bitmap b_local = BitmapFactory.decodeFile(l_local_png.get(j));
                        image_sys.setImageBitmap(b_local);
                    }
                }


                image_sys.setOnCustonClickListener(new TouchImageForPosterView.OnCustonClickListener() {
                    @Override
                    public void onCustomClick() {
                        default_id = image_sys.getId();
                    }

                    @Override
                    public void getNewMatrix(Bitmap bitmap, Matrix matrix) {

                    }

                });


                relative.addView(image_sys);
            }

        }


    }


    /**
     * Builds the old-format QR views. Each one gets the fixed id 10001, which is also stored in
     * imageQrcID so that later QR results find it. If the intent supplied "type", a QR code for it
     * is generated on a worker thread and placed into that view; otherwise the bundled sample
     * image is shown. A tap opens the QR tab.
     */
    private void addqrsview(String texts, double d_pro) {
        LogUtils.d("JsonData", "解析玩的数据=== 开始设置二维码");
        if (!TextUtils.isEmpty(texts)) {
            List<Template_qrsBean> l_qrs = FastJsonUtils.getObjectsList(texts, Template_qrsBean.class);
            for (int i = 0; i < l_qrs.size(); i++) {
                Template_qrsBean b_qrs = l_qrs.get(i);
                String qrs_address = b_qrs.getFrame();
                String[] sys = qrs_address.split(",");

                int qrs_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
                int qrs_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
                int qrs_width = (int) (Integer.parseInt(sys[2].trim()) / d_pro);
                int qrs_height = (int) (Integer.parseInt(sys[3].trim()) / d_pro);

                final ImageView img_qrs = new ImageView(NewModeforNewFraglayoutActivity.this);
                FrameLayout.LayoutParams etparams = new FrameLayout.LayoutParams(qrs_width, qrs_height);
                etparams.leftMargin = qrs_l;
                etparams.topMargin = qrs_t;

                img_qrs.setId(10001);

                img_qrs.setLayoutParams(etparams);
                imageQrcID = img_qrs.getId();

                relative.addView(img_qrs);
                if (!TextUtils.isEmpty(type)) {
                    getqrcodeimage(type);
                } else {
                    img_qrs.setImageResource(R.drawable.qrcodeone);
                }

                img_qrs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageQrcID = default_id = img_qrs.getId();
                        setqrcode();
                    }
                });


            }
        }


    }

    /**
     * Blinks a view: alpha goes from 1 to 0 over 300 ms, repeated 3 times in reverse, which is
     * four runs over 1200 ms ending back at full alpha.
     */
    private void startFlick(View view) {
        if (null == view) {
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(3);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    private void stopFlick(View view) {
        if (null == view) {
            return;
        }
        view.clearAnimation();
    }

    /**
     * Reads the template from a directory on disk. Every file whose name contains "json" sets
     * json_name, so the last one listed wins. Every name containing "png" is added to l_local_png.
     * The JSON lines are joined without newlines. An empty or unlistable directory gives a toast
     * and an empty result, which getProportion ignores.
     */
    private String getdatafromassets(String unzipaddress) {
        l_local_png.clear();
        String result = "";
        File file = null;
        FileInputStream stream = null;
        InputStreamReader readerstream = null;
        BufferedReader bufreader = null;
        String line = "";

        try {
            file = new File(unzipaddress);
            if (!file.exists()) {

            }

            String[] file_str = file.list();
            if (file_str != null && file_str.length > 0) {
                for (String name : file_str) {
                    if (name.contains("json")) {
                        json_name = file.getAbsolutePath() + File.separator + name;
                    } else if (name.contains("png")) {
                        json_pic = file.getAbsolutePath() + File.separator + name;
                        l_local_png.add(json_pic);
                    }
                }

                File f_j = new File(json_name);
                stream = new FileInputStream(f_j);
                readerstream = new InputStreamReader(stream);
                bufreader = new BufferedReader(readerstream);
                while ((line = bufreader.readLine()) != null) {
                    result += line;
                }
            } else {
                showToast("加载模板失败！");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads an asset file into one string with line breaks removed. On error it returns whatever
     * was read so far, possibly empty.
     */
    public String getassdata(String assetsname) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(assetsname));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The camera/album popup is built only on the first call and then reused, so its two handlers
     * are fixed at that point; the chosen target is taken from default_id and getPicFrom when the
     * result comes back. "Camera" checks the camera permission on Android 6 and above before
     * taking a photo; "album" goes through the storage permission check.
     */
    private void setpicture(final int cm) {
        if (pw == null) {
            pw = PopupUtils.getCameraPopupWindow(this, "拍照", "本地相薄",
                    new PopupUtils.PopupLisenter() {

                        @Override
                        public void ok() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(NewModeforNewFraglayoutActivity.this, Manifest.permission.CAMERA) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                                        ActivityCompat.requestPermissions(NewModeforNewFraglayoutActivity.this,
                                                new String[]{Manifest.permission.CAMERA},
                                                MY_PERMISSIONS_REQUEST_OPEN_CAMERA);
                                    }
                                } else {
                                    TakePicture();
                                }
                            } else {
                                TakePicture();
                            }
                        }

                        @Override
                        public void no() {
                            requestPhotoPermission();
                        }
                    });
        }
        pw.showAtLocation(linear_this, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(this, pw);
    }

    /**
     * Opens the QR tab with the same slide logic as the tab buttons and hides the similar-sticker
     * strip first.
     */
    private void setqrcode() {
        hideSameStickers();
        btnIndex = 2;
        if (recyclers[btnIndex].getVisibility() != View.VISIBLE) {
            if (recyclers[preIndex].getVisibility() == View.VISIBLE) {
                recyclers[preIndex].setVisibility(View.GONE);
                recyclers[preIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
            }
            recyclers[btnIndex].setVisibility(View.VISIBLE);
            recyclers[btnIndex].startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        }
        buttons[preIndex].setSelected(false);
        buttons[btnIndex].setSelected(true);
        preIndex = btnIndex;
    }

    /**
     * Writes the camera output to a new timestamped file under the example/poster folder and keeps
     * its path in photoPath. The TAKE_PHOTO branch reads the file from there instead of from the
     * returned Intent. From API 24 the file has to be shared through the FileProvider content URI,
     * since a plain file URI passed to another app is rejected there.
     */
    public void TakePicture() {
        fileName = "watermark" + System.currentTimeMillis() + ".jpg";
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/example/poster/";
        File file = new File(photoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoPath = photoPath + fileName;
        File mfile = new File(photoPath);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = null;
        if (android.os.Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(mfile);
        } else {
            uri = FileProvider.getUriForFile(this, "com.zalbero.android.lamiyun.fileProvider", mfile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // If the camera permission is refused, a non-cancelable dialog offers to open the app
        // settings.
        if (requestCode == MY_PERMISSIONS_REQUEST_OPEN_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePicture();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("在设置-应用-示例-权限中开启相机权限，以正常使用拍照、视频等功能");
                builder.setTitle("权限申请");
                builder.setPositiveButton("去设置", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivity(intent);
                            }
                        });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        }

        // 7777 is the storage request from requestPhotoPermission. The picker opens only when both
        // read and write permissions are granted.
        if (requestCode == 7777) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                TakePictureZoom();
            } else {
                showToast("尚未开启读取相册权限，请前往设置中设置");
            }
        }

    }

    /**
     * Shows the after-save popup over the canvas; its Save callback does nothing.
     */
    private void setaftersave() {
        pw_save_after = new SaveAfterPopupWindow(this, linear_this);
        pw_save_after.showAtLocation(linear_this, Gravity.CENTER, 0, 0);
        pw_save_after.setmSaveAfterPopuplisterer(new SaveAfterPopupWindow.SaveAfterPopupListener() {

            @Override
            public void Save() {
            }
        });
    }

    private FontTypeAdapter ftadapter;

    /**
     * Rebuilds the font popup on every open. view_keyboard_height is reset so that
     * onKeyboardChange fetches the popup's new spacer view. The text view is the tapped one,
     * txt_id.
     */
    private void setcommentpop(String textType) {
        pw_comment = null;
        view_keyboard_height = null;
        // The cast assumes txt_id is the id of a template LetterSpacingTextView from addcontacts
        // or setpostertext.
        txt_sys = (LetterSpacingTextView) findViewById(txt_id);
        // A new adapter goes into the ftadapter field on every open. setpostertext calls
        // notifyDataSetChanged on it after this returns, and setdoubleclickstickerListener passes
        // whatever adapter is stored here.
        ftadapter = new FontTypeAdapter();
        pw_comment = new SetPosterFontPopupWindow(this, linear_this, version_sdk, ftadapter, l_font_type, txt_sys, zip_name, unzip_name, filedir_zip, filedir_unzip, view_keyboard_height);
        pw_comment.showAtLocation(linear_this, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the edit popup for a text sticker and folds the bottom panel. When the user saves, the
     * text is set, the sticker is resized to fit it and passed back to stickerView.replace so the
     * layer redraws it.
     */
    private void setdoubleclickstickerListener(final TextSticker sticker) {
        if (linear_mode.getVisibility() == View.VISIBLE) {
            linear_mode.setVisibility(View.GONE);
        }
        alter_sticker_pop = new AlterStickerPopupWindow(this, linear_this, version_sdk, ftadapter, l_font_type, sticker, zip_name, unzip_name, filedir_zip, filedir_unzip, view_keyboard_height, stickerView);
        alter_sticker_pop.showAtLocation(linear_this, Gravity.BOTTOM, 0, 0);
        alter_sticker_pop.setmSaveAfterPopuplisterer(new AlterStickerPopupWindow.SaveAfterPopupListener() {

            @Override
            public void SavetoTextSticker(String s) {
                sticker.setText(s);
                sticker.resizeText();
                stickerView.replace(sticker);
            }
        });
    }

    /**
     * Locks the sticker layer and shows progress. The canvas is then rendered on a worker thread
     * and written as poster<millis>.jpg under the package's poster folder, with any file of that
     * name deleted first. The path that saveImageToGalleryBack returns goes into saveImagepath
     * before message 10 is sent, so the handler always reads the new path.
     */
    private void savetosys() {
        if (stickerView != null) {
            stickerView.setLocked(true);
        }
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(NewModeforNewFraglayoutActivity.this, "保存中...请稍后", true, null);
        }
        new Thread(new Runnable() {//海报制作页面保存图片
            @Override
            public void run() {
                Bitmap bb = createViewBitmap(relative);
                File f = new File(FileUtils.SDPATH);
                LogUtils.d("address", "address==" + f.getPath());
                if (!f.exists()) {
                    f.mkdirs();
                }
                fileName = "poster" + System.currentTimeMillis() + ".jpg";
                File file = new File(getSDPath() + File.separator + filedir + "/poster/" + fileName);
                if (file.exists()) {
                    file.delete();
                }

                saveImagepath = BitmapCreateUtil.saveImageToGalleryBack(NewModeforNewFraglayoutActivity.this, bb, file.getPath());
                handler.sendEmptyMessage(10);
            }
        }).start();
    }

    /**
     * On Android 6 and above the picker opens only with both storage permissions; otherwise it
     * asks with request code 7777, and onRequestPermissionsResult continues from there. Older
     * versions open it at once.
     */
    private void requestPhotoPermission() {
        //6.0动态获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                TakePictureZoom();
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7777);
                }
            }
        } else {
            TakePictureZoom();
        }
    }

    /**
     * Opens the in-app single-picture picker; its result returns the file path in the "uri" extra
     * under PHOTO_ZOOM.
     */
    public void TakePictureZoom() {
        intent = new Intent(this, TestPicActivity.class);
        intent.putExtra("isSingle", true);
        startActivityForResult(intent, PHOTO_ZOOM);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int cmId = -1;
        if (data != null) {
            cmId = data.getIntExtra("cm_id", -1);
        }

        if (requestCode == PHOTO_ZOOM) {
            if (data != null) {
                File picture = new File(data.getExtras().getString("uri"));
                SetphotoZoom(Uri.fromFile(picture), cmId, picture);
            } else {
                if (resultCode == RESULT_CANCELED) {
                } else {
                    Log.e("拍照失败", "" + "拍照失败");
                }
            }

        } else if (requestCode == TAKE_PHOTO) {
            // The camera Intent carries no data here; the photo is read from the file that
            // TakePicture named.
            File picture = new File(photoPath);
            SetphotoZoom(Uri.fromFile(picture), cmId, picture);
        } else if (requestCode == INT_QE_CODE) {
            if (data != null) {
                // A QR image from the link screen goes into the template's QR view if there is
                // one. Otherwise the previous floating QR sticker is removed and a new one is
                // added, so only one ever exists.
                Bitmap bitmap = BitmapFactory.decodeFile(data.getExtras().getString("qrcode"));
                if (imageQrcID > 0) {
                    ImageView iv_qrcode = (ImageView) findViewById(imageQrcID);
                    iv_qrcode.setImageBitmap(bitmap);
                } else {
                    Drawable drawable = new BitmapDrawable(bitmap);
                    if (addactQrsSticker == null) {
                        addactQrsSticker = new DrawableSticker(drawable);
                        stickerView.addSticker(addactQrsSticker, 1);
                    } else {
                        stickerView.remove(addactQrsSticker);
                        addactQrsSticker = new DrawableSticker(drawable);

                        stickerView.addSticker(addactQrsSticker, 1);
                    }
                }
            }
        } else if (resultCode == INT_STICKER_VIEW) {
            // The sticker id comes from msticker_id, or from sticker_id when msticker_id is empty.
            // After the image loads, the sticker is added as a new one if the library was opened
            // from the list's first entry; otherwise it replaces the selected sticker.
            Bundle b = data.getExtras();
            final String url = b.getString("url_pic_sticker", "");
            msticker_id = b.getString("msticker_id", "");
            final String sticker_id = b.getString("sticker_id", "");
            Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Drawable drawable = new BitmapDrawable(resource);
                    DrawableSticker drawableSticker = new DrawableSticker(drawable);
                    if (TextUtils.isEmpty(msticker_id) && !TextUtils.isEmpty(sticker_id)) {
                        drawableSticker.setStickerId(sticker_id);
                    } else {
                        drawableSticker.setStickerId(msticker_id);
                    }

                    if (requestCode == INT_STICKER_POSTION) {
                        stickerView.addSticker(drawableSticker, 1);
                    } else {
                        stickerView.replace(drawableSticker);
                    }
                }
            });
        } else if (resultCode == INT_MODE_TEST) {

        } else {
            // A phrase from the text library becomes a multi-line ("2") text sticker of size 28
            // with the next stick_id.
            if (requestCode == textLibraryCode) {
                if (data != null) {
                    String text = data.getStringExtra("text");
                    TextSticker textSticker = new TextSticker(this);
                    textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
                    textSticker.setText(text);
                    textSticker.setId(stick_id);
                    textSticker.setTextSize(28);
                    stick_id++;
                    textSticker.resizeText();
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                    textSticker.setTextType("2");
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                    l_stick_txt.add(textSticker);

                    stickerView.addSticker(textSticker, 1);
                }
            } else if (requestCode == PictureUtils.PHOTO_RESULT && resultCode == RESULT_OK) {

                String filePath = PictureUtils.mFilePath;
                try {
                    Bimp.revitionImageSize(filePath);
                    switch (getPicFrom) {
                        case picFromqrcode:
                            if (imageQrcID > 0) {
                                ImageView iv_qrcode = (ImageView) findViewById(imageQrcID);
                                iv_qrcode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            } else {
                                Drawable drawable = new BitmapDrawable(BitmapFactory.decodeFile(filePath));
                                if (addactQrsSticker == null) {
                                    addactQrsSticker = new DrawableSticker(drawable);
                                    stickerView.addSticker(addactQrsSticker, 1);
                                } else {
                                    stickerView.remove(addactQrsSticker);
                                    addactQrsSticker = new DrawableSticker(drawable);
                                    stickerView.addSticker(addactQrsSticker, 1);
                                }
                            }
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Puts a picked picture in its place. default_id 1001, set by the background library, makes it
     * the background of canvas child 0 (as its image if child 0 is an ImageView). A QR pick is
     * sent to cropping and comes back later as PHOTO_RESULT. Anything else goes into the photo
     * cell whose id is default_id.
     */
    public void SetphotoZoom(Uri uri, int cm, File file) {
        Bitmap bitmap = Bimp.getBitmapFromUri(this, uri);
        if (bitmap == null) {
            showToast("获取图片失败");
        } else if (default_id == 1001) {
            //更换背景图
            mnewBitmap = bitmap;
            View childAt1 = relative.getChildAt(0);
            if (childAt1 instanceof ImageView) {
                ImageView childAt = (ImageView) childAt1;
                if (childAt != null) {
                    childAt.setImageBitmap(mnewBitmap);
                }
            } else {
                childAt1.setBackgroundDrawable(new BitmapDrawable(mnewBitmap));
            }
        } else if (getPicFrom == picFromqrcode) {
            PictureUtils.photoZoom(this, uri, file);
        } else {
            Bitmap bitmapFromFile = PosterFileUtils.getBitmapFromFile(file);
            // The view with id default_id is a photo cell: a UserImageView in both formats (the
            // TouchImageForPosterView cells of setpostpic are UserImageViews too).
            UserImageView image = (UserImageView) findViewById(default_id);
            // Each photo is stored at the index of its cell, so a reload puts it back in the same cell.
            int cellIndex = relative.indexOfChild((View) image.getParent());
            // Pads the list with nulls so set() can reach the cell's slot. For example, cell index
            // 3 with a list of size 1 adds three nulls (size 4) before index 3 is set. In the new
            // format setpostpic adds the cell containers first to a fresh canvas, so the child
            // index equals the cell's loop index.
            while (l_bitmap.size() <= cellIndex) {
                l_bitmap.add(null);
            }
            l_bitmap.set(cellIndex, bitmapFromFile);
            LogUtils.d("l_pic", "l_pic的长度===" + l_pic.size());
            // The placeholder is drawn as the background, so it is cleared and the cell is marked
            // as no longer showing the default image.
            image.setIsDefaultImg(false);
            image.setBackground(null);
            image.setImageBitmap(bitmapFromFile);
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

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        LogUtils.d("onKeyboardChange", "view_keyboard_height===" + view_keyboard_height);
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
        if (alter_sticker_pop != null && isShow) {
            linear_mode.setVisibility(View.GONE);
        } else if (alter_sticker_pop != null && !isShow) {
            linear_mode.setVisibility(linear_mode_status);
        }
        if (pw_comment != null && isShow) {
            linear_mode.setVisibility(View.GONE);
        } else if (pw_comment != null && !isShow) {
            linear_mode.setVisibility(linear_mode_status);
        }
    }

    /**
     * Deletes any earlier copy, downloads the template zip to savePath and unzips it into
     * unZipPath. Only when unzipping returns 0 is the zip recorded in the database with the id and
     * thumbnail of postLists[position], and addressname moved to the new folder before the
     * template is rebuilt from it.
     */
    private void xUtils_Download(String url, final String savePath, final String unZipPath, final int position) {
        FileUtil.DeleteFolder(savePath);
        FileUtil.DeleteFolder(unZipPath);
        HttpUtils http = new HttpUtils();
        http.download(url, savePath, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                CustomProgress.show(NewModeforNewFraglayoutActivity.this, "加载中.....", true, null);
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                File unFile = new File(unZipPath);
                if (!unFile.exists()) {
                    unFile.mkdirs();
                }
                File file = new File(savePath);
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
                    addressname = unZipPath;
                    String result = getdatafromassets(unZipPath);
                    getProportion(result);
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

    /**
     * Picks a background colour: the entry is marked selected, applied to the canvas and stored in
     * background_default so the loaders use it over the template's own colour. The whole template
     * is then rebuilt from addressname; if the rebuild throws, a toast is shown and the activity
     * closes. Picked photos come back from l_bitmap.
     */
    @Override
    public void ShortClick(View view, int position) {
        for (int j = 0; j < l_mode_color.size(); j++) {
            l_mode_color.get(j).setIsSelect("0");
        }
        l_mode_color.get(position).setIsSelect("1");
        relative.setBackgroundColor(Color.parseColor(l_mode_color.get(position).getColor_name()));
        background_mode_color = Color.parseColor(l_mode_color.get(position).getColor_name());
        background_default = l_mode_color.get(position).getColor_name();
        adapter_color.notifyDataSetChanged();
        String result = getdatafromassets(addressname);
        try {
            getProportion(result);
        } catch (Exception e) {
            showToast("模板加载失败");
            finish();
        }
    }

    @Override
    public void LongClick(View view, int position) {
    }

    /**
     * The back key is always consumed: any progress dialog is closed and the same exit
     * confirmation as the back arrow is shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CustomProgress.dialogIshowing()) {
                CustomProgress.hideProgress();
            }
            DialogUtil.showCustomDialogPic(this, "当前海报正在编辑，是否继续退出?", "退出", "继续编辑", new DialogUtil.MyCustomDialogListener3() {
                @Override
                public void ok() {
                    finish();
                }

                @Override
                public void no() {

                }

                @Override
                public void message() {

                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches recommended background templates for posterid. On success the raw JSON is cached
     * under "PosterJson" and then applied. On failure the cached copy is used after postLists is
     * cleared.
     */
    private void getData(int isFrist, boolean isShowDailog) {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                mCache.remove("PosterJson");
                mCache.put("PosterJson", jsonStr);
                setVisibleData(jsonStr);
            }

            @Override
            public void sendFail(ExceptionType s) {
                //请求失败时使用缓存数据
                String PosterJson = mCache.getAsString("PosterJson");
                postLists.clear();
                setVisibleData(PosterJson);
            }

            @Override
            public void finish() {
            }
        });
        RequestParams params = new RequestParams();
        params.put("posterid", posterid);
        http.post("https://api.poster.example/api.php?m=poster.recommendMasterimg", params, isShowDailog);
    }

    /**
     * Only errno "0" is used. The rst list is appended after the entries already in postLists, and
     * the same list object is handed to the adapter. A size check of >= 0 holds for any list, so
     * any non-null result is appended.
     */
    private void setVisibleData(String arg1) {
        try {
            JSONObject obj = new JSONObject(arg1);
            if ("0".equals(obj.getString("errno"))) {
                List<SecondPosterBean> ll = FastJsonUtils.getObjectsList(obj.getString("rst"), SecondPosterBean.class);
                if (ll != null && ll.size() >= 0) {
                    postLists.addAll(ll);
                    adapter_mode.setList(postLists);
                    adapter_mode.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UIUtils.Toast("分享成功", true);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    /**
     * Sizes a canvas to fit a background bitmap: landscape fits by width, portrait by height. For
     * example, 2000x1000 with screen_x 1000 gives a ratio of 2 and a 1000x500 canvas. The bitmap
     * becomes its background, and an empty sticker layer and the similar strip are added.
     */
    private void loadnewmodeforfirstposition(Bitmap mbitmap, String str) {
        double lw = mbitmap.getWidth();
        double lh = mbitmap.getHeight();
        double sw = screen_x;
        double sh = screen_y;
        LogUtils.d("screen", "lw===" + lw);
        LogUtils.d("screen", "lh===" + lh);
        LogUtils.d("screen", "sw===" + sw);
        LogUtils.d("screen", "sh===" + sh);
        double dou_pro;
        if (lw >= lh) {
            dou_pro = lw / sw;
        } else {
            dou_pro = lh / sh;
        }
        double rlwidth = lw / dou_pro;
        double rlheigth = lh / dou_pro;
        relative = new StickerView(this);
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams((int) rlwidth, (int) rlheigth);
        relative.setLayoutParams(rl);
        linear_this.addView(relative);
        relative.setBackground(new BitmapDrawable(mbitmap));
        addstickerview("", 1.0);
        addsameStickers();
    }

    /**
     * Builds new-format photo cells from four parallel JSON arrays (frame, mask path, z-index,
     * id), read by the same index. A parse error stops the list where it failed, and only earlier
     * cells are built. Cells are added in array order, each as a container at its frame with a
     * TouchImageForPosterView of the template id that fills it.
     */
    private void setpostpic(PosterNewBean poster_data, double d_pro) {
        List<PosterNewPictureBean> l_user = new ArrayList<>();
        String cellFrames = poster_data.getCellFrames();
        String cellPaths = poster_data.getCellPaths();
        String cellZIndexs = poster_data.getCellZIndexs();
        String cellIDs = poster_data.getCellIDs();
        try {
            JSONArray arrayf = new JSONArray(cellFrames);
            JSONArray arrayp = new JSONArray(cellPaths);
            JSONArray arrayz = new JSONArray(cellZIndexs);
            JSONArray arrayid = new JSONArray(cellIDs);
            for (int i = 0; i < arrayf.length(); i++) {
                PosterNewPictureBean bb = new PosterNewPictureBean();
                bb.setCellFrame(arrayf.opt(i).toString());
                bb.setCellPath(arrayp.opt(i).toString());
                bb.setCellZIndex(arrayz.opt(i).toString());
                bb.setCellID(arrayid.opt(i).toString());
                l_user.add(bb);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        poster_data.getCellFrames();
        Canvas canvas = new Canvas();
        for (int i = 0; i < l_user.size(); i++) {
            PosterNewPictureBean b_image = l_user.get(i);
            String img_address = b_image.getCellFrame();
            String marsks = b_image.getCellPath();
            String[] sys = img_address.split(",");
            int img_l = (int) (Double.parseDouble(sys[0].trim()) / d_pro);
            int img_t = (int) (Double.parseDouble(sys[1].trim()) / d_pro);
            int img_width = (int) (Double.parseDouble(sys[2].trim()) / d_pro);
            int img_height = (int) (Double.parseDouble(sys[3].trim()) / d_pro);

            RelativeLayout relative_image = new RelativeLayout(this);
            FrameLayout.LayoutParams rmparams = new FrameLayout.LayoutParams(img_width, img_height);
            rmparams.leftMargin = img_l;
            rmparams.topMargin = img_t;
            relative_image.setLayoutParams(rmparams);
            relative_image.setGravity(Gravity.CENTER);
            relative.addView(relative_image);
            final TouchImageForPosterView image_sys = new TouchImageForPosterView(this);
            RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image_sys.setLayoutParams(etparams);
            relative_image.addView(image_sys);
            image_sys.setId(Integer.parseInt(b_image.getCellID()));
            image_sys.setScaleType(ImageView.ScaleType.MATRIX);
            l_pic.add(image_sys);
            image_sys.setDrawingCacheEnabled(true);
            // The mask shape is drawn around the cell using the canvas colour; all cells share one
            // Canvas object.
            if (!TextUtils.isEmpty(marsks)) {
                BitmapDrawUtil.setoutlayoutshape(this, relative_image, etparams, img_width, img_height, marsks, d_pro, background_mode_color, canvas);
            }
            // Photos picked earlier are stored in l_bitmap at their cell's index and reused here by index.
            // A cell without an entry, or whose entry is null, shows the placeholder.
            if (l_bitmap.size() > i) {
                if (l_bitmap.get(i) == null) {
                    image_sys.setBackgroundResource(R.drawable.bg_poster_default);
                } else {
                    // The stored photo is scaled to the cell size before display, so a cell that
                    // got smaller after a size change still fits.
                    image_sys.setImageBitmap(Bimp.getBitmap(l_bitmap.get(i), img_width, img_height));
                }
            } else {
                image_sys.setBackgroundResource(R.drawable.bg_poster_default);
            }
            // A tap records the cell id and marks the pick as a photo, so SetphotoZoom puts the
            // picture back into this cell.
            image_sys.setOnCustonClickListener(new TouchImageForPosterView.OnCustonClickListener() {
                @Override
                public void onCustomClick() {
                    default_id = image_sys.getId();
                    getPicFrom = 0;
                    setpicture(image_sys.getId());
                }

                @Override
                public void getNewMatrix(Bitmap bitmap, Matrix matrix) {

                }
            });
        }
    }

    /**
     * Picks a builder for each new-format view, in this order: view_id "0" is a decoration, then a
     * non-empty qrType makes a QR view, then non-empty default text makes a text view, and
     * anything else is a small icon. For example, an entry with view_id "5", a qrType and some
     * text becomes a QR view.
     */
    private void addposterview(String data, double d_pro) {
        List<PosterNewViewBean> l_bean = FastJsonUtils.getObjectsList(data, PosterNewViewBean.class);
        for (int i = 0; i < l_bean.size(); i++) {
            PosterNewViewBean bean = l_bean.get(i);
            if (bean.getView_id().equalsIgnoreCase("0")) {
                setsys(bean, d_pro);
            } else if (!TextUtils.isEmpty(bean.getQrType())) {
                setqrd(bean, d_pro);
            } else if (!TextUtils.isEmpty(bean.getDeafult_text())) {
                setpostertext(bean, d_pro);
            } else {
                setsamallicon(bean, d_pro);
            }
        }
    }

    /**
     * Decoration at its frame, showing the first PNG whose path contains the image name. When a
     * mask is set, its outline is drawn on the canvas itself at the same frame.
     */
    private void setsys(PosterNewViewBean bean, double d_pro) {
        String sys_address = bean.getFrame();
        String[] sys = sys_address.split(",");
        int sys_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
        int sys_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
        int sys_width = (int) (Integer.parseInt(sys[2].trim()) / d_pro);
        int sys_height = (int) (Integer.parseInt(sys[3].trim()) / d_pro);
        ImageView image_sys = new ImageView(this);
        FrameLayout.LayoutParams etparams = new FrameLayout.LayoutParams(sys_width, sys_height);
        etparams.leftMargin = sys_l;
        etparams.topMargin = sys_t;
        image_sys.setLayoutParams(etparams);
        String image_test = bean.getImage_name();
        String mask = bean.getMask();
        if (!TextUtils.isEmpty(image_test)) {
            for (String s : l_local_png) {
                if (s.contains(image_test)) {
                    Bitmap b_local = BitmapFactory.decodeFile(s);
                    image_sys.setImageBitmap(b_local);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(mask)) {
            Canvas canvas = new Canvas();
            if (!TextUtils.isEmpty(mask)) {
                BitmapDrawUtil.setoutlayoutshape(this, relative, etparams, sys_width, sys_height, mask, d_pro, background_mode_color, canvas);
            }
        }
        relative.addView(image_sys);
    }

    /**
     * Adds an icon only when it has an image name, no mask, and a name other than "headImage";
     * every other entry adds nothing. If no PNG matches, the placeholder background is shown.
     */
    private void setsamallicon(PosterNewViewBean bean, double d_pro) {
        String sys_address = bean.getFrame();
        String[] sys = sys_address.split(",");
        int sys_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
        int sys_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
        int sys_width = (int) (Integer.parseInt(sys[2].trim()) / d_pro);
        int sys_height = (int) (Integer.parseInt(sys[3].trim()) / d_pro);
        ImageView image_sys = new ImageView(this);
        FrameLayout.LayoutParams etparams = new FrameLayout.LayoutParams(sys_width, sys_height);
        etparams.leftMargin = sys_l;
        etparams.topMargin = sys_t;
        image_sys.setLayoutParams(etparams);
        String image_test = bean.getImage_name();
        String mask = bean.getMask();
        if (!TextUtils.isEmpty(image_test) && TextUtils.isEmpty(mask) && !image_test.equalsIgnoreCase("headImage")) {
            Bitmap b_local = null;
            for (String s : l_local_png) {
                if (s.contains(image_test)) {
                    b_local = BitmapFactory.decodeFile(s);
                    image_sys.setImageBitmap(b_local);
                    break;
                }
            }
            if (b_local == null) {
                image_sys.setBackgroundResource(R.drawable.bg_poster_default);
            }
            Canvas canvas = new Canvas();
            if (!TextUtils.isEmpty(mask)) {
                BitmapDrawUtil.setoutlayoutshape(this, relative, etparams, sys_width, sys_height, mask, d_pro, background_mode_color, canvas);
            }
            relative.addView(image_sys);
            return;
        }
    }

    /**
     * New-format QR view: its id comes from view_id and it starts with the sample image. A tap
     * stores the id as imageQrcID so the next QR image replaces this view's picture.
     */
    private void setqrd(PosterNewViewBean bean, double d_pro) {
        String[] sys = bean.getFrame().split(",");
        int qrs_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
        int qrs_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
        int qrs_width = (int) (Integer.parseInt(sys[2].trim()) / d_pro);
        int qrs_height = (int) (Integer.parseInt(sys[3].trim()) / d_pro);
        final ImageView img_qrs = new ImageView(this);
        FrameLayout.LayoutParams etparams = new FrameLayout.LayoutParams(qrs_width, qrs_height);
        etparams.leftMargin = qrs_l;
        etparams.topMargin = qrs_t;
        img_qrs.setId(Integer.parseInt(bean.getView_id()));
        img_qrs.setLayoutParams(etparams);
        relative.addView(img_qrs);
        img_qrs.setImageResource(R.drawable.qrcodeone);
        img_qrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageQrcID = default_id = img_qrs.getId();
                setqrcode();
            }
        });
    }

    /**
     * New-format text view in a container at its frame. The size is in dip: font_size divided by
     * 1.6, so 32 gives 20 dip. A null colour falls back to black.
     */
    private void setpostertext(PosterNewViewBean bean, double d_pro) {
        String[] sys = bean.getFrame().split(",");
        int txt_l = (int) (Double.parseDouble(sys[0].trim()) / d_pro);
        int txt_t = (int) (Double.parseDouble(sys[1].trim()) / d_pro);
        int txt_width = (int) (Double.parseDouble(sys[2].trim()) / d_pro);
        int txt_height = (int) (Double.parseDouble(sys[3].trim()) / d_pro);
        RelativeLayout relative_text = new RelativeLayout(this);
        FrameLayout.LayoutParams rmparams = new FrameLayout.LayoutParams(txt_width, txt_height);
        rmparams.leftMargin = txt_l;
        rmparams.topMargin = txt_t;
        relative_text.setLayoutParams(rmparams);
        relative.addView(relative_text);
        final LetterSpacingTextView txt_sys = new LetterSpacingTextView(this);
        RelativeLayout.LayoutParams etparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        txt_sys.setLayoutParams(etparams);
        txt_sys.setId(Integer.parseInt(bean.getView_id()));
        txt_sys.setText("" + bean.getDeafult_text());
        txt_sys.setTextColor(Color.parseColor(bean.getText_color() == null ? "#000000" : bean.getText_color()));
        txt_sys.setGravity(Integer.parseInt(bean.getAlignment()));
        txt_sys.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (Float.parseFloat(bean.getFont_size()) / default_text_size));
        relative_text.addView(txt_sys);
        l_txt.add(txt_sys);
        // On tap the popup is built first, because setcommentpop replaces ftadapter, and only then
        // is the font selection reset to entry 0 and the new adapter notified. The panel's
        // visibility is saved before it is hidden, so onKeyboardChange can restore it.
        txt_sys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSameStickers();
                txt_id = txt_sys.getId();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                txt_id = txt_sys.getId();
                setcommentpop("");
                if (l_font_type.size() > 0) {
                    for (int j = 0; j < l_font_type.size(); j++) {
                        l_font_type.get(j).setIsSelected("0");
                    }
                    l_font_type.get(0).setIsSelected("1");
                    ftadapter.notifyDataSetChanged();
                }
                linear_mode_status = linear_mode.getVisibility();
                if (linear_mode.getVisibility() == View.VISIBLE) {
                    linear_mode.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates a new full-size transparent sticker layer on the current canvas for every build, so
     * stickers do not carry over from the previous canvas. The parsed stickers are placed in
     * z-index order, each at its frame moved up 10 px, with double width and height so fractions
     * are kept. Every PNG whose path contains the name becomes its own sticker.
     */
    private void addstickerview(String texts, double d_pro) {
        LogUtils.d("JsonData", "开始设置贴纸数据");
        stickerView = new StickerView(this);
        FrameLayout.LayoutParams rmparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        stickerView.setLayoutParams(rmparams);
        relative.addView(stickerView);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                    //两秒内再次点击视为双击，弹出文字编辑
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        exitTime = System.currentTimeMillis();
                        if (sticker instanceof TextSticker) {
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            LogUtils.d(TAG, "onStickerClicked单点时间");
                        }
                    } else {
                        linear_mode_status = linear_mode.getVisibility();
                        default_stick_id = sticker.getId();
                        if (linear_mode.getVisibility() == View.VISIBLE) {
                            linear_mode.setVisibility(View.GONE);
                        }
                        setdoubleclickstickerListener((TextSticker) sticker);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        LogUtils.d(TAG, "onStickerClicked双击时间");
                    }
                } else {
                    // Every non-text sticker is treated as a DrawableSticker. A tap remembers its
                    // sticker id, requests similar stickers and shows the strip.
                    DrawableSticker sticker1 = (DrawableSticker) sticker;
                    preSameStickerId = sticker1.getStickerId();
                    if (sticker1 != null) {
                        loadsameStickerList(sticker1.getStickerId());
                    }
                    if (sameSticks != null) {
                        sameSticks.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                LogUtils.d(TAG, "onStickerDeleted");
                hideSameStickers();
                default_stick_id = sticker.getId();
                if (sticker instanceof TextSticker) {
                    for (int i1 = 0; i1 < l_stick_txt.size(); i1++) {
                        if (default_stick_id == l_stick_txt.get(i1).getId()) {
                            l_stick_txt.remove(sticker);
                        }
                    }
                }
                LogUtils.d("", "l_stick_txt的长度=====" + l_stick_txt.size());
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                LogUtils.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                LogUtils.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                LogUtils.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                LogUtils.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });
        stickerView.removeAllStickers();
        if (!TextUtils.isEmpty(texts)) {
            List<StickerNewBean> l_sticker = FastJsonUtils.getObjectsList(texts, StickerNewBean.class);
            Collections.sort(l_sticker, new PosterZindexCompator());
            for (int i = 0; i < l_sticker.size(); i++) {
                StickerNewBean b_image = l_sticker.get(i);
                String sys_address = b_image.getFrame();
                String[] sys = sys_address.split(",");
                int sys_l = (int) (Integer.parseInt(sys[0].trim()) / d_pro);
                int sys_t = (int) (Integer.parseInt(sys[1].trim()) / d_pro);
                double sys_width = Integer.parseInt(sys[2].trim()) / d_pro;
                double sys_height = Integer.parseInt(sys[3].trim()) / d_pro;
                String imagename = b_image.getImage_name();
                for (String s : l_local_png) {
                    if (s.contains(imagename)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(s);
                        Drawable drawable = new BitmapDrawable(bitmap);
                        DrawableSticker drawableSticker = new DrawableSticker(drawable);
                        drawableSticker.setStickerId(b_image.getTid());
                        drawableSticker.setSpecLeft(sys_l);
                        drawableSticker.setSpecTop(sys_t - 10);
                        drawableSticker.setStickerHeight((float) sys_height);
                        drawableSticker.setStickerWidth((float) sys_width);
                        stickerView.addSticker(drawableSticker, 0);
                    }
                }
            }
        }
    }

    @Override
    public void MyModeItemLongClick(View view, int position) {
    }

    /**
     * Position 0 is the background library: default_id 1001 makes SetphotoZoom use the picked
     * photo as the background. Any other position marks that template and loads its image into
     * canvas child 0, as the bitmap of an ImageView or else as the view's background drawable.
     */
    @Override
    public void MyModeItemClick(View view, int position) {
        hideSameStickers();
        postition_Uppage = position;
        if (position == 0) {
            //第一项为背景库，从相册或拍照选择背景
            default_id = 1001;
            setpicture(1001);
        } else {
            for (int j = 0; j < postLists.size(); j++) {
                postLists.get(j).setIsSelected("0");
            }
            postLists.get(position).setIsSelected("1");
            adapter_mode.notifyDataSetChanged();
            String url = postLists.get(position).getImg();
            if (relative != null && !TextUtils.isEmpty(url)) {
                final View childAt = relative.getChildAt(0);
                if (childAt instanceof ImageView) {
                    final ImageView imageView = (ImageView) childAt;
                    Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                        }
                    });
                } else {
                    stickerView.setBackgroundColor(Color.TRANSPARENT);
                    Glide.with(this).load(url).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            childAt.setBackgroundDrawable(resource);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void MyModeStickerItemLongClick(View view, int position) {
    }

    /**
     * Position 0 opens the sticker library with the cached hot list; any other position adds or
     * replaces a sticker from stickerList.
     */
    @Override
    public void MyModeStickerItemClick(View view, int position) {
        hideSameStickers();
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(this, StickerLibaryActivity.class);
            intent.putExtra("hotStickerListJson", hotStickerListJson);
            startActivityForResult(intent, INT_STICKER_POSTION);
        } else {
            addorreplaceSticker("1", position);
        }
    }

    /**
     * Type "2" takes from the similar list and keeps preSameStickerId; type "1" takes from the
     * main list and makes its sid the new family. After the image loads, a selected drawable
     * sticker (handlingSticker) is replaced; with none selected, or a text sticker selected, a new
     * one is added.
     */
    private void addorreplaceSticker(String type, final int position) {
        if ("2".equals(type)) {
            String url = samestickerList.get(position).getUrl();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        DrawableSticker drawableSticker = new DrawableSticker(drawable);
                        drawableSticker.setStickerId(preSameStickerId);
                        if (stickerView.handlingSticker != null && !(stickerView.handlingSticker instanceof TextSticker)) {
                            stickerView.replace(drawableSticker);
                        } else {
                            stickerView.addSticker(drawableSticker);
                        }
                    }
                });
            }
        } else {
            String url = stickerList.get(position).getThumb();
            preSameStickerId = stickerList.get(position).getSid();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        DrawableSticker drawableSticker = new DrawableSticker(drawable);
                        drawableSticker.setStickerId(stickerList.get(position).getSid());
                        if (stickerView.handlingSticker != null && !(stickerView.handlingSticker instanceof TextSticker)) {
                            stickerView.replace(drawableSticker);
                        } else {
                            stickerView.addSticker(drawableSticker, 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches recommended stickers. The raw response is kept for the library screen, and a
     * "library" placeholder is put first so list position 0 opens the library.
     */
    private void loadStickerList(String posterid) {
        stickerList.clear();
        RequestParams params = new RequestParams();
        params.put("posterid", posterid);
        AsyncHttpUtil.post("https://api.poster.example/api.php?m=poster.recommendSticker", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                hotStickerListJson = s;
                LogUtils.i("贴纸列表", "" + s);
                try {
                    List<SecondPosterBean> products = FastJsonUtils.getObjectsList(new JSONObject(s).getString("rst"), SecondPosterBean.class);
                    if (products != null && products.size() >= 0) {
                        SecondPosterBean bean0 = new SecondPosterBean();
                        bean0.setTitle("贴纸库");
                        stickerList.add(bean0);
                        stickerList.addAll(products);
                        adapter_color.setList(stickerList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * A horizontal strip for similar stickers is added to the current canvas 350 px above
     * screen_y, with 15 dp side margins. It starts invisible and is created again with each
     * canvas.
     */
    private void addsameStickers() {
        sameSticks = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        sameSticks.setLayoutManager(manager);
        sameStickerAdapter = new PoseterSameStickerAdapter(this);
        sameSticks.setAdapter(sameStickerAdapter);
        sameSticks.setBackgroundResource(R.color.mx_bg_color);
        sameStickerAdapter.setSamePostersListener(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UIUtils.dp2px(15), screen_y - 350, UIUtils.dp2px(15), 0);
        sameSticks.setLayoutParams(layoutParams);
        relative.addView(sameSticks);
        sameSticks.setVisibility(View.INVISIBLE);
    }

    /**
     * Empties the similar list and shows the strip at once, then asks for stickers similar to sId.
     * rst holds a JSON string whose otherImgs array becomes the new list.
     */
    private void loadsameStickerList(String sId) {
        samestickerList.clear();
        if (sameSticks != null) {
            sameSticks.setVisibility(View.VISIBLE);
            sameStickerAdapter.notifyDataSetChanged();
        }
        RequestParams params = new RequestParams();
        params.put("sid", sId);
        AsyncHttpUtil.post("https://api.poster.example/api.php?m=poster.similarStickers", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject obj = new JSONObject(s);
                    if (obj != null && !TextUtils.isEmpty(obj.getString("rst"))) {
                        List<SecondPosterBean> products = FastJsonUtils.getObjectsList(new JSONObject(obj.getString("rst")).getString("otherImgs"), SecondPosterBean.class);
                        if (products != null && products.size() >= 0) {
                            samestickerList.addAll(products);
                            sameStickerAdapter.setList(samestickerList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Hides the strip and empties its list so an old result cannot be tapped.
     */
    private void hideSameStickers() {
        if (sameSticks != null) {
            sameSticks.setVisibility(View.GONE);
        }
        if (samestickerList != null) {
            samestickerList.clear();
        }
    }

    @Override
    public void onSamePotersMoreClick(int position) {
    }

    @Override
    public void onSamePotersItemClick(int position) {
        addorreplaceSticker("2", position);
    }

    /**
     * Builds the three text tools (single line, multi line, text library) when the request
     * succeeds, whatever the response holds. Their order matches positions 0 to 2 in
     * onTextModeItemClick.
     */
    private void loadTextList() {
        textModeList.clear();
        RequestParams params = new RequestParams();
        params.put("posterid", posterid);
        AsyncHttpUtil.post("https://api.poster.example/", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                LogUtils.i("贴纸列表", "" + s);
                PosterTextandcodeBean bean0 = new PosterTextandcodeBean();
                bean0.setTitle("单行文字");
                bean0.setImageresId(R.drawable.single_text);
                textModeList.add(bean0);
                PosterTextandcodeBean bean1 = new PosterTextandcodeBean();
                bean1.setTitle("多行文字");
                bean1.setImageresId(R.drawable.multiline_text);
                textModeList.add(bean1);
                PosterTextandcodeBean bean2 = new PosterTextandcodeBean();
                bean2.setTitle("文字库");
                bean2.setImageresId(R.drawable.text_library);
                textModeList.add(bean2);
                textModeAdapter.setList(textModeList);
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                super.onFailure(throwable, s);
                PosterTextandcodeBean bean0 = new PosterTextandcodeBean();
                bean0.setTitle("贴纸库");
                textModeList.add(bean0);
                textModeAdapter.setList(textModeList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onTextModeItemClick(int position) {
        if (position == 0) {
            TextSticker textSticker = new TextSticker(this);
            textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
            textSticker.setText("双击修改文字");
            textSticker.setId(stick_id);
            stick_id++;
            textSticker.resizeText();
            textSticker.setTextSize(18);
            textSticker.setTextType("1");
            l_stick_txt.add(textSticker);
            stickerView.addSticker(textSticker, 1);
        } else if (position == 1) {
            TextSticker textSticker = new TextSticker(this);
            textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
            textSticker.setText("双击修改文字");
            textSticker.setId(stick_id);
            stick_id++;
            textSticker.resizeText();
            textSticker.setTextType("2");
            textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
            textSticker.setTextSize(18);
            l_stick_txt.add(textSticker);
            stickerView.addSticker(textSticker, 1);
        } else if (position == 2) {
            Intent text = new Intent();
            text.setClass(this, TextLibraryActivity.class);
            startActivityForResult(text, textLibraryCode);
        }
    }

    /**
     * Scales the view on both axes at once from 1 to scale over 500 ms, slowing down at the end.
     */
    public void rotateyAnimRun(View view, int type, float scale) {
        AnimatorSet animatorSet = new AnimatorSet();

        float mStart = 1;
        float mEnd = scale;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", mStart, mEnd);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", mStart, mEnd);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * A template with target_size uses the old layout and any other the new one. Empty input or a
     * parse result of null builds nothing.
     */
    private void getProportion(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            TemplateBean templateBean = FastJsonUtils.parseObject(jsonStr, TemplateBean.class);
            if (templateBean != null) {
                //有target_size的为旧版模板，否则按新版排版解析
                if (!TextUtils.isEmpty(templateBean.getTarget_size())) {
                    gkLoadoneposttype(jsonStr, templateBean);
                } else {
                    gkloadothermodeforposter(jsonStr);
                }
            }
        }
    }

    private void gkLoadoneposttype(String str, TemplateBean templateBean) {
        LogUtils.i("背景json", ":" + str);
        String sysImages = templateBean.getSysImages();
        String userImages = templateBean.getUserImages();
        String texts = templateBean.getTexts();
        String qrs = templateBean.getQrs();
        String contacts = templateBean.getContacts();
        String ydImages = templateBean.getYdImages();
        String sticker = templateBean.getSticker();
        if (!TextUtils.isEmpty(str)) {
            String target_size = templateBean.getTarget_size();
            // The first and last characters are dropped from target_size before the "w,h" split,
            // so a size wrapped in a pair of brackets parses to two integers.
            target_size = target_size.substring(1, target_size.length() - 1);
            String[] xy = target_size.split(",");
            int xx = Integer.parseInt(xy[0]);
            int yy = Integer.parseInt(xy[1]);
            double xwidth = Integer.parseInt(xy[0]);
            double xheight = Integer.parseInt(xy[1]);
            // Landscape fits by width. Portrait fits by height, and falls back to width if the
            // width would still be too wide. Examples: 1200x800 with screenwidth 1080 gives 1.111
            // and a 1080x720 canvas; 750x1334 with screen_y 1300 gives about 1.026 and about
            // 731x1300; 600x1000 with screen_y 1300 and screenwidth 500 first gives 0.769, but
            // 600/0.769 is 780, which is at least 500, so the result is 1.2 and the canvas is
            // 500x833.
            if (xwidth >= xheight) {
                if (xwidth >= screenwidth) {
                    proportion = xwidth / screenwidth;
                } else {
                    proportion = xwidth / screenwidth;
                }
            } else if (xheight >= screen_y) {
                proportion = xheight / screen_y;
            } else {
                proportion = xheight / screen_y;
                if (xwidth / proportion >= screenwidth) {
                    proportion = xwidth / screenwidth;
                }
            }
            double lw = xx;
            double lh = yy;
            double rlwidth = lw / proportion;
            double rlheigth = lh / proportion;
            // The old canvas is removed, so a rebuild never stacks two canvases in linear_this.
            if (relative != null) {
                linear_this.removeView(relative);
            }
            relative = new StickerView(this);
            LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams((int) rlwidth, (int) rlheigth);
            relative.setLayoutParams(rl);
            // A colour the user picked earlier (background_default) wins over the template's
            // back_color.
            if (TextUtils.isEmpty(background_default)) {
                relative.setBackgroundColor(Color.parseColor(templateBean.getBack_color()));
                background_mode_color = Color.parseColor(templateBean.getBack_color());
            } else {
                relative.setBackgroundColor(Color.parseColor(background_default));
                background_mode_color = Color.parseColor(background_default);
            }
            linear_this.addView(relative);
            // Build order sets the drawing order: decorations, photo cells, ydImages, then the
            // sticker layer, and after it the texts, which need stickerView. QR views and contacts
            // come next, and the similar strip goes last so it is on top.
            addsysImage(sysImages, proportion);
            addUserImage(userImages, proportion);
            addsticker(ydImages, proportion);
            addstickerview(sticker, proportion);
            addtextview(texts, proportion);
            addqrsview(qrs, proportion);
            addcontacts(contacts, proportion);
            addsameStickers();
        } else {
            showToast("模板加载失败！");
        }
    }

    private void gkloadothermodeforposter(String data) {
        if (TextUtils.isEmpty(data)) {
            showToast("数据错误，加载模板失败！");
        } else {
            PosterNewBean poster_data = FastJsonUtils.parseObject(data, PosterNewBean.class);
            String totleSize = poster_data.getTotleSize();
            String views = poster_data.getViews();
            if (!TextUtils.isEmpty(totleSize)) {
                // totleSize is a plain "w,h" pair and is scaled with the same rules as the old
                // format.
                String[] xy = totleSize.split(",");
                int xx = Integer.parseInt(xy[0]);
                int yy = Integer.parseInt(xy[1]);
                double xwidth = Integer.parseInt(xy[0]);
                double xheight = Integer.parseInt(xy[1]);
                if (xwidth >= xheight) {
                    if (xwidth >= screenwidth) {
                        proportion = xwidth / screenwidth;
                    } else {
                        proportion = xwidth / screenwidth;
                    }
                } else if (xheight >= screen_y) {
                    proportion = xheight / screen_y;
                } else {
                    proportion = xheight / screen_y;
                    if (xwidth / proportion >= screenwidth) {
                        proportion = xwidth / screenwidth;
                    }
                }
                double lw = xx;
                double lh = yy;
                double rlwidth = lw / proportion;
                double rlheigth = lh / proportion;
                if (relative != null) {
                    linear_this.removeView(relative);
                }
                relative = new StickerView(this);
                LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams((int) rlwidth, (int) rlheigth);
                relative.setLayoutParams(rl);
                if (TextUtils.isEmpty(background_default)) {
                    relative.setBackgroundColor(Color.parseColor(poster_data.getBack_color()));
                    background_mode_color = Color.parseColor(poster_data.getBack_color());
                } else {
                    relative.setBackgroundColor(Color.parseColor(background_default));
                    background_mode_color = Color.parseColor(background_default);
                }
                linear_this.addView(relative);
                // Cells go first so their child index equals their array index, which the l_bitmap
                // lookup relies on. Then the other views, an empty sticker layer, and the strip on
                // top.
                setpostpic(poster_data, proportion);
                addposterview(views, proportion);
                addstickerview("", proportion);
                addsameStickers();
            } else {
                showToast("模板加载失败！");
            }
        }
    }

    /**
     * Builds the four QR sources in the order their positions are handled: 0 a link screen that
     * returns a QR file, 1 the user's activities, 2 the stored business card content, 3 a picture
     * from the album.
     */
    private void initTwoCode() {
        twoCdeModeList.clear();
        twobarcode_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        twocodeModeAdapter = new PosterTwoCodeAdapter(this);
        twobarcode_recycler.setAdapter(twocodeModeAdapter);
        PosterTextandcodeBean bean = new PosterTextandcodeBean();
        bean.setTitle("生成链接");
        bean.setImageresId(R.drawable.qrclink_icon);
        twoCdeModeList.add(bean);
        PosterTextandcodeBean bean1 = new PosterTextandcodeBean();
        bean1.setTitle("活动");
        bean1.setImageresId(R.drawable.qrcactivity_icon);
        twoCdeModeList.add(bean1);
        PosterTextandcodeBean bean2 = new PosterTextandcodeBean();
        bean2.setTitle("我的名片");
        bean2.setImageresId(R.drawable.qrcbusinesscard_icon);
        twoCdeModeList.add(bean2);
        PosterTextandcodeBean bean3 = new PosterTextandcodeBean();
        bean3.setTitle("来自相册");
        bean3.setImageresId(R.drawable.qrcodefromloc);
        twoCdeModeList.add(bean3);
        twocodeModeAdapter.setList(twoCdeModeList);
        twocodeModeAdapter.setOnTwoCodeItemClickListener(new PosterTwoCodeAdapter.OnOnTwoCodeItemClickListener() {
            @Override
            public void onTextModeItemClick(int position) {
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setClass(NewModeforNewFraglayoutActivity.this, WebAddressActivity.class);
                    startActivityForResult(intent, INT_QE_CODE);
                } else if (position == 1) {
                    // If the activity list has not loaded yet, this tap only starts loading it,
                    // and the user has to tap again once isLoadedActlist is true.
                    if (isLoadedActlist) {
                        PosterQrcActivityDialog.showDialog(NewModeforNewFraglayoutActivity.this, mActlist, new PosterQrcActivityDialog.OnQRCClick() {
                            @Override
                            public void itemClick(int positon) {
                                if (mActlist != null) {
                                    getqrcodeimage(mActlist.get(positon).getShortUrl());
                                }
                            }

                            @Override
                            public void createActivity() {
                                Intent intent = new Intent(NewModeforNewFraglayoutActivity.this, CreateAcivitiesActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        loadactivityListData(-2, false);
                    }
                } else if (position == 2) {
                    String qrccode = BaseApplication.getInstance().getBaseSharePreference().readcompanyQrcCode();
                    if (!TextUtils.isEmpty(qrccode)) {
                        getqrcodeimage(qrccode);
                    }
                } else if (position == 3) {
                    getPictoQrcode();
                }
            }
        });
    }

    /**
     * Loads page pageNo of the user's activities into mActlist. errno "0" replaces the list and
     * sets isLoadedActlist; any other errno shows errmsg.
     */
    private void loadactivityListData(int isFirst, boolean isDialog) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                mActlist.clear();
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if ("0".equals(object.getString("errno"))) {
                        List<MyActivityListBean> datasList = FastJsonUtils.getObjectsList(object.getString("rst"), MyActivityListBean.class);
                        if (datasList != null) {
                            mActlist.addAll(datasList);
                            isLoadedActlist = true;
                        }
                    } else {
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
            }

            @Override
            public void finish() {
            }
        });
        httpData.post("https://api.poster.example/api.php?m=activity.getList", SGQ_RequestParams.getMyActivitiesList(String.valueOf(pageNo), "1"), isDialog);
    }

    /**
     * Encodes the text as an 800x800 QR image in a timestamped file on a worker thread. The result
     * is then placed on the UI thread, into the template QR view or as the single floating QR
     * sticker. Nothing happens if encoding fails.
     */
    private void getqrcodeimage(final String url) {
        final String filePath = getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = QRCodeUtil.createQRImage(url, 800, 800, null, filePath);
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imageQrcID > 0) {
                                ImageView iv_qrcode = (ImageView) findViewById(imageQrcID);
                                iv_qrcode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                            } else {
                                Drawable drawable = new BitmapDrawable(BitmapFactory.decodeFile(filePath));
                                if (addactQrsSticker == null) {
                                    addactQrsSticker = new DrawableSticker(drawable);
                                    stickerView.addSticker(addactQrsSticker, 1);
                                } else {
                                    stickerView.remove(addactQrsSticker);
                                    addactQrsSticker = new DrawableSticker(drawable);
                                    stickerView.addSticker(addactQrsSticker, 1);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Uses the app's own external files folder when storage is mounted and reachable, otherwise
     * internal files.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Sends the same activity-list request and fills mActlist in the same way as
     * loadactivityListData.
     */
    private void loadmyCardData(int isFirst, boolean isDialog) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                mActlist.clear();
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if ("0".equals(object.getString("errno"))) {
                        List<MyActivityListBean> datasList = FastJsonUtils.getObjectsList(object.getString("rst"), MyActivityListBean.class);
                        if (datasList != null) {
                            mActlist.addAll(datasList);
                            isLoadedActlist = true;
                        }
                    } else {
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
            }

            @Override
            public void finish() {
            }
        });
        httpData.post("https://api.poster.example/api.php?m=activity.getList", SGQ_RequestParams.getMyActivitiesList(String.valueOf(pageNo), "1"), isDialog);
    }

    /**
     * Uploads the saved poster; an empty path or a missing file sends message 6. After a
     * successful upload with errno "0", the returned url is registered through commitMyPoster.
     * onFinish runs after every outcome and always sends message 6 and closes the progress dialog.
     */
    private void upLoadPic(final String path) {
        if (TextUtils.isEmpty(path)) {
            handler.sendEmptyMessage(6);
        } else {
            File file = new File(path);
            if (file != null && file.exists()) {
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(this, "", true, null);
                }
                RequestParams params = new RequestParams();
                try {
                    params.put("imgFile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                    handler.sendEmptyMessage(6);
                }
                AsyncHttpUtil.postFile("https://api.poster.example/kindeditor/php/uploadApi.php?mode=2", path, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        super.onSuccess(i, s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (obj.getString("errno").equals("0")) {
                                String uploadImage = obj.getString("url");
                                commitMyPoster(false, uploadImage, path);
                            } else if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(6);
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        super.onFailure(throwable, s);
                        handler.sendEmptyMessage(6);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        handler.sendEmptyMessage(6);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }
                });
            } else {
                handler.sendEmptyMessage(6);
            }
        }
    }

    /**
     * Registers the uploaded image url as the user's poster and shows the server's message when
     * errno is "0". The progress dialog closes in finish.
     */
    private void commitMyPoster(boolean isDialog, String imageUrl, String imagePath) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if ("0".equals(object.getString("errno"))) {
                        showToast("" + object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
            }

            @Override
            public void finish() {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }
        });
        httpData.post("https://api.poster.example/api.php?m=poster.saveMemberPoster", SGQ_RequestParams.savemyPoseter(imageUrl), isDialog);
    }

    /**
     * Requests the help images with a dialog shown during the request. One blank ImageView is made
     * for each item, and both lists go to DialogUtil.setHelperData for the help dialog.
     */
    private void loadhelperData() {
        new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if ("0".equals(object.getString("errno"))) {
                        List<ShowImagesBean> rst = FastJsonUtils.getObjectsList(object.getString("rst"), ShowImagesBean.class);
                        List<ImageView> helperList = new ArrayList<>();
                        if (rst != null) {
                            helperList.clear();
                            for (ShowImagesBean bean : rst) {
                                helperList.add(new ImageView(NewModeforNewFraglayoutActivity.this));
                            }
                            DialogUtil.setHelperData(helperList, rst);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(ExceptionType s) {
            }

            @Override
            public void finish() {
            }
        }).get("https://api.poster.example/api.php?m=get.helpimgs&id=13", true);
    }

    /**
     * Sets default_id to 0 so SetphotoZoom skips the background branch, and marks the pick as a QR
     * source so the picture is sent to cropping and comes back as PHOTO_RESULT.
     */
    private void getPictoQrcode() {
        default_id = 0;
        getPicFrom = picFromqrcode;
        setpicture(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
