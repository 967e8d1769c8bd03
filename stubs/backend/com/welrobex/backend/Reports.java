// Backend stand-in: receipt summary per creator.
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reports {
    private Reports() {
    }

    /** Detail rows per page of x=getywymrmx. */
    static final int PAGE = 10;

    static void register(Backend b) {
        if (b.db.has("reportsWaybills")) {
            b.table("waybills").addAll(b.db.remove("reportsWaybills").getAsJsonArray());
        }
        b.commands.put("getywymrhz", p -> summary(b, p));
        b.commands.put("getywymrmx", p -> details(b, p));
    }

    /**
     * x=getywymrhz[&zhongxie=1|0]: the live waybills summed per send station and creator: waybills, pieces, pieces
     * unloaded at 中卸, 现付, 垫付 and 现付 less 垫付. zhongxie=1 keeps the waybills whose 中卸 pieces match their pieces, 0
     * those that do not.
     */
    private static String summary(Backend b, Map<String, String> p) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject w : waybills(b, p)) {
            String fzid = Backend.str(w, "shkdshwdid");
            String zdrid = Backend.str(w, "kaidanrenid");
            JsonObject row = rows.get(fzid + "/" + zdrid);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("fzid", fzid);
                row.addProperty("fazhan", stationName(b, fzid));
                row.addProperty("zdrid", zdrid);
                row.addProperty("zhidanren", Backend.str(w, "kaidanren"));
                rows.put(fzid + "/" + zdrid, row);
            }
            double xianfu = num(Backend.str(w, "shkdxianfu"));
            double dianfu = num(Backend.str(w, "shkddianfuhuokuan"));
            add(row, "piaoshu", 1);
            add(row, "jianshu", num(Backend.str(w, "shkdjianshu")));
            add(row, "zhongxiejianshu", zhongXie(b, w));
            add(row, "xianfu", xianfu);
            add(row, "dianfu", dianfu);
            add(row, "xianjiandian", xianfu - dianfu);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.values()) {
            list.add(row);
        }
        JsonObject o = Backend.ok();
        o.add("shujustrx", list);
        return o.toString();
    }

    /** x=getywymrmx&zdrid=[&zhongxie=][&page=]: one creator's waybills of the summary, newest first, a page at a time. */
    private static String details(Backend b, Map<String, String> p) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject w : waybills(b, p)) {
            if (Backend.str(w, "kaidanrenid").equals(p.getOrDefault("zdrid", ""))) {
                mine.add(0, w);
            }
        }
        int pages = Math.max(1, (mine.size() + PAGE - 1) / PAGE);
        int page = Math.min(Math.max(1, (int) num(p.getOrDefault("page", "1"))), pages);
        JsonArray list = new JsonArray();
        for (JsonObject w : mine.subList((page - 1) * PAGE, Math.min(mine.size(), page * PAGE))) {
            JsonObject row = new JsonObject();
            row.addProperty("tydid", Backend.str(w, "id"));
            row.addProperty("huohao", Backend.str(w, "huohao"));
            row.addProperty("huoming", Backend.str(w, "shkdhuoming"));
            row.addProperty("jianshu", Backend.str(w, "shkdjianshu"));
            row.addProperty("zhongxie", String.valueOf(zhongXie(b, w)));
            row.addProperty("daozhan", stationName(b, Backend.str(w, "shkddzwdid")));
            list.add(row);
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("zongtiaoshu", String.valueOf(mine.size()));
        pager.addProperty("dijiye", String.valueOf(page));
        pager.addProperty("gongjiye", String.valueOf(pages));
        pager.addProperty("shouye", Backend.pageUrl(b, p, "page", 1));
        pager.addProperty("shangye", Backend.pageUrl(b, p, "page", Math.max(1, page - 1)));
        pager.addProperty("xiaye", Backend.pageUrl(b, p, "page", Math.min(pages, page + 1)));
        pager.addProperty("moye", Backend.pageUrl(b, p, "page", pages));
        JsonObject o = Backend.ok();
        o.add("shujustrx", list);
        o.add("fenyestrx", pager);
        return o.toString();
    }

    /** The waybills that are not voided and pass the zhongxie filter, in stored order. */
    private static List<JsonObject> waybills(Backend b, Map<String, String> p) {
        String zhongxie = p.getOrDefault("zhongxie", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if ("1".equals(Backend.str(w, "zuofei"))) {
                continue;
            }
            boolean same = zhongXie(b, w) == (int) num(Backend.str(w, "shkdjianshu"));
            if (zhongxie.isEmpty() || zhongxie.equals(same ? "1" : "0")) {
                out.add(w);
            }
        }
        return out;
    }

    /** The waybill's pieces unloaded at 中卸: its distinct codes scanned as 中卸 (table "scans"). */
    static int zhongXie(Backend b, JsonObject w) {
        List<String> codes = new ArrayList<>();
        for (JsonElement e : b.table("scans")) {
            JsonObject s = e.getAsJsonObject();
            if ("中卸".equals(Backend.str(s, "leixing")) && Backend.str(w, "id").equals(Backend.str(s, "tydid"))
                    && !codes.contains(Backend.str(s, "tiaoma"))) {
                codes.add(Backend.str(s, "tiaoma"));
            }
        }
        return codes.size();
    }

    private static String stationName(Backend b, String id) {
        for (JsonElement g : b.table("stations")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("wdlist")) {
                if (Backend.str(s.getAsJsonObject(), "id").equals(id)) {
                    return Backend.str(s.getAsJsonObject(), "mc");
                }
            }
        }
        return "";
    }


    private static void add(JsonObject row, String key, double value) {
        double sum = (row.has(key) ? num(row.get(key).getAsString()) : 0) + value;
        row.addProperty(key, sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
