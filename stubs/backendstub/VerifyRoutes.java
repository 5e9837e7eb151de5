// Stand-in for the app's backend: the paths of identity checks, certificate photos, credit reports and provider checks.
package backendstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Identity check: the user's record keeps "auth" (step 1 OCR, 2 ID check, 3 liveness, 4 face match, 5 done) and its order; each
 * upload of the SDK's result advances one step. The card holder's name and number come from the OCR result, else from the user
 * record's id_name/id_number (the identity the verification service knows for this person); at step 5 they become trueName/numberID.
 * Documents are rows of b.table("documents") {userId, kind, images, auditstate "2" pending, auditreason, ...}; kinds idcard, marry,
 * wages, card (salarySave tap 1), wage (tap 2), credit, serverId, serverWork. An auditor may set auditstate "1" passed or "3" failed.
 * Saving also puts the user record's marry_status, wages_status, salary_status or credit_status (MineInfoObj's keys) under review.
 */
final class VerifyRoutes {

    private VerifyRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-verify.json");

        // Identity check through the identity SDK.
        b.on("authentication/getSignature", r -> {
            JSONObject auth = auth(r.user(b));
            if (auth.getString("partner_order_id") == null) auth.put("partner_order_id", "PO" + b.newId());
            JSONObject service = b.seed.getJSONObject("identityService");
            JSONObject signature = new JSONObject();
            signature.putAll(auth);
            signature.put("notifyUrl", b.link(service.getString("notifyPath")));
            signature.put("pub_key", service.getString("pubKey"));
            signature.put("security_key", UUID.randomUUID().toString());
            signature.put("sign_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            return signature;
        });
        b.on("authentication/uploadOCRData", r -> {
            JSONObject user = r.user(b);
            JSONObject auth = checkedAuth(user, r);
            if (auth.getIntValue("step") == 1) {
                String name = r.str("id_name") != null ? r.str("id_name") : user.getString("id_name");
                String number = r.str("id_number") != null ? r.str("id_number") : user.getString("id_number");
                if (name == null || number == null) throw new Backend.Fail("身份证识别失败");
                auth.put("id_name", name);
                auth.put("id_number", number);
                auth.put("gender", number.length() == 18 ? 2 - (number.charAt(16) - '0') % 2 : 0);
                auth.put("card_type", 1);
                auth.put("session_id_ocr", r.str("session_id"));
                auth.put("idcard_front_photo", b.link("img/idcard_front" + user.get("userId") + ".png"));
                auth.put("idcard_back_photo", b.link("img/idcard_back" + user.get("userId") + ".png"));
                auth.put("idcard_portrait_photo", b.link("img/idcard_portrait" + user.get("userId") + ".png"));
                auth.put("step", 2);
            } else if (auth.getIntValue("step") == 2) {
                if (!r.str("session_id").equals(auth.getString("session_id_ocr"))) throw new Backend.Fail("身份核验失败");
                auth.put("step", 3);
            } else {
                throw new Backend.Fail("认证步骤有误");
            }
            return null;
        });
        b.on("authentication/uploadLivingPhotoData", r -> {
            JSONObject user = r.user(b);
            JSONObject auth = checkedAuth(user, r);
            if (auth.getIntValue("step") != 3) throw new Backend.Fail("认证步骤有误");
            auth.put("session_id_living", r.str("session_id"));
            auth.put("living_photo", b.link("img/living" + user.get("userId") + ".png"));
            auth.put("step", 4);
            return null;
        });
        b.on("authentication/uploadCompareData", r -> {
            JSONObject user = r.user(b);
            JSONObject auth = checkedAuth(user, r);
            if (auth.getIntValue("step") != 4) throw new Backend.Fail("认证步骤有误");
            if (!"T".equals(r.str("result_auth"))) throw new Backend.Fail("比对失败");
            auth.put("step", 5);
            auth.put("authenStatus", 1);
            user.put("trueName", auth.getString("id_name"));
            user.put("numberID", auth.getString("id_number"));
            return null;
        });
        b.on("authentication/getUserInfo", r -> {
            JSONObject info = (JSONObject) auth(r.user(b)).clone();
            info.remove("partner_order_id");
            return info;
        });

        // Certificate photos of a borrower: saving puts the document under review; editData shows it again.
        b.on("info/jsidcard_save", r -> {
            JSONArray images = images(r, "identity_user_imgs", 3);
            if (empty(r.str("trueName")) || empty(r.str("numberID"))) throw new Backend.Fail("请填写姓名和身份证号");
            JSONObject doc = save(b, r.userId, "idcard", images);
            doc.put("trueName", r.str("trueName"));
            doc.put("numberID", r.str("numberID"));
            return null;
        });
        b.on("info/jsmarry_save", r -> {
            save(b, r.userId, "marry", images(r, "married_user_imgs", 1));
            return null;
        });
        b.on("info/js_wages_save", r -> {
            if (empty(r.str("sbimage"))) throw new Backend.Fail("请上传社保证明");
            JSONArray images = new JSONArray();
            images.add(r.str("sbimage"));
            if (!empty(r.str("wageimage"))) images.add(r.str("wageimage"));
            save(b, r.userId, "wages", images);
            return null;
        });
        b.on("Operation/salarySave", r -> {
            int tap = r.num("tap", 0);
            if (tap != 1 && tap != 2) throw new Backend.Fail("类型有误");
            save(b, r.userId, tap == 1 ? "card" : "wage", images(r, "image", 1));
            return null;
        });
        b.on("info/js_credit_save", r -> {
            save(b, r.userId, "credit", images(r, "images", 1));
            return null;
        });
        b.on("Operation/workProve", r -> {
            int tap = r.num("tap", 0);
            JSONArray images = images(r, "imags", 3);
            if (tap == 1) {
                if (empty(r.str("trueName")) || empty(r.str("numberID"))) throw new Backend.Fail("请填写姓名和身份证号");
                JSONObject doc = save(b, r.userId, "serverId", images);
                doc.put("trueName", r.str("trueName"));
                doc.put("numberID", r.str("numberID"));
            } else if (tap == 2) {
                save(b, r.userId, "serverWork", images);
            } else {
                throw new Backend.Fail("类型有误");
            }
            return null;
        });
        b.on("Operation/editData", r -> {
            r.user(b);
            switch (r.num("type", 0)) {
                case 1: {
                    JSONObject doc = doc(b, r.userId, "idcard");
                    JSONObject answer = audit(doc, "auditstate", "auditreason");
                    answer.put("trueName", doc.getString("trueName"));
                    answer.put("numberID", doc.getString("numberID"));
                    JSONArray images = doc.getJSONArray("images");
                    answer.put("positive", images.size() > 0 ? images.get(0) : null);
                    answer.put("negative", images.size() > 1 ? images.get(1) : null);
                    answer.put("handpic", images.size() > 2 ? images.get(2) : null);
                    return answer;
                }
                case 2: {
                    JSONObject doc = doc(b, r.userId, "marry");
                    JSONObject answer = audit(doc, "auditstate", "auditreason");
                    answer.put("image", doc.getJSONArray("images").isEmpty() ? null : doc.getJSONArray("images").get(0));
                    return answer;
                }
                case 3: {
                    JSONObject doc = doc(b, r.userId, "wages");
                    JSONArray images = doc.getJSONArray("images");
                    JSONObject answer = new JSONObject();
                    answer.put("sbimage", images.size() > 0 ? images.get(0) : null);
                    answer.put("wageimage", images.size() > 1 ? images.get(1) : null);
                    answer.putAll(audit(doc, "sbauditstate", "sbauditreason"));
                    answer.putAll(audit(doc, "wageauditstate", "wageauditreason"));
                    return answer;
                }
                case 4:
                case 5:
                case 8: {
                    String kind = r.num("type", 0) == 4 ? "card" : r.num("type", 0) == 8 ? "wage" : "credit";
                    JSONObject doc = doc(b, r.userId, kind);
                    JSONObject answer = audit(doc, "auditstate", "auditreason");
                    answer.put("image", doc.getJSONArray("images"));
                    return answer;
                }
                case 6: {
                    JSONObject doc = doc(b, r.userId, "serverId");
                    JSONObject answer = audit(doc, "id_audit_state", "id_message");
                    JSONArray images = doc.getJSONArray("images");
                    answer.put("trueName", doc.getString("trueName"));
                    answer.put("numberID", doc.getString("numberID"));
                    answer.put("idcard_image_positive", images.size() > 0 ? images.get(0) : null);
                    answer.put("idcard_image_negative", images.size() > 1 ? images.get(1) : null);
                    answer.put("idcard_image", images.size() > 2 ? images.get(2) : null);
                    return answer;
                }
                case 7: {
                    JSONObject doc = doc(b, r.userId, "serverWork");
                    JSONObject answer = audit(doc, "qualificate_audit_status", "qualidicate_message");
                    answer.put("qualification", doc.getJSONArray("images"));
                    return answer;
                }
                default:
                    throw new Backend.Fail("类型有误");
            }
        });

        // States: the personal-info centre, the provider's checks, the bank and wage card rows.
        b.on("jsinfo/jsdetails", r -> {
            JSONObject user = r.user(b);
            JSONObject info = new JSONObject();
            info.put("idcard_status", auth(user).getIntValue("step") >= 5 ? "1" : "-1");
            info.put("marry_status", state(b, r.userId, "marry"));
            info.put("wages_status", state(b, r.userId, "wages"));
            String card = state(b, r.userId, "card");
            String wage = state(b, r.userId, "wage");
            info.put("salary_status", "3".equals(card) || "3".equals(wage) ? "3" : "1".equals(card) || "1".equals(wage) ? "1"
                    : "2".equals(card) || "2".equals(wage) ? "2" : "0");
            info.put("credit_status", state(b, r.userId, "credit"));
            count(b, r.userId, "houses", "house", info);
            count(b, r.userId, "cars", "car", info);
            info.put("carstatus", info.getString("car_status"));
            count(b, r.userId, "insurances", "insurance", info);
            info.put("othercredit_status", user.getString("othercredit_status") == null ? "0" : user.getString("othercredit_status"));
            JSONObject answer = new JSONObject();
            answer.put("info", info);
            return answer;
        });
        b.on("Operation/facilitatorStatus", r -> {
            r.user(b);
            JSONObject answer = audit(doc(b, r.userId, "serverId"), "id_audit_state", "id_message");
            answer.putAll(audit(doc(b, r.userId, "serverWork"), "qualificate_audit_status", "qualidicate_message"));
            return answer;
        });
        b.on("Operation/salary", r -> {
            r.user(b);
            JSONObject answer = new JSONObject();
            answer.put("id", r.userId);
            answer.put("cardauditState", Integer.parseInt(state(b, r.userId, "card")));
            answer.put("bankauditState", Integer.parseInt(state(b, r.userId, "wage")));
            return answer;
        });
        b.on("center/idcardpic", r -> {
            JSONArray samples = new JSONArray();
            JSONArray paths = b.seed.getJSONObject("verifySamples").getJSONArray(r.str("typeid"));
            if (paths == null) throw new Backend.Fail("暂无示例");
            for (Object path : paths) samples.add(b.link((String) path));
            return samples;
        });
    }

