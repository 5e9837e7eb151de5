// Stand-in for the app's backend: the paths of facilitators' clients and partner loans, and the growth diary.
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Diary posts live in the table "growthPosts" (ID, Uid, CategoriesID, Title, CoverImage, Contents, AddTime, Icheck, likes and
 * collects as lists of user ids), comments in "growthComments" (ID, aid, uid, content, addtime), follows in "growthFollows"
 * (uid follows fid, time). Authors are the app's users or the seeded growthAuthors. Accepting a borrow request writes "orders".
 */
final class GrowthRoutes {

    private GrowthRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-growth.json");

        // A facilitator accepts a borrow request: one order per request and facilitator (tap 1 = borrow order, orderStatus 0 new).
        b.on("Operation/borrowAgree", r -> {
            JSONObject user = r.user(b);
            JSONObject borrow = find(b.table("borrows"), "borrowId", r.str("borrow_id"));
            if (borrow == null) throw new Backend.Fail("借款不存在");
            for (Object item : b.table("orders")) {
                JSONObject order = (JSONObject) item;
                if (order.getIntValue("tap") == 1 && r.str("borrow_id").equals(order.getString("borrow_id"))
                        && user.getLongValue("userId") == order.getLongValue("agentId")) throw new Backend.Fail("您已接受过该借款");
            }
            JSONObject order = new JSONObject();
            order.put("id", b.newId());
            order.put("tap", 1);
            order.put("borrow_id", borrow.getString("borrowId"));
            order.put("uid", borrow.get("userId"));
            order.put("agentId", user.getLongValue("userId"));
            order.put("amount", borrow.getString("amount"));
            order.put("duration", borrow.getString("duration"));
            order.put("TypeName", borrow.getString("borrowType"));
            order.put("time", now());
            order.put("is_agree", 1);
            order.put("is_accept", 0);
            order.put("orderStatus", 0);
            b.table("orders").add(order);
            Routes.message(b, borrow.getLongValue("userId"), "订单消息", "借款已被接单",
                    user.getString("nickname") + "接受了您的" + borrow.getString("borrowType") + "借款" + borrow.getString("amount") + "万", 13);
            return null;
        });

        // The feed: categories, and a category's posts (or one author's, when typeid is a person's id), newest first.
        b.on("news/type", r -> b.seedList("growthTypes"));
        b.on("Operation/getContentType", r -> {
            JSONArray types = new JSONArray();
            for (Object item : b.seedList("growthTypes")) {
                JSONObject type = new JSONObject();
                type.put("ID", ((JSONObject) item).getString("id"));
                type.put("Name", ((JSONObject) item).getString("name"));
                types.add(type);
            }
            return types;
        });
        b.on("news/jsindex", r -> {
            String typeId = r.str("typeid");
            boolean category = find(b.seedList("growthTypes"), "id", typeId) != null;
            JSONArray page = new JSONArray();
            for (Object item : page(r, posts(b, category ? "CategoriesID" : "Uid", typeId))) {
                JSONObject post = (JSONObject) item;
                JSONObject author = author(b, post.getString("Uid"));
                JSONObject row = news(b, r, post);
                row.put("Title", post.getString("Title"));
                row.put("CoverImage", b.link(post.getString("CoverImage")));
                row.put("AddTime", post.getString("AddTime"));
                row.put("Headimg", author.getString("HeadImg"));
                row.put("Nickname", author.getString("NickName"));
                row.put("Likes", row.getString("likes_count"));
                row.put("Review", row.getString("comment_count"));
                row.put("ViewCounk", String.valueOf(post.getIntValue("views")));
                page.add(row);
            }
            return page;
        });
        b.on("news/jsdetails", r -> {
            JSONObject post = find(b.table("growthPosts"), "ID", r.str("id"));
            if (post == null) throw new Backend.Fail("日记不存在");
            post.put("views", post.getIntValue("views") + 1);
            JSONObject member = author(b, post.getString("Uid"));
            member.put("is_follow", following(b, r.userId, member.getString("ID")) == null ? 0 : 1);
            JSONObject detail = new JSONObject();
            detail.put("newsinfo", news(b, r, post));
            detail.put("memberinfo", member);
            return detail;
        });
        b.on("news/comment", r -> {
            JSONArray comments = new JSONArray();
            for (Object item : b.table("growthComments")) {
                JSONObject comment = (JSONObject) item;
                if (!comment.getString("aid").equals(r.str("id"))) continue;
                JSONObject author = author(b, comment.getString("uid"));
                JSONObject row = (JSONObject) comment.clone();
                row.put("nickname", author.getString("NickName"));
                row.put("userpic", author.getString("HeadImg"));
                row.put("likeCount", "0");
                row.put("reviewCount", "0");
                comments.add(0, row);
            }
            return page(r, comments);
        });
        b.on("info/comentadd", r -> {
            JSONObject user = r.user(b);
            String text = r.str("title") == null ? "" : URLDecoder.decode(r.str("title"), "UTF-8").trim();
            if (text.isEmpty()) throw new Backend.Fail("请输入评论内容");
            if (find(b.table("growthPosts"), "ID", r.str("aid")) == null) throw new Backend.Fail("日记不存在");
            JSONObject comment = new JSONObject();
            comment.put("ID", String.valueOf(b.newId()));
            comment.put("aid", r.str("aid"));
            comment.put("uid", user.getString("userId"));
            comment.put("title", r.str("title"));
            comment.put("content", text);
            comment.put("addtime", String.valueOf(System.currentTimeMillis()));
            b.table("growthComments").add(comment);
            return null;
        });

