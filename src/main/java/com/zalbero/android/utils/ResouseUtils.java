/*
 * Turns a color string into an int, falling back to opaque black for null, empty or wrong-length
 * input.
 */
package com.zalbero.android.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ResouseUtils {
	
	public static int mParseColor(String color){
		if (TextUtils.isEmpty(color)) {
			return Color.parseColor("#000000");
		}else {
			// Length 7 fits "#RRGGBB" and length 9 fits "#AARRGGBB", for example "#80FF0000" is
			// half-transparent red. Other formats of those lengths still throw.
			if (color.length() == 7) {
				return Color.parseColor(color);
			}else if (color.length() == 9) {
				return Color.parseColor(color);
			}else {
				return Color.parseColor("#000000");
			}
			
		}
	}

}
