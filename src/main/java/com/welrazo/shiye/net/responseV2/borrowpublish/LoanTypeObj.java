/*
 * Groups five lists of option entries: types, amount ranges, term ranges, prompts and repayment
 * methods. Each list is stored and returned by reference, so a caller that changes a returned list
 * changes the one held here. A list that was never set reads as null rather than empty. The nested
 * classes are plain holders with getters and setters and no checks.
 */
package com.welrazo.shiye.net.responseV2.borrowpublish;

import java.util.List;

public class LoanTypeObj {


    /**
     * Four of these fields start with a capital letter while repayMethod does not. Their setters
     * assign them without this because the lowercase parameter does not shadow them.
     */
    private List<TypeBean> Type;
    private List<QuotaBean> Quota;
    private List<TermBean> Term;
    private List<PromptBean> Prompt;
    private List<RepayMethodBean> repayMethod;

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

    public List<RepayMethodBean> getRepayMethod() {
        return repayMethod;
    }

    public void setRepayMethod(List<RepayMethodBean> repayMethod) {
        this.repayMethod = repayMethod;
    }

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
     * From and To are strings, not numbers, so any range comparison needs parsing first; nothing
     * here checks that From is below To.
     */
    public static class QuotaBean {

        private String ID;
        private String From;
        private String To;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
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
     * Same shape as QuotaBean, an ID plus From and To strings, but kept as a separate class.
     */
    public static class TermBean {

        private String ID;
        private String From;
        private String To;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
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

    public static class PromptBean {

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
     * Unlike the other entries, this one keys on an int id rather than a String ID, so an id that
     * was never set reads as 0.
     */
    public static class RepayMethodBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