        // tap 1 collect, 2 like (toggles on the post), 3 follow the author (aid is a post's id or the person's own id).
        b.on("Operation/edit", r -> {
            String uid = r.user(b).getString("userId");
            String aid = r.str("aid");
            JSONObject post = find(b.table("growthPosts"), "ID", aid);
            int tap = r.num("tap", 0);
            if (tap == 3) {
                String fid = post != null ? post.getString("Uid") : aid;
                if (post == null && (fid == null || !fid.matches("\\d+") || b.users.get(Long.parseLong(fid)) == null)
                        && find(b.seedList("growthAuthors"), "ID", fid) == null) {
                    throw new Backend.Fail("用户不存在");
                }
                if (fid.equals(uid)) throw new Backend.Fail("不可以关注自己！");
                JSONObject follow = following(b, Long.parseLong(uid), fid);
                if (follow != null) {
                    b.table("growthFollows").remove(follow);
                } else {
                    follow = new JSONObject();
                    follow.put("uid", uid);
                    follow.put("fid", fid);
                    follow.put("time", String.valueOf(System.currentTimeMillis()));
                    b.table("growthFollows").add(follow);
                }
                return null;
            }
            if (post == null) throw new Backend.Fail("日记不存在");
            if (tap != 1 && tap != 2) throw new Backend.Fail("参数错误");
            JSONArray users = list(post, tap == 1 ? "collects" : "likes");
            if (!users.remove(uid)) users.add(uid);
            return null;
        });

