/*
 * Item kind values for RecyclerView: header 0, content 1, footer 2. DatabindingViewHolder defaults
 * to CONTENT.
 */
package com.synolor.framework.widget.recyclerview

/**
 * 显示方式
 */
object ItemType {
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
    /**
     * 内容部分
     */
    const val CONTENT = 1
    /**
     * 头部
     */
    const val HEADER = 0
    /**
     * 尾部
     */
    const val FOOTER = 2
}
