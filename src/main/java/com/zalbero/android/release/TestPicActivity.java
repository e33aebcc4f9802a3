/*
 * Lists the image albums from AlbumHelper in a grid and, when one is tapped, opens an image grid
 * for it: PImageGridActivity if the intent's "isSingle" extra is true, otherwise
 * ImageGridActivity. If that screen returns result 23, this one passes its data back as result 24
 * and closes. OnActCreate has to set up the helper before initData fills dataList and initView
 * builds the adapter from it. initData also refreshes the static Bimp.drr2 as a copy of Bimp.drr.
 */
package com.zalbero.android.release;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;

import java.io.Serializable;
import java.util.List;

public class TestPicActivity extends BaseActivity {
	public static final String EXTRA_IMAGE_LIST = "imagelist";
/**
 * Static, so the decoded bitmap stays reachable after this screen closes; initData replaces it on
 * each visit.
 */
public static Bitmap bimap ;
	
	ImageBucketAdapter adapter;// 自定义的适配器
	private TextView back;
	AlbumHelper helper;
	List<ImageBucket> dataList;
	GridView gridView;
	private EaseTitleBar title_bar;
	private boolean isSingle;

	
	
	
	
	private void initData() {

		// getExtras() is used without a null check, so the starting intent must carry extras; a
		// missing "isSingle" reads as false.
		isSingle = getIntent().getExtras().getBoolean("isSingle");
		
		dataList = helper.getImagesBucketList(false);
		 bimap = BitmapFactory.decodeResource(
				getResources(),
				R.drawable.icon_addpic_unfocused);
		// Cleared first and then refilled, so drr2 ends up holding exactly drr's entries instead
		// of piling up copies across visits.
		Bimp.drr2.clear();
		if(Bimp.drr.size()>0){
			
		    Bimp.drr2.addAll(Bimp.drr);
		}
		
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		// dataList must already be filled by initData, or the grid has nothing to show.
		adapter = new ImageBucketAdapter(TestPicActivity.this, dataList);
		gridView.setAdapter(adapter);
		//点击之后进入图片选择页面  
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Both branches send the same two extras; they differ only in which grid activity
				// opens.
				if (isSingle) {
					Intent intent = new Intent(TestPicActivity.this,
							PImageGridActivity.class);
					intent.putExtra("album",
							(Serializable) dataList.get(position).bucketName);
					intent.putExtra(EXTRA_IMAGE_LIST,
							(Serializable) dataList.get(position).imageList);
					// Request code 21 is the one onActivityResult checks.
					startActivityForResult(intent, 21);
				} else {
					Intent intent = new Intent(TestPicActivity.this,
							ImageGridActivity.class);
					intent.putExtra("album",
							(Serializable) dataList.get(position).bucketName);
					intent.putExtra(EXTRA_IMAGE_LIST,
							(Serializable) dataList.get(position).imageList);
					startActivityForResult(intent, 21);
				}

			}
		});
	}

	@Override
	public int getLayout() {
		return R.layout.activity_image_bucket;
	}

	

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
		title_bar.leftBack(this);
		title_bar.setTitle("选择相册");
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		initData();
		initView();
	}

	@Override
	public void OnViewClick(View view) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 21:
				// Any other result code keeps the album list open; with 23 the screen closes even
				// if data is null, but only non-null data is forwarded.
				if (resultCode == 23) {
					if (data != null)
						setResult(24, data);
					finish();
				}
				break;
			default:
				break;
		}
	}
}
