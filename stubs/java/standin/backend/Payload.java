/*
 * Picks the encoding by Content-Type. Multipart bodies are cut at the boundary into text fields
 * and file parts, and form bodies are URL-decoded into string fields. Any other body must be empty
 * or one JSON object, or the request gets a 400. Every field lands in one JsonObject, so the typed
 * getters read a JSON number and a form string like "12" alike.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parameters of one request, whatever its encoding: the members of a JSON object body, the
 * fields of a form-encoded body, or the parts of a multipart body (text parts as fields, file
 * parts in {@link #files}).
 */
final class Payload {

    /** One uploaded file of a multipart body. */
    static final class FilePart {
        final String filename;
        final String contentType;
        final byte[] data;

        FilePart(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Gson GSON = new Gson();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern DISPOSITION_PARAM = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    final JsonObject fields;
    final Map<String, FilePart> files = new LinkedHashMap<>();

    private Payload(JsonObject fields) {
        this.fields = fields;
    }

    static Payload parse(String contentType, byte[] body) {
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) return multipart(contentType, body);
        if (type.startsWith("application/x-www-form-urlencoded")) return form(new String(body, StandardCharsets.UTF_8));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new Payload(new JsonObject());
        try {
            JsonElement json = GSON.fromJson(text, JsonElement.class);
            if (json != null && json.isJsonObject()) return new Payload(json.getAsJsonObject());
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw ApiException.badRequest("The body must be a JSON object");
    }

    private static Payload form(String body) {
        JsonObject fields = new JsonObject();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.addProperty(key, value);
        }
        return new Payload(fields);
    }

    private static Payload multipart(String contentType, byte[] body) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw ApiException.badRequest("Multipart body without boundary");
        String boundary = m.group(1) != null ? m.group(1) : m.group(2);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Payload payload = new Payload(new JsonObject());

        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int end = indexOf(body, nextDelimiter, start);
            int split = indexOf(body, headerEnd, start);
            if (end < 0 || split < 0 || split > end) throw ApiException.badRequest("Malformed multipart body");
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, split + headerEnd.length, end);
            payload.addPart(headers, content);
            // Skips the CRLF that nextDelimiter begins with, so pos lands on the next
            // "--boundary".
            pos = end + 2;
        }
        return payload;
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                Matcher p = DISPOSITION_PARAM.matcher(line);
                while (p.find()) {
                    if (p.group(1).equals("name")) name = p.group(2);
                    else filename = p.group(2);
                }
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) return;
        if (filename != null) files.put(name, new FilePart(filename, type, content));
        else fields.addProperty(name, new String(content, StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- typed access -------------------------------------------------------------------------

    boolean has(String key) {
        JsonElement e = fields.get(key);
        return e != null && !e.isJsonNull();
    }

    /** A required integer: a JSON number or a numeric string (form fields), e.g. 12, 12.0 or "12". */
    int getInt(String key) {
        Integer value = optInt(key);
        if (value == null) throw ApiException.badRequest("Missing " + key);
        return value;
    }

    Integer optInt(String key) {
        if (!has(key)) return null;
        JsonElement e = fields.get(key);
        try {
            if (!e.isJsonPrimitive()) throw new NumberFormatException();
            double d = Double.parseDouble(e.getAsString().trim());
            // Refuses fractions and values beyond int range: 12.0 gives 12, while 12.5 and 3e9
            // give a 400.
            if (d != Math.rint(d) || Math.abs(d) > Integer.MAX_VALUE) throw new NumberFormatException();
            return (int) d;
        } catch (NumberFormatException ex) {
            throw ApiException.badRequest(key + " must be an integer");
        }
    }

    Long optLong(String key) {
        if (!has(key)) return null;
        JsonElement e = fields.get(key);
        try {
            if (!e.isJsonPrimitive()) throw new NumberFormatException();
            // The cast drops any fraction, so 1.9 gives 1, where optInt would refuse it.
            return (long) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            throw ApiException.badRequest(key + " must be a number");
        }
    }

    /** A string value; numbers and booleans are given as their text, objects and arrays refused. */
    String optString(String key) {
        if (!has(key)) return null;
        JsonElement e = fields.get(key);
        if (!(e instanceof JsonPrimitive)) throw ApiException.badRequest(key + " must be a string");
        return e.getAsString();
    }

    String getString(String key) {
        String value = optString(key);
        if (value == null || value.trim().isEmpty()) throw ApiException.badRequest("Missing " + key);
        return value.trim();
    }
}
