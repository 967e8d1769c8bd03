// Backend stand-in: scanning: scan upload, trips, delivery trips, not-loaded goods, routes, scan lists and queries.
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: trips (车次, the zccsave form plus id, checi, zdr), routes (its legs: zcxlid, zclyid, fzid, dzid and the arrival
 * state), deliveryTrips (派件车次, the savepaijiancheci form plus id, checibianhao; songhuoquyu is an id of the shared
 * "areas" table that getquyu answers from), centers, gpsDevices and
 * scans ({id, leixing, tiaoma, tydid, checi, yuanyin, saomiaoren, riqi}; checi is the trip id, or the delivery trip id for 派件).
 * A trip of leixing "0" (提货) is loaded by 发装 and unloaded by 中卸, one of leixing "1" (中转) by 中装 and 到卸.
 */
final class Scanning {
    private Scanning() {
    }

    /** The types the scan screen uploads; 余货 is the 余货管理 list of 滞留. */
    static final List<String> TYPES = Arrays.asList("发装", "中装", "中卸", "到卸", "派件", "滞留", "余货");
    /** Trip fields as AddCheCiActivity posts them to zccsave. */
    private static final String[] TRIP_FORM = {"pzwd", "pzwdlist", "ddwd", "ddwdlist", "leixing", "zcsj", "yjddsj", "hetongbianhao",
            "chehao", "csdw", "csdwid", "siji", "sijisj", "sijizj", "sijisfz", "yfyf", "xfyf", "xianfuwdid", "xfyf2", "daofuwdid", "xfyf3",
            "huifuwdid", "youkayunfei", "youkafuwdid", "sjjk", "jiekuanwdid", "beizhu", "fqh1", "sswd", "gpsid", "jbrid"};
    /** Delivery trip fields as AddPaiJianCheCiActivity posts them to savepaijiancheci. */
    private static final String[] DELIVERY_FORM = {"shwdid", "songhuoquyu", "zcsj", "jbrid", "beizhu", "chehao", "siji"};
    private static final int PAGE_SIZE = 20;

