/*
 * Stand-in for the JPush push SDK (an outside push service). It keeps the state the app sets, the
 * alias and whether push is stopped, in the shared preferences file "jpush", and reports each
 * alias to its callback as the real service would after registering it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here; the real SDK starts its push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports code 0, success, with no tags and without any server, whereas the
                // real SDK can report failure codes.
                callback.gotResult(0, alias, Collections.<String>emptySet());
            }
        });
    }

    /**
     * Only records the flag; the real SDK also stops the push service.
     */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).commit();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
