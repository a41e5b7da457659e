package com.growingio.android.sdk.collection;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/**
 * Stand-in for GrowingIO's AbstractGrowingIO (analytics, not served by any registry): the SDK
 * singleton. It records nothing; each call returns this for chaining like the SDK.
 */
public class AbstractGrowingIO {

    private static final AbstractGrowingIO INSTANCE = new GrowingIO();

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    public AbstractGrowingIO setUserId(String userId) {
        return this;
    }

    public AbstractGrowingIO clearUserId() {
        return this;
    }

    public AbstractGrowingIO setPeopleVariable(JSONObject variables) {
        return this;
    }

    public AbstractGrowingIO setPageVariable(Activity activity, String key, String value) {
        return this;
    }

    public AbstractGrowingIO track(String eventId, JSONObject variables) {
        return this;
    }

    public AbstractGrowingIO trackFragment(Activity activity, Fragment fragment) {
        return this;
    }
}
