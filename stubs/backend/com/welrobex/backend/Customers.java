// Backend stand-in: customers (J24) and the waybills the printing jobs print (J26).
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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
        if (!b.commands.containsKey("yundanedit")) {
            b.commands.put("yundanedit", p -> {
                JsonObject w = find(b.table("waybills"), p.get("id"));
                return w == null ? Backend.fail("运单不存在") : Waybill.edit(b, w).toString();
            });
        }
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
        fenye.addProperty("shouye", pageUrl(b, p, 1));
        fenye.addProperty("shangye", pageUrl(b, p, Math.max(1, page - 1)));
        fenye.addProperty("xiaye", pageUrl(b, p, Math.min(pages, page + 1)));
        fenye.addProperty("moye", pageUrl(b, p, pages));
        JsonObject o = Backend.ok();
        o.add("shujustrx", rows);
        o.add("fenyestrx", fenye);
        return o.toString();
    }

    /** The request's own address with another page number, as the app sends it back for load more. */
    private static String pageUrl(Backend b, Map<String, String> p, int page) {
        StringBuilder url = new StringBuilder("http://127.0.0.1:" + b.port() + "/danji/android_get.asp?");
        try {
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!e.getKey().equals("page")) {
                    url.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.append("page=").append(page).toString();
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

    /** A customer as the app reads it (KeHuInfoBean): every field a string, names looked up by id. */
    private static JsonObject answer(Backend b, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Backend.str(c, "id"));
        for (String key : FIELDS) {
            o.addProperty(key, Backend.str(c, key));
        }
        o.addProperty("sswdmc", Waybill.stationName(b, Backend.str(c, "sswdid")));
        String group = "";
        for (JsonElement e : b.table("stations")) {
            if (Backend.str(e.getAsJsonObject(), "fid").equals(Backend.str(c, "sswdfid"))) {
                group = Backend.str(e.getAsJsonObject(), "fname");
            }
        }
        o.addProperty("ssfwdmc", group);
        JsonObject parent = find(b.table("customers"), Backend.str(c, "parentid"));
        o.addProperty("suoshujiesuandanwei", parent == null ? "" : Backend.str(parent, "mingcheng"));
        o.addProperty("quyumingcheng", Backend.str(c, "quyumingcheng"));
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

    /** A stored waybill turned into the `yundanedit` answer, used only while no other area answers that command. */
    static final class Waybill {
        private Waybill() {
        }

        /** Fields of the answer that a stored waybill need not hold; they answer "" when absent. */
        private static final String[] TEXT = {"shkdhuohao", "shkdshwd", "shkddzwd", "shkddzwd2", "shkdmdd", "shkdshr", "shkdshrsj",
                "shkdshrzj", "shkdshrdz", "jiesuandanwei", "shjbr", "fhjbr", "fhjbrdz", "fhjbrsj", "fhjbrzj", "fhjbrshenfenzheng",
                "shkdfhr", "shkdfhrsj", "shkdfhrzj", "shkdfhrsfz", "songhuoquyu", "songhuoquyustr", "fahuoquyu", "shkdfhrhm",
                "shkdfhrkh", "shkdhuoming", "shkdjianshu", "shkdzhongliang", "shkdtiji", "shkdyunfei", "shkdsonghuofei", "shkdbaofei",
                "shkddianfuhuokuan", "shkddaishouhuokuan", "shkdtifu", "shkdxianfu", "shkdyuejie", "shkdhuifu", "shkddaizhongkou",
                "shkdhejiyunfei", "daozhanzongheji", "bendanheji", "shkdbeizhu", "huidanbeizhu", "shkdriqi", "shkdriqi2", "shkdhuikou",
                "shkdzzf", "shkdshwddh", "shkdshwddz", "shkddhwddh", "shkdzhidanyuan", "fuwufei", "xinxifei", "zhidanfei",
                "shkddanhao", "taoshu", "shkdfuwufangshizhuangtai", "shkdhuidandanhao", "shkdhuidanfenshu", "kuweibianhao",
                "shkdfukuanid", "qianshoubeizhu", "qianshouriqi", "shkdshwdid", "shkddzwdid", "shkdzidongwangzhuanx", "hwjz",
                "bffl", "shffl", "fzkz", "fzkzlb", "dzkz", "dzkzlb", "jsdwid", "baozhuangID", "feiyongzidong", "miaoshu",
                "mingcheng", "danjia", "djlx", "jsdj", "zldj", "tjdj", "tsdj", "qibujia", "yunfei"};
        /** Whole-number fields of the answer; "0" when absent. */
        private static final String[] NUMBERS = {"shkdhuidanzhuangtai", "dzfjfl", "laiyuanID", "shenhe", "shkdzdhh"};

        static JsonObject edit(Backend b, JsonObject w) {
            JsonObject o = w.deepCopy();
            o.addProperty("jieguo", 1);
            o.addProperty("shkdhuohao", Backend.str(w, "huohao"));
            o.addProperty("shkdriqi", Backend.str(w, "riqi"));
            o.addProperty("shkdriqi2", Backend.str(w, "riqi"));
            o.addProperty("shkdzhidanyuan", Backend.str(w, "kaidanren"));
            o.addProperty("shkdshwd", stationName(b, Backend.str(w, "shkdshwdid")));
            o.addProperty("shkddzwd", stationName(b, Backend.str(w, "shkddzwdid")));
            o.addProperty("shkddzwd2", stationName(b, Backend.str(w, "shkddzwdid")));
            o.addProperty("shkdhuidandanhao", Backend.str(w, "hddh"));
            o.addProperty("shkdhuidanfenshu", Backend.str(w, "hdfs"));
            o.addProperty("bendanheji", Backend.str(w, "shkdhejiyunfei"));
            o.addProperty("daozhanzongheji", String.valueOf(parseInt(Backend.str(w, "shkdtifu")) + parseInt(Backend.str(w, "shkddaishouhuokuan"))));
            // goods lines: names joined, pieces added up, one label code per piece
            JsonArray goods = w.has("huominglist") ? JsonParser.parseString(Backend.str(w, "huominglist")).getAsJsonArray() : new JsonArray();
            StringBuilder names = new StringBuilder();
            int pieces = 0;
            for (JsonElement g : goods) {
                names.append(names.length() > 0 ? "," : "").append(Backend.str(g.getAsJsonObject(), "huoming"));
                pieces += parseInt(Backend.str(g.getAsJsonObject(), "jianshu"));
            }
            o.addProperty("shkdhuoming", names.toString());
            o.addProperty("shkdjianshu", String.valueOf(pieces));
            JsonArray codes = new JsonArray();
            for (int i = 1; i <= pieces; i++) {
                codes.add(Backend.str(w, "huohao") + "-" + i);
            }
            o.addProperty("hqmx", codes.toString());
            o.addProperty("huominglist", goods.toString());
            for (String key : TEXT) {
                if (!o.has(key)) {
                    o.addProperty(key, "");
                }
            }
            for (String key : NUMBERS) {
                o.addProperty(key, parseInt(Backend.str(w, key)));
            }
            return o;
        }

        static String stationName(Backend b, String id) {
            for (JsonElement group : b.table("stations")) {
                for (JsonElement s : group.getAsJsonObject().getAsJsonArray("wdlist")) {
                    if (Backend.str(s.getAsJsonObject(), "id").equals(id)) {
                        return Backend.str(s.getAsJsonObject(), "mc");
                    }
                }
            }
            return "";
        }
    }
}
