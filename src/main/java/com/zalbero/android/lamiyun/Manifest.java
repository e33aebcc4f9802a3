/*
 * Holds the two custom permission name strings for this package as constants.
 */
package com.zalbero.android.lamiyun;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.zalbero.android.lamiyun.permission.C2D_MESSAGE";
		public static final String JPUSH_MESSAGE = "com.zalbero.android.lamiyun.permission.JPUSH_MESSAGE";
	}
}
