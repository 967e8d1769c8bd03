/*
 * Drives a Bluetooth printer through the zpSDK printer object. The public entry points connect to
 * an address taken from saved settings, draw fixed-layout pages filled from a PrinterBean, and
 * print them. Status and error feedback are posted as Messages to a Handler, so the print methods
 * can run off the UI thread while toasts and dialogs appear on the Handler's thread. printAll
 * prints waybills first and then, three seconds later on a Timer thread, labels. A cover-open or
 * no-paper message leads to a dialog that restarts label printing on a new thread.
 */
package com.welrobex.mobile.printUtils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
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

import zpSDK.zpSDK.zpBluetoothPrinter;

public class NewZkPrinterUtils {

    /**
     * SDK printer handle created once in the constructor. Each page goes through it in the order
     * pageSetup, then the draw calls, then print.
     */
    private zpBluetoothPrinter yrPrinter;
    private Context context;

    private SoundUtils soundUtils;
    private PrinterBean fPrinterBean;

    private BluetoothAdapter myBluetoothAdapter;



    private static final int SIZE_16 = 16;
    private static final int SIZE_24 = 24;
    private static final int SIZE_32 = 32;
    private static final int SIZE_40 = 40;

    private static final int SIZE_56 = 56;
    private static final int SIZE_64 = 64;
    private static final int SIZE_72 = 72;
    private static final int SIZE_80 = 80;

    /**
     * Codes carried in Message.arg1 to the handler; CoverOpen and NoPaper also serve as the
     * errCode values that showContinuePrintDialog checks.
     */
    private static final int START_PRINT = 1;
    private static final int CLOSE_PRINT = 2;
    private static final int CoverOpen = 3;
    private static final int NoPaper = 4;
    /**
     * These fields, with fPrinterBean, are the page number, range end and bean the handler passes
     * to showContinuePrintDialog on a cover-open or no-paper message.
     */
    private int fStart;
    private int fEnd;




