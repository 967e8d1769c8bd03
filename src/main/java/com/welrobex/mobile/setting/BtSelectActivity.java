/*
 * Printer-selection screen that keeps two lists: devices already paired, shown in listRv, and
 * devices found by discovery, shown in listBtUnbondRv. onCreate checks for a Bluetooth adapter and
 * asks for it to be turned on, then builds both list adapters, then attaches tap handlers, then
 * starts the search. The search registers a broadcast receiver and starts discovery, and it fills
 * the paired list once from the adapter's bonded set. The receiver appends each newly found
 * address to the second list and ignores repeats. Tapping a row in that list starts pairing with
 * that device.
 */
package com.welrobex.mobile.setting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welrobex.mobile.R;
import com.welrobex.mobile.utils.AllPrinter;
import com.welrobex.mobile.utils.CustomToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BtSelectActivity extends AppCompatActivity {
    List<BtBean> lstDevices = new ArrayList<BtBean>();
    List<BtBean> lstDevices2 = new ArrayList<BtBean>();
    /**
     * Addresses already put into lstDevices2; Set.add returns false for a repeat, which is how
     * duplicate discovery broadcasts are dropped.
     */
    private Set<String> foundAddresses = new HashSet<String>();
    private BtListAdapter addressAdapter,addressAdapter2;
    BluetoothAdapter btAdapter;
    // 广播接收者是否已注册
    private boolean receiverRegistered;
    @InjectView(R.id.mytoolbar)
    Toolbar mytoolbar;
    @InjectView(R.id.list_bt_rv)
    RecyclerView listRv;
    @InjectView(R.id.list_bt_unbond_rv)
    RecyclerView listBtUnbondRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_select);
        ButterKnife.inject(this);
        initData();//初始化蓝牙打印控件
        initView();//初始化控件
        // Must run after initView, which creates both adapters, and before the rows are first laid
        // out, because BtListAdapter only wires its click listeners into rows created after a
        // listener is set.
        initEvent();//初始化监听事件
        getDeviceAndSearch();//搜索周边打印设备
    }


    private void initData() {
        btAdapter = BluetoothAdapter.getDefaultAdapter();   //获取本地蓝牙适配器，即蓝牙设备
        // A null adapter means the device has no Bluetooth; getDeviceAndSearch checks again and
        // returns early.
        if (btAdapter == null) {
            CustomToast.showToast("该设备不支持蓝牙");
            return;
        }
        if (btAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            CustomToast.showToast("请先打开蓝牙");
            AllPrinter.openBluetooth(this);

        }
    }

    private void getDeviceAndSearch() {
        if (btAdapter == null) {
            return;
        }

        // If Bluetooth is still off, no search runs now, and nothing in this class starts one
        // later.
        if (btAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            CustomToast.showToast("请先打开蓝牙");
            AllPrinter.openBluetooth(this);
            return;
        }

        // 寻找蓝牙设备，android会将查找到的设备以广播形式发出去
        if (btAdapter.isDiscovering()) {
            btAdapter.cancelDiscovery();
        }

        // 注册广播接收者，接收并处理搜索结果
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(mReceiver, intentFilter);

        intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The same receiver is registered under two filters, and the single unregisterReceiver
        // call in onDestroy removes both registrations.
        this.registerReceiver(mReceiver, intentFilter);
        receiverRegistered = true;

        // Discovery runs asynchronously; results arrive later as ACTION_FOUND broadcasts to
        // mReceiver.
        btAdapter.startDiscovery();

        // 获取已经配对的设备
        Set<BluetoothDevice> devices = btAdapter.getBondedDevices();
        // 添加到列表
        for (BluetoothDevice bd : devices) {
            BtBean bean = new BtBean();
            BluetoothClass btClass = bd.getBluetoothClass();
            int type = btClass.getDeviceClass();
            bean.setBtType(type);
            bean.setId(bd.getAddress());
            bean.setName(bd.getName());
            bean.setBond(true);//说明蓝牙已经配对
            lstDevices.add(bean);

        }

        // The paired list is filled and refreshed only here, once per search.
        addressAdapter.notifyDataSetChanged();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 一定要将其注销
        if (receiverRegistered) {
            unregisterReceiver(mReceiver);
            receiverRegistered = false;
        }


    }

    // 用来接收搜索结果状态的广播接收器
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 发现设备
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BtBean bean = new BtBean();
                // 获取蓝牙设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The address is recorded before the bean is filled, so the first broadcast for a
                // device wins and later ones return here.
                if (!foundAddresses.add(device.getAddress())) {
                    return;
                }
                BluetoothClass btClass = device.getBluetoothClass();
                int type = btClass.getDeviceClass();
                bean.setBtType(type);
                bean.setId(device.getAddress());
                bean.setName(device.getName());
                // This flag decides whether BtListAdapter shows the pairing hint or the radio
                // button for the row.
                bean.setBond(device.getBondState() == BluetoothDevice.BOND_BONDED);

                lstDevices2.add(bean);
                addressAdapter2.notifyDataSetChanged();


            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // 搜索完成的广播
                CustomToast.showToast("finish");
            }
        }

    };

    private void initEvent() {
        addressAdapter.setOnItemClickListener(new BtListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                BtBean bean = lstDevices.get(position);
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        });
        // A found printer's row says 未配对,点击配对: a tap asks Android to pair it.
        addressAdapter2.setOnItemClickListener(new BtListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes lstDevices2 because addressAdapter2 is backed by that list,
                // and the stored id is the device address, which getRemoteDevice takes. createBond
                // only starts pairing; the list is not updated here.
                btAdapter.getRemoteDevice(lstDevices2.get(position).getId()).createBond();
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        });


    }

    private void initView() {
        mytoolbar.setTitle("选择打印机");
        setSupportActionBar(mytoolbar);
        // The action bar can be null, so the back arrow is enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        listRv.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new BtListAdapter(this, lstDevices);
        listRv.setAdapter(addressAdapter);
        listBtUnbondRv.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter2 = new BtListAdapter(this, lstDevices2);
        listBtUnbondRv.setAdapter(addressAdapter2);

    }

}
