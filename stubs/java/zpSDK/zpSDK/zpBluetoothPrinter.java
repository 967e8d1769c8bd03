// Stand-in for the Zicox SDK class zpSDK.zpSDK.zpBluetoothPrinter: opens an RFCOMM (SPP) socket to a
// Bluetooth printer by address and prints CPCL pages laid out in dots.
package zpSDK.zpSDK;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class zpBluetoothPrinter {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothSocket socket;
    private CpclPage page;

    /** The printer needs no context; the Bluetooth adapter is the default one. */
    public zpBluetoothPrinter(Context context) {
    }

    public synchronized boolean connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        disconnect();
        BluetoothSocket s = null;
        try {
            s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            socket = s;
            return true;
        } catch (IOException e) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        }
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public synchronized void pageSetup(int width, int height) {
        page = new CpclPage(width, height);
    }

    /** Font size n is a character height of 8 * (n + 1) dots: 2 is 24, 3 is 32, 5 is 48, 7 is 64. */
    private static int fontHeight(int fontSize) {
        return 8 * (fontSize + 1);
    }

    /** (x, y) is the top-left corner; bold is 0 or 1. Reverse printing is not supported. */
    public synchronized void drawText(int x, int y, String text, int fontSize, int rotate, int bold,
                                      boolean reverse, boolean underline) {
        if (page == null) return;
        page.text(x, y, text, fontHeight(fontSize), rotate, bold != 0, underline);
    }

    /** Text wrapped inside the width x height box at (x, y). */
    public synchronized void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate,
                                      int bold, boolean reverse, boolean underline) {
        if (page == null) return;
        page.textBox(x, y, width, height, text, fontHeight(fontSize), rotate, bold != 0, underline);
    }

    /** type 1 is Code 128; a rotated code is drawn vertically. */
    public synchronized void drawBarCode(int x, int y, String data, int type, boolean rotate, int lineWidth, int height) {
        if (page == null || type != 1) return;
        page.barcode128(x, y, data, height, lineWidth, rotate);
    }

    /** Sends the page; skip 1 feeds on to the top of the next label. Only upright printing (rotate 0) is supported. */
    public synchronized boolean print(int rotate, int skip) {
        if (page == null || socket == null) {
            return false;
        }
        if (skip == 1) {
            page.form();
        }
        try {
            socket.getOutputStream().write(page.toBytes());
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            page = null;
        }
    }
}
