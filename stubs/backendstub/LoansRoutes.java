// Stand-in for the app's backend: the paths of loan products, applications, records and publishing.
package backendstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Loan products are rows of "loans" (LoanObj's keys, typeId, and for published ones userId of the provider plus
 * LoanPublishDetailObj's keys; status 1 on, 2 off). An application is a row of "orders" (LoanOrder's keys: id, loan_id, pro_id,
 * userId, service_id, amount, duration, repay_method, request_reason, time, orderStatus 0, tap 2). Own loan records are rows of
 * "loanRecords" (LoanHistoryObj's keys + userId). Amounts are in 万, rates in % per month.
 */
final class LoansRoutes {

    private LoansRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-loans.json");

        b.on("Loan/jsdetail", r -> detail(b, loan(b, r.num("id", 0))));
        b.on("loan/more", r -> sameLender(b, loan(b, r.num("id", 0))));
        b.on("loan/getrepay", r -> {
            JSONObject loan = loan(b, r.num("pro_id", 0));
            double amount = number(r.str("amount"));
            int months = Math.max(1, r.num("duration", loan.getIntValue("formDuration")));
            JSONObject answer = new JSONObject();
            answer.put("repay_moth", repayMonthly(loan, amount, months));
            answer.put("review", String.valueOf(reward(loan, amount)));
            return answer;
        });
        b.on("loan/condition", r -> conditions(b, r.user(b)));
        b.on("shuju/getrepay", r -> b.seedList("repayTypes"));
        b.on("loan/apply", r -> {
            JSONObject user = r.user(b);
            JSONObject loan = loan(b, r.num("pro_id", 0));
            double amount = number(r.str("amount"));
            int months = r.num("duration", 0);
            if (amount < loan.getDoubleValue("formAmount") || amount > loan.getDoubleValue("toAmount")) throw new Backend.Fail("请输入合理范围");
            if (months < loan.getIntValue("formDuration") || months > loan.getIntValue("toDuration")) throw new Backend.Fail("借款期限不在范围内");
            String reason = r.str("request_reason");
            if (reason == null || reason.trim().length() < 5) throw new Backend.Fail("请填写至少5个字");
            JSONObject order = new JSONObject();
            order.put("id", b.newId());
            order.put("loan_id", loan.getLongValue("loanId"));
            order.put("pro_id", loan.getLongValue("loanId"));
            order.put("title", loan.getString("loanTitle"));
            order.put("userId", user.getLongValue("userId"));
            order.put("service_id", loan.getLongValue("userId"));
            order.put("amount", r.str("amount"));
            order.put("duration", months);
            order.put("repay_method", r.num("repaymothod", 1));
            order.put("request_reason", reason);
            order.put("time", now());
            order.put("orderStatus", 0);
            order.put("tap", 2);
            b.table("orders").add(0, order);
            loan.put("applyNum", loan.getIntValue("applyNum") + 1);
            Routes.message(b, loan.getLongValue("userId"), "订单消息", "新的贷款申请",
                    user.getString("nickname") + "申请了" + loan.getString("loanTitle") + "，金额" + r.str("amount") + "万", 13);
            return null;
        });

        // Publishing and managing products (providers).
        b.on("loan/getReleaseType", r -> Routes.icons(b, b.seedList("loanTypes")));
        b.on("Operation/getLoanType", r -> b.seed.getJSONObject("loanTypeInfo").clone());
        b.on("loan/save", r -> save(b, r));
        b.on("loan/productindex", r -> {
            JSONArray mine = new JSONArray();
            for (Object item : b.table("loans")) {
                JSONObject loan = (JSONObject) item;
                if (loan.getLongValue("userId") != r.user(b).getLongValue("userId")) continue;
                JSONObject row = new JSONObject();
                row.put("id", loan.getLongValue("loanId"));
                row.put("title", loan.getString("loanTitle"));
                row.put("typeId", loan.getIntValue("typeId"));
                row.put("typeName", loan.getString("typeName"));
                row.put("amount", loan.getString("formAmount") + "-" + loan.getString("toAmount"));
                row.put("status", loan.getIntValue("status"));
                row.put("auditstate", loan.getIntValue("auditstate"));
                mine.add(row);
            }
            return page(mine, r);
        });
        b.on("loan/productDetail", r -> {
            JSONObject loan = own(b, r, r.num("id", 0));
            JSONObject answer = (JSONObject) loan.clone();
            answer.put("rate", loan.getString("rate"));
            answer.put("title", loan.getString("loanTitle"));
            for (Object prompt : b.seed.getJSONObject("loanTypeInfo").getJSONArray("Prompt")) {
                if (((JSONObject) prompt).getIntValue("ID") == loan.getIntValue("prepay")) answer.put("prepayName", ((JSONObject) prompt).getString("Name"));
            }
            return answer;
        });
        b.on("Operation/orderEditStatus", r -> {
            // tap 2 = an own loan product (the borrow paths take tap 1 and hand the others here); status 1 on, 2 off.
            if (r.num("tap", 0) != 2) throw new Backend.Fail("参数错误");
            int status = r.num("status", 0);
            if (status != 1 && status != 2) throw new Backend.Fail("状态错误");
            own(b, r, r.num("id", 0)).put("status", status);
            return null;
        });

        // Own loan records.
        b.on("Record/index", r -> {
            JSONArray mine = new JSONArray();
            for (Object item : b.table("loanRecords")) {
                if (((JSONObject) item).getLongValue("userId") == r.user(b).getLongValue("userId")) mine.add(item);
            }
            return page(mine, r);
        });
        b.on("Record/save", r -> {
            JSONObject user = r.user(b);
            String[] keys = {"name", "icon", "amount", "duration", "loanTime", "purpose", "repaymentAmount", "repaymentTime", "payoff"};
            if (empty(r.str("name")) || r.num("amount", 0) <= 0 || r.num("duration", 0) <= 0) throw new Backend.Fail("请填写完整信息");
            JSONObject record = new JSONObject();
            for (String key : keys) record.put(key, r.str(key));
            record.put("id", b.newId());
            record.put("userId", user.getLongValue("userId"));
            b.table("loanRecords").add(0, record);
            return null;
        });
        b.on("Record/changeStatus", r -> {
            // The app sends the record's new payoff value: 1 paid off, 2 still in debt.
            int status = r.num("status", 0);
            if (status != 1 && status != 2) throw new Backend.Fail("状态错误");
            for (Object item : b.table("loanRecords")) {
                JSONObject record = (JSONObject) item;
                if (record.getLongValue("id") == r.num("id", -1) && record.getLongValue("userId") == r.user(b).getLongValue("userId")) {
                    record.put("payoff", status);
                    return null;
                }
            }
            throw new Backend.Fail("没有找到");
        });
    }

    static JSONObject loan(Backend b, long id) {
        for (Object item : b.table("loans")) {
            if (((JSONObject) item).getLongValue("loanId") == id) return (JSONObject) item;
        }
        throw new Backend.Fail("产品不存在");
    }

    private static JSONObject own(Backend b, Backend.Req r, long id) {
        JSONObject loan = loan(b, id);
        if (loan.getLongValue("userId") != r.user(b).getLongValue("userId")) throw new Backend.Fail("产品不存在");
        return loan;
    }

    /** The product with its lender (a provider's user record, or the platform for seeded products) and the lender's other products. */
    private static JSONObject detail(Backend b, JSONObject loan) {
        JSONObject answer = (JSONObject) b.seed.getJSONObject("platformLender").clone();
        JSONObject provider = b.users.get(loan.getLongValue("userId"));
        if (provider != null) {
            answer.put("nickName", provider.getString("nickname"));
            answer.put("sex", provider.getIntValue("sex"));
            answer.put("realName", empty(provider.getString("trueName")) ? 0 : 1);
            answer.put("company", provider.getString("company"));
            answer.put("requirement", loan.getString("requirement"));
            answer.put("procedure", loan.getString("procedures"));
            answer.put("note", loan.getString("note"));
            answer.put("repayMethod", loan.getString("repayMethod"));
        }
        answer.putAll(loan);
        answer.put("headImg", b.link("img/head.png"));
        answer.put("background", b.link("img/loan" + loan.getLongValue("loanId") + ".png"));
        answer.put("applyNum", loan.getIntValue("applyNum"));
        answer.put("repayMoth", repayMonthly(loan, loan.getDoubleValue("formAmount"), Math.max(1, loan.getIntValue("formDuration"))));
        answer.put("lists", sameLender(b, loan));
        return answer;
    }

    /** The lender's other products that are switched on. */
    private static JSONArray sameLender(Backend b, JSONObject loan) {
        JSONArray list = new JSONArray();
        for (Object item : b.table("loans")) {
            JSONObject other = (JSONObject) item;
            if (other.getLongValue("userId") != loan.getLongValue("userId") || other.getIntValue("status") == 2) continue;
            if (other.getLongValue("loanId") != loan.getLongValue("loanId")) list.add(other);
        }
        return list;
    }

    /** Equal monthly share of the amount (万, shown in 元) plus the monthly interest rate (%) on the whole amount. */
    static long repayMonthly(JSONObject loan, double amount, int months) {
        double yuan = amount * 10000;
        return Math.round(yuan / months + yuan * loan.getDoubleValue("rate") / 100);
    }

    /** The reward grows in step with the amount from formReward (at formAmount) to toReward (at toAmount). */
    static long reward(JSONObject loan, double amount) {
        double from = loan.getDoubleValue("formAmount"), to = loan.getDoubleValue("toAmount");
        double low = number(loan.getString("formReward")), high = number(loan.getString("toReward"));
        double share = to > from ? Math.max(0, Math.min(1, (amount - from) / (to - from))) : 1;
        return Math.round(low + (high - low) * share);
    }

    /**
     * Conditions 1-9 (1 real name, 2 marriage, 3 wages, 4 bank card, 5 car, 6 house, 7 assist, 8 credit report, 9 business), each
     * {type, status 0 none, 1 passed, 2 in review, 3 failed}: the real name and the bank cards from what is stored, the others from
     * the MineInfoObj status keys of the user record that the verification and asset paths keep.
     */
    private static JSONArray conditions(Backend b, JSONObject user) {
        String[] keys = {null, null, "marry_status", "wages_status", null, "car_status", "house_status", "othercredit_status",
                "credit_status", "insurance_status"};
        JSONArray list = new JSONArray();
        for (int type = 1; type <= 9; type++) {
            int status;
            if (type == 1) {
                status = empty(user.getString("trueName")) ? 0 : 1;
            } else if (type == 4) {
                status = 0;
                for (Object card : b.table("bankCards")) {
                    if (((JSONObject) card).getLongValue("userId") == user.getLongValue("userId")) status = 1;
                }
            } else {
                status = user.getIntValue(keys[type]);
            }
            JSONObject condition = new JSONObject();
            condition.put("type", type);
            condition.put("status", status);
            list.add(condition);
        }
        return list;
    }

    /** /loan/save: bid "" creates a product of the calling provider, otherwise it updates the provider's own one. */
    private static Object save(Backend b, Backend.Req r) {
        JSONObject user = r.user(b);
        if (empty(r.str("title"))) throw new Backend.Fail("请填写产品名称");
        double formAmount = number(r.str("formAmount")), toAmount = number(r.str("toAmount"));
        int formDuration = r.num("formDuration", 0), toDuration = r.num("toDuration", 0);
        if (formAmount <= 0 || toAmount < formAmount) throw new Backend.Fail("请选择贷款额度");
        if (formDuration <= 0 || toDuration < formDuration) throw new Backend.Fail("请选择贷款期限");
        JSONObject loan;
        if (empty(r.str("bid"))) {
            loan = new JSONObject();
            loan.put("loanId", b.newId());
            loan.put("userId", user.getLongValue("userId"));
            loan.put("createTime", System.currentTimeMillis());
            loan.put("headImg", b.link("img/head.png"));
            loan.put("auditstate", 1);
            b.table("loans").add(0, loan);
        } else {
            loan = own(b, r, r.num("bid", 0));
        }
        int typeId = r.num("typeId", loan.getIntValue("typeId"));
        loan.put("typeId", typeId);
        for (Object type : b.seedList("loanTypes")) {
            if (((JSONObject) type).getIntValue("id") == typeId) loan.put("typeName", ((JSONObject) type).getString("title"));
        }
        loan.put("loanTitle", r.str("title"));
        loan.put("formAmount", r.str("formAmount"));
        loan.put("toAmount", r.str("toAmount"));
        loan.put("formDuration", String.valueOf(formDuration));
        loan.put("toDuration", toDuration);
        loan.put("rate", r.str("rateVal"));
        loan.put("repayMethodId", r.num("repayMethod", 0));
        for (Object method : b.seed.getJSONObject("loanTypeInfo").getJSONArray("repayMethod")) {
            if (((JSONObject) method).getIntValue("id") == r.num("repayMethod", 0)) loan.put("repayMethod", ((JSONObject) method).getString("title"));
        }
        for (String key : new String[]{"releaseTime", "requirement", "procedures", "note", "conditionid", "fee"}) loan.put(key, r.str(key));
        loan.put("status", r.num("status", 1));
        loan.put("prepay", r.num("prepay", 0));
        loan.put("isRecord", r.num("isRecord", 0));
        // The reward for bringing a borrower: the fee (%) of the smallest and the largest amount, in 元.
        loan.put("formReward", String.valueOf(Math.round(formAmount * 10000 * number(r.str("fee")) / 100)));
        loan.put("toReward", String.valueOf(Math.round(toAmount * 10000 * number(r.str("fee")) / 100)));
        return null;
    }

    private static JSONArray page(JSONArray all, Backend.Req r) {
        int page = Math.max(0, r.num("page", 0));
        int size = r.num("pageSize", 20);
        return new JSONArray(all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)));
    }

    private static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
