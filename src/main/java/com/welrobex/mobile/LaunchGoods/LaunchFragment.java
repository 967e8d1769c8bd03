/*
 * Builds and submits a shipping waybill form, then prints the saved waybill. The form's spinners
 * are filled from locally cached lists and server lookups, and chained TextWatchers recompute
 * freight, fee totals and the payment split as fields change. onCreateView injects the views,
 * creates the printer helpers, then calls initFram, initData and initEvent in that order. Station
 * ids, unit prices and selected ids are shared between listeners and network callbacks, and are
 * read again when saveYunDan posts the form. A successful save either clears the form or fetches
 * print data and sends it to the printer helper chosen by the stored printer type.
 */
package com.welrobex.mobile.LaunchGoods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.YunFeiListAdapter;
import com.welrobex.mobile.component.DaoZhanAddressDialog;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.javaBean.FeeRetureBean;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.javaBean.YunFeiListBean;
import com.welrobex.mobile.json.GsonUtils;
import com.welrobex.mobile.printUtils.GpPrinterUtils;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.printUtils.NewZkPrinterUtils;
import com.welrobex.mobile.printUtils.PrinterControl;
import com.welrobex.mobile.printUtils.RGPrinterUtils;
import com.welrobex.mobile.printUtils.YRPrinterUtils;
import com.welrobex.mobile.printUtils.ZKPrinterUtils;
import com.welrobex.mobile.utils.ArrUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.SoundUtils;
import com.welrobex.mobile.utils.StringUtils;
import com.welrobex.mobile.utils.TextViewUtil;
import com.welrobex.mobile.utils.UITools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpSDK_2;

/**
 * A simple {@link Fragment} subclass.
 * 发货页面
 */
public class LaunchFragment extends Fragment implements GoodListFragment.OnFragmentInteractionListener {

    /**
     * These three labels are the keys the print confirmation dialog passes to printTypeControl. It
     * compares them with equals, so any other string reaches its final else and returns false
     * without printing.
     */
    private static final String PRINT_YUNDAN = "打印运单";
    private static final String PRINT_BIAOQIAN = "打印标签";
    private static final String PRINT_YUNDAN_BIAOQIAN = "打印运单标签";

    /**
     * Shown only when the permission check with code 522 passes. Ticking it reveals the freight,
     * delivery-fee and goods-value rows. Its state is posted as feiyongzidong "1" or "0", and
     * clearData hands it to the goods list fragment.
     */
    @InjectView(R.id.shou_dong_fee_cb)
    CheckBox shou_dong_fee_cb;
    /**
     * Holds the destination station label, written as "(jianpin)name" by the station picker or by
     * fillShouOtherInfo. checkForm refuses to save while its text is empty, and fillShouOtherInfo
     * writes it only while it is still empty.
     */
    @InjectView(R.id.end_station_sp)
    TextView daoZhanWangdianTv;
    /**
     * Shows the shipping station name. Tapping it opens DaoZhanAddressDialog in shipping mode, and
     * formatFaHuoWangdian disables it at half opacity when the cached station list has no entries.
     */
    @InjectView(R.id.start_station_et)
    TextView shouHuowangDianTv;
    @InjectView(R.id.mu_di_di_et)
    EditText muDiDiEt;
    @InjectView(R.id.mu_di_di_cha_tv)
    TextView muDiDiChaTv;
    @InjectView(R.id.jifang_name_et)
    EditText jifangNameEt;
    /**
     * Sender mobile field, public. Once it has been touched it carries jifangTextWatcher, which
     * starts a sender lookup when the trimmed text reaches exactly 11 characters.
     */
    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;
    @InjectView(R.id.ji_fang_name_cha_tv)
    TextView jiFangNameChaTv;
    @InjectView(R.id.shou_fang_qing_tv)
    TextView shou_fang_qing_tv;
    @InjectView(R.id.ji_fang_qing_tv)
    TextView ji_fang_qing_tv;
    @InjectView(R.id.jifang_zj_et)
    EditText jifangZjEt;
    @InjectView(R.id.shou_fang_cha_tv)
    TextView shou_fang_cha_tv;
    @InjectView(R.id.zhuan_zhang_hu_ming_cha_tv)
    TextView zhuanZhangHuMingChaTv;
    @InjectView(R.id.zhuan_zhang_hu_ming_et)
    EditText zhuanZhangHuMingEt;
    @InjectView(R.id.zhuan_zhang_ka_hao_et)
    EditText zhuanZhangKaHaoEt;
    @InjectView(R.id.kai_hu_hang_et_sp)
    Spinner kaiHuHangSp;
    @InjectView(R.id.danjia_type_sp)
    AppCompatSpinner danjiaTypeSp;
    @InjectView(R.id.danjia_et)
    EditText danjiaEt;
    @InjectView(R.id.dan_jia_lin)
    LinearLayout dan_jia_lin;
    @InjectView(R.id.shou_fang_sj_et)
    EditText shouFangSjEt;
    /**
     * Progress bar shown while a receiver lookup by mobile runs; the lookup's success and error
     * callbacks both set it back to INVISIBLE.
     */
    @InjectView(R.id.shou_fang_sj_pb)
    ProgressBar shouFangSjPb;
    @InjectView(R.id.shoufang_name_et)
    EditText shoufangNameEt;
    @InjectView(R.id.shoufang_zuo_ji_et)
    EditText shoufangZuoJiEt;
    @InjectView(R.id.shoufang_addr_et)
    EditText shoufangAddrEt;
    @InjectView(R.id.sf_di_zhi_lin)
    LinearLayout sfDiZhiLin;
    @InjectView(R.id.shou_fang_jin_ban_ren_et)
    EditText shouFangJinBanRenEt;
    @InjectView(R.id.shou_fang_jin_ban_ren_cha_tv)
    TextView shouFangJinBanRenChaTv;
    /**
     * Receives the sum written by refreshHejiYunFee. Each change re-runs changeFuKuan, which
     * spreads the total over the payment rows.
     */
    @InjectView(R.id.hejiyunfei_et)
    EditText hejiyunfeiEt;
    @InjectView(R.id.fu_wu_fee_et)
    TextView fuWuFeeEt;
    @InjectView(R.id.songhuofee_sp)
    AppCompatSpinner songhuofeeSp;
    @InjectView(R.id.songhuofee_et)
    EditText songhuofeeEt;
    @InjectView(R.id.baofee_et)
    EditText baofeeEt;
    @InjectView(R.id.fukuan_fangshi_sp)
    Spinner fukuanFangshiSp;
    @InjectView(R.id.fukuan_type_lin)
    LinearLayout fukuanTypeLin;
    @InjectView(R.id.tifu_et)
    EditText tifuEt;
    @InjectView(R.id.xianfu_et)
    EditText xianfuEt;
    @InjectView(R.id.huifu_et)
    EditText huifuEt;
    @InjectView(R.id.daishou_et)
    EditText daishouEt;
    @InjectView(R.id.daishou_type_sp)
    Spinner daishouTypeSp;
    @InjectView(R.id.dianfu_et)
    EditText dianfuEt;
    @InjectView(R.id.yuejie_et)
    EditText yuejieEt;
    @InjectView(R.id.daizhongkou_et)
    EditText daizhongkouEt;
    @InjectView(R.id.wu_hui_dan_cb)
    CheckBox wuHuiDanCb;
    /**
     * Piece count. It feeds getAutoYunFei through textWatcher and the per-piece delivery fee, and
     * checkForm checks it when there is a single goods row.
     */
    @InjectView(R.id.jian_shu_et)
    EditText jianShuEt;
    @InjectView(R.id.tao_shu_et)
    EditText taoShuEt;
    @InjectView(R.id.huoming_et)
    EditText huomingEt;
    @InjectView(R.id.zhongliang_et)
    EditText zhongliangEt;
    @InjectView(R.id.tiji_et)
    EditText tijiEt;
    @InjectView(R.id.yunfei_et)
    EditText yunfeiEt;
    @InjectView(R.id.zhongzhuan_et)
    EditText zhongzhuanEt;
    @InjectView(R.id.yunfei_lin)
    LinearLayout yunfeiLin;
    @InjectView(R.id.song_huo_fee_lin)
    LinearLayout song_huo_fee_lin;
    @InjectView(R.id.bao_xian_e_lin)
    LinearLayout bao_xian_e_lin;
    @InjectView(R.id.bao_xian_e_et)
    EditText huowuJiazhiEt;
    @InjectView(R.id.bao_xian_e_sp)
    AppCompatSpinner huowuJiazhiSp;
    @InjectView(R.id.hui_kou_lin)
    LinearLayout hui_kou_lin;
    @InjectView(R.id.hui_kou_et)
    EditText huiKouEt;
    @InjectView(R.id.more_hm_cb)
    CheckBox more_hm_cb;
    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;
    @InjectView(R.id.beizhu_cha_tv)
    TextView beizhuChaTv;
    /**
     * Arrival total, recomputed by refreshDaoZhanZongShou whenever the collect-on-delivery,
     * advance or pay-on-arrival fields change.
     */
    @InjectView(R.id.daozhanzongshou_et)
    EditText daozhanzongshouEt;
    @InjectView(R.id.zongshou_lin)
    LinearLayout zongshou_lin;
    @InjectView(R.id.huoming_cha_tv)
    TextView huomingChaTv;
    @InjectView(R.id.dao_zhan_kai_zhi_sp)
    AppCompatSpinner dao_zhan_kai_zhi_sp;
    @InjectView(R.id.dao_zhan_kai_zhi_et)
    EditText dao_zhan_kai_zhi_et;
    @InjectView(R.id.fa_zhan_kai_zhi_sp)
    AppCompatSpinner fa_zhan_kai_zhi_sp;
    @InjectView(R.id.fa_zhan_kai_zhi_et)
    EditText fa_zhan_kai_zhi_et;
    @InjectView(R.id.fazhan_kai_zhi_lin)
    LinearLayout fazhanKaiZhiLin;
    @InjectView(R.id.daozhan_kai_zhi_lin)
    LinearLayout daozhanKaiZhiLin;
    @InjectView(R.id.dian_fu_fee_lin)
    LinearLayout dianFuFeeLin;
    @InjectView(R.id.teshu_fee_lin)
    LinearLayout teshuFeeLin;
    @InjectView(R.id.fee_more_tv)
    TextView fee_more_tv;
    @InjectView(R.id.huo_ming_lin)
    LinearLayout huoMingLin;
    @InjectView(R.id.goods_list_fg)
    FrameLayout goodsListFg;
    @InjectView(R.id.cloce_btn)
    Button cloceBtn;
    @InjectView(R.id.save_print_btn)
    Button savePrintBtn;
    @InjectView(R.id.print_menu_btn)
    Button printMenuBtn;
    @InjectView(R.id.save_btn)
    Button saveBtn;
    @InjectView(R.id.ji_fang_more_tv)
    TextView ji_fang_more_tv;
    @InjectView(R.id.ji_fang_more_lin)
    LinearLayout ji_fang_more_lin;
    @InjectView(R.id.fa_so_mdd_more_tv)
    TextView faSoMddMoreTv;
    @InjectView(R.id.fa_huo_ren_addr_et)
    EditText fa_huo_ren_addr_et;
    @InjectView(R.id.fa_huo_qu_yu)
    Spinner faHuoQuYu;
    @InjectView(R.id.fa_so_mdd_lin)
    LinearLayout faSoMddLin;
    @InjectView(R.id.mdd_lin)
    LinearLayout mddLin;
    @InjectView(R.id.fa_huo_ren_et)
    EditText fa_huo_ren_et;
    @InjectView(R.id.fa_huo_ren_sfz_et)
    EditText fa_huo_ren_sfz_et;
    @InjectView(R.id.fa_huo_ren_et_cha_tv)
    TextView fa_huo_ren_et_cha_tv;
    @InjectView(R.id.fa_huo_ren_sj_et)
    EditText fa_huo_ren_sj_et;
    @InjectView(R.id.ji_fang_di_zhi_et)
    EditText jiFangDiZhiEt;
    @InjectView(R.id.huidan_lin)
    LinearLayout huidanLin;
    @InjectView(R.id.huidan_number_et)
    EditText huidanNumberEt;
    @InjectView(R.id.huidan_fenshu_et)
    EditText huidanFenshuEt;
    @InjectView(R.id.huidan_beizhu_et)
    EditText huidanBeizhuEt;
    @InjectView(R.id.huohao_tv)
    EditText huohaoTv;
    @InjectView(R.id.huohao_sp)
    Spinner huohaoTypeSp;
    @InjectView(R.id.huohao_lin)
    LinearLayout huohaoLin;
    @InjectView(R.id.jie_suan_dan_wei_sp)
    Spinner jieSuanDanWeiSp;
    @InjectView(R.id.song_huo_qu_yu)
    Spinner songHuoQuYu;
    @InjectView(R.id.jie_suan_dan_wei_et)
    EditText jie_suan_dan_wei_et;
    @InjectView(R.id.zhidanfee_et)
    TextView zhidanfeeEt;
    @InjectView(R.id.huo_hao_scan_im)
    ImageView huo_hao_scan_im;
    @InjectView(R.id.bao_zhuang_sp)
    AppCompatSpinner baoZhuangSp;
    @InjectView(R.id.fujiafee_et)
    EditText fujiafeeEt;
    @InjectView(R.id.song_huo_rb)
    RadioButton songHuoRb;
    @InjectView(R.id.zi_ti_rb)
    RadioButton ziTiRb;
    @InjectView(R.id.song_huo_zi_ti_rg)
    RadioGroup songHuoZiTiRg;
    /**
     * Kept as fields so the confirm and cancel callbacks dismiss the same dialog instance they
     * were built with.
     */
    private MyCustomDialog confirmSaveAnPrintDialog, confirmSaveDialog;
    private SoundUtils soundUtils;
    /**
     * Printer kinds for waybills and for labels, read once in onCreateView, so a setting changed
     * elsewhere takes effect when the view is next created. printYunDanAction and printAll
     * dispatch on the first; printBQAction dispatches on the second.
     */
    private int printTypeId,printBQTypeId;
    private YRPrinterUtils yrPrinterUtils;
    private ZKPrinterUtils ZKPrinterUtils;
    private NewZkPrinterUtils ziCoxPrinter;
    /**
     * Written by the worker thread started in onCreateView and read on the UI thread, hence
     * volatile. It stays null until that thread stores it, and onDestroyView closes it while
     * holding the fragment's lock.
     */
    private volatile GpPrinterUtils gpPrinterUtils;
    /**
     * Guarded by the fragment's monitor together with gpPrinterUtils. Whichever of onDestroyView
     * and the worker thread runs second sees the other's result, so a printer built after the view
     * is gone is closed rather than stored.
     */
    private boolean viewDestroyed;
    private RGPrinterUtils rgPrinterUtils;
    /**
     * Copy counts typed into the print confirmation dialog. printTypeControl checks them against
     * the stored defaults before any printing starts.
     */
    private int printYunDanFenShu = 1;
    private int printBiaoQianFenShu = 1;
    private ArrayAdapter<String> faHuoQuYuAdapter, songHuoQuYuAdapter;
    /**
     * One request counter per side for getSongHuoQuYuWithId. Each call raises its side's counter,
     * and a reply that carries an older number is dropped.
     */
    private int faHuoQuYuSeq, songHuoQuYuSeq;
    /**
     * huomingArr, huomingIDArr and huanSuanArr are parallel arrays that share one index and are
     * replaced together by getHuoMingListSuccess. They stay null until the goods-name list
     * arrives, and until then showHuoMingDialog shows nothing.
     */
    private String[] huomingArr;//货名数组
    private String[] huomingIDArr;
    private String[] huanSuanArr;
    /**
     * Position 0 means an automatic goods number and position 1 a manual one; the selected
     * position is posted as shkdzdhhzt.
     */
    private String[] huoHaoType = new String[]{"自动", "手工"};
    private ProgressDialog proressDialog;
    private String[] shouHuoBeiZhuArr;

