/*
 * Lets the user place a photo in each replaceable slot of a video template, then renders the
 * template video with those photos composited in. On creation it reads the template's config.json
 * and its per-group keyframe files under rootPath. It builds one list of slots per group and
 * starts extracting every frame of the background video into srcImages. Picking a slot, or
 * pressing the title bar's right button, crops the photo shown in the TouchImageView into the slot
 * being left. The right button then runs ChangImageAsyncTask, which composites each frame through
 * creatNewBitmap, and chains CompandAsyncTask, which encodes the result into an mp4 before opening
 * VideoShowActivityNew.
 */
package com.zalbero.android.video;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.android.adapter.VideoEditorAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.BitmapMatrixBean;
import com.zalbero.android.bean.ChangeTextBean;
import com.zalbero.android.bean.ConfigBean;
import com.zalbero.android.bean.PointBean;
import com.zalbero.android.bean.PositionBean;
import com.zalbero.android.bean.PositionReplaceBean;
import com.zalbero.android.bean.RecyclerBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.customView.TouchImageView;
import com.zalbero.android.interfaceobject.KeyboardChangeListener;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.release.Bimp;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.UIUtils;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.SDKFileUtils;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for keyboard visibility, for slot taps from VideoEditorAdapter, and for taps and matrix
 * changes from the TouchImageView; every one of these callbacks reads or writes the same selection
 * fields.
 */
