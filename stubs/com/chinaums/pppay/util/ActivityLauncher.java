package com.chinaums.pppay.util;

import android.content.Context;
import android.os.Bundle;

import com.chinaums.pppay.model.CardBindInfo;

import java.util.List;

/**
 * Stand-in for the payment SDK's launcher of its card pay screens (com.chinaums.pppay; the SDK is
 * not served by any registry). Only the members the code calls. The SDK's card pay screens are not
 * in the app, so nothing is started.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launch(Context context, CardBindInfo card, Bundle extras) {
    }

    public static void launch(Context context, List<?> cards, Bundle extras) {
    }
}
