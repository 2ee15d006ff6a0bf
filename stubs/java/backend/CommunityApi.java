// Stand-in for the app's backend: community posts, topics, gold gifts and uploads (ThemeDataSource and the home / discover / message sources).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Db.eq;
import static backend.Db.l;
import static backend.Db.obj;
import static backend.Db.s;

class CommunityApi extends Api {
    static final String[] REWARDS = {"g_r_10", "g_r_20", "g_r_30"};

    CommunityApi(BackendServer srv) {
        super(srv);
        theme();
        dynamics();
        articlesAndExperiences();
        messages();
    }

    // ---- shared row changes ----

    static void deleteDynamic(Db db, JsonObject d) {
        long id = l(d, "id");
        db.t("dynamics").remove(d);
        db.remove("comments", eq("type", "DYNAMIC", "target_id", id));
        db.remove("likes", eq("type", "DYNAMIC", "target_id", id));
        db.remove("collections", eq("type", "DYNAMIC", "collect_id", id));
    }

    static void deleteExperience(Db db, JsonObject e) {
        long id = l(e, "id");
        db.t("experiences").remove(e);
        db.remove("comments", eq("type", "EXP", "target_id", id));
        db.remove("likes", eq("type", "EXP", "target_id", id));
        db.remove("collections", eq("type", "EXP", "collect_id", id));
    }

    /** Title, content and media (ReleaseJson) of a shared experience. */
    static void fillExperience(JsonObject e, JsonObject json) {
        String title = s(json, "title"), content = s(json, "content");
        // The edit screen does not load the title back: on an update an empty one keeps the stored title.
        if ((title == null || title.trim().isEmpty()) && e.has("title")) title = s(e, "title");
        if (title == null || title.trim().isEmpty()) throw fail(422, "请填写标题");
        if (content == null || content.trim().isEmpty()) throw fail(422, "请填写内容");
        JsonArray media = new JsonArray();
        if (json.has("media") && json.get("media").isJsonArray()) for (JsonElement m : json.getAsJsonArray("media")) {
            JsonObject x = m.getAsJsonObject();
            if (s(x, "url") == null || s(x, "url").isEmpty()) throw fail(422, "图片地址为空");
            // The edit screen sends 0 x 0 for the images it keeps; they keep the size stored with them.
            if (l(x, "width") == 0 && e.has("media")) for (JsonElement old : e.getAsJsonArray("media"))
                if (s(x, "url").equals(s(old.getAsJsonObject(), "url"))) x = old.getAsJsonObject();
            media.add(obj("type", "VIDEO".equals(s(x, "type")) ? "VIDEO" : "IMG", "url", s(x, "url"),
                    "width", l(x, "width"), "height", l(x, "height")));
        }
        if (media.size() == 0) throw fail(422, "请至少上传一张图片");
        e.addProperty("title", title);
        e.addProperty("content", content);
        e.add("media", media);
    }

    /** Content, media and type of a dynamic from ReleaseDynamicJson; topic and label ids when sent. */
    private void fillDynamic(JsonObject d, JsonObject json) {
        List<String> media = Db.strings(json, "img_voide");
        media.removeIf(String::isEmpty);
        String content = s(json, "content");
        long type = json.has("type") ? l(json, "type") : 1;
        if (type == 2 && media.isEmpty()) throw fail(422, "请上传视频");
        // Every list and the detail page show a dynamic's first picture or video.
        if (media.isEmpty()) throw fail(422, "请上传图片或视频");
        d.addProperty("content", content == null ? "" : content);
        d.addProperty("type", type == 2 ? 2 : 1);
        d.add("img_voide", Db.json(media));
        d.addProperty("voide_img", s(json, "voide_img") == null ? "" : s(json, "voide_img"));
        for (String[] k : new String[][]{{"topic_id", "topic_ids", "topics"}, {"label_id", "label_ids", "labels"}}) {
            if (s(json, k[0]) == null) continue;
            List<Long> ids = new ArrayList<>();
            for (String x : s(json, k[0]).split(",")) {
                if (x.trim().isEmpty() || x.trim().equals("null")) continue;
                ids.add(l(db.need(k[2], Long.parseLong(x.trim()), "话题"), "id"));
            }
            d.add(k[1], Db.json(ids));
        }
    }

