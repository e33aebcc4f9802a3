/*
 * Shows a company's uploaded material images in a pull-to-refresh grid and lets the user add more
 * by camera or by multi-select gallery. getdata pages through the server list into the shared
 * list, which the adapter renders and which item clicks send to PhotoActivity. New images go
 * through upLoadImage, which posts the file and, on errno "0", calls addMaterials to register the
 * returned url and append it to list. Camera and gallery results come back in onActivityResult,
 * keyed by the request codes TAKE_PHOTO, 101 and 1001. mPage and mFlag carry the paging state
 * between the refresh callbacks and getdata.
 */
package com.zalbero.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.adapter.EnterpriseAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.CompanyMaterialsBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.PhotoActivity;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.Bimp;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*企业素材*/
public class EnterprisematerialActivity extends BaseActivity {

    /**
     * Assigned by the generated ViewBinder when ButterKnife.bind runs in OnActCreate. The field is
     * package-private so that binder can set it.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.the_gridView)
    NoScrollGridView theGridView;
    @Bind(R.id.pushscrollview)
    PullToRefreshScrollView pushscrollview;

    /**
     * Switches pushscrollview between loading, data, empty and error views. It is created in
     * OnActCreate, so it is null before then.
     */
    private VaryViewHelper helper = null;

    /**
     * Holds the last url returned by the upload endpoint and is overwritten by each successful
     * upload.
     */
    private String uploadImage;

    /**
     * Holds every material shown in the grid, in load order. getdata appends pages, addMaterials
     * appends new uploads, and item clicks read it to build the preview list.
     */
    private List<CompanyMaterialsBean> list = new ArrayList<>();

    private EnterpriseAdapter adapter;

    /**
     * mPage is the server page to request next. mFlag records why getdata runs: 0 for the initial
     * load, 1 for pull-down, 2 for pull-up.
     */
    private int mPage = 1;
    private int mFlag = 0;

    /**
     * Holds the local JPEG paths chosen in the gallery or returned from PhotoActivity.
     * addMaterials compares an upload's index with the last slot of this list.
     */
    private List<String> pathList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.activity_enterprisematerial;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Only dpi[0] is used, and it is passed to the adapter.
        int dpi[] = UIUtils.getAccurateScreenDpi(this);
        helper = new VaryViewHelper(pushscrollview);
        titleBar.setTitle("企业素材");
        titleBar.leftBack(this);

