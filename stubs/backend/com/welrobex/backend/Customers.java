// Backend stand-in: customers and the waybills the printing jobs print.
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Customers {
    private Customers() {
    }

    /** Rows per page of getdwlist. */
    static final int PAGE_SIZE = 20;

    /** The fields of a customer that savedw stores (what AddKehuActivity posts besides id). */
    private static final String[] FIELDS = {"mingcheng", "bianhao", "jingbanren", "shouji", "zuoji", "dizhi", "shkdfhrsfz",
            "huming", "kahao", "kaihuhang", "sswdid", "sswdfid", "parentid", "songhuoquyu", "leixing", "zhuangtai"};

    static void register(Backend b) {
        b.table("waybills").addAll(b.table("printingWaybills"));
        b.db.remove("printingWaybills");
        b.commands.put("getdwlist", p -> list(b, p));
        b.commands.put("getdwbyid", p -> {
            JsonObject c = find(b.table("customers"), p.get("id"));
            if (c == null) {
                return Backend.fail("客户不存在");
            }
            JsonObject o = answer(b, c);
            o.addProperty("jieguo", 1);
            return o.toString();
        });
        b.commands.put("savedw", p -> save(b, p));
    }

    /** One page of the customers, in id order, with the next page's address in fenyestrx.xiaye. */
    private static String list(Backend b, Map<String, String> p) {
        JsonArray all = b.table("customers");
        int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, parseInt(p.get("page"))), pages);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            rows.add(answer(b, all.get(i).getAsJsonObject()));
        }
        JsonObject fenye = new JsonObject();
        fenye.addProperty("zongtiaoshu", String.valueOf(all.size()));
        fenye.addProperty("dijiye", String.valueOf(page));
        fenye.addProperty("gongjiye", String.valueOf(pages));
        fenye.addProperty("shouye", Backend.pageUrl(b, p, "page", 1));
        fenye.addProperty("shangye", Backend.pageUrl(b, p, "page", Math.max(1, page - 1)));
        fenye.addProperty("xiaye", Backend.pageUrl(b, p, "page", Math.min(pages, page + 1)));
        fenye.addProperty("moye", Backend.pageUrl(b, p, "page", pages));
        JsonObject o = Backend.ok();
        o.add("shujustrx", rows);
        o.add("fenyestrx", fenye);
        return o.toString();
    }


    /** savedw: id "0" adds a customer with the next id, any other id changes that customer. */
    private static String save(Backend b, Map<String, String> p) {
        String name = p.getOrDefault("mingcheng", "").trim();
        if (name.isEmpty()) {
            return Backend.fail("客户名称不能为空");
        }
        JsonArray customers = b.table("customers");
        String id = p.getOrDefault("id", "0");
        JsonObject c;
        if (id.equals("0") || id.isEmpty()) {
            int max = 0;
            for (JsonElement e : customers) {
                max = Math.max(max, parseInt(Backend.str(e.getAsJsonObject(), "id")));
            }
            c = new JsonObject();
            c.addProperty("id", String.valueOf(max + 1));
            customers.add(c);
        } else {
            c = find(customers, id);
            if (c == null) {
                return Backend.fail("客户不存在");
            }
        }
        for (String key : FIELDS) {
            if (p.containsKey(key)) {
                c.addProperty(key, p.get(key));
            }
        }
        JsonObject o = Backend.ok();
        o.addProperty("miaoshu", "保存成功");
        o.add("id", c.get("id"));
        return o.toString();
    }

    /**
     * A customer as the app reads it (KeHuInfoBean, for getdwlist, getdwbyid and kehuchazhao): every field a string, names
     * looked up by id: its station and the station's group, its delivery area and its settlement unit (parentid is a
     * getjsdw jsdwid, as kehuchazhao's parentid).
     */
    static JsonObject answer(Backend b, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Backend.str(c, "id"));
        for (String key : FIELDS) {
            o.addProperty(key, Backend.str(c, key));
        }
        JsonObject station = Waybills.station(b, Backend.str(c, "sswdid"));
        o.addProperty("sswdmc", station == null ? "" : Backend.str(station, "mc"));
        o.addProperty("ssfwdmc", station == null ? "" : Backend.str(station, "fname"));
        o.addProperty("suoshujiesuandanwei", Waybills.name(b, "settlementUnits", "jsdwid", Backend.str(c, "parentid"), "mingcheng"));
        o.addProperty("quyumingcheng", Waybills.name(b, "areas", "id", Backend.str(c, "songhuoquyu"), "mingcheng"));
        return o;
    }

    static JsonObject find(JsonArray table, String id) {
        for (JsonElement e : table) {
            if (id != null && !id.isEmpty() && Backend.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
