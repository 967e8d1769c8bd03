/*
 * Robolectric tests of the scan screens against a fresh backend pruned to the scanning seed's
 * waybills. Each test logs in, opens a scan type from the main screen, adds codes through the
 * scanner broadcast or typed input, and picks a trip in the trip list when the type needs one. It
 * then uploads and checks toasts, the list and waiting counters, and the backend's scans, waybills
 * and trips tables. Most helpers are statics of ScanningTest; withTrip picks the first listed trip
 * and returns the same controller so calls can be nested.
 */
package com.welrobex.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.scan.CheCiActivity;
import com.welrobex.mobile.scan.PaiJianCheCiActivity;
import com.welrobex.mobile.scan.ScanActivity;
import com.welrobex.mobile.scan.ScanListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.welrobex.mobile.ScanningTest.back;
import static com.welrobex.mobile.ScanningTest.click;
import static com.welrobex.mobile.ScanningTest.dialogButton;
import static com.welrobex.mobile.ScanningTest.follow;
import static com.welrobex.mobile.ScanningTest.gridCell;
import static com.welrobex.mobile.ScanningTest.hardwareScan;
import static com.welrobex.mobile.ScanningTest.last;
import static com.welrobex.mobile.ScanningTest.login;
import static com.welrobex.mobile.ScanningTest.row;
import static com.welrobex.mobile.ScanningTest.scans;
import static com.welrobex.mobile.ScanningTest.text;
import static com.welrobex.mobile.ScanningTest.waybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the scan jobs rest on: local scan store and upload state, duplicates, trip choice per type, sign-for, pickup, trips. */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
    /**
     * A new backend per test, pruned in setUp and stopped in tearDown.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        // the lists and counts are of the scanning seed's waybills (ids 2xx) alone
        backend.table("waybills").asList().removeIf(w -> w.getAsJsonObject().get("id").getAsInt() / 100 != 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void localListTakesEachCodeOnceKeepsFailedUploadsAndTheServerSkipsRepeats() throws Exception {
        MainActivity main = login(backend);
        // The loading screen, with the first listed trip chosen.
        ActivityController<ScanActivity> scan = withTrip(follow(main, R.id.zhong_zhuang_che_btn));
        hardwareScan("SH2010003");
        // The second scan of a code already in the list is refused on the phone with a toast.
        hardwareScan("SH2010003");
        assertEquals("重复扫描:SH2010003", AppHost.lastToast());
        ((EditText) scan.get().findViewById(R.id.input_goods_key)).setText("XX0001");
        // A typed code joins the list through the confirm button, like a scanned one.
        click(scan.get(), R.id.queren_btn);
        click(scan.get(), R.id.submit_btn);
        AppHost.waitFor("refused", () -> "条码不存在或运单已作废:XX0001".equals(AppHost.lastToast()));
        // One refused code holds back the batch: both codes stay listed and waiting.
        assertEquals("共2条 待上传:2", text(scan.get(), R.id.list_state) + " " + text(scan.get(), R.id.wait_upload_num_tv));
        // scans counts the backend's 中装 scans of kind 1; the one accepted upload later raises it
        // to 4.
        assertEquals(3, scans(backend, "中装", "1"));

        // Row 0 is the newer code XX0001, since SH2010003 is the one still listed after deleting
        // it and confirming.
        row(scan.get(), R.id.scan_recycler, 0).performLongClick();
        ScanningTest.alertButton(DialogInterface.BUTTON_POSITIVE);
        click(scan.get(), R.id.submit_btn);
        AppHost.waitFor("uploaded", () -> "上传成功1条".equals(AppHost.lastToast()));
        // An uploaded code stays in the list but no longer counts as waiting.
        assertEquals("共1条 待上传:0", text(scan.get(), R.id.list_state) + " " + text(scan.get(), R.id.wait_upload_num_tv));

        // the list is kept on the phone: a new scan screen of the type shows it
        scan.pause().stop().destroy();
        ActivityController<ScanActivity> again = follow(main, R.id.zhong_zhuang_che_btn);
        assertTrue(AppHost.screen(again.get()).containsAll(Arrays.asList("SH2010003", "共1条")));
        // Clearing needs a confirmation; the reopened screen then needs its trip chosen again.
        shadowOf(again.get()).clickMenuItem(R.id.clear_scan_list);
        ScanningTest.alertButton(DialogInterface.BUTTON_POSITIVE);
        withTrip(again);
        hardwareScan("SH2010003");
        click(again.get(), R.id.submit_btn);
        // The server takes the repeat without storing it, so the count stays 4.
        AppHost.waitFor("repeat", () -> "上传成功0条，重复1条".equals(AppHost.lastToast()));
        assertEquals(4, scans(backend, "中装", "1"));
    }

    @Test
    public void leavingTheScanScreenDuringAnUploadKeepsItsCodesWaiting() throws Exception {
        MainActivity main = login(backend);
        ActivityController<ScanActivity> scan = withTrip(follow(main, R.id.zhong_zhuang_che_btn));
        hardwareScan("SH2010003");
        synchronized (backend) { // the stand-in answers once the screen is gone
            click(scan.get(), R.id.submit_btn);
            scan.get().onBackPressed();
            scan.pause().stop().destroy();
            AppHost.idle();
        }
        // Polls at most 400 times 25 ms, about 10 s, while the main looper has nothing queued,
        // stopping once the reply is posted.
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(25); // until the answer is posted to the main thread
        }
        AppHost.idle();
        // The upload did reach the server, yet the reopened screen still lists the code as
        // waiting.
        assertEquals(4, scans(backend, "中装", "1"));
        assertEquals("待上传:1", text(follow(main, R.id.zhong_zhuang_che_btn).get(), R.id.wait_upload_num_tv));
    }

    @Test
    public void zhiLiuNeedsAReasonAndYuHuoKeepsItsOwnList() throws Exception {
        MainActivity main = login(backend);
        // Grid cell 0 opens 滞留管理, which hides the trip bar, so no trip is chosen.
        ActivityController<ScanActivity> zhiLiu = follow(main, gridCell(main, 0));
        assertEquals("滞留管理", text(zhiLiu.get(), R.id.title_tv));
        assertEquals(View.GONE, zhiLiu.get().findViewById(R.id.top_carview).getVisibility());
        hardwareScan("SH2020001");
        click(zhiLiu.get(), R.id.submit_btn);
        // Without a reason the upload is refused on the phone.
        assertEquals("请输入滞留原因", AppHost.lastToast());
        click(zhiLiu.get(), R.id.zhi_liu_yu_ying_tv);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        click(zhiLiu.get(), R.id.submit_btn);
        AppHost.waitFor("upload", () -> "上传成功1条".equals(AppHost.lastToast()));
        JsonObject s = last(backend, "scans");
        // checi is empty, which leaves the trailing space in the expected string.
        assertEquals("滞留 客户未取 SH2020001 ", str(s, "leixing") + " " + str(s, "yuanyin") + " " + str(s, "tiaoma") + " " + str(s, "checi"));

        zhiLiu.pause().stop().destroy();
        ActivityController<ScanActivity> yuHuo = follow(main, gridCell(main, 1));
        // 余货 starts at 共0条 although 滞留 has listed SH2020001: each type keeps its own list.
        assertEquals("余货管理 共0条", text(yuHuo.get(), R.id.title_tv) + " " + text(yuHuo.get(), R.id.list_state));
        hardwareScan("SH2020001");
        ((EditText) yuHuo.get().findViewById(R.id.zhi_liu_et)).setText("地址不详");
        click(yuHuo.get(), R.id.submit_btn);
        AppHost.waitFor("upload", () -> "待上传:0".equals(text(yuHuo.get(), R.id.wait_upload_num_tv)));
        assertEquals("余货 地址不详", str(last(backend, "scans"), "leixing") + " " + str(last(backend, "scans"), "yuanyin"));
    }

    @Test
    public void tripChoiceFollowsTheScanType() throws Exception {
        MainActivity main = login(backend);
        ActivityController<ScanActivity> load = follow(main, R.id.zhong_zhuang_che_btn);
        ((EditText) load.get().findViewById(R.id.input_goods_key)).setText("SH2010003");
        click(load.get(), R.id.queren_btn);
        click(load.get(), R.id.submit_btn);
        // Loading without a trip is refused before any upload.
        assertEquals("请先选择车次", AppHost.lastToast());
        load.pause().stop().destroy();

        // unloading: the trip list only shows trips, a trip is chosen by scanning its number; the server checks its kind
        ActivityController<ScanActivity> unload = follow(main, R.id.zhong_xie_btn);
        click(unload.get(), R.id.car_info_tv);
        ActivityController<CheCiActivity> trips = follow(unload);
        assertEquals("查看车次", text(trips.get(), R.id.title_tv));
        // Scanning a trip number in the trip list picks that trip and the list closes itself.
        hardwareScan("CC0001");
        AppHost.waitFor("trip found", () -> trips.get().isFinishing());
        // back() returns the trip list's result to the unloading screen.
        back(unload, trips);
        assertEquals("车次:CC0001  车号:沪A12345", text(unload.get(), R.id.car_info_tv));
        hardwareScan("SH2010002");
        click(unload.get(), R.id.submit_btn);
        // The server refuses because CC0001's kind does not fit unloading; the code stays waiting.
        AppHost.waitFor("refused", () -> "车次类型与扫描类型不符".equals(AppHost.lastToast()));
        assertEquals("待上传:1", text(unload.get(), R.id.wait_upload_num_tv));
        unload.pause().stop().destroy();

        ActivityController<ScanActivity> delivery = follow(main, R.id.song_huo_btn);
        click(delivery.get(), R.id.car_info_tv);
        // Delivery opens PaiJianCheCiActivity as its trip list instead of CheCiActivity.
        assertEquals(PaiJianCheCiActivity.class.getName(), shadowOf(delivery.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batchSignForSignsOrReturnsEachNamedWaybillOnce() throws Exception {
        MainActivity main = login(backend);
        // Grid cell 4 is 批量签收, which also hides the trip bar.
        ActivityController<ScanActivity> sign = follow(main, gridCell(main, 4));
        assertEquals("批量签收", text(sign.get(), R.id.title_tv));
        assertEquals(View.GONE, sign.get().findViewById(R.id.top_carview).getVisibility());
        for (String code : new String[]{"SH2010001", "SH2010002", "SH2030001"}) {
            hardwareScan(code);
        }
        click(sign.get(), R.id.submit_btn);
        AppHost.waitFor("signed", () -> "待上传:0".equals(text(sign.get(), R.id.wait_upload_num_tv)));
        // After the upload 201 and 203 end with qsbz 1 while 202 stays 0.
        assertEquals("1 0 1", str(waybill(backend, "201"), "qsbz") + " " + str(waybill(backend, "202"), "qsbz") + " "
                + str(waybill(backend, "203"), "qsbz"));
        ((CheckBox) sign.get().findViewById(R.id.fan_btn)).setChecked(true);
        hardwareScan("HZ2040001");
        click(sign.get(), R.id.submit_btn);
        AppHost.waitFor("returned", () -> "2".equals(str(waybill(backend, "204"), "qsbz")));
    }

    @Test
    public void oneClickPickupPutsTheChosenWaybillsOnTheTrip() throws Exception {
        // The first user gets qxlist entry 471 before login.
        backend.table("users").get(0).getAsJsonObject().getAsJsonArray("qxlist").add("471");
        MainActivity main = login(backend);
        ActivityController<ScanActivity> scan = withTrip(follow(main, R.id.ti_huo_btn));
        // On the pickup screen the first listed trip is CC0002.
        assertEquals("车次:CC0002  车号:京B67890", text(scan.get(), R.id.car_info_tv));
        hardwareScan("SH2010003"); // a code scanned here does not narrow the customer's waybills
        click(scan.get(), R.id.yi_jian_ti_huo_btn);
        ActivityController<ScanListActivity> list = follow(scan);
        // The row for SH202 电器 also shows its route 上海站-北京站.
        View row = ScanningTest.rowWith(list.get(), R.id.content_tv, "SH202 电器");
        assertTrue(ScanningTest.shows(row, "上海站-北京站"));
        row.performClick();
        click(list.get(), R.id.ti_huo_btn);
        AppHost.waitFor("picked up", () -> "提货成功1票".equals(AppHost.lastToast()));
        // Picking up puts the chosen waybill on the trip as 发装 scans of kind 2.
        assertEquals(2, scans(backend, "发装", "2"));
        // The pickup list reloads and the picked waybill drops out.
        AppHost.waitFor("list reloaded", () -> !AppHost.screen(list.get()).contains("SH202 电器"));
    }

    @Test
    public void routeDetailsCountLoadedGoodsAndTripsWithScansAreKept() throws Exception {
        MainActivity main = login(backend);
        ActivityController<ScanActivity> scan = follow(main, R.id.zhong_zhuang_che_btn);
        click(scan.get(), R.id.car_info_tv);
        ActivityController<CheCiActivity> trips = follow(scan);
        // The first trip's route legs sit in lu_you_lin; the first leg's info button opens the
        // route dialog.
        LinearLayout legs = row(trips.get(), R.id.list_rv, 0).findViewById(R.id.lu_you_lin);
        legs.getChildAt(0).findViewById(R.id.item_info_btn).performClick();
        AppHost.waitFor("route", () -> AppHost.screen(trips.get()).contains("已装票数：1\n未装票数：3\n已装件数：2\n未装件数：5"));
        // Kept because its cancel button, 未装明细, is pressed after confirm has shown the loaded
        // goods.
        Dialog route = ShadowDialog.getLatestDialog();
        dialogButton(R.id.confirm_btn);
        AppHost.waitFor("loaded goods", () -> AppHost.screen(trips.get()).contains("SH201 服装 件数:3 已装:2"));
        route.findViewById(R.id.cancle_btn).performClick(); // 未装明细
        AppHost.waitFor("goods not loaded", () -> AppHost.screen(trips.get()).containsAll(Arrays.asList("SH201 服装 件数:3 未装:1", "SH202 电器 件数:2 未装:2")));

        // Deleting a trip takes two dialog buttons, cancle then confirm; the server refuses a trip
        // with scans and both trips remain.
        row(trips.get(), R.id.list_rv, 0).findViewById(R.id.info_btn).performClick();
        dialogButton(R.id.cancle_btn);
        dialogButton(R.id.confirm_btn);
        AppHost.waitFor("refused", () -> "车次已有扫描记录，不能删除".equals(AppHost.lastToast()));
        assertEquals(2, backend.table("trips").size());
    }

    /** Picks the first trip of the scan screen's trip list. */
    private static ActivityController<ScanActivity> withTrip(ActivityController<ScanActivity> scan) throws Exception {
        // Opens the trip list from the trip bar, taps the first row's root, and returns the choice
        // to the scan screen with back().
        click(scan.get(), R.id.car_info_tv);
        ActivityController<Activity> trips = follow(scan);
        row(trips.get(), R.id.list_rv, 0).findViewById(R.id.item_root_lin).performClick();
        back(scan, trips);
        return scan;
    }

    private static String str(JsonObject o, String key) {
        // A missing key makes get() return null and this throws, failing the test.
        return o.get(key).getAsString();
    }
}
