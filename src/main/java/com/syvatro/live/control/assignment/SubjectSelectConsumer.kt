/*
 * Reloads the list for a picked subject only when the event's index is 0: "全部" becomes a null
 * filter, any other label filters by itself, and togglePopup then runs.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.SubjectItemClickEvent
import io.reactivex.functions.Consumer

/**
 * Desc : 科目点击事件观察者
 */
internal class SubjectSelectConsumer(private val fragment: AssignmentFragment) : Consumer<SubjectItemClickEvent> {
    override fun accept(item: SubjectItemClickEvent) {
        if (item.index == 0) {
            fragment.loadData(
                1,
                if (item.label == "全部") null else item.label
            )
            fragment.togglePopup()
        }
    }

}