    public NewZkPrinterUtils(Context context) {
        this.context = context;
        yrPrinter = new zpBluetoothPrinter(context);
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        soundUtils = new SoundUtils(context);
        // Sound initialisation runs on its own thread, so the constructor returns without waiting
        // for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();
            }
        }).start();
    }

    /**
     * The print methods leave the connection open after printing, so the connection is released
     * here.
     */
    public void closePrinter() {
        try {
            if (yrPrinter != null) {
                yrPrinter.disconnect();
            }
        } catch (Error e) {
        }
    }


    /**
     * Connects to the given Bluetooth address and returns the SDK's success flag; printBiaoQian
     * and printYunDan stop when it is false.
     */
    private boolean OpenPrinter(String btnAdd) {
        if (yrPrinter != null) {
            // 连接打印机
            return yrPrinter.connect(btnAdd);
        }
        return true;
    }

    /**
     * Builds and shows a dialog, so it needs a thread with a Looper; the handler calls it for the
     * no-printer-selected message.
     */
    private void jump2PrintSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("去选择打印设备？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                context.startActivity(new Intent(context, PrinterSettingActivity.class));
            }
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }


    private void playSound() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.playSound(SoundUtils.zhengzaidayin);
            }
        }).start();
    }

    /**
     * 打印标签
     */
    private void printBiaoQianContent(PrinterBean pb,String barCode) {
        // Each call composes and prints exactly one 600 by 480 label for one barcode.
        yrPrinter.pageSetup(600,480);
        yrPrinter.drawText(0, 2, GlobalValue.gongSimingChen2(context) + " " + GlobalValue.wxShuoming,
                5, 0, 0, false, false);
        yrPrinter.drawText(0, 62, pb.getHuoHao(), 7, 0, 0, false, false);

        // With no destination, only the arrival station is printed; otherwise the destination is
        // followed by the station in brackets, as in "A(B)".
        if (pb.getMuDiDi() == null || pb.getMuDiDi().equals("")) {
            yrPrinter.drawText(0, 142, pb.getDaoZhanWangDian(), 7, 0, 0, false, false);
        } else {
            yrPrinter.drawText(0, 142, pb.getMuDiDi() + "(" + pb.getDaoZhanWangDian() + ")",
                    7, 0, 0, false, false);
        }

        yrPrinter.drawText(0,242,"日期:"+pb.getRiqi(),2,0,1,false,false);
        // The same barcode is drawn twice, the second time at x=450 with the boolean argument set,
        // and its text is printed under them at y=382.
        yrPrinter.drawBarCode(0,272,barCode,1,false,3,100);
        yrPrinter.drawBarCode(450,292,barCode,1,true,3,100);
        yrPrinter.drawText(0,382,barCode,2,0,0,false,false);
        yrPrinter.drawText(0,412,pb.getShoufangDizhi(),2,0,0,false,false);
        yrPrinter.drawText(350,302,"共"+pb.getJianShu()+"件",5,0,0,false,false);

        yrPrinter.drawText(350,362,"收方:"+pb.getShouFangName(),3,0,0,false,false);
        yrPrinter.drawText(350,402,"发站:"+pb.getFaZhanWangDian(),3,0,0,false,false);
        yrPrinter.print(0,1);
    }

    public void printBiaoQian(int start,int end,PrinterBean pb) {
        startPrint();
        // The address comes from the label-printer setting, which is separate from the one
        // printYunDan uses.
        if (OpenPrinter(LocalDataUtils.getBtnAddForBiaoQian(context))) {
            playSound();
            // When 58 mm receipt paper is configured, it warns and returns before printing,
            // without posting the end message.
            if(LocalDataUtils.getIsPrintUse58(context)){
                CustomToast.showToast(context,"当前设置为58小票纸,不能打印标签，请修改打印设置再试",Toast.LENGTH_LONG);
                return;
            }
            // Prints indices from start up to but not including end; start 1 and end 3 print
            // barcodes 1 and 2. If start < 0 or end exceeds the list size, no label is printed,
            // but the end message is still sent.
            if (start >= 0 && end <= pb.getBiaoQianArr().size()) {
                for (int i = start; i < end
                        ; i++) {
                    printBiaoQianContent(pb,pb.getBiaoQianArr().get(i));
                }
            }
            endPrint();
        }
    }

    /**
     * 打印出错时询问是否继续打印
     *
     * @param errCode //打印机返回码
     * @param curPage //当前页
     */
    private void showContinuePrintDialog(int errCode,int curPage,int fEnd,PrinterBean fPrinterBean) {
        // errCode 3 gives the cover-open title and 4 the out-of-paper title; any other value
        // leaves the title empty.
        String title = "";
        if (errCode == CoverOpen) {
            title = "打印机纸仓盖未关闭";
        } else if (errCode == NoPaper){
            title = "打印机缺纸";
        }
        AlertDialog.Builder ackDialog = new AlertDialog.Builder(context);
        ackDialog.setTitle(title + "\n当前打印第" + curPage + "页");
        ackDialog.setCancelable(false);
        ackDialog.setPositiveButton("关闭", null);
        ackDialog.setItems(new String[]{"继续当前页","打印下一页"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int which) {
                // curPage is taken as a 1-based page number. For curPage 3, "continue" restarts at
                // index 2 and "next" at index 3, both up to fEnd. Each runs on a new thread
                // because printing blocks.
                if (which == 0) {
                    final int pageStart = curPage - 1;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            printBiaoQian(pageStart, fEnd, fPrinterBean);
                        }
                    }).start();
                } else if (which == 1) {
                    final int pageStart = curPage;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            printBiaoQian(pageStart, fEnd, fPrinterBean);
                        }
                    }).start();
                }
            }
        });
        ackDialog.show();
    }



    /**
     * Created without a Looper argument, it binds to the Looper of the thread that builds this
     * object, and all toasts and dialogs run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == START_PRINT) {
                Log.d("ppp","打印开始");
                PrintToast.showToast(context,(String)msg.obj,Toast.LENGTH_SHORT);
            } else if (msg.arg1 == CLOSE_PRINT) {
                Log.d("ppp","打印完成");
                PrintToast.showToast(context,(String)msg.obj,Toast.LENGTH_SHORT);
                // These two message texts trigger follow-up actions. The Bluetooth one casts
                // context to Activity, so that path needs this object to be built with an
                // Activity.
                if(msg.obj.equals("没有选择打印机")){
                    jump2PrintSetting();
                }else if(msg.obj.equals("读取蓝牙设备错误")){
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ((Activity)context).startActivityForResult(intent,CLOSE_PRINT);
                }
            } else if (msg.arg1 == CoverOpen) {
                showContinuePrintDialog(3, fStart, fEnd, fPrinterBean);
            } else if (msg.arg1 == NoPaper) {
                showContinuePrintDialog(4, fStart, fEnd, fPrinterBean);
            }
        }
    };

    private void startPrint() {
        // A missing adapter only shows a toast, and printing goes on.
        if (BluetoothAdapter.getDefaultAdapter() == null ) {
            CustomToast.showToast(context,"没有找到蓝牙适配器",Toast.LENGTH_LONG);
        }

        // Asks the system to turn Bluetooth on but does not wait for the answer, so the connect
        // that follows can still fail.
        if (myBluetoothAdapter != null && !myBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivity(enableBtIntent);
        }

        Message msg = new Message();
        msg.arg1 = START_PRINT;
        msg.obj = "开始打印";
        handler.sendMessage(msg);
    }

    private void printPageInfo(String titleInfo,int curPage,int allPage) {
        // Posts the in-progress toast through the handler after each extra waybill copy.
        Message msg = new Message();
        msg.obj = "正在打印...";
        msg.arg1 = START_PRINT;
        handler.sendMessage(msg);
    }

    private void endPrint() {
        Message msg = new Message();
        msg.arg1 = CLOSE_PRINT;
        msg.obj = "打印完成";
        handler.sendMessage(msg);
    }

    /**
     * 打印普通信息
     *
     * @param pageCount 页数
     * @param pb        Info
     */
    public void printYunDan(int pageCount,PrinterBean pb) {
        startPrint();
        // A failed connection returns after the start toast, without sending the end message.
        if(!OpenPrinter(LocalDataUtils.getBtnAddForTuoYunDan(context))){
            Log.d("ppp",">>>>>");
            return;
        }
        playSound();

        // The first copy carries one style string and each further copy the other. pageCount 3
        // gives one first-style copy and then two second-style ones; a pageCount of 1 or less
        // prints one copy.
        printeYunDanContent1("客",pb);
        if (pageCount > 1) {
            for (int i = 1; i < pageCount; i++) {
                printeYunDanContent1("货",pb);
                printPageInfo("运单",i,pageCount);
            }
        }
        endPrint();
    }

    public void printAll(final int pageCount,final PrinterBean pb,final int start,final int end) {
        printYunDan(pageCount,pb);
        // Labels start 3000 ms later on the Timer's own thread. Cancelling in finally ends that
        // thread after its single run, even if printing throws.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    printBiaoQian(start,end,pb);
                } finally {
                    timer.cancel();
                }
            }
        },3000);

    }

    private void printeYunDanContent1(String style,PrinterBean pb) {
        // When this setting is off, nothing is drawn or printed, though printYunDan still plays
        // the sound and posts its messages.
        if(LocalDataUtils.getPrintYundanWithBiaoqian(context)){
            yrPrinter.pageSetup(600,480);
            yrPrinter.drawText(0,2,GlobalValue.gongSimingChen2(context)+"("+style+")  "
                    +pb.getHuoHao(),3,0,1,false,false);
            // A null or empty getMuDiDi() switches to the wxShuoming line with departure → arrival.
            if(pb.getMuDiDi()!=null&&pb.getMuDiDi().length()>0){
                yrPrinter.drawText(0,36,pb.getFaZhanWangDian()+"→"+pb.getMuDiDi(
                )+"("+pb.getDaoZhanWangDian()+")",3,0,1,false,false);
            }else {
                yrPrinter.drawText(0,36,GlobalValue.wxShuoming+pb.getFaZhanWangDian()+"→"+pb.getDaoZhanWangDian()
                        ,3,0,1,false,false);
            }
            yrPrinter.drawText(0,70,"收方:"+pb.getShouFangName()
                            +pb.getShoufangSj() +" "+pb.getShoufangZj(),
                    3,0,1,false,false);
            yrPrinter.drawText(0,104,"寄方:"+pb.getJifangName()+"-"+pb.getJifangSj()
                            +" "+pb.getJifangZj(),
                    2,0,1,false,false);
            yrPrinter.drawText(0,130,"账号:"+pb.getZhuanZhanHuMing()+"-"+pb.getZhuanZhangKaHao(),
                    2,0,1,false,false);
            yrPrinter.drawText(0,156,"货名:"+pb.getHuoMing()+" 件数:"+pb.getJianShu()+" "
                            +"重量: "+pb.getZhongLiang(),
                    2,0,1,false,false);
            // The transport agreement text is drawn at (0,192) with the extra arguments 290 and
            // 240. The fee lines go in a right-hand column at x=310, mostly 30 units apart.
            yrPrinter.drawText(0,192,290,240,GlobalValue.yunShuXieYi(context)
                    ,2,0,0,false,false);
            yrPrinter.drawText(310,192,"运费:"+pb.getYunFei()+"  回单:"+pb.getHuiDanState(),
                    2,0,1,false,false);
            yrPrinter.drawText(310,222,"送货费:"+pb.getSongHuoFee(),2,0,1,false,false);
            yrPrinter.drawText(310,252,"保费:"+pb.getBaoFee(),2,0,1,false,false);
            yrPrinter.drawText(310,282,"代收:"+pb.getDaiShou()+" "+pb.getFuKuanFangShi(),2,0,1,false,false);
            yrPrinter.drawText(310,312,"到站收:"+pb.getDaoZhanZongShou(),3,0,1,false,false);
            yrPrinter.drawText(310,348,"服务:"+pb.getFuWuFangShi(),2,0,1,false,false);
            yrPrinter.drawText(310,378,"日期:"+pb.getRiqi(),2,0,1,false,false);
            yrPrinter.drawText(310,408,"备注:"+pb.getBeiZhu(),2,0,1,false,false);
            yrPrinter.print(0,1);
        }
    }

}
