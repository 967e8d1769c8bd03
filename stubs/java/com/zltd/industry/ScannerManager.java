// Stand-in for the Zltd industry SDK class ScannerManager (a device API, not rebuilt): one instance
// that keeps the scanner's settings and its status listeners. No scanner engine runs here, so no
// listener is called; the listener names keep the SDK's spelling.
package com.zltd.industry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScannerManager {
    private static ScannerManager instance;

    private final List<IScannerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private boolean enabled;
    private int scanMode;
    private int dataTransferType;

    private ScannerManager() {
    }

    public static synchronized ScannerManager getInstance() {
        if (instance == null) {
            instance = new ScannerManager();
        }
        return instance;
    }

    public void scannerEnable(boolean enable) {
        enabled = enable;
    }

    public void setScanMode(int mode) {
        scanMode = mode;
    }

    public void setDataTransferType(int type) {
        dataTransferType = type;
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeScannerStatusListener(IScannerStatusListener listener) {
        listeners.remove(listener);
    }

    public interface IScannerStatusListener {

        void onScannerStatusChanage(int status);

        void onScannerResultChanage(byte[] data);
    }
}
