// Stand-in for the app's backend: the paths of orders, rechecks, evaluations and payment orders.
package backendstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Orders are rows of "orders" written by loan/apply (tap 2: the borrower is userId, the provider service_id) and by
 * Operation/borrowAgree (tap 1: the borrower is uid, the facilitator agentId). orderStatus: 0 new, 1 accepted by the first
 * side, 2 refused by the provider or facilitator, 3 refused by the borrower, 4 recheck needed, 5 recheck pending (the
 * platform's reviewer, who has no path here, then sets 6 failed or 7 to evaluate), 8 evaluated. A loan order is accepted first
 * by the provider, then by the borrower; a borrow order first by the borrower, then by the facilitator. The recheck
 * ("review": money, product, images) and the evaluation ("evaluation") are kept on the order; each step is told to the other
 * side as an 订单消息. Payment orders are the wallet paths' rows of "payorders".
 */
final class OrdersRoutes {

    private OrdersRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-orders.json");

        // The tips of the order screens; the other taps stay with the route registered before.
        Backend.Route earlierRemind = b.routes.get("operation/remind");
        b.on("Operation/remind", r -> {
            String title = b.seed.getJSONObject("orderReminds").getString(r.str("tap"));
            if (title == null) {
                if (earlierRemind == null) throw new Backend.Fail("参数错误");
                return earlierRemind.answer(r);
            }
            JSONObject remind = new JSONObject();
            remind.put("title", title);
            return remind;
        });

        b.on("Operation/orderLoanList", r -> list(b, r, 2));
        b.on("Operation/orderBorrowList", r -> list(b, r, 1));
        b.on("Operation/orderLists", r -> {
            JSONObject order = mine(b, r, 2, r.str("o_id"));
            JSONObject row = row(b, order);
            JSONObject borrower = b.users.get(borrower(order));
            JSONObject service = b.users.get(service(order));
            row.put("user_nick", borrower == null ? "" : borrower.getString("nickname"));
            row.put("user_phone", borrower == null ? "" : borrower.getString("phoneNumber"));
            row.put("NickName", service == null ? "平台" : service.getString("nickname"));
            row.put("UserName", service == null ? "" : service.getString("phoneNumber"));
            row.put("Company", service == null ? "" : service.getString("company"));
            row.put("trueName", borrower == null ? "" : borrower.getString("trueName"));
            row.put("request_reason", order.getString("request_reason"));
            row.put("auditreason", order.getString("auditreason"));
            row.put("recordNum", "");
            return row;
        });
        b.on("Operation/orderBorrowLists", r -> {
            JSONObject order = mine(b, r, 1, r.str("o_id"));
            JSONObject row = row(b, order);
            JSONObject borrower = b.users.get(borrower(order));
            JSONObject service = b.users.get(service(order));
            JSONObject borrow = find(b.table("borrows"), "borrowId", order.getString("borrow_id"));
            row.put("NickName", borrower == null ? (borrow == null ? "" : borrow.getString("userName")) : borrower.getString("nickname"));
            row.put("UserName", borrower == null ? "" : borrower.getString("phoneNumber"));
            row.put("trueName", borrower == null ? "" : borrower.getString("trueName"));
            row.put("Company", borrower == null ? "" : borrower.getString("company"));
            row.put("service_nick", service == null ? "" : service.getString("nickname"));
            row.put("service_phone", service == null ? "" : service.getString("phoneNumber"));
            row.put("auditreason", order.getString("auditreason"));
            if (borrow != null) {
                row.put("request_reason", borrow.getString("requestReason"));
                for (String key : new String[]{"source", "province", "city", "district"}) row.put(key, borrow.getString(key));
                row.put("isbank", borrow.getString("isBank"));
                row.put("issalary", borrow.getString("isWages"));
                row.put("iswages", borrow.getString("isFlow"));
            }
            return row;
        });

        // Accepting moves the order to the other side's turn (1), then to the borrower's recheck (4); refusing ends it.
        b.on("Operation/userAcceptOrder", r -> {
            JSONObject order = mine(b, r, r.num("type", 0), r.str("id"));
            if (!myTurn(order, r.userId)) throw new Backend.Fail("订单状态已变更");
            order.put("orderStatus", order.getIntValue("orderStatus") == 0 ? 1 : 4);
            order.put("is_accept", 1);
            tell(b, r, order, "订单已接受", "接受了订单");
            return null;
        });
        b.on("Operation/denyOrder", r -> {
            JSONObject order = mine(b, r, r.num("type", 0), r.str("id"));
            if (empty(r.str("demo"))) throw new Backend.Fail("请填写拒绝原因");
            if (!myTurn(order, r.userId)) throw new Backend.Fail("订单状态已变更");
            order.put("orderStatus", r.userId == borrower(order) ? 3 : 2);
            order.put("demo", r.str("demo").trim());
            tell(b, r, order, "订单已拒绝", "拒绝了订单：" + order.getString("demo"));
            return null;
        });

        // Rechecks: the borrower confirms the amount (and for a borrow order the product) with photos of the contract.
        b.on("Operation/loanReview", r -> {
            JSONObject order = mine(b, r, 2, r.str("oid"));
            JSONArray methods = b.seedList("repayTypes");
            int method = order.getIntValue("repay_method");
            JSONObject answer = new JSONObject();
            answer.put("repay_name", method >= 1 && method <= methods.size() ? methods.getJSONObject(method - 1).getString("name") : "");
            answer.put("duration", order.getString("duration"));
            return answer;
        });
        b.on("Operation/loanReviewSave", r -> review(b, r, 2, r.str("loanId"), String.valueOf(mine(b, r, 2, r.str("loanId")).get("loan_id"))));
        b.on("Operation/borrowReview", r -> {
            JSONObject order = mine(b, r, 1, r.str("oid"));
            JSONObject service = b.users.get(service(order));
            JSONObject answer = new JSONObject();
            answer.put("name", service == null ? "" : service.getString("nickname"));
            answer.put("duration", order.getString("duration"));
            answer.put("info", products(b, order));
            return answer;
        });
        b.on("Operation/borrowReviewSave", r -> {
            for (Object product : products(b, mine(b, r, 1, r.str("borrowId")))) {
                if (((JSONObject) product).getString("ID").equals(r.str("pro_id"))) return review(b, r, 1, r.str("borrowId"), r.str("pro_id"));
            }
            throw new Backend.Fail("请选择贷款产品");
        });

        // The borrower rates an order whose recheck passed (7); the ratings are kept and the order is evaluated (8).
        b.on("Operation/orderEvaluate", r -> {
            JSONObject order = mine(b, r, r.num("tap", 0), r.str("id"));
            if (r.userId != borrower(order) || order.getIntValue("orderStatus") != 7) throw new Backend.Fail("该订单不能评价");
            JSONObject evaluation = new JSONObject();
            for (String key : new String[]{"rate", "lendingRate", "attitude", "efficiency"}) {
                if (r.num(key, 0) < 1 || r.num(key, 0) > 5) throw new Backend.Fail("请为每一项打分");
                evaluation.put(key, r.str(key));
            }
            evaluation.put("mtime", now());
            evaluation.put("rid", order.get("id"));
            order.put("evaluation", evaluation);
            order.put("evaluateStatus", 1);
            order.put("orderStatus", 8);
            tell(b, r, order, "订单已评价", "评价了订单");
            return null;
        });
        b.on("Operation/orderComment", r -> {
            JSONObject evaluation = mine(b, r, r.num("tap", 0), r.str("id")).getJSONObject("evaluation");
            if (evaluation == null) throw new Backend.Fail("暂无评价");
            return evaluation;
        });

        // Payment orders of the calling buyer (the wallet paths create and pay them).
        b.on("Newpay/orderList", r -> {
            JSONArray mine = new JSONArray();
            for (Object item : b.table("payorders")) {
                if (((JSONObject) item).getString("buyer_id").equals(String.valueOf(r.user(b).getLongValue("userId")))) mine.add(item);
            }
            int size = Math.max(1, r.num("per", 20));
            int from = Math.max(0, r.num("page", 0)) * size;
            return new JSONArray(mine.subList(Math.min(mine.size(), from), Math.min(mine.size(), from + size)));
        });
        b.on("Newpay/orderDetail", r -> {
            for (Object item : b.table("payorders")) {
                JSONObject order = (JSONObject) item;
                if (order.getString("order_id").equals(r.str("orderId"))
                        && order.getString("buyer_id").equals(String.valueOf(r.user(b).getLongValue("userId")))) return order;
            }
            throw new Backend.Fail("订单不存在");
        });
    }

    /** One page of the caller's orders of one kind: tab 1 the open ones, tab 2 the finished ones (refused or at evaluation). */
    private static JSONArray list(Backend b, Backend.Req r, int tap) {
        long me = r.user(b).getLongValue("userId");
        JSONArray rows = new JSONArray();
        for (Object item : b.table("orders")) {
            JSONObject order = (JSONObject) item;
            if (order.getIntValue("tap") != tap || (borrower(order) != me && service(order) != me)) continue;
            if (finished(order) == (r.num("tap", 1) == 2)) rows.add(row(b, order));
        }
        int size = Math.max(1, r.num("pageSize", 20));
        int from = Math.max(0, r.num("page", 0)) * size;
        return new JSONArray(rows.subList(Math.min(rows.size(), from), Math.min(rows.size(), from + size)));
    }

    /** The keys of LoanOrder / BorrowOrderObj; status "1" marks a finished order. */
    private static JSONObject row(Backend b, JSONObject order) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "loan_id", "borrow_id", "amount", "duration", "time", "repay_method", "TypeName", "mortgage",
                "is_accept", "demo", "orderStatus", "evaluateStatus"}) {
            if (order.containsKey(key)) row.put(key, order.get(key));
        }
        row.put("status", finished(order) ? "1" : "0");
        if (order.getIntValue("tap") == 2 && !row.containsKey("TypeName")) {
            JSONObject loan = find(b.table("loans"), "loanId", order.getString("loan_id"));
            JSONObject type = loan == null ? null : find(b.seedList("loanTypes"), "id", loan.getString("typeId"));
            row.put("TypeName", loan != null && loan.getString("typeName") != null ? loan.getString("typeName") : type == null ? "" : type.getString("title"));
        }
        if (order.getIntValue("tap") == 1) {
            JSONObject borrow = find(b.table("borrows"), "borrowId", order.getString("borrow_id"));
            if (borrow != null && !row.containsKey("repay_method")) row.put("repay_method", borrow.getIntValue("repay_method"));
        }
        return row;
    }

    private static boolean finished(JSONObject order) {
        int status = order.getIntValue("orderStatus");
        return status == 2 || status == 3 || status >= 7;
    }

    /** The caller's order of this kind (as borrower or as the other side). */
    private static JSONObject mine(Backend b, Backend.Req r, int tap, String id) {
        long me = r.user(b).getLongValue("userId");
        for (Object item : b.table("orders")) {
            JSONObject order = (JSONObject) item;
            if (order.getIntValue("tap") == tap && order.getString("id").equals(id) && (borrower(order) == me || service(order) == me)) return order;
        }
        throw new Backend.Fail("订单不存在");
    }

    private static long borrower(JSONObject order) {
        return order.getLongValue(order.getIntValue("tap") == 2 ? "userId" : "uid");
    }

    private static long service(JSONObject order) {
        return order.getLongValue(order.getIntValue("tap") == 2 ? "service_id" : "agentId");
    }

    /** Whose turn it is at 0 and 1: a loan order goes provider then borrower, a borrow order borrower then facilitator. */
    private static boolean myTurn(JSONObject order, long me) {
        int status = order.getIntValue("orderStatus");
        if (status != 0 && status != 1) return false;
        boolean borrowerFirst = order.getIntValue("tap") == 1;
        return (me == borrower(order)) == (borrowerFirst == (status == 0));
    }

    /** The facilitator's switched-on loan products, or the platform's when the facilitator has none. */
    private static JSONArray products(Backend b, JSONObject order) {
        JSONArray own = new JSONArray(), platform = new JSONArray();
        for (Object item : b.table("loans")) {
            JSONObject loan = (JSONObject) item;
            if (loan.getIntValue("status") == 2) continue;
            JSONObject product = new JSONObject();
            product.put("ID", loan.getString("loanId"));
            product.put("title", loan.getString("loanTitle"));
            if (loan.getLongValue("userId") == service(order)) own.add(product);
            if (loan.getLongValue("userId") == 0) platform.add(product);
        }
        return own.isEmpty() ? platform : own;
    }

    /** Saves the borrower's recheck of an order at 4 (or failed at 6) and puts it under review (5). */
    private static Object review(Backend b, Backend.Req r, int tap, String orderId, String productId) {
        JSONObject order = mine(b, r, tap, orderId);
        int status = order.getIntValue("orderStatus");
        if (r.userId != borrower(order) || (status != 4 && status != 6)) throw new Backend.Fail("订单状态已变更");
        double money;
        try {
            money = Double.parseDouble(r.str("money"));
        } catch (RuntimeException e) {
            money = 0;
        }
        if (money <= 0) throw new Backend.Fail("请输入实际贷款金额");
        JSONArray images = empty(r.str("reviewImage")) ? new JSONArray() : JSON.parseArray(r.str("reviewImage"));
        if (images.isEmpty()) throw new Backend.Fail("请上传照片");
        JSONObject review = new JSONObject();
        review.put("money", r.str("money"));
        review.put("pro_id", productId);
        review.put("duration", r.str("duration"));
        review.put("images", images);
        review.put("time", now());
        order.put("review", review);
        order.put("orderStatus", 5);
        tell(b, r, order, "订单已提交复审", "提交了复审，实际贷款金额" + r.str("money") + "万");
        return null;
    }

    /** An 订单消息 to the order's other party: what the caller did. */
    private static void tell(Backend b, Backend.Req r, JSONObject order, String title, String action) {
        long other = r.userId == borrower(order) ? service(order) : borrower(order);
        Routes.message(b, other, "订单消息", title, r.user(b).getString("nickname") + action + "（订单编号" + order.getString("id") + "）", 13);
    }

    private static JSONObject find(JSONArray rows, String key, String value) {
        for (Object row : rows) {
            if (String.valueOf(((JSONObject) row).get(key)).equals(value)) return (JSONObject) row;
        }
        return null;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }
}
