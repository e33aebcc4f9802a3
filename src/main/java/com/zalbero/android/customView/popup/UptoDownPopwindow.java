/*
 * Declares a class with no fields or methods.
 */
package com.zalbero.android.customView.popup;

public class UptoDownPopwindow {
}
