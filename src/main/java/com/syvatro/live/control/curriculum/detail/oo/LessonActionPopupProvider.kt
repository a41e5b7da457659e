/*
 * Builds a new detail adapter for the activity on each call and wires in a lesson action listener
 * that reaches the activity through this provider.
 */
package com.syvatro.live.control.curriculum.detail.oo

class LessonActionPopupProvider(val activity: OOCurriculumDetailActivity) :
    () -> OOCurriculumDetailAdapter {

    override fun invoke(): OOCurriculumDetailAdapter {
        return OOCurriculumDetailAdapter(activity).apply {
            setOnItemClickListener(LessonActionListener(this@LessonActionPopupProvider))
        }
    }
}
