// Stand-in for the app's backend: the paths it answers, each computed from the stored state, the request and seed.json.
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class Routes {

    private Routes() {
    }

    static void register(Backend b) {
        // Start: splash image, home dashboard, the resource list and the files it points to, pay types.
        b.on("Operation/screen", r -> image(b, "image", "img/splash.png"));
        b.on("Jsindex/indexs", r -> {
            JSONObject user = b.users.get(r.userId);
            JSONObject home = new JSONObject();
            home.put("balance", user == null ? "0" : user.getString("balance"));
            home.put("integral", user == null ? 0 : user.getIntValue("integral"));
            JSONArray messages = user == null ? new JSONArray() : user.getJSONArray("messages");
            home.put("message", messages.subList(0, Math.min(2, messages.size())));
            JSONArray banners = new JSONArray();
            for (Object pic : b.seedList("banners")) banners.add(image(b, "pic", (String) pic));
            home.put("banner", banners);
            return home;
        });
        b.on("shuju/edition", r -> {
            JSONArray resources = b.seedList("resources");
            for (Object resource : resources) {
                JSONObject item = (JSONObject) resource;
                item.put("url", b.link(item.getString("url")));
            }
            return resources;
        });
        b.on("res/cartypes", r -> b.seedList("carTypes"));
        b.on("res/provinces", r -> b.seedList("provinces"));
        b.on("Newpay/paytype", r -> b.seedList("payTypes"));

        // Product types and the lists by type, paged.
        b.on("Loan/getloantype", r -> icons(b, b.seedList("loanTypes")));
        b.on("borrow/getborrowtype", r -> icons(b, b.seedList("borrowTypes")));
        b.on("Loan/jsindex", r -> listing(b, r, "loans"));
        b.on("borrow/jsindex", r -> listing(b, r, "borrows"));

        b.on("Info/getuserinfo", r -> AccountRoutes.account(r.user(b)));

        AccountRoutes.register(b);
        VerifyRoutes.register(b);
        SettingsRoutes.register(b);
        ArticlesRoutes.register(b);
        LoansRoutes.register(b);
        BorrowsRoutes.register(b);
        WalletRoutes.register(b);
        OrdersRoutes.register(b);
        AssetsRoutes.register(b);
        GrowthRoutes.register(b);
        ServicesRoutes.register(b);
    }

    static JSONObject image(Backend b, String key, String path) {
        JSONObject item = new JSONObject();
        item.put(key, b.link(path));
        return item;
    }

    /**
     * Puts a message on top of a known user's "messages" (newest first): its messageType is the position of the type name in the
     * seed's "messageTypes" + 1, its link type the screen MessageListActivity opens for it (0 the message's detail, 13 the orders).
     */
    static void message(Backend b, long userId, String typeName, String title, String content, int linkType) {
        JSONObject user = b.users.get(userId);
        if (user == null) return;
        JSONArray types = b.seed.getJSONArray("messageTypes");
        JSONObject message = new JSONObject();
        message.put("id", b.newId());
        for (int i = 0; i < types.size(); i++) {
            if (types.getJSONObject(i).getString("typeName").equals(typeName)) message.put("messageType", i + 1);
        }
        message.put("title", title);
        message.put("content", content);
        message.put("time", System.currentTimeMillis());
        message.put("isRead", 0);
        message.put("linkType", linkType);
        user.getJSONArray("messages").add(0, message);
    }

    /** Type lists carry their icons as paths on this server. */
    static JSONArray icons(Backend b, JSONArray types) {
        for (Object type : types) {
            JSONObject item = (JSONObject) type;
            item.put("selectedIcon", b.link("img/type" + item.get("id") + "_on.png"));
            item.put("unSelectedIcon", b.link("img/type" + item.get("id") + ".png"));
        }
        return types;
    }

    /** One page of the seeded and published items of the asked type, with the first banner. */
    static JSONObject listing(Backend b, Backend.Req r, String key) {
        int type = r.num("typeId", 0);
        int page = Math.max(0, r.num("page", 0));
        int size = r.num("pageSize", 20);
        JSONArray all = new JSONArray();
        for (Object item : b.table(key)) {
            if (((JSONObject) item).getIntValue("typeId") == type && ((JSONObject) item).getIntValue("status") != 2) all.add(item);
        }
        List<Object> lists = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
        JSONObject answer = new JSONObject();
        answer.put("banner", image(b, "pic", (String) b.seedList("banners").get(0)));
        answer.put("lists", lists);
        return answer;
    }
}
