/*
 * Robolectric tests that drive the waybill screens end to end against an in-process backend. setUp
 * starts the backend and trims its waybills table to the rows listed in seed-waybills.json, so the
 * tests can count on five rows and put each new waybill at index 5. Each test logs in through
 * home(), then acts through the helpers: type, click, clickText and pick idle the main looper
 * around each action, and AppHost.waitFor polls until asynchronous responses have reached the
 * views or the backend tables. Printer pairs a shadow Bluetooth device and captures what the app
 * sends to it, so a Printer must exist before a print is triggered.
 */
package com.welrobex.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.LaunchGoods.LaunchFragment;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.main.HomeActivity;
import com.welrobex.mobile.setting.ChaDanQianShouFragment;
import com.welrobex.mobile.utils.LocalDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New waybill, save and print, goods lines, history and review, open and edit, void, print only. */
@RunWith(RobolectricTestRunner.class)
public class WaybillsTest {
    /**
     * A fresh backend for each test, started in setUp and stopped in tearDown; the tests change
     * its tables directly to set up users, settings, waybills and contacts.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The ids in the seed file are collected into a set, and every waybill row whose id is not
        // in that set is removed. Other areas may seed extra rows into the same table, and the
        // list counts asserted below (共2条, 共3条, size 5 then 6) hold only for this area's rows.
        backend = AppHost.startBackend();
        // The lists hold this area's seed waybills only, whatever other areas seed.
        String ours = new String(Files.readAllBytes(Backend.SEED_DIR.resolve("seed-waybills.json")), StandardCharsets.UTF_8);
        Set<String> ids = new HashSet<>();
        JsonParser.parseString(ours).getAsJsonObject().getAsJsonArray("waybills").forEach(w -> ids.add(w.getAsJsonObject().get("id").getAsString()));
        backend.table("waybills").asList().removeIf(w -> !ids.contains(w.getAsJsonObject().get("id").getAsString()));
    }

    /**
     * Print jobs run off the main thread, so they are waited out before the backend stops;
     * otherwise a job still running could outlive the backend it talks to.
     */
    @After
    public void tearDown() {
        AppHost.waitForPrintJobs();
        backend.stop();
    }

    @Test
    public void newWaybillFillsFromTheLookupsAndSaves() throws Exception {
        // The setting is written before home() logs in, so the form's default sender comes from
        // it; the test then expects sender 王明 and his phone to be filled without any typing.
        backend.table("users").get(0).getAsJsonObject().getAsJsonObject("settings").addProperty("morenfahuodanweiid", "501");
        HomeActivity home = home();
        View form = form(home);
        AppHost.waitFor("default sender", () -> "王明".equals(text(form, R.id.jifang_name_et)));
        assertEquals("13800000001", text(form, R.id.jifang_sj_et));
        // The form's spinners fill asynchronously: three sender areas and two expense types must
        // arrive before the later steps can rely on them.
        AppHost.waitFor("areas and expense types", () -> ((Spinner) form.findViewById(R.id.fa_huo_qu_yu)).getCount() == 3
                && ((Spinner) form.findViewById(R.id.fa_zhan_kai_zhi_sp)).getCount() == 2);
        type(form, R.id.jie_suan_dan_wei_et, "散客");
        chooseBeijing(form);
        assertEquals("(华北)北京站", text(form, R.id.end_station_sp));
        AppHost.waitFor("delivery areas", () -> ((Spinner) form.findViewById(R.id.song_huo_qu_yu)).getCount() == 3);
        type(form, R.id.shoufang_name_et, "赵");
        click(form, R.id.shou_fang_cha_tv);
        AppHost.waitFor("receiver picker", () -> itemList() != null);
        // pick selects the first list item whose text contains the name; choosing the receiver
        // fills the phone checked on the next line.
        pick("赵强");
        assertEquals("13900000001", text(form, R.id.shou_fang_sj_et));
        click(form, R.id.huoming_cha_tv);
        pick("服装");
        AppHost.waitFor("unit price", () -> "20.0".equals(text(form, R.id.danjia_et)));
        type(form, R.id.jian_shu_et, "5");
        ((Spinner) form.findViewById(R.id.bao_zhuang_sp)).setSelection(1);
        // 5 pieces at the unit price of 20 give freight 100. The station's 5% surcharge is 5, so
        // the total and the amount paid on arrival are both 100 + 5 = 105.
        assertEquals("100", text(form, R.id.yunfei_et));
        assertEquals("5", text(form, R.id.fujiafee_et)); // 北京站 adds 5%
        assertEquals("105", text(form, R.id.hejiyunfei_et));
        assertEquals("105", text(form, R.id.tifu_et));
        click(form, R.id.beizhu_cha_tv);
        pick("签字盖章");
        click(form, R.id.save_btn);
        // The save confirmation shows a summary of the order before anything is sent; only 确认
        // sends it.
        assertTrue(AppHost.screen(home).contains("数量： 5")); // the order's summary
        clickText(dialogView(), "确认");
        // Five rows remain after setUp, so the new waybill is the sixth row at index 5 and is
        // numbered SH6.
        AppHost.waitFor("saved", () -> backend.table("waybills").size() == 6);
        JsonObject saved = backend.table("waybills").get(5).getAsJsonObject();
        assertEquals("SH6", saved.get("huohao").getAsString());
        assertEquals("501", saved.get("fhrid").getAsString());
        assertEquals("王明", saved.get("shkdfhr").getAsString());
        assertEquals("赵强", saved.get("shkdshr").getAsString());
        assertEquals("21", saved.get("shkddzwdid").getAsString());
        assertEquals("5", saved.get("shkdjianshu").getAsString());
        assertEquals("105", saved.get("shkdtifu").getAsString());
        assertEquals("签字盖章", saved.get("shkdbeizhu").getAsString());
        // A successful save clears the form for the next waybill; the sender name going empty is
        // the sign.
        AppHost.waitFor("form cleared", () -> text(form, R.id.jifang_name_et).isEmpty());
    }

