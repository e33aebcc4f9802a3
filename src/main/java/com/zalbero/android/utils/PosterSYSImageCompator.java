/*
 * Orders Template_SysBean items ascending by their z_index strings parsed as ints. A null bean or
 * empty z_index compares as equal to anything, and non-numeric text throws NumberFormatException.
 */
package com.zalbero.android.utils;

import android.text.TextUtils;

import com.zalbero.android.bean.Template_SysBean;

import java.util.Comparator;

public class PosterSYSImageCompator implements Comparator<Template_SysBean>{
	
	@Override
	public int compare(Template_SysBean obj1, Template_SysBean obj2) {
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
