// Stand-in for the identity SDK's CompareItemSession (the com.authreal SDK is not served here): a photo named by an earlier session.
package com.authreal.component;

public class CompareItemSession extends CompareItem {

    public enum SessionType {
        PHOTO_LIVING,
        PHOTO_IDENTIFICATION
    }

    CompareItemSession(String sessionId, SessionType type) {
    }
}
