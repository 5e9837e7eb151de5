// Stand-in for the identity SDK's OCRComponent (the com.authreal SDK is not served here).
package com.authreal.component;

public class OCRComponent extends AuthComponent {

    @Override
    public int resultType() {
        return 0;
    }

    public void showConfirm(boolean show) {
    }

    public void mosaicIdName(boolean mosaic) {
    }

    public void mosaicIdNumber(boolean mosaic) {
    }

    public void showConfirmIdNumber(boolean show) {
    }
}
