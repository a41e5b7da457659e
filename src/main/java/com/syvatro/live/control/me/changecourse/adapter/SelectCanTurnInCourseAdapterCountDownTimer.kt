/*
 * Drives one row's countdown: each tick writes the remaining time through the adapter, and
 * finishing hides the countdown block and enables the transfer button. binding and adapter must
 * both be assigned before any callback runs.
 */
package com.syvatro.live.control.me.changecourse.adapter

import android.os.CountDownTimer
import com.synolor.common.util.ext.gone
import com.syvatro.live.databinding.CourseItemTurnInLectureBinding

class SelectCanTurnInCourseAdapterCountDownTimer protected constructor() :
    CountDownTimer(0,0) {
    lateinit var binding: CourseItemTurnInLectureBinding

    lateinit var adapter: SelectCanTurnInCourseAdapter

    override fun onFinish() {
        binding.mLlCountdownView.gone()
        adapter.setTurnInButtonEnabled(true, binding)
    }

    override fun onTick(millisUntilFinished: Long) {
        adapter.updateCountDownText(millisUntilFinished, binding)
    }
}
