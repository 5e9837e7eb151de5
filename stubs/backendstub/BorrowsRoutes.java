// Stand-in for the app's backend: the paths of borrow requests, publishing and borrow applications, referrals.
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;

/**
 * A borrow request is one row of the table "borrows": BorrowObj's keys (borrowId, typeId, userName, amount, ...) as the browse
 * list reads them, plus the owner (userId) and the publish form's keys (phone, source, requestReason, province, city, district,
 * isWages, isBank, isFlow, status, auditstate). Both publish paths (/borrow/save and the older Operation/borrowSave) write it;
 * the older flow's snake and Pascal keys (ID, TypeID, request_reason, ...) are computed when it is read.
 */
final class BorrowsRoutes {

    private BorrowsRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-borrows.json");

        // A request's detail, for anyone browsing: the row with its owner's account fields.
        b.on("borrow/jsdetail", r -> {
            JSONObject row = find(b, r.num("id", 0));
            JSONObject detail = (JSONObject) row.clone();
            JSONObject owner = b.users.get(row.getLongValue("userId"));
            detail.put("phoneNumber", row.containsKey("phone") ? row.getString("phone") : owner == null ? "" : owner.getString("phoneNumber"));
            detail.put("isDisplay", row.getIntValue("status") == 1 ? 1 : 0);
            JSONObject person = owner == null ? row : owner;
            detail.put("registerTime", person.getLongValue("registerTime"));
            detail.put("birthday", age(person.getString("birthday")));
            return detail;
        });

        // Publishing: the type grid, the user's proof statuses, the form, and the user's own requests.
        b.on("borrow/getReleaseType", r -> Routes.icons(b, b.seedList("borrowReleaseTypes")));
        b.on("borrow/typeStatus", r -> {
            long me = r.user(b).getLongValue("userId");
            JSONArray statuses = new JSONArray();
            // 1 wage card, 2 bank statement, 3 social security: the audit states of the stored proofs ("1" passed, "2" pending,
            // "3" failed, 0 none), kept in b.table("documents") as the verification paths store them.
            String[] kinds = {"card", "wage", "wages"};
            for (int i = 0; i < kinds.length; i++) {
                JSONObject status = new JSONObject();
                status.put("id", i + 1);
                status.put("status", 0);
                for (Object item : b.table("documents")) {
                    JSONObject doc = (JSONObject) item;
                    if (doc.getLongValue("userId") == me && kinds[i].equals(doc.getString("kind"))) status.put("status", doc.getIntValue("auditstate"));
                }
                statuses.add(status);
            }
            return statuses;
        });
        b.on("borrow/save", r -> {
            JSONObject row = rowToWrite(b, r, r.str("bid"));
            row.put("typeId", r.num("typeId", 0));
            row.put("amount", required(r, "amount", "金额不能为空"));
            row.put("duration", r.num("duration", 0));
            row.put("phone", required(r, "phone", "手机号码不能为空"));
            row.put("province", r.str("province"));
            row.put("city", r.str("city"));
            row.put("district", r.str("district"));
            row.put("source", required(r, "source", "请填写还款来源"));
            row.put("requestReason", required(r, "requestReason", "请填写借款说明"));
            row.put("isWages", r.num("isWages", 0));
            row.put("isBank", r.num("isBank", 0));
            row.put("isFlow", r.num("isFlow", 0));
            row.put("status", r.num("status", 1));
            return saved(b, row);
        });
        b.on("borrow/productIndex", r -> {
            JSONArray out = new JSONArray();
            for (Object item : page(own(b, r), r, 0)) {
                JSONObject row = (JSONObject) item;
                JSONObject obj = new JSONObject();
                obj.put("id", row.getLongValue("borrowId"));
                obj.put("typeId", row.getIntValue("typeId"));
                obj.put("typeName", row.getString("borrowType"));
                obj.put("title", row.getString("borrowType"));
                obj.put("amount", row.getString("amount"));
                obj.put("status", row.getIntValue("status"));
                obj.put("auditstate", row.getIntValue("auditstate"));
                out.add(obj);
            }
            return out;
        });
        b.on("borrow/productDetail", r -> {
            JSONObject row = own(b, r, r.num("id", 0));
            JSONObject detail = (JSONObject) row.clone();
            detail.put("bid", row.getLongValue("borrowId"));
            detail.put("typeName", row.getString("borrowType"));
            return detail;
        });

