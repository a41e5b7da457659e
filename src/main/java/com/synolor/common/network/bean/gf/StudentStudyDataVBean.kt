/*
 * Immutable record of a wordStudyRecordId for an appStudentId: word totals, duration, studyDate,
 * completed flag and WordDetailListBean entries.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class StudentStudyDataVBean(
    val wordStudyRecordId: String,
    val appStudentId:String,
    val totalWords:Int,
    val learnedWords:Int,
    val studyDuration:Int,
    val studyDate:String,
    val completed:Boolean,
    val wordDetailList: List<WordDetailListBean>
): IGsonBean
