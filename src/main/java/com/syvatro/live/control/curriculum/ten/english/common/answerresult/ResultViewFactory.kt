/*
 * Function object that creates a new NestedScrollingParentHelper for the given
 * TenAnswerResultRecyclerView on each call.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import androidx.core.view.NestedScrollingParentHelper

internal class ResultViewFactory(private val recyclerView: TenAnswerResultRecyclerView) : () -> NestedScrollingParentHelper {

    override fun invoke() = NestedScrollingParentHelper(recyclerView)
}
