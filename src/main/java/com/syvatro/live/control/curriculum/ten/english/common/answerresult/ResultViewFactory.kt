package com.syvatro.live.control.curriculum.ten.english.common.answerresult

/**
 * Each call builds a new instance around the same recycler view.
 */
internal class ResultViewFactory(private val recyclerView: TenAnswerResultRecyclerView) : () -> a.g.h.p {

    override fun invoke() = a.g.h.p(recyclerView)
}
