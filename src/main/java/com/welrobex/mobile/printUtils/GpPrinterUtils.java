/*
 * Builds printer command bytes for freight waybills and parcel labels and sends them over
 * Bluetooth to one or two printers. printAll prints the waybill copies through printYunDan at once
 * and the parcel labels through printBiaoQian 3 seconds later on a Timer thread. Each of those
 * first opens its printer, playing a sound, then writes one byte array per copy or label. The
 * arrays come from TscCommand builders chosen by settings read from LocalDataUtils, and
 * ByteTo_byte flattens each command vector into bytes. The two writer fields hold the open streams
 * and are used by both synchronized print methods; when both saved printer addresses match, the
 * label writer is the waybill writer.
 */
package com.welrobex.mobile.printUtils;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.gprinter.command.EscCommand;
import com.gprinter.command.TscCommand;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.SoundUtils;
import com.welrobex.mobile.utils.UserUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Keeps one connection and one output stream per printer role, the waybill printer and the label
 * printer; the synchronized print methods lock on the instance, so a waybill job and a label job
 * on the same instance never write at the same time.
 */
public class GpPrinterUtils {

    /**
     * Stream for the waybill printer, replaced by OpenYunDanPrinter with whatever the connection
     * returns on every open, and set to null after a write fails.
     */
    private OutputStream yundanWriter = null;
    /**
     * Stream for the label printer; when the two saved addresses are equal it is the same object
     * as yundanWriter, so nulling this field after a failure leaves the shared stream still
     * referenced by the other field.
     */
    private OutputStream biaoQianWriter = null;

    private Context context;

    /**
     * Separate BtConnection objects per role, created once in the constructor and never reassigned
     * in this class, so close() always finds both.
     */
    private BtConnection yunDanbtConnection;
    private BtConnection biaoQianbtConnection;

    /**
     * Sound player; its setup runs on the thread started by the constructor, and playSound plays
     * on a new thread of its own.
     */
    private SoundUtils soundUtils;

