/*
 * Declares a contract: implementing entities must expose a read-only subjectName string.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

interface ISchemeEntity {

  val subjectName: String

}
