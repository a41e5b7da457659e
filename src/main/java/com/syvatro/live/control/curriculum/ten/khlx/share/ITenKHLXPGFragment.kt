package com.syvatro.live.control.curriculum.ten.khlx.share

/**
 * 课后练习分享页的一页（图片分享、文字分享）：展示内容可更新，并能把当前页分享出去
 *
 * T is the page's content type. The share screen keeps its pages in one list and hands each page
 * the content built for it, so T is declared out and update takes it unchecked.
 */
interface ITenKHLXPGFragment<out T> {
    fun update(content: @UnsafeVariance T)

    fun share()
}
