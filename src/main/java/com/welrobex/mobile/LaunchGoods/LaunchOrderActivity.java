/*
 * Builds, edits, saves and prints one shipping waybill on a single form. onCreate reads the intent
 * in initData, which covers a new order, an existing id to edit, print-only mode and a WeChat
 * order passed as "wxBean". It then wires spinners and watchers in initEvent. Lookups go out
 * through iRequest, whose answers return to responseSuccess by integer key, or through
 * OkHttpManager callbacks. Text watchers chain the money fields: the fees sum into the total, the
 * total is spread into the payment fields, and the collect-on-arrival fields sum into the arrival
 * total. Saving posts every field, then fetches a PrinterBean and passes it to the printer utility
 * chosen by the stored printer type.
 */
package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.welrobex.mobile.R;
import com.welrobex.mobile.Resquset.OkHttpManager;
import com.welrobex.mobile.adpter.YunFeiListAdapter;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.DaoZhanAddressDialog;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.javaBean.FeeRetureBean;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.javaBean.WXOrderHistoryBean;
import com.welrobex.mobile.javaBean.YunFeiListBean;
import com.welrobex.mobile.printUtils.GpPrinterUtils;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.printUtils.NewZkPrinterUtils;
import com.welrobex.mobile.printUtils.PrinterControl;
import com.welrobex.mobile.printUtils.RGPrinterUtils;
import com.welrobex.mobile.printUtils.XPrinterUtils;
import com.welrobex.mobile.printUtils.YRPrinterUtils;
import com.welrobex.mobile.printUtils.ZKPrinterUtils;
import com.welrobex.mobile.setting.ContactsListActivity;
import com.welrobex.mobile.utils.ArrUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.SoundUtils;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zpSDK.zpSDK.zpSDK;

