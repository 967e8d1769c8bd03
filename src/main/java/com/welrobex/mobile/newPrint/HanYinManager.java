/*
 * Drives a Bluetooth printer through the static HPRTPrinterHelper SDK as one implementation of
 * IPrintManager. connect stores the context and address, checks or opens the port on an RxJava io
 * thread, and shows the resulting message as a toast on the main thread. print runs that same
 * connection check again, and it prints only when the message equals the success text and the port
 * reports open. Port state lives in the SDK's static calls, not in this object, so close and every
 * reconnect act on whatever port the SDK holds.
 */
package com.welrobex.mobile.newPrint;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welrobex.mobile.utils.BluetoothUtils;
import com.welrobex.mobile.utils.CustomToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HanYinManager implements IPrintManager {

    /**
     * Set only by connect and read by print; if print runs first, the address is null and the port
     * string becomes "Bluetooth,null".
     */
    private Context mContext;
    private String mAddress;

    public HanYinManager() {


    }

    @Override
    public void connect(Context mContext, String address) {
        this.mContext = mContext;
        this.mAddress = address;
        // The blocking connection work runs on the io scheduler and the toast runs on the main
        // thread, so the caller returns at once.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String s = connectAction(HanYinManager.this.mContext, mAddress);
                emitter.onNext(s);
                // The pause comes after onNext, so the toast is not delayed by it.
                Thread.sleep(2000);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        CustomToast.showToast(s);
                    }
                });
    }

    @Override
    public void print(List<String> data) {
        // This catch only sees exceptions raised while the chain is built and subscribed;
        // exceptions inside the callbacks go through RxJava instead.
        try {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    String s = connectAction(mContext, mAddress);
                    emitter.onNext(s);
                    Thread.sleep(2000);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            CustomToast.showToast(s);
                            // Only the exact success text from connectAction leads to printing;
                            // the other results have already been shown as a toast above.
                            if (s.equals("连接成功")) {
                                // The port is checked again because connectAction can report
                                // success after swallowing an exception from getstatus.
                                if (HPRTPrinterHelper.IsOpened()) {
                                    // Each string becomes its own form and print job, in list
                                    // order; an empty list prints nothing and shows no extra
                                    // message.
                                    for (String msg : data) {
                                        printContent(msg);
                                    }
                                } else {
                                    CustomToast.showToast("连接失败，请重试");
                                }
                            }
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void close() {
        closePrinter();
    }

    /**
     * printText fills the SDK buffer, Form ends the page, and Print sends it; a negative result
     * closes the port, and later items in the loop still reach this method.
     */
    private void printContent(String data) {
        try {
            HPRTPrinterHelper.printText(data);
            HPRTPrinterHelper.Form();
            int result = HPRTPrinterHelper.Print();


            if (result < 0) {
                CustomToast.showToast("打印失败，请重试");
                HPRTPrinterHelper.PortClose();
            }
        } catch (Exception e) {
            Log.e("HPRTSDKSample", (new StringBuilder("Activity_Main --> PrintSampleReceipt ")).append(e.getMessage()).toString());
        }
    }

    /**
     * 连接打印机
     *
     * @return 连接结果的提示文字
     */
    private String connectAction(Context mContext, String mAddress) {
        //1.检查蓝牙是否打开
        if (!BluetoothUtils.isEnabled()) {
            // Returns early without touching the port when Bluetooth is off.
            return "蓝牙未打开";
        }
        //2.连接打印机
        if (!HPRTPrinterHelper.IsOpened()) {/*未连接*/
            // Closes first so a stale or half-open port is reset before a new open.
            closePrinter();
            int iret = connectPrinter(mContext, mAddress);
            if (iret != 0) {
                return "连接失败";
            }
        } else {/*已连接*/
            try {

                // A negative status on an open port is treated as lost, so the port is closed and
                // reopened.
                int iret = HPRTPrinterHelper.getstatus();
                if (iret < 0) {
                    closePrinter();
                    iret = connectPrinter(mContext, mAddress);
                    if (iret != 0) {
                        return "连接失败";
                    }
                }

            } catch (Exception e) {
                // An exception from the status check is only logged, and control falls through to
                // the success message.
                e.printStackTrace();
            }
        }
        return "连接成功";
    }

    /**
     * 连接打印机的方法
     *
     * @param context 上下文
     * @param address 蓝牙设备的扫描的地址
     * @return 0 连接成功，其它值为失败
     */

    private int connectPrinter(Context context, String address) {

        try {
            // The helper is built with the context and the A300 model constant before the static
            // PortOpen call.
            HPRTPrinterHelper printerHelper = new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
            // The port spec is the word Bluetooth, a comma, then the device address.
            int iret = HPRTPrinterHelper.PortOpen("Bluetooth," + address);
            // A failed open closes the port again so the SDK is not left half open; the nonzero
            // code is still returned.
            if (iret != 0) {
                try {
                    HPRTPrinterHelper.PortClose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return iret;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while opening maps to -1, which callers treat like any other nonzero
            // failure.
            return -1;
        }
    }

    /**
     * 关闭打印机的方法
     */
    private void closePrinter() {
        try {

            // Exceptions from closing are logged and swallowed, so close and reconnect paths never
            // throw from here.
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class PrintTask extends AsyncTask<List<String>, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }

        @Override
        protected String doInBackground(List<String>... lists) {
            return null;
        }
    }
}
