package com.welrobex.mobile.LaunchGoods;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import butterknife.InjectView;
import butterknife.OnClick;
import com.welrobex.mobile.R;
import com.welrobex.mobile.adpter.YunFeiListAdapter;
import com.welrobex.mobile.base.NetActivity;
import com.welrobex.mobile.component.MyCustomDialog;
import com.welrobex.mobile.config.UrlConfig;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.javaBean.YunFeiListBean;
import com.welrobex.mobile.printUtils.GpPrinterUtils;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.printUtils.NewZkPrinterUtils;
import com.welrobex.mobile.printUtils.RGPrinterUtils;
import com.welrobex.mobile.printUtils.YRPrinterUtils;
import com.welrobex.mobile.printUtils.ZKPrinterUtils;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Order entry screen. Unless isJustPrint is set, label and waybill printing is refused until
 * isSaveSuccess is true.
 */
public class LaunchOrderActivity extends NetActivity implements GoodListFragment.OnFragmentInteractionListener {

    @InjectView(R.id.jifang_sj_et)
    public EditText jifangSjEt;
    public JSONArray goodsListArr;
    private ZKPrinterUtils ZKPrinterUtils;
    private NewZkPrinterUtils ziCoxPrinter;
    private RGPrinterUtils rgPrinterUtils;
    private YRPrinterUtils yrPrinterUtils;
    private ProgressDialog proressDialog;
    private GpPrinterUtils gpPrinterUtils;
    /**
     * Records which button started the save: 2 for labels, 1 for the waybill.
     */
    private int printKey = 0;
    private List<YunFeiListBean> yunFeeList = new ArrayList<>();
    /**
     * Gate for every print button when isJustPrint is false. It is cleared before each save, so a
     * failed or pending save never lets an older success through.
     */
    private boolean isSaveSuccess = false;
    private PrinterBean printerBean = new PrinterBean();
    /**
     * When true, printing skips the save and uses print info fetched for yunDanId.
     */
    private boolean isJustPrint = false;

    /**
     * Joins every goods entry's huoming with commas, so ["A","B"] gives "A,B". An entry that
     * throws JSONException is left out. An empty array gives "". goodsListArr must be set before
     * this runs.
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
     * Shared by all label dialog handlers. Both are reset each time the dialog opens. start is
     * 0-based and end is exclusive.
     */
    private int start = 0;
    private int end = 0;

    /**
     * Label range dialog. bqSize is read once from printerBean, so printerBean must hold the
     * current order before this is called.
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
        // The end field defaults to the smaller of the piece count and the stored label limit.
        // With 12 pieces and a limit of 10 it shows 10.
        if (bqSize < StringUtils.decode(LocalDataUtils.getBiaoQianNum(this))) {
            biaoQianEndEt.setText("" + printerBean.getJianShu());
        } else {
            biaoQianEndEt.setText("" + LocalDataUtils.getBiaoQianNum(this));
        }
        // The default range covers every piece: start 0, end equal to the piece count.
        start = 0;
        end = StringUtils.decode(printerBean.getJianShu());
        View dayinYundanBtn = view.findViewById(R.id.print_all_biaoqian_btn);
        dayinYundanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Print-all ignores the typed fields. When the piece count exceeds the label
                // limit, it prints only up to the limit and says so.
                if (isJustPrint) {
                    if (StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this)) < bqSize) {
                        end = StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this));
                        CustomToast.showToast(LaunchOrderActivity.this, "默认标签最大打印份数为" + LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this), Toast.LENGTH_LONG);
                    }
                    // Passes 0 rather than the start field, because the start field may still hold
                    // a value from an earlier validation attempt.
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
                    // The typed start page is 1-based and becomes a 0-based start. The typed end
                    // stays as entered, so "3" to "10" gives start 2, end 10, which is 8 labels.
                    start = StringUtils.decode(biaoQianStartEt.getText().toString().trim());
                    start = start - 1;
                    end = StringUtils.decode(biaoQianEndEt.getText().toString().trim());
                    // An empty or non-positive start field ends here, because the print is refused
                    // below 0.
                    if (start < 0) {
                        CustomToast.showToast(LaunchOrderActivity.this, "起始页不能为零", Toast.LENGTH_SHORT);
                        return;
                    }

                    if (end < 1) {
                        CustomToast.showToast(LaunchOrderActivity.this, "结束页不能为零", Toast.LENGTH_SHORT);
                        return;
                    }

                    // end - start is the label count. It may equal the stored limit but not exceed
                    // it.
                    if ((end - start) > StringUtils.decode(LocalDataUtils.getBiaoQianNum(LaunchOrderActivity.this))) {
                        CustomToast.showToast(LaunchOrderActivity.this, "打印数量不能大于默认最大标签数", Toast.LENGTH_SHORT);
                        return;
                    }

                    // The last label number cannot pass the piece count, so an end of 11 with 10
                    // pieces is refused.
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
        // The confirm button runs the same checks as the print-range button. A change to one
        // should be mirrored in the other.
        dialog.setBtnClickLitener("确认打印", "关闭", new MyCustomDialog.OnBtnClickLitener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dissmiss();
            }

            @Override
            public void onConfirmClick(View view) {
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

    /**
     * Selects the printer utility in printBQAction. Values other than 0, 1, 2, 3, 4 and 6 print
     * nothing.
     */
    private int printBQTypeId;