    @Test
    public void saveAndPrintPrintsTheWaybillAndTheMenuReprintsIt() throws Exception {
        JsonObject settings = backend.table("users").get(0).getAsJsonObject().getAsJsonObject("settings");
        // Each fee needs both a switch set to "1" and an amount; the fees are expected to come
        // back on the form after the print clears it (see the assertion on the fees further down).
        settings.addProperty("kqzdf", "1"); // the company's 制单费 5 and 服务费 3 on every waybill
        settings.addProperty("zdfje", "5");
        settings.addProperty("kqfwf", "1");
        settings.addProperty("fwfje", "3");
        HomeActivity home = home();
        // The Printer must be created before the print starts, because its constructor stores the
        // printer address and the copy counts that the print dialog reads, and it begins capturing
        // output.
        Printer printer = new Printer();
        View form = form(home);
        fillRequired(form);
        click(form, R.id.save_print_btn);
        assertTrue(AppHost.screen(home).contains("数量： 2")); // the order's summary
        clickText(dialogView(), "确认");
        AppHost.waitFor("print dialog", () -> AppHost.screen(home).contains("打印运单"));
        // The print dialog's info names the saved waybill, so it refers to the row just created.
        assertTrue(text(dialogView(), R.id.info_tv).contains("货号:SH6"));
        clickText(dialogView(), "打印运单");
        AppHost.waitFor("printed", () -> printer.text().contains("SH6"));
        // After printing, the pieces field is unlocked and empty again, ready for a new waybill.
        assertTrue(form.findViewById(R.id.jian_shu_et).isEnabled() && text(form, R.id.jian_shu_et).isEmpty());
        assertEquals("5 3", text(form, R.id.zhidanfee_et) + " " + text(form, R.id.fu_wu_fee_et)); // for the next waybill
        // A second Printer resets the shadow Bluetooth devices and captures into a fresh buffer,
        // so the reprint is proved by its own output and not by what the first print left.
        Printer again = new Printer();
        click(form, R.id.print_menu_btn);
        AppHost.waitFor("print dialog again", () -> AppHost.screen(home).contains("打印运单"));
        clickText(dialogView(), "打印运单");
        AppHost.waitFor("printed again", () -> again.text().contains("SH6"));
    }

