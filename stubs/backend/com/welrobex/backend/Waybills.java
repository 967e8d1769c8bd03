// Backend stand-in: waybills: new, history and review, open, edit, void, with the form's look-ups (goods names
// and prices, areas, destinations, remarks, expense types, settlement units, customers, freight history, contacts).
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves waybill requests by registering handlers on the Backend's command map, each reading or
 * changing the JSON rows of its in-memory tables (waybills, stations, customers, scans, look-up
 * lists) and answering with a JSON string. register first merges the "waybillsCustomers" rows into
 * "customers" and drops that table, so customer look-ups see both sets. Saving checks both
 * stations, gives a new waybill the next numeric id and its server fields, and copies every form
 * field except SERVER_KEYS. edit and detail build their views from a stored waybill through
 * station and name look-ups. matches, row and page filter list requests and cut them into pages of
 * PAGE_SIZE rows.
 */
final class Waybills {
    private Waybills() {
    }

    /** Rows of a list page (shls, tongxun). */
    static final int PAGE_SIZE = 10;

    /** The search fields of the waybill lists (`cxtj` key → stored field). */
    static final Map<String, String> SEARCH_FIELDS = new LinkedHashMap<>();

    static {
        SEARCH_FIELDS.put("收货货号", "shkdhuohao");
        SEARCH_FIELDS.put("发货人", "shkdfhr");
        SEARCH_FIELDS.put("发货人手机", "shkdfhrsj");
        SEARCH_FIELDS.put("收货人", "shkdshr");
        SEARCH_FIELDS.put("收货人手机", "shkdshrsj");
        SEARCH_FIELDS.put("货名", "shkdhuoming");
        SEARCH_FIELDS.put("目的地", "shkdmdd");
        SEARCH_FIELDS.put("发货单位编号", "fhrid");
    }

    /** Sources of a waybill (`laiyuan`), by id; the app makes "2". */
    static final String[] SOURCES = {"电脑开票", "表格导入", "手机开票", "微信开单", "示例推送"};

