package com.valleza.indin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server (which can't be had): one request as the app sends it.
 * The Retrofit calls post a form with one field "jsonData" holding a JSON object; the legacy and
 * plugin calls post plain form fields; a few post a JSON body. {@link #param} looks a name up in
 * whichever of these came.
 */
public final class Request {
    public final String path;
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** the files of a multipart upload, by field name */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final JsonObject json;

    Request(URI uri, String contentType, InputStream body) throws IOException {
        String p = uri.getPath() == null ? "/" : uri.getPath();
        // a legacy path named with a leading slash ("/spectator/...") arrives as "//spectator/..."
        this.path = p.replaceAll("/+", "/");
        parseForm(uri.getRawQuery());
        byte[] bytes = readAll(body);
        String text = new String(bytes, StandardCharsets.UTF_8);
        JsonObject parsed = null;
        if (contentType != null && contentType.toLowerCase().contains("json")) {
            parsed = parseObject(text);
        } else if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(bytes, contentType.replaceAll("(?i)^.*boundary=\"?([^\";]+)\"?.*$", "$1"));
        } else {
            parseForm(text);
        }
        if (parsed == null && fields.containsKey("jsonData")) {
            parsed = parseObject(fields.get("jsonData"));
        }
        this.json = parsed != null ? parsed : new JsonObject();
    }

    /** The value sent under this name, in jsonData (or the JSON body) or as a form field. */
    public String param(String name) {
        JsonElement e = json.get(name);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return fields.get(name);
    }

    /** The first of these names that was sent, or null. */
    public String param(String... names) {
        for (String name : names) {
            String v = param(name);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public long longParam(long fallback, String... names) {
        String v = param(names);
        try {
            return v == null || v.isEmpty() ? fallback : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int intParam(int fallback, String... names) {
        return (int) longParam(fallback, names);
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty() || raw.trim().startsWith("{")) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
    }

    /** The parts of a multipart/form-data body: plain fields into {@link #fields}, files into {@link #files}. */
    private void parseMultipart(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so a file's bytes survive the split unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] value = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), value);
            } else {
                fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
