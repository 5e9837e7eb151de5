/*
 * Holds one record with an amount, balance, type, trade code and timestamps, all kept as the raw
 * strings that were set and never parsed here. getTraintTime turns AddTime into milliseconds.
 * recommendTypeName picks one of two string resources from tid. As in RecommendObj, identity rests
 * on ID alone, and baseType returns its own fixed value.
 */
package com.welrazo.shiye.net.responses.recommend;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.utils.StringUtils;

import java.util.Objects;

public class RecommendTraintObj extends BaseItem {
    private String ID;
    private String Type;
    /**
     * Amount and CurrentBalance are plain strings. No number format is checked or enforced, so any
     * arithmetic on them must parse them first.
     */
    private String Amount;
    private String CurrentBalance;
    private String Description;
    private String Uid;
    private String Itui;
    private String UserID;
    private String UpdateTime;
    private String TradeCode;
    private String Remarks;
    private String AddTime;
    private String NickName;
    private String tid;

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }


    public String getType() {
        return Type;
    }

    public void setType(String value) {
        this.Type = value;
    }


    public String getAmount() {
        return Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }


    public String getCurrentBalance() {
        return CurrentBalance;
    }

    public void setCurrentBalance(String value) {
        this.CurrentBalance = value;
    }


    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }


    public String getUid() {
        return Uid;
    }

    public void setUid(String value) {
        this.Uid = value;
    }


    public String getItui() {
        return Itui;
    }

    public void setItui(String value) {
        this.Itui = value;
    }


    public String getUserID() {
        return UserID;
    }

    public void setUserID(String value) {
        this.UserID = value;
    }


    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String value) {
        this.UpdateTime = value;
    }


    public String getTradeCode() {
        return TradeCode;
    }

    public void setTradeCode(String value) {
        this.TradeCode = value;
    }


    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String value) {
        this.Remarks = value;
    }


    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String value) {
        this.AddTime = value;
    }


    public String getNickName() {
        return NickName;
    }

    public void setNickName(String value) {
        this.NickName = value;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Converts AddTime, not UpdateTime, so the record is ordered or shown by when it was added.
     */
    public long getTraintTime() {
       return StringUtils.toMillis(getAddTime());
    }

    /**
     * Only the exact string "1" selects the direct resource. Every other value, such as "2", an
     * empty string or null, selects the indirect one.
     */
    public int recommendTypeName(){
        if ("1".equals(getTid())){
            return R.string.recommend_direct_pump;
        }else{
            return R.string.recommend_indirect_pump;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof RecommendTraintObj)) return false;

        RecommendTraintObj object = (RecommendTraintObj)obj;
        // Only ID is compared, so two records with different amounts but the same ID are equal.
        return Objects.equals(ID, object.ID);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing ID alone.
        return Objects.hash(ID);
    }

    @Override
    public int baseType() {
        // 1011 differs from RecommendObj's 1010, so the two item types can be told apart through
        // BaseItem.
        return 1011;
    }
}
