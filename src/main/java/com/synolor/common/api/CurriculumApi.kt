package com.synolor.common.api

import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculumList
import com.synolor.common.network.bean.reponse.curriculum.mine.SelectionList
import d.a.i_2
import h.c.e_2
import h.c.q

/**
 * All four filters of getCurriculumList are non-null Strings, so a caller must supply a value for
 * every one of them.
 */
interface CurriculumApi {
    /**
     * 查询课程条件
     */
    @e_2("app-teach-service/app/curriculum/options")
    fun getCurriculumOptions(): i_2<SelectionList>

    /**
     * 查询课程筛选列表
     */
    @e_2("app-teach-service/app/curriculum/list")
    fun getCurriculumList(
        @q("gradeId") gradeId: String,
        @q("subjectId") subjectId: String,
        @q("genreId") genreId: String,
        @q("status") status: String
    ): i_2<MyCurriculumList>
}
