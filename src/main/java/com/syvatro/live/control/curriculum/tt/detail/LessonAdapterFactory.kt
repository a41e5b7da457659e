/*
 * A function object that builds a new lesson list adapter for the activity each time it is
 * invoked.
 */
package com.syvatro.live.control.curriculum.tt.detail

class LessonAdapterFactory(private val activity: TTCurriculumDetailActivity) : () -> TTCurriculumDetailAdapter {

    override fun invoke(): TTCurriculumDetailAdapter = TTCurriculumDetailAdapter(this.activity)

}
