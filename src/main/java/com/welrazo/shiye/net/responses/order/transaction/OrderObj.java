/*
 * Holds one payment order as a list item and turns its raw fields into display values: pay_type
 * into a method text, order_process into a status text and color, order_type into a recharge or
 * consume label, and pay_money into a signed amount. It is Parcelable, with writeToParcel() and
 * the Parcel constructor sharing one field order. Identity rests on id and order_id.
 */
package com.welrazo.shiye.net.responses.order.transaction;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.utils.StringUtils;

import java.util.Objects;

public class OrderObj extends BaseItem implements Parcelable {

    private String id;
    private String order_id;
    private String transaction_id;
    private String create_time;
    private String pay_time;
    private String pay_type;
    private String pay_source;
    private String order_type;
    private String pay_money;
    private String goods_info;
    /**
     * Only getPayStatus() reads this int; the status text and color come from order_process
     * instead.
     */
    private int order_status;
    private String order_state_down;
    private String order_state_pay;
    private String order_process;
    private String bake;
    private String buyer_id;
    private String buyer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_source() {
        return pay_source;
    }

    public void setPay_source(String pay_source) {
        this.pay_source = pay_source;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_state_down() {
        return order_state_down;
    }

    public void setOrder_state_down(String order_state_down) {
        this.order_state_down = order_state_down;
    }

    public String getOrder_state_pay() {
        return order_state_pay;
    }

    public void setOrder_state_pay(String order_state_pay) {
        this.order_state_pay = order_state_pay;
    }

    public String getOrder_process() {
        return order_process;
    }

    public void setOrder_process(String order_process) {
        this.order_process = order_process;
    }

    public String getBake() {
        return bake;
    }

    public void setBake(String bake) {
        this.bake = bake;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    /**
     * pay_type goes through StringUtils.toInt(). Results 1, 2 and 3 map to named strings,
     * and every other result maps to refund_type_unknow.
     */
    @StringRes
    public int getMethod() {
        final int method = StringUtils.toInt(this.getPay_type());
        switch (method) {
            case 1:
                return R.string.refund_type_alipay;
            case 2:
                return R.string.refund_type_wechat;
            case 3:
                return R.string.refund_type_fund;
            default:
                return R.string.refund_type_unknow;
        }

    }

    /**
     * True only for order_status 1 and blind to order_process, so order_status 1 with
     * order_process "3" reads paid here but failed in getStatus().
     */
    public boolean getPayStatus() {
        return this.getOrder_status() == 1;
    }

    /**
     * Tests order_process against "1" to "4" in turn for unpaid, paying, failed and paid; null, ""
     * or other text such as "5" gives oder_error, and the literal-first equals() keeps null from
     * throwing.
     */
    @StringRes
    public int getStatus() {
        if ("1".equals(this.getOrder_process())) {
            return R.string.order_unpay;
        }
        if ("2".equals(this.getOrder_process())) {
            return R.string.order_paying;
        }
        if ("3".equals(this.getOrder_process())) {
            return R.string.order_faild;
        }
        if ("4".equals(this.getOrder_process())) {
            return R.string.order_payed;
        }
        return R.string.oder_error;
    }

    /**
     * Uses the same codes as getStatus(): "1" and "2" give #c9a439, "3" red, "4" green, and
     * unknown codes fall back to #c9a439, so an error status is colored like a pending one.
     */
    @ColorInt
    public int getStatusColor() {
        if ("1".equals(this.getOrder_process()) || "2".equals(this.getOrder_process())) {
            return Color.parseColor("#c9a439");
        }
        if ("3".equals(this.getOrder_process())) {
            return Color.parseColor("#ff0000");
        }
        if ("4".equals(this.getOrder_process())) {
            return Color.parseColor("#3ac939");
        }
        return Color.parseColor("#c9a439");

    }

    /**
     * Only order_type "1" yields the recharge label; every other value, null included, yields
     * consume.
     */
    @StringRes
    public int getFundText() {
        if ("1".equals(getOrder_type())) {
            return R.string.order_detail_recharge;
        }
        return R.string.order_detail_consume;
    }

    /**
     * Always prefixes "- " whatever the order_type, e.g. pay_money "12.50" gives "- 12.50"; a null
     * pay_money prints as "- null" because %s formats null as that text.
     */
    public String getMoney() {
        return String.format("- %s", getPay_money());
    }


    /**
     * Returns 0 because the parcel carries only strings and one int, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all seventeen fields in declaration order, with order_status as the single int; the
     * Parcel constructor must read them in exactly this sequence and type, or every later field
     * shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.order_id);
        dest.writeString(this.transaction_id);
        dest.writeString(this.create_time);
        dest.writeString(this.pay_time);
        dest.writeString(this.pay_type);
        dest.writeString(this.pay_source);
        dest.writeString(this.order_type);
        dest.writeString(this.pay_money);
        dest.writeString(this.goods_info);
        dest.writeInt(this.order_status);
        dest.writeString(this.order_state_down);
        dest.writeString(this.order_state_pay);
        dest.writeString(this.order_process);
        dest.writeString(this.bake);
        dest.writeString(this.buyer_id);
        dest.writeString(this.buyer);
    }

    /**
     * Leaves every string null and order_status 0.
     */
    public OrderObj() {
    }

    /**
     * Mirrors writeToParcel(), reading sixteen strings and one int in the same order, so a field
     * added to one must be added at the same position in the other.
     */
    protected OrderObj(Parcel in) {
        this.id = in.readString();
        this.order_id = in.readString();
        this.transaction_id = in.readString();
        this.create_time = in.readString();
        this.pay_time = in.readString();
        this.pay_type = in.readString();
        this.pay_source = in.readString();
        this.order_type = in.readString();
        this.pay_money = in.readString();
        this.goods_info = in.readString();
        this.order_status = in.readInt();
        this.order_state_down = in.readString();
        this.order_state_pay = in.readString();
        this.order_process = in.readString();
        this.bake = in.readString();
        this.buyer_id = in.readString();
        this.buyer = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; Android calls createFromParcel() to rebuild an
     * order and newArray() to size arrays of them.
     */
    public static final Creator<OrderObj> CREATOR = new Creator<OrderObj>() {
        @Override
        public OrderObj createFromParcel(Parcel source) {
            return new OrderObj(source);
        }

        @Override
        public OrderObj[] newArray(int size) {
            return new OrderObj[size];
        }
    };

    /**
     * Returns 8004 for every order, unlike LoanOrder, whose value depends on its status.
     */
    @Override
    public int baseType() {
        return 8004;
    }

    /**
     * Both ids must match (a paid order gains a transaction_id and stays the same row), and nulls count as equal. This must
     * stay in step with hashCode().
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rejects subclasses, so unlike LoanOrder an OrderObj only equals an object of
        // exactly this class.
        if (o == null || getClass() != o.getClass()) return false;
        OrderObj orderObj = (OrderObj) o;
        return Objects.equals(id, orderObj.id) && Objects.equals(order_id, orderObj.order_id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, order_id);
    }
}
