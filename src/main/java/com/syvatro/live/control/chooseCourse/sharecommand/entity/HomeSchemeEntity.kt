/*
 * Scheme entity holding a mutable tab value, with empty subject and curriculum type.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

class HomeSchemeEntity(var tab: Int) : BaseSchemeEntity("", "")
