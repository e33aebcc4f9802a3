/*
 * Lets the user write a comment and attach images shown in a grid. Tapping the grid position equal
 * to the image count opens a popup offering the camera or the gallery. Image paths collect in
 * imgTotalList, which getIntentData seeds with two entries. Gallery picks in choosePhoto and
 * finished captures in onActivityResult add to it, and each change is passed to the adapter with
 * setList. On API 23 and later, missing permissions go through grantLoactionPermissons, and
 * pendingGalleryPick records which option asked so that onGranted resumes that action.
 */
package com.zalbero.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalbero.android.adapter.AddEnterpriseCommentAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.NoScrollGridView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.PhotoUtils;
import com.zalbero.android.utils.PopupUtils;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AddEnterpriseCommentActivity extends BaseActivity {

    private EaseTitleBar titleBar;
    private Context context;
    private LinearLayout llRoot;
    private EditText etAddComment;
    private AddEnterpriseCommentAdapter adapter;
    private NoScrollGridView gridview;
    /**
     * Holds only the latest gallery selection; it is cleared on each successful pick before its
     * paths are appended to imgTotalList.
     */
    private List<String> imgLocalList = new ArrayList<>();
    private LinearLayout llStarCount;
    private TextView tvStarCount;
    private LinearLayout llCommentTop;
    private ImageView switchTop;
    private LinearLayout llAddCommentBottom;
    /**
     * Output location returned by PhotoUtils.takePhoto; onActivityResult reads its path once the
     * capture comes back with RESULT_OK.
     */
    private Uri imageUrl;
    private ArrayList<String> lineList = new ArrayList<>();
    /**
     * Request code passed to PhotoUtils.takePhoto and matched again in onActivityResult to
     * recognise the camera result.
     */
    private int takePhoneCode = 0x101;
    private int localPicsCode = 0x102;
    // Whether the pending permission request came from the gallery option rather than the camera.
    private boolean pendingGalleryPick = false;
    private ArrayList<String> pathList = new ArrayList<>();
    // 图库 gridview 数据
    private List<String> imgTotalList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_add_enterprise_comment;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        context = this;
        initView();
    }

    @Override
    public void OnViewClick(View v) {

    }

    private void initView() {
        // Runs before initGridView, so imgTotalList already holds the seeded entries when the
        // adapter first receives it.
        getIntentData();
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        etAddComment = (EditText) findViewById(R.id.et_add_comment);
        gridview = (NoScrollGridView) findViewById(R.id.gridview);
        llStarCount = (LinearLayout) findViewById(R.id.ll_star_count);
        tvStarCount = (TextView) findViewById(R.id.tv_star_count);
        llCommentTop = (LinearLayout) findViewById(R.id.ll_comment_top);
        switchTop = (ImageView) findViewById(R.id.switch_top);
        llAddCommentBottom = (LinearLayout) findViewById(R.id.ll_add_comment_bottom);

        titleBar.leftBack(this);
        titleBar.setRightText("确定");
        titleBar.setTitle("编辑留言");
        titleBar.setRightTextColor(R.color.card_issue_bg);

        initGridView();

        switchTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view's selected state flips here; nothing else in this class reads it.
                switchTop.setSelected(!switchTop.isSelected());
            }
        });
    }

    private void getIntentData() {
        // The same address is added twice, so imgTotalList starts with two entries and the chooser
        // cell sits at position 2.
        lineList = new ArrayList<>();
        lineList.add("http://img5.imgtn.bdimg.com/it/u=785610095,2402278722&fm=23&gp=0.jpg");
        lineList.add("http://img5.imgtn.bdimg.com/it/u=785610095,2402278722&fm=23&gp=0.jpg");

        imgTotalList.addAll(lineList);
    }

    private void initGridView() {
        adapter = new AddEnterpriseCommentAdapter(context);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below getDataSize() are existing images and do nothing on tap; with
                // two images only position 2 opens the chooser.
                if (position == getDataSize()) {

                    PopupWindow popu = PopupUtils.getCameraPopupWindow(AddEnterpriseCommentActivity.this,
                            "相机", "本地图库", new PopupUtils.PopupLisenter() {
                                @Override
                                public void ok() {
                                    // Runtime permissions apply from API 23; on older systems the
                                    // camera opens straight away.
                                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                                        boolean hasPermission = PermissionsManager.getInstance().hasPermission(context,
                                                Manifest.permission.CAMERA);
                                        boolean hasstore = PermissionsManager.getInstance()
                                                .hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        boolean hasstore1 = PermissionsManager.getInstance()
                                                .hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                                        // If any one of the three is missing, all three are
                                        // requested; clearing pendingGalleryPick makes onGranted
                                        // take a photo instead of opening the gallery.
                                        if (!hasPermission || !hasstore || !hasstore1) {
                                            pendingGalleryPick = false;
                                            grantLoactionPermissons();
                                        } else {
                                            imageUrl = PhotoUtils.takePhoto(AddEnterpriseCommentActivity.this, takePhoneCode);
                                        }
                                    } else {
                                        imageUrl = PhotoUtils.takePhoto(AddEnterpriseCommentActivity.this, takePhoneCode);
                                    }
                                }

                                @Override
                                public void no() {
                                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                                        boolean hasstore = PermissionsManager.getInstance().hasPermission(
                                                AddEnterpriseCommentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        boolean hasstore1 = PermissionsManager.getInstance().hasPermission(
                                                AddEnterpriseCommentActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                                        // Only the two storage permissions are checked for the
                                        // gallery, although grantLoactionPermissons also asks for
                                        // the camera.
                                        if (!hasstore || !hasstore1) {
                                            // After this request is granted, onGranted opens the
                                            // gallery, as the gallery option was chosen.
                                            pendingGalleryPick = true;
                                            grantLoactionPermissons();
                                        } else {
                                            choosePhoto();
                                        }
                                    } else {
                                        choosePhoto();
                                    }
                                }
                            });
                    // The popup is anchored to the bottom of the root layout, and the keyboard is
                    // hidden after it appears.
                    popu.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                    hideInputMethod();
                }
            }
        });
        // The adapter gets the same list object that later additions change and pass again.
        adapter.setList(imgTotalList);
    }

    private void choosePhoto(){
        FunctionConfig config = new FunctionConfig();
        config.setCheckNumMode(true);
        config.setShowCamera(false);
        // The picker limit is nine minus the current count: with two images the user may select at
        // most seven more.
        config.setMaxSelectNum(9 - imgTotalList.size());
        PictureConfig.init(config);
        PictureConfig.getPictureConfig().openPhoto(context, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                // Clearing first keeps paths from an earlier pick from being appended to
                // imgTotalList a second time.
                imgLocalList.clear();
                for (int i = 0; i < resultList.size(); i++) {
                    imgLocalList.add(resultList.get(i).getPath());
                }
                imgTotalList.addAll(imgLocalList);
                adapter.setList(imgTotalList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handled here; gallery picks arrive through the
        // OnSelectResultCallback in choosePhoto.
        if (requestCode == takePhoneCode && resultCode == android.app.Activity.RESULT_OK && imageUrl != null) {
            // Only a completed capture with a known output location adds its path.
            imgTotalList.add(imageUrl.getPath());
            adapter.setList(imgTotalList);
        }
    }

    /**
     * describe:相机、读写SD卡权限的请求
     */
    private void grantLoactionPermissons() {
        // All three permissions are requested in one call; onGranted runs the action chosen in the
        // popup, and a denial leaves the screen unchanged.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Both popup branches set this flag just before requesting, so it selects between
                // opening the gallery and taking a photo.
                if (pendingGalleryPick) {
                    choosePhoto();
                } else {
                    imageUrl = PhotoUtils.takePhoto(AddEnterpriseCommentActivity.this, takePhoneCode);
                }
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's answer to PermissionsManager so that the PermissionsResultAction
        // given in grantLoactionPermissons gets the outcome.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private int getDataSize() {
        // Treats a null list as zero images.
        return imgTotalList == null ? 0 : imgTotalList.size();
    }
}