public class VideoEditorActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener,
        VideoEditorAdapter.OnMySelfShortClickListener, TouchImageView.OnCustonClickListener {
    private NoScrollListView listview;
    private EaseTitleBar titleBar;
    private InputMethodManager imm;
    /**
     * Holds the last keyboard state reported to onKeyboardChange, so onPause hides the keyboard
     * only when it is open.
     */
    private boolean inputShow;
    private EditText et;
    private Button sure;
    private VideoEditorAdapter adapter;
    private ImageView bacImageview;
    private FrameLayout the_framelayout;
    private RelativeLayout the_editLayout;
    private TextView textview, change_text;
    /**
     * Gates the VideoEditor progress listener: it is true only while CompandAsyncTask encodes, so
     * the library's percent fills the upper half of the dialog's 0 to 100 range.
     */
    private boolean flag;
    private ProgressDialog mProgressDialog;
    private TouchImageView touchImageView;
    private String[] images_strings;
    private String videoWH;
    private PopupWindow pw;
    /**
     * Set when either processing task starts and cleared in CompandAsyncTask.onPostExecute; while
     * it is true, onBackPressed does nothing.
     */
    private boolean isRunning = false;

    public static final int PHOTO_ZOOM = 0;
    public static final int TAKE_PHOTO = 1;

    Bitmap obtainBitmap;

    private String rootPath = null;
    private String videoid = null;

    /**
     * Output folder for the encoded mp4. The file inside is named video<videoid>.mp4, built the
     * same way in CompandAsyncTask's background and post steps.
     */
    private String dstVideo = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.com.zalbero.android.lamiyun/videoCache/dstVideo/";
    /**
     * Folder that receives the frames extracted from the background video. Whether it exists
     * decides if the next button composites or extracts again, and onDestroy deletes it.
     */
    private String srcImages = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.com.zalbero.android.lamiyun/videoCache/srcImages/";
    public String VideoImages = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.com.zalbero.android.lamiyun/videoCache/dstImages";

    /**
     * Shared decode options; every decode sets RGB_565, which uses two bytes per pixel.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();

    private VideoEditor mEditor;
    private String mFilePath;
    /**
     * lastParentPosition and lastPosition name the slot whose photo the TouchImageView currently
     * shows; ShortClick crops into that slot before it moves on.
     */
    private int lastPosition = 0;
    private int lastParentPosition = 0;
    private int position = 0;
    /**
     * Maps each group to the slot creatNewBitmap is currently on. It persists across calls, so a
     * group's rotation continues from one frame to the next; a group with no key counts as slot 0.
     */
    private Map<Integer, Integer> groupPositions = new HashMap<>();

    private String srcVideo;

    private String srcAudio;

    /**
     * The photo and a copy of its matrix last reported by getNewMatrix. They are held until
     * ShortClick or the next button stores them in a slot; null means nothing is pending.
     */
    BitmapMatrixBean bean;
    Matrix newMatrix;

    /**
     * The selected slot, as a group index and a slot index; the next button crops into it.
     */
    private int currentPosition = 0;
    private int currentParentPosition = 0;


    /**
     * Trimmed paragraphs that follow the keyframe block in the file getPosition parsed last.
     */
    private List<String> listScroll = new ArrayList<>();
    /**
     * One entry per group, holding the keyframes read from data<group>.txt; its index matches the
     * outer index of list.
     */
    private List<PositionReplaceBean> pList = new ArrayList<>();

    /**
     * Maps each group index to its slot count, kept as the string read from canChangeNum.
     */
    Map<Integer, String> canChangNum = new HashMap<>();
    /**
     * Maps each group index to its cut width and height, which cropSaveBitmap scales against 750.
     */
    Map<Integer, ConfigBean> cutPoints = new HashMap<>();

    /**
     * Slots per group, addressed as list.get(group).get(slot). Each slot keeps its raw photo and
     * matrix for re-editing, and its cropped bitmap for compositing.
     */
    private List<List<RecyclerBean>> list = new ArrayList<>();
    /**
     * Text overlays read from stickers; only the first entry is used when drawing.
     */
    private List<ChangeTextBean> textList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.video_editor_activity;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        // rootPath is joined to file names with no separator added, so it has to end with one for
        // config.json, the decoration images and the data files to resolve.
        rootPath = getIntent().getStringExtra("rootPath");
        videoid = getIntent().getStringExtra("videoid");

        sure = (Button) findViewById(R.id.sure);
        et = (EditText) findViewById(R.id.the_edit);
        the_editLayout = (RelativeLayout) findViewById(R.id.the_editLayout);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sure.setOnClickListener(this);


        the_framelayout = (FrameLayout) findViewById(R.id.the_framelayout);
        ViewGroup.LayoutParams params = the_framelayout.getLayoutParams();
        // Width and height both take the first value returned, so the frame that holds the
        // background and the photo is square.
        params.width = UIUtils.getAccurateScreenDpi(VideoEditorActivity.this)[0];
        params.height = UIUtils.getAccurateScreenDpi(VideoEditorActivity.this)[0];
        the_framelayout.setLayoutParams(params);

        touchImageView = (TouchImageView) findViewById(R.id.the_select_image);
        touchImageView.setOnCustonClickListener(this);


        change_text = (TextView) findViewById(R.id.change_text);
        textview = (TextView) findViewById(R.id.edit_text);
        textview.setOnClickListener(this);

        setTitleBackColor();
        mEditor = new VideoEditor();
        // While flag is set, the library's percent fills the second half of the dialog: 40 percent
        // shows as 50 + 40 / 2 = 70%.
        mEditor.setOnProgessListener(new onVideoEditorProgressListener() {

            @Override
            public void onProgress(VideoEditor v, int percent) {
                if (flag) {
                    if (mProgressDialog != null) {
                        mProgressDialog.setMessage("正在处理中..." + String.valueOf((50 + percent / 2)) + "%");
                    }
                }
            }
        });


        // The JSON is parsed only when readJson returns text; otherwise canChangNum stays empty,
        // no groups are built and the screen has no slots.
        String string = FileUtil.readJson(rootPath + "config.json");


        if (string != null) {
            try {
                JSONObject object = new JSONObject(string);

                // bgVideo and aideo are names relative to rootPath and are stored exactly as read.
                srcVideo = object.optString("bgVideo");

                srcAudio = object.optString("aideo");

                // canChangeNum is read twice: as text, to count its entries, and as an object, to
                // look up each count by its index key.
                String changeNum = object.optString("canChangeNum");
                JSONObject jsonObject = object.optJSONObject("canChangeNum");
                JSONObject jsonObject1 = object.optJSONObject("cut");
                JSONArray array = object.optJSONArray("stickers");

                if (array != null) {
                    textList.clear();
                    // Each sticker's frame, such as {{10,20},{300,60}}, loses its braces and
                    // splits into 10, 20, 300 and 60, which fill startX, startY, textW and textH
                    // in that order.
                    for (int a = 0; a < array.length(); a++) {
                        ChangeTextBean textBean = new ChangeTextBean();

                        String text = array.optJSONObject(a).optString("deafult_text");
                        String size = array.optJSONObject(a).optString("font_size");

                        textBean.setFont_size(size);
                        textBean.setDeafult_text(text);


                        String frame = array.optJSONObject(a).optString("frame");

                        if (frame.contains("{")) {
                            frame = frame.replace("{", "");
                        }
                        if (frame.contains("}")) {
                            frame = frame.replace("}", "");
                        }

                        String[] ss = frame.split(",");
                        for (int b = 0; b < ss.length; b++) {
                            textBean.setStartX(ss[0]);
                            textBean.setStartY(ss[1]);
                            textBean.setTextW(ss[2]);
                            textBean.setTextH(ss[3]);


                            textList.add(textBean);
                        }

                    }
                    // An empty "stickers" array leaves the default text in place.
                    if (!textList.isEmpty()) {
                        change_text.setText(textList.get(0).getDeafult_text());
                    }

                }


                // For an object {"0":"3","1":"2"}, optString returns its JSON text, which contains
                // a comma, so the split yields two pieces and canChangNum becomes {0:"3", 1:"2"}.
                // With a single key there is no comma, and only key 0 is read.
                if (changeNum.contains(",")) {

                    String[] changeNums = changeNum.split(",");
                    for (int a = 0; a < changeNums.length; a++) {
                        canChangNum.put(a, jsonObject.optString("" + a));
                    }
                } else {
                    canChangNum.put(0, jsonObject.optString("0"));
                }


                // Cut sizes are read for the same keys as canChangNum. A value such as {600,400}
                // drops its first and last characters and splits into width 600 and height 400.
                if (canChangNum.size() > 1) {

                    Map<Integer, String> map1 = new HashMap<>();

                    for (int a = 0; a < canChangNum.size(); a++) {
                        map1.put(a, jsonObject1.optString("" + a));
                    }

                    for (int a = 0; a < map1.size(); a++) {
                        ConfigBean bean = new ConfigBean();
                        String[] strings = map1.get(a).substring(1, map1.get(a).length() - 1).split(",");

                        bean.setWidth(strings[0]);
                        bean.setHeight(strings[1]);

                        cutPoints.put(a, bean);
                    }


                } else {

                    ConfigBean bean = new ConfigBean();
                    String[] strings = jsonObject1.optString("0").substring(1, jsonObject1.optString("0").length() - 1).split(",");

                    bean.setWidth(strings[0]);
                    bean.setHeight(strings[1]);

                    cutPoints.put(0, bean);


                }

            } catch (JSONException e) {
                e.printStackTrace();

                showToast("catch掉了");
            }

        }


        // Builds each group's slots. A group whose count is 3 gets three unselected slots, all
        // using rootPath + decoration<group>.png as the background image. Its keyframes come from
        // data<group>.txt, so the group index links list, pList, cutPoints and canChangNum.
        if (canChangNum != null && canChangNum.size() > 0) {

            pList.clear();

            for (int a = 0; a < canChangNum.size(); a++) {

                List<RecyclerBean> recycleList = new ArrayList<>();

                for (int b = 0; b < Integer.parseInt(canChangNum.get(a)); b++) {
                    RecyclerBean recyclerbean = new RecyclerBean();
                    recyclerbean.setImagePath(rootPath + "decoration" + a + ".png");
                    recyclerbean.setIsSelect("0");
                    recycleList.add(recyclerbean);
                }
                list.add(recycleList);



                List<PositionBean> posList = getPosition(rootPath+"data" + a + ".txt");

                PositionReplaceBean bean = new PositionReplaceBean();

                bean.setList(posList);

                pList.add(bean);

            }

            // The first slot of the first group starts selected, which matches the initial
            // lastPosition and currentPosition of 0 and the background shown below.
            list.get(0).get(0).setIsSelect("1");
        }


        // ok goes through the camera permission check before taking a photo; no opens the
        // single-image picker, whose result arrives under PHOTO_ZOOM.
        pw = PopupUtils.getMyPopupWindow(VideoEditorActivity.this, "拍照", "本地相薄", "取消", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                requestPermission();
            }

            @Override
            public void no() {
                Intent intent = new Intent(VideoEditorActivity.this, TestPicActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, PHOTO_ZOOM);
            }
        });

        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("图片编辑");
        titleBar.leftBack(this);
        titleBar.setRightText("下一步");
        titleBar.setRightTextColor(com.yalantis.ucrop.R.color.black);
        titleBar.setRightTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // If frames have been extracted, compositing can start. Otherwise extraction is
                // started again, and the button has to be pressed again once it finishes.
                if (SDKFileUtils.fileExist(srcImages)) {
                    // Commits the edit in progress the same way ShortClick commits the slot it
                    // leaves, so the current slot's cropped bitmap reflects the latest placement
                    // before any frame is built.
                    obtainBitmap = touchImageView.getNewBitmap();
                    cropSaveBitmap(obtainBitmap, currentParentPosition, currentPosition);

                    obtainBitmap = null;


                    if (bean != null) {
                        list.get(currentParentPosition).get(currentPosition).setTempBitmap(bean.getBitmap());
                        list.get(currentParentPosition).get(currentPosition).setMatrix(bean.getMatrix());

                        bean = null;
                    }

                    // Keeps the editor listener from writing to the dialog while frames are
                    // composited; the compositing task's own progress fills the first half.
                    flag = false;

                    new ChangImageAsyncTask().execute();
                } else {
                    new SubAsyncTask().execute();
                }


            }


        });

        bacImageview = (ImageView) findViewById(R.id.the_bacground_image);
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // The background shows the first slot's decoration image; list is empty when config.json
        // gave no groups.
        if (list.size() > 0) {
            bacImageview.setImageBitmap(BitmapFactory.decodeFile(list.get(0).get(0).getImagePath(), options));
        }


        listview = (NoScrollListView) findViewById(R.id.noScroll_listView);
        adapter = new VideoEditorAdapter();
        adapter.setListArrayList(list);
        adapter.setOnMySelfShortClickListener(this);
        listview.setAdapter(adapter);


        // Frame extraction starts as soon as the screen opens, so it can run while the user picks
        // photos.
        new SubAsyncTask().execute();
    }


    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            // Copies the typed text into both labels, then clears the input and closes the
            // keyboard. change_text is the label creatNewBitmap draws onto every frame.
            case R.id.sure:
                the_editLayout.setVisibility(View.INVISIBLE);
                textview.setText(et.getText().toString());
                change_text.setText(et.getText().toString());
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                et.setText("");
                break;
            case R.id.edit_text:
                // Shows the input row, gives the EditText focus and forces the keyboard open on
                // it.
                the_editLayout.setVisibility(View.VISIBLE);

                try {
                    et.setFocusable(true);
                    et.setFocusableInTouchMode(true);
                    et.requestFocus();
                    Thread.sleep(5);
                    imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bm = null;
        switch (requestCode) {

            case PHOTO_ZOOM:
                // 23 is the result code this screen expects from the picker started with request
                // code PHOTO_ZOOM. Any other result is ignored.
                if (resultCode == 23) {

                    // The picker returns the chosen file path in the uri extra. The decoded bitmap
                    // becomes both the TouchImageView content and the slot's raw photo, so
                    // selecting the slot again brings it back.
                    String path = data.getExtras().getString("uri");
                    try {
                        bm = Bimp.revitionImageSize(path);
                        int start = path.lastIndexOf("/") + 1;
                        int end = path.lastIndexOf(".");
                        if (end < start) {
                            end = path.length();
                        }
                        String substring = path.substring(start, end);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    touchImageView.setImageBitmap(bm);
                    list.get(currentParentPosition).get(currentPosition).setTempBitmap(bm);
                    adapter.notifyDataSetChanged();

                }
                break;
            case TAKE_PHOTO:

                // mFilePath is set in TakePicture just before the camera starts. A cancelled
                // capture leaves the slot as it was.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // Decodes the file the camera wrote, using the path saved before the capture.
                String pathCamera = mFilePath;
                try {
                    bm = Bimp.revitionImageSize(pathCamera);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                touchImageView.setImageBitmap(bm);
                list.get(currentParentPosition).get(currentPosition).setTempBitmap(bm);
                adapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }


    /**
     * Crops the centre of bitmap to the group's cut proportions and stores the result as the
     * slot's composite image. For a 1080x1080 bitmap and a cut of 600 by 400, newW = 1080 * 600 /
     * 750 = 864 and newH = 1080 * 400 / 750 = 576. Drawing at (-(1080 - 864) / 2, -(1080 - 576) /
     * 2) = (-108, -252) keeps the middle 864x576 region.
     */
    public void cropSaveBitmap(Bitmap bitmap, int parentPosition, int childPositon) {


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int w = Integer.parseInt(cutPoints.get(parentPosition).getWidth());
        int h = Integer.parseInt(cutPoints.get(parentPosition).getHeight());

        // Each product is formed before the division by 750, so integer truncation happens only
        // once per side.
        int newW = width * w / 750;
        int newH = height * h / 750;


        Bitmap cropBitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.RGB_565);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        Canvas canvas = new Canvas(cropBitmap);

        canvas.drawBitmap(bitmap, -(width - newW) / 2, -(height - newH) / 2, mPaint);

        list.get(parentPosition).get(childPositon).setBitmap(cropBitmap);


    }


    /**
     * Runs when a slot in the list is tapped. The crop and the pending photo-and-matrix commit
     * both use lastParentPosition and lastPosition, which are moved to the tapped slot only at the
     * end. That order is what keeps the old photo from landing in the new slot.
     */
    @Override
    public void ShortClick(View view, int parentPosition, int position) {

        obtainBitmap = touchImageView.getNewBitmap();

        cropSaveBitmap(obtainBitmap, lastParentPosition, lastPosition);

        obtainBitmap = null;


        currentParentPosition = parentPosition;
        currentPosition = position;


        if (bean != null) {
            list.get(lastParentPosition).get(lastPosition).setTempBitmap(bean.getBitmap());
            list.get(lastParentPosition).get(lastPosition).setMatrix(bean.getMatrix());

            bean = null;
        }




        if (list.get(parentPosition) != null) {
            if (list.get(parentPosition).get(position).getTempBitmap() != null) {
                // Reset restores the slot's raw photo together with its saved matrix, so the user
                // sees the placement they left; a slot without a photo shows an empty view.
                touchImageView.Reset(list.get(parentPosition).get(position).getTempBitmap(), list.get(parentPosition).get(position).getMatrix());
            } else {
                touchImageView.setImageBitmap(null);
            }

        } else {
            touchImageView.setImageBitmap(null);
        }


        // Selection is exclusive: every slot in every group is cleared before the tapped one is
        // marked 1.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                list.get(i).get(j).setIsSelect("0");
            }
        }

        list.get(parentPosition).get(position).setIsSelect("1");


        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // The background switches to the tapped group's decoration image.
        bacImageview.setImageBitmap(BitmapFactory.decodeFile(list.get(parentPosition).get(position).getImagePath(), options));
        adapter.notifyDataSetChanged();


        lastParentPosition = parentPosition;
        lastPosition = position;

    }


    /**
     * On API 23 and above, the camera opens at once if CAMERA is already granted. Otherwise,
     * depending on the rationale check, it requests CAMERA with request code 6666, and
     * onRequestPermissionsResult opens the camera on a grant. Older versions open the camera
     * directly.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // 检查是否有相机权限

            // 动态请求权限
            if (ContextCompat.checkSelfPermission(VideoEditorActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(VideoEditorActivity.this, new String[]{Manifest.permission.CAMERA}, 6666);
                }
            } else {
                TakePicture();
            }

        } else {
            // SDK小于23
            TakePicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6666) {
            // Only the first result is checked, because CAMERA is the only permission requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePicture();
            } else {
                showToast("尚未开启相机权限，请前往设置中设置");
            }
        }
    }

    /**
     * Asks the camera app to write the photo to a new .jpg named by System.currentTimeMillis()
     * inside FileUtils.SDPATH2, creating that folder if needed. onActivityResult takes the path
     * from mFilePath rather than from the result intent.
     */
    public void TakePicture() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        // output is the extra key the capture intent reads for the destination Uri.
        intent.putExtra("output", photoUri);// 更改系统默认存储路径
        startActivityForResult(intent, TAKE_PHOTO);
    }


    /**
     * Tapping the photo area opens the source chooser, centred over the title bar, and dims the
     * background through PopupUtils.
     */
    @Override
    public void onCustomClick() {
        pw.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(VideoEditorActivity.this, pw);
    }

    /**
     * Matrix.set copies the values into a fresh Matrix, so later changes to the view's matrix
     * don't alter the one stored for the slot. Nothing is recorded when either argument is null.
     */
    @Override
    public void getNewMatrix(Bitmap bitmap,Matrix matrix1) {

        if (matrix1 != null && bitmap != null) {
            newMatrix = new Matrix();
            newMatrix.set(matrix1);
            bean = new BitmapMatrixBean();
            bean.setBitmap(bitmap);
            bean.setMatrix(newMatrix);
        }

    }


    /**
     * Back presses are ignored while a processing task runs.
     */
    @Override
    public void onBackPressed() {
        if (!isRunning) {
            super.onBackPressed();
        }

    }


    /**
     * Builds the composite for frame index x. It draws the frame bottom onto a w by h canvas,
     * warps each group's slot photos into the quads its keyframes give for x, and draws the label
     * text on top. It returns null for a null frame and recycles bottom, so the caller must not
     * reuse it. Because groupPositions carries each group's slot across calls, frames must be
     * passed in ascending order for the rotation to follow the keyframes.
     */
    public Bitmap creatNewBitmap(Bitmap bottom, int x, Paint mPaint, int w, int h) {

        Bitmap bitmap = null;

        if (bottom == null) {
            return bitmap;
        }

        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bottom, 0, 0, null);


        for (int i = 0; i < pList.size(); i++) {
            PositionReplaceBean bean = pList.get(i);
            // Resumes the group's rotation where the previous frame left it.
            int position = groupPositions.containsKey(i) ? groupPositions.get(i) : 0;
            List<PositionBean> myList = bean.getList();


            for (int j = 0; j < myList.size(); j++) {


                // Keyframe frames are strings, so frame x matches only a keyframe whose text is
                // exactly the decimal of x; for example, "12" matches the thirteenth sorted image.
                if (myList.get(j).getFrame().equals("" + x)) {

                    // With no quad at key 1, this is a single placement: the photo of the current
                    // slot, or of slot 0 for a one-slot group, fills quad 0.
                    if (myList.get(j).getMap().get(1) == null) {
                        Matrix matrix = new Matrix();

                        float x1 = myList.get(j).getMap().get(0).getX1();
                        float x2 = myList.get(j).getMap().get(0).getX2();
                        float x3 = myList.get(j).getMap().get(0).getX3();
                        float x4 = myList.get(j).getMap().get(0).getX4();
                        float y1 = myList.get(j).getMap().get(0).getY1();
                        float y2 = myList.get(j).getMap().get(0).getY2();
                        float y3 = myList.get(j).getMap().get(0).getY3();
                        float y4 = myList.get(j).getMap().get(0).getY4();


                        float maxX = 0;
                        float maxY = 0;
                        float minX = 0;
                        float minY = 0;

                        float[] xx = {x1, x2, x3, x4};
                        float[] yy = {y1, y2, y3, y4};

                        for (int k = 0; k < xx.length; k++) {
                            if (xx[k] > maxX) {
                                maxX = xx[k];
                            }
                            if (xx[k] < minX) {
                                minX = xx[k];
                            }
                        }

                        for (int k = 0; k < yy.length; k++) {
                            if (yy[k] > maxY) {
                                maxY = yy[k];
                            }
                            if (yy[k] < minY) {
                                minY = yy[k];
                            }
                        }

                        int width = (int) (maxX - minX);
                        int height = (int) (maxY - minY);


                        // src lists the box corners clockwise from the top-left. dst pairs them
                        // with points 1, 2, 4 and 3, so the box's bottom-right lands on point 4
                        // and its bottom-left on point 3.
                        float[] src = new float[8];
                        src[0] = minX;
                        src[1] = minY;
                        src[2] = maxX;
                        src[3] = minY;
                        src[4] = maxX;
                        src[5] = maxY;
                        src[6] = minX;
                        src[7] = maxY;


                        float[] dst = new float[8];
                        dst[0] = x1;
                        dst[1] = y1;
                        dst[2] = x2;
                        dst[3] = y2;
                        dst[4] = x4;
                        dst[5] = y4;
                        dst[6] = x3;
                        dst[7] = y3;


                        Bitmap beanBitmap = null;
                        // A single-slot group always shows slot 0. Otherwise the group's own
                        // position chooses the slot, and the code after the quad loop advances it.
                        if (list.get(i).size() == 1) {
                            beanBitmap = list.get(i).get(0).getBitmap();
                        } else {
                            beanBitmap = list.get(i).get(position).getBitmap();
                        }
                        if (beanBitmap != null) {

                            // The photo is scaled to the box size. preTranslate moves its origin
                            // to (minX, minY) before the polygon mapping, so its top-left pixel
                            // lands on point 1 and its edges follow the quad. The scaled copy is
                            // recycled once it is drawn.
                            Bitmap bb = Bitmap.createScaledBitmap(beanBitmap, width, height, true);

                            matrix.setPolyToPoly(src, 0, dst, 0, 4);

                            matrix.preTranslate(minX, minY);

                            canvas.drawBitmap(bb, matrix, null);

                            bb.recycle();
                        }


                    } else {

                        // A keyframe with several quads: each quad draws the photo chosen by its
                        // own direction.
                        for (int n = 0; n < myList.get(j).getMap().size(); n++) {
                            Matrix matrix = new Matrix();

                            float x1 = myList.get(j).getMap().get(n).getX1();
                            float x2 = myList.get(j).getMap().get(n).getX2();
                            float x3 = myList.get(j).getMap().get(n).getX3();
                            float x4 = myList.get(j).getMap().get(n).getX4();
                            float y1 = myList.get(j).getMap().get(n).getY1();
                            float y2 = myList.get(j).getMap().get(n).getY2();
                            float y3 = myList.get(j).getMap().get(n).getY3();
                            float y4 = myList.get(j).getMap().get(n).getY4();


                            float maxX = 0;
                            float maxY = 0;
                            float minX = 0;
                            float minY = 0;

                            float[] xx = {x1, x2, x3, x4};
                            float[] yy = {y1, y2, y3, y4};

                            for (int k = 0; k < xx.length; k++) {
                                if (xx[k] > maxX) {
                                    maxX = xx[k];
                                }
                                if (xx[k] < minX) {
                                    minX = xx[k];
                                }
                            }

                            for (int k = 0; k < yy.length; k++) {
                                if (yy[k] > maxY) {
                                    maxY = yy[k];
                                }
                                if (yy[k] < minY) {
                                    minY = yy[k];
                                }
                            }

                            int width = (int) (maxX - minX);
                            int height = (int) (maxY - minY);


                            float[] src = new float[8];
                            src[0] = minX;
                            src[1] = minY;
                            src[2] = maxX;
                            src[3] = minY;
                            src[4] = maxX;
                            src[5] = maxY;
                            src[6] = minX;
                            src[7] = maxY;


                            float[] dst = new float[8];
                            dst[0] = x1;
                            dst[1] = y1;
                            dst[2] = x2;
                            dst[3] = y2;
                            dst[4] = x4;
                            dst[5] = y4;
                            dst[6] = x3;
                            dst[7] = y3;


                            // Direction 0 uses the group's current slot, H the next slot and Q the
                            // previous one, both wrapping around. With three slots and position 2,
                            // H shows slot 0 and Q shows slot 1.
                            if (myList.get(j).getMap().get(n).getDirection().equals("" + 0)) {
                                Bitmap beanBitmap = list.get(i).get(position).getBitmap();

                                if (beanBitmap != null) {

                                    Bitmap bb = Bitmap.createScaledBitmap(beanBitmap, width, height, true);
                                    matrix.setPolyToPoly(src, 0, dst, 0, 4);


                                    matrix.preTranslate(minX, minY);

                                    canvas.drawBitmap(bb, matrix, null);

                                    bb.recycle();
                                }

                            } else if (myList.get(j).getMap().get(n).getDirection().equals("H")) {
                                int aa = position + 1;

                                if (aa > list.get(i).size() - 1) {
                                    aa = 0;
                                }

                                if (list.get(i).get(aa).getBitmap() != null) {


                                    Bitmap bb = Bitmap.createScaledBitmap(list.get(i).get(aa).getBitmap(), width, height, true);
                                    matrix.setPolyToPoly(src, 0, dst, 0, 4);


                                    matrix.preTranslate(minX, minY);

                                    canvas.drawBitmap(bb, matrix, null);

                                    bb.recycle();
                                }

                            } else if (myList.get(j).getMap().get(n).getDirection().equals("Q")) {
                                int aa = position - 1;

                                if (aa < 0) {
                                    aa = list.get(i).size() - 1;
                                }
                                if (list.get(i).get(aa).getBitmap() != null) {
                                    Bitmap bb = Bitmap.createScaledBitmap(list.get(i).get(aa).getBitmap(), width, height, true);

                                    matrix.setPolyToPoly(src, 0, dst, 0, 4);


                                    matrix.preTranslate(minX, minY);

                                    canvas.drawBitmap(bb, matrix, null);

                                    bb.recycle();
                                }

                            }

                        }


                        // The slot advances only when the following keyframe is a plain single
                        // quad, that is, when a multi-quad transition has just ended. The
                        // direction of quad 1 decides the way. Nothing advances after the last
                        // keyframe.
                        if (j + 1 < myList.size() && myList.get(j + 1).getMap().get(1) == null) {

                            if (myList.get(j).getMap().get(1).getDirection().equals("Q")) {
                                position--;
                                if (position < 0) {
                                    position = list.get(i).size() - 1;
                                }
                            } else {
                                ++position;
                                if (position >= list.get(i).size()) {
                                    position = 0;
                                }
                            }

                        }

                    }

                }


            }

            // Saves the group's slot for the next frame.
            groupPositions.put(i, position);
        }

        // The frame is recycled once drawn, which releases its pixels before the next frame is
        // decoded.
        bottom.recycle();

        canvas.save();

        // The label text is read at render time, so whatever change_text shows when the task runs
        // appears on every frame.
        String testString = change_text.getText().toString().trim();

        if (!textList.isEmpty()) {
            // The first sticker's textW and textH are used as the text's x and baseline y, and
            // font_size is treated as dp; the text is drawn red and left aligned.
            float wx = Float.parseFloat(textList.get(0).getTextW());
            float hy = Float.parseFloat(textList.get(0).getTextH());

            mPaint.setTextSize(UIUtils.dp2px(Integer.parseInt((textList.get(0).getFont_size()))));
            mPaint.setColor(Color.RED);
            mPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
            canvas.drawText(testString, wx, hy, mPaint);
        }


        return bitmap;
    }


    /**
     * Parses a keyframe text file into one PositionBean per frame. The four corner blocks, each
     * introduced by Y pixels, fill quad 0. If the file contains a |, the text after End of
     * Keyframe Data adds further quads with directions. A file that can't be read leaves both
     * strings empty and yields an empty list.
     */
    public List<PositionBean> getPosition(String filePath) {

        String str = "";
        String strs = "";
        try {

            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);

            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");

            BufferedReader br = new BufferedReader(isr);

            String mimeTypeLine = null;
            // str joins the lines with no separator for the tab-split corner data, while strs
            // keeps newlines so the trailing section can be split on blank lines.
            while ((mimeTypeLine = br.readLine()) != null) {
                str += mimeTypeLine;
                strs += mimeTypeLine + "\n";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        List<PositionBean> myList = new ArrayList<>();


        List<String> list = new ArrayList<>();
        // Each block runs from just past Y pixels (8 characters) to the next Effects, or to End
        // when no Effects follows. Blocks are collected in file order, so blocks 0 to 3 become
        // corners 1 to 4.
        int index = str.indexOf("Y pixels");

        if (index != -1) {
            boolean b = true;
            while (b) {


                if (str.indexOf("Effects", index) == -1) {
                    list.add(str.substring(index + 8, str.indexOf("End", index)));
                } else {
                    list.add(str.substring(index + 8, str.indexOf("Effects", index)));
                }

                if (str.indexOf("Y pixels", index + 8) == -1) {
                    b = false;
                } else {
                    b = true;
                    index = str.indexOf("Y pixels", index + 8);
                }


            }
        }


        for (int i = 0; i < list.size(); i++) {
            // substring(1) drops the character right after Y pixels, and the tab-separated fields
            // are read in triples of frame, x and y. The fields 0, 100, 200, 1, 105, 202 give
            // frame "0" at (100, 200) and frame "1" at (105, 202). Block 0 creates the beans;
            // blocks 1 to 3 fill the bean at the same list position, so all four blocks must list
            // their frames in the same order.
            List<String> ll = Arrays.asList(list.get(i).substring(1).split("\t"));

            for (int j = 0; j < ll.size() / 3; j++) {

                if (i == 0) {
                    PositionBean positionBean = new PositionBean();
                    Map<Integer, PointBean> pointList = new HashMap<>();

                    PointBean pointBean = new PointBean();

                    positionBean.setFrame(ll.get(j * 3));

                    pointBean.setX1(Float.parseFloat(ll.get(j * 3 + 1)));
                    pointBean.setY1(Float.parseFloat(ll.get(j * 3 + 2)));

                    pointList.put(0, pointBean);

                    positionBean.setMap(pointList);
                    myList.add(j, positionBean);
                } else if (i == 1) {
                    myList.get(j).getMap().get(0).setX2(Float.parseFloat(ll.get(j * 3 + 1)));
                    myList.get(j).getMap().get(0).setY2(Float.parseFloat(ll.get(j * 3 + 2)));
                } else if (i == 2) {
                    myList.get(j).getMap().get(0).setX3(Float.parseFloat(ll.get(j * 3 + 1)));
                    myList.get(j).getMap().get(0).setY3(Float.parseFloat(ll.get(j * 3 + 2)));
                } else if (i == 3) {
                    myList.get(j).getMap().get(0).setX4(Float.parseFloat(ll.get(j * 3 + 1)));
                    myList.get(j).getMap().get(0).setY4(Float.parseFloat(ll.get(j * 3 + 2)));
                }


            }
        }


        if (strs.contains("|")) {

            // 20 is the length of End of Keyframe Data, so the substring starts right after that
            // marker. Paragraphs are split on blank lines; empty ones are skipped and the rest are
            // trimmed.
            String str2 = strs.substring(strs.indexOf("End of Keyframe Data") + 20);
            List<String> str2List = Arrays.asList(str2.split("\n\n"));

            listScroll.clear();
            for (int i = 0; i < str2List.size(); i++) {

                if (!"".equals(str2List.get(i))) {
                    // listScroll is a field; it is cleared above so it holds only this file's
                    // paragraphs.
                    listScroll.add(str2List.get(i).trim());
                }
            }


            // number is the record length: the index of the first |-field after field 0 that holds
            // no comma, which is the next frame number. For 12|a|b|13|c|d, where a to d are quads,
            // number is 3, giving the records [12, a, b] and [13, c, d]. It is taken from the
            // first paragraph and applied to every paragraph.
            int number = 0;
            String s = listScroll.get(0).replace("\n", "");
            List<String> ll = Arrays.asList(s.trim().split("\\|"));
            for (int i = 1; i < ll.size(); i++) {
                if (!ll.get(i).contains(",")) {
                    number = i;
                    break;
                }
            }


            for (int i = 0; i < listScroll.size(); i++) {

                String ss = listScroll.get(i).replace("\n", "");

                List<String> sList = Arrays.asList(ss.trim().split("\\|"));

                // In each record, field 0 is the frame and fields 1 to number - 1 are quads made
                // of four space-separated x,y pairs. Quad b is stored under key b - 1 of the bean
                // with the same frame, so quad 1 replaces the quad 0 built from the corner blocks.
                for (int j = 0; j < sList.size() / number; j++) {
                    for (int b = 1; b < number; b++) {
                        PointBean points = new PointBean();

                        points.setIndex(i);


                        String[] strings1 = sList.get(j * number + b).split(" ");

                        points.setX1(Float.parseFloat(strings1[0].split(",")[0]));
                        points.setX2(Float.parseFloat(strings1[1].split(",")[0]));
                        points.setX3(Float.parseFloat(strings1[2].split(",")[0]));
                        points.setX4(Float.parseFloat(strings1[3].split(",")[0]));
                        points.setY1(Float.parseFloat(strings1[0].split(",")[1]));
                        points.setY2(Float.parseFloat(strings1[1].split(",")[1]));
                        points.setY3(Float.parseFloat(strings1[2].split(",")[1]));
                        // When the last y contains H or Q, its final two characters are dropped
                        // before parsing and that letter becomes the direction; otherwise the
                        // direction is 0.
                        if (strings1[3].split(",")[1].contains("H")) {
                            points.setY4(Float.parseFloat(strings1[3].split(",")[1].substring(0, strings1[3].split(",")[1].length() - 2)));
                            points.setDirection("H");
                        } else if (strings1[3].split(",")[1].contains("Q")) {
                            points.setY4(Float.parseFloat(strings1[3].split(",")[1].substring(0, strings1[3].split(",")[1].length() - 2)));
                            points.setDirection("Q");
                        } else {
                            points.setY4(Float.parseFloat(strings1[3].split(",")[1]));
                            points.setDirection("0");
                        }


                        for (int a = 0; a < myList.size(); a++) {
                            if (myList.get(a).getFrame().equals(sList.get(j * number))) {
                                // A later paragraph that has the same frame overwrites the quads
                                // at the same keys.
                                myList.get(a).getMap().put(b - 1, points);
                            }
                        }

                    }


                }


            }
            return myList;

        }


        return myList;


    }


    /**
     * Creates a new spinner dialog on every call; it can't be cancelled by the user, and the
     * processing tasks update its message.
     */
    private void showProgressDialog() {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog exists. Clearing the field makes any later progress callback see
     * null and skip its update.
     */
    private void calcelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (inputShow) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the extracted frames, so the next visit extracts them again.
        SDKFileUtils.deleteFile(srcImages);
    }


    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Hides the text input row whenever the keyboard closes, including when it is dismissed
     * without pressing the confirm button.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        inputShow = isShow;
        if (!isShow) {
            the_editLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Third stage: encodes the composited images into dstVideo/video<videoid>.mp4, then opens
     * VideoShowActivityNew with that path, the template audio path and the frame size.
     */
    public class CompandAsyncTask extends AsyncTask<Object, Object, Boolean> {


        @Override
        protected void onPreExecute() {
            isRunning = true;
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... params) {

            File file = new File(dstVideo);
            if (!file.exists()) {
                file.mkdirs();
            }

            String mDstPath = dstVideo + "video" + videoid + ".mp4";


            // The encode uses the background video's frame rate and 1.5 times its bit rate, so
            // 2,000,000 bps becomes 3,000,000. Nothing is encoded if the source can't be prepared;
            // the newimg prefix matches the files ChangImageAsyncTask saves.
            MediaInfo info = new MediaInfo(rootPath+srcVideo,false);

            if (info.prepare()) {
                mEditor.executeConvertPictureToVideo(FileUtils.VideoImages, "newimg", info.vFrameRate, mDstPath, (int) (info.vBitRate * 1.5));
            }
            return null;
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Closes the dialog and clears both busy flags before passing the paths on to the next
            // screen.
            calcelProgressDialog();
            flag = false;
            isRunning = false;
            Intent intent = new Intent(VideoEditorActivity.this, VideoShowActivityNew.class);
            intent.putExtra("videoid", videoid);
            intent.putExtra("srcAudio", rootPath+srcAudio);
            intent.putExtra("srcVideo", dstVideo + "video" + videoid + ".mp4");
            intent.putExtra("videoWH", videoWH);
            startActivity(intent);
        }

    }


    /**
     * Second stage: composites every extracted frame, saves each one through
     * FileUtils.saveVideoImage, and starts encoding when FileUtils.VideoImages exists.
     */
    public class ChangImageAsyncTask extends AsyncTask<Integer, Integer, Boolean> {


        @Override
        protected void onPreExecute() {
            showProgressDialog();
            isRunning = true;
            super.onPreExecute();
        }


        @Override
        protected synchronized Boolean doInBackground(Integer... params) {


            File dirFile = new File(srcImages);

            if (!dirFile.exists()) {
                showToast("文件不存在");
            } else {
                // Names are sorted so that each frame's loop index a lines up with the keyframe
                // frame numbers that creatNewBitmap compares against.
                images_strings = dirFile.list();
                Arrays.sort(images_strings);


                options.inPreferredConfig = Bitmap.Config.RGB_565;


                // The first frame fixes the canvas size for all frames and the videoWH string, for
                // example 720,1280.
                Bitmap bitmaps = BitmapFactory.decodeFile(srcImages + images_strings[0], options);
                videoWH = bitmaps.getWidth() + "," + bitmaps.getHeight();

                int w = bitmaps.getWidth();
                int h = bitmaps.getHeight();


                Paint mPaint = new Paint();


                for (int a = 0; a < images_strings.length; a++) {


                    Bitmap newBitmap = null;


                    Bitmap bottom = BitmapFactory.decodeFile(srcImages + images_strings[a], options);


                    newBitmap = creatNewBitmap(bottom, a, mPaint, w, h);


                    // Each result is saved as new plus the frame name without its extension, so a
                    // frame named img5.jpg becomes newimg5.
                    FileUtils.saveVideoImage(newBitmap, "new" + images_strings[a].substring(0, images_strings[a].indexOf(".")));


                    // Progress runs from 0 to 100 across the frames and is shown halved: with 11
                    // frames, a = 5 gives 5 * 100 / 10 = 50, shown as 25%.
                    publishProgress(new Integer[]{a * 100 / (images_strings.length - 1)});


                }
            }


            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            if (mProgressDialog != null) {
                mProgressDialog.setMessage("正在处理中..." + String.valueOf(values[0] / 2) + "%");

            }

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            super.onPostExecute(aBoolean);
            if (SDKFileUtils.fileExist(FileUtils.VideoImages)){
                // flag turns on before encoding, so the editor's progress continues from 50%.
                flag = true;
                new CompandAsyncTask().execute();
            }

        }
    }


    /**
     * First stage: URL-decodes the background video path, so an escape such as %20 becomes a
     * space, then extracts every frame into srcImages with the name prefix img. It runs on
     * creation, and again from the next button when srcImages is absent.
     */
    public class SubAsyncTask extends AsyncTask<Object, Object, Boolean> {
        @Override
        protected synchronized Boolean doInBackground(Object... params) {

            try {
                strUTF8 = URLDecoder.decode(rootPath+srcVideo, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            MediaInfo info = new MediaInfo(strUTF8,false);

            if (info.prepare()) {
                mEditor.executeGetAllFrames(strUTF8, info.vCodecName, srcImages, "img");
            }

            return null;
        }

    }


    /**
     * Holds the decoded background video path, written by SubAsyncTask.
     */
    String strUTF8;


}
