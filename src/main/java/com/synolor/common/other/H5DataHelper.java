/*
 * Keeps one process-wide map of JSON values keyed by name, reached through the static holder, and
 * hands out copies of it as JsonObjects. setH5Data merges the members of an incoming object into
 * the map and returns a snapshot of the whole map. getH5Data returns either the chosen keys or
 * everything, and clear empties the map. A value stored later replaces an earlier one under the
 * same key.
 */
package com.synolor.common.other;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description:h5数据的获取、设置
 */
public class H5DataHelper {
    public static final String METHOD_GET = "get";
    public static final String METHOD_SET = "set";

    /**
     * A concurrent map lets gets and sets from different threads run without an outer lock; it
     * accepts neither null keys nor null values.
     */
    public ConcurrentHashMap<String, JsonElement> cache = new ConcurrentHashMap<String, JsonElement>();

    /**
     * The JVM initializes this holder class only on first access, so the single instance is built
     * lazily and only once.
     */
    public static class InstanceHolder {
        public static final H5DataHelper instance = new H5DataHelper();

        public static H5DataHelper getInstance() {
            return instance;
        }
    }

    public static H5DataHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public void clear() {
        cache.clear();
    }

    /**
     * A null or empty array returns every cached entry; otherwise only the named keys are
     * returned. Gson's add stores JsonNull for a null value, so a key missing from the cache still
     * appears as a JSON null member: keys {"a","x"} with cache {a:1} give {"a":1,"x":null}.
     */
    public JsonObject getH5Data(String[] h5KeyArray) {
        if (h5KeyArray == null || h5KeyArray.length <= 0) {
            JsonObject jsonObject = new JsonObject();
            for (Map.Entry<String, JsonElement> entryTemp : cache.entrySet()) {
                String key = entryTemp.getKey();
                JsonElement valueJsonElement = entryTemp.getValue();
                if (key != null) {
                    jsonObject.add(key, valueJsonElement);
                }
            }
            return jsonObject;
        } else {
            JsonObject jsonObject = new JsonObject();
            for (String key : h5KeyArray) {
                if (key != null) {
                    jsonObject.add(key, cache.get(key));
                }
            }
            return jsonObject;
        }
    }

    /**
     * Returns the full cache after the merge, not just the keys passed in; a null argument only
     * reads the cache.
     */
    public JsonObject setH5Data(JsonObject h5JsonObject) {
        if (h5JsonObject != null) {
            Set<Map.Entry<String, JsonElement>> entrySet = h5JsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entryTemp : entrySet) {
                if (entryTemp.getKey() != null) {
                    String key = entryTemp.getKey().toString();
                    // A JSON null member comes back as JsonNull rather than Java null, so the
                    // concurrent map's put accepts it.
                    JsonElement valueJsonElement = h5JsonObject.get(key);
                    cache.put(key, valueJsonElement);
                }
            }
        }

        JsonObject jsonObject = new JsonObject();
        for (Map.Entry<String, JsonElement> entryTemp : cache.entrySet()) {
            String key = entryTemp.getKey();
            JsonElement valueJsonElement = entryTemp.getValue();
            if (key != null) {
                jsonObject.add(key, valueJsonElement);
            }
        }

        return jsonObject;
    }
}
