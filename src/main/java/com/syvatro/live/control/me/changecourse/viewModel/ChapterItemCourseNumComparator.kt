/*
 * Orders chapter items by courseNum in ascending order using compareValues, where a null sorts
 * before any value.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.IChapterItem

class ChapterItemCourseNumComparator : Comparator<IChapterItem> {
    override fun compare(o1: IChapterItem, o2: IChapterItem): Int {
        return compareValues(o1.courseNum, o2.courseNum)
    }
}
