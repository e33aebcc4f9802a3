/*
 * Builds and immediately shows, from the constructor, a bottom popup (pw_comment) for editing the
 * poster text view txt_sys. An input field mirrors its text into that view, and a three-page pager
 * with matching tabs offers controls for font family, color, and size, weight, shadow and spacing,
 * all acting on the same view. Font families come from l_font_type. Picking one applies the
 * default typeface, applies a .ttf from an already unzipped folder, or downloads and unzips the
 * archive, then records its paths and state in the font_type.db table. Download state "0" triggers
 * a download, "1" is set while downloading, and "2" means unzipped and usable.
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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.zalbero.android.bean.DaoMaster.DevOpenHelper;
import com.zalbero.android.bean.DaoSession;
import com.zalbero.android.bean.FontColorBean;
import com.zalbero.android.bean.FontTypeBean;
import com.zalbero.android.bean.FontTypeBeanDao;
import com.zalbero.android.customView.LetterSpacingTextView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SetPosterFontPopupWindow extends PopupWindow{
	
	Context mContext;
	PopupWindow pw_comment;	
	/**
	 * greenDAO objects opened by initdb; the font list click handler and the download callback
	 * read and update font rows through fontTypeBeanDao.
	 */
	private DaoSession daoSession_font;
	private FontTypeBeanDao fontTypeBeanDao;
	private DaoMaster daoMaster_font;
	private DevOpenHelper devOpenHelper_font;
	FontTypeAdapter ftadapter;
	LinearLayout linear_this;
	SaveAfterPopupListener mSaveAfterPopuplisterer;
	String version_sdk;
	LetterSpacingTextView txt_sys;
	List<FontTypeBean> l_font_type;
	/**
	 * Path pieces such as "/font_<id>.zip" and "/font_<id>" are rebuilt on each font pick and
	 * appended to the filedir_zip and filedir_unzip directories; the constructor values are
	 * overwritten on each pick.
	 */
	String zip_name,unzip_name,filedir_zip,filedir_unzip;
	/**
	 * Static, so the last constructed popup wins for every caller of getView_keyboard_height.
	 */
	static View view_keyboard_height;
	public SetPosterFontPopupWindow(Context mContext,
			LinearLayout linear_this,String version_sdk,FontTypeAdapter ftadapter,
			List<FontTypeBean> l_font_type,LetterSpacingTextView txt_sys,
			String zip_name,String unzip_name,String filedir_zip,
			String filedir_unzip,View view_keyboard_height) {
		super(mContext);
		this.mContext = mContext;
		this.linear_this = linear_this;
		this.version_sdk = version_sdk;
		this.ftadapter = ftadapter;
		this.txt_sys = txt_sys;
		this.l_font_type = l_font_type;
		this.zip_name = zip_name;
		this.unzip_name = unzip_name;
		this.filedir_zip = filedir_zip;
		this.filedir_unzip = filedir_unzip;
		// This value is only temporary: init() replaces it with the spacer view from the inflated
		// popup layout.
		SetPosterFontPopupWindow.view_keyboard_height = view_keyboard_height;
		// Order matters: init wires a click handler that uses fontTypeBeanDao, so the DAO must
		// exist first.
		initdb();
		init();
		
		
	}
	/**
	 * After construction this returns the spacer inside the popup layout, not the view passed to
	 * the constructor.
	 */
	public static View getView_keyboard_height(){
		return view_keyboard_height;
	}
	private void initdb() {
		// Opens or creates the font_type.db database through the generated helper, then derives a
		// session and the FontTypeBean DAO from its writable handle.
		devOpenHelper_font = new DevOpenHelper(mContext, "font_type.db",null);
        daoMaster_font = new DaoMaster(devOpenHelper_font.getWritableDb());
        daoSession_font = daoMaster_font.newSession();
        fontTypeBeanDao = daoSession_font.getFontTypeBeanDao();		
	}
	private void init() {
		// Always 0, so the font tab and page are the ones selected first.
		int mIndex = 0;
		final List<View> l_views = new ArrayList<View>();
		final View pop_comment_view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.include_comments_layout, null);
		final ImageView image_ok = (ImageView) pop_comment_view.findViewById(R.id.image_ok);
		final ImageView image_text = (ImageView) pop_comment_view.findViewById(R.id.image_text);
		view_keyboard_height = pop_comment_view.findViewById(R.id.view_keyboard_height);
		
		final EditText edittext_content = (EditText) pop_comment_view.findViewById(R.id.edittext_content_alter);
		final LinearLayout linear_font_alter = (LinearLayout) pop_comment_view.findViewById(R.id.linear_font_alter);
		final TextView tv_alter_font = (TextView) pop_comment_view.findViewById(R.id.tv_alter_font);
		final TextView tv_alter_font_color = (TextView) pop_comment_view.findViewById(R.id.tv_alter_font_color);
		final TextView tv_alter_font_control = (TextView) pop_comment_view.findViewById(R.id.tv_alter_font_control);
		
		final View line_select_color = pop_comment_view.findViewById(R.id.line);
		final ViewPager viewpager_content = (ViewPager) pop_comment_view.findViewById(R.id.viewpager_content);
		// The trailing true makes the popup focusable, which lets the EditText inside receive
		// keyboard input.
		pw_comment = new PopupWindow(pop_comment_view,
		        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		pw_comment.setTouchable(true);
		pw_comment.setOutsideTouchable(true);
		// Replaced straight away by the transparent ColorDrawable in popBackground.
		pw_comment.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
		pw_comment.showAtLocation(linear_this, Gravity.BOTTOM,
		        0, 0);
		// Dims the activity behind the popup and restores it on dismiss; it runs after
		// showAtLocation, so the popup appears first.
		popBackground(pw_comment);

		// Only taps that reach the root view itself (not ones consumed by child controls) close
		// the popup.
		pop_comment_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pw_comment.isShowing()){
					pw_comment.dismiss();
				}
			}
		});
		image_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pw_comment.dismiss();
			}
		});
		// Toggles between the font panel and the keyboard: opening the panel hides the soft input,
		// and closing it shows the keyboard again.
		image_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);// 获取输入法管理器
				if(linear_font_alter.getVisibility()==View.GONE){
					imm.hideSoftInputFromWindow(edittext_content.getWindowToken(), 0);
					linear_font_alter.setVisibility(View.VISIBLE);
					view_keyboard_height.setVisibility(View.GONE);
				}else{
					linear_font_alter.setVisibility(View.GONE);
					
					
					// version_sdk must parse as an integer or this throws NumberFormatException.
					// The spacer stays visible only for 22 and below; for example "23" hides it.
					if(Integer.valueOf(version_sdk)>22){
						view_keyboard_height.setVisibility(View.GONE);
					}else{
						view_keyboard_height.setVisibility(View.VISIBLE);
					}
					
					imm.showSoftInput(edittext_content, 0);
				}
				
				
			}
		});
		// The field is seeded before the watcher is attached, so this initial setText does not
		// echo back into txt_sys.
		String stv = txt_sys.getText().toString();
		edittext_content.setText(stv);
		edittext_content.setSelection(stv.length());

		edittext_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				LogUtils.d("ontextchanged", "s===="+s);

				// Each edit is copied in full to the poster view, keeping both texts equal.
				txt_sys.setText(s);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
				
			}
		});

		// Tab order matches the l_views page order below: font, color, control.
		final TextView[] tvs = new TextView[3];
		tvs[0] = tv_alter_font;
		tvs[1] = tv_alter_font_color;
		tvs[2] = tv_alter_font_control;
		View view_font = ((Activity) mContext).getLayoutInflater().inflate(R.layout.fragment_font_type, null);
		View view_color = ((Activity) mContext).getLayoutInflater().inflate(R.layout.fragment_font_color, null);
		View view_control = ((Activity) mContext).getLayoutInflater().inflate(R.layout.fragment_font_control_pro, null);
		l_views.add(view_font);
		l_views.add(view_color);
		l_views.add(view_control);
		ListView listview_font_type = (ListView) view_font.findViewById(R.id.listview_font_type);
		GridView gridview_colors = (GridView) view_color.findViewById(R.id.gridview_colors);
		
		final TextView tv_font_size_minus = (TextView) view_control.findViewById(R.id.tv_font_size_minus);
		final TextView tv_font_size_add = (TextView) view_control.findViewById(R.id.tv_font_size_add);
		final TextView tv_font_thickness_minus = (TextView) view_control.findViewById(R.id.tv_font_thickness_minus);
		final TextView tv_font_thickness_add = (TextView) view_control.findViewById(R.id.tv_font_thickness_add);
		final TextView tv_font_shadow_minus = (TextView) view_control.findViewById(R.id.tv_font_shadow_minus);
		final TextView tv_font_shadow_add = (TextView) view_control.findViewById(R.id.tv_font_shadow_add);
		final TextView tv_font_space_minus = (TextView) view_control.findViewById(R.id.tv_font_space_minus);
		final TextView tv_font_space_add = (TextView) view_control.findViewById(R.id.tv_font_space_add);
		
		// Size limits are fixed from the size at opening, in pixels. For a start of 40px the
		// bounds are 35 and 45. Because the check runs before each 0.5 step, the size can reach
		// 34.5 or 45.5 before the toast stops it.
		final float f_init_size = txt_sys.getTextSize();

		final float max_font_size = f_init_size+5;
		final float min_font_size = f_init_size-5;

		tv_font_size_minus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				float f_size = txt_sys.getTextSize();
				if(f_size < min_font_size){				
					((BaseActivity)mContext).showToast("字体已达到最小级别");
					return;
				}
				txt_sys.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size -0.5f);
			}
		});
		tv_font_size_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				float f_size = txt_sys.getTextSize();
				if(f_size > max_font_size){				
					((BaseActivity)mContext).showToast("字体已达到最大级别");
					return;
				}
				txt_sys.setTextSize(TypedValue.COMPLEX_UNIT_PX, f_size+0.5f);
			}
		});

		tv_font_thickness_minus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				
				// Clearing the style with a null typeface also drops any font family chosen
				// earlier, leaving a normal default face.
				txt_sys.setTypeface(null,Typeface.NORMAL);
			}
		});
		tv_font_thickness_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fake bold is set as well, so fonts without a bold variant still look heavier.
				// Making the text thinner clears it: setTypeface with NORMAL turns fake bold off.
				txt_sys.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				TextPaint paint = txt_sys.getPaint();
				paint.setFakeBoldText(true);
			}
		});
		// Shadow shrinks by 0.5 on both offsets while both are non-zero. Once either is 0, it
		// shows a toast and removes the shadow by setting radius 0.
		tv_font_shadow_minus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				float x = txt_sys.getShadowDx();
				float y = txt_sys.getShadowDy();
				if(x!=0.0f && y!=0.0f){
					// A fixed radius of 3 and a fixed color are used, so only the offsets change
					// between steps.
					txt_sys.setShadowLayer(3, x-0.5f, y-0.5f, mContext.getResources().getColor(R.color.mx_text_balck));
				}else{
					((BaseActivity)mContext).showToast("阴影已达到最小级别");
					txt_sys.setShadowLayer(0.0f,0.0f, 0.0f, txt_sys.getCurrentTextColor());
				}
			}
		});
		// Starting from no shadow, each tap adds 0.5 to both offsets: 0.5, 1.0 … up to 5.5. After
		// that, the check on either offset above 5 blocks further growth.
		tv_font_shadow_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				float x = txt_sys.getShadowDx();
				float y = txt_sys.getShadowDy();
				if(x>5.0f || y>5.0f){
					((BaseActivity)mContext).showToast("阴影已达到最大级别");
				}else{
					txt_sys.setShadowLayer(3, x+0.5f, y+0.5f, mContext.getResources().getColor(R.color.mx_text_balck));
				}
			}
		});
		// Spacing bounds are taken once at opening, like the size bounds: start plus or minus 5,
		// with the same 0.5 overshoot allowed by checking before each step.
		final float txt_spacing = txt_sys.getSpacing();
		final float txt_max_spacing = txt_spacing+5;
		final float txt_min_spacing = txt_spacing-5;

		tv_font_space_minus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				float spacing = txt_sys.getSpacing();
				if(spacing < txt_min_spacing){
					((BaseActivity)mContext).showToast("字体空隙已达到最小级别");
					return;
				}
				txt_sys.setSpacing( spacing-0.5f);
			}
		});
		tv_font_space_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				float spacing = txt_sys.getSpacing();
				if(spacing > txt_max_spacing){
					((BaseActivity)mContext).showToast("字体空隙已达到最大级别");
					return;
				}
				txt_sys.setSpacing( spacing+0.5f);
			}
		});

		// The three inflated pages become the pager's children in list order, so page indices
		// match tvs indices.
		MyViewAdapter adapter = new MyViewAdapter(l_views);
		viewpager_content.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		final int index = mIndex;
		tvs[index].setSelected(true);
		viewpager_content.setCurrentItem(index);
		// Tab clicks only select their own tab. onPageSelected below clears the others when the
		// page actually changes.
		tvs[0].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveAnimation(line_select_color,0);
				tvs[0].setSelected(true);
				viewpager_content.setCurrentItem(0);
			}
		});
		tvs[1].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveAnimation(line_select_color,1);
				tvs[1].setSelected(true);
				viewpager_content.setCurrentItem(1);
				

			}
		});
		tvs[2].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moveAnimation(line_select_color,2);
				tvs[2].setSelected(true);
				viewpager_content.setCurrentItem(2);
			}
		});
		// Keeps the indicator line and the tab selection in step with swipes as well as tab
		// clicks.
		viewpager_content.addOnPageChangeListener(new OnPageChangeListener() {
			private int position;
			@Override
			public void onPageSelected(int position1) {
				moveAnimation(line_select_color,position1);
				this.position = position1;
				for (int i = 0; i < tvs.length; i++) {
					if (i == position)
						tvs[i].setSelected(true);
					else
						tvs[i].setSelected(false);
				}
				
				
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


			}
			@Override
			public void onPageScrollStateChanged(int state) {


			}
		});
		
		// A fresh adapter replaces the one passed in, so the field ftadapter now refers to the
		// adapter shown in this list.
		ftadapter = new FontTypeAdapter();
		ftadapter.setList(l_font_type);
		listview_font_type.setAdapter(ftadapter);
		listview_font_type.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Only one item is marked "1" at a time. The download callback relies on this flag
				// to decide whether to apply a font once it finishes.
				for (int j = 0; j < l_font_type.size(); j++) {
					l_font_type.get(j).setIsSelected("0");
				}
				l_font_type.get(i).setIsSelected("1");
				ftadapter.notifyDataSetChanged();
				// Row 0 stands for the system font and never downloads anything.
				if(i == 0){
					
					txt_sys.setTypeface(Typeface.DEFAULT);
				}else{
					zip_name = "/font_"+l_font_type.get(i).getFontId()+".zip";
					unzip_name = "/font_"+l_font_type.get(i).getFontId();

					// Reads the download state from the database row at the same index as the
					// clicked list item, not from the list object.
					List<FontTypeBean> data = fontTypeBeanDao.queryBuilder().list();
					String isDownloaded = data.get(i).getDownloadState();
					if("2".equals(isDownloaded)){
						String mUnzips = filedir_unzip+unzip_name;
						String mZips = filedir_zip+zip_name;
						File file = new File(mUnzips);


						Log.e("path",mZips+"====="+mUnzips);
						// A missing folder means the archive has not been extracted yet, so it is
						// created and filled from the saved zip. A result of 0 from unZipFile is
						// taken as success.
						if(!file.exists()){
							file.mkdirs();
							int isun = FileUtil.unZipFile(new File(mZips), mUnzips);
							if (isun == 0) {
								file = new File(mUnzips);
							}
						}

						String str_font[] = file.list();
						if(str_font.length !=0){
							// Every file name containing "ttf" is applied in turn, so when several
							// match, the last one listed wins.
							for(String ff : str_font){
								if(ff.contains("ttf")){
									Typeface mFont = Typeface.createFromFile(filedir_unzip+unzip_name+"/"+ff);
									txt_sys.setTypeface(mFont);
								}
							}
						}

					}else if("0".equals(l_font_type.get(i).getDownloadState())){

						// State "1" (download in progress) falls through both branches, so
						// repeated taps during a download do nothing.
						downLoadFontType(l_font_type.get(i).getFontId(),i);
					}

				}

			}
		});
		
		final List<FontColorBean> l_color = new ArrayList<FontColorBean>();
		
		Resources res = mContext.getResources();
		String languages[] = res.getStringArray(R.array.text_color);
		for (String ss : languages) {
			FontColorBean fcb = new FontColorBean();
			fcb.setColor_name(ss);
			l_color.add(fcb);
		}
		
		FontColorAdapter fcadapter = new FontColorAdapter();
		fcadapter.setList(l_color);
		gridview_colors.setAdapter(fcadapter);
		gridview_colors.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				txt_sys.setTextColor(Color.parseColor(l_color.get(i).getColor_name()));
			}
		});
		
		
	}
	private void popBackground(PopupWindow pw) {
		// A transparent drawable gives the popup a non-null background. Combined with
		// outside-touchable, this lets taps outside close it.
		ColorDrawable cd = new ColorDrawable(0x0000);
		pw.setBackgroundDrawable(cd);
		final WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
		// Alpha 0.6 on the activity window dims the whole screen behind the popup; the dismiss
		// listener sets it back to 1.0.
		lp.alpha = 0.6f;
		((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) mContext).getWindow().setAttributes(lp);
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


	private void moveAnimation(View line,int index) {
		// Moves the indicator by one third of the screen width per tab, starting from its current
		// offset. This uses integer division first: with 1080px, index 2 gives 1080 / 3 * 2 = 720.
		ObjectAnimator.ofFloat(line, "translationX", line.getTranslationX(),mContext.getResources().getDisplayMetrics().widthPixels / 3 * index).setDuration(300).start();
	}

	/**
	 * position indexes l_font_type. fontid only names the files, so "7" gives /font_7.zip and
	 * folder /font_7.
	 */
	private void downLoadFontType(String fontid, final int position) {

		final String url = l_font_type.get(position).getFileurl();
		// Marking "1" before the request blocks re-entry from the list click handler and lets the
		// adapter show the busy state.
		l_font_type.get(position).setDownloadState("1");
		ftadapter.notifyDataSetChanged();
		zip_name = "/font_"+ fontid + ".zip";
		unzip_name = "/font_" + fontid;
		// Final copies are captured because later font picks overwrite the zip_name and unzip_name
		// fields while this download is still running.
		final String zipName = zip_name;
		final String unzipName = unzip_name;
		HttpUtils http = new HttpUtils();
		http.download(url, filedir_zip + zip_name, true, true, new RequestCallBack<File>() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				File unFile = new File(filedir_unzip + unzipName);
				if (!unFile.exists()) {
					unFile.mkdirs();
				}

				File file = new File(filedir_zip+zipName);
				int isun = FileUtil.unZipFile(file, filedir_unzip + unzipName);
				// Only a successful unzip (result 0) saves the paths and state "2" to the
				// database. Otherwise the item stays at "1" and later taps do nothing.
				if(isun == 0){
					FontTypeBean fontTypeBean = l_font_type.get(position);
					fontTypeBean.setDownloadzipaddress(filedir_zip + zipName);
					fontTypeBean.setUnzipaddress(filedir_unzip + unzipName);
					fontTypeBean.setDownloadState("2");
					fontTypeBeanDao.update(fontTypeBean);
					// The database and in-memory items are both set to "2", so the list and later
					// clicks agree.
					l_font_type.get(position).setDownloadState("2");
					ftadapter.notifyDataSetChanged();
					// Applies the font only if the user has not picked a different one while it
					// downloaded.
					if("1".equals(l_font_type.get(position).getIsSelected())){
						String  fontPath = filedir_unzip + unzipName;
						file = new File(fontPath);
						String str_font[] = file.list();
						for(String ff:str_font){
							if(ff.contains("ttf")){
								Typeface mFont = Typeface.createFromFile(filedir_unzip+unzipName+"/"+ff);
								txt_sys.setTypeface(mFont);
							}
						}
					}

				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				((BaseActivity)mContext).showToast("加载失败");
				// Resetting to "0" lets the next tap on this font retry the download.
				l_font_type.get(position).setDownloadState("0");
				ftadapter.notifyDataSetChanged();
				Log.e("down_failer","s==========="+s.toString());
				Log.e("down_failer","e==========="+e.toString());
				
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
		});
	}
	
	/**
	 * Stores a callback with a single Save method; nothing in this class invokes it.
	 */
	public void setmSaveAfterPopuplisterer(
			SaveAfterPopupListener mSaveAfterPopuplisterer) {
		this.mSaveAfterPopuplisterer = mSaveAfterPopuplisterer;
	}

	public interface SaveAfterPopupListener{
		void Save();
	}
	
	
}
