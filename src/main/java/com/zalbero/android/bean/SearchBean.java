/*
 * Declares no fields or methods, so it holds nothing beyond what Object provides.
 */
package com.zalbero.android.bean;

public class SearchBean {
}
