// Backend stand-in: waybills: new, history and review, open, edit, void (J5-J11).
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class Waybills {
    private Waybills() {
    }

    static void register(Backend b) {
        b.commands.put("baocunyundan", p -> save(b, p));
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

    /** The station with this id from the "stations" table, or null. */
    static JsonObject station(Backend b, String id) {
        for (JsonElement g : b.table("stations")) {
            for (JsonElement w : g.getAsJsonObject().getAsJsonArray("wdlist")) {
                if (Backend.str(w.getAsJsonObject(), "id").equals(id)) {
                    return w.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * x=baocunyundan: stores the posted form as a waybill. Without `id` (or "0") a new waybill gets the next id, a goods
     * number when none was typed and the server fields, and the answer is jieguo 1; with the id of a stored one its form
     * fields are replaced and the answer is jieguo 2. Both carry the waybill's id as jieguoid.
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
            JsonObject settings = user.getAsJsonObject("settings");
            w.addProperty("xinxifei", "1".equals(Backend.str(settings, "kqxxf")) ? Backend.str(settings, "xxfje") : "0");
            jieguo = 1;
        } else {
            w = find(b, id);
            if (w == null) {
                return Backend.fail("运单不存在");
            }
            if ("1".equals(Backend.str(w, "zuofei"))) {
                return Backend.fail("运单已作废");
            }
            jieguo = 2;
        }
        for (Map.Entry<String, String> field : p.entrySet()) {
            if (!SERVER_KEYS.contains("," + field.getKey() + ",")) {
                w.addProperty(field.getKey(), field.getValue());
            }
        }
        w.addProperty("id", id);
        // The new-waybill form sends the goods only as huominglist: the piece count and names are summed from it.
        JsonArray goods = JsonParser.parseString(p.getOrDefault("huominglist", "[]")).getAsJsonArray();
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
        if (Backend.str(w, "shkdhuohao").isEmpty()) {
            w.addProperty("shkdhuohao", "SH" + id);
        }
        w.addProperty("huohao", Backend.str(w, "shkdhuohao"));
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
            + "zuofei,shenhe,qsbz,qsriqi,qsren,paijian,pics,xinxifei,";

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
