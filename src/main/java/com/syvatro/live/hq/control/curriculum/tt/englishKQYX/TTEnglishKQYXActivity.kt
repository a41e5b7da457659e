package com.syvatro.live.hq.control.curriculum.tt.englishKQYX

/**
 * Page state flags shared across this package; only these two states are defined.
 */
const val KQYX_PAGE_STATE_DOING = 0
const val KQYX_PAGE_STATE_DONE = 1
