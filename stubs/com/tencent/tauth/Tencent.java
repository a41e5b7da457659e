package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stands in for the QQ Open SDK's Tencent entry class (the QQ SDK is not served by a registry).
 * No QQ client is reached from this build, so no activity result ever belongs to a QQ request.
 */
public class Tencent {

    /**
     * Hands an activity result to the listener of a pending QQ request. With no QQ request ever
     * started, nothing is handled and false is returned.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    /**
     * Starts a QQ share. No QQ client is reached from this build, so nothing is shared and the
     * listener is not called.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }
}
