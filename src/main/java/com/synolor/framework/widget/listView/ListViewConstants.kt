/*
 * Integer constants for list state, load type and item kind. Each group is marked by its own
 * annotation.
 */
package com.synolor.framework.widget.listView

/**
 * ListView中的常量
 */
object ListViewConstants {

    /**
     * These annotations list no allowed values, so they do not restrict the ints. With SOURCE
     * retention they are dropped at compile time and only mark intent.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
    annotation class ListViewState

    /**
     * 正常状态
     */
    const val STATE_NORMAL = 0
    /**
     * 加载中
     */
    const val STATE_REFRESHING = 1
    /**
     * 加载更多
     */
    const val STATE_LOAD_MORE = 2
    /**
     * 加载无更多
     */
    const val STATE_NO_MORE = 3

    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadDataType
    /**
     * 刷新
     */
    const val REFRESH = 0
    /**
     * 加载更多
     */
    const val LOAD_MORE = 1

    @Retention(AnnotationRetention.SOURCE)
    annotation class ItemType

    /**
     * 头
     */
    const val HEADER = 0
    /**
     * 内容
     */
    const val CONTENT = 1
    /**
     * 尾部
     */
    const val FOOTER = 2
}
