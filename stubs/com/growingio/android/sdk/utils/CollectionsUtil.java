package com.growingio.android.sdk.utils;

import java.util.Collection;

/**
 * Stand-in for GrowingIO's collection helper (analytics SDK, not served by any registry).
 */
public class CollectionsUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