        // Publishing, and my diaries: tab 0 mine (typeid "0" = all), 1 collected, 2 the people I follow.
        b.on("Operation/ceazaAdd", r -> {
            JSONObject user = r.user(b);
            for (String key : new String[]{"Title", "CategoriesID", "CoverImage", "Contents"}) {
                if (r.str(key) == null || r.str(key).trim().isEmpty()) throw new Backend.Fail("请填写完整的日记");
            }
            if (find(b.seedList("growthTypes"), "id", r.str("CategoriesID")) == null) throw new Backend.Fail("栏目不存在");
            JSONObject post = new JSONObject();
            post.put("ID", String.valueOf(b.newId()));
            post.put("Uid", user.getString("userId"));
            post.put("CategoriesID", r.str("CategoriesID"));
            post.put("Title", r.str("Title"));
            post.put("CoverImage", r.str("CoverImage").replace(b.url(), ""));
            post.put("Contents", r.str("Contents"));
            post.put("AddTime", now());
            post.put("Icheck", "1");
            b.table("growthPosts").add(post);
            return null;
        });
        b.on("Ceanza/jsindex", r -> {
            String uid = r.user(b).getString("userId");
            int tab = r.num("tab", 0);
            JSONArray rows = new JSONArray();
            if (tab == 2) {
                for (Object item : b.table("growthFollows")) {
                    JSONObject follow = (JSONObject) item;
                    if (!follow.getString("uid").equals(uid)) continue;
                    JSONObject author = author(b, follow.getString("fid"));
                    JSONObject row = new JSONObject();
                    row.put("ID", author.getString("ID"));
                    row.put("HeadImg", author.getString("HeadImg"));
                    row.put("nickName", author.getString("NickName"));
                    row.put("time", follow.getString("time"));
                    rows.add(0, row);
                }
                return page(r, rows);
            }
            String typeId = r.str("typeid");
            for (Object item : tab == 1 ? collected(b, uid) : posts(b, "Uid", uid)) {
                JSONObject post = (JSONObject) item;
                if (tab == 0 && typeId != null && !typeId.equals("0") && !typeId.equals(post.getString("CategoriesID"))) continue;
                JSONObject row = new JSONObject();
                for (String key : new String[]{"ID", "Title", "AddTime", "Icheck", "CategoriesID", "Uid"}) row.put(key, post.getString(key));
                row.put("UpdateTime", post.getString("AddTime"));
                row.put("Intro", intro(post));
                row.put("cateName", find(b.seedList("growthTypes"), "id", post.getString("CategoriesID")).getString("name"));
                rows.add(row);
            }
            return page(r, rows);
        });
    }

    /** The fields a post shows in the feed and the detail, with the caller's like/collect/comment marks. */
    private static JSONObject news(Backend b, Backend.Req r, JSONObject post) {
        String uid = String.valueOf(r.userId);
        int comments = 0;
        boolean reviewed = false;
        for (Object item : b.table("growthComments")) {
            JSONObject comment = (JSONObject) item;
            if (!comment.getString("aid").equals(post.getString("ID"))) continue;
            comments++;
            reviewed |= comment.getString("uid").equals(uid);
        }
        JSONObject news = new JSONObject();
        news.put("ID", post.getString("ID"));
        news.put("Uid", post.getString("Uid"));
        news.put("Intro", intro(post));
        news.put("Contents", post.getString("Contents"));
        news.put("base_url", b.url());
        news.put("comment_count", comments);
        news.put("likes_count", list(post, "likes").size());
        news.put("is_collect", list(post, "collects").contains(uid) ? 1 : 0);
        news.put("is_like", list(post, "likes").contains(uid) ? 1 : 0);
        news.put("is_review", reviewed ? 1 : 0);
        return news;
    }

    /** An author as memberinfo: one of the app's users or a seeded author. */
    private static JSONObject author(Backend b, String id) {
        JSONObject member = new JSONObject();
        member.put("ID", id);
        JSONObject user = b.users.get(Long.parseLong(id));
        if (user != null) {
            member.put("NickName", user.getString("nickname"));
            member.put("HeadImg", user.getString("icon"));
            member.put("RegTime", user.containsKey("registerTime") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.getLongValue("registerTime"))) : "");
            return member;
        }
        JSONObject seeded = find(b.seedList("growthAuthors"), "ID", id);
        member.put("NickName", seeded == null ? "" : seeded.getString("NickName"));
        member.put("HeadImg", seeded == null ? "" : b.link(seeded.getString("HeadImg")));
        member.put("RegTime", seeded == null ? "" : seeded.getString("RegTime"));
        return member;
    }

    /** Reviewed posts whose key equals the value, newest first. */
    private static JSONArray posts(Backend b, String key, String value) {
        JSONArray posts = new JSONArray();
        for (Object item : b.table("growthPosts")) {
            JSONObject post = (JSONObject) item;
            if (post.getString(key).equals(value)) posts.add(0, post);
        }
        return posts;
    }

    private static JSONArray collected(Backend b, String uid) {
        JSONArray posts = new JSONArray();
        for (Object item : b.table("growthPosts")) {
            if (list((JSONObject) item, "collects").contains(uid)) posts.add(0, item);
        }
        return posts;
    }

    private static JSONObject following(Backend b, long uid, String fid) {
        for (Object item : b.table("growthFollows")) {
            JSONObject follow = (JSONObject) item;
            if (follow.getString("uid").equals(String.valueOf(uid)) && follow.getString("fid").equals(fid)) return follow;
        }
        return null;
    }

    private static JSONArray list(JSONObject post, String key) {
        if (!post.containsKey(key)) post.put(key, new JSONArray());
        return post.getJSONArray(key);
    }

    private static String intro(JSONObject post) {
        String text = post.getString("Contents").replaceAll("<[^>]*>", "");
        return text.length() > 40 ? text.substring(0, 40) : text;
    }

    static JSONObject find(JSONArray rows, String key, String value) {
        for (Object item : rows) {
            if (value != null && value.equals(((JSONObject) item).getString(key))) return (JSONObject) item;
        }
        return null;
    }

    /** Pages start at 0 (page and pagesize, in any case). */
    private static List<Object> page(Backend.Req r, JSONArray rows) {
        int size = r.num("pagesize", 20);
        int from = Math.min(rows.size(), Math.max(0, r.num("page", 0)) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