    @Test
    public void goodsLinesAreAddedEditedAndDeletedAndTheFreightFollows() throws Exception {
        backend.table("users").get(0).getAsJsonObject().getAsJsonArray("qxlist").add("522"); // may set freight by hand
        HomeActivity home = home();
        View form = form(home);
        // The first LaunchFragment is the new-waybill form; its goodsListArr holds the goods lines
        // that the assertions below count.
        LaunchFragment launch = fragment(home, LaunchFragment.class, 0);
        ((CheckBox) form.findViewById(R.id.shou_dong_fee_cb)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.more_hm_cb)).setChecked(true);
        click(form, R.id.add_goods_btn);
        View first = goodsDialog();
        // The goods names may not have loaded when the dialog opens, so the lookup is clicked
        // again on each poll until its picker list appears.
        AppHost.waitFor("goods names", () -> { click(first, R.id.huoming_cha_tv); return itemList() != null; });
        pick("服装"); // picked, with its id
        type(first, R.id.jian_shu_et, "3");
        type(first, R.id.yunfei_danjia_et, "60");
        click(first, R.id.confirm_btn);
        addGoods(form, "配件", "2", "40");
        addGoods(form, "家具", "1", "50");
        // With freight set by hand, each goods line contributes its freight as typed and not
        // multiplied by pieces: 60 + 40 + 50 = 150.
        assertEquals("150.0", text(form, R.id.yunfei_et));
        row(form.findViewById(R.id.goods_list_rv), 0).findViewById(R.id.edit_btn).performClick();
        type(goodsDialog(), R.id.yunfei_danjia_et, "80");
        click(goodsDialog(), R.id.confirm_btn);
        // Editing the first line from 60 to 80 raises the total by 20: 80 + 40 + 50 = 170.
        assertEquals("170.0", text(form, R.id.yunfei_et));
        row(form.findViewById(R.id.goods_list_rv), 2).findViewById(R.id.edit_btn).performClick();
        // In the edit dialog the cancel button deletes the line; removing 家具 (50) leaves 80 + 40 =
        // 120.
        click(goodsDialog(), R.id.cancle_btn); // 删除
        assertEquals("120.0", text(form, R.id.yunfei_et));
        assertEquals(2, launch.goodsListArr.length());
        chooseBeijing(form);
        click(form, R.id.save_btn);
        clickText(dialogView(), "确认");
        AppHost.waitFor("saved", () -> backend.table("waybills").size() == 6);
        JsonObject saved = backend.table("waybills").get(5).getAsJsonObject();
        // The pieces are summed over the remaining lines (3 + 2 = 5) and the names are joined with
        // a comma in line order.
        assertEquals("5", saved.get("shkdjianshu").getAsString());
        assertEquals("服装,配件", saved.get("shkdhuoming").getAsString());
        assertEquals("120.0", saved.get("shkdyunfei").getAsString());
        // huominglist is stored as a JSON string, so it is parsed again; index 1 is the 配件 line
        // that addGoods typed rather than picked.
        JsonObject typed = JsonParser.parseString(saved.get("huominglist").getAsString()).getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("", typed.get("hmid").getAsString()); // 配件 was typed after a picked 服装
        View review = fragment(home, ChaDanQianShouFragment.class, 1).getView();
        click(review, R.id.search_button);
        // The review list had two waybills before the save; the newly saved SH6 makes three.
        AppHost.waitFor("review list", () -> text(review, R.id.info_tv).contains("共3条"));
        row(review.findViewById(R.id.content_tv), 0).performClick(); // SH6, the newest
        LaunchOrderActivity order = AppHost.next(home);
        AppHost.waitFor("waybill loaded", () -> "SH6".equals(text(order.getWindow().getDecorView(), R.id.huohao_tv)));
        // The reopened waybill rebuilds both goods lines from the saved huominglist.
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.goods_list_rv)).getAdapter().getItemCount());
    }

    @Test
    public void deletingTheFirstGoodsLineThenTheLastLeavesTheMiddleOne() throws Exception {
        backend.table("users").get(0).getAsJsonObject().getAsJsonArray("qxlist").add("522"); // may set freight by hand
        HomeActivity home = home();
        View form = form(home);
        ((CheckBox) form.findViewById(R.id.shou_dong_fee_cb)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.more_hm_cb)).setChecked(true);
        // Line freights are 60, 40 and 50.
        addGoods(form, "服装", "3", "60");
        addGoods(form, "配件", "2", "40");
        addGoods(form, "家具", "1", "50");
        RecyclerView list = form.findViewById(R.id.goods_list_rv);
        // Deleting row 0 (服装, 60) shifts the rest up, so the last line, 家具, is now at position 1.
        row(list, 0).findViewById(R.id.edit_btn).performClick();
        click(goodsDialog(), R.id.cancle_btn); // 删除
        row(list, 1).findViewById(R.id.edit_btn).performClick(); // 家具, last of the two left
        click(goodsDialog(), R.id.cancle_btn);
        // Only 配件 is left, so the freight is its 40.
        assertEquals("40.0", text(form, R.id.yunfei_et));
        assertEquals(1, fragment(home, LaunchFragment.class, 0).goodsListArr.length());
    }

    @Test
    public void receiverPhoneTypedBeforeAnArrivalStationIsKept() throws Exception {
        View form = form(home());
        type(form, R.id.shou_fang_sj_et, "13900000001"); // the lookup needs a station and waits for one
        assertEquals("13900000001", text(form, R.id.shou_fang_sj_et));
    }

    @Test
    public void historySearchesLoadsMoreAndOpensARow() throws Exception {
        // Each copy of the first seed waybill gets a new id and number and a day from 2024-04-01
        // to 2024-04-09 (i % 9 + 1); with the three seed rows of the history list that makes 15,
        // which at ten rows a page is two pages.
        for (int i = 0; i < 12; i++) { // 15 reviewed waybills: two pages
            JsonObject copy = backend.table("waybills").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(10 + i));
            copy.addProperty("huohao", "SH" + (10 + i));
            copy.addProperty("riqi", "2024-04-0" + (i % 9 + 1) + " 08:00:00");
            backend.table("waybills").add(copy);
        }
        HomeActivity home = home();
        View history = fragment(home, ChaDanQianShouFragment.class, 0).getView();
        AppHost.waitFor("history", () -> text(history, R.id.info_tv).contains("共15条,第1页/共2页"));
        RecyclerView list = history.findViewById(R.id.content_tv);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling to the last row of the first page makes the list load page two, and then all
        // 15 rows are in the adapter.
        row(list, 9);
        AppHost.waitFor("next page", () -> list.getAdapter().getItemCount() == 15);
        ((Spinner) history.findViewById(R.id.type_sp)).setSelection(3); // 收货人
        type(history, R.id.input_et, "赵");
        click(history, R.id.start_date_et);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 4 is May, which the start field shows
        // as 2024-05-07 00:00.
        date.updateDate(2024, 4, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date opens a time picker, which becomes the latest dialog once the looper
        // has run.
        AppHost.idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("2024-05-07 00:00", text(history, R.id.start_date_et));
        click(history, R.id.search_button);
        // The twelve copies are dated in April, before the chosen start, so the search by receiver
        // 赵 from that date finds one waybill, SH5.
        AppHost.waitFor("search", () -> text(history, R.id.info_tv).contains("共1条"));
        assertTrue(text(row(list, 0), R.id.huo_hao_tv).startsWith("SH5"));
        row(list, 0).performClick();
        clickText(dialogView(), "修改");
        Activity order = AppHost.next(home);
        // 修改 opens the order screen with the waybill's id passed as the extra "id".
        assertEquals("5", order.getIntent().getStringExtra("id"));
    }

    @Test
    public void reviewListFiltersByUser() throws Exception {
        View view = fragment(home(), ChaDanQianShouFragment.class, 1).getView();
        AppHost.waitFor("list", () -> text(view, R.id.info_tv).contains("共2条"));
        // The user spinner lists a placeholder and then the two users.
        assertEquals(3, ((Spinner) view.findViewById(R.id.user_name_sp)).getCount()); // 请选择, admin, clerk
        ((CheckBox) view.findViewById(R.id.people_type_cb)).setChecked(true);
        ((Spinner) view.findViewById(R.id.user_name_sp)).setSelection(2);
        click(view, R.id.search_button);
        AppHost.waitFor("clerk's waybills", () -> text(view, R.id.info_tv).contains("共1条"));
        assertTrue(text(row(view.findViewById(R.id.content_tv), 0), R.id.fahuoren_tv).contains("王明"));
    }

    @Test
    public void openedWaybillIsEditedAndSavedAgain() throws Exception {
        HomeActivity home = home();
        View review = fragment(home, ChaDanQianShouFragment.class, 1).getView();
        AppHost.waitFor("review list", () -> text(review, R.id.info_tv).contains("共2条"));
        row(review.findViewById(R.id.content_tv), 1).performClick(); // SH3, 周杰
        LaunchOrderActivity order = AppHost.next(home);
        AppHost.waitFor("waybill loaded", () -> "SH3".equals(text(order.getWindow().getDecorView(), R.id.huohao_tv)));
        View screen = order.getWindow().getDecorView();
        assertEquals("(华北)天津站", text(screen, R.id.end_station_sp));
        // The stored total on arrival is 683 = 180 freight + 3 insurance + 500 collected on
        // delivery.
        assertEquals("683", text(screen, R.id.daozhanzongshou_et)); // 180 + 3 insurance (千分之三, at least 3) 到付 + 500 代收
        type(screen, R.id.beizhu_et, "轻放");
        type(screen, R.id.jian_shu_et, "12"); // a WeChat order not yet reviewed: pieces may change
        // 12 pieces give freight 216, which is 18 a piece.
        assertEquals("216", text(screen, R.id.yunfei_et));
        click(screen, R.id.save_btn);
        clickText(dialogView(), "确认");
        // SH3 is the third row of the trimmed table, and the edit is saved into that same object.
        JsonObject saved = backend.table("waybills").get(2).getAsJsonObject();
        AppHost.waitFor("saved again", () -> "12".equals(saved.get("shkdjianshu").getAsString()));
        assertEquals("SH3", saved.get("huohao").getAsString());
        // The new freight 216 plus the unchanged insurance of 3 gives 219.
        assertEquals("219", saved.get("shkdtifu").getAsString());
        assertEquals("轻放", saved.get("shkdbeizhu").getAsString());
        // Saving an opened waybill updates its row; the table still holds five.
        assertEquals(5, backend.table("waybills").size());
        click(screen, R.id.get_order_info_btn);
        AppHost.waitFor("detail", () -> AppHost.screen(order).contains("运单详情"));
        assertTrue(String.join("\n", AppHost.screen(order)).contains("货物:服装 12件"));
        ShadowDialog.getLatestDialog().dismiss();
        // The receiver fields are cleared first, so typing the phone runs a fresh lookup that
        // fills the name.
        click(screen, R.id.shou_fang_qing_tv);
        type(screen, R.id.shou_fang_sj_et, "13900000003");
        AppHost.waitFor("receiver found", () -> "周杰".equals(text(screen, R.id.shoufang_name_et)));
        // Each poll opens the freight-history dialog, reads its list, closes it and retries until
        // the receiver's single past freight is listed.
        AppHost.waitFor("his freight history", () -> {
            click(screen, R.id.yunfee_tv);
            RecyclerView freights = dialogView().findViewById(R.id.main_list_rv);
            ShadowDialog.getLatestDialog().dismiss();
            return freights.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void arrivalStationContactsAreListedSearchedAndPaged() throws Exception {
        // Ten contacts are added at station id 21, the same station id the new waybill stored for
        // 北京站, so with the station's own contacts the list runs to a second page. Gson's lenient
        // parsing accepts the unquoted keys and single quotes.
        for (int i = 0; i < 10; i++) { // 12 contacts at 北京站: two pages
            backend.table("contacts").add(JsonParser.parseString(
                    "{id:'" + (10 + i) + "',xingming:'司机" + i + "',wdid:'21',shouji:'1360000000" + i + "',zuoji:''}"));
        }
        HomeActivity home = home();
        View history = fragment(home, ChaDanQianShouFragment.class, 0).getView();
        AppHost.waitFor("history", () -> text(history, R.id.info_tv).contains("共3条"));
        row(history.findViewById(R.id.content_tv), 0).performClick(); // SH5, to 北京站
        clickText(dialogView(), "修改");
        LaunchOrderActivity order = AppHost.next(home);
        View screen = order.getWindow().getDecorView();
        AppHost.waitFor("waybill loaded", () -> "SH5".equals(text(screen, R.id.huohao_tv)));
        click(screen, R.id.end_station_more_tv);
        Activity contacts = AppHost.next(order);
        RecyclerView list = contacts.findViewById(R.id.main_list_rv);
        // The first page holds ten contacts and page two the remaining two.
        AppHost.waitFor("北京站 contacts", () -> list.getAdapter().getItemCount() == 10);
        click(contacts.getWindow().getDecorView(), R.id.down_page);
        AppHost.waitFor("page 2", () -> list.getAdapter().getItemCount() == 2);
        ((Spinner) contacts.findViewById(R.id.type_sp)).setSelection(1); // 姓名
        type(contacts.getWindow().getDecorView(), R.id.input_et, "刘");
        click(contacts.getWindow().getDecorView(), R.id.search_btn);
        // Searching by name for 刘 leaves one contact.
        AppHost.waitFor("found", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(AppHost.screen(contacts).contains("刘站长"));
    }

    @Test
    public void voidedWaybillLeavesTheLists() throws Exception {
        HomeActivity home = home();
        View review = fragment(home, ChaDanQianShouFragment.class, 1).getView();
        AppHost.waitFor("review list", () -> text(review, R.id.info_tv).contains("共2条"));
        RecyclerView list = review.findViewById(R.id.content_tv);
        // The review list shows SH4 first.
        row(list, 0).performClick(); // SH4
        LaunchOrderActivity order = AppHost.next(home);
        View screen = order.getWindow().getDecorView();
        AppHost.waitFor("waybill loaded", () -> "SH4".equals(text(screen, R.id.huohao_tv)));
        click(screen, R.id.zuofei_btn);
        clickText(dialogView(), "是");
        // Row index 3 of the trimmed table is SH4; its zuofei flag becomes "1" when the void
        // succeeds.
        JsonObject voided = backend.table("waybills").get(3).getAsJsonObject();
        AppHost.waitFor("voided", () -> "1".equals(voided.get("zuofei").getAsString()) && AppHost.lastToast().equals("作废成功"));
        // The order screen finishes shortly after the success toast; half a second of looper time
        // lets that happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(order.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own, so the order's
        // result code is passed to the home screen by hand; that refreshes the list to one row.
        shadowOf(home).receiveResult(order.getIntent(), shadowOf(order).getResultCode(), null);
        AppHost.waitFor("row gone", () -> list.getAdapter().getItemCount() == 1);
        click(review, R.id.search_button);
        AppHost.waitFor("list again", () -> text(review, R.id.info_tv).contains("共1条"));
    }

    @Test
    public void printOnlyPrintsACopyAndALabelRange() throws Exception {
        backend.table("users").get(0).getAsJsonObject().getAsJsonArray("qxlist").add("2"); // may reprint
        HomeActivity home = home();
        View history = fragment(home, ChaDanQianShouFragment.class, 0).getView();
        AppHost.waitFor("history", () -> text(history, R.id.info_tv).contains("共3条"));
        // Row 2 of the history list is SH1, with 5 pieces.
        row(history.findViewById(R.id.content_tv), 2).performClick(); // SH1, 5 pieces
        clickText(dialogView(), "打印");
        LaunchOrderActivity order = AppHost.next(home);
        View screen = order.getWindow().getDecorView();
        AppHost.waitFor("waybill loaded", () -> "SH1".equals(text(screen, R.id.huohao_tv)));
        // Opened through 打印, the order screen hides saving and locks the pieces field.
        assertEquals(View.GONE, screen.findViewById(R.id.save_btn).getVisibility());
        assertTrue(!screen.findViewById(R.id.jian_shu_et).isEnabled());
        Printer copy = new Printer();
        click(screen, R.id.daYinYunDan_btn);
        AppHost.waitFor("copy dialog", () -> AppHost.screen(order).contains("随货联"));
        clickText(dialogView(), "随货联");
        // the copy's job is over (it closes the printer connection last, and would close the labels' one)
        AppHost.waitFor("copy printed", () -> copy.text().contains("SH1") && "打印完成".equals(AppHost.lastToast()));
        ShadowDialog.getLatestDialog().dismiss();
        // A new Printer before the labels gives them their own capture buffer.
        Printer labels = new Printer();
        View range = labelDialog(order);
        type(range, R.id.biaoqian_start_et, "3");
        type(range, R.id.biaoqian_end_et, "6");
        click(range, R.id.print_input_biaoqian_btn);
        // The end label 6 exceeds the 5 pieces, so the range is refused with a toast and nothing
        // is printed.
        assertEquals("打印结束页不能大于件数", AppHost.lastToast());
        type(range, R.id.biaoqian_end_et, "3");
        click(range, R.id.print_input_biaoqian_btn);
        // The range 3 to 3 prints only label 3, so the text expected for label 2 must not be in
        // the output.
        AppHost.waitFor("label 3 printed", () -> labels.text().contains("SH10003"));
        assertTrue(!labels.text().contains("SH10002"));
        // The label job must end before the Printer is reset again; otherwise its connection would
        // be cut mid-job.
        AppHost.waitForPrintJobs();
        new Printer();
        View again = labelDialog(order);
        type(again, R.id.biaoqian_start_et, "0");
        type(again, R.id.biaoqian_end_et, "2");
        click(again, R.id.print_input_biaoqian_btn);
        // A start of 0 is refused before the range is used.
        assertEquals("起始页不能为零", AppHost.lastToast());
        click(again, R.id.print_all_biaoqian_btn); // every label, whatever the refused range held
        // Progress toasts for label printing have the form 第n共m页; the last toast of the earlier
        // 3-to-3 job is excluded so the match comes from the new job.
        AppHost.waitFor("labels printing", () -> printProgress().matches("正在打印标签... 第\\d+共\\d+页")
                && !printProgress().equals("正在打印标签... 第3共3页"));
        // Printing every label runs over all 5 pieces, not over the refused 0-to-2 range.
        assertTrue(printProgress().endsWith("共5页")); // the job's range is every label
    }

    /** 打印标签's range dialog of an opened waybill. */
    static View labelDialog(LaunchOrderActivity order) {
        // The label button opens a dialog, which is returned once its 打印所选标签 text is on screen.
        click(order.getWindow().getDecorView(), R.id.danYinBiaoQian_Btn);
        AppHost.waitFor("label dialog", () -> AppHost.screen(order).contains("打印所选标签"));
        return dialogView();
    }

    /** What the printer code's progress toast shows last. */
    static String printProgress() {
        // Stays empty when no progress toast has been shown.
        String shown = "";
        // The toasts are scanned in the order they were shown and each match overwrites the last,
        // so the most recent progress text wins; toasts whose view has no R.id.text are skipped.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && toast.getView().findViewById(R.id.text) != null) {
                shown = ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
            }
        }
        return shown;
    }

    @Test
    public void printDialogKeepsCopiesWithinTheDefaultsAndLabelsWithinThePieces() throws Exception {
        HomeActivity home = home();
        // The constructor saves the defaults read by the print dialog: 2 waybill copies and 5
        // labels.
        new Printer(); // defaults: 2 waybill copies, 5 labels
        View form = form(home);
        fillRequired(form); // 2 pieces
        click(form, R.id.save_print_btn);
        clickText(dialogView(), "确认");
        AppHost.waitFor("print dialog", () -> AppHost.screen(home).contains("打印运单"));
        View dialog = dialogView();
        // The label count starts at the default 5 cut down to the 2 pieces.
        assertEquals("2", text(dialog, R.id.biaoqian_num_et)); // the default 5, cut to the pieces
        type(dialog, R.id.yunDan_num_et, "3");
        click(dialog, R.id.print_yundan_btn);
        // 3 copies exceed the default of 2.
        assertEquals("运单打印份数不能大于默认份数", AppHost.lastToast());
        type(dialog, R.id.yunDan_num_et, "0");
        click(dialog, R.id.print_yundan_btn);
        assertEquals("运单打印份数必须大于0", AppHost.lastToast());
        type(dialog, R.id.biaoqian_num_et, "3");
        click(dialog, R.id.print_biaoqian_btn);
        // 3 labels exceed the 2 pieces.
        assertEquals("打印标签数不能大于件数", AppHost.lastToast());
        type(dialog, R.id.biaoqian_num_et, "0");
        click(dialog, R.id.print_biaoqian_btn);
        assertEquals("标签打印份数必须大于0", AppHost.lastToast());
        // None of the refused entries closes the print dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void freightFollowsTheUnitPriceTheStartingPriceAndTheFees() throws Exception {
        HomeActivity home = home();
        View form = form(home);
        chooseBeijing(form); // 5% surcharge
        click(form, R.id.huoming_cha_tv);
        pick("服装"); // 上海→北京: 20 a piece, 2.5 a kilo, at least 30
        AppHost.waitFor("unit price", () -> "20.0".equals(text(form, R.id.danjia_et)));
        type(form, R.id.jian_shu_et, "1");
        // One piece at 20 is below the starting price of 30, so the freight is raised to 30; 5% of
        // it is 1.5, shown as 1, and 30 + 1 = 31 is paid on arrival.
        assertEquals("30", text(form, R.id.yunfei_et)); // 20, raised to the starting price
        assertEquals("1", text(form, R.id.fujiafee_et));
        assertEquals("31", text(form, R.id.tifu_et));
        ((Spinner) form.findViewById(R.id.danjia_type_sp)).setSelection(1); // by weight
        AppHost.idle();
        // Switching to pricing by weight replaces the unit price with the weight price 2.5.
        assertEquals("2.5", text(form, R.id.danjia_et));
        type(form, R.id.zhongliang_et, "100");
        // 100 kilos at 2.5 give 250; 5% is 12.5, shown as 12, for a total of 262.
        assertEquals("250", text(form, R.id.yunfei_et));
        assertEquals("12", text(form, R.id.fujiafee_et)); // whole yuan
        assertEquals("262", text(form, R.id.hejiyunfei_et));
        ((Spinner) form.findViewById(R.id.fukuan_fangshi_sp)).setSelection(1); // 现付
        AppHost.idle();
        // Paid on sending, the whole 262 moves to the cash field and nothing is left to pay on
        // arrival.
        assertEquals("262", text(form, R.id.xianfu_et));
        assertEquals("0", text(form, R.id.tifu_et));
        type(form, R.id.daishou_et, "500");
        type(form, R.id.dianfu_et, "20");
        // With nothing to pay on arrival, the total collected there is the 500 collected on
        // delivery plus the 20 advanced.
        assertEquals("520", text(form, R.id.daozhanzongshou_et));
    }

    @Test
    public void incompleteFormShowsWhatIsMissingAndSendsNothing() throws Exception {
        HomeActivity home = home();
        View form = form(home);
        click(form, R.id.save_btn);
        // The checks run in order: the arrival station first, then the pieces, then the packaging,
        // each shown as a toast.
        assertEquals("请选择到站网点", AppHost.lastToast());
        chooseBeijing(form);
        click(form, R.id.save_btn);
        assertEquals("请输入件数", AppHost.lastToast());
        type(form, R.id.jian_shu_et, "2");
        click(form, R.id.save_btn);
        assertEquals("请选择包装", AppHost.lastToast());
        // Save and print runs the same checks; no confirmation appears and the table still holds
        // five rows.
        click(form, R.id.save_print_btn);
        assertEquals(5, backend.table("waybills").size());
        assertTrue(!AppHost.screen(home).contains("确定要保存吗？"));
    }

    @Test
    public void customerLookupsFillOneHitAndOfferSeveral() throws Exception {
        HomeActivity home = home();
        View form = form(home);
        type(form, R.id.jifang_name_et, "王明");
        click(form, R.id.ji_fang_name_cha_tv);
        // A sender lookup needs a settlement unit first.
        assertEquals("请先选择结算单位", AppHost.lastToast());
        type(form, R.id.jie_suan_dan_wei_et, "SK"); // 散客, by its short code
        click(form, R.id.ji_fang_name_cha_tv);
        AppHost.waitFor("sender picker", () -> itemList() != null);
        // Two senders match 王明, so a picker is offered even though one name matches exactly.
        assertEquals(2, itemList().getAdapter().getCount()); // a name lookup always offers the hits
        pick("王明华");
        assertEquals("13800000002", text(form, R.id.jifang_sj_et));
        // A picked sender locks the name field until it is cleared.
        assertTrue(!form.findViewById(R.id.jifang_name_et).isEnabled());
        click(form, R.id.ji_fang_qing_tv);
        type(form, R.id.jifang_zj_et, "021-5550001");
        click(form, R.id.ji_fang_zj_cha_tv);
        // After the clear, a landline lookup with a single hit fills the sender without a picker.
        AppHost.waitFor("filled by landline", () -> "王明".equals(text(form, R.id.jifang_name_et)));
        chooseBeijing(form);
        type(form, R.id.shou_fang_jin_ban_ren_et, "老");
        click(form, R.id.shou_fang_jin_ban_ren_cha_tv);
        AppHost.waitFor("handler picker", () -> itemList() != null);
        pick("钱伟");
        assertEquals("13900000002", text(form, R.id.shou_fang_sj_et));
        click(form, R.id.mu_di_di_cha_tv);
        // The destination list for 北京站 has three entries once loaded.
        AppHost.waitFor("destinations", () -> itemList() != null && itemList().getAdapter().getCount() == 3);
        pick("海淀区");
        assertEquals("海淀区", text(form, R.id.mu_di_di_et));
        click(form, R.id.shou_fang_qing_tv);
        type(form, R.id.shou_fang_sj_et, "13955555555");
        // A phone with no matching receiver ends in the 未查到数据 toast.
        AppHost.waitFor("no hit", () -> "未查到数据".equals(AppHost.lastToast()));
    }

    @Test
    public void editedWaybillTakesAreasOfTheChosenStationAndTheChosenInsuranceRate() throws Exception {
        HomeActivity home = home();
        View review = fragment(home, ChaDanQianShouFragment.class, 1).getView();
        AppHost.waitFor("review list", () -> text(review, R.id.info_tv).contains("共2条"));
        row(review.findViewById(R.id.content_tv), 1).performClick(); // SH3, sent from 杭州站
        LaunchOrderActivity order = AppHost.next(home);
        View screen = order.getWindow().getDecorView();
        AppHost.waitFor("waybill loaded", () -> "SH3".equals(text(screen, R.id.huohao_tv)));
        click(screen, R.id.start_station_et);
        // The start-station field opens a station picker; choosing 上海站 reloads the sender areas
        // for that station.
        clickText(dialogView(), "上海站");
        Spinner areas = screen.findViewById(R.id.fa_huo_qu_yu);
        AppHost.waitFor("上海站's areas", () -> areas.getCount() == 3);
        // Position 0 is a placeholder; the station's first real area is at position 1.
        assertEquals("静安区", areas.getItemAtPosition(1));
        ((Spinner) screen.findViewById(R.id.bao_xian_e_sp)).setSelection(1); // 千分之五
        AppHost.idle();
        type(screen, R.id.bao_xian_e_et, "100"); // 0.5 yuan: the rate itself is charged
        // The test expects a fee of 5 for an insured value of 100 at the 千分之五 rate.
        assertEquals("5", text(screen, R.id.baofee_et));
    }

    // ---- helpers: the user's hands ----

    /** The arrival station 北京站, through the station picker. */
    static void chooseBeijing(View form) {
        // The station picker is two dialogs deep: a region first, then a station in it.
        click(form, R.id.end_station_sp);
        clickText(dialogView(), "华北");
        clickText(dialogView(), "北京站");
    }

    /** What checkForm asks for: the arrival station, the piece count (2) and the packaging. */
    static void fillRequired(View form) {
        // The packaging at position 1 is the first real choice after the spinner's placeholder.
        chooseBeijing(form);
        type(form, R.id.jian_shu_et, "2");
        ((Spinner) form.findViewById(R.id.bao_zhuang_sp)).setSelection(1);
    }

    /** The phone's paired printer (the default type), chosen for waybills and labels; what reaches it is kept. */
    static final class Printer {
        /**
         * One address serves as both the waybill printer and the label printer.
         */
        static final String MAC = "00:11:22:33:44:55";
        /**
         * Written by the drain thread and read by text(); both lock on it.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Printer() throws Exception {
            // Devices from an earlier Printer are dropped, so the device created below starts
            // clean.
            ShadowBluetoothDevice.reset();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            shadowOf(adapter).setEnabled(true);
            Application app = RuntimeEnvironment.getApplication();
            // The address is stored for both waybills and labels, and the counts of 2 copies and 5
            // labels become the print dialog's defaults.
            LocalDataUtils.saveBtAddForTuoYunDan(app, MAC);
            LocalDataUtils.saveBtAddForBiaoQian(app, MAC);
            LocalDataUtils.saveTuoYunDanNum(app, "2");
            LocalDataUtils.saveBiaoQianNum(app, "5");
            BluetoothSocket socket = adapter.getRemoteDevice(MAC).createRfcommSocketToServiceRecord(
                    UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            // The sink yields what is written to the socket's output stream.
            InputStream sink = shadowOf(socket).getOutputStreamSink();
            Thread drain = new Thread(() -> {
                byte[] buf = new byte[4096];
                try {
                    // The loop ends when the sink reports end of stream; the IOException below
                    // ends it when the connection closes.
                    for (int n; (n = sink.read(buf)) > 0; ) {
                        synchronized (out) {
                            out.write(buf, 0, n);
                        }
                    }
                } catch (IOException end) {
                    // the printer stand-in closed its connection
                }
            });
            // A daemon thread cannot keep the test JVM alive if the sink never closes.
            drain.setDaemon(true);
            drain.start();
        }

        String text() {
            synchronized (out) {
                // The captured bytes are decoded as GBK, so text written in that encoding can be
                // searched for both Chinese text and numbers such as SH6.
                return new String(out.toByteArray(), Charset.forName("GBK"));
            }
        }
    }

    /** 添加货物 in the goods-lines list: name, pieces, freight, the first packaging. */
    static void addGoods(View form, String name, String pieces, String freight) {
        // The name is typed, not picked, so the line carries an empty hmid.
        click(form, R.id.add_goods_btn);
        View dialog = goodsDialog();
        type(dialog, R.id.huoming_et, name);
        type(dialog, R.id.jian_shu_et, pieces);
        type(dialog, R.id.yunfei_danjia_et, freight);
        click(dialog, R.id.confirm_btn);
    }

    /** The goods line dialog's own form. */
    static View goodsDialog() {
        // The dialog's custom content frame holds the goods fields and buttons.
        return dialogView().findViewById(R.id.content_custom_fl);
    }


    /** The list row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // The holder exists only once the row is laid out, so the looper runs after scrolling.
        list.scrollToPosition(position);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the app's start: login, main page 0, 开单及查询打印. */
    static HomeActivity home() throws Exception {
        // The new-waybill screen needs the users, the stations and the packagings in local
        // storage; waiting for 北京站 and 纸箱 proves each list has arrived.
        Activity main = AppHost.loginAsAdmin();
        AppHost.waitFor("base data", () -> LocalDataUtils.getuserlistData(main).length() > 0
                && LocalDataUtils.getWangdianData(main).contains("北京站") && LocalDataUtils.getBaoZhuangListData(main).contains("纸箱"));
        click(main.getWindow().getDecorView(), R.id.kai_dan_btn);
        HomeActivity home = AppHost.next(main);
        // Any dialog shown on opening the home screen is closed so that the latest dialog is one
        // the test opens.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        return home;
    }

    /** The new-waybill form, once its lists have come. */
    static View form(HomeActivity home) {
        View form = fragment(home, LaunchFragment.class, 0).getView();
        // Three settlement units mean the form's lookup data has loaded.
        AppHost.waitFor("form lists", () -> ((Spinner) form.findViewById(R.id.jie_suan_dan_wei_sp)).getCount() == 3);
        return form;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) {
        // Counts only fragments of the asked type, in the manager's order: index 0 is the first
        // match, index 1 the second. With fewer matches the test fails with an AssertionError.
        int i = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && i++ == index) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the field, then types into it. */
    static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // A locked field fails the test instead of silently taking the text.
        assertTrue("field is locked", field.isEnabled());
        // A touch down and up come before the text, as a user's tap would, so touch listeners on
        // the field run first.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        field.setText(text);
        // Running the looper lets text watchers and the lookups they post finish before the next
        // step.
        AppHost.idle();
    }

    static void click(View root, int id) {
        // The looper runs before and after, so pending updates are applied before the click and
        // its effects are in place afterwards.
        AppHost.idle();
        root.findViewById(id).performClick();
        AppHost.idle();
    }

    /** The content of the dialog shown last. */
    static View dialogView() {
        AppHost.idle();
        // The latest dialog's decor view is returned; a missing dialog raises a
        // NullPointerException.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the visible view showing this text (or the clickable view holding it). */
    static void clickText(View root, String text) {
        View v = AppHost.findText(root, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' on screen");
        }
        // Text is often in a label inside a clickable row or button, so the search climbs to the
        // nearest ancestor with a click listener, stopping at the root.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.idle();
        v.performClick();
        AppHost.idle();
    }


    /** The item list of the dialog shown last, if it has one. */
    static ListView itemList() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null while no dialog is open or the latest one is closed, so it can serve as a
        // waitFor condition.
        if (d == null || !d.isShowing()) {
            return null;
        }
        // Only support-library AlertDialogs expose a list; any other dialog counts as having none.
        return d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView() : null;
    }

    /** Picks the item of the latest list dialog that contains this text. */
    static void pick(String text) {
        ListView list = itemList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The first item whose text contains the given text is clicked, so a short text
            // matches the earliest longer name that contains it.
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                // The row view is built from the adapter so the click listener gets a view, the
                // position, and the position as id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppHost.idle();
                return;
            }
        }
        // No match fails the test and names the missing item.
        throw new AssertionError("no item '" + text + "'");
    }
}
