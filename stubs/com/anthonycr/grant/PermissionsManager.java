/*
 * Stand-in for Grant's PermissionsManager: a small working replacement. It checks permissions with
 * ContextCompat.checkSelfPermission; a request asks only for those not yet granted, through
 * ActivityCompat.requestPermissions, and keeps the action until the activity forwards the result
 * to notifyPermissionsChange: the action hears onDenied for the first denied permission, or
 * onGranted once all are granted. With nothing missing the action hears onGranted at once.
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    private final List<Pending> pending = new ArrayList<>();

    private PermissionsManager() {
    }

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Requests every permission the app's manifest asks for that is not granted yet. */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] permissions = new String[0];
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                permissions = info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always known
        }
        requestPermissionsIfNecessaryForResult(activity, permissions, action);
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        Set<String> missing = new HashSet<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pending.add(new Pending(action, missing));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Hands a permission result, as the activity received it, to the waiting actions. */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<Runnable> calls = new ArrayList<>();
        Iterator<Pending> it = pending.iterator();
        while (it.hasNext()) {
            final Pending p = it.next();
            String denied = null;
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (!p.missing.contains(permissions[i])) {
                    continue;
                }
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    p.missing.remove(permissions[i]);
                } else {
                    denied = permissions[i];
                    break;
                }
            }
            if (denied != null) {
                it.remove();
                final String permission = denied;
                calls.add(new Runnable() {
                    @Override
                    public void run() {
                        p.action.onDenied(permission);
                    }
                });
            } else if (p.missing.isEmpty()) {
                it.remove();
                calls.add(new Runnable() {
                    @Override
                    public void run() {
                        p.action.onGranted();
                    }
                });
            }
        }
        // The actions run here, before this method returns, whereas Grant posts each onGranted or
        // onDenied to the action's looper.
        for (Runnable call : calls) {
            call.run();
        }
    }

    private static final class Pending {
        final PermissionsResultAction action;
        final Set<String> missing;

        Pending(PermissionsResultAction action, Set<String> missing) {
            this.action = action;
            this.missing = missing;
        }
    }
}