    private JsonObject ownDynamic(BackendServer.Req r, long id) {
        JsonObject d = db.need("dynamics", id, "动态");
        if (l(d, "user_id") != r.uid()) throw fail(403, "只能修改自己的动态");
        return d;
    }

    private JsonObject label(JsonObject lb) {
        long topic = l(lb, "topic_id");
        return obj("id", s(lb, "id"), "label_id", s(lb, "id"), "label_nm", s(lb, "label_nm"), "topic_id", String.valueOf(topic),
                "content_count", String.valueOf(db.count("dynamics", d -> Db.strings(d, "topic_ids").contains(String.valueOf(topic)))));
    }

    private void theme() {
        on("POST", "/v1/common/upload", r -> {
            byte[] data = r.files.get("file");
            if (data == null) throw fail(422, "缺少文件");
            String name = r.fileNames.get("file"), ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String key = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
            db.putObject("uploads/" + key, data, null);
            return ok(obj("url", cdn(key), "key", key));
        });
        on("POST", "/v1/community/label", r -> {
            JsonObject lb = db.first("labels", eq("topic_id", l(db.need("topics", r.id("id"), "话题"), "id")));
            if (lb == null) throw fail(404, "话题没有标签");
            return ok(obj("id", s(lb, "id"), "topic_label", s(lb, "label_nm")));
        });
        on("POST", "/v1/community/labelList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject lb : page(db.t("labels"), r)) out.add(label(lb));
            return ok(obj("page", r.i("page", 1), "perPage", PER_PAGE, "data", out));
        });
        on("POST", "/v1/community/commentAdd", r -> {
            if (r.json == null) throw fail(422, "需要 JSON 请求体");
            JsonObject d = obj("user_id", r.uid(), "read_sum", 0, "topic_ids", new JsonArray(), "label_ids", new JsonArray());
            fillDynamic(d, r.json);
            return ok(obj("id", l(db.add("dynamics", d), "id")));
        });
        on("POST", "/v1/personal/dynamicEdit", r -> {
            JsonObject d = ownDynamic(r, r.id("id"));
            return ok(obj("id", s(d, "id"), "type", l(d, "type"), "content", s(d, "content"), "img_voide", d.get("img_voide"),
                    "voide_img", s(d, "voide_img"), "topic_id", d.get("topic_ids"), "label_id", d.get("label_ids")));
        });
        on("POST", "/v1/personal/dynamicUpdate", r -> {
            if (r.json == null) throw fail(422, "需要 JSON 请求体");
            fillDynamic(ownDynamic(r, l(r.json, "id")), r.json);
            return ok();
        });
        on("POST", "/v1/gold/give/select", r -> {
            JsonObject reward = new JsonObject();
            for (String k : REWARDS) reward.addProperty(k, Integer.parseInt(k.substring(4)));
            return ok(obj("gold", String.valueOf(l(r.me(), "gold")), "reward", reward));
        });
        on("POST", "/v1/gold/give", r -> {
            JsonObject me = r.me(), to = db.need("users", r.id("receiver"), "用户");
            JsonObject d = db.need("dynamics", r.id("article_id"), "动态");
            String reward = r.need("reward_id");
            if (!java.util.Arrays.asList(REWARDS).contains(reward)) throw fail(422, "打赏金额错误");
            long amount = Integer.parseInt(reward.substring(4));
            if (to == me) throw fail(422, "不能打赏自己");
            if (l(d, "user_id") != l(to, "id")) throw fail(422, "只能打赏动态作者");
            if (l(me, "gold") < amount) throw fail(422, "金币不足");
            me.addProperty("gold", l(me, "gold") - amount);
            to.addProperty("gold", l(to, "gold") + amount);
            db.add("gives", obj("user_id", l(me, "id"), "receiver", l(to, "id"), "dynamic_id", l(d, "id"), "amount", amount));
            db.add("gold_records", obj("user_id", l(me, "id"), "state", "打赏支出", "tips", "打赏给 " + s(to, "nickname"), "amount", -amount));
            db.add("gold_records", obj("user_id", l(to, "id"), "state", "收到打赏", "tips", s(me, "nickname") + " 打赏了你的动态", "amount", amount));
            notify(l(to, "id"), l(me, "id"), "GIVE", "DYNAMIC", "DYNAMIC", l(d, "id"), 0);
            return ok();
        });
    }

    // ---- community dynamics, topics, comments ----

    private JsonArray labels(JsonObject d, String key) {
        JsonArray out = new JsonArray();
        for (String id : Db.strings(d, "label_ids")) {
            JsonObject lb = db.get("labels", Long.parseLong(id));
            if (lb != null) out.add(obj(key, s(lb, "label_nm")));
        }
        return out;
    }

    /** A dynamic in the shape of one of HomeDynamicModel / ThemeDynamicModel / HomeFollowModel / DynamicDetailModel. */
    private JsonObject dynamicView(JsonObject d, long viewer, String shape) {
        long id = l(d, "id"), author = l(d, "user_id");
        JsonObject u = db.get("users", author);
        int likes = likes("DYNAMIC", id), liked = liked(viewer, "DYNAMIC", id) ? 1 : 0, comments = comments("DYNAMIC", id);
        int collects = collects("DYNAMIC", id), sc = collected(viewer, "DYNAMIC", id) ? 1 : 0, follow = viewer != 0 && follows(viewer, author) ? 1 : 0;
        JsonObject v = obj("id", String.valueOf(id), "user_id", String.valueOf(author), "user_img", s(u, "avatar"), "user_nm", s(u, "nickname"),
                "content", s(d, "content"), "type", String.valueOf(l(d, "type")), "voide_img", s(d, "voide_img"),
                "read_sum", l(d, "read_sum"), "created_at", s(d, "created_at"), "collection", collects);
        JsonElement media = d.get("img_voide");
        switch (shape) {
            case "home":
                return merge(v, "img_voide", media, "label", labels(d, "topic_label"), "zan", likes, "zan_count", liked,
                        "comment", String.valueOf(comments), "is_sc", sc, "is_follow", follow);
            case "theme":
                return merge(v, "img", media, "label", labels(d, "topic_label"), "zan_count", liked, "is_zan", likes,
                        "is_comment", String.valueOf(comments), "is_sc", sc, "focus", follow);
            case "follow":
                return merge(v, "img", media, "topic_label", labels(d, "topic_label"), "zan", liked, "is_zan", likes,
                        "is_comment", comments, "is_sc", sc, "followed", follow);
            default:
                return merge(v, "img", media, "label", labels(d, "topic_label"), "zan", likes, "zan_count", liked,
                        "comment", comments, "is_sc", sc, "follow", follow);
        }
    }

    private static JsonObject merge(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Db.json(kv[i + 1]));
        return o;
    }

    /** 0 = default (most read), 1 = hot (most liked), 2 = newest. */
    private List<JsonObject> sorted(List<JsonObject> rows, int type, String likeType, String readKey) {
        rows.sort(Db.newestFirst());
        if (type == 1) rows.sort(java.util.Comparator.comparing((JsonObject o) -> -likes(likeType, l(o, "id"))));
        else if (type != 2) rows.sort(java.util.Comparator.comparing((JsonObject o) -> -l(o, readKey)));
        return rows;
    }

    private JsonArray dynamicPage(List<JsonObject> rows, BackendServer.Req r, String shape) {
        JsonArray out = new JsonArray();
        for (JsonObject d : page(rows, r)) out.add(dynamicView(d, viewer(r), shape));
        return out;
    }

    private JsonObject pageOf(JsonArray list, BackendServer.Req r) {
        return obj("current_page", Math.max(1, r.i("page", 1)), "per_page", PER_PAGE, "data", list);
    }

    /** A new comment (pid 0) or a reply to one; replies keep the thread's root. */
    private JsonObject addComment(BackendServer.Req r, String type, long targetId, long pid) {
        String content = r.need("content").trim();
        if (content.isEmpty()) throw fail(422, "评论内容不能为空");
        long root = 0, replyTo = 0;
        if (pid != 0) {
            JsonObject parent = db.need("comments", pid, "评论");
            if (!type.equals(s(parent, "type")) || l(parent, "target_id") != targetId) throw fail(422, "回复的评论不属于该内容");
            root = l(parent, "root_id") == 0 ? pid : l(parent, "root_id");
            replyTo = l(parent, "user_id");
        }
        JsonObject c = db.add("comments", obj("type", type, "target_id", targetId, "pid", pid, "root_id", root, "user_id", r.uid(),
                "reply_user_id", replyTo, "content", content));
        if (!type.equals("DYNAMIC")) {
            if (pid != 0) notify(replyTo, r.uid(), "REPLY", "COMMENT", type, targetId, l(c, "id"));
            else if (type.equals("EXP")) notify(author(type, targetId), r.uid(), "EXP_CMT", "EXP", type, targetId, l(c, "id"));
        }
        return c;
    }

    private void dynamics() {
        on("GET", "/v1/community/topicList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : page(db.t("topics"), r)) out.add(obj("id", s(t, "id"), "title", s(t, "title"), "img", s(t, "img")));
            return ok(pageOf(out, r));
        });
        on("GET", "/v1/community/topicDetail", r -> {
            JsonObject t = db.need("topics", r.id("id"), "话题");
            String tid = s(t, "id");
            java.util.Set<Long> people = new java.util.HashSet<>();
            for (JsonObject d : db.t("dynamics")) if (Db.strings(d, "topic_ids").contains(tid)) people.add(l(d, "user_id"));
            return ok(obj("id", tid, "title", s(t, "title"), "content", s(t, "content"), "img", s(t, "img"),
                    "participate_num", String.valueOf(people.size()), "follow_num", String.valueOf(db.count("topic_follows", eq("topic_id", tid))),
                    "focus", viewer(r) != 0 && db.first("topic_follows", eq("user_id", viewer(r), "topic_id", tid)) != null ? 1 : 0));
        });
        on("POST", "/v1/community/topicFocus", r -> {
            long tid = l(db.need("topics", r.id("id"), "话题"), "id");
            boolean had = db.first("topic_follows", eq("user_id", r.uid(), "topic_id", tid)) != null;
            if ("1".equals(r.need("status"))) {
                if (!had) db.add("topic_follows", obj("user_id", r.uid(), "topic_id", tid));
            } else {
                db.remove("topic_follows", eq("user_id", r.uid(), "topic_id", tid));
            }
            return ok();
        });
        on("GET", "/v1/community/topicDynamic", r -> {
            String tid = s(db.need("topics", r.id("id"), "话题"), "id");
            List<JsonObject> rows = sorted(db.where("dynamics", d -> Db.strings(d, "topic_ids").contains(tid)), r.i("type", 1) == 2 ? 2 : 0, "DYNAMIC", "read_sum");
            return ok(pageOf(dynamicPage(rows, r, "theme"), r));
        });
        on("GET", "/v1/community/dynamicList", r ->
                ok(pageOf(dynamicPage(sorted(new ArrayList<>(db.t("dynamics")), r.i("type", 0), "DYNAMIC", "read_sum"), r, "home"), r)));
        on("GET", "/v1/community/followDynamic", r -> {
            long me = viewer(r);
            List<JsonObject> rows = db.where("dynamics", d -> me != 0 && follows(me, l(d, "user_id")));
            return ok(pageOf(dynamicPage(sorted(rows, r.i("type", 0), "DYNAMIC", "read_sum"), r, "follow"), r));
        });
        on("GET", "/v1/community/recommendUser", r -> {
            long me = viewer(r);
            List<JsonObject> rows = db.where("users", u -> l(u, "id") != me);
            rows.sort(java.util.Comparator.comparing((JsonObject u) -> -db.count("follows", eq("followed_id", l(u, "id")))));
            JsonArray out = new JsonArray();
            for (JsonObject u : page(rows, r))
                out.add(obj("id", s(u, "id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"),
                        "follow_count", db.count("follows", eq("followed_id", l(u, "id"))), "is_followed", me != 0 && follows(me, l(u, "id"))));
            return ok(pageOf(out, r));
        });
        on("GET", "/v1/community/dynamicDetail", r -> {
            JsonObject d = db.need("dynamics", r.id("id"), "动态");
            d.addProperty("read_sum", l(d, "read_sum") + 1);
            return ok(dynamicView(d, viewer(r), "detail"));
        });
        on("GET", "/v1/community/commentList", r -> {
            long id = l(db.need("dynamics", r.id("id"), "动态"), "id");
            List<JsonObject> tops = db.where("comments", eq("type", "DYNAMIC", "target_id", id).and(eq("pid", 0)));
            tops.sort(Db.newestFirst());
            JsonArray out = new JsonArray();
            for (JsonObject c : page(tops, r)) {
                JsonObject u = db.get("users", l(c, "user_id"));
                JsonArray replies = new JsonArray();
                for (JsonObject x : db.where("comments", eq("root_id", l(c, "id"))))
                    replies.add(obj("id", s(x, "id"), "nm", s(db.get("users", l(x, "user_id")), "nickname"), "er_content", s(x, "content")));
                out.add(obj("id", s(c, "id"), "user_id", s(c, "user_id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"),
                        "content", s(c, "content"), "zan", String.valueOf(likes("COMMENT", l(c, "id"))),
                        "is_zan", liked(viewer(r), "COMMENT", l(c, "id")) ? 1 : 0, "created_at", s(c, "created_at"), "data", replies));
            }
            return ok(pageOf(out, r));
        });
        on("POST", "/v1/community/comment", r -> {
            long id = l(db.need("dynamics", r.id("id"), "动态"), "id");
            return ok(obj("id", l(addComment(r, "DYNAMIC", id, 0), "id")));
        });
        on("POST", "/v1/community/commentReply", r -> {
            JsonObject parent = db.need("comments", r.id("id"), "评论");
            return ok(obj("id", l(addComment(r, s(parent, "type"), l(parent, "target_id"), l(parent, "id")), "id")));
        });
        on("POST", "/v1/community/collection", r -> {
            collect(r.uid(), "DYNAMIC", r.id("id"), "1".equals(r.need("status")));
            return ok();
        });
        on("POST", "/v1/community/zan", r -> {
            boolean comment = "2".equals(r.p("type"));
            long id = l(db.need(comment ? "comments" : "dynamics", r.id("id"), comment ? "评论" : "动态"), "id");
            like(r.uid(), comment ? "COMMENT" : "DYNAMIC", id, "1".equals(r.need("status")));
            return ok();
        });
        on("GET", "/v1/community/giveList", r -> {
            long id = l(db.need("dynamics", r.id("article_id"), "动态"), "id");
            java.util.Map<Long, Long> byGiver = new java.util.LinkedHashMap<>();
            long sum = 0;
            List<JsonObject> gives = db.where("gives", eq("dynamic_id", id));
            gives.sort(Db.newestFirst());
            for (JsonObject g : gives) {
                byGiver.merge(l(g, "user_id"), l(g, "amount"), Long::sum);
                sum += l(g, "amount");
            }
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<Long, Long> e : page(new ArrayList<>(byGiver.entrySet()), r)) {
                JsonObject u = db.get("users", e.getKey());
                out.add(obj("user_id", s(u, "id"), "avatar", s(u, "avatar"), "nickname", s(u, "nickname"), "amount", e.getValue(),
                        "is_subscribe", viewer(r) != 0 && follows(viewer(r), e.getKey())));
            }
            return ok(obj("sum", sum, "list", out));
        });
    }

    // ---- articles (home) and shared experiences (discover) ----

    private JsonArray commentTree(String type, long targetId, long viewer) {
        long author = author(type, targetId);
        List<JsonObject> tops = db.where("comments", eq("type", type, "target_id", targetId).and(eq("pid", 0)));
        tops.sort(Db.newestFirst());
        JsonArray out = new JsonArray();
        for (JsonObject c : tops) {
            JsonArray children = new JsonArray();
            for (JsonObject x : db.where("comments", eq("root_id", l(c, "id")))) children.add(commentView(x, author, viewer));
            out.add(merge(commentView(c, author, viewer), "children", children));
        }
        return out;
    }

    private JsonObject commentView(JsonObject c, long author, long viewer) {
        long id = l(c, "id");
        JsonObject to = db.get("users", l(c, "reply_user_id"));
        return obj("id", id, "pid", s(c, "pid"), "content", s(c, "content"), "is_author", l(c, "user_id") == author,
                "user_id", l(c, "user_id"), "like", likes("COMMENT", id), "user", brief(db.get("users", l(c, "user_id"))),
                "reply_user", brief(to), "is_liked", liked(viewer, "COMMENT", id), "created_at", s(c, "created_at"));
    }

    private JsonObject homeArticle(JsonObject a, long viewer) {
        long id = l(a, "id");
        JsonObject c = db.get("categories", l(a, "category_id"));
        JsonArray users = new JsonArray();
        for (JsonObject lk : db.where("likes", eq("type", "ARTICLE", "target_id", id)))
            if (users.size() < 3) users.add(cdn(s(db.get("users", l(lk, "user_id")), "avatar")));
        return obj("id", id, "category", obj("id", l(c, "id"), "name", s(c, "name")), "category_id", l(a, "category_id"),
                "title", s(a, "title"), "cover", s(a, "cover"), "label", s(a, "label"), "like", likes("ARTICLE", id), "view", l(a, "view"),
                "share_users", obj("count", likes("ARTICLE", id), "users", users), "is_liked", liked(viewer, "ARTICLE", id),
                "created_at", s(a, "created_at"));
    }

    /** "hot" / "new" / default (most liked, then most read) for articles and experiences. */
    private List<JsonObject> ordered(List<JsonObject> rows, String type, String likeType) {
        rows.sort(Db.newestFirst());
        if ("hot".equals(type)) rows.sort(java.util.Comparator.comparing((JsonObject o) -> -l(o, "view")));
        else if (!"new".equals(type))
            rows.sort(java.util.Comparator.comparing((JsonObject o) -> -(likes(likeType, l(o, "id")) * 10 + l(o, "view"))));
        return rows;
    }

    /** Goods the user paid for (orders past CREATED, not cancelled). */
    private List<Long> bought(long uid) {
        List<Long> out = new ArrayList<>();
        for (JsonObject o : db.where("orders", eq("user_id", uid)))
            if (!"CREATED".equals(s(o, "status")) && !"CANCELED".equals(s(o, "status")))
                for (JsonElement e : o.getAsJsonArray("items")) if (!out.contains(l(e.getAsJsonObject(), "goods_id"))) out.add(l(e.getAsJsonObject(), "goods_id"));
        return out;
    }

    private void articlesAndExperiences() {
        on("GET", "/v1/articles", r -> {
            String cat = r.p("category_id", ""), kw = r.p("keywords", "").toLowerCase();
            List<JsonObject> rows = db.where("articles", a -> (cat.isEmpty() || cat.equals(s(a, "category_id")))
                    && (s(a, "title") + " " + s(a, "label")).toLowerCase().contains(kw));
            JsonArray out = new JsonArray();
            for (JsonObject a : page(ordered(rows, r.p("type", ""), "ARTICLE"), r)) out.add(homeArticle(a, viewer(r)));
            return ok(pageOf(out, r));
        });
        on("GET", "/v1/article/info", r -> {
            JsonObject a = db.need("articles", r.id("id"), "文章");
            a.addProperty("view", l(a, "view") + 1);
            return ok(articleView(a, viewer(r)));
        });
        on("GET", "/v1/exps", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = ordered(db.where("experiences", eq("status", "PASSED")), r.p("type", ""), "EXP");
            for (JsonObject e : page(rows, r)) out.add(expView(e, viewer(r)));
            JsonObject body = ok(pageOf(out, r));
            body.addProperty("current_page", Math.max(1, r.i("page", 1)));
            return body;
        });
        on("GET", "/v1/exp/info", r -> {
            JsonObject e = db.need("experiences", r.id("id"), "分享");
            if (!"PASSED".equals(s(e, "status")) && l(e, "user_id") != viewer(r)) throw fail(404, "分享不存在");
            e.addProperty("view", l(e, "view") + 1);
            return ok(expView(e, viewer(r)));
        });
        for (String[] t : new String[][]{{"exp", "EXP", "experiences"}, {"article", "ARTICLE", "articles"}}) {
            on("POST", "/v1/user/" + t[0] + "/like", r -> {
                like(r.uid(), t[1], l(db.need(t[2], r.id("id"), "内容"), "id"), true);
                return ok();
            });
            on("DELETE", "/v1/user/" + t[0] + "/like", r -> {
                like(r.uid(), t[1], r.id("id"), false);
                return ok();
            });
            on("GET", "/v1/" + t[0] + "/comments", r ->
                    ok(commentTree(t[1], l(db.need(t[2], r.id("id"), "内容"), "id"), viewer(r))));
            on("POST", "/v1/user/" + t[0] + "/comment", r -> {
                long id = l(db.need(t[2], r.id("id"), "内容"), "id");
                long pid = r.p("pid", "").isEmpty() ? 0 : r.id("pid");
                return ok(commentView(addComment(r, t[1], id, pid), author(t[1], id), r.uid()));
            });
            on("POST", "/v1/user/" + t[0] + "/comment/like", r -> {
                JsonObject c = db.need("comments", r.id("id"), "评论");
                like(r.uid(), "COMMENT", l(c, "id"), true);
                return ok();
            });
            on("DELETE", "/v1/user/" + t[0] + "/comment/like", r -> {
                like(r.uid(), "COMMENT", r.id("id"), false);
                return ok();
            });
        }
        on("GET", "/v1/user/order/goods", r -> {
            JsonArray out = new JsonArray();
            for (long id : bought(r.uid())) {
                JsonObject g = db.get("goods", id), v = goodsView(g, r.uid());
                // What the user paid for it and the spec bought, from the latest paid order line.
                for (JsonObject o : db.where("orders", eq("user_id", r.uid()).and(o -> !"CREATED".equals(s(o, "status")) && !"CANCELED".equals(s(o, "status")))))
                    for (JsonElement e : o.getAsJsonArray("items")) {
                        JsonObject line = e.getAsJsonObject();
                        if (l(line, "goods_id") != id) continue;
                        v.addProperty("pay_per_price", Db.money(Db.d(line, "pay_amount") / l(line, "count")));
                        v.addProperty("sku_name", skuName(g, sku(g, l(line, "sku_id"))));
                    }
                out.add(v);
            }
            return ok(out);
        });
        on("POST", "/v1/user/exp", r -> {
            long goods = r.id("goods_id");
            if (!bought(r.uid()).contains(goods)) throw fail(422, "只能分享已购买的商品");
            JsonObject json = obj("title", r.p("title"), "content", r.p("content"), "media", JsonParser.parseString(r.p("media", "[]")));
            JsonObject e = obj("user_id", r.uid(), "goods_id", goods, "status", "PASSED", "view", 0, "income", 0);
            fillExperience(e, json);
            db.add("experiences", e);
            for (JsonObject o : db.where("orders", eq("user_id", r.uid(), "status", "RECEIVED")))
                for (JsonElement x : o.getAsJsonArray("items"))
                    if (l(x.getAsJsonObject(), "goods_id") == goods) {
                        o.addProperty("status", "SHARED");
                        o.addProperty("updated_at", Db.now());
                    }
            return ok(obj("id", l(e, "id")));
        });
        on("GET", "/v1/common/share", r -> {
            String type = r.need("type");
            long goods = r.p("goods_id", "").isEmpty() ? 0 : r.id("goods_id"), me = viewer(r);
            if (goods != 0) db.need("goods", goods, "商品");
            String path = "GOODS".equals(type) ? "goodsdetail" : "ARTICLE".equals(type) ? "article" : "EXP".equals(type) ? "discovercontent" : null;
            if (path == null) throw fail(422, "分享类型错误");
            String aff = me != 0 && goods != 0 ? aff(me, goods) : "";
            if (!aff.isEmpty() && db.first("share_links", eq("user_id", me, "goods_id", goods)) == null)
                db.add("share_links", obj("user_id", me, "goods_id", goods, "aff", aff, "income", 0));
            String q = "?id=" + r.need("id") + (aff.isEmpty() ? "" : "&aff=" + aff);
            return ok(obj("share_url", srv.url() + "/h5/" + path + q, "jump_url", "norveto://" + path + q));
        });
        on("POST", "/v1/user/tag", r -> {
            String tag = r.need("tag");
            if (!java.util.Arrays.asList("ARTICLE", "COMMUNICATION", "NOVEL", "FRIEND", "SNACK").contains(tag)) throw fail(422, "标签错误");
            JsonObject me = r.me();
            if (!Db.strings(me, "interests").contains(tag)) {
                if (!me.has("interests")) me.add("interests", new JsonArray());
                me.getAsJsonArray("interests").add(tag);
            }
            return ok();
        });
    }

    // ---- messages ----

    private JsonObject messageView(JsonObject m, long me) {
        long actor = l(m, "actor_id");
        JsonObject c = db.get("comments", l(m, "comment_id"));
        String refer = s(m, "refer_type");
        // comment: the receiver's own comment (the liked one, or the one replied to); reply: the new text
        String comment = null, reply = null;
        if (c != null && "REPLY".equals(s(m, "kind"))) {
            reply = s(c, "content");
            comment = s(db.get("comments", l(c, "pid")), "content");
        } else if (c != null && "LIKE".equals(s(m, "kind"))) {
            comment = s(c, "content");
        } else if (c != null) {
            reply = s(c, "content");
        }
        JsonObject payload = obj("user", brief(db.get("users", actor)));
        if ("EXP".equals(refer)) {
            JsonObject e = db.get("experiences", l(m, "refer_id"));
            JsonArray media = e == null ? new JsonArray() : e.getAsJsonArray("media");
            payload.add("exp", obj("title", s(e, "title"), "media", media.size() == 0 ? null : media.get(0), "comment", comment, "reply", reply));
        } else if ("ARTICLE".equals(refer)) {
            JsonObject a = db.get("articles", l(m, "refer_id"));
            payload.add("article", obj("title", s(a, "title"), "cover", s(a, "cover"), "comment", comment, "reply", reply));
        }
        return obj("id", l(m, "id"), "a_user_id", actor, "r_user_id", me, "action", s(m, "kind"), "target", s(m, "target"),
                "refer_id", l(m, "refer_id"), "jump", "DYNAMIC".equals(refer) ? "COM" : refer, "is_read", Db.b(m, "is_read"),
                "is_followed", actor != 0 && follows(me, actor), "created_at", s(m, "created_at"), "payload", payload);
    }

    private List<JsonObject> inbox(BackendServer.Req r, String category) {
        List<JsonObject> rows = db.where("messages", eq("user_id", r.uid()).and(m -> category.equals(category(m))));
        rows.sort(Db.newestFirst());
        return page(rows, r);
    }

    private void messages() {
        for (String cat : new String[]{"COMMENT", "FAVOR", "FOLLOW"}) {
            on("GET", "/v1/user/message/" + cat.toLowerCase(), r -> {
                JsonArray out = new JsonArray();
                for (JsonObject m : inbox(r, cat)) out.add(messageView(m, r.uid()));
                return ok(out);
            });
        }
        on("GET", "/v1/user/message/order", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : inbox(r, "ORDER")) {
                JsonObject o = db.first("orders", eq("order_no", s(m, "order_no")));
                String cover = null;
                if (o != null) cover = Db.strings(db.get("goods", l(o.getAsJsonArray("items").get(0).getAsJsonObject(), "goods_id")), "banner_imgs").get(0);
                out.add(obj("id", l(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "cover", cover,
                        "order_no", s(m, "order_no"), "is_read", Db.b(m, "is_read"), "created_at", s(m, "created_at")));
            }
            return ok(pageOf(out, r));
        });
        on("GET", "/v1/user/message/system", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : inbox(r, "SYSTEM"))
                out.add(obj("id", l(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "is_read", Db.b(m, "is_read"),
                        "created_at", s(m, "created_at")));
            return ok(pageOf(out, r));
        });
        on("PUT", "/v1/user/message/read", r -> {
            JsonObject m = db.first("messages", eq("id", r.id("id"), "user_id", r.uid()));
            if (m == null) throw fail(404, "消息不存在");
            m.addProperty("is_read", true);
            return ok();
        });
    }
}
