/*
 * Holds the list of InfoBean entries, each an ID and a title, beside the name and duration; the
 * list is null until set, so callers must check it before iterating.
 */
package com.welrazo.shiye.net.responses.order;

import java.util.List;

/**
 * The review form of a borrow order: borrower name, duration and the products to choose from.
 */
public class OrderReviewObj {
    private String name;
    private String duration;
    private List<InfoBean> info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Pairs a String ID with a title; nothing here checks that IDs in the list are unique.
     */
    public static class InfoBean {
        private String ID;
        private String title;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
