package com.zalbero.android.customView.popup;

/**
 * popupwindow下方弹出
 */

public class DowntoUpPopwindow {
}
