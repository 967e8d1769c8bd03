/*
 * Prints waybills, parcel labels, receipt slips and a test page on a Bluetooth printer, reading
 * every field from a PrinterBean and drawing through the JPL page API of YRPrinter. Each public
 * print method runs the same sequence: startPrint, then OpenPrinter with an address read from
 * LocalDataUtils, then one or more content methods, then exitGPL and endPrint. Each content method
 * calls intoGPL, starts a page, draws text, lines, barcodes and text areas, then ends and prints
 * the page. Progress and errors are posted as Messages to the Handler, whose arg1 code selects a
 * toast, a settings dialog, a Bluetooth-enable request or a resume dialog. fStart, fEnd and
 * fPrinterBean carry the resume position from breakPrint to that dialog.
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
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.printCore.printer.Printer_define;
import com.welrobex.mobile.printCore.printer.YRPrinter;
import com.welrobex.mobile.printCore.printer.jpl.Barcode;
import com.welrobex.mobile.printCore.printer.jpl.JPL;
import com.welrobex.mobile.printCore.printer.jpl.Page;
import com.welrobex.mobile.printCore.printer.jpl.Text;
import com.welrobex.mobile.setting.PrinterSettingActivity;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.NumberToCN;
import com.welrobex.mobile.utils.SoundUtils;
import com.welrobex.mobile.utils.UserUtils;

public class YRPrinterUtils {

    /**
     * Point sizes passed as the font-size argument of text.drawOut; the long waybill layouts use
     * them in place of literal numbers.
     */
    private static final int SIZE_16 = 16;
    private static final int SIZE_24 = 24;
    private static final int SIZE_32 = 32;
    private static final int SIZE_40 = 40;
    private static final int SIZE_56 = 56;
    private static final int SIZE_64 = 64;
    private static final int SIZE_72 = 72;
    private static final int SIZE_80 = 80;

    /**
     * Message.arg1 codes that the Handler switches on; START_PRINT and CLOSE_PRINT carry a String
     * in obj, while CoverOpen and NoPaper carry none.
     */
    private static final int START_PRINT = 0x01;
    private static final int CLOSE_PRINT = 0x02;
    private static final int CoverOpen = 0x03;
    private static final int NoPaper = 0x04;

    /**
     * Used for toasts, dialogs, preference lookups and starting activities, so it must be able to
     * host an AlertDialog; the Bluetooth branch of the Handler also casts it to Activity.
     */
    private Context context;

    /**
     * Resume state written by breakPrint just before it posts CoverOpen or NoPaper, and read back
     * by the Handler when it builds the continue dialog.
     */
    private int fStart;
    private int fEnd;
    private PrinterBean fPrinterBean;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, so construct it on the UI thread; the print methods, which may run on worker
     * threads, can then post toasts and dialogs through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // START_PRINT only shows the text in obj; startPrint and printPageInfo send it.
            if (msg.arg1 == START_PRINT) {
                Log.d("ppp", "打印开始");
                PrintToast.showToast(context, (String) msg.obj, Toast.LENGTH_SHORT);
            } else if (msg.arg1 == CLOSE_PRINT) {
                Log.d("ppp", "打印完成");
                PrintToast.showToast(context, (String) msg.obj, Toast.LENGTH_SHORT);
                // The match is on the exact message text set in OpenPrinter, so editing either
                // string there without editing it here silently drops the follow-up action.
                if (msg.obj.equals("没有选择打印机")) {
                    jump2PrintSetting();
                } else if (msg.obj.equals("读取蓝牙设备错误")) {
                    // Requests that the user enable Bluetooth; the cast means this branch throws
                    // ClassCastException if context is not an Activity.
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ((Activity) context).startActivityForResult(intent, CLOSE_PRINT);
                }
            } else if (msg.arg1 == CoverOpen) {
                // Both status codes open the same dialog with the position saved by breakPrint;
                // only the title text differs.
                showContinuePrintDialog(CoverOpen, fStart, fEnd, fPrinterBean);
            } else if (msg.arg1 == NoPaper) {
                showContinuePrintDialog(NoPaper, fStart, fEnd, fPrinterBean);
            }
        }

        ;
    };
    /**
     * Built once per instance for the JLP351 model; OpenPrinter closes and reopens this same
     * object for each print job rather than creating a new one.
     */
    private YRPrinter yrPrinter;
    /**
     * May be null on devices without Bluetooth; OpenPrinter re-reads it and startPrint checks it
     * before use.
     */
    private BluetoothAdapter myBluetoothAdapter;
    private SoundUtils soundUtils;

    /**
     * Sound initialisation runs on its own thread so the constructor returns at once; a playSound
     * call that comes right after construction may run before launchOrderInit has finished.
     */
    public YRPrinterUtils(Context context) {
        this.context = context;
        yrPrinter = new YRPrinter(Printer_define.PRINTER_MODEL.JLP351);
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        soundUtils = new SoundUtils(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();
            }
        }).start();
    }

    /**
     * Safe to call with no open connection only as far as YRPrinter.close allows; OpenPrinter
     * calls it before every open so an earlier connection is dropped first.
     */
    public void closePrinter() {
        if (yrPrinter != null)
            yrPrinter.close();
    }

    /*
    * 连接打印机
    * */
    private boolean OpenPrinter(String btAdd) {
        // Connects to the printer at btAdd and returns true only when the open succeeded, the
        // Bluetooth wait passed and isOpen is set; each early false return posts a CLOSE_PRINT
        // message except the last two checks, which return quietly.
        Log.d("ppp", btAdd);
        // Re-reads the default adapter rather than trusting the field, so the null check below
        // reflects the current device state.
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter at all: posts the error text that makes the Handler ask to enable Bluetooth,
        // then calls exitGPL before giving up.
        if (myBluetoothAdapter == null) {
            Message msg = new Message();
            msg.obj = "读取蓝牙设备错误";
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            yrPrinter.jpl.exitGPL(1000);
            return false;
        }

        // An empty address means no printer was picked in settings; the posted text makes the
        // Handler offer to open PrinterSettingActivity.
        if (btAdd.equals("") || btAdd.length() < 1) {
            Message msg = new Message();
            msg.obj = "没有选择打印机";
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            yrPrinter.jpl.exitGPL(1000);
            return false;
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address, so btAdd must
        // be a valid Bluetooth hardware address string, not just non-empty.
        BluetoothDevice bt = myBluetoothAdapter.getRemoteDevice(btAdd);
        if (bt == null) {
            Message msg = new Message();
            msg.obj = "读取蓝牙设备错误";
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            yrPrinter.jpl.exitGPL(1000);
            yrPrinter.close();
            return false;
        }

        // Ongoing discovery slows Bluetooth connections, so it is cancelled before the connect and
        // checked again after wakeUp.
        if (myBluetoothAdapter.isDiscovering())
            myBluetoothAdapter.cancelDiscovery();
        //连接打印机
        closePrinter();
        // On a failed open the user sees "连接失败"; wakeUp and closePrinter are still called so the
        // shared yrPrinter is left closed for the next attempt.
        if (!yrPrinter.open(btAdd)) {
            Message msg = new Message();
            msg.obj = "连接失败";
            msg.arg1 = CLOSE_PRINT;
            handler.sendMessage(msg);
            yrPrinter.jpl.exitGPL(1000);
            yrPrinter.wakeUp();
            closePrinter();
            return false;
        }

        //唤醒打印机
        if (yrPrinter != null) {
            // The null check always passes here, since yrPrinter is assigned in the constructor
            // and used above; wakeUp is sent before waiting for the link.
            yrPrinter.wakeUp();
        }

        if (myBluetoothAdapter.isDiscovering()) {
            myBluetoothAdapter.cancelDiscovery();
        }

        // Waits up to 5000 ms; a timeout returns false without posting any message, so the caller
        // stops and the user sees only the earlier "开始打印" toast.
        if (!yrPrinter.waitBluetoothOn(5000))
            return false;

        // Final guard on the connection flag set by YRPrinter; the caller aborts the whole job
        // when this is false.
        if (!yrPrinter.isOpen) {
            return false;
        }

        return true;
    }

    /*
    * 跳转打印机设置
    * */
    private void jump2PrintSetting() {
        // Asks whether to go pick a printer; "确定" opens PrinterSettingActivity, and "取消" has a
        // null listener, so it only dismisses.
        AlertDialog.Builder Builder = new AlertDialog.Builder(context)
                .setTitle("去选择打印设备？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Started with a plain startActivity, so nothing here learns which printer
                        // was chosen; the user must start printing again afterwards.
                        context.startActivity(new Intent(context, PrinterSettingActivity.class));
                    }
                });
        Builder.setNegativeButton("取消", null);
        Builder.show();
    }

    //正在打印
    private void playSound() {
        // Played on a worker thread so the announcement does not hold up the print job that
        // follows.
        new Thread(new Runnable() {

            @Override
            public void run() {
                soundUtils.playSound(SoundUtils.zhengzaidayin);
            }
        }).start();
    }

    /*
    * 打印标签
    * */
    private void print58BiaoQianContent(PrinterBean printerBean, String shoufanghuoHao) {


        // Compact label layout for the 58 mm option: the page starts at x = 120 and is 480 by 320,
        // against 600 by 480 for the full label. If page.start fails, the method returns with
        // nothing printed and no sleep.
        yrPrinter.jpl.intoGPL(1000);
        JPL printer = yrPrinter.jpl;
        //开始打印
        if (!printer.page.start(120, 0, 480, 320, Page.PAGE_ROTATE.x0))
            return;
        // Sender line prefers the user's note from UserUtils and falls back to the company name;
        // both lookups go through preferences on each call.
        String sendername = "";
        if (UserUtils.getUserBeizhu(MyApp.getContext()).length() > 0) {
            sendername = UserUtils.getUserBeizhu(MyApp.getContext());
        } else {
            sendername = GlobalValue.gongSimingChen2(context);
        }

        // Caps the sender text at 10 characters so it fits the first line, e.g. a 14-character
        // name keeps only its first 10.
        if (sendername.length() > 10) {
            sendername = sendername.substring(0, 10);
        }

//公司名称
        printer.text.drawOut(0, 2, sendername, 32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//微信
        printer.text.drawOut(0, 35, GlobalValue.wxShuoming(MyApp.getContext()), 32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//货号
        printer.text.drawOut(0, 70, printerBean.getHuoHao(), 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

//目的地及其到站

        if (!printerBean.getMuDiDi().equals("") && printerBean.getMuDiDi() != null) {

            // With a destination set, it is drawn at x = 10 and the arrival station follows in
            // parentheses at x = 220; without one, the arrival station alone takes the large slot.
            printer.text.drawOut(10, 120, printerBean.getMuDiDi(), 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(220, 120, "(" + printerBean.getDaoZhanWangDian() + ")", 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        } else {
            printer.text.drawOut(10, 120, printerBean.getDaoZhanWangDian(), 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        }


//日期
        printer.text.drawOut(0, 175, "日期:" + printerBean.getRiqi(), 16, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

//一维码
        printer.barcode.code128(Printer_define.ALIGN.LEFT, 0, 500, 195, 60, Barcode.BAR_UNIT.x3, Barcode.BAR_ROTATE.ANGLE_0, shoufanghuoHao);
//底部输出货号地址
        printer.text.drawOut(0, 255, shoufanghuoHao + "  " + printerBean.getShoufangDizhi(), 24, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//件数
        printer.text.drawOut(280, 165, "共" + printerBean.getJianShu() + "件", 32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        //设置文字区域
        printer.textarea.setArea(280, 200, 200, 100);
        //设置行间距
        printer.textarea.setSpace(4, 4);
        //设置粗体
        printer.textarea.setFontBold(true);
        //设置字体
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
        //设置区域打印内容，允许换行
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "收方:" + printerBean.getShouFangName()
                + "\n发站:" + printerBean.getFaZhanWangDian());

        //结束打印
        printer.page.end();
        //打印输出
        printer.page.print();
        // Feeds to the start of the next label only when the waybill-with-label option is on, the
        // same preference that picks the label-sized waybill layout.
        if (LocalDataUtils.getPrintYundanWithBiaoqian(context))
            printer.feedNextLabelBegin();
        // The 500 ms pause after each label spaces out consecutive pages; an interrupt only prints
        // the trace, and the caller's loop goes on to the next label.
        try {
            //睡眠
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Logs the cover and printing flags as YRPrinter last stored them; nothing here refreshes
        // them, so they may be stale.
        Log.d("tag", "yrPrinter.isCoverOpen:" + yrPrinter.isCoverOpen + "  yrPrinter.isPrinting:" + yrPrinter.isPrinting);
    }

    /**
     * Receipt slip, printed once per job ahead of the labels when enabled; same sender and
     * destination rules as the labels, on a full 600 by 480 page with larger fonts.
     */
    private void printHuiDanContent(PrinterBean printerBean) {


        // Enters label mode on every page; the matching exitGPL is called once by the public
        // method after all pages.
        yrPrinter.jpl.intoGPL(1000);
        JPL printer = yrPrinter.jpl;
        //开始打印
        if (!printer.page.start(0, 0, 600, 480, Page.PAGE_ROTATE.x0))
            return;
        // Same sender selection and 10-character cap as the label layouts, so a change in one
        // should be mirrored in the others.
        String sendername = "";
        if (UserUtils.getUserBeizhu(MyApp.getContext()).length() > 0) {
            sendername = UserUtils.getUserBeizhu(MyApp.getContext());
        } else {
            sendername = GlobalValue.gongSimingChen2(context);
        }
        if (sendername.length() > 10) {
            sendername = sendername.substring(0, 10);
        }
//公司名称
        printer.text.drawOut(0, 2, sendername, 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//微信
        printer.text.drawOut(0, 55, GlobalValue.wxShuoming(MyApp.getContext()), 32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//货号
        printer.text.drawOut(0, 87, printerBean.getHuoHao(), 72, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

//目的地及其到站

        if (!printerBean.getMuDiDi().equals("") && printerBean.getMuDiDi() != null) {

            // The destination is drawn at size 96, and the arrival station sits lower at y = 200
            // and further right at x = 280 so the two do not overlap.
            printer.text.drawOut(10, 160, printerBean.getMuDiDi(), 96, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(280, 200, "(" + printerBean.getDaoZhanWangDian() + ")", 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        } else {
            printer.text.drawOut(10, 160, printerBean.getDaoZhanWangDian(), 96, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        }


//地址
        printer.text.drawOut(0, 405, printerBean.getShoufangDizhi(), 24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        //设置文字区域
        printer.textarea.setArea(50, 260, 500, 100);
        //设置行间距
        printer.textarea.setSpace(4, 4);
        //设置粗体
        printer.textarea.setFontBold(true);
        //设置字体
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_16x32, Printer_define.FONT_ID.GBK_32x32);
        //设置区域打印内容，允许换行
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "收方:" + printerBean.getShouFangName()
                + "\n发站:" + printerBean.getFaZhanWangDian());

        // Date is drawn last, below the address at y = 405, near the bottom of the 480-high page.
        printer.text.drawOut(0, 420, "日期:" + printerBean.getRiqi(), 24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        //结束打印
        printer.page.end();
        //打印输出
        printer.page.print();
        // Same option-controlled feed as the labels, so a receipt is followed by a feed only when
        // the label-style waybill option is set.
        if (LocalDataUtils.getPrintYundanWithBiaoqian(context))
            printer.feedNextLabelBegin();
        try {
            //睡眠
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d("tag", "yrPrinter.isCoverOpen:" + yrPrinter.isCoverOpen + "  yrPrinter.isPrinting:" + yrPrinter.isPrinting);
    }

    /**
     * Chooses between the 58 mm layout and the full-size label by the getIsPrintBQUse58
     * preference; shoufanghuoHao is the per-label entry taken from getBiaoQianArr.
     */
    private void printBiaoQianContent(PrinterBean printerBean, String shoufanghuoHao) {

        if (LocalDataUtils.getIsPrintBQUse58(context)) {
            print58BiaoQianContent(printerBean, shoufanghuoHao);
        } else {
            // The full-size label shares the 600 by 480 page and the header rows of the receipt
            // slip, then adds the delivery area, two barcodes and the piece count.
            yrPrinter.jpl.intoGPL(1000);
            JPL printer = yrPrinter.jpl;
            //开始打印
            if (!printer.page.start(0, 0, 600, 480, Page.PAGE_ROTATE.x0))
                return;
            // Sender rule as in the other layouts: user note if non-empty, else company name, then
            // at most 10 characters.
            String sendername = "";
            if (UserUtils.getUserBeizhu(MyApp.getContext()).length() > 0) {
                sendername = UserUtils.getUserBeizhu(MyApp.getContext());
            } else {
                sendername = GlobalValue.gongSimingChen2(context);
            }
            if (sendername.length() > 10) {
                sendername = sendername.substring(0, 10);
            }
//公司名称
            printer.text.drawOut(0, 2, sendername, 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//微信
            printer.text.drawOut(0, 55, GlobalValue.wxShuoming(MyApp.getContext()), 32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//货号
            printer.text.drawOut(0, 87, printerBean.getHuoHao(), 72, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

//目的地及其到站
            String songhuoquyu = "";
            // "请选择" is the unselected value of the delivery area, so it is blanked to keep it off
            // the label; any other value, including "0", is printed as-is.
            if (printerBean.getSongHuoQuYu().equals("请选择")) {
                songhuoquyu = "";
            } else {
                songhuoquyu = (printerBean.getSongHuoQuYu());
            }

            // With a destination, the arrival station and delivery area share one smaller
            // parenthesised line, e.g. "(站A:区B)"; an empty area still prints the colon, as in
            // "(站A:)".
            if (!printerBean.getMuDiDi().equals("") && printerBean.getMuDiDi() != null) {

                printer.text.drawOut(10, 160, printerBean.getMuDiDi(), 96, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                printer.text.drawOut(280, 200, "(" + printerBean.getDaoZhanWangDian() + ":" + songhuoquyu + ")", 32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            } else {
                // Without a destination, a non-empty delivery area takes the large slot and the
                // station moves into the parentheses; with neither, the station alone is printed
                // large.
                if (songhuoquyu.length() > 0) {
                    printer.text.drawOut(10, 160, songhuoquyu, 96, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                    printer.text.drawOut(280, 200, "(" + printerBean.getDaoZhanWangDian() + ")", 48, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                } else {
                    printer.text.drawOut(10, 160, printerBean.getDaoZhanWangDian(), 96, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                }
            }


//日期
            printer.text.drawOut(0, 255, "日期:" + printerBean.getRiqi(), 24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//一维码
            printer.barcode.code128(Printer_define.ALIGN.LEFT, 480, 500, 270, 80, Barcode.BAR_UNIT.x2, Barcode.BAR_ROTATE.ANGLE_270, shoufanghuoHao);
            // The value is encoded twice: one barcode rotated 270 degrees with the narrower x2
            // unit, one horizontal with x3, so either orientation can be scanned.
            printer.barcode.code128(Printer_define.ALIGN.LEFT, 0, 500, 285, 80, Barcode.BAR_UNIT.x3, Barcode.BAR_ROTATE.ANGLE_0, shoufanghuoHao);


            // Prints the barcode value as text under the horizontal barcode, before the recipient
            // address at y = 405.
            printer.text.drawOut(0, 370, shoufanghuoHao, 32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//底部输出货号地址
            printer.text.drawOut(0, 405, printerBean.getShoufangDizhi(), 24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
//件数

            printer.text.drawOut(350, 280, "共       件", 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            // The piece count is drawn at size 72 inside the gap left by the spaces in "共       件"
            // drawn just above at size 36, so the spacing of that string and these coordinates
            // must change together.
            printer.text.drawOut(385, 260, printerBean.getJianShu(), 72, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            //设置文字区域
            printer.textarea.setArea(350, 330, 200, 100);
            //设置行间距
            printer.textarea.setSpace(4, 4);
            //设置粗体
            printer.textarea.setFontBold(true);
            //设置字体
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_16x32, Printer_define.FONT_ID.GBK_32x32);
            //设置区域打印内容，允许换行
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "收方:" + printerBean.getShouFangName()
                    + "\n发站:" + printerBean.getFaZhanWangDian());

            //结束打印
            printer.page.end();
            //打印输出
            printer.page.print();
            // Optional feed, then the same 500 ms pause as the 58 mm layout, so the printBiaoQian
            // loop is paced the same for both sizes.
            if (LocalDataUtils.getPrintYundanWithBiaoqian(context))
                printer.feedNextLabelBegin();
            try {
                //睡眠
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Diagnostic log of the status flags as last stored in YRPrinter, repeated after each
            // label.
            Log.d("tag", "yrPrinter.isCoverOpen:" + yrPrinter.isCoverOpen + "  yrPrinter.isPrinting:" + yrPrinter.isPrinting);
        }

    }

    //打印标签
    //打印开始页码，打印结束页码，运单信息
    public void printBiaoQian(int startPage, int endPage, PrinterBean printerBean) {

        //开始打印
        startPrint();
        //连接打印机
        if (!OpenPrinter(LocalDataUtils.getBtnAddForBiaoQian(context))) {
            // When the connection fails the method returns before endPrint and exitGPL, leaving
            // OpenPrinter's own message as the only feedback.
            return;
        }
        //播放声音提示
        playSound();
        //打印回单
        if (LocalDataUtils.getPrintHuidan(context) && printerBean.getHuiDanState().equals("有")) {
            // The receipt slip goes out before any label, but only when both the preference and
            // the bean's receipt state "有" allow it.
            printHuiDanContent(printerBean);
        }
        // startPage is inclusive and endPage exclusive, both indices into getBiaoQianArr; e.g. 2
        // and 5 print entries 2, 3 and 4.
        int shouFangStart = startPage;
        int shouFangEnd = endPage;

        // A range outside the list prints no labels, yet label mode is still left and "打印完成" is
        // still shown; a start equal to or past the end does the same.
        if (shouFangStart >= 0 && shouFangEnd <= printerBean.getBiaoQianArr().size()) {
            // Each pass prints one label, then posts a progress toast; the 500 ms sleep inside
            // printBiaoQianContent paces the loop.
            for (int index = shouFangStart; index < shouFangEnd; index++) {
                // Each entry of getBiaoQianArr is both the barcode value
                // and the text printed under it.
                String biaoQianStr = printerBean.getBiaoQianArr().get(index);
                printBiaoQianContent(printerBean, biaoQianStr);
                // Progress is reported after each label, so the toast follows the page it reports
                // on.
                printPageInfo("标签", index, shouFangEnd);
            }
        }

        //退出标签模式
        yrPrinter.jpl.exitGPL(1000);

        //结束打印
        endPrint();
    }

    /**
     * Reads the printer status with a 1000 ms timeout and returns true when printing should stop.
     * Cover-open is checked before no-paper, so with both set only the cover dialog appears.
     */
    private boolean breakPrint(int page, int allPage, PrinterBean printerBean) {

        // page and allPage are the range bounds that the continue dialog later hands to
        // printBiaoQian, so they must be label indices in the same scheme.
        Log.d("data", "page  " + page);

        //读取打印机状态
        yrPrinter.getPrinterState(1000);
        // Logs the no-paper and printing flags just refreshed by getPrinterState.
        Log.d("data", "statue  " + yrPrinter.isNoPaper + "  " + yrPrinter.isPrinting);
        // The resume fields are written before the message is sent, so the Handler, which reads
        // them later on its own thread, sees this job's position.
        if (yrPrinter.isCoverOpen) {
            fStart = page;
            fEnd = allPage;
            fPrinterBean = printerBean;
            Message msg = new Message();
            msg.arg1 = CoverOpen;
            handler.sendMessage(msg);
            return true;
        }
        // Same save-and-notify path as the cover case, with the no-paper code choosing the dialog
        // text.
        if (yrPrinter.isNoPaper) {
            fStart = page;
            fEnd = allPage;
            fPrinterBean = printerBean;
            Message msg = new Message();
            msg.arg1 = NoPaper;
            handler.sendMessage(msg);
            return true;
        }
        // false means the printer reported neither fault, so the caller may keep printing.
        return false;
    }

    /**
     * Offers to resume label printing after a printer fault. The first item reprints from page - 1
     * and the second restarts at page, both up to allPage; e.g. page = 3 and allPage = 6 gives
     * indices 2 to 5 or 3 to 5.
     */
    private void showContinuePrintDialog(int statu, int page, int allPage, PrinterBean printerBean) {

        // Copied into final locals because the anonymous listener needs effectively final values,
        // and the fields may be overwritten by a later fault before the user answers.
        final int pageStart = page;
        final int pageEnd = allPage;
        final PrinterBean printerBean1 = printerBean;


        // An unknown status leaves the title as just the page line.
        String strStatue = "";
        if (statu == CoverOpen) {
            strStatue = "打印机纸仓盖未关闭";
        } else if (statu == NoPaper) {
            strStatue = "打印机缺纸";
        }
        // The title shows the raw page value; with page = 0 the first item passes -1, which fails
        // the range check in printBiaoQian and prints nothing.
        AlertDialog.Builder Builder = new AlertDialog.Builder(context)
                .setTitle(strStatue + "\n当前打印第" + page + "页");
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick an item
        // or press "关闭", which has a null listener and only closes.
        Builder.setCancelable(false);
        Builder.setPositiveButton("关闭", null);
        // The chosen item index i maps directly to the resume choice: 0 repeats the current page,
        // 1 moves on.
        Builder.setItems(new String[]{"继续当前页", "打印下一页"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int i) {
                // Each choice starts a new thread because printBiaoQian connects, sleeps and
                // blocks, and this listener runs on the UI thread.
                if (i == 0) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Calls the full public method, so the job reconnects, plays the sound
                            // and may print the receipt slip again before the labels.
                            printBiaoQian(pageStart - 1, pageEnd, printerBean1);
                        }
                    }).start();
                } else if (i == 1) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the interrupted page and continues from the next index.
                            printBiaoQian(pageStart, pageEnd, printerBean1);
                        }
                    }).start();
                }
            }
        });
        // The dialog is shown from the Handler, so it appears on the thread that built this
        // object.
        Builder.show();
    }

    //开始打印
    private void startPrint() {
        // A missing adapter only shows a toast; the method still posts "开始打印", and OpenPrinter
        // then reports the failure and stops.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            CustomToast.showToast(context, "没有找到蓝牙适配器", Toast.LENGTH_LONG);
        }
        //请求开启蓝牙适配器
        if (myBluetoothAdapter != null && !myBluetoothAdapter.isEnabled()) {
            // Uses the constructor's adapter reference; startActivity returns no result, so the
            // print job carries on while the enable prompt is showing and relies on OpenPrinter's
            // 5000 ms wait.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(intent);
        }
        // Posts the start toast, which the Handler shows on its own thread.
        Message msg = new Message();
        msg.arg1 = START_PRINT;
        msg.obj = "开始打印";
        handler.sendMessage(msg);
    }

    //打印页数信息
    private void printPageInfo(String element, int current, int total) {
        // Posts the fixed "正在打印..." text as a START_PRINT message, the same text after every page.
        Message msg = new Message();
        msg.obj = "正在打印...";
        msg.arg1 = START_PRINT;
        handler.sendMessage(msg);
    }

    //结束打印
    private void endPrint() {
        // "打印完成" matches neither special text in the Handler, so it only produces a toast.
        Message msg = new Message();
        msg.arg1 = CLOSE_PRINT;
        msg.obj = "打印完成";
        handler.sendMessage(msg);
    }

    /*
    * 打印所有
    * */
    public void printAll(int tuoyunPageSize, String tuoyun_type, PrinterBean printerBean, int startPageShouFang, int allpageShouFang) {
        // Prints the waybills and then the labels as two separate jobs, each with its own
        // startPrint, connection and endPrint; the two printer addresses come from different
        // preferences.
        printYunDan(tuoyunPageSize, tuoyun_type, printerBean);
        // Runs even when the waybill job could not connect, because printYunDan returns no result.
        printBiaoQian(startPageShouFang, allpageShouFang, printerBean);
    }

    /**
     * Waits up to 5000 ms through YRPrinter and returns its result; nothing else here calls this
     * method.
     */
    public boolean waitBt() {
        return yrPrinter.waitBluetoothOn(1000 * 5);
    }

    /*
  * 打印运单
  * */
    public void printYunDan(int tuoyunPageSize, String tuoyun_type, PrinterBean printerBean) {

        //开始打印
        startPrint();
        //连接打印机
        if (!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
            // Connection failure ends the job without exitGPL or endPrint, like the label path.
            Log.d("ppp", ">>>>>");
            return;
        }
        //播放声音提示
        playSound();

        //打印运单
        int tuoyunPage = tuoyunPageSize;
        // The first copy uses the caller's tuoyun_type; each later copy is labelled "货", so
        // tuoyunPageSize = 3 gives one copy of the given type and two "货" copies.
        printeYunDanContent1(tuoyun_type, printerBean);
        // A page count of 0 or 1 still prints the first copy, because that call comes before this
        // check.
        if (tuoyunPage > 1) {
            for (int index = 1; index < tuoyunPage; index++) {
                // The waybill path has no 500 ms sleep between copies, unlike the label path, so
                // pacing depends on the printer calls alone.
                printeYunDanContent1("货", printerBean);
                printPageInfo("运单", index, tuoyunPage);
            }
        }
        //退出标签模式
        yrPrinter.jpl.exitGPL(1000);
        //结束打印
        endPrint();
    }


    /**
     * The parameter named context is the text to print and hides the field, so the field is
     * reached through this.context; the test page goes to the label printer's address.
     */
    public void printTest(String context) {
        //开始打印
        startPrint();
        //连接打印机
        if (!OpenPrinter(LocalDataUtils.getBtnAddForBiaoQian(this.context))) {
            // Same early return on connection failure as the other jobs.
            return;
        }
        //播放声音提示
        playSound();
        //打印测试内容
        printeTestContent(context);
        //退出标签模式
        yrPrinter.jpl.exitGPL(1000);
        //结束打印
        endPrint();
    }

    /**
     * Prints the given text at size 80, split into centred lines of up to five characters, except
     * that the third line takes everything from index 10 on.
     */
    private void printeTestContent(String context) {
        yrPrinter.jpl.intoGPL(1000);
        JPL printer = yrPrinter.jpl;
        //开始打印
        if (!printer.page.start(0, 0, 600, 480, Page.PAGE_ROTATE.x0))
            return;

        // 按长度分一到三行，每行最多5个字符
        if (context.length() < 6) {
            // Fewer than 6 characters: one centred line at y = 165 in the band from x = 20 to x =
            // 500; an empty string prints a blank label.
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 20, 500, 165, context, 80, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        } else if (context.length() > 10) {
            // More than 10 characters: "ABCDEFGHIJKLMN" prints as "ABCDE", "FGHIJ" and "KLMN"; a
            // 17-character text leaves 7 on the third line.
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 0, 600, 10, context.substring(0, 5), 80, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 0, 600, 160, context.substring(5, 10), 80, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 0, 600, 300, context.substring(10), 80, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        } else {
            // From 6 to 10 characters: two lines split at index 5, e.g. "ABCDEFGH" prints "ABCDE"
            // and "FGH".
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 0, 600, 10, context.substring(0, 5), 80, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 0, 600, 160, context.substring(5), 80, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        }
        printer.page.end();
        printer.page.print();

        if (LocalDataUtils.getPrintYundanWithBiaoqian(this.context))
            printer.feedNextLabelBegin();
    }

    /**
     * Picks which of two phone numbers to print. A mobile number shorter than 11 characters, such
     * as "1381234", is passed over for the landline; a null argument throws NullPointerException.
     */
    private String getCanUsePhone(String shoufangSj, String shoufangZj) {
        if (shoufangSj.length() < 11) {
            return shoufangZj;
        } else {
            return shoufangSj;
        }
    }

    /**
     * Long waybill for the 58 mm option: the page starts at x = 136 and is 1300 high, with a
     * border from x = 50 to 464 and rows ruled mostly every 40 px. The bean's HuoHao is encoded in
     * a barcode at the top and again at the bottom.
     */
    private void print58LongYundan(String tuoyun_type, PrinterBean printerBean) {

        yrPrinter.jpl.intoGPL(1000);
        JPL printer = yrPrinter.jpl;
        //开始打印
        if (!printer.page.start(136, 0, 600, 1300, Page.PAGE_ROTATE.x0))
            return;


        // Barcode and its text share the centred band from x = 50 to 464, so both sit inside the
        // later vertical border lines.
        printer.barcode.code128(Printer_define.ALIGN.CENTER, 50, 464, 10, 80, Barcode.BAR_UNIT.x3, Barcode.BAR_ROTATE.ANGLE_0, printerBean.getHuoHao());

        printer.text.drawOut(Printer_define.ALIGN.CENTER, 50, 464, 100, printerBean.getHuoHao(), 40, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        // This line and the two verticals from y = 180 to 1170 frame the table; the closing line
        // at y = 1170 is drawn after the agreement text.
        printer.graphic.line(50, 180, 464, 180, 2);

        // Both vertical borders stop at y = 1170, the same y as the bottom line, so moving a row
        // below it needs all three updated.
        printer.graphic.line(50, 180, 50, 1170, 2);
        printer.graphic.line(464, 180, 464, 1170, 2);

        // The full company name from gongSimingChen is used here, not the 10-character-capped
        // sender used on labels.
        printer.text.drawOut(Printer_define.ALIGN.CENTER, 50, 444, 195, GlobalValue.gongSimingChen(context), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);


        printer.graphic.line(50, 240, 464, 240, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 53, 309, 255, (printerBean.getFaZhanWangDian() + "-" + printerBean.getDaoZhanWangDian()), SIZE_32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(312, 240, 312, 300, 2);
        String lianString = "";
        // Any tuoyun_type containing "客" yields the customer copy text; every other value,
        // including "货" used for extra copies, yields the goods copy.
        if (tuoyun_type.contains("客")) {
            lianString = "客户联";
        } else {
            lianString = "随货联";
        }
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 324, 464, 255, lianString, SIZE_32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 300, 464, 300, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 310, printerBean.getFaZhanWangDian() + ":" + printerBean.getFaZhanDianHua(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 345, printerBean.getDaoZhanWangDian() + ":" + printerBean.getDaoZhanDianHua(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 380, 464, 380, 2);
        printer.text.drawOut(Printer_define.ALIGN.CENTER, 50, 444, 390, "件数:" + printerBean.getJianShu() + " 重量:" + printerBean.getZhongLiang(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        printer.graphic.line(50, 420, 464, 420, 2);
        printer.text.drawOut(Printer_define.ALIGN.CENTER, 50, 444, 430, printerBean.getRiqi(), SIZE_24, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 460, 464, 460, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 470, "收货人:" + printerBean.getShouFangName() + " " + getCanUsePhone(printerBean.getShoufangSj(), printerBean.getShoufangZj()), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 500, 464, 500, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 510, "发货人:" + printerBean.getJifangName() + " " + getCanUsePhone(printerBean.getJifangSj(), printerBean.getJifangZj()), SIZE_24, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 540, 464, 540, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 550, "货名:" + printerBean.getHuoMing(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 580, 464, 580, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 590, "运费:" + printerBean.getYunFei() + "元 " + "垫付款:" + printerBean.getDianFu() + "元", SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 620, 464, 620, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 630, "提付:" + printerBean.getTiFu() + "元", SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 660, 464, 660, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 670, "货款:" + printerBean.getDaiShou() + "元", SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 700, 464, 700, 2);
        // The amount in Chinese capital numerals is produced by NumberToCN from the same DaiShou
        // string printed on the row above.
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 710, "货款大写:" + NumberToCN.toCN(printerBean.getDaiShou()), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 740, 464, 740, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 750, "到站总应收:￥" + printerBean.getDaoZhanZongShou() + "元", SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 780, 464, 780, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 790, "服务方式:" + printerBean.getFuWuFangShi() + " 回单:" + printerBean.getHuiDanState(), SIZE_24, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.graphic.line(50, 820, 464, 820, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 830, "户名:" + printerBean.getZhuanZhanHuMing(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 860, "卡号:" + printerBean.getZhuanZhangKaHao(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 890, "付款类型:" + printerBean.getFuKuanFangShi(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        printer.graphic.line(50, 920, 464, 920, 2);
        printer.text.drawOut(Printer_define.ALIGN.LEFT, 60, 444, 930, "备注:" + printerBean.getBeiZhu(), SIZE_24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        printer.graphic.line(50, 960, 464, 960, 2);
        // The transport agreement is wrapped in a 454 by 200 area using the smallest font pair, so
        // it fills the rows from y = 980 down to the bottom line at y = 1170.
        printer.textarea.setArea(60, 980, 454, 200);
        printer.textarea.setSpace(3, 10);
        printer.textarea.setFontBold(false);
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_8x16, Printer_define.FONT_ID.GBK_16x16);
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, GlobalValue.yunShuXieYi(context));

        printer.graphic.line(50, 1170, 464, 1170, 2);

        // The second barcode is centred over x = 136 to 600, a wider band than the top barcode.
        printer.barcode.code128(Printer_define.ALIGN.CENTER, 136, 600, 1200, 80, Barcode.BAR_UNIT.x3, Barcode.BAR_ROTATE.ANGLE_0, printerBean.getHuoHao());


        // No feed and no pause follow this layout, unlike the label layouts.
        printer.page.end();
        printer.page.print();


    }

    /**
     * Chooses the 58 mm long waybill or the full-width one by the getIsPrintUse58 preference; it
     * is reached only when the label-style waybill option is off.
     */
    private void printLongYundan(String tuoyun_type, PrinterBean printerBean) {
        if (LocalDataUtils.getIsPrintUse58(context)) {
            print58LongYundan(tuoyun_type, printerBean);
        } else {
            // Full-width layout on a 600 by 1600 page; if page.start fails the method returns
            // after intoGPL with nothing printed.
            yrPrinter.jpl.intoGPL(1000);
            JPL printer = yrPrinter.jpl;
            //开始打印
            if (!printer.page.start(0, 0, 600, 1600, Page.PAGE_ROTATE.x0))
                return;
            //顶部标题
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 20, 600, 0, GlobalValue.gongSimingChen2(context) + "(" + tuoyun_type + ")", SIZE_56, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            // The frame runs from y = 76 to 1342; the left edge is drawn with width 5 and the
            // other lines with width 2.
            printer.graphic.line(0, 76, 570, 76, 2);
            printer.graphic.line(0, 76, 0, 1342, 5);
            printer.graphic.line(570, 76, 570, 1342, 2);
            // Destination with the station in parentheses when a destination is set, otherwise the
            // station alone, e.g. "城市(站A)" or "站A".
            String zhanzhan = "";
            if (printerBean.getMuDiDi() != null && printerBean.getMuDiDi().length() > 0) {
                zhanzhan = printerBean.getMuDiDi() + "(" + printerBean.getDaoZhanWangDian() + ")";
            } else {
                zhanzhan = printerBean.getDaoZhanWangDian();
            }
            //发到站
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 20, 600, 90, printerBean.getFaZhanWangDian() + "→" + zhanzhan, SIZE_56, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 156, 570, 156, 2);
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 20, 600, 168, "货号:" + printerBean.getHuoHao(), SIZE_40, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 228, 570, 228, 2);
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 20, 600, 238, GlobalValue.wxShuoming(MyApp.getContext()), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            //收方信息
            printer.graphic.line(0, 278, 570, 278, 2);
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 20, 120, 320, "收件方", SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(140, 278, 140, 553, 2);
            // Recipient block in a wrapped area; each "\n" starts a new row, so empty phone fields
            // still print their labels.
            String strShouFang = "姓名:" + printerBean.getShouFangName() + "\n" + "手机:" + printerBean.getShoufangSj() + "\n" + "座机:" + printerBean.getShoufangZj();
            printer.textarea.setArea(145, 285, 400, 115);
            printer.textarea.setSpace(3, 10);
            printer.textarea.setFontBold(true);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, strShouFang);

            //寄方信息

            printer.graphic.line(0, 393, 570, 393, 2);
            printer.text.drawOut(Printer_define.ALIGN.CENTER, 20, 120, 455, "寄件方", SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            // Sender mobile and landline share one line with a space between them, followed by
            // account name and card number rows.
            String jifangZhanghao = "姓名:" + printerBean.getJifangName() + "\n" + "手机:" + printerBean.getJifangSj() + " " + printerBean.getJifangZj() + "\n" + "户名:" + printerBean.getZhuanZhanHuMing() + "\n" + "卡号:" + printerBean.getZhuanZhangKaHao();
            printer.textarea.setArea(145, 408, 450, 145);
            printer.textarea.setSpace(3, 10);
            printer.textarea.setFontBold(false);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, jifangZhanghao);

            printer.graphic.line(0, 553, 570, 553, 2);
            printer.graphic.line(280, 553, 280, 813, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 563, "货名:" + printerBean.getHuoMing(), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 300, 600, 563, "件数:" + printerBean.getJianShu(), SIZE_32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            printer.graphic.line(0, 605, 570, 605, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 615, "重量:" + printerBean.getZhongLiang(), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 300, 600, 615, "体积:" + printerBean.getTiJi(), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 657, 570, 657, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 667, "运费:" + printerBean.getYunFei(), SIZE_32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 300, 600, 667, "送货费:" + printerBean.getSongHuoFee(), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 709, 570, 709, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 719, "保费:" + printerBean.getBaoFee(), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            printer.text.drawOut(Printer_define.ALIGN.LEFT, 300, 600, 719, "垫付:" + printerBean.getDianFu(), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 761, 570, 761, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 771, "代收:" + printerBean.getDaiShou(), SIZE_32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 300, 600, 771, printerBean.getFuKuanFangShi(), SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 813, 570, 813, 2);
            // Receipt number and copy count are printed only when the receipt state is exactly
            // "有"; any other value prints "无回单".
            String huidan = "";
            if (printerBean.getHuiDanState().equals("有")) {
                huidan = "回单号:" + printerBean.getHuidanNum() + " " + "回单份数:" + printerBean.getHuidanFenShu();
            } else {
                huidan = "无回单";
            }
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 823, huidan, SIZE_32, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            printer.graphic.line(0, 865, 570, 865, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 883, "到站总收:" + printerBean.getDaoZhanZongShou(), SIZE_40, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 945, 570, 945, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 963, "备注:" + printerBean.getBeiZhu(), SIZE_24, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            printer.graphic.line(0, 995, 570, 995, 2);
            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 300, 1005, "日期:" + printerBean.getRiqi(), SIZE_24, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 1037, 570, 1037, 2);


            // The agreement area runs from y = 1047 and is 300 high, past the line drawn at y =
            // 1250, so long agreement text can overlap the signature row.
            printer.textarea.setArea(10, 1047, 580, 300);
            printer.textarea.setSpace(4, 10);
            printer.textarea.setFontBold(false);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, GlobalValue.yunShuXieYi(context));
            printer.graphic.line(0, 1250, 570, 1250, 2);

            printer.text.drawOut(Printer_define.ALIGN.LEFT, 20, 600, 1280, "客户签名:", SIZE_32, false, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
            printer.graphic.line(0, 1342, 570, 1342, 2);
            // Barcode of the HuoHao below the frame, with a QR code of wxStr drawn to its right at
            // x = 400.
            printer.barcode.code128(Printer_define.ALIGN.LEFT, 0, 600, 1347, 80, Barcode.BAR_UNIT.x3, Barcode.BAR_ROTATE.ANGLE_0, printerBean.getHuoHao());

            // QR code with medium error correction and the x4 unit, drawn last before the page is
            // closed.
            printer.barcode.QRCode(400, 1352, 0, Barcode.QRCODE_ECC.LEVEL_M, Barcode.BAR_UNIT.x4, JPL.ROTATE.x0, GlobalValue.wxStr(context));

            printer.page.end();
            printer.page.print();
        }
    }

    /**
     * Medium waybill on a 600 by 750 page that packs the route, both parties, fees and agreement
     * into two columns split at x = 290; nothing else here calls this method.
     */
    private void printLongYundan1(String tuoyun_type, PrinterBean printerBean) {

        yrPrinter.jpl.intoGPL(1000);
        JPL printer = yrPrinter.jpl;

        // Mutates the caller's bean: when a sender mobile is present the landline is cleared, and
        // later uses of the same bean see the empty landline.
        if (printerBean.getJifangSj().length() > 0) {
            printerBean.setJifangZj("");
        }

        //开始打印
        if (!printer.page.start(0, 0, 600, 750, Page.PAGE_ROTATE.x0))
            return;


        // Company name at twice SIZE_24, i.e. 48, with the copy type bracketed at the top right.
        printer.text.drawOut(0, 0, (GlobalValue.gongSimingChen2(context)), SIZE_24 * 2, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.text.drawOut(430, 10, "[" + tuoyun_type + "]", 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        // Route line prefixed by the HuoHao; a destination adds the station in parentheses,
        // otherwise it goes straight to the station.
        if (printerBean.getMuDiDi().length() > 0) {
            printer.text.drawOut(0, 52, "货号" + printerBean.getHuoHao() + "   " + printerBean.getFaZhanWangDian() + "→" + printerBean.getMuDiDi() + "(" + printerBean.getDaoZhanWangDian() + ")", 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        } else {
            printer.text.drawOut(0, 52, "货号" + printerBean.getHuoHao() + "   " + printerBean.getFaZhanWangDian() + "→" + printerBean.getDaoZhanWangDian(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        }

        // Phone choice uses a threshold of 2: a mobile shorter than 2 characters, including empty,
        // falls back to the landline, which is looser than the 11-character rule in
        // getCanUsePhone.
        if (printerBean.getShoufangSj().length() < 2) {
            printer.text.drawOut(0, 95, "收方:" + printerBean.getShouFangName() + " -" + printerBean.getShoufangZj(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        } else {
            printer.text.drawOut(0, 95, "收方:" + printerBean.getShouFangName() + " -" + printerBean.getShoufangSj(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);;

        }
        // Same fallback for the sender; after the mutation above, a non-empty mobile is always the
        // one printed.
        if (printerBean.getJifangSj().length() < 2) {
            printer.text.drawOut(0, 140, "寄方:" + printerBean.getJifangName() + " -" + printerBean.getJifangZj(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        } else {
            printer.text.drawOut(0, 140, "寄方:" + printerBean.getJifangName() + " -" + printerBean.getJifangSj(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        }


        // QR code of wxStr at the top right, beside the party lines.
        printer.barcode.QRCode(450, 90, 0, Barcode.QRCODE_ECC.LEVEL_M, Barcode.BAR_UNIT.x3, JPL.ROTATE.x0, GlobalValue.wxStr(context));


        // Account name and card number are concatenated with no separator, followed by goods,
        // count, weight and receipt state on the next line.
        printer.textarea.setArea(0, 190, 550, 100);
        printer.textarea.setSpace(0, 8);
        printer.textarea.setFontBold(true);
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_16x32, Printer_define.FONT_ID.GBK_32x32);
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "账号:" + printerBean.getZhuanZhanHuMing() + printerBean.getZhuanZhangKaHao() + "\n货名:" + printerBean.getHuoMing() + " 件数:" + printerBean.getJianShu() + " 重量: " + printerBean.getZhongLiang() + " 回单:" + printerBean.getHuiDanState());

        // Left column: the agreement text in a 280 by 230 area beside the divider drawn at x =
        // 290.
        printer.textarea.setArea(0, 270, 280, 230);
        printer.textarea.setSpace(0, 4);
        printer.textarea.setFontBold(true);
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, GlobalValue.yunShuXieYi(context));
        // Vertical divider from y = 270 to 640 separating the agreement column from the fees
        // column.
        printer.graphic.line(290, 270, 290, 640, 3);
        printer.textarea.setArea(300, 270, 300, 340);
        printer.textarea.setSpace(3, 8);
        printer.textarea.setFontBold(true);
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_16x32, Printer_define.FONT_ID.GBK_32x32);
        // Right column lists the fees one per line; the payment method line has no label, so only
        // its value appears.
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "运费:" + printerBean.getYunFei() + "\n" +
                "送货费:" + printerBean.getSongHuoFee() + "\n保费:" + printerBean.getBaoFee() + "\n" +
                printerBean.getFuKuanFangShi() + "\n" + "垫付: " + printerBean.getDianFu() + "\n" +
                "代收:" + printerBean.getDaiShou() + "\n" + "到站收:" + printerBean.getDaoZhanZongShou());

        // Date sits at y = 585, between the fee list and the remarks area at y = 620.
        printer.text.drawOut(300, 585, "日期:" + printerBean.getRiqi(), 24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

        printer.textarea.setArea(300, 620, 300, 56);
        printer.textarea.setSpace(3, 8);
        printer.textarea.setFontBold(true);
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "备注:" + printerBean.getBeiZhu());

        // The service mode line at y = 530 falls inside the 230-high agreement area that starts at
        // y = 270, so long agreement text can run under it.
        printer.text.drawOut(0, 530, "服务方式:" + printerBean.getFuWuFangShi(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
        printer.textarea.setArea(0, 580, 280, 56);
        printer.textarea.setSpace(3, 8);
        printer.textarea.setFontBold(true);
        printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
        printer.textarea.drawOut(Printer_define.ALIGN.LEFT, GlobalValue.wxShuoming(MyApp.getContext()));


        printer.page.end();

        //打印输出
        printer.page.print();

    }

    /**
     * Prints one waybill copy. When the waybill-with-label option is on it draws a compact 600 by
     * 480 label-sized waybill, otherwise it delegates to printLongYundan, so the same preference
     * decides both the layout and the feed.
     */
    private void printeYunDanContent1(String tuoyun_type, PrinterBean printerBean) {


        // Preference read on each copy, so changing it mid-job affects the remaining copies.
        if (LocalDataUtils.getPrintYundanWithBiaoqian(context)) {
            yrPrinter.jpl.intoGPL(1000);
            JPL printer = yrPrinter.jpl;
            //开始打印
            if (!printer.page.start(0, 0, 600, 480, Page.PAGE_ROTATE.x0))
                return;

            // Sender rule shared with the labels: user note if non-empty, else company name, at
            // most 10 characters, followed by the copy type and HuoHao on the first line.
            String sendername = "";

            if (UserUtils.getUserBeizhu(MyApp.getContext()).length() > 0) {
                sendername = UserUtils.getUserBeizhu(MyApp.getContext());
            } else {
                sendername = GlobalValue.gongSimingChen2(context);
            }

            if (sendername.length() > 10) {
                sendername = sendername.substring(0, 10);
            }
            //公司名称

            printer.text.drawOut(0, 0, sendername + "(" + tuoyun_type + ")" + "  " + printerBean.getHuoHao(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            String songhuoqu = "";

            // Unlike the label layout, "0" is also blanked here along with the "请选择" placeholder.
            if (printerBean.getSongHuoQuYu().equals("请选择") || printerBean.getSongHuoQuYu().equals("0")) {
                songhuoqu = "";
            } else {
                songhuoqu = (printerBean.getSongHuoQuYu());
            }

            //目的地及其到站
            if (printerBean.getMuDiDi().length() > 0) {

                // With a destination, the WeChat note, departure and destination form one line,
                // and the arrival station with delivery area is drawn small at x = 420.
                printer.text.drawOut(0, 40, GlobalValue.wxShuoming(MyApp.getContext()) + printerBean.getFaZhanWangDian() + "→" + printerBean.getMuDiDi(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                printer.text.drawOut(420, 80, printerBean.getDaoZhanWangDian() + ":" + songhuoqu, 24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);


            } else {
                // Without a destination, a non-empty delivery area replaces the arrival station
                // after the arrow and the station moves to the small slot.
                if (songhuoqu.length() > 0) {
                    printer.text.drawOut(0, 40, GlobalValue.wxShuoming(MyApp.getContext()) + printerBean.getFaZhanWangDian() + "→" + songhuoqu, 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                    printer.text.drawOut(420, 80, printerBean.getDaoZhanWangDian(), 24, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                } else {
                    // Here songhuoqu is always empty, so appending it adds nothing.
                    printer.text.drawOut(0, 40, GlobalValue.wxShuoming(MyApp.getContext()) + printerBean.getFaZhanWangDian() + "→" + printerBean.getDaoZhanWangDian() + songhuoqu, 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);
                }
            }


            // The recipient line at y = 80 shares its row with the small station text at x = 420,
            // so a long name and phone can overlap it.
            printer.text.drawOut(0, 80, "收方" + ":" + printerBean.getShouFangName() + printerBean.getShoufangSj() + " " + printerBean.getShoufangZj(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            // QR code at the right edge at y = 118, beside the sender text area, which is 440 wide
            // to leave it room.
            printer.barcode.QRCode(450, 118, 0, Barcode.QRCODE_ECC.LEVEL_M, Barcode.BAR_UNIT.x3, JPL.ROTATE.x0, GlobalValue.wxStr(context));


            printer.textarea.setArea(0, 120, 440, 100);
            printer.textarea.setSpace(0, 4);
            printer.textarea.setFontBold(true);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);
            // Three wrapped rows: sender name and phones, account name and card number joined by
            // "-", then goods, count and weight.
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "寄方:" + printerBean.getJifangName() + "-" + printerBean.getJifangSj() + " " + printerBean.getJifangZj() + "\n" + "账号:" + printerBean.getZhuanZhanHuMing() + "-" + printerBean.getZhuanZhangKaHao() + "\n" + "货名:" + printerBean.getHuoMing() + " 件数:" + printerBean.getJianShu() + " 重量: " + printerBean.getZhongLiang());


            printer.textarea.setArea(0, 215, 280, 80);
            printer.textarea.setSpace(1, 2);
            printer.textarea.setFontBold(true);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);

            // Arrival station and its phone in a 280 by 80 area on the left, above the date and
            // agreement block.
            String daoZhanYuNum = printerBean.getDaoZhanWangDian() + ":" + printerBean.getDaoZhanDianHua();
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, daoZhanYuNum);

            printer.textarea.setArea(0, 275, 280, 260);
            printer.textarea.setSpace(1, 2);
            printer.textarea.setFontBold(true);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_8x16, Printer_define.FONT_ID.GBK_16x16);
            // Date and agreement text share one area in the smallest font pair.
            String dibuString = "日期:" + printerBean.getRiqi() + "\n" + "运输协议:" + GlobalValue.yunShuXieYi(context);


            // Capped at 112 characters so the block fits its 280 by 260 area; e.g. a 150-character
            // string keeps its first 112.
            if (dibuString.length() > 112) {
                dibuString = dibuString.substring(0, 112);
            }
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, dibuString);
            // Divider from y = 220 to 430 between the left information column and the fee column
            // starting at x = 300.
            printer.graphic.line(290, 220, 290, 430, 3);
            printer.textarea.setArea(300, 215, 300, 105);
            printer.textarea.setSpace(1, 2);
            printer.textarea.setFontBold(true);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_12x24, Printer_define.FONT_ID.GBK_24x24);

            // Fee block of three wrapped rows; receipt state and payment method ride on the
            // freight and collection rows.
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "运费:" + printerBean.getYunFei() + "  回单:" + printerBean.getHuiDanState() + "\n" +
                    "送货费:" + printerBean.getSongHuoFee() + "\n" + "保费:" + printerBean.getBaoFee() + " 垫付: " + printerBean.getDianFu() + "\n" +
                    "代收:" + printerBean.getDaiShou() + " " + printerBean.getFuKuanFangShi());
            printer.text.drawOut(300, 325, "到站收:" + printerBean.getDaoZhanZongShou(), 36, true, false, false, false, Text.TEXT_ENLARGE.x1, Text.TEXT_ENLARGE.x1, JPL.ROTATE.x0);

            printer.textarea.setArea(300, 365, 300, 80);
            printer.textarea.setSpace(3, 4);
            printer.textarea.setFontBold(true);
            printer.textarea.setFont(Printer_define.FONT_ID.ASCII_8x16, Printer_define.FONT_ID.GBK_16x16);
            printer.textarea.drawOut(Printer_define.ALIGN.LEFT, "发站电话:" + printerBean.getFaZhanDianHua() + "\n" +
                    "服务:" + printerBean.getFuWuFangShi() + " 备注:" + printerBean.getBeiZhu());


            // Barcode of the HuoHao at the bottom left, drawn through the code128 overload that
            // takes no alignment argument.
            printer.barcode.code128(10, 400, 40, Barcode.BAR_UNIT.x2, Barcode.BAR_ROTATE.ANGLE_0, printerBean.getHuoHao());


            printer.page.end();
            printer.page.print();

            // Inside this branch the preference was already true on entry, so the feed runs unless
            // it changed during drawing.
            if (LocalDataUtils.getPrintYundanWithBiaoqian(context))
                printer.feedNextLabelBegin();
        } else {
            // The long waybill path has no trailing feed call, unlike the label-sized layout.
            printLongYundan(tuoyun_type, printerBean);
        }

    }

}
