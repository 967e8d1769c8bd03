package com.welrobex.mobile.LaunchGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.InjectView;
import butterknife.OnClick;
import com.welrobex.mobile.R;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.DaoZhanAddressDialog;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.javaBean.ChildAdd;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.printUtils.GpPrinterUtils;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.printUtils.NewZkPrinterUtils;
import com.welrobex.mobile.printUtils.RGPrinterUtils;
import com.welrobex.mobile.printUtils.XPrinterUtils;
import com.welrobex.mobile.printUtils.YRPrinterUtils;
import com.welrobex.mobile.printUtils.ZKPrinterUtils;
import com.welrobex.mobile.setting.ContactsListActivity;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.StringUtils;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order entry screen: collects the shipment form, picks the destination station, saves the waybill
 * and prints waybills and labels through whichever printer utility printTypeId selects.
 */
public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {


    @InjectView(R.id.end_station_sp)
    TextView daoZhanWangdianTv;
    @InjectView(R.id.jifang_name_et)
    EditText jifangNameEt;
    @InjectView(R.id.zhuan_zhang_hu_ming_et)
    EditText zhuanZhangHuMingEt;
    @InjectView(R.id.zhuan_zhang_ka_hao_et)
    EditText zhuanZhangKaHaoEt;
    @InjectView(R.id.daizhongkou_et)
    EditText daizhongkouEt;
    @InjectView(R.id.tifu_et)
    EditText tifuEt;
    @InjectView(R.id.xianfu_et)
    EditText xianfuEt;
    @InjectView(R.id.yuejie_et)
    EditText yuejieEt;
    @InjectView(R.id.huifu_et)
    EditText huifuEt;
    @InjectView(R.id.jian_shu_et)
    EditText jianShuEt;
    @InjectView(R.id.daozhanzongshou_et)
    EditText daozhanzongshouEt;
    @InjectView(R.id.beizhu_et)
    EditText beizhuEt;

    @InjectView(R.id.daozhan_fujia_tv)
    TextView daozhanFujiaTv;
    /**
     * Set only from the station dialog's confirm callback; stays null until a station is chosen.
     */
    public String daozhanId;


    /********************************************
     * 打印相关
     *****************************************************/
    private GpPrinterUtils gpPrinterUtils;
    private YRPrinterUtils yrPrinterUtils;
    /**
     * This field has the same name as its class, so ZKPrinterUtils.printYunDan(...) below calls
     * this instance, not a static method.
     */
    private ZKPrinterUtils ZKPrinterUtils;
    private RGPrinterUtils rgPrinterUtils;
    private NewZkPrinterUtils ziCoxPrinter;
    private XPrinterUtils xPrinterUtils;
    // Selects which printer utility handles the print job
    private int printTypeId;

    private int printKey = 0;
    /**
     * Copy counts default to 1 and are overwritten from the print dialog's fields on every button
     * press.
     */
    private int printYunDanFenShu = 1;
    private int printBiaoQianFenShu = 1;

    /********************************************
     * 打印相关
     *****************************************************/

    private String yunDanId = "0";

    private String[] shouHuoBeiZhuArr;
    private String[] huomingArr;
    private String[] huomingIDArr;
    private String[] huanSuanArr;

    private int start = 0;
    private MyCustomDialog confirmSaveAnPrintDialog;

    /**
     * Surcharge percentage from the chosen station as an integer; 0 means no surcharge is shown.
     */
    private int daozhanFuJiaFeeLv = 0;

    /**
     * Starts empty, so getJianShu() stays null until print data is loaded, which the print menu
     * button relies on.
     */
    private PrinterBean printerBean = new PrinterBean();

    private boolean isJustPrint = false;


    /**
     * Types 2, 5 and 6 are called on the calling thread, while 0, 1, 3 and 4 run on a new
     * background thread. Any other type only shows the toast and prints nothing.
     */
    private void printYunDanAction(final int fenshu, final String title, final PrinterBean mPrintbean) {
        CustomToast.showToast(this, "打印中...", 1);
        if (printTypeId == 2) {
            gpPrinterUtils.printYunDan(fenshu, mPrintbean);
        } else if (printTypeId == 5) {
            xPrinterUtils.printYundan(fenshu, title, mPrintbean);
        } else if (printTypeId == 6) {
            HanYinPrinterUtils.printYunDan(this, fenshu, title, mPrintbean);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (printTypeId == 0) {
                        ZKPrinterUtils.printYunDan(fenshu, title, mPrintbean);
                    } else if (printTypeId == 1) {
                        yrPrinterUtils.printYunDan(fenshu, title,mPrintbean);
                    } else if (printTypeId == 3) {
                        rgPrinterUtils.printYunDan(fenshu, mPrintbean);
                    } else if (printTypeId == 4) {
                        ziCoxPrinter.printYunDan(fenshu, mPrintbean);
                    }
                }
            }).start();

        }
    }

    /**
     * Returns true only when a print job was dispatched. An unknown printType returns false
     * without a toast.
     */
    private boolean printTypeControl(String printType) {

        if (printType.equals("打印运单")) {
            if (printYunDanFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数必须大于0", 0);
                return false;
            }
            // The requested copies may not exceed the stored default count, e.g. default "2" and
            // request 3 is rejected.
            if (StringUtils.decode(LocalDataUtils.getTuoYunDanNum(this)) < printYunDanFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数不能大于默认份数", 0);
                return false;
            }

            printYunDanAction(printYunDanFenShu, "客", printerBean);
            return true;

        } else if (printType.equals("打印标签")) {

            // Here the upper bound is checked before the lower bound, so an oversized count
            // reports the default-count message first.
            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(this)) < printBiaoQianFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数不能大于默认份数", 0);
                return false;
            }
            if (printBiaoQianFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数必须大于0", 0);
                return false;
            }
            printBQAction(0, printBiaoQianFenShu, printerBean);
            return true;

        } else if (printType.equals("打印运单标签")) {
            if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this)) < printBiaoQianFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数不能大于默认份数", 0);
                return false;
            }
            if (StringUtils.decode(LocalDataUtils.getTuoYunDanNum(this)) < printYunDanFenShu) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数不能大于默认份数", 0);
                return false;
            }
            if (printBiaoQianFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "标签打印份数必须大于0", 0);
                return false;
            }
            if (printYunDanFenShu < 1) {
                CustomToast.showToast(LaunchOrderActivity.this, "运单打印份数必须大于0", 0);
                return false;
            }
            printYunDanAction(printYunDanFenShu, "客", printerBean);
            // Labels start 3000 ms after the waybill. printBQAction then runs on this Timer's own
            // thread, not the UI thread.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    printBQAction(0, printBiaoQianFenShu, printerBean);
                }
            }, 3000);
            return true;
        }
        return false;
    }


    /**
     * The three arrays are parallel: index i of name, id and conversion all describe the same JSON
     * entry.
     */
    private void getHuoMingListSuccess(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            // An empty array leaves the previous arrays untouched, possibly still null.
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
        switch (view.getId()) {
            case R.id.end_station_more_tv:
                String result = daoZhanWangdianTv.getText().toString().trim();
                if (result.length() > 0) {
                    String name = "";
                    // The station text is "(company)address", so the part after the first ")" is
                    // passed on. For example "(A)North Road" gives "North Road". Without ")" an
                    // empty name is sent.
                    if (result.contains(")")) {
                        name = result.substring(result.indexOf(")") + 1, result.length());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("wangdian", name);
                    intent.setClass(this, ContactsListActivity.class);
                    startActivity(intent);
                    CustomToast.showToast(this, name, 0);
                } else {
                    CustomToast.showToast(this, "请先选择网点", 0);
                }
                break;
            case R.id.beizhu_cha_tv:
                // Stays silent until the remark list has been loaded.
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
                zhuanZhangHuMingEt.setText(jifangNameEt.getText().toString().toString());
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
                        // feeLv is shown as given while the decoded value decides visibility. For
                        // example "3" displays 到站附加费3%.
                        daozhanFuJiaFeeLv = StringUtils.decode(feeLv);

                        if (daozhanFuJiaFeeLv > 0) {
                            daozhanFujiaTv.setText("到站附加费" + feeLv + "%");
                        } else {
                            daozhanFujiaTv.setText("");
                        }
                        // Delivery areas are reloaded for the newly chosen station.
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
                // In print-only mode the existing waybill is fetched by yunDanId and goes straight
                // to the print dialog without form validation or saving.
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
                    CustomToast.showToast(LaunchOrderActivity.this, "没有上单数据", 0);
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
                // Result code 1 tells the caller the window was closed by the user.
                LaunchOrderActivity.this.setResult(1);
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showConfirmSavePriintDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("请确认你的打印信息");
        // Not cancelable, so only the close button dismisses it.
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

        // The waybill count field is prefilled with the stored default.
        yundanNumEt.setText(LocalDataUtils.getTuoYunDanNum(this));

        // jianShuNum stays 0 unless the piece count decodes to a positive number.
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
            // The label count is capped at the piece count. For example, default 5 with 3 pieces
            // prefills 3, and default 2 with 3 pieces prefills 2.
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
                // Counts are re-read from the fields on each press, so edits made in the dialog
                // apply.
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
                // Labels may not exceed the piece count, checked before the default-count rules in
                // printTypeControl.
                if (printBiaoQianFenShu > jianshuNum) {
                    CustomToast.showToast(LaunchOrderActivity.this, "打印标签数不能大于件数", 0);
                } else {
                    printTypeControl("打印标签");
                }

            }
        });
        yunDanBiaoQianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both counts are read before validation so the combined job uses the values
                // currently shown.
                int jianshuNum = StringUtils.decode(printerBean.getJianShu());
                String yd_text = yundanNumEt.getText().toString().trim();
                printYunDanFenShu = StringUtils.decode(yd_text);
                String bq_text = bioaQIanNumEt.getText().toString().trim();
                printBiaoQianFenShu = StringUtils.decode(bq_text);

                if (printBiaoQianFenShu > jianshuNum) {
                    CustomToast.showToast(LaunchOrderActivity.this, "打印标签数不能大于件数", 0);
                } else {
                    Log.d("run", ">>>>>>>+1");
                    printTypeControl("打印运单标签");
                }
            }
        });
        alertDialog.setView(optionsView);
        alertDialog.show();

    }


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
        // Only fee types with a positive amount are listed. For example, 到付 10, 现付 0 and 回单付 5
        // give "到付:10 回单付:5".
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
            // These last two entries get no trailing space, unlike the ones before them.
            buffer.append("回单付:" + huifuEt.getText().toString().trim());
        }
        if (StringUtils.decode(daizhongkouEt.getText().toString().trim()) > 0) {
            buffer.append("代中扣:" + daizhongkouEt.getText().toString().trim());
        }
        feeTypeNumTv.setText(buffer);

        String zhuanzhanghuming = zhuanZhangHuMingEt.getText().toString().trim();
        // Empty fields leave the layout's default text in place.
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

                // printKey is set to 1 before saveYunDan() so the value is already in place when
                // the save runs. The plain save button never sets it here.
                printKey = 1;
                saveYunDan();
                confirmSaveAnPrintDialog.dissmiss();
            }
        });
        confirmSaveAnPrintDialog.show();

    }


}
