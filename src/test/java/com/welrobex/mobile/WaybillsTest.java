package com.welrobex.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrobex.backend.Backend;
import com.welrobex.mobile.LaunchGoods.LaunchFragment;
import com.welrobex.mobile.main.HomeActivity;
import com.welrobex.mobile.utils.LocalDataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5-J11: new waybill, save and print, goods lines, history and review, open and edit, void, print only. */
@RunWith(RobolectricTestRunner.class)
public class WaybillsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newWaybillFillsFromTheLookupsAndSaves() throws Exception {
        HomeActivity home = home();
        View form = form(home);
        type(form, R.id.jie_suan_dan_wei_et, "散客");
        click(form, R.id.end_station_sp);
        clickText(dialogView(), "华北");
        clickText(dialogView(), "北京站");
        assertEquals("(华北)北京站", text(form, R.id.end_station_sp));
        type(form, R.id.jifang_sj_et, "13800000001");
        AppHost.waitFor("sender filled", () -> "王明".equals(text(form, R.id.jifang_name_et)));
        type(form, R.id.shoufang_name_et, "赵");
        click(form, R.id.shou_fang_cha_tv);
        AppHost.waitFor("receiver picker", () -> itemList() != null);
        pick("赵强");
        assertEquals("13900000001", text(form, R.id.shou_fang_sj_et));
        click(form, R.id.huoming_cha_tv);
        pick("服装");
        AppHost.waitFor("unit price", () -> "20.0".equals(text(form, R.id.danjia_et)));
        type(form, R.id.jian_shu_et, "5");
        ((Spinner) form.findViewById(R.id.bao_zhuang_sp)).setSelection(1);
        assertEquals("100", text(form, R.id.yunfei_et));
        assertEquals("5", text(form, R.id.fujiafee_et)); // 北京站 adds 5%
        assertEquals("105", text(form, R.id.hejiyunfei_et));
        assertEquals("105", text(form, R.id.tifu_et));
        click(form, R.id.save_btn);
        clickText(dialogView(), "确认");
        AppHost.waitFor("saved", () -> backend.table("waybills").size() == 6);
        JsonObject saved = backend.table("waybills").get(5).getAsJsonObject();
        assertEquals("SH6", saved.get("huohao").getAsString());
        assertEquals("王明", saved.get("shkdfhr").getAsString());
        assertEquals("赵强", saved.get("shkdshr").getAsString());
        assertEquals("21", saved.get("shkddzwdid").getAsString());
        assertEquals("5", saved.get("shkdjianshu").getAsString());
        assertEquals("105", saved.get("shkdtifu").getAsString());
        AppHost.waitFor("form cleared", () -> text(form, R.id.jifang_name_et).isEmpty());
    }

    // ---- helpers: the user's hands ----

    /** From the app's start: login, main page 0, 开单及查询打印. */
    static HomeActivity home() throws Exception {
        Activity main = AppHost.loginAsAdmin();
        AppHost.waitFor("base data", () -> LocalDataUtils.getuserlistData(main).length() > 0
                && LocalDataUtils.getWangdianData(main).contains("北京站") && LocalDataUtils.getBaoZhuangListData(main).contains("纸箱"));
        click(main.getWindow().getDecorView(), R.id.kai_dan_btn);
        HomeActivity home = AppHost.next(main);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        return home;
    }

    /** The new-waybill form, once its lists have come. */
    static View form(HomeActivity home) {
        View form = fragment(home, LaunchFragment.class, 0).getView();
        AppHost.waitFor("form lists", () -> ((Spinner) form.findViewById(R.id.jie_suan_dan_wei_sp)).getCount() == 3);
        return form;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) {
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
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        field.setText(text);
        AppHost.idle();
    }

    static void click(View root, int id) {
        AppHost.idle();
        root.findViewById(id).performClick();
        AppHost.idle();
    }

    /** The content of the dialog shown last. */
    static View dialogView() {
        AppHost.idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the visible view showing this text (or the clickable view holding it). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' on screen");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.idle();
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

    /** The item list of the dialog shown last, if it has one. */
    static ListView itemList() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        return d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView() : null;
    }

    /** Picks the item of the latest list dialog that contains this text. */
    static void pick(String text) {
        ListView list = itemList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no item '" + text + "'");
    }
}
