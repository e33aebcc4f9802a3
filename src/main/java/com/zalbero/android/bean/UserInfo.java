package com.zalbero.android.bean;

/**
 * A user of a third-party sign-in handed to OnLoginListener.onRegister.
 */
public class UserInfo {
}
