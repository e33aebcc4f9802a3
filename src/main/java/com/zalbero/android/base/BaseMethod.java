/*
 * A single instance, created when the class loads, reports whether someone is signed in by reading
 * the stored user id through BaseApplication's preferences.
 */
package com.zalbero.android.base;

import android.text.TextUtils;

/**
 * Shared checks about the signed-in user.
 */
public class BaseMethod {
    private static final BaseMethod instance = new BaseMethod();

    private BaseMethod() {
    }

    public static BaseMethod getInstance() {
        return instance;
    }

    /**
     * A user is signed in while a user id is stored.
     */
    public boolean isLogin() {
        // TextUtils.isEmpty treats null and "" alike, so both mean signed out.
        return !TextUtils.isEmpty(BaseApplication.getInstance().getBaseSharePreference().readUserId());
    }
}
