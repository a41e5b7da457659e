package com.syvatro.live.control.curriculum.tt.englishKQYX

/**
 * 未完成
 */
const val KQYX_PAGE_STATE_DOING = 0

/**
 * 已完成
 */
const val KQYX_PAGE_STATE_DONE = 1