    /** The user's identity-check record, created at step 1. */
    private static JSONObject auth(JSONObject user) {
        JSONObject auth = user.getJSONObject("auth");
        if (auth == null) {
            auth = new JSONObject();
            auth.put("step", 1);
            auth.put("authenStatus", 0);
            user.put("auth", auth);
        }
        return auth;
    }

    /** An SDK result belongs to the user's signed order and reports success. */
    private static JSONObject checkedAuth(JSONObject user, Backend.Req r) {
        JSONObject auth = auth(user);
        if (auth.getString("partner_order_id") == null || !auth.getString("partner_order_id").equals(r.str("partner_order_id"))) {
            throw new Backend.Fail("订单号有误");
        }
        if (!"000000".equals(r.str("ret_code")) || empty(r.str("session_id"))) throw new Backend.Fail(r.str("ret_msg"));
        return auth;
    }

    /** The image paths sent as a JSON-array string, at least min of them. */
    private static JSONArray images(Backend.Req r, String key, int min) {
        JSONArray images = empty(r.str(key)) ? new JSONArray() : JSON.parseArray(r.str(key));
        if (images.size() < min) throw new Backend.Fail(String.format("需上传%s张照片才能提交审核", min));
        return images;
    }

    /** Replaces the user's document of this kind with a new one under review. */
    private static JSONObject save(Backend b, long userId, String kind, JSONArray images) {
        JSONArray documents = b.table("documents");
        JSONObject old = find(b, userId, kind);
        if (old != null) documents.remove(old);
        JSONObject doc = new JSONObject();
        doc.put("userId", userId);
        doc.put("kind", kind);
        doc.put("images", images);
        doc.put("auditstate", "2");
        doc.put("auditreason", "");
        documents.add(doc);
        // The MineInfoObj status key on the user record, which the loan conditions read.
        String key = kind.equals("card") || kind.equals("wage") ? "salary" : kind;
        if (!kind.startsWith("server") && !kind.equals("idcard")) b.users.get(userId).put(key + "_status", "2");
        return doc;
    }

