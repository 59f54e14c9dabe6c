package com.quamera.nofsdk.request;

import com.quamera.nofsdk.o.Logger2;

/**
 * The SDK's entry to the device guard. Screens of the SDK tell it when they stop being in front.
 */
public final class VGuardService {

    private static final String TAG = VGuardService.class.getName();

    private VGuardService() {
    }

    public static void onActivityPaused() {
        Logger2.log(TAG, "onActivityPaused");
    }
}
