/*
 * Contract for share-card fragments that take content of type T and share it.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.share

interface ITenKHLXPGFragment<T> {
    fun update(content: T)
    fun share()
}
