package stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the app's backend (see {@link BackendStub}): one HTTP request as the
 * stand-in reads it, with its query, JSON body, multipart form parts and uploaded spreadsheets.
 */
final class StubRequest {
    /** One multipart form part; filename is null for a plain text field. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String path;
    final byte[] body;
    private final HttpExchange exchange;
    private final Map<String, String> query = new HashMap<>();
    private JSONObject json;
    private List<Part> parts;

    StubRequest(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        this.body = exchange.getRequestBody().readAllBytes();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The query value trimmed, or "" when absent. */
    String q(String name) {
        String v = query.get(name);
        return v == null ? "" : v.trim();
    }

    long qLong(String name, long fallback) {
        try {
            return Long.parseLong(q(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The JSON body; an empty body reads as an empty object. */
    JSONObject json() throws JSONException {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        }
        return json;
    }

    /** The text of the first form part of that name, trimmed, or "" when absent. */
    String part(String name) {
        for (Part p : parts()) {
            if (p.name.equals(name) && p.filename == null) {
                return p.text().trim();
            }
        }
        return "";
    }

    List<Part> files() {
        List<Part> out = new ArrayList<>();
        for (Part p : parts()) {
            if (p.filename != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** Splits a multipart/form-data body at its boundary; bytes pass through ISO-8859-1 unchanged. */
    List<Part> parts() {
        if (parts != null) {
            return parts;
        }
        parts = new ArrayList<>();
        String type = header("Content-Type");
        Matcher m = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (m == null || !m.find()) {
            return parts;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + m.group(1)))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = chunk.substring(0, split);
            String data = chunk.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                parts.add(new Part(name.group(1), file.find() ? file.group(1) : null,
                        data.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        return parts;
    }

    /**
     * Rows of cell texts of an uploaded sheet: the first worksheet of an .xlsx file, or lines of
     * comma, semicolon or tab separated text when the file is not a zip.
     */
    static List<List<String>> readSheet(byte[] file) throws IOException {
        String shared = null;
        String sheet = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                zip.transferTo(out);
                String name = e.getName();
                if (name.equals("xl/sharedStrings.xml")) {
                    shared = out.toString(StandardCharsets.UTF_8);
                } else if (name.startsWith("xl/worksheets/sheet") && (sheet == null || name.endsWith("sheet1.xml"))) {
                    sheet = out.toString(StandardCharsets.UTF_8);
                }
            }
        }
        List<List<String>> rows = new ArrayList<>();
        if (sheet == null) {
            for (String line : new String(file, StandardCharsets.UTF_8).split("\r?\n")) {
                rows.add(List.of(line.split("[,;\t]")));
            }
            return rows;
        }
        List<String> strings = new ArrayList<>();
        if (shared != null) {
            Matcher si = Pattern.compile("<si>(.*?)</si>", Pattern.DOTALL).matcher(shared);
            while (si.find()) {
                strings.add(texts(si.group(1)));
            }
        }
        Matcher row = Pattern.compile("<row[^>]*>(.*?)</row>", Pattern.DOTALL).matcher(sheet);
        Pattern cell = Pattern.compile("<c([^>]*?)(?:/>|>(.*?)</c>)", Pattern.DOTALL);
        Pattern value = Pattern.compile("<v>(.*?)</v>", Pattern.DOTALL);
        while (row.find()) {
            List<String> cells = new ArrayList<>();
            Matcher c = cell.matcher(row.group(1));
            while (c.find()) {
                String attrs = c.group(1);
                String inner = c.group(2) == null ? "" : c.group(2);
                Matcher v = value.matcher(inner);
                String text = v.find() ? unescape(v.group(1)) : "";
                if (attrs.contains("t=\"s\"") && !text.isEmpty()) {
                    text = strings.get(Integer.parseInt(text.trim()));
                } else if (attrs.contains("t=\"inlineStr\"")) {
                    text = texts(inner);
                }
                cells.add(text);
            }
            rows.add(cells);
        }
        return rows;
    }

    private static String texts(String xml) {
        StringBuilder sb = new StringBuilder();
        Matcher t = Pattern.compile("<t[^>]*>(.*?)</t>", Pattern.DOTALL).matcher(xml);
        while (t.find()) {
            sb.append(unescape(t.group(1)));
        }
        return sb.toString();
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
