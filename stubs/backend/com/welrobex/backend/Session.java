// Backend stand-in: company lookup, login, notice, print templates, base-data lists and the app version.
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Session {
    private Session() {
    }

    static void register(Backend b) {
        b.commands.put("getDomainName", p -> {
            for (JsonElement e : b.table("companies")) {
                JsonObject c = e.getAsJsonObject();
                if (Backend.str(c, "bianhao").equals(p.get("bianhao"))) {
                    JsonObject o = Backend.ok();
                    for (String key : new String[]{"gongsimingcheng", "qiyedaihao", "yuming"}) {
                        o.add(key, c.get(key));
                    }
                    return o.toString();
                }
            }
            return Backend.fail("企业编号不存在");
        });
        b.commands.put("denglu", p -> login(b, b.user(p)));
        b.commands.put("gettz", p -> Backend.str(company(b, b.user(p)), "notice"));
        b.commands.put("getprinter", p -> {
            JsonObject o = Backend.ok();
            o.add("shuju", b.table("printTemplates"));
            return o.toString();
        });
        b.commands.put("dzwdlist", p -> stations(b, "dao"));
        b.commands.put("shwdlist", p -> stations(b, "fa"));
        b.commands.put("allwdlist", p -> stations(b, null));
        list(b, "getyg", "staff");
        list(b, "getzljbz", "zhiliuReasons");
        list(b, "chehao", "vehicles");
        list(b, "getshfsz", "songHuoFees");
        list(b, "getbfsz", "baoFees");
        list(b, "getyinhang", "banks");
        list(b, "baozhuanglist", "packaging");
        b.commands.put("getuserlist", p -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : b.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (Backend.str(u, "qiyedaihao").equals(p.get("qiyedaihao"))) {
                    JsonObject row = new JsonObject();
                    row.add("id", u.get("userid"));
                    row.add("mingcheng", u.get("username"));
                    users.add(row);
                }
            }
            JsonObject o = Backend.ok();
            o.add("shujustrx", users);
            return o.toString();
        });
        b.commands.put("getbanben", p -> {
            JsonObject o = Backend.ok();
            o.add("banben", b.db.getAsJsonObject("app").get("banben"));
            o.add("url", b.db.getAsJsonObject("app").get("url"));
            return o.toString();
        });
    }

    private static JsonObject company(Backend b, JsonObject user) {
        for (JsonElement e : b.table("companies")) {
            if (Backend.str(e.getAsJsonObject(), "qiyedaihao").equals(Backend.str(user, "qiyedaihao"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The login answer: the user's own settings, with the company's names. */
    private static String login(Backend b, JsonObject user) {
        JsonObject o = Backend.ok();
        o.add("userid", user.get("userid"));
        JsonObject c = company(b, user);
        for (String key : new String[]{"gongsimingcheng", "gongsimingcheng2", "yunshuxieyi", "weixinstr", "weixinshuoming"}) {
            o.add(key, c.get(key));
        }
        for (Map.Entry<String, JsonElement> setting : user.getAsJsonObject("settings").entrySet()) {
            o.add(setting.getKey(), setting.getValue());
        }
        o.addProperty("qxlist", String.join(",", Backend.GSON.fromJson(user.get("qxlist"), String[].class)));
        return o.toString();
    }

    /** Stations as [{fname,fid,wdlist:[{mc,id,fjfl}]}]; kind "fa" (sending), "dao" (arriving) or null (all). */
    private static String stations(Backend b, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("stations")) {
            JsonObject group = e.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement w : group.getAsJsonArray("wdlist")) {
                JsonObject station = w.getAsJsonObject();
                if (kind == null || Backend.str(station, "leixing").contains(kind)) {
                    JsonObject row = new JsonObject();
                    row.add("mc", station.get("mc"));
                    row.add("id", station.get("id"));
                    row.add("fjfl", station.get("fjfl"));
                    children.add(row);
                }
            }
            if (children.size() > 0) {
                JsonObject row = new JsonObject();
                row.add("fname", group.get("fname"));
                row.add("fid", group.get("fid"));
                row.add("wdlist", children);
                out.add(row);
            }
        }
        return out.toString();
    }

    /** A base-data list the app caches as it comes: the seed's table, as a JSON array. */
    private static void list(Backend b, String command, String table) {
        b.commands.put(command, p -> b.table(table).toString());
    }
}
