/*
 * Groups four lists of choices, each entry an ID with a display Name, into one object. The four
 * nested bean classes share that shape but differ in one point: TypeBean keeps its ID as a String
 * while TermBean, MortgageBean and ModeBean keep an int, so code that matches a selection by ID
 * must compare the right types. Any list reads as null until set.
 */
package com.welrazo.shiye.net.responses.borrow;

import java.util.List;

/**
 * The borrow choices of Operation/getBorrowType: types, terms, mortgages and repay modes.
 */
public class BorrowTypeAllObj {
    private List<TypeBean> type;
    private List<TermBean> term;
    private List<MortgageBean> mortgage;
    private List<ModeBean> mode;

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public List<TermBean> getTerm() {
        return term;
    }

    public void setTerm(List<TermBean> term) {
        this.term = term;
    }

    public List<MortgageBean> getMortgage() {
        return mortgage;
    }

    public void setMortgage(List<MortgageBean> mortgage) {
        this.mortgage = mortgage;
    }

    public List<ModeBean> getMode() {
        return mode;
    }

    public void setMode(List<ModeBean> mode) {
        this.mode = mode;
    }

    /**
     * String ID, unlike the three beans below; a missing ID is null here but 0 in them.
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
     * int ID: an absent value becomes 0, which cannot be told from a real ID of 0.
     */
    public static class TermBean {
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

    public static class MortgageBean {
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

    /**
     * Same int ID and Name pair as TermBean and MortgageBean, kept as a separate type for the mode
     * list.
     */
    public static class ModeBean {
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