        // Open (1) or close (2) an own request (tap 1); other taps belong to the routes registered before.
        Backend.Route earlier = b.routes.get("operation/ordereditstatus");
        b.on("Operation/orderEditStatus", r -> {
            if (r.num("tap", 1) != 1) {
                if (earlier == null) throw new Backend.Fail("参数错误");
                return earlier.answer(r);
            }
            JSONObject row = own(b, r, r.num("id", 0));
            row.put("status", r.num("status", 1) == 1 ? 1 : 2);
            return null;
        });

        // The older flow of borrow applications: list, detail, types, tip, save.
        b.on("Operation/borrowIndex", r -> {
            JSONArray out = new JSONArray();
            for (Object item : page(own(b, r), r, 0)) {
                JSONObject row = (JSONObject) item;
                JSONObject obj = new JSONObject();
                obj.put("id", row.getString("borrowId"));
                obj.put("TypeID", row.getString("typeId"));
                obj.put("TypeName", row.getString("borrowType"));
                obj.put("time", row.getString("time"));
                obj.put("amount", row.getString("amount"));
                obj.put("status", row.getString("status"));
                obj.put("auditstate", row.getString("auditstate"));
                out.add(obj);
            }
            return out;
        });
        b.on("Operation/borrowEdit", r -> {
            JSONObject row = own(b, r, r.num("bid", 0));
            JSONObject obj = new JSONObject();
            obj.put("ID", row.getString("borrowId"));
            obj.put("TypeID", row.getString("typeId"));
            obj.put("TypeName", row.getString("borrowType"));
            obj.put("request_reason", row.getString("requestReason"));
            obj.put("isbank", row.getString("isBank"));
            // The older form's "打卡工资" is the wage card (isWages), its "社保公积金" the social security (isFlow).
            obj.put("issalary", row.getString("isWages"));
            obj.put("iswages", row.getString("isFlow"));
            for (String key : new String[]{"amount", "duration", "phone", "mortgage", "repay_method", "source", "province", "city",
                    "district", "status", "auditstate", "auditreason"}) {
                obj.put(key, row.getString(key));
            }
            return obj;
        });
        b.on("Operation/getBorrowType", r -> b.seed.getJSONObject("borrowTypeAll").clone());
        Backend.Route earlierRemind = b.routes.get("operation/remind");
        b.on("Operation/remind", r -> {
            String title = b.seed.getJSONObject("reminds").getString(r.str("tap"));
            if (title == null) {
                if (earlierRemind == null) throw new Backend.Fail("参数错误");
                return earlierRemind.answer(r);
            }
            JSONObject remind = new JSONObject();
            remind.put("title", title);
            return remind;
        });
        b.on("Operation/borrowSave", r -> {
            JSONObject row = rowToWrite(b, r, r.str("bid"));
            row.put("typeId", r.num("TypeID", 0));
            row.put("amount", required(r, "amount", "金额不能为空"));
            row.put("duration", r.num("duration", 0));
            row.put("phone", required(r, "phone", "手机号码不能为空"));
            row.put("province", r.str("province"));
            row.put("city", r.str("city"));
            row.put("district", r.str("district"));
            row.put("mortgage", r.str("mortgage"));
            row.put("repay_method", r.num("repay_method", 0));
            row.put("source", required(r, "source", "请填写还款来源"));
            row.put("requestReason", required(r, "request_reason", "请填写借款说明"));
            row.put("isBank", r.num("isbank", 0));
            row.put("isWages", r.num("issalary", 0));
            row.put("isFlow", r.num("iswages", 0));
            // Both encodings of "closed" arrive here ("0" from the edit form, 2 from the detail screen).
            row.put("status", r.num("status", 1) == 1 ? 1 : 2);
            return saved(b, row);
        });

