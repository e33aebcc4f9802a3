/*
 * Stand-in for Grant's PermissionsResultAction: told once whether every permission of a request
 * was granted (onGranted) or which one was denied first (onDenied).
 */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
