/*
 * Lets the user pick one printer for each of two lists built from the phone's paired Bluetooth
 * devices, choose a printer model for each, and set two counts and three checkbox options.
 * onCreate loads saved values into the views and checks Bluetooth. onResume rebuilds both device
 * lists from the bonded devices and highlights the saved address in each. Tapping a row saves that
 * device's address and name at once. All other values are written only when the save button is
 * pressed, after which the screen closes; persistence goes through LocalDataUtils and
 * PrinterControl.
 */
package com.welrobex.mobile.setting;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welrobex.mobile.BaseView.CommonAdapter;
import com.welrobex.mobile.BaseView.MultiItemTypeAdapter;
import com.welrobex.mobile.BaseView.base.ViewHolder;
import com.welrobex.mobile.R;
import com.welrobex.mobile.printUtils.PrinterControl;
import com.welrobex.mobile.utils.CustomToast;
import com.welrobex.mobile.utils.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PrinterSettingActivity extends AppCompatActivity {

    @InjectView(R.id.bt_tuoyundan_rv)
    RecyclerView btTuoyundanRv;
    @InjectView(R.id.bt_biaoqian_rv)
    RecyclerView btBiaoqianRv;
    @InjectView(R.id.tuoyundan_num_et)
    EditText tuoyundanNumEt;
    @InjectView(R.id.biaoqian_num_et)
    EditText biaoqianNumEt;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.printer_type_sp)
    Spinner printerTypeSp;
    @InjectView(R.id.yundan_select_device)
    TextView yundanSelectDevice;
    @InjectView(R.id.biaoqian_select_device)
    TextView biaoqianSelectDevice;
    @InjectView(R.id.use_biaoqianzhi_print_yundan_cb)
    CheckBox useBiaoqianzhiPrintYundanCb;
    @InjectView(R.id.use_58_size_print_xiao_piao)
    CheckBox use58SizePrintXiaoPiao;
    @InjectView(R.id.bq_type_sp)
    Spinner bqTypeSp;
    @InjectView(R.id.use_58_size_print_bq_xiao_piao)
    CheckBox use58SizePrintBqXiaoPiao;
    /**
     * Row data for the two device lists. Each list gets its own PrinterBean objects, so the
     * highlight in one never affects the other. The adapters hold these same list instances, so
     * the lists are cleared and refilled in place rather than replaced.
     */
    private List<PrinterBean> btTuoYunDanlist = new ArrayList<>();
    private List<PrinterBean> btBiaoQianlist = new ArrayList<>();
    private CommonAdapter<PrinterBean> biaoQianAdapter;
    private CommonAdapter<PrinterBean> yundanAdapter;
    /**
     * Last device tapped in each list; set only by the item click handlers.
     */
    private String selectedYunDanBtName;
    private String selectedYunDanBtAddress;
    private String selectedBiaoQianBtName;
    private String selectedBiaoQianBtAddress;
    /**
     * Static, so it is shared by every instance; assigned in initBlueTooth and read again in
     * onResume.
     */
    public static BluetoothAdapter myBluetoothAdapter;
    private Set<BluetoothDevice> pairedDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_setting);
        ButterKnife.inject(this);

        // Runs before the adapters are created; if it calls finish, the rest of onCreate still
        // runs.
        initBlueTooth();

        initTuoYunDanList();
        initBiaoQianList();
        // Takes focus after initBlueTooth cleared it from the two EditTexts, so neither count
        // field starts focused.
        text.requestFocus();
        // Both spinners share this adapter, so a position means the same model label in either
        // spinner; the item click handlers rely on these positions.
        String[] printerType = {"TPM341/XT4131A", "TPM351", "Gprinter", "瑞工打印机", "芝柯打印机", "芯烨打印机", "HY"};
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, printerType);
        printerTypeSp.setAdapter(adapter);
        bqTypeSp.setAdapter(adapter);
        // A stored type from 0 to 6 selects the matching position; any other value leaves the
        // spinner on its first entry.
        int printerTypeSelected = PrinterControl.getPrinterType(this);
        if (printerTypeSelected == 0) {
            printerTypeSp.setSelection(0);
        } else if (printerTypeSelected == 1) {
            printerTypeSp.setSelection(1);
        } else if (printerTypeSelected == 2) {
            printerTypeSp.setSelection(2);
        } else if (printerTypeSelected == 3) {
            printerTypeSp.setSelection(3);
        } else if (printerTypeSelected == 4) {
            printerTypeSp.setSelection(4);
        } else if (printerTypeSelected == 5) {
            printerTypeSp.setSelection(5);
        } else if (printerTypeSelected == 6) {
            printerTypeSp.setSelection(6);
        }
        int bqPrinterType = PrinterControl.getBQPrinterType(this);
        if (bqPrinterType == 0) {
            bqTypeSp.setSelection(0);
        } else if (bqPrinterType == 1) {
            bqTypeSp.setSelection(1);
        } else if (bqPrinterType == 2) {
            bqTypeSp.setSelection(2);
        } else if (bqPrinterType == 3) {
            bqTypeSp.setSelection(3);
        } else if (bqPrinterType == 4) {
            bqTypeSp.setSelection(4);
        } else if (bqPrinterType == 5) {
            bqTypeSp.setSelection(5);
        } else if (bqPrinterType == 6) {
            bqTypeSp.setSelection(6);
        }
        // Shows the device names saved earlier, before any row is tapped in this session.
        yundanSelectDevice.setText("已选择设备：" + LocalDataUtils.getYundanBtName(this));
        biaoqianSelectDevice.setText("已选择设备：" + LocalDataUtils.getBiaoQianBtName(this));

        // Checkbox states are persisted only in onClick, so toggling them and leaving without
        // saving keeps the old values.
        useBiaoqianzhiPrintYundanCb.setChecked(LocalDataUtils.getPrintYundanWithBiaoqian(this));
        use58SizePrintXiaoPiao.setChecked(LocalDataUtils.getIsPrintUse58(this));
        use58SizePrintBqXiaoPiao.setChecked(LocalDataUtils.getIsPrintBQUse58(this));
        use58SizePrintXiaoPiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        useBiaoqianzhiPrintYundanCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

    }

    /**
     * Also loads the two saved counts into their fields, then writes the trimmed second count
     * straight back. A stored value such as " 3 " is therefore saved as "3".
     */
    private void initBlueTooth() {
        tuoyundanNumEt.setText(LocalDataUtils.getTuoYunDanNum(this));
        biaoqianNumEt.setText(LocalDataUtils.getBiaoQianNum(this));
        tuoyundanNumEt.clearFocus();
        biaoqianNumEt.clearFocus();
        String biaoQianNum = biaoqianNumEt.getText().toString().trim();
        LocalDataUtils.saveBiaoQianNum(this, biaoQianNum);

        // 得到Android设备默认的蓝牙适配器
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter there is nothing to list, so the screen closes with a toast.
        if (myBluetoothAdapter == null) {//没有找到蓝牙适配器
            Toast.makeText(this, "没有找到蓝牙适配器", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Read here only to decide whether to send the user to settings; onResume reads the bonded
        // set again to build the lists.
        pairedDevices = myBluetoothAdapter.getBondedDevices();
        // 判断蓝牙是否可用
        if (!myBluetoothAdapter.isEnabled()) {
            // Asks the system to turn Bluetooth on and closes this screen, so the user has to
            // reopen it once Bluetooth is enabled.
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE); // 请求打开蓝牙
            startActivityForResult(mIntent, 2);
            finish();
        } else if (pairedDevices.size() <= 0) {
            Toast.makeText(this, "没有找到已经配对的蓝牙打印机，请进安卓系统设置蓝牙中匹配打印机", Toast.LENGTH_LONG).show();
            // The 800 ms delay lets the toast show before the Bluetooth settings screen opens. On
            // return, onResume rebuilds the lists with any newly paired printer.
            tuoyundanNumEt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                    startActivity(intent);
                }
            }, 800);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are emptied first so repeated resumes, such as after returning from settings,
        // do not duplicate rows.
        btTuoYunDanlist.clear();
        btBiaoQianlist.clear();
        pairedDevices = myBluetoothAdapter.getBondedDevices();
        // 循环遍历
        for (BluetoothDevice btd : pairedDevices) {
            PrinterBean biaoQianBean = new PrinterBean();
            biaoQianBean.setBtAddress(btd.getAddress());
            biaoQianBean.setBtName(btd.getName());
            // A row is highlighted when its address equals the stored address for that list; if
            // nothing matches, no row in that list is highlighted.
            if (btd.getAddress().equals(LocalDataUtils.getBtnAddForBiaoQian(this))) {
                biaoQianBean.setIscheck(true);
            }
            btBiaoQianlist.add(biaoQianBean);

            PrinterBean tuoYunDanBean = new PrinterBean();
            tuoYunDanBean.setBtAddress(btd.getAddress());
            tuoYunDanBean.setBtName(btd.getName());
            if (btd.getAddress().equals(LocalDataUtils.getBtnAddForTuoYunDan(this))) {
                tuoYunDanBean.setIscheck(true);
            }
            btTuoYunDanlist.add(tuoYunDanBean);
        }

        // Both adapters already point at these lists, so notifying them is enough to redraw.
        yundanAdapter.notifyDataSetChanged();
        biaoQianAdapter.notifyDataSetChanged();
    }

    private void initTuoYunDanList() {
        // Each row shows the name in text1 and the address in text2. Both background branches are
        // needed because a recycled row would otherwise keep the previous row's color.
        yundanAdapter = new CommonAdapter<PrinterBean>(this, R.layout.item_bt_list, btTuoYunDanlist) {
            @Override
            protected void convert(ViewHolder holder, PrinterBean printerBean, int position) {
                holder.setText(android.R.id.text1, printerBean.getBtName());
                holder.setText(android.R.id.text2, printerBean.getBtAddress());
                if (printerBean.isIscheck()) {
                    holder.getConvertView().setBackgroundColor(ContextCompat.getColor(PrinterSettingActivity.this, android.R.color.darker_gray));
                } else {
                    holder.getConvertView().setBackgroundColor(ContextCompat.getColor(PrinterSettingActivity.this, android.R.color.white));
                }
            }
        };
        btTuoyundanRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        btTuoyundanRv.setAdapter(yundanAdapter);
        yundanAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 实际中，每个PrinterBean对象是对应一台打印机
                for (int i = 0; i < btTuoYunDanlist.size(); i++) {
                    PrinterBean printerBean = btTuoYunDanlist.get(i);
                    printerBean.setIscheck(position == i);
                    btTuoYunDanlist.set(i, printerBean);
                }
                yundanAdapter.notifyDataSetChanged();// 通知UI刷新
                selectedYunDanBtAddress = btTuoYunDanlist.get(position).getBtAddress();
                selectedYunDanBtName = btTuoYunDanlist.get(position).getBtName();
                // Picks the model from substrings of the device name, and the first match wins. A
                // name containing "XT4" selects position 0, and a name containing both "TPM351"
                // and "RG" selects 1. A name matching none leaves the spinner unchanged, and
                // positions 4 and 5 are never chosen here.
                if (selectedYunDanBtName.contains("TPM341") || selectedYunDanBtName.contains("XT4")) {
                    printerTypeSp.setSelection(0);
                } else if (selectedYunDanBtName.contains("TPM351")) {
                    printerTypeSp.setSelection(1);
                } else if (selectedYunDanBtName.contains("Gprinter")) {
                    printerTypeSp.setSelection(2);
                } else if (selectedYunDanBtName.contains("RG")) {
                    printerTypeSp.setSelection(3);
                } else if (selectedYunDanBtName.contains("HM")) {
                    printerTypeSp.setSelection(6);
                }

                // Address and name are saved immediately, independent of the save button, so
                // leaving without saving still keeps this choice.
                LocalDataUtils.saveBtAddForTuoYunDan(PrinterSettingActivity.this, selectedYunDanBtAddress);
                LocalDataUtils.saveYundanBtName(PrinterSettingActivity.this, selectedYunDanBtName);
                CustomToast.showToast(PrinterSettingActivity.this, "已选择 " + selectedYunDanBtName + " 打印运单" + selectedYunDanBtAddress, Toast.LENGTH_SHORT);
                yundanSelectDevice.setText("已选择：" + selectedYunDanBtName);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initBiaoQianList() {
        // Rows render the same way as in initTuoYunDanList.
        biaoQianAdapter = new CommonAdapter<PrinterBean>(this, R.layout.item_bt_list, btBiaoQianlist) {
            @Override
            protected void convert(ViewHolder holder, PrinterBean printerBean, int position) {
                holder.setText(android.R.id.text1, printerBean.getBtName());
                holder.setText(android.R.id.text2, printerBean.getBtAddress());
                if (printerBean.isIscheck()) {
                    holder.getConvertView().setBackgroundColor(ContextCompat.getColor(PrinterSettingActivity.this, android.R.color.darker_gray));
                } else {
                    holder.getConvertView().setBackgroundColor(ContextCompat.getColor(PrinterSettingActivity.this, android.R.color.white));
                }
            }
        };
        btBiaoqianRv.setAdapter(biaoQianAdapter);
        btBiaoqianRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        biaoQianAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 实际中，每个PrinterBean对象是对应一台打印机
                for (int i = 0; i < btBiaoQianlist.size(); i++) {
                    PrinterBean printerBean = btBiaoQianlist.get(i);
                    printerBean.setIscheck(position == i);
                    btBiaoQianlist.set(i, printerBean);
                }
                biaoQianAdapter.notifyDataSetChanged();// 通知UI刷新
                selectedBiaoQianBtAddress = btBiaoQianlist.get(position).getBtAddress();
                selectedBiaoQianBtName = btBiaoQianlist.get(position).getBtName();
                if (selectedBiaoQianBtName.contains("TPM341") || selectedBiaoQianBtName.contains("XT4")) {
                    bqTypeSp.setSelection(0);
                } else if (selectedBiaoQianBtName.contains("TPM351")) {
                    bqTypeSp.setSelection(1);
                } else if (selectedBiaoQianBtName.contains("Gprinter")) {
                    bqTypeSp.setSelection(2);
                } else if (selectedBiaoQianBtName.contains("RG")) {
                    bqTypeSp.setSelection(3);
                } else if (selectedBiaoQianBtName.contains("HM")) {
                    bqTypeSp.setSelection(6);
                }
                LocalDataUtils.saveBtAddForBiaoQian(PrinterSettingActivity.this, selectedBiaoQianBtAddress);
                LocalDataUtils.saveBiaoQianBtName(PrinterSettingActivity.this, selectedBiaoQianBtName);
                CustomToast.showToast(PrinterSettingActivity.this, "已选择 " + selectedBiaoQianBtName + " 打印标签" + selectedBiaoQianBtAddress, Toast.LENGTH_SHORT);
                biaoqianSelectDevice.setText("已选择：" + selectedBiaoQianBtName);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Each spinner model is saved as its label text rather than its position, and the counts are
     * saved trimmed.
     */
    @OnClick(R.id.save_btn)
    public void onClick() {
        LocalDataUtils.saveTuoYunDanNum(PrinterSettingActivity.this, tuoyundanNumEt.getText().toString().trim());
        LocalDataUtils.saveBiaoQianNum(PrinterSettingActivity.this, biaoqianNumEt.getText().toString().trim());
        LocalDataUtils.savePrinterType(this, printerTypeSp.getSelectedItem().toString());
        LocalDataUtils.saveBQPrinterType(this, bqTypeSp.getSelectedItem().toString());
        LocalDataUtils.savePrintYundanWithBiaoqian(this, useBiaoqianzhiPrintYundanCb.isChecked());
        LocalDataUtils.saveIsPrintUse58(this, use58SizePrintXiaoPiao.isChecked());
        LocalDataUtils.saveIsPrintBQUse58(this, use58SizePrintBqXiaoPiao.isChecked());
        // All values are written before the dialog appears. The dialog stays up for 500 ms, then
        // it is dismissed, the screen closes and a toast confirms the save.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在保存...");
        progressDialog.show();
        findViewById(R.id.save_btn).postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                finish();
                CustomToast.showToast(PrinterSettingActivity.this, "保存成功", Toast.LENGTH_SHORT);
            }
        }, 500);
    }
}
