// Stand-in for the app's backend: catalogue, cart, coupons, orders and prepay (ShopDataSource).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Db.d;
import static backend.Db.eq;
import static backend.Db.l;
import static backend.Db.money;
import static backend.Db.obj;
import static backend.Db.s;

class ShopApi extends Api {
    static final List<String> OPEN_AFTERSALE = Arrays.asList("REQUEST", "AGREED", "SHIPPING", "RECEIVED", "PROCESSING");
    /** Gold coins per yuan when gold pays part of an order (at most 10% of it). */
    static final int GOLD_PER_YUAN = 500;

    ShopApi(BackendServer srv) {
        super(srv);
        catalogue();
        cart();
        coupons();
        orders();
        prepay();
    }

    // ---- catalogue ----

    private JsonObject cell(JsonObject g) {
        return obj("id", l(g, "id"), "name", s(g, "name"), "price", d(g, "price"), "banner_imgs", g.get("banner_imgs"));
    }

    /** "asc" / "desc" sort by price; anything else by sales. */
    private static void sort(List<JsonObject> rows, String price) {
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> d(g, "price"));
        if ("asc".equalsIgnoreCase(price)) rows.sort(byPrice);
        else if ("desc".equalsIgnoreCase(price)) rows.sort(byPrice.reversed());
        else rows.sort(Comparator.comparing((JsonObject g) -> -l(g, "sale_count")));
    }

    private List<JsonObject> listed(java.util.function.Predicate<JsonObject> p) {
        return db.where("goods", p.and(g -> !"DRAFT".equals(s(g, "status"))));
    }

    private void catalogue() {
        on("GET", "/v1/mall/goods/info", r -> ok(goodsView(db.need("goods", r.id("id"), "商品"), viewer(r))));
        on("GET", "/v1/mall/goods", r -> {
            if (r.p("category_id") != null) {
                JsonObject c = db.need("categories", r.id("category_id"), "分类");
                List<JsonObject> rows = listed(eq("category_id", l(c, "id")));
                sort(rows, r.p("price"));
                JsonArray list = new JsonArray();
                for (JsonObject g : page(rows, r)) list.add(cell(g));
                return ok(obj("banner", cdn(s(c, "banner")), "name", s(c, "name"), "list", list));
            }
            String kw = r.p("keywords", "").trim().toLowerCase();
            List<JsonObject> rows = listed(g -> {
                JsonObject st = db.get("stores", l(g, "store_id")), c = db.get("categories", l(g, "category_id"));
                return (s(g, "name") + " " + s(st, "name") + " " + s(c, "name")).toLowerCase().contains(kw);
            });
            sort(rows, r.p("price"));
            JsonArray out = new JsonArray();
            for (JsonObject g : page(rows, r)) out.add(cell(g));
            return ok(out);
        });
        on("GET", "/v1/store/info", r -> ok(storeView(db.need("stores", r.id("id"), "店铺"), viewer(r))));
        on("GET", "/v1/store/goods", r -> {
            List<JsonObject> rows = listed(eq("store_id", l(db.need("stores", r.id("id"), "店铺"), "id")));
            sort(rows, r.p("price"));
            JsonArray out = new JsonArray();
            for (JsonObject g : page(rows, r)) out.add(cell(g));
            return ok(out);
        });
        on("GET", "/v1/index/mallhome", r -> {
            JsonArray floors = new JsonArray(), banner = new JsonArray(), classes = new JsonArray(), events = new JsonArray();
            for (JsonObject a : db.t("adverts"))
                banner.add(obj("name", "", "cover", cdn(s(a, "cover")), "content", s(a, "content"), "price", ""));
            floors.add(obj("title", "楼层1 轮播", "child", banner));
            for (JsonObject c : db.t("categories"))
                classes.add(obj("name", s(c, "name"), "cover", cdn(s(c, "cover")), "content", s(c, "id"), "price", ""));
            floors.add(obj("title", "楼层2 分类", "child", classes));
            for (JsonObject e : db.t("events")) {
                JsonObject g = db.get("goods", l(e, "goods_id"));
                long left = g != null && g.has("limited") ? Math.max(0, secondsUntil(s(g.getAsJsonObject("limited"), "end_at"))) : 0;
                events.add(obj("name", s(e, "title"), "title", s(e, "title"), "cover", cdn(s(e, "cover")),
                        "content", srv.url() + s(e, "path"), "price", String.valueOf(left)));
            }
            floors.add(obj("title", "楼层8 活动", "child", events));
            for (JsonObject c : db.t("categories")) {
                List<JsonObject> rows = listed(eq("category_id", l(c, "id")));
                if (rows.size() < 3) continue;
                sort(rows, null);
                JsonArray child = new JsonArray();
                child.add(obj("name", s(c, "name"), "cover", cdn(s(c, "banner")), "content", s(c, "id"), "price", ""));
                for (JsonObject g : rows.subList(0, 3))
                    child.add(obj("name", s(g, "name"), "cover", cdn(Db.strings(g, "banner_imgs").get(0)), "content", s(g, "id"),
                            "price", "￥" + UserApi.fmt(d(g, "price"))));
                floors.add(obj("title", s(c, "name"), "child", child));
            }
            return ok(floors);
        });
    }

    // ---- cart ----

    private JsonObject ownCart(long uid, String id) {
        JsonObject c = db.get("carts", Long.parseLong(id.trim()));
        if (c == null || l(c, "user_id") != uid) throw fail(404, "购物车商品不存在");
        return c;
    }

    /** Checks a count of a SKU against stock and the per-person limit. */
    private void checkCount(JsonObject g, JsonObject sku, long count) {
        if (count < 1) throw fail(422, "数量至少为1");
        if (count > l(sku, "inventory")) throw fail(422, "库存不足");
        if (g.has("limited") && count > l(g.getAsJsonObject("limited"), "limit"))
            throw fail(422, "每人限购" + l(g.getAsJsonObject("limited"), "limit") + "件");
    }

    private JsonObject goodsSku(BackendServer.Req r) {
        JsonObject g = db.need("goods", r.id("goods_id"), "商品");
        if (!"NORMAL".equals(status(g))) throw fail(422, "DRAFT".equals(status(g)) ? "商品已下架" : "商品已售空");
        JsonObject sku = sku(g, r.id("sku_id"));
        if (sku == null) throw fail(422, "请选择商品规格");
        return obj("goods", g, "sku", sku);
    }

    private JsonObject cartRow(JsonObject c) {
        JsonObject g = db.get("goods", l(c, "goods_id")), sku = sku(g, l(c, "sku_id"));
        String st = "DRAFT".equals(s(g, "status")) ? "INVALID" : l(sku, "inventory") == 0 ? "SOLDOUT" : "NORMAL";
        return obj("id", s(c, "id"), "goods_id", s(g, "id"), "goods_name", s(g, "name"), "sku_id", s(sku, "id"),
                "sku_name", skuName(g, sku), "banner_imgs", g.get("banner_imgs"), "price", d(sku, "price"), "count", l(c, "count"),
                "limited_goods_num", g.has("limited") ? l(g.getAsJsonObject("limited"), "limit") : 0, "status", st);
    }

    private JsonArray flatCart(long uid) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.where("carts", eq("user_id", uid))) out.add(cartRow(c));
        return out;
    }

    /** The cart grouped by store, with the coupons each group (and the platform) can use and the user's gold. */
    private JsonObject groupedCart(JsonObject u) {
        long uid = l(u, "id");
        Map<Long, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonObject c : db.where("carts", eq("user_id", uid)))
            byStore.computeIfAbsent(l(db.get("goods", l(c, "goods_id")), "store_id"), k -> new JsonArray()).add(cartRow(c));
        JsonArray stores = new JsonArray();
        String today = Db.now().substring(0, 10);
        for (Map.Entry<Long, JsonArray> e : byStore.entrySet()) {
            JsonObject st = db.get("stores", e.getKey());
            boolean gettable = db.first("coupons", eq("store_id", e.getKey()).and(c -> s(c, "end_time").compareTo(today) >= 0)) != null;
            stores.add(obj("store_id", s(st, "id"), "store", s(st, "name"), "is_coupon", gettable ? 1 : 0,
                    "user_store_coupon", myCoupons(uid, e.getKey()), "list", e.getValue()));
        }
        return obj("store", stores, "user_xsw_coupon", myCoupons(uid, 0), "user_gold", l(u, "gold"));
    }

    /** The cart as a flat list under "data" (ShopCartModel) and grouped by store under "cart" (ShopCartModel1). */
    private JsonObject bothCarts(BackendServer.Req r) {
        JsonObject o = ok(flatCart(r.uid()));
        o.add("cart", groupedCart(r.me()));
        return o;
    }

    private void cart() {
        on("POST", "/v1/user/shopping-cart", r -> {
            JsonObject gs = goodsSku(r), g = gs.getAsJsonObject("goods"), sku = gs.getAsJsonObject("sku");
            long count = r.i("count", 1);
            JsonObject c = db.first("carts", eq("user_id", r.uid(), "sku_id", l(sku, "id")));
            checkCount(g, sku, count + (c == null ? 0 : l(c, "count")));
            if (c == null) c = db.add("carts", obj("user_id", r.uid(), "goods_id", l(g, "id"), "sku_id", l(sku, "id"), "count", 0));
            c.addProperty("count", l(c, "count") + count);
            if (r.p("aff") != null) c.addProperty("aff", r.p("aff"));
            return ok(flatCart(r.uid()));
        });
        on("GET", "/v1/user/shopping-cart", this::bothCarts);
        on("PUT", "/v1/user/shopping-cart", r -> {
            JsonObject c = ownCart(r.uid(), r.need("id"));
            JsonObject g = db.get("goods", l(c, "goods_id"));
            long count = r.i("count", 0);
            checkCount(g, sku(g, l(c, "sku_id")), count);
            c.addProperty("count", count);
            return bothCarts(r);
        });
        on("DELETE", "/v1/user/shopping-cart", r -> {
            List<String> ids = r.list("ids");
            if (ids.isEmpty()) throw fail(422, "请选择要删除的商品");
            for (String id : ids) db.t("carts").remove(ownCart(r.uid(), id));
            return ok();
        });
    }

    // ---- coupons ----

    /** The user's unused, unexpired coupons of one store (0 = platform), as the app's Coupon. */
    JsonArray myCoupons(long uid, long storeId) {
        JsonArray out = new JsonArray();
        String today = Db.now().substring(0, 10);
        for (JsonObject uc : db.where("user_coupons", eq("user_id", uid).and(o -> s(o, "order_no") == null))) {
            JsonObject c = db.get("coupons", l(uc, "coupon_id"));
            if (l(c, "store_id") != storeId || s(c, "end_time").compareTo(today) < 0) continue;
            out.add(couponView(uc, c));
        }
        return out;
    }

    private static JsonObject couponView(JsonObject uc, JsonObject c) {
        return obj("id", s(uc, "id"), "coupon_id", s(c, "id"), "store_id", s(c, "store_id"), "name", s(c, "name"),
                "condition", d(c, "condition"), "discount", d(c, "discount"), "scope", c.get("scope"),
                "begin_time", s(c, "begin_time"), "end_time", s(c, "end_time"), "remark", s(c, "remark"));
    }

    private void coupons() {
        on("POST", "/v1/user/coupon/list", r -> {
            long store = l(db.need("stores", r.id("store_id"), "店铺"), "id");
            String today = Db.now().substring(0, 10);
            JsonArray out = new JsonArray();
            for (JsonObject c : db.where("coupons", eq("store_id", store).and(c -> s(c, "end_time").compareTo(today) >= 0)))
                out.add(obj("id", s(c, "id"), "name", s(c, "name"), "discount", d(c, "discount"), "condition", d(c, "condition"),
                        "begin_time", s(c, "begin_time"), "end_time", s(c, "end_time"), "remark", s(c, "remark"),
                        "limit_amount", s(c, "limit_amount"), "scope", c.get("scope"),
                        "user_count", db.count("user_coupons", eq("user_id", r.uid(), "coupon_id", l(c, "id")))));
            return ok(out);
        });
        on("POST", "/v1/user/coupon/get", r -> {
            JsonObject c = db.need("coupons", r.id("coupon_id"), "优惠券");
            if (s(c, "end_time").compareTo(Db.now().substring(0, 10)) < 0) throw fail(422, "优惠券已过期");
            if (db.count("user_coupons", eq("user_id", r.uid(), "coupon_id", l(c, "id"))) >= Long.parseLong(s(c, "limit_amount")))
                throw fail(422, "已达到领取上限");
            db.add("user_coupons", obj("user_id", r.uid(), "coupon_id", l(c, "id")));
            return ok();
        });
        on("POST", "/v1/user/coupon/mine/store", r -> {
            JsonArray list = myCoupons(r.uid(), r.id("store_id"));
            list.addAll(myCoupons(r.uid(), 0));
            return ok(obj("list", list, "gold", l(r.me(), "gold")));
        });
    }

    // ---- orders ----

    private static final String[] TABS = {"CREATED", "PAYED", "SHIPPED", "RECEIVED", "SHARED", "RETURNING", "RETURNED", "CANCELED"};

    static JsonObject line(JsonObject order, long lineId) {
        for (JsonElement e : order.getAsJsonArray("items")) if (l(e.getAsJsonObject(), "id") == lineId) return e.getAsJsonObject();
        return null;
    }

    /** An order line as ProductDetailModel.Data: catalogue fields plus what was bought and paid. */
    static JsonObject lineView(Api api, JsonObject order, JsonObject line, long viewer) {
        JsonObject g = api.db.get("goods", l(line, "goods_id")), sku = api.sku(g, l(line, "sku_id"));
        JsonObject v = api.goodsView(g, viewer);
        long count = l(line, "count");
        v.addProperty("id", l(line, "id"));
        v.addProperty("goods_id", l(g, "id"));
        v.addProperty("count", count);
        v.addProperty("sku_name", skuName(g, sku));
        v.addProperty("price", d(line, "price"));
        v.addProperty("org_per_price", d(sku, "price"));
        v.addProperty("pay_per_price", money(d(line, "pay_amount") / count));
        v.addProperty("pay_amount", d(line, "pay_amount"));
        v.addProperty("total_amount", money(d(line, "price") * count));
        JsonObject a = null;
        for (JsonObject x : api.db.where("aftersales", eq("order_goods_id", l(line, "id")))) if (!"CANCEL".equals(s(x, "status"))) a = x;
        v.add("aftersale", a == null ? null : obj("aftersale_no", s(a, "aftersale_no"), "order_goods_id", s(line, "id"), "status", s(a, "status")));
        return v;
    }

    private JsonObject orderView(JsonObject o, long viewer) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) goods.add(lineView(this, o, e.getAsJsonObject(), viewer));
        return obj("order_no", s(o, "order_no"), "batch_no", s(o, "batch_no"), "status", s(o, "status"), "pay_method", s(o, "pay_method"),
                "store_id", s(o, "store_id"), "store", storeView(db.get("stores", l(o, "store_id")), viewer), "goods", goods,
                "address", o.get("address"), "goods_price", d(o, "goods_price"), "discount_amount", d(o, "discount_amount"),
                "delivery_price", d(o, "delivery_price"), "total_amount", d(o, "total_amount"), "pay_amount", d(o, "pay_amount"),
                "logistic_no", s(o, "logistic_no"), "created_at", s(o, "created_at"), "updated_at", s(o, "updated_at"));
    }

    private JsonObject ownOrder(BackendServer.Req r) {
        JsonObject o = db.first("orders", eq("order_no", r.need("order_no")).and(eq("user_id", r.uid())));
        if (o == null) throw fail(404, "订单不存在");
        return o;
    }

    private static void move(JsonObject o, String status, String event) {
        o.addProperty("status", status);
        o.addProperty("updated_at", Db.now());
        o.getAsJsonArray("events").add(obj("time", Db.now(), "status", event));
    }

    private String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", db.t("orders").size() + 1);
    }

    /** A user coupon by the id the app sends (the user coupon's own id, or else the coupon's id). */
    private JsonObject userCoupon(long uid, String id) {
        JsonObject uc = db.first("user_coupons", eq("user_id", uid, "id", id).and(o -> s(o, "order_no") == null));
        if (uc == null) uc = db.first("user_coupons", eq("user_id", uid, "coupon_id", id).and(o -> s(o, "order_no") == null));
        if (uc == null || s(db.get("coupons", l(uc, "coupon_id")), "end_time").compareTo(Db.now().substring(0, 10)) < 0)
            throw fail(422, "优惠券不可用");
        return uc;
    }

    /** What a coupon's scope covers among lines: sum of price x count. */
    private static double eligible(JsonObject coupon, List<JsonObject> lines) {
        List<String> scope = Db.strings(coupon, "scope");
        double sum = 0;
        for (JsonObject x : lines) if (scope.isEmpty() || scope.contains(s(x, "goods_id"))) sum += d(x, "price") * l(x, "count");
        return sum;
    }

    /**
     * Places one order per store for the lines [{goods_id, sku_id, count, aff}], priced from the
     * catalogue: store coupons per store, then the platform coupon and gold spread over the orders
     * in proportion to their amounts.
     */
    private String place(BackendServer.Req r, List<JsonObject> lines, boolean instant) {
        JsonObject u = r.me();
        long uid = l(u, "id");
        JsonObject addr = db.get("addresses", r.id("address_id"));
        if (addr == null || l(addr, "user_id") != uid) throw fail(422, "请选择收货地址");
        if (lines.isEmpty()) throw fail(422, "请选择商品");
        Map<Long, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (JsonObject x : lines) {
            JsonObject g = db.need("goods", l(x, "goods_id"), "商品");
            if (!"NORMAL".equals(status(g))) throw fail(422, s(g, "name") + (status(g).equals("DRAFT") ? " 已下架" : " 已售空"));
            JsonObject sku = sku(g, l(x, "sku_id"));
            if (sku == null) throw fail(422, "商品规格不存在");
            checkCount(g, sku, l(x, "count"));
            x.addProperty("price", d(sku, "price"));
            byStore.computeIfAbsent(l(g, "store_id"), k -> new ArrayList<>()).add(x);
        }
        // store coupons
        Map<Long, JsonObject> storeCoupon = new LinkedHashMap<>();
        String sc = r.p("store_coupon", "[]");
        JsonElement parsed = JsonParser.parseString(sc);
        if (parsed.isJsonArray()) for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "coupon_id") == null || s(m, "coupon_id").isEmpty()) continue;
            JsonObject uc = userCoupon(uid, s(m, "coupon_id"));
            JsonObject c = db.get("coupons", l(uc, "coupon_id"));
            List<JsonObject> storeLines = byStore.get(l(c, "store_id"));
            if (storeLines == null || eligible(c, storeLines) < d(c, "condition")) throw fail(422, s(c, "name") + " 未满足使用条件");
            storeCoupon.put(l(c, "store_id"), uc);
        }
        Map<Long, Double> goodsPrice = new LinkedHashMap<>(), discount = new LinkedHashMap<>();
        double total = 0, afterStore = 0;
        for (Map.Entry<Long, List<JsonObject>> e : byStore.entrySet()) {
            double sum = 0;
            for (JsonObject x : e.getValue()) sum += d(x, "price") * l(x, "count");
            JsonObject uc = storeCoupon.get(e.getKey());
            double off = uc == null ? 0 : d(db.get("coupons", l(uc, "coupon_id")), "discount");
            goodsPrice.put(e.getKey(), money(sum));
            discount.put(e.getKey(), off);
            total += sum;
            afterStore += sum - off;
        }
        // platform coupon and gold, shared out by each order's amount after its store coupon
        double extra = 0;
        JsonObject xsw = null;
        if (!r.p("xsw_coupon", "").isEmpty()) {
            xsw = userCoupon(uid, r.p("xsw_coupon"));
            JsonObject c = db.get("coupons", l(xsw, "coupon_id"));
            if (l(c, "store_id") != 0) throw fail(422, "平台优惠券不可用");
            if (eligible(c, lines) < d(c, "condition")) throw fail(422, s(c, "name") + " 未满足使用条件");
            extra += d(c, "discount");
        }
        long goldYuan = 0;
        if ("1".equals(r.p("is_gold"))) {
            double base = instant ? total : afterStore;
            goldYuan = Math.min(l(u, "gold") / GOLD_PER_YUAN, (long) (base * 0.1));
            extra += goldYuan;
        }
        String batch = number("B");
        List<Long> stores = new ArrayList<>(byStore.keySet());
        double left = extra;
        for (int i = 0; i < stores.size(); i++) {
            long st = stores.get(i);
            double own = goodsPrice.get(st) - discount.get(st);
            double share = i == stores.size() - 1 ? left : money(afterStore == 0 ? 0 : extra * own / afterStore);
            left = money(left - share);
            double off = money(discount.get(st) + share), pay = money(Math.max(0, goodsPrice.get(st) - off));
            String no = number("N") + i;
            JsonArray items = new JsonArray();
            double lineLeft = money(goodsPrice.get(st) - pay);
            List<JsonObject> storeLines = byStore.get(st);
            for (int j = 0; j < storeLines.size(); j++) {
                JsonObject x = storeLines.get(j);
                double lineTotal = d(x, "price") * l(x, "count");
                double lineOff = j == storeLines.size() - 1 ? lineLeft : money(goodsPrice.get(st) == 0 ? 0 : (goodsPrice.get(st) - pay) * lineTotal / goodsPrice.get(st));
                lineLeft = money(lineLeft - lineOff);
                items.add(obj("id", db.seq.merge("order_items", 1L, Long::sum) + 100, "goods_id", l(x, "goods_id"), "sku_id", l(x, "sku_id"),
                        "count", l(x, "count"), "price", d(x, "price"), "pay_amount", money(lineTotal - lineOff), "aff", s(x, "aff")));
                JsonObject g = db.get("goods", l(x, "goods_id")), sku = sku(g, l(x, "sku_id"));
                sku.addProperty("inventory", l(sku, "inventory") - l(x, "count"));
                g.addProperty("sale_count", l(g, "sale_count") + l(x, "count"));
            }
            JsonObject used = storeCoupon.get(st);
            if (used != null) used.addProperty("order_no", no);
            if (xsw != null && i == 0) xsw.addProperty("order_no", no);
            JsonObject a = addressView(addr);
            db.add("orders", obj("order_no", no, "batch_no", batch, "user_id", uid, "store_id", st, "status", "CREATED",
                    "address", a, "items", items, "goods_price", goodsPrice.get(st), "discount_amount", off, "delivery_price", 0,
                    "total_amount", goodsPrice.get(st), "pay_amount", pay, "gold_used", i == 0 ? goldYuan * GOLD_PER_YUAN : 0,
                    "events", Db.json(java.util.Collections.singletonList(obj("time", Db.now(), "status", "订单已提交"))),
                    "updated_at", Db.now()));
        }
        if (goldYuan > 0) {
            u.addProperty("gold", l(u, "gold") - goldYuan * GOLD_PER_YUAN);
            db.add("gold_records", obj("user_id", uid, "state", "购物抵扣", "tips", "订单 " + batch + " 抵扣￥" + goldYuan,
                    "amount", -goldYuan * GOLD_PER_YUAN));
        }
        return batch;
    }

    private void orders() {
        on("POST", "/v1/user/order/instant", r -> {
            JsonObject x = obj("goods_id", r.id("goods_id"), "sku_id", r.id("sku_id"), "count", r.i("count", 1), "aff", r.p("aff"));
            return ok(obj("batch_no", place(r, new ArrayList<>(Arrays.asList(x)), true)));
        });
        on("POST", "/v1/user/order", r -> {
            List<JsonObject> lines = new ArrayList<>(), rows = new ArrayList<>();
            for (String id : r.list("cart_ids")) {
                JsonObject c = ownCart(r.uid(), id);
                rows.add(c);
                lines.add(obj("goods_id", l(c, "goods_id"), "sku_id", l(c, "sku_id"), "count", l(c, "count"), "aff", s(c, "aff")));
            }
            String batch = place(r, lines, false);
            db.t("carts").removeAll(rows);
            return ok(obj("batch_no", batch));
        });
        on("GET", "/v1/user/orders", r -> {
            String status = r.p("status", "");
            if (!status.isEmpty() && !Arrays.asList(TABS).contains(status)) throw fail(422, "订单状态错误");
            List<JsonObject> rows = db.where("orders", eq("user_id", r.uid()).and(o -> status.isEmpty() || status.equals(s(o, "status"))));
            rows.sort(Db.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject o : page(rows, r)) out.add(orderView(o, r.uid()));
            return ok(out);
        });
        on("GET", "/v1/user/order", r -> ok(orderView(ownOrder(r), r.uid())));
        on("PUT", "/v1/user/order", r -> {
            JsonObject o = ownOrder(r);
            if (!"CREATED".equals(s(o, "status"))) throw fail(422, "只有待付款订单可以取消");
            move(o, "CANCELED", "订单已取消");
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject x = e.getAsJsonObject(), g = db.get("goods", l(x, "goods_id")), sku = sku(g, l(x, "sku_id"));
                sku.addProperty("inventory", l(sku, "inventory") + l(x, "count"));
                g.addProperty("sale_count", l(g, "sale_count") - l(x, "count"));
            }
            for (JsonObject uc : db.where("user_coupons", eq("order_no", s(o, "order_no")))) uc.remove("order_no");
            if (l(o, "gold_used") > 0) {
                JsonObject u = r.me();
                u.addProperty("gold", l(u, "gold") + l(o, "gold_used"));
                db.add("gold_records", obj("user_id", r.uid(), "state", "取消退回", "tips", "订单 " + s(o, "order_no") + " 取消，金币退回",
                        "amount", l(o, "gold_used")));
            }
            return ok();
        });
        on("DELETE", "/v1/user/order", r -> {
            JsonObject o = ownOrder(r);
            if (!Arrays.asList("CANCELED", "RECEIVED", "SHARED", "RETURNED").contains(s(o, "status")))
                throw fail(422, "当前订单状态不能删除");
            db.t("orders").remove(o);
            return ok();
        });
        on("POST", "/v1/user/order/receive", r -> {
            JsonObject o = ownOrder(r);
            if (!"SHIPPED".equals(s(o, "status"))) throw fail(422, "订单尚未发货");
            move(o, "RECEIVED", "已确认收货");
            return ok();
        });
    }

    // ---- prepay (records only: the server never marks anything paid itself) ----

    private static String md5(String text) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The CREATED orders a prepay covers: one order by number, else a batch. */
    private List<JsonObject> payable(BackendServer.Req r) {
        List<JsonObject> out;
        if (!r.p("order_no", "").isEmpty()) out = db.where("orders", eq("order_no", r.p("order_no"), "user_id", r.uid()));
        else out = db.where("orders", eq("batch_no", r.need("batch_no"), "user_id", r.uid()).and(eq("status", "CREATED")));
        if (out.isEmpty()) throw fail(404, "订单不存在");
        for (JsonObject o : out) if (!"CREATED".equals(s(o, "status"))) throw fail(422, "订单不是待付款状态");
        return out;
    }

    private JsonObject prepayRecord(long uid, String method, List<String> nos, double amount) {
        return db.add("prepays", obj("user_id", uid, "method", method, "order_nos", nos, "amount", money(amount),
                "prepay_id", ("WECHAT".equals(method) ? "wx" : "ali") + UUID.randomUUID().toString().replace("-", ""), "status", "PREPAID"));
    }

    private JsonObject wechat(JsonObject p) {
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        String appid = "wx0000000000standin", partner = "1900000109", pkg = "Sign=WXPay";
        String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=" + pkg + "&partnerid=" + partner
                + "&prepayid=" + s(p, "prepay_id") + "&timestamp=" + ts + "&key=standin");
        return obj("appid", appid, "partnerid", partner, "prepayid", s(p, "prepay_id"), "noncestr", nonce, "timestamp", ts,
                "package", pkg, "sign", sign);
    }

    /** An app-pay order string: sorted, URL-encoded parameters and a signature over them. */
    private String alipay(JsonObject p, String subject) {
        Map<String, String> q = new java.util.TreeMap<>();
        q.put("app_id", "2021000000000000");
        q.put("biz_content", obj("out_trade_no", s(p, "prepay_id"), "total_amount", String.format("%.2f", d(p, "amount")),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY").toString());
        q.put("charset", "utf-8");
        q.put("method", "alipay.trade.app.pay");
        q.put("sign_type", "RSA2");
        q.put("timestamp", Db.now());
        q.put("version", "1.0");
        StringBuilder raw = new StringBuilder(), enc = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : q.entrySet()) {
                raw.append(raw.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                enc.append(enc.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // The order string declares sign_type RSA2, but the sign appended here is an uppercase MD5
        // hex digest of the unencoded parameter string, not the Base64 SHA256withRSA signature
        // that Alipay's RSA2 scheme defines, so the result passes only where that signature goes
        // unchecked.
        return enc + "&sign=" + md5(raw.toString());
    }

    private void prepay() {
        for (String method : new String[]{"WECHAT", "ALIPAY"}) {
            on("POST", "/v1/user/order/prepay/" + method.toLowerCase(), r -> {
                List<String> nos = new ArrayList<>();
                double amount = 0;
                for (JsonObject o : payable(r)) {
                    nos.add(s(o, "order_no"));
                    amount += d(o, "pay_amount");
                }
                JsonObject p = prepayRecord(r.uid(), method, nos, amount);
                return ok(method.equals("WECHAT") ? wechat(p) : alipay(p, "订单 " + String.join(",", nos)));
            });
        }
        on("POST", "/v1/user/vip-order/prepay", r -> {
            JsonObject v = db.first("vip_orders", eq("order_no", r.need("order_no"), "user_id", r.uid()));
            if (v == null) throw fail(404, "会员订单不存在");
            if (!"CREATED".equals(s(v, "status"))) throw fail(422, "订单不是待付款状态");
            String method = r.p("pay_method", "WECHAT");
            if (!method.equals("WECHAT") && !method.equals("ALIPAY")) throw fail(422, "支付方式错误");
            JsonObject p = prepayRecord(r.uid(), method, Arrays.asList(s(v, "order_no")), d(v, "pay_amount"));
            return ok(method.equals("WECHAT") ? wechat(p) : alipay(p, "会员 " + s(v, "plan")));
        });
    }

    /** Test-only path (BackendServer.markShipped): a paid order or batch leaves the store with the first courier. */
    void markShipped(String no, String logisticNo) {
        List<JsonObject> orders = db.where("orders", eq("order_no", no).or(eq("batch_no", no)).and(eq("status", "PAYED")));
        if (orders.isEmpty()) throw new IllegalArgumentException("no paid order " + no);
        JsonObject co = db.t("logistic_companies").get(0);
        for (JsonObject o : orders) {
            o.addProperty("logistic_no", logisticNo);
            o.addProperty("logistic_company_id", l(co, "id"));
            move(o, "SHIPPED", "商家已发货，" + s(co, "name") + " " + logisticNo);
            db.add("messages", obj("user_id", l(o, "user_id"), "kind", "ORDER", "title", "订单已发货", "order_no", s(o, "order_no"),
                    "content", "您的订单 " + s(o, "order_no") + " 已发货", "is_read", false));
        }
    }

    /** Test-only path (BackendServer.markPaid): an order, a batch or a VIP order becomes paid. */
    void markPaid(String no) {
        JsonObject vip = db.first("vip_orders", eq("order_no", no));
        if (vip != null) {
            if (!"CREATED".equals(s(vip, "status"))) return;
            vip.addProperty("status", "PAYED");
            JsonObject u = db.get("users", l(vip, "user_id"));
            String from = isVip(u) ? s(u, "vip_until") : Db.now();
            u.addProperty("vip_until", java.time.LocalDateTime.parse(from.replace(' ', 'T')).plusDays(l(vip, "days")).toString().replace('T', ' '));
            return;
        }
        List<JsonObject> orders = db.where("orders", eq("order_no", no).or(eq("batch_no", no)).and(eq("status", "CREATED")));
        if (orders.isEmpty()) throw new IllegalArgumentException("no unpaid order " + no);
        for (JsonObject o : orders) {
            String method = "WECHAT";
            for (JsonObject p : db.t("prepays")) if (Db.strings(p, "order_nos").contains(s(o, "order_no"))) method = s(p, "method");
            o.addProperty("pay_method", method);
            move(o, "PAYED", "订单已支付");
            db.add("messages", obj("user_id", l(o, "user_id"), "kind", "ORDER", "title", "订单已支付", "order_no", s(o, "order_no"),
                    "content", "您的订单 " + s(o, "order_no") + " 已支付，等待商家发货", "is_read", false));
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject x = e.getAsJsonObject();
                String aff = s(x, "aff");
                if (aff == null || !aff.matches("A\\d+G\\d+")) continue;
                long sharer = Long.parseLong(aff.substring(1, aff.indexOf('G'))), goodsId = Long.parseLong(aff.substring(aff.indexOf('G') + 1));
                JsonObject u = db.get("users", sharer);
                if (u == null || sharer == l(o, "user_id") || goodsId != l(x, "goods_id")) continue;
                double income = money(d(x, "pay_amount") * 0.05);
                JsonObject link = db.first("share_links", eq("user_id", sharer, "goods_id", goodsId));
                if (link == null) link = db.add("share_links", obj("user_id", sharer, "goods_id", goodsId, "aff", aff, "income", 0));
                link.addProperty("income", money(d(link, "income") + income));
                u.addProperty("balance", money(d(u, "balance") + income));
            }
        }
    }
}
