/*
 * Maps printer names saved in settings to integer type constants by ordered substring checks:
 * getPrinterType for general printing and getBQPrinterType for label printing.
 */
package com.welrobex.mobile.printUtils;

import android.content.Context;

import com.welrobex.mobile.utils.LocalDataUtils;

public class PrinterControl {

    /**
     * Both lookups return these values, and 0 is also their fallback, so an unrecognised name is
     * treated like PRINTER_TYPE_341.
     */
    public static final int PRINTER_TYPE_341 = 0;
    public static final int PRINTER_TYPE_351 = 1;
    public static final int PRINTER_TYPE_GP = 2;
    public static final int PRINTER_TYPE_RG = 3;
    public static final int PRINTER_TYPE_New_ZK = 4;
    public static final int PRINTER_TYPE_XIN_YE = 5;
    public static final int PRINTER_TYPE_HAN_YIN = 6;

    public static int getPrinterType(Context mContext) {
        // Checks run in order and the first matching substring wins, so a name containing both
        // "341" and "HY" yields PRINTER_TYPE_341.
        String printerName = LocalDataUtils.getPrinterType(mContext);
        if (printerName.contains("341")){
            return PRINTER_TYPE_341;
        } else if (printerName.contains("351")) {
            return PRINTER_TYPE_351;
        } else if (printerName.contains("Gprinter")) {
            return PRINTER_TYPE_GP;
        } else if (printerName.contains("瑞工打印机")) {
            return PRINTER_TYPE_RG;
        } else if (printerName.contains("芝柯打印机")) {
            return PRINTER_TYPE_New_ZK;
        } else if (printerName.contains("芯烨打印机")) {
            return PRINTER_TYPE_XIN_YE;
        } else if (printerName.contains("HY")) {
            return PRINTER_TYPE_HAN_YIN;
        }
        return 0;
    }
    //BQ
    public static int getBQPrinterType(Context mContext) {
        String printerName = LocalDataUtils.getBQPrinterType(mContext);
        // An empty label-printer name falls back to the general printer name; if both are empty,
        // no check matches and 0 is returned.
        if(printerName.length()<=0&&LocalDataUtils.getPrinterType(mContext).length()>0){
            printerName = LocalDataUtils.getPrinterType(mContext);
        }
        if (printerName.contains("341")){
            return PRINTER_TYPE_341;
        } else if (printerName.contains("351")) {
            return PRINTER_TYPE_351;
        } else if (printerName.contains("Gprinter")) {
            return PRINTER_TYPE_GP;
        } else if (printerName.contains("瑞工打印机")) {
            return PRINTER_TYPE_RG;
        } else if (printerName.contains("芝柯打印机")) {
            return PRINTER_TYPE_New_ZK;
        }else if(printerName.contains("HY")){
            return PRINTER_TYPE_HAN_YIN;
        } else if (printerName.contains("芯烨打印机")) {
            return PRINTER_TYPE_XIN_YE;
        }
        return 0;
    }
}
