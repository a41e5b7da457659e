/*
 * Base scheme entity that stores subject name and curriculum type and returns mSubjectName as
 * subjectName.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

open class BaseSchemeEntity(val mSubjectName: String, val mCurriculumType:String):ISchemeEntity {
    override val subjectName: String
        get() = mSubjectName
}
