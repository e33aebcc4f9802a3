/*
 * Multi-select image grid for one album. It receives the album's images, a selection cap and the
 * earlier selection as a JSON string, and pre-marks matching items. Taps toggle selection within
 * the cap. The path list drr is shared with the adapter, and the count is shown on the done
 * button. Back returns the selection with code 25 so the album list can reopen with it. Cancel
 * returns 24 with no data. Done passes each local path to Bimp.SiyongwangImage on a worker thread,
 * then the handler returns 24 with the selection JSON.
 */
package com.zalbero.android.photo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.customView.CustomProgress;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.AlbumHelper;
import com.zalbero.android.photo.adapter.ImageGridAdapter;
import com.zalbero.android.photo.bean.ImageItem;
import com.zalbero.android.release.FileUtils;
import com.zalbero.android.utils.Bimp;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ImageGridActivity extends BaseActivity implements ImageGridAdapter.OnItemClickListener{

	@Bind(R.id.activity_image_grid_rv)
	RecyclerView mRecyclerView;

	@Bind(R.id.activity_image_grid_linearLayout_back)
	RelativeLayout back;

	@Bind(R.id.activity_image_grid_textView_title)
	TextView title;

	@Bind(R.id.activity_image_grid_textView_cancel)
	TextView cancel;
	private AlbumHelper helper;
	/**
	 * Images of this album; each item's selected flag drives the adapter's checkmarks.
	 */
	private List<ImageItem> dataList;
	private ImageGridAdapter adapter;
	/**
	 * Maximum number of selected paths, read from the "size" extra.
	 */
	private int size;
	private Button bt;
	/**
	 * Selected image paths in tap order; the same list instance is handed to the adapter.
	 */
	private List<String> drr = new ArrayList<String>();

	@Override
	public int getLayout() {
		return R.layout.activity_image_recyclerview;
	}

	@Override
	public void OnActCreate(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		
		// The "size" extra is the selection cap and defaults to 9. The "drr" extra is the
		// previously selected paths, passed along as a JSON string; without one the selection
		// starts empty.
		size  = getIntent().getIntExtra("size", 9);
		List<String> picked = FastJsonUtils.getObjectsList(getIntent().getStringExtra("drr"), String.class);
		if (picked != null) {
			drr = picked;
		}
		
		// Album title comes from the bucket name put in by TestPicActivity.
		title.setText(getIntent().getExtras().getString("album"));
		// Returns the current selection with code 25, which TestPicActivity stores without
		// finishing.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				JSONArray jsonArray = new JSONArray();
				for(int i = 0;i<drr.size();i++){
					jsonArray.put(drr.get(i));
				}
				Intent intent =new Intent();
				intent.putExtra("drr", jsonArray.toString());
				setResult(25, intent);
				finish();
			}
		});
		// Code 24 without data makes TestPicActivity finish without setting its own result.
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(24);
				finish();
			}
		});
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// Unchecked cast of the serialized image list; it must be present because the loop below
		// dereferences it.
		dataList = (List<ImageItem>) getIntent().getSerializableExtra("dataList");
		// initView must run before the marking loop, since the loop calls
		// adapter.notifyDataSetChanged.
		initView();
		// Marks every item whose path equals any previously selected path, comparing each item
		// against the whole selection.
		for (int i = 0; i < dataList.size(); i++ ) {
			if (drr != null && drr.size() > 0) {
				for (int j=0; j<drr.size(); j++) {
					if (dataList.get(i).getImagePath().equals(drr.get(j))) {
						dataList.get(i).setSelected(true);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

		// The done button is looked up directly, not through ButterKnife.
		bt = (Button) findViewById(R.id.bt);
		// Label shows the selection count, e.g. three paths gives 完成(3).
		bt.setText("完成(" + drr.size() + ")");
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CustomProgress.show(ImageGridActivity.this, "加载中...",
						true, null);
				new Thread(new Runnable() {
					@Override
					public void run() {
							for (int i = 0; i < drr.size(); i++) {
								String path = drr.get(i);
								LogUtils.e("======drr=====", path);
								// Entries containing "url:" are skipped; only the other paths get
								// a file here.
								if (!path.contains("url:")) {
									// Takes the base name, e.g. "/sdcard/DCIM/a.jpg" gives start
									// 13, end 14 and "a". For "/x.d/photo" the last dot precedes
									// the last slash, so end falls back to the length and the name
									// is "photo".
									int start = path.lastIndexOf("/") + 1;
									int end = path.lastIndexOf(".");
									if (end < start) {
										end = path.length();
									}
									String newStr = path.substring(start, end);
									File file = FileUtils.creatFile(newStr);
									Bimp.SiyongwangImage(path, file);
								}
							}
							// Hands completion back to the main-thread handler, since the result
							// and finish happen there.
							mHandler.sendEmptyMessage(240);
					}
				}).start();
			}
		});
	}
	/**
	 * Created in a field initializer, so it binds to the thread that builds the activity. what 0
	 * is the over-cap toast, 1 the missing-file toast, and 240 the finish after the done button's
	 * work.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(ImageGridActivity.this, "最多选择" + size + "张图片", Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				Toast.makeText(ImageGridActivity.this, "找不到该文件！", Toast.LENGTH_SHORT).show();
				break;
			case 240:
				Intent intent = new Intent();
				JSONArray jsonArray = new JSONArray();
				for(int i = 0;i<drr.size();i++){
					jsonArray.put(drr.get(i));
				}
				intent.putExtra("drr", jsonArray.toString());
				setResult(24, intent);
				// Dismisses the progress dialog opened by the done button before finishing.
				if(CustomProgress.dialogIshowing()){
					CustomProgress.hideProgress();
				}
				finish();
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void OnViewClick(View v) {

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// Three columns; the item decoration below assumes the same count.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		adapter = new ImageGridAdapter(dataList,drr);
		adapter.openLoadAnimation(1);
		adapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);

				outRect.left = UIUtils.dp2px(4);
				outRect.bottom = UIUtils.dp2px(4);
				// Every cell gets 4dp left and bottom; cells at positions 2, 5, 8… (third column)
				// also get 4dp right, e.g. position 5 gives (5+1)%3 == 0.
				if ((parent.getChildPosition(view) + 1) % 3 == 0) {
					outRect.right = UIUtils.dp2px(4);
				}
			}
		});
	}

	@Override
	public void onItemClick(int position) {
		// Below the cap, an unselected item is added only if its file exists, and a selected one
		// is removed. At the cap, selected items can still be removed, and any other tap shows the
		// cap toast. Example: with size 9 and nine paths, tapping a selected image leaves eight.
		ImageItem item = dataList.get(position);
		String path = dataList.get(position).imagePath;
		if (drr.size() < size) {
			if (!item.isSelected) {
				File f = new File(path);
				if (f.exists()) {
					dataList.get(position).setSelected(true);
					drr.add(path);
					bt.setText("完成(" + drr.size() + ")");
				} else {
					mHandler.sendEmptyMessage(1);
				}
			} else if (item.isSelected) {
				dataList.get(position).setSelected(false);
				// Removes the first entry equal to the path.
				drr.remove(path);
				bt.setText("完成(" + drr.size() + ")");
			}
		} else if (drr.size() >= size) {
			if (item.isSelected) {
				item.isSelected = !item.isSelected;
				dataList.get(position).setSelected(false);
				// The break right after removing stops the loop before the iterator can see the
				// changed list.
				for (String selected : drr) {
					if (selected.equals(path)) {
						drr.remove(selected);
						break;
					}
				}
				bt.setText("完成(" + drr.size() + ")");
			} else {
				Message message = Message.obtain(mHandler, 0);
				message.sendToTarget();
			}
		}
		// Refreshes the whole grid after any tap so the checkmarks match the flags.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// The result has to be set before finishing, otherwise it is not delivered
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < drr.size(); i++) {
			jsonArray.put(drr.get(i));
		}
		Intent intent = new Intent();
		intent.putExtra("drr", jsonArray.toString());
		setResult(25, intent);
		finish();
	}
}