    /**
     * Connecting is left to OpenYunDanPrinter and OpenBiaoQianPrinter, which call connect on every
     * print.
     */
    public GpPrinterUtils(Context context) {
        this.context = context;
        yunDanbtConnection = new BtConnection();
        biaoQianbtConnection = new BtConnection();
        this.soundUtils = new SoundUtils(context);
        // Sound initialisation runs on a separate thread so the constructor returns without
        // waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();
            }
        }).start();
    }

    /**
     * Synchronized so closing cannot interleave with a printYunDan or printBiaoQian call on the
     * same instance. The writer fields are left as they are; the next print reconnects and
     * replaces them.
     */
    public synchronized void close() {
        if (yunDanbtConnection != null) {
            yunDanbtConnection.close();
        }
        if (biaoQianbtConnection != null) {
            biaoQianbtConnection.close();
        }
    }


    /**
     * Prints the waybill copies on the calling thread, then schedules the labels 3000 ms later on
     * a Timer thread. Always returns true, whatever printYunDan returns and before any label is
     * printed. Example: yunDanNum 2, pageStart 0, pageEnd 3 writes a 客 and a 货 waybill now and
     * labels 0, 1 and 2 three seconds later.
     */
    public boolean printAll(int yunDanNum, final PrinterBean printerBean, final int pageStart, final int pageEnd) {
        printYunDan(yunDanNum, printerBean);
        // A new Timer per call has its own background thread; cancelling it inside the task after
        // printing lets that thread end instead of waiting for further tasks.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; because printBiaoQian is synchronized, it waits if
                // another print on this instance still holds the lock.
                printBiaoQian(pageStart, pageEnd, printerBean);
                timer.cancel();
            }
        }, 3000);
        return true;
    }

    /**
     * Opens the waybill printer, then writes num waybill images: the first marked 客 and each
     * further one marked 货, so num 3 gives 客, 货, 货 and num 0 or 1 gives only the 客 copy. Returns
     * false only when opening fails or the writer is null; after an IOException it clears the
     * writer, shows a toast and still returns true.
     */
    public synchronized boolean printYunDan(int num, PrinterBean printerBean) {
        if (OpenYunDanPrinter()) {
            try {
                if (yundanWriter != null) {
                    // Each copy is a complete TSC job from printYunDanContent, which picks the 58
                    // layout or the wider layout from the saved setting.
                    yundanWriter.write(printYunDanContent("客", printerBean));
                } else {
                    CustomToast.showToast("连接失败，请重新连接");
                    return false;
                }
                if (num > 1) {
                    for (int i = 1; i < num; i++) {
                        yundanWriter.write(printYunDanContent("货", printerBean));
                    }
                }
            } catch (IOException e) {
                // An IOException on any copy leaves the loop, so copies after the failing one are
                // not sent.
                yundanWriter = null;
                CustomToast.showToast("连接失败，请重新连接");
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays SoundUtils.zhengzaidayin on a new thread so the caller goes straight on to connecting;
     * one thread is started per open.
     */
    private void playSound() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.playSound(SoundUtils.zhengzaidayin);
            }
        }).start();
    }

    /**
     * Writes one label per index in the half-open range [start, end) of
     * printerBean.getBiaoQianArr(), each list string becoming that label's barcode text. Example:
     * start 1, end 3 with four entries prints entries 1 and 2. A negative start or an end beyond
     * the list size skips printing but still returns true once the printer opened; start >= end
     * prints nothing.
     */
    public synchronized boolean printBiaoQian(int start, int end, PrinterBean printerBean) {
        if (OpenBiaoQianPrinter()) {
            if (start >= 0) {
                if (end <= printerBean.getBiaoQianArr().size()) {
                    for (int i = start; i < end; i++) {
                        try {
                            if (biaoQianWriter != null) {
                                // Each label is its own TSC job with its own size, gap and print
                                // command, so labels are sent one write at a time.
                                biaoQianWriter.write(printBiaoQianContent(printerBean, printerBean.getBiaoQianArr().get(i)));
                            } else {
                                CustomToast.showToast("连接失败，请重新连接1");
                                return false;//直接结束打印标签
                            }
                        } catch (IOException e) {
                            // After a failed write the writer is null, so the next index takes the
                            // null branch, shows the toast ending in 1 and returns false; if the
                            // failing label was the last one, the loop ends and true is returned.
                            biaoQianWriter = null;
                            CustomToast.showToast("连接失败，请重新连接");
                            e.printStackTrace();
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays the sound, then asks the connection for a stream to the saved waybill address; a null
     * stream counts as failure and is reported with a toast. Both print paths rely on this to
     * refresh yundanWriter before writing.
     */
    private boolean OpenYunDanPrinter() {
        playSound();
        // The address is read from saved settings on every open, so a changed printer address
        // takes effect on the next print without recreating this object.
        yundanWriter = yunDanbtConnection.connect(LocalDataUtils.getBtnAddForTuoYunDan(context));
        if (yundanWriter == null) {
            CustomToast.showToast("连接失败");
            return false;
        } else {
            return true;
        }
    }

    /**
     * When the label and waybill addresses are equal, the label path goes through the waybill
     * connection, and both writer fields then point at one stream. Otherwise it mirrors
     * OpenYunDanPrinter using the label connection and label address.
     */
    private boolean OpenBiaoQianPrinter() {
        if (LocalDataUtils.getBtnAddForBiaoQian(context).equals(LocalDataUtils.getBtnAddForTuoYunDan(context))) {
            boolean isPrint = OpenYunDanPrinter();
            // Copied even when opening failed, so biaoQianWriter becomes null together with
            // yundanWriter in that case.
            biaoQianWriter = yundanWriter;
            return isPrint;
        } else {
            playSound();
            biaoQianWriter = biaoQianbtConnection.connect(LocalDataUtils.getBtnAddForBiaoQian(context));
            if (biaoQianWriter == null) {
                CustomToast.showToast("连接失败");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * A missing socket counts as not connected; otherwise BluetoothSocket.isConnected() decides.
     * The boxed Boolean result is never null.
     */
    public Boolean isConnected(BluetoothSocket bluetoothSocket) {
        if (bluetoothSocket == null) {
            return false;
        }
        return bluetoothSocket.isConnected();
    }


    /**
     * Builds an ESC text layout of the waybill for the 58 setting: an enlarged heading with
     * company name, copy type and cargo number, then route, parties, goods, fees, the printerBean
     * agreement text and the date, each line followed by feed lines.
     */
    public void printYunDanContent58Esc(String kehuType, PrinterBean printerBean) {
        EscCommand esc = new EscCommand();
        // Line spacing 12 for the enlarged heading block; it is raised to 20 once the body
        // switches back to plain mode.
        esc.addSetLineSpacing((byte) 12);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        // The copy type in brackets sits between the company name from GlobalValue and the cargo
        // number.
        esc.addText(GlobalValue.gongSimingChen2(context) + "[" + kehuType + "] " + printerBean.getHuoHao() + "\n");
        esc.addPrintAndFeedLines((byte) 2);


        esc.addText(GlobalValue.wxShuoming + "\n");
        esc.addPrintAndFeedLines((byte) 2);

        // With a destination the route reads origin→destination(arrival branch); with an empty
        // destination it becomes origin→arrival branch. getMuDiDi() must not return null, since
        // length() is called on it.
        if (printerBean.getMuDiDi().length() > 0) {
            esc.addText(printerBean.getFaZhanWangDian() + "→" + printerBean.getMuDiDi() + "(" + printerBean.getDaoZhanWangDian() + ")\n");
        } else {
            esc.addText(printerBean.getFaZhanWangDian() + "→" + printerBean.getDaoZhanWangDian() + "\n");
        }
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("收方:" + printerBean.getShouFangName() + "-" + printerBean.getShoufangSj() + "\n");
        esc.addPrintAndFeedLines((byte) 4);
        // All print-mode flags off return the body to plain font A, ending the enlarged heading
        // block.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);

        esc.addSetLineSpacing((byte) 20);
        esc.addText("寄方:" + printerBean.getJifangName() + "-" + printerBean.getJifangSj() + " " + printerBean.getJifangZj() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("账号:" + printerBean.getZhuanZhanHuMing() + " " + printerBean.getZhuanZhangKaHao() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("货名:" + printerBean.getHuoMing() + " 件数:" + printerBean.getJianShu() + " 重量:" + printerBean.getZhongLiang() + " 回单:" + printerBean.getHuiDanState() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("运费:" + printerBean.getYunFei() + " 送货费:" + printerBean.getSongHuoFee() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("保费:" + printerBean.getBaoFee() + " 垫付:" + printerBean.getDianFu() + " 代收:" + printerBean.getDaiShou() + " " + printerBean.getFuKuanFangShi() + "\n");

        // The enlarged mode is switched back on only around the amount collected at the arrival
        // station, then off again for the remaining lines.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("到站收:" + printerBean.getDaoZhanZongShou() + "\n");

        esc.addPrintAndFeedLines((byte) 2);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);
        esc.addText("服务:" + printerBean.getFuWuFangShi() + " 备注:" + printerBean.getBeiZhu() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText(printerBean.getYunShuXieYi() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("日期:" + printerBean.getRiqi() + "\n");
        // Eight feed lines at the end advance the paper past the last line of text.
        esc.addPrintAndFeedLines((byte) 8);

        esc.getCommand();
    }

    /**
     * Same layout as printYunDanContent58Esc; with the 58 setting on it delegates to that method
     * and returns, otherwise it builds the identical command sequence itself. The setting is read
     * through MyApp.getContext() rather than the stored context.
     */
    public void printYunDanContentEsc(String label, PrinterBean printerBean) {
        if (LocalDataUtils.getIsPrintUse58(MyApp.getContext())) {
            printYunDanContent58Esc(label, printerBean);
            return;
        }
        EscCommand esc = new EscCommand();
        esc.addSetLineSpacing((byte) 12);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        esc.addText(GlobalValue.gongSimingChen2(context) + "[" + label + "] " + printerBean.getHuoHao() + "\n");
        esc.addPrintAndFeedLines((byte) 2);


        esc.addText(GlobalValue.wxShuoming + "\n");
        esc.addPrintAndFeedLines((byte) 2);

        if (printerBean.getMuDiDi().length() > 0) {
            esc.addText(printerBean.getFaZhanWangDian() + "→" + printerBean.getMuDiDi() + "(" + printerBean.getDaoZhanWangDian() + ")\n");
        } else {
            esc.addText(printerBean.getFaZhanWangDian() + "→" + printerBean.getDaoZhanWangDian() + "\n");
        }
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("收方:" + printerBean.getShouFangName() + "-" + printerBean.getShoufangSj() + "\n");
        esc.addPrintAndFeedLines((byte) 4);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);

        esc.addSetLineSpacing((byte) 20);
        esc.addText("寄方:" + printerBean.getJifangName() + "-" + printerBean.getJifangSj() + " " + printerBean.getJifangZj() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("账号:" + printerBean.getZhuanZhanHuMing() + " " + printerBean.getZhuanZhangKaHao() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("货名:" + printerBean.getHuoMing() + " 件数:" + printerBean.getJianShu() + " 重量:" + printerBean.getZhongLiang() + " 回单:" + printerBean.getHuiDanState() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("运费:" + printerBean.getYunFei() + " 送货费:" + printerBean.getSongHuoFee() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("保费:" + printerBean.getBaoFee() + " 垫付:" + printerBean.getDianFu() + " 代收:" + printerBean.getDaiShou() + " " + printerBean.getFuKuanFangShi() + "\n");

        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("到站收:" + printerBean.getDaoZhanZongShou() + "\n");

        esc.addPrintAndFeedLines((byte) 2);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);
        esc.addText("服务:" + printerBean.getFuWuFangShi() + " 备注:" + printerBean.getBeiZhu() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText(printerBean.getYunShuXieYi() + "\n");
        esc.addPrintAndFeedLines((byte) 2);
        esc.addText("日期:" + printerBean.getRiqi() + "\n");
        esc.addPrintAndFeedLines((byte) 8);

        esc.getCommand();

    }

    /**
     * Builds the TSC waybill for the 58 setting as one tall label: single lines stacked at x 0
     * with y stepping by 30 dots, then the agreement text wrapped 18 characters per row, a CODE128
     * barcode of the cargo number below it, one printed copy and a beep. Returns the raw command
     * bytes for writing to a stream.
     */
    public byte[] printYunDan58Content(String kehuType, PrinterBean printerBean) {
        TscCommand tscCommand = new TscCommand();
        // Size 58 by 120; the gap is 16 when the saved yundan-with-biaoqian setting is on and 0
        // otherwise.
        tscCommand.addSize(58, 120); //设置标签尺寸，按照实际尺寸设置
        boolean isPrint = LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext());
        if (isPrint) { //设置标签间隙，按照实际尺寸设
            tscCommand.addGap(16);
        } else {
            tscCommand.addGap(0); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        }
        tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
        // Reference point moved 10 dots right, so every x 0 below prints 10 dots in from the edge;
        // CLS then clears the image buffer before any drawing.
        tscCommand.addReference(10, 0);//设置原点坐标
        tscCommand.addCls();// 清除打印缓冲区
        // Heading and cargo number use double-size text 56 dots apart, at y 30 and 86, before the
        // single-size lines that start at 142.
        tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, GlobalValue.gongSimingChen2(context) + "[" + kehuType + "] ");
        tscCommand.addText(0, 86, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, printerBean.getHuoHao());

        tscCommand.addText(0, 142, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "日期:" + printerBean.getRiqi());
        if (printerBean.getMuDiDi().length() > 0) {
            tscCommand.addText(0, 172, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                    TscCommand.FONTMUL.MUL_1, GlobalValue.wxShuoming + " " + printerBean.getFaZhanWangDian() + "→" + printerBean.getMuDiDi());
        } else {
            tscCommand.addText(0, 172, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                    TscCommand.FONTMUL.MUL_1, GlobalValue.wxShuoming + " " + printerBean.getFaZhanWangDian() + "→" + printerBean.getDaoZhanWangDian());
        }

        tscCommand.addText(0, 202, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "收方:" + printerBean.getShouFangName() + printerBean.getShoufangSj() + "," + printerBean.getShoufangZj());
        tscCommand.addText(0, 232, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "寄方:" + printerBean.getJifangName() + " -" + printerBean.getJifangSj() + " " + printerBean.getJifangZj());
        tscCommand.addText(0, 262, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "账号:" + printerBean.getZhuanZhanHuMing() + printerBean.getZhuanZhangKaHao());
        tscCommand.addText(0, 292, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "货名:" + printerBean.getHuoMing() + " 件数:" + printerBean.getJianShu() + " 重量: " + printerBean.getZhongLiang());
        tscCommand.addText(0, 322, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "运费:" + printerBean.getYunFei() + "  回单:" + printerBean.getHuiDanState());
        tscCommand.addText(0, 352, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "送货费:" + printerBean.getSongHuoFee());
        tscCommand.addText(0, 382, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "保费:" + printerBean.getBaoFee() + " 垫付: " + printerBean.getDianFu());
        tscCommand.addText(0, 412, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "代收:" + printerBean.getDaiShou() + " " + printerBean.getFuKuanFangShi());
        tscCommand.addText(0, 442, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "到站收:" + printerBean.getDaoZhanZongShou());
        tscCommand.addText(0, 472, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "服务:" + printerBean.getFuWuFangShi() + " 备注:" + printerBean.getBeiZhu());
        tscCommand.addText(0, 502, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "发站电话:" + printerBean.getFaZhanDianHua());
        tscCommand.addText(0, 532, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "到站电话:" + printerBean.getDaoZhanDianHua());

        // stA tracks the y of the last printed line, starting at the 到站电话 line at 532; each
        // agreement row adds 30 first, so the first row lands at 562.
        int stA = 532;

        // num counts the full 18-character rows; the loop runs num+1 times to cover a trailing
        // partial row. Example: 40 characters give num 2 and rows 0–18, 18–36 and 36–40 at y 562,
        // 592 and 622, then the break. With exactly 36 characters the third pass prints an empty
        // substring at 622 before breaking.
        int num = GlobalValue.yunShuXieYi(context).length() / 18;
        String yunshu = GlobalValue.yunShuXieYi(context);

        // 运输协议按每行18个字符分行打印
        for (int i = 0; i < (num + 1); i++) {
            stA += 30;
            if (yunshu.length() >= 18 * (i + 1)) {
                tscCommand.addText(0, stA, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                        TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, yunshu.substring(i * 18, (i + 1) * 18));
            } else {
                tscCommand.addText(0, stA, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                        TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, yunshu.substring(i * 18, yunshu.length()));
                // Breaking after the partial row leaves stA on the last row printed, which the
                // barcode position below depends on.
                break;
            }
        }
        // Barcode 30 dots under the last agreement row, at 652 in the 40-character example, 100
        // dots high with readable text.
        tscCommand.add1DBarcode(0, stA + 30, TscCommand.BARCODETYPE.CODE128, 100, TscCommand.READABEL.EANBEL, TscCommand.ROTATION.ROTATION_0, printerBean.getHuoHao());

        // Print one set of one copy, then sound the buzzer; both commands sit in the same byte
        // array after the drawing commands.
        tscCommand.addPrint(1, 1);
        tscCommand.addSound(2, 100);
        Vector<Byte> datas = tscCommand.getCommand();

        return ByteTo_byte(datas);
    }

    /**
     * Appends the GB2312 bytes of keyStr to the given vector, one Byte per element; an empty
     * string appends nothing.
     */
    private void addStrToCommand(String keyStr, Vector<Byte> tscCommand){
        byte[] bs = null;
        if( !keyStr.equals("") ){
            try {
                bs = keyStr.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < bs.length; i++) {
                tscCommand.add(bs[i]);
            }
        }
    }

    /**
     * Builds a 75 by 156 waybill form printed sideways: all text uses 90-degree rotation, so x
     * selects the column and y the position along it. Bars draw a grid of 50-dot columns,
     * receiver, sender and fee rows fill columns from x 460 down to 210, the agreement text wraps
     * 26 characters per column after them, and a CODE128 cargo barcode ends the form at y 1080.
     */
    public byte[] printYunDanContent2(String kehuType, PrinterBean printerBean) {

        TscCommand tscCommand = new TscCommand();
        tscCommand.addSize(75, 156); //设置标签尺寸，按照实际尺寸设置
        tscCommand.addGap(0); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
        tscCommand.addReference(0, 0);//设置原点坐标
        tscCommand.addCls();// 清除打印缓冲区

        //目的地
        if (printerBean.getMuDiDi().length() > 0) {
            // The enlarged heading at x 575 lies outside the grid, whose right edge is at x 470;
            // it names the destination if set, else the arrival branch.
            tscCommand.addText(575, 290, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_2,
                    TscCommand.FONTMUL.MUL_2, GlobalValue.gongSimingChen2(context) + "[" + kehuType + "] " + printerBean.getMuDiDi());
        } else {
            tscCommand.addText(575, 290, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_2,
                    TscCommand.FONTMUL.MUL_2, GlobalValue.gongSimingChen2(context) + "[" + kehuType + "] " + printerBean.getDaoZhanWangDian());
        }

        //货号
        tscCommand.addText(510, 40, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "货号:" + printerBean.getHuoHao());

        //日期
        tscCommand.addText(510, 373, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getRiqi());

        // Calls GlobalValue.wxShuoming(context), while the other layouts read the
        // GlobalValue.wxShuoming field.
        tscCommand.addText(510, 706, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, GlobalValue.wxShuoming(context));

        //横线
        tscCommand.addBar(2, 40, 470, 2); //第一个表示x值，第二个表示y值，第三个表示长度，第四个表示宽度
        // Short horizontal bars split single columns into cells just before the y where cell text
        // starts, e.g. the bar at 373 before the phone text at 383 and the bar at 706 before the
        // goods text at 716.
        tscCommand.addBar(370, 160, 100, 2);
        tscCommand.addBar(270, 206, 100, 2);
        tscCommand.addBar(270, 373, 200, 2);
        tscCommand.addBar(220, 539, 150, 2);
        tscCommand.addBar(370, 460, 100, 2);
        tscCommand.addBar(270, 706, 200, 2);
        tscCommand.addBar(0, 706, 220, 2);
        tscCommand.addBar(270, 872, 200, 2);
        tscCommand.addBar(2, 1040, 470, 2);

        //竖线
        tscCommand.addBar(470, 40, 2, 1000);
        // Full-height verticals every 50 dots from 470 down to 170 bound the text columns; each
        // column's text x is 10 dots below its right-hand bar, e.g. the column between bars 420
        // and 470 holds the text at x 460.
        tscCommand.addBar(420, 40, 2, 1000);
        tscCommand.addBar(370, 40, 2, 1000);
        tscCommand.addBar(320, 40, 2, 1000);
        tscCommand.addBar(270, 40, 2, 1000);
        tscCommand.addBar(220, 40, 2, 1000);
        tscCommand.addBar(170, 40, 2, 1000);
        tscCommand.addBar(50, 706, 2, 334);
        tscCommand.addBar(0, 40, 2, 1000);

        //收方信息
        tscCommand.addText(460, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "  收货人  " + printerBean.getShouFangName());
        tscCommand.addText(460, 383, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, " 电话  " + printerBean.getShoufangSj() + " " + printerBean.getShoufangZj());
        tscCommand.addText(460, 716, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "货名:" + printerBean.getHuoMing());
        tscCommand.addText(460, 882, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "重量:" + printerBean.getZhongLiang());

        //寄方信息
        tscCommand.addText(410, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "  发货人  " + printerBean.getJifangName());
        tscCommand.addText(410, 383, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, " 电话  " + printerBean.getJifangSj() + " " + printerBean.getJifangZj());
        tscCommand.addText(410, 716, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "件数:" + printerBean.getJianShu());
        tscCommand.addText(410, 882, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "体积:" + printerBean.getTiJi());

        //各种费
        tscCommand.addText(360, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "运费");
        // Each fee pairs a caption in the x 360 column with its value in the x 310 column at the
        // same y, so one cell spans two columns.
        tscCommand.addText(310, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getYunFei());

        tscCommand.addText(360, 216, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "送货费");
        tscCommand.addText(310, 216, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getSongHuoFee());

        tscCommand.addText(360, 383, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "保费");
        tscCommand.addText(310, 383, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getBaoFee());

        tscCommand.addText(360, 549, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "垫付");
        tscCommand.addText(310, 549, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getDianFu());

        tscCommand.addText(360, 716, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "代收");
        tscCommand.addText(310, 716, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getDaiShou());

        tscCommand.addText(360, 882, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "回单");
        tscCommand.addText(310, 882, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getHuiDanState());


        // Origin and arrival branches with their phone numbers share the x 260 column, split at y
        // 549.
        tscCommand.addText(260, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getFaZhanWangDian() + ":" + printerBean.getFaZhanDianHua());
        tscCommand.addText(260, 549, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, printerBean.getDaoZhanWangDian() + ":" + printerBean.getDaoZhanDianHua());

        //服务、备注
        tscCommand.addText(210, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "服务：" + printerBean.getFuWuFangShi() + " 备注:" + printerBean.getBeiZhu());
        tscCommand.addText(210, 716, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "到站收：" + printerBean.getDaoZhanZongShou());
        tscCommand.addText(40, 716, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "操作人：" + UserUtils.getUserName(context));

        // stA is an x position here that moves 30 dots toward 0 per row, so the first agreement
        // row lands at 160, after the service column at 210.
        int stA = 190;

        // Same row split as the 58 layout but 26 characters per row and no break, so the loop
        // always makes num+1 passes. Example: 60 characters give num 2 and rows 0–26, 26–52 and
        // 52–60 at x 160, 130 and 100; with exactly 52 characters the third pass prints an empty
        // row at 100.
        int num = GlobalValue.yunShuXieYi(context).length() / 26;
        String yunshu = GlobalValue.yunShuXieYi(context);

        // 运输协议按每行26个字符分行打印
        for (int i = 0; i < (num + 1); i++) {
            stA -= 30;
            if (yunshu.length() >= 26 * (i + 1)) {
                tscCommand.addText(stA, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90,
                        TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, yunshu.substring(i * 26, (i + 1) * 26));
            } else {
                tscCommand.addText(stA, 50, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_90,
                        TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, yunshu.substring(i * 26, yunshu.length()));
            }
        }


        // Unlike the text, the barcode is not rotated; it sits below the grid, whose last bar is
        // at y 1040, and has no readable text.
        tscCommand.add1DBarcode(100, 1080, TscCommand.BARCODETYPE.CODE128, 80, TscCommand.READABEL.DISABLE, TscCommand.ROTATION.ROTATION_0, printerBean.getHuoHao());

        tscCommand.addPrint(1, 1);
        Vector<Byte> datas = tscCommand.getCommand();

        return ByteTo_byte(datas);

    }

    int pos = 1;

    /**
     * Chooses and builds the waybill label: with the 58 setting on it returns
     * printYunDan58Content; otherwise it builds a 75-wide label whose height, gap and barcode
     * depend on the yundan-with-biaoqian setting. The left side holds heading, cargo number,
     * route, parties and up to six 12-character agreement rows; a vertical bar at x 293 separates
     * the fee column, and a QR code sits at x 420.
     */
    public byte[] printYunDanContent(String kehuType, PrinterBean printerBean) {

        // Read before the 58 check although only the wide layout uses it; both settings are read
        // through MyApp.getContext().
        boolean isPrint = LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext());
        if (LocalDataUtils.getIsPrintUse58(MyApp.getContext())) {
            return printYunDan58Content(kehuType, printerBean);
        }
        int position = pos;
        TscCommand tscCommand = new TscCommand();
        // With the setting on: height 60, gap 16 and no barcode; with it off: height 80, gap 0,
        // and the cargo barcode is added at y 480.
        if (isPrint) { //设置标签尺寸，按照实际尺寸设置
            tscCommand.addSize(75, 60);
        } else {
            tscCommand.addSize(75, 80);
        }
        if (isPrint) { //设置标签间隙，按照实际尺寸设
            tscCommand.addGap(16);
        } else {
            tscCommand.addGap(0); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        }
        tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
        tscCommand.addReference(0, 0);//设置原点坐标
        tscCommand.addCls();// 清除打印缓冲区
        // Heading shows the destination if set, else the arrival branch, after the company name
        // and the bracketed copy type.
        if (printerBean.getMuDiDi().length() > 0) {
            tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                    TscCommand.FONTMUL.MUL_2, GlobalValue.gongSimingChen2(context) + "[" + kehuType + "] " + printerBean.getMuDiDi());
        } else {
            tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                    TscCommand.FONTMUL.MUL_2, GlobalValue.gongSimingChen2(context) + "[" + kehuType + "] " + printerBean.getDaoZhanWangDian());

        }
        tscCommand.addText(0, 82, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, "货号:" + printerBean.getHuoHao());


        if (printerBean.getMuDiDi().length() > 0) {
            tscCommand.addText(0, 138, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                    TscCommand.FONTMUL.MUL_1, GlobalValue.wxShuoming + " " + printerBean.getFaZhanWangDian() + "→" + printerBean.getMuDiDi());
        } else {
            tscCommand.addText(0, 138, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                    TscCommand.FONTMUL.MUL_1, GlobalValue.wxShuoming + " " + printerBean.getFaZhanWangDian() + "→" + printerBean.getDaoZhanWangDian());
        }

        tscCommand.addText(0, 167, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "收方:" + printerBean.getShouFangName() + printerBean.getShoufangSj() + "," + printerBean.getShoufangZj());
        tscCommand.addText(0, 196, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "寄方:" + printerBean.getJifangName() + " -" + printerBean.getJifangSj() + " " + printerBean.getJifangZj());
        tscCommand.addText(0, 225, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "账号:" + printerBean.getZhuanZhanHuMing() + printerBean.getZhuanZhangKaHao());
        tscCommand.addText(0, 254, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "货名:" + printerBean.getHuoMing() + " 件数:" + printerBean.getJianShu() + " 重量: " + printerBean.getZhongLiang());
        // The agreement text is cut into fixed 12-character rows at y 287 to 417, at most six rows
        // and 72 characters. The first row prints whatever exists when shorter than 12; later rows
        // print only when all 12 of their characters exist, so with 30 characters rows 0–12 and
        // 12–24 print and characters 24–30 do not.
        if (GlobalValue.yunShuXieYi(context).length() >= 12) {
            tscCommand.addText(0, 287, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                    TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, GlobalValue.yunShuXieYi(context).substring(0, 12));
        } else {
            tscCommand.addText(0, 287, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                    TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, GlobalValue.yunShuXieYi(context));
        }
        if (GlobalValue.yunShuXieYi(context).length() >= 24) {
            tscCommand.addText(0, 313, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                    TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, GlobalValue.yunShuXieYi(context).substring(12, 24));
        }
        if (GlobalValue.yunShuXieYi(context).length() >= 36) {
            tscCommand.addText(0, 338, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                    TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, GlobalValue.yunShuXieYi(context).substring(24, 36));
        }
        if (GlobalValue.yunShuXieYi(context).length() >= 48) {
            tscCommand.addText(0, 365, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                    TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, GlobalValue.yunShuXieYi(context).substring(36, 48));
        }
        if (GlobalValue.yunShuXieYi(context).length() >= 60) {
            tscCommand.addText(0, 391, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                    TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, GlobalValue.yunShuXieYi(context).substring(48, 60));
        }
        if (GlobalValue.yunShuXieYi(context).length() >= 72) {
            tscCommand.addText(0, 417, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0,
                    TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, GlobalValue.yunShuXieYi(context).substring(60, 72));
        }


        tscCommand.addText(0, 445, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "服务:" + printerBean.getFuWuFangShi() + " 备注:" + printerBean.getBeiZhu());
        // Vertical divider 185 dots tall starting at y 287, the same y where both the agreement
        // rows and the fee column start.
        tscCommand.addBar(293, 287, 2, 185);
        tscCommand.addText(300, 287, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "运费:" + printerBean.getYunFei() + "  回单:" + printerBean.getHuiDanState());
        tscCommand.addText(300, 319, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "送货费:" + printerBean.getSongHuoFee());
        tscCommand.addText(300, 351, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "保费:" + printerBean.getBaoFee() + " 垫付: " + printerBean.getDianFu());
        tscCommand.addText(300, 383, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "代收:" + printerBean.getDaiShou() + " " + printerBean.getFuKuanFangShi());
        tscCommand.addText(300, 415, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "到站收:" + printerBean.getDaoZhanZongShou());
        tscCommand.addText(300, 445, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "日期:" + printerBean.getRiqi());

        // QR code with error-correction level L and cell width 5, encoding
        // GlobalValue.wxStr(context), placed at x 420 beside the heading lines.
        tscCommand.addQRCode(420, 100, TscCommand.EEC.LEVEL_L, 5, TscCommand.ROTATION.ROTATION_0, GlobalValue.wxStr(context));
        if (!isPrint) {
            tscCommand.add1DBarcode(0, 480, TscCommand.BARCODETYPE.CODE128, 100, TscCommand.READABEL.EANBEL, TscCommand.ROTATION.ROTATION_0, printerBean.getHuoHao());
        }


        tscCommand.addPrint(1, 1);
        tscCommand.addSound(2, 100); //打印标签后 蜂鸣器响


        Vector<Byte> datas = tscCommand.getCommand();

        return ByteTo_byte(datas);

    }

    /**
     * Unboxes the library's Vector<Byte> into a byte array of the same length and order for
     * OutputStream.write. An empty vector gives an empty array; a null element would throw
     * NullPointerException on unboxing.
     */
    public static byte[] ByteTo_byte(Vector<Byte> data) {     //Vector<Byte> 转换成 byte[]

        int size = data.size();
        byte[] buf_data = new byte[size];
        for (int i = 0; i < size; i++) {
            buf_data[i] = data.get(i);
        }

        return buf_data;

    }


    /**
     * Builds one parcel label for one label string: with the BQ 58 setting it delegates to
     * printBiaoQian58Content; otherwise a 75 by 60 label with gap 16 carries the company name, a
     * triple-size cargo number and destination, the date, a CODE128 barcode of biaoqianStr, and
     * piece count, receiver and origin on the right. This setting is read with the stored context.
     */
    public byte[] printBiaoQianContent(PrinterBean printerBean, String biaoqianStr) {

        if (LocalDataUtils.getIsPrintBQUse58(context)) {
            return printBiaoQian58Content(printerBean, biaoqianStr);
        }

        TscCommand tscCommand = new TscCommand();
        tscCommand.addSize(75, 60); //设置标签尺寸，按照实际尺寸设置
        tscCommand.addGap(16); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
        tscCommand.addReference(0, 0);//设置原点坐标
        // Tear mode switched on; addTear takes the EscCommand.ENABLE constant.
        tscCommand.addTear(EscCommand.ENABLE.ON); //撕纸模式开启
        tscCommand.addCls();// 清除打印缓冲区

        tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, GlobalValue.gongSimingChen2(context));
        tscCommand.addText(0, 108, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_3,
                TscCommand.FONTMUL.MUL_3, printerBean.getHuoHao());
        // Destination with the arrival branch in brackets when set, else the arrival branch alone,
        // in triple-size text from y 198.
        if (printerBean.getMuDiDi().length() > 0) {
            tscCommand.addText(0, 198, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_3,
                    TscCommand.FONTMUL.MUL_3, printerBean.getMuDiDi() + "(" + printerBean.getDaoZhanWangDian() + ")");
        } else {
            tscCommand.addText(0, 198, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_3,
                    TscCommand.FONTMUL.MUL_3, printerBean.getDaoZhanWangDian());
        }

        tscCommand.addText(10, 290, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "日期:" + printerBean.getRiqi());

        // The barcode encodes biaoqianStr, not the cargo number; it is the only content that
        // changes from label to label within one printBiaoQian call.
        tscCommand.add1DBarcode(10, 324, TscCommand.BARCODETYPE.CODE128, 100, TscCommand.READABEL.EANBEL, TscCommand.ROTATION.ROTATION_0, biaoqianStr);

        // Piece count, receiver and origin branch are stacked on the right from x 350 to 380,
        // beside the barcode that starts at x 10.
        tscCommand.addText(380, 310, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, "共" + printerBean.getJianShu() + "件");

        tscCommand.addText(350, 358, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, "收:" + printerBean.getShouFangName());
        tscCommand.addText(350, 420, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, "发:" + printerBean.getFaZhanWangDian());

        tscCommand.addPrint(1, 1);
        tscCommand.addSound(2, 100); //打印标签后 蜂鸣器响
        Vector<Byte> datas = tscCommand.getCommand();

        return ByteTo_byte(datas);

    }

    /**
     * Smaller 58 by 40 form of the parcel label with double-size text instead of triple and
     * biaoqianStr encoded twice: a horizontal barcode with readable text at the lower left and a
     * 270-degree barcode without text at x 360.
     */
    public byte[] printBiaoQian58Content(PrinterBean printerBean, String biaoqianStr) {

        TscCommand tscCommand = new TscCommand();
        tscCommand.addSize(58, 40); //设置标签尺寸，按照实际尺寸设置
        tscCommand.addGap(16); //设置标签间隙，按照实际尺寸设置，如果为无间隙纸则设置为0
        tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
        tscCommand.addReference(0, 0);//设置原点坐标
        tscCommand.addTear(EscCommand.ENABLE.ON); //撕纸模式开启
        tscCommand.addCls();// 清除打印缓冲区

        tscCommand.addText(20, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, GlobalValue.gongSimingChen2(context));
        tscCommand.addText(20, 90, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                TscCommand.FONTMUL.MUL_2, printerBean.getHuoHao());
        if (printerBean.getMuDiDi().length() > 0) {
            tscCommand.addText(20, 140, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                    TscCommand.FONTMUL.MUL_2, printerBean.getMuDiDi() + "(" + printerBean.getDaoZhanWangDian() + ")");
        } else {
            tscCommand.addText(20, 140, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,
                    TscCommand.FONTMUL.MUL_2, printerBean.getDaoZhanWangDian());
        }
        tscCommand.addText(20, 200, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "日期:" + printerBean.getRiqi());

        tscCommand.add1DBarcode(20, 230, TscCommand.BARCODETYPE.CODE128, 60, TscCommand.READABEL.EANBEL, TscCommand.ROTATION.ROTATION_0, biaoqianStr); //条形码
        tscCommand.add1DBarcode(360, 220, TscCommand.BARCODETYPE.CODE128, 80, TscCommand.READABEL.DISABLE, TscCommand.ROTATION.ROTATION_270, biaoqianStr); //条形码

        // Count, receiver and origin sit at x 340 with y 230, 260 and 290, next to the rotated
        // barcode at x 360.
        tscCommand.addText(340, 230, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "共" + printerBean.getJianShu() + "件"); //件数


        tscCommand.addText(340, 260, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "收:" + printerBean.getShouFangName()); //收
        tscCommand.addText(340, 290, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,
                TscCommand.FONTMUL.MUL_1, "发:" + printerBean.getFaZhanWangDian()); //发

        // Print and beep commands end the job the same way as the wide label.
        tscCommand.addPrint(1, 1);


        tscCommand.addSound(2, 100); //打印标签后 蜂鸣器响
        Vector<Byte> datas = tscCommand.getCommand();

        return ByteTo_byte(datas);

    }

}
