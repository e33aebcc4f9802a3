/*
 * Edits and submits an enterprise business card. On start it loads any existing card from the
 * server and fills the form. Each row opens a sub-screen whose result, routed by request code in
 * onActivityResult, updates the shown text and the fields sent later. Banner images are kept as
 * display paths in bannerList; the preview and publish buttons both walk that list with the shared
 * cursor number, uploading local files one at a time, and then either cache the card for preview
 * or publish or edit it. The QR image goes through a camera or gallery pick, a crop, and its own
 * upload, whose resulting path is sent as the qrcode field.
 */
package com.zalbero.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.ActivityDetailsBean;
import com.zalbero.android.bean.BannerImageUrlBean;
import com.zalbero.android.bean.CardDetailsBean;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.PhotoActivity;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.Bimp;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.PermissionUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.SystemBarTintManager;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.NetworkImageHolderView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating or editing the enterprise card; all form state lives in the fields below and
 * is read back when the request parameters are built.
 */
public class NewEnterpriseCardActivity extends BaseActivity {


    private ConvenientBanner convenientBanner;
    private ImageView addEnterprisePhoto;
    private LinearLayout llShopName;
    private TextView tvShopName;
    private LinearLayout llBusinessName;
    private TextView tvBusinessName;
    private LinearLayout llQrCode;
    private ImageView qrCode;
    private LinearLayout llLocation;
    private TextView tvLocation;
    private LinearLayout llLocationDetail;
    private TextView tvLocationDetail;
    private LinearLayout llEnterprisePhone;
    private TextView tvEnterprisePhone;
    private LinearLayout llSpecialService;
    private TextView tvSpecialService;
    private LinearLayout llEnterpriseDetail;
    private TextView tvEnterpriseDetail;
    private LinearLayout llCommentManager;
    private TextView tvCommentManager;
    private ImageView leftBack;
    /**
     * Result code that the cover-picking screen returns when a banner image was chosen;
     * onActivityResult needs both this and localPicsCode to accept the path.
     */
    private int IMG_CODE = 8;
    private int takePhoneCode = 50;
    private int localPicsCode = 51;
    private int takePhone2QRCode = 52;
    private int localPics2QRCode = 53;
    /**
     * Request codes for the sub-screens; each value must stay distinct from the others and from
     * TAKE_PHOTO, PHOTO_RESULT, 101 and the permission codes, because onActivityResult branches on
     * requestCode alone.
     */
    private int addressCode = 257;
    private int shopNameCode = 258;
    private int phoneCode = 259;
    private int localDetailCode = 260;
    private int qrCameraCode = 264;
    private int qrLocalCode = 262;
    private int businessCode = 261;
    private int specialServiceCode = 263;
    private Context context;
    /**
     * Coordinates come back as strings from the location screen or the loaded card and are sent as
     * lat and lng unchanged; they stay null until one of those sets them.
     */
    private String latitude;
    private String longitude;
    /**
     * Display paths for the banner: either full remote URLs (loaded card) or local file paths
     * (newly picked). Submission decides between reusing and uploading by whether an entry
     * contains "http".
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Server-side banner paths collected in order during a submission; cleared by both buttons
     * before the walk starts so a second press does not send duplicates.
     */
    private List<BannerImageUrlBean> upBannerList = new ArrayList<>();
    private List<String> localBannerList = new ArrayList<>();
    /**
     * Server path of the uploaded or loaded QR image; stays empty until either the QR upload
     * succeeds or the loaded card has a QR code, and is sent as qrcode in both submissions.
     */
    private String onlineQRcodePath = "";
    private String firstTag = "";
    private String secondTag = "";
    private String thirdId = "";
    private String secondId = "";
    private String thirdTag = "";
    private String firstId = "";
    /**
     * Most specific chosen industry level; the special-service row refuses to open while this is
     * empty.
     */
    private String industryId = "";
    private int detailsCode = 274;
    /**
     * Intro blocks of the card; type "1" blocks carry text and the other blocks carry a grid list
     * of images, a split both submit methods rely on.
     */
    private List<ActivityDetailsBean> introList = new ArrayList<>();
    private TextView tvPreviewCard;
    private TextView tvReleaseNow;
    /**
     * Becomes true once the server returns an existing card or a publish succeeds; it switches
     * publishing to the edit endpoint and changes the card id passed to the preview screen.
     */
    private boolean isAddedCard = false;
    private FrameLayout flRoot;
    /**
     * Cursor into bannerList during a submission; it is reset to 0 by the buttons and advanced
     * only after an image has a server path, so it also counts the entries in upBannerList.
     */
    private int number = 0;
    /**
     * Chooses the last step of the submission walk: true caches the card for preview, false
     * publishes it.
     */
    private boolean isPreview = true;
    /**
     * Static so the last preview parameters outlive this instance and can be read from other
     * classes; assigned only in preViewdata.
     */
    public static RequestParams myParams;
    private RelativeLayout the_relativeLayout;
    /**
     * Selected special-service ids, sent as service[k] and passed to the service screen so it can
     * show the current choice.
     */
    private List<String> stringsList = new ArrayList<>();