    /**
     * The order matters: the payment spinner maps position p to id p+1, and the last entry
     * (custom) is the one changeFuKuan treats as a manual split. The stored default payment is
     * 1-based, so a default of 2 selects position 1.
     */
    private String[] fuKuanNameArry = new String[]{"到付", "现付", "月结", "回单付", "代中扣", "自定义"};
    /**
     * Starts at "1", so a changeFuKuan run before any spinner event puts the whole total into the
     * pay-on-arrival field.
     */
    private String fuKuanFangShiId = "1";
    private String[] daishouType = new String[]{"网转", "现金"};
    /**
     * Multi-row goods data, public, and replaced with an empty array in each onCreateView. A
     * non-empty array lets checkForm skip the piece-count and packaging checks. saveYunDan posts
     * it only when the multi-row checkbox is ticked.
     */
    public JSONArray goodsListArr;
    /**
     * Chooses what follows a successful save: true clears the form, false fetches print data and
     * opens the print dialog. saveOrderInfoSuccess sets it back to false.
     */
    private boolean isSave = false;
    private List<YunFeiListBean> yunFeeList = new ArrayList<>();//运费记录列表
    /**
     * Whole-number percentage taken from the destination station. The freight watcher computes the
     * additional fee with integer arithmetic, so freight 250 at 3 gives 250 * 3 / 100 = 7.
     */
    private int daozhanFuJiaFeeLv = 0;//到站附加费率
    private List<FeeRetureBean> songhuoFeeTypeList = new ArrayList<>();//送货费用类型列表
    private List<FeeRetureBean> huowuJiaZhiTypeList = new ArrayList<>();//货物价值类型列表
    private List<String> songhuoFeeTypeShowList = new ArrayList<>();//用来显示送货费选择列表
    private List<String> huowujiazhiTypeShowList = new ArrayList<>();//用来显示货物价值选择列表
    /**
     * Per-mille rate, kept only for a goods-value type of leixing 0. While it is 0, the
     * goods-value watcher leaves the insurance fee as it is.
     */
    private Double baoFeeLv = 0.0;//保费费率
    /**
     * Print data of the waybill most recently saved or reprinted. The print menu button reuses its
     * waybill id, and onAClick copies its phone numbers back into the form.
     */
    private PrinterBean printerBean = new PrinterBean();
    public String faHuoWangDianId, daozhanId;
    //未编辑用户信息的情况先默认为0 避免混入已编辑用户
    private String shouhuorenId = "0", fahuorenId = "0";
    /**
     * Bank names from the local cache, in the same order as the kaiHuHangSp entries;
     * fillJiOtherInfo finds positions in it.
     */
    private List<String> yingHangList = new ArrayList<>();
    private String nowHMID = "";//货名ID
    /**
     * Watchers built in inputEvent. The two mobile watchers are attached when their field is
     * touched and detached by the fill methods, so text written from a lookup result does not
     * start another lookup.
     */
    private TextWatcher shoufangZjTextWatcher;
    private TextWatcher shoufangTextWatcher;
    private TextWatcher jifangTextWatcher;
    private TextWatcher jifangZjTextWatcher;
    /**
     * Expand and collapse state of the sender section and the shipping-area section; true means
     * the next tap expands.
     */
    private boolean showJiFangMore = true;
    private boolean showFaSoMMore = true;
    private boolean showMoreFee = true;
    /**
     * Conversion value of the chosen goods name. It is 1 by default, and also when the server text
     * is not an integer. It is posted inside the goods object.
     */
    private int huanSuan = 1;
    /**
     * Unit prices and the minimum charge loaded by getYunJia for the chosen goods name.
     * getAutoYunFei raises each computed freight to at least qiBuJia, and clearData sets all five
     * back to 0.
     */
    private double jianShuDanJia = 0;
    private double tiJiDanJia = 0;
    private double zhongLiangDanJia = 0;
    private double taoShuDanJia = 0;
    private double qiBuJia = 0;
    /**
     * Each name list and its id list share indexes. After initSHQU, index 0 holds the placeholder
     * "请选择" with id "0", and the spinner listeners read the id at the selected position.
     */
    private List<String> songHuoQuYuArr = new ArrayList<>();
    private List<String> songHuoQuYuIDArr = new ArrayList<>();
    private List<String> faHuoQuYuArr = new ArrayList<>();
    private List<String> faHuoQuYuIDArr = new ArrayList<>();
    private ArrayAdapter<String> jiesuanDanWeiAdapter;
    private List<String> jiesuanDanWeiArr = new ArrayList<>();
    /**
     * Settlement-unit beans, aligned with jiesuanDanWeiArr. Index 0 is a blank bean for the
     * placeholder row, added by getJieSuanDanWei.
     */
    private List<JiSuanDanWeiBean> jiesuanDanWeiIDArr = new ArrayList<>();
    /**
     * Empty until a settlement unit is selected. checkJieSuanDanWei blocks the four name and
     * handler searches while it is empty or "0". It is posted as jsdwid and sent as parentid in
     * every contact lookup.
     */
    private String jieSuanDanWeiId = "";

