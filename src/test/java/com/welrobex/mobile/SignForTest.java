/*
 * Exercises the sign-for flows under Robolectric against the backend that AppHost starts. These
 * are the home tabs and their paging and search, signing with a drawn signature and printing the
 * receipt over Bluetooth, the waybill photo screens, the order search screens, reversing a
 * sign-off, the receipt-photo tab with a delivery scan, and tabs limited by permissions. Each test
 * gets a fresh backend, and the printer port is closed before and after each test. The helpers
 * read list rows by binding every adapter item, click rows by their text, find shown dialogs, and
 * read waybills straight from the backend's table to check what the app wrote.
 */
package com.welrobex.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.qianshou.PictrueUpLoadActivity;
import com.welrobex.mobile.qianshou.QianShouHomeActivity;
import com.welrobex.mobile.qianshou.QianShouPageActivity;
import com.welrobex.mobile.qianshou.ShowPictureActivity;
import com.welrobex.mobile.scan.ScanActivity;
import com.welrobex.mobile.scan.ScanListActivity;
import com.welrobex.mobile.setting.ChaDanQianShouFragment;
import com.welrobex.mobile.setting.SearchActivity;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.SignatureActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-for home, signing with a signature, waybill photos, order search and reversing a sign-off. */
@RunWith(RobolectricTestRunner.class)
public class SignForTest {
    /**
     * Fresh for each test; the assertions read its waybills table to see what the app sent.
     */
    private Backend backend;
    /**
     * Set only by printer(); it copies the Bluetooth socket's output, and tearDown interrupts it.
     */
    private Thread reader;

    @Before
    public void setUp() throws Exception {
        // Gives each test its own seed data.
        backend = AppHost.startBackend();
        // a new app process: no printer connection left open by an earlier test in this JVM
        HPRTPrinterHelper.PortClose();
    }

    @After
    public void tearDown() throws Exception {
        // The order is backend first, then the printer port, then the copying thread, which ends
        // either on IOException or on being interrupted.
        backend.stop();
        HPRTPrinterHelper.PortClose();
        if (reader != null) {
            reader.interrupt();
        }
    }

