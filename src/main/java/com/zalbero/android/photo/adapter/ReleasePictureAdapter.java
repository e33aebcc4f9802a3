/*
 * Backs a grid of picked images followed by one "add picture" cell. setData supplies the context,
 * the path list and the limit, and must run before the grid asks for views because the inflater is
 * created there. Entries starting with "url:" are loaded as server images; any other entry is
 * loaded as a local path.
 */
package com.zalbero.android.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.BaseContent;
import com.zalbero.android.lamiyun.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图标适配器
 */
public class ReleasePictureAdapter extends BaseAdapter {

	private LayoutInflater inflater; 
	/**
	 * Starts empty so getCount returns 1 (the add cell alone) before setData is called.
	 */
	private List<String> drr = new ArrayList<String>();
	private Context context;
	/**
	 * Maximum number of pictures; once the list reaches it, the add cell is hidden.
	 */
	private int size;

	/**
	 * Replaces the list reference rather than copying it, then redraws the grid.
	 */
	public void setData(Context context,List<String> list, int size) {
		inflater = LayoutInflater.from(context); 
		this.context = context;
		drr = list;
		this.size = size;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// One extra cell for the add button: 3 paths give 4 cells, and position 3 is the add cell.
		return drr.size()+1; 
	}

	@Override
	public Object getItem(int arg0) {
		// Items are not exposed through getItem; callers use the path list itself.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida,
					parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.image.setVisibility(View.VISIBLE);
		// The position just past the last path is the add cell.
		if (position ==drr.size()) {
			Glide.with(BaseApplication.getInstance()).load(R.drawable.add_pic).dontAnimate()
					.placeholder(R.color.mx_bg_color).into(holder.image);
			// The visibility is set back to VISIBLE above for every cell, so a recycled view
			// hidden here does not stay hidden.
			if(position == size){
				holder.image.setVisibility(View.GONE);
			}
		} else {
			// "url:a/b.jpg" is loaded from BaseContent.getCompleteImageUrl("a/b.jpg"); an entry
			// shorter than four characters makes substring throw StringIndexOutOfBoundsException.
			if("url:".equals(drr.get(position).substring(0,4))){
				Glide.with(BaseApplication.getInstance()).load(BaseContent.getCompleteImageUrl(drr.get(position).substring(4))).dontAnimate()
						.placeholder(R.color.mx_bg_color).into(holder.image);
			}else{
				// Any other entry is handed to Glide as it stands, as a local file path.
				Glide.with(BaseApplication.getInstance()).load(drr.get(position)).dontAnimate()
						.placeholder(R.color.mx_bg_color).into(holder.image);
			}
		}

		return convertView;
	}

	public class ViewHolder {
		public ImageView image;
	}
	 
}
