/*
 * Holds values of any type in one shared map keyed by string, usable from several threads at once.
 */
package com.syvatro.live.util

import java.util.concurrent.ConcurrentHashMap

object DataHolder {

    private val dataMap = ConcurrentHashMap<String, Any>()

    /**
     * 添加缓存数据
     */
    fun putData(key: String, data: Any) {
        dataMap[key] = data
    }

    /**
     * 获取缓存数据
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: String): T? {
        // Unchecked cast: a wrong T fails only where the caller uses the value.
        return dataMap[key] as T?
    }

    /**
     * 移除缓存数据
     */
    fun removeData(key: String) {
        dataMap.remove(key)
    }

    /**
     * 清空缓存数据
     */
    fun clear() {
        dataMap.clear()
    }
}
