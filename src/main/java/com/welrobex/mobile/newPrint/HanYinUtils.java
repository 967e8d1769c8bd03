/*
 * Offers a synchronous, single-instance way to print one text several times on the
 * HPRTPrinterHelper Bluetooth printer. print checks that Bluetooth is on, reopens the static SDK
 * port if it is closed or reports a negative status, then prints the content count times on the
 * calling thread. Each copy goes through printContent, which buffers the text, ends the form and
 * sends it via closePrinter.
 */
package com.welrobex.mobile.newPrint;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.util.Log;

import com.welrobex.mobile.utils.BluetoothUtils;
import com.welrobex.mobile.utils.CustomToast;

public class HanYinUtils {

    private static HanYinUtils instance;

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static HanYinUtils getInstance() {
        if (instance == null) {
            instance = new HanYinUtils();
        }
        return instance;
    }

    private void connect(Context context, String address) {
        try {
            HPRTPrinterHelper printerHelper = new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
            int iret = HPRTPrinterHelper.PortOpen("Bluetooth," + address);
            if (iret != 0) {
                try {
                    HPRTPrinterHelper.PortClose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void close() {
        try {

            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void printContent(String text) {
        try {
            HPRTPrinterHelper.printText(text);
            HPRTPrinterHelper.Form();
            // Despite its name, closePrinter sends the buffered page with Print; the port is
            // closed there only when Print returns a negative result.
            closePrinter();
        } catch (Exception e) {
            Log.e("HPRTSDKSample", (new StringBuilder("Activity_Main --> PrintSampleReceipt ")).append(e.getMessage()).toString());
        }
    }

    private void closePrinter() {
        try {
            // A negative result shows a failure toast and closes the port; later copies in the
            // loop still try to print.
            int result = HPRTPrinterHelper.Print();
            if (result < 0) {
                CustomToast.showToast("打印失败，请重试");
                HPRTPrinterHelper.PortClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void print(Context context, String address, int count, String content) {
        if (!BluetoothUtils.isEnabled()) {
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        // Both branches end with the port open or closed, and the check below decides whether
        // printing happens at all.
        if (!HPRTPrinterHelper.IsOpened()) {/*未连接*/
            close();
            connect(context, address);
        } else {/*已连接*/
            try {

                int iret = HPRTPrinterHelper.getstatus();
                if (iret < 0) {
                    close();
                    connect(context, address);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (HPRTPrinterHelper.IsOpened()) {
            // Count is the number of copies; zero or a negative count prints nothing and shows no
            // message.
            for (int i = 0; i < count; i++) {
                printContent(content);
            }
        } else {
            CustomToast.showToast("连接失败，请重试");
        }
    }
}
