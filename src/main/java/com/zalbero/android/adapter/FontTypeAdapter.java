/*
 * Draws FontTypeBean rows, each showing a thumbnail, a download marker or progress bar depending
 * on the download state, and a selection mark. Row 0 always shows a bundled default image and
 * hides both download indicators, whatever its bean's state.
 */
package com.zalbero.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.bean.FontTypeBean;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FontTypeAdapter extends BaseAdapter {
	private List<FontTypeBean> list = new ArrayList<>();
	/**
	 * Shared holder field, reassigned on every getView call to the holder of the row being bound.
	 */
	private ViewHolder holder;

	public void setList(List<FontTypeBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int i) {
		return list.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font_type, null);
			holder = new ViewHolder(view);
			// These lookups repeat what ButterKnife.bind already assigned in the holder
			// constructor.
			holder.iv_font_isdown = (ImageView) view.findViewById(R.id.iv_font_isdown);
			holder.iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
			holder.iv_porgress = (ProgressBar) view.findViewById(R.id.iv_porgress);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		FontTypeBean bb = list.get(i);
		if (i == 0) {
			// Loads through the application instance rather than the parent's context, showing a
			// gray placeholder until the image arrives.
			Glide.with(BaseApplication.getInstance()).load(R.drawable.iv_font_default).placeholder(R.color.background_gray).into(holder.iv_font_name);
			holder.iv_font_isdown.setVisibility(View.INVISIBLE);
			holder.iv_porgress.setVisibility(View.INVISIBLE);
		} else {
			Glide.with(BaseApplication.getInstance()).load(bb.getThumb()).placeholder(R.color.background_gray).into(holder.iv_font_name);
			// Download state is a string: "0" shows the download marker, "1" the progress bar, "2"
			// neither, and any other value, including null, falls back to the download marker.
			if("0".equals(bb.getDownloadState())){
				holder.iv_font_isdown.setVisibility(View.VISIBLE);
				holder.iv_porgress.setVisibility(View.INVISIBLE);
			}else if("1".equals(bb.getDownloadState())){
				holder.iv_font_isdown.setVisibility(View.INVISIBLE);
				holder.iv_porgress.setVisibility(View.VISIBLE);
			}else if("2".equals(bb.getDownloadState())){
				holder.iv_font_isdown.setVisibility(View.INVISIBLE);
				holder.iv_porgress.setVisibility(View.INVISIBLE);
			}else{
				holder.iv_font_isdown.setVisibility(View.VISIBLE);
				holder.iv_porgress.setVisibility(View.INVISIBLE);
			}
		}
		// Only the exact string "1" marks the row selected; null or any other value hides the
		// mark.
		if("1".equals(bb.getIsSelected())){
			holder.iv_selected.setVisibility(View.VISIBLE);
		}else{
			holder.iv_selected.setVisibility(View.INVISIBLE);
		}
		return view;
	}

    static class ViewHolder {
		@Bind(R.id.iv_font_name)
		ImageView iv_font_name;
		@Bind(R.id.iv_font_isdown)
		ImageView iv_font_isdown;
		@Bind(R.id.iv_selected)
		ImageView iv_selected;
		@Bind(R.id.iv_porgress)
		ProgressBar iv_porgress;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