    static void register(Backend b) {
        // Our seed customers join the shared table (the customers area seeds it too).
        b.table("customers").addAll(b.table("waybillsCustomers"));
        b.db.remove("waybillsCustomers");
        b.commands.put("baocunyundan", p -> save(b, p));
        b.commands.put("yundanedit", p -> {
            JsonObject w = find(b, p.get("id"));
            if (w == null || "1".equals(Backend.str(w, "zuofei"))) {
                JsonObject o = JsonParser.parseString(Backend.fail("运单不存在")).getAsJsonObject();
                o.addProperty("id", "0");
                return o.toString();
            }
            return edit(b, w).toString();
        });
        b.commands.put("ydxqbyid", p -> {
            JsonObject w = find(b, p.get("id"));
            if (w == null) {
                return Backend.fail("运单不存在");
            }
            JsonObject o = Backend.ok();
            o.addProperty("miaoshu", detail(b, w));
            return o.toString();
        });
        b.commands.put("yundanzuofei", p -> {
            JsonObject w = find(b, p.get("id"));
            if (w == null || "1".equals(Backend.str(w, "zuofei"))) {
                return Backend.fail("运单不存在或已作废");
            }
            if (!"0".equals(Backend.str(w, "qsbz")) && !Backend.str(w, "qsbz").isEmpty()) {
                return Backend.fail("运单已签收，不能作废");
            }
            w.addProperty("zuofei", "1");
            JsonObject o = Backend.ok();
            o.addProperty("miaoshu", "作废成功");
            return o.toString();
        });
        b.commands.put("cxtj", p -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> f : SEARCH_FIELDS.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("key", f.getKey());
                row.addProperty("value", f.getKey());
                out.add(row);
            }
            return out.toString();
        });
        b.commands.put("czyfbytel", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("waybills")) {
                JsonObject w = e.getAsJsonObject();
                if (!"1".equals(Backend.str(w, "zuofei")) && Backend.str(w, "shkdshrsj").equals(p.get("shrsj"))) {
                    for (JsonElement g : goods(w)) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"huoming", "jianshu", "yunfei", "danjia"}) {
                            row.addProperty(key, Backend.str(g.getAsJsonObject(), key));
                        }
                        out.add(row);
                    }
                }
            }
            return out.toString();
        });
        b.commands.put("gethm", p -> b.table("goodsNames").toString());
        b.commands.put("getyunjia", p -> {
            JsonObject route = null;
            for (JsonElement e : b.table("freightRates")) {
                JsonObject r = e.getAsJsonObject();
                if (Backend.str(r, "fzid").equals(p.get("fzid")) && Backend.str(r, "dzid").equals(p.get("dzid"))) {
                    if (Backend.str(r, "hmid").equals(p.get("hmid"))) {
                        route = r;
                        break;
                    }
                    if (Backend.str(r, "hmid").isEmpty()) {
                        route = r;
                    }
                }
            }
            JsonObject o = Backend.ok();
            for (String key : new String[]{"jianshudanjia", "tijidanjia", "zhongliangdanjia", "taoshudanjia", "qibujia"}) {
                o.addProperty(key, route == null ? 0 : num(Backend.str(route, key)));
            }
            return o.toString();
        });
        b.commands.put("getquyu", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("areas")) {
                if (Backend.str(e.getAsJsonObject(), "sswdid").equals(p.get("sswdid"))) {
                    out.add(e);
                }
            }
            return out.toString();
        });
        b.commands.put("mdd", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.table("destinations")) {
                if (Backend.str(e.getAsJsonObject(), "dzwdid").equals(p.get("dzwdid"))) {
                    out.add(Backend.str(e.getAsJsonObject(), "mc"));
                }
            }
            return out.toString();
        });
        b.commands.put("getshbz", p -> b.table("receiptRemarks").toString());
        b.commands.put("getkaizhileibie", p -> {
            JsonArray names = new JsonArray();
            for (JsonElement e : b.table("expenseTypes")) {
                if (Backend.str(e.getAsJsonObject(), "typeid").equals(p.get("typeid"))) {
                    names.add(Backend.str(e.getAsJsonObject(), "mc"));
                }
            }
            JsonObject o = Backend.ok();
            o.add("leibielist", names);
            return o.toString();
        });
        b.commands.put("getjsdw", p -> {
            JsonObject o = Backend.ok();
            o.add("shujustrx", b.table("settlementUnits"));
            return o.toString();
        });
        b.commands.put("kehuchazhao", p -> {
            JsonArray hits = new JsonArray();
            for (JsonElement e : b.table("customers")) {
                if (customerMatches(b, p, e.getAsJsonObject())) {
                    hits.add(Customers.answer(b, e.getAsJsonObject()));
                }
            }
            JsonObject o = Backend.ok();
            o.addProperty("tiaoshu", hits.size());
            o.add("shuju", hits);
            return o.toString();
        });
        b.commands.put("tongxun", p -> {
            String field = p.getOrDefault("cxzd", "");
            String text = p.getOrDefault("cxnr", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("contacts")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", Backend.str(c, "id"));
                row.addProperty("xingming", Backend.str(c, "xingming"));
                row.addProperty("wangdian", Backend.str(station(b, Backend.str(c, "wdid")), "mc"));
                row.addProperty("shouji", Backend.str(c, "shouji"));
                row.addProperty("zuoji", Backend.str(c, "zuoji"));
                String value = "网点名称".equals(field) ? Backend.str(row, "wangdian") : "姓名".equals(field) ? Backend.str(row, "xingming")
                        : "手机".equals(field) ? Backend.str(row, "shouji") : "固定电话".equals(field) ? Backend.str(row, "zuoji") : "";
                if (field.isEmpty() || value.contains(text)) {
                    rows.add(row);
                }
            }
            return page(b, p, rows).toString();
        });
    }

    /** The waybill with this id (voided ones too), or null. */
    static JsonObject find(Backend b, String id) {
        for (JsonElement e : b.table("waybills")) {
            if (Backend.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The station with this id from the "stations" table (with its group's name as fname), or null. */
    static JsonObject station(Backend b, String id) {
        for (JsonElement g : b.table("stations")) {
            for (JsonElement w : g.getAsJsonObject().getAsJsonArray("wdlist")) {
                if (Backend.str(w.getAsJsonObject(), "id").equals(id)) {
                    JsonObject s = w.getAsJsonObject().deepCopy();
                    s.add("fname", g.getAsJsonObject().get("fname"));
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * x=baocunyundan: stores the posted form as a waybill. Without `id` (or "0") a new waybill gets the next id, its goods
     * number and the server fields, and the answer is jieguo 1; with the id of a stored one its form fields are replaced
     * and the answer is jieguo 2. Both carry the waybill's id as jieguoid.
     */
    private static String save(Backend b, Map<String, String> p) {
        if (p.getOrDefault("shkdshwdid", "").isEmpty() || station(b, p.get("shkdshwdid")) == null) {
            return Backend.fail("收货网点不存在");
        }
        if (p.getOrDefault("shkddzwdid", "").isEmpty() || station(b, p.get("shkddzwdid")) == null) {
            return Backend.fail("到站网点不存在");
        }
        JsonObject user = b.user(p);
        String id = p.getOrDefault("id", "0");
        JsonObject w;
        int jieguo;
        if (id.isEmpty() || "0".equals(id)) {
            int max = 0;
            for (JsonElement e : b.table("waybills")) {
                max = Math.max(max, Integer.parseInt(Backend.str(e.getAsJsonObject(), "id")));
            }
            id = String.valueOf(max + 1);
            w = new JsonObject();
            w.addProperty("id", id);
            w.addProperty("riqi", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            w.addProperty("kaidanren", Backend.str(user, "username"));
            w.addProperty("kaidanrenid", Backend.str(user, "userid"));
            w.addProperty("zuofei", "0");
            w.addProperty("shenhe", "0");
            w.addProperty("qsbz", "0");
            w.addProperty("qsriqi", "");
            w.addProperty("qsren", "");
            w.addProperty("paijian", "0");
            w.add("pics", new JsonArray());
            w.addProperty("laiyuan", "2");
            JsonObject settings = user.getAsJsonObject("settings");
            w.addProperty("xinxifei", "1".equals(Backend.str(settings, "kqxxf")) ? Backend.str(settings, "xxfje") : "0");
            jieguo = 1;
        } else {
            w = find(b, id);
            if (w == null || "1".equals(Backend.str(w, "zuofei"))) {
                return Backend.fail("运单不存在或已作废");
            }
            jieguo = 2;
        }
        // shkdzdhhzt 0 is automatic numbering: a new waybill gets the next goods number, a changed one keeps its own.
        // 1 is manual: the typed number, unless another waybill has it.
        boolean auto = !"1".equals(p.get("shkdzdhhzt"));
        String huohao = auto ? (jieguo == 1 ? "SH" + id : Backend.str(w, "huohao")) : p.getOrDefault("shkdhuohao", "").trim();
        if (huohao.isEmpty()) {
            return Backend.fail("请输入货号");
        }
        if (!auto) {
            for (JsonElement e : b.table("waybills")) {
                JsonObject other = e.getAsJsonObject();
                if (!Backend.str(other, "id").equals(id) && huohao.equals(Backend.str(other, "huohao"))
                        && !"1".equals(Backend.str(other, "zuofei"))) {
                    return Backend.fail("货号" + huohao + "已存在");
                }
            }
        }
        for (Map.Entry<String, String> field : p.entrySet()) {
            if (!SERVER_KEYS.contains("," + field.getKey() + ",")) {
                w.addProperty(field.getKey(), field.getValue());
            }
        }
        // The new-waybill form sends the goods only as huominglist: the piece count and names are summed from it.
        JsonArray goods = goods(w);
        if (!p.containsKey("shkdjianshu")) {
            int pieces = 0;
            for (JsonElement g : goods) {
                pieces += (int) num(Backend.str(g.getAsJsonObject(), "jianshu"));
            }
            w.addProperty("shkdjianshu", String.valueOf(pieces));
        }
        if (!p.containsKey("shkdhuoming")) {
            StringBuilder names = new StringBuilder();
            for (JsonElement g : goods) {
                names.append(names.length() > 0 ? "," : "").append(Backend.str(g.getAsJsonObject(), "huoming"));
            }
            w.addProperty("shkdhuoming", names.toString());
        }
        w.addProperty("shkdhuohao", huohao);
        w.addProperty("huohao", huohao);
        if (jieguo == 1) {
            b.table("waybills").add(w);
        }
        JsonObject o = Backend.ok();
        o.addProperty("jieguo", jieguo);
        o.addProperty("jieguoid", id);
        o.addProperty("xinxifei", Backend.str(w, "xinxifei"));
        return o.toString();
    }

    /** Fields the server keeps itself; a form never overwrites them. */
    private static final String SERVER_KEYS = ",x,username,password,yhbsm,qiyedaihao,id,huohao,riqi,kaidanren,kaidanrenid,"
            + "zuofei,shenhe,qsbz,qsriqi,qsren,paijian,pics,xinxifei,laiyuan,";

    static JsonArray goods(JsonObject w) {
        try {
            return JsonParser.parseString(Backend.str(w, "huominglist")).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** x=yundanedit: the stored waybill with the names, totals and labels the edit screen and the printers read. */
    static JsonObject edit(Backend b, JsonObject w) {
        JsonObject o = w.deepCopy();
        o.addProperty("jieguo", 1);
        o.addProperty("miaoshu", "成功");
        JsonObject fa = station(b, Backend.str(w, "shkdshwdid"));
        JsonObject dao = station(b, Backend.str(w, "shkddzwdid"));
        o.addProperty("shkdshwd", Backend.str(fa, "mc"));
        o.addProperty("shkddzwd", "(" + Backend.str(dao, "fname") + ")" + Backend.str(dao, "mc"));
        o.addProperty("shkddzwd2", Backend.str(dao, "mc"));
        o.addProperty("shkdshwddh", Backend.str(fa, "dianhua"));
        o.addProperty("shkdshwddz", Backend.str(fa, "dizhi"));
        o.addProperty("shkddhwddh", Backend.str(dao, "dianhua"));
        String riqi = Backend.str(w, "riqi");
        o.addProperty("shkdriqi", riqi);
        o.addProperty("shkdriqi2", riqi.length() >= 10 ? riqi.substring(0, 10) : riqi);
        o.addProperty("shkdzhidanyuan", Backend.str(w, "kaidanren"));
        o.addProperty("shkddanhao", Backend.str(w, "id"));
        o.addProperty("laiyuanID", (int) num(Backend.str(w, "laiyuan")));
        o.addProperty("shenhe", (int) num(Backend.str(w, "shenhe")));
        o.addProperty("shkdzdhh", (int) num(Backend.str(w, "shkdzdhhzt")));
        o.addProperty("shkdhuidanzhuangtai", (int) num(Backend.str(w, "shkdhuidanzhuangtai")));
        o.addProperty("dzfjfl", (int) num(Backend.str(w, "dzfjfl")));
        o.addProperty("shkdhuidandanhao", Backend.str(w, "hddh"));
        o.addProperty("shkdhuidanfenshu", Backend.str(w, "hdfs"));
        o.addProperty("jiesuandanwei", name(b, "settlementUnits", "jsdwid", Backend.str(w, "jsdwid"), "mingcheng"));
        o.addProperty("songhuoquyustr", name(b, "areas", "id", Backend.str(w, "songhuoquyu"), "mingcheng"));
        o.addProperty("daozhanzongheji", fmt(arrivalTotal(w)));
        o.addProperty("bendanheji", fmt(num(Backend.str(w, "shkdhejiyunfei")) + num(Backend.str(w, "shkddaishouhuokuan"))
                + num(Backend.str(w, "shkddianfuhuokuan"))));
        // the labels are the codes the scanners read (Scanning.labels)
        JsonArray labels = new JsonArray();
        for (String label : Scanning.labels(w)) {
            labels.add(label);
        }
        o.addProperty("hqmx", labels.toString());
        o.addProperty("shkdjianshu", String.valueOf(labels.size()));
        o.addProperty("qianshouriqi", Backend.str(w, "qsriqi"));
        // Fields the readers take with getString, present even when the waybill never had them.
        for (String key : new String[]{"fzkzlb", "dzkzlb", "fhjbr", "fhjbrsj", "fhjbrzj", "fhjbrshenfenzheng", "fhjbrdz", "fzkz",
                "dzkz", "jsdwid", "fahuoquyu", "songhuoquyu", "shkdmdd", "shkdfhr", "shkdfhrsj", "shkdfhrzj", "shkdfhrhm",
                "shkdfhrkh", "shkdfhrsfz", "shkdshr", "shkdshrsj", "shkdshrzj", "shkdzhongliang", "shkdtiji", "shkdyunfei",
                "shkdshrdz", "shkdsonghuofei", "shkdbaofei", "zhidanfei", "shkdhejiyunfei", "shkdfukuanid", "shkdtifu",
                "shkdxianfu", "shkdhuifu", "shkdyuejie", "shkddaizhongkou", "shkddaishouhuokuan", "shkddianfuhuokuan", "shjbr",
                "hwjz", "shkdhuikou", "shkdzzf", "fuwufei", "taoshu", "shkdzidongwangzhuanx", "bffl", "shffl",
                "shkdfuwufangshizhuangtai", "shkdbeizhu", "huidanbeizhu", "kaihuhang", "fhrdizhi", "shrid", "fhrid",
                "kuweibianhao", "qianshoubeizhu", "xinxifei"}) {
            if (!o.has(key)) {
                o.addProperty(key, "");
            }
        }
        // Each goods line with every field the readers take, as a server's row has every column: a typed or edited line
        // comes without its prices.
        JsonArray lines = goods(w);
        for (JsonElement g : lines) {
            for (String key : new String[]{"hmid", "huoming", "jianshu", "zhongliang", "tiji", "taoshu", "danjia", "djlx", "jsdj",
                    "tjdj", "zldj", "tsdj", "qibujia", "huansuan", "baozhuangID", "baozhuang", "yunfei"}) {
                if (!g.getAsJsonObject().has(key)) {
                    g.getAsJsonObject().addProperty(key, "");
                }
            }
        }
        o.addProperty("huominglist", lines.toString());
        return o;
    }

    /** The text of x=ydxqbyid: the waybill's facts, one a line, lines joined by <br>. */
    static String detail(Backend b, JsonObject w) {
        JsonObject e = edit(b, w);
        String qsbz = Backend.str(w, "qsbz");
        return String.join("<br>",
                "货号:" + Backend.str(w, "huohao"),
                "日期:" + Backend.str(w, "riqi"),
                "发站:" + Backend.str(e, "shkdshwd") + " 到站:" + Backend.str(e, "shkddzwd2") + " " + Backend.str(w, "shkdmdd"),
                "发货人:" + Backend.str(w, "shkdfhr") + " " + Backend.str(w, "shkdfhrsj"),
                "收货人:" + Backend.str(w, "shkdshr") + " " + Backend.str(w, "shkdshrsj"),
                "货物:" + Backend.str(w, "shkdhuoming") + " " + Backend.str(w, "shkdjianshu") + "件",
                "合计运费:" + Backend.str(w, "shkdhejiyunfei") + " " + Backend.str(w, "shkdfukuan"),
                "到站总收:" + Backend.str(e, "daozhanzongheji"),
                "开单人:" + Backend.str(w, "kaidanren"),
                "状态:" + ("1".equals(Backend.str(w, "zuofei")) ? "已作废" : "1".equals(qsbz) ? "已签收 " + Backend.str(w, "qsriqi")
                        : "2".equals(qsbz) ? "原返" : "未签收") + ("1".equals(Backend.str(w, "shenhe")) ? " 已审核" : " 未审核"));
    }

    /** What the arrival station collects: freight to pay there, collection on delivery and advances. */
    static double arrivalTotal(JsonObject w) {
        return num(Backend.str(w, "shkdtifu")) + num(Backend.str(w, "shkddaishouhuokuan")) + num(Backend.str(w, "shkddianfuhuokuan"));
    }

    /**
     * The waybill list filters (SignFor's x=shls): shenhe, dates (shrq1/shrq2 on the receipt date, or on the sign date with
     * riqileixing=1), a search field (cxzd from cxtj, cxnr contained), laiyuan, the person (zdrlx 收货制单人id with zdrid),
     * the sign state (sfqs 0 not signed, 1 signed, 4 signed or returned) and paijian. Voided waybills never match.
     */
    static boolean matches(Backend b, Map<String, String> p, JsonObject w) {
        if ("1".equals(Backend.str(w, "zuofei"))) {
            return false;
        }
        if (p.containsKey("shenhe") && !p.get("shenhe").equals(Backend.str(w, "shenhe"))) {
            return false;
        }
        String date = "1".equals(p.get("riqileixing")) ? Backend.str(w, "qsriqi") : Backend.str(w, "riqi");
        String from = p.getOrDefault("shrq1", "");
        String to = p.getOrDefault("shrq2", "");
        if (!from.isEmpty() && (date.isEmpty() || date.compareTo(from) < 0)) {
            return false;
        }
        if (!to.isEmpty() && (date.isEmpty() || date.substring(0, Math.min(date.length(), to.length())).compareTo(to) > 0)) {
            return false;
        }
        String field = SEARCH_FIELDS.get(p.getOrDefault("cxzd", ""));
        String text = p.getOrDefault("cxnr", "");
        if (field != null && !text.isEmpty()) {
            String value = "fhrid".equals(field) ? name(b, "customers", "id", Backend.str(w, "fhrid"), "bianhao") : Backend.str(w, field);
            if (!value.contains(text)) {
                return false;
            }
        }
        String laiyuan = p.getOrDefault("laiyuan", "");
        if (!laiyuan.isEmpty() && !laiyuan.equals(Backend.str(w, "laiyuan"))) {
            return false;
        }
        String zdrid = p.getOrDefault("zdrid", "");
        if ("收货制单人id".equals(p.get("zdrlx")) && !zdrid.isEmpty() && !zdrid.equals(Backend.str(w, "kaidanrenid"))) {
            return false;
        }
        String sfqs = p.getOrDefault("sfqs", "");
        String qsbz = Backend.str(w, "qsbz");
        if ("0".equals(sfqs) && !"0".equals(qsbz) || "1".equals(sfqs) && !"1".equals(qsbz)
                || "4".equals(sfqs) && !"1".equals(qsbz) && !"2".equals(qsbz)) {
            return false;
        }
        return !p.containsKey("paijian") || p.get("paijian").equals(Backend.str(w, "paijian"));
    }

    /** A list row (ShouHuoLiShiBean). Scan counts come from the "scans" table (tydid, leixing). */
    static JsonObject row(Backend b, JsonObject w) {
        JsonObject r = new JsonObject();
        r.addProperty("id", Backend.str(w, "id"));
        r.addProperty("riqi", Backend.str(w, "riqi"));
        r.addProperty("huohao", Backend.str(w, "huohao"));
        r.addProperty("huoming", Backend.str(w, "shkdhuoming"));
        r.addProperty("fahuoren", Backend.str(w, "shkdfhr"));
        r.addProperty("shouhuoren", Backend.str(w, "shkdshr"));
        r.addProperty("shrsj", Backend.str(w, "shkdshrsj"));
        r.addProperty("shrzj", Backend.str(w, "shkdshrzj"));
        r.addProperty("shrdz", Backend.str(w, "shkdshrdz"));
        r.addProperty("fazhan", Backend.str(station(b, Backend.str(w, "shkdshwdid")), "mc"));
        r.addProperty("daozhan", Backend.str(station(b, Backend.str(w, "shkddzwdid")), "mc"));
        r.addProperty("songhuoquyu", name(b, "areas", "id", Backend.str(w, "songhuoquyu"), "mingcheng"));
        r.addProperty("songhuoyuan", Backend.str(w, "songhuoyuan"));
        r.addProperty("jingqueshijian", Backend.str(w, "riqi").length() > 10 ? Backend.str(w, "riqi").substring(11) : "");
        int source = (int) num(Backend.str(w, "laiyuan"));
        r.addProperty("laiyuan", source >= 0 && source < SOURCES.length ? SOURCES[source] : "");
        r.addProperty("jianshu", Backend.str(w, "shkdjianshu"));
        String[] scanTypes = {"fazhuang", "发装", "zhongxie", "中卸", "zhongzhuang", "中装", "daoxie", "到卸"};
        for (int i = 0; i < scanTypes.length; i += 2) {
            int n = 0;
            for (JsonElement e : b.table("scans")) {
                JsonObject s = e.getAsJsonObject();
                if (Backend.str(s, "tydid").equals(Backend.str(w, "id")) && Backend.str(s, "leixing").equals(scanTypes[i + 1])) {
                    n++;
                }
            }
            r.addProperty(scanTypes[i], String.valueOf(n));
        }
        r.addProperty("xianfu", Backend.str(w, "shkdxianfu"));
        r.addProperty("tifu", Backend.str(w, "shkdtifu"));
        r.addProperty("daishou", Backend.str(w, "shkddaishouhuokuan"));
        r.addProperty("dianfu", Backend.str(w, "shkddianfuhuokuan"));
        r.addProperty("dzzhj", fmt(arrivalTotal(w)));
        r.addProperty("daozhanjiesuanzhuangtai", "1".equals(Backend.str(w, "daozhanjiesuan")) ? "1" : "0");
        r.addProperty("shbz", Backend.str(w, "shkdbeizhu"));
        r.addProperty("qsbz", Backend.str(w, "qsbz"));
        r.addProperty("huidanbiaozhi", num(Backend.str(w, "hdfs")) > 0 ? "1" : "0");
        r.addProperty("huidanfenshu", Backend.str(w, "hdfs"));
        return r;
    }

    /**
     * A list answer {jieguo, shujustrx, fenyestrx, sumstr{zongtiaoshu}} holding page `page` (1 first) of the rows; the
     * paging URLs repeat the request with another page.
     */
    static JsonObject page(Backend b, Map<String, String> p, List<JsonObject> rows) {
        int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int n = Math.min(Math.max(1, (int) num(p.getOrDefault("page", "1"))), pages);
        JsonArray shown = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(rows.size(), n * PAGE_SIZE); i++) {
            shown.add(rows.get(i));
        }
        JsonObject fenye = new JsonObject();
        fenye.addProperty("zongtiaoshu", String.valueOf(rows.size()));
        fenye.addProperty("dijiye", String.valueOf(n));
        fenye.addProperty("gongjiye", String.valueOf(pages));
        fenye.addProperty("shouye", Backend.pageUrl(b, p, "page", 1));
        fenye.addProperty("shangye", Backend.pageUrl(b, p, "page", Math.max(1, n - 1)));
        fenye.addProperty("xiaye", n < pages ? Backend.pageUrl(b, p, "page", n + 1) : "");
        fenye.addProperty("moye", Backend.pageUrl(b, p, "page", pages));
        JsonObject sum = new JsonObject();
        sum.addProperty("zongtiaoshu", String.valueOf(rows.size()));
        JsonObject o = Backend.ok();
        o.add("shujustrx", shown);
        o.add("fenyestrx", fenye);
        o.add("sumstr", sum);
        return o;
    }


    /** kehuchazhao: tiaojian=mohu finds the key in the name or phones; lx 1 mobile, 2 landline, 4 handler. */
    private static boolean customerMatches(Backend b, Map<String, String> p, JsonObject c) {
        String key = p.getOrDefault("key", "");
        String parent = p.getOrDefault("parentid", "");
        String wdid = p.getOrDefault("wdid", "");
        // A customer without a settlement unit may be found under any.
        String own = Backend.str(c, "parentid");
        if (!parent.isEmpty() && !"0".equals(parent) && !own.isEmpty() && !parent.equals(own)
                || !wdid.isEmpty() && !wdid.equals(Backend.str(c, "sswdid"))) {
            return false;
        }
        if ("mohu".equals(p.get("tiaojian"))) {
            return Backend.str(c, "mingcheng").contains(key) || Backend.str(c, "shouji").contains(key) || Backend.str(c, "zuoji").contains(key);
        }
        String lx = p.getOrDefault("lx", "");
        return "1".equals(lx) ? Backend.str(c, "shouji").equals(key) : "2".equals(lx) ? Backend.str(c, "zuoji").equals(key)
                : "4".equals(lx) && !key.isEmpty() && Backend.str(c, "jingbanren").contains(key);
    }

    /** The `field` of the row of `table` whose `key` is `value`, or "". */
    static String name(Backend b, String table, String key, String value, String field) {
        for (JsonElement e : b.table(table)) {
            if (Backend.str(e.getAsJsonObject(), key).equals(value)) {
                return Backend.str(e.getAsJsonObject(), field);
            }
        }
        return "";
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
