/*
 * Stand-in for ShareSDK's PlatformDb: the account a platform has signed in, kept in memory for the
 * life of the process (see Platform for where the account comes from). Empty until a sign-in
 * succeeds, and again after removeAccount.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    PlatformDb() {
    }

    public String getUserId() {
        return get(Platform.USER_ID);
    }

    public String getUserName() {
        return get(Platform.USER_NAME);
    }

    public String getUserIcon() {
        return get(Platform.USER_ICON);
    }

    public String getUserGender() {
        return get(Platform.USER_GENDER);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    synchronized void put(Map<String, String> account) {
        values.clear();
        values.putAll(account);
    }

    synchronized void clear() {
        values.clear();
    }
}
