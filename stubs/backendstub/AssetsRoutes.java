// Stand-in for the app's backend: the paths of houses, vehicles, insurance policies and supplementary credit.
package backendstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Houses, cars and policies are rows of b.table("houses"/"cars"/"insurances") with the caller's userId; each new or resubmitted
 * row is in review (auditstate "2"). Supplementary credit is kept on the user record under "othercredit". The uploads path is
 * the account area's.
 */
final class AssetsRoutes {

    private static final String[] HOUSE_KEYS = {"province", "city", "district", "area", "year", "month", "day", "price", "isloan",
            "loanyear", "loanmonth", "loanday", "loanprice", "monthpay", "checkin", "housetype"};
    private static final String[] CAR_KEYS = {"positive", "negative", "brand", "model", "number_prefix", "number", "year", "month",
            "day", "mile", "price", "buytype", "firstpay", "monthpay"};
    private static final String[] POLICY_KEYS = {"company", "total", "method", "year", "month", "day", "self"};

    private AssetsRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-assets.json");

        // Houses: js_addhouse with mid edits that house, without it creates one; the photos follow through js_add_house_img.
        b.on("info/js_addhouse", r -> {
            JSONObject user = r.user(b);
            JSONObject house = empty(r.str("mid")) ? null : own(b, r, "houses", r.str("mid"));
            for (String key : HOUSE_KEYS) {
                if (empty(r.str(key)) && !key.startsWith("loan") && !"monthpay".equals(key)) throw new Backend.Fail("请完善房产信息");
            }
            int type = r.num("housetype", 0);
            JSONArray types = b.seed.getJSONArray("houseTypes");
            if (type < 1 || type > types.size()) throw new Backend.Fail("请选择房产类型");
            if (house == null) {
                house = new JSONObject();
                house.put("id", String.valueOf(b.newId()));
                house.put("userId", r.userId);
                b.table("houses").add(house);
            }
            for (String key : HOUSE_KEYS) house.put(key, r.str(key) == null ? "" : r.str(key));
            house.put("housetypename", types.getString(type - 1));
            house.put("auditstate", "2");
            user.put("house_status", "2");
            JSONObject answer = new JSONObject();
            answer.put("house_id", house.getString("id"));
            return answer;
        });
        b.on("jsinfo/js_add_house_img", r -> {
            r.user(b);
            JSONObject house = own(b, r, "houses", r.str("house_id"));
            JSONArray images = JSON.parseArray(r.str("images"));
            if (images == null || images.size() < 2) throw new Backend.Fail("请上传购房合同和房产证照片");
            house.put("images", images);
            house.put("contract", images.getString(0));
            house.put("positive", images.getString(1));
            house.put("auditstate", "2");
            return images;
        });
        b.on("jsinfo/js_list_house", r -> mine(b, r, "houses"));

        // Cars: carSave with cid "" creates one, otherwise it replaces the fields of that car.
        b.on("Operation/carLists", r -> page(r, mine(b, r, "cars")));
        b.on("Operation/carDetails", r -> {
            r.user(b);
            return own(b, r, "cars", r.str("id"));
        });
        b.on("Operation/addCar", r -> b.seedList("plates"));
        b.on("Operation/carSave", r -> {
            JSONObject user = r.user(b);
            JSONObject car = empty(r.str("cid")) ? null : own(b, r, "cars", r.str("cid"));
            for (String key : CAR_KEYS) {
                if (empty(r.str(key)) && !"monthpay".equals(key) && !"firstpay".equals(key)) throw new Backend.Fail("请完善车辆信息");
            }
            int type = r.num("cartype", 0);
            if (type != 1 && type != 2) throw new Backend.Fail("请选择车辆类型");
            if (car == null) {
                car = new JSONObject();
                car.put("id", String.valueOf(b.newId()));
                car.put("userId", r.userId);
                b.table("cars").add(car);
            }
            for (String key : CAR_KEYS) car.put(key, r.str(key) == null ? "" : r.str(key));
            car.put("cartype", String.valueOf(type));
            car.put("carTypeName", type == 1 ? "新车" : "二手车");
            car.put("auditstate", "2");
            user.put("car_status", "2");
            return null;
        });

