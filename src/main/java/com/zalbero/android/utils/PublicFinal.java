/*
 * Holds shared constants: two negative int markers and a dot-prefixed directory path segment.
 */
package com.zalbero.android.utils;

/**
 * 类名 public static final变量类
 */
public class PublicFinal {
	public static final int FIRST = -1;
	public static final int TWO = -2;

	public static final String PAGE = "/.com.zalbero.android.lamiyun/";
}
