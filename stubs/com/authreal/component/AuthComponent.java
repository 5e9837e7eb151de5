// Stand-in for the identity SDK's component base (the com.authreal SDK is not served here): the settings have no verification screen to reach.
package com.authreal.component;

public abstract class AuthComponent {

    public void setNotifyUrl(String notifyUrl) {
    }
}
