/*
 * Opens TenWordActivity for a row's own question, passing its papQuestionId with the adapter's
 * answer type and lesson id. adapter.stopPlayback() is called before the start.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity

internal class WordAnalysisClickListener(private val adapter: TenAnswerResultWordAdapter, private val holder: RecyclerView.ViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.stopPlayback()
        TenWordActivity.start(holder.itemView.context, adapter.answerType.toString(), adapter.getLessonId(), adapter.getItems()!![position].papQuestionId, 1, 4)
    }



}
