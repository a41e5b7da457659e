/*
 * Bundles scenario and service type codes with an app version string as one immutable value.
 */
package io.agora.rte.data

data class RtcAppScenario(
    val appScenario: Int,
    val serviceType:  Int,
    val appVersion: String
)
