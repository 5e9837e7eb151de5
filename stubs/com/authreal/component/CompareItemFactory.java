// Stand-in for the identity SDK's CompareItemFactory (the com.authreal SDK is not served here).
package com.authreal.component;

public class CompareItemFactory {

    public static CompareItem getCompareItemBySessioId(String sessionId, CompareItemSession.SessionType type) {
        return new CompareItemSession(sessionId, type);
    }
}
