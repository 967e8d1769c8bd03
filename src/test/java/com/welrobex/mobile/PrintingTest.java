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
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.javaBean.PrinterBean;
import com.welrobex.mobile.kehu.AddKehuActivity;
import com.welrobex.mobile.kehu.KehuActivity;
import com.welrobex.mobile.main.HomeActivity;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.printUtils.HanYinPrinterUtils;
import com.welrobex.mobile.printUtils.PrinterControl;
import com.welrobex.mobile.scan.CheCiBean;
import com.welrobex.mobile.setting.PrinterSettingActivity;
import com.welrobex.mobile.utils.LocalDataUtils;

import HPRTAndroidSDKA300.HPRTPrinterHelper;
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
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers, printer settings, printing on each printer type, new print settings; the phone's Bluetooth is Robolectric's. */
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
        // the customer list holds this area's seed customers (ids 1-22) only, whatever other areas seed
        backend.table("customers").asList().removeIf(c -> c.getAsJsonObject().get("id").getAsInt() > 22);
        // a new app process: no printer connection left open by an earlier test in this JVM
        HPRTPrinterHelper.PortClose();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        pair(device(MAC, "HM-A300"), device(MAC2, "Gprinter 2120"));
    }

    @After
    public void tearDown() throws Exception {
        AppHost.waitForPrintJobs();
        backend.stop();
        if (printer != null) {
            printer.close();
        }
    }

    // ---- customers ----

    @Test
    public void customersListLoadsMoreAndShowsAnEditedAndAnAddedCustomer() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        ActivityController<KehuActivity> listCtl = followGridCell(main, 5);
        KehuActivity list = listCtl.get();
        RecyclerView rv = list.findViewById(R.id.list_rv);
        // the first page has 20 rows; reaching its end loads the other 2
        AppHost.waitFor("customer list", () -> rows(rv) == 22);
        assertEquals("单位名称:上海华纺服饰", rowText(rv, 0, R.id.tv1));
        assertEquals("结算单位:华东服装厂", rowText(rv, 0, R.id.tv3));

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
        AppHost.waitFor("reload", () -> rows(rv) == 22 && rowText(rv, 1, R.id.tv2).equals("经办人:李经理13888888888 021-60000002"));

        shadowOf(list).clickMenuItem(R.id.new_che_ci);
        AddKehuActivity add = AppHost.next(list);
        add.findViewById(R.id.save_btn).performClick();
        assertEquals("请输入客户名称", AppHost.lastToast());
        ((EditText) add.findViewById(R.id.mingcheng_et)).setText("宁波港务物流");
        add.findViewById(R.id.save_btn).performClick();
        AppHost.waitFor("add", add::isFinishing);
        JsonObject added = backend.table("customers").get(22).getAsJsonObject();
        assertEquals("23", added.get("id").getAsString());
        assertEquals("宁波港务物流", added.get("mingcheng").getAsString());
    }

    /** Only the waybill printer is chosen: the customer label goes to it (the label printer's address falls back). */
    @Test
    public void customerRowPrintsItsLabelOnTheWaybillPrinterWhenNoLabelPrinterIsChosen() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        PrinterSettingActivity s = openSettings(main, R.id.printer_setting_tv);
        clickDevice(s.findViewById(R.id.bt_tuoyundan_rv), MAC);
        s.findViewById(R.id.save_btn).performClick();
        assertEquals(MAC, LocalDataUtils.getBtnAddForBiaoQian(main));
        KehuActivity list = openGridCell(main, 5);
        RecyclerView rv = list.findViewById(R.id.list_rv);
        AppHost.waitFor("customer list", () -> rows(rv) > 0);
        clickRow(rv, 0);
        printer = new Printer();
        clickText(dialogView(), "打印");
        // the bundled kehu_biaoqian.txt, filled from the customer
        printer.waitForPages(1);
        String text = printer.text();
        assertTrue(text, text.startsWith("! 0 200 200 480 1\r\nPAGE-WIDTH 600\r\n"));
        assertTrue(text, text.contains("TEXT 24 0 10 40 上海华纺服饰\r\n") && text.contains(" KH001 王经理\r\n"));
        assertTrue(text, text.contains(" 上海站 华东服装厂\r\n") && text.endsWith("FORM\r\nPRINT\r\n"));
    }

    // ---- printer settings ----

    @Test
    public void printerSettingsSaveTheTappedPrintersTheirGuessedTypesCopiesAndOptions() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        PrinterSettingActivity s = openSettings(main, R.id.printer_setting_tv);
        RecyclerView waybill = s.findViewById(R.id.bt_tuoyundan_rv);
        RecyclerView label = s.findViewById(R.id.bt_biaoqian_rv);
        assertEquals(2, rows(waybill));
        assertEquals(2, rows(label));
        clickDevice(waybill, MAC2);
        // saved at once, and the type guessed from the name
        assertEquals(MAC2, LocalDataUtils.getBtnAddForTuoYunDan(s));
        assertEquals("Gprinter 2120", LocalDataUtils.getYundanBtName(s));
        assertEquals(2, ((Spinner) s.findViewById(R.id.printer_type_sp)).getSelectedItemPosition());
        clickDevice(label, MAC);
        assertEquals(6, ((Spinner) s.findViewById(R.id.bq_type_sp)).getSelectedItemPosition());
        assertEquals("已选择：HM-A300", ((TextView) s.findViewById(R.id.biaoqian_select_device)).getText().toString());
        ((EditText) s.findViewById(R.id.tuoyundan_num_et)).setText(" 3 ");
        ((EditText) s.findViewById(R.id.biaoqian_num_et)).setText("20");
        ((CheckBox) s.findViewById(R.id.use_biaoqianzhi_print_yundan_cb)).setChecked(false);
        ((CheckBox) s.findViewById(R.id.use_58_size_print_bq_xiao_piao)).setChecked(true);
        s.findViewById(R.id.save_btn).performClick();
        assertTrue(AppHost.screen(s).contains("正在保存..."));
        assertFalse(s.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(s.isFinishing());
        assertEquals("保存成功", AppHost.lastToast());
        assertEquals("Gprinter", LocalDataUtils.getPrinterType(s));
        assertEquals("HY", LocalDataUtils.getBQPrinterType(s));
        assertEquals("3", LocalDataUtils.getTuoYunDanNum(s));
        assertEquals("20", LocalDataUtils.getBiaoQianNum(s));
        assertFalse(LocalDataUtils.getPrintYundanWithBiaoqian(s));
        assertFalse(LocalDataUtils.getIsPrintUse58(s));
        assertTrue(LocalDataUtils.getIsPrintBQUse58(s));
        // opened again: the saved printers are the highlighted rows
        PrinterSettingActivity again = openSettings(main, R.id.printer_setting_tv);
        assertEquals(2, ((Spinner) again.findViewById(R.id.printer_type_sp)).getSelectedItemPosition());
        assertTrue(AppHost.screen(again).contains("已选择设备：Gprinter 2120"));
    }

    @Test
    public void printerSettingsAskToSwitchBluetoothOnOrToPairAPrinter() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        shadowOf(adapter).setEnabled(false);
        PrinterSettingActivity off = openSettings(main, R.id.printer_setting_tv);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(off).getNextStartedActivityForResult().intent.getAction());
        assertTrue(off.isFinishing());

        shadowOf(adapter).setEnabled(true);
        pair();
        PrinterSettingActivity none = openSettings(main, R.id.printer_setting_tv);
        assertEquals("没有找到已经配对的蓝牙打印机，请进安卓系统设置蓝牙中匹配打印机", AppHost.lastToast());
        assertEquals(0, rows(none.findViewById(R.id.bt_tuoyundan_rv)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(none).getNextStartedActivity().getAction());
    }

    /** No printer chosen yet: the default driver (type 0) asks to choose one and opens the printer settings. */
    @Test
    public void printingWithNoPrinterChosenOffersThePrinterSettings() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        LaunchOrderActivity order = openWaybill(main, "401");
        Dialog dialog = printDialog(order);
        ((EditText) dialog.findViewById(R.id.yunDan_num_et)).setText("1");
        dialog.findViewById(R.id.print_yundan_btn).performClick();
        AppHost.waitFor("choose dialog", () -> AppHost.screen(order).contains("去选择打印设备？"));
        assertEquals("没有选择打印机", AppHost.lastToast());
        clickText(dialogView(), "确定");
        assertTrue(AppHost.next(order) instanceof PrinterSettingActivity);
    }

    // ---- printing a saved waybill on each printer type ----

    @Test
    public void zkPrintsTheWaybillAsAPageInMillimetres() throws Exception {
        Printer p = print(0, R.id.print_yundan_btn, "1", "1");
        p.waitForPages(1);
        String text = p.text();
        // 75 x 60 mm at 8 dots a mm: the waybill on label stock
        assertTrue(text, text.startsWith("! 0 200 200 480 1\r\nPAGE-WIDTH 600\r\n"));
        assertTrue(text, text.contains("TEXT 24 0 0 8 示例物流有限公司(客)  SH401\r\n") && text.contains("寄方:上海华纺服饰 -13910000001,"));
    }

    @Test
    public void yrPrintsEachWaybillCopyAsAJplPage() throws Exception {
        Printer p = print(1, R.id.print_yundan_btn, "2", "1");
        AppHost.waitFor("page mode left", () -> hex(p.bytes()).endsWith("1A 47 00 "));
        String hex = hex(p.bytes());
        // wake-up, page mode; each copy: page start 0,0 600x480 ... end, print, feed to the next label
        assertTrue(hex.startsWith("00 00 00 00 00 00 00 00 1A 47 01 1A 5B 01 00 00 00 00 58 02 E0 01 00 "));
        assertEquals(2, count(hex, "1A 5D 00 1A 4F 00 1A 0C 00 "));
        String text = p.text();
        assertTrue(text, text.contains("示例物流有限公司(客)  SH401") && text.contains("示例物流有限公司(货)  SH401"));
    }

    @Test
    public void gpPrintsEachLabelAsATscJob() throws Exception {
        Printer p = print(2, R.id.print_biaoqian_btn, "1", "2");
        AppHost.waitFor("2 labels", () -> count(p.text(), "PRINT 1,1\r\n") == 2);
        String text = p.text();
        assertTrue(text, text.startsWith("SIZE 75 mm,60 mm\r\nGAP 16 mm,0 mm\r\n"));
        assertTrue(text, text.contains("BARCODE 10,324,\"128\",100,1,0,2,2,\"SH4010001\"") && text.contains("\"SH4010002\""));
        assertTrue(text, text.contains("TEXT 0,198,\"TSS24.BF2\",0,3,3,\"朝阳区(北京站)\""));
    }

    @Test
    public void rgPrintsTheWaybillThenItsLabelsOnOneConnection() throws Exception {
        Printer p = print(3, R.id.print_yundan_biaoqian_btn, "1", "2");
        // the labels follow 3 s later
        p.waitForPages(3);
        String[] pages = p.text().split("PRINT\r\n");
        assertTrue(pages[0], pages[0].contains("TEXT 24 0 4 4 示例物流有限公司SH401\r\n"));
        // label stock: a form feed after each page
        assertTrue(pages[1], pages[1].startsWith("\f! 0 200 200 480 1") && pages[1].contains("VB 128 2 1 80 480 12 SH4010001\r\n"));
        assertTrue(pages[2], pages[2].contains("TEXT 24 0 24 385 SH4010002\r\n"));
    }

    @Test
    public void newZkPrintsLabelsAsCpcl() throws Exception {
        Printer p = print(4, R.id.print_biaoqian_btn, "1", "2");
        p.waitForPages(2);
        String[] pages = p.text().split("PRINT\r\n");
        assertTrue(pages[0], pages[0].contains("BARCODE 128 3 1 100 0 272 SH4010001\r\n") && pages[0].endsWith("FORM\r\n"));
        assertTrue(pages[1], pages[1].contains("VBARCODE 128 3 1 100 450 292 SH4010002\r\n"));
    }

    @Test
    public void xPrinterPrintsWaybillCopiesAsEscPosWithBoldLines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone binds the Xprinter service when the app asks
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(null));
        Printer p = print(5, R.id.print_yundan_btn, "2", "1");
        AppHost.waitFor("2 copies", () -> count(p.text(), "\u001B@") == 2 && p.text().endsWith("\u001Da\u001F"));
        String text = p.text();
        // ESC E 1 (bold), ESC a 1 (centred), then the line
        assertTrue(text, text.startsWith("\u001B@\u001BE\u0001\u001Ba\u0001示例物流有限公司(客) \n"));
        assertTrue(text, text.contains("\u001BE\u0000\u001Ba\u0000货物运输以本单为准，保价货物按保价赔偿。\n"));
    }

    @Test
    public void hanYinPrintsTheWaybillAndItsLabelsFromTheBundledTemplates() throws Exception {
        Printer p = print(6, R.id.print_yundan_biaoqian_btn, "2", "2");
        // 2 waybill copies, then labels 1 and 2 of 3
        p.waitForPages(4);
        String[] pages = p.text().split("PRINT\r\n");
        assertTrue(pages[0], pages[0].startsWith("! 0 200 200 480 1\r\n") && pages[0].contains(" 10 8 示例物流有限公司 客\r\n"));
        assertTrue(pages[0], pages[0].contains(" 10 92 上海站 北京站朝阳区\r\n") && pages[0].contains(" 10 274 回单备注:签字盖章后寄回\r\n"));
        assertTrue(pages[1], pages[1].contains(" 10 8 示例物流有限公司 货\r\n"));
        assertTrue(pages[3], pages[3].contains("BARCODE 128 2 1 80 10 200 SH4010002\r\n") && pages[3].contains(" 380 200 2/3\r\nTEXT 24 0 380 240 李四\r\n"));
        // the arrival station by name, not with the delivery area's id
        assertTrue(pages[3], pages[3].contains(" 10 100 北京站 朝阳区\r\n"));
    }

    // ---- new print settings ----

    @Test
    public void newPrintSettingsListBondedAndDiscoveredPrinters() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        Activity settings = openSettings(main, R.id.new_print_setting_tv);
        assertTrue(AppHost.screen(settings).contains("打印设置"));
        settings.findViewById(R.id.yd_printer_lin).performClick();
        AppHost.idle();
        Activity select = AppHost.next(settings);
        assertTrue(adapter.isDiscovering());
        RecyclerView bonded = select.findViewById(R.id.list_bt_rv);
        RecyclerView found = select.findViewById(R.id.list_bt_unbond_rv);
        assertEquals(2, rows(bonded));
        BluetoothDevice xp = device("00:11:22:AA:BB:03", "XP-P323B");
        select.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, xp));
        AppHost.idle();
        assertEquals(1, rows(found));
        assertEquals("XP-P323B", rowText(found, 0, R.id.item_tv1));
        assertEquals("未配对,点击配对", rowText(found, 0, R.id.item_tv2));
        select.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        AppHost.idle();
        assertEquals("finish", AppHost.lastToast());
        // a tap on a found printer pairs it, as its row says
        shadowOf(xp).setCreatedBond(true);
        clickRow(found, 0);
        assertEquals(BluetoothDevice.BOND_BONDED, xp.getBondState());
        // a tap on a printer chooses nothing
        clickRow(bonded, 0);
        assertEquals(null, shadowOf(select).getNextStartedActivity());
        assertEquals("", LocalDataUtils.getBtnAddForTuoYunDan(select));

        shadowOf(adapter).setEnabled(false);
        settings.findViewById(R.id.yd_printer_lin).performClick();
        AppHost.idle();
        Activity off = AppHost.next(settings);
        assertEquals("请先打开蓝牙", AppHost.lastToast());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(off).getNextStartedActivityForResult().intent.getAction());
        assertEquals(0, rows(off.findViewById(R.id.list_bt_rv)));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void printerNamesMapToDriverTypesAndTheLabelTypeFallsBackToTheWaybills() {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = {"TPM341/XT4131A", "TPM351", "Gprinter", "瑞工打印机", "芝柯打印机", "芯烨打印机", "HY"};
        for (int i = 0; i < names.length; i++) {
            LocalDataUtils.savePrinterType(app, names[i]);
            LocalDataUtils.saveBQPrinterType(app, names[i]);
            assertEquals(names[i], i, PrinterControl.getPrinterType(app));
            assertEquals(names[i], i, PrinterControl.getBQPrinterType(app));
        }
        LocalDataUtils.saveBQPrinterType(app, "");
        assertEquals(6, PrinterControl.getBQPrinterType(app));
        LocalDataUtils.savePrinterType(app, "");
        assertEquals(0, PrinterControl.getPrinterType(app));
    }

    @Test
    public void printDialogsRefuseCopiesBeyondTheSavedCountsAndThePieces() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        choosePrinters(main, 6, 6, MAC);
        LaunchOrderActivity order = openWaybill(main, "401");
        Dialog dialog = printDialog(order);
        // 2 waybills and 5 labels saved; the waybill has 3 pieces, so the label count offered is 3
        assertEquals("2", ((EditText) dialog.findViewById(R.id.yunDan_num_et)).getText().toString());
        assertEquals("3", ((EditText) dialog.findViewById(R.id.biaoqian_num_et)).getText().toString());
        assertRefused(dialog, R.id.yunDan_num_et, "3", R.id.print_yundan_btn, "运单打印份数不能大于默认份数");
        assertRefused(dialog, R.id.yunDan_num_et, "0", R.id.print_yundan_btn, "运单打印份数必须大于0");
        assertRefused(dialog, R.id.biaoqian_num_et, "4", R.id.print_biaoqian_btn, "打印标签数不能大于件数");
        assertRefused(dialog, R.id.biaoqian_num_et, "0", R.id.print_biaoqian_btn, "标签打印份数必须大于0");
        dialog.dismiss();
        // the label range dialog of 打印标签
        order.findViewById(R.id.danYinBiaoQian_Btn).performClick();
        AppHost.waitFor("range dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.biaoqian_start_et) != null);
        Dialog range = ShadowDialog.getLatestDialog();
        assertEquals("3", ((EditText) range.findViewById(R.id.biaoqian_end_et)).getText().toString());
        assertRefused(range, R.id.biaoqian_start_et, "0", R.id.print_input_biaoqian_btn, "起始页不能为零");
        ((EditText) range.findViewById(R.id.biaoqian_start_et)).setText("2");
        assertRefused(range, R.id.biaoqian_end_et, "4", R.id.print_input_biaoqian_btn, "打印结束页不能大于件数");
        assertFalse(HPRTPrinterHelper.IsOpened());
    }

    /** A template from the server wins over the bundled one; the 58 mm label setting picks the 58 mm template. */
    @Test
    public void hanYinLabelsFillTheServersTemplateElseTheBundledOne() throws Exception {
        JsonObject template = new JsonObject();
        template.addProperty("leibie", "2");
        template.addProperty("mingcheng", "80");
        template.addProperty("neirong", "! 0 200 200 240 1\nTEXT 24 0 0 0 [明细货号] [索引] [发站] [未知]");
        backend.table("printTemplates").add(template);
        MainActivity main = AppHost.loginAsAdmin();
        choosePrinters(main, 6, 6, MAC);
        LaunchOrderActivity order = openWaybill(main, "401");
        Dialog dialog = printDialog(order);
        ((EditText) dialog.findViewById(R.id.biaoqian_num_et)).setText("1");
        printer = new Printer();
        dialog.findViewById(R.id.print_biaoqian_btn).performClick();
        printer.waitForPages(1);
        // line ends become CRLF; a placeholder the code does not know stays
        assertEquals("! 0 200 200 240 1\r\nTEXT 24 0 0 0 SH4010001 1 上海站 [未知]\r\nFORM\r\nPRINT\r\n", printer.text());
        dialog.dismiss();

        PrinterSettingActivity s = openSettings(main, R.id.printer_setting_tv);
        ((CheckBox) s.findViewById(R.id.use_58_size_print_bq_xiao_piao)).setChecked(true);
        s.findViewById(R.id.save_btn).performClick();
        order.findViewById(R.id.danYinBiaoQian_Btn).performClick();
        AppHost.waitFor("range dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.print_all_biaoqian_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.print_all_biaoqian_btn).performClick();
        // all 3 labels, from biaoqian-58.txt (the server sent no 58 mm label)
        printer.waitForPages(4);
        String text = printer.text();
        assertEquals(text, 3, count(text, "! 0 200 200 320 1\r\nPAGE-WIDTH 464\r\n"));
        assertTrue(text, text.contains("BARCODE 128 1 1 60 10 150 SH4010003\r\nTEXT 24 0 10 215 SH4010003\r\nTEXT 24 0 300 150 3/3\r\n"));
    }

    /** The HanYin jobs of other screens: sign receipt (with the signature), single label, trip label (logo and code image). */
    @Test
    public void hanYinReceiptSingleLabelAndTripLabelFillTheirTemplates() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        choosePrinters(main, 6, 6, MAC);
        PrinterBean[] waybill = new PrinterBean[1];
        HanYinPrinterUtils.printInfoAct(main, "401", bean -> waybill[0] = bean);
        AppHost.waitFor("print data", () -> waybill[0] != null);
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        CheCiBean trip = new CheCiBean();
        trip.setCheci("CC20240506");
        trip.setChehao("沪A12345");
        trip.setZhuangchewangdian("上海站");
        trip.setDaodawangdian("北京站");
        trip.setZhuangchejianshu("3");
        trip.setSiji("张师傅");
        trip.setZhuangcheshijian("2024-05-06 18:00");
        printer = new Printer();
        HanYinPrinterUtils.printQianShouDan(main, 1, "客", waybill[0], image);
        HanYinPrinterUtils.printSingleBiaoQian(main, "SH4010003", waybill[0]);
        HanYinPrinterUtils.printCheCiLable(trip, image);
        printer.waitForPages(3);
        String[] pages = printer.text().split("PRINT\r\n");
        assertTrue(pages[0], pages[0].contains("TEXT 24 0 10 128 李四 13700000002\r\n") && pages[0].contains("\r\nEG 27 140 10 330 "));
        assertTrue(pages[0], pages[0].endsWith("\r\nFORM\r\n"));
        // a single label has no index
        assertTrue(pages[1], pages[1].contains("TEXT 24 0 10 290 SH4010003\r\nTEXT 24 0 380 200 /3\r\n"));
        assertTrue(pages[2], pages[2].contains("TEXT 24 0 10 140 沪A12345 张师傅\r\nTEXT 24 0 10 170 上海站 北京站\r\n"));
        assertTrue(pages[2], pages[2].contains("\r\nEG 21 50 5 20 ") && pages[2].contains("\r\nEG 27 140 180 340 "));
    }

    // ---- helpers ----

    /** A saved waybill printed with the given copies on the given printer type (the one printer is both waybill and label printer). */
    private Printer print(int type, int button, String waybills, String labels, int... ticked) throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        choosePrinters(main, type, type, MAC, ticked);
        Dialog dialog = printDialog(openWaybill(main, "401"));
        ((EditText) dialog.findViewById(R.id.yunDan_num_et)).setText(waybills);
        ((EditText) dialog.findViewById(R.id.biaoqian_num_et)).setText(labels);
        printer = new Printer();
        dialog.findViewById(button).performClick();
        return printer;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    private static void assertRefused(Dialog dialog, int field, String value, int button, String toast) {
        ((EditText) dialog.findViewById(field)).setText(value);
        dialog.findViewById(button).performClick();
        AppHost.idle();
        assertEquals(toast, AppHost.lastToast());
    }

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
    private void choosePrinters(MainActivity main, int type, int labelType, String labelMac, int... ticked) throws Exception {
        PrinterSettingActivity s = openSettings(main, R.id.printer_setting_tv);
        clickDevice(s.findViewById(R.id.bt_tuoyundan_rv), MAC);
        clickDevice(s.findViewById(R.id.bt_biaoqian_rv), labelMac);
        ((Spinner) s.findViewById(R.id.printer_type_sp)).setSelection(type);
        ((Spinner) s.findViewById(R.id.bq_type_sp)).setSelection(labelType);
        // highest copy counts the print dialogs allow: 2 waybills, 5 labels
        ((EditText) s.findViewById(R.id.tuoyundan_num_et)).setText("2");
        ((EditText) s.findViewById(R.id.biaoqian_num_et)).setText("5");
        for (int id : ticked) {
            ((CheckBox) s.findViewById(id)).setChecked(true);
        }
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
        View v = AppHost.findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        v.performClick();
        AppHost.idle();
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
                throw new AssertionError(e.getMessage() + " (last toast " + AppHost.lastToast() + "), got: " + text(), e);
            }
        }

        void close() throws IOException {
            socket.close();
        }
    }
}
