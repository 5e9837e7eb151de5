// Stand-in for the identity SDK's VerifyComponent (the com.authreal SDK is not served here).
package com.authreal.component;

public class VerifyComponent extends AuthComponent {

    @Override
    public int resultType() {
        return 1;
    }

    public void needGridPhoto(boolean need) {
    }
}
