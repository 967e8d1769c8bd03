// Stand-in for the Zicox SDK class zpSDK.zpSDK.zpSDK_2: a static driver that opens an RFCOMM (SPP)
// socket to a Bluetooth printer and prints CPCL pages laid out in millimetres (8 dots per mm).
package zpSDK.zpSDK;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class zpSDK_2 {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int DOTS_PER_MM = 8;
    private static final int STATUS_TIMEOUT_MS = 500;

    public enum BARCODE_TYPE { BARCODE_CODE128 }

    public enum BARCODE2D_TYPE { BARCODE2D_QRCODE }

    /** Text of the last failure. */
    public static String ErrorMessage = "";

    /**
     * When true the y of zp_draw_text_ex is the top of the text (as on Windows); when false it is
     * the baseline.
     */
    public static boolean TextPosWinStyle = true;

    private static BluetoothSocket socket;
    private static CpclPage page;

    private static int dots(double mm) {
        return (int) Math.round(mm * DOTS_PER_MM);
    }

    public static synchronized boolean zp_open(BluetoothAdapter adapter, BluetoothDevice device) {
        if (adapter == null || !adapter.isEnabled()) {
            ErrorMessage = "蓝牙适配器没有打开";
            return false;
        }
        zp_close();
        BluetoothSocket s = null;
        try {
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            socket = s;
            ErrorMessage = "";
            return true;
        } catch (IOException e) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
            ErrorMessage = "连接打印机失败";
            return false;
        }
    }

    public static synchronized void zp_close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public static synchronized boolean zp_page_create(double width, double height) {
        if (socket == null) {
            ErrorMessage = "打印机没有连接";
            return false;
        }
        page = new CpclPage(dots(width), dots(height));
        return true;
    }

    public static synchronized void zp_page_free() {
        page = null;
    }

    /** size is the character height in mm; the font name is not selectable in CPCL and italic is not supported. */
    public static synchronized void zp_draw_text_ex(double x, double y, String text, String fontName, double size,
                                                    int rotate, boolean bold, boolean underline, boolean italic) {
        if (page == null) return;
        int top = TextPosWinStyle ? dots(y) : Math.max(0, dots(y - size));
        page.text(dots(x), top, text, dots(size), rotate, bold, underline);
    }

    /** The box's (x, y) is its top-left corner; the text wraps to its width. */
    public static synchronized void zp_draw_text_box(double x, double y, double width, double height, String text,
                                                     String fontName, double size, int rotate,
                                                     boolean bold, boolean underline, boolean italic) {
        if (page == null) return;
        page.textBox(dots(x), dots(y), dots(width), dots(height), text, dots(size), rotate, bold, underline);
    }

    /** width is the line width in dots. */
    public static synchronized void zp_draw_line(double x0, double y0, double x1, double y1, int width) {
        if (page == null) return;
        page.line(dots(x0), dots(y0), dots(x1), dots(y1), width);
    }

    /** height in mm, unit is the narrow bar width in dots, rotate 0 or 90. */
    public static synchronized void zp_draw_barcode(double x, double y, String data, BARCODE_TYPE type,
                                                    double height, int unit, int rotate) {
        if (page == null) return;
        page.barcode128(dots(x), dots(y), data, dots(height), unit, rotate == 90);
    }

    /** unit is the module size in dots, eccLevel 0..3 (L, M, Q, H); version and rotate are left to the printer. */
    public static synchronized void zp_draw_barcode2d(double x, double y, String data, BARCODE2D_TYPE type,
                                                      int unit, int eccLevel, int version, int rotate) {
        if (page == null) return;
        page.qrCode(dots(x), dots(y), data, unit, eccLevel);
    }

    /** Sends the page to the printer; only upright printing is supported, so rotate is not applied. */
    public static synchronized boolean zp_page_print(boolean rotate) {
        if (page == null || socket == null) {
            ErrorMessage = "打印机没有连接";
            return false;
        }
        return write(page.toBytes());
    }

    /**
     * Asks for the printer status (ESC h) and returns the status byte (0 = ready), or -1 when the
     * printer does not answer within 500 ms.
     */
    public static synchronized int zp_printer_status_detect() {
        if (socket == null || !write(new byte[]{0x1B, 0x68})) {
            return -1;
        }
        try {
            InputStream in = socket.getInputStream();
            long end = System.currentTimeMillis() + STATUS_TIMEOUT_MS;
            while (System.currentTimeMillis() < end) {
                if (in.available() > 0) {
                    return in.read();
                }
                Thread.sleep(20);
            }
        } catch (IOException e) {
            ErrorMessage = "读取打印机状态失败";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    /** Feeds the paper to the next black mark (GS FF); the printer's mark sensor decides where it stops, so maxFeed is not sent. */
    public static synchronized boolean zp_goto_mark_label(int maxFeed) {
        return socket != null && write(new byte[]{0x1D, 0x0C});
    }

    private static boolean write(byte[] data) {
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            ErrorMessage = "打印机写入失败";
            return false;
        }
    }
}
