/*
 * Single-pick variant of the album grid: it shows one album's images and, on a tap, returns the
 * tapped image's path to the caller under "uri" with result code 23, then finishes. Cancel returns
 * 23 with no intent data, so the caller has to check whether "uri" is present; back finishes
 * without setting a result.
 */
package com.zalbero.android.release;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.lamiyun.R;

import java.util.List;

public class PImageGridActivity extends BaseActivity implements PmageGridAdapter.OnItemClickListener {
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	List<ImageItem> dataList;

	AlbumHelper helper;
	GridView gridView;
	PmageGridAdapter adapter;
	private TextView title;
	private LinearLayout back;
	private TextView cancel;

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(0));
		// The adapter is built from dataList, so its positions are indices into the same list.
		adapter = new PmageGridAdapter(dataList);
		adapter.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(final int position) {
		Intent intent = new Intent();
		// The tapped image's path is the only result data.
		intent.putExtra("uri",dataList.get(position).getImagePath());
		setResult(23,intent);
		finish();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_pimage_grid;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		//返回上一页面
		title = (TextView) findViewById(R.id.activity_image_grid_textView_title);
		// The intent must carry extras with the album title under "album".
		title.setText(getIntent().getExtras().getString("album"));
		back = (LinearLayout) findViewById(R.id.activity_image_grid_linearLayout_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PImageGridActivity.this.finish();
			}
		});
		cancel = (TextView) findViewById(R.id.activity_image_grid_textView_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The same code as a pick, but without "uri", so only the missing extra marks a
				// cancel.
				setResult(23);
				PImageGridActivity.this.finish();
			}
		});

		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		// Unchecked cast; the list must be read before initView builds the adapter from it.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		initView();
	}

	@Override
	public void OnViewClick(View v) {

	}
}
