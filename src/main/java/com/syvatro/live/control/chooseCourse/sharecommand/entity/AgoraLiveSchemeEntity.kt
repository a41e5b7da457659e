/*
 * Scheme entity carrying a live id, with an empty subject name.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

class AgoraLiveSchemeEntity(val liveId: Int,curriculumType:String) :BaseSchemeEntity("",curriculumType)