    static void register(Backend b) {
        for (JsonElement w : b.table("scanningWaybills")) {
            b.table("waybills").add(w);
        }
        b.db.remove("scanningWaybills");

        b.commands.put("saomiaoshangchuan", p -> upload(b, p));
        b.commands.put("tihuobaocun", p -> pickUp(b, p));
        b.commands.put("getsmmxbytydid", p -> {
            JsonObject w = waybillOf(b, p.getOrDefault("tydid", ""));
            if (w == null) {
                return Backend.fail("运单不存在");
            }
            if (!TYPES.contains(p.get("leixing"))) {
                return Backend.fail("扫描类型不对");
            }
            Set<String> done = scanned(b, w, p.get("leixing"), null);
            JsonObject o = Backend.ok();
            o.add("yisao", labelArray(w, done, true));
            o.add("weisao", labelArray(w, done, false));
            return o.toString();
        });
        b.commands.put("getsmmx", p -> {
            List<String> codes = codes(p.get("barcodestr"));
            List<JsonObject> scans = rows(b, "scans");
            Collections.reverse(scans);
            for (JsonObject s : scans) {
                JsonObject trip = find(b, "trips", "id", str(s, "checi"));
                if (trip != null && str(s, "leixing").equals(p.get("leixing")) && codes.contains(str(s, "tiaoma"))) {
                    JsonObject o = Backend.ok();
                    o.addProperty("chehao", str(trip, "chehao"));
                    return o.toString();
                }
            }
            return Backend.fail("未查到扫描记录");
        });

        b.commands.put("getcclist", p -> tripList(b, p));
        b.commands.put("getccbyid", p -> {
            JsonObject trip = find(b, "trips", "id", p.get("id"));
            if (trip == null) {
                return Backend.fail("车次不存在");
            }
            JsonObject o = copy(trip, TRIP_FORM);
            o.addProperty("id", str(trip, "id"));
            o.addProperty("checi", str(trip, "checi"));
            String[][] names = {{"xianfuwdid", "xianfuwdstr"}, {"daofuwdid", "daofuwdstr"}, {"huifuwdid", "huifuwdstr"},
                    {"youkafuwdid", "youkafuwdstr"}, {"jiekuanwdid", "jiekuanwdstr"}, {"sswd", "sswdstr"}};
            for (String[] n : names) {
                o.addProperty(n[1], stationName(b, str(trip, n[0])));
            }
            o.addProperty("zdrstr", str(trip, "zdr"));
            return o.toString();
        });
        b.commands.put("zccsave", p -> saveTrip(b, p));
        b.commands.put("delccbyid", p -> {
            JsonObject trip = find(b, "trips", "id", p.get("id"));
            if (trip == null) {
                return Backend.fail("车次不存在");
            }
            for (JsonObject s : rows(b, "scans")) {
                if (str(s, "checi").equals(str(trip, "id")) && !"派件".equals(str(s, "leixing"))) {
                    return Backend.fail("车次已有扫描记录，不能删除");
                }
            }
            b.table("trips").remove(trip);
            for (JsonObject leg : legs(b, trip)) {
                b.table("routes").remove(leg);
            }
            return ok("删除成功");
        });
        b.commands.put("getzhongxin", p -> {
            String moren = str(b.user(p).getAsJsonObject("settings"), "morenwdid");
            JsonArray out = new JsonArray();
            for (JsonObject c : rows(b, "centers")) {
                JsonObject row = copy(c, "id", "mc");
                row.addProperty("selected", str(c, "id").equals(moren) ? "1" : "0");
                out.add(row);
            }
            return out.toString();
        });
        b.commands.put("getgpssb", p -> b.table("gpsDevices").toString());

        b.commands.put("getzcxlbyid", p -> {
            JsonObject leg = find(b, "routes", "zcxlid", p.get("zcxlid"));
            if (leg == null) {
                return Backend.fail("线路不存在");
            }
            JsonObject o = routeRow(b, leg);
            int piao = 0;
            int jian = 0;
            for (Map.Entry<JsonObject, Set<String>> e : notLoaded(b, leg).entrySet()) {
                piao++;
                jian += labels(e.getKey()).size() - e.getValue().size();
            }
            o.addProperty("weizhuangpiaoshu", piao);
            o.addProperty("weizhuangjianshu", jian);
            return o.toString();
        });
        b.commands.put("getyzmxbyid", p -> legDetail(b, p, true));
        b.commands.put("getwzmxbyid", p -> legDetail(b, p, false));
        b.commands.put("getdzxllist", p -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject leg : rows(b, "routes")) {
                JsonObject trip = find(b, "trips", "id", str(leg, "zclyid"));
                boolean match = p.containsKey("zcxlid") ? str(leg, "zcxlid").equals(p.get("zcxlid"))
                        : str(trip, "leixing").equals(p.get("leixing"))
                        && str(leg, "daozhanzhuangtai").equals(p.getOrDefault("zhuangtai", "0"));
                if (match) {
                    out.add(0, routeRow(b, leg));
                }
            }
            return page(b, p, out, new JsonObject());
        });
        b.commands.put("xldzqrbyid", p -> {
            JsonObject leg = find(b, "routes", "zcxlid", p.get("zcxlid"));
            if (leg == null) {
                return Backend.fail("线路不存在");
            }
            if ("1".equals(str(leg, "daozhanzhuangtai"))) {
                return Backend.fail("该线路已到站确认");
            }
            leg.addProperty("daozhanzhuangtai", "1");
            leg.addProperty("daozhancaozuoren", str(b.user(p), "username"));
            leg.addProperty("daozhanshijian", now());
            return ok("到站确认成功");
        });
        b.commands.put("getdzyxmxbyid", p -> unloadDetail(b, p, true));
        b.commands.put("getdzwxmxbyid", p -> unloadDetail(b, p, false));

        b.commands.put("getwzbywdid", p -> notLoadedForStation(b, p));
        b.commands.put("getwzbytydid", p -> {
            JsonObject w = find(b, "waybills", "id", p.get("tydid"));
            if (w == null) {
                return Backend.fail("运单不存在");
            }
            Set<String> loaded = loadedToward(b, w, str(w, "shkddzwdid"));
            JsonObject o = Backend.ok();
            o.add("yzhqmx", labelArray(w, loaded, true));
            o.add("wzhqmx", labelArray(w, loaded, false));
            o.addProperty("lurushijian", str(w, "riqi"));
            return o.toString();
        });

        b.commands.put("getpaijiancheci", p -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : rows(b, "deliveryTrips")) {
                JsonObject row = copy(t, "id", "checibianhao", "beizhu", "chehao", "zcsj", "siji");
                row.addProperty("wangdian", stationName(b, str(t, "shwdid")));
                row.addProperty("songhuoyuan", str(find(b, "staff", "id", str(t, "jbrid")), "xm"));
                row.addProperty("quyumingcheng", str(find(b, "areas", "id", str(t, "songhuoquyu")), "mingcheng"));
                row.addProperty("piaoshu", delivered(b, str(t, "id")).size());
                out.add(0, row);
            }
            return page(b, p, out, new JsonObject());
        });
        b.commands.put("getpaijianchecibyid", p -> {
            JsonObject t = find(b, "deliveryTrips", "id", p.get("id"));
            if (t == null) {
                return Backend.fail("车次不存在");
            }
            JsonObject o = copy(t, DELIVERY_FORM);
            o.addProperty("wangdian", stationName(b, str(t, "shwdid")));
            return o.toString();
        });
        b.commands.put("savepaijiancheci", p -> {
            if (p.getOrDefault("shwdid", "").isEmpty()) {
                return Backend.fail("请选择送货网点");
            }
            JsonObject t = p.containsKey("id") ? find(b, "deliveryTrips", "id", p.get("id")) : new JsonObject();
            if (t == null) {
                return Backend.fail("车次不存在");
            }
            if (!p.containsKey("id")) {
                int id = nextId(b, "deliveryTrips", "id");
                t.addProperty("id", String.valueOf(id));
                t.addProperty("checibianhao", String.format("PJ%04d", id));
                b.table("deliveryTrips").add(t);
            }
            for (String key : DELIVERY_FORM) {
                t.addProperty(key, p.getOrDefault(key, ""));
            }
            return ok("保存成功");
        });
        b.commands.put("delpaijianchecibyid", p -> {
            JsonObject t = find(b, "deliveryTrips", "id", p.get("id"));
            if (t == null) {
                return Backend.fail("车次不存在");
            }
            if (!delivered(b, str(t, "id")).isEmpty()) {
                return Backend.fail("车次已有派件记录，不能删除");
            }
            b.table("deliveryTrips").remove(t);
            return ok("删除成功");
        });
        b.commands.put("getpsmxbyid", p -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<JsonObject, Set<String>> e : delivered(b, p.getOrDefault("pjccid", "")).entrySet()) {
                JsonObject row = waybillRow(b, e.getKey());
                row.addProperty("paijian", e.getValue().size());
                out.add(row);
            }
            return page(b, p, out, new JsonObject());
        });
    }

    // ---- labels and codes ----

    /**
     * A waybill's labels (货签), the codes the scanners read: huohao followed by the 4-digit piece number, 0001 to n, where n is
     * the sum of the jianshu of its huominglist (else its shkdjianshu). E.g. SH201 with 3 pieces: SH2010001, SH2010002, SH2010003.
     */
    static List<String> labels(JsonObject w) {
        int n = 0;
        try {
            JsonElement list = w.get("huominglist");
            JsonArray goods = list.isJsonArray() ? list.getAsJsonArray() : JsonParser.parseString(list.getAsString()).getAsJsonArray();
            for (JsonElement g : goods) {
                n += num(str(g.getAsJsonObject(), "jianshu"));
            }
        } catch (RuntimeException e) {
            n = 0;
        }
        if (n == 0) {
            n = num(str(w, "shkdjianshu"));
        }
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            out.add(str(w, "huohao") + String.format("%04d", i));
        }
        return out;
    }

    /** The waybill a code names: its id, its huohao or one of its labels; null if none. */
    static JsonObject waybillOf(Backend b, String code) {
        for (JsonObject w : rows(b, "waybills")) {
            if (code.equals(str(w, "id")) || code.equals(str(w, "huohao")) || labels(w).contains(code)) {
                return w;
            }
        }
        return null;
    }

    private static JsonObject waybillOfLabel(Backend b, String code) {
        for (JsonObject w : rows(b, "waybills")) {
            if (labels(w).contains(code)) {
                return w;
            }
        }
        return null;
    }

    /** The labels of w scanned with the type, on the given trip (null: on any). */
    private static Set<String> scanned(Backend b, JsonObject w, String type, String checi) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject s : rows(b, "scans")) {
            if (str(s, "tydid").equals(str(w, "id")) && str(s, "leixing").equals(type)
                    && (checi == null || str(s, "checi").equals(checi))) {
                out.add(str(s, "tiaoma"));
            }
        }
        return out;
    }

    private static JsonArray labelArray(JsonObject w, Set<String> set, boolean in) {
        JsonArray out = new JsonArray();
        for (String label : labels(w)) {
            if (set.contains(label) == in) {
                out.add(label);
            }
        }
        return out;
    }

    /**
     * The shls filter of the scan lists (ChaDanQianShouFragment keys 8-11): saomiaoleixing 1/2 发装, 3/4 中卸, 5/6 中装,
     * 7/8 到卸, odd = 已完成 (every label of the waybill scanned with that type), even = 未完成; barcodestr (comma list of
     * codes, may be empty) keeps only the waybills the codes name. Without saomiaoleixing every waybill passes.
     */
    static boolean matchesScanFilter(Backend b, JsonObject w, Map<String, String> p) {
        int code = num(p.get("saomiaoleixing"));
        if (code < 1 || code > 8) {
            return true;
        }
        List<String> labels = labels(w);
        List<String> codes = codes(p.get("barcodestr"));
        if (!codes.isEmpty()) {
            boolean named = codes.contains(str(w, "id")) || codes.contains(str(w, "huohao"));
            for (String label : labels) {
                named |= codes.contains(label);
            }
            if (!named) {
                return false;
            }
        }
        String type = new String[]{"发装", "中卸", "中装", "到卸"}[(code - 1) / 2];
        boolean done = !labels.isEmpty() && scanned(b, w, type, null).containsAll(labels);
        return done == (code % 2 == 1);
    }

    /** The labels of w scanned per type, as the list rows show them: fazhuang, zhongxie, zhongzhuang, daoxie. */
    static JsonObject scanCounts(Backend b, JsonObject w) {
        JsonObject o = new JsonObject();
        o.addProperty("fazhuang", String.valueOf(scanned(b, w, "发装", null).size()));
        o.addProperty("zhongxie", String.valueOf(scanned(b, w, "中卸", null).size()));
        o.addProperty("zhongzhuang", String.valueOf(scanned(b, w, "中装", null).size()));
        o.addProperty("daoxie", String.valueOf(scanned(b, w, "到卸", null).size()));
        return o;
    }

    // ---- uploads ----

    /**
     * saomiaoshangchuan (POST leixing, checi, yuanyin, tiaomastr): all codes must be labels of live waybills, else nothing is
     * recorded; 发装/中卸 need a 提货 trip, 中装/到卸 a 中转 trip, 派件 a delivery trip, 滞留/余货 a reason. A label already
     * recorded with the same type and trip is not recorded again. 派件 marks the waybill out for delivery.
     */
    private static String upload(Backend b, Map<String, String> p) {
        String type = p.getOrDefault("leixing", "");
        if (!TYPES.contains(type)) {
            return Backend.fail("扫描类型不对");
        }
        String checi = p.getOrDefault("checi", "");
        if (type.equals("派件")) {
            if (find(b, "deliveryTrips", "id", checi) == null) {
                return Backend.fail("请选择派件车次");
            }
        } else if (!type.equals("滞留") && !type.equals("余货")) {
            JsonObject trip = find(b, "trips", "id", checi);
            if (trip == null) {
                return Backend.fail("请选择车次");
            }
            if (!str(trip, "leixing").equals(type.equals("发装") || type.equals("中卸") ? "0" : "1")) {
                return Backend.fail("车次类型与扫描类型不符");
            }
        } else if (p.getOrDefault("yuanyin", "").trim().isEmpty()) {
            return Backend.fail("请输入滞留原因");
        } else {
            checi = "";
        }
        List<String> codes = codes(p.get("tiaomastr"));
        if (codes.isEmpty()) {
            return Backend.fail("没有条码");
        }
        List<String> unknown = new ArrayList<>();
        for (String code : codes) {
            JsonObject w = waybillOfLabel(b, code);
            if (w == null || "1".equals(str(w, "zuofei"))) {
                unknown.add(code);
            }
        }
        if (!unknown.isEmpty()) {
            return Backend.fail("条码不存在或运单已作废:" + String.join(",", unknown));
        }
        int added = 0;
        for (String code : codes) {
            JsonObject w = waybillOfLabel(b, code);
            if (addScan(b, p, type, w, code, checi)) {
                added++;
            }
            if (type.equals("派件")) {
                w.addProperty("paijian", "1");
            }
        }
        return ok("上传成功" + added + "条" + (added < codes.size() ? "，重复" + (codes.size() - added) + "条" : ""));
    }

    private static boolean addScan(Backend b, Map<String, String> p, String type, JsonObject w, String label, String checi) {
        for (JsonObject s : rows(b, "scans")) {
            if (str(s, "leixing").equals(type) && str(s, "tiaoma").equals(label) && str(s, "checi").equals(checi)) {
                return false;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(nextId(b, "scans", "id")));
        s.addProperty("leixing", type);
        s.addProperty("tiaoma", label);
        s.addProperty("tydid", str(w, "id"));
        s.addProperty("checi", checi);
        s.addProperty("yuanyin", p.getOrDefault("yuanyin", "").trim());
        s.addProperty("saomiaoren", str(b.user(p), "username"));
        s.addProperty("riqi", now());
        b.table("scans").add(s);
        return true;
    }

    /** tihuobaocun (POST checi, tydlist): one-click pickup, every label of the listed waybills not yet 发装-scanned goes onto the 提货 trip. */
    private static String pickUp(Backend b, Map<String, String> p) {
        JsonObject trip = find(b, "trips", "id", p.get("checi"));
        if (trip == null || !"0".equals(str(trip, "leixing"))) {
            return Backend.fail("请选择提货车次");
        }
        int count = 0;
        for (String id : codes(p.get("tydlist"))) {
            JsonObject w = find(b, "waybills", "id", id);
            if (w == null || "1".equals(str(w, "zuofei"))) {
                return Backend.fail("运单不存在:" + id);
            }
            Set<String> done = scanned(b, w, "发装", null);
            boolean any = false;
            for (String label : labels(w)) {
                if (!done.contains(label)) {
                    any |= addScan(b, p, "发装", w, label, str(trip, "id"));
                }
            }
            count += any ? 1 : 0;
        }
        return count > 0 ? ok("提货成功" + count + "票") : Backend.fail("所选运单已全部提货");
    }

    // ---- trips and their legs ----

    private static String saveTrip(Backend b, Map<String, String> p) {
        if (p.getOrDefault("chehao", "").trim().isEmpty()) {
            return Backend.fail("请输入车号");
        }
        List<String> dzids = codes(p.get("ddwd"));
        if (dzids.isEmpty()) {
            return Backend.fail("请选择到达网点");
        }
        boolean isNew = !p.containsKey("id");
        JsonObject trip = isNew ? new JsonObject() : find(b, "trips", "id", p.get("id"));
        if (trip == null) {
            return Backend.fail("车次不存在");
        }
        List<JsonObject> legs = isNew ? new ArrayList<>() : legs(b, trip);
        for (JsonObject leg : legs) {
            if (!dzids.contains(str(leg, "dzid")) && !byWaybill(b, leg, loadType(trip)).isEmpty()) {
                return Backend.fail("已装车的线路不能删除:" + stationName(b, str(leg, "dzid")));
            }
        }
        if (isNew) {
            int id = nextId(b, "trips", "id");
            trip.addProperty("id", String.valueOf(id));
            trip.addProperty("checi", String.format("CC%04d", id));
            trip.addProperty("zdr", str(b.user(p), "username"));
            b.table("trips").add(trip);
        }
        for (String key : TRIP_FORM) {
            trip.addProperty(key, p.getOrDefault(key, ""));
        }
        // A leg runs from the 配载 station (for a 提货 trip, which has none, from its 所属网点) to each arrival station.
        String fzid = "0".equals(str(trip, "leixing")) ? str(trip, "sswd") : str(trip, "pzwd");
        for (JsonObject leg : legs) {
            if (dzids.remove(str(leg, "dzid"))) {
                leg.addProperty("fzid", fzid);
            } else {
                b.table("routes").remove(leg);
            }
        }
        for (String dzid : dzids) {
            JsonObject leg = new JsonObject();
            leg.addProperty("zcxlid", String.valueOf(nextId(b, "routes", "zcxlid")));
            leg.addProperty("zclyid", str(trip, "id"));
            leg.addProperty("fzid", fzid);
            leg.addProperty("dzid", dzid);
            leg.addProperty("daozhanzhuangtai", "0");
            leg.addProperty("daozhancaozuoren", "");
            leg.addProperty("daozhanshijian", "");
            b.table("routes").add(leg);
        }
        return ok("保存成功");
    }

    /** getcclist: a 车次编号 lookup (cxzd=车次编号&cxlx=精确&key=), or the trips of a leixing, for loading (act=fz: a leg not yet arrived) or unloading (act=dz: goods loaded). */
    private static String tripList(Backend b, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject trip : rows(b, "trips")) {
            JsonObject row = tripRow(b, trip);
            boolean match;
            if ("车次编号".equals(p.get("cxzd"))) {
                match = str(trip, "checi").equals(p.get("key"));
            } else {
                boolean open = false;
                for (JsonObject leg : legs(b, trip)) {
                    open |= "0".equals(str(leg, "daozhanzhuangtai"));
                }
                match = (!p.containsKey("leixing") || str(trip, "leixing").equals(p.get("leixing")))
                        && ("dz".equals(p.get("act")) ? num(str(row, "zhuangchejianshu")) > 0 : open);
            }
            if (match) {
                out.add(0, row);
            }
        }
        return page(b, p, out, new JsonObject());
    }

    /** A trip as CheCiBean reads it, with its legs (xllist) and the counts summed over them. */
    private static JsonObject tripRow(Backend b, JsonObject trip) {
        JsonObject o = copy(trip, "checi", "leixing", "chehao", "siji", "zcwdlist", "ddwdlist");
        o.addProperty("zclyid", str(trip, "id"));
        o.addProperty("leixingshuoming", kind(trip));
        o.addProperty("fachecaozuoren", str(trip, "zdr"));
        o.addProperty("zhuangcheshijian", str(trip, "zcsj"));
        String[][] fees = {{"yfyf", "chengyunfei"}, {"xfyf", "xianfuchengyunfei"}, {"xfyf2", "daofuchengyunfei"},
                {"xfyf3", "huifuchengyunfei"}, {"youkayunfei", "youkachengyunfei"}, {"sjjk", "sijijiekuan"}};
        for (String[] f : fees) {
            o.addProperty(f[1], str(trip, f[0]));
        }
        o.addProperty("zhuangchewangdian", stationName(b, str(trip, "0".equals(str(trip, "leixing")) ? "sswd" : "pzwd")));
        o.addProperty("daodawangdian", str(trip, "ddwdlist"));
        o.addProperty("picurl", "");
        o.addProperty("minpic", "");
        JsonArray xllist = new JsonArray();
        int[] sums = new int[3];
        for (JsonObject leg : legs(b, trip)) {
            JsonObject r = routeRow(b, leg);
            xllist.add(r);
            sums[0] += num(str(r, "zhuangchepiaoshu"));
            sums[1] += num(str(r, "zhuangchejianshu"));
            sums[2] += num(str(r, "xiechejianshu"));
        }
        o.add("xllist", xllist);
        o.addProperty("zhuangchepiaoshu", String.valueOf(sums[0]));
        o.addProperty("zhuangchejianshu", String.valueOf(sums[1]));
        o.addProperty("yisaojianshu", String.valueOf(sums[1]));
        o.addProperty("xiechejianshu", String.valueOf(sums[2]));
        return o;
    }

    /** A leg as NewXianLuBean / CheCiBean.Xllist / XianLuInfoBean read it: stations, loaded, unloaded and not unloaded counts. */
    private static JsonObject routeRow(Backend b, JsonObject leg) {
        JsonObject trip = find(b, "trips", "id", str(leg, "zclyid"));
        JsonObject o = copy(leg, "zcxlid", "zclyid", "fzid", "dzid", "daozhanzhuangtai", "daozhancaozuoren", "daozhanshijian");
        o.addProperty("fazhan", stationName(b, str(leg, "fzid")));
        o.addProperty("daozhan", stationName(b, str(leg, "dzid")));
        o.addProperty("leixing", str(trip, "leixing"));
        o.addProperty("leixingshuoming", kind(trip));
        o.addProperty("checi", str(trip, "checi"));
        o.addProperty("jingqueshijian", str(trip, "zcsj"));
        Map<JsonObject, Set<String>> loaded = byWaybill(b, leg, loadType(trip));
        Map<JsonObject, Set<String>> unloaded = byWaybill(b, leg, unloadType(trip));
        int[] n = new int[6];
        for (Map.Entry<JsonObject, Set<String>> e : loaded.entrySet()) {
            n[0]++;
            n[1] += e.getValue().size();
            Set<String> left = new LinkedHashSet<>(e.getValue());
            left.removeAll(unloaded.getOrDefault(e.getKey(), Collections.emptySet()));
            n[4] += left.isEmpty() ? 0 : 1;
            n[5] += left.size();
        }
        String first = "";
        String last = "";
        for (JsonObject s : rows(b, "scans")) {
            JsonObject w = find(b, "waybills", "id", str(s, "tydid"));
            if (unloaded.containsKey(w) && str(s, "leixing").equals(unloadType(trip)) && str(s, "checi").equals(str(trip, "id"))) {
                first = first.isEmpty() ? str(s, "riqi") : first;
                last = str(s, "riqi");
            }
        }
        for (Set<String> s : unloaded.values()) {
            n[2]++;
            n[3] += s.size();
        }
        String[] keys = {"zhuangchepiaoshu", "zhuangchejianshu", "xiechepiaoshu", "xiechejianshu", "weixiepiaoshu", "weixiejianshu"};
        for (int i = 0; i < keys.length; i++) {
            o.addProperty(keys[i], String.valueOf(n[i]));
        }
        o.addProperty("kaishixiecheshijian", first);
        o.addProperty("wanchengxiecheshijian", n[1] > 0 && n[5] == 0 ? last : "");
        return o;
    }

    /** getyzmxbyid (已装) / getwzmxbyid (未装) of a leg, as XianLuMXBean rows. */
    private static String legDetail(Backend b, Map<String, String> p, boolean loadedSide) {
        JsonObject leg = find(b, "routes", "zcxlid", p.get("zcxlid"));
        if (leg == null) {
            return Backend.fail("线路不存在");
        }
        JsonObject trip = find(b, "trips", "id", str(leg, "zclyid"));
        List<JsonObject> out = new ArrayList<>();
        Map<JsonObject, Set<String>> set = loadedSide ? byWaybill(b, leg, loadType(trip)) : notLoaded(b, leg);
        for (Map.Entry<JsonObject, Set<String>> e : set.entrySet()) {
            JsonObject row = waybillRow(b, e.getKey());
            int all = labels(e.getKey()).size();
            int loaded = e.getValue().size();
            row.addProperty("tydid", str(e.getKey(), "id"));
            row.addProperty("yizhuangjianshu", String.valueOf(loaded));
            row.addProperty("weizhuangjianshu", String.valueOf(all - loaded));
            out.add(row);
        }
        return page(b, p, out, new JsonObject());
    }

    /** getdzyxmxbyid (已卸) / getdzwxmxbyid (未卸) of a leg, as XianluXieCheBean rows. */
    private static String unloadDetail(Backend b, Map<String, String> p, boolean unloadedSide) {
        JsonObject leg = find(b, "routes", "zcxlid", p.get("zcxlid"));
        if (leg == null) {
            return Backend.fail("线路不存在");
        }
        JsonObject trip = find(b, "trips", "id", str(leg, "zclyid"));
        Map<JsonObject, Set<String>> loaded = byWaybill(b, leg, loadType(trip));
        Map<JsonObject, Set<String>> unloaded = byWaybill(b, leg, unloadType(trip));
        List<JsonObject> out = new ArrayList<>();
        int jian = 0;
        for (Map.Entry<JsonObject, Set<String>> e : loaded.entrySet()) {
            Set<String> done = unloaded.getOrDefault(e.getKey(), Collections.emptySet());
            Set<String> left = new LinkedHashSet<>(e.getValue());
            left.removeAll(done);
            if (unloadedSide ? !done.isEmpty() : !left.isEmpty()) {
                JsonObject row = waybillRow(b, e.getKey());
                row.addProperty("tydid", str(e.getKey(), "id"));
                row.addProperty("yizhuangjianshu", String.valueOf(e.getValue().size()));
                row.addProperty("yixiejianshu", String.valueOf(done.size()));
                row.addProperty("weixiejianshu", String.valueOf(left.size()));
                row.addProperty("weizhuangjianshu", String.valueOf(labels(e.getKey()).size() - e.getValue().size()));
                out.add(row);
                jian += unloadedSide ? done.size() : left.size();
            }
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("jianshu", jian);
        return page(b, p, out, sum);
    }

    /** The labels scanned with the type onto the leg's trip, by waybill; a waybill rides the leg to its arrival station, else the trip's first leg. */
    private static Map<JsonObject, Set<String>> byWaybill(Backend b, JsonObject leg, String type) {
        JsonObject trip = find(b, "trips", "id", str(leg, "zclyid"));
        Map<JsonObject, Set<String>> out = new LinkedHashMap<>();
        for (JsonObject s : rows(b, "scans")) {
            JsonObject w = find(b, "waybills", "id", str(s, "tydid"));
            if (w != null && str(s, "leixing").equals(type) && str(s, "checi").equals(str(trip, "id"))
                    && legFor(b, trip, w) == leg) {
                out.computeIfAbsent(w, k -> new LinkedHashSet<>()).add(str(s, "tiaoma"));
            }
        }
        return out;
    }

    private static JsonObject legFor(Backend b, JsonObject trip, JsonObject w) {
        List<JsonObject> legs = legs(b, trip);
        for (JsonObject leg : legs) {
            if (str(leg, "dzid").equals(str(w, "shkddzwdid"))) {
                return leg;
            }
        }
        return legs.isEmpty() ? null : legs.get(0);
    }

    /**
     * The goods a leg still waits for, with the labels already loaded: live unsigned waybills bound for its arrival station
     * (for a 提货 trip: sent from its station) with labels not yet scanned with the trip's loading type.
     */
    private static Map<JsonObject, Set<String>> notLoaded(Backend b, JsonObject leg) {
        JsonObject trip = find(b, "trips", "id", str(leg, "zclyid"));
        boolean pickup = "0".equals(str(trip, "leixing"));
        Map<JsonObject, Set<String>> out = new LinkedHashMap<>();
        for (JsonObject w : rows(b, "waybills")) {
            String station = str(w, pickup ? "shkdshwdid" : "shkddzwdid");
            Set<String> done = scanned(b, w, loadType(trip), null);
            if (live(w) && station.equals(str(leg, pickup ? "fzid" : "dzid")) && !done.containsAll(labels(w))) {
                out.put(w, done);
            }
        }
        return out;
    }

    /** The labels of w loaded (发装 or 中装) onto a trip whose leg for w ends at the station. */
    private static Set<String> loadedToward(Backend b, JsonObject w, String station) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject s : rows(b, "scans")) {
            JsonObject trip = find(b, "trips", "id", str(s, "checi"));
            String type = str(s, "leixing");
            if (trip != null && str(s, "tydid").equals(str(w, "id")) && type.equals(loadType(trip))
                    && str(legFor(b, trip, w), "dzid").equals(station)) {
                out.add(str(s, "tiaoma"));
            }
        }
        return out;
    }

    /**
     * getwzbywdid: live unsigned waybills bound for the station wdid with labels not yet loaded toward it; myself=1 keeps the
     * user's own (kaidanren), tian=N those entered in the last N days.
     */
    private static String notLoadedForStation(Backend b, Map<String, String> p) {
        String wdid = p.getOrDefault("wdid", "");
        String me = str(b.user(p), "username");
        String since = p.containsKey("tian") ? LocalDateTime.now().minusDays(num(p.get("tian"))).format(TIME) : "";
        List<JsonObject> out = new ArrayList<>();
        int jian = 0;
        int weizhuang = 0;
        for (JsonObject w : rows(b, "waybills")) {
            if (!live(w) || !str(w, "shkddzwdid").equals(wdid) || ("1".equals(p.get("myself")) && !str(w, "kaidanren").equals(me))
                    || str(w, "riqi").compareTo(since) < 0) {
                continue;
            }
            int all = labels(w).size();
            int left = all - loadedToward(b, w, wdid).size();
            if (left > 0) {
                JsonObject row = waybillRow(b, w);
                row.addProperty("tydid", str(w, "id"));
                row.addProperty("weizhuangjianshu", String.valueOf(left));
                out.add(0, row);
                jian += all;
                weizhuang += left;
            }
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("jianshu", jian);
        sum.addProperty("weizhuangjianshu", weizhuang);
        return page(b, p, out, sum);
    }

    /** The waybills 派件-scanned onto the delivery trip, with their labels. */
    private static Map<JsonObject, Set<String>> delivered(Backend b, String pjccid) {
        Map<JsonObject, Set<String>> out = new LinkedHashMap<>();
        for (JsonObject s : rows(b, "scans")) {
            JsonObject w = find(b, "waybills", "id", str(s, "tydid"));
            if (w != null && "派件".equals(str(s, "leixing")) && str(s, "checi").equals(pjccid)) {
                out.computeIfAbsent(w, k -> new LinkedHashSet<>()).add(str(s, "tiaoma"));
            }
        }
        return out;
    }

    private static List<JsonObject> legs(Backend b, JsonObject trip) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject leg : rows(b, "routes")) {
            if (str(leg, "zclyid").equals(str(trip, "id"))) {
                out.add(leg);
            }
        }
        return out;
    }

    private static String loadType(JsonObject trip) {
        return "0".equals(str(trip, "leixing")) ? "发装" : "中装";
    }

    private static String unloadType(JsonObject trip) {
        return "0".equals(str(trip, "leixing")) ? "中卸" : "到卸";
    }

    private static String kind(JsonObject trip) {
        return "0".equals(str(trip, "leixing")) ? "提货" : "中转";
    }

    // ---- rows, paging and small helpers ----

    /** A waybill as the list rows read it (ShouHuoLiShiBean, ShowQianShouItemBean, WeiZhuangMXBean, XianLuMXBean). */
    private static JsonObject waybillRow(Backend b, JsonObject w) {
        JsonObject o = scanCounts(b, w);
        String[][] keys = {{"id", "id"}, {"riqi", "riqi"}, {"jingqueshijian", "riqi"}, {"huohao", "huohao"}, {"fahuoren", "shkdfhr"},
                {"shouhuoren", "shkdshr"}, {"shrsj", "shkdshrsj"}, {"shrzj", "shkdshrzj"}, {"shrdz", "shkdshrdz"}, {"xianfu", "shkdxianfu"},
                {"tifu", "shkdtifu"}, {"daishou", "shkddaishouhuokuan"}, {"dianfu", "shkddianfuhuokuan"}, {"shbz", "shkdfuwufangshizhuangtai"},
                {"huidanbiaozhi", "shkdhuidanzhuangtai"}, {"huidanfenshu", "hdfs"}, {"laiyuan", "laiyuan"}};
        for (String[] k : keys) {
            o.addProperty(k[0], str(w, k[1]));
        }
        o.addProperty("qsbz", str(w, "qsbz").isEmpty() ? "0" : str(w, "qsbz"));
        o.addProperty("huoming", goodsName(w));
        o.addProperty("jianshu", String.valueOf(labels(w).size()));
        o.addProperty("fazhan", stationName(b, str(w, "shkdshwdid")));
        o.addProperty("daozhan", stationName(b, str(w, "shkddzwdid")));
        o.addProperty("songhuoquyu", str(find(b, "areas", "id", str(w, "songhuoquyu")), "mingcheng"));
        o.addProperty("songhuoyuan", "");
        o.addProperty("dzzhj", String.valueOf(money(w, "shkdtifu") + money(w, "shkddaishouhuokuan") + money(w, "shkddianfuhuokuan")));
        return o;
    }

    private static String goodsName(JsonObject w) {
        List<String> names = new ArrayList<>();
        try {
            JsonElement list = w.get("huominglist");
            JsonArray goods = list.isJsonArray() ? list.getAsJsonArray() : JsonParser.parseString(list.getAsString()).getAsJsonArray();
            for (JsonElement g : goods) {
                names.add(str(g.getAsJsonObject(), "huoming"));
            }
        } catch (RuntimeException e) {
            names.add(str(w, "shkdhuoming"));
        }
        return String.join(",", names);
    }

    /** The app's list shape: one page of rows (dijiye, 20 a page), fenyestrx with the page links, and sumstr with zongtiaoshu. */
    private static String page(Backend b, Map<String, String> p, List<JsonObject> rows, JsonObject sum) {
        int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(num(p.get("dijiye")), 1), pages);
        JsonArray shuju = new JsonArray();
        for (JsonObject row : rows.subList((page - 1) * PAGE_SIZE, Math.min(rows.size(), page * PAGE_SIZE))) {
            shuju.add(row);
        }
        JsonObject fenye = new JsonObject();
        fenye.addProperty("zongtiaoshu", rows.size());
        fenye.addProperty("dijiye", page);
        fenye.addProperty("gongjiye", pages);
        fenye.addProperty("shouye", Backend.pageUrl(b, p, "dijiye", 1));
        fenye.addProperty("shangye", page > 1 ? Backend.pageUrl(b, p, "dijiye", page - 1) : "");
        fenye.addProperty("xiaye", page < pages ? Backend.pageUrl(b, p, "dijiye", page + 1) : "");
        fenye.addProperty("moye", Backend.pageUrl(b, p, "dijiye", pages));
        sum.addProperty("zongtiaoshu", rows.size());
        JsonObject o = Backend.ok();
        o.add("shujustrx", shuju);
        o.add("fenyestrx", fenye);
        o.add("sumstr", sum);
        return o.toString();
    }


    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean live(JsonObject w) {
        return !"1".equals(str(w, "zuofei")) && !"1".equals(str(w, "qsbz"));
    }

    private static List<String> codes(String list) {
        List<String> out = new ArrayList<>();
        for (String code : (list == null ? "" : list).split(",")) {
            if (!code.trim().isEmpty() && !out.contains(code.trim())) {
                out.add(code.trim());
            }
        }
        return out;
    }

    private static List<JsonObject> rows(Backend b, String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject find(Backend b, String table, String key, String value) {
        for (JsonObject row : rows(b, table)) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static String stationName(Backend b, String id) {
        for (JsonObject group : rows(b, "stations")) {
            for (JsonElement s : group.getAsJsonArray("wdlist")) {
                if (str(s.getAsJsonObject(), "id").equals(id)) {
                    return str(s.getAsJsonObject(), "mc");
                }
            }
        }
        return "";
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, str(from, key));
        }
        return o;
    }

    private static int nextId(Backend b, String table, String key) {
        int max = 0;
        for (JsonObject row : rows(b, table)) {
            max = Math.max(max, num(str(row, key)));
        }
        return max + 1;
    }

    private static String str(JsonObject o, String key) {
        return o == null ? "" : Backend.str(o, key);
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double money(JsonObject w, String key) {
        try {
            return Double.parseDouble(str(w, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String ok(String miaoshu) {
        JsonObject o = Backend.ok();
        o.addProperty("miaoshu", miaoshu);
        return o.toString();
    }
}
