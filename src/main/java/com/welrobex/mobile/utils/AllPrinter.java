package com.welrobex.mobile.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * Printer helpers shared by the printer settings screens.
 */
public class AllPrinter {

    public static final int REQUEST_ENABLE_BT = 1001;

    /**
     * Asks the user to switch Bluetooth on (system dialog); the result comes back to the activity
     * with REQUEST_ENABLE_BT.
     */
    public static void openBluetooth(Activity activity) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, REQUEST_ENABLE_BT);
    }
}
