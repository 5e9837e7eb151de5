// Stand-in for the app's backend: the paths of articles and search.
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Articles live in the table "articles" (articleId, column 1 card use / 2 financing, category (seed articleCategories), type
 * 1 normal / 2 members only / 3 paid, title, cover, des, content, price, vipPrice, createdTime in seconds, click). Paying for
 * an article writes a payment order to "payorders" (OrderObj's keys; pay_source "article", bake = the article id), which the
 * wallet paths pay; a paid order (order_process "4") unlocks the article for its buyer. Search also reads the growth posts
 * ("growthPosts", "growthComments" of the growth paths).
 */
final class ArticlesRoutes {

    private ArticlesRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-articles.json");

        // One column's articles of one category, newest first.
        b.on("Operation/articleIndex", r -> {
            JSONArray rows = new JSONArray();
            for (Object item : b.table("articles")) {
                JSONObject article = (JSONObject) item;
                if (article.getIntValue("column") == r.num("type", 0) && article.getIntValue("category") == r.num("tap", 0)) {
                    rows.add(0, summary(b, article));
                }
            }
            return page(r, rows);
        });
        // Locked paid articles show only their first paragraph; members-only articles need a VIP.
        b.on("Operation/articleDetail", r -> {
            JSONObject user = r.user(b);
            JSONObject article = article(b, r.str("aid"));
            if (article.getIntValue("type") == 2 && !vip(user)) throw new Backend.Fail("该文章为会员专享，请先开通会员");
            article.put("click", article.getIntValue("click") + 1);
            JSONObject detail = summary(b, article);
            boolean unlocked = article.getIntValue("type") != 3 || paidOrder(b, user, article) != null;
            String content = article.getString("content");
            boolean whole = unlocked || vip(user) && article.getIntValue("vipPrice") == 0;
            detail.put("content", whole || !content.contains("</p>") ? content : content.substring(0, content.indexOf("</p>") + 4));
            detail.put("category", article.getIntValue("category"));
            detail.put("click", String.valueOf(article.getIntValue("click")));
            detail.put("price", article.getIntValue("price"));
            detail.put("vipPrice", article.getIntValue("vipPrice"));
            detail.put("state", unlocked ? 1 : 0);
            return detail;
        });
        // money: the article's price (a VIP may pay its VIP price); type: the column the article was opened from.
        b.on("Orderscene/articlepay", r -> {
            JSONObject user = r.user(b);
            JSONObject article = article(b, r.str("aid"));
            if (article.getIntValue("type") != 3) throw new Backend.Fail("该文章无需付费");
            if (paidOrder(b, user, article) != null) throw new Backend.Fail("您已购买该文章");
            int money = r.num("money", 0);
            if (money != article.getIntValue("price") && !(vip(user) && money == article.getIntValue("vipPrice"))) {
                throw new Backend.Fail("支付金额有误");
            }
            JSONObject order = new JSONObject();
            order.put("id", String.valueOf(b.newId()));
            order.put("order_id", "P" + order.getString("id"));
            order.put("create_time", WalletRoutes.date());
            order.put("pay_source", "article");
            order.put("order_type", "2");
            order.put("pay_money", String.valueOf(money));
            order.put("goods_info", "文章《" + article.getString("title") + "》");
            order.put("order_status", 0);
            order.put("order_state_pay", "0");
            order.put("order_process", "1");
            order.put("bake", article.getString("articleId"));
            order.put("buyer_id", String.valueOf(r.userId));
            order.put("buyer", user.getString("nickname"));
            b.table("payorders").add(0, order);
            JSONObject answer = new JSONObject();
            answer.put("order_id", order.getString("order_id"));
            return answer;
        });

        // Search: hot words, all kinds at once, one column's articles, growth posts. Matching is by title or summary.
        b.on("Ds/recommend", r -> b.seedList("hotWords"));
        b.on("Ds/index", r -> {
            String keyword = keyword(r);
            List<JSONObject> rows = new ArrayList<>();
            for (Object item : b.table("articles")) {
                JSONObject article = (JSONObject) item;
                if (!matches(keyword, article.getString("title"), article.getString("des"))) continue;
                rows.add(result(article.getLongValue("articleId"), article.getString("title"), b.link(article.getString("cover")),
                        article.getString("des"), article.getLongValue("createdTime") * 1000, article.getIntValue("column")));
            }
            for (Object item : b.table("growthPosts")) {
                JSONObject post = (JSONObject) item;
                if (!matches(keyword, post.getString("Title"), post.getString("Contents"))) continue;
                rows.add(result(post.getLongValue("ID"), post.getString("Title"), b.link(post.getString("CoverImage")), intro(post),
                        time(post.getString("AddTime")), 3));
            }
            rows.sort((one, other) -> Long.compare(other.getLongValue("addTime"), one.getLongValue("addTime")));
            return page(r, new JSONArray(new ArrayList<Object>(rows)));
        });
        b.on("Operation/search", r -> {
            String keyword = keyword(r);
            JSONArray rows = new JSONArray();
            for (Object item : b.table("articles")) {
                JSONObject article = (JSONObject) item;
                if (article.getIntValue("column") == r.num("type", 0) && matches(keyword, article.getString("title"), article.getString("des"))) {
                    rows.add(0, summary(b, article));
                }
            }
            return page(r, rows);
        });
        b.on("Operation/ceazaSearch", r -> {
            String keyword = keyword(r);
            JSONArray rows = new JSONArray();
            for (Object item : b.table("growthPosts")) {
                JSONObject post = (JSONObject) item;
                if (!matches(keyword, post.getString("Title"), post.getString("Contents"))) continue;
                JSONObject author = author(b, post.getString("Uid"));
                JSONObject row = new JSONObject();
                row.put("ID", post.getString("ID"));
                row.put("Title", post.getString("Title"));
                row.put("Intro", intro(post));
                row.put("CoverImage", b.link(post.getString("CoverImage")));
                row.put("AddTime", post.getString("AddTime"));
                row.put("Headimg", author.getString("Headimg"));
                row.put("Nickname", author.getString("Nickname"));
                row.put("Likes", String.valueOf(post.containsKey("likes") ? post.getJSONArray("likes").size() : 0));
                row.put("Review", String.valueOf(comments(b, post.getString("ID"))));
                row.put("ViewCounk", String.valueOf(post.getIntValue("views")));
                rows.add(0, row);
            }
            return page(r, rows);
        });
    }

    /** An article as the lists show it (ArticleObj). */
    private static JSONObject summary(Backend b, JSONObject article) {
        JSONObject row = new JSONObject();
        row.put("articleId", article.getLongValue("articleId"));
        row.put("title", article.getString("title"));
        row.put("cover", b.link(article.getString("cover")));
        row.put("des", article.getString("des"));
        row.put("type", article.getIntValue("type"));
        row.put("createdTime", article.getLongValue("createdTime"));
        return row;
    }

    private static JSONObject article(Backend b, String aid) {
        for (Object item : b.table("articles")) {
            if (((JSONObject) item).getString("articleId").equals(aid)) return (JSONObject) item;
        }
        throw new Backend.Fail("文章不存在");
    }

    /** The user's paid order for the article, if any. */
    private static JSONObject paidOrder(Backend b, JSONObject user, JSONObject article) {
        for (Object item : b.table("payorders")) {
            JSONObject order = (JSONObject) item;
            if ("article".equals(order.getString("pay_source")) && article.getString("articleId").equals(order.getString("bake"))
                    && user.getString("userId").equals(order.getString("buyer_id")) && "4".equals(order.getString("order_process"))) {
                return order;
            }
        }
        return null;
    }

    /** A VIP: isVip 1 and, when a VIP time is kept, not yet past it. */
    private static boolean vip(JSONObject user) {
        long until = user.getLongValue("vipTime");
        return user.getIntValue("isVip") == 1 && (until == 0 || until > System.currentTimeMillis() / 1000);
    }

    private static JSONObject result(long id, String title, String image, String intro, long addTime, int articleType) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("title", title);
        row.put("imgUrl", image);
        row.put("intro", intro);
        row.put("addTime", addTime);
        row.put("articleType", articleType);
        return row;
    }

    /** A growth post's author: one of the app's users or a seeded author. */
    private static JSONObject author(Backend b, String uid) {
        JSONObject author = new JSONObject();
        JSONObject user = b.users.get(Long.parseLong(uid));
        JSONObject seeded = GrowthRoutes.find(b.seedList("growthAuthors"), "ID", uid);
        if (user != null) {
            author.put("Nickname", user.getString("nickname"));
            author.put("Headimg", user.getString("icon"));
        } else if (seeded != null) {
            author.put("Nickname", seeded.getString("NickName"));
            author.put("Headimg", b.link(seeded.getString("HeadImg")));
        }
        return author;
    }

    private static int comments(Backend b, String postId) {
        int count = 0;
        for (Object item : b.table("growthComments")) {
            if (postId.equals(((JSONObject) item).getString("aid"))) count++;
        }
        return count;
    }

    private static String intro(JSONObject post) {
        String text = post.getString("Contents").replaceAll("<[^>]*>", "");
        return text.length() > 40 ? text.substring(0, 40) : text;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String keyword(Backend.Req r) {
        return r.str("search") == null ? "" : r.str("search").trim();
    }

    /** An empty keyword finds nothing. */
    private static boolean matches(String keyword, String... texts) {
        if (keyword.isEmpty()) return false;
        for (String text : texts) {
            if (text != null && text.contains(keyword)) return true;
        }
        return false;
    }

    /** One page (pages count from 0; pageSize in any case). */
    private static List<Object> page(Backend.Req r, JSONArray rows) {
        int size = Math.max(1, r.num("pageSize", 20));
        int from = Math.min(rows.size(), Math.max(0, r.num("page", 0)) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
