/*
 * Prints two fixed sample layouts on a Bluetooth label printer whose address is read through
 * LocalDataUtils. Each print method builds its own zpBluetoothPrinter, connects, sets a 600 by 480
 * page, draws text and barcodes at absolute coordinates, prints and disconnects, so no connection
 * is kept between calls. The Context is the only state the methods share.
 */
package com.welrobex.mobile.printUtils;

import android.content.Context;

import com.welrobex.mobile.utils.LocalDataUtils;

import zpSDK.zpSDK.zpBluetoothPrinter;

/**
 * 蓝牙打印机的打印实现
 */
public class ZiCoxPrinter {
    /**
     * Used both to build each printer object and to read the stored printer address.
     */
    private Context context;

    public ZiCoxPrinter(Context context) {
        this.context = context;
    }


    public void printYunDan() {
        zpBluetoothPrinter zpbp = new zpBluetoothPrinter(context);
        // A failed connection ends the method before any drawing, so nothing is printed and
        // nothing needs disconnecting.
        if (!zpbp.connect(LocalDataUtils.getBtnAddForBiaoQian(context))) {
            return;
        }

        // Page size in printer units; every x and y below has to fall inside it, e.g. the
        // right-hand column begins at x 310.
        zpbp.pageSetup(600, 480);

        zpbp.drawText(0, 2, "公司名称", 3, 0, 1, false, false);
        zpbp.drawText(0, 36, "发站- 到站", 3, 0, 1, false, false);
        zpbp.drawText(0, 70, "收方", 3, 0, 1, false, false);
        zpbp.drawText(0, 104, "寄方：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(0, 130, "账号：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(0, 156, "货名：6846846464", 2, 0, 1, false, false);
        // Unlike the other calls, this one passes extra bounds (290, 240) for the long text, and
        // 290 stays left of the column that starts at x 310.
        zpbp.drawText(0, 192, 290, 240, "这是测试电话费可敬的萨科技被罚款芦笋杂打飞机你可能把伤口绝大部分的教案上发布的撒", 2, 0, 0, false,
                false);
        zpbp.drawText(310, 192, "运费：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(310, 222, "送货费：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(310, 252, "保费：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(310, 282, "代收：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(310, 312, "到站收：6846846464", 3, 0, 1, false, false);
        zpbp.drawText(310, 348, "服务：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(310, 378, "日期：6846846464", 2, 0, 1, false, false);
        zpbp.drawText(310, 408, "备注：6846846464", 2, 0, 1, false, false);

        // Sends the drawn page to the printer; disconnect runs only after this returns.
        zpbp.print(0, 1);
        zpbp.disconnect();
    }

    public void disCon() {

    }

    public void printBiaoQian() {
        zpBluetoothPrinter zpbp = new zpBluetoothPrinter(context);

        zpbp.connect(LocalDataUtils.getBtnAddForBiaoQian(context));

        zpbp.pageSetup(600, 480);

        zpbp.drawText(0, 2, "公司名称", 5, 0, 0, false, false);

        zpbp.drawText(0, 62, "100048-3", 7, 0, 0, false, false);

        zpbp.drawText(0, 142, "西安", 7, 0, 0, false, false);

        zpbp.drawText(0, 242, "日期2018", 2, 0, 1, false, false);
        // The same barcode is drawn twice, at x 0 and at x 450; the two calls differ only in their
        // boolean argument.
        zpbp.drawBarCode(0, 272, "23423415211521", 1, false, 2, 100);
        zpbp.drawBarCode(450, 272, "23423415211521", 1, true, 2, 100);

        zpbp.drawText(0, 382, "23423415211521", 2, 0, 0, false, false);

        zpbp.drawText(0, 412, "离家存", 2, 0, 0, false, false);
        zpbp.drawText(350, 302, "共3件", 5, 0, 0, false, false);
        zpbp.drawText(350, 362, "收方：", 3, 0, 0, false, false);
        zpbp.drawText(350, 402, "发站：", 3, 0, 0, false, false);

        zpbp.print(0, 1);
        zpbp.disconnect();
    }

}
