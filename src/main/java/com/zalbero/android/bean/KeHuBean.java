/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.zalbero.android.bean;

public class KeHuBean {

}
