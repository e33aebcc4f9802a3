/*
 * Edits an ordered list of detail entries, each either text (type "1") or an image group (type
 * "2"), and returns the list to the caller as a result. Entries arrive in the "list" extra and are
 * shown through ActivityDetailAdapter in a drag-sortable list. Adapter callbacks open text,
 * camera, gallery and preview screens, whose replies land in onActivityResult, with the shared
 * field selectedIndex naming the image entry to update. Saving builds local upload paths,
 * keepUploading and toService upload them one at a time, and commitNodeInfo merges old and new
 * URLs into each entry and finishes.
 */
package com.zalbero.android.activity;

import android.Manifest;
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

/**
 * 详情编辑
 */

public class CardEditCompanyActivity extends BaseActivity implements ActivityDetailAdapter.OnClickNodeImgsListener {


    /**
     * These seven fields are filled by ButterKnife.bind in OnActCreate and are null until then.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.dragSortListView)
    DragSortListView dragSortListView;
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

    /**
     * Chooser with two choices: the first asks for camera permission and takes a photo, the second
     * opens the multi-image picker.
     */
    private PopupWindow cameraPopupWindow;
    private ActivityDetailAdapter adapter;
    public static final int TAKE_PICTURE = 1;
    /**
     * Full path of the file the camera was last asked to write; it is read back when the
     * TAKE_PICTURE result arrives.
     */
    private String photoPath;
    /**
     * Entries being edited, in display order; the same list is given to the adapter and returned
     * as the result.
     */
    private List<ActivityDetailsBean> list = new ArrayList<ActivityDetailsBean>();
    private InputMethodManager imm;
    /**
     * index and childIndex are the upload cursor, the entry and the path inside it that
     * keepUploading hands out next; both go back to 0 before commitNodeInfo. selectedIndex is the
     * image entry that camera, picker and preview results are applied to.
     */
    private int index = 0, childIndex = 0,selectedIndex=0;
    /**
     * Request code for the camera permission request, matched again in onRequestPermissionsResult.
     */
    private int Permission = 0x13;
    /**
     * Result code sent back together with the edited list.
     */
    private int detailsCode = 5;

    @Override
    public int getLayout() {
        // On KitKat and later the status bar is made translucent and tinted transparent, so the
        // layout can draw under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(com.yalantis.ucrop.R.color.transparent);//通知栏所需颜色
        }
        return R.layout.activity_card_editcompany;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleBar.setTitle("详细品牌介绍");
        titleBar.leftBack(this);
        titleBar.setRightTextColor(R.color.text_red);
        titleBar.setRightText("保存");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort values are renumbered to the current order, so after drags or deletes they
                // run "0", "1", ... with no gaps.
                for (int a = 0; a < list.size(); a++) {
                    list.get(a).setSort(a + "");
                }

