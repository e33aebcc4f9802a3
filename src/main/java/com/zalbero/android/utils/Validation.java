package com.zalbero.android.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class Validation {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    public static boolean isPhoneNum(String phone) {
        return PHONE.matcher(phone).matches();
    }
}
