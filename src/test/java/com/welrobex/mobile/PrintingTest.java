package com.welrobex.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.kehu.AddKehuActivity;
import com.welrobex.mobile.kehu.KehuActivity;
import com.welrobex.mobile.main.HomeActivity;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.setting.PrinterSettingActivity;
import com.welrobex.mobile.utils.LocalDataUtils;

import net.posprinter.service.PosprinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24-J27: customers, printer settings, printing on each printer type, new print settings; the phone's Bluetooth is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    static final String MAC = "00:11:22:AA:BB:01";
    static final String MAC2 = "00:11:22:AA:BB:02";
    static final Charset GBK = Charset.forName("GBK");

    private Backend backend;
    private BluetoothAdapter adapter;
    private Printer printer;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        pair(device(MAC, "HM-A300"), device(MAC2, "Gprinter 2120"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        if (printer != null) {
            printer.close();
        }
    }

    // ---- J24 customers ----

    @Test
    public void customersListLoadsMoreAndShowsAnEditedAndAnAddedCustomer() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        ActivityController<KehuActivity> listCtl = followGridCell(main, 5);
        KehuActivity list = listCtl.get();
        RecyclerView rv = list.findViewById(R.id.list_rv);
        // the first page has 20 rows; reaching its end loads the other 2
        AppHost.waitFor("customer list", () -> rows(rv) == 22);
        assertEquals("单位名称:上海华纺服饰", rowText(rv, 0, R.id.tv1));
        assertEquals("结算单位:上海电子器材", rowText(rv, 0, R.id.tv3));

        clickRow(rv, 1);
        clickText(dialogView(), "编辑");
        AddKehuActivity edit = AppHost.next(list);
        listCtl.pause();
        EditText phone = edit.findViewById(R.id.shouji_et);
        AppHost.waitFor("customer", () -> phone.getText().toString().equals("13910000002"));
        phone.setText("13888888888");
        edit.findViewById(R.id.save_btn).performClick();
        AppHost.waitFor("save", edit::isFinishing);
        assertEquals("保存成功", AppHost.lastToast());
        listCtl.resume();
        AppHost.waitFor("reload", () -> rows(rv) == 22 && rowText(rv, 1, R.id.tv2).contains("13888888888"));

        shadowOf(list).clickMenuItem(R.id.new_che_ci);
        AddKehuActivity add = AppHost.next(list);
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入客户名称", AppHost.lastToast());
        ((EditText) add.findViewById(R.id.mingcheng_et)).setText("宁波港务物流");
        add.findViewById(R.id.save_btn).performClick();
        AppHost.waitFor("add", add::isFinishing);
        assertEquals("宁波港务物流", backend.table("customers").get(22).getAsJsonObject().get("mingcheng").getAsString());
    }

    @Test
    public void customerRowPrintsItsLabelOnTheLabelPrinter() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        choosePrinters(main, 6, 6, MAC);
        KehuActivity list = openGridCell(main, 5);
        RecyclerView rv = list.findViewById(R.id.list_rv);
        AppHost.waitFor("customer list", () -> rows(rv) > 0);
        clickRow(rv, 0);
        printer = new Printer();
        clickText(dialogView(), "打印");
        // the bundled kehu_biaoqian.txt, filled from the customer
        AppHost.waitFor("label", () -> printer.text().contains("PRINT"));
        String text = printer.text();
        assertTrue(text, text.startsWith("! 0 200 200 480 1"));
        assertTrue(text, text.contains("TEXT 24 0 10 40 上海华纺服饰\r\n"));
        assertTrue(text, text.contains("KH001 王经理") && text.contains("上海站 上海电子器材") && text.contains("FORM\r\nPRINT\r\n"));
    }

    // ---- J26 printing a saved waybill on each printer type ----

    @Test
    public void hanYinPrintsTheWaybillAndItsLabelsFromTheBundledTemplates() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        choosePrinters(main, 6, 6, MAC);
        Dialog dialog = printDialog(openWaybill(main, "401"));
        ((EditText) dialog.findViewById(R.id.biaoqian_num_et)).setText("2");
        printer = new Printer();
        dialog.findViewById(R.id.print_yundan_biaoqian_btn).performClick();
        // 2 waybill copies (the dialog offers the saved count), then labels 1 and 2 of 3
        printer.waitForPages(4);
        String[] pages = printer.text().split("PRINT\r\n");
        assertTrue(pages[0], pages[0].startsWith("! 0 200 200 480 1\r\n") && pages[0].contains(" 10 8 示例物流有限公司 客\r\n"));
        assertTrue(pages[0], pages[0].contains(" 10 92 上海站 北京站朝阳区\r\n") && pages[0].contains(" 10 274 回单备注:签字盖章后寄回\r\n"));
        assertTrue(pages[1], pages[1].contains(" 10 8 示例物流有限公司 货\r\n"));
        assertTrue(pages[3], pages[3].contains("BARCODE 128 2 1 80 10 200 SH401-2\r\n") && pages[3].contains(" 380 200 2/3\r\nTEXT 24 0 380 240 李四\r\n"));
    }

    // ---- helpers ----

    /** 保存并打印 on a waybill opened to print: the print dialog once the waybill's print data came. */
    private static Dialog printDialog(LaunchOrderActivity order) {
        order.findViewById(R.id.save_print_btn).performClick();
        AppHost.waitFor("print dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.print_yundan_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    private BluetoothDevice device(String mac, String name) {
        BluetoothDevice d = adapter.getRemoteDevice(mac);
        shadowOf(d).setName(name);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        return d;
    }

    private void pair(BluetoothDevice... devices) {
        Set<BluetoothDevice> set = new LinkedHashSet<>();
        for (BluetoothDevice d : devices) {
            set.add(d);
        }
        shadowOf(adapter).setBondedDevices(set);
    }

    /** The printer settings screen from the settings page: waybill and label printer rows tapped, types chosen, saved. */
    private void choosePrinters(MainActivity main, int type, int labelType, String labelMac) throws Exception {
        PrinterSettingActivity s = openSettings(main, R.id.printer_setting_tv);
        clickDevice(s.findViewById(R.id.bt_tuoyundan_rv), MAC);
        clickDevice(s.findViewById(R.id.bt_biaoqian_rv), labelMac);
        ((Spinner) s.findViewById(R.id.printer_type_sp)).setSelection(type);
        ((Spinner) s.findViewById(R.id.bq_type_sp)).setSelection(labelType);
        // highest copy counts the print dialogs allow: 2 waybills, 5 labels
        ((EditText) s.findViewById(R.id.tuoyundan_num_et)).setText("2");
        ((EditText) s.findViewById(R.id.biaoqian_num_et)).setText("5");
        s.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(s.isFinishing());
    }

    private <T extends Activity> T openSettings(MainActivity main, int id) throws Exception {
        ((ViewPager) main.findViewById(R.id.mainPager)).setCurrentItem(2);
        AppHost.idle();
        main.findViewById(id).performClick();
        return AppHost.next(main);
    }

    private <T extends Activity> T openGridCell(MainActivity main, int cell) throws Exception {
        return this.<T>followGridCell(main, cell).get();
    }

    /** Main page 1's grid cell tapped; the started activity is kept under its controller so it can be paused and resumed. */
    private <T extends Activity> ActivityController<T> followGridCell(MainActivity main, int cell) throws Exception {
        ((ViewPager) main.findViewById(R.id.mainPager)).setCurrentItem(1);
        AppHost.idle();
        RecyclerView grid = main.findViewById(R.id.main_list_rv);
        layout(grid);
        grid.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.item_img_fl).performClick();
        AppHost.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ActivityController<T> ctl = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        AppHost.idle();
        return ctl;
    }

    /** Main page 0 → 开单及查询打印, then a saved waybill opened to print, as a 收货历史 row's 打印 opens it. */
    private LaunchOrderActivity openWaybill(MainActivity main, String id) throws Exception {
        ((ViewPager) main.findViewById(R.id.mainPager)).setCurrentItem(0);
        AppHost.idle();
        main.findViewById(R.id.kai_dan_btn).performClick();
        HomeActivity home = AppHost.next(main);
        home.startActivity(new Intent(home, LaunchOrderActivity.class).putExtra("id", id).putExtra("print", true));
        LaunchOrderActivity order = AppHost.next(home);
        AppHost.waitFor("waybill", () -> ((TextView) order.findViewById(R.id.huohao_tv)).getText().toString().startsWith("SH"));
        return order;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** The rows of a list once laid out (binding its last row is what asks for the next page). */
    private static int rows(RecyclerView rv) {
        layout(rv);
        return rv.getAdapter().getItemCount();
    }

    private static void clickRow(RecyclerView rv, int position) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    /** Taps the row of a Bluetooth device list that shows the given address. */
    private static void clickDevice(RecyclerView rv, String mac) {
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rowText(rv, i, android.R.id.text2).equals(mac)) {
                clickRow(rv, i);
                return;
            }
        }
        throw new AssertionError("no device " + mac);
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the visible view whose text is exactly text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        v.performClick();
        AppHost.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The printer at the other end of the phone's RFCOMM socket (Robolectric gives one per test):
     * everything the app writes to it. Its pipe is made large so that a print on the main thread
     * never waits for the test to read.
     */
    final class Printer {
        private final ByteArrayOutputStream got = new ByteArrayOutputStream();
        private final PipedInputStream sink = new PipedInputStream(1 << 20);
        private final BluetoothSocket socket;

        Printer() throws IOException {
            socket = adapter.getRemoteDevice(MAC).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            shadowOf(socket).setOutputStream(new PipedOutputStream(sink));
        }

        byte[] bytes() {
            try {
                for (int n; (n = sink.available()) > 0; ) {
                    byte[] buf = new byte[n];
                    got.write(buf, 0, sink.read(buf));
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            return got.toByteArray();
        }

        String text() {
            return new String(bytes(), GBK);
        }

        /** Waits until n pages (each ends with PRINT) came; fails with what came. */
        void waitForPages(int n) {
            try {
                AppHost.waitFor(n + " pages", () -> count(text(), "PRINT\r\n") >= n);
            } catch (AssertionError e) {
                throw new AssertionError(e.getMessage() + ", got: " + text() + " toasts " + org.robolectric.shadows.ShadowToast.shownToastCount() + " " + AppHost.lastToast() + " bq " + LocalDataUtils.getBiaoQianNum(RuntimeEnvironment.getApplication()) + " yd " + LocalDataUtils.getTuoYunDanNum(RuntimeEnvironment.getApplication()) + " mac " + LocalDataUtils.getBtnAddForTuoYunDan(RuntimeEnvironment.getApplication()), e);
            }
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
