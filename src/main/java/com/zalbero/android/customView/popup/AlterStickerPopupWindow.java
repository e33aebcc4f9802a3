/*
 * Builds and shows a bottom popup for editing a text sticker: an input box plus three swipeable
 * tabs for font face, colour and size, bold and shadow controls. Every change is written straight
 * onto the shared TextSticker, after which the optional StickerView is redrawn, and text edits are
 * also passed to a SaveAfterPopupListener if one is set. Font faces come from a list whose
 * download state is kept both in memory and in a greenDAO table. A font that has not been fetched
 * is downloaded as a zip, unpacked into a per-font folder and then applied, provided it is still
 * the selected entry. The constructors open the database before init builds the views, because the
 * font click handler and the download callback both use the DAO.
 */
package com.zalbero.android.customView.popup;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalbero.android.adapter.FontColorAdapter;
import com.zalbero.android.adapter.FontTypeAdapter;
import com.zalbero.android.adapter.MyViewAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.DaoMaster;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.FontColorBean;
import com.zalbero.android.bean.FontTypeBean;
import com.zalbero.android.bean.FontTypeBeanDao;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.UIUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sticker.StickerView;
import com.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Although this class extends PopupWindow, the window the user sees is pw_comment, which init
 * creates and shows as soon as the object is constructed.
 */
public class AlterStickerPopupWindow extends PopupWindow {
    Context mContext;
    /**
     * The popup that is actually displayed. Dismissing it restores the activity window alpha
     * through the listener set in popBackground.
     */
    PopupWindow pw_comment;
    View linear_this;
    String version_sdk;
    private TextView[] tvs;
    private MyViewAdapter adapter;
    /**
     * Static, so it is shared by every instance. init replaces it with the spacer view from the
     * newly inflated layout, including when the long constructor has passed a view in.
     */
    static View view_keyboard_height;
    FontTypeAdapter ftadapter;
    List<FontTypeBean> l_font_type;
    TextSticker txt_sys;
    private DaoMaster.DevOpenHelper devOpenHelper_font;
    private DaoMaster daoMaster_font;
    private DaoSession daoSession_font;
    private FontTypeBeanDao fontTypeBeanDao;
    /**
     * zip_name and unzip_name are reset on every font click and every download, giving values such
     * as "/font_7.zip" and "/font_7". They are appended to filedir_zip and filedir_unzip.
     */
    String zip_name, unzip_name, filedir_zip, filedir_unzip;
    /**
     * Holds the type passed to the five-argument constructor. Otherwise it stays an empty string.
     */
    private String textType = "";
    //定义保存文字sticker的接口
    public interface SaveAfterPopupListener{
        /**
         * Receives the whole current text after each edit, not only the characters that changed.
         */
        void SavetoTextSticker(String text);
    }
    /**
     * Can be called after construction. The text watcher reads the field on every change, so a
     * listener set later still receives subsequent edits.
     */
    public void setmSaveAfterPopuplisterer(SaveAfterPopupListener mSaveAfterPopuplisterer) {
        this.mSaveAfterPopuplisterer = mSaveAfterPopuplisterer;
    }

    SaveAfterPopupListener mSaveAfterPopuplisterer;
    private StickerView stickerView;

