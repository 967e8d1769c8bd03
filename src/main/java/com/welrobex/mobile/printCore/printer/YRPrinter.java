package com.welrobex.mobile.printCore.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.welrobex.mobile.printCore.printer.jpl.JPL;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * YR label printer reached over Bluetooth SPP. Pages are drawn through {@link #jpl}, which writes
 * each JPL command to the printer's socket as it is called.
 */
public class YRPrinter {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Status request; the printer answers one byte: bit0 printing, bit1 cover open, bit2 out of paper. */
    private static final byte[] STATUS_REQUEST = {0x1B, 0x76};
    /** NUL bytes wake a printer from sleep; it ignores them otherwise. */
    private static final byte[] WAKE_UP = {0, 0, 0, 0, 0, 0, 0, 0};

    public JPL jpl;
    public boolean isOpen = false;
    public boolean isCoverOpen = false;
    public boolean isPrinting = false;
    public boolean isNoPaper = false;

    private BluetoothSocket socket;

    public YRPrinter(Printer_define.PRINTER_MODEL model) {
        jpl = new JPL(this);
    }

    /** Connects to the printer with the given Bluetooth address. */
    public synchronized boolean open(String address) {
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothSocket s = null;
        try {
            s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            socket = s;
            isOpen = true;
        } catch (IOException e) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
        return isOpen;
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        isOpen = false;
    }

    public boolean wakeUp() {
        return write(WAKE_UP);
    }

    /** Waits up to timeout ms for the Bluetooth adapter to be switched on. */
    public boolean waitBluetoothOn(int timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        long end = System.currentTimeMillis() + timeout;
        while (adapter != null) {
            if (adapter.isEnabled()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return false;
    }

    /**
     * Asks the printer for its state and waits up to timeout ms for the answer, which sets
     * isPrinting, isCoverOpen and isNoPaper. Returns false when no answer came.
     */
    public synchronized boolean getPrinterState(int timeout) {
        if (socket == null || !write(STATUS_REQUEST)) {
            return false;
        }
        try {
            InputStream in = socket.getInputStream();
            long end = System.currentTimeMillis() + timeout;
            while (System.currentTimeMillis() < end) {
                if (in.available() > 0) {
                    int state = in.read();
                    isPrinting = (state & 0x01) != 0;
                    isCoverOpen = (state & 0x02) != 0;
                    isNoPaper = (state & 0x04) != 0;
                    return true;
                }
                Thread.sleep(20);
            }
        } catch (IOException e) {
            close();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return false;
    }

    /** Sends raw bytes to the printer; used by {@link JPL} for every command. */
    public synchronized boolean write(byte[] data) {
        if (socket == null) {
            return false;
        }
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }
}
