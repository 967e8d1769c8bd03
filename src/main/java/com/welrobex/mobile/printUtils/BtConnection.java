/*
 * Opens a Bluetooth RFCOMM connection to a device by address and hands back the socket's output
 * stream for writing print data. connect first closes any earlier socket, then calls the static
 * connectDevice to create and connect a new one. The socket and stream stay in public fields, so
 * callers can write to them until close is called.
 */
package com.welrobex.mobile.printUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

//***** 蓝牙连接功能 *********

public class BtConnection {
	public static final String TAG = "BtConnection";

	public OutputStream outputStream = null;
	public BluetoothSocket socket;
	
    /**
    *关闭蓝牙连接
    */
	
	public void close() {
    	if (socket != null) {
    		try {
    			socket.close();
    		} catch (IOException e) {
    			e.printStackTrace();	
    		}
    	}
		
	}
	
	/**
	 *连接蓝牙设备
	 *@param address 蓝牙设备地址
	 *@return 成功返回输出流(OutputStream) , 否则返回null
	**/
	
	public OutputStream connect(String address) {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		BluetoothDevice bluetoothDevice = mBluetoothAdapter
				.getRemoteDevice(address);
		// The old socket is closed before the field is replaced, so a repeated connect does not
		// leave the previous connection open.
		close();
		socket = connectDevice(bluetoothDevice);

		// A null socket means connectDevice failed; then null is returned, as the Javadoc
		// promises.
		if (socket != null && socket.isConnected()) {
			Log.d(TAG, "isConnected");
			try {
				outputStream = socket.getOutputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Log.d(TAG, "disConnected");
			outputStream = null;
		}
		
		return outputStream;
	}	

	public static BluetoothSocket connectDevice(BluetoothDevice bluetoothDevice) {
		Log.d(TAG, bluetoothDevice.toString());
		// This is the standard Serial Port Profile service UUID, which the socket is created
		// against.
		UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothSocket bluetoothSocket = null;
		try {
			bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid); 
			// connect blocks until the link is up or throws; on failure the half-made socket is
			// closed and null is returned.
			bluetoothSocket.connect();
			return bluetoothSocket;
		} catch (IOException e) {
			if (bluetoothSocket != null) {
				try {
					bluetoothSocket.close();
				} catch (IOException e1) {
				}
			}
			return null;
		} 
	
	}
}