        // Referrals: the people the user brought in (typeid 1 directly, 2 through someone they brought in; a user's "referrer" is
        // the id of who brought them), and the income rows of b.table("referralIncome") {Uid, Amount, tid 1 direct or 2 indirect, ...}.
        b.on("tuijian/get_member_list", r -> {
            long me = r.user(b).getLongValue("userId");
            int type = r.num("typeid", 0);
            JSONArray members = new JSONArray();
            for (JSONObject user : b.users.values()) {
                JSONObject referrer = b.users.get(user.getLongValue("referrer"));
                long broughtBy = type == 1 ? user.getLongValue("referrer") : referrer == null ? 0 : referrer.getLongValue("referrer");
                if (broughtBy != me) continue;
                JSONObject obj = new JSONObject();
                obj.put("ID", user.getString("userId"));
                obj.put("NickName", user.getString("nickname"));
                obj.put("Mobile", user.getString("phoneNumber"));
                obj.put("UserName", user.getString("phoneNumber"));
                obj.put("RegTime", user.getString("registerTime"));
                obj.put("AuditState", realNamed(user) ? "1" : "");
                members.add(obj);
            }
            return page(members, r, 1);
        });
        b.on("tuijian/get_recommend_income", r -> {
            long me = r.user(b).getLongValue("userId");
            JSONArray income = new JSONArray();
            for (Object item : b.table("referralIncome")) {
                if (((JSONObject) item).getLongValue("Uid") == me) income.add(item);
            }
            return page(income, r, 1);
        });
    }

    static JSONObject find(Backend b, long id) {
        for (Object item : b.table("borrows")) {
            if (((JSONObject) item).getLongValue("borrowId") == id) return (JSONObject) item;
        }
        throw new Backend.Fail("借款信息不存在");
    }

    /** The calling user's requests, newest first. */
    static JSONArray own(Backend b, Backend.Req r) {
        long me = r.user(b).getLongValue("userId");
        JSONArray mine = new JSONArray();
        for (Object item : b.table("borrows")) {
            if (((JSONObject) item).getLongValue("userId") == me) mine.add(0, item);
        }
        return mine;
    }

    static JSONObject own(Backend b, Backend.Req r, long id) {
        JSONObject row = find(b, id);
        if (row.getLongValue("userId") != r.user(b).getLongValue("userId")) throw new Backend.Fail("借款信息不存在");
        return row;
    }

    /** An own row to update (bid given), or a new row of the caller with the BorrowObj keys the browse list shows. */
    static JSONObject rowToWrite(Backend b, Backend.Req r, String bid) {
        if (bid != null && !bid.isEmpty()) return own(b, r, Long.parseLong(bid));
        JSONObject user = r.user(b);
        JSONObject row = new JSONObject();
        row.put("borrowId", b.newId());
        row.put("userId", user.getLongValue("userId"));
        row.put("userName", user.getString("nickname"));
        row.put("headImg", user.getString("icon"));
        row.put("gender", user.getIntValue("gender"));
        row.put("time", System.currentTimeMillis());
        JSONArray authentication = new JSONArray();
        if (realNamed(user)) {
            JSONObject realName = new JSONObject();
            realName.put("type", 1);
            realName.put("name", "实名认证");
            authentication.add(realName);
        }
        row.put("authentication", authentication);
        return row;
    }

    /**
     * Whole years since a stored birthday ("1990-5-1" as the profile sends it, or "1990-05-01"); 0 where none is set (nothing, or
     * the profile's text for none, which it sends when no date was picked).
     */
    static long age(String birthday) {
        try {
            return ChronoUnit.YEARS.between(LocalDate.parse(String.valueOf(birthday).trim(), DateTimeFormatter.ofPattern("y-M-d")), LocalDate.now());
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** The identity check (kept under "auth" by the verification paths) is done. */
    static boolean realNamed(JSONObject user) {
        JSONObject auth = user.getJSONObject("auth");
        return auth != null && auth.getIntValue("step") >= 5;
    }

    static String required(Backend.Req r, String key, String message) {
        String value = r.str(key);
        if (value == null || value.trim().isEmpty()) throw new Backend.Fail(message);
        return value.trim();
    }

    /** Fills the keys derived from the form (type name, address, count of the owner's requests), stores a new row, passes audit. */
    static Object saved(Backend b, JSONObject row) {
        String typeName = null;
        for (Object type : b.seedList("borrowReleaseTypes")) {
            if (((JSONObject) type).getIntValue("id") == row.getIntValue("typeId")) typeName = ((JSONObject) type).getString("title");
        }
        if (typeName == null) throw new Backend.Fail("请选择借款类型");
        row.put("borrowType", typeName);
        row.put("address", row.getString("province") + " " + row.getString("city"));
        // No reviewer stands behind this server: a saved request passes the audit at once.
        row.put("auditstate", 1);
        row.put("auditreason", "");
        JSONArray all = b.table("borrows");
        // Newest first, as the browse list pages through the table in order.
        if (!all.contains(row)) all.add(0, row);
        int count = 0;
        for (Object item : all) {
            if (((JSONObject) item).getLongValue("userId") == row.getLongValue("userId")) count++;
        }
        row.put("borrowNum", count);
        return null;
    }

    /** One page of a list, by the request's page (counted from first: 0, or 1 for the referral lists) and page size. */
    static List<Object> page(JSONArray all, Backend.Req r, int first) {
        int page = Math.max(0, r.num("page", first) - first);
        int size = r.num("pageSize", 20);
        return all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
    }
}
