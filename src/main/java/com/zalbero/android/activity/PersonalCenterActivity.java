/*
 * Edits the signed-in user's profile. It loads the current profile into the bound rows and lets
 * the user change avatar, nickname, region, trade area, industry and job post. Tapping the title
 * bar's right text posts the edited values back. Network replies and results from other activities
 * fill shared fields (region1 to region3, firstId to thirdId, tradeId, jobId, uploadImage,
 * mFilePath) that savePersonalMessage reads later. The avatar runs from camera or gallery, through
 * a crop that writes mFilePath, to an upload on save. A separate flow reads and changes the Wechat
 * binding through a ShareSDK login.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalbero.android.addressBean.ProvinceModel;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.base.Z_RequestParams;
import com.zalbero.android.bean.LiveCircleBean;
import com.zalbero.android.bean.PersonalMessageBean;
import com.zalbero.android.bean.UserInfo;
import com.zalbero.android.customView.CircleImageView;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.activity.TestPicActivity;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.Bimp;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LoginApi;
import com.zalbero.android.utils.OnLoginListener;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends BaseActivity {

	@Bind(R.id.civ_head)
	CircleImageView civHead;
	@Bind(R.id.ll_avatar)
	LinearLayout llAvatar;
	@Bind(R.id.tv_nickname)
	TextView tvNickname;
	@Bind(R.id.ll_nickname)
	LinearLayout llNickname;
	@Bind(R.id.tv_city)
	TextView tvCity;
	@Bind(R.id.ll_city)
	LinearLayout llCity;
	@Bind(R.id.tv_live_circle)
	TextView tvLiveCircle;
	@Bind(R.id.ll_live_circle)
	LinearLayout llLiveCircle;
	@Bind(R.id.tv_birthday)
	TextView tvBirthday;
	@Bind(R.id.ll_birthday)
	LinearLayout llBirthday;
	@Bind(R.id.ll_thirdbind)
	LinearLayout llThirdbind;
	@Bind(R.id.tv_mywork)
	TextView tvMywork;
	@Bind(R.id.ll_mywork)
	LinearLayout llMywork;
	@Bind(R.id.tv_myjob)
	TextView tvMyjob;
	@Bind(R.id.ll_myjob)
	LinearLayout llMyjob;
	@Bind(R.id.sc_info)
	ScrollView scInfo;
	@Bind(R.id.ll_personal_center)
	LinearLayout llPersonalCenter;
	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;
	/**
	 * Switches scInfo between loading, data and error views while the profile request is running.
	 */
	private VaryViewHelper helper=null;


	/**
	 * Request code for NickNameActivity. The result is accepted only when the result code equals
	 * resulteNikeCODE, not RESULT_OK.
	 */
	public final int requestNikeCODE = 0x100;
	public final int resulteNikeCODE = 0x101;

	/**
	 * Raw beans from the last trade-area or job-post request. Their indices line up with sexList,
	 * so picker index options1 picks the same entry in both.
	 */
	private ArrayList<LiveCircleBean> liveList=new ArrayList<>();
	private String tradeId;
	private String jobId;
	/**
	 * Display strings for the single-column picker, built in the same order as liveList.
	 */
	private ArrayList<String> sexList = new ArrayList<>();
	@Bind(R.id.tv_sex)
	TextView tvSex;
	@Bind(R.id.ll_sex)
	LinearLayout llSex;
	@Bind(R.id.tv_mybindwx)
	TextView tvbindwx;
	@Bind(R.id.ll_mybindwx)
	LinearLayout llbindwx;
	/**
	 * isBindweixin is the last binding state read from the server. isGetbindwxStatus turns true
	 * once a status reply has been parsed, and from then on a tap on the row goes straight to
	 * changeBindwxStatus.
	 */
	private boolean isBindweixin;
	private boolean isGetbindwxStatus;
	private PersonalMessageBean pmb;

	/**
	 * Industry ids at three levels. An empty thirdId means a two-level industry, which decides
	 * which id the job-post lookup uses.
	 */
	private String firstId;
	private String secondId;
	private String thirdId;

	private String firstTag;
	private String secondTag;
	private String thirdTag;

	/**
	 * Avatar path as stored by the server. It is seeded from the profile, replaced by the upload
	 * url, and still passed to the save when an upload fails.
	 */
	private String uploadImage;
	/**
	 * True while the region picker is in use (set on a city tap). It is false after a trade-area
	 * or job-post list arrives. ShowPickerView and its select callback both read it.
	 */
	private boolean flag;
	/**
	 * Parsed region tree. The three options lists are built from it with the same indices, so
	 * picker indices map back to linkage ids here.
	 */
	private ArrayList<ProvinceModel> list = new ArrayList<>();
	private String region1;
	private String region2;
	private String region3;

	private PopupWindow pw;
	/**
	 * Request codes: PHOTO_ZOOM is used for the gallery picker, TAKE_PICTURE for the camera, and
	 * PHOTO_RESULT for the crop.
	 */
	public static final int PHOTO_RESULT = 2;
	public static final int TAKE_PICTURE = 1;
	public static final int PHOTO_ZOOM = 0;
	/**
	 * Camera output file. It is set before the camera starts and read back in onActivityResult.
	 */
	private String photoPath;
	/**
	 * Picked file name without directory or extension, for example "/a/b/123.jpg" gives "123". It
	 * names the re-saved JPEG under FileUtils.SDPATH.
	 */
	private String newStr;
	/**
	 * Crop output file. A non-empty value tells upLoadImage there is a new avatar to upload.
	 */
	private String mFilePath;

	@Override
	public int getLayout() {
		return R.layout.activity_personal_center;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		// Binding comes first because every later step touches bound views. The helper must wrap
		// scInfo before getPersonalMessage shows its loading view.
		ButterKnife.bind(this);
		titleBar.setTitle("编辑资料");
		helper = new VaryViewHelper(scInfo);
		titleBar.leftBack(this);

		titleBar.setRightTextColor(R.color.text_red);
		titleBar.setRightText("保存");
		titleBar.setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save starts with the avatar upload, which then chains into the profile save.
				upLoadImage();
			}
		});
		initClick();
		getPersonalMessage();
		// Region data is prepared while the profile request is still in flight. The city picker
		// has nothing to show until it finishes.
		initAddressPickerView();
		// The ok callback asks for camera permission before taking a picture. The no callback
		// opens TestPicActivity in single-select mode and returns under PHOTO_ZOOM.
		pw=PopupUtils.getMyPopupWindow(this, "拍照", "从相册中选择", "取消", new PopupUtils.PopupLisenter() {
			@Override
			public void ok() {
				requestPermission();
			}

			@Override
			public void no() {
				Intent intent = new Intent(PersonalCenterActivity.this, TestPicActivity.class);
				intent.putExtra("isSingle",true);
				startActivityForResult(intent, PHOTO_ZOOM);
			}
		});

		// Fetches the binding status without a dialog so the row label is set. false keeps the
		// reply from chaining into changeBindwxStatus.
		loadBindwxStutas(-2,false);
		// The SDK is initialised before the Wechat platform object is made. pfWX supplies the
		// platform name for login.
		ShareSDK.initSDK(this);
		pfWX = new Wechat(this);
	}
	// Uploads the cropped avatar first (if any), then saves the profile.
	private void upLoadImage(){
		// The progress shown here is hidden only by savePersonalMessage's callbacks, so every
		// branch below ends in savePersonalMessage.
		CustomProgress.show(this, "保存中...", true, null);
		if (mFilePath!=null&&!"".equals(mFilePath)){
			RequestParams params =new RequestParams();
			File file=new File(mFilePath);
			try {
				params.put("imgFile", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			com.zalbero.android.utils.AsyncHttpUtil.postFile("https://api.sampleapp.example/kindeditor/php/uploadApi.php?mode=3",mFilePath,params, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, String responseString) {
					super.onSuccess(statusCode, responseString);
					try {
						JSONObject obj=new JSONObject(responseString);
						// errno "0" means the upload worked, and the returned url replaces
						// uploadImage so the new path is saved. Any other errno, a parse error or
						// a network failure saves with the previous avatar path.
						if (obj.getString("errno").equals("0")){
							uploadImage=obj.getString("url");
							savePersonalMessage(uploadImage);
						}else {
							savePersonalMessage(uploadImage);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						savePersonalMessage(uploadImage);
					}
				}

				@Override
				public void onFailure(Throwable throwable, String responseString) {
					super.onFailure(throwable, responseString);
					savePersonalMessage(uploadImage);
				}

				@Override
				public void onFinish() {
					super.onFinish();
				}
			});
		}else {
			savePersonalMessage(uploadImage);
		}
	}
	private void initAddressPickerView() {
		// Cached region JSON is used when non-empty. Otherwise getData fetches it and caches it.
		// Both paths end in initJsonData filling the picker lists.
		String jsonData = BaseApplication.getInstance().getBaseSharePreference().readRegion();
		if (!"".equals(jsonData)){
			initJsonData(BaseApplication.getInstance().getBaseSharePreference().readRegion());
		}else {
			getData();
		}
	}

	// state true: trade areas for a region; false: job posts for an industry
	private void getLiveData(String regionid,final boolean state){
		// Both lists are cleared before the request so results from an earlier lookup do not mix
		// in. The picker opens only from the reply.
		liveList.clear();
		sexList.clear();
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(
				PersonalCenterActivity.this, String.class, new IUpdateUI<String>() {
			@Override
			public void updata(String jsonStr) throws JSONException {
				JSONObject object = new JSONObject(jsonStr);

				// Both modes parse rst as LiveCircleBean. state only chooses whether area names or
				// post names fill sexList.
				List<LiveCircleBean> rst = com.zalbero.android.utils.FastJsonUtils.getObjectsList(object.getString("rst"), LiveCircleBean.class);
				if (rst.size()>0&&rst!=null){
					liveList.addAll(rst);
					for (int i=0;i<liveList.size();i++){
						if (state){
							sexList.add(liveList.get(i).getAreaName());

						}else {
							sexList.add(liveList.get(i).getPostName());
						}

					}
					// Clearing flag makes ShowPickerView build a single-column picker. Its
					// callback then writes tradeId or jobId instead of region ids.
					flag=false;
					ShowPickerView(state);
				}else {
					// An empty list shows a toast and no picker.
					showToast("暂未获取到商圈信息");
				}
			}

			@Override
			public void sendFail(ExceptionType exceptionType) {
				showToast("获取商圈信息失败");
			}

			@Override
			public void finish() {

			}
		});
		// state picks the endpoint and is also passed to the parameter builder.
		http.post("https://api.sampleapp.example/"+(state?"api.php?m=get.getTradArea":"api.php?m=get.getPostsByIndustry"),
				Z_RequestParams.getTradArea(regionid,state), true);
	}

	private void savePersonalMessage(final String url){
		// On errno "0" the nickname and avatar are written to preferences and the activity closes.
		// Any other errno also closes it after a toast. On sendFail the progress is hidden and the
		// activity stays open for a retry.
		pmb=new PersonalMessageBean();
		AsyncHttpUtil<String> http = new AsyncHttpUtil<String>(
				PersonalCenterActivity.this, String.class, new IUpdateUI<String>() {
			@Override
			public void updata(String jsonStr) throws JSONException {
				JSONObject object = new JSONObject(jsonStr);
				if(object.getString("errno").equals("0")){
					showToast("保存成功");
					BaseApplication.getInstance().getBaseSharePreference().saveRealname(tvNickname.getText().toString());
					BaseApplication.getInstance().getBaseSharePreference().saveAvatar(url);
					PersonalCenterActivity.this.finish();
				}else {
					showToast("保存失败");
					finish();
				}
			}

			@Override
			public void sendFail(ExceptionType exceptionType) {
				if (CustomProgress.dialogIshowing()){
					CustomProgress.hideProgress();
				}
				showToast("网络请求超时");
			}

			@Override
			public void finish() {
				if (CustomProgress.dialogIshowing()){
					CustomProgress.hideProgress();
				}
			}
		});
		// Values come from fields seeded by getPersonalMessage. A picker the user never opened
		// leaves the loaded value in place.
		pmb.setNickname(tvNickname.getText().toString());
		pmb.setAvatar(url);
		pmb.setIndustry1(firstId);
		pmb.setIndustry2(secondId);
		pmb.setIndustry3(thirdId);
		pmb.setPostsid(jobId);
		pmb.setTradeareaid(tradeId);
		pmb.setRegion1(region1);
		pmb.setRegion2(region2);
		pmb.setRegion3(region3);
		http.post("https://api.sampleapp.example/api.php?m=user.updatePersonalInfo",
				Z_RequestParams.changeUserInfoParams(pmb), false);
	}

	private void getPersonalMessage(){
		// The data view is shown before parsing, so a parse error leaves the rows empty rather
		// than showing the error view.
		helper.showLoadingView();
		AsyncHttpUtil.post("https://api.sampleapp.example/api.php?m=user.getPersonalInfo", Z_RequestParams.getUserInfoParams(), new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String responseString) {
				super.onSuccess(statusCode, responseString);
				helper.showDataView();
				try {
					JSONObject obj=new JSONObject(responseString);
					PersonalMessageBean bean= com.zalbero.android.utils.FastJsonUtils.parseObject(obj.getString("rst"), PersonalMessageBean.class);
					tvNickname.setText(bean.getNickname());
					tvCity.setText(bean.getRegionStr());
					tvLiveCircle.setText(bean.getTradeareaName());
					tvMywork.setText(bean.getIndustryStr());
					tvMyjob.setText(bean.getPostName());

					// These ids are posted back unchanged by the save unless a picker or
					// onActivityResult replaces them.
					region1=bean.getRegion1();
					region2=bean.getRegion2();
					region3=bean.getRegion3();

					firstId=bean.getIndustry1();
					secondId=bean.getIndustry2();
					thirdId=bean.getIndustry3();

					tradeId=bean.getTradeareaid();
					jobId=bean.getPostsid();
					uploadImage=bean.getAvatar();
					// The avatar is a server-relative path. The base address is prefixed here for
					// display only, while the bare path is cached and later saved.
					Glide.with(PersonalCenterActivity.this).load("https://api.sampleapp.example/"+uploadImage).dontAnimate().into(civHead);
					BaseApplication.getInstance().getBaseSharePreference().saveAvatar(uploadImage);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable throwable, String responseString) {
				super.onFailure(throwable, responseString);
				// The error view's click re-runs this method, which shows the loading view again.
				helper.showErrorView(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getPersonalMessage();
					}
				});
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	protected void initClick() {
		// Registers the editable rows with the activity as listener. OnViewClick handles them by
		// view id.
		llAvatar.setOnClickListener(this);
		llSex.setOnClickListener(this);
		llNickname.setOnClickListener(this);
		llCity.setOnClickListener(this);
		llLiveCircle.setOnClickListener(this);
		llMywork.setOnClickListener(this);
		llMyjob.setOnClickListener(this);
		llbindwx.setOnClickListener(this);
	}

	@Override
	public void OnViewClick(View v) {
		switch (v.getId()) {
		case  R.id.ll_avatar:
			// Shows the photo-source popup centred over the title bar and dims the background
			// behind it.
			pw.showAtLocation(titleBar, Gravity.CENTER ,0,0);
			PopupUtils.popBackground(this,pw);
			break;
		case R.id.ll_nickname:
			Intent intent = new Intent(this, NickNameActivity.class);
			// Passes the current name and type 1. The edited name comes back as the "name" extra
			// under requestNikeCODE.
			intent.putExtra("primary_name", tvNickname.getText().toString());
			intent.putExtra("type", 1);
			startActivityForResult(intent, requestNikeCODE);
			break;
		case R.id.ll_city:
			// Puts ShowPickerView and its callback into three-level region mode.
			flag = true;
			// Until the region data has arrived the option lists are empty and the tap does nothing.
			if (!options1Items.isEmpty()) {
				ShowPickerView(flag);
			}
			break;
		case R.id.ll_live_circle:
			// Trade areas belong to a district, so region3 is required first. Otherwise a toast
			// asks for a region.
			if (region3!=null){
				getLiveData(region3,true);
			}else {
				showToast("前先选择地区");
			}
			break;
		case R.id.ll_mywork:
			Intent i = new Intent(this, SelectYangyeActivity.class);
			startActivityForResult(i,requestJobCODE);
			break;
		case R.id.ll_myjob:
			// Job posts are keyed by the deepest industry level chosen. For example, secondId "12"
			// with thirdId "" calls getLiveData("12", false). A non-empty thirdId is used instead.
			if (secondId!=null&&!secondId.equals("")&&!thirdId.equals("")){
				getLiveData(thirdId,false);
			}else if (secondId!=null&&!secondId.equals("")&&thirdId.equals("")){
				getLiveData(secondId,false);
			}else {
				showToast("前先选择行业");
			}
			break;
		case R.id.ll_mybindwx:
			// Before the status is known, the tap fetches it with isDialog true, so the reply then
			// chains into changeBindwxStatus.
			if (isGetbindwxStatus) {
				changeBindwxStatus();
			} else {
				loadBindwxStutas(-2, true);
			}
			break;
		}
	}
	public final int requestJobCODE = 0x300;
	public final int resulteJobCODE = 0x301;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==requestNikeCODE && resultCode == resulteNikeCODE){
			tvNickname.setText(data.getStringExtra("name"));
		}
		// The industry picker returns names and ids for three levels, with an empty thirdTag for
		// two-level industries.
		if(requestCode == requestJobCODE && resultCode == resulteJobCODE){
			firstTag = data.getStringExtra("firstTag");
			secondTag = data.getStringExtra("secondTag");
			thirdTag = data.getStringExtra("thirdTag");

			firstId = data.getStringExtra("firstId");
			secondId = data.getStringExtra("secondId");
			thirdId = data.getStringExtra("thirdId");
			// For example, tags "A", "B", "" show "A-B", and "A", "B", "C" show "A-B-C".
			if (thirdTag.equals("")){
				tvMywork.setText(firstTag+"-"+secondTag);
			}else {
				tvMywork.setText(firstTag+"-"+secondTag+"-"+thirdTag);
			}
			// Job posts depend on the industry, so a new industry clears the chosen post.
			tvMyjob.setText("");
			jobId="";
		}


		switch (requestCode) {
			case PHOTO_ZOOM:
				if (data != null) {
					// The gallery picker returns its path under "uri". The image is re-saved as a
					// JPEG under SDPATH, and the crop reads that copy.
					String path=data.getExtras().getString("uri");
					if (!TextUtils.isEmpty(path)) {
						Bitmap bm =Bimp.getimage(path);
						newStr = path.substring(
								path.lastIndexOf("/") + 1,
								path.lastIndexOf("."));

						FileUtils.saveBitmap(bm, ""+newStr);
					}
					File file = new File(FileUtils.SDPATH
							+ newStr + ".JPEG");
					// From API 24 a file Uri cannot be handed to another app, so the overload that
					// shares through the FileProvider is used.
					if (Build.VERSION.SDK_INT >= 24) {
						photoZoom(Uri.fromFile(file), file);
					}else {
						photoZoom(Uri.fromFile(file));
					}
				}
				break;
			case TAKE_PICTURE:
				// The camera wrote to photoPath through EXTRA_OUTPUT, so data is not read.
				if (resultCode == RESULT_OK) {
					if (!TextUtils.isEmpty(photoPath)) {
						Bitmap bm =Bimp.getimage(photoPath);
						newStr = photoPath.substring(
								photoPath.lastIndexOf("/") + 1,
								photoPath.lastIndexOf("."));

						FileUtils.saveBitmap(bm, ""+newStr);
					}
					File file = new File(FileUtils.SDPATH
							+ newStr + ".JPEG");
					if (Build.VERSION.SDK_INT >= 24) {
						photoZoom(Uri.fromFile(file), file);
					}else {
						photoZoom(Uri.fromFile(file));
					}
				}
				break;
			case PHOTO_RESULT:
				if (resultCode == RESULT_OK) {
					// The crop wrote to mFilePath, which is shown here. It is uploaded only when
					// the user saves.
					Glide.with(this).load(mFilePath).into(civHead);
				}
				break;
			default:
				break;
		}
		// The base class still sees every result after the branches above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	public static final int Permission =0x123;
	private void requestPermission() {
		// Below API 23 camera permission is granted at install, so the picture is taken directly.
		if (Build.VERSION.SDK_INT>=23){
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
					ActivityCompat.requestPermissions(this,
							new String[]{Manifest.permission.CAMERA},
							Permission);
				}
			} else {
				TakePicture();
			}
		}else{
			TakePicture();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == Permission) {

			// A single permission was requested, so only the first result is checked.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				TakePicture();
			} else {
				showToast("尚未开启相机权限，请前往设置中设置");
			}
		}
	}

	public void TakePicture() {
		// The camera writes to a fresh file named after the current millisecond, for example
		// .../DCIM/Camera/sampleapp/<millis>.jpg, after creating the directory. photoPath is kept
		// for onActivityResult.
		photoPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/DCIM/Camera/sampleapp/";
		File file = new File(photoPath);
		if(!file.exists()){
			file.mkdirs();
		}
		photoPath = photoPath + String.valueOf(System.currentTimeMillis())
				+ ".jpg";
		File mfile = new File(photoPath);
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri;
		// Before API 24 a file Uri is passed. From API 24 a content Uri from the FileProvider
		// authority is used instead.
		if(Build.VERSION.SDK_INT<24){
			uri= Uri.fromFile(mfile);
		}else {
			uri= FileProvider.getUriForFile(this, "com.zalbero.android.lamiyun.fileProvider",mfile);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent,
				TAKE_PICTURE);
	}
	public  void getData() {
		// keyid "1" and the cached mtime are sent. On success rst.data is cached and parsed into
		// the picker lists. A failure is ignored, which leaves the city picker empty.
		RequestParams params = new RequestParams();
		params.put("keyid", "1");
		params.put("mtime", ""+BaseApplication.getInstance().getBaseSharePreference().readMtime());
		AsyncHttpUtil.get("https://api.sampleapp.example/api.php?m=linkage.all", params, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable throwable, String responseString) {
			}

			@Override
			public void onSuccess(int statusCode, String responseString) {
				String sss = "";
				try {
					JSONObject object = new JSONObject(responseString);
					sss = object.getJSONObject("rst").getString("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				BaseApplication.getInstance().getBaseSharePreference().saveRegion(sss);
				initJsonData(sss);
			}
		});
	}

	/**
	 * Parallel picker columns: options1Items[i] is a province, options2Items[i][j] a city and
	 * options3Items[i][j][k] a district, all indexed like list.
	 */
	private ArrayList<String> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

	// flag selects the three-level city picker; otherwise a single list driven by state
	private void ShowPickerView(final boolean state) {
		// flag is read when an option is selected, not when the picker is built.
		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
				new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2, int options3, View v) {
						if (flag){
							// For example, selection (0, 1, 2) shows "province city district". It
							// takes region ids from list at the same indices and clears the trade
							// area, since trade areas depend on region3.
							String tx = options1Items.get(options1)
									+ " " + options2Items.get(options1).get(options2)
									+ " " + options3Items.get(options1).get(options2).get(options3);

							region1 = list.get(options1).getLinkageid();
							region2 = list.get(options1).getChild().get(options2).getLinkageid();
							region3 = list.get(options1).getChild().get(options2).getChild().get(options3).getLinkageid();

							tvCity.setText(tx);
							tvLiveCircle.setText("");
							tradeId="";
						}else {
							if (state){
								tradeId=liveList.get(options1).getAreaid();
								tvLiveCircle.setText(sexList.get(options1));
							}else {
								jobId=liveList.get(options1).getPostsid();
								tvMyjob.setText(sexList.get(options1));
							}

						}
					}
				})
				.setTitleText(flag?"城市选择":"商圈选择")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(15)
				.setOutSideCancelable(false)
				.build();
		if (flag){
			// Region mode shows three linked columns. Otherwise one column from sexList is shown.
			pvOptions.setPicker(options1Items, options2Items, options3Items);
		}else {
			pvOptions.setPicker(sexList);
		}
		pvOptions.show();
	}

	private void initJsonData(String jsonData) {

		list.clear();


		List<ProvinceModel> objectsList = FastJsonUtils.getObjectsList(jsonData, ProvinceModel.class);
		list.addAll(objectsList);

		for (int i = 0; i < list.size(); i++) {
			// One province yields one city list and one list of district lists, both added after
			// the inner loop so their indices match.
			options1Items.add(list.get(i).getName());
			ArrayList<String> CityList = new ArrayList<>();
			ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();

			for (int j = 0; j < list.get(i).getChild().size(); j++) {
				String CityName = list.get(i).getChild().get(j).getName();
				CityList.add(CityName);
				ArrayList<String> City_AreaList = new ArrayList<>();
				// A city without districts gets one "" entry, so the third column always has an
				// item at index 0 for every city.
				if (list.get(i).getChild().get(j).getChild() == null
						|| list.get(i).getChild().get(j).getChild().size() == 0) {
					City_AreaList.add("");
				} else {
					for (int k = 0; k < list.get(i).getChild().get(j).getChild().size(); k++) {
						String AreaName = list.get(i).getChild().get(j).getChild().get(k).getName();
						City_AreaList.add(AreaName);
					}
				}
				Province_AreaList.add(City_AreaList);
			}
			options2Items.add(CityList);
			options3Items.add(Province_AreaList);
		}
	}

	private void loadBindwxStutas(int isFirst, final boolean isDialog) {
		// Posts the stored uuid. On errno "0" it reads rst.wx, marks the status as known, sets the
		// row label and, when isDialog is set, continues to changeBindwxStatus. Any other errno or
		// a parse error leaves the state unchanged.
		AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(this,
				String.class, new IUpdateUI<String>() {
					public void updata(String jsonStr) {
						JSONObject object, subObj;
						try {
							object = new JSONObject(jsonStr);
							if ("0".equals(object.getString("errno"))) {
								subObj = new JSONObject(object.getString("rst"));
								isBindweixin = subObj.getBoolean("wx");
								isGetbindwxStatus = true;
								if (isBindweixin) {
									tvbindwx.setText("已绑定");
								} else {
									tvbindwx.setText("去绑定");
								}
								if (isDialog) {
									changeBindwxStatus();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void sendFail(ExceptionType exceptionType) {

					}
					@Override
					public void finish() {

					}
				});
		RequestParams params = new RequestParams();
		params.put("uuid", BaseApplication.getInstance().getBaseSharePreference().readUuId() );
		// isDialog is also passed as the post's third argument.
		httpData.post("https://api.sampleapp.example/api.php?m=user.bindStatus", params, isDialog);
	}

	private void changeBindwxStatus() {
		// An existing binding asks for confirmation before a new login. With no binding, the login
		// starts at once.
		if (isBindweixin) {
			DialogUtil.showCustomDialog(PersonalCenterActivity.this,
					"您确定要更换绑定吗？", "确定", "取消",
					new DialogUtil.MyCustomDialogListener2() {
						@Override
						public void ok() {
							login(pfWX.getName());
						}
						@Override
						public void no() {
						}
						@Override
						public void message() {

						}
					});
		} else {
			login(pfWX.getName());
		}

	}

	private Wechat pfWX;
	private void login(String platformName) {
		// On a successful login the progress is hidden and the binding is committed with the
		// platform name the listener received. onRegister only returns true.
		CustomProgress.show(this, "加载中...", true, null);
		LoginApi api = new LoginApi();
		api.setPlatform(platformName);
		api.setOnLoginListener(new OnLoginListener() {
			public boolean onLogin(String platform,
								   HashMap<String, Object> res) {
				if (CustomProgress.dialogIshowing()) {
					CustomProgress.hideProgress();
				}
				commitBindwxStatus(true, 0, platform);
				return true;
			}
			public boolean onRegister(UserInfo info) {
				return true;
			}
		});
		api.login(this);
	}
	private Platform platform1;
	private void commitBindwxStatus(boolean isDialog, int type, String platform) {

		// After login the platform's local store holds the user's id, name, icon, gender and
		// unionid. These are read below and posted.
		platform1 = ShareSDK.getPlatform(platform);

		// The reply is not read, so isBindweixin and the row label keep their previous values
		// after a bind.
		AsyncHttpUtil<String> httpData = new AsyncHttpUtil<String>(this, String.class, new IUpdateUI<String>() {
			@Override
			public void updata(String jsonStr) throws JSONException {
			}

			@Override
			public void sendFail(ExceptionType exceptionType) {

			}

			@Override
			public void finish() {

			}
		});

		String wxId = platform1.getDb().getUserId();
		String wxName = platform1.getDb().getUserName();
		String wxImage = platform1.getDb().getUserIcon();
		String wxSex = platform1.getDb().getUserGender();
		String wxUnionid = platform1.getDb().get("unionid");


		httpData.post("https://api.sampleapp.example/api.php?m=user.bindWxInfo", SGQ_RequestParams.BangdingWxParams(wxName,wxImage,wxId, wxUnionid, wxSex),  isDialog);
	}

	public void photoZoom(Uri uri) {
		// Asks a crop activity for a 200×200 result written to a new timestamped file under
		// SDPATH2. mFilePath is set before launch so the PHOTO_RESULT branch can show it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("aspectX", 201);
		intent.putExtra("aspectY", 200);
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scaleUpIfNeeded", true);

		mFilePath = FileUtils.SDPATH2;
		File file = new File(mFilePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis())
				+ ".jpg";
		Uri cropUri = Uri.fromFile(new File(mFilePath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		startActivityForResult(intent, PHOTO_RESULT);
	}

	// API 24+: the crop source is shared through the FileProvider with read permission
	public void photoZoom(Uri uri,File mfile) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The crop source is shared as a content Uri from the FileProvider. The output still goes
		// to a file Uri under SDPATH2, just as in the other overload.
		Uri photoURI= FileProvider.getUriForFile(this, "com.zalbero.android.lamiyun.fileProvider",mfile);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(photoURI, "image/*");

		mFilePath = FileUtils.SDPATH2;
		File file = new File(mFilePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		mFilePath = mFilePath + "/" + String.valueOf(System.currentTimeMillis())
				+ ".jpg";
		Uri cropUri = Uri.fromFile(new File(mFilePath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		intent.putExtra("scale", true);

		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("aspectX", 200);
		intent.putExtra("aspectY", 200);
		intent.putExtra("return-data", false);
		startActivityForResult(intent, PHOTO_RESULT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FileUtils.deleteAllDir();
	}
}
