// Stand-in for the identity SDK's LivingComponent (the com.authreal SDK is not served here).
package com.authreal.component;

import com.authreal.api.FVSdk;

import java.util.ArrayList;

public class LivingComponent extends AuthComponent {

    @Override
    public int resultType() {
        return 2;
    }

    public void setVoiceEnable(boolean enable) {
    }

    public void setLivingTypeArray(ArrayList<FVSdk.FVLivingType> types, int count) {
    }

    public void setFV_SAFE_MODE(FVSdk.FVSafeMode mode) {
    }
}
