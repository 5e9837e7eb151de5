// Stand-in for the app's backend: the paths of accounts, sessions and SMS codes.
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

final class AccountRoutes {

    /** The profile fields info/changeInfo may set; senders differ in case and underscores. */
    private static final List<String> EDITABLE = Arrays.asList("nickname", "icon", "gender", "birthday", "email", "personIntro",
            "firstCall", "company", "representative", "companyPhone", "companyAddress", "businessNumber", "companyIntro");

    private AccountRoutes() {
    }

    static void register(Backend b) {
        Random random = new Random();
        // There is no SMS: the code is kept in the table "smsCodes" per (mobile, tap), where tests read it.
        b.on("retrieve/jsgetcode", r -> {
            String mobile = r.str("mobile");
            int tap = r.num("tap", 0);
            boolean known = byPhone(b, mobile) != null;
            if (tap == 1 && known) throw new Backend.Fail("该手机号已注册");
            if ((tap == 3 || tap == 6) && !known) throw new Backend.Fail("该手机号未注册");
            String code = String.valueOf(100000 + random.nextInt(900000));
            JSONArray codes = b.table("smsCodes");
            codes.removeIf(row -> ((JSONObject) row).getString("mobile").equals(mobile) && ((JSONObject) row).getIntValue("tap") == tap);
            JSONObject row = new JSONObject();
            row.put("mobile", mobile);
            row.put("tap", tap);
            row.put("code", code);
            codes.add(row);
            return null;
        });
        b.on("register/checkcode", r -> {
            checkCode(b, r.str("mobile"), -1, r.str("code"));
            return null;
        });
        b.on("info/validateInfo", r -> {
            if (byPhone(b, r.str("mobile")) == null) throw new Backend.Fail("该手机号未注册");
            return null;
        });
        b.on("Login/login", r -> {
            JSONObject user = byPhone(b, r.str("username"));
            if (user == null || !r.str("password").equals(user.getString("password"))) throw new Backend.Fail("账号或密码错误");
            return session(b, user);
        });
        b.on("Login/phonelogin", r -> {
            JSONObject user = byPhone(b, r.str("username"));
            if (user == null) throw new Backend.Fail("该手机号未注册");
            checkCode(b, r.str("username"), 6, r.str("code"));
            return session(b, user);
        });
        b.on("Login/register", r -> {
            String mobile = r.str("username");
            if (byPhone(b, mobile) != null) throw new Backend.Fail("该手机号已注册");
            checkCode(b, mobile, 1, r.str("code"));
            long id = b.newId();
            JSONObject user = new JSONObject();
            user.put("userId", id);
            user.put("phoneNumber", mobile);
            user.put("nickname", "用户" + mobile.substring(mobile.length() - 4));
            user.put("roleType", r.num("roleType", 1));
            user.put("gender", 0);
            user.put("password", r.str("password"));
            user.put("balance", "0");
            user.put("integral", 0);
            user.put("messages", new JSONArray());
            user.put("registerTime", System.currentTimeMillis());
            b.users.put(id, user);
            Routes.message(b, id, "系统通知", "注册成功", "欢迎您，" + user.getString("nickname") + "，您的账号已注册成功。", 0);
            return session(b, user);
        });
        b.on("Retrieve/jschangepasssmobile", r -> {
            JSONObject user = byPhone(b, r.str("phone"));
            if (user == null) throw new Backend.Fail("该手机号未注册");
            checkCode(b, r.str("phone"), 3, r.str("code"));
            user.put("password", r.str("newpass"));
            return null;
        });
        b.on("info/changeInfo", r -> {
            JSONObject user = r.user(b);
            for (String key : r.params.keySet()) {
                for (String field : EDITABLE) {
                    if (field.equalsIgnoreCase(key.replace("_", ""))) {
                        user.put(field, field.equals("gender") ? (Object) r.num(key, 0) : r.str(key));
                    }
                }
            }
            return null;
        });
        b.on("Jsinfo/getuserinfo", r -> {
            JSONObject info = new JSONObject();
            info.put("HomeInfo", account(r.user(b)));
            return info;
        });
        b.on("amap/login", r -> {
            r.user(b).put("deviceid", r.str("deviceid"));
            return null;
        });
        b.on("amap/logout", r -> {
            r.user(b).remove("deviceid");
            return null;
        });
        // The agreements (1 recharge, 2 register) are seeded pages on this server.
        b.addSeed("seed-account.json");
        JSONObject agreements = b.seed.getJSONObject("agreements");
        for (String type : agreements.keySet()) {
            b.on("web/agreement" + type + ".html", r -> agreements.getString(type));
        }
        b.on("Operation/Agreement", r -> {
            if (!agreements.containsKey(r.str("type"))) throw new Backend.Fail("没有该协议");
            JSONObject agreement = new JSONObject();
            agreement.put("url", b.link("web/agreement" + r.str("type") + ".html"));
            return agreement;
        });
        // Uploads are kept in the table "uploads" (path, size, bytes); the path serves those bytes from this server.
        b.on("center/jsupload", r -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Backend.Fail("请选择图片");
            JSONObject upload = new JSONObject();
            upload.put("path", b.link("img/upload" + b.newId() + ".jpg"));
            upload.put("size", file.length);
            upload.put("bytes", file);
            b.table("uploads").add(upload);
            JSONObject answer = new JSONObject();
            answer.put("path", upload.getString("path"));
            return answer;
        });
    }

    /** The user record as the app sees it: everything but the password. */
    static JSONObject account(JSONObject user) {
        JSONObject account = (JSONObject) user.clone();
        account.remove("password");
        return account;
    }

    private static JSONObject byPhone(Backend b, String mobile) {
        for (JSONObject user : b.users.values()) {
            if (user.getString("phoneNumber").equals(mobile)) return user;
        }
        return null;
    }

    /** The last code sent to this mobile for this tap (any tap when -1); codes arrive as text or as an int. */
    private static void checkCode(Backend b, String mobile, int tap, String code) {
        for (Object item : b.table("smsCodes")) {
            JSONObject row = (JSONObject) item;
            if (row.getString("mobile").equals(mobile) && (tap == -1 || row.getIntValue("tap") == tap)
                    && code != null && code.trim().equals(row.getString("code"))) return;
        }
        throw new Backend.Fail("验证码错误");
    }

    /** A fresh token for the user, kept in b.tokens. */
    private static JSONObject session(Backend b, JSONObject user) {
        String token = UUID.randomUUID().toString();
        user.put("token", token);
        b.tokens.put(token, user.getLongValue("userId"));
        return account(user);
    }
}
