// Stand-in for the app's backend: the paths of wallet, bank cards, points, VIP and payments.
package backendstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Balance ("balance", a money string) and points ("integral") live in the user record. Rows: "walletRecords"
 * (FinanceTransDetailObj + userId), "scoreRecords" (FinanceScoreObj + userId), "bankCards" (BankCardObj + userId, holder,
 * mobile, agent), "payorders" (OrderObj's keys) and "payKeys" (order_id, privateKey: the key pair that Newpay/checktype made
 * for a balance payment). The pay password is the user record's "withdrawPassword" (set by Operation/editWithdraw in the
 * settings paths); SMS codes come from the account paths' table "smsCodes".
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Backend b) {
        b.addSeed("seed-wallet.json");

        b.on("Operation/userBalance", r -> {
            JSONObject answer = new JSONObject();
            answer.put("balance", money(r.user(b)).toPlainString());
            return answer;
        });
        b.on("Operation/capitalChangeDetailed", r -> page(mine(b, "walletRecords", r.userId), r, "pageSize"));
        b.on("Operation/exchangeList", r -> page(mine(b, "scoreRecords", r.userId), r, "pageSize"));
        b.on("Finance/integralView", r -> {
            JSONObject answer = new JSONObject();
            answer.put("integral", r.user(b).getIntValue("integral"));
            answer.put("integralProportion", b.seed.getIntValue("integralProportion"));
            answer.put("amount", b.seed.getIntValue("integralAmount"));
            return answer;
        });
        // money is the cash wanted: it costs money * proportion / amount points.
        b.on("Finance/integralExch", r -> {
            JSONObject user = r.user(b);
            int cash = r.num("money", 0);
            int points = cash * b.seed.getIntValue("integralProportion") / b.seed.getIntValue("integralAmount");
            if (cash <= 0) throw new Backend.Fail("请输入兑换积分");
            if (points > user.getIntValue("integral")) throw new Backend.Fail("积分不足");
            user.put("integral", user.getIntValue("integral") - points);
            JSONObject score = new JSONObject();
            score.put("ID", String.valueOf(b.newId()));
            score.put("userId", r.userId);
            score.put("Score", String.valueOf(points));
            score.put("Description", "积分兑换现金" + cash + "元");
            score.put("Type", "1");
            score.put("UpdateTime", now());
            score.put("CurrentScore", String.valueOf(user.getIntValue("integral")));
            b.table("scoreRecords").add(0, score);
            change(b, user, new BigDecimal(cash), "积分兑换", "兑换" + points + "积分");
            return null;
        });

        // Bank cards.
        b.on("Operation/BankData", r -> {
            JSONObject answer = new JSONObject();
            JSONArray banks = b.seedList("banks");
            for (Object bank : banks) ((JSONObject) bank).put("image", b.link(((JSONObject) bank).getString("image")));
            answer.put("Bank", banks);
            answer.put("BankCard", b.seedList("bankCardTypes"));
            return answer;
        });
        b.on("Operation/cardList", r -> {
            JSONObject answer = new JSONObject();
            answer.put("info", page(mine(b, "bankCards", r.userId), r, "pageSize"));
            answer.put("isRealNameStatus", realNamed(r.user(b)) ? "1" : "0");
            return answer;
        });
        b.on("Operation/cardsSave", r -> {
            JSONObject user = r.user(b);
            JSONObject bank = find(b.seedList("banks"), "ID", r.str("CardID"));
            JSONObject type = find(b.seedList("bankCardTypes"), "id", r.str("CardType"));
            String cardNo = r.str("CardNo") == null ? "" : r.str("CardNo").replace(" ", "");
            if (bank == null || type == null) throw new Backend.Fail("请选择银行和卡类型");
            if (!cardNo.matches("\\d{12,19}")) throw new Backend.Fail("银行卡号有误");
            if (empty(r.str("CardName")) || empty(r.str("agent"))) throw new Backend.Fail("请填写持卡人和开户支行");
            checkCode(b, r.str("mobile"), 5, r.str("phonecode"));
            for (Object card : mine(b, "bankCards", r.userId)) {
                if (((JSONObject) card).getString("CardNo").equals(cardNo)) throw new Backend.Fail("该银行卡已绑定");
            }
            JSONObject card = new JSONObject();
            card.put("CardID", String.valueOf(b.newId()));
            card.put("userId", r.userId);
            card.put("CardNo", cardNo);
            card.put("Number", cardNo.substring(cardNo.length() - 4));
            card.put("CardName", bank.getString("Name"));
            card.put("CardIcon", b.link(bank.getString("image")));
            card.put("CardBackground", b.link("img/card_bg" + bank.getString("ID") + ".png"));
            card.put("CardUrl", b.link(bank.getString("image")));
            card.put("CardType", type.getString("title"));
            card.put("isDefault", mine(b, "bankCards", r.userId).isEmpty() ? 1 : 0);
            card.put("holder", r.str("CardName"));
            card.put("mobile", r.str("mobile"));
            card.put("agent", r.str("agent"));
            b.table("bankCards").add(card);
            return null;
        });
        b.on("Operation/delWithdraw", r -> {
            JSONObject card = card(b, r.userId, r.str("cardId"));
            b.table("bankCards").remove(card);
            return null;
        });

        // Withdraw: real-name check, withdraw password, fee and the withdrawal itself.
        b.on("Operation/nameAuthentication", r -> {
            if (!realNamed(r.user(b))) throw new Backend.Fail("请先完成实名认证");
            return null;
        });
        b.on("Operation/withdrawGetStatus", r -> {
            JSONObject answer = new JSONObject();
            answer.put("withdrawStatus", empty(r.user(b).getString("withdrawPassword")) ? 0 : 1);
            return answer;
        });
        b.on("Operation/withdrawGetData", r -> {
            JSONArray cards = mine(b, "bankCards", r.userId);
            JSONObject answer = new JSONObject();
            for (Object card : cards) {
                if (((JSONObject) card).getIntValue("isDefault") == 1 || answer.isEmpty()) answer.putAll((JSONObject) card);
            }
            answer.put("withdrawProportion", b.seed.getDoubleValue("withdrawProportion"));
            return answer;
        });
        b.on("Operation/balanceWithdraw", r -> {
            JSONObject user = r.user(b);
            JSONObject card = card(b, r.userId, r.str("CardID"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("money")).setScale(2, RoundingMode.DOWN);
            } catch (RuntimeException e) {
                throw new Backend.Fail("请输入正确的金额");
            }
            BigDecimal fee = amount.multiply(BigDecimal.valueOf(b.seed.getDoubleValue("withdrawProportion"))).setScale(2, RoundingMode.UP);
            if (amount.signum() <= 0) throw new Backend.Fail("请输入正确的金额");
            if (amount.add(fee).compareTo(money(user)) > 0) throw new Backend.Fail("余额不足");
            change(b, user, amount.add(fee).negate(), "提现", "提现到" + card.getString("CardName") + "(" + card.getString("Number")
                    + ")，手续费" + fee.toPlainString() + "元");
            return null;
        });

        // Payment orders: a point card (order_type 1, recharge) and a VIP combo (order_type 2, consume).
        b.on("Operation/pointCardType", r -> b.seedList("pointCards"));
        b.on("Operation/pointCardExchange", r -> {
            JSONObject answer = new JSONObject();
            answer.put("remark", b.seed.getString("pointCardRemark"));
            return answer;
        });
        b.on("Orderscene/setOrder", r -> {
            JSONObject card = find(b.seedList("pointCards"), "id", r.str("point_id"));
            if (card == null) throw new Backend.Fail("请选择点卡");
            return order(b, r, "1", card.getString("actual_money"), "点卡" + card.getString("display_money") + "点", card.getString("id"));
        });
        b.on("Operation/memberPayPrice", r -> {
            JSONArray combos = b.seedList("vipCombos");
            for (Object combo : combos) ((JSONObject) combo).remove("months");
            return combos;
        });
        b.on("Orderscene/member", r -> {
            JSONObject combo = find(b.seedList("vipCombos"), "id", r.str("id"));
            if (combo == null) throw new Backend.Fail("请选择会员套餐");
            return order(b, r, "2", combo.getString("amount"), "会员" + combo.getString("title"), combo.getString("id"));
        });
        // Alipay and WeChat get what their SDKs need; balance (3) gets a fresh public key kept with the order.
        b.on("Newpay/checktype", r -> {
            JSONObject order = payOrder(b, r.userId, r.str("order_id"));
            int payType = r.num("pay_type", 0);
            if (payType < 1 || payType > 3) throw new Backend.Fail("不支持的支付方式");
            order.put("pay_type", String.valueOf(payType));
            JSONObject details = b.seed.getJSONObject("payTypeDetails");
            if (payType == 1) {
                JSONObject answer = new JSONObject();
                // The order string carries only the trade number, amount and subject, with no app
                // id and no signature, so the real Alipay SDK, which expects a server-signed order
                // string, would refuse it.
                answer.put("orderString", "out_trade_no=" + order.getString("order_id") + "&total_amount=" + order.getString("pay_money")
                        + "&subject=" + order.getString("goods_info"));
                return answer;
            }
            if (payType == 2) {
                JSONObject answer = new JSONObject();
                answer.put("appid", details.getString("wechatAppId"));
                answer.put("partnerId", details.getString("wechatPartnerId"));
                answer.put("prepayId", "wx" + order.getString("order_id"));
                answer.put("packageX", details.getString("wechatPackage"));
                answer.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                answer.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is an MD5 of the prepay id, nonce and time stamp simply joined
                // together. WeChat Pay instead signs the sorted key=value parameters with the
                // merchant key, so the real SDK would not accept this value.
                answer.put("sign", md5(answer.getString("prepayId") + answer.getString("nonceStr") + answer.getString("timeStamp")));
                return answer;
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            JSONObject key = new JSONObject();
            key.put("order_id", order.getString("order_id"));
            key.put("privateKey", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            b.table("payKeys").add(key);
            return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        });
        // rsaAeskey: the AES key under the order's public key; keydata: the signed body under that AES key; sign: the body's
        // MD5withRSA signature by publicKey's pair. The body names the order and carries the hashed pay password.
        b.on("newpay/balancepay", r -> {
            JSONObject user = r.user(b);
            JSONObject key = null;
            byte[] aesKey = null;
            for (Object item : b.table("payKeys")) {
                try {
                    Cipher rsa = Cipher.getInstance("RSA");
                    rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                            new PKCS8EncodedKeySpec(Base64.getDecoder().decode(((JSONObject) item).getString("privateKey")))));
                    aesKey = rsa.doFinal(Base64.getDecoder().decode(r.str("rsaAeskey")));
                    key = (JSONObject) item;
                    break;
                } catch (Exception wrongKey) {
                    // another order's key
                }
            }
            if (key == null) throw new Backend.Fail("支付信息已失效");
            b.table("payKeys").remove(key);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            String body = new String(aes.doFinal(Base64.getDecoder().decode(r.str("keydata"))), StandardCharsets.UTF_8);
            Signature signature = Signature.getInstance("MD5withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(r.str("publicKey")))));
            signature.update(body.getBytes(StandardCharsets.UTF_8));
            if (!signature.verify(Base64.getDecoder().decode(r.str("sign")))) throw new Backend.Fail("签名错误");
            JSONObject signed = JSON.parseObject(body);
            if (!key.getString("order_id").equals(signed.getString("orderId"))) throw new Backend.Fail("支付信息已失效");
            JSONObject order = payOrder(b, r.userId, signed.getString("orderId"));
            if ("4".equals(order.getString("order_process"))) throw new Backend.Fail("订单已支付");
            if (empty(user.getString("withdrawPassword"))) throw new Backend.Fail("请先设置支付密码");
            if (!md5(user.getString("withdrawPassword")).equals(signed.getString("password"))) throw new Backend.Fail("支付密码错误");
            BigDecimal price = new BigDecimal(order.getString("pay_money"));
            if (price.compareTo(money(user)) > 0) throw new Backend.Fail("余额不足");
            change(b, user, price.negate(), "余额支付", order.getString("goods_info"));
            paid(b, user, order);
            return null;
        });
    }

    /** Marks a payment order paid and gives what it bought: a VIP combo extends the VIP time from now or from its end. */
    static void paid(Backend b, JSONObject user, JSONObject order) {
        order.put("order_process", "4");
        order.put("order_status", 1);
        order.put("order_state_pay", "1");
        order.put("pay_time", date());
        order.put("transaction_id", "T" + b.newId());
        if ("2".equals(order.getString("order_type")) && "member".equals(order.getString("pay_source"))) {
            JSONObject combo = find(b.seedList("vipCombos"), "id", order.getString("bake"));
            long from = Math.max(System.currentTimeMillis() / 1000, user.getLongValue("vipTime"));
            user.put("vipTime", from + combo.getIntValue("months") * 30L * 24 * 3600);
            user.put("isVip", 1);
        }
    }

    private static JSONObject order(Backend b, Backend.Req r, String type, String money, String goods, String item) {
        JSONObject user = r.user(b);
        JSONObject order = new JSONObject();
        order.put("id", String.valueOf(b.newId()));
        order.put("order_id", "P" + order.getString("id"));
        order.put("create_time", date());
        order.put("pay_source", "1".equals(type) ? "pointcard" : "member");
        order.put("order_type", type);
        order.put("pay_money", money);
        order.put("goods_info", goods);
        order.put("order_status", 0);
        order.put("order_state_pay", "0");
        order.put("order_process", "1");
        order.put("bake", item);
        order.put("buyer_id", String.valueOf(r.userId));
        order.put("buyer", user.getString("nickname"));
        b.table("payorders").add(0, order);
        JSONObject answer = new JSONObject();
        answer.put("order_id", order.getString("order_id"));
        return answer;
    }

    private static JSONObject payOrder(Backend b, long userId, String orderId) {
        for (Object item : b.table("payorders")) {
            JSONObject order = (JSONObject) item;
            if (order.getString("order_id").equals(orderId) && order.getString("buyer_id").equals(String.valueOf(userId))) return order;
        }
        throw new Backend.Fail("订单不存在");
    }

    /** Adds an amount (negative = out) to the balance and writes the history row. */
    private static void change(Backend b, JSONObject user, BigDecimal amount, String type, String remark) {
        BigDecimal balance = money(user).add(amount).setScale(2, RoundingMode.HALF_UP);
        user.put("balance", balance.toPlainString());
        JSONObject row = new JSONObject();
        row.put("ID", String.valueOf(b.newId()));
        row.put("userId", user.getLongValue("userId"));
        row.put("tap", amount.signum() < 0 ? 1 : 2);
        row.put("Money", amount.abs().setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("AddTime", now());
        row.put("Type", type);
        row.put("Remark", remark);
        row.put("CurrentBalance", balance.toPlainString());
        b.table("walletRecords").add(0, row);
    }

    private static BigDecimal money(JSONObject user) {
        String balance = user.getString("balance");
        return empty(balance) ? BigDecimal.ZERO : new BigDecimal(balance);
    }

    /** Real-named: the verification paths have given the user a true name. */
    private static boolean realNamed(JSONObject user) {
        return !empty(user.getString("trueName"));
    }

    private static JSONObject card(Backend b, long userId, String cardId) {
        JSONObject card = find(mine(b, "bankCards", userId), "CardID", cardId);
        if (card == null) throw new Backend.Fail("银行卡不存在");
        return card;
    }

    /** The last code sent to this mobile for this tap (the account paths keep them in "smsCodes"). */
    private static void checkCode(Backend b, String mobile, int tap, String code) {
        for (Object item : b.table("smsCodes")) {
            JSONObject row = (JSONObject) item;
            if (row.getString("mobile").equals(mobile) && row.getIntValue("tap") == tap && code != null
                    && code.trim().equals(row.getString("code"))) return;
        }
        throw new Backend.Fail("验证码错误");
    }

    private static JSONArray mine(Backend b, String kind, long userId) {
        JSONArray rows = new JSONArray();
        for (Object row : b.table(kind)) {
            if (((JSONObject) row).getLongValue("userId") == userId) rows.add(row);
        }
        return rows;
    }

    /** One page (pages count from 0) of the rows. */
    private static List<Object> page(JSONArray rows, Backend.Req r, String sizeKey) {
        int size = Math.max(1, r.num(sizeKey, 20));
        long from = (long) Math.max(0, r.num("page", 0)) * size;
        return new ArrayList<>(rows.subList((int) Math.min(rows.size(), from), (int) Math.min(rows.size(), from + size)));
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
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The time as the payment order screens print it, as text. */
    static String date() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte value : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", value & 0xff));
        }
        return hex.toString();
    }
}