                for (int x = 0; x < list.size(); x++) {
                    // pathList is rebuilt from scratch on each save, so tapping save twice does
                    // not queue the same file twice.
                    list.get(x).getPathList().clear();

                    for (int j = 0; j < list.get(x).getDrr().size(); j++) {
                        // Entries prefixed "url:" are already on the server; only local paths go
                        // to upload, by way of their saved JPEG copy under FileUtils.SDPATH. For
                        // example "/x/DCIM/123.jpg" becomes SDPATH + "123.JPEG". A name with no
                        // "." after the last "/" is used whole.
                        if (!list.get(x).getDrr().get(j).contains("url:")) {
                            int start = list.get(x).getDrr().get(j).lastIndexOf("/") + 1;
                            int end = list.get(x).getDrr().get(j).lastIndexOf(".");
                            if (end < start) {
                                end = list.get(x).getDrr().get(j).length();
                            }
                            String Str = list.get(x).getDrr().get(j).substring(start, end);
                            list.get(x).getPathList().add(FileUtils.SDPATH + Str + ".JPEG");
                        }
                    }
                }
                // The progress dialog stays up for the whole upload chain; commitNodeInfo then
                // finishes the activity and onDestroy hides it.
                CustomProgress.show(CardEditCompanyActivity.this, "上传中...", false, null);
                keepUploading();
            }
        });

        titleBar.setRightTextleftImage(R.drawable.posterhelper_max);
        titleBar.setRightTextleftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help images are requested before the dialog is shown, but setHelperData is
                // only called when the reply arrives.
                loadhelperData();
                DialogUtil.showHelperDialog(CardEditCompanyActivity.this, new DialogUtil.ShowposterListener() {
                    @Override
                    public void onDissMissClick() {

                    }
                });
            }
        });
        imm = (InputMethodManager) getSystemService(CardEditCompanyActivity.this.INPUT_METHOD_SERVICE);

        // A missing extra leaves list empty; otherwise the passed entries are copied into the
        // field's own list.
        List<ActivityDetailsBean> ll = (List<ActivityDetailsBean>) getIntent().getSerializableExtra("list");
        if (ll != null) {
            list.clear();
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

        // Image entries from the caller carry server URLs in gridList. Each one is copied into a
        // new drr with a "url:" prefix, so later steps can tell images already on the server from
        // new local paths. Any drr the entry held before is replaced.
        for (int a = 0; a < list.size(); a++) {
            if (list.get(a).getType().equals("2")) {
                ArrayList<String> drr = new ArrayList<>();
                LogUtils.e("=========", a + "===" + list.get(a).getGridList().size());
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
                // Opens the multi-picker with the selected entry's current drr as a JSON array and
                // a size of 8; request 1001 with result code 24 later replaces that drr.
                Intent intent = new Intent(CardEditCompanyActivity.this, TestPicActivity.class);
                intent.putExtra("isSingle",false);
                JSONArray jsonArray = new JSONArray();

                for (int j = 0; j < list.get(selectedIndex).getDrr().size(); j++) {
                    jsonArray.put(list.get(selectedIndex).getDrr().get(j));
                }

                intent.putExtra("drr",jsonArray.toString());
                intent.putExtra("size",8);
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text editor reply: the returned position picks the entry whose text is replaced, and -1
        // means no position came back, so nothing changes.
        if (requestCode == 0x7b && resultCode == 0x141 && data != null) {
            int position = data.getIntExtra("position", -1);
            String text = data.getStringExtra("text");
            if (position != -1) {
                list.get(position).setText(text);
                adapter.setList(list);
            }
        }

        switch (requestCode) {
            case TAKE_PICTURE:
                // A cancelled capture leaves drr unchanged but still redraws the list. photoPath
                // always ends in ".jpg" here, so the saved name is the part between the last "/"
                // and the last "."; the save click maps the same path to FileUtils.SDPATH + that
                // name + ".JPEG".
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(photoPath)) {
                    Bitmap bm = Bimp.getimage(photoPath);
                    String newStr = photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.lastIndexOf("."));
                    FileUtils.saveBitmap(bm, "" + newStr);
                    // drr keeps the camera's own path, not the saved copy; the copy is only looked
                    // up at save time.
                    list.get(selectedIndex).getDrr().add(photoPath);
                }
                adapter.setList(list);
                break;
            case 0x65:
                // The preview screen returns its image list as JSON under "drr"; it replaces drr
                // of the entry chosen in onClickPic.
                if (resultCode == 0x66) {
                    List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    list.get(selectedIndex).setDrr(ll);
                    adapter.setList(list);
                }
                break;

            case 1001:
                if (resultCode==24){
                    List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    list.get(selectedIndex).setDrr(ll);
                    adapter.setList(list);
                }
                break;
        }
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {

            case R.id.add_image_text_button:
                // The add button swaps itself for the text/image chooser row; either choice below
                // swaps them back.
                addImageTextButton.setVisibility(View.GONE);
                theDoubleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.the_text_layout:
                // A new text entry goes at the end with empty text and a sort equal to its
                // position, for example "3" when three entries exist.
                ActivityDetailsBean bean = new ActivityDetailsBean();
                bean.setType("1");
                bean.setText("");
                bean.setSort(list.size() + "");
                list.add(bean);
                adapter.setList(list);
                addImageTextButton.setVisibility(View.VISIBLE);
                theDoubleLayout.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case R.id.the_image_layout:
                // A new image entry starts with an empty drr and gridList, so the save path can
                // read drr and commitNodeInfo can clear gridList.
                ArrayList<String> drr = new ArrayList<>();
                drr.clear();
                ActivityDetailsBean imageBean = new ActivityDetailsBean();
                imageBean.setDrr(drr);
                imageBean.setType("2");

                List<ActivityDetailsBean> gridList = new ArrayList<ActivityDetailsBean>();

                imageBean.setGridList(gridList);

                imageBean.setSort(list.size() + "");
                list.add(imageBean);
                adapter.setList(list);
                addImageTextButton.setVisibility(View.VISIBLE);
                theDoubleLayout.setVisibility(View.GONE);
                hideKeyboard();
                break;
        }
    }

    private void requestPermission() {
        // Runtime permissions exist only from Android M; older versions go straight to the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The permission is requested again on each tap, also after an earlier denial.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Permission);
            } else {
                TakePicture();
            }
        } else {
            TakePicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permission) {
            // 0 is PackageManager.PERMISSION_GRANTED; an empty result array, as for a cancelled
            // request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                TakePicture();
            } else {
                showToast("尚未开启相机权限，请前往设置中设置");
            }
        }

    }

    public void TakePicture() {
        // The capture folder under external storage is created if needed, and the file is named by
        // the current time in milliseconds, giving .../DCIM/Camera/appcam/<millis>.jpg.
        photoPath = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/appcam/");
        File file = new File(photoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String name = String.valueOf(System.currentTimeMillis());
        photoPath = photoPath + name + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file Uri instead of returning it in the result
        // intent.
        Uri photoUri = Uri.fromFile(new File(photoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * A drag moves the entry within the adapter by removing it at from and inserting it at to;
     * dropping on the same place changes nothing.
     */
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            if (from != to) {
                ActivityDetailsBean bean = (ActivityDetailsBean) adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(bean, to);
            }
        }

    };

    @Override
    public void onClickText(int position) {
        // The position travels to the text editor and back, so its reply updates the same entry.
        Intent intent = new Intent(CardEditCompanyActivity.this, ActivityTextActivity.class);
        intent.putExtra("text", list.get(position).getText());
        intent.putExtra("position", position);
        startActivityForResult(intent, 0x7b);
    }

    @Override
    public void onClickAdd(int position) {
        hideKeyboard();
        // The target entry is remembered before the chooser opens, because the camera and picker
        // replies only arrive later in onActivityResult.
        selectedIndex=position;
        cameraPopupWindow.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(this, cameraPopupWindow);
    }

    @Override
    public void onDelButtonClick(int position) {
        // Later entries move up one position; the list is redrawn from the changed list.
        list.remove(position);
        adapter.setList(list);
    }

    @Override
    public void onClickPic(int position, int childPosition) {
        // The preview starts at the tapped image, childPosition, and its reply on request 0x65 is
        // applied to this entry.
        selectedIndex=position;

        Intent intent = new Intent(CardEditCompanyActivity.this, PhotoActivity.class);
        intent.putExtra("ID", childPosition);
        JSONArray jsonArray=new JSONArray();

        for (int j=0;j<list.get(position).getDrr().size();j++){
            jsonArray.put(list.get(position).getDrr().get(j));
        }

        intent.putExtra("drr", jsonArray.toString());
        startActivityForResult(intent, 0x65);
    }

    /**
     * Uploads one file. onFinish fires after both success and failure and calls keepUploading, so
     * the chain keeps moving even when a file fails. A failed file is just missing from pList. If
     * the file is missing, nothing is posted and the chain moves on to the next file.
     */
    public void toService(final String uri, final int currentIndex) {
        File f = new File(uri);
        RequestParams params = new RequestParams();
        try {
            // params.put throws FileNotFoundException for a missing file, which skips the post and
            // moves the chain on.
            params.put("imgFile", f);
            AsyncHttpUtil.postFile("https://api.app.example/kindeditor/php/uploadApi.php?mode=3", uri, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, String arg1) {
                    super.onSuccess(arg0, arg1);
                    LogUtils.e("=======arg1==", arg1);
                    try {
                        JSONObject obj = new JSONObject(arg1);
                        // Only errno "0" counts as success; the returned url is appended to pList
                        // of the entry that owned the file, so pList follows upload order. Any
                        // other errno shows errmsg, and a reply that is not JSON is only logged.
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
                public void onFailure(Throwable arg0, String arg1) {
                    super.onFailure(arg0, arg1);
                    LogUtils.e("=======onFailure==", arg1);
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

    /**
     * inSampleSize n decodes at 1/n of each side, so 2 gives a quarter of the pixels; garbage
     * collection is requested first.
     */
    @SuppressWarnings("deprecation")
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Hands out one path per call and relies on toService calling back. Example with three entries
     * holding 2, 0 and 1 paths: call 1 uploads entry 0 path 0 (childIndex 1); call 2 sees the last
     * path of entry 0, moves index to 1 and uploads it; call 3 finds entry 1 empty, moves to 2 and
     * recurses; entry 2's only path sets index to 3 and uploads; the next call finds index == size
     * and commits.
     */
    public void keepUploading() {
        // Reached after the last path of the last entry with paths was handed out, or at once for
        // an empty list.
        if (index == list.size()) {
            Log.e("=======if======", "去上传" + index);
            index = 0;
            childIndex = 0;
            commitNodeInfo();
        } else if (list.get(index).getPathList().size() > 0) {
            Log.e("=============", "有图片" + index);

            if (childIndex < list.get(index).getPathList().size()) {
                // On the last path of an entry the cursor moves to the next entry before
                // uploading, so the saved i and index - 1 still address the path being sent.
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

        } else {
            // An entry without paths is skipped by recursion; if it is the last entry, the chain
            // commits at once instead.
            if (index < list.size() - 1) {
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
    }

    /**
     * Rebuilds every entry's gridList from scratch: first the images kept from drr, with the
     * four-character "url:" prefix removed and sort equal to their position in drr, then each URL
     * uploaded into pList.
     */
    public void commitNodeInfo() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSort(i + "");
            list.get(i).getGridList().clear();

            // sort is the drr size minus the upload count and is joined to j as text, not added:
            // with 3 drr entries and 1 upload, that upload gets sort "2" + "0" = "20".
            int sort= list.get(i).getDrr().size()-list.get(i).getpList().size();

            if (list.get(i).getDrr() != null && list.get(i).getDrr().size() > 0) {
                for (int j = 0; j < list.get(i).getDrr().size(); j++) {
                    if (list.get(i).getDrr().get(j).contains("url:")) {
                        ActivityDetailsBean adb = new ActivityDetailsBean();
                        adb.setUrl(list.get(i).getDrr().get(j).substring(4));
                        adb.setSort(""+j);
                        list.get(i).getGridList().add(adb);
                    }
                }
            }

            if (list.get(i).getpList() != null && list.get(i).getpList().size() > 0) {
                for (int j = 0; j < list.get(i).getpList().size(); j++) {
                    ActivityDetailsBean adb = new ActivityDetailsBean();
                    adb.setUrl(list.get(i).getpList().get(j));
                    adb.setSort(sort+""+j);
                    list.get(i).getGridList().add(adb);
                }
            }
        }

        Intent intent = new Intent();
        // The edited list goes back as a Serializable extra with result code detailsCode, then the
        // screen closes.
        intent.putExtra("list", (Serializable) list);
        setResult(detailsCode,intent);
        finish();
    }

    private void loadhelperData() {
        // On errno "0" the rst array is parsed and DialogUtil gets one new ImageView per item
        // together with the items; other replies, failures and JSON errors are ignored.
        new com.zalbero.android.utils.AsyncHttpUtil<String>(this, String.class, new com.zalbero.android.utils.http.IUpdateUI<String>() {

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
                                helperList.add(new ImageView(CardEditCompanyActivity.this));
                            }
                            DialogUtil.setHelperData(helperList, rst);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendFail(com.zalbero.android.utils.http.ExceptionType s) {

            }

            @Override
            public void finish() {

            }
        }).get("https://api.app.example/api.php?m=get.helpimgs&id=19", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload progress dialog is hidden here if it is still showing, which covers the
        // finish after commitNodeInfo.
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }
}
