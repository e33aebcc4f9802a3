/*
 * Shows and edits a company profile. On creation it loads the saved profile from the server into
 * the screen's rows, and each row opens either an editor screen, a region picker or a popup for
 * choosing a photo source. Edits come back through onActivityResult, which writes the new text
 * into the rows and keeps the scope and region ids, the member id and any newly picked logo path
 * in fields. Saving first uploads a new logo file if one was chosen, then posts the text of every
 * row together with the stored ids. Region data for the picker comes from shared preferences, or
 * is fetched and cached there when none is stored.
 */
package com.zalbero.android.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.addressBean.CityModel;
import com.zalbero.android.addressBean.DistrictModel;
import com.zalbero.android.addressBean.ProvinceModel;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.CompanyMessageBean;
import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.release.Bimp;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.PopupUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row is registered with this activity as its click listener in initClick, and OnViewClick
 * dispatches on the view id.
 */
public class ShopInfoActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult: PHOTO_ZOOM goes with the album picker and
     * TAKE_PHOTO with the camera. The switch at the end of onActivityResult matches on these
     * values.
     */
    public static final int PHOTO_ZOOM = 0;
    public static final int TAKE_PHOTO = 1;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.my_seller_logo_image)
    CircleImageView mySellerLogoImage;
    @Bind(R.id.my_seller_logo_iv)
    ImageView mySellerLogoIv;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.my_seller_name_iv)
    ImageView mySellerNameIv;
    @Bind(R.id.rl_shop_name)
    RelativeLayout rlShopName;
    @Bind(R.id.tv_shop_fanwei)
    TextView tvShopFanwei;
    @Bind(R.id.my_seller_fanwei_iv)
    ImageView mySellerFanweiIv;
    @Bind(R.id.rl_shop_fanwei)
    RelativeLayout rlShopFanwei;
    @Bind(R.id.tv_shop_city)
    TextView tvShopCity;
    @Bind(R.id.my_seller_city_iv)
    ImageView mySellerCityIv;
    @Bind(R.id.rl_shop_city)
    RelativeLayout rlShopCity;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.my_seller_address_iv)
    ImageView mySellerAddressIv;
    @Bind(R.id.rl_shop_address)
    RelativeLayout rlShopAddress;
    @Bind(R.id.tv_shop_tel)
    TextView tvShopTel;
    @Bind(R.id.my_seller_tel_iv)
    ImageView mySellerTelIv;
    @Bind(R.id.rl_shop_tel)
    RelativeLayout rlShopTel;
    @Bind(R.id.tv_shop_intro)
    TextView tvShopIntro;
    @Bind(R.id.my_seller_description_iv)
    ImageView mySellerDescriptionIv;
    @Bind(R.id.rl_shop_intro)
    RelativeLayout rlShopIntro;
    @Bind(R.id.sc_shop_info)
    ScrollView scShopInfo;
    @Bind(R.id.my_main)
    LinearLayout myMain;
    /**
     * Wraps the scroll view to switch it between loading, data and error views while the profile
     * request is running.
     */
    private VaryViewHelper helper = null;
    /**
     * The tags are the display names returned by the scope selector. The ids are sent as
     * operateScope1 to operateScope3 when saving.
     */
    private String firstTag, secondTag, thirdTag, firstId, secondId, thirdId;
    /**
     * Popup offering camera or album as the photo source. It is built once in OnActActivity
     * creation (OnActCreate) and shown again for each tap on the header row.
     */
    private PopupWindow pw;
    /**
     * Target file of the camera. TakePicture sets it before launching the camera, and the
     * TAKE_PHOTO result reads it back, because the camera returns no path of its own.
     */
    private String mFilePath;
    /**
     * Server path of the current logo. It is loaded with the profile, replaced by the url returned
     * after a successful upload, and sent as the logo on every save.
     */
    private String uploadImage;
    /**
     * onActivityResult expects the editor screens to answer requestCompanyCODE with their type as
     * the result code (2 for name, 3 for address, 4 for tel). The intro screen answers with
     * resulteCompanyCODE.
     */
    public final int requestCompanyCODE = 512;
    public final int resulteCompanyCODE = 513;
    /**
     * The scope selector is started with requestJobCODE, and its result is used only when it comes
     * back with resulteJobCODE.
     */
    public final int requestJobCODE = 768;
    public final int resulteJobCODE = 769;
    /**
     * Local path of a logo picked in this session. When it is null or empty, upLoadImage skips the
     * upload and saves with the existing server logo.
     */
    private String newStr;
    /**
     * A single bean instance that saveCompanyMessage refills from the rows before each save
     * request.
     */
    CompanyMessageBean cmb = new CompanyMessageBean();

    private ArrayList<String> sexList = new ArrayList<String>();
    /**
     * Parsed province tree. The picker's indices are mapped back into this list to get the linkage
     * ids, so it must keep the same order as the option lists.
     */
    private ArrayList<ProvinceModel> list = new ArrayList<ProvinceModel>();
    /**
     * 省选择列表
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    /**
     * 市选择列表
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * 区选择列表
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Read by the picker's title, setup and selection listener. Only a true value yields the
     * three-level region picker.
     */
    private boolean flag;
    /**
     * Region ids at province, city and district level. They are loaded with the profile, replaced
     * by a picker selection and sent on save.
     */
    private String region1;
    private String region2;
    private String region3;
    /**
     * Taken from the loaded profile and sent back unchanged on save.
     */
    private String memberid;

    @Override
    public int getLayout() {
        // Layout used by BaseActivity for this screen. It holds every id that the binder looks up.
        return R.layout.activity_shop_info;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must run first, because every step after it uses the bound views.
        ButterKnife.bind(this);
        // Created after binding, since it needs scShopInfo to be non-null.
        helper = new VaryViewHelper(scShopInfo);
        titleBar.leftBack(this);
        titleBar.setTitle("企业资料");
        titleBar.setRightText("保存");
        titleBar.setRightTextColor(R.color.text_red);
        // The save button starts the chain of optional logo upload followed by the profile save.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                upLoadImage();

            }
        });
        initClick();
        // Loads the region data before the profile request, so a tap on the city row can show the
        // picker as soon as data is there.
        initAddressPickerView();
        getCompanyMessage();

        // ok runs the camera path, which checks permission first. no runs the album path.
        pw = PopupUtils.getMyPopupWindow(this, "拍照", "从相册中选择", "取消", new PopupUtils.PopupLisenter() {
            @Override
            public void ok() {
                //拍照
                requestPermission();

            }

            @Override
            public void no() {
                // The album picker opens in single-select mode. Its result is only taken when the
                // result code is 23.
                Intent intent = new Intent(ShopInfoActivity.this, TestPicActivity.class);
                intent.putExtra("isSingle", true);
                startActivityForResult(intent, PHOTO_ZOOM);
            }
        });
    }

    @Override
    public void OnViewClick(View view) {


        switch (view.getId()) {
            case R.id.rl_head:
                // Shows the photo-source popup centered over the title bar and dims the background
                // behind it.
                pw.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
                PopupUtils.popBackground(this, pw);

                break;
            case R.id.rl_shop_name:
                // The name editor is given the current text and type 2, and onActivityResult
                // expects result code 2 back from it.
                Intent intent1 = new Intent(this, NickNameActivity.class);
                intent1.putExtra("primary_name", tvShopName.getText().toString());
                intent1.putExtra("type", 2);
                startActivityForResult(intent1, requestCompanyCODE);
                break;

            case R.id.rl_shop_fanwei:
                // The scope selector returns tags and ids under resulteJobCODE.
                Intent intent2 = new Intent(this, SelectYangyeActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, requestJobCODE);
                break;

            case R.id.rl_shop_city:

                // Must be set before ShowPickerView, because the picker reads the flag field and
                // not its parameter.
                flag = true;
                // The region picker needs the option lists that initAddressPickerView fills; until
                // the region data has arrived the tap does nothing.
                if (!options1Items.isEmpty()) {
                    ShowPickerView(flag);
                }
                break;

            case R.id.rl_shop_address:
                Intent intent3 = new Intent(this, NickNameActivity.class);
                intent3.putExtra("primary_name", tvShopAddress.getText().toString());
                intent3.putExtra("type", 3);
                startActivityForResult(intent3, requestCompanyCODE);
                break;

            case R.id.rl_shop_tel:
                Intent intent4 = new Intent(this, NickNameActivity.class);
                intent4.putExtra("primary_name", tvShopTel.getText().toString());
                intent4.putExtra("type", 4);
                startActivityForResult(intent4, requestCompanyCODE);
                break;

            case R.id.rl_shop_intro:
                Intent intent = new Intent(this, CompanyIntroActivity.class);
                intent.putExtra("primary_name", tvShopIntro.getText().toString());
                startActivityForResult(intent, requestCompanyCODE);
                break;


        }


    }

    /**
     * Shows the progress dialog, then either saves straight away or uploads newStr first. For
     * example, with newStr empty the profile is saved with uploadImage as it is. With a picked
     * file, a reply with errno "0" replaces uploadImage with the returned url before saving.
     */
    private void upLoadImage() {

        // The progress dialog cannot be cancelled, and saveCompanyMessage's callbacks hide it.
        CustomProgress.show(ShopInfoActivity.this, "保存中...", false, null);

        if (newStr == null || "".equals(newStr)) {

            saveCompanyMessage(uploadImage);
        } else {
            RequestParams params = new RequestParams();

            File file = new File(newStr);
            // The file goes under the imgFile key. A FileNotFoundException is only printed, and
            // the post is still sent.
            try {

                params.put("imgFile", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            AsyncHttpUtil.postFile("https://api.company.example/kindeditor/php/uploadApi.php?mode=3", newStr, params, new AsyncHttpResponseHandler() {


                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);

                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(content);
                        // When errno is "0" the new logo is saved; any other errno saves the
                        // profile with the previous logo path.
                        if (obj.getString("errno").equals("0")) {

                            uploadImage = obj.getString("url");
                            saveCompanyMessage(uploadImage);

                        } else {
                            saveCompanyMessage(uploadImage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    saveCompanyMessage(uploadImage);
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }
            });

        }


    }


    /**
     * Uses the cached region JSON when it is non-empty. Otherwise it fetches the data with
     * getData, which caches and parses it once it arrives.
     */
    private void initAddressPickerView() {

        if (!"".equals(BaseApplication.getInstance().getBaseSharePreference().readRegion())) {

            initJsonData(BaseApplication.getInstance().getBaseSharePreference().readRegion());
        } else {
            getData();
        }


    }

    /**
     * Copies the visible row text and the stored ids into cmb and posts it. On errno "0" it shows
     * a success toast and closes the screen. Any other errno shows a failure toast and keeps the
     * screen open.
     */
    private void saveCompanyMessage(final String logo) {
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {


            @Override
            public void updata(String content) throws JSONException {
                JSONObject object = new JSONObject(content);
                if (object.getString("errno").equals("0")) {
                    showToast("保存成功");
                    ShopInfoActivity.this.finish();
                } else {
                    showToast("保存失败");
                    //回调自身的finish，只隐藏进度框
                    finish();
                }
                // The dialog is hidden after either result. The callback's own finish hides it
                // too.
                CustomProgress.hideProgress();
            }

            @Override
            public void finish() {
                CustomProgress.hideProgress();
            }

            @Override
            public void sendFail(ExceptionType type) {

            }

        });
        // Text fields are read from the rows at save time, so edits returned by the editor screens
        // are included.
        cmb.setAddress(tvShopAddress.getText().toString());
        cmb.setCompanyName(tvShopName.getText().toString());
        cmb.setContactWay(tvShopTel.getText().toString());
        cmb.setIntro(tvShopIntro.getText().toString());
        cmb.setLogo(logo);
        // Scope, region and member ids come from the loaded profile unless the selector or picker
        // has replaced them.
        cmb.setOperateScope1(firstId);
        cmb.setOperateScope2(secondId);
        cmb.setOperateScope3(thirdId);
        cmb.setMemberid(memberid);

        cmb.setRegion1(region1);
        cmb.setRegion2(region2);
        cmb.setRegion3(region3);

        http.post("https://api.company.example/api.php?m=user.updateCompanyInfo", Z_RequestParams.changeCompanyMessage(cmb), false);
    }

    /**
     * Shows the loading view and posts the profile request. On success it fills the rows and keeps
     * the ids and logo path needed later for saving. On failure it shows an error view whose retry
     * calls this method again.
     */
    private void getCompanyMessage() {
        helper.showLoadingView();
        AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {


            @Override
            public void updata(String content) throws JSONException {
                LogUtils.e("==============", content);
                helper.showDataView();
                JSONObject object = new JSONObject(content);
                // The profile object is the JSON string under rst, parsed into a
                // CompanyMessageBean.
                CompanyMessageBean bean = FastJsonUtils.parseObject(object.getString("rst"), CompanyMessageBean.class);
                tvShopName.setText(bean.getCompanyName());
                tvShopFanwei.setText(bean.getOperateScopeStr());
                tvShopCity.setText(bean.getRegionStr());
                tvShopAddress.setText(bean.getAddress());
                tvShopTel.setText(bean.getContactWay());
                tvShopIntro.setText(bean.getIntro());
                // The ids are stored even when they are unchanged, so a save without edits sends
                // them back as they were.
                region1 = bean.getRegion1();
                region2 = bean.getRegion2();
                region3 = bean.getRegion3();
                firstId = bean.getOperateScope1();
                secondId = bean.getOperateScope2();
                thirdId = bean.getOperateScope3();
                memberid = bean.getMemberid();
                // Keeps the server logo path so that a save with no new image resends it.
                uploadImage = bean.getLogo();
                // The logo is a path relative to the API host. It is loaded only when non-empty,
                // and otherwise the image view stays as it is.
                if (bean.getLogo()!=null && !"".equals(bean.getLogo())) {
                    Glide.with(ShopInfoActivity.this)
                            .load("https://api.company.example/" + bean.getLogo())
                            .into(mySellerLogoImage);

                }

            }

            @Override
            public void finish() {

            }

            @Override
            public void sendFail(ExceptionType type) {
                // The retry listener repeats the whole request, including the loading view.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCompanyMessage();
                    }
                });
            }

        });

        http.post("https://api.company.example/api.php?m=user.getCompanyInfo", Z_RequestParams.getUserInfoParams(), false);

    }

    /**
     * Registers the activity as click listener on each editable row, so OnViewClick gets their
     * taps.
     */
    protected void initClick() {

        rlHead.setOnClickListener(this);
        rlShopName.setOnClickListener(this);
        rlShopAddress.setOnClickListener(this);
        rlShopCity.setOnClickListener(this);
        rlShopFanwei.setOnClickListener(this);
        rlShopIntro.setOnClickListener(this);
        rlShopTel.setOnClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestCompanyCODE) {
            // The result code tells which row the returned name belongs to.
            switch (resultCode) {
                case 2:
                    tvShopName.setText(data.getStringExtra("name"));
                    break;
                case 3:
                    tvShopAddress.setText(data.getStringExtra("name"));
                    break;
                case 4:
                    tvShopTel.setText(data.getStringExtra("name"));
                    break;
                case resulteCompanyCODE:
                    tvShopIntro.setText(data.getStringExtra("name"));
                    break;
            }
        }


        // Joins only the non-empty levels with "-". For example, tags "A", "B", "" display as
        // "A-B", and "A", "", "" display as "A".
        if (requestCode == requestJobCODE && resultCode == resulteJobCODE) {

            firstTag = data.getStringExtra("firstTag");
            secondTag = data.getStringExtra("secondTag");
            thirdTag = data.getStringExtra("thirdTag");
            firstId = data.getStringExtra("firstId");
            secondId = data.getStringExtra("secondId");
            thirdId = data.getStringExtra("thirdId");
            if (thirdTag.equals("") && "".equals(secondTag)) {
                tvShopFanwei.setText(firstTag);

            } else if (thirdTag.equals("")) {

                tvShopFanwei.setText(firstTag + "-" + secondTag);

            } else {
                tvShopFanwei.setText(firstTag + "-" + secondTag + "-" + thirdTag);

            }

        }

        String path;
        Bitmap bm;
        switch (requestCode) {


            case PHOTO_ZOOM:
                // Only result code 23 from the album picker carries the chosen path under "uri";
                // any other code leaves the current logo unchanged.
                if (resultCode == 23) {

                    path = data.getExtras().getString("uri");
                    try {
                        // newStr is set before decoding, so the picked path is uploaded on save
                        // even if decoding the preview throws.
                        newStr = path;
                        bm = Bimp.revitionImageSize(path);
                        mySellerLogoImage.setImageBitmap(bm);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case TAKE_PHOTO:
                // Reads the file path that TakePicture chose, and does not check resultCode. Here
                // newStr is assigned only after decoding succeeds, so an IOException leaves the
                // previous value in place.
                path = mFilePath;
                try {

                    bm = Bimp.revitionImageSize(path);
                    newStr = path;
                    mySellerLogoImage.setImageBitmap(bm);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * Request code that matches the camera permission request to its result in
     * onRequestPermissionsResult.
     */
    public static final int Permission = 0x123;

    /**
     * Below API 23 the permission is granted at install, so the camera opens directly. On newer
     * versions it opens directly only when CAMERA is already granted, and otherwise
     * onRequestPermissionsResult continues after the request.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {


                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Permission);

                }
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
            // A grant opens the camera, and a denial shows a toast that points to settings.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                TakePicture();
            } else {
                showToast("尚未开启相机权限，请前往设置中设置");
            }
        }
    }


    /**
     * 拍照
     */
    public void TakePicture() {
        // Creates the target directory if it is missing and names the file by the current time in
        // milliseconds. The file Uri is passed as EXTRA_OUTPUT so the camera writes to that path.
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mFilePath = FileUtils.SDPATH2;
        File file = new File(mFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mFilePath = mFilePath + "/" + System.currentTimeMillis() + ".jpg";
        Uri photoUri = Uri.fromFile(new File(mFilePath));
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(getImageByCamera, TAKE_PHOTO);
    }

    /**
     * Fetches the region tree with keyid 1 and the stored mtime. On success it caches the data
     * string under rst and parses it into the picker lists. A failed request leaves the lists
     * empty, so the city row stays inactive.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("keyid", "1");
        params.put("mtime", "" + BaseApplication.getInstance().getBaseSharePreference().readMtime());
        AsyncHttpUtil.get("https://api.company.example/api.php?m=linkage.all", params, new AsyncHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, String content) {
                String sss = "";
                try {
                    JSONObject object = new JSONObject(content);

                    sss = object.getJSONObject("rst").getString("data");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                BaseApplication.getInstance().getBaseSharePreference().saveRegion(sss);

                initJsonData(sss);
            }

            @Override
            public void onFailure(Throwable error, String content) {
            }
        });

    }

    /**
     * 地址  性别  选择器
     *
     * @param b
     */
    private void ShowPickerView(boolean b) {// 弹出条件选择器
        // Builds a new picker on each call. Its title and contents depend on flag.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (flag) {
                    // The three indices select nested entries. For example, 0, 1, 2 joins
                    // options1Items[0], options2Items[0][1] and options3Items[0][1][2] with
                    // spaces.
                    String tx = options1Items.get(options1)
                            + " " + options2Items.get(options1).get(options2)
                            + " " + options3Items.get(options1).get(options2).get(options3);

                    //获得省级编号
                    region1 = list.get(options1).getLinkageid();
                    //获得市级编号
                    region2 = list.get(options1).getChild().get(options2).getLinkageid();
                    //获得区县编号
                    region3 = list.get(options1).getChild().get(options2).getChild().get(options3).getLinkageid();

                    tvShopCity.setText(tx);

                }

            }
        })
                .setTitleText(flag ? "城市选择" : "商圈选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();

        // A set flag gives the linked province, city and district lists. Otherwise the single list
        // sexList is used.
        if (flag) {
            //三级联动效果
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        } else {
            //一级联动
            pvOptions.setPicker(sexList);

        }
        pvOptions.show();
    }

    /**
     * Parses the region JSON into list, then builds one level of option lists per depth. Entry i
     * of each level belongs to province i, and entry j inside it to that province's city j.
     */
    private void initJsonData(String json) {//解析数据

        // Only list is cleared here, and the option lists are appended to.
        list.clear();
        List<ProvinceModel> objectsList = FastJsonUtils.getObjectsList(json, ProvinceModel.class);
        list.addAll(objectsList);
        for (int i = 0; i < list.size(); i++) {//遍历省份
            options1Items.add(list.get(i).getName());

            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int j = 0; j < list.get(i).getChild().size(); j++) {//遍历该省份的所有城市
                String CityName = list.get(i).getChild().get(j).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (list.get(i).getChild().get(j).getChild() == null ||
                        list.get(i).getChild().get(j).getChild().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {//该城市对应地区所有数据
                        String AreaName = list.get(i).getChild().get(j).getChild().get(k).getName();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }


                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }


    /**
     * Unbinding after the superclass teardown nulls the bound view fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
