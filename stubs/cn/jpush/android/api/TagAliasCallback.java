/*
 * Stand-in for the JPush push SDK's callback of an alias or tag change.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
