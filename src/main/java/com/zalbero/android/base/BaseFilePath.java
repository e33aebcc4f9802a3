/*
 * Groups file-path String constants under one class with no logic of its own.
 */
package com.zalbero.android.base;

public class BaseFilePath {
    public static final String basepath = "";
    public static final String Path_File_Poster_Mode = "";
    public static final String Path_File_Mark_Mode = "";
    public static final String Path_File_Water_Mode = "";
}
