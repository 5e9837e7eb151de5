package com.welrazo.shiye.beans;

public class User {

    /**
     * Account events on the EventBus. Types: -2 account error, -1 login done or relogin needed,
     * 1 login done (source 1), 2 account row reloaded, 3 account changed, 4 logged out, 5 go to
     * tab 2.
     */
    public static class UserEvent {
        private int type;

        public UserEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
