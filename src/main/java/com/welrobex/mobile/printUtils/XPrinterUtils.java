/*
 * Prints the yunDan page as ESC/POS byte commands through the net.posprinter service bound in the
 * constructor. The ServiceConnection stores the service's IMyBinder in the static binder field, so
 * each method that uses binder needs that binding to have finished first. printYundan prints at
 * once when ISCONNECT is set. Otherwise it opens the Bluetooth port through connect and prints
 * from the success callback. getYunDanContent builds one copy from getText, getLine and getSpace
 * byte arrays, and printYuDanAction joins the copies into the list handed to the binder.
 */
package com.welrobex.mobile.printUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class XPrinterUtils {

    private Context context;
    /**
     * Static, so all instances share it and the latest onServiceConnected sets it; it is null
     * until binding completes.
     */
    public static IMyBinder binder; //for connect,init data,close port
    /**
     * Set true by the connect success callbacks; printYundan reads it to choose between printing
     * directly and connecting first.
     */
    public boolean ISCONNECT = false;

    public XPrinterUtils(Context context) {
        this.context = context;
        Intent intent = new Intent(context, PosprinterService.class);
        try {
            // Binding is asynchronous, so binder is set later in conn, not by this call; an
            // exception while binding is swallowed and binder keeps its previous value.
            context.bindService(intent,conn,Context.BIND_AUTO_CREATE);
        }catch (Exception e){

        }
    }

    /**
     * Disconnects the port and then unbinds conn, each in its own try so an Error in the first
     * step does not skip the second.
     */
    public void onDestroy(){
        try{
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {

                }

                @Override
                public void onfailed() {

                }
            });
        }catch (Error error){
            error.printStackTrace();
        }
        try {
            context.unbindService(conn);
        }catch (Error e){
            e.printStackTrace();
        }
    }


    /**
     * Opens the Bluetooth port. On success it marks the instance connected, queues pageNum copies
     * and writes the auto-return status command with argument 0x1f. Once that write succeeds, it
     * starts accepting data from the printer. Failures at every stage are ignored, so a failed
     * connect leaves ISCONNECT false and prints nothing.
     */
    public void connect(String btAddress,int pageNum,String title,PrinterBean pageList){
        binder.connectBtPort(btAddress, new UiExecute() {
            @Override
            public void onsucess() {
                ISCONNECT = true;
                printYuDanAction(pageNum, title, pageList);

                binder.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f), new UiExecute() {
                    @Override
                    public void onsucess() {
                        binder.acceptdatafromprinter(new UiExecute() {
                            @Override
                            public void onsucess() {

                            }

                            @Override
                            public void onfailed() {

                            }
                        });
                    }

                    @Override
                    public void onfailed() {

                    }
                });
            }

            @Override
            public void onfailed() {
            }
        });

    }

    /**
     * Same sequence as connect without queuing a print job.
     */
    public void simpleConnect(String btAddress){
        binder.connectBtPort(btAddress, new UiExecute() {
            @Override
            public void onsucess() {
                ISCONNECT = true;

                binder.write(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f), new UiExecute() {
                    @Override
                    public void onsucess() {
                        binder.acceptdatafromprinter(new UiExecute() {
                            @Override
                            public void onsucess() {

                            }

                            @Override
                            public void onfailed() {

                            }
                        });
                    }

                    @Override
                    public void onfailed() {

                    }
                });
            }

            @Override
            public void onfailed() {
            }
        });
    }


    /**
     * 打印运单
     */
    public void printYundan(int pageNum,String title,PrinterBean pageList){
        // When not connected, the job runs only from connect's success callback, so nothing prints
        // if the port fails to open.
        if (ISCONNECT){
            printYuDanAction(pageNum, title, pageList);
        }else {
            connect(LocalDataUtils.getBtnAddForTuoYunDan(context), pageNum, title, pageList);
        }
    }

    /**
     * 打印请求
     */
    public void printYuDanAction(final int pageNum, final String title, final PrinterBean printerBean) {
        // The ProcessData callback builds the whole byte list when the binder asks for it. Only
        // the first copy shows title, and later copies pass an empty one, so pageNum 3 yields
        // three copies while 0 or 1 yields one.
        binder.writeDataByYouself(new UiExecute() {
                @Override
                public void onsucess() {
                }

                @Override
                public void onfailed() {
                }
            },
                new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        List<byte[]> list = new ArrayList<>();
                        list.addAll(getYunDanContent(title, printerBean));
                        if (pageNum > 1){
                            for (int i = 1; i < pageNum; i++) {
                                list.addAll(getYunDanContent("", printerBean));
                            }
                        }
                        return list;
                    }
                });
    }

    private List<byte[]> getYunDanContent(String title, PrinterBean pageList) {
        List<byte[]> list = new ArrayList<>();
        // Each copy starts with initializePrinter, so it begins from the printer's initial state
        // rather than from modes left by the previous copy.
        list.add(DataForSendToPrinterPos80.initializePrinter());

        list.addAll(getText(GlobalValue.gongSimingChen2(context)
                +"(" + title + ") ", 2, true, 1));

        list.addAll(getText("" + pageList.getHuoHao(), 2, true, 1));
        list.addAll(getText("" + pageList.getRiqi(), 1, true, 1));
        list.add(getSpace(1));

        list.addAll(getText(GlobalValue.wxShuoming , 1, true,0));
        // A non-empty getMuDiDi is followed by the DaoZhanWangDian in parentheses; when it is
        // empty the two WangDian values are joined directly.
        if (pageList.getMuDiDi().length() > 0){
            list.addAll(getText(pageList.getFaZhanWangDian()
                    +"" + pageList.getMuDiDi() + "("
                    + pageList.getDaoZhanWangDian()+")", 1, true,0));
        }else {
            list.addAll(getText(pageList.getFaZhanWangDian()
                    +"" +pageList.getDaoZhanWangDian(), 1, true,0));
        }
        list.addAll(getText("" + pageList.getShouFangName()
                + pageList.getShoufangSj()
                +" " + pageList.getShoufangZj(), 1, true,0));
        list.add(getLine());

        list.addAll(getText("" + pageList.getJifangName()
                +"-" + pageList.getJifangSj()
                +" " + pageList.getJifangZj()+""
                + pageList.getZhuanZhanHuMing()
                +"-" + pageList.getZhuanZhangKaHao()+""
                + pageList.getHuoMing()+""
                + pageList.getJianShu() +""
                + pageList.getZhongLiang(), 1, true,0));
        list.add(getLine());

        list.addAll(getText("" + pageList.getYunFei()
                +"" + pageList.getHuiDanState()+""
                +pageList.getSongHuoFee() + pageList.getBaoFee()
                +""+pageList.getDianFu()+""
                + pageList.getDaiShou()
                +" "+ pageList.getFuKuanFangShi(), 1, true,0));

        // Printed left-aligned with bold explicitly off, unlike the bold lines above it.
        list.addAll(getText("" + pageList.getDaoZhanZongShou(), 2, false,0));

        list.addAll(getText("" + pageList.getFuWuFangShi()
                +pageList.getBeiZhu()+""
                + pageList.getFaZhanDianHua()
                +"" + pageList.getDaoZhanDianHua(), 1, false,0));

        list.add(getLine());
        list.addAll(getText(""+ GlobalValue.yunShuXieYi(context), 1, false,0));
        // printAndFeedLine followed by three newlines leaves blank space between this copy and the
        // next.
        list.add(DataForSendToPrinterPos80.printAndFeedLine());
        list.add(getSpace(3));

        return list;
    }

    /**
     * onServiceConnected casts the service to IMyBinder and stores it in the static binder; until
     * it runs, binder is null.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("disbinder","disconnected");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //绑定成功，获取 Ibinder 用于交互
            binder = (IMyBinder) service;
            Log.e("binder","connected");
        }
    };

    /**
     * Returns the chunks for one line: an empty array, ESC E with bold on or off, ESC a with the
     * alignment, then the text plus a newline encoded by StringUtils.strTobytes. In ESC/POS an ESC
     * a value of 0 means left and 1 means centre. For isBold true and alignaType 1 the chunks
     * after the empty array are {27,69,1}, {27,97,1} and the text bytes.
     */
    private List<byte[]> getText(String text, int size, boolean isBold, int alignaType){
        List<byte[]> list = new ArrayList<>();

        if (size <= 1){
            list.add(new byte[]{});
        }else {
            list.add(new byte[]{});
        }

        // ESC E n: emphasized (bold) mode, n is set to 1 below for a bold line.
        byte[] attr = new byte[]{27, 69, 0};
        // Because attr defaults to 0, every non-bold line turns bold off explicitly instead of
        // inheriting it from the line before.
        if (isBold){
            attr[2] = (byte)0x01;
        }
        list.add(attr);
        byte[] aligner = new byte[]{27, 97, (byte)alignaType};
        list.add(aligner);

        list.add(StringUtils.strTobytes(text+"\n"));

        return list;
    }

    private byte[] getLine(){
        StringBuffer stringBuffer = new StringBuffer();
        // Separator width is fixed at 32 dashes, independent of the paper.
        int count = 32;
        for (int i = 0; i < count; i++) {
            stringBuffer.append("-");
        }
        return StringUtils.strTobytes(stringBuffer.toString() + "\n");
    }

    /**
     * count 1 gives a single newline and count 0 gives no newline at all.
     */
    private byte[] getSpace(int count){
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            stringBuffer.append("\n");
        }
        return StringUtils.strTobytes(stringBuffer.toString());
    }

}