    @Override
    public int getLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(com.yalantis.ucrop.R.color.transparent);
        }
        return R.layout.activity_new_enterprise_card_layout;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initView();
        context = this;
    }

    /**
     * Binds the views, sizes the banner box, configures the picker and listeners, and finally
     * requests the existing card; loadData must come after the bindings because its callback
     * writes into these views.
     */
    private void initView() {
        flRoot = (FrameLayout) findViewById(R.id.fl_root);
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        addEnterprisePhoto = (ImageView) findViewById(R.id.add_enterprise_photo);
        llShopName = (LinearLayout) findViewById(R.id.ll_shop_name);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        llBusinessName = (LinearLayout) findViewById(R.id.ll_business_name);
        tvBusinessName = (TextView) findViewById(R.id.tv_business_name);
        llQrCode = (LinearLayout) findViewById(R.id.ll_qr_code);
        qrCode = (ImageView) findViewById(R.id.qr_code);
        llLocation = (LinearLayout) findViewById(R.id.ll_location);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        llLocationDetail = (LinearLayout) findViewById(R.id.ll_location_detail);
        tvLocationDetail = (TextView) findViewById(R.id.tv_location_detail);
        llEnterprisePhone = (LinearLayout) findViewById(R.id.ll_enterprise_phone);
        tvEnterprisePhone = (TextView) findViewById(R.id.tv_enterprise_phone);
        llSpecialService = (LinearLayout) findViewById(R.id.ll_special_service);
        tvSpecialService = (TextView) findViewById(R.id.tv_special_service);
        llEnterpriseDetail = (LinearLayout) findViewById(R.id.ll_enterprise_detail);
        tvEnterpriseDetail = (TextView) findViewById(R.id.tv_enterprise_detail);
        llCommentManager = (LinearLayout) findViewById(R.id.ll_comment_manager);
        tvCommentManager = (TextView) findViewById(R.id.tv_comment_manager);
        leftBack = (ImageView) findViewById(R.id.left_back);
        tvPreviewCard = (TextView) findViewById(R.id.tv_preview_card);
        tvReleaseNow = (TextView) findViewById(R.id.tv_release_now);
        the_relativeLayout = (RelativeLayout) findViewById(R.id.the_relativeLayout);
        // The banner container is given the full screen width and a 750:446 height ratio with
        // integer division, e.g. a width of 1080 px gives 1080 * 446 / 750 = 642 px high.
        int[] screen_info = UIUtils.getAccurateScreenDpi(this);
        ViewGroup.LayoutParams params = the_relativeLayout.getLayoutParams();
        params.width = screen_info[0];
        params.height = screen_info[0] * 446 / 750;
        the_relativeLayout.setLayoutParams(params);
        initBanner();
        initConfig();
        setListener();
        loadData(-1, true);
    }

    /**
     * Called again after every change to bannerList so the banner rebuilds its pages from the
     * current list; the same list object is passed each time.
     */
    private void initBanner() {
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList).setPageIndicator(new int[]{R.drawable.page_unfocused, R.drawable.page_focuese})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(NewEnterpriseCardActivity.this, PhotoActivity.class);

                intent.putExtra("ID", position);
                intent.putExtra("type", "type");
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < bannerList.size(); j++) {
                    jsonArray.put(bannerList.get(j));
                }
                intent.putExtra("drr", jsonArray.toString());
                startActivityForResult(intent, 101);
            }
        });
    }

    private void setListener() {
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The shop name, address detail and phone rows share one text-editing screen, told apart
        // by the type extra (2, 3 or 4) and by their own request codes, which send the edited name
        // back to the matching view.
        llShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NickNameActivity.class);
                intent.putExtra("primary_name", tvShopName.getText().toString());
                intent.putExtra("type", 2);
                startActivityForResult(intent, shopNameCode);
            }
        });
        llSpecialService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The industry must be chosen first; the service screen gets secondId as its
                // industry and the current service ids so it can preselect them.
                if (TextUtils.isEmpty(industryId)) {
                    showToast("请先选择行业");
                } else {
                    Intent intent = new Intent(context, SpecialServiceActivity.class);
                    intent.putExtra("industryId", secondId);
                    intent.putStringArrayListExtra("serviceId", (ArrayList<String>) stringsList);

                    startActivityForResult(intent, specialServiceCode);
                }
            }
        });
        llCommentManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentManagerActivity.class);
                startActivity(intent);
            }
        });
        // Adds one banner image: the cover screen returns a path that onActivityResult appends to
        // bannerList.
        addEnterprisePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityCoverActivity.class);
                startActivityForResult(intent, localPicsCode);
            }
        });
        llBusinessName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectYangyeActivity.class);
                startActivityForResult(intent, businessCode);
            }
        });
        llEnterpriseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CardEditCompanyActivity.class);
                intent.putExtra("list", (Serializable) introList);
                startActivityForResult(intent, detailsCode);
            }
        });
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before leaving for the location screen, whose result
                // fills the coordinates and the address detail text.
                hideInputMethod();
                Intent adress = new Intent(NewEnterpriseCardActivity.this, CreateLoactioanActivity.class);
                startActivityForResult(adress, addressCode);
            }
        });
        llLocationDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NickNameActivity.class);
                intent.putExtra("primary_name", tvLocationDetail.getText().toString());
                intent.putExtra("type", 3);
                startActivityForResult(intent, localDetailCode);
            }
        });
        llEnterprisePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NickNameActivity.class);
                intent.putExtra("primary_name", tvEnterprisePhone.getText().toString());
                intent.putExtra("type", 4);
                startActivityForResult(intent, phoneCode);
            }
        });
        qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera or gallery chooser for the QR image; the picked image is
                // cropped and uploaded before its path can be sent.
                setpicture(1);
            }
        });
        tvPreviewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview and publish differ only in isPreview and the progress message; both
                // reset the cursor and the collected banner paths before starting the walk in
                // releaseActivity, and the dialog opened here is hidden by whichever request ends
                // the walk.
                isPreview = true;
                upBannerList.clear();
                CustomProgress.show(NewEnterpriseCardActivity.this, "预览生成中...", true, null);
                number = 0;
                upBannerList.clear();
                releaseActivity();
            }
        });
        tvReleaseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upBannerList.clear();
                isPreview = false;
                CustomProgress.show(NewEnterpriseCardActivity.this, "发布中...", true, null);
                number = 0;
                upBannerList.clear();
                releaseActivity();
            }
        });
    }


    // Remote banners keep their path relative to the static host; local files are uploaded first.
    private void getUpLoadImage() {

        if (bannerList.get(number).contains("http")) {
            BannerImageUrlBean bean = new BannerImageUrlBean();
            bean.setUrl(bannerList.get(number).substring("https://oss.cardapp.example/static".length(), bannerList.get(number).length()));
            bean.setAlt("");
            // The sort stored here is the list position, but both submit methods send their own
            // 1-based sort instead of this value.
            bean.setSort(number + "");
            upBannerList.add(bean);
            number++;
            releaseActivity();
        } else {
            upLoadPic(bannerList.get(number), number);
        }
    }

    // Walks the banner list one image at a time, then submits the card.
    private void releaseActivity() {
        LogUtils.e("====releaseActivity====", "releaseActivity");
        if (number < bannerList.size()) {
            LogUtils.e("====getUpLoadImage====", "getUpLoadImage");
            getUpLoadImage();
        } else {
            LogUtils.e("====conmitData====", "conmitData");
            if (isPreview) {
                preViewdata();
            } else {
                putData();
            }

        }
    }

    /**
     * Builds the full card form and sends it to the publish endpoint, or the edit endpoint once a
     * card exists; it reads every form field at the time the banner walk ends.
     */
    private void putData() {
        RequestParams params = new RequestParams();
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        // Banner fields are indexed in upload order and both alt and sort are 1-based, e.g. two
        // banners give banner[0][sort]=1 and banner[1][sort]=2.
        if (upBannerList != null && upBannerList.size() > 0) {
            for (int j = 0; j < upBannerList.size(); j++) {
                params.put("banner[" + j + "][url]", upBannerList.get(j).getUrl());
                params.put("banner[" + j + "][alt]", (j + 1) + "");
                params.put("banner[" + j + "][sort]", (j + 1) + "");
            }
        }
        params.put("companyName", tvShopName.getText().toString());
        // The most specific industry id goes into industry, with all three levels sent separately
        // beside it.
        params.put("industry", industryId);
        params.put("industry1", firstId);
        params.put("industry2", secondId);
        params.put("industry3", thirdId);
        params.put("industryStr", tvBusinessName.getText().toString());
        params.put("contact", tvEnterprisePhone.getText().toString());
        for (int k = 0; k < stringsList.size(); k++) {
            params.put("service[" + k + "]", stringsList.get(k));
        }
        params.put("qrcode", onlineQRcodePath);
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("address", tvLocationDetail.getText().toString().trim());

        // Each intro block becomes wapContent[i]; a type "1" block sends its text with empty imgs,
        // every other type sends empty text and one url and sort pair per grid image, so those
        // blocks need a non-null grid list.
        for (int i = 0; i < introList.size(); i++) {

            if (introList.get(i).getType().equals("1")) {
                params.put("wapContent[" + i + "][imgs]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][text]", introList.get(i).getText() + "");
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());
            } else {
                params.put("wapContent[" + i + "][text]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());

                for (int j = 0; j < introList.get(i).getGridList().size(); j++) {
                    params.put("wapContent[" + i + "][imgs][" + j + "][url]", introList.get(i).getGridList().get(j).getUrl());
                    params.put("wapContent[" + i + "][imgs][" + j + "][sort]", introList.get(i).getGridList().get(j).getSort());
                }
            }
        }
        String url;
        if (isAddedCard) {
            url = "api.php?m=businesscard.editInfo";
        } else {
            url = "api.php?m=businesscard.publish";
        }
        AsyncHttpUtil.post("https://api.cardapp.example/" + url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                try {
                    JSONObject object = new JSONObject(s);
                    if ("0".equals(object.getString("errno"))) {
                        showToast(object.getString("errmsg"));
                        isAddedCard = true;

                        Intent yulan = new Intent(NewEnterpriseCardActivity.this, CardshareActivity.class);
                        startActivity(yulan);
                    } else {
                        showToast(object.getString("errmsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    /**
     * Global settings for the picture library, applied once at start: the camera entry is hidden,
     * the selection counter is shown and select mode 2 is used.
     */
    private void initConfig() {
        FunctionConfig config = new FunctionConfig();
        config.setShowCamera(false);
        config.setCheckNumMode(true);
        config.setSelectMode(2);
        PictureConfig.init(config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Banner picks arrive only when the cover screen answers with IMG_CODE; the path is
        // appended to both lists and the banner rebuilt so the new page shows at once.
        if (requestCode == localPicsCode && resultCode == IMG_CODE) {
            if (data != null) {
                String path = data.getStringExtra("IMG_CODE");
                bannerList.add(path);
                localBannerList.add(path);
                initBanner();
            }

        } else if (requestCode == 101 && resultCode == 102) {
            // The viewer's returned JSON array replaces the banner list wholesale, so any removal
            // or reorder made there is kept.
            List<String> ll = FastJsonUtils.getObjectsList(data.getStringExtra("drr"), String.class);
            bannerList.clear();
            bannerList.addAll(ll);
            initBanner();
        } else if (requestCode == addressCode) {
            if (data != null) {
                String address = data.getStringExtra("Address");
                // Any address result marks the location row as filled and takes the coordinates
                // from the same intent.
                tvLocation.setText("已填写");
                tvLocationDetail.setText(address);
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
            }
        } else if (requestCode == shopNameCode) {
            if (data != null) {
                String name = data.getStringExtra("name");
                tvShopName.setText(name);
            }
        } else if (requestCode == phoneCode) {
            if (data != null) {
                String name = data.getStringExtra("name");
                tvEnterprisePhone.setText(name);
            }
        } else if (requestCode == localDetailCode) {
            if (data != null) {
                String name = data.getStringExtra("name");
                // Clearing the address detail also resets the location row to its prompt text.
                if (TextUtils.isEmpty(name)) {
                    tvLocation.setText("去定位");
                }
                tvLocationDetail.setText(name);
            }
        } else if (requestCode == businessCode) {
            if (data != null) {
                firstTag = data.getStringExtra("firstTag");
                secondTag = data.getStringExtra("secondTag");
                thirdTag = data.getStringExtra("thirdTag");
                firstId = data.getStringExtra("firstId");
                secondId = data.getStringExtra("secondId");
                thirdId = data.getStringExtra("thirdId");
                // The label joins the chosen tags with dashes and drops the third when it is
                // empty, e.g. tags A and B with no third give "A-B".
                if (thirdTag.equals("")) {
                    tvBusinessName.setText(firstTag + "-" + secondTag);
                } else {
                    tvBusinessName.setText(firstTag + "-" + secondTag + "-" + thirdTag);
                }
                // The most specific selected level is used as the industry id.
                if (!TextUtils.isEmpty(thirdId)) {
                    industryId = thirdId;
                } else if (!TextUtils.isEmpty(secondId)) {
                    industryId = secondId;
                } else {
                    industryId = firstId;
                }
            }
        } else if (requestCode == qrLocalCode) {
            if (data != null) {
                // The gallery returns a file path; on API 24 and later the crop must receive a
                // content URI, so the file is passed on to the overload that wraps it in the
                // FileProvider.
                String string = data.getExtras().getString("uri");
                File picture = new File(string);

                if (Build.VERSION.SDK_INT >= 24) {
                    photoZoom(Uri.fromFile(picture), picture);

                } else {
                    photoZoom(Uri.fromFile(picture));
                }
            }
        } else if (requestCode == TAKE_PHOTO) {
            // The camera wrote to photoPath, which TakePicture set before launching it; the same
            // API 24 split applies before cropping.
            File picture = new File(photoPath);
            if (Build.VERSION.SDK_INT >= 24) {
                photoZoom(Uri.fromFile(picture), picture);

            } else {
                photoZoom(Uri.fromFile(picture));
            }
        } else if (requestCode == specialServiceCode) {
            if (data != null) {
                String serverStr = data.getStringExtra("serverStr");
                List<String> ll = data.getStringArrayListExtra("serverId");
                // An empty or missing id list keeps the previous selection, while the label is
                // replaced whenever a text is returned.
                if (ll != null && ll.size() > 0) {
                    stringsList.clear();
                    stringsList.addAll(ll);
                }
                if (serverStr != null) {
                    tvSpecialService.setText(serverStr);
                }
            }
        } else if (requestCode == detailsCode) {
            if (data != null) {
                // A returned list replaces the intro blocks and marks the row as filled; a missing
                // list leaves both as they were.
                List<ActivityDetailsBean> ll = (List<ActivityDetailsBean>) data.getSerializableExtra("list");
                if (ll != null) {
                    introList.clear();
                    introList.addAll(ll);
                    tvEnterpriseDetail.setText("已填写");
                }
            }
        } else if (requestCode == PHOTO_RESULT && resultCode == RESULT_OK) {
            // The crop was written to mFilePath; it is shown scaled down in the QR view and then
            // uploaded so onlineQRcodePath points to the server copy.
            try {
                Bitmap bm = Bimp.revitionImageSize(mFilePath);
                qrCode.setImageBitmap(bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
            upLoadPic(mFilePath, "qrcode");
        }
    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * QR upload: shows the progress dialog unless one is already up and, on success, stores the
     * returned server path for the next submission; a missing or empty path sends nothing.
     */
    private void upLoadPic(String path, String tag) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file != null && file.exists()) {
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(this, "加载中...", true, null);
                }
                RequestParams params = new RequestParams();
                try {
                    params.put("imgFile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                AsyncHttpUtil.postFile("https://api.cardapp.example/kindeditor/php/uploadApi.php?mode=3", path, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        super.onSuccess(i, s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            // Only a zero errno records the path; otherwise the server message is
                            // shown, or a fixed message when it has none, and the earlier QR path
                            // is kept.
                            if (obj.getString("errno").equals("0")) {
                                String uploadImage = obj.getString("url");
                                onlineQRcodePath = uploadImage;
                            } else {
                                showToast(obj.optString("errmsg", "二维码上传失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("二维码上传失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        super.onFailure(throwable, s);
                        showToast("二维码上传失败");
                    }

                    @Override
                    public void onFinish() {
                        // Hides the dialog on every outcome, which also closes a dialog shown by
                        // another caller.
                        super.onFinish();
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * This is the banner upload. Unlike the QR upload overload, it never shows the progress
     * dialog itself, and hides it only when a banner upload fails. Otherwise the dialog opened by
     * the preview or publish button stays up until the final request finishes.
     */
    private void upLoadPic(final String path, final int position) {
        // A missing path or file stops the walk here: the cursor does not move, the dialog is
        // closed and an error is shown, so neither preview nor publish is sent.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file != null && file.exists()) {
                RequestParams params = new RequestParams();
                try {
                    params.put("imgFile", file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                AsyncHttpUtil.postFile("https://api.cardapp.example/kindeditor/php/uploadApi.php?mode=3", path, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        super.onSuccess(i, s);
                        try {
                            JSONObject obj = new JSONObject(s);
                            // On success the server path is stored with its list position and the
                            // cursor is advanced before resuming the walk, so the next entry or
                            // the final submit runs from this callback.
                            if (obj.getString("errno").equals("0")) {
                                BannerImageUrlBean bean = new BannerImageUrlBean();
                                bean.setUrl(obj.getString("url"));
                                bean.setAlt("");
                                bean.setSort(position + "");
                                upBannerList.add(bean);
                                number++;
                                releaseActivity();
                            } else {
                                showBannerUploadError(obj.optString("errmsg", "图片上传失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showBannerUploadError("图片上传失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        super.onFailure(throwable, s);
                        showBannerUploadError("图片上传失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            } else {
                showBannerUploadError("图片上传失败");
            }
        } else {
            showBannerUploadError("图片上传失败");
        }
    }

    /**
     * Ends a failed banner walk: closes the submission dialog if it is up and shows the message.
     */
    private void showBannerUploadError(String msg) {
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
        showToast(msg);
    }

    /**
     * Camera and crop state shared between the launching methods and onActivityResult: photoPath
     * is the camera's output file and mFilePath is the crop's output file, each set just before
     * its activity starts.
     */
    private int TAKE_PHOTO = 33;
    private int PHOTO_RESULT = 32;
    private String mFilePath;
    private String fileName;
    private String photoPath;
    private Uri imageUrl;
    /**
     * Permission request codes, matched in onRequestPermissionsResult.
     */
    private int LocaPicsCode = 1285;
    private int cameraPermissCode = 1286;

    /**
     * Creates the capture folder if needed, names the file with the current time, and asks the
     * camera app to write there; below API 24 a file URI is passed, otherwise a FileProvider URI,
     * since file URIs cannot be shared with other apps on newer versions.
     */
    public void TakePicture() {

        fileName = "watermark" + System.currentTimeMillis() + ".jpg";
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/meixian/poster/";
        File file = new File(photoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoPath = photoPath + fileName;
        File mfile = new File(photoPath);

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(mfile);
        } else {
            uri = FileProvider.getUriForFile(this,
                    "com.zalbero.android.lamiyun.fileProvider", mfile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Crop for API levels below 24, which accept a plain file URI; the output file is named by the
     * current time under FileUtils.SDPATH2, and the folder is created first so the crop app can
     * write into it.
     */
    public void photoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // A 451:450 aspect keeps the crop almost square.
        intent.putExtra("aspectX", 451);
        intent.putExtra("aspectY", 450);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scaleUpIfNeeded", true);

        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath = mFilePath + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri cropUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, PHOTO_RESULT);

    }

    /**
     * Crop for API 24 and later: the source file is re-wrapped as a FileProvider URI with read
     * permission granted, and the output is fixed at 200 by 200 pixels; the uri argument is not
     * read.
     */
    public void photoZoom(Uri uri, File mfile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri photoURI = FileProvider.getUriForFile(this,
                "com.zalbero.android.lamiyun.fileProvider", mfile);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(photoURI, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("aspectX", 451);
        intent.putExtra("aspectY", 450);
        intent.putExtra("return-data", false);

        // The output path is stored in mFilePath before the crop starts because the PHOTO_RESULT
        // branch reads it to show and upload the result.
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath = mFilePath + String.valueOf(System.currentTimeMillis()) + ".jpg";
        Uri cropUri = Uri.fromFile(new File(mFilePath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        startActivityForResult(intent, PHOTO_RESULT);

    }

    private PopupWindow pw;

    /**
     * The chooser popup is built on first use and reused afterwards; its first option captures a
     * photo after the camera permission check, the second opens a single-image picker after the
     * storage check, and both end in a crop.
     */
    private void setpicture(int cm) {
        if (pw == null) {
            pw = PopupUtils.getCameraPopupWindow(this, "拍照", "本地相薄", new PopupUtils.PopupLisenter() {
                @Override
                public void ok() {
                    PermissionUtils.requstActivityCaramer(NewEnterpriseCardActivity.this, cameraPermissCode, new PermissionUtils.OnRequestCarmerCall() {
                        @Override
                        public void onSuccess() {
                            TakePicture();
                        }

                        @Override
                        public void onDilogCancal() {

                        }
                    });
                }

                @Override
                public void no() {
                    PermissionUtils.requstAcivityStorage(NewEnterpriseCardActivity.this, LocaPicsCode, new PermissionUtils.OnRequestCarmerCall() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(NewEnterpriseCardActivity.this, TestPicActivity.class);
                            intent.putExtra("isSingle", true);
                            startActivityForResult(intent, qrLocalCode);
                        }

                        @Override
                        public void onDilogCancal() {

                        }
                    });
                }
            });
        }
        // The popup is centered over the banner view, and its background handling is set up after
        // showing.
        pw.showAtLocation(convenientBanner, Gravity.CENTER, 0, 0);
        PopupUtils.popBackground(this, pw);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraPermissCode) {
            PermissionUtils.perMissionCameraResult(this, 2, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    TakePicture();
                }

                @Override
                public void onDilogCancal() {

                }
            });
        } else if (requestCode == LocaPicsCode) {
            PermissionUtils.requstAcivityStorage(NewEnterpriseCardActivity.this, 3, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(NewEnterpriseCardActivity.this, TestPicActivity.class);
                    intent.putExtra("isSingle", true);
                    startActivityForResult(intent, qrLocalCode);
                }

                @Override
                public void onDilogCancal() {
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (convenientBanner != null) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * Requests the current user's card by uuid; isDialog is passed straight to the helper's post
     * call. The callback fills each form field only when the server value is non-empty, so fields
     * without a value keep their layout text.
     */
    private void loadData(final int isFirst, boolean isDialog) {
        AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {

            @Override
            public void updata(String jsonStr) {
                LogUtils.i("获取详情", jsonStr);
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    LogUtils.i("获取详情", jsonStr);
                    // A zero errno with a parsed card marks it as existing, which later sends
                    // publishing to the edit endpoint; any other reply leaves the card treated as
                    // new.
                    if ("0".equals(object.getString("errno"))) {
                        CardDetailsBean bean = FastJsonUtils.parseObject(object.getString("rst"), CardDetailsBean.class);
                        if (bean!=null){
                            isAddedCard = true;
                            if (!TextUtils.isEmpty(bean.getCompanyName())) {
                                tvShopName.setText(bean.getCompanyName());
                            }
                            // The industry ids are taken only together with a non-empty industry
                            // label, so the label and the ids stay in step.
                            if (!TextUtils.isEmpty(bean.getIndustryStr())) {
                                tvBusinessName.setText(bean.getIndustryStr());
                                industryId = bean.getIndustry();
                                firstId = bean.getIndustry1();
                                secondId = bean.getIndustry2();
                                thirdId = bean.getIndustry3();
                            }
                            if (!TextUtils.isEmpty(bean.getAddress())) {
                                tvLocationDetail.setText(bean.getAddress());
                            }
                            // Both coordinates must be present to mark the location as filled;
                            // otherwise only the hint is set.
                            if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
                                tvLocation.setText("已填写");
                                latitude = bean.getLat();
                                longitude = bean.getLng();
                            } else {
                                tvLocation.setHint("去填写");
                            }
                            if (!TextUtils.isEmpty(bean.getContact())) {
                                tvEnterprisePhone.setText(bean.getContact());
                            }
                            // Service ids are parsed from their own field but only when the
                            // service label is non-empty, and they replace the current selection.
                            if (!TextUtils.isEmpty(bean.getServiceStr())) {
                                List<String> ll = FastJsonUtils.getObjectsList(bean.getService(), String.class);
                                stringsList.clear();
                                stringsList.addAll(ll);

                                tvSpecialService.setText( bean.getServiceStr());
                            }
                            if (!TextUtils.isEmpty(bean.getBanner())) {
                                List<BannerImageUrlBean> tempbannerList = FastJsonUtils.getObjectsList(bean.getBanner(), BannerImageUrlBean.class);
                                if (tempbannerList != null && tempbannerList.size() > 0) {
                                    // Stored banner paths are relative: the display list gets the
                                    // static host prefix so images load and so submission
                                    // recognises them as remote, while the relative path goes to
                                    // localBannerList.
                                    if (bannerList != null) {
                                        bannerList.clear();
                                    }
                                    for (int i = 0; i < tempbannerList.size(); i++) {
                                        bannerList.add("https://oss.cardapp.example/static" + tempbannerList.get(i).getUrl());
                                        localBannerList.add(tempbannerList.get(i).getUrl());
                                    }
                                    initBanner();
                                }
                            }
                            if (!TextUtils.isEmpty(bean.getQrcode())) {
                                // The QR path is kept relative for sending back, and only the
                                // image request adds the host prefix, with a placeholder shown
                                // while it loads.
                                onlineQRcodePath = bean.getQrcode();
                                Glide.with(NewEnterpriseCardActivity.this).load("https://oss.cardapp.example/static" + bean.getQrcode()).placeholder(R.drawable.qr_code).into(qrCode);
                            }
                            if (!TextUtils.isEmpty(bean.getWapContent())) {
                                List<ActivityDetailsBean> objectsList = FastJsonUtils.getObjectsList(bean.getWapContent(), ActivityDetailsBean.class);
                                if (objectsList != null && objectsList.size() > 0) {
                                    tvEnterpriseDetail.setHint("已填写");
                                    introList.clear();
                                    introList.addAll(objectsList);

                                    // Image blocks carry their pictures as a JSON string that is parsed into the grid list.
                                    for (int i = 0; i < introList.size(); i++) {
                                        if (introList.get(i).getType().equals("2")) {
                                            List<ActivityDetailsBean> objectsList1 = FastJsonUtils.getObjectsList(introList.get(i).getImgs(), ActivityDetailsBean.class);
                                            if (objectsList1 != null && objectsList1.size() > 0) {
                                                introList.get(i).setGridList(objectsList1);
                                            }

                                        }
                                    }
                                } else {
                                    tvEnterpriseDetail.setHint("去填写");
                                }
                            } else {
                                tvEnterpriseDetail.setHint("去填写");
                            }
                        } else {
                            isAddedCard = false;
                        }

                    } else {
                        isAddedCard = false;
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
        RequestParams params = new RequestParams();
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        httpData.post("https://api.cardapp.example/api.php?m=businesscard.detail", params, isDialog);
    }

    /**
     * Builds the same form as putData, except that industry carries secondId, stores it in
     * myParams, and posts it to the cache endpoint so the preview page can render unsaved changes.
     */
    private void preViewdata() {
        final RequestParams params = new RequestParams();
        params.put("memberid", BaseApplication.getInstance().getBaseSharePreference().readUserId());
        params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId());
        if (upBannerList != null && upBannerList.size() > 0) {
            for (int j = 0; j < upBannerList.size(); j++) {
                params.put("banner[" + j + "][url]", upBannerList.get(j).getUrl());
                params.put("banner[" + j + "][alt]", (j + 1) + "");
                params.put("banner[" + j + "][sort]", (j + 1) + "");
            }
        }
        params.put("companyName", tvShopName.getText().toString());
        params.put("industry", secondId);
        params.put("industry1", firstId);
        params.put("industry2", secondId);
        params.put("industry3", thirdId);
        params.put("industryStr", tvBusinessName.getText().toString());
        params.put("contact", tvEnterprisePhone.getText().toString());
        for (int k = 0; k < stringsList.size(); k++) {
            params.put("service[" + k + "]", stringsList.get(k));
        }
        params.put("qrcode", onlineQRcodePath);
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("address", tvLocationDetail.getText().toString().trim());

        for (int i = 0; i < introList.size(); i++) {

            if (introList.get(i).getType().equals("1")) {
                params.put("wapContent[" + i + "][imgs]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][text]", introList.get(i).getText() + "");
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());
            } else {
                params.put("wapContent[" + i + "][text]", "");
                params.put("wapContent[" + i + "][type]", introList.get(i).getType());
                params.put("wapContent[" + i + "][sort]", introList.get(i).getSort());

                for (int j = 0; j < introList.get(i).getGridList().size(); j++) {
                    params.put("wapContent[" + i + "][imgs][" + j + "][url]", introList.get(i).getGridList().get(j).getUrl());
                    params.put("wapContent[" + i + "][imgs][" + j + "][sort]", introList.get(i).getGridList().get(j).getSort());
                }
            }
        }
        LogUtils.i("创建名片", "预览：" + params.toString());
        myParams = params;
        AsyncHttpUtil.post("https://api.cardapp.example/api.php?m=businesscard.saveCache",
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, String s) {
                        super.onSuccess(i, s);
                        // The preview page is addressed by the user's uuid; the form string goes
                        // along as param, and cardid is a fixed non-empty value when a card exists
                        // and empty otherwise.
                        Intent intent = new Intent(NewEnterpriseCardActivity.this, CardPreViewActivity.class);
                        intent.putExtra("url", "https://api.cardapp.example/h5.php?m=businesscard.preview&uuid=" + BaseApplication.getInstance().getBaseSharePreference().readUuId());
                        intent.putExtra("title", "微主页");
                        intent.putExtra("param", params.toString());
                        if (isAddedCard){
                            intent.putExtra("cardid", "1212");
                        }else {
                            intent.putExtra("cardid", "");
                        }

                        startActivity(intent);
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
