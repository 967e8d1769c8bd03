/*
 * Robolectric tests that start a fresh local backend and wipe today's crash log before each case,
 * then drive the app as a device would: a push broadcast, a scanner broadcast, or clicks. They
 * check the notification, dialog and order list a pushed order produces, and how a scan fills the
 * waybill form from the list or from the server. They also check that a crash is logged, shown and
 * reported, and that the log survives a failed report. The helpers home(), deliver() and scan()
 * each end by idling the app, so assertions see what the broadcast or click caused.
 */
package com.welrobex.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrobex.backend.Backend;
import com.welrobex.backend.Push;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.global.CrashActivity;
import com.welrobex.mobile.goodsHistory.WxHistoryFragment;
import com.welrobex.mobile.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat order's push, the WeChat order list in HomeActivity, crash capture and report. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * One backend per test, started in setUp and stopped in tearDown; tests build orders on it and
     * read its crashreports table.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        // crashLog() names the file by today's date, so only today's log is removed, which is the
        // file the crash tests expect to appear and later vanish.
        crashLog().delete(); // no log left by an earlier test in this JVM
    }

    @After
    public void tearDown() {
        // This also runs after failedReportKeepsTheLog has already stopped the backend itself.
        backend.stop();
    }

    @Test
    public void pushedWeChatOrderNotifiesAndOpensTheOrderList() throws Exception {
        Activity main = AppHost.loginAsAdmin();
        // The order is created on the backend and its message is delivered as it was returned;
        // stations 11 and 22 surface as 上海站-天津站 and order()'s fixed jianshu "2" as "2件" in the
        // texts below.
        String message = Push.newWxOrder(backend, order("周强", "13512345678", "刘芳", "11", "22", "家电"));
        deliver(message);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Index 0 is the first posted notification; an empty list would fail here with an index
        // error.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("收到新的微信订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("周强：上海站-天津站，家电 2件", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification must lead to HomeActivity, read from the pending intent's saved
        // intent.
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // the push's dialog, whatever the main screen's own dialogs (notice) do meanwhile
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.confirm_btn) != null)
                .reduce((first, last) -> last).get();
        // The dialog's message is part of the main screen's visible text.
        assertTrue(AppHost.screen(main).contains("周强：上海站-天津站，家电 2件"));
        // Confirming clears the notification and moves on to HomeActivity, both checked next.
        dialog.findViewById(R.id.confirm_btn).performClick(); // 查看
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        HomeActivity home = AppHost.next(main);
        // The order list loads after the screen opens, so the test polls for the pushed sender.
        AppHost.waitFor("WeChat orders", () -> AppHost.screen(home).contains("周强"));
        assertTrue(AppHost.screen(home).contains("微信订单"));
    }

    @Test
    public void scanOnTheHomeScreenOpensTheWeChatOrderAsANewWaybill() throws Exception {
        HomeActivity home = home();
        // 5001 belongs to the list home() waited for, and the form below is filled from that
        // order, 王建国 as sender.
        scan("5001");
        LaunchOrderActivity form = AppHost.next(home);
        assertEquals("王建国", text(form, R.id.jifang_name_et));
        assertEquals("13800138001", text(form, R.id.jifang_sj_et));
        assertEquals("李秀英", text(form, R.id.shoufang_name_et));
        assertEquals("上海站", text(form, R.id.start_station_et));
        assertEquals("北京站", text(form, R.id.end_station_sp));
        // Counts, amounts and the payment choice are copied into their own widgets, not only the
        // names.
        assertEquals("3", text(form, R.id.jian_shu_et));
        assertEquals("1200", text(form, R.id.daishou_et));
        assertEquals("到付", ((Spinner) form.findViewById(R.id.fukuan_fangshi_sp)).getSelectedItem());
        assertTrue(((CheckBox) form.findViewById(R.id.song_huo_cb)).isChecked()); // fwfs 送货
    }

    @Test
    public void scanOfAnUnlistedOrderAsksTheServerAndAnUnknownCodeIsReported() throws Exception {
        HomeActivity home = home();
        // The order is created but never delivered, so it is absent from the loaded list; its id
        // is read from the returned JSON.
        String id = JsonParser.parseString(Push.newWxOrder(backend, order("周强", "13512345678", "刘芳", "12", "21", "家电")))
                .getAsJsonObject().get("id").getAsString();
        scan(id);
        // The lookup goes to the server, so the form's start is awaited rather than expected at
        // once.
        AppHost.waitFor("order from the server", () -> shadowOf(home).peekNextStartedActivity() != null);
        LaunchOrderActivity form = AppHost.next(home);
        assertEquals("周强", text(form, R.id.jifang_name_et));
        // Station 12 of the created order shows as 杭州站.
        assertEquals("杭州站", text(form, R.id.start_station_et));
        // A code that matches no listed or server order ends in a toast, not a form.
        scan("9999");
        AppHost.waitFor("not found", () -> "未查到该订单".equals(AppHost.lastToast()));
    }

    @Test
    public void advancedSearchNarrowsTheListAndARowOpensItsOrder() throws Exception {
        HomeActivity home = home();
        WxHistoryFragment list = wxList(home);
        list.getView().findViewById(R.id.search_btn).performClick();
        // The search screen is started for a result by the list's search button.
        Activity search = AppHost.next(home);
        ((EditText) search.findViewById(R.id.content_search_et)).setText("茶叶");
        search.findViewById(R.id.search_btn).performClick();
        Intent started = shadowOf(home).peekNextStartedActivityForResult().intent;
        // Robolectric does not hand results back by itself: the intent home started is paired with
        // the search screen's result code and intent and delivered to home.
        shadowOf(home).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        RecyclerView rows = list.getView().findViewById(R.id.list_rv);
        // Filtering is asynchronous; it is done once the seed sender 王建国 is no longer shown.
        AppHost.waitFor("filtered list", () -> !AppHost.screen(home).contains("王建国"));
        // Only one order matches 茶叶, and tapping its row opens it with sender 赵敏.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        LaunchOrderActivity form = AppHost.next(home);
        assertEquals("赵敏", text(form, R.id.jifang_name_et));
    }

    @Test
    public void crashIsLoggedShownAndReported() throws Exception {
        Activity main = AppHost.loginAsAdmin();
        // The exception goes uncaught, so the app's default handler runs on this thread before it
        // ends.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("测试崩溃");
        });
        worker.start();
        // join() therefore returns only after the handler has written the log and started the
        // crash screen.
        worker.join();
        File log = crashLog();
        assertTrue(log.exists());
        CrashActivity crash = AppHost.next(main);
        crash.findViewById(R.id.error_rb).performClick(); // 显示错误信息
        // The log shows inside a longer text, so each visible string is searched for the message.
        AppHost.waitFor("log shown", () -> AppHost.screen(crash).stream().anyMatch(t -> t.contains("测试崩溃")));
        ((EditText) crash.findViewById(R.id.input_et)).setText("开单时闪退");
        crash.findViewById(R.id.submit_btn).performClick(); // 提交
        AppHost.waitFor("report sent", () -> "提交完成，感谢你的反馈".equals(AppHost.lastToast()));
        // The single report carries the user, the company code and the typed note, then a newline,
        // then the log.
        JsonObject report = backend.table("crashreports").get(0).getAsJsonObject();
        assertEquals("admin", report.get("username").getAsString());
        assertEquals("wl01", report.get("qiyedaihao").getAsString());
        assertTrue(report.get("errstr").getAsString().startsWith("开单时闪退\n"));
        assertTrue(report.get("errstr").getAsString().contains("测试崩溃"));
        // A report the server accepts deletes the log and closes the crash screen.
        assertFalse(log.exists());
        assertTrue(crash.isFinishing());
    }

    @Test
    public void failedReportKeepsTheLog() throws Exception {
        Activity main = AppHost.loginAsAdmin();
        // Not joined, so the next line waits for both the log file and the crash screen's start.
        new Thread(() -> {
            throw new IllegalStateException("测试崩溃");
        }).start();
        AppHost.waitFor("crash log", () -> crashLog().exists() && shadowOf(main).peekNextStartedActivity() != null);
        CrashActivity crash = AppHost.next(main);
        // With the backend stopped before submitting, the upload can only fail.
        backend.stop();
        crash.findViewById(R.id.submit_btn).performClick();
        // A fixed pause lets the failing request come back before the main looper is run.
        Thread.sleep(500);
        AppHost.idle();
        // A failed report leaves the log on disk and the crash screen open.
        assertTrue(crashLog().exists());
        assertFalse(crash.isFinishing());
    }

    /** From the main screen's 开单 button to HomeActivity, with the WeChat order list loaded. */
    private static HomeActivity home() throws ClassNotFoundException {
        Activity main = AppHost.loginAsAdmin();
        // 开单 leads from the main screen to HomeActivity.
        main.findViewById(R.id.kai_dan_btn).performClick();
        HomeActivity home = AppHost.next(main);
        // 王建国 is a seed order's sender, so seeing it means the list has loaded.
        AppHost.waitFor("WeChat orders", () -> AppHost.screen(home).contains("王建国"));
        return home;
    }

    private static WxHistoryFragment wxList(HomeActivity home) {
        // Returns the first WxHistoryFragment among home's fragments; with none, an AssertionError
        // fails the test plainly.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WxHistoryFragment) {
                return (WxHistoryFragment) f;
            }
        }
        throw new AssertionError("no WeChat order page");
    }

    /** The push service hands the app a pass-through message (XG's broadcast). */
    private static void deliver(String content) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("content", content).setPackage(app.getPackageName()));
        // Idling runs the receivers and what they post before the caller asserts.
        AppHost.idle();
    }

    /** The hardware scanner's broadcast (Newland), as the device sends it. */
    private static void scan(String code) {
        // SCAN_STATE "ok" marks a good read; without a package set, any registered receiver gets
        // it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT")
                .putExtra("SCAN_BARCODE1", code).putExtra("SCAN_STATE", "ok"));
        AppHost.idle();
    }

    /**
     * Builds a pushed order's JSON; shwdid and dzwdid are station ids, and jianshu is always "2".
     */
    private static JsonObject order(String fhr, String fhrshouji, String shr, String shwdid, String dzwdid, String huoming) {
        JsonObject o = new JsonObject();
        o.addProperty("fhr", fhr);
        o.addProperty("fhrshouji", fhrshouji);
        o.addProperty("shr", shr);
        o.addProperty("shwdid", shwdid);
        o.addProperty("dzwdid", dzwdid);
        o.addProperty("huoming", huoming);
        o.addProperty("jianshu", "2");
        return o;
    }

    private static File crashLog() {
        // External storage, then a folder, then a file named by the current date in yyyy-MM-dd
        // form with .txt.
        return new File(Environment.getExternalStorageDirectory().getPath() + "/exampleco/crash/",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
    }

    private static String text(Activity activity, int id) {
        // Works for any TextView, EditText included, and returns the shown text as a String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