public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {

    private static final int PrintYunDan = 1;
    private static final int PrintBiaoQian = 2;

    /**
     * Request keys: each value goes to iRequest together with a URL and comes back as the id of
     * responseSuccess or the action of responseError. Every value must therefore stay distinct
     * from the others in this list, or two answers would land in the same switch case.
     */
    private static final int GetMddListKey = 41;
    /**
     * printTypeControl matches its argument against these same three texts, written there as
     * literals. A new print action needs a matching branch in printTypeControl.
     */
    private static final String PRINT_YUNDAN = "打印运单";
    private static final String PRINT_BIAOQIAN = "打印标签";
    private static final String PRINT_YUNDAN_BIAOQIAN = "打印运单标签";
    private static final int GET_SHOU_HUO_BEI_ZHU = 48;
    private static final int GetOrderInfoByIdKey = 46;
    private static final int ZuoFeiYunDanKey = 47;
    private static final int GetShouFangInfoWithPhoneNum = 42;
    private static final int GetJIFangInfoWithPhoneNum = 43;
    private static final int GetHuoMingListKey = 44;
    private static final int getJiFangInfoWithZjKey = 53;
    private static final int getShouFangInfoWithZjKey = 52;
    private static final int getJiFangInfoWithName = 54;
    private static final int Get_Single_Oredr_info = 49;
    private static final int getInfoWithShouHuoKey = 50;


    /* 到站ID */
    public String daozhanId;
    /*发货网点id*/
    public String faHuoWangDianId;
    /**
     * Goods rows of an edited waybill, taken from its "huominglist". With more than one row, the
     * save sends the array as is and joins its names with getHuoMingStr. With one row or none, the
     * save builds a single row from the form through getSingleHuoMingObj.
     */
    public JSONArray goodsListArr;
    //保费输入框
    @InjectView(R.id.baofee_et)
    EditText baofeeEt;
    @InjectView(R.id.beizhu_cha_tv)
    TextView beizhuChaTv;
    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;
    @InjectView(R.id.cloce_btn)
    Button cloceBtn;
    //代收输入框
    @InjectView(R.id.daishou_et)
    EditText daishouEt;
    @InjectView(R.id.daishou_type_sp)
    Spinner daishouTypeSp;
    @InjectView(R.id.daizhongkou_et)
    EditText daizhongkouEt;
    @InjectView(R.id.fu_wu_fee_et)
    TextView fuWuFeeEt;
    @InjectView(R.id.xin_xi_fee_et)
    TextView xinXiFeeEt;

    //单价输入框
    @InjectView(R.id.danjia_et)
    EditText danjiaEt;
    @InjectView(R.id.danjia_type_sp)
    AppCompatSpinner danjiaTypeSp;

    @InjectView(R.id.daozhanzongshou_et)
    EditText daozhanzongshouEt;
    //垫付输入框
    @InjectView(R.id.dianfu_et)
    EditText dianfuEt;
    @InjectView(R.id.fa_huo_ren_et)
    EditText fa_huo_ren_et;
    @InjectView(R.id.fa_huo_ren_sj_et)
    EditText fa_huo_ren_sj_et;
    @InjectView(R.id.fa_huo_ren_zuo_ji_et)
    EditText fa_huo_ren_zuo_ji_et;
    @InjectView(R.id.fa_huo_ren_addr_et)
    EditText fa_huo_ren_addr_et;
    @InjectView(R.id.fa_huo_ren_sfz_et)
    EditText fa_huo_ren_sfz_et;
    @InjectView(R.id.fujiafee_et)
    EditText fujiafeeEt;
    @InjectView(R.id.fukuan_fangshi_sp)
    Spinner fukuanFangshiSp;
    @InjectView(R.id.get_order_info_btn)
    Button getOrderInfoBtn;
    @InjectView(R.id.goods_list_fg)
    FrameLayout goodsListFg;
    @InjectView(R.id.hejiyunfei_et)
    EditText hejiyunfeiEt;
    //回扣输入框
    @InjectView(R.id.hui_kou_et)
    EditText huiKouEt;
    //回单备注输入框
    @InjectView(R.id.huidan_beizhu_et)
    EditText huidanBeizhuEt;
    @InjectView(R.id.huidan_fenshu_et)
    EditText huidanFenshuEt;
    @InjectView(R.id.huidan_lin)
    LinearLayout huidanLin;
    @InjectView(R.id.huidan_number_et)
    EditText huidanNumberEt;
    @InjectView(R.id.huifu_et)
    EditText huifuEt;
    @InjectView(R.id.huohao_sp)
    Spinner huohaoSp;
    @InjectView(R.id.huoming_cha_tv)
    TextView huomingChaTv;
    //货名输入框
    @InjectView(R.id.huoming_et)
    EditText huomingEt;

    //件数输入框
    @InjectView(R.id.jian_shu_et)
    EditText jianShuEt;
    @InjectView(R.id.jifang_name_et)
    EditText jifangNameEt;
    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;
    @InjectView(R.id.jifang_zj_et)
    EditText jifangZjEt;
    @InjectView(R.id.ji_fang_di_zhi_et)
    EditText jiFangDiZhiEt;
    @InjectView(R.id.kai_hu_hang_et_sp)
    Spinner kaiHuHangEt;
    @InjectView(R.id.print_menu_btn)
    Button printMenuBtn;
    @InjectView(R.id.riqi_tv)
    TextView riqiTv;
    @InjectView(R.id.save_btn)
    Button saveBtn;
    @InjectView(R.id.save_print_btn)
    Button savePrintBtn;
    @InjectView(R.id.zuofei_btn)
    Button zuoFeiBtn;
    @InjectView(R.id.shou_fang_sj_et)
    EditText shouFangSjEt;
    @InjectView(R.id.start_station_et)
    TextView shouHuowangDianTv;// 收货网点
    //到站网点
    @InjectView(R.id.end_station_sp)
    TextView daoZhanWangdianTv;
    @InjectView(R.id.song_huo_cb)
    CheckBox songHuoCb;

    @InjectView(R.id.shou_fang_jin_ban_ren_cha_tv)
    TextView shouFangJinBanRenChaTv;
    @InjectView(R.id.shou_fang_jin_ban_ren_et)
    EditText shouFangJinBanRenEt;
    @InjectView(R.id.shoufang_addr_et)
    EditText shoufangAddrEt;
    @InjectView(R.id.shoufang_name_et)
    EditText shoufangNameEt;
    @InjectView(R.id.shoufang_zuo_ji_et)
    EditText shoufangZuoJiEt;
    //送货费输入框
    @InjectView(R.id.songhuofee_et)
    EditText songhuofeeEt;
    @InjectView(R.id.songhuofee_sp)
    AppCompatSpinner songhuofeeSp;
    //套数输入框
    @InjectView(R.id.tao_shu_et)
    EditText taoShuEt;
    @InjectView(R.id.tifu_et)
    EditText tifuEt;
    //体积输入框
    @InjectView(R.id.tiji_et)
    EditText tijiEt;
    @InjectView(R.id.wu_hui_dan_cb)
    CheckBox wuHuiDanCb;

    @InjectView(R.id.xianfu_et)
    EditText xianfuEt;

    @InjectView(R.id.yuejie_et)
    EditText yuejieEt;
    //运费输入框
    @InjectView(R.id.yunfei_et)
    EditText yunfeiEt;
    @InjectView(R.id.zhidanfee_et)
    TextView zhidanfeeEt;
    //重量输入框
    @InjectView(R.id.zhongliang_et)
    EditText zhongliangEt;
    //中转费输入框
    @InjectView(R.id.zhongzhuan_et)
    EditText zhongzhuanEt;
    @InjectView(R.id.daozhan_fujia_tv)
    TextView daozhanFujiaTv;

    @InjectView(R.id.bao_zhuang_sp)
    AppCompatSpinner baoZhuangSp;
    @InjectView(R.id.riqi_lin)
    LinearLayout riqiLin;
    @InjectView(R.id.mdd_lin)
    LinearLayout mddLin;
    @InjectView(R.id.mu_di_di_et)
    EditText muDiDiEt;
    @InjectView(R.id.mu_di_di_cha_tv)
    TextView muDiDiChaTv;
    //结算单位
    @InjectView(R.id.jie_suan_dan_wei_sp)
    Spinner jieSuanDanWeiSp;
    @InjectView(R.id.fukuan_type_lin)
    LinearLayout fukuanTypeLin;
    @InjectView(R.id.end_station_more_tv)
    TextView daoZhanWangDianMoreTv;
    @InjectView(R.id.dan_jia_lin)
    LinearLayout dan_jia_lin;
    @InjectView(R.id.yunfei_lin)
    LinearLayout yunfeiLin;
    @InjectView(R.id.ji_fang_name_cha_tv)
    TextView jiFangNameChaTv;
    @InjectView(R.id.fa_huo_ren_sj_cha_tv)
    TextView fa_huo_ren_sj_cha_tv;
    @InjectView(R.id.fa_huo_ren_zj_cha_tv)
    TextView fa_huo_ren_zj_cha_tv;
    @InjectView(R.id.hui_kou_lin)
    LinearLayout hui_kou_lin;
    @InjectView(R.id.song_huo_fee_lin)
    LinearLayout song_huo_fee_lin;
    @InjectView(R.id.zongshou_lin)
    LinearLayout zongshou_lin;
    @InjectView(R.id.shou_dong_fee_cb)
    CheckBox shou_dong_fee_cb;
    @InjectView(R.id.bao_xian_e_lin)
    LinearLayout bao_xian_e_lin;
    @InjectView(R.id.bao_xian_e_sp)
    AppCompatSpinner huowuJiazhiSp;
    //保险额输入框
    @InjectView(R.id.bao_xian_e_et)
    EditText huowuJiazhiEt;
    @InjectView(R.id.shou_fang_qing_tv)
    TextView shou_fang_qing_tv;
    @InjectView(R.id.ji_fang_qing_tv)
    TextView ji_fang_qing_tv;

    @InjectView(R.id.shou_fang_sj_pb)
    ProgressBar shouFangSjPb;
    @InjectView(R.id.shou_fang_sj_cha_tv)
    TextView shou_fang_sj_cha_tv;
    @InjectView(R.id.shou_fang_cha_tv)
    TextView shou_fang_cha_tv;
    @InjectView(R.id.dao_zhan_kai_zhi_sp)
    AppCompatSpinner dao_zhan_kai_zhi_sp;
    @InjectView(R.id.fa_zhan_kai_zhi_sp)
    AppCompatSpinner fa_zhan_kai_zhi_sp;
    @InjectView(R.id.dao_zhan_kai_zhi_et)
    EditText dao_zhan_kai_zhi_et;
    @InjectView(R.id.fa_zhan_kai_zhi_et)
    EditText fa_zhan_kai_zhi_et;

    @InjectView(R.id.fa_huo_ren_et)
    TextView fa_huo_ren_et_cha_tv;

    @InjectView(R.id.zhuan_zhang_ka_hao_et)
    EditText zhuanZhangKaHaoEt;
    @InjectView(R.id.zhuan_zhang_hu_ming_et)
    EditText zhuanZhangHuMingEt;
    @InjectView(R.id.zhuan_zhang_hu_ming_cha_tv)
    TextView zhuanZhangHuMingChaTv;
    @InjectView(R.id.song_huo_qu_yu)
    Spinner songHuoQuYu;
    @InjectView(R.id.fa_huo_qu_yu)
    Spinner faHuoQuYu;
    @InjectView(R.id.huohao_tv)
    EditText huohaoTv;
    @InjectView(R.id.huo_ming_lin)
    LinearLayout huoMingLin;
    @InjectView(R.id.huohao_lin)
    LinearLayout huohaoLin;
    private ProgressDialog proressDialog; // 提示框
    /**
     * One helper per printer family, chosen by printTypeId or printBQTypeId. All except
     * gpPrinterUtils are built in onCreate on the main thread. gpPrinterUtils is built on a
     * background thread, so it can still be null right after the screen opens.
     */
    private YRPrinterUtils yrPrinterUtils;
    private XPrinterUtils xPrinterUtils;
    private ZKPrinterUtils ZKPrinterUtils;
    private GpPrinterUtils gpPrinterUtils;
    private NewZkPrinterUtils ziCoxPrinter;

    private MyCustomDialog confirmSaveAnPrintDialog;
    private MyCustomDialog confirmSaveDialog;

    /**
     * Action after a successful save: 0 only saves, 1 opens the waybill print dialog, and 2 opens
     * the label range dialog. The confirm dialogs and the print buttons set it just before calling
     * saveYunDan, and saveOrderInfoSuccess reads it once the server answers.
     */
    private int printKey = 0;
    // Selects which printer utility handles the print job
    private int printTypeId;
    /**
     * Label printer type, read apart from the waybill printer type, so waybills and labels can be
     * routed to different printer families by printYunDanAction and printBQAction.
     */
    private int printBQTypeId;
    /**
     * Copy counts typed in the print dialog. printTypeControl accepts each only when it is at
     * least 1 and no more than the stored default count.
     */
    private int printYunDanFenShu = 1;
    private int printBiaoQianFenShu = 1;

    /**
     * Spinner position i maps to payment id "1".."6" in the payment listener. Position 5 ("自定义")
     * shows the per-type panel and leaves the five amounts to the user. Every other position puts
     * the whole total into a single field. fillWxOrder selects a position by matching the order's
     * text against this array.
     */
    private String[] fuKuanNameArry = {"到付", "现付", "月结", "回单付", "代中扣", "自定义"};
    /**
     * Position 0 marks the cargo number as generated, showing "自动生成" and locking the box, for new
     * orders. Position 1 lets the user type a number. The chosen position is sent as shkdzdhhzt.
     */
    private String[] huoHaoType = {"自动", "手工"};
    /**
     * Collection-type choices. initEvent starts the spinner on "现金" unless
     * LocalDataUtils.getIsWangZhuan is true, and an edited order selects position 0 when its
     * stored text contains "网转". The save sends the selected text.
     */
    private String[] daishouType = {"网转", "现金"};

    /**
     * Filled together in one loop by getHuoMingListSuccess, so index i of huanSuanArr, huomingArr
     * and huomingIDArr describes the same goods type. showHuoMingDialog relies on that alignment.
     * They stay null until the goods-type answer arrives.
     */
    private String[] huanSuanArr;
    private String[] huomingArr;
    private String[] huomingIDArr;
    /**
     * Remark presets loaded under GET_SHOU_HUO_BEI_ZHU. While the array is null, tapping the
     * remark picker does nothing.
     */
    private String[] shouHuoBeiZhuArr;
    private String huoHao;
    private WXOrderHistoryBean wxBean;
    /**
     * The phone watchers are kept as fields so that a lookup result can detach them before writing
     * the phone back, which stops the write from starting a second lookup. The next touch attaches
     * them again.
     */
    private TextWatcher jifangTextWatcher;
    private TextWatcher shoufangTextWatcher;

    /**
     * Payment id "1".."6" of the current payment position. changeFuKuan and saveYunDan read it, so
     * the spinner listener sets it before calling changeFuKuan.
     */
    private String fuKuanFangShiId = "1";
    /**
     * 是否是编辑历史运单
     */
    private boolean isHistoryReture = false;

    /**
     * 运单id
     */
    private String yunDanId = "0";
    private String riqi2 = "";
    /**
     * Label range handed to printBQAction. start is zero-based, being the typed first label minus
     * 1, while end is the typed last label. Labels 3 to 7 become start 2 and end 7, a count of 5.
     */
    private int start = 0;
    private int end = 0;
    private RGPrinterUtils rgPrinterUtils;
    /**
     * Past freight rows for the receiver's mobile. Each getInfoWithShouHuoKey answer replaces the
     * rows, and onYunFeiClick shows them.
     */
    private List<YunFeiListBean> yunFeeList = new ArrayList<>();
    /**
     * Gates the history print dialogs outside print-only mode. It turns true only when a save
     * answers with jieguo 2, and the two print buttons reset it to false before each save.
     */
    private boolean isSaveSuccess = false;
    /**
     * Whole-number percentage from the chosen destination station. The freight watcher sets the
     * extra fee to freight * rate / 100 in integer arithmetic.
     */
    private int daozhanFuJiaFeeLv = 0;
    private SoundUtils soundUtils;
    /**
     * Fee types read from local settings in formatWuhuoJiazhiTypeSongHuoFeeType. Each bean list
     * runs parallel to its ...ShowList of "shuoming" labels, so one spinner position indexes both
     * lists.
     */
    private List<FeeRetureBean> songhuoFeeTypeList = new ArrayList<>();
    private List<FeeRetureBean> huowuJiaZhiTypeList = new ArrayList<>();
    private List<String> songhuoFeeTypeShowList = new ArrayList<>();
    private List<String> huowujiazhiTypeShowList = new ArrayList<>();

    /**
     * Per-thousand rate of a rate-type insurance choice (leiXing 0). It is 0.0 for fixed, none or
     * custom choices, and while it stays 0 the goods-value watcher does not recompute the
     * insurance fee.
     */
    private Double baoFeeLv = 0.0;
    private ArrayAdapter<String> baozhuangAdapter;
    /**
     * Stays empty until a print-info fetch returns. print_menu_btn treats a null piece count as
     * "nothing fetched yet".
     */
    private PrinterBean printerBean = new PrinterBean();
    //特殊标记，用于控制是否实时追踪输入框变化
    private boolean isShouFangAddtextWatcher = false;
    /**
     * Guards against adding the sender phone watcher twice. fillJiOtherInfo resets it after
     * detaching the watcher.
     */
    private boolean isJiFangAddtextWatcher = false;
    /**
     * 仅仅是打印
     */
    private boolean isJustPrint = false;


    //结算单位
    private ArrayAdapter<String> jiesuanDanWeiAdapter;

    /**
     * Settlement-unit names and ids in step. getJieSuanDanWei puts the "请选择" placeholder with id
     * "" at index 0.
     */
    private List<String> jiesuanDanWeiArr = new ArrayList<>();
    private List<String> jiesuanDanWeiIDArr = new ArrayList<>();

    /**
     * 结算单位id
     */
    private String jieSuanDanWeiId = "";

    /**
     * Packaging names and ids in step. They are filled only when an edited waybill has exactly one
     * goods row, with "请选择" and id "0" at index 0.
     */
    private List<String> baozhuangArr = new ArrayList<>();
    private List<String> baozhuangIdArr = new ArrayList<>();
    private String baozhuangId = "";
    /**
     * Customer ids of the chosen receiver and sender. "0" means the party was typed by hand. An id
     * that decodes above 0 locks that party's fields through changeShouHuorenInput and
     * changeFaHuorenInput.
     */
    private String shouhuorenId = "0";
    private String fahuorenId = "0";
    /**
     * Bank names from local data. Banks are always selected by matching a name against this list,
     * never by id.
     */
    private List<String> yingHangList = new ArrayList<>();

    /**
     * Goods-type id used in the rate query and sent in the single-row goods entry.
     */
    private String nowHMID = "";
    /**
     * Becomes true on the first touch of the price-unit spinner. Before that, selections made by
     * code, as in getOrderWithIdSuccess, do not overwrite the loaded price.
     */
    private boolean isCanSet = false;
    /**
     * Delivery-area names and ids in step. Index 0 is always the "请选择" placeholder with id "0",
     * added by initSHQU.
     */
    private List<String> songHuoQuYuArr = new ArrayList<>();
    private List<String> songHuoQuYuIDArr = new ArrayList<>();
    //收货渠道
    private ArrayAdapter<String> songHuoQuYuAdapter;
    private String songHuoQuYuId = "0";
    private List<String> faHuoQuYuArr = new ArrayList<>();
    private List<String> faHuoQuYuIDArr = new ArrayList<>();
    //发货渠道
    //发货区域适配器
    private ArrayAdapter<String> faHuoQuYuAdapter;
    /**
     * Bumped on each area request. An answer whose captured number no longer matches belongs to an
     * older station choice and is dropped.
     */
    private int faHuoQuYuSeq, songHuoQuYuSeq;
    private String faHuoQuYuId = "0";
    /**
     * True when a WeChat order came with the intent. onCreate then schedules fillWxOrder after the
     * spinners have made their first reports.
     */
    private boolean isWxReTure = false;

    // Recalculates the freight whenever the watched input changes
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            getAutoYunFei();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
    };

    /**
     * Conversion value of the chosen goods type. NumberUtils.toInt falls back to 1 for a missing
     * or non-integer value. It is sent in the single-row goods entry.
     */
    private int huanSuan = 1;
    private double jianShuDanJia = 0.0;
    private double tiJiDanJia = 0.0;
    private double zhongLiangDanJia = 0.0;
    private double taoShuDanJia = 0.0;
    /**
     * Minimum freight. getAutoYunFei never writes a freight below it, whichever unit is selected.
     */
    private double qiBuJia = 0.0;

    /**
     * Same behaviour as textWatcher, attached only to the set-count field.
     */
    private TextWatcher textWatcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            getAutoYunFei();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shkd);
        // Views must be injected before any init method touches them.
        ButterKnife.inject(this);
        // Starts empty so that the save can call length() before any edited waybill has loaded.
        goodsListArr = new JSONArray();
        iRequest = getRequest();
        soundUtils = new SoundUtils(this);
        proressDialog = new ProgressDialog(this);
        yrPrinterUtils = new YRPrinterUtils(this);
        xPrinterUtils = new XPrinterUtils(this);
        ZKPrinterUtils = new ZKPrinterUtils(LaunchOrderActivity.this);
        ziCoxPrinter = new NewZkPrinterUtils(this);
        // Both printer types are read once here, so a changed printer setting applies the next
        // time this screen opens.
        printTypeId = PrinterControl.getPrinterType(this);
        printBQTypeId = PrinterControl.getBQPrinterType(this);
        rgPrinterUtils = new RGPrinterUtils(this);
        // Sound setup and the GP printer helper are created off the main thread. Any use of
        // gpPrinterUtils before this thread finishes finds it null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();
                gpPrinterUtils = new GpPrinterUtils(LaunchOrderActivity.this);
            }
        }).start();

        // Order matters here. initData fills the fee-type and bank lists before initEvent wraps
        // them in adapters, so no change notice is needed. initFram adds the goods fragment that
        // clearData and getOrderWithIdSuccess look up by tag.
        initData();
        initFram();
        initEvent();
        // After initEvent, whose adapters the payment and bank spinners need, and after the spinners' first reports (the
        // delivery-fee one blanks the fee, and with it 送货): this view's post is queued when the window attaches, before
        // the first layout, in which the spinners queue their reports; the second post is queued after those.
        if (isWxReTure) {
            songhuofeeSp.post(new Runnable() {
                @Override
                public void run() {
                    songhuofeeSp.post(new Runnable() {
                        @Override
                        public void run() {
                            fillWxOrder();
                        }
                    });
                }
            });
        }
    }

    /**
     * Insurance counts as enabled only when the stored flag text equals "1". The flag is re-read
     * on every call, so the watchers always see the current setting.
     */
    private boolean haveBaoFee() {
        String baofee = LocalDataUtils.getkqbf(this);
        return baofee.equals("1");
    }

    private void initFram() {
        // The fragment is added under the tag "GoodListFragment". executePendingTransactions makes
        // it findable by that tag at once.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.goods_list_fg, GoodListFragment
                .newInstance(true, false), "GoodListFragment").commit();
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // gpPrinterUtils may be null if its background construction has not finished.
        if (gpPrinterUtils != null) {
            gpPrinterUtils.close();
        }
        soundUtils.release();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Each time the screen stops, the YR helper and the zpSDK connection are closed on a
        // background thread, so the main thread never waits for the printers.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (yrPrinterUtils != null) {
                    yrPrinterUtils.closePrinter();
                }
                zpSDK.zp_close();
            }
        }).start();


    }


    private void changeFuKuan() {
        // Position 5 is the custom split: only the per-type panel is shown, and typed amounts are
        // kept. Any other choice zeroes all five fields and moves the whole total into the one
        // matching fuKuanFangShiId. For example, a total of 131 with id "2" gives xianfu 131 and 0
        // in the rest.
        if (fukuanFangshiSp.getSelectedItemPosition() == 5) {
            fukuanTypeLin.setVisibility(View.VISIBLE);
        } else {
            // Read before the fields are zeroed. Each write to tifuEt fires its watcher, which
            // refreshes the arrival total.
            String jJFee = hejiyunfeiEt.getText().toString();
            xianfuEt.setText("0");
            yuejieEt.setText("0");
            huifuEt.setText("0");
            daizhongkouEt.setText("0");
            tifuEt.setText("0");
            if (fuKuanFangShiId.equals("1")) {// "到付"
                tifuEt.setText("" + jJFee);
            } else if (fuKuanFangShiId.equals("2")) {// "现付"
                xianfuEt.setText("" + jJFee);
            } else if (fuKuanFangShiId.equals("3")) {// "月结"
                yuejieEt.setText("" + jJFee);
            } else if (fuKuanFangShiId.equals("4")) {// "回单付"
                huifuEt.setText("" + jJFee);
            } else if (fuKuanFangShiId.equals("5")) {// "代中扣"
                daizhongkouEt.setText("" + jJFee);
            }
            fukuanTypeLin.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back goes through the close dialog, which sets result 1 before finishing.
        showCloseDialog();
    }

    /**
     * One tap sets the goods name, conversion value and goods id from the same index, then asks
     * the server for that goods type's rates.
     */
    private void showHuoMingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择货物类型");
        builder.setItems(huomingArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectItemIndex) {
                if (huomingEt != null) {
                    String huomingText = huomingArr[selectItemIndex];
                    huomingEt.setText(huomingText);
                    huanSuan = NumberUtils.toInt(huanSuanArr[selectItemIndex], 1);
                    nowHMID = huomingIDArr[selectItemIndex];
                    huomingEt.setText(huomingText);
                    getYunJia(nowHMID);

                }
            }
        });
        builder.show();
    }

    /**
     * Rates depend on the sending station, the destination station, both phones as currently typed
     * and the goods type. They are queried once per goods-type pick, so later edits to those
     * inputs keep the rates fetched here.
     */
    private void getYunJia(String HuoMingId) {
        String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=getyunjia&fzid=" + faHuoWangDianId + "&dzid=" + daozhanId +
                "&fhrsj=" + jifangSjEt.getText().toString() + "&shrsj=" + shouFangSjEt.getText().toString() + "&hmid=" + HuoMingId;
        Log.d("url", url);

        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // All five rates and the minimum are stored, even when zero. Only the price
                    // box for the selected unit changes, and only for a positive rate, so a zero
                    // rate keeps the typed price. Positions 0..3 are pieces, weight, volume and
                    // sets, in the order of the unit adapter.
                    jianShuDanJia = jsonObject.getDouble("jianshudanjia");
                    tiJiDanJia = jsonObject.getDouble("tijidanjia");
                    zhongLiangDanJia = jsonObject.getDouble("zhongliangdanjia");
                    taoShuDanJia = jsonObject.getDouble("taoshudanjia");
                    qiBuJia = jsonObject.getDouble("qibujia");

                    int i = danjiaTypeSp.getSelectedItemPosition();
                    if (i == 0) {
                        if (jianShuDanJia > 0) {
                            danjiaEt.setText(jianShuDanJia + "");
                        }
                    } else if (i == 1) {
                        if (zhongLiangDanJia > 0) {
                            danjiaEt.setText(zhongLiangDanJia + "");
                        }
                    } else if (i == 2) {
                        if (tiJiDanJia > 0) {
                            danjiaEt.setText(tiJiDanJia + "");
                        }
                    } else if (i == 3) {
                        if (taoShuDanJia > 0) {
                            danjiaEt.setText(taoShuDanJia + "");
                        }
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

	private void initEvent() {
		// The manual-freight box appears only with permission "522". Checking it enables typing in
		// the freight box.
		shou_dong_fee_cb.setVisibility(PermissionUtils.checkPermission("522")?View.VISIBLE:View.GONE);
		shou_dong_fee_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				yunfeiEt.setEnabled(b);
				CustomToast.showToast("当前为"+(b?"手动运费":"自动运费"));
			}
		});
		shouFangJinBanRenChaTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoad("加载中...");
				// Searches customers of type lx=4 by the typed receiving agent, scoped by
				// settlement unit and destination station. The answer goes to
				// onShouFangInfoSuccess: one hit fills the receiver, several open a picker.
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&lx=4&key=" + Uri.encode(shouFangJinBanRenEt.getText().toString()) + "&parentid=" +jieSuanDanWeiId+ "&wdid=" + daozhanId;
				Log.d("url", url);
				OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback(){

					@Override
					public void onError(Exception e) {
						dissLoad();
					}

					@Override
					public void onResponse(String result) {
						dissLoad();
						onShouFangInfoSuccess(result);
					}
				});
			}

		});
		// The adapters wrap the same list objects that the fetch methods refill, so a
		// notifyDataSetChanged after each refill is enough to update a spinner.
		jiesuanDanWeiAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, jiesuanDanWeiArr);
		jieSuanDanWeiSp.setAdapter(jiesuanDanWeiAdapter);
		jieSuanDanWeiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Position 0 is the placeholder, so choosing it sends an empty settlement-unit id.
				jieSuanDanWeiId = jiesuanDanWeiIDArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		baozhuangAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, baozhuangArr);
		baoZhuangSp.setAdapter(baozhuangAdapter);
		baoZhuangSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Position 0 gives the placeholder id "0".
				baozhuangId = baozhuangIdArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// The document and service fees come from local settings when their switches read "1".
		// Their watchers add them into the total.
		if (LocalDataUtils.getkqzdf(this).equals("1")) {
		 	zhidanfeeEt.setText(LocalDataUtils.getzdfje(this));
		}

		if (LocalDataUtils.getkqfwf(this).equals("1")) {
			fuWuFeeEt.setText(LocalDataUtils.getfwfje(this));
		}
		// The insurance fee box is editable only when insurance is enabled. The insurance-type
		// listener can lock it again.
		baofeeEt.setEnabled(haveBaoFee());
		songHuoQuYuAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, songHuoQuYuArr);
		songHuoQuYu.setAdapter(songHuoQuYuAdapter);
		songHuoQuYu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				songHuoQuYuId = songHuoQuYuIDArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		faHuoQuYuAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, faHuoQuYuArr);
		faHuoQuYu.setAdapter(faHuoQuYuAdapter);
		faHuoQuYu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				faHuoQuYuId = faHuoQuYuIDArr.get(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		ArrayAdapter<String> danjiaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"件数单价","重量单价","体积单价","套数单价"});
		danjiaTypeSp.setAdapter(danjiaAdapter);
		// Only a real touch arms isCanSet. A setSelection made while loading a waybill therefore
		// leaves the loaded price alone.
		danjiaTypeSp.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				isCanSet = true;
				return false;
			}
		});
		danjiaTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (isCanSet) {
					// Also attaches the freight watcher to the price box, so writing the new price
					// below recomputes the freight at once.
					danjiaEt.removeTextChangedListener(textWatcher);
					danjiaEt.addTextChangedListener(textWatcher);
					if (i == 0) {
						if (jianShuDanJia>0)
							danjiaEt.setText(""+jianShuDanJia);
					} else if (i == 1) {
						if (zhongLiangDanJia>0)
							danjiaEt.setText(""+zhongLiangDanJia);
					} else if (i == 2) {
						if (tiJiDanJia>0)
							danjiaEt.setText(""+tiJiDanJia);
					} else if (i == 3) {
						if (taoShuDanJia>0)
							danjiaEt.setText(""+taoShuDanJia);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// Pieces, volume, weight and price each attach the freight watcher on their first touch.
		// Edits made by code before then leave the freight unchanged.
		jianShuEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				jianShuEt.removeTextChangedListener(textWatcher);
				jianShuEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		tijiEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				tijiEt.removeTextChangedListener(textWatcher);
				tijiEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		zhongliangEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				zhongliangEt.removeTextChangedListener(textWatcher);
				zhongliangEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		danjiaEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				danjiaEt.removeTextChangedListener(textWatcher);
				danjiaEt.addTextChangedListener(textWatcher);
				return false;
			}
		});
		taoShuEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				taoShuEt.removeTextChangedListener(textWatcher1);
				taoShuEt.addTextChangedListener(textWatcher1);
				return false;
			}
		});
		huomingChaTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showHuoMingDialog();
			}
		});
		// The extra-fee box is editable only with permission "419". The freight watcher still
		// rewrites the fee from the station percentage whenever the freight changes.
		fujiafeeEt.setEnabled(PermissionUtils.checkPermission("419"));
		// A checked box shows huidanLin. The save sends shkdhuidanzhuangtai 1 when the box is
		// checked and 0 otherwise.
		wuHuiDanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isHasHuiDan) {
				if (isHasHuiDan) {
					huidanLin.setVisibility(View.VISIBLE);
				} else {
					huidanLin.setVisibility(View.GONE);
				}
			}
		});

		ArrayAdapter<String> kaihuhangadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, yingHangList);
		kaiHuHangEt.setAdapter(kaihuhangadapter);


		//送货费类型
		ArrayAdapter<String> songhuofeeadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, songhuoFeeTypeShowList);
		songhuofeeSp.setAdapter(songhuofeeadapter);
		// A type labelled "自定义" unlocks the fee for typing; this check comes before the position-0
		// test. Position 0 clears and locks the fee. Other types compute it once, when selected,
		// from the current pieces (leiXing 1) or as a percentage of the freight (leiXing 0). Later
		// changes to pieces or freight do not recompute it.
		songhuofeeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if(songhuoFeeTypeList.get(i).getShuoMing().equals("自定义")){
					songhuofeeEt.setEnabled(true);
				}else if (i==0){
					songhuofeeEt.setEnabled(false);
					songhuofeeEt.setText("");
				}else{
					songhuofeeEt.setEnabled(false);
					if(songhuoFeeTypeList.get(i).getLeiXing() == 1){
						// Fee is pieces times the rate, truncated to int. For example, 10 pieces
						// at 2.5 gives 25.
						songhuofeeEt.setText(""+(int)(StringUtils.decode(jianShuEt.getText().toString())*(songhuoFeeTypeList.get(i).getFeeLv())));
					}else if(songhuoFeeTypeList.get(i).getLeiXing() == 0){
						// Fee is freight times the rate divided by 100, truncated to int. For
						// example, freight 300 at 5 gives 15.
						songhuofeeEt.setText(""+(int)(StringUtils.decode(yunfeiEt.getText().toString())*(songhuoFeeTypeList.get(i).getFeeLv())/100));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		//获取保险费类型
		ArrayAdapter<String> huowujiazhiadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, huowujiazhiTypeShowList);
		huowuJiazhiSp.setAdapter(huowujiazhiadapter);
		// Acts only when insurance is enabled. Id "-1" unlocks the fee for typing and id "0"
		// clears and locks it. Any other type locks the fee: leiXing 1 uses its rate as a fixed
		// fee, and leiXing 0 charges a per-thousand rate on the goods value.
		huowuJiazhiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (haveBaoFee()) {
					// Reset first, so the goods-value watcher recomputes only when a rate-type
					// choice sets a new rate below.
					baoFeeLv = 0.0;
					if(huowuJiaZhiTypeList.get(i).getId().equals("-1")){
						baofeeEt.setEnabled(true);
					}else if(huowuJiaZhiTypeList.get(i).getId().equals("0")){
						baofeeEt.setEnabled(false);
						baofeeEt.setText("");
					}else{
						if (huowuJiaZhiTypeList.get(i).getLeiXing()==1) {
							baofeeEt.setText(""+(int)(huowuJiaZhiTypeList.get(i).getFeeLv()*1));
						} else if (huowuJiaZhiTypeList.get(i).getLeiXing()==0){
							baoFeeLv=huowuJiaZhiTypeList.get(i).getFeeLv();
							// Per-thousand rate: goods value 5000 at rate 3 gives 5000 * 3 / 1000
							// = 15.
							int baofei = (int) (StringUtils.decode(huowuJiazhiEt.getText().toString()) * huowuJiaZhiTypeList.get(i).getFeeLv() / 1000);
							// Below 1 the fee falls back to the rate itself, passed to
							// StringUtils.decode as text. For example, value 200 at rate 3 gives
							// 0.6, which truncates to 0 and triggers the fallback.
							if (baofei < 1) {
								baofei= StringUtils.decode(""+huowuJiaZhiTypeList.get(i).getFeeLv());
							}
							baofeeEt.setText("" +baofei);
						}
						baofeeEt.setEnabled(false);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		proressDialog.setMessage("加载中");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, fuKuanNameArry);
		fukuanFangshiSp.setAdapter(adapter);
		// Sets the payment id before changeFuKuan, which reads it. When the must-have-receipt
		// setting is on, choosing position 3 ("回单付") also checks wuHuiDanCb.
		fukuanFangshiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				String[] fukuanFangshiIds = {"1", "2", "3", "4", "5", "6"};
				fuKuanFangShiId = fukuanFangshiIds[i];
				changeFuKuan();
				if (LocalDataUtils.getMustHaveHuidan(LaunchOrderActivity.this)) {
					if (i == 3) {
						wuHuiDanCb.setChecked(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// The chosen sending station replaces faHuoWangDianId. The sending-area list is then reset
		// to its placeholder and reloaded for that station, with nothing preselected.
		shouHuowangDianTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DaoZhanAddressDialog newFragment = new DaoZhanAddressDialog();
				newFragment.isFaZhan=true;
				newFragment.show(getSupportFragmentManager(), "AUTO_MODE");
				newFragment.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
					@Override
					public void onConfirm(String wangdianTel, String wangdianName, String jiezhan, String sheng, String shi, String wangdianId) {
						shouHuowangDianTv.setText(wangdianName);
						faHuoWangDianId = wangdianId;
						getFaHuoQuYuWithId(faHuoWangDianId,"");
					}

					@Override
					public void onMultiSelect(List<ChildAdd> selectlist1) {
					}
				});

			}
		});
		ArrayAdapter<String> huohaoAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, huoHaoType);
		huohaoSp.setAdapter(huohaoAdapter);
		// For an edited waybill, position 1 only unlocks the loaded number and never clears it.
		// For a new order, position 0 shows "自动生成" and locks the box, while position 1 clears the
		// box for typing.
		huohaoSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (isHistoryReture) {
					if (i==1) {
						huohaoTv.setEnabled(true);
					} else {
						huohaoTv.setEnabled(false);
					}
				} else {
					if (i==0) {
						huohaoTv.setText("自动生成");
						huohaoTv.setEnabled(false);
					} else {
						huohaoTv.setText("");
						huohaoTv.setEnabled(true);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});


		ArrayAdapter<String> daishouAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, daishouType);
		daishouTypeSp.setAdapter(daishouAdapter);
		// The collection type starts on "现金" unless the stored setting prefers "网转".
		if (!LocalDataUtils.getIsWangZhuan(this)) {
			daishouTypeSp.setSelection(1);
		}
		jiFangNameChaTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The settlement unit and sending station are captured at click time. The answer
				// returns through iRequest as getJiFangInfoWithName, whereas the receiver searches
				// use OkHttpManager directly.
				String jieSuanDanweiId = jieSuanDanWeiId;
				String faHuoWangDianIdtemp = faHuoWangDianId;
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&tiaojian=mohu&key=" + Uri.encode(jifangNameEt.getText().toString()) + "&parentid=" +jieSuanDanweiId+ "&wdid=" + faHuoWangDianIdtemp;
				Log.d("url", url);
				showLoad("加载中...");
				iRequest.getStringRequestNormal(url,getJiFangInfoWithName);
			}

		});

		shou_fang_cha_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoad("加载中...");
				// Fuzzy search (tiaojian=mohu) by receiver name, scoped to the destination
				// station. It uses the same one-hit, several-hits and no-hit handling as the agent
				// search.
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&tiaojian=mohu&key=" + Uri.encode(shoufangNameEt.getText().toString()) + "&parentid=" +jieSuanDanWeiId+ "&wdid=" + daozhanId;
				Log.d("url", url);
				OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback(){

					@Override
					public void onError(Exception e) {
						dissLoad();
					}

					@Override
					public void onResponse(String result) {
						dissLoad();
						onShouFangInfoSuccess(result);
					}
				});
			}

		});
		shou_fang_sj_cha_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLoad("加载中...");
				// Same fuzzy search, keyed by the receiver's mobile. The key is not passed through
				// Uri.encode, unlike the two name searches.
				final String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this) + "&x=kehuchazhao&tiaojian=mohu&key=" + shouFangSjEt.getText().toString() + "&parentid=" +jieSuanDanWeiId+ "&wdid=" + daozhanId;
				Log.d("url", url);
				OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback(){

					@Override
					public void onError(Exception e) {
						dissLoad();
					}

					@Override
					public void onResponse(String result) {
						dissLoad();
						onShouFangInfoSuccess(result);
					}
				});
			}

		});
		// Goods types and remark presets load once per screen. Their pickers show entries only
		// after these answers arrive.
		getHuoMingList();
		getShouHuoBeizhu();
		inputEvent();
		// The clear buttons unlock and blank that party's fields and reset its customer id to "0".
		shou_fang_qing_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeShouHuorenInput(shouhuorenId,true);
			}
		});
		ji_fang_qing_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeFaHuorenInput(fahuorenId,true);
			}
		});
	}

    private void getJieSuanDanWei() {
        // Called from getOrderWithIdSuccess after jieSuanDanWeiId has been set, so the refilled
        // spinner can select the waybill's unit. With any jieguo other than 1 the list stays
        // unchanged.
        String url = UrlConfig.getAllUrl(this) + "&x=getjsdw";
        Log.d("url", url);
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("jieguo") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("shujustrx");
                        jiesuanDanWeiIDArr.clear();
                        jiesuanDanWeiArr.clear();
                        jiesuanDanWeiIDArr.add("");
                        jiesuanDanWeiArr.add("请选择");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            jiesuanDanWeiIDArr.add(item.getString("jsdwid"));
                            jiesuanDanWeiArr.add(item.getString("mingcheng"));
                        }
                        jiesuanDanWeiAdapter.notifyDataSetChanged();
                        int selectpos = ArrUtils.getInListPos(jiesuanDanWeiIDArr, jieSuanDanWeiId);
                        jieSuanDanWeiSp.setSelection(selectpos);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 1 resets the sending-area list and 2 the delivery-area list, each to a single placeholder
     * with id "0". Other values do nothing. The null checks let it run before the adapters exist.
     */
    private void initSHQU(int fati) {
        if (fati == 1) {
            faHuoQuYuArr.clear();
            faHuoQuYuIDArr.clear();
            faHuoQuYuIDArr.add("0");
            faHuoQuYuArr.add("请选择");
            if (faHuoQuYuAdapter != null) {
                faHuoQuYuAdapter.notifyDataSetChanged();
            }

        } else if (fati == 2) {
            songHuoQuYuArr.clear();
            songHuoQuYuIDArr.clear();
            songHuoQuYuIDArr.add("0");
            songHuoQuYuArr.add("请选择");
            if (songHuoQuYuAdapter != null) {
                songHuoQuYuAdapter.notifyDataSetChanged();
            }
        }

    }

    private void getSongHuoQuYuWithId(String id, String songhuoquyuId) {
        // The list is cleared first, so the spinner shows only the placeholder until the answer
        // arrives. songhuoquyuId is the id to reselect; callers pass "" when nothing should be
        // preselected.
        initSHQU(2);
        // Only the answer for the station asked last fills its list.
        final int seq = ++songHuoQuYuSeq;
        String url = UrlConfig.getAllUrl(this) + "&x=getquyu&sswdid=" + id;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String data) {
                // Drops answers for a station that is no longer the latest one asked for.
                if (seq != songHuoQuYuSeq) return;
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        songHuoQuYuArr.add(item.getString("mingcheng"));
                        songHuoQuYuIDArr.add(item.getString("id"));
                    }
                    if (songHuoQuYuAdapter != null) {
                        songHuoQuYuAdapter.notifyDataSetChanged();
                    }

                    int selectpos = ArrUtils.getInListPos(songHuoQuYuIDArr, songhuoquyuId);
                    songHuoQuYu.setSelection(selectpos);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getFaHuoQuYuWithId(String id, String fahuoquyuId) {
        // Mirror of getSongHuoQuYuWithId for the sending-area list, with its own counter, so the
        // two lists never drop each other's answers.
        initSHQU(1);
        // Only the answer for the station asked last fills its list.
        final int seq = ++faHuoQuYuSeq;
        String url = UrlConfig.getAllUrl(this) + "&x=getquyu&sswdid=" + id;
        OkHttpManager.getAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String data) {
                if (seq != faHuoQuYuSeq) return;
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        faHuoQuYuArr.add(item.getString("mingcheng"));
                        faHuoQuYuIDArr.add(item.getString("id"));
                    }
                    if (faHuoQuYuAdapter != null) {
                        faHuoQuYuAdapter.notifyDataSetChanged();
                    }

                    int selectpos = ArrUtils.getInListPos(faHuoQuYuIDArr, fahuoquyuId);
                    faHuoQuYu.setSelection(selectpos);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showLoad(String msg) {
        // One ProgressDialog is reused everywhere. showLoad and saveYunDan change its message, and
        // saveYunDan also makes it non-cancelable, so later shows keep those settings.
        if (proressDialog == null) {
            proressDialog = new ProgressDialog(this);
        }
        proressDialog.setMessage(msg);
        proressDialog.show();
    }

    private void dissLoad() {
        if (proressDialog != null && proressDialog.isShowing()) {
            proressDialog.dismiss();
        }
    }

    /**
     * One hit fills the receiver directly and several hits open the picker with isShouFang true.
     * No hits show "未查到数据". A parse failure is only printed.
     */
    private void onShouFangInfoSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("shuju");
            if (jsonArray.length() == 1) {
                JSONObject item = jsonArray.getJSONObject(0);
                KeHuInfoBean keHuInfoBean = new Gson().fromJson(item.toString(), KeHuInfoBean.class);
                fillShouOtherInfo(keHuInfoBean);
            } else if (jsonArray.length() > 1) {
                List<KeHuInfoBean> keHuInfoBeanList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    KeHuInfoBean keHuInfoBean = new Gson().fromJson(item.toString(), KeHuInfoBean.class);
                    keHuInfoBeanList.add(keHuInfoBean);
                }
                showJiFangInfoListDialog(keHuInfoBeanList, true);
            } else {
                CustomToast.showToast("未查到数据");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getShouHuoBeizhu() {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=getshbz";
        iRequest.getStringRequest(url, GET_SHOU_HUO_BEI_ZHU);
    }

    private void inputEvent() {
        // Recomputes a rate-type insurance fee on each change of the goods value, using the same
        // below-1 fallback to the selected type's rate as the insurance spinner.
        huowuJiazhiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (baoFeeLv > 0 && haveBaoFee()) {
                    String value = huowuJiazhiEt.getText().toString();
                    int baofee = (int) (StringUtils.decode(value) * baoFeeLv / 1000);
                    if (baofee < 1) {
                        baofee = StringUtils.decode(huowuJiaZhiTypeList.get(huowuJiazhiSp.getSelectedItemPosition()).getFeeLv() + "");
                    }
                    baofeeEt.setText(baofee + "");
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
                // At exactly 11 characters after trimming, two lookups run. The customer record
                // fills name, landline and address, and the past-freight list feeds onYunFeiClick.
                // The progress bar shows until the customer answer or an error.
                if (shouFangSjEt.getText().toString().trim().length() == 11) {
                    shouFangSjPb.setVisibility(View.VISIBLE);
                    getInfoWithPhoneNum(shouFangSjEt.getText().toString().trim(), GetShouFangInfoWithPhoneNum);
                    getInfoWithShouHuo(shouFangSjEt.getText().toString().trim());
                }
            }
        };
        shouFangSjEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isShouFangAddtextWatcher) {
                    shouFangSjEt.addTextChangedListener(shoufangTextWatcher);
                    isShouFangAddtextWatcher = true;
                }
                return false;
            }
        });
        shoufangZuoJiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The landline lookup runs only while the mobile is shorter than 11 characters,
                // and only for 8 or 11 characters. Its answer fills just the receiver name.
                if (shouFangSjEt.getText().toString().trim().length() < 11) {
                    if (shoufangZuoJiEt.getText().toString().trim().length() == 11 || shoufangZuoJiEt.getText().toString().trim().length() == 8) {
                        getInfoWithZuoJiNum(shoufangZuoJiEt.getText().toString().trim(), getShouFangInfoWithZjKey);
                    }
                }
            }
        });

        jifangTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 11 characters the sender record is looked up. Its answer fills name,
                // landline, account holder, card number and address.
                if (jifangSjEt.getText().toString().trim().length() == 11) {
                    getJFInfoWithPhoneNum(jifangSjEt.getText().toString().trim(), GetJIFangInfoWithPhoneNum);
                }
            }
        };
        jifangSjEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isJiFangAddtextWatcher) {
                    jifangSjEt.addTextChangedListener(jifangTextWatcher);
                    isJiFangAddtextWatcher = true;
                }
                return false;
            }

        });
        jifangZjEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the sender's landline. The answer fills name, account holder and
                // card number.
                if (jifangSjEt.getText().toString().trim().length() < 11) {
                    if (jifangZjEt.getText().toString().trim().length() == 11 || jifangZjEt.getText().toString().trim().length() == 8) {
                        getJFInfoWithZuoJiNum(jifangZjEt.getText().toString().trim(), getJiFangInfoWithZjKey);
                    }
                }
            }
        });
        hejiyunfeiEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change of the total is spread again into the payment fields. Only the
                // custom choice, position 5, keeps hand-entered amounts.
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
                // The extra, service and document fees feed the total.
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
        zhidanfeeEt.addTextChangedListener(new TextWatcher() {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Refreshes the total, then rewrites the extra fee from the station percentage in
                // integer arithmetic: freight 250 at 3% gives 750 / 100 = 7. A freight of 0 or
                // less blanks the fee. The extra fee's own watcher then refreshes the total once
                // more.
                refreshHejiYunFee();
                int yunfei = StringUtils.decode(yunfeiEt.getText().toString());
                String faceStr = "";
                if (yunfei > 0) {
                    faceStr = yunfei * daozhanFuJiaFeeLv / 100 + "";
                }
                fujiafeeEt.setText(faceStr);


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        daishouEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With insurance on, a positive collection amount is copied into the goods value.
                // That write triggers the goods-value watcher, which recomputes a rate-type
                // insurance fee.
                if (haveBaoFee() && StringUtils.decode(daishouEt.getText().toString()) > 0) {
                    huowuJiazhiEt.setText(daishouEt.getText().toString());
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A positive delivery fee checks songHuoCb, and zero or blank unchecks it. The
                // service mode the save sends, "送货" or "自提", therefore follows the fee.
                refreshHejiYunFee();
                if (StringUtils.decode(songhuofeeEt.getText().toString().trim()) > 0) {
                    songHuoCb.setChecked(true);
                } else {
                    songHuoCb.setChecked(false);

                }


            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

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

    }

    /**
     * Arrival total = collection + advance + pay-on-arrival, each passed through
     * StringUtils.decode. For example, values decoding to 500, 0 and 131 give 631.
     */
    private void refreshDaoZhanZongShou() {
        String daishouStr = daishouEt.getText().toString().trim();
        String dianfuStr = dianfuEt.getText().toString().trim();
        String tifuStr = tifuEt.getText().toString().trim();
        int sum = StringUtils.decode(daishouStr) + StringUtils.decode(dianfuStr) + StringUtils.decode(tifuStr);
        daozhanzongshouEt.setText(sum + "");

    }

    /**
     * Total = freight + delivery + insurance + extra + service + document fees. For example, 100,
     * 20, 5, 3, 2 and 1 give 131. Writing the total fires its watcher, which runs changeFuKuan.
     */
    private void refreshHejiYunFee() {
        String yunfeiStr = yunfeiEt.getText().toString().trim();
        String songhuoStr = songhuofeeEt.getText().toString().trim();
        String baofeeStr = baofeeEt.getText().toString().trim();
        String fujiafeeStr = fujiafeeEt.getText().toString().trim();
        String fuwufeeStr = fuWuFeeEt.getText().toString().trim();
        String zhidanfeeStr = zhidanfeeEt.getText().toString().trim();
        int hejiyunfei = StringUtils.decode(yunfeiStr) + StringUtils.decode(songhuoStr) + StringUtils.decode(baofeeStr) +
                StringUtils.decode(fujiafeeStr) + StringUtils.decode(fuwufeeStr) + StringUtils.decode(zhidanfeeStr);
        hejiyunfeiEt.setText(hejiyunfei + "");
    }

    private void getInfoWithShouHuo(String shouhuoPhone) {
        // Past-freight lookup by receiver mobile. Its answer replaces yunFeeList.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=czyfbytel&shrsj=" + shouhuoPhone;
        iRequest.getStringRequest(url, getInfoWithShouHuoKey);
    }

    private void getHuoMingList() {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=gethm";
        iRequest.getStringRequest(url, GetHuoMingListKey);
    }

    /**
     * 查询客户信息
     */
    private void getInfoWithPhoneNum(String phoneNum, int key) {
        // lx=1 searches by mobile. Receiver searches are scoped to the destination station, while
        // the sender variant below uses the sending station. Both pass the chosen settlement unit.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=1&key=" + phoneNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 查询客户信息
     */
    private void getJFInfoWithPhoneNum(String phoneNum, int key) {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=1&key=" + phoneNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 查询客户信息
     */
    private void getInfoWithZuoJiNum(String zuojiNum, int key) {
        // lx=2 searches by landline, with the same scoping as the mobile searches.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=2&key=" + zuojiNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + daozhanId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 查询客户信息
     */
    private void getJFInfoWithZuoJiNum(String zuojiNum, int key) {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=kehuchazhao&lx=2&key=" + zuojiNum + "&parentid=" + jieSuanDanWeiId + "&wdid=" + faHuoWangDianId;
        iRequest.getStringRequest(url, key);
    }

    /**
     * 获取目的地
     */
    private void getMddList() {
        // Destinations for the current destination station. The answer opens a picker in
        // responseSuccess.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=mdd&dzwdid=" + daozhanId;
        iRequest.getStringRequest(url, GetMddListKey);
    }

    /**
     * An "id" extra means an existing waybill. It is loaded under GetOrderInfoByIdKey, the pieces
     * and cargo number lock, and the "print" extra may switch on print-only mode. Without the
     * extra the form starts as a new order and may carry a WeChat order.
     */
    private void initData() {
        //是编辑历史运单
        if (getIntent().getStringExtra("id") != null) {
            //是否是仅打印
            if (getIntent().hasExtra("print")) {
                isJustPrint = getIntent().getBooleanExtra("print", false);

            }
            isHistoryReture = true;
            yunDanId = getIntent().getStringExtra("id");
            String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=yundanedit&id=" + yunDanId;
            Log.d("url", url);
            // The progress dialog shown here is closed in responseSuccess for this key or in
            // responseError.
            iRequest.getStringRequest(url, GetOrderInfoByIdKey);
            proressDialog.setMessage("加载中...");
            proressDialog.show();
            jianShuEt.setEnabled(false);
            getOrderInfoBtn.setVisibility(View.VISIBLE);
            riqiLin.setVisibility(View.VISIBLE);
            huohaoTv.setEnabled(false);
            huohaoSp.setEnabled(false);
            printMenuBtn.setVisibility(View.GONE);

        } else {
            printMenuBtn.setVisibility(View.VISIBLE);
            savePrintBtn.setVisibility(View.VISIBLE);
            isHistoryReture = false;
            shouHuowangDianTv.setEnabled(true);
            shouHuowangDianTv.setAlpha(1);
            daoZhanWangdianTv.setEnabled(true);
            daoZhanWangdianTv.setAlpha(1);
            jianShuEt.setEnabled(true);
            getOrderInfoBtn.setVisibility(View.GONE);
            riqiLin.setVisibility(View.GONE);
            huohaoSp.setEnabled(true);
            // 微信订单开单: the order comes as "wxBean" and fills the new waybill (fillWxOrder)
            wxBean = (WXOrderHistoryBean) getIntent().getSerializableExtra("wxBean");
            isWxReTure = wxBean != null;
        }
        // formatFaHuoWangdian reads isHistoryReture, so it must run after the branch above has set
        // it.
        formatFaHuoWangdian();

        // These lists are filled before initEvent wraps them in adapters, so the spinners see them
        // without a change notice.
        formatWuhuoJiazhiTypeSongHuoFeeType();

        getYHData();

        // Print-only mode locks every input and hides the void and save buttons. Only the print
        // paths stay usable.
        if (isJustPrint) {
            shouHuowangDianTv.setEnabled(false);
            daoZhanWangdianTv.setEnabled(false);
            songHuoQuYu.setEnabled(false);
            muDiDiEt.setEnabled(false);
            shouFangSjEt.setEnabled(false);
            shouFangSjEt.setEnabled(false);
            shouFangSjEt.setEnabled(false);
            shoufangZuoJiEt.setEnabled(false);
            shoufangNameEt.setEnabled(false);
            shoufangAddrEt.setEnabled(false);

            jifangSjEt.setEnabled(false);
            jifangZjEt.setEnabled(false);
            jifangNameEt.setEnabled(false);
            zhuanZhangHuMingEt.setEnabled(false);
            zhuanZhangKaHaoEt.setEnabled(false);

            huomingEt.setEnabled(false);
            jianShuEt.setEnabled(false);
            zhongliangEt.setEnabled(false);
            tijiEt.setEnabled(false);
            taoShuEt.setEnabled(false);
            danjiaEt.setEnabled(false);
            yunfeiEt.setEnabled(false);
            songhuofeeEt.setEnabled(false);
            huowuJiazhiEt.setEnabled(false);
            baofeeEt.setEnabled(false);
            dianfuEt.setEnabled(false);
            daishouEt.setEnabled(false);
            huiKouEt.setEnabled(false);
            zhongzhuanEt.setEnabled(false);
            fujiafeeEt.setEnabled(false);

            fuWuFeeEt.setEnabled(false);
            zhidanfeeEt.setEnabled(false);
            hejiyunfeiEt.setEnabled(false);
            wuHuiDanCb.setEnabled(false);
            songHuoCb.setEnabled(false);
            fukuanFangshiSp.setEnabled(false);
            beizhuEt.setEnabled(false);
            huidanBeizhuEt.setEnabled(false);
            beizhuChaTv.setEnabled(false);

            zuoFeiBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form from the WeChat order wxBean: sender, receiver, stations, goods and payment.
     */
    private void fillWxOrder() {
        // Runs after initEvent, so the selections made here fire the spinner listeners: the
        // payment position sets the payment id and moves the total. Ids missing from the order
        // fall back to "0" or "".
        jifangNameEt.setText(wxBean.getFhr());
        jifangSjEt.setText(wxBean.getFhrshouji());
        jifangZjEt.setText(wxBean.getFhrzuoji());
        jiFangDiZhiEt.setText(wxBean.getFhrdizhi());
        fa_huo_ren_et.setText(wxBean.getFhjbr());
        zhuanZhangHuMingEt.setText(wxBean.getShkdfhrhm());
        zhuanZhangKaHaoEt.setText(wxBean.getShkdfhrkh());
        // The bank is matched by name against the locally stored list.
        kaiHuHangEt.setSelection(ArrUtils.getInListPos(yingHangList, wxBean.getKaihuhang()));
        fahuorenId = wxBean.getFhrid() == null ? "0" : wxBean.getFhrid();
        shoufangNameEt.setText(wxBean.getShr());
        shouFangSjEt.setText(wxBean.getShrshouji());
        shoufangZuoJiEt.setText(wxBean.getShrzuoji());
        shoufangAddrEt.setText(wxBean.getShrdizhi());
        shouFangJinBanRenEt.setText(wxBean.getShjbr());
        shouHuowangDianTv.setText(wxBean.getFazhan());
        // Station ids are taken as given. The area lists are not reloaded for them here.
        faHuoWangDianId = wxBean.getShwdid();
        daoZhanWangdianTv.setText(wxBean.getDaozhan());
        daozhanId = wxBean.getDzwdid();
        huomingEt.setText(wxBean.getHuoming());
        nowHMID = wxBean.getHmid() == null ? "" : wxBean.getHmid();
        jianShuEt.setText(wxBean.getJianshu());
        zhongliangEt.setText(wxBean.getZhongliang());
        tijiEt.setText(wxBean.getTiji());
        baozhuangId = wxBean.getBaozhuangID() == null ? "" : wxBean.getBaozhuangID();
        daishouEt.setText(wxBean.getHuokuan());
        fukuanFangshiSp.setSelection(ArrUtils.getInListPos(fuKuanNameArry, wxBean.getFukuanfangshi()));
        songHuoCb.setChecked("送货".equals(wxBean.getFwfs()));
        jieSuanDanWeiId = wxBean.getJsdwid() == null ? "" : wxBean.getJsdwid();
        beizhuEt.setText(wxBean.getShkdbeizhu());
        huidanBeizhuEt.setText(wxBean.getHuidanbeizhu());
    }

    private void getYHData() {
        // Cleared first, so a repeated call does not duplicate names. A parse error keeps the
        // names read before it.
        yingHangList.clear();
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getYingHangListData(this));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);
                yingHangList.add(firstJso.getString("mingcheng"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 格式化货物价值类型和送货费类型
     */
    private void formatWuhuoJiazhiTypeSongHuoFeeType() {
        try {
            // Each parse block stands alone: an error stops reading that list but keeps its
            // earlier entries, and the other list still loads.
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getSongHuoFeeTypeData(this));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);

                FeeRetureBean feeRetureBean = new FeeRetureBean();
                feeRetureBean.setId(firstJso.getString("id"));
                feeRetureBean.setFeeLv(firstJso.getDouble("feilv"));
                feeRetureBean.setLeiXing(firstJso.getInt("leixing"));
                feeRetureBean.setShuoMing(firstJso.getString("shuoming"));
                songhuoFeeTypeList.add(feeRetureBean);

                songhuoFeeTypeShowList.add(firstJso.getString("shuoming"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getHuowuJiazhiTypeData(this));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);

                FeeRetureBean feeRetureBean = new FeeRetureBean();
                feeRetureBean.setId(firstJso.getString("id"));
                feeRetureBean.setFeeLv(firstJso.getDouble("feilv"));
                feeRetureBean.setLeiXing(firstJso.getInt("leixing"));
                feeRetureBean.setShuoMing(firstJso.getString("shuoming"));
                huowuJiaZhiTypeList.add(feeRetureBean);

                huowujiazhiTypeShowList.add(firstJso.getString("shuoming"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 格式化发货网点数据
     */
    private void formatFaHuoWangdian() {
        // Flattens each group's "wdlist" into ChildAdd rows but uses only their count. For a new
        // order, at least one station enables the picker and preloads the default station name and
        // id; no stations grey the picker out at half alpha.
        List<ChildAdd> wangDianList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(LocalDataUtils.getFaHuoWangDianList(this));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject firstJso = jsonArray.getJSONObject(i);
                JSONArray childArr = firstJso.getJSONArray("wdlist");
                for (int j = 0; j < childArr.length(); j++) {
                    JSONObject childJso = childArr.getJSONObject(j);

                    ChildAdd child = new ChildAdd();
                    child.setName(childJso.getString("mc"));
                    child.setId(childJso.getString("id"));
                    child.setFl(childJso.getString("fjfl"));
                    wangDianList.add(child);
                }
            }

            if (!isHistoryReture) {
                if (wangDianList.size() >= 1) {
                    shouHuowangDianTv.setEnabled(true);
                    shouHuowangDianTv.setAlpha(1);
                    shouHuowangDianTv.setText(LocalDataUtils.getMoRenWangDianName(this));
                    faHuoWangDianId = LocalDataUtils.getMoRenWangDianId(this);
                } else {
                    shouHuowangDianTv.setEnabled(false);
                    shouHuowangDianTv.setAlpha(.5f);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseSuccess(String result, int id) {
        switch (id) {
            case GetMddListKey:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        final String[] items = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String mc = jsonArray.getString(i);
                            items[i] = mc;
                        }

                        //dialog参数设置
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("选择目的地")
                                .setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        muDiDiEt.setText(items[which]);
                                    }
                                });
                        builder.show();
                    } else {
                        CustomToast.showToast(this, "未查到数据", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case GetShouFangInfoWithPhoneNum:
                shouFangSjPb.setVisibility(View.INVISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // tiaoshu is the hit count, and only the first row is used. The name searches
                    // offer a picker instead.
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        shoufangNameEt.setText(jso.getString("mingcheng"));
                        shoufangZuoJiEt.setText(jso.getString("zuoji"));
                        shoufangAddrEt.setText(jso.getString("dizhi"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case GetJIFangInfoWithPhoneNum:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        jifangNameEt.setText(jso.getString("mingcheng"));
                        jifangZjEt.setText(jso.getString("zuoji"));
                        zhuanZhangHuMingEt.setText(jso.getString("huming"));
                        zhuanZhangKaHaoEt.setText(jso.getString("kahao"));
                        jiFangDiZhiEt.setText(jso.getString("dizhi"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case GetHuoMingListKey://获取货名列表成功
                getHuoMingListSuccess(result);
                break;
            case GetOrderInfoByIdKey:
                // Closes the progress dialog shown by initData, then fills the form from the
                // waybill.
                proressDialog.dismiss();
                getOrderWithIdSuccess(result);
                break;
            case ZuoFeiYunDanKey:
                proressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On jieguo 1 the success sound plays and the screen closes 500 ms later; on
                    // any other value the failure sound plays. Either way the server's miaoshu is
                    // shown.
                    if (jsonObject.getInt("jieguo") == 1) {
                        soundUtils.playSound(SoundUtils.zuofeichenggong);
                        shoufangZuoJiEt.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        soundUtils.playSound(SoundUtils.zuofeishibai);
                    }
                    CustomToast.showToast(LaunchOrderActivity.this, jsonObject.getString("miaoshu"), Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                proressDialog.dismiss();
                break;
            case GET_SHOU_HUO_BEI_ZHU:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    shouHuoBeiZhuArr = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject firstJso = jsonArray.getJSONObject(i);
                        shouHuoBeiZhuArr[i] = firstJso.getString("mc");

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case Get_Single_Oredr_info:
                proressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("jieguo") == 1) {
                        String msg = jsonObject.getString("miaoshu");
                        // The server's <br> and </br> tags become newlines for the plain-text
                        // dialog.
                        String showMsg = msg.replace("<br>", "\n").replace("</br>", "\n");
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("运单详情");
                        builder.setCancelable(false);
                        builder.setMessage(showMsg);
                        builder.setNegativeButton("确定", null);
                        builder.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case getInfoWithShouHuoKey:
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Cleared before refilling, so the list reflects only the latest receiver
                    // mobile. A parse error partway keeps the rows read so far.
                    yunFeeList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject firstJso = jsonArray.getJSONObject(i);
                        YunFeiListBean listBean = new YunFeiListBean();
                        listBean.setHuoming(firstJso.getString("huoming"));
                        listBean.setJianshu(firstJso.getString("jianshu"));
                        listBean.setYunfei(firstJso.getString("yunfei"));
                        listBean.setDanjia(firstJso.getString("danjia"));
                        yunFeeList.add(listBean);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case getShouFangInfoWithZjKey:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        shoufangNameEt.setText(jso.getString("mingcheng"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case getJiFangInfoWithZjKey:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("tiaoshu") > 0) {
                        JSONObject jso = jsonObject.getJSONArray("shuju").getJSONObject(0);

                        jifangNameEt.setText(jso.getString("mingcheng"));
                        zhuanZhangHuMingEt.setText(jso.getString("huming"));
                        zhuanZhangKaHaoEt.setText(jso.getString("kahao"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("infdo", result);
                break;
            case getJiFangInfoWithName:
                // Same one, several or none handling as onShouFangInfoSuccess, but fills the
                // sender and opens the picker with isShouFang false.
                dissLoad();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("shuju");
                    if (jsonArray.length() == 1) {
                        JSONObject firstJso = jsonArray.getJSONObject(0);
                        fillJiOtherInfo(new Gson().fromJson(firstJso.toString(), KeHuInfoBean.class));
                    } else if (jsonArray.length() > 1) {
                        List<KeHuInfoBean> keHuInfoBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject firstJso = jsonArray.getJSONObject(i);
                            KeHuInfoBean keHuInfoBean = new Gson().fromJson(firstJso.toString(), KeHuInfoBean.class);
                            keHuInfoBeans.add(keHuInfoBean);
                        }
                        showJiFangInfoListDialog(keHuInfoBeans, false);
                    } else {
                        CustomToast.showToast("未查到数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by sender and receiver searches. Each row shows phone, name and agent, and the tapped
     * index picks the bean from the same list.
     */
    private void showJiFangInfoListDialog(List<KeHuInfoBean> keHuInfoBeanList, boolean isShouFang) {
        String[] numbers = new String[keHuInfoBeanList.size()];

        for (int i = 0; i < keHuInfoBeanList.size(); i++) {
            KeHuInfoBean kehu = keHuInfoBeanList.get(i);
            numbers[i] = kehu.getShouji() + "  " + kehu.getMingcheng() + " " + kehu.getJingbanren();
        }

        //dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(numbers, new DialogInterface.OnClickListener() {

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

    private void fillJiOtherInfo(KeHuInfoBean bean) {
        // The phone watcher is removed first so that writing the phone does not start another
        // lookup, and the flag reset lets the next touch attach it again. With an id above 0 the
        // sender fields are locked afterwards.
        jifangSjEt.removeTextChangedListener(jifangTextWatcher);
        isJiFangAddtextWatcher = false;
        jifangNameEt.setText(bean.getMingcheng());
        jifangSjEt.setText(bean.getShouji());
        zhuanZhangHuMingEt.setText(bean.getHuming());
        fa_huo_ren_et.setText(bean.getJingbanren());
        fahuorenId = bean.getId();
        changeFaHuorenInput(fahuorenId, false);
        zhuanZhangKaHaoEt.setText(bean.getKahao());
        jiFangDiZhiEt.setText(bean.getDizhi());
        jifangZjEt.setText(bean.getZuoji());
        fa_huo_ren_sfz_et.setText(bean.getShkdfhrsfz());
        int kaiHuHangPos = ArrUtils.getInListPos(yingHangList, bean.getKaihuhang());
        // The bank is selected only when the returned position is below the list size.
        if (kaiHuHangPos < yingHangList.size()) {
            kaiHuHangEt.setSelection(kaiHuHangPos);
        }
    }

    private void fillShouOtherInfo(KeHuInfoBean bean) {
        // Same detach-then-fill order as fillJiOtherInfo, for the receiver. The receiver fields
        // lock when the chosen id is above 0.
        shouFangSjEt.removeTextChangedListener(shoufangTextWatcher);
        isShouFangAddtextWatcher = false;
        shoufangNameEt.setText(bean.getMingcheng());
        shouFangSjEt.setText(bean.getShouji());
        shoufangAddrEt.setText(bean.getDizhi());
        shouFangJinBanRenEt.setText(bean.getJingbanren());
        shouhuorenId = bean.getId();
        changeShouHuorenInput(shouhuorenId, false);
    }

    @Override
    public void responseError(int action) {
        // The phone lookup hides its own progress bar. Every failure closes the shared progress
        // dialog.
        if (action == GetShouFangInfoWithPhoneNum) {
            shouFangSjPb.setVisibility(View.INVISIBLE);
        }

        proressDialog.dismiss();
    }

    /**
     * Returns the trimmed text, or "" for a null view.
     */
    private String getText(TextView tv) {
        if (tv != null)
            return tv.getText().toString().trim();
        else
            return "";
    }

    private void getAutoYunFei() {
        int djPos = danjiaTypeSp.getSelectedItemPosition();
        double danjia = NumberUtils.toDouble(getText(danjiaEt));
        double jian = NumberUtils.toDouble(getText(jianShuEt));
        double zhongliang = NumberUtils.toDouble(getText(zhongliangEt));
        double tiji = NumberUtils.toDouble(getText(tijiEt));
        double taoshu = NumberUtils.toDouble(getText(taoShuEt));

        double jianshuYun = danjia * jian;
        double zhongliangYun = danjia * zhongliang;
        double tijiYun = danjia * tiji;
        double taoyun = danjia * taoshu;

        //起步架比较
        jianshuYun = jianshuYun > qiBuJia ? jianshuYun : qiBuJia;
        zhongliangYun = zhongliangYun > qiBuJia ? zhongliangYun : qiBuJia;
        tijiYun = tijiYun > qiBuJia ? tijiYun : qiBuJia;
        taoyun = taoyun > qiBuJia ? taoyun : qiBuJia;
        if (djPos == 0) {
            yunfeiEt.setText(StringUtils.frindDouble(jianshuYun + ""));
            yunfeiEt.setSelection(StringUtils.frindDouble(jianshuYun + "").length());

        } else if (djPos == 1) {
            yunfeiEt.setText(StringUtils.frindDouble(zhongliangYun + ""));
            yunfeiEt.setSelection(StringUtils.frindDouble(zhongliangYun + "").length());
        } else if (djPos == 2) {
            yunfeiEt.setText(StringUtils.frindDouble(tijiYun + ""));
            yunfeiEt.setSelection(StringUtils.frindDouble(tijiYun + "").length());
        } else if (djPos == 3) {
            yunfeiEt.setText(StringUtils.frindDouble(taoyun + ""));
            yunfeiEt.setSelection(StringUtils.frindDouble(taoyun + "").length());
        }
    }

    /**
     * Resets the form for another entry. Text fields are blanked, spinners return to position 0,
     * both parties are unlocked with ids "0", and the goods fragment is given an empty list.
     */
    private void clearData() {
        daoZhanWangdianTv.setText("");
        muDiDiEt.setText("");
        jifangNameEt.setText("");
        jifangSjEt.setText("");
        jifangZjEt.setText("");
        jiFangDiZhiEt.setText("");
        zhuanZhangHuMingEt.setText("");
        zhuanZhangKaHaoEt.setText("");
        kaiHuHangEt.setSelection(0);
        shoufangNameEt.setText("");
        shouFangSjEt.setText("");
        shoufangZuoJiEt.setText("");
        jianShuEt.setText("");
        zhongliangEt.setText("");
        tijiEt.setText("");
        yunfeiEt.setText("");
        songhuofeeEt.setText("");
        baofeeEt.setText("");
        fukuanFangshiSp.setSelection(0);
        tifuEt.setText("");
        xianfuEt.setText("");
        huifuEt.setText("");
        yuejieEt.setText("");
        daizhongkouEt.setText("");
        daishouEt.setText("");
        dianfuEt.setText("");
        wuHuiDanCb.setChecked(false);
        huidanFenshuEt.setText("");
        huidanNumberEt.setText("");
        wuHuiDanCb.setChecked(false);
        beizhuEt.setText("");
        huidanBeizhuEt.setText("");
        daozhanFujiaTv.setText("");
        huowuJiazhiEt.setText("");
        zhongzhuanEt.setText("");
        huiKouEt.setText("");
        shoufangAddrEt.setText("");
        fuWuFeeEt.setText("");
        taoShuEt.setText("");
        huomingEt.setText("");
        shouhuorenId = "0";
        changeShouHuorenInput(shouhuorenId, true);
        fahuorenId = "0";
        changeFaHuorenInput(fahuorenId, true);

        GoodListFragment fg = (GoodListFragment) getSupportFragmentManager().findFragmentByTag("GoodListFragment");
        try {
            fg.setListDataAndNoti(new JSONArray("[]"), shou_dong_fee_cb.isChecked(),false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every field from an edited waybill. The setText calls fire the watchers wired in
     * initEvent, so totals and payment fields are recomputed from the loaded values as they
     * arrive.
     */
    private void getOrderWithIdSuccess(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.getString("id").equals("0")) {
                finish();
                CustomToast.showToast(jo.getString("miaoshu"));
            }

            // Both expense-category lists are fetched with the waybill's values, so each spinner
            // selects its category when the list arrives.
            getFaZhanKaiZhiType(jo.getString("fzkzlb"));
            getDaoZhanKaiZhiType(jo.getString("dzkzlb"));
            fa_huo_ren_et.setText(jo.getString("fhjbr"));
            fa_huo_ren_sj_et.setText(jo.getString("fhjbrsj"));
            fa_huo_ren_zuo_ji_et.setText(jo.getString("fhjbrzj"));
            fa_huo_ren_sfz_et.setText(jo.getString("fhjbrshenfenzheng"));
            fa_huo_ren_addr_et.setText(jo.getString("fhjbrdz"));

            fa_zhan_kai_zhi_et.setText(jo.getString("fzkz"));
            dao_zhan_kai_zhi_et.setText(jo.getString("dzkz"));
            jieSuanDanWeiId = jo.getString("jsdwid");
            int x = jo.getInt("laiyuanID");//1,2为新增，3为修改
            // When laiyuanID is 3 and shenhe is 0, the pieces become editable again. The same pair
            // later makes a multi-row goods list editable.
            if (x == 3) {
                int shenhe = jo.getInt("shenhe");
                if (shenhe == 0) {
                    jianShuEt.setEnabled(true);

                }
            }
            // Called after jieSuanDanWeiId is set, so the refilled list can select it.
            getJieSuanDanWei();
            int huidanStatus = jo.getInt("shkdhuidanzhuangtai");//0有回单，1无
            yunDanId = jo.getString("id");
            huoHao = jo.getString("shkdhuohao");
            riqi2 = jo.getString("shkdriqi2");
            riqiTv.setText(jo.getString("shkdriqi"));
            huohaoTv.setText(huoHao);
            shouHuowangDianTv.setText(jo.getString("shkdshwd"));
            faHuoWangDianId = jo.getString("shkdshwdid");
            faHuoQuYuId = jo.getString("fahuoquyu");
            // The saved area ids are passed along so each area list reselects them when it
            // arrives.
            getFaHuoQuYuWithId(faHuoWangDianId, faHuoQuYuId);
            daoZhanWangdianTv.setText(jo.getString("shkddzwd"));
            daozhanId = jo.getString("shkddzwdid");//到站网点的id
            songHuoQuYuId = jo.getString("songhuoquyu");
            getSongHuoQuYuWithId(daozhanId, songHuoQuYuId);
            muDiDiEt.setText(jo.getString("shkdmdd"));
            jifangNameEt.setText(jo.getString("shkdfhr"));
            jifangSjEt.setText(jo.getString("shkdfhrsj"));
            jifangZjEt.setText(jo.getString("shkdfhrzj"));
            zhuanZhangHuMingEt.setText(jo.getString("shkdfhrhm"));
            zhuanZhangKaHaoEt.setText(jo.getString("shkdfhrkh"));
            huomingEt.setText(jo.getString("shkdhuoming"));
            fa_huo_ren_sfz_et.setText(jo.getString("shkdfhrsfz"));


            shoufangNameEt.setText(jo.getString("shkdshr"));
            shouFangSjEt.setText(jo.getString("shkdshrsj"));
            shoufangZuoJiEt.setText(jo.getString("shkdshrzj"));

            jianShuEt.setText(jo.getString("shkdjianshu"));
            zhongliangEt.setText(jo.getString("shkdzhongliang"));
            tijiEt.setText(jo.getString("shkdtiji"));
            yunfeiEt.setText(jo.getString("shkdyunfei"));
            shoufangAddrEt.setText(jo.getString("shkdshrdz"));

            songhuofeeEt.setText(jo.getString("shkdsonghuofei"));
            baofeeEt.setText(jo.getString("shkdbaofei"));
            xinXiFeeEt.setText(jo.getString("xinxifei"));
            zhidanfeeEt.setText(jo.getString("zhidanfei"));
            hejiyunfeiEt.setText(jo.getString("shkdhejiyunfei"));
            // The stored payment id is 1-based while the spinner is 0-based: id "2" selects
            // position 1. The payment listener then moves the total as usual.
            fukuanFangshiSp.setSelection(StringUtils.decode(jo.getString("shkdfukuanid")) - 1);
            tifuEt.setText(jo.getString("shkdtifu"));
            xianfuEt.setText(jo.getString("shkdxianfu"));
            Log.d("str", xianfuEt.getText().toString() + ">>" + jo.getString("shkdxianfu"));
            huifuEt.setText(jo.getString("shkdhuifu"));
            yuejieEt.setText(jo.getString("shkdyuejie"));
            daizhongkouEt.setText(jo.getString("shkddaizhongkou"));
            daishouEt.setText(jo.getString("shkddaishouhuokuan"));
            dianfuEt.setText(jo.getString("shkddianfuhuokuan"));
            shouFangJinBanRenEt.setText(jo.getString("shjbr"));
            daozhanFuJiaFeeLv = jo.getInt("dzfjfl");
            huowuJiazhiEt.setText(jo.getString("hwjz"));
            // shkdzdhh is used directly as the number-mode position.
            huohaoSp.setSelection(jo.getInt("shkdzdhh"));
            huiKouEt.setText(jo.getString("shkdhuikou"));
            zhongzhuanEt.setText(jo.getString("shkdzzf"));
            fuWuFeeEt.setText(jo.getString("fuwufei"));
            taoShuEt.setText(jo.getString("taoshu"));


            if (jo.has("feiyongzidong")) {
                // 判断是否自动
                boolean isChecked = jo.getString("feiyongzidong").equalsIgnoreCase("1");
                shou_dong_fee_cb.setChecked(isChecked);
            }
            if (jo.getString("shkdzidongwangzhuanx").contains("网转")) {
                daishouTypeSp.setSelection(0);
            } else {
                daishouTypeSp.setSelection(1);
            }





            // Insurance and delivery-fee types are matched by id. When several match, the last one
            // wins. Each selection fires its listener, which can recompute or clear that fee.
            if (huowuJiaZhiTypeList.size()>0){
                for (int i=0;i<huowuJiaZhiTypeList.size();i++){
                    if (huowuJiaZhiTypeList.get(i).getId().equals(jo.getString("bffl"))){
                        huowuJiazhiSp.setSelection(i);
                        Log.d("tag",huowuJiazhiSp.getSelectedItem()+jo.getString("bffl"));
                    }
                }
            }
            if (songhuoFeeTypeList.size()>0){
                for (int i=0;i<songhuoFeeTypeList.size();i++){
                    if (songhuoFeeTypeList.get(i).getId().equals(jo.getString("shffl"))){
                        songhuofeeSp.setSelection(i);
                    }
                }
            }
            daozhanFujiaTv.setText("到站附加费" + daozhanFuJiaFeeLv + "%");
            if (huidanStatus == 1)//0有回单，1无
                wuHuiDanCb.setChecked(true);
            else
                wuHuiDanCb.setChecked(false);
            huidanNumberEt.setText(jo.getString("shkdhuidandanhao"));

            huidanFenshuEt.setText(jo.getString("shkdhuidanfenshu"));
            if (jo.getString("shkdfuwufangshizhuangtai").equals("送货")) {
                songHuoCb.setChecked(true);
            } else {
                songHuoCb.setChecked(false);
            }
            beizhuEt.setText(jo.getString("shkdbeizhu"));
            huidanBeizhuEt.setText(jo.getString("huidanbeizhu"));
            String hqmx = jo.getString("hqmx");
            JSONArray hqArr = new JSONArray(hqmx);


            GoodListFragment fg = (GoodListFragment) getSupportFragmentManager().findFragmentByTag("GoodListFragment");
            goodsListArr = new JSONArray(jo.getString("huominglist"));
            //获取起步价
            if (goodsListArr.length() == 1) {
                JSONObject liObj = goodsListArr.getJSONObject(0);
                qiBuJia = NumberUtils.toDouble(liObj.getString("qibujia"));
                jianShuDanJia = NumberUtils.toDouble(liObj.getString("jsdj"));
                zhongLiangDanJia = NumberUtils.toDouble(liObj.getString("zldj"));
                tiJiDanJia = NumberUtils.toDouble(liObj.getString("tjdj"));
                taoShuDanJia = NumberUtils.toDouble(liObj.getString("tsdj"));

                yunfeiEt.setText(liObj.getString("yunfei"));
                danjiaEt.setText(liObj.getString("danjia"));
                int djlx = NumberUtils.toInt(liObj.getString("djlx"));
                isCanSet = false;
                danjiaTypeSp.setSelection(djlx - 1);

                yunfeiEt.setText(jo.getString("shkdyunfei"));


                String baozhuangId = liObj.getString("baozhuangID");
                // The placeholder goes first, so list entry i sits at spinner position i + 1.
                baozhuangArr.add("请选择");
                baozhuangIdArr.add("0");
                try {
                    JSONArray jsonArr = new JSONArray(LocalDataUtils.getBaoZhuangListData(this));
                    int selectedBaozhuangPos = 0;
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject singleObj = jsonArr.getJSONObject(i);
                        baozhuangArr.add(singleObj.getString("mingcheng"));
                        baozhuangIdArr.add(singleObj.getString("id"));
                        if (baozhuangId.equals(singleObj.getString("id"))) {
                            selectedBaozhuangPos = i;
                        }
                    }
                    baozhuangAdapter.notifyDataSetChanged();
                    baoZhuangSp.setSelection(selectedBaozhuangPos + 1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Several rows show the goods fragment and hide the single-goods inputs. Rows are
            // editable only when laiyuanID is 3 and shenhe is 0.
            if (goodsListArr.length() > 1) {
                boolean ynEditable = false;
                if (x == 3 && jo.getInt("shenhe") == 0) {
                    ynEditable = true;
                }
                fg.setListDataAndNoti(goodsListArr, shou_dong_fee_cb.isChecked(),ynEditable);
                goodsListFg.setVisibility(View.VISIBLE);
                huoMingLin.setVisibility(View.GONE);
                dan_jia_lin.setVisibility(View.GONE);
            } else {
                goodsListFg.setVisibility(View.GONE);
                huoMingLin.setVisibility(View.VISIBLE);
                dan_jia_lin.setVisibility(View.GONE);
            }

            int bankPos = ArrUtils.getInListPos(yingHangList, jo.getString("kaihuhang"));
            kaiHuHangEt.setSelection(bankPos);

            jiFangDiZhiEt.setText(jo.getString("fhrdizhi"));
            // Ids above 0 lock the matching party's fields.
            shouhuorenId = jo.getString("shrid");
            fahuorenId = jo.getString("fhrid");
            changeShouHuorenInput(shouhuorenId, false);
            changeFaHuorenInput(fahuorenId, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * jieguo 0 means failure and 2 means success; any other value only shows the server message.
     * On success, the PrinterBean for the returned jieguoid is fetched, and printKey picks the
     * dialog that follows. With printKey 0 no dialog follows.
     */
    private void saveOrderInfoSuccess(String result) {
        try {
            proressDialog.dismiss();
            JSONObject jo = new JSONObject(result);
            if (jo.getInt("jieguo") == 0) {
                CustomToast.showToast(this, jo.getString("miaoshu"), Toast.LENGTH_SHORT);
                soundUtils.playSound(SoundUtils.baocunshibai);
            } else if (jo.getInt("jieguo") == 2) {
                xinXiFeeEt.setText(jo.getString("xinxifei"));
                isSaveSuccess = true;
                soundUtils.playSound(SoundUtils.baocunchenggong);
                HanYinPrinterUtils.printInfoAct(this, jo.getString("jieguoid"), new HanYinPrinterUtils.PrintInfoCallBack() {
                    @Override
                    public void onSuccess(PrinterBean bean) {
                        printerBean = bean;
                        if (printKey == 2) {
                            showHistoryPrintBiaoQianDialog();
                        } else if (printKey == 1) {
                            showConfirmSavePriintDialog();
                        }
                    }
                });
            } else
                CustomToast.showToast(this, jo.getString("miaoshu"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * GP, XIN_YE and HAN_YIN print on the calling thread. The other types print on a new thread
     * for each job, and a type that matches none of them prints nothing.
     */
    private void printYunDanAction(final int fenshu, final String title, final PrinterBean mPrintbean) {
        CustomToast.showToast(this, "打印中...", Toast.LENGTH_LONG);
        if (printTypeId == PrinterControl.PRINTER_TYPE_GP) {
            gpPrinterUtils.printYunDan(fenshu, mPrintbean);
        } else if (printTypeId == PrinterControl.PRINTER_TYPE_XIN_YE) {
            xPrinterUtils.printYundan(fenshu, title, mPrintbean);
        } else if (printTypeId == PrinterControl.PRINTER_TYPE_HAN_YIN) {
            HanYinPrinterUtils.printYunDan(this, fenshu, title, mPrintbean);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (printTypeId == PrinterControl.PRINTER_TYPE_341) {
                        ZKPrinterUtils.printYunDan(fenshu, title, mPrintbean);
                    } else if (printTypeId == PrinterControl.PRINTER_TYPE_351) {
                        yrPrinterUtils.printYunDan(fenshu, title,mPrintbean);
                    } else if (printTypeId == PrinterControl.PRINTER_TYPE_RG) {
                        rgPrinterUtils.printYunDan(fenshu, mPrintbean);
                    } else if (printTypeId == PrinterControl.PRINTER_TYPE_New_ZK) {
                        ziCoxPrinter.printYunDan(fenshu, mPrintbean);
                    }
                }
            }).start();

        }
    }

    /**
     * Returns true once a job has started. Copy counts must lie between 1 and the stored default
     * count; for example, a stored "2" refuses 3 copies. The checks run in a different order for
     * each action, which only changes which message appears first.
     */
    private boolean printTypeControl(String printType) {

        if (printType.equals("打印运单")) {
            if (printYunDanFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数必须大于0", Toast.LENGTH_SHORT);
                return false;
            }
            if (StringUtils.decode(LocalDataUtils.getTuoYunDanNum(this)) < printYunDanFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                return false;
            }

            printYunDanAction(printYunDanFenShu, "客", printerBean);
            return true;

        } else if (printType.equals("打印标签")) {

            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(this)) < printBiaoQianFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                return false;
            }
            if (printBiaoQianFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数必须大于0", Toast.LENGTH_SHORT);
                return false;
            }
            printBQAction(0, printBiaoQianFenShu, printerBean);
            return true;

        } else if (printType.equals("打印运单标签")) {
            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this)) < printBiaoQianFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                return false;
            }
            if (StringUtils.decode(LocalDataUtils.getTuoYunDanNum(this)) < printYunDanFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数不能大于默认份数", Toast.LENGTH_SHORT);
                return false;
            }
            if (printBiaoQianFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数必须大于0", Toast.LENGTH_SHORT);
                return false;
            }
            if (printYunDanFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数必须大于0", Toast.LENGTH_SHORT);
                return false;
            }
            // The waybill starts first. The labels follow 3 s later on a Timer thread, which
            // cancels itself after its single run.
            printYunDanAction(printYunDanFenShu, "客", printerBean);
            final Timer printTimer = new Timer();
            printTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    printBQAction(0, printBiaoQianFenShu, printerBean);
                    printTimer.cancel();
                }
            }, 3000);
            return true;
        }
        return false;
    }

    /**
     * The arrays are replaced only for a non-empty answer. An empty list keeps the previous
     * arrays, which may still be null.
     */
    private void getHuoMingListSuccess(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() > 0) {
                huomingArr = new String[jsonArray.length()];
                huomingIDArr = new String[jsonArray.length()];
                huanSuanArr = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    huomingArr[i] = jsonObject.getString("mc");
                    huomingIDArr[i] = jsonObject.getString("id");
                    huanSuanArr[i] = jsonObject.getString("huansuan");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.save_btn, R.id.cloce_btn, R.id.save_print_btn, R.id.print_menu_btn,
            R.id.beizhu_cha_tv, R.id.end_station_more_tv, R.id.end_station_sp, R.id.zhuan_zhang_hu_ming_cha_tv,
            R.id.mu_di_di_cha_tv
    })
    public void onClick(View view) {
        // Clicks bound through ButterKnife. The save actions pass through checkForm and a confirm
        // dialog before saveYunDan runs.
        switch (view.getId()) {
            case R.id.end_station_more_tv:
                // Takes the station name after the first ")": "(Co)Addr" gives "Addr". Text
                // without ")" sends an empty name to the contacts screen.
                String result = daoZhanWangdianTv.getText().toString().trim();
                if (result.length() > 0) {
                    String name = "";
                    if (result.contains(")")) {
                        name = result.substring(result.indexOf(")") + 1, result.length());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("wangdian", name);
                    intent.setClass(this, ContactsListActivity.class);
                    startActivity(intent);
                    CustomToast.showToast(this, name, Toast.LENGTH_SHORT);
                } else {
                    CustomToast.showToast(this, "请先选择网点", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.beizhu_cha_tv:
                if (shouHuoBeiZhuArr != null) {
                    AlertDialog.Builder mbuilder = new AlertDialog.Builder(LaunchOrderActivity.this);
                    mbuilder.setTitle("选择收货备注");
                    mbuilder.setItems(shouHuoBeiZhuArr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            beizhuEt.setText(shouHuoBeiZhuArr[which]);
                        }
                    });
                    mbuilder.show();
                }
                break;
            case R.id.zhuan_zhang_hu_ming_cha_tv:
                zhuanZhangHuMingEt.setText(jifangNameEt.getText().toString());
                break;
            case R.id.mu_di_di_cha_tv:
                getMddList();
                break;
            case R.id.end_station_sp:
                DaoZhanAddressDialog dialog = new DaoZhanAddressDialog();
                dialog.show(getSupportFragmentManager(), "AUTO_MODE");
                dialog.setOnFinishClickListener(new DaoZhanAddressDialog.OnFinishClickListener() {
                    @Override
                    public void onConfirm(String company, String address, String daozhanId, String feeLv, String contactId, String contactName) {
                        daoZhanWangdianTv.setText("(" + company + ")" + address);
                        LaunchOrderActivity.this.daozhanId = daozhanId;
                        daozhanFuJiaFeeLv = StringUtils.decode(feeLv);

                        if (daozhanFuJiaFeeLv > 0) {
                            daozhanFujiaTv.setText("到站附加费" + feeLv + "%");
                        } else {
                            daozhanFujiaTv.setText("");
                        }
                        getSongHuoQuYuWithId(LaunchOrderActivity.this.daozhanId,"");
                    }

                    @Override
                    public void onMultiSelect(List<ChildAdd> childrenData) {

                    }
                });
                break;
            case R.id.cloce_btn:
                showCloseDialog();
                break;
            case R.id.save_print_btn:
                // In print-only mode the saved waybill's print data is fetched by yunDanId and the
                // print dialog opens without saving. Otherwise the form is validated and
                // confirmed, then saved with printKey 1.
                if (isJustPrint) {
                    HanYinPrinterUtils.printInfoAct(this, yunDanId, new HanYinPrinterUtils.PrintInfoCallBack() {
                        @Override
                        public void onSuccess(PrinterBean bean) {
                            printerBean = bean;
                            showConfirmSavePriintDialog();
                        }
                    });
                } else {
                    if (checkForm()) {
                        showSavePrintConfirmDialog();
                    }
                }
                break;

            case R.id.print_menu_btn:
                //打印面单
                if (printerBean.getJianShu() != null) {
                    showConfirmSavePriintDialog();
                } else {
                    CustomToast.showToast(LaunchOrderActivity.this, "没有上单数据", Toast.LENGTH_SHORT);
                    return;
                }

                break;
            case R.id.save_btn:
                if (checkForm()) {
                    showConfirmDialog();
                }
                break;
        }
    }

    private void showPrintMenuDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LaunchOrderActivity.this);
        String[] actArr = {"打印上票", "关闭"};
        builder.setItems(actArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }

    private void showCloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LaunchOrderActivity.this);
        builder.setTitle("关闭");
        builder.setMessage("确认要关闭本窗口?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Result 1 is set before finishing, both here and from the close button.
                LaunchOrderActivity.this.setResult(1);
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Summarizes printerBean and offers three print actions. Waybill copies default to the stored
     * count. Label copies default to the stored count unless it exceeds the piece count: stored 5
     * with 3 pieces gives 3. Label requests above the piece count are refused before
     * printTypeControl runs.
     */
    private void showConfirmSavePriintDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("请确认你的打印信息");
        alertDialog.setCancelable(false);
        View optionsView = LayoutInflater.from(this).inflate(R.layout.confirm_printer_order, null);
        TextView info_tv = (TextView) optionsView.findViewById(R.id.info_tv);
        info_tv.setText("货号:" + printerBean.getHuoHao() + "\n" + "收货人:" + printerBean.getShouFangName() + "\n" +
                "户名:" + printerBean.getZhuanZhangKaHao() + printerBean.getZhuanZhanHuMing() + "\n" +
                "货名:" + printerBean.getHuoMing() + "\n" + "数量:" + printerBean.getJianShu());

        final EditText yundanNumEt = (EditText) optionsView.findViewById(R.id.yunDan_num_et);
        final EditText bioaQIanNumEt = (EditText) optionsView.findViewById(R.id.biaoqian_num_et);
        Button yunDanBtn = (Button) optionsView.findViewById(R.id.print_yundan_btn);
        Button biaoQianBtn = (Button) optionsView.findViewById(R.id.print_biaoqian_btn);
        Button yunDanBiaoQianBtn = (Button) optionsView.findViewById(R.id.print_yundan_biaoqian_btn);

        yundanNumEt.setText(LocalDataUtils.getTuoYunDanNum(this));

        String jianShuStr = printerBean.getJianShu();
        int jianShuNum = 0;
        if (jianShuStr != null) {
            if (jianShuStr.length() > 0) {
                if (StringUtils.decode(jianShuStr) > 0) {
                    jianShuNum = StringUtils.decode(jianShuStr);
                }
            }
        }

        if (LocalDataUtils.getBiaoQianNum(this).length() > 0) {
            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(this)) > jianShuNum) {
                bioaQIanNumEt.setText(jianShuStr);
            } else {
                bioaQIanNumEt.setText(LocalDataUtils.getBiaoQianNum(this));
            }
        } else {
            bioaQIanNumEt.setText(LocalDataUtils.getBiaoQianNum(this));
        }


        optionsView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        yunDanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yd_text = yundanNumEt.getText().toString().trim();
                printYunDanFenShu = StringUtils.decode(yd_text);
                printTypeControl("打印运单");
            }
        });
        biaoQianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int jianshuNum = StringUtils.decode(printerBean.getJianShu());
                String bq_text = bioaQIanNumEt.getText().toString().trim();
                printBiaoQianFenShu = StringUtils.decode(bq_text);
                if (printBiaoQianFenShu > jianshuNum) {
                    CustomToast.showToast(LaunchOrderActivity.this, "打印标签数不能大于件数", Toast.LENGTH_SHORT);
                } else {
                    printTypeControl("打印标签");
                }

            }
        });
        yunDanBiaoQianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int jianshuNum = StringUtils.decode(printerBean.getJianShu());
                String yd_text = yundanNumEt.getText().toString().trim();
                printYunDanFenShu = StringUtils.decode(yd_text);
                String bq_text = bioaQIanNumEt.getText().toString().trim();
                printBiaoQianFenShu = StringUtils.decode(bq_text);

                if (printBiaoQianFenShu > jianshuNum) {
                    CustomToast.showToast(LaunchOrderActivity.this, "打印标签数不能大于件数", Toast.LENGTH_SHORT);
                } else {
                    Log.d("run", ">>>>>>>+1");
                    printTypeControl("打印运单标签");
                }
            }
        });
        alertDialog.setView(optionsView);
        alertDialog.show();

    }

    /**
     * Shows the payment split (positive amounts only), the account holder and number, the arrival
     * total and the pieces. Confirming saves with printKey 1, so the waybill print dialog opens
     * after a successful save.
     */
    private void showSavePrintConfirmDialog() {
        confirmSaveAnPrintDialog = new MyCustomDialog(this);
        confirmSaveAnPrintDialog.setTitle("请确认你的订单信息");
        View optionsView = LayoutInflater.from(this).inflate(R.layout.confirm_order, null);
        TextView toUserNameTv = (TextView) optionsView.findViewById(R.id.to_user_name);
        TextView toAccountNumTv = (TextView) optionsView.findViewById(R.id.to_account_num);
        TextView goodsMoneyTv = (TextView) optionsView.findViewById(R.id.goods_money);
        TextView goodsNumTv = (TextView) optionsView.findViewById(R.id.goods_num);
        TextView feeTypeNumTv = (TextView) optionsView.findViewById(R.id.fee_type_num_tv);

        StringBuffer buffer = new StringBuffer();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        if (StringUtils.decode(tifuEt.getText().toString().trim()) > 0) {
            buffer.append("到付:" + tifuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(xianfuEt.getText().toString().trim()) > 0) {
            buffer.append("现付:" + xianfuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(yuejieEt.getText().toString().trim()) > 0) {
            buffer.append("月结:" + yuejieEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(huifuEt.getText().toString().trim()) > 0) {
            buffer.append("回单付:" + huifuEt.getText().toString().trim());
        }
        if (StringUtils.decode(daizhongkouEt.getText().toString().trim()) > 0) {
            buffer.append("代中扣:" + daizhongkouEt.getText().toString().trim());
        }
        feeTypeNumTv.setText(buffer);

        String zhuanzhanghuming = zhuanZhangHuMingEt.getText().toString().trim();
        if (zhuanzhanghuming.length() > 0) {
            toUserNameTv.setText("转账户名： " + zhuanzhanghuming);
        }
        String zhuanzhangkahao = zhuanZhangKaHaoEt.getText().toString().trim();
        if (zhuanzhangkahao.length() > 0) {
            toAccountNumTv.setText("账号： " + zhuanzhangkahao);
        }


        String daozhanzongshou = daozhanzongshouEt.getText().toString().trim();
        if (daozhanzongshou.length() > 0) {
            goodsMoneyTv.setText("到站总收： " + daozhanzongshou);
        }
        String jianshu = jianShuEt.getText().toString().trim();
        if (jianshu.length() > 0) {
            goodsNumTv.setText("数量： " + jianshu);
        }

        confirmSaveAnPrintDialog.setContentView(optionsView);
        confirmSaveAnPrintDialog.setBtnClickLitener("确认", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                confirmSaveAnPrintDialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {

                printKey = 1;
                saveYunDan();
                confirmSaveAnPrintDialog.dissmiss();
            }
        });
        confirmSaveAnPrintDialog.show();

    }

    /**
     * Same summary as showSavePrintConfirmDialog, but confirming saves with printKey 0, so no
     * print dialog follows.
     */
    private void showConfirmDialog() {
        confirmSaveDialog = new MyCustomDialog(this);
        confirmSaveDialog.setTitle("请确认你的订单信息");
        View v = LayoutInflater.from(this).inflate(R.layout.confirm_order, null);
        TextView toUserNameTv = (TextView) v.findViewById(R.id.to_user_name);
        TextView toAccountNumTv = (TextView) v.findViewById(R.id.to_account_num);
        TextView goodsMoneyTv = (TextView) v.findViewById(R.id.goods_money);
        TextView goodsNumTv = (TextView) v.findViewById(R.id.goods_num);
        TextView feeTypeNumTv = (TextView) v.findViewById(R.id.fee_type_num_tv);
        StringBuffer stringBuffer = new StringBuffer();
        if (stringBuffer.length() > 0) {
            stringBuffer.delete(0, stringBuffer.length());
        }
        if (StringUtils.decode(tifuEt.getText().toString().trim()) > 0) {
            stringBuffer.append("到付:" + tifuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(xianfuEt.getText().toString().trim()) > 0) {
            stringBuffer.append("现付:" + xianfuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(yuejieEt.getText().toString().trim()) > 0) {
            stringBuffer.append("月结:" + yuejieEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(huifuEt.getText().toString().trim()) > 0) {
            stringBuffer.append("回单付:" + huifuEt.getText().toString().trim() + " ");
        }
        if (StringUtils.decode(daizhongkouEt.getText().toString().trim()) > 0) {
            stringBuffer.append("代中扣:" + daizhongkouEt.getText().toString().trim());
        }
        feeTypeNumTv.setText(stringBuffer);
        String userNameStr = zhuanZhangHuMingEt.getText().toString().trim();
        if (userNameStr.length() > 0) {
            toUserNameTv.setText("转账户名:" + userNameStr);
        }
        String accountNum = zhuanZhangKaHaoEt.getText().toString().trim();
        if (accountNum.length() > 0) {
            toAccountNumTv.setText("账号:" + accountNum);
        }
        String zongshouStr = daozhanzongshouEt.getText().toString().trim();
        if (zongshouStr.length() > 0) {
            goodsMoneyTv.setText("到站总收： " + zongshouStr);
        }
        String jianshu = jianShuEt.getText().toString().trim();
        if (jianshu.length() > 0) {
            goodsNumTv.setText("数量： " + jianshu);
        }
        confirmSaveDialog.setContentView(v);

        confirmSaveDialog.setBtnClickLitener("确认", "取消", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                confirmSaveDialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                printKey = 0;
                saveYunDan();
                confirmSaveDialog.dissmiss();
            }
        });
        confirmSaveDialog.show();
    }

    /**
     * Requires sending-station text, destination-station text and pieces that decode to at least
     * 1. Each failure shows a toast and stops the save.
     */
    private boolean checkForm() {
        if (shouHuowangDianTv.getText().toString().trim().length() < 1) {
            CustomToast.showToast(this, "请选择收货网点", Toast.LENGTH_SHORT);
            return false;
        }
        if (daoZhanWangdianTv.getText().toString().equals("")) {
            CustomToast.showToast(this, "请选择到站网点", Toast.LENGTH_SHORT);
            return false;
        }
        if (!(jianShuEt.getText().toString().trim().length() >= 1 && !jianShuEt.getText().toString().trim().equals("") && StringUtils.decode(jianShuEt.getText().toString().trim()) >= 1)) {

            CustomToast.showToast(this, "请输入件数", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * typeid=0 lists the sending-side categories. The adapter is set even when jieguo is not 1,
     * which leaves the spinner empty.
     */
    private void getFaZhanKaiZhiType(String fazhanKzId) {
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getkaizhileibie&typeid=0", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    List<String> kaizhiTypeList = new ArrayList<>();
                    if (responseObj.getInt("jieguo") == 1) {
                        JSONArray dataArr = responseObj.getJSONArray("leibielist");
                        for (int i = 0; i < dataArr.length(); i++) {
                            kaizhiTypeList.add(dataArr.getString(i));
                        }
                    }
                    ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(LaunchOrderActivity.this, android.R.layout.simple_spinner_dropdown_item, kaizhiTypeList);
                    fa_zhan_kai_zhi_sp.setAdapter(typeAdapter);
                    int selectPos = ArrUtils.getInListPos(kaizhiTypeList, fazhanKzId);
                    fa_zhan_kai_zhi_sp.setSelection(selectPos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getDaoZhanKaiZhiType(String daozhanKzId) {
        // typeid=1 lists the destination-side categories, with the same handling.
        OkHttpManager.getAsyn(UrlConfig.getAllUrl(this) + "&x=getkaizhileibie&typeid=1", new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    List<String> kaizhiTypeList = new ArrayList<>();
                    if (responseObj.getInt("jieguo") == 1) {
                        JSONArray dataArr = responseObj.getJSONArray("leibielist");
                        for (int i = 0; i < dataArr.length(); i++) {
                            kaizhiTypeList.add(dataArr.getString(i));
                        }
                    }
                    ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(LaunchOrderActivity.this, android.R.layout.simple_spinner_dropdown_item, kaizhiTypeList);
                    dao_zhan_kai_zhi_sp.setAdapter(typeAdapter);
                    int selectPos = ArrUtils.getInListPos(kaizhiTypeList, daozhanKzId);
                    dao_zhan_kai_zhi_sp.setSelection(selectPos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveYunDan() {
        // The progress dialog stays non-cancelable while saving and is closed in both callbacks.
        proressDialog.setMessage("保存中...");
        proressDialog.setCancelable(false);
        proressDialog.show();
        String bffl = "";
        // Fee type ids are taken from the selected spinner positions, which index the parallel
        // bean lists.
        if (huowuJiaZhiTypeList.size() > 0) {
            bffl = huowuJiaZhiTypeList.get(huowuJiazhiSp.getSelectedItemPosition()).getId();
        }
        String shffl = "";
        if (songhuoFeeTypeList.size() > 0) {
            shffl = songhuoFeeTypeList.get(songhuofeeSp.getSelectedItemPosition()).getId();
        }
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) + "&x=baocunyundan";
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only an edited waybill sends its id.
        if (isHistoryReture) {
            paramsMap.put("id", yunDanId);
        }

        paramsMap.put("shkdbeizhu", beizhuEt.getText().toString().trim());
        paramsMap.put("bqjs", jianShuEt.getText().toString().trim());
        paramsMap.put("shkdhuohao", huohaoTv.getText().toString().trim());
        paramsMap.put("shkdzdhhzt", huohaoSp.getSelectedItemPosition() + "");
        paramsMap.put("shkdshwdid", faHuoWangDianId);
        paramsMap.put("shkddzwdid", daozhanId);

        paramsMap.put("shkdmdd", muDiDiEt.getText().toString().trim());
        paramsMap.put("shkdfhr", jifangNameEt.getText().toString().trim());
        paramsMap.put("shkdfhrsj", jifangSjEt.getText().toString().trim());
        paramsMap.put("shkdfhrzj", jifangZjEt.getText().toString().trim());
        paramsMap.put("shkdfhrhm", zhuanZhangHuMingEt.getText().toString().trim());
        paramsMap.put("shkdfhrkh", zhuanZhangKaHaoEt.getText().toString().trim());
        paramsMap.put("shkdshr", shoufangNameEt.getText().toString().trim());

        paramsMap.put("shkdshrsj", shouFangSjEt.getText().toString().trim());
        paramsMap.put("shkdshrzj", shoufangZuoJiEt.getText().toString().trim());
        paramsMap.put("shkdjianshu", jianShuEt.getText().toString().trim());
        paramsMap.put("shkdzhongliang", zhongliangEt.getText().toString().trim());
        paramsMap.put("shkdtiji", tijiEt.getText().toString().trim());
        paramsMap.put("shkdyunfei", yunfeiEt.getText().toString().trim());
        paramsMap.put("shkdsonghuofei", songhuofeeEt.getText().toString().trim());
        paramsMap.put("shkdbaofei", baofeeEt.getText().toString().trim());
        paramsMap.put("zhidanfei", zhidanfeeEt.getText().toString().trim());
        paramsMap.put("shkdhejiyunfei", hejiyunfeiEt.getText().toString().trim());
        paramsMap.put("shkdfukuan", StringUtils.getSpinnerStr(fukuanFangshiSp));
        paramsMap.put("kaihuhang", StringUtils.getSpinnerStr(kaiHuHangEt));
        paramsMap.put("shkdfukuanid", fuKuanFangShiId);
        paramsMap.put("shkdtifu", tifuEt.getText().toString().trim());
        paramsMap.put("shkdxianfu", xianfuEt.getText().toString().trim());
        paramsMap.put("shkdhuifu", huifuEt.getText().toString().trim());
        paramsMap.put("shkdyuejie", yuejieEt.getText().toString().trim());
        paramsMap.put("shkddaizhongkou", daizhongkouEt.getText().toString().trim());
        paramsMap.put("shkddaishouhuokuan", daishouEt.getText().toString().trim());
        paramsMap.put("shkdzidongwangzhuanx", StringUtils.getSpinnerStr(daishouTypeSp));
        paramsMap.put("shkddianfuhuokuan", dianfuEt.getText().toString().trim());
        paramsMap.put("shkdhuidanzhuangtai", (wuHuiDanCb.isChecked() ? 1 : 0) + "");
        paramsMap.put("shkdfuwufangshizhuangtai", (songHuoCb.isChecked() ? "送货" : "自提") + "");
        paramsMap.put("shkdhuikou", huiKouEt.getText().toString().trim());
        paramsMap.put("hwjz", huowuJiazhiEt.getText().toString().trim());
        paramsMap.put("bffl", bffl);
        paramsMap.put("shffl", shffl);
        paramsMap.put("dzfjfl", daozhanFuJiaFeeLv + "");
        paramsMap.put("fujiafei", fujiafeeEt.getText().toString().trim());
        paramsMap.put("shkdzzf", zhongzhuanEt.getText().toString().trim());
        paramsMap.put("hddh", huidanNumberEt.getText().toString().trim());
        paramsMap.put("hdfs", huidanFenshuEt.getText().toString().trim());
        paramsMap.put("shkdshrdz", shoufangAddrEt.getText().toString().trim());
        paramsMap.put("taoshu", taoShuEt.getText().toString().trim());
        paramsMap.put("huominglist", goodsListArr.toString());
        Log.d("hm", goodsListArr.toString());
        paramsMap.put("shkdhuoming", getHuoMingStr());

        paramsMap.put("songhuoquyu", songHuoQuYuId);
        // several goods: send the whole list; otherwise build a single entry from the form
        if (goodsListArr != null && goodsListArr.length() > 1) {
            paramsMap.put("huominglist", goodsListArr.toString());
            paramsMap.put("shkdhuoming", getHuoMingStr());
        } else {
            // This branch decides the final goods values, because HashMap.put replaces the entries
            // put earlier under the same keys.
            JSONArray arr = new JSONArray();
            JSONObject singleObj = getSingleHuoMingObj();
            arr.put(singleObj);
            paramsMap.put("huominglist", arr.toString());
            paramsMap.put("shkdhuoming", huomingEt.getText().toString());
        }
        paramsMap.put("fuwufei", fuWuFeeEt.getText().toString());
        paramsMap.put("fhrdizhi", jiFangDiZhiEt.getText().toString());
        paramsMap.put("fhjbr", fa_huo_ren_et.getText().toString());
        paramsMap.put("fhjbrsj", fa_huo_ren_sj_et.getText().toString());
        paramsMap.put("fhjbrzj", fa_huo_ren_zuo_ji_et.getText().toString());
        paramsMap.put("fhjbrshenfenzheng", fa_huo_ren_sfz_et.getText().toString());
        paramsMap.put("fhjbrdz", fa_huo_ren_addr_et.getText().toString());
        paramsMap.put("fahuoquyu", faHuoQuYuId);
        paramsMap.put("fzkz", fa_zhan_kai_zhi_et.getText().toString());
        paramsMap.put("fzkzlb", StringUtils.getSpinnerStr(fa_zhan_kai_zhi_sp));
        paramsMap.put("dzkz", dao_zhan_kai_zhi_et.getText().toString());
        paramsMap.put("dzkzlb", StringUtils.getSpinnerStr(dao_zhan_kai_zhi_sp));
        paramsMap.put("shjbr", shouFangJinBanRenEt.getText().toString());
        paramsMap.put("jsdwid", jieSuanDanWeiId);
        paramsMap.put("shkdfhrsfz", fa_huo_ren_sfz_et.getText().toString());
        paramsMap.put("baozhuangID", baozhuangId);
        paramsMap.put("huidanbeizhu", huidanBeizhuEt.getText().toString());
        paramsMap.put("feiyongzidong", shou_dong_fee_cb.isChecked() ? "1" : "0");
        paramsMap.put("shrid", shouhuorenId);
        paramsMap.put("fhrid", fahuorenId);

        // The answer goes to saveOrderInfoSuccess, which reads printKey to decide what follows.
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback() {
            @Override
            public void onError(Exception e) {
                proressDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.d("sta", response);
                proressDialog.dismiss();
                saveOrderInfoSuccess(response);
            }
        }, paramsMap);
    }

    /**
     * djlx is the unit position plus 1 (positions 0..3 become "1".."4"), the inverse of the djlx -
     * 1 used when loading a waybill. A put that fails leaves the keys written before it in place.
     */
    private JSONObject getSingleHuoMingObj() {
        JSONObject singleObj = new JSONObject();
        try {
            singleObj.put("huoming", getText(huomingEt));
            singleObj.put("jianshu", getText(jianShuEt));
            singleObj.put("zhongliang", getText(zhongliangEt));
            singleObj.put("tiji", getText(tijiEt));
            singleObj.put("danjia", getText(danjiaEt));
            singleObj.put("djlx", danjiaTypeSp.getSelectedItemPosition() + 1 + "");
            singleObj.put("hmid", nowHMID);
            singleObj.put("jsdj", jianShuDanJia);
            singleObj.put("zldj", zhongLiangDanJia);
            singleObj.put("tjdj", tiJiDanJia);
            singleObj.put("tsdj", taoShuDanJia);
            singleObj.put("qibujia", qiBuJia);
            singleObj.put("huansuan", huanSuan);
            singleObj.put("taoshu", getText(taoShuEt));
            // The packaging text falls back to "" when no packaging is selected.
            singleObj.put("baozhuang", baoZhuangSp != null && baoZhuangSp.getSelectedItem() != null ? baoZhuangSp.getSelectedItem().toString() : "");
            singleObj.put("baozhuangID", baozhuangId);
            singleObj.put("yunfei", getText(yunfeiEt));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return singleObj;
    }

    /**
     * canEdit true unlocks and blanks the sender fields and resets fahuorenId to "0". canEdit
     * false locks them when fahuorenId decodes above 0. Integer.decode throws
     * NumberFormatException on non-numeric text.
     */
    private void changeFaHuorenInput(String id, boolean canEdit) {
        if (canEdit) {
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
        } else {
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
     * Same rule for the receiver fields, but this method checks its id argument.
     */
    private void changeShouHuorenInput(String id, boolean canEdit) {
        if (canEdit) {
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
        } else {
            if (id.length() > 0 && Integer.decode(id) > 0) {
                shoufangNameEt.setEnabled(false);
                shouFangSjEt.setEnabled(false);
                shoufangZuoJiEt.setEnabled(false);
                shoufangAddrEt.setEnabled(false);
                shouFangJinBanRenEt.setEnabled(false);
            }
        }
    }

    /**
     * Joins the "huoming" of each goods row with commas: rows "A" and "B" give "A,B". A row
     * without the key adds nothing.
     */
    private String getHuoMingStr() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < goodsListArr.length(); i++) {
            if (i == 0) {
                try {
                    stringBuffer.append(goodsListArr.getJSONObject(i).getString("huoming"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    stringBuffer.append("," + goodsListArr.getJSONObject(i).getString("huoming"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Prints all labels or a typed range. The end box defaults to the piece count, or to the
     * stored label count when the pieces are not fewer. Outside print-only mode every action
     * requires isSaveSuccess.
     */
    private void showHistoryPrintBiaoQianDialog() {
        final int bqSize = StringUtils.decode(printerBean.getJianShu());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final MyCustomDialog dialog = new MyCustomDialog(this);
        dialog.setTitle("打印选择");
        View view = LayoutInflater.from(this).inflate(R.layout.history_prit_biaoqian_layot, null);
        final EditText biaoQianStartEt = (EditText) view.findViewById(R.id.biaoqian_start_et);
        final EditText biaoQianEndEt = (EditText) view.findViewById(R.id.biaoqian_end_et);
        biaoQianStartEt.setText("1");
        if (bqSize < StringUtils.decode(LocalDataUtils.getBiaoQianNum(this))) {
            biaoQianEndEt.setText("" + printerBean.getJianShu());
        } else {
            biaoQianEndEt.setText("" + LocalDataUtils.getBiaoQianNum(this));
        }
        start = 0;
        end = StringUtils.decode(printerBean.getJianShu());
        View dayinYundanBtn = view.findViewById(R.id.print_all_biaoqian_btn);
        dayinYundanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Print-all covers every piece, capped at the stored label count with a toast
                // showing that count.
                end = bqSize;
                if (isJustPrint) {
                    if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this)) < bqSize) {
                        end = StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this));
                        CustomToast.showToast(LaunchOrderActivity.this, "默认标签最大打印份数为" + LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this), Toast.LENGTH_LONG);
                    }
                    printBQAction(0, end, printerBean);
                    dialog.dissmiss();
                } else {
                    if (isSaveSuccess) {
                        if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this)) < bqSize) {
                            end = StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this));
                            CustomToast.showToast(LaunchOrderActivity.this, "默认标签最大打印份数为" + LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this), Toast.LENGTH_LONG);
                        }
                        printBQAction(0, end, printerBean);
                        dialog.dissmiss();
                    } else {
                        CustomToast.showToast(LaunchOrderActivity.this, "请保存成功后再打印", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        final View print_choice_biaoQian_btn = view.findViewById(R.id.print_input_biaoqian_btn);
        print_choice_biaoQian_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJustPrint) {
                    // The typed range is 1-based: start 1 and end 5 become start 0 and end 5, five
                    // labels. end - start may not exceed the stored label count, and end may not
                    // pass the piece count.
                    start = StringUtils.decode(biaoQianStartEt.getText().toString().trim());
                    start = start - 1;
                    end = StringUtils.decode(biaoQianEndEt.getText().toString().trim());
                    if (start < 0) {
                        CustomToast.showToast(LaunchOrderActivity.this, "起始页不能为零", Toast.LENGTH_SHORT);
                        return;
                    }

                    if (end < 1) {
                        CustomToast.showToast(LaunchOrderActivity.this, "结束页不能为零", Toast.LENGTH_SHORT);
                        return;
                    }

                    if ((end - start) > StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this))) {
                        CustomToast.showToast(LaunchOrderActivity.this, "打印数量不能大于默认最大标签数", Toast.LENGTH_SHORT);
                        return;
                    }

                    if (end > bqSize) {
                        CustomToast.showToast(LaunchOrderActivity.this, "打印结束页不能大于件数", Toast.LENGTH_SHORT);
                        return;
                    }

                    printBQAction(start, end, printerBean);
                    dialog.dissmiss();
                } else {
                    if (isSaveSuccess) {
                        start = StringUtils.decode(biaoQianStartEt.getText().toString().trim());
                        start = start - 1;
                        end = StringUtils.decode(biaoQianEndEt.getText().toString().trim());
                        if (start < 0) {
                            CustomToast.showToast(LaunchOrderActivity.this, "起始页不能为零", Toast.LENGTH_SHORT);
                            return;
                        }

                        if (end < 1) {
                            CustomToast.showToast(LaunchOrderActivity.this, "结束页不能为零", Toast.LENGTH_SHORT);
                            return;
                        }

                        if ((end - start) > StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this))) {
                            CustomToast.showToast(LaunchOrderActivity.this, "打印数量不能大于默认最大标签数", Toast.LENGTH_SHORT);
                            return;
                        }

                        if (end > bqSize) {
                            CustomToast.showToast(LaunchOrderActivity.this, "打印结束页不能大于件数", Toast.LENGTH_SHORT);
                            return;
                        }

                        printBQAction(start, end, printerBean);
                        dialog.dissmiss();
                    } else {
                        CustomToast.showToast(LaunchOrderActivity.this, "请保存成功后再打印", Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        View closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dissmiss();
            }
        });
        dialog.setContentView(view);
        dialog.setBtnClickLitener("确认打印", "关闭", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
                // The confirm button applies the same checks as the range button.
                if (isJustPrint) {
                    start = StringUtils.decode(biaoQianStartEt.getText().toString().trim());
                    start = start - 1;
                    end = StringUtils.decode(biaoQianEndEt.getText().toString().trim());
                    if (start < 0) {
                        CustomToast.showToast(LaunchOrderActivity.this, "起始页不能为零", Toast.LENGTH_SHORT);
                        return;
                    }

                    if (end < 1) {
                        CustomToast.showToast(LaunchOrderActivity.this, "结束页不能为零", Toast.LENGTH_SHORT);
                        return;
                    }

                    if ((end - start) > StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this))) {
                        CustomToast.showToast(LaunchOrderActivity.this, "打印数量不能大于默认最大标签数", Toast.LENGTH_SHORT);
                        return;
                    }

                    if (end > bqSize) {
                        CustomToast.showToast(LaunchOrderActivity.this, "打印结束页不能大于件数", Toast.LENGTH_SHORT);
                        return;
                    }

                    printBQAction(start, end, printerBean);
                    dialog.dissmiss();
                } else {
                    if (isSaveSuccess) {
                        start = StringUtils.decode(biaoQianStartEt.getText().toString().trim());
                        start = start - 1;
                        end = StringUtils.decode(biaoQianEndEt.getText().toString().trim());
                        if (start < 0) {
                            CustomToast.showToast(LaunchOrderActivity.this, "起始页不能为零", Toast.LENGTH_SHORT);
                            return;
                        }

                        if (end < 1) {
                            CustomToast.showToast(LaunchOrderActivity.this, "结束页不能为零", Toast.LENGTH_SHORT);
                            return;
                        }

                        if ((end - start) > StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this))) {
                            CustomToast.showToast(LaunchOrderActivity.this, "打印数量不能大于默认最大标签数", Toast.LENGTH_SHORT);
                            return;
                        }

                        if (end > bqSize) {
                            CustomToast.showToast(LaunchOrderActivity.this, "打印结束页不能大于件数", Toast.LENGTH_SHORT);
                            return;
                        }

                        printBQAction(start, end, printerBean);
                        dialog.dissmiss();
                    } else {
                        CustomToast.showToast(LaunchOrderActivity.this, "请保存成功后再打印", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        dialog.show();
    }

    // Printer types 2 and 6 print directly; the others print on a background thread.
    private void printBQAction(int start, int end, PrinterBean printerBean) {
        if (printBQTypeId == PrinterControl.PRINTER_TYPE_GP) {
            gpPrinterUtils.printBiaoQian(start, end, printerBean);
        }else if (printBQTypeId == PrinterControl.PRINTER_TYPE_HAN_YIN) {
            HanYinPrinterUtils.printBiaoQian(this, start, end, printerBean);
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

    /**
     * Prints one copy titled "客" or "货". Outside print-only mode each button requires
     * isSaveSuccess.
     */
    private void showHistoryPrintYunDanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("打印选择");
        View dialogView = LayoutInflater.from(this).inflate(R.layout.history_prit_yundan_layot, null);
        View printYunDanBtn = dialogView.findViewById(R.id.print_kehulian_btn);
        printYunDanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJustPrint) {
                    printYunDanAction(1, "客", printerBean);
                } else {
                    if (isSaveSuccess) {
                        printYunDanAction(1, "客", printerBean);
                    } else {
                        CustomToast.showToast(LaunchOrderActivity.this, "请保存成功后再打印", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        View suihuoLianBtn = dialogView.findViewById(R.id.print_suihuolian_btn);
        suihuoLianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJustPrint) {
                    printYunDanAction(1, "货", printerBean);
                } else {
                    if (isSaveSuccess) {
                        printYunDanAction(1, "货", printerBean);
                    } else {
                        CustomToast.showToast(LaunchOrderActivity.this, "请保存成功后再打印", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        View closeBtn = dialogView.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    @OnClick({R.id.danYinBiaoQian_Btn, R.id.daYinYunDan_btn, R.id.zuofei_btn, R.id.ji_fang_sj_shangdan_tv})
    public void onAClick(View view) {
        switch (view.getId()) {
            case R.id.danYinBiaoQian_Btn:
                if (isJustPrint) {
                    HanYinPrinterUtils.printInfoAct(this, yunDanId, new HanYinPrinterUtils.PrintInfoCallBack() {
                        @Override
                        public void onSuccess(PrinterBean printerBean) {
                            LaunchOrderActivity.this.printerBean = printerBean;
                            LaunchOrderActivity.this.showHistoryPrintBiaoQianDialog();
                        }
                    });
                } else {
                    printKey = 2;
                    isSaveSuccess = false;
                    saveYunDan();
                }
                break;
            case R.id.daYinYunDan_btn:
                if (isJustPrint) {
                    HanYinPrinterUtils.printInfoAct(this, yunDanId, new HanYinPrinterUtils.PrintInfoCallBack() {
                        @Override
                        public void onSuccess(PrinterBean printerBean) {
                            LaunchOrderActivity.this.printerBean = printerBean;
                            LaunchOrderActivity.this.showHistoryPrintYunDanDialog();
                        }
                    });
                } else {
                    isSaveSuccess = false;
                    printKey = 1;
                    saveYunDan();
                }
                break;
            case R.id.ji_fang_sj_shangdan_tv:
                getJFInfoWithPhoneNum(jifangSjEt.getText().toString(), GetJIFangInfoWithPhoneNum);
                break;
            case R.id.zuofei_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("作废运单");
                builder.setMessage("确认要作废运单吗？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        proressDialog.setMessage(" 正在处理，请稍后！");
                        proressDialog.show();
                        String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this)
                                + "&x=yundanzuofei&id=" + yunDanId;
                        // The void answer arrives under ZuoFeiYunDanKey and closes the screen on
                        // success.
                        iRequest.getStringRequest(url, ZuoFeiYunDanKey);
                    }
                });
                builder.setNegativeButton("否", null);
                builder.show();
                break;
        }
    }

    @OnClick(R.id.get_order_info_btn)
    public void onClick() {
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) +
                "&x=ydxqbyid&id=" + yunDanId;
        iRequest.getStringRequest(url, Get_Single_Oredr_info);
        proressDialog.setMessage("加载中...");
        proressDialog.show();
    }

    @OnClick(R.id.yunfee_tv)
    public void onYunFeiClick() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.yunfeelist_layout, null);
        RecyclerView yunfeilistRV = (RecyclerView) dialogView.findViewById(R.id.main_list_rv);
        dialogView.findViewById(R.id.close_im).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        yunfeilistRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        YunFeiListAdapter yunFeiListAdapter = new YunFeiListAdapter(this, yunFeeList);
        yunfeilistRV.setAdapter(yunFeiListAdapter);
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * The goods fragment reaches this screen through findFragmentByTag rather than through this
     * callback, so the body stays empty.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
