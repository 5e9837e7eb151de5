/*
 * Turns a status string into display choices and carries two nested score records. getText,
 * isClickable and getColor each test the same three codes, "1", "2" and "3", on the value passed
 * in rather than on any field. A caller therefore supplies the status, for example one read from
 * ScoreDataBean or LimitDataBean. Those two beans have identical fields and are only stored and
 * returned through setters and getters.
 */
package com.welrazo.shiye.net.responses.business;

import android.graphics.Color;
import android.support.annotation.StringRes;

import com.welrazo.shiye.R;

public class AssistStatusObj {

    /**
     * Returns a string resource id. The comparison is written as "1".equals(value), so a null
     * value falls through to R.string.empty instead of throwing.
     */
    @StringRes
    public int getText(String value) {
        if("1".equals(value)) {
            return R.string.check_success;
        } else if("2".equals(value)) {
            return R.string.check_ing;
        } else if("3".equals(value)) {
            return R.string.check_faild;
        } else {
            return R.string.empty;
        }
    }

    /**
     * Only "1" and "2" give false. "3", any other string and null all give true, so an unknown
     * status leaves the item clickable.
     */
    public boolean isClickable(String value) {
        if("1".equals(value)) {
            return false;
        } else if("2".equals(value)) {
            return false;
        } else if("3".equals(value)) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * Color.parseColor converts the chosen hex literal to an ARGB int on every call. Null and
     * unknown codes take the final branch.
     */
    public int getColor(String value) {
        if("1".equals(value)) {
            return Color.parseColor("#3ac939");
        } else if("2".equals(value)) {
            return Color.parseColor("#c9a439");
        } else if("3".equals(value)) {
            return Color.parseColor("#ff0000");
        } else {
            return Color.parseColor("#666666");
        }
    }

    private ScoreDataBean score_data;

    private LimitDataBean limit_data;

    public ScoreDataBean getScore_data() {
        return score_data;
    }

    public void setScore_data(ScoreDataBean score_data) {
        this.score_data = score_data;
    }

    public LimitDataBean getLimit_data() {
        return limit_data;
    }

    public void setLimit_data(LimitDataBean limit_data) {
        this.limit_data = limit_data;
    }

    public static class ScoreDataBean {
        private String score;
        private String score_audit_status;
        private String score_message;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore_audit_status() {
            return score_audit_status;
        }

        public void setScore_audit_status(String score_audit_status) {
            this.score_audit_status = score_audit_status;
        }

        public String getScore_message() {
            return score_message;
        }

        public void setScore_message(String score_message) {
            this.score_message = score_message;
        }
    }

    /**
     * Has the same three fields and names as ScoreDataBean but is kept as a separate type, so one
     * bean cannot be passed where the other is expected.
     */
    public static class LimitDataBean {
        private String score;
        private String score_audit_status;
        private String score_message;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore_audit_status() {
            return score_audit_status;
        }

        public void setScore_audit_status(String score_audit_status) {
            this.score_audit_status = score_audit_status;
        }

        public String getScore_message() {
            return score_message;
        }

        public void setScore_message(String score_message) {
            this.score_message = score_message;
        }
    }
}
