// Stand-in for the app's backend: the paths of security, settings, feedback, messages and the app's web pages.
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-settings.json");

        // Security: the SMS codes are the ones AccountRoutes keeps in the table "smsCodes" (tap 2 phone change, 4 pay password).
        b.on("jssafe/changemobile", r -> {
            JSONObject user = r.user(b);
            String mobile = r.str("mobile");
            for (JSONObject other : b.users.values()) {
                if (mobile.equals(other.getString("phoneNumber"))) throw new Backend.Fail("该手机号已注册");
            }
            checkCode(b, user.getString("phoneNumber"), 2, r.str("oldphonecode"));
            checkCode(b, mobile, 2, r.str("phonecode"));
            user.put("phoneNumber", mobile);
            JSONObject answer = new JSONObject();
            answer.put("phoneNumber", mobile);
            return answer;
        });
        b.on("Operation/editWithdraw", r -> {
            JSONObject user = r.user(b);
            checkCode(b, user.getString("phoneNumber"), 4, r.str("phonecode"));
            user.put("withdrawPassword", r.str("withdraw"));
            return new JSONObject();
        });

        // Settings, kept in the user record: notification switch, default refusal reason and its switch.
        b.on("Set/setDetail", r -> settings(b, r.user(b)));
        b.on("Set/onoff", r -> {
            JSONObject user = r.user(b);
            // typeid 1 notification, 2 default reason; type 1 on, anything else off.
            user.put(r.num("typeid", 1) == 2 ? "issetDefault" : "issetStatus", r.num("type", 0) == 1 ? 1 : 0);
            return settings(b, user);
        });
        b.on("Set/defaultReason", r -> {
            String reason = r.str("defaultReason");
            if (reason == null || reason.trim().isEmpty()) throw new Backend.Fail("请输入拒单理由");
            JSONObject user = r.user(b);
            user.put("defaultReason", reason);
            return settings(b, user);
        });
        b.on("Pub/Android_vck", r -> {
            JSONObject latest = b.seed.getJSONObject("latestVersion");
            if (r.num("version", 0) >= latest.getIntValue("versioncode")) throw new Backend.Fail("已是最新版本");
            JSONObject answer = (JSONObject) latest.clone();
            answer.put("url", b.link(latest.getString("url")));
            return answer;
        });

        // Feedback: the keywords, then one stored row per submission.
        b.on("info/keyword", r -> b.seedList("feedbackKeywords"));
        b.on("Record/returnVisit", r -> {
            String content = r.str("content");
            String contact = r.str("contact");
            if (content == null || content.trim().isEmpty()) throw new Backend.Fail("请填写建议内容");
            if (contact == null || contact.trim().isEmpty()) throw new Backend.Fail("请填写联系方式");
            JSONObject row = new JSONObject();
            row.put("id", b.newId());
            row.put("userId", r.userId);
            row.put("returnVisit", r.num("returnVisit", 2));
            row.put("type", r.num("type", 0));
            row.put("content", content);
            row.put("contact", contact);
            row.put("images", r.str("images") == null ? new JSONArray() : JSONArray.parseArray(r.str("images")));
            row.put("time", System.currentTimeMillis());
            b.table("feedback").add(row);
            return null;
        });

        // Messages: the user record's "messages" (newest first, MessageObj keys plus messageType = position in the type list + 1).
        b.on("Operation/messageTypeLists", r -> {
            JSONObject user = r.user(b);
            JSONArray messages = user.getJSONArray("messages");
            JSONArray types = b.seedList("messageTypes");
            for (int i = 0; i < types.size(); i++) {
                JSONObject type = (JSONObject) types.getJSONObject(i).clone();
                type.put("icon", b.link(type.getString("icon")));
                JSONObject recent = null;
                int unread = 0;
                for (Object item : messages) {
                    JSONObject message = (JSONObject) item;
                    if (message.getIntValue("messageType") != i + 1) continue;
                    if (recent == null) recent = message;
                    if (message.getIntValue("isRead") == 0) unread++;
                }
                type.put("unreadCount", unread);
                type.put("recentMessage", recent == null ? new JSONObject() : recent);
                type.put("addTime", recent == null ? user.getLongValue("registerTime") : recent.getLongValue("time"));
                types.set(i, type);
            }
            return types;
        });
        b.on("Operation/messageLists", r -> {
            JSONArray ofType = ofType(r.user(b), r.num("messageType", 0));
            int page = Math.max(0, r.num("page", 0));
            int size = r.num("pageSize", 20);
            return new JSONArray(ofType.subList(Math.min(ofType.size(), page * size), Math.min(ofType.size(), (page + 1) * size)));
        });
        b.on("Operation/messageOne", r -> {
            for (Object item : r.user(b).getJSONArray("messages")) {
                JSONObject message = (JSONObject) item;
                if (message.getLongValue("id") == r.num("messageId", 0)) {
                    message.put("isRead", 1);
                    return message;
                }
            }
            throw new Backend.Fail("消息不存在");
        });
        // Marks every message of the type "cid" read.
        b.on("Operation/messageList", r -> {
            for (Object item : ofType(r.user(b), r.num("cid", 0))) ((JSONObject) item).put("isRead", 1);
            return null;
        });

        // The app's pages: contact, questions, credit cards and their pages, the version notes' page.
        b.on("Operation/contact", r -> b.seed.getJSONObject("contact").clone());
        b.on("Operation/Faq", r -> {
            JSONObject faq = (JSONObject) b.seed.getJSONObject("faq").clone();
            faq.put("Background", b.link(faq.getString("Background")));
            return faq;
        });
        for (Object item : b.seedList("creditCards")) {
            JSONObject card = (JSONObject) item;
            b.on(card.getString("Links"), r -> "<h3>" + card.getString("Title") + "</h3><p>" + card.getString("Intro") + "</p>");
        }
        JSONObject latest = b.seed.getJSONObject("latestVersion");
        b.on("web/version" + latest.getString("versionname") + ".html", r -> latest.getString("desc"));
        b.on("Operation/credit", r -> {
            JSONArray cards = new JSONArray();
            for (Object item : b.seedList("creditCards")) {
                JSONObject card = (JSONObject) ((JSONObject) item).clone();
                card.put("PicUrl", b.link(card.getString("PicUrl")));
                card.put("Links", b.link(card.getString("Links")));
                cards.add(card);
            }
            return cards;
        });
    }

    private static JSONObject settings(Backend b, JSONObject user) {
        JSONObject latest = b.seed.getJSONObject("latestVersion");
        JSONObject settings = new JSONObject();
        settings.put("issetStatus", user.containsKey("issetStatus") ? user.getIntValue("issetStatus") : 1);
        settings.put("issetDefault", user.getIntValue("issetDefault"));
        settings.put("defaultReason", user.getString("defaultReason"));
        settings.put("isSetReason", user.getString("defaultReason") == null ? 0 : 1);
        settings.put("version", latest.getString("name") + latest.getString("versionname"));
        settings.put("versionInfo", b.link("web/version" + latest.getString("versionname") + ".html"));
        return settings;
    }

    private static JSONArray ofType(JSONObject user, int type) {
        JSONArray list = new JSONArray();
        for (Object item : user.getJSONArray("messages")) {
            if (((JSONObject) item).getIntValue("messageType") == type) list.add(item);
        }
        return list;
    }

    /** The last code sent to this mobile for this tap, as AccountRoutes keeps it. */
    private static void checkCode(Backend b, String mobile, int tap, String code) {
        for (Object item : b.table("smsCodes")) {
            JSONObject row = (JSONObject) item;
            if (row.getString("mobile").equals(mobile) && row.getIntValue("tap") == tap && code != null
                    && code.trim().equals(row.getString("code"))) return;
        }
        throw new Backend.Fail("验证码错误");
    }
}
