/*
 * Copies a string map into a JSONObject key by key, returning null if any put throws.
 */
package com.synolor.framework.util

import org.json.JSONObject

object JsonUtil {
    @JvmStatic
    fun map2Json(params: Map<String, String>): JSONObject? {
        val json = JSONObject()
        try {
            for (key in params.keys) {
                json.put(key, params[key])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return json
    }
}
