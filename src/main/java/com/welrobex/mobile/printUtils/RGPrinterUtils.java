/*
 * Prints fixed-layout pages from a PrinterBean through a regoPrinter object, each page drawn on a
 * 600 by 480 canvas between CON_PageStart and CON_PageEnd. Every public print entry first calls
 * checkStatue with an address read from LocalDataUtils. That call reuses or reopens the connection
 * and stores the handle in statue, and the content methods draw only while that handle is
 * positive. printAll prints the printYunDan copies at once and runs printBiaoQian three seconds
 * later on a timer thread, so both use the same printer object and handle. closeDev releases the
 * handle.
 */
package com.welrobex.mobile.printUtils;

import android.content.Context;

import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.utils.LocalDataUtils;

import java.util.Timer;
import java.util.TimerTask;

import rego.printlib.export.preDefiniation;
import rego.printlib.export.regoPrinter;

public class RGPrinterUtils {

    private regoPrinter printer;
    private Context context;
    private String address;
    /**
     * Device handle returned by CON_ConnectDevices; it starts at 0, and both content methods skip
     * all drawing unless it is positive.
     */
    private int statue;
    /**
     * Address that statue was opened for; checkStatue compares against it to decide whether to
     * reconnect, and it is null until the first connect.
     */
    private String connectedAddress;

    public RGPrinterUtils(Context context) {
        this.context = context;
        address = LocalDataUtils.getBtnAddForBiaoQian(context);
        printer = new regoPrinter(context);
    }

    /**
     * Prints one page per entry of getBiaoQianArr in the half-open range [pageStart, pageEnd),
     * each entry becoming the barcode text; pageStart 2 and pageEnd 5 print entries 2, 3 and 4. A
     * pageEnd beyond the list size prints nothing rather than a partial run, and pageStart at or
     * above pageEnd also prints nothing.
     */
    public void printBiaoQian(final int pageStart, final int pageEnd, final PrinterBean printerBean) {
        checkStatue(LocalDataUtils.getBtnAddForBiaoQian(context));
        if (statue > 0) {
            if (pageStart >= 0 && pageEnd <= printerBean.getBiaoQianArr().size()) {
                for (int i = pageStart; i < pageEnd; i++) {
                    printBiaoQianContent(printerBean, printerBean.getBiaoQianArr().get(i));
                }
            }
        }
    }

