// Stand-in for the identity SDK's FVSdk constants (the com.authreal SDK is not served here).
package com.authreal.api;

public class FVSdk {

    public enum FVLivingType {
        FVLivingBlink,
        FVLivingSmile,
        FVLivingFaceToLeft,
        FVLivingFaceToRight,
        FVLivingShake
    }

    public enum FVSafeMode {
        FVSafeHighMode
    }
}
