/*
 * Single-pick image grid for one album. It shows the album's images in three columns. Tapping an
 * image whose file exists returns its path under "uri" with code 23, and TestPicActivity forwards
 * that to its own caller. A missing file only shows a toast. The back bar finishes without setting
 * a result. Cancel returns 23 with no data, so the album list also finishes but forwards nothing.
 */
package com.zalbero.android.photo.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.photo.adapter.PmageGridAdapter;
import com.zalbero.android.photo.bean.ImageItem;
import com.zalbero.android.utils.UIUtils;

import java.io.File;
import java.util.List;

public class PImageGridActivity extends BaseActivity implements PmageGridAdapter.OnItemClickListener {

    @Bind(R.id.activity_pimage_grid_rv)
    RecyclerView mRecyclerView;

    @Bind(R.id.activity_image_grid_linearLayout_back)
    RelativeLayout rl_back;
    @Bind(R.id.activity_image_grid_textView_title)
    TextView title;
    @Bind(R.id.activity_image_grid_textView_cancel)
    TextView cancel;
    /**
     * Images of the chosen album, taken from the "dataList" extra.
     */
    List<ImageItem> dataList;
    PmageGridAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_pimage_recyleview;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Album title comes from the bucket name put in by TestPicActivity.
        title.setText(getIntent().getExtras()
                .getString("album"));
        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No result is set here, so the caller gets the default cancelled code.
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(23);
                finish();
            }
        });
        // Unchecked cast of the serialized list; initView needs it before building the adapter.
        dataList = (List<ImageItem>) getIntent().getSerializableExtra(
                "dataList");
        initView();
    }

    @Override
    public void OnViewClick(View v) {

    }

    /**
     * 初始化视图
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PmageGridAdapter(dataList);
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.left = UIUtils.dp2px(4);
                outRect.bottom = UIUtils.dp2px(4);
                // Third-column cells (positions 2, 5, 8…) get extra right padding, so the grid
                // keeps 4dp margins on both sides.
                if ((parent.getChildPosition(view) + 1) % 3 == 0) {
                    outRect.right = UIUtils.dp2px(4);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Checks that the file is on disk before returning the path, so a listed but deleted image
        // is not handed back.
        File f = new File(dataList.get(position).getImagePath());
        if (f.exists()) {
            Intent intent = new Intent();
            intent.putExtra("uri", dataList.get(position).getImagePath());
            setResult(23, intent);
            finish();
        } else {
            Toast.makeText(PImageGridActivity.this, "找不到该文件！", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