    /**
     * Area ids posted with the waybill; "0" means no area was picked.
     */
    private String songHuoQuYuId = "0";
    private String faHuoQuYuId = "0";
    private ArrayAdapter<String> baozhuangAdapter;
    /**
     * Packaging names and ids, with the placeholder at index 0 and id "0". checkForm refuses a
     * single-row waybill while baozhuangId is empty or "0".
     */
    private List<String> baozhuangArr = new ArrayList<>();
    private List<String> baozhuangIdArr = new ArrayList<>();
    private String baozhuangId = "";
    /**
     * Remark of the selected settlement unit, copied into the receipt remark whenever the receipt
     * checkbox is ticked.
     */
    private String huidanBeizhuStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_launch_layout, container, false);
        // The views must be injected before anything below touches them; onDestroyView undoes this
        // with ButterKnife.reset.
        ButterKnife.inject(this, view);
        // The flag is reset under the same lock the worker thread uses, so a view recreated after
        // a destroy accepts its new printer.
        synchronized (this) {
            viewDestroyed = false;
        }
        // Each new view starts with an empty multi-row goods list.
        goodsListArr = new JSONArray();
        soundUtils = new SoundUtils(getActivity());
        yrPrinterUtils = new YRPrinterUtils(getActivity());
        ZKPrinterUtils = new ZKPrinterUtils(getActivity());
        ziCoxPrinter = new NewZkPrinterUtils(getActivity());
        printTypeId = PrinterControl.getPrinterType(getActivity());
        printBQTypeId=PrinterControl.getBQPrinterType(getActivity());
        rgPrinterUtils = new RGPrinterUtils(getActivity());
        // Sound setup and the GpPrinterUtils constructor run on a worker thread; until it
        // finishes, gpPrinterUtils is null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();//出货成功声音初始化
                GpPrinterUtils printer = new GpPrinterUtils(getActivity());
                // The flag check and the store happen in one locked block. Either onDestroyView
                // finds the printer and closes it, or the thread finds the flag set and closes the
                // printer itself.
                synchronized (LaunchFragment.this) {
                    if (viewDestroyed) {
                        printer.close();
                    } else {
                        gpPrinterUtils = printer;
                    }
                }
            }
        }).start();
        // The order is needed. initFram adds the goods list fragment that clearData later finds by
        // tag, and initData fills the bank, fee-type and area lists that initEvent then wraps in
        // adapters.
        initFram();
        initData();
        initEvent();
        return view;
    }

    /**
     * Writes totals supplied from outside into the goods fields. Each of the first four writes
     * fires a watcher that recomputes freight through getAutoYunFei, so freight is written last
     * and its value wins. That last write also refreshes the total and the additional fee.
     */
    public void setGoodsView(String goodsNum, String zhongLiang, String tiJi, String taoShu, String yunfei) {
        this.jianShuEt.setText(goodsNum);
        this.zhongliangEt.setText(zhongLiang);
        this.tijiEt.setText(tiJi);
        this.taoShuEt.setText(taoShu);
        this.yunfeiEt.setText(yunfei);
    }

    /**
     * executePendingTransactions runs the commit at once, so the fragment tagged GoodListFragment
     * can be found as soon as onCreateView returns.
     */
    private void initFram() {
        FragmentManager fragmentManager = getChildFragmentManager();
        GoodListFragment goodListFragment = GoodListFragment.newInstance(false, false);
        fragmentManager.beginTransaction().add(R.id.goods_list_fg, goodListFragment, "GoodListFragment").commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 改变收货人输入框状态
     *
     * @param shouHuoRenId 收货人id
     * @param isChoose     传入选择状态
     */
    private void changeShouHuorenInput(String shouHuoRenId, boolean isChoose) {
        // With isChoose true, the receiver id drops to "0" and all five receiver fields are
        // cleared and unlocked. With false, they are locked only for an id that decodes above 0,
        // so "0" leaves them editable. Integer.decode throws NumberFormatException for text that
        // is not a number.
        if (isChoose) {
            shouhuorenId = "0";
            shoufangNameEt.setEnabled(true);
            shouFangSjEt.setEnabled(true);
            shoufangZuoJiEt.setEnabled(true);
            shoufangAddrEt.setEnabled(true);
            shouFangJinBanRenEt.setEnabled(true);
            shoufangNameEt.setText("");
            shouFangSjEt.setText("");
            shoufangZuoJiEt.setText("");
            shoufangAddrEt.setText("");
            shouFangJinBanRenEt.setText("");
        } else {//改为已选择
            if (shouHuoRenId.length() > 0 && Integer.decode(shouHuoRenId) > 0) {
                shoufangNameEt.setEnabled(false);
                shouFangSjEt.setEnabled(false);
                shoufangZuoJiEt.setEnabled(false);
                shoufangAddrEt.setEnabled(false);
                shouFangJinBanRenEt.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        synchronized (this) {
            viewDestroyed = true;
            if (gpPrinterUtils != null) {
                gpPrinterUtils.close();
            }
        }
        soundUtils.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (yrPrinterUtils != null) {
                    yrPrinterUtils.closePrinter();
                }
                zpSDK_2.zp_close();
            }
        }).start();
    }


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * For the custom entry (the last position), the split rows are shown and left as typed.
     * Otherwise all five rows are set to "0" and the whole total goes into the row for
     * fuKuanFangShiId. For a total of 120 and id "2", cash-now becomes 120 and the others 0.
     * Writing tifuEt also fires its watcher, which refreshes the arrival total.
     */
    private void changeFuKuan() {
        if (fukuanFangshiSp.getSelectedItemPosition() == fuKuanNameArry.length - 1) {
            fukuanTypeLin.setVisibility(View.VISIBLE);
        } else {
            String hejiTt = hejiyunfeiEt.getText().toString();
            xianfuEt.setText("0");
            yuejieEt.setText("0");
            huifuEt.setText("0");
            daizhongkouEt.setText("0");
            tifuEt.setText("0");
            switch (fuKuanFangShiId) {
                case "1":
                    tifuEt.setText(String.format("%s", hejiTt));
                    break;
                case "2":
                    xianfuEt.setText(String.format("%s", hejiTt));
                    break;
                case "3":
                    yuejieEt.setText(String.format("%s", hejiTt));
                    break;
                case "4":
                    huifuEt.setText(String.format("%s", hejiTt));
                    break;
                case "5":
                    daizhongkouEt.setText(String.format("%s", hejiTt));
                    break;
            }
            fukuanTypeLin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果（在界面上显示）
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                //将扫描出的信息显示出来
                if (scanResult != null && scanResult.length() > 0) {
                    soundUtils.playSound(SoundUtils.Scan_new);
                    huohaoTv.setText(scanResult);
                }
            }
        }
    }

    /**
     * 关闭dialog
     */
    private void showCloseDialog() {
        // Confirming finishes the host activity and so drops whatever the form holds; cancelling
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("关闭");
        builder.setMessage("确认要关闭本窗口?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 选择获取货名列表
     */
    private void showHuoMingDialog() {

        // The three arrays are read at the same index, so they must stay parallel. huomingEt is
        // null-checked because the click can arrive after onDestroyView has reset the views.
        // getYunJia then loads prices for the chosen goods id.
        if (huomingArr != null && huomingArr.length > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("选择货物类型");
            builder.setItems(huomingArr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (huomingEt != null) {
                        String shouhuomingStr=huomingArr[which];
                        huomingEt.setText(shouhuomingStr);
                        huanSuan = NumberUtils.toInt(huanSuanArr[which], 1);
                        nowHMID = huomingIDArr[which];
                        huomingEt.setText(shouhuomingStr);
                        getYunJia(nowHMID);
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * 根据名称或者编号获取结算单位位置
     *
     * @param dwCha 查询条件
     */
    private int getJisuanDanWeiPos(String dwCha) {
        // Builds one search string per unit from zhujima, bianhao and mingcheng and tests it with
        // a case-insensitive contains. The first match wins, and no match returns 0, the
        // placeholder row. Typing "ab" selects the first unit whose joined text holds "AB" in any
        // case.
        for (int i = 0; i < jiesuanDanWeiIDArr.size(); i++) {
            JiSuanDanWeiBean jiSuanDanWeiBean = jiesuanDanWeiIDArr.get(i);
            String info=jiSuanDanWeiBean.getZhujima()+jiSuanDanWeiBean.getBianhao()+jiSuanDanWeiBean.getMingcheng();
            if (info.toLowerCase().contains(dwCha.toLowerCase())){
                return  i;
            }
        }
        return 0;
    }

    /**
     * Wires the form listeners and builds spinner adapters over the lists that initData filled,
     * then starts the asynchronous loads for goods names, receipt remarks and settlement units.
     * Their replies fill the shared lists after this method returns.
     */
    private void initEvent() {
        // The permission check with code 522 decides whether the manual-fee checkbox is visible.
        shou_dong_fee_cb.setVisibility(PermissionUtils.checkPermission("522")?View.VISIBLE:View.GONE);
        shou_dong_fee_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                yunfeiLin.setVisibility(isChecked?View.VISIBLE:View.GONE);
                song_huo_fee_lin.setVisibility(isChecked?View.VISIBLE:View.GONE);
                bao_xian_e_lin.setVisibility(isChecked?View.VISIBLE:View.GONE);
            }
        });
        //获取默认发货单位信息
        if (StringUtils.decode(LocalDataUtils.getmorenfahuodanweiid(getActivity())) > 0) {
            OkHttpManager.getAsyn(UrlConfig.getAllUrl(getActivity()) + "&x=getdwbyid&id=" + LocalDataUtils.getmorenfahuodanweiid(getActivity()), new OkHttpManager.ResultCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    Log.d("danwei", response);
                    KeHuInfoBean keHuInfoBean = GsonUtils.fromJson(response, KeHuInfoBean.class);
                    if (keHuInfoBean == null) return;
                    fillJiOtherInfo(keHuInfoBean);
                }
            });
        }
        jie_suan_dan_wei_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing moves the settlement-unit spinner to the first matching unit. Clearing
                // the text returns it to the placeholder, once the list has entries.
                if (s.toString().length() > 0) {
                    jieSuanDanWeiSp.setSelection(getJisuanDanWeiPos(s.toString()));
                } else {
                    if (jiesuanDanWeiArr.size() > 0) {
                        jieSuanDanWeiSp.setSelection(0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jiesuanDanWeiAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, jiesuanDanWeiArr);
        jieSuanDanWeiSp.setAdapter(jiesuanDanWeiAdapter);
        jieSuanDanWeiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Selecting a row stores that unit's id for lookups and saving, and its remark for
                // the receipt checkbox.
                jieSuanDanWeiId = jiesuanDanWeiIDArr.get(position).getJsdwid();
                huidanBeizhuStr = jiesuanDanWeiIDArr.get(position).getBeizhu();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        more_hm_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The panels swap only when the stored multi-row setting is above 1. Otherwise the
                // checkbox still changes state, but the single-row panel stays and a toast
                // explains why.
                if (LocalDataUtils.getGoodsListSize(getActivity()) > 1) {
                    if (isChecked) {
                        goodsListFg.setVisibility(View.VISIBLE);
                        huoMingLin.setVisibility(View.GONE);
                    } else {
                        goodsListFg.setVisibility(View.GONE);
                        huoMingLin.setVisibility(View.VISIBLE);
                    }
                } else {
                    CustomToast.showToast("系统未开启多行货名");
                }
            }
        });
        songHuoQuYuAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, songHuoQuYuArr);
        songHuoQuYu.setAdapter(songHuoQuYuAdapter);
        songHuoQuYu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                songHuoQuYuId = songHuoQuYuIDArr.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The placeholder goes in first, so index 0 maps to id "0", which checkForm treats as no
        // packaging. A malformed cache stops parsing but keeps the rows already added.
        baozhuangArr.add("请选择");
        baozhuangIdArr.add("0");
        try {
            JSONArray baozhuangList = new JSONArray(LocalDataUtils.getBaoZhuangListData(getActivity()));
            for (int i = 0; i < baozhuangList.length(); i++) {
                JSONObject jsonObject = baozhuangList.getJSONObject(i);
                baozhuangArr.add(jsonObject.getString("mingcheng"));
                baozhuangIdArr.add(jsonObject.getString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baozhuangAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, baozhuangArr);
        baoZhuangSp.setAdapter(baozhuangAdapter);
        baoZhuangSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                baozhuangId = baozhuangIdArr.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Two rows means one real packaging type besides the placeholder, so that type is
        // preselected.
        if (baozhuangArr.size()==2){
            baoZhuangSp.setSelection(1);
        }
        faHuoQuYuAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, faHuoQuYuArr);
        faHuoQuYu.setAdapter(faHuoQuYuAdapter);
        faHuoQuYu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                faHuoQuYuId = faHuoQuYuIDArr.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String[] danjiaTypeArr = new String[]{"件数单价", "重量单价", "体积单价", "套数单价"};
        ArrayAdapter<String> danjiaTypeApdater = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, danjiaTypeArr);
        danjiaTypeSp.setAdapter(danjiaTypeApdater);
        danjiaTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching the unit type puts in the cached price for that unit when it is above
                // 0; otherwise the current text is written back unchanged. Either way setText
                // fires textWatcher, so freight is recomputed for the new unit.
                if (position == 0) {//件数单价
                    if (jianShuDanJia > 0) {
                        danjiaEt.setText(String.format("%s", jianShuDanJia));
                    } else {
                        danjiaEt.setText(danjiaEt.getText().toString());
                    }

                } else if (position == 1) {//重量单价
                    if (zhongLiangDanJia > 0) {
                        danjiaEt.setText(String.format("%s", zhongLiangDanJia));
                    } else {
                        danjiaEt.setText(danjiaEt.getText().toString());
                    }

                } else if (position == 2) {//体积单价
                    if (tiJiDanJia > 0) {
                        danjiaEt.setText(String.format("%s", tiJiDanJia));
                    } else {
                        danjiaEt.setText(danjiaEt.getText().toString());
                    }

                } else if (position == 3) {//套数单价
                    if (taoShuDanJia > 0) {
                        danjiaEt.setText(String.format("%s", taoShuDanJia));
                    } else {
                        danjiaEt.setText(danjiaEt.getText().toString());
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each input that affects freight recomputes it on every keystroke. The set-count field
        // has its own watcher with the same effect.
        jianShuEt.addTextChangedListener(textWatcher);
        tijiEt.addTextChangedListener(textWatcher);
        zhongliangEt.addTextChangedListener(textWatcher);
        danjiaEt.addTextChangedListener(textWatcher);
        taoShuEt.addTextChangedListener(taoShuTextWatcher);
        ji_fang_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap switches the section between the target passed to
                // UITools.performAnimate (176 here, 132 for the shipping-area section) and 0, and
                // swaps the arrow icon to match.
                if (showJiFangMore) {
                    showJiFangMore = false;
                    UITools.performAnimate(ji_fang_more_lin, 176, getActivity());
                    TextViewUtil.setDrawableRight(getActivity(), ji_fang_more_tv, R.drawable.ic_more);
                } else {
                    showJiFangMore = true;
                    UITools.performAnimate(ji_fang_more_lin, 0, getActivity());
                    TextViewUtil.setDrawableRight(getActivity(), ji_fang_more_tv, R.drawable.less);
                }
            }
        });
        faSoMddMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showFaSoMMore) {
                    showFaSoMMore = false;
                    UITools.performAnimate(faSoMddLin, 132, getActivity());
                    TextViewUtil.setDrawableRight(getActivity(), faSoMddMoreTv, R.drawable.ic_more);
                } else {
                    showFaSoMMore = true;
                    UITools.performAnimate(faSoMddLin, 0, getActivity());
                    TextViewUtil.setDrawableRight(getActivity(), faSoMddMoreTv, R.drawable.less);
                }
            }
        });
        //隐藏其他费用
        yunfeiLin.setVisibility(View.GONE);
        song_huo_fee_lin.setVisibility(View.GONE);
        bao_xian_e_lin.setVisibility(View.GONE);
        // These rows start hidden; the manual-fee checkbox brings back only the first three of
        // them.
        hui_kou_lin.setVisibility(View.GONE);
        zongshou_lin.setVisibility(View.GONE);
        fazhanKaiZhiLin.setVisibility(View.GONE);
        daozhanKaiZhiLin.setVisibility(View.GONE);
        dianFuFeeLin.setVisibility(View.GONE);
        teshuFeeLin.setVisibility(View.GONE);
        fee_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreFee) {
                    showMoreFee = false;
                } else {
                    showMoreFee = true;
                }
            }
        });
        huomingChaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHuoMingDialog();
            }
        });
        // The permission check with code 419 decides whether the additional fee can be edited by
        // hand. Otherwise only the freight watcher fills it.
        if (PermissionUtils.checkPermission("419")) {
            fujiafeeEt.setEnabled(true);
        } else {
            fujiafeeEt.setEnabled(false);
        }
        wuHuiDanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the receipt box copies the settlement unit's remark into the receipt
                // remark and shows the receipt rows; unticking clears the remark and hides the
                // rows.
                if (isChecked){
                    huidanBeizhuEt.setText(huidanBeizhuStr);
                    huidanLin.setVisibility(View.VISIBLE);
                }else {
                    huidanBeizhuEt.setText("");
                    huidanLin.setVisibility(View.GONE);
                }
            }
        });
        ArrayAdapter<String> yinghanAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, yingHangList);
        kaiHuHangSp.setAdapter(yinghanAdapter);
        ArrayAdapter<String> songFeeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, songhuoFeeTypeShowList);
        songhuofeeSp.setAdapter(songFeeAdapter);
        songhuofeeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The custom entry is tested first, by its description, and unlocks manual entry.
                // Position 0 locks and clears the fee. Other types lock the field and compute the
                // fee once, truncated to int. Leixing 1 multiplies pieces by the rate, so five
                // pieces at 2.5 give 12. Leixing 0 takes a percentage of freight, so freight 300
                // at 5 gives 15. Later changes to pieces or freight do not recompute it.
                if (songhuoFeeTypeList.get(position).getShuoMing().equals("自定义")) {
                    songhuofeeEt.setEnabled(true);
                } else if (position == 0) {
                    songhuofeeEt.setEnabled(false);
                    songhuofeeEt.setText("");
                } else {
                    songhuofeeEt.setEnabled(false);
                    if (songhuoFeeTypeList.get(position).getLeiXing() == 1) {
                        songhuofeeEt.setText(String.format("%d", (int) (StringUtils.decode(jianShuEt.getText().toString()) * songhuoFeeTypeList.get(position).getFeeLv())));
                    } else if (songhuoFeeTypeList.get(position).getLeiXing() == 0) {
                        songhuofeeEt.setText(String.format("%d", (int) (StringUtils.decode(yunfeiEt.getText().toString()) * songhuoFeeTypeList.get(position).getFeeLv() / 100)));
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<String> huoWuJIazhiAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, huowujiazhiTypeShowList);
        huowuJiazhiSp.setAdapter(huoWuJIazhiAdapter);
        huowuJiazhiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs only when the insurance-fee setting is on. The rate is cleared first, so
                // the value watcher stops recomputing unless a leixing 0 type sets it again. Id
                // "-1" unlocks manual entry, and id "0" clears the fee. Leixing 1 is a fixed fee
                // equal to the truncated rate. Leixing 0 is value times rate over 1000, so value
                // 20000 at rate 3 gives 60.
                if (haveBaoFee()) {
                    baoFeeLv = 0.0;
                    if (huowuJiaZhiTypeList.get(position).getId().equals("-1")) {//自定义
                        baofeeEt.setEnabled(true);
                    } else if (huowuJiaZhiTypeList.get(position).getId().equals("0")) {
                        baofeeEt.setText("");
                    } else {
                        if (huowuJiaZhiTypeList.get(position).getLeiXing() == 1) {
                            baofeeEt.setText("" + (int) (huowuJiaZhiTypeList.get(position).getFeeLv() * 1.0));
                        } else if (huowuJiaZhiTypeList.get(position).getLeiXing() == 0) {
                            baoFeeLv = huowuJiaZhiTypeList.get(position).getFeeLv();
                            int baoFee = (int) (StringUtils.decode(huowuJiazhiEt.getText().toString()) * huowuJiaZhiTypeList.get(position).getFeeLv() / 1000);
                            // A per-mille result below 1, such as value 200 at rate 3, falls back
                            // to StringUtils.decode applied to the rate's text.
                            baoFee = baoFee < 1 ? StringUtils.decode("" + huowuJiaZhiTypeList.get(position).getFeeLv()) : baoFee;
                            baofeeEt.setText("" + baoFee);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> fuKuanAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, fuKuanNameArry);
        fukuanFangshiSp.setAdapter(fuKuanAdapter);
        // The stored default is 1-based; 0 or less leaves the spinner at its first entry.
        int moRenFKFS = LocalDataUtils.getMoRenFKFS(getActivity());
        if (moRenFKFS > 0) {
            fukuanFangshiSp.setSelection(moRenFKFS - 1);
        }
        fukuanFangshiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p maps to payment id p+1, in line with the order of fuKuanNameArry.
                String[] ids = new String[]{"1", "2", "3", "4", "5", "6"};
                fuKuanFangShiId = ids[position];
                changeFuKuan();

                // When the setting requires receipts, choosing position 3 (pay by receipt) ticks
                // the receipt box; other choices leave the box as it is.
                if (LocalDataUtils.getMustHaveHuidan(getActivity())) {
                    if (position == 3) {
                        wuHuiDanCb.setChecked(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        shouHuowangDianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the station picker in shipping mode. The id saved is the FHWD argument,
                // not siteId, and the shipping-area list is reloaded for it.
                DaoZhanAddressDialog daoZhanAddressDialog = new DaoZhanAddressDialog();
                daoZhanAddressDialog.isFaZhan = true;
                daoZhanAddressDialog.show(getChildFragmentManager(), "AUTO_MODE");
                daoZhanAddressDialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onConfirm(String siteJianPin, String siteName, String siteId, String fuJiaFeeLv, String siteInfo, String FHWD) {
                        shouHuowangDianTv.setText(siteName);
                        faHuoWangDianId = FHWD;
                        getSongHuoQuYuWithId(faHuoWangDianId, true);
                    }

                    @Override
                    public void onMultiSelect(List<ChildAdd> selectSites) {

                    }
                });
            }
        });
        ArrayAdapter<String> huohaoAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, huoHaoType);
        huohaoTypeSp.setAdapter(huohaoAdapter);
        huohaoTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Automatic numbering hides the scan icon, shows "自动生成" and locks the field.
                // Manual numbering clears the field, unlocks it and shows the scan icon.
                huo_hao_scan_im.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                if (position == 0) {
                    huohaoTv.setText("自动生成");
                    huohaoTv.setEnabled(false);
                } else {
                    huohaoTv.setText("");
                    huohaoTv.setEnabled(true);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        huo_hao_scan_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 22);
            }
        });
        // A stored value of "1" makes manual goods numbering the default.
        if (LocalDataUtils.getdanhaoguize(getActivity()).equals("1")) {
            huohaoTypeSp.setSelection(1);
        }

        ArrayAdapter<String> daishouAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, daishouType);
        daishouTypeSp.setAdapter(daishouAdapter);
        // Collect-on-delivery defaults to the first type. When the stored setting is off, the
        // second type (cash) is selected.
        if (!LocalDataUtils.getIsWangZhuan(getActivity())) {
            daishouTypeSp.setSelection(1);
        }
        jiFangNameChaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A sender name search needs a settlement unit and a shipping station id other
                // than "0". Without a unit it stops after checkJieSuanDanWei's toast; without a
                // station it stops with no message.
                if (checkJieSuanDanWei()) return;
                if (faHuoWangDianId == null || faHuoWangDianId.length() < 1 || faHuoWangDianId.equals("0")) return;
                // The name is URI-encoded because it goes straight into the query. Every hit, even
                // a single one, is offered in a list by onJiFangInfoSuccess1.
                String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                        + "&x=kehuchazhao&tiaojian=mohu&key=" + Uri.encode(jifangNameEt.getText().toString())
                        + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
                Log.d("url", url);
                showLoad("加载中...");
                OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        dissLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        dissLoad();
                        onJiFangInfoSuccess1(response);
                    }
                });
            }
        });
        shou_fang_qing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clear buttons pass true, which empties the contact fields, unlocks them and
                // resets the contact id to "0".
                changeShouHuorenInput(shouhuorenId, true);
            }
        });
        ji_fang_qing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeFaHuorenInput(fahuorenId, true);
            }
        });
        shou_fang_cha_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receiver searches use the destination station id instead of the shipping one,
                // and open the receiver list through onShouFangInfoSuccess1.
                if (checkJieSuanDanWei()) return;
                if (daozhanId == null || daozhanId.length() < 1 || daozhanId.equals("0"))
                    return;
                showLoad("加载中...");
                String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                        + "&x=kehuchazhao&tiaojian=mohu&key=" + Uri.encode(shoufangNameEt.getText().toString())
                        + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
                Log.d("url", url);
                OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        dissLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        dissLoad();
                        onShouFangInfoSuccess1(response);
                    }
                });
            }
        });
        shouFangJinBanRenChaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guards as the receiver name search, but the query carries lx=4 with the
                // handler text as the key.
                if (checkJieSuanDanWei()) return;
                if (daozhanId == null || daozhanId.length() < 1 || daozhanId.equals("0")) return;
                showLoad("加载中...");
                String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                        + "&x=kehuchazhao&lx=4&key=" + Uri.encode(shouFangJinBanRenEt.getText().toString())
                        + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
                Log.d("url", url);
                OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        dissLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        dissLoad();
                        onShouFangInfoSuccess1(response);
                    }
                });
            }
        });

        // When the fee settings are on, the document and service fees start with their stored
        // amounts; clearData restores the same values.
        if (LocalDataUtils.getkqzdf(getActivity()).equals("1")) {
            zhidanfeeEt.setText(LocalDataUtils.getzdfje(getActivity()));
        }
        if (LocalDataUtils.getkqfwf(getActivity()).equals("1")) {
            fuWuFeeEt.setText(LocalDataUtils.getfwfje(getActivity()));
        }
        // These loads run asynchronously; inputEvent then wires the money watchers, which do not
        // depend on them.
        getHuoMingList();
        getShouHuoBeizhu();
        inputEvent();
        fa_huo_ren_et_cha_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sender handler search: lx=4 with the shipping station, with results shown in the
                // sender list.
                if (checkJieSuanDanWei()) return;
                if (faHuoWangDianId == null || faHuoWangDianId.length() < 1 || faHuoWangDianId.equals("0")) return;
                String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                        + "&x=kehuchazhao&lx=4&key=" + Uri.encode(fa_huo_ren_et.getText().toString())
                        + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
                Log.d("url", url);
                showLoad("加载中...");
                OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
                    @Override
                    public void onError(Exception e) {
                        dissLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        dissLoad();
                        onJiFangInfoSuccess1(response);
                    }
                });
            }
        });
        // Loaded last. Until it answers, the settlement spinner is empty and the four name and
        // handler searches stop at checkJieSuanDanWei.
        getJieSuanDanWei();
    }

    /**
     * Returns true to block, and callers return when it does. An id that is empty or "0" counts as
     * none and shows a toast.
     */
    private boolean checkJieSuanDanWei() {
        if ((jieSuanDanWeiId.length() > 0 && !jieSuanDanWeiId.equals("0"))) {
            return false;
        }
        CustomToast.showToast("请先选择结算单位");
        return true;
    }

    //自动获取运费
    private void getAutoYunFei() {
        int unitPosition = danjiaTypeSp.getSelectedItemPosition();
        double danJia = NumberUtils.toDouble(getText(danjiaEt));//单价
        double jianshu = NumberUtils.toDouble(getText(jianShuEt));
        double zhongliang = NumberUtils.toDouble(getText(zhongliangEt));
        double tiji = NumberUtils.toDouble(getText(tijiEt));//体积
        // Each unit reads the product shown on its line. Position 0 uses jianshuYun = jianshu ×
        // danJia. Position 1 uses zhongliangYun = zhongliang × danJia. Position 2 uses tijiYun
        // = tiji × danJia. Position 3 uses taoshuYun = set count × danJia.
        double jianshuYun = jianshu * danJia;
        double zhongliangYun = zhongliang * danJia;
        double tijiYun = tiji * danJia;
        double taoshuYun = NumberUtils.toDouble(getText(taoShuEt)) * danJia;
        // Each product is raised to qiBuJia, so 3 pieces at 10 with a minimum of 50 gives 50. With
        // every field empty, each product is 0 and is raised to qiBuJia.
        jianshuYun = jianshuYun > qiBuJia ? jianshuYun : qiBuJia;
        zhongliangYun = zhongliangYun > qiBuJia ? zhongliangYun : qiBuJia;
        tijiYun = tijiYun > qiBuJia ? tijiYun : qiBuJia;
        taoshuYun = taoshuYun > qiBuJia ? taoshuYun : qiBuJia;
        // Only the product for the selected unit is formatted through StringUtils.frindDouble; a
        // position outside 0 to 3 leaves the string empty.
        String yunfeiStr = "";
        if (unitPosition == 0) {//件数单价
            yunfeiStr = StringUtils.frindDouble(jianshuYun + "");
        } else if (unitPosition == 1) {//重量单价
            yunfeiStr = StringUtils.frindDouble(zhongliangYun + "");
        } else if (unitPosition == 2) {//体积单价
            yunfeiStr = StringUtils.frindDouble(tijiYun + "");
        } else if (unitPosition == 3) {//套数单价
            yunfeiStr = StringUtils.frindDouble(taoshuYun + "");
        }
        // A result that decodes to 0 or less clears the field instead of showing 0. Writing the
        // field fires the freight watcher, which refreshes the total and the additional fee. The
        // cursor is moved to the end so typing can continue.
        if (StringUtils.decode(yunfeiStr) <= 0) {
            yunfeiEt.setText("");
        } else {
            yunfeiEt.setText(yunfeiStr);
            yunfeiEt.setSelection(yunfeiStr.length());

        }
    }

    /**
     * Shared by the pieces, volume, weight and unit-price fields. onTextChanged fires on every
     * edit, including edits made by setText.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getAutoYunFei();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private TextWatcher taoShuTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getAutoYunFei();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 获取运价
     */
    private void getYunJia(String hmid) {
        // The prices depend on both stations, both phone numbers and the goods id, read at the
        // moment of the call.
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" +
                UrlConfig.getUserBaseUrl(getActivity()) + "&x=getyunjia&fzid=" + faHuoWangDianId +
                "&dzid=" + daozhanId + "&fhrsj=" + jifangSjEt.getText().toString() + "&shrsj=" +
                shouFangSjEt.getText().toString() + "&hmid=" + hmid;
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    // getDouble throws when a key is missing or not numeric. Fields already
                    // assigned keep their new values, and the rest keep their old ones.
                    JSONObject yunJiaInfo = new JSONObject(response);
                    jianShuDanJia = yunJiaInfo.getDouble("jianshudanjia");
                    tiJiDanJia = yunJiaInfo.getDouble("tijidanjia");
                    zhongLiangDanJia = yunJiaInfo.getDouble("zhongliangdanjia");
                    taoShuDanJia = yunJiaInfo.getDouble("taoshudanjia");
                    qiBuJia = yunJiaInfo.getDouble("qibujia");
                    // Only the price of the currently selected unit is shown, and only when above
                    // 0. That write fires textWatcher, which recomputes freight.
                    int unitPosition = danjiaTypeSp.getSelectedItemPosition();
                    if (unitPosition == 0) {//件数单价
                        if (jianShuDanJia > 0) {
                            danjiaEt.setText(String.format("%s", jianShuDanJia));
                        }
                    } else if (unitPosition == 1) {//重量单价
                        if (zhongLiangDanJia > 0) {
                            danjiaEt.setText(String.format("%s", zhongLiangDanJia));
                        }
                    } else if (unitPosition == 2) {//体积单价
                        if (tiJiDanJia > 0) {
                            danjiaEt.setText(String.format("%s", tiJiDanJia));
                        }
                    } else if (unitPosition == 3) {//套数单价
                        if (taoShuDanJia > 0) {
                            danjiaEt.setText(String.format("%s", taoShuDanJia));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One ProgressDialog is created on first use and reused; only its message changes from call to
     * call.
     */
    private void showLoad(String loadStr) {
        if (proressDialog == null) {
            proressDialog = new ProgressDialog(getActivity());
        }
        proressDialog.setMessage(loadStr);
        proressDialog.show();
    }

    /**
     * A dialog that is not showing, or was never created, is left alone, so a second call does
     * nothing.
     */
    private void dissLoad() {
        if (proressDialog != null) {
            if (proressDialog.isShowing()) {
                proressDialog.dismiss();
            }
        }
    }

    /**
     * Used by the phone and landline lookups. Exactly one hit fills the sender fields at once,
     * several hits open a choice list, and none shows a toast. Each row is mapped by Gson from its
     * own JSON text.
     */
    private void onJiFangInfoSuccess(String response) {
        JSONObject mRespons = null;
        try {
            mRespons = new JSONObject(response);
            JSONArray shuJu = mRespons.getJSONArray("shuju");
            if (shuJu.length() == 1) {
                JSONObject jsonObject = shuJu.getJSONObject(0);
                Gson _Gson = new Gson();
                KeHuInfoBean keHuInfoBean = _Gson.fromJson(jsonObject.toString(), KeHuInfoBean.class);
                fillJiOtherInfo(keHuInfoBean);
            } else if (shuJu.length() > 1) {
                List<KeHuInfoBean> keHuInfoBeanList = new ArrayList<>();
                for (int i = 0; i < shuJu.length(); i++) {
                    JSONObject jsonObject = shuJu.getJSONObject(i);
                    Gson _Gson = new Gson();
                    KeHuInfoBean keHuInfoBean = _Gson.fromJson(jsonObject.toString(), KeHuInfoBean.class);
                    keHuInfoBeanList.add(keHuInfoBean);
                }
                showInfoListDialog(keHuInfoBeanList, false);
            } else {
                CustomToast.showToast("未查到数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Used by the name and handler searches. Every hit, even a single one, goes to the choice list
     * so the user confirms it.
     */
    private void onJiFangInfoSuccess1(String response) {
        JSONObject mRespons = null;
        try {
            mRespons = new JSONObject(response);
            JSONArray shuJu = mRespons.getJSONArray("shuju");
            if (shuJu.length() > 0) {
                List<KeHuInfoBean> keHuInfoBeanList = new ArrayList<>();
                for (int i = 0; i < shuJu.length(); i++) {
                    JSONObject jsonObject = shuJu.getJSONObject(i);
                    Gson _Gson = new Gson();
                    KeHuInfoBean keHuInfoBean = _Gson.fromJson(jsonObject.toString(), KeHuInfoBean.class);
                    keHuInfoBeanList.add(keHuInfoBean);
                }
                showInfoListDialog(keHuInfoBeanList, false);
            } else {
                CustomToast.showToast("未查到数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Receiver counterpart of onJiFangInfoSuccess: it fills through fillShouOtherInfo and shows
     * receiver-formatted rows.
     */
    private void onShouFangInfoSuccess(String response) {
        JSONObject mRespons = null;
        try {
            mRespons = new JSONObject(response);
            JSONArray shuJu = mRespons.getJSONArray("shuju");
            if (shuJu.length() == 1) {
                JSONObject jsonObject = shuJu.getJSONObject(0);
                Gson _Gson = new Gson();
                KeHuInfoBean keHuInfoBean = _Gson.fromJson(jsonObject.toString(), KeHuInfoBean.class);
                fillShouOtherInfo(keHuInfoBean);
            } else if (shuJu.length() > 1) {
                List<KeHuInfoBean> keHuInfoBeanList = new ArrayList<>();
                for (int i = 0; i < shuJu.length(); i++) {
                    JSONObject jsonObject = shuJu.getJSONObject(i);
                    Gson _Gson = new Gson();
                    KeHuInfoBean keHuInfoBean = _Gson.fromJson(jsonObject.toString(), KeHuInfoBean.class);
                    keHuInfoBeanList.add(keHuInfoBean);
                }
                showInfoListDialog(keHuInfoBeanList, true);
            } else {
                CustomToast.showToast("未查到数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receiver counterpart of onJiFangInfoSuccess1: each hit goes to the receiver choice list.
     */
    private void onShouFangInfoSuccess1(String response) {
        JSONObject mRespons = null;
        try {
            mRespons = new JSONObject(response);
            JSONArray shuju = mRespons.getJSONArray("shuju");
            if (shuju.length() > 0) {
                List<KeHuInfoBean> keHuInfoBeanList = new ArrayList<>();
                for (int i = 0; i < shuju.length(); i++) {
                    JSONObject jsonObject = shuju.getJSONObject(i);
                    Gson _Gson = new Gson();
                    KeHuInfoBean keHuInfoBean = _Gson.fromJson(jsonObject.toString(), KeHuInfoBean.class);
                    keHuInfoBeanList.add(keHuInfoBean);
                }

                showInfoListDialog(keHuInfoBeanList, true);
            } else {
                CustomToast.showToast("未查到数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //获取收货备注
    private void getShouHuoBeizhu() {
        // Loads the receipt-remark choices. Until a valid array arrives, shouHuoBeiZhuArr stays
        // null and the remark button does nothing.
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity()) + "&x=getshbz";
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray beiZhuList = new JSONArray(response);
                    // Replaced on each successful reply, with one entry per object's "mc" text.
                    shouHuoBeiZhuArr = new String[beiZhuList.length()];
                    for (int i = 0; i < beiZhuList.length(); i++) {
                        JSONObject jsonObject = beiZhuList.getJSONObject(i);
                        shouHuoBeiZhuArr[i] = jsonObject.getString("mc");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The insurance-fee setting counts as on only for the stored value "1".
     */
    private boolean haveBaoFee() {
        return LocalDataUtils.getkqbf(getActivity()).equals("1");
    }

    /**
     * 输入改变事件
     */
    private void inputEvent() {
        // Recomputes the insurance fee from the goods value while a per-mille rate applies: value
        // times rate over 1000, truncated, with the same fallback as the type spinner when the
        // result is below 1.
        huowuJiazhiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (baoFeeLv > 0 && haveBaoFee()) {
                    int baoFee = (int) (StringUtils.decode(huowuJiazhiEt.getText().toString()) * baoFeeLv / 1000);
                    baoFee = baoFee < 1 ? StringUtils.decode("" + huowuJiaZhiTypeList.get(huowuJiazhiSp.getSelectedItemPosition()).getFeeLv()) : baoFee;
                    baofeeEt.setText("" + baoFee);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        shoufangTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 trimmed characters starts both the receiver lookup and the
                // freight-history fetch. The progress bar stays shown until the receiver lookup
                // answers.
                if (shouFangSjEt.getText().toString().trim().length() == 11) {
                    shouFangSjPb.setVisibility(View.VISIBLE);
                    getInfoWithPhoneNumSF(shouFangSjEt.getText().toString().trim());//获取收方
                    getInfoWithShouHuo(shouFangSjEt.getText().toString().trim());//其他人上单
                }
            }
        };
        shouFangSjEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Removing before adding keeps a single copy of the watcher however often the
                // field is touched. Returning false lets the touch reach the field as usual.
                shouFangSjEt.removeTextChangedListener(shoufangTextWatcher);
                shouFangSjEt.addTextChangedListener(shoufangTextWatcher);
                return false;
            }
        });
        shoufangZjTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Landline lookups run only while the mobile field holds fewer than 11 characters,
                // and only for a landline of 8 or 11 characters.
                if (shouFangSjEt.getText().toString().trim().length() < 11) {
                    if (shoufangZuoJiEt.getText().toString().trim().length() == 11 || shoufangZuoJiEt.getText().toString().trim().length() == 8) {
                        getSFInfoWithZuoJiNum(shoufangZuoJiEt.getText().toString().trim());//获取收方
                    }
                }
            }
        };
        jifangTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sender counterpart: 11 trimmed characters starts a sender lookup by mobile.
                if (jifangSjEt.getText().toString().trim().length() == 11) {
                    getInfoWithPhoneNumJF(jifangSjEt.getText().toString().trim());//获取寄方
                }
            }
        };

        jifangSjEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                jifangSjEt.removeTextChangedListener(jifangTextWatcher);
                jifangSjEt.addTextChangedListener(jifangTextWatcher);
                return false;
            }
        });
        jifangZjTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (jifangSjEt.getText().toString().trim().length() < 11) {
                    if (jifangZjEt.getText().toString().trim().length() == 11 || jifangZjEt.getText().toString().trim().length() == 8) {
                        getJFInfoWithZuoJiNum(jifangZjEt.getText().toString().trim());//获取寄方
                    }
                }
            }
        };
        // Every change of the total re-splits it over the payment rows.
        hejiyunfeiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeFuKuan();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fujiafeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        yunfeiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The total is first refreshed with the old additional fee. Writing the new
                // additional fee then fires its own watcher, which refreshes the total again.
                // Freight 200 at rate 5 gives an additional fee of 10; freight 0 or empty clears
                // it.
                refreshHejiYunFee();
                String yunfeiStr = yunfeiEt.getText().toString();
                int yunfee = StringUtils.decode(yunfeiStr);
                fujiafeeEt.setText(yunfee > 0 ? "" + yunfee * daozhanFuJiaFeeLv / 100 : "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        daishouEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With insurance on, a positive collect-on-delivery amount is also taken as the
                // goods value, and that field's watcher can then recompute the insurance fee.
                if (haveBaoFee()) {
                    if (StringUtils.decode(daishouEt.getText().toString()) > 0) {
                        huowuJiazhiEt.setText(daishouEt.getText().toString());
                    }
                }

                refreshDaoZhanZongShou();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dianfuEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshDaoZhanZongShou();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tifuEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshDaoZhanZongShou();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        songhuofeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
                // A delivery fee above 0 selects the delivery radio button; 0 or empty selects
                // self-pickup. The choice is posted as the service mode.
                String songhuoFee = songhuofeeEt.getText().toString().trim();
                if (StringUtils.decode(songhuoFee) > 0) {
                    songHuoRb.setChecked(true);
                } else {
                    ziTiRb.setChecked(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        baofeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fuWuFeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshHejiYunFee();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 刷新到站总收
     */
    private void refreshDaoZhanZongShou() {
        // Adds collect-on-delivery, advance and pay-on-arrival after StringUtils.decode, so 500, 0
        // and 120 give 620.
        String daishouStr = daishouEt.getText().toString().trim();
        String dianFuStr = dianfuEt.getText().toString().trim();
        String tifuStr = tifuEt.getText().toString().trim();
        int zongShou = StringUtils.decode(daishouStr) + StringUtils.decode(dianFuStr) + StringUtils.decode(tifuStr);
        daozhanzongshouEt.setText("" + zongShou);
    }

    /**
     * 刷新合计运费
     */
    private void refreshHejiYunFee() {
        // Adds the freight, delivery, insurance, additional, service and document fees as whole
        // numbers. Writing the result re-splits it through the total's watcher.
        String yunfeiStr = yunfeiEt.getText().toString().trim();
        String songhuoFeeStr = songhuofeeEt.getText().toString().trim();
        String baoFeeStr = baofeeEt.getText().toString().trim();
        String fuJiaFeeStr = fujiafeeEt.getText().toString().trim();
        String fuWuFeeStr = fuWuFeeEt.getText().toString().trim();
        String zhiDanFeeStr = zhidanfeeEt.getText().toString().trim();
        int hejiYunFei = StringUtils.decode(yunfeiStr) + StringUtils.decode(songhuoFeeStr) + StringUtils.decode(baoFeeStr) + StringUtils.decode(fuJiaFeeStr) + StringUtils.decode(fuWuFeeStr) + StringUtils.decode(zhiDanFeeStr);
        hejiyunfeiEt.setText("" + hejiYunFei);
    }

    /**
     * 根据收货人手机获取运费记录
     *
     * @param shouji
     */
    private void getInfoWithShouHuo(String shouji) {
        // Loads earlier freight records for the receiver's mobile into yunFeeList, the list the
        // freight-history dialog shows. The list is cleared only after the reply parses as an
        // array.
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                + "&x=czyfbytel&shrsj=" + shouji;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray shouJu = new JSONArray(response);
                    yunFeeList.clear();
                    for (int i = 0; i < shouJu.length(); i++) {
                        JSONObject jsonObject = shouJu.getJSONObject(i);
                        YunFeiListBean yunFeiListBean = new YunFeiListBean();
                        yunFeiListBean.setHuoming(jsonObject.getString("huoming"));
                        yunFeiListBean.setJianshu(jsonObject.getString("jianshu"));
                        yunFeiListBean.setYunfei(jsonObject.getString("yunfei"));
                        yunFeiListBean.setDanjia(jsonObject.getString("danjia"));
                        yunFeeList.add(yunFeiListBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取货名
     */
    private void getHuoMingList() {
        // Loads the goods names once per view; the result replaces the three parallel arrays
        // through getHuoMingListSuccess.
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity()) + "&x=gethm";
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                getHuoMingListSuccess(response);
            }
        });
    }

    /**
     * 根据收方手机获取收方信息
     *
     * @param shouji
     */
    private void getInfoWithPhoneNumSF(String shouji) {
        // Without a destination station the lookup is not sent.
        if (daozhanId == null || daozhanId.length() < 1 || daozhanId.equals("0")) return;
        // lx=1 sends the mobile as the key; the landline variants below send lx=2 with the
        // landline.
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                + "&x=kehuchazhao&lx=1&key=" + shouji
                + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                shouFangSjPb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(String response) {
                shouFangSjPb.setVisibility(View.INVISIBLE);
                onShouFangInfoSuccess(response);
            }
        });
    }

    /**
     * 根据寄方手机获取寄方信息
     *
     * @param shouji
     */
    private void getInfoWithPhoneNumJF(String shouji) {
        // Sender lookup by mobile, scoped to the shipping station instead of the destination.
        if (faHuoWangDianId == null || faHuoWangDianId.length() < 1 || faHuoWangDianId.equals("0")) return;
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                + "&x=kehuchazhao&lx=1&key=" + shouji
                + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                onJiFangInfoSuccess(response);
            }
        });
    }

    /**
     * 根据座机获取收方信息
     *
     * @param zuoJiNum
     */
    private void getSFInfoWithZuoJiNum(String zuoJiNum) {
        // Receiver lookup by landline; a single hit fills the fields directly through
        // onShouFangInfoSuccess.
        if (daozhanId == null || daozhanId.length() < 1 || daozhanId.equals("0")) return;
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                + "&x=kehuchazhao&lx=2&key=" + zuoJiNum
                + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                onShouFangInfoSuccess(response);
            }
        });
    }

    /**
     * 根据座机获取寄方信息
     *
     * @param zuoJiNum
     */
    private void getJFInfoWithZuoJiNum(String zuoJiNum) {
        // Sender lookup by landline, handled like the mobile lookup.
        if (faHuoWangDianId == null || faHuoWangDianId.length() < 1 || faHuoWangDianId.equals("0")) return;
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                + "&x=kehuchazhao&lx=2&key=" + zuoJiNum
                + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                onJiFangInfoSuccess(response);
            }
        });
    }

    /**
     * 获取目的地列表
     */
    private void getMddList() {
        // Destinations are fetched for the current destination station each time the search button
        // is pressed; picking one writes it into the destination field.
        String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity())
                + "&x=mdd&dzwdid=" + daozhanId;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray muDiDiArr = new JSONArray(response);
                    // An empty array shows a toast instead of a dialog.
                    if (muDiDiArr.length() > 0) {
                        final String[] items = new String[muDiDiArr.length()];
                        for (int i = 0; i < muDiDiArr.length(); i++) {
                            String muDiDiName = muDiDiArr.getString(i);
                            items[i] = muDiDiName;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("选择目的地");
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                muDiDiEt.setText(items[which]);
                            }
                        });
                        builder.show();
                    } else {
                        CustomToast.showToast(getActivity(), "未查到数据", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Re-enables buttons and fields before reading cached data. It then fills the shipping
        // station, the fee types and the banks synchronously and starts the two expense-type
        // requests.
        printMenuBtn.setVisibility(View.VISIBLE);
        savePrintBtn.setVisibility(View.VISIBLE);
        shouHuowangDianTv.setEnabled(true);
        shouHuowangDianTv.setAlpha(1f);
        daoZhanWangdianTv.setEnabled(true);
        daoZhanWangdianTv.setAlpha(1f);
        jianShuEt.setEnabled(true);
        huohaoTypeSp.setEnabled(true);
        formatFaHuoWangdian();
        formatWuhuoJiazhiTypeSongHuoFeeType();
        getYHData();
        getFaZhanKaiZhiType();
        getDaoZhanKaiZhiType();
    }

    /**
     * 获取发站开支类型
     */
    private void getFaZhanKaiZhiType() {
        // typeid 0 asks for shipping-side expense types and typeid 1, in getDaoZhanKaiZhiType, for
        // arrival-side ones. A jieguo other than 1 installs an empty adapter.
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(getActivity()) + "&x=getkaizhileibie&typeid=0", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject fuJia = new JSONObject(response);
                    List<String> fuJiaList = new ArrayList<>();
                    if (fuJia.getInt("jieguo") == 1) {
                        JSONArray shuJu = fuJia.getJSONArray("leibielist");
                        for (int i = 0; i < shuJu.length(); i++) {
                            fuJiaList.add(shuJu.getString(i));
                        }
                    }
                    ArrayAdapter<String> fuJiaAdpater = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, fuJiaList);
                    fa_zhan_kai_zhi_sp.setAdapter(fuJiaAdpater);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取到站开支类型
     */
    private void getDaoZhanKaiZhiType() {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(getActivity()) + "&x=getkaizhileibie&typeid=1", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject fuJia = new JSONObject(response);
                    List<String> fuJiaList = new ArrayList<>();
                    if (fuJia.getInt("jieguo") == 1) {
                        JSONArray shuJu = fuJia.getJSONArray("leibielist");
                        for (int i = 0; i < shuJu.length(); i++) {
                            fuJiaList.add(shuJu.getString(i));
                        }
                    }
                    ArrayAdapter<String> fuJiaAdpater = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, fuJiaList);
                    dao_zhan_kai_zhi_sp.setAdapter(fuJiaAdpater);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取银行列表
     */
    private void getYHData() {
        // Rebuilt from the local cache on each call, keeping the same list object that initEvent's
        // bank adapter wraps.
        yingHangList.clear();
        try {
            JSONArray yinghangList = new JSONArray(LocalDataUtils.getYingHangListData(getActivity()));
            for (int i = 0; i < yinghangList.length(); i++) {
                JSONObject jsonObject = yinghangList.getJSONObject(i);
                yingHangList.add(jsonObject.getString("mingcheng"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化货物价值和送货费类型
     */
    private void formatWuhuoJiazhiTypeSongHuoFeeType() {
        // Fills two bean lists and their label lists in step, so a spinner position indexes the
        // matching bean in saveYunDan and the listeners. A malformed entry ends that list but
        // keeps the rows already added.
        FeeRetureBean feeRetureBean;
        try {
            JSONArray songhuoFeeTypeArry = new JSONArray(LocalDataUtils.getSongHuoFeeTypeData(getActivity()));
            for (int i = 0; i < songhuoFeeTypeArry.length(); i++) {
                JSONObject jsonObject = songhuoFeeTypeArry.getJSONObject(i);
                feeRetureBean = new FeeRetureBean();
                feeRetureBean.setId(jsonObject.getString("id"));
                feeRetureBean.setFeeLv(jsonObject.getDouble("feilv"));
                feeRetureBean.setLeiXing(jsonObject.getInt("leixing"));
                feeRetureBean.setShuoMing(jsonObject.getString("shuoming"));
                songhuoFeeTypeList.add(feeRetureBean);
                songhuoFeeTypeShowList.add(jsonObject.getString("shuoming"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray huowuJiaZhiArry = new JSONArray(LocalDataUtils.getHuowuJiazhiTypeData(getActivity()));
            for (int i = 0; i < huowuJiaZhiArry.length(); i++) {
                JSONObject jsonObject = huowuJiaZhiArry.getJSONObject(i);
                feeRetureBean = new FeeRetureBean();
                feeRetureBean.setId(jsonObject.getString("id"));
                feeRetureBean.setFeeLv(jsonObject.getDouble("feilv"));
                feeRetureBean.setLeiXing(jsonObject.getInt("leixing"));
                feeRetureBean.setShuoMing(jsonObject.getString("shuoming"));
                huowuJiaZhiTypeList.add(feeRetureBean);
                huowujiazhiTypeShowList.add(jsonObject.getString("shuoming"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化发货网点
     */
    private void formatFaHuoWangdian() {
        // Flattens each group's wdlist into one station list. If the stored default station id is
        // among them, it is shown and its shipping areas are loaded. With no stations the picker
        // is disabled; otherwise it stays empty for the user to fill.
        boolean canFind = false;
        ChildAdd childAdd;
        List<ChildAdd> listAdds = new ArrayList<ChildAdd>();
        try {
            JSONArray zongList = new JSONArray(LocalDataUtils.getFaHuoWangDianList(getActivity()));
            for (int j = 0; j < zongList.length(); j++) {
                JSONObject singletonObject = zongList.getJSONObject(j);
                JSONArray wangDianList = singletonObject.getJSONArray("wdlist");
                for (int i = 0; i < wangDianList.length(); i++) {
                    JSONObject jsonObject = wangDianList.getJSONObject(i);
                    childAdd = new ChildAdd();
                    childAdd.setName(jsonObject.getString("mc"));
                    childAdd.setId(jsonObject.getString("id"));
                    if (LocalDataUtils.getMoRenWangDianId(getActivity()).equals(childAdd.getId())) {
                        canFind = true;
                    }
                    childAdd.setFl(jsonObject.getString("fjfl"));
                    listAdds.add(childAdd);
                }
            }
            if (listAdds.size() < 1) {
                shouHuowangDianTv.setEnabled(false);
                shouHuowangDianTv.setAlpha(0.5f);
            } else {
                if (canFind) {
                    shouHuowangDianTv.setEnabled(true);
                    shouHuowangDianTv.setAlpha(1f);
                    shouHuowangDianTv.setText(LocalDataUtils.getMoRenWangDianName(getActivity()));
                    faHuoWangDianId = LocalDataUtils.getMoRenWangDianId(getActivity());
                    getSongHuoQuYuWithId(faHuoWangDianId, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示户主信息列表dialog
     *
     * @param keHuInfoBeanList
     */
    private void showInfoListDialog(final List<KeHuInfoBean> keHuInfoBeanList, final boolean isShouFang) {
        // Receiver rows show mobile, name and handler; sender rows add the card number on a second
        // line. The chosen row fills the matching side.
        final String[] items = new String[keHuInfoBeanList.size()];
        for (int i = 0; i < keHuInfoBeanList.size(); i++) {
            KeHuInfoBean keHuInfoBean = keHuInfoBeanList.get(i);
            if (isShouFang) {
                items[i] = "" + keHuInfoBean.getShouji() + "  " + keHuInfoBean.getMingcheng() + "  " + keHuInfoBean.getJingbanren();
            } else {
                items[i] = "" + keHuInfoBean.getShouji() + "  " + keHuInfoBean.getMingcheng() + "  " + keHuInfoBean.getJingbanren() + "\n" + keHuInfoBean.getKahao();
            }

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isShouFang) {
                    fillShouOtherInfo(keHuInfoBeanList.get(which));
                } else {
                    fillJiOtherInfo(keHuInfoBeanList.get(which));
                }
            }
        });
        builder.show();
    }

    /**
     * 改变发货人输入框状态
     *
     * @param shouHuoRenId 发货人id
     * @param isChoose     传入选择状态
     */
    private void changeFaHuorenInput(String shouHuoRenId, boolean isChoose) {
        // Sender counterpart of changeShouHuorenInput. The lock test reads the fahuorenId field,
        // which every caller also passes as the argument.
        if (isChoose) {
            fahuorenId = "0";
            jifangNameEt.setEnabled(true);
            fa_huo_ren_et.setEnabled(true);
            jifangSjEt.setEnabled(true);
            jifangZjEt.setEnabled(true);
            jiFangDiZhiEt.setEnabled(true);
            jifangNameEt.setText("");
            fa_huo_ren_et.setText("");
            jifangSjEt.setText("");
            jifangZjEt.setText("");
            jiFangDiZhiEt.setText("");
        } else {//改为已选择
            if (fahuorenId.length() > 0 && Integer.decode(fahuorenId) > 0) {
                jifangNameEt.setEnabled(false);
                fa_huo_ren_et.setEnabled(false);
                jifangSjEt.setEnabled(false);
                jifangZjEt.setEnabled(false);
                jiFangDiZhiEt.setEnabled(false);
            }
        }
    }

    /**
     * 填充户主其他信息
     *
     * @param keHuInfoBean 客户信息bean
     */
    private void fillJiOtherInfo(KeHuInfoBean keHuInfoBean) {
        // The mobile and landline watchers are detached first, so writing the found numbers does
        // not start another lookup; touching the mobile field later re-attaches its watcher.
        jifangSjEt.removeTextChangedListener(jifangTextWatcher);
        jifangZjEt.removeTextChangedListener(jifangZjTextWatcher);
        jifangNameEt.setText(keHuInfoBean.getMingcheng());
        fa_huo_ren_et.setText(keHuInfoBean.getJingbanren());
        fahuorenId = keHuInfoBean.getId();
        jifangSjEt.setText(keHuInfoBean.getShouji());
        jifangZjEt.setText(keHuInfoBean.getZuoji());
        zhuanZhangHuMingEt.setText(keHuInfoBean.getHuming());
        zhuanZhangKaHaoEt.setText(keHuInfoBean.getKahao());
        jiFangDiZhiEt.setText(keHuInfoBean.getDizhi());
        fa_huo_ren_sfz_et.setText(keHuInfoBean.getShkdfhrsfz());
        // A fetched id above 0 locks the sender fields against edits until the clear button is
        // used.
        changeFaHuorenInput(fahuorenId, false);
        // The bank spinner moves only when the returned position lies inside the bank list.
        int postion = ArrUtils.getInListPos(yingHangList, keHuInfoBean.getKaihuhang());
        if (postion < yingHangList.size()) {
            kaiHuHangSp.setSelection(postion);
        }
    }

    /**
     * 填充收戶其他信息
     *
     * @param keHuInfoBean 客户信息bean
     */
    private void fillShouOtherInfo(KeHuInfoBean keHuInfoBean) {
        shouFangSjEt.removeTextChangedListener(shoufangTextWatcher);
        shoufangZuoJiEt.removeTextChangedListener(shoufangZjTextWatcher);
        shoufangNameEt.setText(keHuInfoBean.getMingcheng());
        // A mobile already 11 characters long is kept, so a landline hit does not replace what the
        // user typed.
        if (shouFangSjEt.getText().toString().length() != 11) {
            shouFangSjEt.setText(keHuInfoBean.getShouji());
        }
        shoufangZuoJiEt.setText(keHuInfoBean.getZuoji());
        shoufangAddrEt.setText(keHuInfoBean.getDizhi());
        shouFangJinBanRenEt.setText(keHuInfoBean.getJingbanren());
        shouhuorenId = keHuInfoBean.getId();
        changeShouHuorenInput(shouhuorenId, false);
        // Selects the customer's delivery area by matching its id in the current area list.
        int songhuoquyushun = ArrUtils.getInListPos(songHuoQuYuIDArr, keHuInfoBean.getSonghuoquyu());
        songHuoQuYu.setSelection(songhuoquyushun);
        // The customer's own station fills the destination only when none has been chosen yet; the
        // extra-fee rate is not changed here.
        if (daoZhanWangdianTv.getText().toString().trim().length() <= 0) {
            String daozhanwd = "(" + keHuInfoBean.getSsfwdmc() + ")" + keHuInfoBean.getSswdmc();
            daoZhanWangdianTv.setText(daozhanwd);
            daozhanId = keHuInfoBean.getSswdid();
        }
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // The delivery-area list goes back to its placeholder; the shipping station stays, so its areas are kept.
        initSHQU(2);
        // Writes to watched fields fire their watchers, so the totals and payment rows are
        // recomputed as the fields empty. The unit prices are zeroed before the unit-price field
        // is cleared, so freight recomputes from zero.
        daoZhanWangdianTv.setText("");
        muDiDiEt.setText("");
        jifangNameEt.setText("");
        jifangSjEt.setText("");
        jifangZjEt.setText("");
        jiFangDiZhiEt.setText("");
        zhuanZhangHuMingEt.setText("");
        zhuanZhangKaHaoEt.setText("");
        kaiHuHangSp.setSelection(0);
        huanSuan = 1;
        jianShuDanJia = 0;
        tiJiDanJia = 0;
        zhongLiangDanJia = 0;
        taoShuDanJia = 0;
        qiBuJia = 0;
        danjiaEt.setText("");
        shoufangNameEt.setText("");
        shouFangSjEt.setText("");
        shoufangZuoJiEt.setText("");
        jianShuEt.setText("");
        zhongliangEt.setText("");
        tijiEt.setText("");
        yunfeiEt.setText("");
        songhuofeeEt.setText("");
        baofeeEt.setText("");
        // The document and service fees go back to their stored amounts when their settings are
        // on, matching the starting state.
        zhidanfeeEt.setText(LocalDataUtils.getkqzdf(getActivity()).equals("1") ? LocalDataUtils.getzdfje(getActivity()) : "");
        // The default payment is selected again, since the payment rows were filled from the last
        // total.
        int moRenFKFS = LocalDataUtils.getMoRenFKFS(getActivity());
        if (moRenFKFS > 0) {
            fukuanFangshiSp.setSelection(moRenFKFS - 1);
        }
        tifuEt.setText("");
        xianfuEt.setText("");
        huifuEt.setText("");
        yuejieEt.setText("");
        daizhongkouEt.setText("");
        daishouEt.setText("");
        dianfuEt.setText("");
        // Unticking the receipt box also clears the receipt remark and hides its rows.
        wuHuiDanCb.setChecked(false);
        huidanFenshuEt.setText("");
        huidanNumberEt.setText("");
        wuHuiDanCb.setChecked(false);
        beizhuEt.setText("");
        huowuJiazhiEt.setText("");
        zhongzhuanEt.setText("");
        huiKouEt.setText("");
        shoufangAddrEt.setText("");
        fuWuFeeEt.setText(LocalDataUtils.getkqfwf(getActivity()).equals("1") ? LocalDataUtils.getfwfje(getActivity()) : "");
        taoShuEt.setText("");
        huomingEt.setText("");
        fa_huo_ren_et.setText("");
        fahuorenId = "0";
        // Passing true clears the sender fields again and unlocks them; the receiver call below
        // does the same for the receiver fields.
        changeFaHuorenInput(fahuorenId, true);
        fa_huo_ren_sj_et.setText("");
        fa_huo_ren_sfz_et.setText("");
        fa_huo_ren_addr_et.setText("");
        fa_zhan_kai_zhi_et.setText("");
        dao_zhan_kai_zhi_et.setText("");
        shouFangJinBanRenEt.setText("");
        shouhuorenId = "0";
        changeShouHuorenInput(shouhuorenId, true);
        // Found by the tag added in initFram; its list is emptied, and the manual-fee state is
        // passed along.
        GoodListFragment goodListFragment = (GoodListFragment) getChildFragmentManager().findFragmentByTag("GoodListFragment");
        try {
            goodListFragment.setListDataAndNoti(new JSONArray("[]"), shou_dong_fee_cb.isChecked(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        more_hm_cb.setChecked(false);
    }

    /**
     * jieguo 1 means success. A plain save clears the form, while save-and-print fetches print
     * data for the new waybill id and opens the print dialog. jieguo 0 plays the failure sound;
     * other values show only the message.
     */
    private void saveOrderInfoSuccess(String response) {
        Log.d("content", response);
        try {
            dissLoad();
            JSONObject ress = new JSONObject(response);
            if (ress.getInt("jieguo") == 1) {
                if (isSave) {
                    clearData();
                } else {
                    // The print data arrives through a callback. The form is not cleared here, so
                    // it keeps the saved values until a button in the print dialog clears it.
                    HanYinPrinterUtils.printInfoAct(getActivity(), ress.getString("jieguoid"), new HanYinPrinterUtils.PrintInfoCallBack() {
                        @Override
                        public void onSuccess(PrinterBean mPrinterBean) {
                            printerBean = mPrinterBean;
                            showConfirmSavePriintDialog();
                        }
                    });
                }
                soundUtils.playSound(SoundUtils.baocunchenggong);
                // Reset after both paths, so the next save counts as save-and-print unless
                // showConfirmDialog sets it again.
                isSave = false;
                CustomToast.showToast(getActivity(), ress.getString("miaoshu"), Toast.LENGTH_SHORT);

            } else if (ress.getInt("jieguo") == 0) {
                CustomToast.showToast(getActivity(), ress.getString("miaoshu"), Toast.LENGTH_SHORT);
                soundUtils.playSound(SoundUtils.baocunshibai);
            } else {
                CustomToast.showToast(getActivity(), ress.getString("miaoshu"), Toast.LENGTH_SHORT);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印运单
     */
    private void printYunDanAction(final int fenshu, final String jieshenghuo, final PrinterBean mPrintbean) {
        // GP printing runs on the calling thread, XIN_YE prints nothing here, and Han Yin goes
        // through its static helper with the activity. The remaining types print on a new worker
        // thread, where an unmatched type does nothing.
        CustomToast.showToast(getActivity(), "打印中...", Toast.LENGTH_LONG);
        if (printTypeId == PrinterControl.PRINTER_TYPE_GP) {
            gpPrinterUtils.printYunDan(fenshu, mPrintbean);
        } else if (printTypeId != PrinterControl.PRINTER_TYPE_XIN_YE) {
            if (printTypeId == PrinterControl.PRINTER_TYPE_HAN_YIN) {
                HanYinPrinterUtils.printYunDan(getActivity(), fenshu, jieshenghuo, mPrintbean);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (printTypeId == PrinterControl.PRINTER_TYPE_341) {
                            ZKPrinterUtils.printYunDan(fenshu, jieshenghuo, mPrintbean);
                        } else if (printTypeId == PrinterControl.PRINTER_TYPE_351) {
                            yrPrinterUtils.printYunDan(fenshu, jieshenghuo, mPrintbean);
                        } else if (printTypeId == PrinterControl.PRINTER_TYPE_RG) {
                            rgPrinterUtils.printYunDan(fenshu, mPrintbean);
                        } else if (printTypeId == PrinterControl.PRINTER_TYPE_New_ZK) {
                            ziCoxPrinter.printYunDan(fenshu, mPrintbean);
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * 打印运单和标签
     */
    private void printAll(final int yundanFenshu, final String jieshenghuo, final PrinterBean mPrintbean, final int start, final int end) {
        // Same dispatch as printYunDanAction, printing the waybill and labels in one call; for Han
        // Yin these are two helper calls, waybill first and then labels.
        CustomToast.showToast(getActivity(), "打印中...", Toast.LENGTH_LONG);
        if (printTypeId == PrinterControl.PRINTER_TYPE_GP) {
            gpPrinterUtils.printAll(yundanFenshu, mPrintbean, start, end);
        } else if (printTypeId != PrinterControl.PRINTER_TYPE_XIN_YE) {
            if (printTypeId == PrinterControl.PRINTER_TYPE_HAN_YIN) {
                HanYinPrinterUtils.printYunDan(getActivity(), yundanFenshu, jieshenghuo, mPrintbean);
                HanYinPrinterUtils.printBiaoQian(getActivity(), start, end, mPrintbean);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (printTypeId == PrinterControl.PRINTER_TYPE_341) {
                            ZKPrinterUtils.printAll(yundanFenshu, jieshenghuo, mPrintbean, start, end);
                        } else if (printTypeId == PrinterControl.PRINTER_TYPE_351) {
                            yrPrinterUtils.printAll(yundanFenshu, jieshenghuo, mPrintbean, start, end);
                        } else if (printTypeId == PrinterControl.PRINTER_TYPE_RG) {
                            rgPrinterUtils.printAll(yundanFenshu, mPrintbean, start, end);
                        } else if (printTypeId == PrinterControl.PRINTER_TYPE_New_ZK) {
                            ziCoxPrinter.printAll(yundanFenshu, mPrintbean, start, end);
                        }
                    }
                }).start();
            }
        }
    }


    /**
     * Checks the copy counts before printing: each must be at least 1 and no more than its stored
     * default. A stored default of 2 with 3 requested shows a toast and returns false, so the
     * dialog stays open. Returns true once printing has started.
     */
    private boolean printTypeControl(String type) {
        if (type.equals(PRINT_YUNDAN)) {
            if (printYunDanFenShu < 1) {
                CustomToast.showToast(getActivity(), "运单打印份数必须大于0", Toast.LENGTH_SHORT);
                return false;
            }
            if (StringUtils.decode(LocalDataUtils.getTuoYunDanNum(getActivity())) >= printYunDanFenShu) {
                printYunDanAction(printYunDanFenShu, "客", printerBean);
            } else {
                CustomToast.showToast(getActivity(), "运单打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                return false;
            }
        } else if (type.equals(PRINT_BIAOQIAN)) {
            // For labels, the stored-default check runs before the at-least-1 check, so 0 labels
            // against a stored default of 3 reaches the second toast.
            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(getActivity())) >= printBiaoQianFenShu) {
                if (printBiaoQianFenShu < 1) {
                    CustomToast.showToast(getActivity(), "标签打印份数必须大于0", Toast.LENGTH_SHORT);
                    return false;
                }
                printBQAction(0, printBiaoQianFenShu, printerBean);
            } else {
                CustomToast.showToast(getActivity(), "标签打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                return false;
            }
        } else if (type.equals(PRINT_YUNDAN_BIAOQIAN)) {
            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(getActivity())) >= printBiaoQianFenShu) {
                if (StringUtils.decode(LocalDataUtils.getTuoYunDanNum(getActivity())) >= printYunDanFenShu) {
                    if (printBiaoQianFenShu < 1) {
                        CustomToast.showToast(getActivity(), "标签打印份数必须大于0", Toast.LENGTH_SHORT);
                        return false;
                    }
                    if (printYunDanFenShu < 1) {
                        CustomToast.showToast(getActivity(), "运单打印份数必须大于0", Toast.LENGTH_SHORT);
                        return false;
                    }
                    // When the stored button settings for waybill and label differ, the two print
                    // separately, and the labels go through printBQAction and the label printer
                    // type. Otherwise a single printAll call prints both on the waybill printer.
                    if (!LocalDataUtils.getBtnAddForTuoYunDan(getActivity()).equals(LocalDataUtils.getBtnAddForBiaoQian(getActivity()))) {
                        printYunDanAction(printYunDanFenShu, "客", printerBean);
                        printBQAction(0, printBiaoQianFenShu, printerBean);
                    } else {
                        printAll(printYunDanFenShu, "客", printerBean, 0, printBiaoQianFenShu);
                    }
                } else {
                    CustomToast.showToast(getActivity(), "运单打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                    return false;
                }
            } else {
                CustomToast.showToast(getActivity(), "标签打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * An empty array keeps the goods names loaded before.
     */
    private void getHuoMingListSuccess(String response) {
        try {
            JSONArray arry = new JSONArray(response);
            if (arry.length() > 0) {
                huomingArr = new String[arry.length()];
                huomingIDArr = new String[arry.length()];
                huanSuanArr = new String[arry.length()];
                for (int i = 0; i < arry.length(); i++) {
                    JSONObject jsonObject = arry.getJSONObject(i);
                    huomingArr[i] = jsonObject.getString("mc");
                    huomingIDArr[i] = jsonObject.getString("id");
                    huanSuanArr[i] = jsonObject.getString("huansuan");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.mu_di_di_cha_tv,
            R.id.zhuan_zhang_hu_ming_cha_tv,
            R.id.end_station_sp,
            R.id.save_btn, R.id.print_menu_btn, R.id.save_print_btn, R.id.cloce_btn,
            R.id.beizhu_cha_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beizhu_cha_tv:
                // Remarks are offered only after getShouHuoBeiZhu has answered.
                if (shouHuoBeiZhuArr != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("选择收货备注");
                    builder.setItems(shouHuoBeiZhuArr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            beizhuEt.setText(shouHuoBeiZhuArr[which]);
                        }
                    });
                    builder.show();
                }
                break;
            case R.id.end_station_sp:
                // Picking a destination sets its label, id and extra-fee rate and reloads the
                // delivery-area list for it; the rate text is read through StringUtils.decode.
                DaoZhanAddressDialog daoZhanAddressDialog = new DaoZhanAddressDialog();
                daoZhanAddressDialog.show(getChildFragmentManager(), "AUTO_MODE");
                daoZhanAddressDialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onConfirm(String siteJianPin, String siteName, String siteId, String fuJiaFeeLv, String siteInfo, String FHWD) {
                        daoZhanWangdianTv.setText("(" + siteJianPin + ")" + siteName);
                        daozhanId = siteId;
                        daozhanFuJiaFeeLv = StringUtils.decode(fuJiaFeeLv);
                        getSongHuoQuYuWithId(daozhanId, false);
                    }

                    @Override
                    public void onMultiSelect(List<ChildAdd> selectSites) {

                    }
                });
                break;
            case R.id.mu_di_di_cha_tv:
                getMddList();
                break;
            case R.id.print_menu_btn:
                // Reprinting needs a waybill id from a previous save; the print data is fetched
                // again before the dialog opens.
                if (printerBean.getYudanId() != null) {
                    HanYinPrinterUtils.printInfoAct(getActivity(), printerBean.getYudanId(), new HanYinPrinterUtils.PrintInfoCallBack() {
                        @Override
                        public void onSuccess(PrinterBean mPrinterBean) {
                            printerBean = mPrinterBean;
                            showConfirmSavePriintDialog();
                        }
                    });
                } else {
                    CustomToast.showToast(getActivity(), "没有上单数据", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.cloce_btn:
                showCloseDialog();
                break;
            case R.id.save_print_btn:
                // Both save buttons run checkForm first, and nothing is posted until the
                // confirmation dialog that follows is confirmed.
                if (checkForm()) {
                    showSavePrintConfirmDialog();
                }
                break;
            case R.id.save_btn:
                if (checkForm()) {
                    showConfirmDialog();
                }
                break;
            case R.id.zhuan_zhang_hu_ming_cha_tv:
                // Copies the sender name into the transfer account name.
                zhuanZhangHuMingEt.setText(jifangNameEt.getText().toString());
                break;
        }
    }

    /**
     * Type 1 resets the shipping-area list, type 2 the delivery-area list, and any other value
     * both. Each list keeps just the placeholder, and its adapter is notified once one has been
     * built.
     */
    private void initSHQU(int type) {
        if (type == 1) {//重置发货区域
            faHuoQuYuArr.clear();
            faHuoQuYuIDArr.clear();
            faHuoQuYuIDArr.add("0");
            faHuoQuYuArr.add("请选择");
            if (faHuoQuYuAdapter != null) {
                faHuoQuYuAdapter.notifyDataSetChanged();
            }
        } else if (type == 2) {//重置送货区域
            songHuoQuYuArr.clear();
            songHuoQuYuIDArr.clear();
            songHuoQuYuIDArr.add("0");
            songHuoQuYuArr.add("请选择");
            if (songHuoQuYuAdapter != null) {
                songHuoQuYuAdapter.notifyDataSetChanged();
            }
        } else {//全部重置
            songHuoQuYuArr.clear();
            songHuoQuYuIDArr.clear();
            songHuoQuYuIDArr.add("0");
            songHuoQuYuArr.add("请选择");
            if (songHuoQuYuAdapter != null) {
                songHuoQuYuAdapter.notifyDataSetChanged();
            }
            faHuoQuYuArr.clear();
            faHuoQuYuIDArr.clear();
            faHuoQuYuIDArr.add("0");
            faHuoQuYuArr.add("请选择");
            if (faHuoQuYuAdapter != null) {
                faHuoQuYuAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The list is rebuilt only for jieguo 1, starting with a blank placeholder bean and label.
     * With exactly one real unit, that unit is selected at once, which fires the listener that
     * stores its id.
     */
    private void getJieSuanDanWei() {
        String url = UrlConfig.getAllUrl(getActivity()) + "&x=getjsdw";
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject yunInfo = new JSONObject(response);
                    if (yunInfo.getInt("jieguo") == 1) {
                        JSONArray shujustrx = yunInfo.getJSONArray("shujustrx");
                        jiesuanDanWeiIDArr.clear();
                        jiesuanDanWeiArr.clear();
                        JiSuanDanWeiBean jiSuanDanWeiBean = new JiSuanDanWeiBean();
                        jiesuanDanWeiIDArr.add(jiSuanDanWeiBean);
                        jiesuanDanWeiArr.add("请选择");
                        for (int i = 0; i < shujustrx.length(); i++) {
                            JSONObject jsonObject = shujustrx.getJSONObject(i);
                            Gson gson = new Gson();
                            jiSuanDanWeiBean = gson.fromJson(jsonObject.toString(), JiSuanDanWeiBean.class);
                            jiesuanDanWeiIDArr.add(jiSuanDanWeiBean);
                            jiesuanDanWeiArr.add(jsonObject.getString("mingcheng"));
                        }
                        jiesuanDanWeiAdapter.notifyDataSetChanged();
                        // Two entries means the placeholder plus one real unit.
                        if (jiesuanDanWeiArr.size() == 2) {
                            jieSuanDanWeiSp.setSelection(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getSongHuoQuYuWithId(String wdId, final boolean isFaZhan) {
        // The old list is replaced by the placeholder before the request, so areas of the previous
        // station cannot be picked while the reply is pending.
        initSHQU(isFaZhan ? 1 : 2);
        // Only the answer for the station asked last fills its list.
        final int seq = isFaZhan ? ++faHuoQuYuSeq : ++songHuoQuYuSeq;
        String url = UrlConfig.getAllUrl(getActivity()) + "&x=getquyu&sswdid=" + wdId;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Picking station A and then station B gives seq 1 and then 2; A's reply still
                // carries 1 and is dropped.
                if (seq != (isFaZhan ? faHuoQuYuSeq : songHuoQuYuSeq)) return;
                JSONArray qyList = null;
                try {
                    qyList = new JSONArray(response);
                    for (int i = 0; i < qyList.length(); i++) {
                        JSONObject jsonObject = qyList.getJSONObject(i);
                        if (isFaZhan) {
                            faHuoQuYuArr.add(jsonObject.getString("mingcheng"));
                            faHuoQuYuIDArr.add(jsonObject.getString("id"));
                        } else {
                            songHuoQuYuArr.add(jsonObject.getString("mingcheng"));
                            songHuoQuYuIDArr.add(jsonObject.getString("id"));
                        }
                    }
                    // Only the adapter for the requested side is notified. When the adapter is not
                    // built yet, the filled list appears once initEvent wraps it.
                    if (isFaZhan) {
                        if (faHuoQuYuAdapter != null) {
                            faHuoQuYuAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (songHuoQuYuAdapter != null) {
                            songHuoQuYuAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示保存打印确认框
     */
    private void showConfirmSavePriintDialog() {
        // The dialog cannot be dismissed by back or an outside tap. It ends through close, which
        // clears the form, or through a print button whose checks pass, which also clears it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle("请确认你的打印信息");
        dialog.setCancelable(false);
        View dialogContentView = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_printer_order, null);
        TextView infoTv = (TextView) dialogContentView.findViewById(R.id.info_tv);
        // The summary shows the goods number, receiver, account, goods name and piece count taken
        // from printerBean.
        String formatInfo = "货号:" + printerBean.getHuoHao() + "\n收货人:" + printerBean.getShouFangName()
                + "\n户名:" + printerBean.getZhuanZhangKaHao() + printerBean.getZhuanZhanHuMing()
                + "\n货名:" + printerBean.getHuoMing() + "\n数量:" + printerBean.getJianShu();
        infoTv.setText(formatInfo);
        final EditText yundanNumEt = (EditText) dialogContentView.findViewById(R.id.yunDan_num_et);
        final EditText bioaQIanNumEt = (EditText) dialogContentView.findViewById(R.id.biaoqian_num_et);
        Button printYunDanBtn = (Button) dialogContentView.findViewById(R.id.print_yundan_btn);
        Button printBiAoQianBtn = (Button) dialogContentView.findViewById(R.id.print_biaoqian_btn);
        Button printAllBtn = (Button) dialogContentView.findViewById(R.id.print_yundan_biaoqian_btn);
        // The waybill count starts at the stored default, the highest count printTypeControl
        // accepts.
        String morenYunDanFenShu = LocalDataUtils.getTuoYunDanNum(getActivity());
        yundanNumEt.setText(morenYunDanFenShu);
        String goodsNum = printerBean.getJianShu();
        // A piece count that is missing or not above 0 counts as 0.
        int numGoodNum = (goodsNum != null && goodsNum.length() > 0 && StringUtils.decode(goodsNum) > 0) ? StringUtils.decode(goodsNum) : 0;
        // The label count defaults to the stored label count, capped at the piece count: a stored
        // 5 with 3 pieces shows 3.
        if (LocalDataUtils.getBiaoQianNum(getActivity()).length() > 0) {
            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(getActivity())) > numGoodNum) {
                bioaQIanNumEt.setText(goodsNum);
            } else {
                bioaQIanNumEt.setText(LocalDataUtils.getBiaoQianNum(getActivity()));
            }
        } else {
            bioaQIanNumEt.setText(LocalDataUtils.getBiaoQianNum(getActivity()));
        }

        View closeBtn = dialogContentView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearData();
                dialog.dismiss();
            }
        });
        printYunDanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String yundanStr = yundanNumEt.getText().toString().trim();
                // The typed count is decoded, and printTypeControl refuses anything below 1 or
                // above the stored default.
                printYunDanFenShu = StringUtils.decode(yundanStr);
                if (printTypeControl(PRINT_YUNDAN)) {
                    dialog.dismiss();
                    clearData();
                }
            }
        });
        printBiAoQianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels cannot outnumber pieces; a refused count leaves the dialog open for
                // correction.
                int jianShuNum = StringUtils.decode(printerBean.getJianShu());
                String biaoQianStr = bioaQIanNumEt.getText().toString().trim();
                printBiaoQianFenShu = StringUtils.decode(biaoQianStr);
                if (printBiaoQianFenShu > jianShuNum) {
                    CustomToast.showToast(getActivity(), "打印标签数不能大于件数", Toast.LENGTH_SHORT);
                } else {
                    if (printTypeControl(PRINT_BIAOQIAN)) {
                        dialog.dismiss();
                        clearData();
                    }
                }
            }
        });
        printAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int jianShuNum = StringUtils.decode(printerBean.getJianShu());
                String yundanStr = yundanNumEt.getText().toString().trim();
                printYunDanFenShu = StringUtils.decode(yundanStr);
                String biaoQianStr = bioaQIanNumEt.getText().toString().trim();
                printBiaoQianFenShu = StringUtils.decode(biaoQianStr);
                // Both counts are read before any check, and a label count above the piece count
                // is refused before printTypeControl runs.
                if (printBiaoQianFenShu > jianShuNum) {
                    CustomToast.showToast(getActivity(), "打印标签数不能大于件数", Toast.LENGTH_SHORT);
                } else {
                    Log.d("run", ">>>>>>>+1");
                    if (printTypeControl(PRINT_YUNDAN_BIAOQIAN)) {
                        Log.d("run", ">>>>>>>");
                        dialog.dismiss();
                        clearData();
                    }
                }
            }
        });
        dialog.setView(dialogContentView);
        dialog.show();
    }

    private void showSavePrintConfirmDialog() {
        // Lists only the payment rows above 0, plus the account, arrival total and piece count
        // when present.
        confirmSaveAnPrintDialog = new MyCustomDialog(getActivity());
        confirmSaveAnPrintDialog.setTitle("请确认你的订单信息");
        confirmSaveAnPrintDialog.setMessage("确定要保存吗？");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_order, null);
        TextView toUserName = (TextView) view.findViewById(R.id.to_user_name);
        TextView toAccountNum = (TextView) view.findViewById(R.id.to_account_num);
        TextView goodsMoney = (TextView) view.findViewById(R.id.goods_money);
        TextView goodsNum = (TextView) view.findViewById(R.id.goods_num);
        TextView feeTypeTv = (TextView) view.findViewById(R.id.fee_type_num_tv);
        StringBuffer feeStrBuffer = new StringBuffer();
        if (feeStrBuffer.length() > 0) {
            feeStrBuffer.delete(0, feeStrBuffer.length());
        }
        if (StringUtils.decode(tifuEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("到付:");
            feeStrBuffer.append(tifuEt.getText().toString().trim());
            feeStrBuffer.append(" ");
        }
        if (StringUtils.decode(xianfuEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("现付:");
            feeStrBuffer.append(xianfuEt.getText().toString().trim());
            feeStrBuffer.append(" ");
        }
        if (StringUtils.decode(yuejieEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("月结:");
            feeStrBuffer.append(yuejieEt.getText().toString().trim());
            feeStrBuffer.append(" ");
        }
        if (StringUtils.decode(huifuEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("回单付" + ":" + huifuEt.getText().toString().trim());
        }
        if (StringUtils.decode(daizhongkouEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("代中扣" + ":" + daizhongkouEt.getText().toString().trim());
        }
        feeTypeTv.setText(feeStrBuffer);
        String zhuangZhangHuMing = zhuanZhangHuMingEt.getText().toString().trim();
        if (zhuangZhangHuMing.length() > 0) {
            toUserName.setText("转账户名： " + zhuangZhangHuMing);
        }
        String zhuangZhangKaHao = zhuanZhangKaHaoEt.getText().toString().trim();
        if (zhuangZhangKaHao.length() > 0) {
            toAccountNum.setText("账号： " + zhuangZhangKaHao);
        }
        String zongShouStr = daozhanzongshouEt.getText().toString().trim();
        if (zongShouStr.length() > 0) {
            goodsMoney.setText("到站总收： " + zongShouStr);
        }
        String goodsNumStr = jianShuEt.getText().toString().trim();
        if (goodsNumStr.length() > 0) {
            goodsNum.setText("数量： " + goodsNumStr);
        }
        confirmSaveAnPrintDialog.setContentView(view);
        confirmSaveAnPrintDialog.setBtnClickLitener("确认", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                confirmSaveAnPrintDialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                // The save-and-print path sets isSave to false before posting, so a successful
                // reply opens the print dialog.
                isSave = false;
                saveYunDan();
                confirmSaveAnPrintDialog.dissmiss();
            }
        });
        confirmSaveAnPrintDialog.show();
    }

    private void showConfirmDialog() {
        confirmSaveDialog = new MyCustomDialog(getActivity());
        confirmSaveDialog.setTitle("请确认你的订单信息");
        confirmSaveDialog.setMessage("确定要保存吗？");
        View rbv = LayoutInflater.from(getActivity()).inflate(R.layout.confirm_order, null);
        TextView toUserName = (TextView) rbv.findViewById(R.id.to_user_name);
        TextView toAccountNum = (TextView) rbv.findViewById(R.id.to_account_num);
        TextView goodsMoney = (TextView) rbv.findViewById(R.id.goods_money);
        TextView goodsNum = (TextView) rbv.findViewById(R.id.goods_num);
        TextView feeTypeTv = (TextView) rbv.findViewById(R.id.fee_type_num_tv);
        StringBuffer feeStrBuffer = new StringBuffer();

        if (feeStrBuffer.length() > 0) {
            feeStrBuffer.delete(0, feeStrBuffer.length());
        }
        if (StringUtils.decode(tifuEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("到付" + ":" + tifuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(xianfuEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("现付" + ":" + xianfuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(yuejieEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("月结" + ":" + yuejieEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(huifuEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("回单付" + ":" + huifuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(daizhongkouEt.getText().toString().trim()) > 0) {
            feeStrBuffer.append("代中扣" + ":" + daizhongkouEt.getText().toString().trim());
        }
        feeTypeTv.setText(feeStrBuffer);
        String zhuangZhangHuMing = zhuanZhangHuMingEt.getText().toString().trim();
        if (zhuangZhangHuMing.length() > 0) {
            toUserName.setText("转账户名:" + zhuangZhangHuMing);
        }
        String zhuangZhangKaHao = zhuanZhangKaHaoEt.getText().toString().trim();
        if (zhuangZhangKaHao.length() > 0) {
            toAccountNum.setText("账号:" + zhuangZhangKaHao);
        }
        String zongShouStr = daozhanzongshouEt.getText().toString().trim();
        if (zongShouStr.length() > 0) {
            goodsMoney.setText("到站总收： " + zongShouStr);
        }
        String goodsNumStr = jianShuEt.getText().toString().trim();
        if (goodsNumStr.length() > 0) {
            goodsNum.setText("数量： " + goodsNumStr);
        }
        confirmSaveDialog.setContentView(rbv);
        confirmSaveDialog.setBtnClickLitener("确认", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                confirmSaveDialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                // isSave is set right after saveYunDan starts the request, and
                // saveOrderInfoSuccess reads it when the reply is handled.
                saveYunDan();
                isSave = true;
                confirmSaveDialog.dissmiss();
            }
        });
        confirmSaveDialog.show();
    }

    /**
     * 表单验证
     */
    private boolean checkForm() {
        // Both stations must be filled. A non-empty multi-row goods list skips the remaining
        // checks; otherwise the piece count must decode to at least 1 and a real packaging type
        // must be chosen.
        if (shouHuowangDianTv.getText().toString().trim().length() < 1) {
            CustomToast.showToast(getActivity(), "请选择收货网点", Toast.LENGTH_SHORT);
            return false;
        } else if (daoZhanWangdianTv.getText().toString().equals("")) {
            CustomToast.showToast(getActivity(), "请选择到站网点", Toast.LENGTH_SHORT);
            return false;
        } else if (goodsListArr.length() >= 1) {
        } else {
            if (jianShuEt.getText().toString().trim().length() < 1 || jianShuEt.getText().toString().trim().equals("") ||
                    StringUtils.decode(jianShuEt.getText().toString().trim()) < 1) {
                CustomToast.showToast(getActivity(), "请输入件数", Toast.LENGTH_SHORT);
                return false;
            }
            if (baozhuangId.length() < 1 || baozhuangId.equals("0")) {
                CustomToast.showToast("请选择包装");
                return false;
            }
        }
        return true;
    }

    /**
     * 格式化获取文本框内容
     */
    private String getText(TextView tv) {

        // Returns the trimmed text, or an empty string for a null view.
        return tv != null ? tv.getText().toString().trim() : "";
    }

    /**
     * Builds the single-row goods object. djlx is the unit position plus 1, so piece price is 1
     * and set price is 4. The cached prices, minimum charge and conversion value are sent with it.
     */
    private JSONObject getSingleHuoMingObj() {
        JSONObject shuju = new JSONObject();
        try {
            shuju.put("huoming", getText(huomingEt));//货名
            shuju.put("jianshu", getText(jianShuEt));//件数
            shuju.put("zhongliang", getText(zhongliangEt));//重量
            shuju.put("tiji", getText(tijiEt));//体积
            shuju.put("danjia", getText(danjiaEt));//单价
            shuju.put("djlx", "" + (danjiaTypeSp.getSelectedItemPosition() + 1));//单价类型
            shuju.put("hmid", nowHMID);//货名ID
            shuju.put("jsdj", jianShuDanJia);//件数单价
            shuju.put("zldj", zhongLiangDanJia);//重量单价
            shuju.put("tjdj", tiJiDanJia);//体积单价
            shuju.put("tsdj", taoShuDanJia);//套数单价
            shuju.put("qibujia", qiBuJia);//起步价
            shuju.put("huansuan", huanSuan);//换算
            shuju.put("taoshu", getText(taoShuEt));//套数
            shuju.put("baozhuangID", baozhuangId);//包装ID
            // The packaging spinner holds at least its placeholder row, so a selected item exists
            // here.
            shuju.put("baozhuang", baoZhuangSp.getSelectedItem().toString());//包装
            shuju.put("yunfei", getText(yunfeiEt));//运费
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shuju;
    }

    /**
     * 保存运单
     */
    private void saveYunDan() {
        // Nothing is posted unless the permission check with code 435 passes. The fee-type ids
        // come from the beans at the selected spinner positions, or are empty strings when no
        // types were cached.
        if (PermissionUtils.checkPermission(getActivity(), "435")) {
            showLoad("正在保存...");
            String baoFeiFL = huowuJiaZhiTypeList.size() > 0 ? huowuJiaZhiTypeList.get(huowuJiazhiSp.getSelectedItemPosition()).getId() : "";
            String songHuoFeeFL = songhuoFeeTypeList.size() > 0 ? songhuoFeeTypeList.get(songhuofeeSp.getSelectedItemPosition()).getId() : "";
            String url = UrlConfig.getRemoteIp(getActivity()) + "/danji/" + "android_get.asp?" + UrlConfig.getUserBaseUrl(getActivity()) + "&x=baocunyundan";
            HashMap<String, String> param = new HashMap<>();
            param.put("shkdbeizhu", beizhuEt.getText().toString().trim());
            param.put("huidanbeizhu", huidanBeizhuEt.getText().toString().trim());
            // The goods number is posted as shown, including the "自动生成" text in automatic mode;
            // shkdzdhhzt tells the server which mode applied.
            param.put("shkdhuohao", huohaoTv.getText().toString().trim());//货号
            param.put("shkdzdhhzt", "" + huohaoTypeSp.getSelectedItemPosition());//自动货号状态
            param.put("shkdshwdid", faHuoWangDianId);//收货网点ID
            param.put("shkddzwdid", daozhanId);//到站网点ID
            param.put("shkdmdd", muDiDiEt.getText().toString().trim());//目的地
            param.put("shkdfhr", jifangNameEt.getText().toString().trim());//发货人
            param.put("shkdfhrsj", jifangSjEt.getText().toString().trim());//发货人手机
            param.put("shkdfhrzj", jifangZjEt.getText().toString().trim());//发货人座机
            param.put("shkdfhrhm", zhuanZhangHuMingEt.getText().toString().trim());//发货人转账户名
            param.put("shkdfhrkh", zhuanZhangKaHaoEt.getText().toString().trim());//发货人转账卡号
            param.put("shkdshr", shoufangNameEt.getText().toString().trim());//收货人姓名
            param.put("shkdshrsj", shouFangSjEt.getText().toString().trim());//收货人手机
            param.put("shkdshrzj", shoufangZuoJiEt.getText().toString().trim());//收货人座机
            param.put("shkdzhongliang", zhongliangEt.getText().toString().trim());
            param.put("shkdtiji", tijiEt.getText().toString().trim());//体积
            param.put("shkdyunfei", yunfeiEt.getText().toString().trim());//运费
            param.put("shkdsonghuofei", songhuofeeEt.getText().toString().trim());//送货费
            param.put("shkdbaofei", baofeeEt.getText().toString().trim());//保费
            param.put("shkdhejiyunfei", hejiyunfeiEt.getText().toString().trim());//合计运费
            param.put("shkdfukuan", StringUtils.getSpinnerStr(fukuanFangshiSp));//付款
            param.put("kaihuhang", StringUtils.getSpinnerStr(kaiHuHangSp));//开户行
            param.put("shkdfukuanid", fuKuanFangShiId);//付款方式ID
            param.put("shkdtifu", tifuEt.getText().toString().trim());//提付
            param.put("shkdxianfu", xianfuEt.getText().toString().trim());//现付
            param.put("shkdhuifu", huifuEt.getText().toString().trim());//回付
            param.put("shkdyuejie", yuejieEt.getText().toString().trim());//月结
            param.put("shkddaizhongkou", daizhongkouEt.getText().toString().trim());//代中扣
            param.put("shkddaishouhuokuan", daishouEt.getText().toString().trim());//代收货款
            param.put("shkdzidongwangzhuanx", StringUtils.getSpinnerStr(daishouTypeSp));//代收货款方式
            param.put("shkddianfuhuokuan", dianfuEt.getText().toString().trim());//垫付
            param.put("shkdhuidanzhuangtai", wuHuiDanCb.isChecked() ? "1" : "0");//回单状态
            param.put("shkdfuwufangshizhuangtai", songHuoRb.isChecked() ? "送货" : "自提" + "");//服务方式
            param.put("shkdhuikou", huiKouEt.getText().toString().trim());//回扣
            param.put("hwjz", huowuJiazhiEt.getText().toString().trim());//货物价值
            param.put("bffl", baoFeiFL);//保费费率
            param.put("shffl", songHuoFeeFL);//送货费率
            param.put("dzfjfl", daozhanFuJiaFeeLv + "");//到站附加费率
            param.put("fujiafei", fujiafeeEt.getText().toString().trim());
            param.put("shkdzzf", zhongzhuanEt.getText().toString().trim());//中转费
            param.put("hddh", huidanNumberEt.getText().toString().trim());//回单单号
            param.put("hdfs", huidanFenshuEt.getText().toString().trim());//回单份数
            param.put("shkdshrdz", shoufangAddrEt.getText().toString().trim());//收货人地址
            param.put("taoshu", taoShuEt.getText().toString().trim());
            param.put("songhuoquyu", songHuoQuYuId);//送货区域
            // The typed single row is posted unless the multi-row list has entries and its
            // checkbox is ticked, in which case the whole list is posted instead.
            if (goodsListArr.length() < 1) {
                JSONArray goodsList = new JSONArray();
                goodsList.put(getSingleHuoMingObj());
                param.put("huominglist", goodsList.toString());
            } else {
                if (more_hm_cb.isChecked()) {
                    param.put("huominglist", goodsListArr.toString());
                } else {
                    JSONArray goodsList = new JSONArray();
                    goodsList.put(getSingleHuoMingObj());
                    param.put("huominglist", goodsList.toString());
                }
            }
            param.put("fuwufei", fuWuFeeEt.getText().toString());
            param.put("zhidanfei", zhidanfeeEt.getText().toString());
            param.put("fhrdizhi", jiFangDiZhiEt.getText().toString());
            param.put("fhjbr", fa_huo_ren_et.getText().toString());
            param.put("fhjbrdz", fa_huo_ren_addr_et.getText().toString());
            param.put("shkdfhrsfz", fa_huo_ren_sfz_et.getText().toString());
            param.put("fahuoquyu", faHuoQuYuId);
            param.put("fzkz", fa_zhan_kai_zhi_et.getText().toString());
            param.put("fzkzlb", StringUtils.getSpinnerStr(fa_zhan_kai_zhi_sp));
            param.put("dzkz", dao_zhan_kai_zhi_et.getText().toString());
            param.put("dzkzlb", StringUtils.getSpinnerStr(dao_zhan_kai_zhi_sp));
            param.put("shjbr", shouFangJinBanRenEt.getText().toString());
            param.put("shrid", shouhuorenId);
            param.put("fhrid", fahuorenId);
            param.put("jsdwid", jieSuanDanWeiId);
            param.put("baozhuangID", baozhuangId);
            param.put("feiyongzidong",shou_dong_fee_cb.isChecked()?"1":"0");
            // The loading dialog closes on both error and success; saveOrderInfoSuccess then
            // decides between clearing and printing.
            OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback() {
                @Override
                public void onError(Exception e) {
                    dissLoad();
                }

                @Override
                public void onResponse(String response) {
                    dissLoad();
                    saveOrderInfoSuccess(response);
                }
            }, param);
        }
    }

    private String getHuoMingStr() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < goodsListArr.length(); i++) {
            if (i == 0) {
                try {
                    String name = goodsListArr.getJSONObject(i).getString("huoming");
                    stringBuffer.append(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String name = goodsListArr.getJSONObject(i).getString("huoming");
                    stringBuffer.append("," + name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 打印标签
     */
    private void printBQAction(final int start, final int end, final PrinterBean printerBean) {
        // Dispatches on the label printer type. GP prints on the calling thread and Han Yin
        // through its static helper; the other types print on a worker thread, where an unlisted
        // type prints nothing. printTypeControl passes start 0 and end equal to the label count.
        if (printBQTypeId == PrinterControl.PRINTER_TYPE_GP) {
            gpPrinterUtils.printBiaoQian(start, end, printerBean);
        } else if (printBQTypeId == PrinterControl.PRINTER_TYPE_HAN_YIN) {
            HanYinPrinterUtils.printBiaoQian(getActivity(), start, end, printerBean);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (printBQTypeId == PrinterControl.PRINTER_TYPE_341) {
                        ZKPrinterUtils.printBiaoQian(start, end, printerBean);
                    } else if (printBQTypeId == PrinterControl.PRINTER_TYPE_351) {
                        yrPrinterUtils.printBiaoQian(start, end, printerBean);
                    } else if (printBQTypeId == PrinterControl.PRINTER_TYPE_RG) {
                        rgPrinterUtils.printBiaoQian(start, end, printerBean);
                    } else if (printBQTypeId == PrinterControl.PRINTER_TYPE_New_ZK) {
                        ziCoxPrinter.printBiaoQian(start, end, printerBean);
                    }
                }
            }).start();
        }

    }

    @OnClick({R.id.ji_fang_sj_shangdan_tv, R.id.shou_fang_sj_shangdan_tv})
    public void onAClick(View view) {
        // Copies the last printed waybill's phone numbers back into the form. If the mobile
        // field's watcher is attached, that write starts a lookup.
        switch (view.getId()) {
            case R.id.ji_fang_sj_shangdan_tv:
                jifangSjEt.setText(printerBean.getJifangSj());
                break;
            case R.id.shou_fang_sj_shangdan_tv:
                shouFangSjEt.setText(printerBean.getShoufangSj());
                break;
        }
    }

    //显示运费记录列表
    @OnClick(2131231421)
    public void onYunFeiClick() {
        // Shows the freight records in yunFeeList, which the last receiver-mobile lookup filled.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.yunfeelist_layout, null);
        RecyclerView mainListRv = (RecyclerView) dialogLayout.findViewById(R.id.main_list_rv);
        View closeIM = dialogLayout.findViewById(R.id.close_im);
        closeIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        mainListRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mainListRv.setAdapter(new YunFeiListAdapter(getActivity(), yunFeeList));
        alertDialog.setView(dialogLayout);
        alertDialog.show();
    }

    @OnClick({R.id.shou_fang_sj_cha_tv, R.id.shou_fang_zj_cha_tv, R.id.ji_fang_sj_cha_tv, R.id.ji_fang_zj_cha_tv})
    public void onViewClicked(View view) {
        // Manual lookup buttons. A mobile needs exactly 11 trimmed characters; a landline needs at
        // least 7 here, a looser rule than the 8 or 11 the landline watcher requires.
        switch (view.getId()) {
            case R.id.shou_fang_sj_cha_tv:
                if (shouFangSjEt.getText().toString().trim().length() == 11) {
                    shouFangSjPb.setVisibility(View.VISIBLE);
                    getInfoWithPhoneNumSF(shouFangSjEt.getText().toString().trim());//获取收方
                    getInfoWithShouHuo(shouFangSjEt.getText().toString().trim());//其他人上单
                } else {
                    CustomToast.showToast("请输够11位后再查询");
                }
                break;
            case R.id.shou_fang_zj_cha_tv:
                if (shoufangZuoJiEt.getText().toString().trim().length() >= 7) {
                    getSFInfoWithZuoJiNum(shoufangZuoJiEt.getText().toString().trim());//获取收方
                } else {
                    CustomToast.showToast("请输够7位后再查询");
                }
                break;
            case R.id.ji_fang_sj_cha_tv:
                if (jifangSjEt.getText().toString().trim().length() == 11) {
                    getInfoWithPhoneNumJF(jifangSjEt.getText().toString().trim());//获取寄方
                } else {
                    CustomToast.showToast("请输够11位后再查询");
                }
                break;
            case R.id.ji_fang_zj_cha_tv:
                if (jifangZjEt.getText().toString().trim().length() >= 7) {
                    getJFInfoWithZuoJiNum(jifangZjEt.getText().toString().trim());//获取寄方
                } else {
                    CustomToast.showToast("请输够7位后再查询");
                }
                break;
        }
    }
}
