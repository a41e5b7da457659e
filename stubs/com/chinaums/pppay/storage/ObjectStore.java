package com.chinaums.pppay.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's object store (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls: objects are kept in memory by their class.
 */
public final class ObjectStore {

    private static final Map<Class<?>, Object> OBJECTS = new HashMap<>();

    private ObjectStore() {
    }

    public static synchronized <T> void put(T object, Class<T> type) {
        OBJECTS.put(type, object);
    }
}
