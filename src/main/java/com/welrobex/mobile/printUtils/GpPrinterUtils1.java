/*
 * Drives two Bluetooth printers through the bound GpPrintService. Port 0 (TYPE_YUN_DAN) receives
 * YunDan sheets and port 1 (TYPE_BIAOQIAN) receives BiaoQian labels, both built from a
 * PrinterBean. Construction starts an asynchronous bind whose callback fills mGpService.
 * connectPrinterYunDan and connectPrinterBiaoQian open or close a port through
 * connectOrDisConnectToDevice, using a Bluetooth address read from LocalDataUtils. The public
 * print entry points check the port's connect status and play a prompt sound, then route by the
 * printer's reported command type and the stored 58 settings to one layout builder. Each builder
 * collects EscCommand or TscCommand bytes, Base64-encodes them, sends them to a port and shows a
 * toast for any non-success result code.
 */
package com.welrobex.mobile.printUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.TscCommand;
import com.gprinter.io.PortParameters;
import com.gprinter.service.GpPrintService;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.SoundUtils;

import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;

public class GpPrinterUtils1 {

    /**
     * The constructor stores the context it receives here; it is used for toasts, service intents,
     * settings reads and the GlobalValue text helpers.
     */
    private Context context;
    /**
     * Non-null once connection() has started a bind, and it is the guard that stops connection()
     * from binding a second time on this instance.
     */
    private PrinterServiceConnection conn = null;
    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected, so it is null from
     * construction until the bind callback runs and again after a disconnect.
     */
    private GpService mGpService = null;
    private SoundUtils soundUtils;

    /**
     * These two values are also the port ids passed to the service. YunDan output goes to port 0
     * and BiaoQian output to port 1, matching the literal 0 and 1 used in the send calls below.
     */
    public static final int TYPE_YUN_DAN = 0;
    public static final int TYPE_BIAOQIAN = 1;

