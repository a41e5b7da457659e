/*
 * Handles a tap on a row's record-again button. It stops any playback, then opens
 * TenPhonicsActivity with the class id as a string, the lesson id, and the row's question id and
 * num, plus the two fixed values 1 and 3.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity

internal class RecordAgainClickListener(
    private val adapter: AnswerResultAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int
) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // Stops playback and resets the icon before leaving for the recording screen.
        adapter.stopPlaying()
        //重新录音

        TenPhonicsActivity.start(
            holder.itemView.context,
            adapter.classId.toString(),
            adapter.mLessonId,
            adapter.mSpellList[position].papQuestionId,
            adapter.mSpellList[position].num,
            1,
            3
        )
    }
}
