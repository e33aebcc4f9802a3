/*
 * Stand-in for ShareSDK's Platform (share and third-party sign-in are outside services): a plain
 * stand-in, no network and no client app.
 *
 * share(params) reports onComplete to the listener. Sign-in (authorize, showUser) answers with the
 * account that Java system properties hold for the platform, named
 *   sharesdk.<platform>.userId      the account id (required: without it sign-in fails)
 *   sharesdk.<platform>.userName    the nickname
 *   sharesdk.<platform>.userIcon    the avatar URL
 *   sharesdk.<platform>.userGender  the gender
 *   sharesdk.<platform>.unionid     the union id (read as getDb().get("unionid"))
 * where <platform> is the platform name in lower case: wechat, wechatmoments, wechatfavorite, qq,
 * qzone, sinaweibo (e.g. -Dsharesdk.wechat.userId=wx-1 -Dsharesdk.wechat.userName=Tom).
 * A sign-in with an account set stores it in the platform's db (getDb(), shared by every object of
 * that platform) and reports onComplete with the same values in res; with no account set it
 * reports onError. Every callback is posted to the main looper, after the call returns.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_SHARE = 9;

    static final String USER_ID = "userId";
    static final String USER_NAME = "userName";
    static final String USER_ICON = "userIcon";
    static final String USER_GENDER = "userGender";
    private static final String UNIONID = "unionid";
    private static final String[] ACCOUNT_KEYS = {USER_ID, USER_NAME, USER_ICON, USER_GENDER, UNIONID};

    private static final Map<String, PlatformDb> DBS = new HashMap<>();

    private final Handler handler;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public abstract String getName();

    public PlatformDb getDb() {
        synchronized (DBS) {
            PlatformDb db = DBS.get(getName());
            if (db == null) {
                db = new PlatformDb();
                DBS.put(getName(), db);
            }
            return db;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's client app counts as installed when an account is set for the platform. */
    public boolean isClientValid() {
        return account() != null;
    }

    /**
     * Only a stored user id counts here, since there is no token; ShareSDK's check also needs a
     * stored token that has not expired.
     */
    public boolean isAuthValid() {
        return getDb().getUserId() != null;
    }

    /**
     * The removeCookie flag is ignored because no web login runs here; in ShareSDK, true also
     * clears the cookies of the web authorization page.
     */
    public void removeAccount(boolean removeCookie) {
        getDb().clear();
    }

    /** There is no client app and no web page here, so the choice changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * The account argument is ignored, so this always signs in the account from the system
     * properties; in ShareSDK it names the user whose info is fetched.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /**
     * The listener never hears onCancel here because no login page is shown; ShareSDK reports
     * onCancel when the user backs out of authorization.
     */
    private void signIn(final int action) {
        final PlatformActionListener l = listener;
        final Map<String, String> account = account();
        if (account != null) {
            getDb().put(account);
        }
        // The listener runs on the main thread here, while ShareSDK calls its
        // PlatformActionListener from a background thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                if (account == null) {
                    l.onError(Platform.this, action, new IllegalStateException(
                            "no account set: " + propertyPrefix() + USER_ID));
                } else {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>(account));
                }
            }
        });
    }

    /** The account the system properties hold for this platform, or null when no id is set. */
    private Map<String, String> account() {
        String prefix = propertyPrefix();
        String id = System.getProperty(prefix + USER_ID);
        if (id == null || id.isEmpty()) {
            return null;
        }
        Map<String, String> account = new HashMap<>();
        for (String key : ACCOUNT_KEYS) {
            String value = System.getProperty(prefix + key);
            if (value != null) {
                account.put(key, value);
            }
        }
        return account;
    }

    private String propertyPrefix() {
        return "sharesdk." + getName().toLowerCase(Locale.ROOT) + ".";
    }

    /** What to share; this stand-in shares nowhere, so the values are not used. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
        }
    }
}
