/*
 * Turns waybill, customer and trip data into filled text templates and sends them to a Bluetooth
 * printer through the static HPRTPrinterHelper port. printInfoAct fetches a waybill as JSON and
 * parses it into a PrinterBean, which callers later pass to the public print methods. Each public
 * print method checks Bluetooth, opens or reuses the port with connectBiaoQian or connectYunDan,
 * and then calls a private content method. A content method builds a map of bracketed
 * placeholders, picks a stored template or a bundled asset, fills it with getTureData, writes the
 * text and ends with closePrinter, which issues Print. The port and openedAddress are static and
 * shared by all of these methods, so label jobs and waybill jobs that target different printer
 * addresses reopen the port in turn.
 */
package com.welrobex.mobile.printUtils;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.welrobex.mobile.LaunchGoods.KeHuInfoBean;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.main.PrintThemeDataUtils;
import com.welrobex.mobile.scan.CheCiBean;
import com.welrobex.mobile.utils.BluetoothUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.ImgUtils;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HanYinPrinterUtils {
    /**
     * Requests the waybill with the given id asynchronously. On a response, coverToPrintBean
     * parses the body and the callback receives the bean, which is only partly filled if parsing
     * stopped early.
     */
    public static void printInfoAct(final Context context, String id, final PrintInfoCallBack callBack){
        String url = UrlConfig.getAllUrl(context)+"&x=yundanedit&id="+id;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onResponse(String response) {
                PrinterBean bean = coverToPrintBean(context,response);
                callBack.onSuccess(bean);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
    /**
     * Copies company settings from GlobalValue and the waybill JSON fields into a new PrinterBean.
     * Each field is read with getString or getInt, which throw when a key is missing. The catch
     * below then returns the bean with only the fields set before that key, so callers get a bean
     * rather than null but may find gaps.
     */
    private static PrinterBean coverToPrintBean(Context context,String json){
        PrinterBean bean = new PrinterBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            bean.setGongSiMingChen(GlobalValue.gongSimingChen2(context));
            bean.setDianHua(GlobalValue.wxShuoming);
            bean.setYunShuXieYi(GlobalValue.yunShuXieYi(context));
            bean.setHuoHao(jsonObject.getString("shkdhuohao"));
            bean.setYudanId(jsonObject.getString("id"));
            bean.setFaZhanWangDian(jsonObject.getString("shkdshwd"));
            bean.setDaoZhanWangDian(jsonObject.getString("shkddzwd2"));
            bean.setMuDiDi(jsonObject.getString("shkdmdd"));
            bean.setShouFangName(jsonObject.getString("shkdshr"));
            bean.setShoufangSj(jsonObject.getString("shkdshrsj"));
            bean.setShoufangZj(jsonObject.getString("shkdshrzj"));
            bean.setJiesuanDanWei(jsonObject.getString("jiesuandanwei"));
            bean.setShjbr(jsonObject.getString("shjbr"));
            bean.setFhjbr(jsonObject.getString("fhjbr"));
            bean.setJifangName(jsonObject.getString("shkdfhr"));
            bean.setJifangSj(jsonObject.getString("shkdfhrsj"));
            bean.setJifangZj(jsonObject.getString("shkdfhrzj"));
            bean.setSongHuoQuYu(jsonObject.getString("songhuoquyu"));
            bean.setSonghuoquyustr(jsonObject.getString("songhuoquyustr"));
            bean.setZhuanZhanHuMing(jsonObject.getString("shkdfhrhm"));
            bean.setZhuanZhangKaHao(jsonObject.getString("shkdfhrkh"));
            bean.setHuoMing(jsonObject.getString("shkdhuoming"));
            bean.setJianShu(jsonObject.getString("shkdjianshu"));
            bean.setZhongLiang(jsonObject.getString("shkdzhongliang"));
            bean.setYunFei(jsonObject.getString("shkdyunfei"));
            bean.setSongHuoFee(jsonObject.getString("shkdsonghuofei"));
            bean.setBaoFee(jsonObject.getString("shkdbaofei"));
            bean.setDianFu(jsonObject.getString("shkddianfuhuokuan"));
            bean.setDaiShou(jsonObject.getString("shkddaishouhuokuan"));
            bean.setTiFu(jsonObject.getString("shkdtifu"));
            bean.setDaoZhanZongShou(jsonObject.getString("daozhanzongheji"));
            bean.setZongHeji(jsonObject.getString("bendanheji"));
            bean.setBeiZhu(jsonObject.getString("shkdbeizhu"));
            bean.setHuidanBeiZhu(jsonObject.getString("huidanbeizhu"));
            bean.setRiqi(jsonObject.getString("shkdriqi2"));
            bean.setHuiKou(jsonObject.getString("shkdhuikou"));
            bean.setZhongZhuan(jsonObject.getString("shkdzzf"));//中转费
            bean.setFaZhanDianHua(jsonObject.getString("shkdshwddh"));
            bean.setZhidanRen(jsonObject.getString("shkdzhidanyuan"));
            bean.setFaZhanDiZhi(jsonObject.getString("shkdshwddz"));
            bean.setDaoZhanDianHua(jsonObject.getString("shkddhwddh"));
            bean.setShoufangDizhi(jsonObject.getString("shkdshrdz"));
            bean.setFuwuFee(jsonObject.getString("fuwufei"));
            bean.setXinXiFee(jsonObject.getString("xinxifei"));
            bean.setZhiDanFee(jsonObject.getString("zhidanfei"));
            bean.setDanHao(jsonObject.getString("shkddanhao"));
            bean.setTaoshu(jsonObject.getString("taoshu"));
            // The receipt state arrives as a number: 1 becomes 有 and any other value becomes 无. A
            // non-numeric value throws here and ends parsing for the remaining fields.
            bean.setHuiDanState(jsonObject.getInt("shkdhuidanzhuangtai")==1?"有":"无");
            bean.setFuWuFangShi(jsonObject.getString("shkdfuwufangshizhuangtai"));
            List<String> hqMxList = new ArrayList<>();
            // hqmx holds a JSON array encoded as a string, so it is read as a string and then
            // parsed a second time. Each element becomes one entry of the label list that
            // printBiaoQian indexes into.
            JSONArray hqMxArr = new JSONArray(jsonObject.getString("hqmx"));
            hqMxList.clear();
            for(int i=0;i<hqMxArr.length();i++){
                String hw = hqMxArr.getString(i);
                hqMxList.add(hw);
            }
            bean.setBiaoQianArr(hqMxList);
            bean.setHuidanNum(jsonObject.getString("shkdhuidandanhao"));
            bean.setHuidanFenShu(jsonObject.getString("shkdhuidanfenshu"));
            bean.setKuweiBianHao(jsonObject.getString("kuweibianhao"));
            bean.setSonghuoquyustr(jsonObject.getString("songhuoquyustr"));
            bean.setShkdxianfu(jsonObject.getString("shkdxianfu"));
            bean.setYuejie(jsonObject.getString("shkdyuejie"));
            bean.setHuifu(jsonObject.getString("shkdhuifu"));
            bean.setDaizhongkou(jsonObject.getString("shkddaizhongkou"));
            // The payment id is converted and lowered by one to give the 0-based index that
            // getFukuangTypeNum expects. This line must run after the five amount fields above are
            // set, because getFukuangTypeNum reads them back from the bean. For example,
            // shkdfukuanid 1 gives index 0, the 到付 prefix.
            bean.setFuKuanFangShi(getFukuangTypeNum(StringUtils.decode(jsonObject.getString("shkdfukuanid"))-1,bean));
            bean.setQianshoubeizhu(jsonObject.getString("qianshoubeizhu"));
            bean.setQianshouriqi(jsonObject.getString("qianshouriqi"));
        }catch (JSONException e){
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Builds the text for the [付款方式] placeholder. The index picks one prefix: 0 到付, 1 现付, 2 月结, 3
     * 回单付, 4 代中扣; any other value leaves the prefix empty. That same prefix is put before each of
     * the five amounts that is positive, and the pieces are joined with no separator.
     */
    private static String getFukuangTypeNum(int id,PrinterBean bean){
        String loopStr = "";
        StringBuffer buffer = new StringBuffer("");
        if(id==0){
            loopStr = "到付:";
        }else if(id==1){
            loopStr = "现付:";
        }else if(id==2){
            loopStr = "月结:";
        }else if(id==3){
            loopStr="回单付:";
        }else if(id==4){
            loopStr = "代中扣:";
        }
        // Only the 提付 amount is checked for an empty string and trimmed before conversion. The
        // other four amounts are converted as stored.
        if(bean.getTiFu().length()>0&&StringUtils.decode(bean.getTiFu().trim())>0){
            buffer.append(loopStr+bean.getTiFu());
        }
        if(StringUtils.decode(bean.getShkdxianfu())>0){
            buffer.append(loopStr+bean.getShkdxianfu());
        }
        if(StringUtils.decode(bean.getYuejie())>0){
            buffer.append(loopStr+bean.getYuejie());
        }
        if(StringUtils.decode(bean.getHuifu())>0){
            buffer.append(loopStr+bean.getHuifu());
        }
        if(StringUtils.decode(bean.getDaizhongkou())>0){
            buffer.append(loopStr+bean.getDaizhongkou());
        }
        // Any result containing 月结 or 现付 becomes an empty string, so with index 1 or 2 the
        // placeholder prints blank. Example: index 0 with 提付 20 gives 到付:20. Index 1 with 现付 15
        // would give 现付:15, which this check turns into an empty string.
        if(buffer.toString().contains("月结")||buffer.toString().contains("现付")){
            return "";
        }
        return buffer.toString();
    }
    /**
     * Implemented by callers of printInfoAct. onSuccess runs from the OkHttpManager response
     * callback with the parsed bean.
     */
    public static interface PrintInfoCallBack{
        void onSuccess(PrinterBean bean);
    }

    /**
     * Holds the Bluetooth address the shared port was last opened to with success, or null after a
     * failed open. Both connect methods write it and isOpenedTo reads it.
     */
    private static String openedAddress = null;
    // Picasso holds its Target only weakly, so the signature's Target is kept here until it has loaded.
    private static Target signPicTarget;

    /**
     * Returns true only when address is non-null and equals the last successful open. A null
     * address, or a port opened to the other printer, therefore counts as not open to this
     * address.
     */
    private static boolean isOpenedTo(String address){
        return address != null && address.equals(openedAddress);
    }



    /**
     * Opens the shared port to the label printer address saved in LocalDataUtils, using the
     * descriptor Bluetooth,<address>. A return value of 0 is treated as success and recorded; any
     * other value clears the record and closes the port again. Errors are logged and swallowed, so
     * callers test IsOpened afterwards instead of a return value.
     */
    public static void connectBiaoQian(final Context context){
        int ret = -1;
        String address = "";
        try {

             // The helper is constructed with the A300 printer name before the port is opened. The
             // instance is not kept; only the static calls below are used.
             new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
             address = LocalDataUtils.getBtnAddForBiaoQian(context);
             String typestr = "Bluetooth";
            ret = HPRTPrinterHelper.PortOpen(typestr + "," + address);
            // Only a return of 0 records the address. A failed open clears the record, so
            // isOpenedTo stays false for every address until the next success.
            openedAddress = ret == 0 ? address : null;
            HPRTPrinterHelper.logcat("portOpen:" + ret);
            if (ret != 0) {
                try{
                    // Closing after a failed open has its own catch, so an error from PortClose is
                    // logged here and does not reach the outer handler.
                    HPRTPrinterHelper.PortClose();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs the same open sequence as connectBiaoQian, but against the waybill printer address. It
     * writes the same openedAddress, so switching between label and waybill jobs that use
     * different addresses forces a close and reopen in the entry methods.
     */
    public static void connectYunDan(final Context context){
        int ret = -1;
        String address = "";

        try {
            new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A300);
            address = LocalDataUtils.getBtnAddForTuoYunDan(context);
            String typestr = "Bluetooth";
            ret = HPRTPrinterHelper.PortOpen(typestr + "," + address);
            openedAddress = ret == 0 ? address : null;
            HPRTPrinterHelper.logcat("portOpen:" + ret);
            if (ret != 0) {
                try{
                    HPRTPrinterHelper.PortClose();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps each customer-label placeholder, written with its square brackets, to the matching
     * KeHuInfoBean value. It also adds the company name and WeChat note from GlobalValue.
     */
    private static Map<String, String> getKehuPrintMap(KeHuInfoBean bean){
        Map<String, String> map = new HashMap<>();
        map.put("[公司名称]", GlobalValue.gongSimingChen2(MyApp.getContext()));
        map.put("[微信说明]", GlobalValue.wxShuoming(MyApp.getContext()));
        map.put("[客户ID]", bean.getId());
        map.put("[名称]", bean.getMingcheng());
        map.put("[手机]", bean.getShouji());
        map.put("[座机]", bean.getZuoji());
        map.put("[地址]", bean.getDizhi());
        map.put("[开户行]", bean.getKaihuhang());
        map.put("[户名]", bean.getHuming());
        map.put("[卡号]", bean.getKahao());
        map.put("[发货人身份证]", bean.getShkdfhrsfz());
        map.put("[经办人]", bean.getJingbanren());
        map.put("[状态]", bean.getZhuangtai());
        map.put("[送货区域ID]", bean.getSonghuoquyu());
        map.put("[送货区域]", bean.getQuyumingcheng());
        map.put("[结算单位]", bean.getSuoshujiesuandanwei());
        map.put("[所属网点]", bean.getSswdmc());
        map.put("[所属网点ID]", bean.getSswdid());
        map.put("[所属父网点ID]", bean.getSswdfid());
        map.put("[所属父网点]", bean.getSsfwdmc());
        map.put("[编号]", bean.getBianhao());
        map.put("[类型]", bean.getLeixing());
        return map;
    }
    /**
     * Builds the placeholder map for waybills, receipts and labels from the bean. mingxiHuohao
     * fills [明细货号], yundanType fills [运单类型] and index fills [索引]. The waybill and receipt paths
     * pass 123456 and 1; the label paths pass a detail code and an index string.
     */
    private static Map<String, String> getPrintMap(String mingxiHuohao,String yundanType,PrinterBean bean, String index){
        Map<String, String> map = new HashMap<>();
        map.put("[公司名称]", GlobalValue.gongSimingChen2(MyApp.getContext()));
        map.put("[微信说明]", GlobalValue.wxShuoming(MyApp.getContext()));
        map.put("[目的地]", bean.getMuDiDi());
        map.put("[运单类型]",yundanType);
        map.put("[货号]",bean.getHuoHao());
        map.put("[发站]",bean.getFaZhanWangDian());
        // [到站目的地] joins the arrival station and the destination only when the destination is
        // non-empty. For example, station A with destination B gives AB, and with no destination
        // it gives just A.
        String daozhanmudidi = "";
        if(bean.getMuDiDi().length()>0){
            daozhanmudidi = bean.getDaoZhanWangDian()+ bean.getMuDiDi();
        }else {
            daozhanmudidi = bean.getDaoZhanWangDian();
        }
        String songhuoQuyu = "";
        // The picker text 请选择 counts as no delivery area, so [到站区域] then holds the arrival station
        // alone. [送货区域ID] below still receives the raw value.
        if(bean.getSongHuoQuYu()!=null&&!bean.getSongHuoQuYu().equals("请选择")){
            songhuoQuyu = bean.getSongHuoQuYu();
        }else {
            songhuoQuyu = "";
        }
        String daozhanquyu = "";
        if(songhuoQuyu.length()>0){
            daozhanquyu = bean.getDaoZhanWangDian()+songhuoQuyu;
        }else {
            daozhanquyu = bean.getDaoZhanWangDian();
        }
        map.put("[到站]",bean.getDaoZhanWangDian());
        map.put("[到站目的地]", daozhanmudidi);
        map.put("[到站区域]", daozhanquyu);
        map.put("[收方姓名]",bean.getShouFangName());
        map.put("[收方电话]",bean.getShoufangSj());
        map.put("[收方座机]",bean.getShoufangZj());
        map.put("[收方地址]",bean.getShoufangDizhi());
        map.put("[寄方姓名]",bean.getJifangName());
        map.put("[制单人]",bean.getZhidanRen());
        map.put("[寄方电话]",bean.getJifangSj());
        map.put("[寄方座机]",bean.getJifangZj());
        map.put("[微信二维码]",GlobalValue.wxStr(MyApp.getContext()));
        map.put("[户名]",bean.getZhuanZhanHuMing());
        map.put("[卡号]",bean.getZhuanZhangKaHao());
        map.put("[货名]",bean.getHuoMing());
        map.put("[件数]",bean.getJianShu());
        map.put("[重量]",bean.getZhongLiang());
        map.put("[体积]",bean.getTiJi());
        map.put("[开户行]",bean.getKaiHuHang());
        map.put("[到站网点]",bean.getDaoZhanWangDian());
        map.put("[到站电话]",bean.getDaoZhanDianHua());
        map.put("[发站电话]",bean.getFaZhanDianHua());
        map.put("[发站地址]",bean.getFaZhanDiZhi());
        map.put("[回单份数]",bean.getHuidanFenShu());
        map.put("[回单号]",bean.getHuidanNum());
        map.put("[运费]",bean.getYunFei());
        map.put("[回单]",bean.getHuiDanState());
        map.put("[送货费]",bean.getSongHuoFee());
        map.put("[保费]",bean.getBaoFee());
        map.put("[信息费]",bean.getXinXiFee());
        map.put("[制单费]",bean.getZhiDanFee());
        map.put("[付款方式]",bean.getFuKuanFangShi());
        map.put("[垫付]",bean.getDianFu());
        map.put("[代收]",bean.getDaiShou());
        map.put("[提付]",bean.getTiFu());
        map.put("[总收]",bean.getDaoZhanZongShou());
        map.put("[日期]",bean.getRiqi());
        map.put("[服务]",bean.getFuWuFangShi());
        map.put("[服务费]",bean.getFuwuFee());
        map.put("[回扣]",bean.getHuiKou());
        map.put("[送货区域ID]",bean.getSongHuoQuYu());
        map.put("[送货区域]",bean.getSonghuoquyustr());
        map.put("[总合计]",bean.getZongHeji());
        map.put("[备注]",bean.getBeiZhu());
        map.put("[回单备注]",bean.getHuidanBeiZhu());
        map.put("[明细货号]", mingxiHuohao);
        map.put("[发站开支]", bean.getFaZhanKaiZhi());
        map.put("[到站开支]", bean.getDaoZhanKaiZhi());
        map.put("[发站开支类别]", bean.getFaZhanKaiZhiType());
        map.put("[到站开支类别]", bean.getDaoZhanKaiZhiType());
        map.put("[结算单位]", bean.getJiesuanDanWei());
        map.put("[收货经办人]",bean.getShjbr());
        map.put("[发货经办人]",bean.getFhjbr());
        map.put("[包装]",bean.getBaozhuang());
        map.put("[索引]",index);
        map.put("[单号]",bean.getDanHao());
        map.put("[库位编号]",bean.getKuweiBianHao());
        map.put("[套数]",bean.getTaoshu());
        map.put("[签收日期]",bean.getQianshouriqi());
        map.put("[签收备注]",bean.getQianshoubeizhu());
        String p1 = "",p2 ="",p3 = "",p4 = "",p5 = "";
        String prefixHdbz = "回单备注:";
        // The prefix 回单备注: adds five characters before the note, and the combined text is what
        // gets split. Example with 12 per line and a 30-character note: 35 characters exceed 24
        // but not 36. So p1 takes characters 0 to 12, p2 takes 12 to 24, p3 takes the remaining
        // 11, and p4 and p5 stay empty.
        String hdbz = prefixHdbz+bean.getHuidanBeiZhu();
        // Sets the characters per line for the note. Waybills printed on the label printer use 12.
        // The 58 receipt layout ends at 24, because the first block sets 12 and the second raises
        // it. The 80 receipt layout uses 32.
        int maxSubNum = 12;
        if(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){

        }else {
            if(LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
                maxSubNum = 12;
            }else {
                maxSubNum = 32;
            }
        }
        if(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){

        }else {
            if(LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
                maxSubNum = 24;
            }
        }

        // 回单备注按每行最大字数拆成最多5行
        if(hdbz.length()>maxSubNum){
            if(hdbz.length()>maxSubNum*2){
                if(hdbz.length()>maxSubNum*3){
                    if(hdbz.length()>maxSubNum*4){
                        // When the text is longer than five full lines, only the first five are
                        // kept. Characters past maxSubNum*5 are placed in no placeholder.
                        if(hdbz.length()>maxSubNum*5){
                            p1 = hdbz.substring(0,maxSubNum);
                            p2 = hdbz.substring(maxSubNum,maxSubNum*2);
                            p3 = hdbz.substring(maxSubNum*2,maxSubNum*3);
                            p4 = hdbz.substring(maxSubNum*3,maxSubNum*4);
                            p5 = hdbz.substring(maxSubNum*4,maxSubNum*5);
                        }else {
                            p1 = hdbz.substring(0,maxSubNum);
                            p2 = hdbz.substring(maxSubNum,maxSubNum*2);
                            p3 = hdbz.substring(maxSubNum*2,maxSubNum*3);
                            p4 = hdbz.substring(maxSubNum*3,maxSubNum*4);
                            p5 = hdbz.substring(maxSubNum*4);
                        }

                    }else {
                        p1 = hdbz.substring(0,maxSubNum);
                        p2 = hdbz.substring(maxSubNum,maxSubNum*2);
                        p3 = hdbz.substring(maxSubNum*2,maxSubNum*3);
                        p4 = hdbz.substring(maxSubNum*3);
                        p5 = "";
                    }
                }else {
                    p1 = hdbz.substring(0,maxSubNum);
                    p2 = hdbz.substring(maxSubNum,maxSubNum*2);
                    p3 = hdbz.substring(maxSubNum*2);
                    p4 = "";
                    p5 = "";
                }
            }else {
                p1 = hdbz.substring(0,maxSubNum);
                p2 = hdbz.substring(maxSubNum);
                p3 = "";
                p4 = "";
                p5 = "";
            }
        }else {
            p1 = hdbz;
            p2 = "";
            p3 = "";
            p4 = "";
            p5 = "";
        }
        // The five pieces go into [运输协议1] through [运输协议5]. A template that uses fewer of these
        // keys prints fewer lines of the note.
        map.put("[运输协议1]", p1);
        map.put("[运输协议2]", p2);
        map.put("[运输协议3]", p3);
        map.put("[运输协议4]", p4);
        map.put("[运输协议5]", p5);
        return map;
    }
    /**
     * Reads a bundled asset template whole and decodes it as UTF-8. The stream is closed in
     * finally even when reading fails, and open or read errors propagate to the caller.
     */
    private static String getModelStr(String modelName)throws Exception{
        InputStream inputStream = MyApp.getContext().getResources().getAssets().open(modelName);
        try {
            String receipt =new String(InputStreamToByte(inputStream),"utf-8");
            return receipt;
        } finally {
            inputStream.close();
        }
    }
    /**
     * Copies the stream one byte at a time until read returns -1, then returns the collected
     * bytes. An empty stream gives an empty array.
     */
    private static byte[] InputStreamToByte(InputStream is) throws IOException
    {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ich;
        while ((ich = is.read()) != -1) {
            bytestream.write(ich);
        }
        byte[] bb = bytestream.toByteArray();
        bytestream.close();
        return bb;
    }
    /**
     * Replaces every literal occurrence of each key in the template with its value. An empty or
     * null key is skipped, and an empty or null value blanks the placeholder. Each key carries
     * both brackets, so no key can match inside a longer one, such as [到站] inside [到站目的地].
     * Placeholders absent from the map stay in the text as written.
     */
    private static String getTureData(Map<String, String> dataMap,String model){
        for (String key : dataMap.keySet()) {
            Log.d("sss", key + ">>");
            if(org.apache.commons.lang.StringUtils.isEmpty(key)){
              continue;
            }
            String value = dataMap.get(key);
            if(org.apache.commons.lang.StringUtils.isEmpty(value)){
                value = "";
            }
            model = model.replace(key, value);
        }
        return model;
    }
    /**
     * Turns each line feed in a stored template into a carriage return plus line feed and appends
     * one more such pair, so the result is never shorter than two characters. Callers treat a
     * result under 10 characters as no stored template and fall back to a bundled asset.
     */
    private static String getModelTheme(String themeModel)throws Exception{
        String receipt = new String(themeModel.getBytes(), "utf-8");
        receipt = ((receipt.replaceAll("\n", "\r\n")))+"\r\n";
        Log.d("ModelTheme",receipt);
        return receipt;
    }

    /**
     * Fills the stored customer-label template, or kehu_biaoqian.txt when that template is under
     * 10 characters, and sends the text. It then calls Form, and closePrinter issues Print.
     * Exceptions are only logged here, so they never reach the caller's catch.
     */
    private static void printKehuInfoContent(KeHuInfoBean bean)throws Exception {


        try {
            Map<String, String> map = getKehuPrintMap(bean);
            String modelKeHuBiaoqian = getModelTheme(PrintThemeDataUtils.getKehuBiaoQian80(MyApp.getContext()));
            boolean useDefaultModel = modelKeHuBiaoqian.length()<10;
            String trueKehuData = getTureData(map,useDefaultModel?getModelStr("kehu_biaoqian.txt"):modelKeHuBiaoqian);
            HPRTPrinterHelper.printText(trueKehuData);
            HPRTPrinterHelper.Form();
            closePrinter();
        } catch (Exception e) {
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt " + e.getMessage());
        }
    }
    /**
     * Prints one label for the given detail code and index. The 80 template is resolved first;
     * when the 58-label setting is on, the 58 stored template or biaoqian-58.txt replaces it, so
     * that setting decides the layout.
     */
    private static void printBiaoQianContent(Context context,PrinterBean bean, String mingxiHuohao, String index)throws Exception {
        try {
            Map<String, String> map = getPrintMap(mingxiHuohao,"",bean,index);
            String modelStrTheme = getModelTheme(PrintThemeDataUtils.getBiaoQian80(MyApp.getContext()));
            boolean useDefaultStr = modelStrTheme.length()<10;
            // When the stored 80 template is unset, biaoqian.txt is read even if the 58 branch
            // below then replaces it.
            String biaoqianFullStr = useDefaultStr? getModelStr("biaoqian.txt"):modelStrTheme;
            if(LocalDataUtils.getIsPrintBQUse58(MyApp.getContext())){
                //58 标签 打印
                String modelStrTheme58 = getModelTheme(PrintThemeDataUtils.getBiaoQian58(MyApp.getContext()));
                boolean useDefaultStr58 = modelStrTheme58.length()<10;
                String biaoqianFullStr58 = useDefaultStr58? getModelStr("biaoqian-58.txt"):modelStrTheme58;
                biaoqianFullStr = biaoqianFullStr58;
            }
            String trueBiaoQianData = getTureData(map,biaoqianFullStr);
            HPRTPrinterHelper.printText(trueBiaoQianData);
            HPRTPrinterHelper.Form();

            closePrinter();
        } catch (Exception e) {
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt " + e.getMessage());
        }
    }
    /**
     * Prints one trip label: text from the stored trip template or checi80.txt, then the app logo
     * and the QR bitmap as images, then Form and Print. The checi80.txt asset is read on every
     * call, even when the stored template is used.
     */
    private static void printCheCiContent(CheCiBean bean,Bitmap qrBitmap)throws Exception {
        try {
            Map<String, String> map = getCheCiPrintMap(bean);
            String modelCheciDefault = getModelStr("checi80.txt");
            String modelCheciTheme = getModelTheme(PrintThemeDataUtils.getCheCiLabel(MyApp.getContext()));
            // Here a template of exactly 10 characters still selects the asset, because the test
            // is more than 10 rather than under 10.
            String allCheciStr = modelCheciTheme.length()>10? modelCheciTheme:modelCheciDefault;
            String trueBiaoQianData = getTureData(map,allCheciStr);
            HPRTPrinterHelper.printText(trueBiaoQianData);

            Bitmap bitmap = ImgUtils.getBitmapFormResources(MyApp.getContext(),R.drawable.logo);
            // Each image is skipped when it is null or at most 5 pixels high. The logo goes
            // through ImgUtils.resizeImage with 165 and 50 before Expanded places it; the QR code
            // uses 210 and 140.
            if(bitmap!=null&&bitmap.getHeight()>5){
                HPRTPrinterHelper.Expanded("5", "20", ImgUtils.resizeImage(bitmap,165,50),0);
            }
            if(qrBitmap!=null&&qrBitmap.getHeight()>5){
                HPRTPrinterHelper.Expanded("180", "340", ImgUtils.resizeImage(qrBitmap,210,140),0);
            }
            HPRTPrinterHelper.Form();

            closePrinter();
        } catch (Exception e) {
            Log.e("HPRTSDKSample", "Activity_Main --> PrintSampleReceipt " + e.getMessage());
        }
    }
    /**
     * Builds the trip-label placeholders. An arrival station longer than 10 characters is cut to
     * its first 10 plus three dots; for example, a 14-character name prints as 10 characters
     * followed by ....
     */
    public static Map<String, String> getCheCiPrintMap(CheCiBean bean){
        Map<String, String> map = new HashMap<>();
        map.put("[公司名称]", GlobalValue.gongSimingChen2(MyApp.getContext()));
        map.put("[车次]", bean.getCheci());
        map.put("[车号]", bean.getChehao());
        map.put("[发站]", bean.getZhuangchewangdian());
        String daozhan = bean.getDaodawangdian();
        daozhan = daozhan.length()>10?(daozhan.substring(0,10)+"..."):daozhan;
        map.put("[到站]", daozhan);
        map.put("[装车件数]", bean.getZhuangchejianshu());
        map.put("[操作人]", bean.getFachecaozuoren());
        map.put("[承运费]", bean.getChengyunfei());
        map.put("[类型]", bean.getLeixing());
        map.put("[司机]", bean.getSiji());
        map.put("[时间]", bean.getZhuangcheshijian());
        return map;
    }

    /**
     * 执行打印，失败时提示并关闭连接
     */
    private static void closePrinter(){
        // A negative Print result also closes the port, so the next entry method finds IsOpened
        // false and reconnects. A successful print leaves the port open for reuse.
        try {
            if (HPRTPrinterHelper.Print() < 0) {
                CustomToast.showToast("打印失败，请重试");
                HPRTPrinterHelper.PortClose();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prints one signed receipt. When waybills go to the label printer, the 58 layout gets a toast
     * and nothing is sent; otherwise the 80 receipt-label template or qianshoudan.txt is used.
     * Without that setting, the 58 or 80 waybill receipt templates are the ones printYunDanContent
     * also uses.
     */
    private static void printQianShouDanContent(Context context,String yundanType, PrinterBean bean,Bitmap signBit)throws Exception {
        Map<String, String> map = getPrintMap("123456",yundanType,bean,"1");
        String receiptQS80 = "";
        if(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){
            if(LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
                // Returns before closePrinter, so no Print is issued and the port is left as it
                // was.
                CustomToast.showToast("暂不支持打印58标签样式运单");
                return;
            }else
            {
                receiptQS80 = getModelTheme(PrintThemeDataUtils.getQianShouDan80BQ(MyApp.getContext()));
                boolean useDefaultReceipt80 = receiptQS80.length()<10;
                receiptQS80 = useDefaultReceipt80? getModelStr("qianshoudan.txt"):receiptQS80;
            }
        }else
        {
            if(LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
                String receipt58 = getModelTheme(PrintThemeDataUtils.getYunDan58(MyApp.getContext()));
                boolean useDefaultReceipt58 = receipt58.length()<10;
                receiptQS80= useDefaultReceipt58? getModelStr("yundan-xiaopiao-58.txt"):receipt58;
            }else
            {
                String receipt80 = getModelTheme(PrintThemeDataUtils.getYunDan80(MyApp.getContext()));
                boolean useDefaultReceipt80 = receipt80.length()<10;
                receiptQS80 = useDefaultReceipt80? getModelStr("yundan-xiaopiao-80.txt"):receipt80;
            }
        }
        String trueReceiptData82 = getTureData(map,receiptQS80);
        HPRTPrinterHelper.printText(trueReceiptData82);
        if(signBit!=null&&signBit.getHeight()>5){
            // The signature is drawn after the text with Expanded, after ImgUtils.resizeImage with
            // 210 and 140. It is skipped when null or at most 5 pixels high.
            HPRTPrinterHelper.Expanded("10", "330", ImgUtils.resizeImage(signBit,210,140),0);
        }
        if(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){
            HPRTPrinterHelper.Form();
        }

        closePrinter();
    }
    /***************************打印运单**************************************/
    private static void printYunDanContent(Context context,String yundanType,PrinterBean bean)throws Exception {

        // Chooses templates the same way as the receipt path, but label mode uses the 80
        // waybill-label template or yundan.txt, and no signature image is drawn.
        Map<String, String> map = getPrintMap("123456",yundanType,bean,"1");
        String receipt80 = "";
        if(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){
            if(LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
               CustomToast.showToast("暂不支持打印58标签样式运单");
               return;
            }else
            {
                receipt80 = getModelTheme(PrintThemeDataUtils.getYunDan80BQ(MyApp.getContext()));
                boolean useDefaultReceipt80 = receipt80.length()<10;
                receipt80 = useDefaultReceipt80? getModelStr("yundan.txt"):receipt80;
            }
        }else
        {
            if(LocalDataUtils.getIsPrintUse58(MyApp.getContext())){
                String receipt58 = getModelTheme(PrintThemeDataUtils.getYunDan58(MyApp.getContext()));
                boolean useDefaultReceipt58 = receipt58.length()<10;
                receipt80 = useDefaultReceipt58? getModelStr("yundan-xiaopiao-58.txt"):receipt58;
            }else
            {
                String receipt80NoArea = getModelTheme(PrintThemeDataUtils.getYunDan80(MyApp.getContext()));
                boolean useDefaultReceipt80 = receipt80NoArea.length()<10;
                receipt80 = useDefaultReceipt80? getModelStr("yundan-xiaopiao-80.txt"):receipt80NoArea;
            }
        }
        String trueReceiptData82 = getTureData(map,receipt80);
        HPRTPrinterHelper.printText(trueReceiptData82);
        // Form is sent only in label mode; receipt layouts go straight to Print.
        if(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){
            HPRTPrinterHelper.Form();
        }

        closePrinter();
    }


    /**
     * Requests the picture list for this waybill and, when it has at least one entry, loads the
     * first entry's minpic URL with Picasso. Printing happens later, in onBitmapLoaded, after both
     * the request and the image load finish. An empty list, a JSON error or a failed load prints
     * nothing.
     */
    private static void getSignPic(final PrinterBean bean){
        String url = UrlConfig.getRemoteIp(MyApp.getContext())+"/danji/android_get.asp?"+UrlConfig.getUserBaseUrl(MyApp.getContext())+"&x=getpiclist&yundanid="+bean.getYudanId()+"&zilei=2&wjlx=1";
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if(jsonArray.length()>0){
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        Picasso.with(MyApp.getContext()).load(jsonObject.getString("minpic")).into(signPicTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                try {
                                    // Draws the loaded bitmap at 20, 20, adds Form in label mode,
                                    // and then closePrinter issues Print. This runs on the Picasso
                                    // callback, after getSignPic has already returned.
                                    HPRTPrinterHelper.printBitmap(20, 20, bitmap, true);
                                    if(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext())){
                                        HPRTPrinterHelper.Form();
                                    }
                                    closePrinter();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /***************************打印运单**************************************/

    /*---------------------------------打印标签--------------------------*/
    public static void printKehuIngo(Context context,KeHuInfoBean keHuInfoBean){
        // Prints a customer label on the label printer. The device check and the Bluetooth check
        // each return early with a toast before any port work.
        if(!supportDev(LocalDataUtils.getBiaoQianBtName(context))){
            CustomToast.showToast("不支持此款打印机");
            return;
        }
        if(!BluetoothUtils.isEnabled()){
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        // A closed port is reset and reopened. An open port is reopened when getstatus is
        // negative or when it was opened to another printer.
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            connectBiaoQian(context);
            Log.d("uuu",">>>>2");
        }else {
            try {
                // An exception from getstatus or PortClose is logged, and the state is then judged
                // by the IsOpened test below.
                if(HPRTPrinterHelper.getstatus()<0||!isOpenedTo(LocalDataUtils.getBtnAddForBiaoQian(context))){
                    HPRTPrinterHelper.PortClose();
                    connectBiaoQian(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The port is tested again after connecting. A failed open gets a toast and no print, and
        // exceptions from the print itself are dropped.
        if(!HPRTPrinterHelper.IsOpened()){
            CustomToast.showToast("连接失败，请重试");
        }else {
            try {
                printKehuInfoContent(keHuInfoBean);
            }catch (Exception e){
            }
        }
    }
    private static boolean supportDev(String btName){
        return true;
    }
    /**
     * Prints one label with the given detail code and an empty [索引]. It reaches the label printer
     * through the same connection steps as printKehuIngo.
     */
    public static void printSingleBiaoQian(Context context, String mingxiHuohao, PrinterBean bean){
        if(!supportDev(LocalDataUtils.getBiaoQianBtName(context))){
            CustomToast.showToast("不支持此款打印机");
            return;
        }
        if(!BluetoothUtils.isEnabled()){
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            connectBiaoQian(context);
            Log.d("uuu",">>>>2");
        }else {
            try {
                // The check compares against the label address, so a port left open by a waybill
                // job on another printer is closed and reopened here.
                if(HPRTPrinterHelper.getstatus()<0||!isOpenedTo(LocalDataUtils.getBtnAddForBiaoQian(context))){
                    HPRTPrinterHelper.PortClose();
                    connectBiaoQian(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(!HPRTPrinterHelper.IsOpened()){
            CustomToast.showToast("连接失败，请重试");
        }else {
            try {
                printBiaoQianContent(context,bean,mingxiHuohao,"");
            }catch (Exception e){
            }
        }
    }
    /**
     * Prints a run of labels from the bean's detail list, one content call and one Print per
     * label.
     */
    public static void printBiaoQian(final Context context,int from,int to,PrinterBean bean){
        if(!supportDev(LocalDataUtils.getBiaoQianBtName(context))){
            CustomToast.showToast("不支持此款打印机");
            return;
        }
        if(!BluetoothUtils.isEnabled()){
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            connectBiaoQian(context);
            Log.d("uuu",">>>>2");
        }else {
            try {
                if(HPRTPrinterHelper.getstatus()<0||!isOpenedTo(LocalDataUtils.getBtnAddForBiaoQian(context))){
                    HPRTPrinterHelper.PortClose();
                    connectBiaoQian(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Log.d("uuu",">>>>3");
        if(!HPRTPrinterHelper.IsOpened()){
            CustomToast.showToast("连接失败，请重试");
            Log.d("uuu",">>>>7");
        }
        else {
            Log.d("uuu",">>>>4");
            // 打印 [from, to) 范围内的标签，索引从1开始
            try {
                // A range outside the list, such as a negative from or a to beyond the list size,
                // prints nothing and shows no message. A to not above from also prints nothing.
                // Example: from 0 and to 3 print entries 0 to 2 with [索引] 1, 2 and 3.
                if (from>=0&&to <= bean.getBiaoQianArr().size()){
                    for(int i=from;i<to;i++){
                        printBiaoQianContent(context,bean,bean.getBiaoQianArr().get(i),""+(i+1));
                        Log.d("uuu",">>>>5");
                    }
                }
            }catch (Exception e){
                Log.d("uuu",">>>>6");
            }


        }
    }
    /*---------------------------------打印标签--------------------------*/



    /*---------------------------------打印运单--------------------------*/
    public static void printYunDan(Context context,int num, String yundanType,PrinterBean bean){
        // Prints num waybill copies on the waybill printer. It takes the same early-return checks
        // as the label methods but uses the waybill address and connectYunDan.
        if(!supportDev(LocalDataUtils.getYundanBtName(context))){
            CustomToast.showToast("不支持此款打印机");
            return;
        }
        if(!BluetoothUtils.isEnabled()){
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            connectYunDan(context);
        }else {
            try {
                // The check compares against the waybill address, so a port left open by a label
                // job on another printer is closed and reopened here.
                if(HPRTPrinterHelper.getstatus()<0||!isOpenedTo(LocalDataUtils.getBtnAddForTuoYunDan(context))){
                    HPRTPrinterHelper.PortClose();
                    connectYunDan(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // On a failed open the port is closed once more before the toast, and nothing is printed.
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            CustomToast.showToast("连接失败，请重试");
        }else {
            try {
                printYunDanContent(context,yundanType,bean);
                // The first copy uses yundanType and every further copy uses 货. For example, num 3
                // gives one copy of the given type and two of 货, while num 0 or 1 gives a single
                // copy.
                if (num>1)
                    for(int i=1;i<num;i++){
                        printYunDanContent(context,"货",bean);
                    }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Prints one signed receipt with the given signature on the waybill printer, after the same
     * connection steps as printYunDan.
     */
    public static void printQianShouDan(Context context,int num, String yundanType,PrinterBean bean,Bitmap signBitmap){
        if(!supportDev(LocalDataUtils.getYundanBtName(context))){
            CustomToast.showToast("不支持此款打印机");
            return;
        }
        if(!BluetoothUtils.isEnabled()){
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            connectYunDan(context);
        }else {
            try {
                if(HPRTPrinterHelper.getstatus()<0||!isOpenedTo(LocalDataUtils.getBtnAddForTuoYunDan(context))){
                    HPRTPrinterHelper.PortClose();
                    connectYunDan(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            CustomToast.showToast("连接失败，请重试");
        }else {
            try {
                printQianShouDanContent(context,yundanType,bean,signBitmap);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /*---------------------------------打印运单--------------------------*/



    /**
     * 批量打印签收单
     * @param context
     * @param num
     * @param yundanType
     * @param beanList
     * @param signBitmap
     */
    public static void printQianShouDan(Context context, int num, String yundanType, List<PrinterBean> beanList,Bitmap signBitmap){
        // Prints one receipt per bean in list order, each with the same signature bitmap and each
        // ending in its own Print. An empty list prints nothing, and an exception stops the
        // remaining beans.
        if(!supportDev(LocalDataUtils.getYundanBtName(context))){
            CustomToast.showToast("不支持此款打印机");
            return;
        }
        if(!BluetoothUtils.isEnabled()){
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            connectYunDan(context);
        }else {
            try {
                if(HPRTPrinterHelper.getstatus()<0||!isOpenedTo(LocalDataUtils.getBtnAddForTuoYunDan(context))){
                    HPRTPrinterHelper.PortClose();
                    connectYunDan(context);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            CustomToast.showToast("连接失败，请重试");
        }else {
            try {
                for(PrinterBean bean:beanList) {
                    printQianShouDanContent(context, yundanType, bean, signBitmap);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Prints a trip label on the label printer. Unlike the other entry methods it has no
     * device-name check, only the Bluetooth check.
     */
    public static void printCheCiLable(CheCiBean cheCiBean,Bitmap qrBitmap){
        if(!BluetoothUtils.isEnabled()){
            CustomToast.showToast("蓝牙未开启");
            return;
        }
        if(!HPRTPrinterHelper.IsOpened()){
            try{
                HPRTPrinterHelper.PortClose();
            }catch (Exception e){
                e.printStackTrace();
            }
            // The application context is used for the connection and for the address lookup below.
            connectBiaoQian(MyApp.getContext());
            Log.d("uuu",">>>>2");
        }else {
            try {
                if(HPRTPrinterHelper.getstatus()<0||!isOpenedTo(LocalDataUtils.getBtnAddForBiaoQian(MyApp.getContext()))){
                    HPRTPrinterHelper.PortClose();
                    connectBiaoQian(MyApp.getContext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(!HPRTPrinterHelper.IsOpened()){
            CustomToast.showToast("连接失败，请重试");
        }else {
            try {
                printCheCiContent(cheCiBean,qrBitmap);
            }catch (Exception e){
            }
        }
    }
}
