/*
 * Lets the user build an ordered list of detail entries, each either text (type "1") or an image
 * group (type "2"), reorder them by drag, then upload local images and hand the whole list back to
 * the caller. Entries arrive in the "list" extra, and each image group keeps its display paths in
 * drr, where a "url:" prefix marks an image already on the server. Adapter callbacks open the text
 * editor, camera, picker or photo viewer, and their answers return through onActivityResult by
 * request code, with selectedIndex naming the entry being edited. Saving builds pathList, then
 * keepUploading and toService send one file at a time before commitNodeInfo rebuilds gridList and
 * finishes with result code 5.
 */
package com.zalbero.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.ActivityDetailAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.bean.ShowImagesBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.DragSortListView.DragSortListView;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.PhotoActivity;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.Bimp;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.SystemBarTintManager;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailsActivity extends BaseActivity implements ActivityDetailAdapter.OnClickNodeImgsListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.dragSortListView)
    DragSortListView dragSortListView;
    /*================添加图文===================*/
    @Bind(R.id.add_image_text_button)
    ImageView addImageTextButton;
    @Bind(R.id.the_text_layout)
    LinearLayout theTextLayout;
    @Bind(R.id.the_image_layout)
    LinearLayout theImageLayout;
    @Bind(R.id.the_double_layout)
    LinearLayout theDoubleLayout;
    @Bind(R.id.the_scrollView)
    ScrollView theScrollView;
    private InputMethodManager imm;
    /**
     * Passed to the adapter with setList after each change; positions reported by adapter
     * callbacks are used directly as indexes into it.
     */
    private List<ActivityDetailsBean> list = new ArrayList<>();
    private ActivityDetailAdapter adapter;

    /**
     * Cursors of the upload chain: index is the entry being sent, childIndex the next image in its
     * pathList. Both are reset to 0 before commitNodeInfo, so another run starts from the first
     * entry.
     */
    private int index = 0;//正在上传的
    private int childIndex = 0;//正在上传的图片序号


    private PopupWindow cameraPopupWindow;//拍照/相册PopupWindow
    /**
     * Set by onClickAdd and onClickPic; the camera, album and photo viewer results all write into
     * the entry at this position.
     */
    private int selectedIndex = 0;//当前点击那一条数据的添加按钮

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private int Permission = 19;
    /**
     * Result code passed to setResult by commitNodeInfo.
     */
    private int detailsCode = 5;

    @Override
    public int getLayout() {
        // From API 19 the status bar is made translucent with a transparent tint, and this is done
        // before the layout id is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(com.yalantis.ucrop.R.color.transparent);
        }
        return R.layout.activity_details;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because every line below uses the bound views.
        ButterKnife.bind(this);
        titleBar.setTitle("详细活动介绍");
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.setRightText("保存");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sort values are rewritten from each entry's current position in list before
                // anything is uploaded.
                for (int a = 0; a < list.size(); a++) {
                    list.get(a).setSort("" + a);
                }
                // pathList is rebuilt from scratch on each save, so a repeated tap does not queue
                // the same file twice.
                for (int x = 0; x < list.size(); x++) {
                    list.get(x).getPathList().clear();
                    for (int j = 0; j < list.get(x).getDrr().size(); j++) {
                        // Only local entries are queued, because "url:" entries are already
                        // uploaded. The name between the last "/" and the last "." is mapped to
                        // the copy saved under FileUtils.SDPATH. For example, ".../123.jpg"
                        // becomes SDPATH + "123.JPEG". A name with no "." after the last "/" is
                        // used whole.
                        if (!list.get(x).getDrr().get(j).contains("url:")) {
                            int start = list.get(x).getDrr().get(j).lastIndexOf("/") + 1;
                            int end = list.get(x).getDrr().get(j).lastIndexOf(".");
                            if (end < start) {
                                end = list.get(x).getDrr().get(j).length();
                            }
                            String Str = list.get(x).getDrr().
                                    get(j)
                                    .substring(start, end);
                            list.get(x).getPathList().add(FileUtils.SDPATH + Str + ".JPEG");
                        }
                    }
                }
                // The progress dialog stays up through the whole upload chain; commitNodeInfo
                // finishes the activity and onDestroy hides the dialog.
                CustomProgress.show(ActivityDetailsActivity.this, "上传中...", true, null);
                keepUploading();
            }
        });
        titleBar.setRightTextleftImage(R.drawable.posterhelper);
        titleBar.setRightTextleftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper images are requested as the dialog opens, and loadhelperData passes
                // them to DialogUtil once the response arrives.
                loadhelperData();
                DialogUtil.showHelperDialog(ActivityDetailsActivity.this, new DialogUtil.ShowposterListener() {
                    @Override
                    public void onDissMissClick() {

                    }
                });
            }
        });
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing extra leaves list empty, so the screen starts with no entries.
        List<ActivityDetailsBean> ll = (List<ActivityDetailsBean>) getIntent().getSerializableExtra("list");
        list.clear();
        if (ll != null) {
            list.addAll(ll);
        }
        addImageTextButton.setOnClickListener(this);
        theTextLayout.setOnClickListener(this);
        theImageLayout.setOnClickListener(this);
        addImageTextButton.setVisibility(View.VISIBLE);
        theDoubleLayout.setVisibility(View.GONE);
        adapter = new ActivityDetailAdapter();
        adapter.setOnClickNodeImgsListener(this);
        dragSortListView.setDropListener(onDrop);
        dragSortListView.setAdapter(adapter);
        // For image groups, each gridList URL is rewritten into drr with a "url:" prefix, which
        // the save handler and commitNodeInfo use to tell uploaded images from local files. pList
        // is cleared so only this session's uploads are counted.
        for (int a = 0; a < list.size(); a++) {
            list.get(a).getpList().clear();
            if (list.get(a).getType().equals("2")) {
                ArrayList<String> drr = new ArrayList<>();
                for (int b = 0; b < list.get(a).getGridList().size(); b++) {
                    String newUrl = "url:" + list.get(a).getGridList().get(b).getUrl();
                    drr.add(newUrl);
                }
                list.get(a).setDrr(drr);
            }
        }
        adapter.setList(list);
        cameraPopupWindow = PopupUtils.getCameraPopupWindow(this, "拍照", "相册", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                requestPermission();
            }

            @Override
            public void no() {
                Intent intent = new Intent(ActivityDetailsActivity.this, TestPicActivity.class);
                intent.putExtra("isSingle", false);
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < list.get(selectedIndex).getDrr().size(); j++) {
                    jsonArray.put(list.get(selectedIndex).getDrr().get(j));
                }
                intent.putExtra("drr", jsonArray.toString());
                intent.putExtra("size", 8);
                startActivityForResult(intent, 1001);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text editor result: request 123 with result 321 carries the edited text and its entry
        // position; -1, the default, means no position came back.
        if (requestCode == 123 && resultCode == 321 && data != null) {
            int position = data.getIntExtra("position", -1);
            String string = data.getStringExtra("text");
            if (position != -1) {
                list.get(position).setText(string);
                adapter.setList(list);
            }
        }
        switch (requestCode) {
            // photoPath was named by TakePicture and always ends in ".jpg", so the substring is
            // the timestamp; the copy is saved under that name, which is the name the save handler
            // later maps to FileUtils.SDPATH, while drr keeps the full camera path for display.
            // The adapter is refreshed even when the capture was cancelled.
            case TAKE_PICTURE:// 拍照后回调
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(photoPath)) {
                        Bitmap bm = Bimp.getimage(photoPath);
                        String newStr = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.lastIndexOf("."));
                        FileUtils.saveBitmap(bm, "" + newStr);
                        list.get(selectedIndex).getDrr().add(photoPath);
                    }
                }
                adapter.setList(list);
                break;
            // The photo viewer answers with result 102 and a drr JSON array that replaces the
            // entry's list whole.
            case 101:
                if (resultCode == 102) {
                    List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    list.get(selectedIndex).setDrr(ll);
                    adapter.setList(list);
                }
                break;
            case 1001:
                if (resultCode == 24) {
                    List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    list.get(selectedIndex).setDrr(ll);
                    adapter.setList(list);
                }
                break;
        }
    }

    @Override
    public void OnViewClick(View v) {
        // The add button swaps itself for a two-choice panel; choosing text or image appends an
        // entry whose sort is its future index (with 3 entries the new one gets "3") and restores
        // the button.
        switch (v.getId()) {
            case R.id.add_image_text_button:
                addImageTextButton.setVisibility(View.GONE);
                theDoubleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.the_text_layout:
                ActivityDetailsBean bean = new ActivityDetailsBean();
                bean.setType("1");
                bean.setText("");
                bean.setSort(list.size() + "");
                list.add(bean);
                adapter.setList(list);
                addImageTextButton.setVisibility(View.VISIBLE);
                theDoubleLayout.setVisibility(View.GONE);
                break;
            // A new image group starts with empty drr and gridList, so later calls such as
            // getDrr().size() and getGridList().clear() have lists to work on.
            case R.id.the_image_layout:
                ArrayList<String> drr = new ArrayList<>();
                drr.clear();
                ActivityDetailsBean mm = new ActivityDetailsBean();
                mm.setDrr(drr);
                mm.setType("2");
                List<ActivityDetailsBean> jj = new ArrayList<>();
                mm.setGridList(jj);
                mm.setSort(list.size() + "");
                list.add(mm);
                adapter.setList(list);
                addImageTextButton.setVisibility(View.VISIBLE);
                theDoubleLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Below API 23 permissions are granted at install time, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Permission);
                }
            } else {
                //有权限，执行拍照
                TakePicture();
            }
        } else {
            //无需权限，执行拍照
            TakePicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permission) {
            // 0 equals PackageManager.PERMISSION_GRANTED; an empty result array comes from a
            // dismissed prompt and is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                TakePicture();
            } else {
                showToast("尚未开启相机权限，请前往设置中设置");
            }
        }
    }

    private String photoPath;
    /**
     * Camera request code matched in onActivityResult; photoPath holds the file the camera was
     * asked to write.
     */
    public static final int TAKE_PICTURE = 0x000001;

    public void TakePicture() {
        // Each shot gets its own file under DCIM/Camera/detailphotos, named by the current time in
        // milliseconds; the folder is created if missing so the output file can be written.
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" +
                "Camera/" + "detailphotos/";
        //目录不存在时先创建
        File file = new File(photoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoPath += String.valueOf(System.currentTimeMillis()) + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File ff = new File(photoPath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(ff);
        } else {
            uri = FileProvider.getUriForFile(this, "com.zalbero.android.lamiyun.fileProvider", ff);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    public void onClickText(int position) {
        Intent intent = new Intent(ActivityDetailsActivity.this, ActivityTextActivity.class);
        intent.putExtra("text", list.get(position).getText());
        intent.putExtra("position", position);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onClickAdd(int position) {
        selectedIndex = position;
        cameraPopupWindow.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(ActivityDetailsActivity.this, cameraPopupWindow);
    }

    @Override
    public void onDelButtonClick(int position) {
        // list.remove(int) shifts later entries down one place, and the refresh keeps the
        // adapter's positions in step with list.
        list.remove(position);
        adapter.setList(list);
    }

    @Override
    public void onClickPic(int position, int childPosition) {
        selectedIndex = position;
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("ID", childPosition);
        JSONArray jsonArray = new JSONArray();
        for (int j = 0; j < list.get(position).getDrr().size(); j++) {
            jsonArray.put(list.get(position).getDrr().get(j));
        }
        intent.putExtra("drr", jsonArray.toString());
        startActivityForResult(intent, 101);
    }

    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // Removing first and then inserting at the target gives the moved row its new
                    // slot; for example, moving 0 to 2 in [A, B, C] yields [B, C, A].
                    if (from != to) {
                        ActivityDetailsBean item = (ActivityDetailsBean) adapter.getItem(from);
                        adapter.remove(from);//先移除
                        adapter.insert(item, to);//再将移除的对象插入到它该到的为止
                    }
                }
            };

    /**
     * Uploads a single file and adds the returned URL to pList for currentIndex. onFinish runs
     * after both success and failure and moves the chain forward. A failed image is skipped, not
     * retried. If the file is missing, onFinish never runs, so the chain is continued directly.
     */
    public void toService(String uri, final int currentIndex) {
        File f = new File(uri);
        RequestParams params = new RequestParams();
        try {
            params.put("imgFile", f);
            AsyncHttpUtil.postFile("https://api.app-backend.example/kindeditor/php/uploadApi.php?mode=3", uri, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);


                    LogUtils.e("=======arg1==", content);
                    try {
                        JSONObject obj = new JSONObject(content);
                        // errno "0" marks success. Because uploads run one at a time, URLs land in
                        // pList in queue order, and a rejected file leaves no entry.
                        if (obj.getString("errno").equals("0")) {
                            list.get(currentIndex).getpList().add(obj.getString("url"));
                        } else {
                            showToast(obj.getString("errmsg"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    LogUtils.e("=======onFailure==", content);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    keepUploading();
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            keepUploading();
        }
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    //逐条逐张上传本地图片，全部完成后提交
    public void keepUploading() {
        // index equals size after the last entry's final image was sent, or at once on an empty
        // list; both cursors are reset and the result is committed.
        if (index == list.size()) {
            Log.e("=======if======", "去上传" + index);
            index = 0;
            childIndex = 0;
            commitNodeInfo();
        } else if (list.get(index).getPathList().size() > 0) {
            Log.e("=============", "有图片" + index);
            if (childIndex < list.get(index).getPathList().size()) {
                if (childIndex == list.get(index).getPathList().size() - 1) {
                    Log.e("=============", "有图片" + index + "并且去上传" + childIndex + "然后继续上传下一个类别");
                    index++;
                    int i = childIndex;
                    childIndex = 0;
                    toService(list.get(index - 1).getPathList().get(i), index - 1);
                } else {
                    childIndex++;
                    Log.e("=============", "有图片" + index + "并且去上传" + (childIndex - 1));
                    toService(list.get(index).getPathList().get(childIndex - 1), index);
                }
            }
        } else if (index < list.size() - 1) {
            Log.e("=============", "无图片" + index);
            index++;
            keepUploading();
        } else {
            Log.e("======else=======", "去上传" + index);
            index = 0;
            childIndex = 0;
            commitNodeInfo();
        }
    }

    public void commitNodeInfo() {
        // Rebuilds each entry's gridList from drr and pList. Kept images take their drr index as
        // sort, and uploads number on from drr size minus pList size. For example, drr [url:a,
        // local1, local2] with both uploads done gives 1, so a is 0 and the uploads are 1 and 2.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSort("" + i);
            list.get(i).getGridList().clear();
            int sort = (list.get(i).getDrr().size()
                    - list.get(i).getpList().size());

            if (list.get(i).getDrr() != null && list.get(i).getDrr().size() > 0) {
                for (int j = 0; j < list.get(i).getDrr().size(); j++) {
                    if (list.get(i).getDrr().get(j).contains("url:")) {
                        ActivityDetailsBean adb = new ActivityDetailsBean();
                        // substring(4) drops the four-character "url:" prefix.
                        adb.setUrl(list.get(i).getDrr().get(j).substring(4));
                        adb.setSort(j + "");
                        list.get(i).getGridList().add(adb);
                    }
                }
            }
            LogUtils.e("=====getDrr======", list.get(i).getDrr().size() + "");
            if (list.get(i).getpList() != null && list.get(i).getpList().size() > 0) {
                for (int j = 0; j < list.get(i).getpList().size(); j++) {
                    ActivityDetailsBean adb = new ActivityDetailsBean();
                    adb.setUrl(list.get(i).getpList().get(j));
                    adb.setSort((sort + j) + "");
                    list.get(i).getGridList().add(adb);
                }
            }
            LogUtils.e("=====getpList======", list.get(i).getpList().size() + "");
        }
        // list is an ArrayList, so the cast to Serializable holds; the caller receives it under
        // detailsCode.
        setResult(detailsCode, new Intent().putExtra("list", (Serializable) list));
        finish();
    }

    private void loadhelperData() {
        // Fetches the helper images, and on errno "0" makes one new ImageView per item in rst and
        // hands both lists to DialogUtil. Other errno values and failures change nothing.
        new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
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
                                helperList.add(new ImageView(ActivityDetailsActivity.this));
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
        }).get("https://api.app-backend.example/api.php?m=get.helpimgs&id=20", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the progress dialog opened by the save handler, which is still showing when
        // commitNodeInfo finishes the activity.
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }

}
