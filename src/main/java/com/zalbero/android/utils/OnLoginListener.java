/*
 * Callback contract for login and registration, each returning a boolean.
 */
package com.zalbero.android.utils;

import com.zalbero.android.bean.UserInfo;

import java.util.HashMap;

public interface OnLoginListener {
    boolean onLogin(String account, HashMap<String, Object> extras);

    boolean onRegister(UserInfo mUserInfo);
}
