package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay TSM service's activity callback (com.unionpay.tsmservice.mi; not served
 * by any registry). Only the members the code calls: asked to start an activity.
 */
public interface ITsmActivityCallback {

    void startActivity(String packageName, String className, int flags, Bundle extras);

    /** The binder side that implementations extend. */
    abstract class Stub extends Binder implements ITsmActivityCallback {
    }
}
