/*
 * Supplies the "gradeId" string extra from the activity's current intent, or null when it is
 * absent.
 */
package com.syvatro.live.control.curriculum.detail.oo

internal class GradeIdProvider(
    private val activity: OOGFFAListActivity
) : () -> String? {
    override fun invoke(): String? = activity.intent.getStringExtra("gradeId")
}
