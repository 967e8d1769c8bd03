// Stand-in for the Urovo platform class android.device.ScanManager (a device API, not rebuilt): it
// only keeps the scanner's state. In output mode 0 the device's scanner hands each code to the app
// as the broadcast "urovo.rcv.message" (byte[] extra "barocode", int extra "length"), which
// ScanDeviceUtil listens for.
package android.device;

public class ScanManager {
    private boolean open;
    private int outputMode;
    private boolean decoding;

    public ScanManager() {
    }

    public boolean openScanner() {
        open = true;
        return true;
    }

    public boolean closeScanner() {
        decoding = false;
        open = false;
        return true;
    }

    public boolean switchOutputMode(int mode) {
        outputMode = mode;
        return open;
    }

    public boolean stopDecode() {
        decoding = false;
        return open;
    }
}