    private static JSONObject find(Backend b, long userId, String kind) {
        for (Object item : b.table("documents")) {
            JSONObject doc = (JSONObject) item;
            if (doc.getLongValue("userId") == userId && kind.equals(doc.getString("kind"))) return doc;
        }
        return null;
    }

    /** The document, or an empty one ("0", nothing submitted) with no images. */
    private static JSONObject doc(Backend b, long userId, String kind) {
        JSONObject doc = find(b, userId, kind);
        if (doc != null) return doc;
        doc = new JSONObject();
        doc.put("images", new JSONArray());
        doc.put("auditstate", "0");
        return doc;
    }

    private static String state(Backend b, long userId, String kind) {
        return doc(b, userId, kind).getString("auditstate");
    }

    /** The document's audit state and reason under the key names one answer uses. */
    private static JSONObject audit(JSONObject doc, String stateKey, String reasonKey) {
        JSONObject answer = new JSONObject();
        answer.put(stateKey, doc.getString("auditstate"));
        answer.put(reasonKey, doc.getString("auditreason"));
        return answer;
    }

    /** Count and state of the user's rows of a kind: passed when one passed, else the first row's state ("2" when it has none). */
    private static void count(Backend b, long userId, String table, String prefix, JSONObject info) {
        int count = 0;
        String state = "0";
        for (Object item : b.table(table)) {
            JSONObject row = (JSONObject) item;
            if (row.getLongValue("userId") != userId) continue;
            String rowState = row.getString("auditstate") == null ? "2" : row.getString("auditstate");
            if (count == 0 || "1".equals(rowState)) state = rowState;
            count++;
        }
        info.put(prefix + "_status", state);
        info.put(prefix + "_count", String.valueOf(count));
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
