// Stand-in for the app's backend: log-in, the user's own data and the "mine" screens (MineDataSource).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static backend.Db.b;
import static backend.Db.d;
import static backend.Db.eq;
import static backend.Db.l;
import static backend.Db.money;
import static backend.Db.obj;
import static backend.Db.s;

class UserApi extends Api {
    private final SecureRandom random = new SecureRandom();

    UserApi(BackendServer srv) {
        super(srv);
        auth();
        info();
        addresses();
        relations();
        wallet();
        afterSale();
        personal();
        misc();
    }

    private String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private void auth() {
        on("POST", "/v1/user/auth/code", r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) throw fail(422, "手机号格式不正确");
            db.remove("auth_codes", eq("phone", phone, "purpose", "LOGIN"));
            db.add("auth_codes", obj("phone", phone, "purpose", "LOGIN", "code", code(), "used", false));
            // The code goes out by SMS in the real service; it is never part of the reply.
            return obj("status", 200, "message", "验证码已发送", "data", obj());
        });
        on("POST", "/v1/user/auth", r -> {
            String phone = r.need("phone"), code = r.need("code");
            JsonObject c = db.first("auth_codes", eq("phone", phone, "purpose", "LOGIN"));
            if (c == null || b(c, "used") || !code.equals(s(c, "code"))) throw fail(422, "验证码错误");
            c.addProperty("used", true);
            JsonObject u = db.first("users", eq("phone", phone));
            if (u == null) {
                u = db.add("users", obj("phone", phone, "nickname", "用户" + phone.substring(7), "avatar", "",
                        "gender", "FEMALE", "birthday", "", "motto", "", "gold", 0, "balance", 0, "tags", new JsonArray()));
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            db.add("tokens", obj("token", token, "user_id", l(u, "id")));
            return ok(obj("user", userView(u, l(u, "id")), "token", token));
        });
    }

    private void info() {
        on("GET", "/v1/user/info", r -> ok(userView(r.me(), r.uid())));
        on("PUT", "/v1/user/info", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"avatar", "birthday", "nickname", "motto", "gender"}) {
                String v = r.p(k);
                if (v == null) continue;
                if (k.equals("nickname") && v.trim().isEmpty()) throw fail(422, "昵称不能为空");
                if (k.equals("gender") && !v.equals("MALE") && !v.equals("FEMALE")) throw fail(422, "性别参数错误");
                u.addProperty(k, v);
            }
            return ok();
        });
        on("GET", "/v1/user/other/info", r -> ok(userView(db.need("users", r.id("id"), "用户"), viewer(r))));
        on("PUT", "/v1/user/tag", r -> {
            List<String> tags = r.list("tags");
            for (String t : tags) db.need("categories", Long.parseLong(t), "分类");
            r.me().add("tags", Db.json(tags));
            return ok(tags);
        });
        on("GET", "/v1/common/categories", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : db.t("categories")) out.add(obj("id", l(c, "id"), "name", s(c, "name")));
            return ok(out);
        });
        on("POST", "/v1/user/feedback", r -> {
            db.add("feedback", obj("user_id", r.uid(), "content", r.need("content"), "mobile", r.p("mobile")));
            return ok();
        });
    }

    // ---- addresses ----

    private JsonObject ownAddress(BackendServer.Req r) {
        JsonObject a = db.need("addresses", r.id("id"), "地址");
        if (l(a, "user_id") != r.uid()) throw fail(404, "地址不存在");
        return a;
    }

    private void makeDefault(long uid, JsonObject a) {
        for (JsonObject o : db.where("addresses", eq("user_id", uid))) o.addProperty("is_default", o == a);
    }

    private void fillAddress(JsonObject a, BackendServer.Req r) {
        for (String k : new String[]{"contact", "phone", "address"}) a.addProperty(k, r.need(k));
        for (String k : new String[]{"number", "tag", "pid", "cid", "aid"}) if (r.p(k) != null) a.addProperty(k, r.p(k));
        if (!s(a, "phone").matches("1\\d{10}")) throw fail(422, "手机号格式不正确");
    }

    private void addresses() {
        on("POST", "/v1/user/address", r -> {
            JsonObject a = obj("user_id", r.uid(), "is_default", db.count("addresses", eq("user_id", r.uid())) == 0);
            fillAddress(a, r);
            return ok(addressView(db.add("addresses", a)));
        });
        on("PUT", "/v1/user/address", r -> {
            JsonObject a = ownAddress(r);
            fillAddress(a, r);
            if ("true".equals(r.p("is_default"))) makeDefault(r.uid(), a);
            return ok(addressView(a));
        });
        on("PUT", "/v1/user/address/default", r -> {
            makeDefault(r.uid(), ownAddress(r));
            return ok();
        });
        on("GET", "/v1/user/address", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : db.where("addresses", eq("user_id", r.uid()))) out.add(addressView(a));
            return ok(out);
        });
        on("DELETE", "/v1/user/address", r -> {
            JsonObject a = ownAddress(r);
            db.t("addresses").remove(a);
            List<JsonObject> rest = db.where("addresses", eq("user_id", r.uid()));
            if (b(a, "is_default") && !rest.isEmpty()) makeDefault(r.uid(), rest.get(0));
            return ok();
        });
    }

    // ---- follows and collections ----

    private JsonObject fan(JsonObject u, JsonObject rel, long viewer) {
        return obj("id", l(u, "id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"), "is_vip", isVip(u),
                "is_followed", follows(viewer, l(u, "id")), "follower_id", s(rel, "follower_id"), "followed_id", s(rel, "followed_id"));
    }

    private void relations() {
        on("POST", "/v1/user/followed", r -> {
            long other = r.id("followed_id");
            db.need("users", other, "用户");
            if (other == r.uid()) throw fail(422, "不能关注自己");
            if (!follows(r.uid(), other)) {
                db.add("follows", obj("follower_id", r.uid(), "followed_id", other));
                notify(other, r.uid(), "FOLLOW", "USER", "USER", r.uid(), 0);
            }
            return ok();
        });
        on("DELETE", "/v1/user/followed", r -> {
            if (db.remove("follows", eq("follower_id", r.uid(), "followed_id", r.id("followed_id"))) == 0) throw fail(404, "尚未关注");
            return ok();
        });
        on("GET", "/v1/user/followed", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : db.where("follows", eq("follower_id", r.uid())))
                out.add(fan(db.get("users", l(f, "followed_id")), f, r.uid()));
            return ok(out);
        });
        on("GET", "/v1/user/follower", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : db.where("follows", eq("followed_id", r.uid())))
                out.add(fan(db.get("users", l(f, "follower_id")), f, r.uid()));
            return ok(out);
        });
        on("GET", "/v1/user/collection", r -> {
            List<String> types = r.list("type");
            JsonArray out = new JsonArray();
            List<JsonObject> rows = db.where("collections", eq("user_id", r.uid()).and(o -> types.isEmpty() || types.contains(s(o, "type"))));
            rows.sort(Db.newestFirst());
            for (JsonObject c : rows) {
                JsonObject v = obj("id", l(c, "id"), "type", s(c, "type"), "collect_id", s(c, "collect_id"));
                long id = l(c, "collect_id");
                switch (s(c, "type")) {
                    case "GOODS":
                        v.add("goods", goodsView(db.get("goods", id), r.uid()));
                        break;
                    case "STORE":
                        v.add("store", storeView(db.get("stores", id), r.uid()));
                        break;
                    case "ARTICLE":
                        v.add("article", articleView(db.get("articles", id), r.uid()));
                        break;
                    case "EXP":
                        v.add("experience", expView(db.get("experiences", id), r.uid()));
                        break;
                    default:
                        continue;
                }
                out.add(v);
            }
            return ok(out);
        });
        on("POST", "/v1/user/collection", r -> {
            collect(r.uid(), r.need("type"), r.id("collect_id"), true);
            return ok();
        });
        on("DELETE", "/v1/user/collection", r -> {
            if (!collect(r.uid(), r.need("type"), r.id("collect_id"), false)) throw fail(404, "尚未收藏");
            return ok();
        });
    }

    // ---- balance, share income, withdrawal, vip ----

    private JsonObject shareLink(JsonObject sl, long viewer) {
        return obj("id", l(sl, "id"), "user_id", l(sl, "user_id"), "goods_id", l(sl, "goods_id"), "income", d(sl, "income"),
                "created_at", s(sl, "created_at"), "goods", goodsView(db.get("goods", l(sl, "goods_id")), viewer));
    }

    private JsonObject shareContent(JsonObject e, long viewer) {
        long id = l(e, "id");
        return obj("id", id, "user_id", l(e, "user_id"), "status", s(e, "status"), "title", s(e, "title"), "content", s(e, "content"),
                "goods_id", s(e, "goods_id"), "media", e.get("media"), "view", l(e, "view"), "income", d(e, "income"),
                "share", db.count("share_links", eq("user_id", l(e, "user_id"), "goods_id", l(e, "goods_id"))),
                "like", likes("EXP", id), "collect", collects("EXP", id), "is_liked", liked(viewer, "EXP", id),
                "is_collected", collected(viewer, "EXP", id), "reject_reason", s(e, "reject_reason"), "created_at", s(e, "created_at"));
    }

    private JsonArray shareLinks(long uid, long viewer) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = db.where("share_links", eq("user_id", uid));
        rows.sort(Db.newestFirst());
        for (JsonObject sl : rows) out.add(shareLink(sl, viewer));
        return out;
    }

    private JsonArray shareContents(long uid, long viewer, boolean all) {
        JsonArray out = new JsonArray();
        List<JsonObject> rows = db.where("experiences", eq("user_id", uid).and(o -> all || "PASSED".equals(s(o, "status"))));
        rows.sort(Db.newestFirst());
        for (JsonObject e : rows) out.add(shareContent(e, viewer));
        return out;
    }

    private void wallet() {
        on("GET", "/v1/user/share/link", r -> ok(shareLinks(r.uid(), r.uid())));
        on("GET", "/v1/user/other/share/link", r -> ok(shareLinks(l(db.need("users", r.id("id"), "用户"), "id"), viewer(r))));
        on("GET", "/v1/user/share", r -> ok(shareContents(r.uid(), r.uid(), true)));
        on("GET", "/v1/user/other/share", r -> ok(shareContents(l(db.need("users", r.id("id"), "用户"), "id"), viewer(r), false)));
        on("GET", "/v1/user/share/income", r -> {
            double sum = 0;
            for (JsonObject sl : db.where("share_links", eq("user_id", r.uid()))) sum += d(sl, "income");
            for (JsonObject e : db.where("experiences", eq("user_id", r.uid()))) sum += d(e, "income");
            return ok(obj("total_income", money(sum)));
        });
        on("GET", "/v1/user/transaction/balance", r -> ok(obj("balance", money(d(r.me(), "balance")))));
        on("GET", "/v1/user/transaction/code", r -> {
            String phone = s(r.me(), "phone");
            db.remove("auth_codes", eq("phone", phone, "purpose", "WITHDRAW"));
            db.add("auth_codes", obj("phone", phone, "purpose", "WITHDRAW", "code", code(), "used", false));
            // Sent by SMS to the account's phone; not part of the reply.
            return obj("status", 200, "message", "验证码已发送", "data", obj());
        });
        on("POST", "/v1/user/transaction/withdraw", r -> {
            JsonObject u = r.me();
            String name = r.need("name"), account = r.need("account"), code = r.need("code");
            double amount;
            try {
                amount = money(Double.parseDouble(r.need("amount")));
            } catch (NumberFormatException e) {
                throw fail(422, "金额格式不正确");
            }
            JsonObject c = db.first("auth_codes", eq("phone", s(u, "phone"), "purpose", "WITHDRAW"));
            if (c == null || b(c, "used") || !code.equals(s(c, "code"))) throw fail(422, "验证码错误");
            if (amount <= 0) throw fail(422, "提现金额必须大于0");
            if (amount > d(u, "balance")) throw fail(422, "余额不足");
            c.addProperty("used", true);
            u.addProperty("balance", money(d(u, "balance") - amount));
            String method = r.p("method", "ALIPAY");
            db.add("withdrawals", obj("user_id", l(u, "id"), "amount", amount, "status", "PENDING", "status_str", "审核中",
                    "name", name, "account", account, "method", method,
                    "note", ("ALIPAY".equals(method) ? "提现至支付宝 " : "提现至 ") + account));
            return ok();
        });
        on("GET", "/v1/user/share/withdraw", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = db.where("withdrawals", eq("user_id", r.uid()));
            rows.sort(Db.newestFirst());
            for (JsonObject w : rows)
                out.add(obj("amount", d(w, "amount"), "status", s(w, "status"), "status_str", s(w, "status_str"),
                        "note", s(w, "note"), "created_at", s(w, "created_at")));
            return ok(out);
        });
        on("POST", "/v1/user/vip-order", r -> {
            JsonObject plan = db.first("vip_plans", eq("type", r.need("type")));
            if (plan == null) throw fail(422, "会员类型不存在");
            String no = "V" + System.currentTimeMillis() + (db.t("vip_orders").size() + 1);
            db.add("vip_orders", obj("order_no", no, "user_id", r.uid(), "plan", s(plan, "type"), "days", l(plan, "days"),
                    "pay_amount", d(plan, "price"), "status", "CREATED"));
            return ok(obj("order_no", no, "pay_amount", String.valueOf(d(plan, "price"))));
        });
        on("POST", "/v1/gold/mine", r -> {
            List<JsonObject> rows = db.where("gold_records", eq("user_id", r.uid()));
            rows.sort(Db.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject g : page(rows, r))
                out.add(obj("state", s(g, "state"), "tips", s(g, "tips"), "amount", String.valueOf(l(g, "amount")), "created_at", s(g, "created_at")));
            return ok(out);
        });
        on("POST", "/v1/user/coupon/mine", r -> {
            int flag = r.i("flag", 0);
            String today = Db.now().substring(0, 10);
            JsonArray out = new JsonArray();
            for (JsonObject uc : db.where("user_coupons", eq("user_id", r.uid()))) {
                JsonObject c = db.get("coupons", l(uc, "coupon_id"));
                boolean used = s(uc, "order_no") != null, expired = s(c, "end_time").compareTo(today) < 0;
                int state = used ? 1 : expired ? 2 : 0;
                if (state != flag) continue;
                boolean expiring = state == 0 && s(c, "end_time").compareTo(Db.plusDays(today, 3)) <= 0;
                out.add(obj("id", l(uc, "id"), "coupon_id", l(c, "id"), "name", s(c, "name"), "discount", fmt(d(c, "discount")),
                        "condition", fmt(d(c, "condition")), "begin_time", s(c, "begin_time"), "end_time", s(c, "end_time"),
                        "is_expiring", expiring ? 1 : 0, "store_id", s(c, "store_id")));
            }
            return ok(out);
        });
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---- after-sale ----

    private JsonObject reasonOf(String key) {
        return db.first("aftersale_reasons", eq("key", key));
    }

    private JsonObject ownAfterSale(BackendServer.Req r) {
        JsonObject a = db.first("aftersales", eq("aftersale_no", r.need("aftersale_no")));
        if (a == null || l(a, "user_id") != r.uid()) throw fail(404, "售后单不存在");
        return a;
    }

    private void afterSale() {
        on("GET", "/v1/user/aftersale/reasons", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : db.t("aftersale_reasons")) out.add(obj("key", s(x, "key"), "val", s(x, "val")));
            return ok(out);
        });
        on("GET", "/v1/common/logistic/company", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject x : db.t("logistic_companies")) out.add(obj("id", l(x, "id"), "name", s(x, "name"), "abbr", s(x, "abbr")));
            return ok(out);
        });
        on("POST", "/v1/user/aftersale", r -> {
            long lineId = r.id("order_goods_id");
            JsonObject order = null, line = null;
            for (JsonObject o : db.where("orders", eq("user_id", r.uid())))
                for (JsonElement e : o.getAsJsonArray("items"))
                    if (l(e.getAsJsonObject(), "id") == lineId) {
                        order = o;
                        line = e.getAsJsonObject();
                    }
            if (line == null) throw fail(404, "订单商品不存在");
            String status = s(order, "status");
            if (!Arrays.asList("PAYED", "SHIPPED", "RECEIVED", "SHARED", "RETURNING").contains(status))
                throw fail(422, "当前订单状态不能申请售后");
            if (db.first("aftersales", eq("order_goods_id", lineId).and(o -> ShopApi.OPEN_AFTERSALE.contains(s(o, "status")))) != null)
                throw fail(422, "该商品已在售后中");
            String type = r.need("type");
            if (!type.equals("REFUND") && !type.equals("RETURN_REFUND")) throw fail(422, "售后类型错误");
            if (reasonOf(r.need("reason")) == null) throw fail(422, "请选择退款原因");
            double amount;
            try {
                amount = money(Double.parseDouble(r.need("refund_amount")));
            } catch (NumberFormatException e) {
                throw fail(422, "退款金额格式不正确");
            }
            if (amount <= 0 || amount > d(line, "pay_amount")) throw fail(422, "退款金额不能超过实付金额");
            String no = "A" + System.currentTimeMillis() + (db.t("aftersales").size() + 1);
            db.add("aftersales", obj("aftersale_no", no, "user_id", r.uid(), "order_no", s(order, "order_no"), "order_goods_id", lineId,
                    "type", type, "reason", r.p("reason"), "refund_amount", amount, "user_note", r.p("note", ""),
                    "images", r.list("images"), "status", "REQUEST"));
            if (!status.equals("RETURNING")) order.addProperty("status_before", status);
            order.addProperty("status", "RETURNING");
            order.addProperty("updated_at", Db.now());
            return ok();
        });
        on("POST", "/v1/user/aftersale/cancel", r -> {
            JsonObject a = ownAfterSale(r);
            if (!a.get("status").getAsString().equals("REQUEST") && !a.get("status").getAsString().equals("AGREED"))
                throw fail(422, "当前状态不能取消");
            a.addProperty("status", "CANCEL");
            a.addProperty("cancel_at", Db.now());
            JsonObject order = db.first("orders", eq("order_no", s(a, "order_no")));
            boolean open = false;
            for (JsonElement e : order.getAsJsonArray("items"))
                open |= db.first("aftersales", eq("order_goods_id", l(e.getAsJsonObject(), "id")).and(o -> ShopApi.OPEN_AFTERSALE.contains(s(o, "status")))) != null;
            if (!open) order.addProperty("status", s(order, "status_before"));
            return ok();
        });
        on("GET", "/v1/user/aftersale", r -> {
            List<JsonObject> rows = db.where("aftersales", eq("user_id", r.uid()));
            rows.sort(Db.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject a : rows) {
                JsonObject order = db.first("orders", eq("order_no", s(a, "order_no")));
                JsonObject line = ShopApi.line(order, l(a, "order_goods_id"));
                JsonObject g = db.get("goods", l(line, "goods_id")), st = db.get("stores", l(order, "store_id"));
                JsonObject sku = sku(g, l(line, "sku_id"));
                JsonObject v = afterSaleTimes(a);
                v.add("aftersale_no", a.get("aftersale_no"));
                for (Object[] kv : new Object[][]{{"store_id", s(st, "id")}, {"company_name", s(st, "name")}, {"company_logo", s(st, "logo")},
                        {"store_logo", s(st, "logo")}, {"store_name", s(st, "name")},
                        {"pay_per_price", money(d(line, "pay_amount") / l(line, "count"))}, {"org_per_price", d(sku, "price")},
                        {"goods_price", d(line, "price")}, {"pay_amount", d(line, "pay_amount")}, {"goods_id", s(g, "id")},
                        {"count", s(line, "count")}, {"goods_has_spec", sku.getAsJsonArray("specs").size() > 0},
                        {"goods_sku_name", skuName(g, sku)}, {"goods_name", s(g, "name")}, {"goods_banner_imgs", g.get("banner_imgs")},
                        {"total_amount", money(d(line, "price") * l(line, "count"))}})
                    v.add((String) kv[0], Db.json(kv[1]));
                out.add(v);
            }
            return ok(out);
        });
        on("GET", "/v1/user/aftersale/info", r -> {
            JsonObject a = ownAfterSale(r);
            JsonObject order = db.first("orders", eq("order_no", s(a, "order_no")));
            JsonObject st = db.get("stores", l(order, "store_id"));
            JsonObject v = afterSaleTimes(a);
            v.addProperty("order_goods_id", s(a, "order_goods_id"));
            v.addProperty("type", s(a, "type"));
            v.addProperty("receive_name", s(st, "receive_name"));
            v.addProperty("receive_address", s(st, "receive_address"));
            v.addProperty("receive_phone", s(st, "receive_phone"));
            v.add("goods", ShopApi.lineView(this, order, ShopApi.line(order, l(a, "order_goods_id")), r.uid()));
            return ok(v);
        });
        on("POST", "/v1/user/aftersale/dispatch", r -> {
            JsonObject a = ownAfterSale(r);
            if (!"AGREED".equals(s(a, "status"))) throw fail(422, "商家审核通过后才能填写物流");
            db.need("logistic_companies", r.id("company_id"), "物流公司");
            a.addProperty("logistic_no", r.need("logistic_no"));
            a.addProperty("company_id", r.p("company_id"));
            a.addProperty("shipping_address", r.p("shipping_address"));
            a.addProperty("status", "SHIPPING");
            a.addProperty("dispatch_at", Db.now());
            return ok();
        });
    }

    private JsonObject afterSaleTimes(JsonObject a) {
        JsonObject reason = reasonOf(s(a, "reason"));
        return obj("status", s(a, "status"), "reason", reason == null ? s(a, "reason") : s(reason, "val"),
                "refund_amount", String.valueOf(d(a, "refund_amount")), "user_note", s(a, "user_note"), "images", a.get("images"),
                "merchant_note", s(a, "merchant_note"), "refund_at", s(a, "refund_at"), "dispatch_at", s(a, "dispatch_at"),
                "audit_at", s(a, "audit_at"), "cancel_at", s(a, "cancel_at"), "receive_at", s(a, "receive_at"), "created_at", s(a, "created_at"));
    }

    // ---- /v1/personal: the user's own posts and collections ----

    private List<JsonObject> own(String table, long uid) {
        List<JsonObject> rows = db.where(table, eq("user_id", uid));
        rows.sort(Db.newestFirst());
        return rows;
    }

    /** The targets of the user's collections of one type, newest collection first. */
    private List<JsonObject> collectedRows(long uid, String type, String table) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = db.where("collections", eq("user_id", uid, "type", type));
        rows.sort(Db.newestFirst());
        for (JsonObject c : rows) {
            JsonObject t = db.get(table, l(c, "collect_id"));
            if (t != null) out.add(t);
        }
        return out;
    }

    private JsonObject ownRow(String table, BackendServer.Req r, String what) {
        JsonObject o = db.need(table, r.id("id"), what);
        if (l(o, "user_id") != r.uid()) throw fail(403, "只能操作自己的" + what);
        return o;
    }

    private void personal() {
        on("POST", "/v1/personal/dynamicList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : page(own("dynamics", r.uid()), r)) {
                long id = l(d, "id");
                out.add(obj("id", String.valueOf(id), "content", s(d, "content"), "type", s(d, "type"), "img_voide", d.get("img_voide"),
                        "voide_img", s(d, "voide_img"), "is_zan", String.valueOf(likes("DYNAMIC", id)),
                        "is_comment", String.valueOf(comments("DYNAMIC", id))));
            }
            return ok(obj("current_page", r.i("page", 1), "data", out));
        });
        on("POST", "/v1/personal/dynamicDelete", r -> {
            CommunityApi.deleteDynamic(db, ownRow("dynamics", r, "动态"));
            return ok();
        });
        on("GET", "/v1/community/centerList", r -> {
            long uid = l(db.need("users", r.id("id"), "用户"), "id");
            JsonArray out = new JsonArray();
            for (JsonObject d : page(own("dynamics", uid), r)) {
                long id = l(d, "id");
                out.add(obj("id", String.valueOf(id), "content", s(d, "content"), "type", s(d, "type"), "img", d.get("img_voide"),
                        "voide_img", s(d, "voide_img"), "read_sum", String.valueOf(l(d, "read_sum")),
                        "is_comment", String.valueOf(comments("DYNAMIC", id))));
            }
            return ok(obj("current_page", r.i("page", 1), "data", out));
        });
        on("GET", "/v1/personal/mySingle", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : page(own("experiences", r.uid()), r)) {
                JsonArray imgs = new JsonArray();
                for (JsonElement m : e.getAsJsonArray("media")) imgs.add(obj("img", s(m.getAsJsonObject(), "url")));
                out.add(obj("id", s(e, "id"), "content", s(e, "title"), "avatar", s(r.me(), "avatar"), "nickname", s(r.me(), "nickname"),
                        "like", String.valueOf(likes("EXP", l(e, "id"))), "imgage", imgs, "status", s(e, "status")));
            }
            return ok(obj("current_page", r.i("page", 1), "data", out));
        });
        on("POST", "/v1/personal/mySingleDelete", r -> {
            CommunityApi.deleteExperience(db, ownRow("experiences", r, "晒单"));
            return ok();
        });
        on("POST", "/v1/personal/mySingleEdit", r -> {
            JsonObject e = ownRow("experiences", r, "晒单");
            r.me().addProperty("editing_exp", l(e, "id"));
            JsonArray imgs = new JsonArray();
            for (JsonElement m : e.getAsJsonArray("media")) imgs.add(obj("url", s(m.getAsJsonObject(), "url"), "type", s(m.getAsJsonObject(), "type")));
            return ok(obj("id", l(e, "id"), "title", s(e, "title"), "content", s(e, "content"), "img", imgs, "goods_id", s(e, "goods_id")));
        });
        on("POST", "/v1/personal/mySingleUpdate", r -> {
            if (r.json == null) throw fail(422, "需要 JSON 请求体");
            // The edit screen may leave "id" out; then the entry last opened with mySingleEdit is meant.
            if (r.p("id") == null && r.me().has("editing_exp")) r.add("id", s(r.me(), "editing_exp"));
            CommunityApi.fillExperience(ownRow("experiences", r, "晒单"), r.json);
            return ok();
        });
        on("GET", "/v1/personal/collectionList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : page(collectedRows(r.uid(), "DYNAMIC", "dynamics"), r)) {
                JsonObject u = db.get("users", l(d, "user_id"));
                out.add(obj("id", s(d, "id"), "user_img", s(u, "avatar"), "user_nm", s(u, "nickname"), "content", s(d, "content"),
                        "type", s(d, "type"), "img_voide", d.get("img_voide")));
            }
            return ok(obj("current_page", r.i("page", 1), "data", out));
        });
        on("POST", "/v1/personal/collectionDel", r -> {
            if (!collect(r.uid(), "DYNAMIC", r.id("id"), false)) throw fail(404, "尚未收藏");
            return ok();
        });
        on("GET", "/v1/personal/topicList", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = db.where("topic_follows", eq("user_id", r.uid()));
            rows.sort(Db.newestFirst());
            for (JsonObject f : page(rows, r)) {
                JsonObject t = db.get("topics", l(f, "topic_id"));
                out.add(obj("id", s(t, "id"), "title", s(t, "title"), "follow_num", db.count("topic_follows", eq("topic_id", l(t, "id")))));
            }
            return ok(obj("current_page", r.i("page", 1), "data", out));
        });
        on("POST", "/v1/personal/topicDelete", r -> {
            if (db.remove("topic_follows", eq("user_id", r.uid(), "topic_id", r.id("id"))) == 0) throw fail(404, "尚未关注该话题");
            return ok();
        });
        on("GET", "/v1/personal/articleList", r -> {
            String type = r.p("type", "ARTICLE");
            boolean article = type.equals("ARTICLE");
            JsonArray out = new JsonArray();
            for (JsonObject a : page(collectedRows(r.uid(), article ? "ARTICLE" : "EXP", article ? "articles" : "experiences"), r)) {
                long id = l(a, "id");
                JsonObject author = db.get("users", article ? l(a, "author_id") : l(a, "user_id"));
                String cover = article ? s(a, "cover") : a.getAsJsonArray("media").size() == 0 ? null
                        : s(a.getAsJsonArray("media").get(0).getAsJsonObject(), "url");
                out.add(obj("id", String.valueOf(id), "title", s(a, "title"), "cover", cover, "avatar", s(author, "avatar"),
                        "view", String.valueOf(l(a, "view")), "like", String.valueOf(likes(article ? "ARTICLE" : "EXP", id))));
            }
            return ok(obj("current_page", r.i("page", 1), "data", out));
        });
        on("POST", "/v1/personal/articleDelete", r -> {
            long id = r.id("id");
            String type = r.p("type");
            if (type == null) {
                JsonObject latest = null;
                for (JsonObject c : db.where("collections", eq("user_id", r.uid(), "collect_id", id)))
                    if (("EXP".equals(s(c, "type")) || "ARTICLE".equals(s(c, "type"))) && (latest == null || l(c, "id") > l(latest, "id"))) latest = c;
                if (latest == null) throw fail(404, "尚未收藏");
                type = s(latest, "type");
            }
            if (!collect(r.uid(), type, id, false)) throw fail(404, "尚未收藏");
            return ok();
        });
    }

    // ---- guessing game, logistics, recommendations ----

    private void misc() {
        on("GET", "/v1/user/guess/stage", r -> {
            String today = Db.now().substring(0, 10);
            JsonObject st = db.first("guess_stages", o -> s(o, "start_at").compareTo(today) <= 0 && s(o, "end_at").compareTo(today) >= 0);
            if (st == null) throw fail(404, "当前没有竞猜活动");
            JsonArray goods = new JsonArray(), vip = new JsonArray();
            int i = 0;
            for (JsonElement e : st.getAsJsonArray("goods")) {
                JsonObject g = db.get("goods", e.getAsLong());
                String price = String.valueOf((long) d(g, "price"));
                goods.add(obj("id", ++i, "goods_id", l(g, "id"), "goods_name", s(g, "name"), "goods_img", cdn(Db.strings(g, "banner_imgs").get(0)),
                        "number_level", String.valueOf(price.length()), "number_prefix", price.substring(0, 1)));
            }
            for (JsonObject p : db.t("vip_plans"))
                vip.add(obj("id", l(p, "id"), "img_name", s(p, "name") + " ￥" + d(p, "price"), "img_url", cdn("seed/vip_" + s(p, "type").toLowerCase() + ".png")));
            return ok(obj("id", l(st, "id"), "top_note", s(st, "top_note"), "start_at", s(st, "start_at"), "end_at", s(st, "end_at"),
                    "mid_note", st.get("mid_note"), "bottom_note", st.get("bottom_note"), "goods", goods, "vip_img", vip));
        });
        on("GET", "/v1/user/guess/guessno", r -> {
            JsonObject st = db.need("guess_stages", r.id("stage_id"), "竞猜活动");
            int slot = r.i("goods_id", 0);
            JsonArray ids = st.getAsJsonArray("goods");
            if (slot < 1 || slot > ids.size()) throw fail(404, "竞猜商品不存在");
            JsonObject g = db.get("goods", ids.get(slot - 1).getAsLong());
            JsonObject no = db.first("guess_numbers", eq("user_id", r.uid(), "stage_id", l(st, "id")).and(eq("slot", slot)));
            if (no == null)
                no = db.add("guess_numbers", obj("user_id", r.uid(), "stage_id", l(st, "id"), "slot", slot,
                        "guess_no", String.format("G%d%02d%06d", l(st, "id"), slot, db.t("guess_numbers").size() + 1)));
            return ok(obj("guess_no", s(no, "guess_no"), "team_name", s(r.me(), "nickname"),
                    "goods", obj("goods_name", s(g, "name"), "goods_img", cdn(Db.strings(g, "banner_imgs").get(0)))));
        });
        on("GET", "/v1/user/order/logistic", r -> {
            JsonObject o = db.first("orders", eq("order_no", r.need("order_no")).and(eq("user_id", r.uid())));
            if (o == null) throw fail(404, "订单不存在");
            if (s(o, "logistic_no") == null) throw fail(404, "订单尚未发货");
            JsonObject co = db.get("logistic_companies", l(o, "logistic_company_id"));
            JsonArray list = new JsonArray();
            JsonArray events = o.getAsJsonArray("events");
            for (int i = events.size() - 1; i >= 0; i--) list.add(events.get(i));
            boolean signed = !"SHIPPED".equals(s(o, "status")) && !"PAYED".equals(s(o, "status"));
            return ok(obj("status", "0", "msg", "ok", "result", obj("list", list, "type", s(co, "abbr"), "expName", s(co, "name"),
                    "expPhone", s(co, "phone"), "expSite", "", "logo", cdn(s(co, "logo")), "courier", "", "courierPhone", "",
                    "issign", signed ? "1" : "0", "number", s(o, "logistic_no"), "deliverystatus", signed ? "3" : "1")));
        });
        on("GET", "/v1/user/shopping-cart/recommend", r -> {
            List<Long> inCart = new ArrayList<>(), cats = new ArrayList<>();
            for (JsonObject c : db.where("carts", eq("user_id", r.uid()))) {
                inCart.add(l(c, "goods_id"));
                cats.add(l(db.get("goods", l(c, "goods_id")), "category_id"));
            }
            List<JsonObject> rows = db.where("goods", g -> "NORMAL".equals(status(g)) && !inCart.contains(l(g, "id")));
            rows.sort(Comparator.comparing((JsonObject g) -> !cats.contains(l(g, "category_id"))).thenComparing(g -> -l(g, "sale_count")));
            JsonArray out = new JsonArray();
            for (JsonObject g : rows.subList(0, Math.min(6, rows.size()))) out.add(goodsView(g, r.uid()));
            return ok(out);
        });
    }
}
