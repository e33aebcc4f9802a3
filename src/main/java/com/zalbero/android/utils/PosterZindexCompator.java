/*
 * Orders StickerNewBean items ascending by their z_index strings parsed as ints. A null bean or
 * empty z_index compares as equal to anything, and non-numeric text throws NumberFormatException.
 */
package com.zalbero.android.utils;

import android.text.TextUtils;

import com.zalbero.android.bean.StickerNewBean;

import java.util.Comparator;

public class PosterZindexCompator implements Comparator<StickerNewBean>{
	
	@Override
	public int compare(StickerNewBean obj1, StickerNewBean obj2) {
		int flag = 0;
		if((obj1!=null )&&(obj2!=null)){
			if(!TextUtils.isEmpty(obj1.getZ_index())&&!TextUtils.isEmpty(obj2.getZ_index())){
				int one = Integer.parseInt(obj1.getZ_index());
				int two = Integer.parseInt(obj2.getZ_index());
				flag = one - two;
			}
		}
		return flag;
		
	}

}
