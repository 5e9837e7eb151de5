/*
 * Carries two audit results, an identity one and a qualification one, each as a status code plus a
 * message, and turns a status code into view values. The three helper methods take the code as an
 * argument instead of reading the fields, so the caller passes whichever of the two states it is
 * showing.
 */
package com.welrazo.shiye.net.responses.personal;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;

public class FacilitatorStatusObj {
    private String id_audit_state;
    private String id_message;
    private String qualificate_audit_status;
    private String qualidicate_message;

    public String getId_audit_state() {
        return id_audit_state;
    }

    public void setId_audit_state(String id_audit_state) {
        this.id_audit_state = id_audit_state;
    }

    public String getId_message() {
        return id_message;
    }

    public void setId_message(String id_message) {
        this.id_message = id_message;
    }

    public String getQualificate_audit_status() {
        return qualificate_audit_status;
    }

    public void setQualificate_audit_status(String qualificate_audit_status) {
        this.qualificate_audit_status = qualificate_audit_status;
    }

    public String getQualidicate_message() {
        return qualidicate_message;
    }

    public void setQualidicate_message(String qualidicate_message) {
        this.qualidicate_message = qualidicate_message;
    }

    @StringRes
    public int getText(String status){
        return "1".equals(status) ? R.string.check_success :
                "2".equals(status) ? R.string.check_ing :
                "3".equals(status) ? R.string.check_faild : R.string.empty;
    }

    public boolean isClickable(String status){
        // Only "2" blocks taps, so null and unknown codes count as clickable.
        return !"2".equals(status);
    }

    public int getColor(String status){
        // The fallback colour here differs from the one in MineInfoObj.statusColor, so the same
        // unknown code is drawn differently on the two screens.
        return "1".equals(status) ? Color.parseColor("#3ac939") :
                "2".equals(status) ? Color.parseColor("#c9a439") :
                        "3".equals(status) ? Color.parseColor("#ff0000") : Color.parseColor("#666666");
    }


}
