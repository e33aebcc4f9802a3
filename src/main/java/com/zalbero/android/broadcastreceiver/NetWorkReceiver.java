/*
 * Reacts to connectivity-change broadcasts. When NetUtils reports no network, it shows a
 * DialogUtil prompt whose confirm callback opens the system Wi-Fi settings.
 */
package com.zalbero.android.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.NetUtils;

/**
 * 网络广播类
 */
public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Only a state of -1 from NetUtils.getNetWorkState shows the prompt; every other state
            // is ignored.
            if (NetUtils.getNetWorkState(context) == -1) {
                DialogUtil.windowNetWorkDialog("网络断开，请检查网络设置", new DialogUtil.IsNetWorkOpenCallBack() {
                    @Override
                    public void onIsOpen() {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        // A receiver's context need not be an Activity, so NEW_TASK is required to
                        // start the settings screen from it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onUnOpen() {
                    }
                });

            }
        }
    }
}
