package com.fennoren.connectbluetooth.autoconnect.interfaces;

import android.bluetooth.BluetoothDevice;

/** Receives the device of a tapped row of Paired_adapter. */
public interface Paired_interface {
    void whichDevice(BluetoothDevice device);
}