        // Insurance policies: insutanceSave with cid "" creates one, otherwise it replaces that policy.
        b.on("Operation/insuranceList", r -> page(r, mine(b, r, "insurances")));
        b.on("Operation/insutanceDetails", r -> {
            r.user(b);
            return own(b, r, "insurances", r.str("id"));
        });
        b.on("Operation/insutanceSave", r -> {
            JSONObject user = r.user(b);
            JSONObject policy = empty(r.str("cid")) ? null : own(b, r, "insurances", r.str("cid"));
            for (String key : POLICY_KEYS) {
                if (empty(r.str(key))) throw new Backend.Fail("请完善保单信息");
            }
            if (policy == null) {
                policy = new JSONObject();
                policy.put("id", String.valueOf(b.newId()));
                policy.put("userId", r.userId);
                b.table("insurances").add(policy);
            }
            for (String key : POLICY_KEYS) policy.put(key, r.str(key));
            policy.put("auditstate", "2");
            user.put("insurance_status", "2");
            JSONObject answer = new JSONObject();
            answer.put("id", policy.getString("id"));
            return answer;
        });

        // Supplementary credit: a sesame score or a particle limit, each with its own review state.
        b.on("Operation/othercreditStatus", r -> {
            JSONObject credit = credit(r.user(b));
            JSONObject answer = new JSONObject();
            answer.put("score_data", credit.getJSONObject("score"));
            answer.put("limit_data", credit.getJSONObject("limit"));
            return answer;
        });
        b.on("info/jsothercredit_save", r -> {
            JSONObject user = r.user(b);
            String score = r.str("score");
            String limit = r.str("limit");
            String kind = empty(score) ? "limit" : "score";
            String value = empty(score) ? limit : score;
            if (empty(value)) throw new Backend.Fail("请输入分数或额度");
            try {
                if (Double.parseDouble(value) <= 0) throw new Backend.Fail("请输入正确的数值");
            } catch (NumberFormatException e) {
                throw new Backend.Fail("请输入正确的数值");
            }
            JSONObject entry = credit(user).getJSONObject(kind);
            entry.put("score", value);
            entry.put("score_audit_status", "2");
            entry.put("score_message", "");
            user.put("othercredit_status", "2");
            return null;
        });
    }

    private static JSONObject credit(JSONObject user) {
        JSONObject credit = user.getJSONObject("othercredit");
        if (credit == null) {
            credit = new JSONObject();
            for (String kind : new String[]{"score", "limit"}) {
                JSONObject entry = new JSONObject();
                entry.put("score", "");
                entry.put("score_audit_status", "0");
                entry.put("score_message", "");
                credit.put(kind, entry);
            }
            user.put("othercredit", credit);
        }
        return credit;
    }

    /** The caller's rows of a kind, newest first. */
    private static JSONArray mine(Backend b, Backend.Req r, String kind) {
        r.user(b);
        JSONArray rows = new JSONArray();
        for (Object item : b.table(kind)) {
            JSONObject row = (JSONObject) item;
            if (row.getLongValue("userId") == r.userId) rows.add(0, row);
        }
        return rows;
    }

    /** The caller's row of a kind with this id. */
    private static JSONObject own(Backend b, Backend.Req r, String kind, String id) {
        for (Object item : b.table(kind)) {
            JSONObject row = (JSONObject) item;
            if (row.getLongValue("userId") == r.userId && row.getString("id").equals(id)) return row;
        }
        throw new Backend.Fail("记录不存在");
    }

    /** One page (page from 0, pageSize rows) of a list. */
    private static JSONArray page(Backend.Req r, JSONArray rows) {
        int size = r.num("pageSize", 20);
        int from = Math.min(rows.size(), r.num("page", 0) * size);
        JSONArray answer = new JSONArray();
        answer.addAll(rows.subList(from, Math.min(rows.size(), from + size)));
        return answer;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