    /**
     * Sets only the anchor, the SDK string and the sticker. The font list, font adapter, download
     * directories and StickerView remain unset.
     */
    public AlterStickerPopupWindow(Context context, View linear_this, String version_sdk, TextSticker txt_sys) {
        super(context);
        mContext = context;
        this.linear_this = linear_this;
        this.version_sdk = version_sdk;
        this.txt_sys = txt_sys;
        initdb();
        init();
    }
    /**
     * Same as the short constructor, but also stores type in textType.
     */
    public AlterStickerPopupWindow(Context context, View linear_this, String version_sdk, TextSticker txt_sys, String type) {
        super(context);
        mContext = context;
        this.linear_this = linear_this;
        this.version_sdk = version_sdk;
        this.txt_sys = txt_sys;
        this.textType = type;
        initdb();
        init();
    }
    /**
     * The only constructor that supplies the font list, the zip and unzip directories and the
     * StickerView that the style handlers redraw.
     */
    public AlterStickerPopupWindow(Context context, LinearLayout linear_this, String version_sdk,
                                   FontTypeAdapter ftadapter, List<FontTypeBean> ll_font_type, TextSticker txt_sys,
                                   String zip_name, String unzip_name, String filedir_zip, String filedir_unzip, View view_keyboard_height, StickerView stickerView) {
        super(context);
        mContext = context;
        this.linear_this = linear_this;
        this.version_sdk = version_sdk;
        this.ftadapter = ftadapter;
        this.txt_sys = txt_sys;
        this.l_font_type = ll_font_type;
        this.zip_name = zip_name;
        this.unzip_name = unzip_name;
        this.filedir_zip = filedir_zip;
        this.filedir_unzip = filedir_unzip;
        AlterStickerPopupWindow.view_keyboard_height = view_keyboard_height;
        this.stickerView = stickerView;
        initdb();
        init();
    }

    /**
     * Inflates the layout, shows the popup and then wires the handlers. The order matters: the
     * sticker text is copied into the editor before the watcher is attached.
     */
    private void init() {
        List<View> l_views = new ArrayList<>();
        int mIndex = 0;
        // mContext has to be an Activity here. The toast calls below further require it to be a
        // BaseActivity.
        View pop_comment_view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.pop_alter_text_sticker, null);

        ImageView image_ok = (ImageView) pop_comment_view.findViewById(R.id.image_ok);
        ImageView image_text = (ImageView) pop_comment_view.findViewById(R.id.image_text);
        view_keyboard_height = pop_comment_view.findViewById(R.id.view_keyboard_height);
        final EditText edittext_content = (EditText) pop_comment_view.findViewById(R.id.edittext_content_alter);
        final LinearLayout linear_font_alter = (LinearLayout) pop_comment_view.findViewById(R.id.linear_font_alter);
        TextView tv_alter_font = (TextView) pop_comment_view.findViewById(R.id.tv_alter_font);
        TextView tv_alter_font_color = (TextView) pop_comment_view.findViewById(R.id.tv_alter_font_color);
        TextView tv_alter_font_control = (TextView) pop_comment_view.findViewById(R.id.tv_alter_font_control);
        final View line_select_color = pop_comment_view.findViewById(R.id.line);
        final ViewPager viewpager_content = (ViewPager) pop_comment_view.findViewById(R.id.viewpager_content);

