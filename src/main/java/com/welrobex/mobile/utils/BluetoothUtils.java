package com.welrobex.mobile.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth adapter checks shared by the printer code.
 */
public class BluetoothUtils {

    /**
     * True when the device has a Bluetooth adapter and it is switched on.
     */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
