package com.growingio.android.sdk.collection;

import android.app.Application;

/**
 * Stand-in for GrowingIO's GrowingIO (analytics, not served by any registry). Starting it keeps
 * nothing; the singleton is {@link AbstractGrowingIO#getInstance()}.
 */
public class GrowingIO extends AbstractGrowingIO {

    public static AbstractGrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return getInstance();
    }
}
