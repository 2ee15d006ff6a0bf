// Stand-in for the app's backend: its in-memory tables (seeded from seed.json) and stored objects.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Every table is a list of JSON rows with a numeric "id"; relations are plain *_id fields.
 * Seed strings naming "seed/....png|jpg" get a generated picture in the object store so that
 * image URLs built from Constant.CDN resolve (stored under uploads/).
 */
class Db {
    private static final Gson GSON = new Gson();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Long> seq = new HashMap<>();
    final Map<String, Blob> objects = new HashMap<>();

    static class Blob {
        final byte[] data;
        final String type;

        Blob(byte[] data, String type) {
            this.data = data;
            this.type = type == null ? "application/octet-stream" : type;
        }

        /** The OSS "image/info" answer, read from the stored bytes. */
        JsonObject imageInfo() throws IOException {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) throw new BackendServer.Fail(400, "not an image");
            return obj("FileSize", obj("value", String.valueOf(data.length)),
                    "Format", obj("value", type.replace("image/", "")),
                    "ImageHeight", obj("value", String.valueOf(img.getHeight())),
                    "ImageWidth", obj("value", String.valueOf(img.getWidth())));
        }
    }

    Db(JsonObject seed) {
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            if (!t.getValue().isJsonArray()) continue;
            List<JsonObject> rows = t(t.getKey());
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                rows.add(row);
                if (row.has("id")) seq.merge(t.getKey(), row.get("id").getAsLong(), Math::max);
            }
        }
        seedImages(seed);
    }

    private void seedImages(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) seedImages(f.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) seedImages(x);
        else if (e.isJsonPrimitive() && e.getAsString().matches("seed/.+\\.(png|jpg)") && !objects.containsKey("uploads/" + e.getAsString())) {
            String key = "uploads/" + e.getAsString();
            BufferedImage img = new BufferedImage(360, 240, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, key.endsWith("png") ? "png" : "jpg", out);
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            putObject(key, out.toByteArray(), key.endsWith("png") ? "image/png" : "image/jpeg");
        }
    }

    void putObject(String key, byte[] data, String type) {
        if (type == null || type.startsWith("application/octet")) {
            String k = key.toLowerCase();
            type = k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg"
                    : k.endsWith(".mp4") ? "video/mp4" : k.endsWith(".gif") ? "image/gif" : type;
        }
        objects.put(key, new Blob(data, type));
    }

    // ---- rows ----

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table)) if (p.test(o)) return o;
        return null;
    }

    JsonObject get(String table, long id) {
        return first(table, o -> o.has("id") && o.get("id").getAsLong() == id);
    }

    /** Like get, but a missing row answers 404 with this message. */
    JsonObject need(String table, long id, String what) {
        JsonObject o = get(table, id);
        if (o == null) throw new BackendServer.Fail(404, what + "不存在");
        return o;
    }

    int count(String table, Predicate<JsonObject> p) {
        return where(table, p).size();
    }

    /** Appends the row, giving it the next id and a created_at when it has none. */
    JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", seq.merge(table, 1L, Long::sum));
        if (!row.has("created_at")) row.addProperty("created_at", now());
        t(table).add(row);
        return row;
    }

    int remove(String table, Predicate<JsonObject> p) {
        int before = t(table).size();
        t(table).removeIf(p);
        return before - t(table).size();
    }

    static Predicate<JsonObject> eq(String k, Object v) {
        return o -> o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsString().equals(String.valueOf(v));
    }

    static Predicate<JsonObject> eq(String k, Object v, String k2, Object v2) {
        return eq(k, v).and(eq(k2, v2));
    }

    // ---- values ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "yyyy-MM-dd" n days after the given day. */
    static String plusDays(String day, int n) {
        return java.time.LocalDate.parse(day).plusDays(n).toString();
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    static long l(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsLong();
    }

    static double d(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    /** Money rounded to cents. */
    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** {k1: v1, k2: v2, ...} */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject o) -> String.valueOf(s(o, "created_at"))).thenComparing(o -> l(o, "id")).reversed();
    }
}