    /**
     * The copies of printYunDan print before this returns, while the range runs on the Timer's own
     * thread after 3000 ms. The task cancels its timer after its single run so that thread can
     * end.
     */
    public void printAll(int yunDanCoiles, final PrinterBean printerBean, final int pageStart, final int pageEnd) {
        printYunDan(yunDanCoiles, printerBean);
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                printBiaoQian(pageStart, pageEnd, printerBean);
                timer.cancel();
            }
        };
        timer.schedule(task, 3000);
    }

    public void printYunDan(int coils, PrinterBean printerBean) {
        // Uses a different stored address from printBiaoQian, so alternating the two makes
        // checkStatue reconnect each time.
        checkStatue(LocalDataUtils.getBtnAddForTuoYunDan(context));
        // One copy always prints, so coils of 3 gives this copy plus two from the loop, and 0 or a
        // negative value still gives one.
        printYunDanContent("", printerBean);
        if (coils > 1) {
            for (int j = 1; j < coils; j++) {
                printYunDanContent("", printerBean);
            }
        }
    }

    /**
     * Reconnects when the status query on the current handle returns non-zero or the wanted
     * address differs from connectedAddress, and otherwise reuses the open handle. The old handle
     * is closed first only if it is positive. The new handle replaces statue whatever its value,
     * and the address is recorded even when connecting failed.
     */
    private void checkStatue(String btnAddForBiaoQian) {
        if (printer.CON_QueryStatus(statue) != 0 || !btnAddForBiaoQian.equals(connectedAddress)) {
            if (statue > 0) {
                printer.CON_CloseDevices(statue);
            }

            statue = printer.CON_ConnectDevices("", btnAddForBiaoQian, 200);
            connectedAddress = btnAddForBiaoQian;
        }
    }

    /**
     * 打印运单
     */
    public void printYunDanContent(String str2, PrinterBean printerBean) {
        if (statue > 0 && printerBean != null) {
            int w = 600;
            int h = 480;
            printer.CON_PageStart(statue, true, w, h);
            printer.DRAW_SetFillMode(false);
            printer.DRAW_SetLineWidth(2);

            printer.DRAW_PrintText(statue, 4, 4, GlobalValue.gongSimingChen2(context)+""
                    +str2+""+printerBean.getHuoHao(), 32);
            // A null or empty getMuDiDi leaves it out of the route line; otherwise it sits between
            // the two WangDian values.
            if (printerBean.getMuDiDi()==null || printerBean.getMuDiDi().equals("")) {
                printer.DRAW_PrintText(statue, 4, 40, GlobalValue.wxShuoming +
                        printerBean.getFaZhanWangDian()+""+printerBean.getDaoZhanWangDian(), 32);
            }else {
                printer.DRAW_PrintText(statue, 4, 40, GlobalValue.wxShuoming +
                        printerBean.getFaZhanWangDian()+""+printerBean.getMuDiDi()+""
                        +printerBean.getDaoZhanWangDian()+"", 32);
            }

            printer.DRAW_PrintText(statue, 4, 76, ""+printerBean.getShouFangName()
                    +printerBean.getShoufangSj()+" "+printerBean.getShoufangZj(), 32);
            // The 200 by 200 QR code starts at (350, 112), to the right of the text rows that
            // begin at the same y.
            printer.DRAW_Print1D2DBarcode(statue, preDefiniation.BarcodeType.BT_QRcode.getValue(),
                    350, 112, 200, 200, GlobalValue.wxStr(context));
            printer.DRAW_PrintText(statue, 4, 112, ""+printerBean.getJifangName()
                    +printerBean.getJifangSj()+" "+printerBean.getJifangZj(), 24);
            printer.DRAW_PrintText(statue, 4, 140, ""+printerBean.getZhuanZhanHuMing()
                    +printerBean.getZhuanZhangKaHao(), 24);
            printer.DRAW_PrintText(statue, 4, 168, ""+printerBean.getHuoMing()
                    +printerBean.getJianShu()+printerBean.getZhongLiang(), 24);
            printer.DRAW_PrintText(statue, 4, 206, ""+printerBean.getYunFei()+printerBean.getHuiDanState()
                    +printerBean.getSongHuoFee() + printerBean.getBaoFee()
                    +printerBean.getDianFu()+printerBean.getDaiShou()+" "+printerBean.getFuKuanFangShi(), 24);

            printer.DRAW_PrintText(statue, 4, 258,""+printerBean.getDaoZhanZongShou(), 32);

            printer.DRAW_PrintText(statue, 4, 294,
                    ""+printerBean.getFuWuFangShi()+printerBean.getBeiZhu()
                            +printerBean.getRiqi(), 24);

            // Rule across the page at y 326, below the last text row at 294, with the closing text
            // 10 dots under it.
            printer.DRAW_PrintLine(statue, 4, 296+30,590,296+30);
            printer.DRAW_PrintText(statue, 4, 296+40, GlobalValue.yunShuXieYi(context), 24);
            printer.CON_PageEnd(statue, 0);

            // When this setting is on, one ASCII form feed byte (0x0C) follows the page;
            // printBiaoQianContent sends it every time.
            if (LocalDataUtils.getPrintYundanWithBiaoqian(context)){
                byte c = 0x0C;
                byte[] b = new byte[1];
                b[0] = c;
                printer.ASCII_PrintBuffer(statue, b, 1);
            }
        }
    }


    /**
     * 打印标签
     */
    public void printBiaoQianContent(PrinterBean printerBean, String str) {
        if (statue > 0 && printerBean != null) {
            int w = 600;
            int h = 480;
            printer.CON_PageStart(statue, true, w, h);
            printer.DRAW_SetFillMode(false);
            printer.DRAW_SetLineWidth(2);

            // This barcode starts at x 480 (w minus 120) and takes an extra final argument of 90,
            // unlike the second barcode at (6, 300).
            printer.DRAW_Print1D2DBarcode(statue, preDefiniation.BarcodeType.BT_CODE128.getValue(),
                    w-120, 12, 300, 80, str, 90);
            printer.DRAW_PrintText(statue, 12, 12, GlobalValue.gongSimingChen2(context),48);
            printer.DRAW_PrintText(statue, 12, 64, GlobalValue.wxShuoming,32);

            printer.DRAW_PrintText(statue, 12, 100, printerBean.getHuoHao(),72);
            // Same null-or-empty rule as the yunDan route line, applied to the large destination
            // text.
            if (printerBean.getMuDiDi()==null || printerBean.getMuDiDi().equals("")) {
                printer.DRAW_PrintText(statue, 12, 170, printerBean.getDaoZhanWangDian(),84);
            }else {
                printer.DRAW_PrintText(statue, 12, 170, printerBean.getMuDiDi()+""+printerBean.getDaoZhanWangDian()+"",84);
            }

            printer.DRAW_PrintText(statue, 12, 260, ""+printerBean.getRiqi(),24);
            printer.DRAW_PrintText(statue, 350, 300,""+printerBean.getJianShu()+"",32);
            printer.DRAW_PrintText(statue, 350, 340, ""+printerBean.getShouFangName(),32);
            printer.DRAW_PrintText(statue, 350, 380, ""+printerBean.getFaZhanWangDian(),32);

            printer.DRAW_Print1D2DBarcode(statue, preDefiniation.BarcodeType.BT_CODE128.getValue(),
                    6, 300, 300, 80, str);
            printer.DRAW_PrintText(statue, 24, 385,str,24);

            printer.CON_PageEnd(statue, 0);

            // A form feed after every page, so each range entry ends with its own feed.
            byte c = 0x0C;
            byte[] b = new byte[1];
            b[0] = c;
            printer.ASCII_PrintBuffer(statue, b, 1);
        }
    }



    /**
     * 关闭对象
     */
    public void closeDev() {
        if (printer != null) {
            // statue keeps its value after closing, so the next print relies on checkStatue's
            // status query to decide whether to reconnect.
            printer.CON_CloseDevices(statue);
        }
    }

}
