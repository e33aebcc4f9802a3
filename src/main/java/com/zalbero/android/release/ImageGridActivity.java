/*
 * Shows one album's images, received as a serialized list extra, in a grid and lets the user
 * toggle them into the shared pending selection Bimp.drr2, capped at Bimp.size. Each tap updates
 * the item's isSelected flag, drr2 and the done button's count, then redraws the grid. Done copies
 * drr2 into Bimp.drr and returns result code 23; cancel returns 23 without copying; back only
 * finishes.
 */
package com.zalbero.android.release;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.lamiyun.R;

import java.util.List;

/**
 * 本类专用于展示某一个照片分类所包含的照片的内容的类，以GridView的方式
 */
public class ImageGridActivity extends BaseActivity implements ImageGridAdapter.OnItemClickListener {
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	private List<ImageItem> dataList;   //这个数组存放的是ImageItem类。返回图片以及布尔值
	private AlbumHelper helper;   //这个类相当于把数据库中每张图片的URL提取出来
	private GridView gridView;
	private ImageGridAdapter adapter; // 自定义的适配器
	private TextView title;
	private LinearLayout back;
	private Button bt;
	private TextView cancel;

	/**
	 * Message 0 is posted when a tap would go past the limit; with Bimp.size 9 the toast reads
	 * 最多选择9张图片.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 0:
					Toast.makeText(ImageGridActivity.this,"最多选择"+Bimp.size+"张图片",Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(0));
		// The adapter is built from dataList, so this must run after dataList is read from the
		// intent.
		adapter = new ImageGridAdapter(dataList);
		adapter.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onItemClick(int position) {
		ImageItem image = dataList.get(position);
		String path = dataList.get(position).imagePath;
		// Below the limit a tap toggles: selecting appends the path to drr2 and deselecting
		// removes it. With a limit of 9 and 3 picked, selecting one more gives "完成(4)".
		if(Bimp.drr2.size() < Bimp.size){
			image.isSelected=!image.isSelected;
			if(image.isSelected){
				dataList.get(position).setSelected(true);
				Bimp.drr2.add(path);
				bt.setText("完成(" + Bimp.drr2.size() + ")");
			}else if(!image.isSelected){
				dataList.get(position).setSelected(false);
				Bimp.drr2.remove(path);
				bt.setText("完成(" + Bimp.drr2.size() + ")");
			}
		}else if(Bimp.drr2.size() >= Bimp.size){
			if(image.isSelected){
				// The image is known to be selected here, so this always sets the flag to false.
				image.isSelected=image.isSelected ? false:true;
				dataList.get(position).setSelected(false);
				Bimp.drr2.remove(path);
				bt.setText("完成(" + Bimp.drr2.size() + ")");
			}else{
				Message msg =Message.obtain(mHandler,0);
				msg.sendToTarget();
			}
		}
		// Redraws every cell because a removal shifts the badge numbers of later selections.
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_image_grid;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		//返回上一页面
		title = (TextView) findViewById(R.id.activity_image_grid_textView_title);
		// The starting intent must carry extras with the album title under "album", or getExtras()
		// returns null here.
		title.setText(getIntent().getExtras().getString("album"));
		back = (LinearLayout) findViewById(R.id.activity_image_grid_linearLayout_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ImageGridActivity.this.finish();
			}
		});
		cancel = (TextView) findViewById(R.id.activity_image_grid_textView_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Result 23 without touching Bimp.drr, so the previously committed selection stays
				// as it was.
				setResult(23);
				ImageGridActivity.this.finish();
			}
		});

		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		// Unchecked cast; the caller must put a List of ImageItem under EXTRA_IMAGE_LIST.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		initView();
		// Marks every item whose path is already in drr2, so reopening an album shows the earlier
		// picks; each item is compared with each pending path.
		for (int i = 0; i < dataList.size(); i++) {
			if(Bimp.drr2.size() > 0){
				for (int j=0;j<Bimp.drr2.size();j++){
					if(dataList.get(i).getImagePath().equals(Bimp.drr2.get(j))){
						dataList.get(i).setSelected(true);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

		bt = (Button) findViewById(R.id.bt);
		// Shows the current pending count, for example "完成(2)" with two paths in drr2.
		bt.setText("完成(" + Bimp.drr2.size() + ")");
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first and then adding all pending paths replaces the committed list,
				// keeping drr2's order.
				Bimp.drr.clear();
				Bimp.drr.addAll(Bimp.drr2);
				setResult(23);
				ImageGridActivity.this.finish();
			}
		});
	}

	@Override
	public void OnViewClick(View v) {

	}


}