    // Printer types 2 and 6 print directly; the others print on a background thread.
    private void printBQAction(int start, int end, PrinterBean printerBean) {
        if (printBQTypeId == 2) {
            gpPrinterUtils.printBiaoQian(start, end, printerBean);
        }else if (printBQTypeId == 6) {
            HanYinPrinterUtils.printBiaoQian(this, start, end, printerBean);
        } else {
            // The Runnable reads the method parameters, not the start and end fields. Reopening
            // the dialog before the thread runs therefore does not change the range being printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (printBQTypeId == 0) {
                        ZKPrinterUtils.printBiaoQian(start, end, printerBean);
                    } else if (printBQTypeId == 1) {
                        yrPrinterUtils.printBiaoQian(start, end, printerBean);
                    } else if (printBQTypeId == 3) {
                        rgPrinterUtils.printBiaoQian(start, end, printerBean);
                    } else if (printBQTypeId == 4) {
                        ziCoxPrinter.printBiaoQian(start, end, printerBean);
                    }
                }
            }).start();
        }
    }

    /**
     * Waybill copy dialog. The two buttons differ only in the copy tag passed. Neither button
     * closes the dialog, so both copies can be printed in turn.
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
                    // The print info is fetched first and replaces printerBean before the dialog
                    // opens. This way the piece count and limits reflect yunDanId rather than the
                    // unsaved form.
                    HanYinPrinterUtils.printInfoAct(this, yunDanId, new HanYinPrinterUtils.PrintInfoCallBack() {
                        @Override
                        public void onSuccess(PrinterBean printerBean) {
                            LaunchOrderActivity.this.printerBean = printerBean;
                            LaunchOrderActivity.this.showHistoryPrintBiaoQianDialog();
                        }
                    });
                } else {
                    // isSaveSuccess is cleared before the save so the dialogs refuse to print
                    // until it is set again.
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
                    // Same order as the label branch. The flag is cleared before the save starts.
                    isSaveSuccess = false;
                    printKey = 1;
                    saveYunDan();
                }
                break;
            case R.id.ji_fang_sj_shangdan_tv:
                // The phone field text is sent as typed, without trimming.
                getJFInfoWithPhoneNum(jifangSjEt.getText().toString(), 43);
                break;
            case R.id.zuofei_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("作废运单");
                builder.setMessage("确认要作废运单吗？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The void request is sent only after the user confirms. yunDanId is still
                        // "0" if no waybill id has been assigned.
                        proressDialog.setMessage(" 正在处理，请稍后！");
                        proressDialog.show();
                        String url = UrlConfig.getRemoteIp(LaunchOrderActivity.this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(LaunchOrderActivity.this)
                                + "&x=yundanzuofei&id=" + yunDanId;
                        iRequest.getStringRequest(url, 47);
                    }
                });
                builder.setNegativeButton("否", null);
                builder.show();
                break;
        }
    }

    /**
     * "0" until a waybill id is known. The void, finish and print-info requests all send this
     * value.
     */
    private String yunDanId = "0";

    @OnClick(R.id.wancheng_btn)
    public void onClick() {
        // Requests the waybill details by yunDanId. The progress dialog is shown right after the
        // request is queued.
        String url = UrlConfig.getRemoteIp(this) + "/danji/android_get.asp?" + UrlConfig.getUserBaseUrl(this) +
                "&x=ydxqbyid&id=" + yunDanId;
        iRequest.getStringRequest(url, 49);
        proressDialog.setMessage("加载中...");
        proressDialog.show();
    }

    @OnClick(R.id.yunfei_list_tv)
    public void onYunFeiClick() {
        // A new dialog and adapter are built on every tap. They show yunFeeList as it is at that
        // moment.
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

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
