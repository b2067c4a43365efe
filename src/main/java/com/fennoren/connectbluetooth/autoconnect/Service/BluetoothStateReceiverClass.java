/*
 * Reports Bluetooth link changes to its callback: an ACL connection as onHeadsetConnected, an ACL
 * disconnect (requested or done) as onHeadsetDisconnected. With no callback set it does nothing.
 */
package com.fennoren.connectbluetooth.autoconnect.Service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothStateReceiverClass extends BroadcastReceiver {
    private HeadsetReceiverCallback callback;

    public interface HeadsetReceiverCallback {
        void onHeadsetConnected();

        void onHeadsetDisconnected();
    }

    public void setCallback(HeadsetReceiverCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            callback.onHeadsetConnected();
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action) || BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            callback.onHeadsetDisconnected();
        }
    }
}