        // The popup is created focusable (last argument true) so that the EditText inside it can
        // receive keyboard input.
        pw_comment = new PopupWindow(pop_comment_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw_comment.setTouchable(true);
        pw_comment.setOutsideTouchable(true);
        // popBackground replaces this background straight after the popup is shown.
        pw_comment.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // The popup is shown immediately, anchored to the bottom of the window that holds
        // linear_this.
        pw_comment.showAtLocation(linear_this, Gravity.BOTTOM, 0, 0);
        popBackground(pw_comment);

        image_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_comment.dismiss();
            }
        });

        image_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // This toggles between the style panel and the soft keyboard. Only one of them is
                // visible at a time.
                if (linear_font_alter.getVisibility() == View.GONE) {
                    // 如果隐藏,点击之后隐藏软键盘,显示字体样式,隐藏其余的view
                    imm.hideSoftInputFromWindow(edittext_content.getWindowToken(), 0);
                    linear_font_alter.setVisibility(View.VISIBLE);
                    view_keyboard_height.setVisibility(View.GONE);
                } else {
                    // 如果显示,点击之后显示软键盘,隐藏所有的字体样式的view
                    linear_font_alter.setVisibility(View.GONE);
                    // version_sdk must be a decimal integer string, otherwise Integer.valueOf
                    // throws. Above 22 the spacer stays hidden when the keyboard opens. At 22 or
                    // below it is shown to reserve room for the keyboard.
                    if (Integer.valueOf(version_sdk) > 22) {
                        view_keyboard_height.setVisibility(View.GONE);
                    } else {
                        view_keyboard_height.setVisibility(View.VISIBLE);
                    }
                    imm.showSoftInput(edittext_content, 0);

                }
            }
        });
        // The editor is seeded from the sticker's current text.
        String stv = txt_sys.getText().toString();
        edittext_content.setText(stv);
        edittext_content.setSelection(stv.length());//将光标移动到stv长度处
        // The watcher is added after setText, so the seeding does not echo back into the sticker
        // or the listener.
        edittext_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d("ontextchanged", "s====" + s);
                // Each keystroke rewrites the sticker text and then resizes it, so the sticker
                // always matches the editor.
                txt_sys.setText("" + s);
                txt_sys.resizeText();
                if (mSaveAfterPopuplisterer != null) {
                    mSaveAfterPopuplisterer.SavetoTextSticker("" + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Type "2" gets a multi-line box capped at 60dp in height. Any other type, including an
        // empty one, is limited to a single line.
        if (!TextUtils.isEmpty(txt_sys.getTextType()) && "2".equals(txt_sys.getTextType())) {
            edittext_content.setMaxHeight(UIUtils.dp2px(60));
        } else {
            edittext_content.setSingleLine();
        }
        // Index order 0, 1 and 2 (font, colour, control) must match the order in which the pages
        // are added to l_views below.
        tvs = new TextView[]{tv_alter_font, tv_alter_font_color, tv_alter_font_control};
        View view_font = ((Activity) mContext).getLayoutInflater().inflate(R.layout.fragment_font_type, null);
        View view_color = ((Activity) mContext).getLayoutInflater().inflate(R.layout.fragment_font_color, null);
        View view_control = ((Activity) mContext).getLayoutInflater().inflate(R.layout.fragment_font_control_pro, null);
        l_views.add(view_font);
        l_views.add(view_color);
        l_views.add(view_control);
        final ListView listview_font_type = (ListView) view_font.findViewById(R.id.listview_font_type);
        GridView gridview_colors = (GridView) view_color.findViewById(R.id.gridview_colors);
        TextView tv_font_size_minus = (TextView) view_control.findViewById(R.id.tv_font_size_minus);
        TextView tv_font_size_add = (TextView) view_control.findViewById(R.id.tv_font_size_add);
        TextView tv_font_thickness_minus = (TextView) view_control.findViewById(R.id.tv_font_thickness_minus);
        TextView tv_font_thickness_add = (TextView) view_control.findViewById(R.id.tv_font_thickness_add);
        TextView tv_font_shadow_minus = (TextView) view_control.findViewById(R.id.tv_font_shadow_minus);
        TextView tv_font_shadow_add = (TextView) view_control.findViewById(R.id.tv_font_shadow_add);
        TextView view1 = (TextView) view_control.findViewById(R.id.tv_font_space_minus);
        TextView view2 = (TextView) view_control.findViewById(R.id.tv_font_space_add);

        // The upper bound is fixed once, when the popup opens. For example, a sticker at size 40
        // gets a maximum of 65, and that bound does not move as the size changes later.
        final float max_font_size = txt_sys.getTextSize() + 25;
        tv_font_size_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float f_size = txt_sys.getTextSize();
                // The size shrinks in 0.5 steps until it drops below 16. From 16 one more click
                // gives 15.5, and after that every click only shows the minimum toast.
                if (f_size < 16) {
                    ((BaseActivity) mContext).showToast("字体已达到最小级别");
                } else {
                    txt_sys.setTextSize(f_size - (float) 0.5);
                    if (stickerView != null) {
                        stickerView.invalidate();
                    }
                }
            }
        });
        tv_font_size_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float f_size = txt_sys.getTextSize();
                // The size grows in 0.5 steps until it goes past max_font_size. With a maximum of
                // 65, a click at 65 still gives 65.5, and the next click shows the maximum toast.
                if (f_size > max_font_size) {
                    ((BaseActivity) mContext).showToast("字体已达到最大级别");
                } else {
                    txt_sys.setTextSize(f_size + (float) 0.5);
                    if (stickerView != null) {
                        stickerView.invalidate();
                    }
                }
            }
        });
        tv_font_thickness_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bold size is only logged. The click always turns fake bold off.
                float boldsize = txt_sys.getTextBoldsize();
                LogUtils.i("字体粗细调整", "减：" + boldsize);
                txt_sys.getPaint().setFakeBoldText(false);
                if (stickerView != null) {
                    stickerView.invalidate();
                }
            }
        });
        // Turns fake bold on. There is a single bold level, so repeated clicks look the same.
        tv_font_thickness_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float f = txt_sys.getTextBoldsize();
                f = f + 1.5f;
                txt_sys.getPaint().setFakeBoldText(true);
                if (stickerView != null) {
                    stickerView.invalidate();
                }
            }
        });
        tv_font_shadow_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shadow dx moves down by 0.1 per click. The minimum toast appears only when the
                // value is exactly 0.
                float x = txt_sys.getTextShadowDx();
                if (x == 0) {
                    ((BaseActivity) mContext).showToast("阴影已达到最小级别");
                } else {
                    x -= 0.1f;
                    txt_sys.setTextShadowDx(x);
                    if (stickerView != null) {
                        stickerView.invalidate();
                    }
                }
            }
        });
        tv_font_shadow_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = txt_sys.getTextShadowDx();
                // Shadow dx grows by 0.1 per click while it is at most 2. It can therefore reach
                // just above 2 before the maximum toast takes over.
                if (x > 2) {
                    ((BaseActivity) mContext).showToast("阴影已达到最大级别");
                } else {
                    x += 0.1f;

                    txt_sys.setTextShadowDx(x);
                    if (stickerView != null) {
                        stickerView.invalidate();
                    }
                }
            }
        });
        // The adapter holds the three inflated pages in tab order.
        adapter = new MyViewAdapter(l_views);
        viewpager_content.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Selects tab 0 and its page at the start, before any listeners exist.
        tvs[mIndex].setSelected(true);
        viewpager_content.setCurrentItem(mIndex);

        /**
         * tv点击事件
         */
        tvs[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveAnimation(line_select_color, 0);
                tvs[0].setSelected(true);
                viewpager_content.setCurrentItem(0);
            }
        });

        tvs[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveAnimation(line_select_color, 1);
                tvs[1].setSelected(true);
                viewpager_content.setCurrentItem(1);
            }
        });

        tvs[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveAnimation(line_select_color, 2);
                tvs[2].setSelected(true);
                viewpager_content.setCurrentItem(2);
            }
        });

        // Keeps the tab highlight and the indicator line in sync when the user swipes instead of
        // tapping a tab.
        viewpager_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int position;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                moveAnimation(line_select_color, position);
                this.position = position;
                //选中当前
                for (int i = 0; i < tvs.length; i++) {
                    if (i == position) {
                        tvs[i].setSelected(true);
                    } else {
                        tvs[i].setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //listview_font 设置
        ftadapter = new FontTypeAdapter();
        // Shows l_font_type directly. Selection and download-state changes made on the list items
        // therefore appear after notifyDataSetChanged.
        ftadapter.setList(l_font_type);
        listview_font_type.setAdapter(ftadapter);
        listview_font_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Exactly one entry ends up with isSelected "1". The download callback checks this
                // flag before it applies a font that has just been fetched.
                for (int j = 0; j < l_font_type.size(); j++) {
                    l_font_type.get(j).setIsSelected("0");
                }
                l_font_type.get(i).setIsSelected("1");
                ftadapter.notifyDataSetChanged();
                // Position 0 always means the system default typeface. No file is involved.
                if (i == 0) {
                    txt_sys.setTypeface(Typeface.DEFAULT);
                    if (stickerView != null) {
                        stickerView.invalidate();
                    }
                } else {
                    zip_name = "/font_" + l_font_type.get(i).getFontId() + ".zip";
                    unzip_name = "/font_" + l_font_type.get(i).getFontId();
                    // The downloaded check reads the database row at the same position i. The
                    // table order therefore has to match the order of l_font_type.
                    List<FontTypeBean> cursor = fontTypeBeanDao.queryBuilder().list();
                    String isDownloaded = cursor.get(i).getDownloadState();
                    // State "2" means the font was downloaded and recorded. The download starts
                    // when the in-memory state is "0", and an entry in state "1" (download
                    // running) is ignored.
                    if ("2".equals(isDownloaded)) {
                        String fontPath = filedir_unzip + unzip_name;
                        String zipPath = filedir_zip + zip_name;
                        File file = new File(fontPath);
                        Log.e("path", zipPath + "=====" + fontPath);
                        // The zip is unpacked only when the font folder is missing.
                        // FileUtil.unZipFile returning 0 is treated as success.
                        if (!file.exists()) {
                            file.mkdirs();
                            int isun = FileUtil.unZipFile(new File(zipPath), fontPath);
                            if (isun == 0) {
                                file = new File(fontPath);
                            }
                        }
                        // Every file name containing "ttf" is loaded in turn. If there are
                        // several, the one listed last stays on the sticker.
                        String[] str_font = file.list();
                        if (str_font.length != 0) {
                            for (String ff : str_font) {
                                if (ff.contains("ttf")) {
                                    File file1 = new File(filedir_unzip + unzip_name + "/" + ff);
                                    if (file1.exists()) {
                                        Typeface mFont = Typeface.createFromFile(filedir_unzip + unzip_name + "/" + ff);
                                        txt_sys.setTypeface(mFont);
                                        if (stickerView != null) {
                                            stickerView.invalidate();
                                        }
                                    }
                                }
                            }
                        }
                    } else if ("0".equals(l_font_type.get(i).getDownloadState())) {
                        downLoadFontType(l_font_type.get(i).getFontId(), i);
                    }
                }
            }
        });

        //color 设置
        final List<FontColorBean> l_color = new ArrayList<>();
        // Colour choices come from the text_color string array, one FontColorBean per entry, in
        // array order.
        Resources res = mContext.getResources();
        String[] languages = res.getStringArray(R.array.text_color);
        for (String ss : languages) {
            FontColorBean fcb = new FontColorBean();
            fcb.setColor_name(ss);
            l_color.add(fcb);
        }
        FontColorAdapter fcadapter = new FontColorAdapter();
        fcadapter.setList(l_color);
        gridview_colors.setAdapter(fcadapter);
        gridview_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each entry must be a format that Color.parseColor accepts, such as "#RRGGBB".
                // Otherwise the call throws IllegalArgumentException.
                txt_sys.setTextColor(Color.parseColor(l_color.get(i).getColor_name()));
                if (stickerView != null) {
                    stickerView.invalidate();
                }
            }
        });
    }

    /**
     * 初始化数据库
     */
    private void initdb() {
        // greenDAO opens or creates font_type.db. A writable database is needed because the
        // download callback updates rows.
        devOpenHelper_font = new DaoMaster.DevOpenHelper(mContext,
                "font_type.db", null);
        daoMaster_font = new DaoMaster(devOpenHelper_font.getWritableDb());
        daoSession_font = daoMaster_font.newSession();
        fontTypeBeanDao = daoSession_font.getFontTypeBeanDao();
    }

    /**
     * 设置背景变灰
     *
     * @param pw
     */
    private void popBackground(PopupWindow pw) {
        // In ARGB, 0x000000 has an alpha of 0, so this drawable is fully transparent. The dimming
        // comes from the window alpha that follows.
        ColorDrawable cd = new ColorDrawable(0x000000);
        pw.setBackgroundDrawable(cd);
        //设置背景变灰
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // Lowers the alpha of the whole activity window to 0.6 while the popup is open.
        lp.alpha = 0.6f;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
        // Replaces any earlier dismiss listener on pw and puts the activity window alpha back to
        // 1.0 when the popup closes.
        pw.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1.0f;
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) mContext).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 设置一个指示器动画
     */
    private void moveAnimation(View line, int index) {
        // The indicator moves to one third of the screen width times the tab index. The division
        // is integer division, done before the multiplication: at 1080px wide, index 2 gives 360 *
        // 2 = 720; at 1081px it is still 720.
        ObjectAnimator.ofFloat(line, "translationX", line.getTranslationX(), mContext.getResources().getDisplayMetrics().widthPixels / 3 * index).setDuration(300).start();
    }

    /**
     * 下载字体库文件
     *
     * @param fontid
     * @param position
     */
    private void downLoadFontType(String fontid, final int position) {
        // Marks the entry as state "1" before the request. A second click while the download runs
        // then falls through both branches of the click handler and starts nothing.
        String url = l_font_type.get(position).getFileurl();
        l_font_type.get(position).setDownloadState("1");
        ftadapter.notifyDataSetChanged();
        zip_name = "/font_" + fontid + ".zip";
        unzip_name = "/font_" + fontid;
        // Final copies of the names for this fontid, used by the callback.
        final String zipName = zip_name;
        final String unzipName = unzip_name;
        HttpUtils http = new HttpUtils();
        // The zip is saved directly under filedir_zip with the per-font name. The callbacks below
        // run after this method has returned.
        http.download(url, filedir_zip + zip_name, true, true, new RequestCallBack<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {

                        // onSuccess uses the names captured for this fontid when the download
                        // started, so a later click on another font does not change them.
                        File unFile = new File(filedir_unzip + unzipName);
                        // Creates the target folder first so that the zip is unpacked into an
                        // existing directory.
                        if (!unFile.exists()) {
                            unFile.mkdirs();
                        }
                        File file = new File(filedir_zip + zipName);
                        // Only a result of 0 is acted on. Any other result leaves the entry in
                        // state "1", so a later click neither applies nor downloads it again.
                        int isUnZip = FileUtil.unZipFile(file, filedir_unzip + unzipName);
                        if (isUnZip == 0) {
                            FontTypeBean fontTypeBean = l_font_type.get(position);
                            fontTypeBean.setDownloadzipaddress(filedir_zip + zipName);
                            fontTypeBean.setUnzipaddress(filedir_unzip + unzipName);
                            fontTypeBean.setDownloadState("2");
                            // Stores the paths and state "2" in the database and in memory. The
                            // click handler reads the database, and the adapter shows the
                            // in-memory list.
                            fontTypeBeanDao.update(fontTypeBean);
                            l_font_type.get(position).setDownloadState("2");
                            ftadapter.notifyDataSetChanged();
                            // The font is applied only if the user has not picked another entry
                            // while the download ran.
                            if ("1".equals(l_font_type.get(position).getIsSelected())) {
                                String fontPath = filedir_unzip + unzipName;
                                File file1 = new File(fontPath);
                                String[] str_font = file1.list();
                                for (String ff : str_font) {
                                    if (ff.contains("ttf")) {
                                        Typeface mFont = Typeface.createFromFile(filedir_unzip + unzipName + "/" + ff);
                                        txt_sys.setTypeface(mFont);
                                        if (stickerView != null) {
                                            stickerView.invalidate();
                                        }
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Resets the entry to state "0" so that the next click on it starts the
                        // download again.
                        l_font_type.get(position).setDownloadState("0");
                        ftadapter.notifyDataSetChanged();
                        ((BaseActivity) mContext).showToast("加载失败");
                        Log.e("down_failer", "s===========" + s.toString() + "\n" + e.toString());
                        Log.e("down_failer", "e===========" + e.toString());
                    }


                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);

                    }
                }

        );
    }
}
