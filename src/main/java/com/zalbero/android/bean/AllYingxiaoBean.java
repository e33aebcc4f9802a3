/*
 * Declares a class with no members, so instances hold no data.
 */
package com.zalbero.android.bean;

public class AllYingxiaoBean {

}
