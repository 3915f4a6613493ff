package com.mitedex.server;

import com.mitedex.server.Store.Baby;
import com.mitedex.server.Store.Task;
import com.mitedex.server.Store.Upload;
import com.mitedex.server.Store.User;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The Qiniu form upload (POST /), stored pictures (/pic/<key>) and the web pages (/webapp/<page>). */
final class Web {

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name, filename, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    // ------------------------------------------------------------------ Qiniu

    /**
     * The form upload of qiniu-android-sdk 7.3.15 (FormUploader): multipart fields "token", "key" (when given),
     * optional "crc32" and "x:..." params, and the file as "file". It needs a 200 with a JSON body (Content-Type
     * exactly application/json) or an X-Reqid header; a non-200 JSON body's "error" becomes the failure text.
     */
    static void qiniuUpload(StubServer srv, HttpExchange ex, byte[] body) throws Exception {
        Store st = srv.store();
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(st.random.nextLong()));
        Map<String, Part> form = new TreeMap<>();
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype != null && ctype.startsWith("multipart/")) for (Part p : parseMultipart(ctype, body)) form.put(p.name, p);
        Part token = form.get("token"), file = form.get("file"), key = form.get("key");
        String answer;
        int status;
        // A token passes only by being exactly one of the strings in st.uploadTokens; this stub
        // never decodes a token or checks a signature, bucket scope or deadline, unlike Qiniu,
        // which verifies the token's signature and its upload policy before it accepts the file.
        if (token == null || !st.uploadTokens.contains(token.text())) {
            status = 401;
            answer = StubServer.json("error", "bad token");
        } else if (file == null) {
            status = 400;
            answer = StubServer.json("error", "file not specified");
        } else {
            // The returned hash is the lowercase hex SHA-1 of the file bytes, unlike Qiniu, whose
            // returned hash is its own etag (a URL-safe Base64 string built from SHA-1 digests of
            // the file's blocks), so a client that compares it with a locally computed Qiniu etag
            // will not find a match; the same hex string also becomes the key when no "key" field
            // is sent.
            String hash = sha1(file.data);
            Upload u = store(st, key == null ? hash : key.text(), file);
            status = 200;
            answer = StubServer.json("hash", hash, "key", u.key);
        }
        System.out.println("[stub] qiniu upload -> " + status + " " + answer);
        StubServer.send(ex, status, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    static Upload store(Store st, String key, Part file) {
        Upload u = new Upload();
        u.key = key;
        u.data = file.data;
        String guessed = URLConnection.guessContentTypeFromName(key);
        u.contentType = file.contentType != null && file.contentType.startsWith("image/") ? file.contentType
                : guessed != null ? guessed : "image/jpeg";
        st.uploads.put(key, u);
        return u;
    }

    /** An uploaded file; a catalogue picture ("catalogue/...") is drawn as a plain coloured square. */
    static void picture(StubServer srv, HttpExchange ex, String key) throws IOException {
        Upload u = srv.store().uploads.get(key);
        if (u != null) {
            StubServer.send(ex, 200, u.contentType, u.data);
        } else if (key.startsWith("catalogue/")) {
            BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
            g.fillRect(0, 0, 120, 90);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            StubServer.send(ex, 200, "image/png", out.toByteArray());
        } else {
            StubServer.send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        }
    }

    static List<Part> parseMultipart(String ctype, byte[] body) {
        List<Part> parts = new ArrayList<>();
        int b = ctype.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = ctype.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int end = next - 2; // the CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String name) {
        int i = line.indexOf("; " + name + "=\"");
        if (i < 0) i = line.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = line.indexOf('"', i) + 1;
        return line.substring(from, line.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) b.append(String.format("%02x", x));
        return b.toString();
    }

    // ------------------------------------------------------------------ web pages

    /** statistics?token, accompany?token, details?token&id, share?code, Service, Privacy, Invited. */
    static String page(StubServer srv, String page, Map<String, String> q) {
        Store st = srv.store();
        User u = q.get("token") == null ? null : st.userByToken(q.get("token"));
        switch (page) {
            case "statistics": {
                if (u == null) return html("学习统计", "<p>请先登录</p>");
                Baby b = st.babies.get(u.currentBaby);
                if (b == null) return html("学习统计", "<p>暂无宝宝</p>");
                return html("学习统计", "<p>" + esc(b.name) + "的学习记录</p>" + table(st, b.id, -1));
            }
            case "accompany": {
                if (u == null) return html("陪伴统计", "<p>请先登录</p>");
                StringBuilder sb = new StringBuilder();
                for (Baby b : st.babiesOf(u)) sb.append("<h2>").append(esc(b.name)).append("</h2>").append(table(st, b.id, u.id));
                return html("陪伴统计", sb.length() == 0 ? "<p>暂无宝宝</p>" : sb.toString());
            }
            case "details": {
                Store.News n = null;
                try {
                    n = FoundRoutes.news(st, Integer.parseInt(q.getOrDefault("id", "")));
                } catch (NumberFormatException ignored) {
                }
                if (n == null) return html("资讯详情", "<p>资讯不存在</p>");
                if (u != null && "1".equals(q.get("collect")) && !FoundRoutes.collected(st, u, 1, n.id)) FoundRoutes.collect(st, u, 1, n.id);
                String collect = u == null ? "" : FoundRoutes.collected(st, u, 1, n.id) ? "<p>已收藏</p>"
                        : "<p><a id=\"collect\" href=\"details?token=" + esc(q.get("token")) + "&id=" + n.id + "&collect=1\">收藏</a></p>";
                return html(n.title, "<p>" + esc(n.add_time) + "</p><p>" + esc(n.text) + "</p>" + collect);
            }
            case "share": {
                Baby b = null;
                for (Baby x : st.babies.values()) if (x.code.equals(q.get("code"))) b = x;
                if (b == null) return html("邀请", "<p>宝宝码不存在</p>");
                return html("邀请您一起记录" + b.name + "的成长", "<p>下载应用后在“关联宝宝”中输入宝宝码：<b>" + esc(b.code) + "</b></p>");
            }
            default: {
                Store.Page p = st.catalogue.pages.get(page);
                return p == null ? html("页面不存在", "<p>页面不存在</p>") : html(p.title, "<p>" + esc(p.text) + "</p>");
            }
        }
    }

    /** Finished tasks and minutes by subject for a baby (supervisor -1: any). */
    private static String table(Store st, int babyId, int supervisor) {
        Map<String, int[]> bySubject = new TreeMap<>();
        int count = 0, minutes = 0;
        for (Task t : st.tasks.values()) {
            if (t.babyId != babyId || t.status != 1 || (supervisor != -1 && t.supervisionId != supervisor)) continue;
            int[] row = bySubject.computeIfAbsent(t.categoryName + " / " + t.subjectName, k -> new int[2]);
            row[0]++;
            row[1] += Store.taskMinutes(t);
            count++;
            minutes += Store.taskMinutes(t);
        }
        StringBuilder sb = new StringBuilder("<p>完成任务 <b id=\"count\">" + count + "</b> 个，共 <b id=\"minutes\">" + minutes + "</b> 分钟</p>");
        sb.append("<table><tr><th>科目</th><th>任务</th><th>分钟</th></tr>");
        bySubject.forEach((k, v) -> sb.append("<tr><td>").append(esc(k)).append("</td><td>").append(v[0]).append("</td><td>").append(v[1]).append("</td></tr>"));
        return sb.append("</table>").toString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