    public GpPrinterUtils1(Context mcontext) {
        context = mcontext;
        // bindService is asynchronous, so mGpService is still null when the constructor returns,
        // and getConnectState reports false until the callback has run.
        connection();
        soundUtils = new SoundUtils(context);
        // Sound preparation runs on its own thread so the constructor does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();
            }
        }).start();

    }

    public boolean printYunDan(int number, PrinterBean mPrinterBean) {
        // Port 0 must report connected; otherwise a toast asks the user to finish connecting and
        // false is returned. The first copy is always tagged 客 and each further copy 货, so number
        // 3 prints 客, 货, 货, while number 0 or 1 prints only the 客 copy.
        if (getConnectState(TYPE_YUN_DAN)) {
            // OpenPrinter only starts the prompt sound and returns true, so this branch is entered
            // whenever the port is connected.
            if (OpenPrinter()) {
                printYunDanContent("客", mPrinterBean);
                if (number > 1) {
                    for (int i = 1; i < number; i++) {
                        printYunDanContent("货", mPrinterBean);
                    }
                }
                return true;
            }
        } else {
            CustomToast.showToast("请连接完成后再打印");
        }

        return false;
    }

    private void playSound() {
        // Each call starts a new thread, so playback never holds up the print path that called it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.playSound(SoundUtils.zhengzaidayin);
            }
        }).start();
    }

    /**
     * start和end表示从beanArr第几个开始打印，<br/>
     * 如果从第一个开始start传入0，如果打印从三个开始到十个结束，start传入2 ,end传入10
     */
    public boolean printBiaoQian(int start, int end, PrinterBean mPrinterBean) {
        // Port 1 must report connected; otherwise a toast asks the user to connect first and false
        // is returned.
        if (getConnectState(TYPE_BIAOQIAN)) {
            if (OpenPrinter()) {
                // Indices run from start inclusive to end exclusive, so start 2 and end 10 prints
                // list items 2 to 9, eight labels. The range test only decides whether the loop
                // runs. The return value depends on the connection check and OpenPrinter alone.
                if (start>=0&&end<=mPrinterBean.getBiaoQianArr().size())
                    for (int i = start; i < end; i++) {
                        // Each label gets its own barcode string from the list, while all other
                        // label text comes from the shared bean.
                        printBiaoQianContent(mPrinterBean,mPrinterBean.getBiaoQianArr().get(i));
                    }
                return true;
            }
        } else {
            CustomToast.showToast("请连接完成后再打印");
        }
        return false;
    }

    /**
     * @param id
     * @return 返回提供的端口的命令类型 如EscCom、TscCom、CpclCom
     */
    public int getPrinterCommandType(int id) {
        // When the service is unbound or the remote call fails, 1 is returned. The callers compare
        // against 1 to choose TSC output, so in that case they still build TSC commands.
        int type = 1;//默认给个Tsc
        try {
            if (mGpService != null) {
                type = mGpService.getPrinterCommandType(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return type;
    }

    public boolean getConnectState(int id) {
        boolean state = false;
        try {
            // The starting value 1 differs from the connected value 3, so an unbound service
            // yields false. Any exception is printed and also yields false, so callers only ever
            // see connected or not connected.
            int connectState = 1;
            if (mGpService != null)
                connectState = mGpService.getPrinterConnectStatus(id);
            if (connectState == 3) {//3为已连接状态
                state = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }


    private boolean OpenPrinter() {
        // Nothing is sent to the printer here: the method starts the prompt sound and returns
        // true, the only value it can return.
        playSound();
        return true;

    }


    private Boolean CheckPortParamters(PortParameters mPortParam) {
        boolean flag = false;
        // A port passes only if the fields its type needs are filled: Bluetooth needs a non-empty
        // address, network a non-empty IP and a non-zero port number, and USB a non-empty device
        // name. Any other port type returns false.
        int PortType = mPortParam.getPortType();
        if (PortType == 4) {//蓝牙

            if (!mPortParam.getBluetoothAddr().equals(""))
                flag = true;

        } else if (PortType == 3) {//网络
            if (!mPortParam.getIpAddr().equals("") && mPortParam.getPortNumber() != 0)
                flag = true;
        } else if (PortType == 2) {//USB
            if (!mPortParam.getUsbDeviceName().equals(""))
                flag = true;
        }
        return flag;
    }

    public void printYunDanContent58Esc(String copyType, PrinterBean mPrinterBean) {
        EscCommand escCommand;
        escCommand = new EscCommand();
        // This header block uses line spacing 12, left justification and the middle two print-mode
        // flags switched on, for the company, copy tag and huoHao line.
        escCommand.addSetLineSpacing((byte) 12);
        escCommand.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.ON,
                EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);

        escCommand.addText(GlobalValue.gongSimingChen2(context) + "[" + copyType + "]" + " " + mPrinterBean.getHuoHao() + "\n");//各情况下需要自行编辑顺序
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText(GlobalValue.wxShuoming + "\n");
        escCommand.addPrintAndFeedLines((byte) 2);
        // An empty muDiDi drops the parenthesised form and prints the route straight to
        // daoZhanWangDian. getMuDiDi must not return null, since length() is called on it.
        if (mPrinterBean.getMuDiDi().length() > 0) {
            escCommand.addText(mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getMuDiDi() + "(" + mPrinterBean.getDaoZhanWangDian() + ")" + "\n");
        } else {
            escCommand.addText(mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getDaoZhanWangDian() + "\n");
        }

        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText("收方:" + mPrinterBean.getShouFangName() + "-" + mPrinterBean.getShoufangSj() + "\n");
        escCommand.addPrintAndFeedLines((byte) 4);
        // All mode flags go off and line spacing widens to 20 for the body lines. Each addText
        // ends with a newline, and the feed lines after it set the vertical gaps.
        escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);
        escCommand.addSetLineSpacing((byte) 20);
        escCommand.addText("寄方:" + mPrinterBean.getJifangName() + "-" + mPrinterBean.getJifangSj() + " " + mPrinterBean.getJifangZj() + "\n");
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText("账号:" + mPrinterBean.getZhuanZhanHuMing() + " " + mPrinterBean.getZhuanZhangKaHao() + "\n");
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText("货名:" + mPrinterBean.getHuoMing() + " " + "件数:" + mPrinterBean.getJianShu() + " 重量:" + mPrinterBean.getZhongLiang()+" 回单:"+mPrinterBean.getHuiDanState() + "\n");
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText("运费:" + mPrinterBean.getYunFei() + " 送货费:" + mPrinterBean.getSongHuoFee() +"\n");
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText("保费:" + mPrinterBean.getBaoFee() + " 垫付:" + mPrinterBean.getDianFu() + " 代收:" + mPrinterBean.getDaiShou() + " " + mPrinterBean.getFuKuanFangShi() + "\n");
        // The middle flags are switched on again only for the 到站收 total and switched off before
        // the service line.
        escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.ON,
                EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText("到站收:" + mPrinterBean.getDaoZhanZongShou() + "\n");
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);
        escCommand.addText("服务:" + mPrinterBean.getFuWuFangShi() + " 备注:" + mPrinterBean.getBeiZhu() + "\n");
        escCommand.addPrintAndFeedLines((byte) 2);

        escCommand.addText(mPrinterBean.getYunShuXieYi() + "\n");
        escCommand.addPrintAndFeedLines((byte) 2);
        escCommand.addText("日期:" + mPrinterBean.getRiqi() + "\n");
        // Eight feed lines leave blank space below the date at the end of the sheet.
        escCommand.addPrintAndFeedLines((byte) 8);

        Vector<Byte> datas = escCommand.getCommand(); //发送数据
        // The boxed Byte Vector is copied to a Byte[] and unboxed with ArrayUtils.toPrimitive. It
        // is then Base64-encoded, because the service's send methods take a String.
        Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
        byte[] bytes = ArrayUtils.toPrimitive(Bytes);
        String str = Base64.encodeToString(bytes, Base64.DEFAULT);
        try {
            // The returned int is used as an index into GpCom.ERROR_CODE.values(). Anything other
            // than SUCCESS is shown as a toast with the library's error text, and a
            // RemoteException is only printed.
            int rel = mGpService.sendEscCommand(0, str);
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
            if (r != GpCom.ERROR_CODE.SUCCESS) {
                Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printYunDanContentEsc(String copyType, PrinterBean mPrinterBean){
        // The 58 flag is read from stored settings on every call, so a change takes effect on the
        // next print without recreating this object.
        if (LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
            printYunDanContent58Esc(copyType,mPrinterBean);
        }else{
            // This non-58 ESC layout is built by the same steps as printYunDanContent58Esc. A
            // layout change meant for both has to be made in both places.
            EscCommand escCommand;
            escCommand = new EscCommand();
            escCommand.addSetLineSpacing((byte) 12);
            escCommand.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.ON,
                    EscCommand.ENABLE.ON,
                    EscCommand.ENABLE.OFF);

            escCommand.addText(GlobalValue.gongSimingChen2(context) + "[" + copyType + "]" + " " + mPrinterBean.getHuoHao() + "\n");//各情况下需要自行编辑顺序
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText(GlobalValue.wxShuoming + "\n");
            escCommand.addPrintAndFeedLines((byte) 2);
            if (mPrinterBean.getMuDiDi().length() > 0) {
                escCommand.addText(mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getMuDiDi() + "(" + mPrinterBean.getDaoZhanWangDian() + ")" + "\n");
            } else {
                escCommand.addText(mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getDaoZhanWangDian() + "\n");
            }

            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText("收方:" + mPrinterBean.getShouFangName() + "-" + mPrinterBean.getShoufangSj() + "\n");
            escCommand.addPrintAndFeedLines((byte) 4);
            escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF);
            escCommand.addSetLineSpacing((byte) 20);
            escCommand.addText("寄方:" + mPrinterBean.getJifangName() + "-" + mPrinterBean.getJifangSj() + " " + mPrinterBean.getJifangZj() + "\n");
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText("账号:" + mPrinterBean.getZhuanZhanHuMing() + " " + mPrinterBean.getZhuanZhangKaHao() + "\n");
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText("货名:" + mPrinterBean.getHuoMing() + " " + "件数:" + mPrinterBean.getJianShu() + " 重量:" + mPrinterBean.getZhongLiang()+" 回单:"+mPrinterBean.getHuiDanState() + "\n");
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText("运费:" + mPrinterBean.getYunFei() + " 送货费:" + mPrinterBean.getSongHuoFee() +"\n");
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText("保费:" + mPrinterBean.getBaoFee() + " 垫付:" + mPrinterBean.getDianFu() + " 代收:" + mPrinterBean.getDaiShou() + " " + mPrinterBean.getFuKuanFangShi() + "\n");
            escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.ON,
                    EscCommand.ENABLE.ON,
                    EscCommand.ENABLE.OFF);
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText("到站收:" + mPrinterBean.getDaoZhanZongShou() + "\n");
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addSelectPrintModes(EscCommand.FONT.FONTA,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF,
                    EscCommand.ENABLE.OFF);
            escCommand.addText("服务:" + mPrinterBean.getFuWuFangShi() + " 备注:" + mPrinterBean.getBeiZhu() + "\n");
            escCommand.addPrintAndFeedLines((byte) 2);

            escCommand.addText(mPrinterBean.getYunShuXieYi() + "\n");
            escCommand.addPrintAndFeedLines((byte) 2);
            escCommand.addText("日期:" + mPrinterBean.getRiqi() + "\n");
            escCommand.addPrintAndFeedLines((byte) 8);

            Vector<Byte> datas = escCommand.getCommand(); //发送数据
            Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
            byte[] bytes = ArrayUtils.toPrimitive(Bytes);
            String str = Base64.encodeToString(bytes, Base64.DEFAULT);
            try {
                // As in the 58 variant, the result code selects an ERROR_CODE, and only failures
                // produce a toast.
                int rel = mGpService.sendEscCommand(0, str);
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    public void printYunDan58Content(String copyType, PrinterBean mPrinterBean) {
        TscCommand tscCommand;
        Vector<Byte> datas; //发送数据

        // When the printer on port 0 is not TSC, this hands off to the ESC layout. That path
        // checks the 58 setting again and ends in printYunDanContent58Esc.
        if (getPrinterCommandType(0) == 1) {
            // This is a 58 by 120 sheet. The gap is 16 when the YunDan-with-BiaoQian setting is on
            // and 0 otherwise.
            tscCommand = new TscCommand();
            tscCommand.addSize(58, 120); //设置标签尺寸
            if (LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){
                tscCommand.addGap(16); //设置标签间隙
            }else{
                tscCommand.addGap(0); //设置标签无间隙
            }
            tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
            // The origin is shifted 10 dots to the right, so every x of 0 below starts 10 dots in.
            tscCommand.addReference(10, 0);//设置原点坐标
            tscCommand.addCls();// 清除打印缓冲区
            // Rows sit at fixed y values: two double-size rows at 30 and 86, then single-size rows
            // every 30 dots from 142 to 532. Inserting a row means shifting every later y,
            // including the value y is initialised to below.
            tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,
                    GlobalValue.gongSimingChen2(context) + "[" + copyType + "] ");
            tscCommand.addText(0, 86, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,
                    mPrinterBean.getHuoHao());
            tscCommand.addText(0, 142, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "日期:" + mPrinterBean.getRiqi());
            // With a muDiDi the route line ends at muDiDi, otherwise at daoZhanWangDian. The route
            // line is prefixed with wxShuoming.
            if (mPrinterBean.getMuDiDi().length() > 0) {
                tscCommand.addText(0, 172, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        GlobalValue.wxShuoming + " " + mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getMuDiDi());
            } else {
                tscCommand.addText(0, 172, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        GlobalValue.wxShuoming + " " + mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getDaoZhanWangDian());
            }
            tscCommand.addText(0, 202, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "收方:"+mPrinterBean.getShouFangName() + mPrinterBean.getShoufangSj() + "," + mPrinterBean.getShoufangZj());
            tscCommand.addText(0, 232, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "寄方:"+mPrinterBean.getJifangName() + " -" + mPrinterBean.getJifangSj() + " " + mPrinterBean.getJifangZj());
            tscCommand.addText(0, 262, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "账号:"+mPrinterBean.getZhuanZhanHuMing() + mPrinterBean.getZhuanZhangKaHao());
            tscCommand.addText(0, 292, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "货名:"+mPrinterBean.getHuoMing() + " 件数:" + mPrinterBean.getJianShu() + " 重量: " + mPrinterBean.getZhongLiang());
            tscCommand.addText(0, 322, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "运费:"+mPrinterBean.getYunFei() + "  回单:" + mPrinterBean.getHuiDanState());
            tscCommand.addText(0, 352, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "送货费:"+mPrinterBean.getSongHuoFee());
            tscCommand.addText(0, 382, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "保费:"+mPrinterBean.getBaoFee() + " 垫付: " + mPrinterBean.getDianFu());
            tscCommand.addText(0, 412, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "代收:"+mPrinterBean.getDaiShou() + " " + mPrinterBean.getFuKuanFangShi());
            tscCommand.addText(0, 442, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "到站收:"+mPrinterBean.getDaoZhanZongShou());
            tscCommand.addText(0, 472, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "服务:"+mPrinterBean.getFuWuFangShi() + " 备注:" + mPrinterBean.getBeiZhu());
            tscCommand.addText(0, 502, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "发站电话:"+mPrinterBean.getFaZhanDianHua());
            tscCommand.addText(0, 532, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                    "到站电话:"+mPrinterBean.getDaoZhanDianHua());
            // y starts at the last fixed row, and each loop pass adds 30 before drawing, so the
            // first agreement row lands at 562. The loop runs length/18+1 times using integer
            // division. A 40-character text gives 3 passes that print characters 0–17, 18–35 and
            // 36–39 at y 562, 592 and 622.
            int y=532;
            //运输协议每行18个字
            for (int i=0;i<GlobalValue.yunShuXieYi(context).length()/18+1;i++){
                y=y+30;
                // Full 18-character slices take this branch, and the last pass takes the
                // remainder. When the length is an exact multiple of 18, for example 36, the third
                // pass takes substring(36, 36), an empty row, which still moves y down by 30.
                if (GlobalValue.yunShuXieYi(context).length()>=18*(i+1)) {
                    tscCommand.addText(0, y, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(i * 18, (i + 1) * 18));
                }else{
                    tscCommand.addText(0, y, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(i * 18, GlobalValue.yunShuXieYi(context).length()));
                }
            }
            //打印条形码
            tscCommand.add1DBarcode(0, y+30, TscCommand.BARCODETYPE.CODE128, 100, TscCommand.READABEL.EANBEL, TscCommand.ROTATION.ROTATION_0, mPrinterBean.getHuoHao());
            // The CODE128 barcode of huoHao just above is placed 30 dots under the last agreement
            // row, so its height on the sheet follows the agreement text length.
            tscCommand.addPrint(1, 1); //设置打印份数
            tscCommand.addSound(2, 100); //设置打印机提示音
            datas = tscCommand.getCommand();
            //发送数据
            Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
            byte[] bytes = ArrayUtils.toPrimitive(Bytes);
            String str = Base64.encodeToString(bytes, Base64.DEFAULT);
            try {
                // Sent to port 0, like all YunDan output.
                int rel = mGpService.sendTscCommand(0, str);
                GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                if (r != GpCom.ERROR_CODE.SUCCESS) {
                    Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            printYunDanContentEsc(copyType,mPrinterBean);
        }
    }

    public void printYunDanContent(String copyType, PrinterBean mPrinterBean) {
        // Two inputs choose among four layouts: the 58 setting and the command type of port 0.
        // With 58 on, printYunDan58Content gives TSC 58 by 120, or ESC 58 through
        // printYunDanContentEsc. With 58 off, this method gives TSC 75 by 60, or the plain ESC
        // layout when port 0 is not TSC.
        if (LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
            printYunDan58Content(copyType,mPrinterBean);
        }else{
            TscCommand tscCommand;
            Vector<Byte> datas; //发送数据

            // A command type of 1 selects TSC; getPrinterCommandType also returns 1 when the
            // service cannot be asked.
            if (getPrinterCommandType(0) == 1) {
                tscCommand = new TscCommand();
                // This 75 by 60 sheet uses the same gap rule as the 58 layout, but the origin
                // stays at 0,0.
                tscCommand.addSize(75, 60); //设置标签尺寸
                if (LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){
                    tscCommand.addGap(16); //设置标签间隙
                }else{
                    tscCommand.addGap(0); //设置标签无间隙
                }
                tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
                tscCommand.addReference(0, 0);//设置原点坐标
                tscCommand.addCls();// 清除打印缓冲区

                //根据实际情况判断打印终点网点
                if (mPrinterBean.getMuDiDi().length() > 0) {
                    // The double-size header appends muDiDi when it is present, otherwise
                    // daoZhanWangDian.
                    tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,
                            GlobalValue.gongSimingChen2(context) + "[" + copyType + "] " + mPrinterBean.getMuDiDi());
                } else {
                    tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,
                            GlobalValue.gongSimingChen2(context) + "[" + copyType + "] " + mPrinterBean.getDaoZhanWangDian());
                }

                tscCommand.addText(0, 82, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,
                        "货号:" + mPrinterBean.getHuoHao());
                if (mPrinterBean.getMuDiDi().length() > 0) {
                    tscCommand.addText(0, 138, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.wxShuoming + " " + mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getMuDiDi());
                } else {
                    tscCommand.addText(0, 138, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.wxShuoming + " " + mPrinterBean.getFaZhanWangDian() + "→" + mPrinterBean.getDaoZhanWangDian());
                }
                tscCommand.addText(0, 167, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "收方:"+mPrinterBean.getShouFangName() + mPrinterBean.getShoufangSj() + "," + mPrinterBean.getShoufangZj());
                tscCommand.addText(0, 196, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "寄方:"+mPrinterBean.getJifangName() + " -" + mPrinterBean.getJifangSj() + " " + mPrinterBean.getJifangZj());
                tscCommand.addText(0, 225, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "账号:"+mPrinterBean.getZhuanZhanHuMing() + mPrinterBean.getZhuanZhangKaHao());
                tscCommand.addText(0, 254, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "货名:"+mPrinterBean.getHuoMing() + " 件数:" + mPrinterBean.getJianShu() + " 重量: " + mPrinterBean.getZhongLiang());
                // The agreement text is cut into 12-character rows stepping down about 26 dots, at
                // most six rows (72 characters). The first row prints whatever is there up to 12
                // characters. Each later row prints only if its whole slice exists, so a
                // 30-character text shows characters 0–11 and 12–23, and characters 24–29 are not
                // drawn.
                if (GlobalValue.yunShuXieYi(context).length()>=12 ) {
                    tscCommand.addText(0, 287, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(0,12));
                }else{
                    tscCommand.addText(0, 287, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context));
                }
                if (GlobalValue.yunShuXieYi(context).length()>=24 ) {
                    tscCommand.addText(0, 313, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(12,24));
                }
                if (GlobalValue.yunShuXieYi(context).length()>=36 ) {
                    tscCommand.addText(0, 338, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(24,36));
                }
                if (GlobalValue.yunShuXieYi(context).length()>=48 ) {
                    tscCommand.addText(0, 365, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(36,48));
                }
                if (GlobalValue.yunShuXieYi(context).length()>=60 ) {
                    tscCommand.addText(0, 391, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(48,60));
                }
                if (GlobalValue.yunShuXieYi(context).length()>=72 ) {
                    tscCommand.addText(0, 417, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                            GlobalValue.yunShuXieYi(context).substring(60,72));
                }
                tscCommand.addText(0, 445, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "服务:"+mPrinterBean.getFuWuFangShi() + " 备注:" + mPrinterBean.getBeiZhu());
                // A 2-dot-wide bar at x 293 runs 185 dots down from y 287 and splits the lower
                // area. Agreement and service text sit on the left; charges and date sit on the
                // right, starting at x 300.
                tscCommand.addBar(293,287,2,185);
                tscCommand.addText(300, 287, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "运费:"+mPrinterBean.getYunFei() + "  回单:" + mPrinterBean.getHuiDanState());
                tscCommand.addText(300, 319, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "送货费:"+mPrinterBean.getSongHuoFee());
                tscCommand.addText(300, 351, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "保费:"+mPrinterBean.getBaoFee() + " 垫付: " + mPrinterBean.getDianFu());
                tscCommand.addText(300, 383, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "代收:"+mPrinterBean.getDaiShou() + " " + mPrinterBean.getFuKuanFangShi());
                tscCommand.addText(300, 415, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,
                        "到站收:"+mPrinterBean.getDaoZhanZongShou());
                // The date closes the right column at 445, level with the service line. The QR
                // code that follows is drawn at 420,100 with wxStr as its content, beside the
                // header rows.
                tscCommand.addText(300, 445, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1, "日期:"+mPrinterBean.getRiqi());
                //绘制二维码
                tscCommand.addQRCode(420,100, TscCommand.EEC.LEVEL_L, 5, TscCommand.ROTATION.ROTATION_0, GlobalValue.wxStr(context));
                tscCommand.addPrint(1, 1); //设置打印份数
                tscCommand.addSound(2, 100); //设置打印机提示音
                datas = tscCommand.getCommand();
                //发送数据
                Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
                byte[] bytes = ArrayUtils.toPrimitive(Bytes);
                String str = Base64.encodeToString(bytes, Base64.DEFAULT);
                try {
                    // Sent to port 0 with the same result handling as the other YunDan paths.
                    int rel = mGpService.sendTscCommand(0, str);
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                    if (r != GpCom.ERROR_CODE.SUCCESS) {
                        Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }else{
                printYunDanContentEsc(copyType,mPrinterBean);
            }
        }
    }

    public void printBiaoQianContent(PrinterBean mPrinterBean,String barcode) {
        // Everything here runs only when port 1 reports command type 1; for any other type nothing
        // is sent. The 58 choice for BiaoQian uses its own setting, separate from the YunDan one.
        if (getPrinterCommandType(1) == 1) {
            if (LocalDataUtils.getIsPrintBQUse58(context)){
                printBiaoQian58Content(mPrinterBean,barcode);
            }else{
                TscCommand tscCommand;
                Vector<Byte> datas; //发送数据
                tscCommand = new TscCommand();
                // This is a 75 by 60 label with a fixed gap of 16 and tear on. Unlike the YunDan
                // layouts, the gap does not follow a setting.
                tscCommand.addSize(75, 60); //设置标签尺寸
                tscCommand.addGap(16);//设置标签间隙
                tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
                tscCommand.addReference(0, 0);//设置原点坐标
                tscCommand.addTear(EscCommand.ENABLE.ON);
                tscCommand.addCls();// 清除打印缓冲区

                tscCommand.addText(0, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,
                        GlobalValue.gongSimingChen2(context));
                // huoHao and the destination are printed at triple size at y 108 and 198, the
                // largest text on the label.
                tscCommand.addText(0, 108, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_3,TscCommand.FONTMUL.MUL_3,
                        mPrinterBean.getHuoHao());
                // With a muDiDi the destination reads muDiDi(daoZhanWangDian); otherwise only
                // daoZhanWangDian is printed.
                if (mPrinterBean.getMuDiDi().length() > 0) {
                    tscCommand.addText(0, 198, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_3,TscCommand.FONTMUL.MUL_3,
                            mPrinterBean.getMuDiDi() + "(" + mPrinterBean.getDaoZhanWangDian() + ")");
                } else {
                    tscCommand.addText(0, 198, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_3,TscCommand.FONTMUL.MUL_3,
                            mPrinterBean.getDaoZhanWangDian());
                }
                tscCommand.addText(10, 290, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1,TscCommand.FONTMUL.MUL_1,"日期:"+mPrinterBean.getRiqi());

                // The barcode encodes the per-label string passed in, not huoHao. Labels printed
                // from one bean differ only in this value; all other text is repeated.
                tscCommand.add1DBarcode(10, 324, TscCommand.BARCODETYPE.CODE128, 100, TscCommand.READABEL.EANBEL, TscCommand.ROTATION.ROTATION_0, barcode);
                // The right-hand block is at double size: the piece count at x 380, then the
                // receiver and the sending point at x 350.
                tscCommand.addText(380, 310, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,"共"+mPrinterBean.getJianShu()+"件");
                tscCommand.addText(350, 358, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,"收:"+ mPrinterBean.getShouFangName());
                tscCommand.addText(350, 420, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2,TscCommand.FONTMUL.MUL_2,
                        "发:" + mPrinterBean.getFaZhanWangDian());
                tscCommand.addPrint(1, 1); //设置打印份数
                tscCommand.addSound(2, 100); //设置打印机提示音
                datas = tscCommand.getCommand();
                //发送数据
                Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
                byte[] bytes = ArrayUtils.toPrimitive(Bytes);
                String str = Base64.encodeToString(bytes, Base64.DEFAULT);
                try {
                    // The label result code is converted and non-success codes are shown to the
                    // user, as on the other send paths.
                    int rel = mGpService.sendTscCommand(1, str);
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                    if (r != GpCom.ERROR_CODE.SUCCESS) {
                        Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (getPrinterCommandType(1) == 0) {

        }
    }

    public void printBiaoQian58Content(PrinterBean mPrinterBean,String barcode) {
        // The type is checked again here even when the call comes from printBiaoQianContent. When
        // port 1 reports type 0, a toast says the printer can only print YunDan; other types send
        // nothing.
        if (getPrinterCommandType(1) == 1) {
                TscCommand tscCommand;
                Vector<Byte> datas; //发送数据
                tscCommand = new TscCommand();
                // This is a 58 by 40 label. Text is reduced to double and single size, and every
                // left-hand item starts at x 20.
                tscCommand.addSize(58, 40); //设置标签尺寸
                tscCommand.addGap(16);//设置标签间隙
                tscCommand.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);//设置打印方向
                tscCommand.addReference(0, 0);//设置原点坐标
                tscCommand.addTear(EscCommand.ENABLE.ON);
                tscCommand.addCls();// 清除打印缓冲区

                tscCommand.addText(20, 30, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2, TscCommand.FONTMUL.MUL_2,
                        GlobalValue.gongSimingChen2(context));
                tscCommand.addText(20, 90, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2, TscCommand.FONTMUL.MUL_2,
                        mPrinterBean.getHuoHao());
                if (mPrinterBean.getMuDiDi().length() > 0) {
                    tscCommand.addText(20, 140, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2, TscCommand.FONTMUL.MUL_2,
                            mPrinterBean.getMuDiDi() + "(" + mPrinterBean.getDaoZhanWangDian() + ")");
                } else {
                    tscCommand.addText(20, 140, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_2, TscCommand.FONTMUL.MUL_2,
                            mPrinterBean.getDaoZhanWangDian());
                }
                tscCommand.addText(20, 200, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "日期:" + mPrinterBean.getRiqi());

                // The barcode is drawn twice: a 60-dot CODE128 with readable text at the lower
                // left, and an 80-dot copy at x 360, rotated 270 degrees, with no text.
                tscCommand.add1DBarcode(20, 230, TscCommand.BARCODETYPE.CODE128, 60, TscCommand.READABEL.EANBEL, TscCommand.ROTATION.ROTATION_0, barcode);
                tscCommand.add1DBarcode(360, 220, TscCommand.BARCODETYPE.CODE128, 80, TscCommand.READABEL.DISABLE, TscCommand.ROTATION.ROTATION_270, barcode);
                // The piece count, receiver and sending point stack at x 340 from y 230 in 30-dot
                // steps, beside the rotated barcode.
                tscCommand.addText(340, 230, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "共" + mPrinterBean.getJianShu() + "件");
                tscCommand.addText(340, 260, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1, "收:" + mPrinterBean.getShouFangName());
                tscCommand.addText(340, 290, TscCommand.FONTTYPE.SIMPLIFIED_CHINESE, TscCommand.ROTATION.ROTATION_0, TscCommand.FONTMUL.MUL_1, TscCommand.FONTMUL.MUL_1,
                        "发:" + mPrinterBean.getFaZhanWangDian());
                tscCommand.addPrint(1, 1); //设置打印份数
                tscCommand.addSound(2, 100); //设置打印机提示音
                datas = tscCommand.getCommand();
                //发送数据
                Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
                byte[] bytes = ArrayUtils.toPrimitive(Bytes);
                String str = Base64.encodeToString(bytes, Base64.DEFAULT);
                try {
                    // Sent to port 1, with the same error toast as the 75 by 60 label.
                    int rel = mGpService.sendTscCommand(1, str);
                    GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                    if (r != GpCom.ERROR_CODE.SUCCESS) {
                        Toast.makeText(context, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
        } else if (getPrinterCommandType(1) == 0) {
            CustomToast.showToast(context,"此打印机只能打印运单",Toast.LENGTH_SHORT);
        }
    }

    void connectOrDisConnectToDevice(PortParameters mPortParam, int id) {
        // Without a bound service this only starts the bind through connection() and returns. The
        // call has to be repeated after onServiceConnected has set mGpService.
        if (mGpService != null) {
            int rel;
            Log.d("oppp", ">>>>>>>>4");
            // getPortOpenState picks the direction: false leads to an open attempt and true to a
            // close, so the same method both connects and disconnects.
            boolean bConnect = mPortParam.getPortOpenState();
            if (!bConnect) {
                Log.d("oppp", ">>>>>>>>6");
                // Parameters that fail CheckPortParamters, such as an empty Bluetooth address,
                // skip the whole open step and leave the port as it was.
                if (CheckPortParamters(mPortParam)) {

                    Log.d("oppp", ">>>>>>>>7");
                    try {
                        // Closing first resets this port id before openPort. A failure here is
                        // only printed, and the open still goes ahead.
                        mGpService.closePort(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int type = mPortParam.getPortType();
                    // Only Bluetooth is opened here. A network or USB parameter set that passes
                    // the check just ends with the port closed.
                    if (type == 4) {//蓝牙
                        try {
                            Log.d("oppp", ">>>>>>>>8");
                            // openPort receives the stored Bluetooth address and 0 as its last
                            // argument. The result is mapped through ERROR_CODE values, and a
                            // failure is only logged, not shown to the user.
                            rel = mGpService.openPort(id, mPortParam.getPortType(),
                                    mPortParam.getBluetoothAddr(), 0);
                            Log.d("oppp", ">>>>>>>>15>>>>>>" + rel);
                            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                            if (r != GpCom.ERROR_CODE.SUCCESS) {
                                Log.d("oppp", ">>>>>>>>9" + GpCom.getErrorText(r));
                            }
                        } catch (RemoteException e) {
                            Log.d("oppp", ">>>>>>>>9");
                            e.printStackTrace();
                        }
                    }

                }
            } else {
                Log.d("oppp", ">>>>>>>>5");
                // The port is already open, so this path only closes it, which turns the call into
                // a disconnect.
                try {
                    mGpService.closePort(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            connection();
        }

    }

    public void connectPrinterBiaoQian() {
        // A fresh PortParameters is filled with type 4 and the stored BiaoQian Bluetooth address.
        // The IP and port number are set too, but the Bluetooth open path does not pass them on.
        // TYPE_BIAOQIAN makes port 1 the target.
        final PortParameters mPortParam = new PortParameters();
// Bluetooth Devices
        mPortParam.setPortType(4); //链接方式
        mPortParam.setIpAddr("192.168.123.100");//无线WiFi IP
        mPortParam.setPortNumber(9100);//无线WiFi端口
// Bluetooth Devices
        mPortParam.setBluetoothAddr(LocalDataUtils.getBtnAddForBiaoQian(context));//蓝牙通讯地址
        connectOrDisConnectToDevice(mPortParam, TYPE_BIAOQIAN);
    }


    public void connectPrinterYunDan() {
        // Works like connectPrinterBiaoQian, except that the address comes from the YunDan setting
        // and port 0 is the target, the port every YunDan send uses.
        final PortParameters mPortParam = new PortParameters();
// Bluetooth Devices
        mPortParam.setPortType(4); //链接方式
        mPortParam.setIpAddr("192.168.123.100");//无线WiFi IP
        mPortParam.setPortNumber(9100);//无线WiFi端口
// Bluetooth Devices
        mPortParam.setBluetoothAddr(LocalDataUtils.getBtnAddForTuoYunDan(context));//蓝牙通讯地址
            connectOrDisConnectToDevice(mPortParam, TYPE_YUN_DAN);

    }

    private void connection() {
        // conn is assigned only here and never reset, not even in onServiceDisconnected, so the
        // bind happens once per instance and later calls return at this point.
        if (conn != null) {
            return;
        }
        conn = new PrinterServiceConnection();
        Intent intent = new Intent(context, GpPrintService.class);
        // The bind goes through the application context from MyApp, while the intent is built with
        // the stored context. BIND_AUTO_CREATE starts the service if it is not already running.
        MyApp.getContext().bindService(intent, conn, Context.BIND_AUTO_CREATE); // bindService
    }

    /**
     * PrinterServiceConnection监听打印机服务对象的连接状态
     */
    class PrinterServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing mGpService makes getConnectState report false and getPrinterCommandType
            // return its default until onServiceConnected runs again.
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is wrapped with the AIDL stub so that the port and send calls go through
            // the remote interface. From this point getConnectState can return true.
            mGpService = GpService.Stub.asInterface(service);
        }
    }

}
