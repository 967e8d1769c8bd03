/*
 * Robolectric tests of app start, the company configuration dialog, login and the main screen,
 * each run against a fresh backend started by AppHost. The tests drive the app through AppHost's
 * launch, configure and login helpers, then check the saved preferences, the LocalDataUtils
 * stores, toasts and shown dialogs. Some tests change the backend's tables before logging in, and
 * one swaps a backend command handler through reflection to hold an answer back. Nothing carries
 * over between tests except what AppHost sets up.
 */
package com.welrobex.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.global.GlobalValue;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.main.MainActivity;
import com.welrobex.mobile.main.PrintThemeDataUtils;
import com.welrobex.mobile.utils.LocalDataUtils;
import com.welrobex.mobile.utils.PermissionUtils;
import com.welrobex.mobile.utils.PreferenceUtils;
import com.welrobex.mobile.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, company configuration, login and the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Backend for the current test; each test starts a new one, so table edits made by a test stay
     * within it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Started before any launch, so the app's first requests reach this test's backend.
        backend = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void startRunsTheAppsStartUpWork() throws Exception {
        // Launching runs the application's start-up code once; the checks read its results from
        // preferences and the thread's default handler.
        AppHost.launch();
        // first-run default saved once, crash capture installed, push registered
        assertTrue(PreferenceUtils.getPrefBoolean(MyApp.getContext(), "flie", "firstinit"));
        assertTrue(LocalDataUtils.getPrintYundanWithBiaoqian(MyApp.getContext()));
        // The crash capture shows up as the default uncaught exception handler, identified by its
        // package name.
        assertEquals("com.wanjian.cockroach", Thread.getDefaultUncaughtExceptionHandler().getClass().getPackage().getName());
    }

    @Test
    public void everySoundTheAppPlaysIsShipped() throws Exception {
        // every name SoundUtils's inits open; scanSoundInit falls back without a word when one is missing
        String[] names = {"baocunchenggong", "baocunshibai", "buyaosaomiaofeibenyundan", "chaxunbudaotiaoma",
                "chongfusaomiao", "dengluhuanying", "faxianchuanhuo", "huanyingqindong", "qianshouchenggong",
                "qianshoushibai", "quanbuqianshouqueren", "saomiaochenggong", "saomiaoshibai", "shangchuanshibai",
                "shangchuanwancheng", "shengyu1", "shengyu2", "shengyu3", "shengyu4", "shengyu5", "shengyu6",
                "shengyu7", "shengyu8", "shengyu9", "shengyu10", "shengyu10x", "shoudongchenggong", "shoudongshibai",
                "weishoukuanjinzhiqianshou", "zaijian", "zhengzaidayin", "zhengzaishangchuan", "zhiliuchenggong",
                "zhiliushibai", "zuofeichenggong", "zuofeishibai"};
        // Missing names are collected instead of failing on the first, so a single run reports
        // every absent sound at once.
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String name : names) {
            try {
                // openFd throws FileNotFoundException for an asset that is absent; one that is
                // present must also have a length above 0.
                assertTrue(RuntimeEnvironment.getApplication().getAssets().openFd(name + ".mp3").getLength() > 0);
            } catch (java.io.FileNotFoundException e) {
                missing.add(name);
            }
        }
        // Comparing against an empty list makes the failure message print the missing names.
        assertEquals(java.util.Collections.emptyList(), missing);
    }

    @Test
    public void configurationLooksUpTheCompanyAndSavesIt() throws Exception {
        // AppHost.configure enters the company code and confirms it, returning the login screen
        // titled with the company name.
        Activity login = AppHost.configure("1001");
        assertEquals("示例物流", ((TextView) login.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("wl01", PreferenceUtils.getPrefString(login, "user", "qiyedaihao"));
        // The saved server address points at this test's backend on the port it is listening on.
        assertEquals("http://127.0.0.1:" + backend.port(), PreferenceUtils.getPrefString(login, "user", "universalIp"));
        assertEquals("1001", PreferenceUtils.getPrefString(login, "file", "qiyebianma"));
    }

    @Test
    public void configurationRejectsEmptyAndUnknownCodes() throws Exception {
        // On a first launch the company code dialog is shown, and it is the latest dialog.
        AppHost.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The empty check is answered at once, with no request, which is why no wait comes before
        // the assert.
        dialog.findViewById(R.id.search_btn).performClick();
        assertEquals("企业编号不能为空", AppHost.lastToast());
        ((EditText) dialog.findViewById(R.id.edit)).setText("9999");
        dialog.findViewById(R.id.search_btn).performClick();
        AppHost.waitFor("unknown code answer", () -> "企业编号不存在".equals(AppHost.lastToast()));
    }

    @Test
    public void unknownCodeAfterAKnownOneIsNotSaved() throws Exception {
        AppHost.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.edit);
        code.setText("1001");
        dialog.findViewById(R.id.search_btn).performClick();
        // A filled ip_tv shows the first lookup succeeded; the unknown code is then searched for
        // in the same dialog.
        AppHost.waitFor("company lookup", () -> ((TextView) dialog.findViewById(R.id.ip_tv)).getText().length() > 0);
        code.setText("9999");
        dialog.findViewById(R.id.search_btn).performClick();
        AppHost.waitFor("unknown code answer", () -> "企业编号不存在".equals(AppHost.lastToast()));
        // After the failed lookup, confirming is refused, and the company code stays unsaved (an
        // empty string).
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请查询到企业后再确认", AppHost.lastToast());
        assertEquals("", PreferenceUtils.getPrefString(MyApp.getContext(), "file", "qiyebianma"));
    }

    @Test
    public void configButtonAsksForThePasswordFirst() throws Exception {
        Activity login = AppHost.configure("1001");
        // The config button opens a password dialog; a wrong password only raises a toast, and the
        // right one reopens the company code entry.
        login.findViewById(R.id.config_btn).performClick();
        AppHost.idle();
        Dialog pass = ShadowDialog.getLatestDialog();
        ((EditText) pass.findViewById(R.id.edit)).setText("123");
        pass.findViewById(R.id.confirm_btn).performClick();
        assertEquals("密码错误", AppHost.lastToast());
        ((EditText) pass.findViewById(R.id.edit)).setText("888888");
        pass.findViewById(R.id.confirm_btn).performClick();
        AppHost.idle();
        assertTrue(AppHost.screen(login).contains("输入企业编号"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity login = AppHost.configure("1001");
        ((EditText) login.findViewById(R.id.user_name_et)).setText("admin");
        ((EditText) login.findViewById(R.id.user_pass_et)).setText("wrong");
        // A rejected login shows the server's message as a toast and leaves the login screen open.
        login.findViewById(R.id.sign_in_btn).performClick();
        AppHost.waitFor("login answer", () -> "用户名或密码错误".equals(AppHost.lastToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginSavesTheSessionAndOpensTheMainScreen() throws Exception {
        Activity main = AppHost.loginAsAdmin();
        assertTrue(main instanceof MainActivity);
        // Login stores the user name, the user id "1", the granted permission "436" and the
        // default station.
        assertEquals("admin", UserUtils.getUserName(main));
        assertEquals("1", PreferenceUtils.getPrefString(main, "GlobalValue", "userId"));
        assertTrue(PermissionUtils.checkPermission("436"));
        assertEquals("上海站", LocalDataUtils.getMoRenWangDianName(main));
        // the device id the phone gives goes out with every request
        assertEquals(AppHost.IMEI, UserUtils.getPhoneOnlyKey(main));
    }

    @Test
    public void aPasswordWithAnAmpersandIsSentWholeAfterLogin() throws Exception {
        // The seed user is deep-copied so the new user "wang" is added without changing the admin
        // row.
        JsonObject user = backend.table("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("username", "wang");
        user.addProperty("password", "12&34");
        backend.table("users").add(user);
        // Base data arriving after login shows that the following requests were accepted for the
        // user whose password contains an ampersand.
        Activity main = AppHost.login(AppHost.configure("1001"), "wang", "12&34");
        AppHost.waitFor("base data", () -> LocalDataUtils.getuserlistData(main).length() > 0);
    }

    @Test
    public void aPhoneWithoutADeviceIdLogsIn() throws Exception {
        Activity login = AppHost.configure("1001");
        // The phone reports a null device id, and login must still reach the main screen.
        shadowOf(login.getSystemService(TelephonyManager.class)).setDeviceId(null);
        assertTrue(AppHost.login(login, "admin", "123456") instanceof MainActivity);
    }

    @Test
    public void mainScreenStoresTheBaseDataAndShowsTheNotice() throws Exception {
        Activity main = AppHost.loginAsAdmin();
        // Both the user list and the full station list must be stored before the narrower lists
        // are checked.
        AppHost.waitFor("base data", () -> LocalDataUtils.getuserlistData(main).length() > 0
                && LocalDataUtils.getAllWangDianData(main).contains("北京站"));
        assertTrue(LocalDataUtils.getWangdianData(main).contains("北京站"));
        // 北京站 is among the stations but not in the shipping station list.
        assertFalse(LocalDataUtils.getFaHuoWangDianList(main).contains("北京站"));
        assertTrue(LocalDataUtils.getBaoZhuangListData(main).contains("纸箱"));
        // The notice is a WebView inside a shown dialog, found once the notice answer has arrived.
        AppHost.waitFor("notice", () -> notice() != null);
        assertTrue(shadowOf(notice()).getLastLoadDataWithBaseURL().data.contains("年底发货高峰"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theNoticeIsNotShownOnceExitIsConfirmed() throws Exception {
        // the notice answer is held until the user has left the main screen
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        // Reads the backend's private map of command handlers by name so the notice handler can be
        // wrapped.
        java.lang.reflect.Field field = Backend.class.getDeclaredField("commands");
        field.setAccessible(true);
        java.util.Map<String, java.util.function.Function<java.util.Map<String, String>, String>> commands =
                (java.util.Map<String, java.util.function.Function<java.util.Map<String, String>, String>>) field.get(backend);
        java.util.function.Function<java.util.Map<String, String>, String> gettz = commands.get("gettz");
        // The wrapped handler blocks up to 10 seconds on the latch, then answers as the original
        // handler did.
        commands.put("gettz", p -> {
            try {
                left.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return gettz.apply(p);
        });
        MainActivity main = AppHost.loginAsAdmin();
        // Back opens the exit question; its positive button finishes the main screen while the
        // notice answer is still held.
        main.onBackPressed();
        AppHost.idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(main.isFinishing());
        // Releasing the latch lets the held notice answer through; AppHost.answered is called
        // before the dialog check so that answer has been handled.
        left.countDown();
        AppHost.answered();
        // No shown dialog holds a WebView, so the notice did not open on the finished screen.
        assertEquals(null, notice());
    }

    @Test
    public void printTemplatesAreStoredByKindAndName() throws Exception {
        // A template of kind "2" named "80" is added before login, so it is stored with the
        // templates loaded at login.
        backend.table("printTemplates").add(com.google.gson.JsonParser.parseString(
                "{\"leibie\":\"2\",\"mingcheng\":\"80\",\"neirong\":\"LABEL\"}"));
        Activity main = AppHost.loginAsAdmin();
        // The stored 80 label template is read back by its getter once the templates have been
        // saved.
        AppHost.waitFor("templates", () -> "LABEL".equals(PrintThemeDataUtils.getBiaoQian80(main)));
    }

    @Test
    public void pagesFollowTheBottomNavigationAndBackAsksToExit() throws Exception {
        MainActivity main = AppHost.loginAsAdmin();
        ViewPager pager = main.findViewById(R.id.mainPager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        // Choosing the red navigation item moves the pager to page 2, and moving the pager to page
        // 1 selects yun_ying_center, so the two stay in step both ways.
        nav.setSelectedItemId(R.id.bottom_navigation_red);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.yun_ying_center, nav.getSelectedItemId());
        // Back on the main screen asks for confirmation instead of leaving at once.
        main.onBackPressed();
        AppHost.idle();
        assertTrue(AppHost.screen(main).contains("确认要退出吗"));
    }

    @Test
    public void newerServerVersionOffersTheDownload() throws Exception {
        // Setting the server's banben to 2 makes the login-time version check offer the download.
        backend.db.getAsJsonObject("app").addProperty("banben", 2);
        Activity main = AppHost.loginAsAdmin();
        AppHost.waitFor("update offer", () -> AppHost.screen(main).contains("发现新版本"));
    }

    private static WebView notice() {
        // Searches each shown dialog's decor view for a WebView and returns the first one found,
        // or null if none has one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            WebView webView = AppHost.find(dialog.getWindow().getDecorView(), WebView.class);
            if (webView != null) {
                return webView;
            }
        }
        return null;
    }

}
