package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import com.welrobex.mobile.R;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.javaBean.FeeRetureBean;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.javaBean.WXOrderHistoryBean;
import com.welrobex.mobile.javaBean.YunFeiListBean;
import com.welrobex.mobile.printUtils.GpPrinterUtils;
import com.welrobex.mobile.printUtils.NewZkPrinterUtils;
import com.welrobex.mobile.printUtils.PrinterControl;
import com.welrobex.mobile.printUtils.RGPrinterUtils;
import com.welrobex.mobile.printUtils.XPrinterUtils;
import com.welrobex.mobile.printUtils.YRPrinterUtils;
import com.welrobex.mobile.printUtils.ZKPrinterUtils;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.SoundUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;

import zpSDK.zpSDK.zpSDK;

/**
 * Order-entry screen. It receives callbacks from the GoodListFragment it hosts in the
 * goods_list_fg container.
 */
public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {

    private static final int PrintYunDan = 1;
    private static final int PrintBiaoQian = 2;

    private static final int GetMddListKey = 41;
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


    public String daozhanId;
    public String faHuoWangDianId;
    public JSONArray goodsListArr;
    @InjectView(R.id.baofee_et)
    EditText baofeeEt;
    @InjectView(R.id.beizhu_cha_tv)
    TextView beizhuChaTv;
    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;
    @InjectView(R.id.cloce_btn)
    Button cloceBtn;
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

    @InjectView(R.id.danjia_et)
    EditText danjiaEt;
    @InjectView(R.id.danjia_type_sp)
    AppCompatSpinner danjiaTypeSp;

    @InjectView(R.id.daozhanzongshou_et)
    EditText daozhanzongshouEt;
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
    @InjectView(R.id.hui_kou_et)
    EditText huiKouEt;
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
    @InjectView(R.id.huoming_et)
    EditText huomingEt;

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
    TextView shouHuowangDianTv;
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
    @InjectView(R.id.songhuofee_et)
    EditText songhuofeeEt;
    @InjectView(R.id.songhuofee_sp)
    AppCompatSpinner songhuofeeSp;
    @InjectView(R.id.tao_shu_et)
    EditText taoShuEt;
    @InjectView(R.id.tifu_et)
    EditText tifuEt;
    @InjectView(R.id.tiji_et)
    EditText tijiEt;
    @InjectView(R.id.wu_hui_dan_cb)
    CheckBox wuHuiDanCb;

    @InjectView(R.id.xianfu_et)
    EditText xianfuEt;

    @InjectView(R.id.yuejie_et)
    EditText yuejieEt;
    @InjectView(R.id.yunfei_et)
    EditText yunfeiEt;
    @InjectView(R.id.zhidanfee_et)
    TextView zhidanfeeEt;
    @InjectView(R.id.zhongliang_et)
    EditText zhongliangEt;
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
    private ProgressDialog proressDialog;
    private YRPrinterUtils yrPrinterUtils;
    private XPrinterUtils xPrinterUtils;
    private ZKPrinterUtils ZKPrinterUtils;
    private GpPrinterUtils gpPrinterUtils;
    private NewZkPrinterUtils ziCoxPrinter;

    private MyCustomDialog confirmSaveAnPrintDialog;
    private MyCustomDialog confirmSaveDialog;

    private int printKey = 0;
    private int printTypeId;
    private int printBQTypeId;
    private int printYunDanFenShu = 1;
    private int printBiaoQianFenShu = 1;

    /**
     * Spinner position 5 is the custom entry that changeFuKuan handles on its own. The first five
     * entries line up with the ids "1" to "5" it compares against.
     */
    private String[] fuKuanNameArry = {"到付", "现付", "月结", "回单付", "代中扣", "自定义"};
    private String[] huoHaoType = {"自动", "手工"};
    private String[] daishouType = {"网转", "现金"};

    private String[] huanSuanArr;
    private String[] huomingArr;
    private String[] huomingIDArr;
    private String[] shouHuoBeiZhuArr;
    private String huoHao;
    private WXOrderHistoryBean wxBean;
    private TextWatcher jifangTextWatcher;
    private TextWatcher shoufangTextWatcher;

    /**
     * The default "1" matches the first payment entry. changeFuKuan reads this id, not the spinner
     * position, so it must be updated before that call.
     */
    private String fuKuanFangShiId = "1";
    private boolean isHistoryReture = false;

    private String yunDanId = "0";
    private String riqi2 = "";
    private int start = 0;
    private int end = 0;
    private RGPrinterUtils rgPrinterUtils;
    private List<YunFeiListBean> yunFeeList = new ArrayList<>();
    private boolean isSaveSuccess = false;
    private int daozhanFuJiaFeeLv = 0;
    private SoundUtils soundUtils;
    private List<FeeRetureBean> songhuoFeeTypeList = new ArrayList<>();
    private List<FeeRetureBean> huowuJiaZhiTypeList = new ArrayList<>();
    private List<String> songhuoFeeTypeShowList = new ArrayList<>();
    private List<String> huowujiazhiTypeShowList = new ArrayList<>();

    private Double baoFeeLv = 0.0;
    private ArrayAdapter<String> baozhuangAdapter;
    private PrinterBean printerBean = new PrinterBean();
    private boolean isShouFangAddtextWatcher = false;
    private boolean isJiFangAddtextWatcher = false;
    private boolean isJustPrint = false;


    private ArrayAdapter<String> jiesuanDanWeiAdapter;

    private List<String> jiesuanDanWeiArr = new ArrayList<>();
    private List<String> jiesuanDanWeiIDArr = new ArrayList<>();

    private String jieSuanDanWeiId = "";

    private List<String> baozhuangArr = new ArrayList<>();
    private List<String> baozhuangIdArr = new ArrayList<>();
    private String baozhuangId = "";
    private String shouhuorenId = "0";
    private String fahuorenId = "0";
    private List<String> yingHangList = new ArrayList<>();

    private String nowHMID = "";
    private boolean isCanSet = false;
    private List<String> songHuoQuYuArr = new ArrayList<>();
    private List<String> songHuoQuYuIDArr = new ArrayList<>();
    private ArrayAdapter<String> songHuoQuYuAdapter;
    private String songHuoQuYuId = "0";
    private List<String> faHuoQuYuArr = new ArrayList<>();
    private List<String> faHuoQuYuIDArr = new ArrayList<>();
    private ArrayAdapter<String> faHuoQuYuAdapter;
    private String faHuoQuYuId = "0";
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
     * This multiplier falls back to 1 when a goods type has no usable value (see
     * showHuoMingDialog).
     */
    private int huanSuan = 1;
    private double jianShuDanJia = 0.0;
    private double tiJiDanJia = 0.0;
    private double zhongLiangDanJia = 0.0;
    private double taoShuDanJia = 0.0;
    private double qiBuJia = 0.0;

    /**
     * Behaves the same as textWatcher. Having a second instance lets it be attached to, or removed
     * from, fields separately.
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

    /**
     * ButterKnife.inject must run right after setContentView. Everything below reads the injected
     * views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shkd);
        ButterKnife.inject(this);
        goodsListArr = new JSONArray();
        iRequest = getRequest();
        soundUtils = new SoundUtils(this);
        proressDialog = new ProgressDialog(this);
        yrPrinterUtils = new YRPrinterUtils(this);
        xPrinterUtils = new XPrinterUtils(this);
        ZKPrinterUtils = new ZKPrinterUtils(LaunchOrderActivity.this);
        ziCoxPrinter = new NewZkPrinterUtils(this);
        printTypeId = PrinterControl.getPrinterType(this);
        printBQTypeId = PrinterControl.getBQPrinterType(this);
        rgPrinterUtils = new RGPrinterUtils(this);
        // Sound setup and the Gp printer helper are created off the main thread. gpPrinterUtils
        // can still be null after onCreate returns, which is why onDestroy checks it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                soundUtils.launchOrderInit();
                gpPrinterUtils = new GpPrinterUtils(LaunchOrderActivity.this);
            }
        }).start();

        // Runs after the printer helpers and printer type ids are set, so later setup can use
        // them.
        initData();
        initFram();
        initEvent();
    }

    /**
     * Only the exact value "1" counts as enabled. Any other stored value means no insurance fee.
     */
    private boolean haveBaoFee() {
        String baofee = LocalDataUtils.getkqbf(this);
        return baofee.equals("1");
    }

    /**
     * Adds the goods list under the tag "GoodListFragment".
     */
    private void initFram() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.goods_list_fg, GoodListFragment
                .newInstance(true, false), "GoodListFragment").commit();
        // Forces the commit to run now instead of on a later loop. The fragment is then attached
        // and findable by tag before initEvent wires up its listeners.
        fragmentManager.executePendingTransactions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the background thread in onCreate has not yet assigned it.
        if (gpPrinterUtils != null) {
            gpPrinterUtils.close();
        }
        soundUtils.release();
    }

    /**
     * The YR printer and the zpSDK connection close every time the screen leaves view, not only on
     * destroy. Printing after returning has to reconnect.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Closing is done on a worker thread, so slow printer I/O does not block the main thread
        // during onStop.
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


    /**
     * Spreads the total freight over the five payment fields.
     */
    private void changeFuKuan() {
        // The custom entry only reveals the split fields and leaves the amounts already entered.
        if (fukuanFangshiSp.getSelectedItemPosition() == 5) {
            fukuanTypeLin.setVisibility(View.VISIBLE);
        } else {
            // Otherwise every field is zeroed and the whole total goes to the one field matching
            // fuKuanFangShiId. With a total of "120" and id "2", xianfuEt gets "120" and the
            // others get "0". An id outside "1" to "5" leaves all five at "0".
            String jJFee = hejiyunfeiEt.getText().toString();
            // Zeroing first ensures that switching from one mode to another leaves no stale amount
            // in the previous field.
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


    /**
     * Back goes through the close confirmation instead of finishing straight away, so an unsaved
     * order is not dropped by accident.
     */
    @Override
    public void onBackPressed() {
        showCloseDialog();
    }

    /**
     * huomingArr, huanSuanArr and huomingIDArr are parallel arrays indexed by the chosen item.
     * They must have the same length, or the lookups below go out of range.
     */
    private void showHuoMingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择货物类型");
        builder.setItems(huomingArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectItemIndex) {
                // Skips the update when the field is null at the time the item is clicked.
                if (huomingEt != null) {
                    String huomingText = huomingArr[selectItemIndex];
                    huomingEt.setText(huomingText);
                    // A missing or non-numeric entry gives 1. For example, "3" yields 3 and "abc"
                    // yields 1.
                    huanSuan = NumberUtils.toInt(huanSuanArr[selectItemIndex], 1);
                    nowHMID = huomingIDArr[selectItemIndex];
                    huomingEt.setText(huomingText);
                    // Loads the unit prices for the chosen goods type id. huanSuan and nowHMID are
                    // set first so the price lookup uses the new selection.
                    getYunJia(nowHMID);

                }
            }
        });
        builder.show();
    }


}