        titleBar.setRightImageResource(R.drawable.addnewindex_icon);
        // pw is read when the click happens, so assigning it later in this method is enough.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
                PopupUtils.popBackground(EnterprisematerialActivity.this, pw);
            }
        });

        adapter = new EnterpriseAdapter(dpi[0]);
        theGridView.setAdapter(adapter);

        // BOTH enables pull-down and pull-up, which map to the two listener callbacks below.
        pushscrollview.setMode(PullToRefreshBase.Mode.BOTH);

        theGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EnterprisematerialActivity.this, PhotoActivity.class);
                // PhotoActivity receives the tapped position as ID and every loaded src as a JSON
                // string array. For example, tapping the middle of three items sends ID 1 with a
                // three-element array. Its result comes back under request code 101.
                intent.putExtra("ID", position);
                intent.putExtra("siyongwang", "siyongwang");
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < list.size(); j++) {
                    jsonArray.put(list.get(j).getSrc());
                }
                intent.putExtra("drr", jsonArray.toString());
                startActivityForResult(intent, 101);
            }
        });

        pushscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts from page 1 and clears list first, so the reloaded page
                // replaces the existing items instead of duplicating them.
                mFlag = 1;
                mPage = 1;
                list.clear();
                getdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up keeps list and asks for the following page, for example mPage 2 after
                // the first load. The results are appended.
                mFlag = 2;
                mPage++;
                getdata();
            }
        });
        // Initial load with mFlag still 0, so getdata shows the loading view.
        list.clear();
        mPage=1;
        getdata();

        // ok handles the first option, the camera, after the permission check. no handles the
        // second option, the gallery.
        pw = PopupUtils.getMyPopupWindow(this, "拍照", "从相册中选择", "取消", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {

                requestPermission();

            }

            @Override
            public void no() {
                //从相册中一次多选
                Intent intent = new Intent(EnterprisematerialActivity.this, TestPicActivity.class);
                // Allows multi-select of up to 9 images. The picker's result returns under 1001
                // and is acted on only for result code 24.
                intent.putExtra("isSingle", false);
                intent.putExtra("size", 9);
                intent.putExtra("drr", "");
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * flag becomes true once a camera result arrives and tells addMaterials.finish to hide the
     * progress dialog after that single upload. mFilePath is the camera output file set by
     * TakePicture, and newStr is that file's name without directory or extension.
     */
    private boolean flag;
    private String mFilePath;
    private String newStr;

    /**
     * Posts one local file as imgFile, silently skipping null or empty paths. index is -1 for a
     * camera photo and the pathList position for gallery uploads, and it is passed on to
     * addMaterials.
     */
    private void upLoadImage(String path, final int index) {
        if (path != null && !"".equals(path)) {
            final RequestParams params = new RequestParams();
            File file = new File(path);
            try {
                params.put("imgFile", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            AsyncHttpUtil.postFile("https://api.sample-host.example/kindeditor/php/uploadApi.php?mode=2", path, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, String s) {
                    super.onSuccess(i, s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        // Only errno "0" continues to registration; any other value ends here
                        // without touching list.
                        if (obj.getString("errno").equals("0")) {
                            uploadImage = obj.getString("url");
                            LogUtils.e("======uploadImage=====", uploadImage);
                            addMaterials(uploadImage, index);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, String s) {
                    super.onFailure(throwable, s);
                    // The failure toast appears only while the progress dialog is still showing,
                    // and it is shown together with hiding the dialog.
                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                        showToast("上传失败");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * Registers an uploaded url with the server. When errno is "0", it shows the image at once by
     * appending a bean to list instead of reloading the page.
     */
    private void addMaterials(final String uploadImage, final int index) {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                JSONObject jsonObject = new JSONObject(jsonStr);

                if (jsonObject.getString("errno").equals("0")) {
                    helper.showDataView();
                    CompanyMaterialsBean bean = new CompanyMaterialsBean();
                    // src is the fixed static prefix joined to the relative url returned by the
                    // upload.
                    bean.setSrc("https://oss.sample-host.example/static" + uploadImage);
                    list.add(bean);
                    adapter.setData(list);
                }
            }

            @Override
            public void finish() {
                // Camera uploads close the dialog after their one response. Gallery batches close
                // it when the response for the last index, pathList.size() - 1, finishes, for
                // example index 2 of three paths.
                if (flag) {

                    if (CustomProgress.dialogIshowing()) {
                        CustomProgress.hideProgress();
                    }
                } else {
                    // 多张上传时，最后一张完成后关闭进度框
                    if (index == pathList.size() - 1) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                }
            }

            @Override
            public void sendFail(ExceptionType s) {

            }


        });
        http.post("https://api.sample-host.example/api.php?m=user.addMaterials", Z_RequestParams.addMaterials(uploadImage), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera wrote to mFilePath. The image is re-saved through Bimp and FileUtils
            // under SDPATH with a .JPEG name, and that copy is what gets uploaded.
            case TAKE_PHOTO:         //调用相机拍照
                flag = true;
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(mFilePath)) {
                        Bitmap bm = Bimp.getimage(mFilePath);
                        // For example, a path ending in /1234.jpg gives newStr 1234, so the upload
                        // path becomes SDPATH + 1234.JPEG.
                        newStr = mFilePath.substring(mFilePath.lastIndexOf("/") + 1, mFilePath.lastIndexOf("."));
                        FileUtils.saveBitmap(bm, "" + newStr);
                    }
                    CustomProgress.show(this, "上传中...", true, null);
                    try {
                        Thread.sleep(50);
                        File file = new File(FileUtils.SDPATH + newStr + ".JPEG");
                        // Uploads only if the re-saved copy exists.
                        if (file.exists()) {
                            upLoadImage(FileUtils.SDPATH + newStr + ".JPEG", -1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Result 102 from PhotoActivity rebuilds pathList from the returned paths, mapping
            // each name to its .JPEG copy under SDPATH. Nothing is uploaded here.
            case 101:
                if (resultCode == 102) {
                    List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    pathList.clear();
                    for (int i = 0; i < ll.size(); i++) {

                        String Str = ll.get(i).substring(ll.get(i).lastIndexOf("/") + 1, ll.get(i).lastIndexOf("."));
                        pathList.add(FileUtils.SDPATH + Str + ".JPEG");
                    }

                }
                break;

            // On a gallery result, each chosen path becomes SDPATH + name + .JPEG, and then all of
            // them are uploaded with their positions as indexes.
            case 1001:
                if (resultCode == 24) {
                    List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
                    pathList.clear();
                    for (int i = 0; i < ll.size(); i++) {

                        int start = ll.get(i).lastIndexOf("/") + 1;
                        int end = ll.get(i).lastIndexOf(".");
                        // If there is no extension after the last slash, lastIndexOf(".") is -1 or
                        // points into a directory, so the name runs to the end. For example,
                        // /a/b.c/photo gives photo.
                        if (end < start) {
                            end = ll.get(i).length();
                        }
                        String Str = ll.get(i).substring(start, end);
                        pathList.add(FileUtils.SDPATH + Str + ".JPEG");
                    }
                    // Shown once for the whole batch; the uploads start together and addMaterials
                    // hides it by index.
                    CustomProgress.show(this, "上传中...", true, null);
                    for (int i = 0; i < pathList.size(); i++) {
                        upLoadImage(pathList.get(i), i);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Requests page mPage and appends its rows to list. The loading view appears only on the
     * initial load, when mFlag is 0.
     */
    private void getdata() {
        if (mFlag == 0) {
            helper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                LogUtils.e("=============", jsonStr);
                JSONObject jsonObject = new JSONObject(jsonStr);
                List<CompanyMaterialsBean> rst = FastJsonUtils.getObjectsList(jsonObject.getString("rst"), CompanyMaterialsBean.class);

                // An empty page shows the empty view except after a pull-up, so running past the
                // last page keeps the loaded items visible.
                if (rst != null && rst.size() > 0) {
                    LogUtils.e("========", rst.get(0).getSrc());
                    helper.showDataView();
                    list.addAll(rst);
                    adapter.setData(list);
                } else {
                    if (mFlag != 2) {
                        helper.showEmptyView();
                    }
                }
            }

            @Override
            public void finish() {
                // Stops the pull indicator after a refresh in either direction.
                pushscrollview.onRefreshComplete();
            }

            @Override
            public void sendFail(ExceptionType s) {
                // The error view's retry calls getdata again with the current mPage and mFlag.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getdata();
                    }
                });
            }

        });

        // The last argument is false only for the initial load.
        http.post("https://api.sample-host.example/api.php?m=user.getMaterials", Z_RequestParams.getMaterialsParams(mPage), mFlag != 0);


    }


    /**
     * Below Android M the camera permission is granted at install, so the camera opens directly.
     * On M and above, an ungranted CAMERA permission is requested under code Permission, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Permission);
                }
            } else {
                TakePicture();
            }
        } else {

            TakePicture();
        }

    }

    /**
     * Request codes: TAKE_PHOTO for the camera intent, Permission for the runtime permission
     * request.
     */
    public static final int TAKE_PHOTO = 1;//拍照
    public static final int Permission = 291;//拍照

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Permission) {
            // Only the first result is checked, since only CAMERA is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePicture();
            } else {
                showToast("尚未开启相机权限，请前往设置中设置");
                // Permission Denied
            }
            return;
        }

    }

    @Override
    public void OnViewClick(View v) {
        // No view ids are handled; every click falls to default.
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Prepares a timestamped .jpg path under SDPATH2, creating the directory if needed, and asks a
     * camera app to write there. onActivityResult later reads the same mFilePath.
     */
    public void TakePicture() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File imageFile = new File(mFilePath);
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(imageFile);
        } else {
            uri = FileProvider.getUriForFile(this, "com.zalbero.android.lamiyun.fileProvider", imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Holds the camera-or-gallery choice popup, created in OnActCreate and shown from the title
     * bar's right button.
     */
    private PopupWindow pw;
}
