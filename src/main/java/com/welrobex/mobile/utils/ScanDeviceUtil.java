/*
 * Collects barcodes from several kinds of handheld scanner and passes each non-empty code to the
 * single OnScanListener set through setOnScanListener. It opens a ScanManager in the constructor,
 * registers three broadcast receivers in startScan, and attaches a status listener to
 * ScannerManager in initScanner. Results from that listener are posted to the handler's thread.
 * startScan must run before stopScan, because stopScan unregisters all three receivers and Android
 * throws for a receiver that is not registered.
 */
package com.welrobex.mobile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Handler;
import android.util.Log;

import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;

public class ScanDeviceUtil {
    private ScanManager mScanManager;
    private ScannerManager mScannerManager;
    private Context context;
    private OnScanListener mOnScanListener;

    public ScanDeviceUtil(Context context) {
        this.context = context;
        // Error rather than Exception is caught, so such a failure is logged instead of ending
        // construction; mScanManager stays null only if its constructor throws, which startScan
        // and stopScan check for.
        try {
            mScanManager = new ScanManager();
            mScanManager.openScanner();
            mScanManager.switchOutputMode(0);
        } catch (Error e) {
            e.printStackTrace();
            Log.e("scan", e.toString());
        }

        // Assigned here rather than at its field, unlike the other two receivers, which field
        // initializers build before this constructor body runs.
        newLandReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String str1 = intent.getStringExtra("SCAN_BARCODE1");
                String str2 = intent.getStringExtra("SCAN_BARCODE2");
                int type = intent.getIntExtra("SCAN_BARCODE_TYPE", -1);
                String result = intent.getStringExtra("SCAN_STATE");
                // Only a scan state of "ok" with a non-empty first barcode reaches the listener;
                // the second barcode and the type extras are not passed on.
                if ("ok".equals(result)) {
                    if (str1 != null && str1.length() > 0) {
                        if (mOnScanListener != null) {
                            mOnScanListener.onScan(str1);
                        }
                    }
                }
            }
        };
    }

    /**
     * 注册各扫描设备的广播接收器并初始化扫描器
     */
    public void startScan() {
        if (mScanManager != null) {
            mScanManager.openScanner();
        }
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("urovo.rcv.message");
        context.registerReceiver(mScanReceiver, ifilter);
        IntentFilter samfilter = new IntentFilter(scnCustActionScode);
        context.registerReceiver(mSamDataReceiver, samfilter);
        IntentFilter newLandFilter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        context.registerReceiver(newLandReceiver, newLandFilter);
        // initScanner catches its own failure, so on hardware without ScannerManager the three
        // receivers still stay registered.
        initScanner();

    }

    public void stopScan() {
        if (mScanManager != null) {
            mScanManager.stopDecode();
            mScanManager.closeScanner();
        }
        context.unregisterReceiver(mScanReceiver);
        context.unregisterReceiver(mSamDataReceiver);
        context.unregisterReceiver(newLandReceiver);
        if (mScannerManager != null) {
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
            mScannerManager.scannerEnable(false);
        }
    }

    //N2S
    private String scnCustActionScode = "com.android.server.scannerservice.broadcast";
    /**
     * Created when this object is built, so it posts to the looper of the thread that constructed
     * it.
     */
    private Handler handler = new Handler();

    private void initScanner() {
        try {
            mScannerManager = ScannerManager.getInstance();
            mScannerManager.scannerEnable(true);
            mScannerManager.setScanMode(1);
            mScannerManager.setDataTransferType(3);
            mScannerManager.addScannerStatusListener(mIScannerStatusListener);
        } catch (Exception ex) {
            Log.d("error", "程序只能在N2S机器上运行");
        }
    }

    private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int paramInt) {
            System.out.println("onScannerStatusChanage-------" + paramInt);
        }

        @Override
        public void onScannerResultChanage(byte[] paramArrayOfByte) {
            // Decoding and delivery run later on the handler's thread, so the listener is called
            // there and not on the thread that invokes this callback.
            final byte[] temp = paramArrayOfByte;
            handler.post(new Runnable() {

                @Override
                public void run() {
                    String ss = null;
                    try {
                        ss = new String(temp, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if ((ss != null) && (ss.length() > 0)) {
                        if (mOnScanListener != null) {
                            mOnScanListener.onScan(ss);
                        }
                    }
                }
            });
        }
    };

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] barocode = intent.getByteArrayExtra("barocode");
            if (barocode == null) {
                return;
            }
            int barocodelen = intent.getIntExtra("length", 0);
            // The length extra is clamped to the array's bounds: a claimed length of 20 on a
            // 16-byte array reads 16 bytes, and a negative one reads none.
            barocodelen = Math.max(0, Math.min(barocodelen, barocode.length));
            String barcodeStr = new String(barocode, 0, barocodelen);
            Log.d("barcode", barcodeStr);
            if (barcodeStr.length() > 0) {
                if (mOnScanListener != null) {
                    mOnScanListener.onScan(barcodeStr);
                }
            }

        }
    };

    private BroadcastReceiver mSamDataReceiver = new BroadcastReceiver() {
        /**
         * sam 扫码
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(scnCustActionScode)) {
                try {
                    String strscannerdata = intent.getStringExtra("scannerdata");
                    // A missing scannerdata extra makes length() throw, and the catch below logs
                    // it instead of letting it leave onReceive.
                    if (strscannerdata.length() > 0) {
                        if (mOnScanListener != null) {
                            mOnScanListener.onScan(strscannerdata);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("scan", e.toString());
                }
            }
        }
    };

    public interface OnScanListener {
        void onScan(String code);
    }

    /**
     * Replaces any earlier listener; null stops delivery, since every source checks for it first.
     */
    public void setOnScanListener(OnScanListener onScanListener) {
        mOnScanListener = onScanListener;
    }

    private BroadcastReceiver newLandReceiver;
}
