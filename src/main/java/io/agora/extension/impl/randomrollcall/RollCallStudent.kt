/*
 * Student id and display name parsed from roll call properties.
 */
package io.agora.extension.impl.randomrollcall

data class RollCallStudent(
    val studentId: String = "",
    val studentName: String = ""
)
