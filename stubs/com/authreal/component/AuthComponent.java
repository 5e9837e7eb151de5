// Stand-in for the identity SDK's component base (the com.authreal SDK is not served here): the settings have no verification screen to reach.
package com.authreal.component;

public abstract class AuthComponent {

    /** The result type the listener gets for this step: 0 OCR, 1 verify, 2 liveness, 3 compare. */
    public abstract int resultType();

    public void setNotifyUrl(String notifyUrl) {
    }
}
