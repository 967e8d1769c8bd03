/*
 * Robolectric tests that log in, drive the scan screen and the screens it opens, and check both
 * the text those screens show and the rows the backend's tables hold afterwards. Each test walks
 * the app the way a user would: follow clicks a view and builds the activity its caller started
 * from the recorded intent, and back finishes that activity and hands its result to the caller.
 * The only state shared across a test is the backend field, which is started and trimmed in setUp
 * and stopped in tearDown. The static helpers idle the main looper around each step and poll with
 * AppHost.waitFor, because the screens fill in from backend answers that arrive asynchronously.
 */
package com.welrobex.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.qianshou.QianShouPageActivity;
import com.welrobex.mobile.scan.AddCheCiActivity;
import com.welrobex.mobile.scan.AddPaiJianCheCiActivity;
import com.welrobex.mobile.scan.CheCiActivity;
import com.welrobex.mobile.scan.PaiJianCheCiActivity;
import com.welrobex.mobile.scan.ScanActivity;
import com.welrobex.mobile.scan.ScanListActivity;
import com.welrobex.mobile.scan.ShowQianShouActivity;
import com.welrobex.mobile.scan.WeiZhuangActivity;
import com.welrobex.mobile.scan.XianLuActivity;
import com.welrobex.mobile.scan.XianLuXieCheActivity;
import com.welrobex.mobile.setting.ScanInfoActivity;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan screen and the screens it leads to, from the main pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanningTest {
    /**
     * Backend for the current test; a new one is started in setUp and stopped in tearDown, and the
     * static helpers take it as a parameter instead of reading this field.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The waybill filter below uses integer division by 100, so ids 200 to 299 stay and, for
        // example, 199 (199/100 = 1) and 300 (300/100 = 3) are removed.
        backend = AppHost.startBackend();
        // the lists are of the scanning seed's waybills (ids 2xx) alone
        backend.table("waybills").asList().removeIf(w -> w.getAsJsonObject().get("id").getAsInt() / 100 != 2);
    }

    @After
    public void tearDown() {
        // Pending print jobs are waited on first, so stopping the backend comes only after that
        // print work has been waited for.
        AppHost.waitForPrintJobs();
        backend.stop();
    }

    @Test
    public void loadScanTakesATripAndCodesFromEverySourceAndUploadsThem() throws Exception {
        MainActivity main = login(backend);
        ActivityController<ScanActivity> scan = follow(main, R.id.zhong_zhuang_che_btn);
        // Tapping the vehicle line opens the trip list; choosing its first row finishes that list,
        // and back() delivers the chosen trip to the scan screen, which rewrites the line asserted
        // below.
        click(scan.get(), R.id.car_info_tv);
        ActivityController<CheCiActivity> trips = follow(scan);
        row(trips.get(), R.id.list_rv, 0).findViewById(R.id.item_root_lin).performClick();
        back(scan, trips);
        assertEquals("车次:CC0001  车号:沪A12345", text(scan.get(), R.id.car_info_tv));

        ((EditText) scan.get().findViewById(R.id.input_goods_key)).setText("SH2010003");
        // queren_btn submits the typed code, which the list later marks 手动, while hardwareScan
        // below arrives through the scanner broadcast and is marked 扫描.
        click(scan.get(), R.id.queren_btn);
        hardwareScan("SH2020001");
        // The bottom bar opens a camera screen whose content view's first child is a form: child 0
        // is the code field and child 1 the button that returns the code.
        scan.get().findViewById(R.id.bottom_bar_im).performClick();
        ActivityController<Activity> camera = follow(scan);
        ViewGroup form = (ViewGroup) ((ViewGroup) camera.get().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("SH2020002");
        form.getChildAt(1).performClick();
        back(scan, camera);
        // All three entry paths must land in one pending list, so the counter reads 待上传:3 before
        // anything is uploaded.
        assertTrue(AppHost.screen(scan.get()).containsAll(Arrays.asList("SH2020002", "SH2020001", "SH2010003", "手动", "扫描", "待上传:3")));

        // After the upload the toast reports 3 rows, the pending counter drops to 0, and the
        // backend is checked through scans(), which counts rows with type 中装 on trip "1".
        click(scan.get(), R.id.submit_btn);
        AppHost.waitFor("upload", () -> "上传成功3条".equals(AppHost.lastToast()));
        assertEquals("待上传:0", text(scan.get(), R.id.wait_upload_num_tv));
        assertEquals(6, scans(backend, "中装", "1"));
    }

    @Test
    public void tripIsCreatedEditedAndDeletedFromTheTripList() throws Exception {
        MainActivity main = login(backend);
        ActivityController<ScanActivity> scan = follow(main, R.id.zhong_zhuang_che_btn);
        click(scan.get(), R.id.car_info_tv);
        ActivityController<CheCiActivity> trips = follow(scan);
        // Waiting for row 0 makes sure the trip list has loaded before the new-trip menu item is
        // clicked.
        row(trips.get(), R.id.list_rv, 0);
        shadowOf(trips.get()).clickMenuItem(R.id.new_che_ci);
        ActivityController<AddCheCiActivity> add = follow(trips);
        Spinner gps = add.get().findViewById(R.id.location_sp);
        // The GPS spinner gets its adapter only once the device list arrives, so the wait requires
        // both a non-null adapter and exactly 2 entries.
        AppHost.waitFor("gps devices", () -> gps.getAdapter() != null && gps.getAdapter().getCount() == 2);
        ((EditText) add.get().findViewById(R.id.cheng_yun_hao_et)).setText("沪C11111");
        save(add);
        back(trips, add);
        // The new trip shows up under the next number, CC0003, once the list reloads after the
        // form closes.
        AppHost.waitFor("new trip listed", () -> AppHost.screen(trips.get()).contains("车次：CC0003"));
        JsonObject trip = last(backend, "trips");
        // Four fields of the saved row are joined with spaces, so a single assertEquals checks
        // them all at once, for example pzwd "11", ddwd "21", leixing "1" and zdr "admin".
        assertEquals("11 21 1 admin", trip.get("pzwd").getAsString() + " " + trip.get("ddwd").getAsString() + " "
                + trip.get("leixing").getAsString() + " " + trip.get("zdr").getAsString());
        assertTrue(AppHost.screen(trips.get()).contains("上海站→北京站"));

        // The row's info button opens a dialog; its confirm_btn (the first label) leads to the
        // edit form for that trip.
        row(trips.get(), R.id.list_rv, 0).findViewById(R.id.info_btn).performClick();
        dialogButton(R.id.confirm_btn);
        ActivityController<AddCheCiActivity> edit = follow(trips);
        EditText siji = edit.get().findViewById(R.id.si_ji_et);
        // The form starts empty and fills from the loaded trip, so the driver field is written
        // only after the plate number has arrived.
        AppHost.waitFor("trip loaded", () -> "沪C11111".equals(text(edit.get(), R.id.cheng_yun_hao_et)));
        assertEquals("修改车次", text(edit.get(), R.id.title_tv));
        siji.setText("王师傅");
        save(edit);
        // The trips table still has 3 rows, which shows the edit changed the existing row instead
        // of adding one.
        assertEquals("王师傅 3", last(backend, "trips").get("siji").getAsString() + " " + backend.table("trips").size());
        back(trips, edit);

        // This time cancle_btn (the second label) in the info dialog leads to a second dialog,
        // whose confirm_btn deletes the trip; the table then drops back to 2 rows.
        row(trips.get(), R.id.list_rv, 0).findViewById(R.id.info_btn).performClick();
        dialogButton(R.id.cancle_btn);
        dialogButton(R.id.confirm_btn);
        AppHost.waitFor("deleted", () -> "删除成功".equals(AppHost.lastToast()) && !AppHost.screen(trips.get()).contains("车次：CC0003"));
        assertEquals(2, backend.table("trips").size());
    }

    @Test
    public void deliveryTripIsEditedChosenAndShowsItsDeliveries() throws Exception {
        MainActivity main = login(backend);
        // The delivery button opens the same scan screen, but its vehicle line leads to the
        // delivery trip list instead.
        ActivityController<ScanActivity> scan = follow(main, R.id.song_huo_btn);
        click(scan.get(), R.id.car_info_tv);
        ActivityController<PaiJianCheCiActivity> trips = follow(scan);
        row(trips.get(), R.id.list_rv, 0).findViewById(R.id.info_btn).performClick();
        dialogButton(R.id.confirm_btn);
        ActivityController<AddPaiJianCheCiActivity> edit = follow(trips);
        Spinner area = edit.get().findViewById(R.id.dao_da_type_sp);
        // The area spinner is filled from the station's areas; waiting for 朝阳区 to be selected
        // means the trip's data has been loaded into the form.
        AppHost.waitFor("areas of the station", () -> "朝阳区".equals(String.valueOf(area.getSelectedItem())));
        ((EditText) edit.get().findViewById(R.id.beizhu_et)).setText("下午送");
        save(edit);
        back(trips, edit);
        AppHost.waitFor("list reloaded", () -> AppHost.screen(trips.get()).contains("备注:下午送"));

        // Choosing the first delivery trip returns it to the scan screen, whose line then shows
        // the trip number, the station and a ticket count of 0.
        row(trips.get(), R.id.list_rv, 0).findViewById(R.id.item_root_lin).performClick();
        back(scan, trips);
        assertEquals("派件车次:PJ0001 北京站  票数:0", text(scan.get(), R.id.car_info_tv));
        // Scanning SH2020001 and uploading it sets paijian to "1" on the backend's waybill with id
        // "202".
        hardwareScan("SH2020001");
        click(scan.get(), R.id.submit_btn);
        AppHost.waitFor("upload", () -> "上传成功1条".equals(AppHost.lastToast()));
        assertEquals("1", waybill(backend, "202").get("paijian").getAsString());

        // The delivery statistics list is opened from the menu; tapping its first row starts the
        // signing page with the waybill id as the "id" extra, which is read straight from the
        // recorded intent instead of being built.
        shadowOf(scan.get()).clickMenuItem(R.id.pai_jian_tong_ji);
        ActivityController<ShowQianShouActivity> stats = follow(scan);
        row(stats.get(), R.id.list_rv, 0).findViewById(R.id.item_root_lin).performClick();
        Intent sign = shadowOf(stats.get()).getNextStartedActivity();
        assertEquals(QianShouPageActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("202", sign.getStringExtra("id"));
    }

    @Test
    public void notLoadedListFiltersShowsLabelsAndReprintsOne() throws Exception {
        // The label template is added before login so it is among the templates loaded at login;
        // its placeholders later print as "LABEL SH2010003 服装".
        backend.table("printTemplates").add(JsonParser.parseString("{\"leibie\":\"2\",\"mingcheng\":\"80\",\"neirong\":\"LABEL [明细货号] [货名]\"}"));
        MainActivity main = login(backend);
        ActivityController<ScanActivity> scan = follow(main, R.id.zhong_zhuang_che_btn);
        shadowOf(scan.get()).clickMenuItem(R.id.wei_zhuang_ming_xi);
        ActivityController<WeiZhuangActivity> list = follow(scan);
        // The row for group SH201 to 北京站 shows 2/3, and that exact text must fill a whole TextView
        // in the row.
        View row = rowWith(list.get(), R.id.list_rv, "SH201北京站");
        assertTrue(shows(row, "2/3"));
        // The one-day filter finds nothing, so the toast appears and the row disappears; all_btn
        // then brings the full list back.
        click(list.get(), R.id.one_btn);
        AppHost.waitFor("1-day filter", () -> "未查到数据".equals(AppHost.lastToast()));
        assertTrue(!AppHost.screen(list.get()).contains("SH201北京站"));
        click(list.get(), R.id.all_btn);

        // The printer sink is set up before the row is tapped, so every byte written while
        // reprinting is captured.
        ByteArrayOutputStream printed = labelPrinter();
        rowWith(list.get(), R.id.list_rv, "SH201北京站").performClick();
        AppHost.waitFor("labels", () -> AppHost.screen(list.get()).contains("未扫(1)"));
        assertTrue(AppHost.screen(list.get()).containsAll(Arrays.asList("已扫(2)", "SH2010001", "SH2010003")));
        // The dialog's not-scanned ListView has the single unscanned code at position 0; clicking
        // it and then cancle_btn sends that one label to the printer.
        ListView notLoaded = ShadowDialog.getLatestDialog().findViewById(R.id.weizhuang_tv);
        notLoaded.performItemClick(null, 0, 0);
        AppHost.idle();
        dialogButton(R.id.cancle_btn);
        // The printer receives GBK bytes, so they are decoded as GBK before the label text is
        // searched for.
        AppHost.waitFor("label printed", () -> new String(printed.toByteArray(), Charset.forName("GBK")).contains("LABEL SH2010003 服装"));
    }

    @Test
    public void routeUnloadDetailIsShownAndArrivalConfirmed() throws Exception {
        MainActivity main = login(backend);
        // The unload button opens the scan screen, whose route button opens the route pages; the
        // first fragment's RecyclerView is the not-arrived list.
        ActivityController<ScanActivity> scan = follow(main, R.id.dao_xie_btn);
        scan.get().findViewById(R.id.xian_lu_btn).performClick();
        ActivityController<XianLuActivity> routes = follow(scan);
        RecyclerView notArrived = ((FragmentActivity) routes.get()).getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.list_rv);
        // Both routes must be laid out as children before child 1 can be clicked.
        AppHost.waitFor("routes", () -> notArrived.getChildCount() == 2);
        assertTrue(AppHost.screen(routes.get()).contains("上海站→北京站"));
        // Two cancle_btn clicks, one in each dialog that opens in turn, lead to the route's unload
        // detail instead of the arrival confirmation.
        notArrived.getChildAt(1).performClick();
        dialogButton(R.id.cancle_btn);
        dialogButton(R.id.cancle_btn);
        ActivityController<XianLuXieCheActivity> detail = follow(routes);
        // the list's only row is its footer until the answer comes
        rowWith(detail.get(), R.id.list_rv, "SH201").performClick();
        AppHost.waitFor("scan detail", () -> AppHost.screen(detail.get()).containsAll(Arrays.asList("到卸明细", "已扫(1)", "未扫(2)")));

        // Taking confirm_btn in the first dialog and then the positive alert button confirms the
        // arrival; the list loses a child and the backend records admin as the operator.
        notArrived.getChildAt(1).performClick();
        dialogButton(R.id.confirm_btn);
        alertButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor("confirmed", () -> "到站确认成功".equals(AppHost.lastToast()) && notArrived.getChildCount() == 1);
        assertEquals("admin", backend.table("routes").get(0).getAsJsonObject().get("daozhancaozuoren").getAsString());
    }

    @Test
    public void scanListTitlesTheVehicleListsOpenWaybillsAndShowsTheirScans() throws Exception {
        MainActivity main = login(backend);
        ActivityController<ScanActivity> scan = follow(main, R.id.dao_xie_btn);
        ((EditText) scan.get().findViewById(R.id.input_goods_key)).setText("SH2010001");
        click(scan.get(), R.id.queren_btn);
        shadowOf(scan.get()).clickMenuItem(R.id.scan_ming_xi);
        ActivityController<ScanListActivity> list = follow(scan);
        AppHost.waitFor("title", () -> "沪A12345 到卸明细".equals(text(list.get(), R.id.title_tv)));
        // In this screen the RecyclerView has the id content_tv; its first row opens the scanned
        // and unscanned labels of that waybill.
        row(list.get(), R.id.content_tv, 0).performClick();
        AppHost.waitFor("scan detail", () -> AppHost.screen(list.get()).containsAll(Arrays.asList("已扫(1)", "未扫(2)", "SH2010002")));
        assertTrue(AppHost.screen(list.get()).contains("上海站-北京站"));
    }

    @Test
    public void scanQueryShowsTheScannedAndUnscannedLabelsOfACode() throws Exception {
        MainActivity main = login(backend);
        // Grid cell 2 on page 1 opens the scan query screen.
        ActivityController<ScanInfoActivity> query = follow(main, gridCell(main, 2));
        ((EditText) query.get().findViewById(R.id.scan_code_et)).setText("SH2010002");
        ((Spinner) query.get().findViewById(R.id.scan_type_sp)).setSelection(2);
        query.get().findViewById(R.id.scan_search_btn).performClick();
        // The scanned header is read only after the answer arrives; the two code texts checked
        // below are the other labels of the same waybill.
        AppHost.waitFor("answer", () -> "已扫(2)".equals(text(query.get(), R.id.yisao_title_tv)));
        assertEquals("未扫(1)", text(query.get(), R.id.weisao_title_tv));
        assertTrue(AppHost.screen(query.get()).containsAll(Arrays.asList("SH2010001", "SH2010003")));
    }

    // ---- helpers, also used by ScanRulesTest ----

    /** Logs in as admin and waits for the base data the scan screens read (reasons, staff, vehicles). */
    static MainActivity login(Backend backend) throws Exception {
        // The wait requires one known seed value in each of three lists, because screens opened
        // right after login read those lists from local storage.
        MainActivity main = AppHost.loginAsAdmin();
        AppHost.waitFor("base data", () -> LocalDataUtils.getZhiLiuList(main).contains("客户未取")
                && LocalDataUtils.getYuanGongList(main).contains("张师傅") && LocalDataUtils.getCheHaoList(main).contains("沪A12345"));
        return main;
    }

    /** Clicks the view and starts what it started. */
    static <T extends Activity> ActivityController<T> follow(Activity from, int viewId) throws Exception {
        // Looks the view up by id in the calling activity and then behaves exactly like the View
        // overload.
        return follow(from, from.findViewById(viewId));
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, View view) throws Exception {
        // Idling before the click lets pending work finish first, so the click acts on a settled
        // screen.
        AppHost.idle();
        view.performClick();
        return start(from);
    }

    static <T extends Activity> ActivityController<T> follow(ActivityController<? extends Activity> from) throws Exception {
        // The caller is paused before the next activity is built, which matches the order Android
        // uses when one activity covers another.
        from.pause();
        return start(from.get());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(Activity from) throws Exception {
        // getNextStartedActivity takes the oldest intent the activity started, so each call
        // handles one launch, and the activity class is loaded by the component name in that
        // intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so it is ready to use
        // when returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        AppHost.idle();
        return c;
    }

    /** The started activity has finished: it goes away, its result (if it set one) goes back to the caller, which resumes. */
    static void back(ActivityController<? extends Activity> caller, ActivityController<? extends Activity> started) {
        AppHost.idle();
        // The started activity must already be finishing; otherwise the test stops here, before
        // any result is delivered.
        assertTrue(started.get().isFinishing());
        int code = shadowOf(started.get()).getResultCode();
        Intent data = shadowOf(started.get()).getResultIntent();
        // Result code and data are read before the started activity is destroyed.
        started.pause().stop().destroy();
        // A plain finish() leaves RESULT_CANCELED and null data, so the caller's result handler is
        // skipped in that case; anything else is delivered, matched by the started activity's
        // intent.
        if (code != Activity.RESULT_CANCELED || data != null) {
            shadowOf(caller.get()).receiveResult(started.get().getIntent(), code, data);
        }
        // Resuming the caller lets it react as it would on return, for example by reloading a
        // list.
        caller.resume();
        AppHost.idle();
    }

    /**
     * Idles both before and after the click, so the click's own asynchronous work has run when the
     * method returns.
     */
    static void click(Activity a, int id) {
        AppHost.idle();
        a.findViewById(id).performClick();
        AppHost.idle();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A code read by the hardware scanner, as its broadcast delivers it. */
    static void hardwareScan(String code) {
        // The scan arrives as the scanner's result broadcast with the code in SCAN_BARCODE1 and
        // SCAN_STATE set to "ok"; idling then delivers it to the receivers.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT")
                .putExtra("SCAN_BARCODE1", code).putExtra("SCAN_STATE", "ok"));
        AppHost.idle();
    }

    /** The row of a list once it is shown. */
    static View row(Activity a, int listId, int position) {
        // A RecyclerView binds only positions in view, so each poll scrolls to the position before
        // asking for its holder; the holder is looked up again after the wait returns.
        RecyclerView list = a.findViewById(listId);
        AppHost.waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows the text, once it is shown. */
    static View rowWith(Activity a, int listId, String text) {
        // The result sits in a one-slot array because the polling lambda cannot assign a local
        // variable.
        RecyclerView list = a.findViewById(listId);
        View[] found = new View[1];
        AppHost.waitFor("row " + text, () -> {
            // Each poll walks the adapter's positions in order and stops at the first row that
            // shows the text.
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                // Idling after each scroll lets the list lay out and bind that position before its
                // holder is asked for.
                AppHost.idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // A holder that is not bound or does not match leaves the slot at null, so the
                // loop goes on to the next position.
                found[0] = holder != null && shows(holder.itemView, text) ? holder.itemView : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; a partial match such
     * as "2/3件" for "2/3" does not count.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The clickable view of a page 1 grid cell. */
    static View gridCell(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.main_list_rv);
        // No waiting here: the grid cell at that position must already be bound, or the holder
        // lookup returns null.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_img_fl);
    }

    /** Clicks a button of the latest custom dialog (MyCustomDialog: confirm_btn is the first label, cancle_btn the second). */
    static void dialogButton(int id) {
        // Idling before the click makes sure the dialog opened by the previous step is the latest
        // one.
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.idle();
    }

    static void alertButton(int which) {
        // Handles both the support and the framework AlertDialog; any other dialog type fails on
        // the cast.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        }
        AppHost.idle();
    }

    /** The add/edit forms' save: menu item new_che_ci, then 确定; the form closes on success. */
    static void save(ActivityController<? extends Activity> form) {
        AppHost.idle();
        // The add and edit forms save through the same menu item id used for new trips, followed
        // by a confirm dialog.
        shadowOf(form.get()).clickMenuItem(R.id.new_che_ci);
        dialogButton(R.id.confirm_btn);
        // Success is seen only as the form finishing, so a failed save ends as a waitFor timeout.
        AppHost.waitFor("saved", () -> form.get().isFinishing());
    }

    /** Points the label printer at a Bluetooth device and collects what is written to it. */
    static ByteArrayOutputStream labelPrinter() throws Exception {
        String mac = "00:11:22:33:44:55";
        // The address is stored under the preference key the app reads for the label printer, so
        // printing goes to this device.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "file", "BtnAddForBiaoQian", mac);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The default adapter is enabled so the app's Bluetooth path runs.
        shadowOf(adapter).setEnabled(true);
        BluetoothSocket socket = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // getOutputStreamSink is the read end of whatever is written to this socket's output
        // stream.
        InputStream in = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each byte is copied under the stream's own lock; ByteArrayOutputStream's methods lock
        // the same object, so toByteArray in a waiting test sees complete writes.
        Thread reader = new Thread(() -> {
            try {
                // read returns -1 at end of stream, which ends the loop.
                for (int c; (c = in.read()) >= 0; ) {
                    synchronized (out) {
                        out.write(c);
                    }
                }
            } catch (Exception e) {
                // the port was closed
            }
        });
        // A daemon thread does not keep the JVM alive after the tests finish.
        reader.setDaemon(true);
        reader.start();
        return out;
    }

    static JsonObject last(Backend backend, String table) {
        // The most recently added row; throws IndexOutOfBoundsException on an empty table, since
        // size minus 1 is then -1.
        return backend.table(table).get(backend.table(table).size() - 1).getAsJsonObject();
    }

    static JsonObject waybill(Backend backend, String id) {
        // Linear search comparing ids as strings, so "202" matches a numeric id 202.
        for (JsonElement e : backend.table("waybills")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // A missing waybill fails the test instead of returning null.
        throw new AssertionError("no waybill " + id);
    }

    /** Scans the stand-in keeps of a type on a trip. */
    static int scans(Backend backend, String type, String checi) {
        // Collects the matching rows and returns only their count; both the type and the trip must
        // match exactly.
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : backend.table("scans")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("leixing").getAsString().equals(type) && s.get("checi").getAsString().equals(checi)) {
                out.add(s);
            }
        }
        return out.size();
    }
}
