/*
 * Scheme entity carrying a nullable video id, with empty subject and curriculum type.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

class StudiousDetailSchemeEntity(val videoId:String?) :BaseSchemeEntity("","")
