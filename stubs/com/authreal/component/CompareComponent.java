// Stand-in for the identity SDK's CompareComponent (the com.authreal SDK is not served here).
package com.authreal.component;

public class CompareComponent extends AuthComponent {

    @Override
    public int resultType() {
        return 3;
    }

    public void setCompareItemA(CompareItem item) {
    }

    public void setCompareItemB(CompareItem item) {
    }

    public void isGrid(boolean grid) {
    }
}
