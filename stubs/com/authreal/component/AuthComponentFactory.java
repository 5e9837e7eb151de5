// Stand-in for the identity SDK's AuthComponentFactory (the com.authreal SDK is not served here).
package com.authreal.component;

public class AuthComponentFactory {

    public static OCRComponent getOcrComponenet() {
        return new OCRComponent();
    }

    public static VerifyComponent getVerifyComponent() {
        return new VerifyComponent();
    }

    public static LivingComponent getLivingComponent() {
        return new LivingComponent();
    }

    public static CompareComponent getCompareComponent() {
        return new CompareComponent();
    }
}
