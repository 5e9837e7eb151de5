/*
 * Carries a login reply whose only content is the account object held in HomeInfo.
 */
package com.welrazo.shiye.net.responses.login;

import com.welrazo.shiye.beans.v2.AccountObj;

public class LoginResponse {
    private AccountObj HomeInfo;

    public AccountObj getHomeInfo() {
        return HomeInfo;
    }

    public void setHomeInfo(AccountObj homeInfo) {
        HomeInfo = homeInfo;
    }


}
