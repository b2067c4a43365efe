package com.fennoren.connectbluetooth.autoconnect.interfaces;

import android.bluetooth.BluetoothDevice;

/** Receives the device of a tapped row of Scan_adapter. */
public interface Scan_interface {
    void whichDevice(BluetoothDevice device);
}