    @Test
    public void signForHomeListsTheTabsSearchesAndTakesAScan() throws Exception {
        // Logs in as admin and opens the sign-for home through its button.
        QianShouHomeActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("全部未签", tabs.getTabAt(0).getText());
        assertEquals("派件未签", tabs.getTabAt(1).getText());
        assertEquals("已签", tabs.getTabAt(2).getText());
        // Tabs are fetched by index among the home's ChaDanQianShouFragment pages, in
        // fragment-manager order.
        Fragment all = tab(home, 0);
        Fragment paiJian = tab(home, 1);
        Fragment yiQian = tab(home, 2);
        // Waits until each of the three tabs has loaded at least one row.
        AppHost.waitFor("lists", () -> rows(all).size() > 0 && rows(paiJian).size() > 0 && rows(yiQian).size() > 0);
        // SH104 and SH106 are left out of 全部未签, and SH101 is left out of 派件未签.
        assertTrue(has(all, "SH101 服装") && has(all, "SH102 茶叶") && !has(all, "SH104 鞋") && !has(all, "SH106 瓷器"));
        assertTrue(has(paiJian, "SH102 茶叶") && !has(paiJian, "SH101 服装"));
        // latest sign-off first: returned goods count as done too
        assertTrue(rows(yiQian).indexOf(row(yiQian, "SH104 鞋")) < rows(yiQian).indexOf(row(yiQian, "SH105 围巾")));

        // showing the last row loads the next page, until all the tab counts are there
        AppHost.waitFor("all pages", () -> text(all, R.id.info_tv).startsWith(" 共" + rows(all).size() + "条"));
        // search the shown tab by receiver
        ((Spinner) all.getView().findViewById(R.id.type_sp)).setSelection(3); // 收货人
        ((EditText) all.getView().findViewById(R.id.input_et)).setText("陈丽");
        // The receiver option is at spinner index 3, and the list should narrow to one row.
        all.getView().findViewById(R.id.search_button).performClick();
        AppHost.waitFor("search", () -> rows(all).size() == 1 && has(all, "SH102 茶叶"));

        // a hardware scanner's broadcast fills the search of the shown tab only
        Intent scan = new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "SH103").putExtra("SCAN_STATE", "ok");
        // Sent as the application-wide broadcast the hardware scanner's intent action uses; the
        // asserts below show that only the shown tab took the code.
        RuntimeEnvironment.getApplication().sendBroadcast(scan);
        AppHost.idle();
        assertEquals("SH103", ((EditText) all.getView().findViewById(R.id.input_et)).getText().toString());
        assertEquals("", ((EditText) paiJian.getView().findViewById(R.id.input_et)).getText().toString());
    }

    @Test
    public void signingWithASignatureUploadsBindsSignsAndPrintsTheReceipt() throws Exception {
        // With leibie 3 and 80标签, the placeholders [货号] and [签收备注] are filled per waybill, giving
        // "签收单 SH101 门卫代收" for this test.
        backend.table("printTemplates").add(JsonParser.parseString(
                "{\"leibie\":\"3\",\"mingcheng\":\"80标签\",\"neirong\":\"签收单 [货号] [签收备注]\"}"));
        // Drops the xinxifei key from every waybill before the app loads any of them.
        backend.table("waybills").forEach(w -> w.getAsJsonObject().remove("xinxifei")); // kept without 信息费
        // Must come before the page opens, so that a printer address is saved and the capture
        // thread is running when printing starts.
        ByteArrayOutputStream printed = printer();
        QianShouHomeActivity home = openHome();
        Fragment all = tab(home, 0);
        QianShouPageActivity page = open(home, all, "SH101 服装");
        AppHost.waitFor("waybill", () -> text(page, R.id.content_tv).contains("货号:SH101"));

        // a signature from an earlier sign-off is still in the signature folder
        File old = new File(Environment.getExternalStorageDirectory(), "zhisu/Pictures/Sign/old.jpg");
        // Creates a file in the signature folder so the test can check it is removed once the new
        // signature is saved.
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        page.findViewById(R.id.qianzi_img).performClick();
        SignatureActivity pad = AppHost.next(page);
        View view = pad.findViewById(R.id.SignatureView);
        // One stroke of twelve events: down at (20,40), ten moves of +25 x and +10 y 20 ms apart,
        // the last at (270,140) at t+200, then up at (270,140) at t+240.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 25 * i, 40 + 10 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 270, 140, 0));
        AppHost.idle();
        pad.findViewById(R.id.save_btn).performClick();
        // Saving finishes the pad with result code 12, which the next lines check and then pass
        // back to the page by hand.
        AppHost.waitFor("saved signature", pad::isFinishing);
        assertEquals(12, shadowOf(pad).getResultCode());
        assertFalse("the old signature is cleared", old.exists());
        // Robolectric does not deliver results between activities by itself, so the pad's result
        // is forwarded to the page explicitly.
        shadowOf(page).receiveResult(pad.getIntent(), 12, shadowOf(pad).getResultIntent());
        // Kind "2" counts signature pictures; the page uploads the drawn signature and binds it to
        // waybill 101.
        AppHost.waitFor("signature bound", () -> pictures("101", "2") == 1);
        System.gc(); // the phone may collect garbage while the picture loads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // and the user reads the page meanwhile
        // Waits until the uploaded signature is shown in the image view.
        AppHost.waitFor("signature shown", () -> ((ImageView) page.findViewById(R.id.qianzi_img)).getDrawable() != null);

        ((EditText) page.findViewById(R.id.qianshou_beizhu_et)).setText("门卫代收");
        // One press both signs the waybill and starts the receipt print.
        page.findViewById(R.id.qianshou_print_btn).performClick();
        // after the sign-off the page reloads: only the sign receipt is offered now
        AppHost.waitFor("signed", () -> text(page, R.id.qianshou_print_btn).equals("打印签收单"));
        // qsbz turns to "1" and the note is kept as qianshoubeizhu.
        assertEquals("1", waybill("101").get("qsbz").getAsString());
        assertEquals("门卫代收", waybill("101").get("qianshoubeizhu").getAsString());
        // the sign receipt goes to the waybill printer (HanYin path), with the signature
        AppHost.waitFor("receipt", () -> printed.toString().contains("EG "));
        assertTrue(printed.toString().startsWith("签收单 SH101 门卫代收"));
        assertFalse(page.findViewById(R.id.qianshou_btn).isEnabled());
        // the list refreshes the row on return: it leaves 全部未签 and shows under 已签
        page.finish();
        // Forwards the page's return to the home by hand, with the waybill id, so the home can
        // refresh that row.
        shadowOf(home).receiveResult(new Intent(home, QianShouPageActivity.class).putExtra("id", "101"), 0, null);
        AppHost.waitFor("row gone", () -> !has(all, "SH101 服装"));
        Fragment yiQian = tab(home, 2);
        // The 已签 tab shows the signed waybill only after reset reloads it.
        yiQian.getView().findViewById(R.id.reset_btn).performClick();
        AppHost.waitFor("signed list", () -> has(yiQian, "SH101 服装"));
    }

    @Test
    public void detailDialogUploadsShowsSavesAndDeletesPhotos() throws Exception {
        QianShouHomeActivity home = openHome();
        QianShouPageActivity page = open(home, tab(home, 1), "SH102 茶叶");
        // The yundan_info menu item opens a detail dialog, found below by its cancle_btn view.
        shadowOf(page).clickMenuItem(R.id.yundan_info);
        AppHost.waitFor("detail", () -> dialogWith(R.id.cancle_btn) != null);
        Dialog detail = dialogWith(R.id.cancle_btn);
        assertTrue(((TextView) detail.findViewById(R.id.content_tv)).getText().toString().contains("收货人:陈丽"));

        // Per the inline note and the search test's label check, cancle_btn is the 上传图片 button.
        detail.findViewById(R.id.cancle_btn).performClick(); // 上传图片
        PictrueUpLoadActivity upload = AppHost.next(page);
        RecyclerView grid = upload.findViewById(R.id.pictrue_list_rv);
        // Position 0 of the picture grid is the add tile, and tapping it starts a chooser.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // the add tile
        Intent chooser = shadowOf(upload).getNextStartedActivity();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/receipt.jpg");
        photo.getParentFile().mkdirs();
        // Writes a real 800x600 JPEG at quality 90, so the upload screen has a decodable file
        // behind the returned file URI.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the chooser with RESULT_OK and the photo's URI, as a picker would.
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.idle();
        upload.findViewById(R.id.upload_picture).performClick();
        AppHost.waitFor("uploaded", upload::isFinishing);
        // Kind "1" counts photos; waybill 102 now has exactly one.
        assertEquals(1, pictures("102", "1"));

        AppHost.idle();
        detail.findViewById(R.id.confirm_btn).performClick(); // 查看图片
        ShowPictureActivity pictures = AppHost.next(page);
        // The position label reads "1/1" once the single photo has loaded.
        AppHost.waitFor("pictures", () -> text(pictures, R.id.show_pic_pos_tv).equals("1/1"));
        // The saved file is named after the picture's backend id, so the id is read from waybill
        // 102's pics.
        String picId = waybill("102").getAsJsonArray("pics").get(0).getAsJsonObject().get("id").getAsString();
        File saved = new File(PictrueUpLoadActivity.mediaZhisuImgPath + picId + ".jpg");
        // Menu item 0 saves the shown picture to that path.
        menu(pictures, 0); // 保存这张图片
        AppHost.waitFor("saved", saved::exists);
        menu(pictures, 1); // 删除这张图片
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor("deleted", () -> text(pictures, R.id.show_pic_pos_tv).equals("未上传图片"));
        assertEquals(0, pictures("102", "1"));
    }

    @Test
    public void orderSearchFindsByConditionDateAndStateAndAScanSearchesAtOnce() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        main.findViewById(R.id.huidan_btn).performClick(); // 回单
        SearchActivity receipts = AppHost.next(main);
        Spinner conditions = receipts.findViewById(R.id.type_sp);
        // The condition spinner is filled asynchronously, so its count is awaited before picking
        // index 5, 货名.
        AppHost.waitFor("conditions", () -> conditions.getCount() > 0);
        conditions.setSelection(5);
        assertEquals("货名", conditions.getSelectedItem());
        ((EditText) receipts.findViewById(R.id.input_et)).setText("茶叶");
        // pickDate takes a 1-based month.
        pickDate(receipts, R.id.start_date_et, 2025, 3, 4);
        pickDate(receipts, R.id.end_date_et, 2025, 3, 4);
        ((Spinner) receipts.findViewById(R.id.qianshou_type_sp)).setSelection(1); // 未签
        // Searches by 货名, a date range and the 未签 state, which should leave only SH102.
        receipts.findViewById(R.id.search_button).performClick();
        RecyclerView list = receipts.findViewById(R.id.content_tv);
        AppHost.waitFor("results", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, rows(list).size());
        assertTrue(rows(list).get(0).contains("SH102"));
        // One result gives one page: 共1条,第1页/共1页.
        assertTrue(text(receipts, R.id.info_tv).contains("共1条,第1页/共1页"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.waitFor("detail", () -> dialogWith(R.id.cancle_btn) != null);
        assertTrue(((TextView) dialogWith(R.id.cancle_btn).findViewById(R.id.content_tv)).getText().toString().contains("货号:SH102"));
        assertEquals("上传图片", ((TextView) dialogWith(R.id.cancle_btn).findViewById(R.id.cancle_btn)).getText().toString());

        // 查单签收: a camera scan searches at once; a row opens the sign-off page
        ViewPager pages = main.findViewById(R.id.mainPager);
        // Page 1 of the main pager holds the operations grid; its item at position 3 opens the
        // 查单签收 search.
        pages.setCurrentItem(1);
        AppHost.idle();
        RecyclerView grid = main.findViewById(R.id.main_list_rv);
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_img_fl).performClick();
        SearchActivity signs = AppHost.next(main);
        AppHost.waitFor("conditions", () -> ((Spinner) signs.findViewById(R.id.type_sp)).getCount() > 0);
        EditText input = signs.findViewById(R.id.input_et);
        // An ACTION_UP two pixels inside the field's right edge is the touch that starts
        // CaptureActivity, as the next asserts check.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, input.getWidth() - 2, 5, 0));
        Intent camera = shadowOf(signs).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // The capture result carries the code under "result"; the search runs at once with no
        // button press.
        shadowOf(signs).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", "SH103"));
        RecyclerView found = signs.findViewById(R.id.content_tv);
        AppHost.waitFor("scan search", () -> found.getAdapter().getItemCount() == 1);
        assertTrue(rows(found).get(0).contains("SH103"));
        AppHost.idle();
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the only result opens the sign-off page for SH103.
        QianShouPageActivity page = AppHost.next(signs);
        AppHost.waitFor("waybill", () -> text(page, R.id.content_tv).contains("货号:SH103"));
    }

    @Test
    public void reversingASignOffPutsTheWaybillBackAmongTheUnsigned() throws Exception {
        QianShouHomeActivity home = openHome();
        // Tab 4 is the sign-off reversal list.
        assertEquals("签收反出库", ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(4).getText());
        Fragment signed = tab(home, 4);
        AppHost.waitFor("signed list", () -> has(signed, "SH104 鞋"));
        // SH105 is a returned waybill, so it is not listed among the signed.
        assertFalse(has(signed, "SH105 围巾")); // returned, not signed
        click(signed, "SH104 鞋");
        AppHost.waitFor("sign-off", () -> dialogWith(R.id.conetnt_tv) != null);
        Dialog dialog = dialogWith(R.id.conetnt_tv);
        assertTrue(((TextView) dialog.findViewById(R.id.conetnt_tv)).getText().toString().contains("签收备注:本人签收"));
        dialog.findViewById(R.id.confirm_btn).performClick(); // 签收反出库
        // The success toast carries the waybill number; qsbz is then back to "0".
        AppHost.waitFor("reversed", () -> "SH104 签收反出库成功".equals(AppHost.lastToast()));
        assertEquals("0", waybill("104").get("qsbz").getAsString());
        Fragment all = tab(home, 0);
        // 全部未签 shows SH104 again only after reset reloads the list.
        all.getView().findViewById(R.id.reset_btn).performClick();
        AppHost.waitFor("unsigned again", () -> has(all, "SH104 鞋"));
    }

    @Test
    public void receiptPhotoTabAndDeliveryTripListAreReached() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        main.findViewById(R.id.qian_shou_btn).performClick();
        QianShouHomeActivity home = AppHost.next(main);
        assertEquals("回单拍照", ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).getText());
        Fragment receipts = tab(home, 3);
        // The receipt-photo tab lists signed and unsigned waybills alike, here SH104 and SH101.
        AppHost.waitFor("receipt list", () -> has(receipts, "SH104 鞋") && has(receipts, "SH101 服装"));
        click(receipts, "SH101 服装");
        AppHost.waitFor("detail", () -> dialogWith(R.id.cancle_btn) != null);
        assertEquals("上传图片", ((TextView) dialogWith(R.id.cancle_btn).findViewById(R.id.cancle_btn)).getText().toString());

        // back on the main screen: page 0 派件 → pick a delivery trip, scan and upload → 扫描明细 lists that trip's waybills
        dialogWith(R.id.cancle_btn).dismiss();
        // Back on the home asks for confirmation; the positive button closes it.
        home.onBackPressed();
        AppHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(home.isFinishing());
        main.findViewById(R.id.song_huo_btn).performClick();
        ScanActivity scan = AppHost.next(main);
        scan.findViewById(R.id.car_info_tv).performClick();
        // Answers the trip picker with result code 34, trip id "1" and num "0", as the scan screen
        // reads them.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), 34, new Intent().putExtra("id", "1").putExtra("num", "0"));
        // Scans both labels of SH102 by broadcast, idling after each so each scan is taken in
        // turn.
        for (String label : new String[]{"SH1020001", "SH1020002"}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT")
                    .putExtra("SCAN_BARCODE1", label).putExtra("SCAN_STATE", "ok"));
            AppHost.idle();
        }
        scan.findViewById(R.id.submit_btn).performClick();
        // After the upload, waybill 102's paijian is "1" and the toast starts with 上传成功.
        AppHost.waitFor("uploaded", () -> "1".equals(waybill("102").get("paijian").getAsString()) && AppHost.lastToast().startsWith("上传成功"));
        shadowOf(scan).clickMenuItem(R.id.scan_ming_xi);
        ScanListActivity trip = AppHost.next(scan);
        // The trip screen's first fragment holds the trip's waybills.
        Fragment list = trip.getSupportFragmentManager().getFragments().get(0);
        AppHost.waitFor("trip list", () -> rows(list).size() > 0);
        assertTrue(has(list, "SH102 茶叶") && !has(list, "SH103 丝绸"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void tabsFollowThePermissionsAndKeepTheirLabels() throws Exception {
        // configure sets permissions for the clerk login; the home then builds only the 派件未签 and
        // 已签 tabs, in that order.
        Activity main = AppHost.login(AppHost.configure("1001"), "clerk", "111111");
        main.findViewById(R.id.qian_shou_btn).performClick();
        QianShouHomeActivity home = AppHost.next(main);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("派件未签", tabs.getTabAt(0).getText());
        assertEquals("已签", tabs.getTabAt(1).getText());
        Fragment first = tab(home, 0);
        AppHost.waitFor("list", () -> has(first, "SH102 茶叶"));
        // With no 全部未签 tab, SH101, which appears only under that tab in the admin test, is not
        // shown.
        assertFalse(has(first, "SH101 服装"));
    }

    // ---- helpers: the way through the app, and what a list shows ----

    private QianShouHomeActivity openHome() throws Exception {
        // Each call logs in afresh and opens the sign-for home from the main screen's button.
        MainActivity main = AppHost.loginAsAdmin();
        main.findViewById(R.id.qian_shou_btn).performClick();
        return AppHost.next(main);
    }

    /**
     * Keeps only ChaDanQianShouFragment pages in fragment-manager order, so the index matches the
     * tab index only while the manager holds them in tab order; an index out of range throws.
     */
    private static Fragment tab(QianShouHomeActivity home, int index) {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChaDanQianShouFragment) {
                pages.add(f);
            }
        }
        return pages.get(index);
    }

    /** Each row of a list as the texts it shows, joined with " | ". */
    private static List<String> rows(Fragment list) {
        // The list view of every tab page has the id content_tv.
        return rows((RecyclerView) list.getView().findViewById(R.id.content_tv));
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView rv) {
        // Binds a fresh holder for every item instead of reading laid-out children, so rows off
        // screen are included, and scrolling does not change the result.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            texts(holder.itemView, texts);
            out.add(String.join(" | ", texts));
        }
        return out;
    }

    /**
     * Returns the first row whose joined text contains the given text, or null.
     */
    private static String row(Fragment list, String text) {
        for (String row : rows(list)) {
            if (row.contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean has(Fragment list, String text) {
        return row(list, text) != null;
    }

    private static void texts(View view, List<String> out) {
        // Invisible or gone views and their whole subtrees are skipped, and empty texts are left
        // out, so the " | " joins hold only what shows.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Clicks the row with the text, then hands back the screen the click started, typed by the
     * caller.
     */
    private static <T extends Activity> T open(Activity host, Fragment list, String text) throws Exception {
        click(list, text);
        return AppHost.next(host);
    }

    private static void click(Fragment list, String text) {
        RecyclerView rv = list.getView().findViewById(R.id.content_tv);
        // The text must match a row; otherwise row gives null, indexOf gives -1 and there is no
        // holder to click; with equal rows the first is used.
        int position = rows(list).indexOf(row(list, text));
        // Scrolling and idling first make sure a holder exists for the position.
        rv.scrollToPosition(position);
        AppHost.idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** How many pictures of a kind (zilei 1 photo, 2 signature) a waybill has. */
    private int pictures(String id, String zilei) {
        int n = 0;
        // Throws if the waybill is missing, through waybill(); a picture counts when its leixing
        // equals the kind asked for.
        for (JsonElement e : waybill(id).getAsJsonArray("pics")) {
            n += e.getAsJsonObject().get("leixing").getAsString().equals(zilei) ? 1 : 0;
        }
        return n;
    }

    /** A paired, switched-on Bluetooth printer saved as the waybill printer; returns what it prints. */
    private ByteArrayOutputStream printer() throws Exception {
        // Clears the shadow devices so the socket read below is a fresh one.
        ShadowBluetoothDevice.reset(); // a socket of its own, not one an earlier test left
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Saves the address as the waybill printer, which the app reads when it prints the sign
        // receipt.
        LocalDataUtils.saveBtAddForTuoYunDan(RuntimeEnvironment.getApplication(), PRINTER);
        BluetoothSocket socket = adapter.getRemoteDevice(PRINTER)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        // toString decodes as GBK, so the Chinese template text can be compared as a Java string;
        // it is synchronized like the inherited write, so the main thread reads a consistent
        // buffer while the reader thread appends.
        ByteArrayOutputStream printed = new ByteArrayOutputStream() {
            @Override
            public synchronized String toString() {
                return new String(toByteArray(), Charset.forName("GBK"));
            }
        };
        reader = new Thread(() -> {
            try {
                // Copies byte by byte until end of stream; read returns -1 there.
                for (int b; (b = sink.read()) >= 0; ) {
                    printed.write(b);
                }
            } catch (IOException e) {
                // the port was closed, or the test is over
            }
        });
        // A daemon thread does not keep the JVM alive if the sink never closes.
        reader.setDaemon(true);
        reader.start();
        return printed;
    }

    private static boolean printerConnected() {
        try {
            return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER)
                    .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).isConnected();
        } catch (IOException e) {
            return false;
        }
    }

    private static final String PRINTER = "00:11:22:33:44:55";

    /** Picks an item of the picture screen's menu. */
    private static void menu(ShowPictureActivity pictures, int item) {
        AppHost.idle();
        // delete_im opens the list menu; item 0 saves the picture and item 1 asks to delete it.
        pictures.findViewById(R.id.delete_im).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Uses the item index as both position and id, with no row view.
        menu.getListView().performItemClick(null, item, item);
        AppHost.idle();
    }

    /** The dialog on screen that holds the given view, or null. */
    private static Dialog dialogWith(int id) {
        // Returns the first shown dialog that is still showing and contains the view, so dialogs
        // dismissed since then are passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Picks a date in the date field's picker, as a user does. */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        AppHost.idle();
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so month 3 is passed as 2.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** A copy of a waybill as the backend keeps it, read while no command runs. */
    private JsonObject waybill(String id) {
        // Holding the backend's lock keeps the table from changing during the scan; deepCopy
        // detaches the result, so later backend writes do not change it.
        synchronized (backend) {
            for (JsonElement e : backend.table("waybills")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        // Reached only when no waybill has the id.
        throw new AssertionError("no waybill " + id);
    }
}
