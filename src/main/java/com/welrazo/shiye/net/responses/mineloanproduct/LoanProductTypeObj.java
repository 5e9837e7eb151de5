/*
 * Groups four lists of option entries for loan products: types with a string ID and a name, quotas
 * and terms with an int ID and a From/To text pair, and prompts with an int ID and a name. Getters
 * return the stored list and setters keep the list they are given, so a caller that changes a
 * returned list changes this object's data. Nothing here sorts, filters or validates the entries.
 */
package com.welrazo.shiye.net.responses.mineloanproduct;

import java.util.List;

public class LoanProductTypeObj {
    /**
     * Each list is null until its setter runs, so callers that iterate getType(), getQuota(),
     * getTerm() or getPrompt() must check for null first.
     */
    private List<TypeBean> Type;
    private List<QuotaBean> Quota;
    private List<TermBean> Term;
    private List<PromptBean> Prompt;

    public List<TypeBean> getType() {
        return Type;
    }

    public void setType(List<TypeBean> type) {
        Type = type;
    }

    public List<QuotaBean> getQuota() {
        return Quota;
    }

    public void setQuota(List<QuotaBean> quota) {
        Quota = quota;
    }

    public List<TermBean> getTerm() {
        return Term;
    }

    public void setTerm(List<TermBean> term) {
        Term = term;
    }

    public List<PromptBean> getPrompt() {
        return Prompt;
    }

    public void setPrompt(List<PromptBean> prompt) {
        Prompt = prompt;
    }

    /**
     * TypeBean's ID is a string, while QuotaBean, TermBean and PromptBean all use int IDs, so IDs
     * from different beans cannot be compared directly.
     */
    public static class TypeBean {

        private String ID;
        private String Name;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    /**
     * From and To are kept as text, and nothing checks that From is not greater than To.
     */
    public static class QuotaBean {

        private int ID;
        private String From;
        private String To;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getFrom() {
            return From;
        }

        public void setFrom(String From) {
            this.From = From;
        }

        public String getTo() {
            return To;
        }

        public void setTo(String To) {
            this.To = To;
        }
    }

    /**
     * Has the same shape as QuotaBean but is a separate class, so a QuotaBean cannot be passed
     * where a TermBean is expected.
     */
    public static class TermBean {

        private int ID;
        private String From;
        private String To;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getFrom() {
            return From;
        }

        public void setFrom(String From) {
            this.From = From;
        }

        public String getTo() {
            return To;
        }

        public void setTo(String To) {
            this.To = To;
        }
    }

    /**
     * Pairs an int ID with a display name, like TypeBean but with an int ID.
     */
    public static class PromptBean {

        private int ID;
        private String Name;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
