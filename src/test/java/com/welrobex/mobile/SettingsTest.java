/*
 * Drives the settings page of the logged-in main screen under Robolectric, against the backend
 * that AppHost starts. It checks the operations grid's column setting, the print templates, the
 * about screen, logout, the permission gate on templates, and the receipt summary with its
 * per-creator detail dialog and 中卸 filter. Each test gets a fresh backend in setUp, cut down to
 * the waybills whose ids fall in the 300s, and tearDown stops it. The helpers open a settings row
 * through the bottom navigation and lay out RecyclerViews at fixed sizes so that view holders
 * exist. They then find or click rows by the text those rows show.
 */
package com.welrobex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.LaunchGoods.LaunchOrderActivity;
import com.welrobex.mobile.login.LoginActivity;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.main.PrintThemeDataUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings page and its screens, the receipt summary per creator, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started anew for each test; tests change its tables before logging in, so the app reads the
     * changed data from the start.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The waybill filter uses integer division and keeps ids 300 to 399: 301/100 is 3 and
        // stays, 101/100 is 1 and goes, and 3001/100 is 30 and goes too.
        backend = AppHost.startBackend();
        // the summaries are of the receipt summary's seed waybills (ids 3xx) alone
        backend.table("waybills").asList().removeIf(w -> w.getAsJsonObject().get("id").getAsInt() / 100 != 3);
    }

    @After
    public void tearDown() {
        // Stops the backend so the next test's startBackend begins from its own seed.
        backend.stop();
    }

    @Test
    public void settingsPageReachesItsScreensAndLogsOut() throws Exception {
        // The row goes in before login because the test later expects its neirong, LABEL-A, back
        // from PrintThemeDataUtils.getBiaoQian80.
        backend.table("printTemplates").add(JsonParser.parseString("{\"leibie\":\"2\",\"mingcheng\":\"80\",\"neirong\":\"LABEL-A\"}"));
        MainActivity main = AppHost.loginAsAdmin();
        // 我的设置 → 阵列: 4 columns for the operations grid
        Activity mySetting = open(main, R.id.my_setting_tv);
        mySetting.findViewById(R.id.zheng_lie_lin).performClick();
        Activity zhenLie = AppHost.next(mySetting);
        // Picks the four-column option; the screen is then closed and the choice is checked on the
        // main grid.
        zhenLie.findViewById(R.id.lie_4_rb).performClick();
        zhenLie.finish();
        // Android pauses the main screen under the settings screens and resumes it on return
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.idle();
        RecyclerView grid = main.findViewById(R.id.main_list_rv);
        // The grid's layout manager must be a GridLayoutManager for this cast; its span count is
        // the column count.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // 我的设置 → 打印模板 shows the templates stored from the server and saves them again
        AppHost.waitFor("templates", () -> "LABEL-A".equals(PrintThemeDataUtils.getBiaoQian80(main)));
        mySetting.findViewById(R.id.model_lin).performClick();
        Activity savePrint = AppHost.next(mySetting);
        EditText biaoQian80 = savePrint.findViewById(R.id.biaoqian80_et);
        assertEquals("LABEL-A", biaoQian80.getText().toString());
        biaoQian80.setText("LABEL-B");
        // Saving writes LABEL-B back, and the screen then finishes, as the next two asserts check.
        savePrint.findViewById(R.id.save_btn).performClick();
        assertEquals("LABEL-B", PrintThemeDataUtils.getBiaoQian80(main));
        assertTrue(savePrint.isFinishing());
        // 关于
        List<String> about = AppHost.screen(open(main, R.id.about_tv));
        assertTrue(about.contains("当前版本：1.0"));
        assertTrue(about.contains("示例物流"));
        assertTrue(about.contains("当前用户：admin"));
        // 退出登录 → the login screen, the main screen closes
        main.findViewById(R.id.logout_btn).performClick();
        // Logout is checked through the application's queue of started activities, which holds the
        // login intent.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void printTemplatesNeedPermission412() throws Exception {
        // Permission "412" is dropped from the first user's qxlist before login, so the app reads
        // the list without it.
        JsonArray qxlist = backend.table("users").get(0).getAsJsonObject().getAsJsonArray("qxlist");
        qxlist.remove(new JsonPrimitive("412"));
        MainActivity main = AppHost.loginAsAdmin();
        Activity mySetting = open(main, R.id.my_setting_tv);
        mySetting.findViewById(R.id.model_lin).performClick();
        // A null next activity means the tap started nothing; the no-permission toast is shown
        // instead.
        assertNull(shadowOf(mySetting).getNextStartedActivity());
        assertEquals(main.getString(R.string.no_perimission_toast), AppHost.lastToast());
    }

    @Test
    public void receiptSummaryShowsEachCreatorsTotalsAndOpensAWaybill() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        Activity mx = open(main, R.id.shou_huo_mx_tv);
        RecyclerView list = mx.findViewById(R.id.list_rv);
        // The header text shows up only once the summary has loaded, so the later row checks run
        // on filled data.
        AppHost.waitFor("summary", () -> AppHost.screen(mx).contains("发站:上海站  制单人:李娜"));
        // every row laid out
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // The two totals lines belong to two creators' rows; texts joins all child texts, so
        // contains matches either one.
        assertTrue(texts(list).contains("票数:11 件数:32 中卸:0 现付:160 垫付:30"));
        assertTrue(texts(list).contains("票数:2 件数:7 中卸:0 现付:60 垫付:0"));
        // the row's details: newest first, ten a page, the next page when scrolled to the end
        click(list, rowOf(list, "李娜"));
        RecyclerView details = details();
        layout(details);
        // The first page holds ten details, the newest first.
        assertEquals(10, details.getAdapter().getItemCount());
        assertTrue(AppHost.screen(mx).contains("货号:SH311 货名:食品"));
        // Scrolling far past the end asks for the next page; a count of 11 means one detail came
        // on page two.
        details.scrollBy(0, 100000);
        AppHost.waitFor("next page", () -> details.getAdapter().getItemCount() == 11);
        layout(details);
        // click needs a holder at position 10, and in a 400 px list it exists only after scrolling
        // there and laying out again.
        details.scrollToPosition(10);
        layout(details);
        click(details, 10);
        // The 11th detail, at position 10, is the oldest; per the inline note it is SH301, paid
        // 现付.
        LaunchOrderActivity order = AppHost.next(mx); // SH301, paid 现付
        Spinner fukuan = order.findViewById(R.id.fukuan_fangshi_sp);
        AppHost.waitFor("waybill loaded", () -> "SH301".equals(((EditText) order.findViewById(R.id.huohao_tv)).getText().toString()));
        assertEquals("现付", fukuan.getSelectedItem());
    }

    @Test
    public void zhongXieFilterSplitsWaybillsByTheirUnloadedPieces() throws Exception {
        // both labels of SH301 (2 pieces) were unloaded at 中卸, one twice; no other waybill of the seed was
        for (String label : new String[]{"SH3010001", "SH3010002", "SH3010002"}) {
            // Three scan rows but only two distinct labels, because SH3010002 is added twice.
            backend.table("scans").add(JsonParser.parseString("{\"leixing\":\"中卸\",\"tiaoma\":\"" + label + "\",\"tydid\":\"301\"}"));
        }
        MainActivity main = AppHost.loginAsAdmin();
        Activity mx = open(main, R.id.shou_huo_mx_tv);
        Spinner zhongXie = mx.findViewById(R.id.zhong_xie_sp);
        AppHost.answered(); // the screen's own unfiltered loads first, so none lands after the filtered one
        zhongXie.setSelection(1);// 一致
        // The expected 中卸:2 equals the two distinct labels rather than the three scan rows.
        AppHost.waitFor("consistent", () -> AppHost.screen(mx).contains("票数:1 件数:2 中卸:2 现付:40 垫付:0"));
        assertFalse(AppHost.screen(mx).contains("发站:杭州站  制单人:周杰"));
        RecyclerView list = mx.findViewById(R.id.list_rv);
        click(list, rowOf(list, "李娜"));
        RecyclerView details = details();
        // Under the 一致 filter the creator's detail dialog holds that single waybill.
        assertEquals(1, details.getAdapter().getItemCount());
        // The dialog is closed before the filter changes, so it is not left over the screen.
        ShadowDialog.getLatestDialog().dismiss();
        zhongXie.setSelection(2);// 不一致
        // These totals are the unfiltered row minus the 一致 one: 11-1=10, 32-2=30, 160-40=120,
        // 30-0=30.
        AppHost.waitFor("inconsistent", () -> AppHost.screen(mx).contains("票数:10 件数:30 中卸:0 现付:120 垫付:30"));
        assertTrue(AppHost.screen(mx).contains("发站:杭州站  制单人:周杰"));
    }

    /** The list of the 明细 dialog, once it shows. */
    private static RecyclerView details() {
        // Both checks are needed: getLatestDialog is null before any dialog shows, and the list
        // has to be in the dialog's view tree before it is returned.
        AppHost.waitFor("details", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class) != null);
        return AppHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
    }

    /** Clicks a row of the settings page (main page 2) and follows the screen it opens. */
    private static Activity open(MainActivity main, int id) throws ClassNotFoundException {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_navigation_red);
        // The row's click starts a screen, and AppHost.next hands back that screen.
        main.findViewById(id).performClick();
        return AppHost.next(main);
    }

    /**
     * Measures exactly 480x400 and lays out at that size, so only the rows that fit get child
     * views.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
    }

    /**
     * Looks only at laid-out children, so the row must fit the 400 px window; it returns the first
     * match's adapter position and throws AssertionError when no child holds the text.
     */
    private static int rowOf(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Joins the texts depth-first with no separators, hidden views included, so a search string
     * can span two adjacent views.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Lays out first so the holder at the position exists, then idles so what the click posts has
     * run before the caller checks.
     */
    private static void click(RecyclerView rv, int position) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

}
