// Stand-in for the Rego SDK class rego.printlib.export.regoPrinter: connections by Bluetooth
// address (RFCOMM over SPP) identified by an int handle, and a CPCL page built between
// CON_PageStart and CON_PageEnd (text GBK-encoded) that is written to the socket on CON_PageEnd.
package rego.printlib.export;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class regoPrinter {

    private static final String TAG = "regoPrinter";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String CHARSET = "GBK";

    private static int nextHandle = 1;

    private final Map<Integer, BluetoothSocket> sockets = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> pages = new HashMap<>();
    private boolean fillMode;
    private int lineWidth = 1;

    public regoPrinter(Context context) {
    }

    /**
     * Connects to the printer at mac. name is the device name (may be empty) and is only logged;
     * timeout is the time in ms given to the printer to settle after the link is up.
     * Returns a handle &gt; 0, or a value &lt;= 0 on failure.
     */
    public int CON_ConnectDevices(String name, String mac, int timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || mac == null
                || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            return -1;
        }
        try {
            adapter.cancelDiscovery();
            BluetoothSocket socket = adapter.getRemoteDevice(mac.toUpperCase())
                    .createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            if (timeout > 0) {
                Thread.sleep(timeout);
            }
            synchronized (regoPrinter.class) {
                int handle = nextHandle++;
                sockets.put(handle, socket);
                Log.d(TAG, "connected " + name + " " + mac + " as " + handle);
                return handle;
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "connect " + mac, e);
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    /**
     * 0 when the handle's link is up, -1 otherwise.
     */
    public int CON_QueryStatus(int handle) {
        BluetoothSocket socket = sockets.get(handle);
        return socket != null && socket.isConnected() ? 0 : -1;
    }

    public void CON_CloseDevices(int handle) {
        pages.remove(handle);
        BluetoothSocket socket = sockets.remove(handle);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
        }
    }

    /**
     * Starts a page of width × height dots. pageMode true sets the CPCL page width as well.
     */
    public void CON_PageStart(int handle, boolean pageMode, int width, int height) {
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        pages.put(handle, page);
        append(page, "! 0 200 200 " + height + " 1\r\n");
        if (pageMode) {
            append(page, "PAGE-WIDTH " + width + "\r\n");
        }
    }

    /**
     * Ends the page and sends it. feed != 0 also feeds to the next label (FORM).
     */
    public void CON_PageEnd(int handle, int feed) {
        ByteArrayOutputStream page = pages.remove(handle);
        if (page == null) {
            return;
        }
        if (feed != 0) {
            append(page, "FORM\r\n");
        }
        append(page, "PRINT\r\n");
        send(handle, page.toByteArray());
    }

    /**
     * Filled (true) or outlined (false) boxes; kept for the page, lines and text are not affected.
     */
    public void DRAW_SetFillMode(boolean fill) {
        fillMode = fill;
    }

    public void DRAW_SetLineWidth(int width) {
        lineWidth = width;
    }

    /**
     * Text whose glyphs are size dots high: the 24-dot GBK font magnified to the nearest
     * multiple of 24.
     */
    public void DRAW_PrintText(int handle, int x, int y, String text, int size) {
        ByteArrayOutputStream page = pages.get(handle);
        if (page == null) {
            return;
        }
        int mag = Math.max(1, Math.round(size / 24f));
        if (mag > 1) {
            append(page, "SETMAG " + mag + " " + mag + "\r\n");
        }
        append(page, "TEXT 24 0 " + x + " " + y + " " + text + "\r\n");
        if (mag > 1) {
            append(page, "SETMAG 0 0\r\n");
        }
    }

    public void DRAW_Print1D2DBarcode(int handle, int type, int x, int y, int width, int height, String data) {
        DRAW_Print1D2DBarcode(handle, type, x, y, width, height, data, 0);
    }

    /**
     * A barcode fitted into width × height dots at (x, y); rotate 90 prints a 1D code vertically.
     */
    public void DRAW_Print1D2DBarcode(int handle, int type, int x, int y, int width, int height, String data, int rotate) {
        ByteArrayOutputStream page = pages.get(handle);
        if (page == null || data == null) {
            return;
        }
        if (type == preDefiniation.BarcodeType.BT_QRcode.getValue()) {
            int unit = Math.max(1, Math.min(width, height) / 40);
            append(page, "B QR " + x + " " + y + " M 2 U " + unit + "\r\nMA," + data + "\r\nENDQR\r\n");
        } else if (type == preDefiniation.BarcodeType.BT_CODE128.getValue()) {
            int modules = 11 * (data.length() + 3) + 13;
            int narrow = Math.max(1, width / modules);
            String cmd = rotate == 90 || rotate == 270 ? "VB" : "B";
            append(page, cmd + " 128 " + narrow + " 1 " + height + " " + x + " " + y + " " + data + "\r\n");
        }
    }

    public void DRAW_PrintLine(int handle, int x0, int y0, int x1, int y1) {
        ByteArrayOutputStream page = pages.get(handle);
        if (page == null) {
            return;
        }
        append(page, "LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + lineWidth + "\r\n");
    }

    /**
     * Sends raw bytes straight to the printer (outside any page).
     */
    public void ASCII_PrintBuffer(int handle, byte[] data, int length) {
        byte[] bytes = new byte[Math.min(length, data.length)];
        System.arraycopy(data, 0, bytes, 0, bytes.length);
        send(handle, bytes);
    }

    private void send(int handle, byte[] bytes) {
        BluetoothSocket socket = sockets.get(handle);
        if (socket == null) {
            Log.w(TAG, "no connection " + handle);
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "write", e);
            CON_CloseDevices(handle);
        }
    }

    private static void append(ByteArrayOutputStream page, String cmd) {
        try {
            byte[] b = cmd.getBytes(CHARSET);
            page.write(b, 0, b.length);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
