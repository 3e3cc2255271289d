/*
 * Listens for connectivity broadcasts and asks the system connectivity service for the active
 * network. It logs whether that network is connected and shows a toast only when it is not, so a
 * reconnect is logged but not announced.
 */
package com.drarolia.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.ToastUtil;

/**
 * Receives connectivity changes and tells the driver when the phone has lost its network.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or a missing active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        LogUtil.d("NetworkStatusReceiver", "网络连接：" + connected);
        if (!connected) {
            ToastUtil.toast(context, "网络连接已断开，请检查网络设置");
        }
    }
}
