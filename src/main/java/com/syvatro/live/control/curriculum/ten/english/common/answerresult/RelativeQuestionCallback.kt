/*
 * Opens TenWordActivity for a related question chosen from a row. Index selects an entry in the
 * relativeQuestionList of the row at position, and that entry's papQuestionId is passed along with
 * the adapter's answer type and lesson id.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.widget.adapter.ClickableListAdapter
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity

class RelativeQuestionCallback(private val adapter: TenAnswerResultWordAdapter, private val holder: RecyclerView.ViewHolder, private val position: Int) : ClickableListAdapter.OnItemClickListener {
    override fun onItemClick(index: Int) {
        TenWordActivity.start(holder.itemView.context, adapter.answerType.toString(), adapter.getLessonId(), adapter.getItems()!![position].relativeQuestionList!![index].papQuestionId, 1, 2)
    }
}
