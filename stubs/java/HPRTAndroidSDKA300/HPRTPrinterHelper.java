// Stand-in for the HPRT SDK class HPRTAndroidSDKA300.HPRTPrinterHelper: one static Bluetooth port
// (an RFCOMM socket over SPP) that CPCL-style label commands and template text are written to.
// Text is sent GBK-encoded; images go out as EXPANDED-GRAPHICS (hex) or COMPRESSED-GRAPHICS.
package HPRTAndroidSDKA300;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class HPRTPrinterHelper {

    public static final String PRINT_NAME_A300 = "A300";

    private static final String TAG = "HPRTPrinterHelper";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String CHARSET = "GBK";

    private static BluetoothSocket socket;
    private static OutputStream out;
    private static String printerName = PRINT_NAME_A300;

    /**
     * Records the printer model; the port itself is static.
     */
    public HPRTPrinterHelper(Context ctx, String name) {
        printerName = name;
    }

    /**
     * Opens the port described by "Bluetooth,&lt;mac&gt;". Returns 0 when the socket is connected,
     * a negative value otherwise.
     */
    public static int PortOpen(String portSetting) {
        if (portSetting == null) {
            return -1;
        }
        int comma = portSetting.indexOf(',');
        if (comma < 0 || !"Bluetooth".equalsIgnoreCase(portSetting.substring(0, comma).trim())) {
            return -1;
        }
        String mac = portSetting.substring(comma + 1).trim().toUpperCase();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return -2;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            return -3;
        }
        closeQuietly();
        try {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            adapter.cancelDiscovery();
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            socket = s;
            out = s.getOutputStream();
            Log.d(TAG, printerName + " opened " + mac);
            return 0;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "PortOpen " + mac, e);
            closeQuietly();
            return -4;
        }
    }

    public static void PortClose() throws Exception {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            s.close();
        }
    }

    public static boolean IsOpened() {
        return socket != null && out != null && socket.isConnected();
    }

    /**
     * Link state of the port: 0 while the socket is connected, -1 when it is closed or lost.
     */
    public static int getstatus() throws Exception {
        return IsOpened() ? 0 : -1;
    }

    public static void logcat(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Sends text as it is (a CPCL page or plain lines), GBK-encoded.
     */
    public static void printText(String text) throws Exception {
        write(text.getBytes(CHARSET));
    }

    /**
     * Ends a label page: the printer feeds to the next label gap.
     */
    public static void Form() throws Exception {
        write("FORM\r\n".getBytes(CHARSET));
    }

    /**
     * Prints what was sent. Returns 0 on success, -1 when the port is not open or the write fails.
     */
    public static int Print() {
        try {
            write("PRINT\r\n".getBytes(CHARSET));
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "Print", e);
            return -1;
        }
    }

    /**
     * Draws a bitmap at (x, y) in dots as EXPANDED-GRAPHICS (hex data, 1 = black dot).
     * type 0 is unrotated; 90, 180 or 270 rotate the image before it is sent.
     */
    public static void Expanded(String x, String y, Bitmap bitmap, int type) throws Exception {
        Bitmap img = rotate(bitmap, type);
        int widthBytes = (img.getWidth() + 7) / 8;
        byte[] data = toMonochrome(img);
        StringBuilder sb = new StringBuilder();
        sb.append("EG ").append(widthBytes).append(' ').append(img.getHeight()).append(' ')
                .append(x.trim()).append(' ').append(y.trim()).append(' ');
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xff));
        }
        sb.append("\r\n");
        write(sb.toString().getBytes(CHARSET));
    }

    /**
     * Draws a bitmap at (x, y) in dots. binary true sends COMPRESSED-GRAPHICS (raw bytes),
     * false sends EXPANDED-GRAPHICS (hex).
     */
    public static void printBitmap(int x, int y, Bitmap bitmap, boolean binary) throws Exception {
        if (!binary) {
            Expanded(String.valueOf(x), String.valueOf(y), bitmap, 0);
            return;
        }
        int widthBytes = (bitmap.getWidth() + 7) / 8;
        ByteArrayOutputStream cmd = new ByteArrayOutputStream();
        cmd.write(("CG " + widthBytes + " " + bitmap.getHeight() + " " + x + " " + y + " ").getBytes(CHARSET));
        cmd.write(toMonochrome(bitmap));
        cmd.write("\r\n".getBytes(CHARSET));
        write(cmd.toByteArray());
    }

    private static void write(byte[] bytes) throws IOException {
        OutputStream o = out;
        if (o == null) {
            throw new IOException("port not open");
        }
        try {
            o.write(bytes);
            o.flush();
        } catch (IOException e) {
            closeQuietly();
            throw e;
        }
    }

    private static void closeQuietly() {
        try {
            PortClose();
        } catch (Exception e) {
            Log.w(TAG, "PortClose", e);
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Rows of widthBytes bytes, MSB first; a dot is black when the pixel is opaque and dark.
     */
    private static byte[] toMonochrome(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int widthBytes = (w + 7) / 8;
        byte[] data = new byte[widthBytes * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int p = bitmap.getPixel(col, row);
                int lum = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) >= 128 && lum < 128) {
                    data[row * widthBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        return data;
    }
}
