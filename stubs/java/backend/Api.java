// Stand-in for the app's backend: what the area handlers share (envelope, paging, views of users, stores, goods).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Db.b;
import static backend.Db.d;
import static backend.Db.eq;
import static backend.Db.l;
import static backend.Db.obj;
import static backend.Db.s;

abstract class Api {
    static final int PER_PAGE = 10;
    final BackendServer srv;
    final Db db;

    Api(BackendServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    void on(String method, String path, BackendServer.Route r) {
        srv.on(method, path, r);
    }

    static JsonObject ok(Object data) {
        return obj("status", 200, "message", "success", "data", data);
    }

    static JsonObject ok() {
        return obj("status", 200, "message", "success");
    }

    static BackendServer.Fail fail(int code, String message) {
        return new BackendServer.Fail(code, message);
    }

    /** One page (1-based, PER_PAGE rows) when "page" is sent, else everything. */
    static <T> List<T> page(List<T> rows, BackendServer.Req r) {
        if (r.p("page") == null) return rows;
        int page = Math.max(1, r.i("page", 1)), per = r.i("per_page", PER_PAGE);
        int from = Math.min(rows.size(), (page - 1) * per);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + per)));
    }

    /** A Laravel-style page object: {current_page, per_page, total, data}. */
    static JsonObject paged(List<?> rows, BackendServer.Req r) {
        return obj("current_page", Math.max(1, r.i("page", 1)), "per_page", r.i("per_page", PER_PAGE),
                "total", rows.size(), "data", page(rows, r));
    }

    /** Full address of a stored object, for fields the app loads without Constant.CDN. */
    String cdn(String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? key : srv.url() + "/" + BackendServer.BUCKET + "/uploads/" + key;
    }

    static long viewer(BackendServer.Req r) {
        return r.user == null ? 0 : l(r.user, "id");
    }

    static boolean isVip(JsonObject u) {
        String until = s(u, "vip_until");
        return until != null && until.compareTo(Db.now()) > 0;
    }

    // ---- relations ----

    boolean follows(long follower, long followed) {
        return db.first("follows", eq("follower_id", follower, "followed_id", followed)) != null;
    }

    boolean liked(long uid, String type, long id) {
        return uid != 0 && db.first("likes", eq("user_id", uid, "type", type).and(eq("target_id", id))) != null;
    }

    int likes(String type, long id) {
        return db.count("likes", eq("type", type, "target_id", id));
    }

    boolean collected(long uid, String type, long id) {
        return uid != 0 && db.first("collections", eq("user_id", uid, "type", type).and(eq("collect_id", id))) != null;
    }

    int collects(String type, long id) {
        return db.count("collections", eq("type", type, "collect_id", id));
    }

    int comments(String type, long id) {
        return db.count("comments", eq("type", type, "target_id", id));
    }

    /** Who wrote a liked / commented thing. */
    long author(String type, long id) {
        switch (type) {
            case "DYNAMIC":
                return l(db.get("dynamics", id), "user_id");
            case "EXP":
                return l(db.get("experiences", id), "user_id");
            case "ARTICLE":
                return l(db.get("articles", id), "author_id");
            default:
                return l(db.get("comments", id), "user_id");
        }
    }

    /** A like counts once per user: true when it changed something. */
    boolean like(long uid, String type, long id, boolean on) {
        boolean had = liked(uid, type, id);
        if (on && !had) {
            db.add("likes", obj("user_id", uid, "type", type, "target_id", id));
            JsonObject c = type.equals("COMMENT") ? db.get("comments", id) : null;
            notify(author(type, id), uid, "LIKE", type, c == null ? type : s(c, "type"), c == null ? id : l(c, "target_id"), c == null ? 0 : id);
        }
        if (!on && had) db.remove("likes", eq("user_id", uid, "type", type).and(eq("target_id", id)));
        return on != had;
    }

    /**
     * A message for the receiver (none for one's own actions): kind (LIKE, COLLECT, FOLLOW, EXP_CMT,
     * REPLY, GIVE), what was acted on, and the post (refer) it belongs to.
     */
    void notify(long to, long from, String kind, String target, String referType, long referId, long commentId) {
        if (to == 0 || to == from) return;
        db.add("messages", obj("user_id", to, "kind", kind, "actor_id", from, "target", target, "refer_type", referType,
                "refer_id", referId, "comment_id", commentId, "is_read", false));
    }

    /** Which message list a row belongs to (null: listed nowhere). */
    static String category(JsonObject m) {
        String kind = s(m, "kind"), refer = s(m, "refer_type");
        if ("SYSTEM".equals(kind) || "ORDER".equals(kind) || "FOLLOW".equals(kind)) return kind;
        if (("EXP_CMT".equals(kind) || "REPLY".equals(kind)) && ("EXP".equals(refer) || "ARTICLE".equals(refer))) return "COMMENT";
        if (("LIKE".equals(kind) || "COLLECT".equals(kind)) && "EXP".equals(refer)) return "FAVOR";
        return null;
    }

    private static final String[][] COLLECTABLE = {{"GOODS", "goods"}, {"STORE", "stores"}, {"ARTICLE", "articles"},
            {"EXP", "experiences"}, {"DYNAMIC", "dynamics"}};

    /** Adds or removes a collection; true when something changed. */
    boolean collect(long uid, String type, long id, boolean on) {
        String table = null;
        for (String[] t : COLLECTABLE) if (t[0].equals(type)) table = t[1];
        if (table == null) throw fail(422, "收藏类型错误");
        if (on) db.need(table, id, "收藏对象");
        boolean had = collected(uid, type, id);
        if (on && !had) {
            db.add("collections", obj("user_id", uid, "type", type, "collect_id", id));
            if (type.equals("EXP") || type.equals("ARTICLE") || type.equals("DYNAMIC")) notify(author(type, id), uid, "COLLECT", type, type, id, 0);
        }
        if (!on && had) db.remove("collections", eq("user_id", uid, "type", type).and(eq("collect_id", id)));
        return on != had;
    }

    int usableCoupons(long uid) {
        int n = 0;
        for (JsonObject uc : db.where("user_coupons", eq("user_id", uid))) {
            JsonObject c = db.get("coupons", l(uc, "coupon_id"));
            if (s(uc, "order_no") == null && c != null && s(c, "end_time").compareTo(Db.now().substring(0, 10)) >= 0) n++;
        }
        return n;
    }

    // ---- views ----

    /** AddressModel.Data: the row plus its region names. */
    JsonObject addressView(JsonObject a) {
        List<String> names = new ArrayList<>();
        for (String k : new String[]{"pid", "cid", "aid"}) {
            String id = s(a, k);
            if (id == null || id.isEmpty()) continue;
            JsonObject region = db.first("regions", eq("id", id));
            names.add(region == null ? id : s(region, "name"));
        }
        JsonObject v = a.deepCopy();
        v.addProperty("region", String.join(" ", names));
        return v;
    }


    static JsonObject brief(JsonObject u) {
        return u == null ? null : obj("id", l(u, "id"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"));
    }

    /** UserInfoModel.Data, as seen by viewer (0 = nobody). */
    JsonObject userView(JsonObject u, long viewer) {
        long id = l(u, "id");
        int received = 0, commented = 0;
        for (JsonObject like : db.t("likes")) if (author(s(like, "type"), l(like, "target_id")) == id) received++;
        for (JsonObject c : db.t("comments")) if (l(c, "user_id") != id && author(s(c, "type"), l(c, "target_id")) == id) commented++;
        JsonArray adverts = new JsonArray();
        for (JsonObject a : db.t("adverts")) adverts.add(obj("cover", cdn(s(a, "cover")), "content", s(a, "content")));
        String until = s(u, "vip_until");
        return obj("id", id, "nickname", s(u, "nickname"), "avatar", s(u, "avatar"), "gender", s(u, "gender"),
                "birthday", s(u, "birthday"), "motto", s(u, "motto"), "phone", viewer == id ? s(u, "phone") : null,
                "gold", String.valueOf(l(u, "gold")),
                "share_count", String.valueOf(db.count("experiences", eq("user_id", id, "status", "PASSED"))),
                "vip_card", until == null ? null : until.substring(0, 16),
                "coupon", String.valueOf(usableCoupons(id)),
                "unread_msg", String.valueOf(db.count("messages", eq("user_id", id).and(o -> !b(o, "is_read") && category(o) != null))),
                "advert", adverts,
                "is_followed", viewer != 0 && follows(viewer, id), "is_vip", isVip(u),
                "is_new_user", Db.strings(u, "tags").isEmpty(), "is_reg_user", true,
                "vip_url", srv.url() + "/h5/vip",
                "fans_count", db.count("follows", eq("followed_id", id)),
                "follow_count", db.count("follows", eq("follower_id", id)),
                "favorite_count", db.count("collections", eq("user_id", id)),
                "liked_count", received, "zan_count", received, "comment_count", commented);
    }

    /** ShopInfoModel.Data */
    JsonObject storeView(JsonObject st, long viewer) {
        long id = l(st, "id");
        int sold = 0;
        for (JsonObject g : db.where("goods", eq("store_id", id))) sold += l(g, "sale_count");
        return obj("id", id, "logo", s(st, "logo"), "name", s(st, "name"), "desc", s(st, "desc"), "phone", s(st, "phone"),
                "sale_count", sold, "collect", collects("STORE", id), "is_collected", collected(viewer, "STORE", id));
    }

    static int inventory(JsonObject g) {
        int n = 0;
        for (JsonElement k : g.getAsJsonArray("sku")) n += l(k.getAsJsonObject(), "inventory");
        return n;
    }

    /** DRAFT stays, a goods with nothing left is SOLDOUT, else NORMAL. */
    static String status(JsonObject g) {
        return "DRAFT".equals(s(g, "status")) ? "DRAFT" : inventory(g) == 0 ? "SOLDOUT" : "NORMAL";
    }

    JsonObject sku(JsonObject g, long skuId) {
        for (JsonElement k : g.getAsJsonArray("sku")) if (l(k.getAsJsonObject(), "id") == skuId) return k.getAsJsonObject();
        return null;
    }

    /** The spec values a SKU stands for, e.g. ["灰色", "1.8m"]. */
    static List<String> specValues(JsonObject g, JsonObject sku) {
        List<String> out = new ArrayList<>();
        JsonArray dims = g.getAsJsonArray("sku_values"), specs = sku.getAsJsonArray("specs");
        for (int i = 0; i < specs.size(); i++) out.add(dims.get(i).getAsJsonObject().getAsJsonArray("values").get(specs.get(i).getAsInt()).getAsString());
        return out;
    }

    static String skuName(JsonObject g, JsonObject sku) {
        return sku == null ? "" : String.join(" ", specValues(g, sku));
    }

    /** ProductDetailModel.Data of a catalogue goods. */
    JsonObject goodsView(JsonObject g, long viewer) {
        long id = l(g, "id");
        JsonArray skus = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("sku")) {
            JsonObject k = e.getAsJsonObject();
            skus.add(obj("id", l(k, "id"), "sku_name", skuName(g, k), "price", d(k, "price"), "inventory", l(k, "inventory"),
                    "specs", k.get("specs"), "spec_values", specValues(g, k), "has_spec", k.getAsJsonArray("specs").size() > 0));
        }
        JsonObject lim = g.has("limited") ? g.getAsJsonObject("limited") : null;
        return obj("id", id, "goods_id", id, "name", s(g, "name"), "status", status(g), "category_id", l(g, "category_id"),
                "type", lim == null ? "NORMAL" : "LIMITED", "price", d(g, "price"), "vip_price", s(g, "vip_price"),
                "limited_goods", lim == null ? null : obj("limit", l(lim, "limit"), "price", s(lim, "price"),
                        "time", Math.max(0, secondsUntil(s(lim, "end_at")))),
                "is_collected", collected(viewer, "GOODS", id), "banner_imgs", g.get("banner_imgs"), "info_imgs", g.get("info_imgs"),
                "sku", skus, "sku_values", g.get("sku_values"), "inventory", inventory(g), "sale_count", l(g, "sale_count"),
                "store", storeView(db.get("stores", l(g, "store_id")), viewer), "created_at", s(g, "created_at"));
    }

    /** ArticleDetailModel.Data */
    JsonObject articleView(JsonObject a, long viewer) {
        long id = l(a, "id"), author = l(a, "author_id");
        JsonObject g = db.get("goods", l(a, "goods_id"));
        return obj("id", id, "category_id", l(a, "category_id"), "title", s(a, "title"), "goods_id", s(a, "goods_id"),
                "like", likes("ARTICLE", id), "view", l(a, "view"), "cover", s(a, "cover"), "label", s(a, "label"),
                "is_followed", viewer != 0 && follows(viewer, author), "collect", collects("ARTICLE", id),
                "is_collected", collected(viewer, "ARTICLE", id), "is_liked", liked(viewer, "ARTICLE", id),
                "publisher", s(db.get("users", author), "nickname"), "author_id", String.valueOf(author),
                "content", s(a, "content"), "created_at", s(a, "created_at"), "goods", g == null ? null : goodsView(g, viewer));
    }

    /** The share code that credits a user for sales of a goods. */
    static String aff(long uid, long goodsId) {
        return "A" + uid + "G" + goodsId;
    }

    /** DiscoverDetailModel.Data (also DisCoverModel's list rows). */
    JsonObject expView(JsonObject e, long viewer) {
        long id = l(e, "id"), author = l(e, "user_id");
        JsonObject g = db.get("goods", l(e, "goods_id"));
        return obj("id", id, "goods_id", s(e, "goods_id"), "title", s(e, "title"), "content", s(e, "content"), "user_id", author,
                "like", likes("EXP", id), "collect", collects("EXP", id), "view", l(e, "view"), "comment", comments("EXP", id),
                "is_liked", liked(viewer, "EXP", id), "is_collected", collected(viewer, "EXP", id),
                "is_followed", viewer != 0 && follows(viewer, author), "aff", aff(author, l(e, "goods_id")),
                "status", s(e, "status"), "user", brief(db.get("users", author)), "media", e.get("media"),
                "created_at", s(e, "created_at"), "goods", g == null ? null : goodsView(g, viewer));
    }

    static long secondsUntil(String time) {
        try {
            return (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - System.currentTimeMillis()) / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
