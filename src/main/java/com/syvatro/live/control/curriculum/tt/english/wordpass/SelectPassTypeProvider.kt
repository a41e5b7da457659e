/*
 * Reads selectPassType from the activity's intent on every call, falling back to 5 when absent.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

/**
 * 延迟获取 Intent 中的选择关卡类型。
 */
internal class SelectPassTypeProvider(private val activity: WordPassActivity) : () -> Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("selectPassType", 5)
    }
}
