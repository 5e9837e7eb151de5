/*
 * Holds one referred-user record as plain strings. The audit state code drives two things: a
 * string resource in idStatus and a display color in getColor, so both methods must change
 * together when a code is added. Equality and hashing use only ID, so two records with the same ID
 * count as one in sets and maps.
 */
package com.welrazo.shiye.net.responses.recommend;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.utils.StringUtils;

import java.util.Objects;

public class RecommendObj extends BaseItem {
    private String ID;
    private String NickName;
    private String Mobile;
    private String UserName;
    private String RegTime;
    private String AuditState;

    
    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    
    public String getNickName() {
        return NickName;
    }

    public void setNickName(String value) {
        this.NickName = value;
    }

    
    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String value) {
        this.Mobile = value;
    }

    
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    
    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String value) {
        this.RegTime = value;
    }

    
    public String getAuditState() {
        return AuditState;
    }

    public void setAuditState(String value) {
        this.AuditState = value;
    }

    /**
     * Converts the RegTime string to milliseconds through StringUtils.toMillis.
     */
    public long getRegDateTime() {
       return StringUtils.toMillis(getRegTime());
    }

    /**
     * Compares the literal with the field, so a null audit state does not throw. Codes "1", "2"
     * and "3" pick their own resource; any other value, including null, falls through to
     * R.string.empty.
     */
    @StringRes
    public int idStatus(){
        if ("1".equals(getAuditState())){
            return R.string.check_success;
        } else if ("2".equals(getAuditState())){
            return R.string.check_ing;
        }else if ("3".equals(getAuditState())){
            return R.string.check_faild;
        }
        return R.string.empty;
    }

    /**
     * Uses the same codes as idStatus. For example, "3" gives #ff0000 (red), and an unknown or
     * null state gives #666666 (grey).
     */
    public int getColor() {
        if ("1".equals(getAuditState())){
            return Color.parseColor("#3ac939");
        } else if ("2".equals(getAuditState())){
            return Color.parseColor("#c9a439");
        }else if ("3".equals(getAuditState())){
            return Color.parseColor("#ff0000");
        }
        return Color.parseColor("#666666");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof RecommendObj)) return false;

        RecommendObj object = (RecommendObj)obj;
        // Objects.equals treats two null IDs as equal, so two records that both lack an ID compare
        // equal.
        return java.util.Objects.equals(ID, object.ID);
    }

    @Override
    public int hashCode() {
        // Hashes only ID so it stays consistent with equals.
        return Objects.hash(ID);
    }

    /**
     * Fixed value 1010, which keeps this type apart from RecommendTraintObj's 1011.
     */
    @Override
    public int baseType() {
        return 1010;
    }
}
