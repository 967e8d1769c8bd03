// Backend stand-in: WeChat orders and crash reports. A customer's WeChat order is kept in
// the table "wxorders" (WXOrderHistoryBean's fields) and announced by a push message; getwxkdls
// lists the orders (with HistoryMoreActivity's filter) and savebug keeps a crash report in "crashreports".
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class Push {
    private static final int PAGE_SIZE = 20;

    private Push() {
    }

    static void register(Backend b) {
        b.commands.put("getwxkdls", p -> list(b, p));
        b.commands.put("savebug", p -> saveBug(b, p));
    }

    /**
     * A customer places a WeChat order: it is stored with the next id, the time, its stations' names
     * and groups, and as not handled yet. Returns the push message the server sends for it, the
     * JSON that the app's PushBean reads (id, miaoshu).
     */
    public static synchronized String newWxOrder(Backend b, JsonObject order) {
        JsonArray orders = b.table("wxorders");
        int id = 0;
        for (JsonElement e : orders) {
            id = Math.max(id, Integer.parseInt(Backend.str(e.getAsJsonObject(), "id")));
        }
        order.addProperty("id", String.valueOf(id + 1));
        order.addProperty("riqi", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("shenhezhuangtai", "0");
        station(b, order, "shwdid", "fazhan", "shwdfid");
        station(b, order, "dzwdid", "daozhan", "dzwdfid");
        orders.add(order);
        JsonObject message = new JsonObject();
        message.add("id", order.get("id"));
        message.addProperty("miaoshu", Backend.str(order, "fhr") + "：" + Backend.str(order, "fazhan") + "-" + Backend.str(order, "daozhan")
                + "，" + Backend.str(order, "huoming") + " " + Backend.str(order, "jianshu") + "件");
        return message.toString();
    }

    private static void station(Backend b, JsonObject order, String idKey, String nameKey, String groupKey) {
        for (JsonElement g : b.table("stations")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("wdlist")) {
                if (Backend.str(s.getAsJsonObject(), "id").equals(Backend.str(order, idKey))) {
                    order.add(nameKey, s.getAsJsonObject().get("mc"));
                    order.add(groupKey, g.getAsJsonObject().get("fid"));
                }
            }
        }
    }

    /** The WeChat orders, newest first, a page at a time; id, or HistoryMoreActivity's filter, narrows them. */
    private static String list(Backend b, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("wxorders")) {
            JsonObject o = e.getAsJsonObject();
            if (matches(o, p)) {
                rows.add(0, o);
            }
        }
        int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, number(p.get("page"), 1)), pages);
        JsonArray shown = new JsonArray();
        for (JsonObject o : rows.subList((page - 1) * PAGE_SIZE, Math.min(rows.size(), page * PAGE_SIZE))) {
            shown.add(o);
        }
        JsonObject fenye = new JsonObject();
        fenye.addProperty("zongtiaoshu", String.valueOf(rows.size()));
        fenye.addProperty("dijiye", String.valueOf(page));
        fenye.addProperty("gongjiye", String.valueOf(pages));
        fenye.addProperty("shouye", "1");
        fenye.addProperty("shangye", String.valueOf(Math.max(1, page - 1)));
        fenye.addProperty("xiaye", String.valueOf(Math.min(pages, page + 1)));
        fenye.addProperty("moye", String.valueOf(pages));
        JsonObject o = Backend.ok();
        o.add("shujustrx", shown);
        o.add("fenyestrx", fenye);
        return o.toString();
    }

    private static boolean matches(JsonObject o, Map<String, String> p) {
        String day = Backend.str(o, "riqi").length() >= 10 ? Backend.str(o, "riqi").substring(0, 10) : Backend.str(o, "riqi");
        if (!given(p, "id").isEmpty() && !given(p, "id").equals(Backend.str(o, "id"))
                || !given(p, "shrq1").isEmpty() && day.compareTo(given(p, "shrq1")) < 0
                || !given(p, "shrq2").isEmpty() && day.compareTo(given(p, "shrq2")) > 0
                || !station(o, given(p, "shwd"), given(p, "shwdcs"), "shwdid", "shwdfid")
                || !station(o, given(p, "ddwd"), given(p, "ddwdcs"), "dzwdid", "dzwdfid")) {
            return false;
        }
        String text = given(p, "cxnr");
        if (!text.isEmpty()) {
            boolean found = false;
            for (Entry<String, JsonElement> field : o.entrySet()) {
                boolean asked = given(p, "cxzd").isEmpty() || !o.has(given(p, "cxzd")) || field.getKey().equals(given(p, "cxzd"));
                found |= asked && Backend.str(o, field.getKey()).contains(text);
            }
            if (!found) {
                return false;
            }
        }
        if (!given(p, "xuanze3").isEmpty()) {
            // A WeChat order carries only the goods payment (代收款); every other fee is still 0.
            double fee = "代收款".equals(p.get("xuanze1")) ? decimal(Backend.str(o, "huokuan")) : 0;
            int c = Double.compare(fee, decimal(given(p, "xuanze3")));
            String op = given(p, "xuanze2");
            return "=".equals(op) ? c == 0 : "<=".equals(op) ? c <= 0 : c >= 0;
        }
        return true;
    }

    /** A chosen station must be the order's; a chosen group without a station, the station's group. */
    private static boolean station(JsonObject o, String id, String group, String idKey, String groupKey) {
        return !id.isEmpty() ? id.equals(Backend.str(o, idKey)) : group.isEmpty() || group.equals(Backend.str(o, groupKey));
    }

    private static String given(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double decimal(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A crash report from the crash screen, kept with the time it came in. */
    private static String saveBug(Backend b, Map<String, String> p) {
        JsonObject report = new JsonObject();
        for (String key : new String[]{"qiyedaihao", "username", "shebei", "wangzhi", "banben", "errstr"}) {
            report.addProperty(key, p.getOrDefault(key, ""));
        }
        report.addProperty("riqi", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        b.table("crashreports").add(report);
        return Backend.ok().toString();
    }
}
