// Backend stand-in: sign-for: lists, sign or return, signature and photo upload, order search, reverse.
package com.welrobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

final class SignFor {
    private SignFor() {
    }

    /** Where stored pictures are served; setpic answers paths below it. */
    static final String UPLOADS = "/danji/upload/";

    static void register(Backend b) {
        // Our seed waybills join the shared table (rows of the shared shape).
        for (JsonElement e : b.table("signforWaybills")) {
            b.table("waybills").add(e);
        }
        b.db.remove("signforWaybills");
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        AtomicInteger fileNo = new AtomicInteger();

        b.commands.put("shls", p -> list(b, p));
        b.commands.put("kehuqianshoubyid", p -> {
            JsonObject w = find(b, p.get("yundanid"));
            if (w == null) {
                return Backend.fail("运单不存在");
            }
            JsonObject row = Waybills.row(b, w);
            JsonObject o = Backend.ok();
            for (String key : new String[]{"riqi", "huohao", "shouhuoren", "shrsj", "shrzj", "huoming", "jianshu", "tifu",
                    "daishou", "dianfu", "dzzhj", "fazhan", "daozhan"}) {
                o.add(key, row.get(key));
            }
            o.addProperty("zhuangtai", state(w));
            o.addProperty("mdd", Backend.str(w, "shkdmdd"));
            o.addProperty("fahuoren", Backend.str(w, "shkdfhr"));
            o.addProperty("fhrsj", Backend.str(w, "shkdfhrsj"));
            o.addProperty("fhrzj", Backend.str(w, "shkdfhrzj"));
            o.addProperty("shbz", Backend.str(w, "shkdbeizhu"));
            // Every reader of this answer that reads qsbz shows it as 签收备注, so here it is the remark too.
            o.addProperty("qianshoubeizhu", Backend.str(w, "qianshoubeizhu"));
            o.addProperty("qsbz", Backend.str(w, "qianshoubeizhu"));
            o.addProperty("huidan", "1".equals(Backend.str(w, "shkdhuidanzhuangtai")) ? "有" : "无");
            o.addProperty("fwfs", Backend.str(w, "shkdfuwufangshizhuangtai"));
            o.addProperty("huidanbeizhu", Backend.str(w, "huidanbeizhu"));
            return o.toString();
        });
        // Sign (qsbz 1) or return (qsbz 2) one waybill, or several: yundanid is an id or a comma list of ids, goods
        // numbers or label codes. All of them or none.
        b.commands.put("plqs", p -> {
            String qsbz = p.getOrDefault("qsbz", "");
            if (!qsbz.equals("1") && !qsbz.equals("2")) {
                return Backend.fail("签收类型错误");
            }
            List<JsonObject> todo = new ArrayList<>();
            for (String code : p.getOrDefault("yundanid", "").split(",")) {
                if (code.trim().isEmpty()) {
                    continue;
                }
                JsonObject w = find(b, code.trim());
                if (w == null) {
                    return Backend.fail(code.trim() + " 运单不存在");
                }
                if (!"0".equals(Backend.str(w, "qsbz")) && !Backend.str(w, "qsbz").isEmpty()) {
                    return Backend.fail(Backend.str(w, "huohao") + " 已" + state(w));
                }
                if (!todo.contains(w)) {
                    todo.add(w);
                }
            }
            if (todo.isEmpty()) {
                return Backend.fail("请选择运单");
            }
            JsonObject user = b.user(p);
            for (JsonObject w : todo) {
                w.addProperty("qsbz", qsbz);
                w.addProperty("qsriqi", now());
                w.addProperty("qsren", Backend.str(user, "username"));
                w.addProperty("qsrenid", Backend.str(user, "userid"));
                w.addProperty("qianshoubeizhu", p.getOrDefault("qianshoubeizhu", ""));
                w.addProperty("daozhanjiesuan", "1".equals(p.get("yfjs")) ? "1" : "0");
                w.addProperty("qsdx", "1".equals(p.get("qsdx")) ? "1" : "0");
            }
            JsonObject o = Backend.ok();
            o.addProperty("miaoshu", (qsbz.equals("1") ? "签收" : "返货") + "成功" + todo.size() + "票");
            return o.toString();
        });
        b.commands.put("fanqian", p -> {
            JsonObject w = find(b, p.get("tydid"));
            if (w == null) {
                return Backend.fail("运单不存在");
            }
            if ("0".equals(Backend.str(w, "qsbz")) || Backend.str(w, "qsbz").isEmpty()) {
                return Backend.fail("运单未签收，不能反出库");
            }
            for (String key : new String[]{"qsriqi", "qsren", "qsrenid", "qianshoubeizhu"}) {
                w.addProperty(key, "");
            }
            w.addProperty("qsbz", "0");
            w.addProperty("daozhanjiesuan", "0");
            JsonObject o = Backend.ok();
            o.addProperty("miaoshu", Backend.str(w, "huohao") + " 签收反出库成功");
            return o.toString();
        });
        b.commands.put("getpiclist", p -> {
            JsonObject w = find(b, p.get("yundanid"));
            JsonArray out = new JsonArray();
            if (w != null) {
                for (JsonElement e : pics(w)) {
                    JsonObject pic = e.getAsJsonObject();
                    if (Backend.str(pic, "leixing").equals(p.getOrDefault("zilei", ""))) {
                        JsonObject row = new JsonObject();
                        row.add("tydid", w.get("id"));
                        row.add("id", pic.get("id"));
                        row.addProperty("leibie", "2".equals(Backend.str(pic, "leixing")) ? "签名" : "图片");
                        row.addProperty("picurl", url(b, Backend.str(pic, "url")));
                        row.addProperty("minpic", url(b, Backend.str(pic, "minurl")));
                        out.add(row);
                    }
                }
            }
            return out.toString();
        });
        // Binds an uploaded picture to a waybill: zilei 1 a photo, 2 the signature (a waybill keeps one signature).
        b.commands.put("savepic", p -> {
            JsonObject w = find(b, p.get("tydid"));
            if (w == null) {
                return Backend.fail("运单不存在");
            }
            String path = p.getOrDefault("wjlj", "");
            if (!path.startsWith(UPLOADS) || !files.containsKey(path)) {
                return Backend.fail("图片未上传");
            }
            String zilei = "2".equals(p.get("zilei")) ? "2" : "1";
            JsonArray list = pics(w);
            int id = 0;
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject pic = list.get(i).getAsJsonObject();
                id = Math.max(id, Integer.parseInt(Backend.str(pic, "id")));
                if (zilei.equals("2") && zilei.equals(Backend.str(pic, "leixing"))) {
                    list.remove(i);
                }
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("id", String.valueOf(id + 1));
            pic.addProperty("url", path);
            pic.addProperty("minurl", files.containsKey(p.getOrDefault("minpic", "")) ? p.get("minpic") : thumbName(path));
            pic.addProperty("leixing", zilei);
            list.add(pic);
            return Backend.ok().toString();
        });
        b.commands.put("delpic", p -> {
            JsonObject w = find(b, p.get("yundanid"));
            JsonArray list = w == null ? new JsonArray() : pics(w);
            for (int i = 0; i < list.size(); i++) {
                if (Backend.str(list.get(i).getAsJsonObject(), "id").equals(p.get("id"))) {
                    list.remove(i);
                    return Backend.ok().toString();
                }
            }
            return Backend.fail("图片不存在");
        });

        b.server.createContext("/danji/android_sc.asp", ex -> {
            String answer;
            try {
                answer = upload(b, files, fileNo, ex);
            } catch (RuntimeException | IOException e) {
                answer = Backend.fail("上传失败:" + e.getMessage());
            }
            send(ex, 200, "text/html; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        });
        b.server.createContext(UPLOADS, ex -> {
            byte[] body = files.get(ex.getRequestURI().getPath());
            if (body == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "image/jpeg", body);
            }
        });
    }

    /** x=setpic: stores the multipart part "uploadfile" (an image) and a small copy; answers both paths. */
    private static String upload(Backend b, Map<String, byte[]> files, AtomicInteger fileNo, HttpExchange ex) throws IOException {
        Map<String, String> params = Backend.parse(ex.getRequestURI().getRawQuery());
        if (!"setpic".equals(params.get("x"))) {
            return Backend.fail("未知的命令");
        }
        boolean company = false;
        for (JsonElement e : b.table("companies")) {
            company |= Backend.str(e.getAsJsonObject(), "qiyedaihao").equals(params.get("qiyedaihao"));
        }
        if (!company) {
            return Backend.fail("企业代号错误");
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return Backend.fail("没有上传文件");
        }
        byte[] image = part(Backend.readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), "uploadfile");
        BufferedImage picture = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (picture == null) {
            return Backend.fail("上传的文件不是图片");
        }
        String path = UPLOADS + params.get("qiyedaihao") + "/" + fileNo.incrementAndGet() + ".jpg";
        files.put(path, image);
        files.put(thumbName(path), thumb(picture));
        JsonObject o = Backend.ok();
        o.addProperty("filepath", path);
        o.addProperty("minpic", thumbName(path));
        return o.toString();
    }

    /** The content of the multipart part with the given name, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return null;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"" + name + "\"")) {
                int from = headEnd + blank.length;
                int to = next - 2; // the CRLF before the delimiter
                byte[] out = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, out, 0, out.length);
                return out;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A JPEG copy at most 240 px wide, for the phone's list and its print. */
    private static byte[] thumb(BufferedImage picture) throws IOException {
        int w = Math.min(240, picture.getWidth());
        int h = Math.max(1, picture.getHeight() * w / picture.getWidth());
        BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(picture, 0, 0, w, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(small, "jpg", out);
        return out.toByteArray();
    }

    private static String thumbName(String path) {
        return path.replace(".jpg", "_min.jpg");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String url(Backend b, String path) {
        return path.startsWith("http") || path.isEmpty() ? path : "http://127.0.0.1:" + b.port() + path;
    }

    private static JsonArray pics(JsonObject w) {
        if (!w.has("pics")) {
            w.add("pics", new JsonArray());
        }
        return w.getAsJsonArray("pics");
    }

    /** A waybill that is not voided, by id, goods number or one of its labels (Scanning.labels). */
    static JsonObject find(Backend b, String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (JsonElement e : b.table("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if (!"1".equals(Backend.str(w, "zuofei")) && (Backend.str(w, "id").equals(code) || Backend.str(w, "huohao").equals(code)
                    || Scanning.labels(w).contains(code))) {
                return w;
            }
        }
        return null;
    }

    private static String state(JsonObject w) {
        String qsbz = Backend.str(w, "qsbz");
        return qsbz.equals("1") ? "签收" : qsbz.equals("2") ? "返货" : "未签收";
    }

    /**
     * x=shls: the waybill lists of every list screen, in Waybills' row and page shape. Waybills.matches keeps shenhe,
     * dates, the search field, laiyuan, the creator, sfqs 0/1/4 and paijian; here come the rest (sfqs 2, yiqian, the other
     * persons, the stations, pjccid and the scan lists' filter) and the 签收日期 order.
     */
    private static String list(Backend b, Map<String, String> p) {
        Map<String, String> q = new java.util.LinkedHashMap<>(p);
        // dates come as the pickers write them ("2025-3-4" or "2025-03-04 08:30"); a day covers all of it
        q.put("shrq1", moment(p.getOrDefault("shrq1", ""), false));
        q.put("shrq2", moment(p.getOrDefault("shrq2", ""), true));
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : b.table("waybills")) {
            JsonObject w = e.getAsJsonObject();
            if (Waybills.matches(b, q, w) && matches(b, p, w)) {
                records.add(w);
            }
        }
        String sortKey = "签收日期".equals(p.get("pxzd")) ? "qsriqi" : "riqi";
        Comparator<JsonObject> order = Comparator.comparing((JsonObject r) -> Backend.str(r, sortKey))
                .thenComparing(r -> Integer.parseInt(Backend.str(r, "id")));
        records.sort("asc".equals(p.get("pxlx")) ? order : order.reversed());
        List<JsonObject> rows = new ArrayList<>();
        records.forEach(w -> rows.add(Waybills.row(b, w)));
        JsonObject o = Waybills.page(b, p, rows);
        JsonObject sum = o.getAsJsonObject("sumstr");
        double yunfei = 0;
        double dzyk = 0;
        for (String key : new String[]{"jianshu", "fazhuang", "zhongxie", "zhongzhuang", "daoxie", "xianfu", "tifu", "daishou", "dianfu"}) {
            double total = 0;
            for (JsonObject r : rows) {
                total += Waybills.num(Backend.str(r, key));
            }
            sum.addProperty(key, Waybills.fmt(total));
        }
        for (JsonObject w : records) {
            yunfei += Waybills.num(Backend.str(w, "shkdhejiyunfei"));
            // 到站余款: what the arrival stations have still to collect (totals not yet settled)
            dzyk += "1".equals(Backend.str(w, "daozhanjiesuan")) ? 0 : Waybills.arrivalTotal(w);
        }
        sum.addProperty("yunfei", Waybills.fmt(yunfei));
        sum.addProperty("dzyk", Waybills.fmt(dzyk));
        return o.toString();
    }

    private static boolean matches(Backend b, Map<String, String> p, JsonObject w) {
        String qsbz = Backend.str(w, "qsbz").isEmpty() ? "0" : Backend.str(w, "qsbz");
        // sfqs 2 返货; yiqian=1 done (signed or returned)
        if ("2".equals(p.get("sfqs")) && !qsbz.equals("2") || "1".equals(p.get("yiqian")) && qsbz.equals("0")) {
            return false;
        }
        // pjccid: the waybills 派件-scanned onto that delivery trip.
        if (p.containsKey("pjccid") && scanners(b, w, "派件", p.get("pjccid")).isEmpty()) {
            return false;
        }
        for (String[] station : new String[][]{{"shwd", "shwdcs", "shkdshwdid"}, {"ddwd", "ddwdcs", "shkddzwdid"}}) {
            String id = Backend.str(w, station[2]);
            if (!p.getOrDefault(station[0], "").isEmpty() ? !p.get(station[0]).equals(id)
                    : !p.getOrDefault(station[1], "").isEmpty() && !p.get(station[1]).equals(groupOf(b, id))) {
                return false;
            }
        }
        String zdrlx = p.getOrDefault("zdrlx", "");
        String zdrid = p.getOrDefault("zdrid", "");
        if (!zdrlx.isEmpty() && !zdrlx.equals("收货制单人id") && !zdrid.isEmpty() && !person(b, w, zdrlx).contains(zdrid)) {
            return false;
        }
        // saomiaoleixing/barcodestr: the scan lists' filter, as Scanning keeps the scans.
        return Scanning.matchesScanFilter(b, w, p);
    }

    /**
     * The user ids a person filter (zdrlx) names for a waybill: the one who put it out for delivery (送货制单人, its 派件
     * scanners), its signer (签收制单人) or the scanners of one kind (发装/中卸/中装/到卸扫描员ID).
     */
    private static List<String> person(Backend b, JsonObject w, String zdrlx) {
        List<String> ids = new ArrayList<>();
        if (zdrlx.equals("签收制单人id")) {
            ids.add(Backend.str(w, "qsrenid"));
        } else {
            String kind = zdrlx.equals("送货制单人id") ? "派件" : zdrlx.replace("扫描员ID", "");
            for (String name : scanners(b, w, kind, null)) {
                for (JsonElement u : b.table("users")) {
                    if (Backend.str(u.getAsJsonObject(), "username").equals(name)) {
                        ids.add(Backend.str(u.getAsJsonObject(), "userid"));
                    }
                }
            }
        }
        return ids;
    }

    /** Who scanned a waybill with one kind (on the given trip, or on any when null), from Scanning's scans table. */
    private static List<String> scanners(Backend b, JsonObject w, String kind, String trip) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : b.table("scans")) {
            JsonObject s = e.getAsJsonObject();
            if (Backend.str(s, "tydid").equals(Backend.str(w, "id")) && kind.equals(Backend.str(s, "leixing"))
                    && (trip == null || trip.equals(Backend.str(s, "checi")))) {
                names.add(Backend.str(s, "saomiaoren"));
            }
        }
        return names;
    }

    private static String groupOf(Backend b, String stationId) {
        for (JsonElement e : b.table("stations")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("wdlist")) {
                if (Backend.str(s.getAsJsonObject(), "id").equals(stationId)) {
                    return Backend.str(e.getAsJsonObject(), "fid");
                }
            }
        }
        return "";
    }

    /** A date or date-time bound as "yyyy-MM-dd HH:mm:ss"; a date alone covers the whole day. "" when empty or unreadable. */
    static String moment(String text, boolean end) {
        String[] parts = text.trim().split("\\s+");
        String[] day = parts[0].split("-");
        if (day.length != 3) {
            return "";
        }
        String[] time = parts.length > 1 ? parts[1].split(":") : new String[0];
        String[] fill = end ? new String[]{"23", "59", "59"} : new String[]{"00", "00", "00"};
        StringBuilder s = new StringBuilder(String.format("%s-%02d-%02d", day[0], parseInt(day[1], 0), parseInt(day[2], 0)));
        for (int i = 0; i < 3; i++) {
            s.append(i == 0 ? " " : ":").append(i < time.length ? String.format("%02d", parseInt(time[i], 0)) : fill[i]);
        }
        return s.toString();
    }

    private static int parseInt(String s, int orElse) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return orElse;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
