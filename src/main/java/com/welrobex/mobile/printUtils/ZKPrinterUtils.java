/*
 * Prints waybill pages and label pages for a PrinterBean on a Bluetooth printer, using the static
 * zpSDK_2 calls. A public print method posts a start message and then handles each page the same
 * way: it opens a connection with OpenPrinter, draws one page with printeYunDanContent or
 * printBiaoQianContent, posts a page-count message on most pages and closes the connection. When
 * the pages are done it posts an end message. The connection is opened and closed only through
 * static SDK calls and is never stored in this object. Status text goes through the handler, which
 * shows toasts and, when no printer address is set, offers to open PrinterSettingActivity.
 */
package com.welrobex.mobile.printUtils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.setting.PrinterSettingActivity;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.SoundUtils;

import java.util.Timer;
import java.util.TimerTask;

import zpSDK.zpSDK.zpSDK_2;

import static zpSDK.zpSDK.zpSDK_2.*;

/**
 * 封装正控的打印sdk
 */

public class ZKPrinterUtils {
    /**
     * Used for toasts, dialogs, local settings and starting activities. OpenPrinter casts it to
     * Activity when Bluetooth is off, so only an Activity context can reach that path without a
     * ClassCastException.
     */
    private Context context;
    /**
     * Set in the constructor and fetched again by OpenPrinter on every open, so the value from the
     * constructor is replaced by the first print.
     */
    private BluetoothAdapter myBluetoothAdapter;
    /**
     * Values the handler reads from msg.arg1: START_PRINT messages go to PrintToast, and
     * CLOSE_PRINT messages go to CustomToast and may open the settings dialog.
     */
    private static final int START_PRINT = 1;
    private static final int CLOSE_PRINT = 2;
    /**
     * 专门用来播放打印提示的声音类
     */
    private SoundUtils soundUtils;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so that
     * thread must have a Looper. Print methods can then run on other threads, such as the Timer
     * thread in printAll, while toasts and the dialog run on the looper thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == START_PRINT) {
                showToast((String) msg.obj);
            } else if (msg.arg1 == CLOSE_PRINT) {
                CustomToast.showToast(context, (String) msg.obj, Toast.LENGTH_SHORT);
                // Matches by text, so this literal must stay the same as the one OpenPrinter sends
                // for an empty address; otherwise the settings dialog is no longer offered.
                if (msg.obj.equals("没有选择打印机")) {
                    jump2PrintSetting();
                }
            }
        }
    };

    private void showToast(String msg) {
        PrintToast.showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public ZKPrinterUtils(Context context) {
        this.context = context;
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        soundUtils = new SoundUtils(context);
        // Sound setup runs on its own thread so the constructor returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();
            }
        }).start();
    }

    /**
     * Returns true only when a connection is open. Each failure path posts a CLOSE_PRINT message
     * and calls zp_close before returning false. Callers then return at once, so endPrint is not
     * posted after a failure. printer must be non-null; an empty string is the case that leads to
     * the settings dialog.
     */
    private boolean OpenPrinter(String printer) {
        if (printer.equals("") || printer.length() < 1) {
            Message msg = new Message();
            msg.obj = "没有选择打印机";
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            zp_close();
            return false;
        }
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (myBluetoothAdapter == null) {
            Message msg = new Message();
            msg.obj = "读取蓝牙设备错误";
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            zp_close();
            return false;
        }
        // An address that is not a valid Bluetooth address makes getRemoteDevice throw
        // IllegalArgumentException, which nothing in this method catches.
        BluetoothDevice mBlue = myBluetoothAdapter.getRemoteDevice(printer);
        if (mBlue == null) {
            Message msg = new Message();
            msg.obj = "读取蓝牙设备错误";
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            zp_close();
            return false;
        }
        // 打开前先关闭上次的连接
        zp_close();

        // On failure the reason is read from the SDK's static ErrorMessage and shown as the toast
        // text.
        if (!zp_open(myBluetoothAdapter, mBlue)) {
            Message msg = new Message();
            String ErrerMSG = zpSDK_2.ErrorMessage;
            msg.obj = ErrerMSG;
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            zp_close();
            // When the SDK reports that the adapter is off, the system's enable-Bluetooth request
            // is started with request code 2; the result comes back to the Activity's
            // onActivityResult, not to this class.
            if (ErrerMSG.equals("蓝牙适配器没有打开")) {
                // 直接跳出来打开
                Intent openbluetooth = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ((Activity) context).startActivityForResult(openbluetooth, 2);
            }
            Log.d("error", ErrerMSG);
            return false;
        }

        return true;
    }


    // 没有选择打印机时，跳转到打印机设置界面
    private void jump2PrintSetting() {
        // The positive button starts PrinterSettingActivity; the negative button only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("去选择打印设备？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                context.startActivity(new Intent(context, PrinterSettingActivity.class));
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    // 播放打印时的声音
    private void playSound() {

        // Playback runs on a separate thread so the print loop does not wait for the sound.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.playSound(SoundUtils.zhengzaidayin);
            }
        }).start();

    }


    // 只打印标签 printIndex表示第几张标签
    public void printBiaoQian(int printIndex, int sum, PrinterBean printerBean) {

        // The start message and the sound come first, even when the guard below skips every label.
        startPrint();//显示打印提示
        playSound();
        // Prints labels at indexes printIndex through sum-1 of getBiaoQianArr, and the guard keeps
        // those get calls inside the list. Example: with printIndex 1, sum 3 and three entries,
        // entries 1 and 2 print with the page texts "第2共3页" and "第3共3页". A failed open returns
        // without endPrint.
        if (printIndex >= 0 && sum <= printerBean.getBiaoQianArr().size()) {
            for (; printIndex < sum; printIndex++) {
                // Each label opens its own connection to the label printer address, which differs
                // from the waybill address used by printYunDan.
                if (!OpenPrinter(LocalDataUtils.getBtnAddForBiaoQian(context))) {
                    return;
                }
                printBiaoQianContent(printerBean, printerBean.getBiaoQianArr().get(printIndex));
                printPageInfo("标签", printIndex, sum);
                zp_close();
            }
        }
        endPrint();
    }

    /**
     * Draws one 75 by 60 label and expects an open connection. If page creation fails, it closes
     * the connection and returns; the caller still posts the page message and calls zp_close
     * again.
     */
    private void printBiaoQianContent(PrinterBean printerBean, String hao) {
        // new lable

        if (!zp_page_create(75, 60)) {
            zp_close();

            return;
        }
        // This SDK static flag is set before each page is drawn.
        TextPosWinStyle = false;

        zp_draw_text_ex(0, 5, GlobalValue.gongSimingChen2(context), "黑体",
                6, 0, true, false, false);

        zp_draw_text_ex(0, 9.5, GlobalValue.wxShuoming, "黑体", 4, 0,
                true, false, false);

        zp_draw_text_ex(0, 17, printerBean.getHuoHao(), "黑体",
                8, 0, true, false, false);


        // The large destination text uses getMuDiDi when it is non-empty, otherwise
        // getDaoZhanWangDian. Text longer than three characters is drawn at size 14 and shorter
        // text at 16; for example, a four-character name prints at 14. getDaoZhanWangDian must be
        // non-null on both paths.
        if (printerBean.getMuDiDi() == null || printerBean.getMuDiDi().length() < 1) {
            if (printerBean.getDaoZhanWangDian().length() > 3) {
                zp_draw_text_ex(0, 32, printerBean.getDaoZhanWangDian(), "黑体",
                        14, 0, true, false, false);
            } else {
                zp_draw_text_ex(0, 32, printerBean.getDaoZhanWangDian(), "黑体",
                        16, 0, true, false, false);
            }


        } else {
            if (printerBean.getMuDiDi().length() > 3) {
                zp_draw_text_ex(0, 32, printerBean.getMuDiDi(), "黑体",
                        14, 0, true, false, false);
            } else {
                zp_draw_text_ex(0, 32, printerBean.getMuDiDi(), "黑体",
                        16, 0, true, false, false);
            }

            // When getMuDiDi is shown, getDaoZhanWangDian is added small at x 44 in parentheses,
            // so both places stay on the label.
            zp_draw_text_ex(44, 30, "(" + printerBean.getDaoZhanWangDian() + ")", "黑体",
                    5, 0, true, false, false);
        }


        // barcode
        zp_draw_barcode(2, 40, hao, BARCODE_TYPE.BARCODE_CODE128, 9, 2, 0);
        // The same code is drawn a second time, rotated 90 at x 63, so it can be read from the
        // side edge.
        zp_draw_barcode(63, 40, hao, BARCODE_TYPE.BARCODE_CODE128, 9, 2, 90);


        zp_draw_text_ex(2, 52, hao, "黑体", 4, 0, true, false, false);
        zp_draw_text_ex(2, 39, "日期:" + printerBean.getRiqi(), "黑体", 3, 0, true, false, false);
        zp_draw_text_ex(43, 40, "共", "黑体", 3, 0, true, false, false);
        zp_draw_text_ex(46, 40, printerBean.getJianShu(), "黑体", 8, 0, true, false, false);
        zp_draw_text_ex(55, 40, "件", "黑体", 3, 0, true, false, false);

        zp_draw_text_ex(43, 45, "收方:" + printerBean.getShouFangName(), "黑体",
                4, 0, true, false, false);
        zp_draw_text_ex(43, 50, "发站:" + printerBean.getFaZhanWangDian(), "黑体",
                4, 0, true, false, false);

        zp_page_print(false);
        zp_printer_status_detect();

        // The same setting that picks the compact waybill layout adds a mark-label feed here, so
        // labels and waybills line up on shared media.
        if (LocalDataUtils.getPrintYundanWithBiaoqian(context)) {
            zp_goto_mark_label(150);
        }

        zp_page_free();

        // Pauses the calling thread for 500 ms after the page is freed, before the caller closes
        // the connection.
        try {
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印之前现实提示
    private void startPrint() {
        Message msg = new Message();
        msg.arg1 = START_PRINT;
        msg.obj = "开始打印";
        handler.sendMessage(msg);
    }

    // 明确显示正在打印第几张单
    private void printPageInfo(String type, int index, int sum) {
        Message msg = new Message();
        // index counts from zero, so one is added; for example, index 0 with sum 3 shows "第1共3页".
        msg.obj = "正在打印" + type + "... 第" + (index + 1) + "共" + sum + "页";
        msg.arg1 = START_PRINT;
        handler.sendMessage(msg);
    }

    // 打印完毕后显示提示
    private void endPrint() {
        Message msg = new Message();
        msg.arg1 = CLOSE_PRINT;
        msg.obj = "打印完成";
        handler.sendMessage(msg);
    }

    // 自动连续打印运单和标签
    public void printAll(int yundanSum, final String yundanHao, final PrinterBean printerBean, final int biaoQianIndex, final int biaoQiansSum) {
        // Waybills print on the caller's thread first; labels follow on the Timer thread after
        // 3000 ms, even if printYunDan stopped early. They go through printBiaoQian, so they use
        // the label address and post their own start and end messages.
        printYunDan(yundanSum, yundanHao, printerBean);

        // 间隔三秒钟打印标签
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // 打印标签
                    printBiaoQian(biaoQianIndex, biaoQiansSum, printerBean);
                } finally {
                    // Cancelling in finally ends the Timer's thread even when printBiaoQian
                    // throws.
                    timer.cancel();
                }
            }
        }, 3000);
    }

    // 只打印运单
    public void printYunDan(int yundanSum, String yundanHao, PrinterBean printerBean) {

        startPrint();
        // The first copy uses yundanHao as the type text and posts no page message; each later
        // copy uses "货". Example: yundanSum 3 prints the first copy, then two more with "第2共3页"
        // and "第3共3页". A yundanSum of 0 or 1 prints one copy.
        if (!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
            return;
        }
        playSound();
        printeYunDanContent(yundanHao, printerBean);
        zp_close();

        if (yundanSum > 1) {
            for (int i = 1; i < yundanSum; i++) {
                if (!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
                    return;
                }
                printeYunDanContent("货", printerBean);
                printPageInfo("运单", i, yundanSum);
                zp_close();
            }
        }
        endPrint();
    }

    /**
     * Prints everything on the caller's thread with no delay, between one start message and one
     * end message. The first copy uses "客". Labels here use the waybill printer address, not the
     * label address that printBiaoQian uses.
     */
    public void printAll(int yundanSum, int biaoQianIndex, int biaoQiansSum, PrinterBean printerBean) {
        // 打印开始
        startPrint();
        if (!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
            return;
        }
        playSound();
        printeYunDanContent("客", printerBean);
        zp_close();

        if (yundanSum > 1) {
            for (int i = 1; i < yundanSum; i++) {
                if (!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
                    return;
                }
                printeYunDanContent("货", printerBean);
                printPageInfo("运单", i, yundanSum);
                zp_close();
            }
        }

        // 打印标签
        if (biaoQianIndex >= 0 && biaoQiansSum <= printerBean.getBiaoQianArr().size()) {
            for (; biaoQianIndex < biaoQiansSum; biaoQianIndex++) {
                if (!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
                    return;
                }
                printBiaoQianContent(printerBean, printerBean.getBiaoQianArr().get(biaoQianIndex));
                printPageInfo("标签", biaoQianIndex, biaoQiansSum);
                zp_close();
            }
        }

        // 打印结束
        endPrint();

    }

    // 打印历史运单
    public void printHistoryYunDan(String yundanHao, PrinterBean printerBean) {
        // 打印开始
        startPrint();
        // Prints a single copy with no page-count message.
        if (!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
            return;
        }
        playSound();
        printeYunDanContent(yundanHao, printerBean);
        zp_close();

        // 打印结束
        endPrint();
    }

    // 第一个值长度大于2时返回第一个，否则返回第二个
    private String getOnlyOne(String dao, String mu) {
        // dao must be non-null. Example: ("12", "0571") returns "0571" because "12" has only two
        // characters, while ("138", "x") returns "138".
        return (dao.length() > 2) ? dao : mu;
    }

    /**
     * Picks one of two layouts through getPrintYundanWithBiaoqian: a compact 75 by 60 page with a
     * mark-label feed, or a taller 75 by 95 page without one. type is printed in the header, and
     * the caller must hold an open connection.
     */
    private void printeYunDanContent(String type, PrinterBean printerBean) {
        if (LocalDataUtils.getPrintYundanWithBiaoqian(context)) {

            if (!zp_page_create(75, 60)) {
                zp_close();
                return;
            }

            TextPosWinStyle = false;
            // The QR code is drawn only when wxStr is non-blank. This branch checks for null, but
            // the tall branch trims without a check, so wxStr must be non-null there.
            if (GlobalValue.wxStr(context) != null && !GlobalValue.wxStr(context).trim().equals("")) {
                zp_draw_barcode2d(58, 14, GlobalValue.wxStr(context).trim(), BARCODE2D_TYPE.BARCODE2D_QRCODE, 5, 3, 3, 0);
            }

            zp_draw_text_ex(0, 5, GlobalValue.gongSimingChen2(context) + "(" + type + ")" + "  " + printerBean.getHuoHao(),
                    "黑体", 4, 0, true, false, false);

            // getMuDiDi must be non-null here. When it is non-empty the route reads from
            // getFaZhanWangDian to getMuDiDi and getDaoZhanWangDian is placed at x 55; otherwise
            // the route ends at getDaoZhanWangDian.
            if (printerBean.getMuDiDi().length() > 0) {
                zp_draw_text_ex(0, 9, GlobalValue.wxShuoming + " " + printerBean.getFaZhanWangDian() + "→" + printerBean.getMuDiDi(),
                        "黑体", 4, 0, true, false, false);

                zp_draw_text_ex(55, 13, printerBean.getDaoZhanWangDian(),
                        "黑体", 4, 0, true, false, false);
            } else {
                zp_draw_text_ex(0, 9, GlobalValue.wxShuoming + " " + printerBean.getFaZhanWangDian() + "→" + printerBean.getDaoZhanWangDian(),
                        "黑体", 4, 0, true, false, false);
            }

            zp_draw_text_ex(0, 13, "收方:" + printerBean.getShouFangName() + printerBean.getShoufangSj() + " " + printerBean.getShoufangZj(),
                    "黑体", 4, 0, true, false, false);

            zp_draw_text_box(0, 17, 76, 10, "寄方:" + printerBean.getJifangName() + " -" + printerBean.getJifangSj() + "," + printerBean.getJifangZj() + "\n"
                            + "账号:" + printerBean.getZhuanZhanHuMing() + "-" + printerBean.getZhuanZhangKaHao() + "\n"
                            + "货名:" + printerBean.getHuoMing() + " 件数:" + printerBean.getJianShu() + " 重量: " + printerBean.getZhongLiang() + " 回单: " + printerBean.getHuiDanState(),
                    "黑体", 3, 0, true, false, false);

            zp_draw_line(37, 29, 37, 55, 2);
            // In the compact layout the protocol text is cut to its first 85 characters; for
            // example, a 120-character text prints characters 0 to 84. The tall layout prints it
            // whole.
            if (GlobalValue.yunShuXieYi(context).length() > 85) {
                zp_draw_text_box(00, 32, 37, 22,
                        GlobalValue.yunShuXieYi(context).substring(0, 85), "黑体", 2.5, 0, true, false, false);
            } else {
                zp_draw_text_box(00, 32, 37, 22,
                        GlobalValue.yunShuXieYi(context), "黑体", 2.5, 0, true, false, false);
            }

            // 右边内容
            zp_draw_text_ex(38, 32, "运费:" + printerBean.getYunFei() + "  送货费:" + printerBean.getSongHuoFee(), null
                    , 3, 0, true, false, false);
            zp_draw_text_ex(38, 36, "保费:" + printerBean.getBaoFee() + "   垫付: " + printerBean.getDianFu(), null
                    , 3, 0, true, false, false);
            zp_draw_text_ex(38, 40, "代收:" + printerBean.getDaiShou() + " " + printerBean.getFuKuanFangShi(), null
                    , 3, 0, true, false, false);
            zp_draw_text_ex(38, 45, "到站收:" + printerBean.getDaoZhanZongShou(), null
                    , 4, 0, true, false, false);
            zp_draw_text_box(38, 49, 35, 10, "服务:" + printerBean.getFuWuFangShi() + " 备注:" + printerBean.getBeiZhu(), null
                    , 3, 0, true, false, false);
            zp_draw_text_ex(38, 52, "日期:" + printerBean.getRiqi(), null
                    , 3, 0, true, false, false);
            zp_page_print(false);
            zp_printer_status_detect();
            // This branch runs only when the combined-print setting is on, so the feed here
            // matches the label's conditional feed.
            zp_goto_mark_label(150);
            zp_page_free();
            // Pauses the calling thread for 1000 ms after the page is freed, before the caller
            // closes the connection.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The tall layout is used when the combined-print setting is off, and it does no
            // mark-label feed.
            if (!zp_page_create(75, 95)) {
                zp_close();
                return;
            }

            TextPosWinStyle = false;
            if (!GlobalValue.wxStr(context).trim().equals("")) {
                zp_draw_barcode2d(58, 12,
                        GlobalValue.wxStr(context).trim(),
                        BARCODE2D_TYPE.BARCODE2D_QRCODE, 5, 3, 3, 0);
            }
            zp_draw_text_ex(0, 5, printerBean.getGongSiMingChen() + "托运单",
                    "黑体", 5, 0, true, false, false);

            zp_draw_text_ex(58, 5, "[" + type + "]", "黑体", 4, 0, true,
                    false, false);

            if (printerBean.getMuDiDi().length() > 0) {

                zp_draw_text_ex(0, 11,
                        "货号:" + printerBean.getHuoHao() + " " + printerBean.getFaZhanWangDian()
                                + "→" + printerBean.getMuDiDi(), "黑体", 4.5, 0,
                        true, false, false);
            } else {
                zp_draw_text_ex(
                        0,
                        11,
                        "货号:" + printerBean.getHuoHao() + " "
                                + printerBean.getFaZhanWangDian() + "→"
                                + printerBean.getDaoZhanWangDian(), "黑体", 4.5,
                        0, true, false, false);
            }

            // One phone value is shown: getShoufangSj if it has more than two characters,
            // otherwise getShoufangZj.
            zp_draw_text_ex(0, 17, "收方:" + printerBean.getShouFangName()
                            + "-"
                            + getOnlyOne(printerBean.getShoufangSj(), printerBean.getShoufangZj()),
                    "黑体", 4, 0, true, false, false);

            zp_draw_text_box(
                    0,
                    23,
                    76,
                    15,
                    "寄方:"
                            + printerBean.getJifangName()
                            + "-"
                            + getOnlyOne(printerBean.getJifangSj(), printerBean.getJifangZj())
                            + "\n账号:"
                            + printerBean.getZhuanZhanHuMing()
                            + " "
                            + printerBean.getZhuanZhangKaHao()
                            + "\n货名:"
                            + printerBean.getHuoMing()
                            + " 件数:"
                            + printerBean.getJianShu()
                            + " 重量: "
                            + printerBean.getZhongLiang()
                            + " 回单: "
                            + printerBean.getHuiDanState(), "黑体", 4, 0, true, false,
                    false);

            // The divider at x 37 splits the protocol text on the left from the fee column, which
            // starts at x 38.
            zp_draw_line(37, 38, 37, 80, 2);
            zp_draw_text_box(0, 39, 37, 40, GlobalValue.yunShuXieYi(context),
                    "黑体", 3, 0, true, false, false);

            zp_draw_text_ex(38, 41, "运费:" + printerBean.getYunFei(), null, 4.5,
                    0, true, false, false);
            zp_draw_text_ex(38, 46, "送货费:" + printerBean.getSongHuoFee(), null,
                    4.5, 0, true, false, false);
            zp_draw_text_ex(38, 51, "保费:" + printerBean.getBaoFee(), null, 4.5,
                    0, true, false, false);
            zp_draw_text_ex(38, 56, printerBean.getFuKuanFangShi(), null, 4.5, 0,
                    true, false, false);
            zp_draw_text_ex(38, 61, "垫付:" + printerBean.getDianFu(), null, 4.5, 0,
                    true, false, false);
            zp_draw_text_ex(38, 66, "代收:" + printerBean.getDaiShou(), null, 4.5,
                    0, true, false, false);
            zp_draw_text_ex(38, 71, "到站收:" + printerBean.getDaoZhanZongShou(), null,
                    4.5, 0, true, false, false);

            zp_draw_text_ex(0, 76, "服务方式:" + printerBean.getFuWuFangShi(), null,
                    4.5, 0, true, false, false);
            zp_draw_text_box(0, 81, 37, 6, GlobalValue.wxShuoming, "黑体", 3,
                    0, true, false, false);
            zp_draw_text_ex(38, 76, "日期:" + printerBean.getRiqi(), null, 3, 0,
                    true, false, false);

            zp_draw_text_box(38, 81, 37, 6, "备注:" + printerBean.getBeiZhu(),
                    "黑体", 3, 0, true, false, false);

            zp_page_print(false);
            zp_printer_status_detect();
            zp_page_free();
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
